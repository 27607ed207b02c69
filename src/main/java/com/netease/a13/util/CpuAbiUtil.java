package com.netease.a13.util;

import android.os.Build;

/**
 * Whether the device decodes animated webp well enough to use it: sUseWebp 1 on 64-bit ABIs,
 * 0 otherwise; sUseWebp1 when it is also Android 9 or later.
 */
public class CpuAbiUtil {
    public static int sUseWebp = Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0 ? 1 : 0;
    public static boolean sUseWebp1 = Build.VERSION.SDK_INT >= 28;
}
