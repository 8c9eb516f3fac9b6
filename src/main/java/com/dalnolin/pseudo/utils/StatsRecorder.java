package com.dalnolin.pseudo.utils;

import android.content.Context;

import com.zenvivel.umlibrary.UMPostUtils;

import java.util.HashMap;

/**
 * Reports the device's manufacturer with a code as one analytics event.
 */
public final class StatsRecorder {

    private StatsRecorder() {
    }

    public static void recordDevice(Context context, String manufacturer, int code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("manufacturer", manufacturer);
        map.put("code", String.valueOf(code));
        UMPostUtils.INSTANCE.onEventMap(context, "device_info", map);
    }
}
