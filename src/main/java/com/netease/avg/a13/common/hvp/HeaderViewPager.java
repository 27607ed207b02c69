package com.netease.avg.a13.common.hvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header that scrolls away before the page below it
 * (the current ScrollableContainer) scrolls. The header stops topOffset pixels short of fully
 * hidden. Scroll changes are reported as onScroll(currentY, maxY).
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private HeaderScrollHelper mScrollable;
    private OnScrollListener onScrollListener;
    private View mHeadView;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    private int topOffset = 0;
    private int mHeadHeight;
    private int maxY = 0;
    private int mCurY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDisallowIntercept;
    private boolean verticalScrollFlag;
    private int mDirection;
    private int mLastScrollerY;
    private boolean mRequestFocus = true;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        mScrollable = new HeaderScrollHelper();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
        if (!isClickable()) {
            setClickable(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView != null) {
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mHeadHeight = mHeadView.getMeasuredHeight();
            maxY = Math.max(0, mHeadHeight - topOffset);
            if (mCurY > maxY) {
                scrollTo(getScrollX(), maxY); // a header that shrank leaves the page below it in view
            }
        }
        // The children get the full height plus the scroll range, so the page fills the screen
        // once the header has scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        mScrollable.setCurrentScrollableContainer(scrollableContainer);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    /**
     * When true, the pager takes every touch first and moves the header with a vertical drag while
     * its children still follow the touch. When false, touches go to the children, and the pager
     * takes a vertical drag from them only while the header can move that way: up while it is not
     * fully scrolled away, down while it is not fully shown and the current page is at its top.
     */
    public void setRequestFocus(boolean requestFocus) {
        mRequestFocus = requestFocus;
    }

    public boolean isStickied() {
        return mCurY == maxY;
    }

    public boolean isHeadTop() {
        return mCurY == 0;
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mRequestFocus) {
            obtainVelocityTracker(ev);
            boolean handled = super.dispatchTouchEvent(ev);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                recycleVelocityTracker();
            }
            return handled;
        }
        float currentX = ev.getX();
        float currentY = ev.getY();
        float shiftX = Math.abs(currentX - mDownX);
        float shiftY = Math.abs(currentY - mDownY);
        float deltaY;
        obtainVelocityTracker(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDisallowIntercept = false;
                verticalScrollFlag = false;
                mDownX = currentX;
                mDownY = currentY;
                mLastY = currentY;
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDisallowIntercept) {
                    break;
                }
                deltaY = mLastY - currentY;
                mLastY = currentY;
                if (shiftX > mTouchSlop && shiftX > shiftY) {
                    verticalScrollFlag = false;
                } else if (shiftY > mTouchSlop && shiftY > shiftX) {
                    verticalScrollFlag = true;
                }
                // While the header is still visible, or the page is at its top, the header takes
                // the movement.
                if (verticalScrollFlag && (!isStickied() || mScrollable.isTop())) {
                    scrollBy(0, (int) (deltaY + 0.5f));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalScrollFlag) {
                    fling();
                    // A vertical drag is not a click on the children.
                    if (shiftX > mTouchSlop || shiftY > mTouchSlop) {
                        int action = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean dd = super.dispatchTouchEvent(ev);
                        ev.setAction(action);
                        return dd;
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRequestFocus) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHeader(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRequestFocus) {
            return super.onTouchEvent(ev);
        }
        // A drag taken from the children, or one that began where no child takes touches.
        dragHeader(ev);
        return true;
    }

    /**
     * Follows a touch when the children get touches first, moving the header once it is a vertical
     * drag the header can follow. Returns whether the pager has taken the drag.
     */
    private boolean dragHeader(MotionEvent ev) {
        float currentY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                verticalScrollFlag = false;
                mDownX = ev.getX();
                mDownY = currentY;
                mLastY = currentY;
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = mLastY - currentY;
                mLastY = currentY;
                if (verticalScrollFlag) {
                    scrollBy(0, (int) (deltaY + 0.5f));
                    invalidate();
                } else {
                    float shiftX = Math.abs(ev.getX() - mDownX);
                    float shiftY = Math.abs(currentY - mDownY);
                    boolean up = currentY < mDownY;
                    verticalScrollFlag = shiftY > mTouchSlop && shiftY > shiftX
                            && (up ? !isStickied() : !isHeadTop() && mScrollable.isTop());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalScrollFlag) {
                    fling();
                }
                break;
            default:
                break;
        }
        return verticalScrollFlag;
    }

    /**
     * Lets the header go on with the speed the finger left it, when that is a fling.
     */
    private void fling() {
        mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
        float yVelocity = mVelocityTracker.getYVelocity();
        mDirection = yVelocity > 0 ? DIRECTION_DOWN : DIRECTION_UP;
        if (Math.abs(yVelocity) > mMinimumVelocity) {
            mScroller.fling(0, getScrollY(), 0, -(int) yVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            mLastScrollerY = getScrollY();
            invalidate();
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        mDisallowIntercept = disallowIntercept;
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            final int currY = mScroller.getCurrY();
            if (mDirection == DIRECTION_UP) {
                if (isStickied()) {
                    // The header is gone: the rest of the fling goes to the page.
                    int distance = mScroller.getFinalY() - currY;
                    int duration = mScroller.getDuration() - mScroller.timePassed();
                    mScrollable.smoothScrollBy((int) mScroller.getCurrVelocity(), distance, duration);
                    mScroller.abortAnimation();
                    return;
                } else {
                    scrollTo(0, currY);
                    invalidate();
                }
            } else {
                if (mScrollable.isTop()) {
                    int deltaY = currY - mLastScrollerY;
                    int toY = getScrollY() + deltaY;
                    scrollTo(0, toY);
                    if (mCurY <= 0) {
                        mScroller.abortAnimation();
                        return;
                    }
                }
                invalidate();
            }
            mLastScrollerY = currY;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        int scrollY = getScrollY();
        int toY = scrollY + y;
        if (toY >= maxY) {
            toY = maxY;
        } else if (toY <= 0) {
            toY = 0;
        }
        y = toY - scrollY;
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y >= maxY) {
            y = maxY;
        } else if (y <= 0) {
            y = 0;
        }
        mCurY = y;
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
        super.scrollTo(x, y);
    }
}
