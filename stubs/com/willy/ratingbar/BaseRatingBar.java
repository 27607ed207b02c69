// Stand-in for com.willy.ratingbar.BaseRatingBar (SimpleRatingBar library; not served): a row of numStars star images
// showing the rating (filled / empty drawables), set by touch in steps of stepSize or by setRating, reporting every
// change to its OnRatingChangeListener. The srb_numStars, srb_rating, srb_stepSize, srb_clickable attributes are read
// from the layout.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor reads the layout attributes, then builds numStars ImageViews of equal weight.
 * updateStars fills star i when i+1 is at most ceil(rating), so a rating of 2.5 fills three stars.
 * setRating clamps to 0..numStars and rounds to a multiple of stepSize. It returns early when the
 * value is unchanged, so the listener hears only real changes. A touch divides x by the star width
 * and rounds up to a step, with at least one step. For example, width 500, five stars, x 230 gives
 * 2.3, which becomes 3.
 */
public class BaseRatingBar extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnRatingChangeListener {
        default void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
            onRatingChange(ratingBar, rating);
        }

        default void onRatingChange(BaseRatingBar ratingBar, float rating) {
        }
    }

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean clickable = true;
    private Drawable filledDrawable;
    private Drawable emptyDrawable;
    private final List<ImageView> stars = new ArrayList<>();
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            numStars = Math.max(1, attrs.getAttributeIntValue(APP_NS, "srb_numStars", numStars));
            stepSize = attrs.getAttributeFloatValue(APP_NS, "srb_stepSize", stepSize);
            rating = attrs.getAttributeFloatValue(APP_NS, "srb_rating", 0f);
            clickable = attrs.getAttributeBooleanValue(APP_NS, "srb_clickable", true);
            int filled = attrs.getAttributeResourceValue(APP_NS, "srb_drawableFilled", 0);
            int empty = attrs.getAttributeResourceValue(APP_NS, "srb_drawableEmpty", 0);
            if (filled != 0) {
                filledDrawable = context.getResources().getDrawable(filled, context.getTheme());
            }
            if (empty != 0) {
                emptyDrawable = context.getResources().getDrawable(empty, context.getTheme());
            }
        }
        buildStars();
    }

    private void buildStars() {
        removeAllViews();
        stars.clear();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            addView(star, lp);
            stars.add(star);
        }
        updateStars();
    }

    private void updateStars() {
        for (int i = 0; i < stars.size(); i++) {
            ImageView star = stars.get(i);
            boolean filled = i + 1 <= Math.ceil(rating) && rating > 0;
            star.setImageDrawable(filled ? filledDrawable : emptyDrawable);
            star.setSelected(filled);
        }
    }

    public void setNumStars(int numStars) {
        if (numStars > 0) {
            this.numStars = numStars;
            buildStars();
        }
    }

    public int getNumStars() {
        return numStars;
    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0) {
            this.stepSize = stepSize;
        }
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float newRating, boolean fromUser) {
        float r = Math.max(0f, Math.min(numStars, newRating));
        if (stepSize > 0) {
            r = Math.round(r / stepSize) * stepSize;
        }
        if (r == rating) {
            return;
        }
        rating = r;
        updateStars();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setFilledDrawableRes(int res) {
        filledDrawable = getContext().getResources().getDrawable(res, getContext().getTheme());
        updateStars();
    }

    public void setEmptyDrawableRes(int res) {
        emptyDrawable = getContext().getResources().getDrawable(res, getContext().getTheme());
        updateStars();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        updateStars();
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        updateStars();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        super.setClickable(clickable);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable || !isEnabled() || getWidth() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float starWidth = getWidth() / (float) numStars;
                float raw = event.getX() / starWidth;
                float value = (float) Math.ceil(raw / stepSize) * stepSize;
                setRating(Math.max(stepSize, value), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
