/*
 * Holds four public margins. Both size constants equal 0, and the two-argument constructor ignores
 * its values.
 */
package com.netease.ntunisdk.download.manager.view;

public class LayoutParams {
    public LayoutParams(int arg0, int arg1) { }
    public LayoutParams() { }
    public static final int WRAP_CONTENT = 0;
    public int topMargin;
    public int bottomMargin;
    public int leftMargin;
    public int rightMargin;
    public static final int MATCH_PARENT = 0;
}
