package com.fenvivel.ilg.UserAccount;

/**
 * Receives the email address a password reset
 * was requested for
 */
public interface ResetPasswordInterface {

    /**
     * Called at most once per dialog, with the trimmed address, after both fields were valid and
     * matched.
     */
    void emailToResetFor(String email);
}
