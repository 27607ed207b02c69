/*
 * Shows a role card built from stacked images: a main picture, a decoration layer, an optional
 * frame with a level icon, and popular and lit-up tags. The main picture is a static image, or a
 * PAG animation when the animation type is 3. The eight-argument bindView sets frame visibility
 * and the animation type, then delegates to the four-argument bindView, which loads the images and
 * schedules the tag updates. setLight and setCardDecorationMoving only store flags, which take
 * effect on the next bind or measure. onMeasure keeps the card width from the first measure pass
 * and scales the inner layout and the tags from it; resetSize clears that width so the next pass
 * takes it again.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PAGFileDownloader;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * 角色卡牌
 */
public class LargeRoleCardView extends RelativeLayout {
    private RoundImageView mImg;
    private PAGImageView mPagImg;
    private RoundImageView mImgBg;
    private RoundImageView mImgFrame;
    private ImageView mLevelIcon;
    private ImageView mPopularTag;
    private ImageView mLightTag;
    private View mLayout;
    private Activity mActivity;
    /**
     * Corner radius in px, read from the first RoleCardView styleable attribute with a default of
     * 0, and applied to the three rounded images.
     */
    private int mRadius = 0;

    /**
     * Card width in px. A value of 0 means it has not been taken yet, and onMeasure only fills it
     * while it is 0.
     */
    private int mViewWidth;
    private int mIsPopular;
    private int mIsLight;
    private Handler mHandler;

    /**
     * Only the eight-argument bindView sets this. A direct call to the four-argument bindView
     * reuses whatever type was set last.
     */
    private int mAnimationType;
    // The image URL of the PAG load in flight; a load finishing for any other URL is stale.
    private String mPagUrl;

    /**
     * Read by loadCardDecoration on each bind, so changing it has no effect until the next
     * bindView.
     */
    private boolean mCardDecorationMovingFlag = false;

    public LargeRoleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RoleCardView);
        mRadius = array.getDimensionPixelSize(0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                        .getDisplayMetrics()));
        View view = View.inflate(context, R.layout.large_role_card_view_layout, this);
        // Only one level of ContextWrapper is unwrapped. If the base context is not an Activity,
        // the cast throws, the exception is swallowed, and mActivity stays null, so bindView
        // returns early without loading anything.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context ctx = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) ctx;
            } catch (Exception e) {

            }
        }
        mImg = view.findViewById(R.id.image);
        mImg.setRadius(mRadius);
        mPagImg = view.findViewById(R.id.image_pag);
        mImgBg = view.findViewById(R.id.image_bg);
        mImgBg.setRadius(mRadius);
        mImgFrame = view.findViewById(R.id.frame_image_bg);
        mImgFrame.setRadius(mRadius);
        mLevelIcon = view.findViewById(R.id.level_icon_bg);
        mPopularTag = view.findViewById(R.id.popular_tip_img);
        mLightTag = view.findViewById(R.id.lightup_tip_img);
        mLayout = view.findViewById(R.id.layout);

        // The handler is bound to the looper of the constructing thread. Tag updates and PAG
        // results are run through it.
        mHandler = new Handler();
    }

    /**
     * This constructor inflates nothing and leaves the views, activity and handler null, so the
     * four-argument bindView stops at its first check.
     */
    public LargeRoleCardView(Context context) {
        super(context);
    }

    public void bindView(String bgImageUrl, String decorationUrl, String decorationNormalImageUrl, int isPopular) {
        mIsPopular = isPopular;
        if (mImg == null || mImgBg == null || mPopularTag == null) {
            return;
        }

        if (mActivity == null) {
            return;
        }
        if (mHandler != null) {
            // The runnable reads mIsPopular and mIsLight when it runs, 40 ms later, not when it is
            // posted, so a setLight call made in between is still shown. When a flag is not 1, its
            // tag is hidden and its drawable cleared.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsPopular == 1) {
                        mPopularTag.setVisibility(View.VISIBLE);
                        mPopularTag.setImageResource(R.drawable.popular_tip_img);
                    } else {
                        mPopularTag.setVisibility(View.GONE);
                        mPopularTag.setImageDrawable(null);
                    }
                    if (mIsLight == 1) {
                        mLightTag.setVisibility(View.VISIBLE);
                        mLightTag.setImageResource(R.drawable.light_tip_img);
                    } else {
                        mLightTag.setVisibility(View.GONE);
                        mLightTag.setImageDrawable(null);
                    }
                }
            }, 40);
        }
        if (mAnimationType == 3) {
            mPagUrl = bgImageUrl;
            PAGFileDownloader.loadPAGFile(mPagImg, bgImageUrl, new PAGFile.LoadListener() {
                @Override
                public void onLoad(final PAGFile pagFile) {
                    if (mHandler == null) {
                        return;
                    }
                    // The loaded file is handed to mHandler, so the view changes run on the
                    // handler's thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, binding URL A and then URL B before A's file arrives
                            // sets mPagUrl to B. A's runnable then fails this check and is
                            // dropped, and a null file likewise leaves the views unchanged.
                            if (pagFile != null && TextUtils.equals(bgImageUrl, mPagUrl)) {
                                mPagImg.setVisibility(View.VISIBLE);
                                mImg.setVisibility(View.INVISIBLE);
                                mPagImg.setPath(pagFile.path());
                                mPagImg.setScaleMode(1);
                                mPagImg.setRepeatCount(-1);
                                mPagImg.play();
                                mPagImg.requestLayout();
                            }
                        }
                    });

                }
            });
        } else {
            // Clearing mPagUrl makes any PAG load still pending from an earlier bind fail its URL
            // check, so it cannot hide the static image.
            mPagUrl = null;
            mImg.setVisibility(View.VISIBLE);
            mPagImg.setVisibility(View.INVISIBLE);
            ImageLoadManager.getInstance().loadCardImage(mActivity, bgImageUrl, mImg);
        }
        // The decoration is loaded whichever branch handled the main picture.
        ImageLoadManager.getInstance().loadCardDecoration(mActivity, decorationUrl, decorationNormalImageUrl, mImgBg, mCardDecorationMovingFlag);
        invalidate();
    }

    public void bindView(String bgImageUrl, String decorationUrl,
                         String decorationNormalUrl, int isPopular, String frameImageUrl,
                         String levelImageUrl, int needFrameTag, int animationType) {
        if (needFrameTag == 1) { // 显示边框、等级icon
            mImgFrame.setVisibility(View.VISIBLE);
            mLevelIcon.setVisibility(View.VISIBLE);
            // Frame mode shows the frame and level icon and hides the plain decoration layer; the
            // other mode does the reverse.
            mImgBg.setVisibility(View.INVISIBLE);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, frameImageUrl, mImgFrame);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, levelImageUrl, mLevelIcon);
        } else { // 不显示边框、等级icon
            mImgFrame.setVisibility(View.INVISIBLE);
            mLevelIcon.setVisibility(View.INVISIBLE);
            mImgBg.setVisibility(View.VISIBLE);
        }
        // 动画类型，3 为 PAG 动画
        mAnimationType = animationType;
        // mAnimationType is assigned before this call because the delegate reads it to choose
        // between PAG and static loading.
        bindView(bgImageUrl, decorationUrl, decorationNormalUrl, isPopular);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("LargeRoleCard",
                "onMeasure widthSpec=" + MeasureSpec.getSize(widthMeasureSpec) + " heightSpec=" + MeasureSpec.getSize(heightMeasureSpec) +
                        " mViewWidth(before)=" + mViewWidth);
        // The first measured width sticks, so later measure passes with other specs keep the same
        // card size until resetSize runs.
        if (mViewWidth == 0) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        if (mLayout != null) {
            ViewGroup.LayoutParams lp = mLayout.getLayoutParams();
            lp.width = mViewWidth;
            // The inner layout is 1.5 times as tall as it is wide, so a width of 300 px gives a
            // height of 450 px.
            lp.height = (int) (lp.width * 1.5);
            Log.d("LargeRoleCard", "mLayout -> w=" + lp.width + " h=" + lp.height);
            mLayout.setLayoutParams(lp);
        }
        // 点亮标识
        if (mViewWidth != 0 && mIsLight == 1) {
            // The tag's layout params are cast to LinearLayout.LayoutParams, so its parent must be
            // a LinearLayout. The sizes change after super.onMeasure has run, and setLayoutParams
            // requests another layout to apply them.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLightTag.getLayoutParams();
            if (lp != null) {
                // The tag is one fifth of the card width and 1.2 times as tall: 300 px gives 60 x
                // 72 px. A width under 5 px truncates to 0, so 18 sp is used instead.
                int px20 = (int) (mViewWidth / 5f);
                if (px20 <= 0) {
                    px20 = CommonUtil.sp2px(getContext(), 18);
                }
                lp.width = px20;
                lp.height = (int) (px20 * 1.2f);
                mLightTag.setLayoutParams(lp);
            }
        }
        // 热门标识
        if (mViewWidth != 0 && mIsPopular == 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPopularTag.getLayoutParams();
            if (lp != null) {
                int px20 = (int) (mViewWidth / 5f);
                if (px20 <= 0) {
                    px20 = CommonUtil.sp2px(getContext(), 18);
                }
                lp.width = px20;
                lp.height = (int) (px20 * 1.2f);
                mPopularTag.setLayoutParams(lp);
            }
        }
    }

    public void resetSize() {
        // 重置宽度，下次测量时重新取值
        mViewWidth = 0;
        // The layout request makes onMeasure run again and take a fresh width.
        requestLayout();
    }

    public void setCardDecorationMoving(boolean flag) {
        mCardDecorationMovingFlag = flag;
    }

    /**
     * 设置点亮状态
     *
     * @param isLightUp 1 显示点亮标识
     */
    public void setLight(int isLightUp) {
        mIsLight = isLightUp;
    }
}
