/*
 * Pads non-negative values below ten to two digits, e.g. 5 gives "05", while 12 and -3 pass
 * through unchanged.
 */
package com.netease.avg.a13.util;

import org.jetbrains.annotations.NotNull;

/**
 * 格式化，不足10补齐0
 */
public final class ExtendKt {
    
    @NotNull
    public static final String format(long time) {
        String result = "";
        if (0 <= time && time < 10) {
            result = "0" + time;
        } else {
            result = String.valueOf(time);
        }
        return result;
    }
}
