/*
 * Draws a role card: a rounded image shown as either a static picture or a PAG animation, a
 * decoration or frame behind it, and popular and lit-up tags. The nine-argument bindView chooses
 * frame or decoration and records the animation type, then delegates to the five-argument
 * bindView. That method loads the image according to the type, loads the decoration, and sets the
 * tags after a short delay. mPagUrl ties each asynchronous PAG result to the latest bind, and
 * mHandler brings results back to the thread that built the view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.PAGFileDownloader;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class RankRoleCardView extends RelativeLayout {

    private RoundImageView mImg;
    private RoundImageView mImgBg;
    private RoundImageView mImgFrame;//带有边框特效时显示的
    private ImageView mLevelIcon;//带有等级的图片时显示的
    private ImageView mPopularTag, mLightTag;
    private Activity mActivity;
    private int mRadius = 0;
    private View mLayout;
    private int mIsPopular;
    private int mIsLight;

    private Handler mHandler;
    private PAGImageView mPagImg;
    private int mAnimationType;
    // The image URL of the PAG load in flight; a load finishing for any other URL is stale.
    private String mPagUrl;
    private int mViewWidth;

    public RankRoleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoleCardView);
        int dimensionPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        //圆角大小
        mRadius = a.getDimensionPixelSize(0, dimensionPixelSize);
        a.recycle();
        View inflate = inflate(context, R.layout.rank_role_card_view_layout, this);
        // A wrapper is unwrapped once; if its base is not an Activity the failed cast is
        // swallowed, mActivity stays null and bindView returns early.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) context;
            } catch (Exception e) {

            }
        }
        mImg = inflate.findViewById(R.id.image);
        mImg.setRadius(mRadius);
        mPagImg = inflate.findViewById(R.id.image_pag);
        mImgBg = inflate.findViewById(R.id.image_bg);
        mImgBg.setRadius(mRadius);
        mImgFrame = inflate.findViewById(R.id.frame_image_bg);
        mImgFrame.setRadius(mRadius);
        mLevelIcon = inflate.findViewById(R.id.level_icon_bg);
        mPopularTag = inflate.findViewById(R.id.popular_tip_img);
        mLightTag = inflate.findViewById(R.id.lightup_tip_img);
        mLayout = inflate.findViewById(R.id.layout);
        // Created on the constructing thread, so every posted runnable runs on that thread's
        // looper.
        mHandler = new Handler();
    }


    /**
     * With null attributes the radius stays 0, but the full layout is still inflated.
     */
    public RankRoleCardView(Context context) {
        this(context, null);
    }

    /**
     * 绑定的数据
     *
     * @param imageUrl
     * @param isLight
     */
    public void bindView(String imageUrl, String decorationUrl, String decorationSubUrl, int isPopular, int isLight) {
        // The flags are stored before the guard and read only when the delayed runnable runs. The
        // tags therefore reflect the field values 40 ms later, and a setLight call in between
        // changes the result.
        mIsPopular = isPopular;
        mIsLight = isLight;
        if (mImg == null || mImgBg == null || mPopularTag == null || mActivity == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any value other than 1 hides the tag and drops its drawable.
                    if (mIsPopular == 1) {
                        mPopularTag.setVisibility(VISIBLE);
                        mPopularTag.setImageResource(R.drawable.popular_tip_img);
                    } else {
                        mPopularTag.setVisibility(GONE);
                        mPopularTag.setImageDrawable(null);
                    }
                    if (mIsLight == 1) {
                        mLightTag.setVisibility(VISIBLE);
                        mLightTag.setImageResource(R.drawable.light_tip_img);
                    } else {
                        mLightTag.setVisibility(GONE);
                        mLightTag.setImageDrawable(null);
                    }
                }
            }, 40);
        }
        // Type 3 plays imageUrl as a PAG animation; any other type loads it as a static image.
        // mAnimationType comes from the last nine-argument call, or 0 if there was none.
        if (mAnimationType == 3) {
            mPagUrl = imageUrl;
            PAGFileDownloader.loadPAGFile(mPagImg, imageUrl, new PAGFile.LoadListener() {
                @Override
                public void onLoad(PAGFile pagFile) {
                    if (mHandler == null) {
                        return;
                    }
                    // The view work is posted to mHandler, so it runs on the handler's thread
                    // whichever thread the listener is called on.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 设置 PAG 文件路径并播放
                            if (pagFile != null && TextUtils.equals(imageUrl, mPagUrl)) {
                                mPagImg.setVisibility(VISIBLE);
                                // INVISIBLE rather than GONE keeps the static image's space, so
                                // switching between the two views does not resize the card.
                                mImg.setVisibility(INVISIBLE);
                                mPagImg.setPath(pagFile.path());
                                // 设置缩放模式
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
            // Setting this to null makes any PAG load still in flight fail the URL check, so it
            // cannot replace the static image.
            mPagUrl = null;
            mImg.setVisibility(VISIBLE);
            mPagImg.setVisibility(INVISIBLE);
            ImageLoadManager.getInstance().loadCardImage(mActivity, imageUrl, mImg);
        }
        // The decoration is loaded into mImgBg in every mode, including when the frame variant has
        // hidden that view.
        ImageLoadManager.getInstance().loadCardDecoration(mActivity, decorationUrl, decorationSubUrl, mImgBg, false);
        invalidate();
    }

    public void setLight(int isLight) {
        // Only the tag update still pending from the last bindView reads this; the next bindView
        // overwrites it with its own argument.
        mIsLight = isLight;
    }

    public void bindView(String imageUrl, String decorationUrl, String decorationSubUrl, int isPopular, int isLight, String imgFrameUrl, String levelIconUrl, int isFrameImg, int animationType) {
        // isFrameImg 1 shows the frame and level icon and hides the decoration view; any other
        // value hides both and shows the decoration.
        if (isFrameImg == 1) {
            mImgFrame.setVisibility(VISIBLE);
            mLevelIcon.setVisibility(VISIBLE);
            mImgBg.setVisibility(GONE);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, imgFrameUrl, mImgFrame);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, levelIconUrl, mLevelIcon);
        } else {
            mImgFrame.setVisibility(GONE);
            mLevelIcon.setVisibility(GONE);
            mImgBg.setVisibility(VISIBLE);
        }
        // This must be set before delegating, because the five-argument bindView reads it to
        // choose between the PAG and static image paths.
        mAnimationType = animationType;
        bindView(imageUrl, decorationUrl, decorationSubUrl, isPopular, isLight);
    }
}
