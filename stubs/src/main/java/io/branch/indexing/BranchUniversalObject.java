// Stand-in for Branch's BranchUniversalObject (io.branch.indexing): the Branch SDK and its link
// service can't be had here. The share link is built locally under https://deeplink.example/ with
// the link properties' control parameters as its query, and offered through the system chooser.
package io.branch.indexing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BranchUniversalObject {

    private static final String LINK_BASE = "https://deeplink.example/";
    private static final AtomicInteger shareCount = new AtomicInteger();

    public BranchUniversalObject() { }

    /**
     * Starts the system chooser for an ACTION_SEND text of the style's message, a space and the
     * link. The listener hears onShareLinkDialogLaunched first; once an app is picked (reported by
     * the chooser's IntentSender), onChannelSelected and onLinkShareResponse with that app's package
     * name as the channel. If no chooser can start: onLinkShareResponse with an error, then
     * onShareLinkDialogDismissed.
     */
    public void showShareSheet(Activity activity, LinkProperties linkProperties, ShareSheetStyle style,
                               Branch.BranchLinkShareListener listener) {
        String link = buildLink(linkProperties);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, style.getMessageBody() + " " + link);
        if (style.getMessageTitle() != null) send.putExtra(Intent.EXTRA_SUBJECT, style.getMessageTitle());

        Intent chooser;
        Context app = activity.getApplicationContext();
        BroadcastReceiver receiver = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && listener != null) {
            String action = activity.getPackageName() + ".SHARE_CHANNEL_CHOSEN." + shareCount.incrementAndGet();
            receiver = new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    app.unregisterReceiver(this);
                    ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                    String channel = chosen == null ? null : chosen.getPackageName();
                    listener.onChannelSelected(channel);
                    listener.onLinkShareResponse(link, channel, null);
                }
            };
            IntentFilter filter = new IntentFilter(action);
            if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else app.registerReceiver(receiver, filter);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
            PendingIntent callback = PendingIntent.getBroadcast(app, 0,
                    new Intent(action).setPackage(activity.getPackageName()), flags);
            chooser = Intent.createChooser(send, style.getSharingTitle(), callback.getIntentSender());
        } else {
            chooser = Intent.createChooser(send, style.getSharingTitle());
        }

        if (listener != null) listener.onShareLinkDialogLaunched();
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (receiver != null) app.unregisterReceiver(receiver);
            if (listener != null) {
                listener.onLinkShareResponse(link, null, new BranchError("No app can share the link: " + e.getMessage()));
                listener.onShareLinkDialogDismissed();
            }
        }
    }

    /** https://deeplink.example/ with each control parameter as a URL-encoded query pair, in order. */
    private static String buildLink(LinkProperties linkProperties) {
        StringBuilder link = new StringBuilder(LINK_BASE);
        if (linkProperties == null) return link.toString();
        String sep = "?";
        for (Map.Entry<String, String> e : linkProperties.getControlParams().entrySet()) {
            link.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            sep = "&";
        }
        return link.toString();
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
