// Stand-in for Branch's BranchError (io.branch.referral): the Branch SDK and its link service
// can't be had here, so this only carries the message the app logs.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) { this.message = message; }

    public String getMessage() { return message; }

    @Override public String toString() { return message; }
}
