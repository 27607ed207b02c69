/*
 * Shows a user avatar in a circle with two optional overlays: a frame image larger than the avatar
 * and a small badge in the bottom-end corner. Each bindView overload hides both overlays and
 * cancels the delayed reloads from the previous bind. It then loads the new images at once and
 * again 30 ms later through a shared Handler. onMeasure sizes the overlays from the first measured
 * width, and onAttachedToWindow turns off clipping. Only the two-argument constructor inflates the
 * layout, so a view built otherwise skips all binding work.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class UserIconView extends RelativeLayout {
    public CircleImageView mIcon;
    private Activity mActivity;
    private String mAvatar;
    private String mAvatarAttachmentUrl;
    private int mVip;
    private boolean showMask;
    private ImageView mMaskView;
    private ImageView mMaskV;
    /**
     * Set on the first measure pass whose width spec has a non-zero size and kept after that, so
     * overlay sizes follow that first measurement.
     */
    private int mViewHeight;
    /**
     * Created on the constructing thread's looper. The delayed reloads and the click-area setup
     * are posted to it.
     */
    private Handler mHandler;
    /**
     * Keep the pending reloads so that the next bind can remove them from the Handler.
     */
    private Runnable mLoadImgRunnable;
    private Runnable mLoadIconRunnable;

    public UserIconView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates user_icon_layout, resolves the Activity and creates the
     * Handler. The one-argument constructor leaves all of these null.
     */
    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.user_icon_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            try {
                mActivity = (Activity) ((ContextWrapper) context).getBaseContext();
            } catch (Exception e) {

            }
        }
        mIcon = (CircleImageView) view.findViewById(R.id.user_icon_icon);
        mMaskView = view.findViewById(R.id.mask_view);
        mMaskV = view.findViewById(R.id.mask_v);

        mHandler = new Handler();
    }

    /**
     * Loads through the given type and fragment. Otherwise it takes the same steps in the same
     * order as the Activity-based overload below.
     */
    public void bindView(int type, Fragment fragment, String avatar, String avatarAttachmentUrl, int vip) {
        showMask = false;
        mAvatar = avatar;
        mAvatarAttachmentUrl = avatarAttachmentUrl;
        mVip = vip;
        // Cancelling first stops a reload posted by an earlier bind from loading that bind's
        // images into this view after it has been bound again.
        if (mHandler != null) {
            mHandler.removeCallbacks(mLoadImgRunnable);
            mHandler.removeCallbacks(mLoadIconRunnable);
        }
        // The views and the Activity must all be present. Otherwise the call only records the
        // arguments and cancels the pending reloads.
        if (mIcon != null && mMaskView != null && mMaskV != null && mActivity != null) {
            // Both overlays start hidden and only the branches below show them, so a bind with no
            // frame URL and vip other than 1 leaves neither visible.
            mMaskView.setVisibility(GONE);
            mMaskV.setVisibility(GONE);
            if (!TextUtils.isEmpty(avatarAttachmentUrl)) {
                showMask = true;
                mMaskView.setVisibility(VISIBLE);
                ImageLoadManager.getInstance().loadUserIconAvatar(type, fragment, avatarAttachmentUrl, mMaskView);
                // Load the frame once more after a short delay
                mLoadImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The delayed run loads only while the Activity is neither finishing
                            // nor destroyed. Any exception is swallowed, so a failed reload has no
                            // visible effect.
                            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                ImageLoadManager.getInstance().loadUserIconAvatar(type, fragment, avatarAttachmentUrl, mMaskView);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadImgRunnable, 30);
                }
            }

            // Only vip == 1 shows the badge; any other value, 0 or 2 alike, leaves it hidden.
            if (vip == 1) {
                showMask = true;
                mMaskV.setVisibility(VISIBLE);
                mMaskV.setImageResource(R.drawable.add_v);
            }
            // Only avatars starting with http are loaded. Null, empty or any other strings show
            // the default icon and schedule no reload.
            if (!TextUtils.isEmpty(avatar) && avatar.startsWith("http")) {
                ImageLoadManager.getInstance().loadUserCircleImage(type, fragment, avatar, mIcon);
                // Load the avatar once more after a short delay
                mLoadIconRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                ImageLoadManager.getInstance().loadUserCircleImage(type, fragment, avatar, mIcon);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadIconRunnable, 30);
                }
            } else {
                mIcon.setImageResource(R.drawable.default_user_icon);
            }
            invalidate();
        }
    }

    /**
     * Loads through the Activity resolved at construction instead of a fragment. The steps, order
     * and checks match the overload above.
     */
    public void bindView(String avatar, String avatarAttachmentUrl, int vip) {
        showMask = false;
        mAvatar = avatar;
        mAvatarAttachmentUrl = avatarAttachmentUrl;
        mVip = vip;
        if (mHandler != null) {
            mHandler.removeCallbacks(mLoadImgRunnable);
            mHandler.removeCallbacks(mLoadIconRunnable);
        }
        if (mIcon != null && mMaskView != null && mMaskV != null && mActivity != null) {
            mMaskView.setVisibility(GONE);
            mMaskV.setVisibility(GONE);
            if (!TextUtils.isEmpty(avatarAttachmentUrl)) {
                showMask = true;
                mMaskView.setVisibility(VISIBLE);
                ImageLoadManager.getInstance().loadUserIconAvatar(mActivity, avatarAttachmentUrl, mMaskView);
                // Load the frame once more after a short delay
                mLoadImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                ImageLoadManager.getInstance().loadUserIconAvatar(mActivity, avatarAttachmentUrl, mMaskView);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadImgRunnable, 30);
                }
            }

            if (vip == 1) {
                showMask = true;
                mMaskV.setVisibility(VISIBLE);
                mMaskV.setImageResource(R.drawable.add_v);
            }
            if (!TextUtils.isEmpty(avatar) && avatar.startsWith("http")) {
                ImageLoadManager.getInstance().loadUserCircleImage(mActivity, avatar, mIcon);
                // Load the avatar once more after a short delay
                mLoadIconRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                ImageLoadManager.getInstance().loadUserCircleImage(mActivity, avatar, mIcon);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadIconRunnable, 30);
                }
            } else {
                mIcon.setImageResource(R.drawable.default_user_icon);
            }
            invalidate();
        }
    }

    /**
     * Measures this view first, then sizes the frame and the badge from mViewHeight.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mViewHeight == 0) {
            mViewHeight = MeasureSpec.getSize(widthMeasureSpec);
        }
        // The height spec is passed for both dimensions, so this view measures as a square sized
        // by its height (by its width while a RelativeLayout parent only offers it at most its own height).
        super.onMeasure(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec : widthMeasureSpec, heightMeasureSpec);
        if (mViewHeight != 0 && mMaskView != null && mMaskV != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMaskView.getLayoutParams();
            if (params != null) {
                // Mask already sized: nothing more to adjust
                if (params.width == mViewHeight * 10 / 7.0) {
                    return;
                }
                // The frame is 10/7 of the stored width, so 70 px gives 100 px. A result of 0 or
                // less, or above sp2px(220), falls back to sp2px(40).
                int iconSize = (int) (mViewHeight * 10 / 7.0);
                if (iconSize <= 0 || iconSize > CommonUtil.sp2px(getContext(), 220)) {
                    iconSize = CommonUtil.sp2px(getContext(), 40);
                }
                params.width = iconSize;
                params.height = iconSize;
                mMaskView.setLayoutParams(params);
            }
            FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) mMaskV.getLayoutParams();
            if (vParams != null) {
                // The badge starts at 3/10 of the width in integer arithmetic, so 70 gives 21. A
                // result of 0 or less, or above sp2px(25), falls back to sp2px(15). Smaller badges
                // then grow by more. If 21 passes the range check, it is under 23 and becomes 29
                // (21 × 1.4, truncated). Values of 30 and above are kept as they are.
                int vWidth = (int) (mViewHeight * 3 / 10);
                if (vWidth <= 0 || vWidth > CommonUtil.sp2px(getContext(), 25)) {
                    vWidth = CommonUtil.sp2px(getContext(), 15);
                }
                if (vWidth < 15) {
                    vWidth *= 1.6;
                } else if (vWidth < 20) {
                    vWidth *= 1.5;
                } else if (vWidth < 23) {
                    vWidth *= 1.4;
                } else if (vWidth < 30) {
                    vWidth *= 1.3;
                }
                vParams.width = vWidth;
                vParams.height = vWidth;
                vParams.gravity = Gravity.END | Gravity.BOTTOM;
                mMaskV.setLayoutParams(vParams);
            }
        }
    }

    /**
     * Runs 300 ms later, and mMaskView's width is read at that time. The code adds a transparent
     * view over the lower part of the frame and gives the parent a touch listener that calls
     * listener for taps in the matching rectangle. Each call adds one more such view, and any
     * exception during setup is swallowed.
     */
    public void setBottomTipsClickListener(final View.OnClickListener listener) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        View fakeView = new View(getContext());
                        fakeView.setBackgroundColor(Color.parseColor("#00000000"));
                        ((ViewGroup) mMaskView.getParent()).addView(fakeView);
                        FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) fakeView.getLayoutParams();
                        // Example: a frame width of 100 gives a view 100 wide and 40 high, shifted
                        // 15 to the left and 15 below the bottom edge.
                        viewParams.leftMargin = -(int) (mMaskView.getWidth() * 0.15);
                        viewParams.bottomMargin = -(int) (mMaskView.getWidth() * 0.15);
                        viewParams.height = (int) (mMaskView.getWidth() * 0.4);
                        viewParams.width = (mMaskView.getWidth());
                        viewParams.gravity = Gravity.BOTTOM;
                        fakeView.setLayoutParams(viewParams);
                        fakeView.setOnClickListener(listener);
                        ((ViewGroup) getParent()).setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(final View view, MotionEvent motionEvent) {
                                // The rectangle uses the parent's coordinates. With this view at
                                // (0,0) and a frame width of 100, it spans x from -15 to 100 and y
                                // from 60 to 100. Touches inside are consumed and call listener on
                                // ACTION_UP, passing the parent as the view; touches outside
                                // return false.
                                int left = getLeft() - (int) (mMaskView.getWidth() * 0.15);
                                int top = getTop() + (int) (mMaskView.getWidth() * 0.6);
                                int right = getLeft() + mMaskView.getWidth();
                                int bottom = getTop() + (mMaskView.getWidth());
                                if (motionEvent.getX() <= right && motionEvent.getX() >= left
                                        && motionEvent.getY() <= bottom && motionEvent.getY() >= top) {
                                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                        listener.onClick(view);
                                    }
                                    return true;
                                } else {
                                    return false;
                                }

                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }, 300);
        }
    }

    /**
     * Shows the given drawable in the avatar circle and hides both overlays. It relies on the
     * two-argument constructor having set the three views.
     */
    public void setImageDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        mMaskV.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
    }

    /** The frame, 10/7 of the view, draws past the view's edges: neither this view nor its parent clips it. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setClipChildren(false);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
