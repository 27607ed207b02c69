// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.util.ViewLayoutUtil: only the members the app calls.
// Sets a view's size (px), and the RelativeLayout rule (e.g. CENTER_IN_PARENT) when its parent is one.
package avg.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ViewLayoutUtil {
    public static void setSize(View view, int width, int height, int rule) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).addRule(rule);
        }
        view.setLayoutParams(lp);
    }
}
