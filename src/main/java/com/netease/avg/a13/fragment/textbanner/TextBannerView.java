/*
 * Flips through a list of one-line texts inside a ViewFlipper, each text optionally led by a round
 * avatar. setDataAvatars rebuilds one child view per text in list order, so the flipper's
 * displayed child index is also the index into mDatas that the click listener reports. Flipping is
 * driven by mFlipRunnable on a main-looper Handler, not by the flipper's own timer.
 * startViewAnimator and stopViewAnimator, also called on attach and detach, arm and disarm it, and
 * mIsStarted keeps at most one post pending.
 */
package com.netease.avg.a13.fragment.textbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line banner that scrolls its texts upwards, one every few seconds, each optionally with an
 * avatar in front. A tap reports the text on show and its index.
 */
public class TextBannerView extends RelativeLayout {
    /**
     * How long a text stays still before the next flip. The full cycle is INTERVAL plus
     * ANIM_DURATION, 3000 + 500 = 3500 ms.
     */
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private ViewFlipper mViewFlipper;
    private final List<String> mDatas = new ArrayList<>();
    private final List<String> mAvatars = new ArrayList<>();
    private ITextBannerItemClickListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsStarted;
    private int mTextColor = Color.parseColor("#666666");
    private float mTextSizeSp = 12;

    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once stopped or when fewer than two texts remain. startViewAnimator
            // must be called again to resume.
            if (mIsStarted && mViewFlipper.getChildCount() > 1) {
                mViewFlipper.showNext();
                // The delay includes the 500 ms slide, so each text rests the full 3000 ms after
                // it lands.
                mHandler.postDelayed(this, INTERVAL + ANIM_DURATION);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewFlipper = new ViewFlipper(context);
        mViewFlipper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The in-animation moves the new text up from one own height below into place, and the
        // out-animation moves the old one up by one height, giving an upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        mViewFlipper.setInAnimation(in);
        mViewFlipper.setOutAnimation(out);
        addView(mViewFlipper);
        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This holds because children are added in mDatas order; the range check covers an
                // empty list.
                int position = mViewFlipper.getDisplayedChild();
                if (mListener != null && position >= 0 && position < mDatas.size()) {
                    mListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    public void setDatas(List<String> datas) {
        setDataAvatars(datas, null);
    }

    /**
     * Danmaku texts ("name发: content") of a game's comment area.
     */
    public void setDanmuData(List<String> datas) {
        setDataAvatars(datas, null);
    }

    /**
     * Texts with the avatar shown before each; avatars.get(i) belongs to datas.get(i).
     */
    public void setDataAvatars(List<String> datas, List<String> avatars) {
        // Stopping first clears any pending flip and resets mIsStarted, so the startViewAnimator
        // call at the end can schedule again for the new texts. With zero or one text nothing is
        // scheduled.
        stopViewAnimator();
        mDatas.clear();
        mAvatars.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (avatars != null) {
            mAvatars.addAll(avatars);
        }
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // Avatars pair with texts by index, and texts beyond the end of the avatar list get
            // none. Example: three texts and one avatar put an avatar on the first item only.
            mViewFlipper.addView(createItem(mDatas.get(i), i < mAvatars.size() ? mAvatars.get(i) : null));
        }
        startViewAnimator();
    }

    private View createItem(String text, String avatar) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // With a null or empty avatar, the item holds only the text.
        if (!TextUtils.isEmpty(avatar)) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // A 16dp square with a third of that as the gap: at density 3 that is 48 px and 16 px.
            lp.rightMargin = size / 3;
            item.addView(imageView, lp);
            ImageLoadManager.getInstance().loadUserCircleImage(getContext(), avatar, imageView);
        }
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(mTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
        textView.setText(text);
        item.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void startViewAnimator() {
        // The guard makes repeated calls, such as attach plus new data, post only once.
        if (!mIsStarted && mViewFlipper.getChildCount() > 1) {
            mIsStarted = true;
            mHandler.postDelayed(mFlipRunnable, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        mIsStarted = false;
        mHandler.removeCallbacks(mFlipRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startViewAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopViewAnimator();
    }
}
