/*
 * Lays out up to three consecutive adapter cards, starting at mTopPosition, as a stack, and lets
 * the top one be flung away by a horizontal drag or by removeCover. rebuild recreates every child
 * view from the adapter whenever the adapter, its items or mTopPosition change. A drag moves and
 * tilts the top card; a release beyond a third of the width starts the same fling as removeCover.
 * When the fling ends, dismissTop advances mTopPosition, rebuilds and notifies the listeners.
 */
package com.netease.avg.a13.common.view.stackcards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards: the top card shows in full, the next two peek out below it, slightly smaller.
 * The top card is swiped away by a drag or by removeCover(direction); the next card then comes
 * up and the listeners hear onCardDismiss and onUpdateCardsProgress(1, position, view).
 */
public class StackCardsView extends FrameLayout {
    /**
     * The direction flags are bits that can be or-ed; removeCover tests them in the order right,
     * up, down and treats anything else as left.
     */
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_UP = 1 << 2;
    public static final int SWIPE_DOWN = 1 << 3;

    private static final int VISIBLE_COUNT = 3;
    private static final float SCALE_STEP = 0.08f;

    public interface OnCardSwipedListener {
        void onCardDismiss(int position);

        void onUpdateCardsProgress(float progress, int cardPos, View itemView);

        void onCardScrolled(View itemView, float progress, int position);
    }

    private CardStackAdapter mAdapter;
    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private int mTopPosition = 0;
    /**
     * True while a fling runs; it blocks a second removeCover and new drags.
     */
    private boolean mAnimating;
    private float mDownX;
    private boolean mDragging;
    private int mTouchSlop;

    public StackCardsView(Context context) {
        this(context, null);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(CardStackAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setStackCardsView(this);
        }
        mTopPosition = 0;
        rebuild();
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.remove(listener);
    }

    void onItemsAppended() {
        rebuild();
    }

    private View topView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // With 5 cards and mTopPosition 3, end is 5, so only cards 3 and 4 are shown.
        int end = Math.min(mAdapter.getCount(), mTopPosition + VISIBLE_COUNT);
        // The last added child is drawn on top, so the cards are added from the back.
        for (int position = end - 1; position >= mTopPosition; position--) {
            View view = mAdapter.getView(position, null, this);
            // Depth 0 is the top card at full size; depth 2 is scaled to 0.84 and moved down 24
            // dp.
            int depth = position - mTopPosition;
            view.setScaleX(1f - SCALE_STEP * depth);
            view.setScaleY(1f - SCALE_STEP * depth);
            view.setTranslationY(depth * 12 * getResources().getDisplayMetrics().density);
            addView(view);
        }
    }

    /**
     * Swipes the top card away, towards SWIPE_LEFT, SWIPE_RIGHT, SWIPE_UP or SWIPE_DOWN.
     */
    public void removeCover(int direction) {
        final View top = topView();
        // Also refuses when the top card is the adapter's last, so this method never flings the
        // final card away.
        if (top == null || mAnimating || mAdapter == null || mTopPosition >= mAdapter.getCount() - 1) {
            return;
        }
        mAnimating = true;
        float toX = 0;
        float toY = 0;
        if ((direction & SWIPE_RIGHT) != 0) {
            toX = getWidth() * 1.5f;
        } else if ((direction & SWIPE_UP) != 0) {
            toY = -getHeight() * 1.5f;
        } else if ((direction & SWIPE_DOWN) != 0) {
            toY = getHeight() * 1.5f;
        } else {
            toX = -getWidth() * 1.5f;
        }
        // Only a left fling tilts the card to -10 degrees; right, up and down all tilt it to 10.
        top.animate().translationX(toX).translationY(toY).rotation(toX < 0 ? -10 : 10).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ViewPropertyAnimator keeps its listener for later animations of the same
                        // view, so it is cleared to stop a later snap-back from calling
                        // dismissTop.
                        top.animate().setListener(null);
                        dismissTop();
                    }
                }).start();
    }

    private void dismissTop() {
        // mAnimating is reset before rebuild so the new top card can be dragged or flung at once.
        int dismissed = mTopPosition;
        mTopPosition++;
        mAnimating = false;
        rebuild();
        View newTop = topView();
        // Listeners are iterated over a copy so one can remove itself from inside a callback.
        for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
            listener.onCardDismiss(dismissed);
            listener.onUpdateCardsProgress(1f, mTopPosition, newTop);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement counts; returning true sends the rest of the gesture to
                // onTouchEvent, and the parent is told not to take it.
                if (!mAnimating && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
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
        View top = topView();
        if (top == null) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    top.setTranslationX(dx);
                    top.setRotation(dx / Math.max(1, getWidth()) * 8);
                    // In a 1000 px wide view, a 250 px drag rotates the card 2 degrees and reports
                    // progress 0.5; progress reaches 1 at half the width.
                    float progress = Math.min(1f, Math.abs(dx) / Math.max(1f, getWidth() / 2f));
                    for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
                        listener.onCardScrolled(top, progress, mTopPosition);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 1000 px width the card is flung only beyond about 333 px; shorter drags
                // spring back in 200 ms.
                if (mDragging && Math.abs(dx) > getWidth() / 3f) {
                    removeCover(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
                    // mAnimating is still false when removeCover refused, for example on the last
                    // card, so the card springs back instead of staying off-centre.
                    if (!mAnimating) {
                        top.animate().translationX(0).rotation(0).setDuration(200).start();
                    }
                } else {
                    top.animate().translationX(0).rotation(0).setDuration(200).start();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
