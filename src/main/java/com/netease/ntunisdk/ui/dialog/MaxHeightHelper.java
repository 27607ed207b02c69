package com.netease.ntunisdk.ui.dialog;

public class MaxHeightHelper {
    public MaxHeightHelper(int arg0) { }
    public MaxHeightHelper() { }
    public void measure(int arg0, int arg1) { }
    public int getWidthMeasureSpec() { return 0; }
    public int getHeightMeasureSpec() { return 0; }
}
