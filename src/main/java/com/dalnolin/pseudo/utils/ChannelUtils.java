/*
 * Reads string values from this app's manifest application meta-data and a package's version name,
 * and turns each lookup failure into an empty string instead of an exception.
 */
package com.dalnolin.pseudo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, read from the manifest's meta-data, and the app's version name.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getChannelCode(Context context) {
        return getMetaData(context, "CHANNEL_CODE");
    }

    /**
     * The version name of the package, or "" when it is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            // Only the not-installed case becomes ""; versionName itself can still be null when
            // the package declares none.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both end as "", and any stored type is
            // stringified, so a numeric entry 123 returns "123".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
