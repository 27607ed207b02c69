/*
 * Carries one Bitmap reference; the constructor stores it without copying the pixels.
 */
package com.netease.avg.a13.event;

import android.graphics.Bitmap;

public class EditVideoFrameEvent {

    public Bitmap bitmap;

    public EditVideoFrameEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
