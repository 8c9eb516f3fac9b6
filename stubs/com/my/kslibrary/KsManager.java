// Stand-in for the video ad SDK's manager: it logs its call and shows no ads.
package com.my.kslibrary;

import android.content.Context;
import android.util.Log;

public final class KsManager {
    private KsManager() {
    }

    public static void init(Context context, String appId, String channel, boolean debug) {
        Log.i("KsManager", "init " + appId + " " + channel);
    }
}
