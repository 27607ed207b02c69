/*
 * Wraps one child view, created by the subclass, in a horizontal LinearLayout and turns a leftward
 * drag at the child's end into a pull. onInterceptTouchEvent takes over the gesture once the drag
 * passes the touch slop, is more horizontal than vertical, and isReadyForPull agrees. onTouchEvent
 * then shifts the child by half the finger's travel. On release, a pull of at least 60dp with a
 * listener set enters the refreshing state and calls onRefresh, and that state lasts until the
 * caller calls onRefreshComplete; a shorter pull springs back at once.
 */
package com.netease.avg.a13.common.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A horizontal list that can be pulled past its end: dragging left while the list is already at
 * its last item moves it aside, and letting go beyond the threshold calls onRefresh (which is used
 * for "see more"). onRefreshComplete puts the list back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private OnRefreshListener<T> mOnRefreshListener;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mIsBeingDragged;
    private boolean mRefreshing;
    private float mPullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // createRefreshableView runs inside this constructor, before the subclass constructor
        // body, so it must not rely on fields the subclass sets.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the list shows its end, so a further pull is a pull to refresh.
     */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Clears the refreshing flag and slides the child back to 0 over 200 ms. Pulls that fall short
     * of the threshold also end here.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mPullDistance = 0;
        mRefreshableView.animate().translationX(0).setDuration(200).start();
    }

    private int threshold() {
        // 60dp in pixels, for example 120 at density 2.0. Because the pull distance is halved, the
        // finger must travel about twice this far.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Every gesture starts undragged, so a pull is always measured from a fresh
                // ACTION_DOWN position.
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // dx must be negative and beyond the slop, meaning the finger is moving left; with
                // a slop of 16 this needs dx < -16. No new pull starts while a refresh is in
                // progress.
                if (!mRefreshing && dx < -mTouchSlop && Math.abs(dx) > Math.abs(dy) && isReadyForPull()) {
                    mIsBeingDragged = true;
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
        // Events that are not part of a pull get LinearLayout's normal handling.
        if (!mIsBeingDragged) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only leftward travel counts, and it is halved: moving 200 px left gives -100,
                // and moving right of the down point gives 0.
                mPullDistance = Math.min(0, ev.getX() - mDownX) / 2f;
                mRefreshableView.setTranslationX(mPullDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                // ACTION_CANCEL is judged the same way as a release. Without a listener, even a
                // long pull only springs back.
                if (-mPullDistance >= threshold() && mOnRefreshListener != null) {
                    mRefreshing = true;
                    mOnRefreshListener.onRefresh(this);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
