/*
 * Shows a role card made of a main image or looping PAG animation, a decoration background or a
 * frame with a level icon, and popular and light-up tags. The attribute constructor inflates the
 * layout, finds the child views and resolves an Activity for image loading. The bindView overloads
 * set frame and animation options and then all go through the four-argument bindView, which starts
 * the loads. The tag runnable reads mIsLight when it runs, so a setLight call made before then
 * still counts. onMeasure keeps the card at a 2:3 width-to-height ratio and sizes the tags from
 * the first measured width.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public class MiddleRoleCardView extends RelativeLayout {

    private RoundImageView mImg;
    private PAGImageView mPagImg;
    private RoundImageView mImgBg;
    private RoundImageView mImgFrame;
    private ImageView mLevelIcon;
    private ImageView mPopularTag;
    private ImageView mLightTag;
    private View mLayout;
    /**
     * Captured from the first measure with a nonzero width spec and kept afterwards, so later size
     * changes do not resize the card.
     */
    private int mViewWidth;
    private int mRadius = 0;

    private Handler mHandler;
    /**
     * Stays null when the context neither is an Activity nor directly wraps one; the four-argument
     * bindView then does nothing.
     */
    private Activity mActivity;
    /**
     * These are compared with 1: mIsPopular and mIsLight decide whether each tag is shown and
     * sized, and mAnimationType 3 selects the PAG path. mAnimationType changes only in the
     * eight-argument bindView, so the other overloads reuse its last value.
     */
    private int mIsPopular;
    private int mIsLight;
    private int mAnimationType;
    // The image URL of the PAG load in flight; a load finishing for any other URL is stale.
    private String mPagUrl;

    /**
     * This constructor inflates nothing, so every view field stays null and the four-argument
     * bindView returns at its null check.
     */
    public MiddleRoleCardView(Context context) {
        super(context);
    }

    public MiddleRoleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.RoleCardView);
        // Attribute index 0 of RoleCardView gives the corner radius in pixels; without it the
        // default is 0 dp, which is square corners.
        mRadius = styledAttrs.getDimensionPixelSize(0, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics())));
        View view = View.inflate(context, R.layout.middle_role_card_view_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            Context baseContext = wrapper.getBaseContext();
            // If the wrapped base context is not an Activity, the cast throws, the exception is
            // caught and mActivity stays null.
            try {
                Activity currentActivity = (Activity) baseContext;
                mActivity = currentActivity;
            } catch (Exception e) {

            }
        }
        mImg = (RoundImageView) view.findViewById(R.id.image);
        mImg.setRadius(mRadius);
        mPagImg = (PAGImageView) view.findViewById(R.id.image_pag);
        mImgBg = (RoundImageView) view.findViewById(R.id.image_bg);
        mImgBg.setRadius(mRadius);
        mImgFrame = (RoundImageView) view.findViewById(R.id.frame_image_bg);
        mImgFrame.setRadius(mRadius);
        mLevelIcon = (ImageView) view.findViewById(R.id.level_icon_bg);
        mPopularTag = (ImageView) view.findViewById(R.id.popular_tip_img);
        mLightTag = (ImageView) view.findViewById(R.id.lightup_tip_img);
        mLayout = (View) view.findViewById(R.id.layout);
        // Created on the constructing thread, so posted runnables run on that thread's looper.
        mHandler = new Handler();
    }

    public void bindView(String imageUrl, String decorationUrl, String decorationType, int popular, String framePic,
                         String favorLevelPic, int frameStyle) {
        // frameStyle 1 shows the frame and level icon over a hidden background. INVISIBLE rather
        // than GONE keeps each view's space in the layout.
        if (frameStyle == 1) {
            mImgFrame.setVisibility(View.VISIBLE);
            mLevelIcon.setVisibility(View.VISIBLE);
            mImgBg.setVisibility(View.INVISIBLE);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, framePic, mImgFrame);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, favorLevelPic, mLevelIcon);
        } else {
            mImgFrame.setVisibility(View.INVISIBLE);
            mLevelIcon.setVisibility(View.INVISIBLE);
            mImgBg.setVisibility(View.VISIBLE);
        }
        bindView(imageUrl, decorationUrl, decorationType, popular);
    }

    /**
     * Same as the overload above, but it also stores animationType before the shared bind so the
     * PAG choice applies.
     */
    public void bindView(String imageUrl, String decorationUrl, String decorationType, int popular, String framePic,
                         String favorLevelPic, int frameStyle, int animationType) {
        if (frameStyle == 1) {
            mImgFrame.setVisibility(View.VISIBLE);
            mLevelIcon.setVisibility(View.VISIBLE);
            mImgBg.setVisibility(View.INVISIBLE);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, framePic, mImgFrame);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, favorLevelPic, mLevelIcon);
        } else {
            mImgFrame.setVisibility(View.INVISIBLE);
            mLevelIcon.setVisibility(View.INVISIBLE);
            mImgBg.setVisibility(View.VISIBLE);
        }
        mAnimationType = animationType;
        bindView(imageUrl, decorationUrl, decorationType, popular);
    }

    public void bindView(final String imageUrl, String decorationUrl, String decorationType, final int popular) {
        mIsPopular = popular;
        // mIsPopular is stored before this check, so onMeasure sees the new value even when the
        // bind stops here.
        if (mImg == null || mImgBg == null || mPopularTag == null || mActivity == null) {
            return;
        }
        if (mHandler != null) {
            // The tags are updated 40 ms later from the fields at that moment, so a setLight call
            // just after bindView is still picked up.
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
        // The decoration goes into mImgBg on every path, even when frameStyle 1 has hidden it.
        ImageLoadManager.getInstance().loadCardDecoration(mActivity, decorationUrl, decorationType, mImgBg, false);

        // 动画类型3使用PAG动画
        if (mAnimationType == 3) {
            // Example: a load for URL A that finishes after URL B was bound fails the
            // TextUtils.equals test below and is dropped.
            mPagUrl = imageUrl;
            PAGFileDownloader.loadPAGFile(mPagImg, imageUrl, new PAGFile.LoadListener() {
                @Override
                public void onLoad(final PAGFile pagFile) {
                    if (mHandler == null) {
                        return;
                    }
                    // Switching views and starting playback happen in a runnable on mHandler
                    // rather than in the listener itself.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null file or a stale URL changes nothing, leaving both views as
                            // the previous bind left them.
                            if (pagFile != null && TextUtils.equals(imageUrl, mPagUrl)) {
                                mPagImg.setVisibility(VISIBLE);
                                mImg.setVisibility(INVISIBLE);
                                mPagImg.setPath(pagFile.path());
                                mPagImg.setScaleMode(1);
                                mPagImg.setRepeatCount(-1);
                                mPagImg.play();
                            }
                        }
                    });
                }
            });
        } else {
            // Clearing mPagUrl makes any PAG load still pending from an earlier bind fail its URL
            // test.
            mPagUrl = null;
            mImg.setVisibility(VISIBLE);
            mPagImg.setVisibility(INVISIBLE);
            ImageLoadManager.getInstance().loadCardImage(mActivity, imageUrl, mImg);
        }
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mViewWidth == 0) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Example: a 200 px wide card gets a 200 x 300 layout and, when flagged, 40 x 48 tags.
        if (mLayout != null) {
            ViewGroup.LayoutParams params = mLayout.getLayoutParams();
            params.width = mViewWidth;
            params.height = (int) (params.width * 1.5);
            mLayout.setLayoutParams(params);
        }

        if (mViewWidth != 0 && mIsLight == 1) {
            // The cast requires the tag's parent in the inflated layout to be a LinearLayout. A
            // fifth of the width is used, with 18 sp as the fallback when that rounds to 0, which
            // happens for widths under 5 px.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLightTag.getLayoutParams();
            if (params != null) {
                int width = (int) (mViewWidth / 5f);
                if (width <= 0) {
                    width = CommonUtil.sp2px(getContext(), 18);
                }
                params.width = width;
                params.height = (int) (width * 1.2f);
                mLightTag.setLayoutParams(params);
            }
        }


        if (mViewWidth != 0 && mIsPopular == 1) {
            // Same sizing rule as the light-up tag above.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPopularTag.getLayoutParams();
            if (params != null) {
                int width = (int) (mViewWidth / 5f);
                if (width <= 0) {
                    width = CommonUtil.sp2px(getContext(), 18);
                }
                params.width = width;
                params.height = (int) (width * 1.2f);
                mPopularTag.setLayoutParams(params);
            }
        }
    }

    /**
     * Only stored here; it takes effect in the tag refresh after the next bind and in the next
     * measure.
     */
    public void setLight(int light) {
        this.mIsLight = light;
    }

}
