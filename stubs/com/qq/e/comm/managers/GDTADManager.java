// Stand-in for the ad SDK's manager: it logs its call and shows no ads.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        Log.i("GDTADManager", "initWith " + appId);
    }
}
