// Stand-in for com.flayone.oaid.OAIDRom (OAID helper library; not served): tells the phone maker from android.os.Build.
package com.flayone.oaid;

import android.os.Build;

public class OAIDRom {
    private static boolean is(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        for (String name : names) {
            if (manufacturer.equalsIgnoreCase(name) || brand.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("HUAWEI", "HONOR");
    }

    public static boolean isXiaomi() {
        return is("XIAOMI", "REDMI", "BLACKSHARK");
    }

    public static boolean isOppo() {
        return is("OPPO", "REALME", "ONEPLUS");
    }

    public static boolean isVivo() {
        return is("VIVO");
    }
}
