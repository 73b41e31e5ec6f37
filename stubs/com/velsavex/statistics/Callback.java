// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): the answer to
// YwAnalyticsManager.getSDKConfig.
package com.velsavex.statistics;

import org.json.JSONObject;

public interface Callback {
    void onSuccess(JSONObject jsonObject);

    void onFail(String msg);
}
