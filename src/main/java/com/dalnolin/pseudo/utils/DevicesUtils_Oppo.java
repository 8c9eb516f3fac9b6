package com.dalnolin.pseudo.utils;

import android.os.SystemProperties;

public final class DevicesUtils_Oppo {

    private DevicesUtils_Oppo() {
    }

    public static boolean isOppoDevice() {
        return RomChecker.isManufacturer("oppo");
    }

    /**
     * The ColorOS major version as "V" and a number, e.g. "V7" for "V7.1"; "" when the ROM names
     * none.
     */
    public static String getColorOsVersion() {
        String version = SystemProperties.get("ro.build.version.opporom", "");
        if (version.startsWith("V") || version.startsWith("v")) {
            version = version.substring(1);
        }
        int dot = version.indexOf('.');
        String major = dot < 0 ? version : version.substring(0, dot);
        return major.isEmpty() ? "" : "V" + major;
    }
}
