/*
 * Maps each down or up touch on a TextView to a character offset and looks for a ClickableSpan
 * there. A link consumes both events and fires on the up; any other down or up returns false,
 * leaving the event unconsumed. All other actions go to LinkMovementMethod, and one shared
 * instance is created on the first getInstance call.
 */
package com.netease.avg.a13.common.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that handles taps on links only: a tap elsewhere in the text is not consumed,
 * so the text view's parent still gets its click.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {
    private static MyLinkMovementMethod sInstance;

    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch from view coordinates to layout coordinates by removing the
            // padding and adding the scroll offset.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            // getOffsetForHorizontal clamps to the nearest character, so the x check stops a tap
            // in the blank space to the right of a line from hitting a link that ends that line.
            if (links.length != 0 && x <= layout.getLineRight(line)) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span found at the offset is clicked.
                    links[0].onClick(widget);
                }
                return true;
            }
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
