// Stand-in for an analytics SDK's manager: each call is logged and nothing is sent.
package com.idotools.gexianglibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GexiangManager {
    private static final GexiangManager INSTANCE = new GexiangManager();

    public static GexiangManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        Log.i("GexiangManager", "init " + appKey);
    }

    public void onActivityDestroy(Activity activity) {
        Log.i("GexiangManager", "onActivityDestroy " + activity.getLocalClassName());
    }
}
