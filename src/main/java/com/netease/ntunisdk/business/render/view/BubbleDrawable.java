package com.netease.ntunisdk.business.render.view;

import android.graphics.Canvas;

public class BubbleDrawable {
    public static class BubbleStyle {
    }
    public static class Builder {
    }
    public static final int Builder = 0;
    public static final int BubbleStyle = 0;
    public void draw(Canvas arg0) { }
    public static final int FillType = 0;
}
