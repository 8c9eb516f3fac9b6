package com.dalnolin.pseudo.utils;

import android.os.Build;

/**
 * Tells the vendor ROMs apart by the device's manufacturer.
 */
public final class RomChecker {

    private RomChecker() {
    }

    public static boolean isEmuiRom() {
        return isManufacturer("huawei") || isManufacturer("honor");
    }

    public static boolean isXiaomi() {
        return isManufacturer("xiaomi");
    }

    /**
     * True on the vendor ROMs that these checks name: EMUI, Xiaomi, OPPO and vivo.
     */
    public static boolean isVendorRom() {
        return isEmuiRom() || isXiaomi() || DevicesUtils_Oppo.isOppoDevice() || DevicesUtils_Vivo.isVivoDevice();
    }

    static boolean isManufacturer(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
