// Stand-in for Branch's Branch (io.branch.referral): the Branch SDK and its link service can't be
// had here. A session reads the opening link itself: its query parameters become the referring
// parameters, with no server round trip.
package io.branch.referral;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkShareListener {
        void onShareLinkDialogLaunched();
        void onShareLinkDialogDismissed();
        void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error);
        void onChannelSelected(String channelName);
    }

    private static Branch instance;
    private JSONObject latestParams = new JSONObject();
    private JSONObject firstParams;

    private Branch() { }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) { return new InitSessionBuilder(activity); }

    /** Query parameters of the link of the latest session; empty when it had no link. */
    public JSONObject getLatestReferringParams() { return latestParams; }

    /** Query parameters of the first session that had a link; empty until one had. */
    public JSONObject getFirstReferringParams() { return firstParams == null ? new JSONObject() : firstParams; }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) { this.activity = activity; }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) { this.callback = callback; return this; }

        public InitSessionBuilder withData(Uri data) { this.data = data; return this; }

        /** Starts a session on the given link, or else on the activity's intent data. */
        public void init() { getInstance().start(link(), callback); }

        /** Starts a new session on the activity's current intent (call setIntent first). */
        public void reInit() { init(); }

        private Uri link() {
            if (data != null) return data;
            Intent intent = activity == null ? null : activity.getIntent();
            return intent == null ? null : intent.getData();
        }
    }

    private synchronized void start(Uri link, BranchReferralInitListener callback) {
        if (link == null) {
            latestParams = new JSONObject();
            if (callback != null) callback.onInitFinished(null, new BranchError("No link to open a session with"));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            if (!link.isOpaque()) {
                for (String name : link.getQueryParameterNames()) params.put(name, link.getQueryParameter(name));
            }
        } catch (JSONException e) {
            if (callback != null) callback.onInitFinished(null, new BranchError(e.getMessage()));
            return;
        }
        latestParams = params;
        if (firstParams == null) firstParams = params;
        if (callback != null) callback.onInitFinished(params, null);
    }
}
