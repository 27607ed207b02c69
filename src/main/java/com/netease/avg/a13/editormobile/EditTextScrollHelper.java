package com.netease.avg.a13.editormobile;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line input placed inside a scrolling page scroll its own text: while a finger is
 * on the input (the view with the given id) and its text can scroll, the parent page is asked
 * not to take the gesture.
 */
public class EditTextScrollHelper {

    public static void supprotScroll(final EditText editText, final int viewId) {
        if (editText == null) {
            return;
        }
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == viewId && canVerticalScroll(editText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    private static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout() == null ? 0 : editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        return scrollDifference > 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }
}
