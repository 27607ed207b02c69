/*
 * Touch listener that splits taps on a view into single and double clicks for subclasses. onTouch
 * records the touched view on each ACTION_DOWN and lets a TextView's movement method handle the
 * event first. Otherwise the event goes to a GestureDetector, whose callbacks pass the recorded
 * view to onClick or onDoubleClick.
 */
package com.netease.yq.common.adsdk.view;

import android.text.Spannable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.netease.yq.common.adsdk.tools.ContextHelper;

import java.lang.ref.WeakReference;

public abstract class OnDoubleClickListener  implements View.OnTouchListener {
    /**
     * Held weakly so the listener does not keep the view alive. If the view has been collected,
     * the callbacks return true without calling the subclass.
     */
    private WeakReference<View> wrView;
    private GestureDetector gestureDetector = new GestureDetector(ContextHelper.getAppContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            View view  = wrView.get();
            boolean res = true;
            if (view != null) {
                res = onDoubleClick(view, e);
            }
            return res;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            View view  = wrView.get();
            boolean res = true;
            if (view != null) {
                res =onClick(view, e);
            }
            return res;
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (wrView == null) {
                wrView = new WeakReference<>(v);
            } else if (v != wrView.get()) {
                wrView = new WeakReference<>(v);
            }
        }
        // When the text view's movement method reports the event as handled, for example on a link
        // span, it is consumed here and the gesture detector never sees it.
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            if((textView.getMovementMethod() !=null || textView.onCheckIsTextEditor()&&textView.isEnabled()&&textView.getText() instanceof Spannable&&textView.getLayout() !=null)&&textView.getMovementMethod().onTouchEvent(textView,(Spannable) textView.getText(),event)){
                return true;
            }
        }
        return gestureDetector.onTouchEvent(event);
    }

    public abstract boolean onClick(View view, MotionEvent event);

    public abstract boolean onDoubleClick(View view, MotionEvent event);

}
