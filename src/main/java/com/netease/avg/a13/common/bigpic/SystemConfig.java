/*
 * Keeps process-wide width, height and top values, starting at 720, 1280 and 48, which any class
 * can read and change through static accessors. It also looks up the status bar height by
 * reflection.
 */
package com.netease.avg.a13.common.bigpic;

import android.content.Context;

public class SystemConfig {

    private static int WIDTH = 720;
    private static int HEIGHT = 1280;
    private static int TOP = 48;

    public static int getHight() {
        return HEIGHT;
    }

    public static int getTop() {
        return TOP;
    }

    public static int getWidth() {
        return WIDTH;
    }

    /**
     * Non-positive values are ignored, so setHight(0) leaves the height at 1280 or at the last
     * positive value set.
     */
    public static void setHight(int hight) {
        if (hight > 0) {
            HEIGHT = hight;
        }
    }

    public static void setTop(int top) {
        if (top > 0) {
            TOP = top;
        }
    }

    public static void setWidth(int width) {
        if (width > 0) {
            WIDTH = width;
        }
    }

    /**
     * 获取沉浸式状态条高度
     *
     * @param context
     * @return int
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        // Reads the status_bar_height id from the platform's internal dimen class by reflection.
        // Any exception, such as a missing class or field, leaves the result at -1, so callers
        // must treat a negative result as unknown.
        try {
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources()
                    .getDimensionPixelSize(height);
        } catch (Exception e) {

        }
        return statusHeight;
    }
}
