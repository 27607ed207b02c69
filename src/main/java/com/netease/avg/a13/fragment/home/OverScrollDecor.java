/*
 * A RelativeLayout that drags its content once a list at its bottom keeps being pulled upward.
 * Child 0 is a content view, and child 1 is a GaltaRioLayout holding the list. Interception
 * depends on hadBottom, which upward moves set and downward moves clear. A down scrolls the
 * content view and shows it, each move slides the captured child and counter-scrolls the content
 * at half speed, and release slides the child back and hides the content. Small movements are
 * replayed as a click.
 */
package com.netease.avg.a13.fragment.home;

import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class OverScrollDecor extends RelativeLayout {

    private ViewDragHelper dragHelper;
    /**
     * While true, and the list cannot scroll further down, touches are taken away from the
     * children.
     */
    private boolean hadBottom = false;
    /**
     * Y of the last down; it is -1 until a down arrives and again after setHadBottom.
     */
    private float touchStartY = -1;
    float downX;
    float downY;
    private View contentView;

    public OverScrollDecor(Context context) {
        this(context, null);
    }

    public OverScrollDecor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollDecor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Assumes child 1 is a GaltaRioLayout whose first child is the list, and child 0 is the
        // content view; any other layout fails the cast.
        GaltaRioLayout galtaRioLayout = (GaltaRioLayout) getChildAt(1);
        View infoView = galtaRioLayout.getChildAt(0);
        contentView = getChildAt(0);
        // Intercepts only when the list is a RecyclerView already at its bottom
        // (canScrollVertically(1) is false) and hadBottom is set.
        return hadBottom && infoView != null && infoView instanceof RecyclerView && !infoView.canScrollVertically(1);
    }

    private void simulateClick(View view, float x, float y) {
        // Cleared first so onInterceptTouchEvent returns false and the synthetic down and up reach
        // the children.
        hadBottom = false;
        long downTime = System.currentTimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up is stamped 200 ms after the down; both events are recycled after dispatch.
        downTime += 200;
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(downEvent);
        view.dispatchTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    public void setHadBottom(boolean hadBottom) {
        this.hadBottom = hadBottom;
        touchStartY = -1;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) releasedChild.getLayoutParams();

            // Slides the child back to its margin position; computeScroll keeps the slide going
            // each frame.
            dragHelper.smoothSlideViewTo(releasedChild, params.leftMargin, params.topMargin);
            // 刷新UI
            ViewCompat.postInvalidateOnAnimation(OverScrollDecor.this);

            // Resets and hides the content view that ACTION_DOWN scrolled and showed.
            contentView.scrollTo(0, 0);
            contentView.setVisibility(View.INVISIBLE);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return Math.abs(child.getHeight());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning the current left pins the child horizontally.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Child and content move half of dy in opposite directions. Integer division drops the
            // remainder, so dy 7 moves 3 and dy ±1 moves nothing.
            contentView.scrollBy(0, -dy / 2);
            Log.e("ssss", ":" + dy);
            return child.getTop() + dy / 2;
        }
    }

    private boolean isTap(float x, float y) {
        // Squared distance under 5, about 2.2 px. Example: a move of 2 px across and 1 px down
        // gives 5, which is not a tap.
        return (downX - x) * (downX - x)
                + (downY - y) * (downY - y) < 5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down scrolls the content view by minus dp_148 and shows it; onViewReleased
                // scrolls it back to 0 and hides it.
                contentView.scrollBy(0, -CommonUtil.getDimens(getContext(), R.dimen.dp_148));
                contentView.setVisibility(View.VISIBLE);
                downX = event.getX();
                downY = event.getY();
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //当前滑动位置不在按下位置下方
                if (event.getY() <= (touchStartY)) {
                    hadBottom = true;
                    //当前滑移位置在按下位置下方
                } else {
                    hadBottom = false;
                    ((GaltaRioLayout) getChildAt(1)).getChildAt(0).onTouchEvent(event);
                    // A downward move goes straight to the list and returns false, skipping the
                    // drag helper for this event.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is replayed as a click at the up position.
                if (isTap(event.getX(), event.getY())) {
                    simulateClick(this, event.getX(), event.getY());
                }
                break;
            default:

                break;
        }
        try {
            // Every event not returned early above feeds the drag helper; its exceptions are
            // printed and dropped, and the event is still consumed.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Continues the slide started in onViewReleased, requesting another frame until it
        // settles.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
