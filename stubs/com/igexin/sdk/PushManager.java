// Stand-in for the push SDK's manager: it logs its call and receives no pushes.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "initialize");
    }
}
