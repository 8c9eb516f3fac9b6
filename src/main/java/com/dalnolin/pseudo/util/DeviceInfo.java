package com.dalnolin.pseudo.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The application label of the package, or "" when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
