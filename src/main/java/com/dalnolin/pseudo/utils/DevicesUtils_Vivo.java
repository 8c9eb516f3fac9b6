/*
 * Reports whether Build.MANUFACTURER equals "vivo", ignoring case.
 */
package com.dalnolin.pseudo.utils;

public final class DevicesUtils_Vivo {

    private DevicesUtils_Vivo() {
    }

    public static boolean isVivoDevice() {
        return RomChecker.isManufacturer("vivo");
    }
}
