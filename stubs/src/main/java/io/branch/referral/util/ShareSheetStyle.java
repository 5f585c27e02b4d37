// Stand-in for Branch's ShareSheetStyle (io.branch.referral.util): the Branch SDK and its own
// share sheet can't be had here. The system chooser is used instead, so only the message and the
// titles matter; the copy/more-option styles, preferred channels and width are accepted and unused.
package io.branch.referral.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.branch.referral.SharingHelper;

public class ShareSheetStyle {
    private final String messageTitle;
    private final String messageBody;
    private String sharingTitle;

    public ShareSheetStyle(Context context, String messageTitle, String messageBody) {
        this.messageTitle = messageTitle;
        this.messageBody = messageBody;
    }

    public ShareSheetStyle setCopyUrlStyle(Drawable icon, String label, String message) { return this; }

    public ShareSheetStyle setMoreOptionStyle(Drawable icon, String label) { return this; }

    public ShareSheetStyle addPreferredSharingOption(SharingHelper.SHARE_WITH option) { return this; }

    public ShareSheetStyle setAsFullWidthStyle(boolean fullWidth) { return this; }

    public ShareSheetStyle setSharingTitle(String title) { sharingTitle = title; return this; }

    public String getMessageTitle() { return messageTitle; }

    public String getMessageBody() { return messageBody; }

    public String getSharingTitle() { return sharingTitle; }
}
