/*
 * Shows a role card: a main image, either a static picture or a looping PAG animation, layered
 * with a frame or decoration background, a level icon and popular, light-up and birthday badges.
 * Only the attribute constructor inflates the layout and resolves the Activity; the
 * single-argument one leaves every child null. The eight-argument bindView picks frame or
 * decoration mode and the animation type, then delegates to the four-argument overload. That
 * overload loads the images and, 40 ms later, shows the badges using the flags set at that moment.
 * onMeasure sizes the image area at 1.5 times the first width it sees.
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
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PAGFileDownloader;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * 角色卡 View，图片区域高为宽的1.5倍
 */
public class RoleCardView extends RelativeLayout {

    private View mLayout;
    private RoundImageView mImg, mImgFrame, mImgBg;
    private PAGImageView mPagImg;
    private ImageView mPopularTag, mLightTag;
    private ImageView mLevelIcon;
    private ImageView mBirthdayBadge; // 生日角标
    private Activity mActivity;
    /**
     * Corner radius in px, read from the first styleable attribute and applied to the three
     * RoundImageViews.
     */
    private int mRadius = 0;
    private int mIsPopular;
    private int mIsLight;
    /**
     * Set on the first measure with a non-zero width and not updated afterwards.
     */
    private int mViewWidth;
    private int mAnimationType;
    // The image URL of the PAG load in flight; a load finishing for any other URL is stale.
    private String mPagUrl;
    /**
     * Created on the constructing thread's looper. It delays the badge update and moves PAG
     * results onto that thread.
     */
    private Handler mHandler;

    public RoleCardView(Context context) {
        super(context);
    }

    public RoleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoleCardView);
        // The default is 0 dp converted to px, which is 0.
        mRadius = typedArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        View root = View.inflate(context, R.layout.role_card_view_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) baseContext;
            } catch (Exception e) {

            }
        }
        mImg = root.findViewById(R.id.image);
        mImg.setRadius(mRadius);

        mPagImg = root.findViewById(R.id.image_pag);

        mImgBg = root.findViewById(R.id.image_bg);
        mImgBg.setRadius(mRadius);

        mImgFrame = root.findViewById(R.id.frame_image_bg);
        mImgFrame.setRadius(mRadius);

        mLevelIcon = root.findViewById(R.id.level_icon_bg);
        mPopularTag = root.findViewById(R.id.popular_tip_img);
        mLightTag = root.findViewById(R.id.lightup_tip_img);
        mLayout = root.findViewById(R.id.layout);
        mBirthdayBadge = root.findViewById(R.id.birthday_badge);
        mHandler = new Handler();
    }


    // style 为 1 时显示框图和级别图标，否则显示装饰背景
    // animationType 为 3 时播放 PAG 动画
    public void bindView(String url, String decoration, String url2, int isPopular, String frameUrl, String levelIconUrl, int style, int animationType) {
        if (style == 1) {
            mImgFrame.setVisibility(View.VISIBLE);
            mLevelIcon.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
            mImgBg.setVisibility(View.INVISIBLE);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, frameUrl, mImgFrame);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mActivity, levelIconUrl, mLevelIcon);
        } else {
            mImgFrame.setVisibility(View.INVISIBLE);
            mLevelIcon.setVisibility(View.INVISIBLE);
            mImgBg.setVisibility(View.VISIBLE);
        }
        // Must be stored before delegating, because the four-argument overload reads it; 3 selects
        // the PAG path.
        mAnimationType = animationType;
        bindView(url, decoration, url2, isPopular);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec); // 需要用高来作为基准,这样宽度就能知道了
        // The width is taken from the real width spec only once, so a later change in available
        // width does not resize the card.
        if (mViewWidth == 0) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (mLayout != null) {
            //父类设置的宽是 wrap_content 这里改成真实的宽高
            ViewGroup.LayoutParams params = mLayout.getLayoutParams();
            params.width = mViewWidth;
            // For example, a 200 px width gives a 300 px tall image area.
            params.height = (int) (mViewWidth * 1.5);
            mLayout.setLayoutParams(params);
        }
        // 设置light的标签尺寸
        if (mViewWidth != 0 && mIsLight == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLightTag.getLayoutParams();
            if (params != null) {
                // The badge is a fifth of the card width and 1.2 times as tall, so 200 px gives 40
                // x 48 px. Widths under 5 px round to 0 and fall back to 18 sp.
                int size = (int) (mViewWidth / 5.0f);
                if (size <= 0) {
                    size = CommonUtil.sp2px(getContext(), 18f);
                }
                params.width = size;
                params.height = (int) (size * 1.2f);
                mLightTag.setLayoutParams(params);
            }
        }
        // 设置pop的标签尺寸
        if (mViewWidth != 0 && mIsPopular == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPopularTag.getLayoutParams();
            if (params != null) {
                // Same sizing as the light-up badge.
                int size = (int) (mViewWidth / 5.0f);
                if (size <= 0) {
                    size = CommonUtil.sp2px(getContext(), 18f);
                }
                params.width = size;
                params.height = (int) (size * 1.2f);
                mPopularTag.setLayoutParams(params);
            }
        }
    }

    public void bindView(String url, String decoration, String url2, int isPopular) {
        mIsPopular = isPopular;
        // Binding is skipped when the layout was not inflated or no Activity was found.
        if (mImg != null && mImgBg != null && mPopularTag != null && mActivity != null) {
            if (mHandler != null) {
                // The flags are read when the runnable runs 40 ms later, so setLight called within
                // that delay still takes effect. Each bind posts its own runnable.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsPopular == 1) {
                            mPopularTag.setVisibility(View.VISIBLE);
                            mPopularTag.setImageResource(R.drawable.popular_tip_img);
                        } else {
                            mPopularTag.setVisibility(GONE);
                            mPopularTag.setImageDrawable(null);
                        }

                        if (mIsLight == 1) {
                            mLightTag.setVisibility(View.VISIBLE);
                            mLightTag.setImageResource(R.drawable.light_tip_img);
                        } else {
                            mLightTag.setVisibility(GONE);
                            mLightTag.setImageDrawable(null);
                        }
                    }
                }, 40);
            }
            if (mAnimationType == 3) {
                // Records the latest requested URL before the load starts, so its result can be
                // matched against it.
                mPagUrl = url;
                PAGFileDownloader.loadPAGFile(mPagImg, url, new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(final PAGFile pagFile) {
                        if (mHandler == null) {
                            return;
                        }

                        mHandler.post(new Runnable() { // ui线程渲染
                            @Override
                            public void run() {
                                // Drops a result whose URL no longer matches, for example when the
                                // view was rebound to another URL or to a static image during the
                                // load.
                                if (pagFile != null && TextUtils.equals(url, mPagUrl)) {
                                    mPagImg.setVisibility(View.VISIBLE);
                                    mImg.setVisibility(View.INVISIBLE);

                                    //显示
                                    mPagImg.setPath(pagFile.path());
                                    mPagImg.setScaleMode(1);
                                    mPagImg.setRepeatCount(-1); // 设置无限循环
                                    mPagImg.play();
                                }
                            }
                        });
                    }
                });
            } else {
                // Clearing the URL makes any PAG load still in flight discard its result.
                mPagUrl = null;
                mImg.setVisibility(View.VISIBLE);
                mPagImg.setVisibility(View.INVISIBLE);
                ImageLoadManager.getInstance().loadCardImage(mActivity, url, mImg);
            }
            // The decoration is loaded in both styles, even when the background view is hidden.
            ImageLoadManager.getInstance().loadCardDecoration(mActivity, decoration, url2, mImgBg, false);
            invalidate();
        }
    }

    public void setLight(int isLight) {
        // Only stores the flag. It takes effect through the badge runnable of a pending or later
        // bindView, and through onMeasure.
        mIsLight = isLight;
    }

    public void setBirthdayBadge(boolean show) {
        L.info("RoleCardView", "setBirthdayBadge show=" + show + " mBirthdayBadge=" + mBirthdayBadge);
        // Null when the single-argument constructor was used, since nothing was inflated.
        if (mBirthdayBadge == null) {
            return;
        }
        if (show) {
            mBirthdayBadge.setVisibility(View.VISIBLE);
        } else {
            mBirthdayBadge.setVisibility(View.GONE);
        }
    }
}
