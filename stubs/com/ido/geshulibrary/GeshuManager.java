// Stand-in for an analytics SDK's manager: each call is logged and nothing is sent.
package com.ido.geshulibrary;

import android.content.Context;
import android.util.Log;

public final class GeshuManager {
    private static final GeshuManager INSTANCE = new GeshuManager();

    public static GeshuManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("GeshuManager", "init");
    }

    public void onEvent(String event) {
        Log.i("GeshuManager", "onEvent " + event);
    }

    public void onPageStart(String page) {
        Log.i("GeshuManager", "onPageStart " + page);
    }

    public void onPageEnd(String page) {
        Log.i("GeshuManager", "onPageEnd " + page);
    }
}
