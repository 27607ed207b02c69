// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.MenuIcon, only the members the app calls.
package com.ralnotro.runtime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The overlay menu button's icon, drawn in code: three bars on a round translucent disc; darker while pressed. */
final class MenuIcon {
    private static final int SIZE = 96;
    private static Bitmap normal;
    private static Bitmap clicked;

    private MenuIcon() { }

    static synchronized Bitmap normal() {
        if (normal == null) normal = draw(0x66000000);
        return normal;
    }

    static synchronized Bitmap clicked() {
        if (clicked == null) clicked = draw(0xAA000000);
        return clicked;
    }

    private static Bitmap draw(int discColor) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(discColor);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        float left = SIZE * 0.28f;
        float right = SIZE * 0.72f;
        float bar = SIZE * 0.07f;
        for (int i = -1; i <= 1; i++) {
            float centre = SIZE / 2f + i * SIZE * 0.16f;
            canvas.drawRoundRect(left, centre - bar / 2f, right, centre + bar / 2f, bar / 2f, bar / 2f, paint);
        }
        return bitmap;
    }
}
