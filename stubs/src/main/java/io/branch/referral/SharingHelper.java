// Stand-in for Branch's SharingHelper (io.branch.referral): the Branch SDK can't be had here; this
// only names the share channels the app lists as preferred options.
package io.branch.referral;

public class SharingHelper {
    public enum SHARE_WITH { FACEBOOK, EMAIL, MESSAGE, SNAPCHAT, GMAIL, FACEBOOK_MESSENGER, INSTAGRAM, WHATS_APP }
}
