/*
 * A role card that shows a rounded card image over a rounded decoration image, with optional
 * popular and lit tag icons. The two-argument constructor inflates the layout and resolves an
 * Activity. bindView loads both images through ImageLoadManager and, 40 ms later, shows or hides
 * each tag from the current flags. onMeasure fixes the card to a 2:3 box from the first measured
 * width and sizes whichever tags are flagged. For the lit tag to be sized, setLight must be called
 * before measuring, and for it to appear, before the delayed update runs.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Handler;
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

public class ActorRoleCardView extends RelativeLayout {

	private RoundImageView mImg;
	private RoundImageView mImgBg;
	private ImageView mPopularTag, mLightTag;
	private Activity mActivity;
	private int mIsPopular, mIsLight;
	private Handler mHandler;

	public ActorRoleCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.RoleCardView);
		// The radius comes from the first RoleCardView attribute; with no value the default is 0
		// dp, which gives square corners.
		mRadius = ta.getDimensionPixelSize(0, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
						.getDisplayMetrics()));
		View view = View.inflate(context, R.layout.actor_role_card_view_layout,
				this);
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		} else if (context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
			try {
				mActivity = (Activity) context;
			} catch (Exception e) {
			}

		}
		mImg = (RoundImageView) view.findViewById(R.id.image);
		mImg.setRadius(mRadius);
		mImgBg = (RoundImageView) view.findViewById(R.id.image_bg);
		mImgBg.setRadius(mRadius);
		mPopularTag = (ImageView) view.findViewById(R.id.popular_tip_img);
		mLightTag = (ImageView) view.findViewById(R.id.lightup_tip_img);
		mLayout = view.findViewById(R.id.layout);
		mHandler = new Handler();
	}

	/**
	 * This constructor inflates nothing, so every view stays null and bindView's guard skips each
	 * call.
	 */
	public ActorRoleCardView(Context context) {
		super(context);
	}

	private int mRadius = 0;

	public void bindView(final String url, String bgUrl, String borderId,
			int isPopular) {
		mIsPopular = isPopular;
		if (mImg != null && mImgBg != null && mPopularTag != null
				&& mActivity != null) {
			if (mHandler != null) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The flags are read when the runnable fires, not when it is posted, so a
						// setLight call made within the 40 ms still takes effect.
						if (mIsPopular == 1) {
							mPopularTag.setVisibility(VISIBLE);
							mPopularTag.setImageResource(R.drawable.popular_tip_img);
						} else {
							mPopularTag.setVisibility(GONE);
							mPopularTag.setImageDrawable(null);
						}
						if(mIsLight == 1){
							mLightTag.setVisibility(VISIBLE);
							mLightTag.setImageResource(R.drawable.light_tip_img);
						}else{
							mLightTag.setVisibility(GONE);
							mLightTag.setImageDrawable(null);
						}
					}
				}, 40);
				
			}
			ImageLoadManager.getInstance().loadCardImage(mActivity, url, mImg);
			ImageLoadManager.getInstance().loadCardDecoration(mActivity, bgUrl, borderId, mImgBg, false);

			invalidate();
		}
	}

	private int mViewWidth;

	private View mLayout;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width is captured from the first nonzero measure spec and reused, even if later
		// passes offer a different width.
		if (mViewWidth == 0) {
			mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
		}
		if (mLayout != null) {
			ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
			layoutParams.width = mViewWidth;
			// The height is 1.5 times the width, e.g. 200 px wide gives 300 px tall.
			layoutParams.height = (int) (1.5 * layoutParams.width);
			mLayout.setLayoutParams(layoutParams);
		}
		if (mViewWidth != 0 && mIsLight == 1) {
			// This cast requires the tag's parent in the inflated layout to be a LinearLayout.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLightTag
					.getLayoutParams();
			if (layoutParams != null) {
				// A tag takes a fifth of the card width, and its height is 1.2 times that: 200 px
				// gives 40 by 48. Widths under 5 px round to 0 and fall back to 18 sp in pixels.
				int dp = (int) (mViewWidth / 5.0f);
				if (dp <= 0) {
					dp = CommonUtil.sp2px(getContext(), 18);
				}
				layoutParams.width = dp;
				layoutParams.height = (int) (dp * 1.2f);
				mLightTag.setLayoutParams(layoutParams);
			}
		}
		if (mViewWidth != 0 && mIsPopular == 1) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPopularTag
					.getLayoutParams();
			if (layoutParams != null) {
				int dp = (int) (mViewWidth / 5.0f);
				if (dp <= 0) {
					dp = CommonUtil.sp2px(getContext(), 18);
				}
				layoutParams.width = dp;
				layoutParams.height = (int) (dp * 1.2f);
				mPopularTag.setLayoutParams(layoutParams);
			}
		}
	}

	public void setLight(int isLight) {
		mIsLight = isLight;
	}
}
