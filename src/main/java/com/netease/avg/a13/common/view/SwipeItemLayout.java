/*
 * Lays out its first child at the row's full width and each later child side by side to its right,
 * then slides the whole row through scrollX to bring those menu children into view.
 * onInterceptTouchEvent takes horizontal drags away from the children, and onTouchEvent follows
 * them with the scroll clamped to the menu width. A release settles the row through a Scroller
 * animation that computeScroll applies frame by frame. setDeleteItemListener wires only the menu
 * children present when it is called, so it must run after they exist. The nested RecyclerView
 * listener closes an open row when a touch begins on a different row.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides left to show its menu. The first child is the row content; the other
 * children are menu buttons laid out to its right. A click on a menu button reports
 * deleteItem(id, position) to the DeleteItemListener set for the row. Lists add an
 * OnSwipeItemTouchListener so that touching another row closes an open one.
 */
public class SwipeItemLayout extends ViewGroup {

    public interface DeleteItemListener {
        void deleteItem(int id, int position);
    }

    /**
     * Drives the 250 ms open and close animations; computeScroll copies its positions into
     * scrollX.
     */
    private Scroller mScroller;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Set once a horizontal move passes the touch slop. Both touch handlers share it, so a drag
     * begun in either one carries on in onTouchEvent.
     */
    private boolean mDragging;
    private boolean mCanScroll = true;
    private DeleteItemListener mDeleteItemListener;
    private int mId;
    private int mPosition;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Turning scrolling off also snaps an open row shut with no animation, and both touch handlers
     * then step aside.
     */
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
        if (!canScroll) {
            closeImmediately();
        }
    }

    /**
     * Sets what a click on the menu reports: the item id and its list position.
     */
    public void setDeleteItemListener(int id, int position, DeleteItemListener listener) {
        mId = id;
        mPosition = position;
        mDeleteItemListener = listener;
        // Starts at 1 so the content child keeps its own click handling and only the menu children
        // report. Each menu click snaps the row shut before calling the listener.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeImmediately();
                    if (mDeleteItemListener != null) {
                        mDeleteItemListener.deleteItem(mId, mPosition);
                    }
                }
            });
        }
    }

    /**
     * Sum of the measured widths of the visible menu children, which is also the farthest the row
     * may scroll. Example: buttons of 180 and 200 pixels give 380. The result is only meaningful
     * after a measure pass.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * The row counts as open while it is scrolled by even one pixel, mid-drag or mid-animation
     * included.
     */
    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        // Animates from the current offset to the full menu width. The invalidate starts the
        // redraws that call computeScroll.
        mScroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0, 250);
        invalidate();
    }

    public void close() {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
        invalidate();
    }

    public void closeImmediately() {
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is forced to the row's full width, so the menu children lie past the right
        // edge until the row scrolls.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            LayoutParams lp = content.getLayoutParams();
            // A fixed pixel height in the content's layout params is used as given; otherwise the
            // content wraps within the parent's limit.
            int hSpec = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
            height = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Menu children take a fixed width from their layout params if one is given, otherwise
            // whatever width they ask for, and always the content's height so the buttons fill the
            // row.
            int wSpec = lp != null && lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(wSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // An exact height from the parent wins; otherwise the row is as tall as its content.
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right from x = 0, skipping gone ones, and each is stretched
        // to the row's height. Example: 1080-pixel content and a 200-pixel button span 0–1080 and
        // 1080–1280.
        int left = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), height);
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Only a move wider than the slop and more horizontal than vertical is taken, so
                // vertical scrolls still reach the list. Asking the parent not to intercept stops
                // the list from taking the drag back.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is the finger's movement since the last event and is positive when the finger
                // moves left, so adding it to scrollX makes the row follow the finger.
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int toX = (int) (getScrollX() + dx);
                    // Clamped to the range 0 through menu width. Example: with a 380 menu and
                    // scrollX at 370, a 20-pixel move left gives 390, which is cut to 380.
                    toX = Math.max(0, Math.min(getMenuWidth(), toX));
                    scrollTo(toX, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // On release the row settles at the nearer end: past half the menu width it
                    // opens, otherwise it closes. With a 380 menu, 200 opens and 190 closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    mDragging = false;
                    return true;
                }
                // A tap on an open row closes it and is consumed instead of reaching the content.
                if (isOpen()) {
                    close();
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each step scrolls and requests another frame until the
        // Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Added to a RecyclerView: a touch that starts outside the open row closes it and is not
     * passed on.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private SwipeItemLayout mOpenedItem;

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only the down event is examined. If a row other than the touched one is open, it is
            // closed and the listener takes the whole gesture, so that tap reaches no row.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout touched = findSwipeItem(child);
                SwipeItemLayout opened = findOpenedItem(rv);
                if (opened != null && opened != touched) {
                    opened.close();
                    mOpenedItem = null;
                    return true;
                }
                mOpenedItem = touched;
            }
            return false;
        }

        /**
         * Depth-first search that checks the view itself first and returns the first
         * SwipeItemLayout found; null input or no match gives null.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Looks only at rows currently attached to the RecyclerView and returns the first open
         * one.
         */
        private static SwipeItemLayout findOpenedItem(RecyclerView rv) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                SwipeItemLayout item = findSwipeItem(rv.getChildAt(i));
                if (item != null && item.isOpen()) {
                    return item;
                }
            }
            return null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * The same touch listener under its older name.
     */
    public static class ItemTouchListener extends OnSwipeItemTouchListener {
        public ItemTouchListener(Context context) {
            super(context);
        }
    }
}
