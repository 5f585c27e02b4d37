// Stand-in for Branch's LinkProperties (io.branch.referral.util): the Branch SDK can't be had
// here; this keeps the control parameters, in order, that the share link carries in its query.
package io.branch.referral.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public Map<String, String> getControlParams() { return Collections.unmodifiableMap(controlParams); }
}
