/*
 * Builds the view that an AdView shows for its current AdItem and swaps it in. ChangeView hides
 * the AdView when there is no item. Otherwise it animates the old child out, removing it once the
 * out-animation ends, and appends a new child from getView, animated in the matching direction.
 * getView builds a ContentView for style 0 (icon and titles) or style 1 (image) from stacked
 * layers: content, a hidden shadow overlay and a frame. It wires an AdAction whose first-click
 * callback toggles the shadow. The slide animations read AdSize's static width and heigh when they
 * are created.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yq.common.adsdk.ad.AdView;
import com.netease.yq.common.adsdk.ad.widget.ContentView;
import com.netease.yq.common.adsdk.ad.widget.GImageView;
import com.netease.yq.common.adsdk.ad.widget.HScrollTextView;
import com.netease.yq.common.adsdk.ad.widget.ShadowView;

import java.util.Random;
import java.util.Vector;

public class ContentViewFactory {
	/**
	 * Created once and then shared by every caller of GetExtendScaleAnimation; scaleAm2 likewise
	 * for GetReduceScaleAnimation.
	 */
	public static ScaleAnimation scaleAm;
	public static ScaleAnimation scaleAm2;
	public static Random r = new Random();
	
	private static Vector<NinePatch> borders=new Vector<NinePatch>(5,2);
	
	
	/**
	 * transeFlag: -1 picks a transition at random, 0 is a vertical slide, 1 is a horizontal slide
	 * and 2 is a fade. Any other negative value swaps without animation, and values above 2 fall
	 * through to the vertical slide.
	 */
	public static void ChangeView(final AdView adView, final AdViewData view,
			int transeFlag) {
		if (transeFlag == -1) {
			// Example: nextInt returning -7 gives abs 7, and 7 % 3 = 1, a horizontal slide.
			transeFlag = Math.abs(r.nextInt()) % 3;
		}

		// GONE takes the banner out of layout entirely. Visibility is set only when it is not
		// already GONE.
		if ((view == null) || (view.item == null)) {
			ContentViewFactory.freeAdView(adView);
			if (adView.getVisibility() != View.GONE) {
				adView.setVisibility(View.GONE);
			}
			return;
		}

		adView.setVisibility(View.VISIBLE);
		View oldView = adView.getChildAt(0);
		// If the old child is still animating, it is left alone here, and the new child is
		// appended beside it.
		if (transeFlag < 0) {
			ContentViewFactory.freeAdView(adView);
		} else if ((oldView != null)
				&& ((oldView.getAnimation() == null) || (oldView
						.getAnimation().hasEnded()))) {

			final View child = oldView;

			Animation am = ContentViewFactory.GetTranseYOutAnimation();
			if (transeFlag == 1) {
				am = ContentViewFactory.GetTranseXOutAnimation();
			} else if (transeFlag == 2)
				am = ContentViewFactory.GetAlphaOutAnimation();

			child.setAnimation(am);
			am.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					// Removal is posted rather than done inside the callback, so the view tree is
					// not changed while the animation is being dispatched. freeAdView removes
					// child 0, which is still the old view because the new one was appended after
					// it.
					child.post(new Runnable() {

						@Override
						public void run() {
							ContentViewFactory.freeAdView(adView);
						}

					});
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {

				}
			});
			am.start();
		}

		// Built from adView's own AdItem rather than view.item. Appending it keeps both children
		// on screen during the transition.
		View child = ContentViewFactory.getView(adView);
		adView.addView(child);
		if (transeFlag >= 0) {
			// The in-animation matches the out-animation: slide down from above, slide in from the
			// right, or fade in.
			Animation am = ContentViewFactory.GetTranseYInAnimation();
			if (transeFlag == 1) {
				am = ContentViewFactory.GetTranseXInAnimation();
			} else if (transeFlag == 2)
				am = ContentViewFactory.GetAlphaInAnimation();

			child.setAnimation(am);
			am.start();
		}
	}

	public static AlphaAnimation GetAlphaInAnimation() {
		AlphaAnimation am = new AlphaAnimation(0, 1);
		am.setDuration(1000);
		return am;
	}

	public static AlphaAnimation GetAlphaOutAnimation() {
		AlphaAnimation am = new AlphaAnimation(1, 0);
		am.setDuration(1000);
		return am;
	}

	/**
	 * Grows from 100% to 110% about the centre over 150 ms. The same instance is returned on every
	 * call, so any change to it affects all users.
	 */
	public static ScaleAnimation GetExtendScaleAnimation() {
		if (scaleAm == null) {
			scaleAm = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			scaleAm.setDuration(150);
			scaleAm.setInterpolator(new AccelerateInterpolator());
		}
		return scaleAm;
	}

	/**
	 * Reverse of the extend animation, 110% back to 100%, also cached and shared.
	 */
	public static ScaleAnimation GetReduceScaleAnimation() {
		if (scaleAm2 == null) {
			scaleAm2 = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			scaleAm2.setDuration(150);
			scaleAm2.setInterpolator(new AccelerateInterpolator());
		}
		return scaleAm2;
	}

	/**
	 * A new instance on each call, scaling to 115% with the default interpolator.
	 */
	public static ScaleAnimation GetScaleAnimation() {
		ScaleAnimation am = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		am.setDuration(150);
		return am;
	}

	/**
	 * Starts one banner width to the right and slides to rest over 1.5 s. With width 320 it starts
	 * 320 px off to the right.
	 */
	public static TranslateAnimation GetTranseXInAnimation() {
		TranslateAnimation am = new TranslateAnimation(AdSize.width, 0, 0, 0);
		am.setDuration(1500);
		return am;
	}

	public static TranslateAnimation GetTranseXOutAnimation() {
		TranslateAnimation am = new TranslateAnimation(0, -AdSize.width, 0, 0);
		am.setDuration(1500);
		return am;
	}

	/**
	 * Starts one banner height above its slot. GetTranseYOutAnimation moves down by the same
	 * distance.
	 */
	public static TranslateAnimation GetTranseYInAnimation() {
		TranslateAnimation am = new TranslateAnimation(0, 0, -AdSize.heigh, 0);
		am.setDuration(1000);
		return am;
	}

	public static TranslateAnimation GetTranseYOutAnimation() {
		TranslateAnimation am = new TranslateAnimation(0, 0, 0, AdSize.heigh);
		am.setDuration(1000);
		return am;
	}

	/**
	 * Removes only the first child and does nothing when the AdView is empty.
	 */
	public static void freeAdView(AdView adView) {
		if (adView.getChildCount() > 0)
			adView.removeViewAt(0);
		return;
	}
	
	/**
	 * Resolves the "ad_frame" drawable by name in the app package at runtime. getIdentifier
	 * returns 0 when the name is not found, and setBackgroundResource(0) then leaves no
	 * background.
	 */
	private static View getKuang(Context context){
		LinearLayout kuang=new LinearLayout(context);
		kuang.setBackgroundResource(context.getResources().getIdentifier("ad_frame", "drawable",context.getPackageName()));
		return kuang;
	}

	/**
	 * The ContentView is tagged with the item and sends clicks to an AdAction. A style other than
	 * 0 or 1 yields a ContentView with no children, only the click handling.
	 */
	public static View getView(final AdView adView) {
		final Context context = adView.getContext();

		int mStyle = adView.getAdItem().getStyle();
		final AdItem item = adView.getAdItem();
		final ContentView contentView = new ContentView(context);
		contentView.setTag(item);
		final AdAction action = new AdAction(item);
		contentView.setOnClickListener(action);
		if (mStyle == 0) {// 文本

			LinearLayout btn = new LinearLayout(context);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			// The explicit height overrides MATCH_PARENT and adds BORDER for the frame, so heigh
			// 75 gives a height of 81.
			linearParams.height=AdSize.heigh+AdSize.BORDER;
			btn.setLayoutParams(linearParams);
			btn.setGravity(Gravity.CENTER_VERTICAL);
			btn.setMinimumHeight(AdSize.heigh);
			

			// Square icon, one banner height on each side.
			ImageView icon = new ImageView(context);
			LinearLayout.LayoutParams icon_param = new LinearLayout.LayoutParams(
					AdSize.heigh, AdSize.heigh);
			icon_param.leftMargin = 3;
			icon.setLayoutParams(icon_param);

			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.VERTICAL);

			TextView mainTitle = new HScrollTextView(context);
			mainTitle.setTextSize(20);
			mainTitle.setTextColor(adView.getTextColor());
			TextView subTitle = new HScrollTextView(context);
			
			subTitle.setTextSize(16);
			subTitle.setTextColor(adView.getTextColor());

			ll.addView(mainTitle);
			ll.addView(subTitle);

			LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll_param.leftMargin = 10;
			ll.setLayoutParams(ll_param);

			btn.addView(icon);
			btn.addView(ll);
			if(item.getGifFrame()!=null){
				icon.setImageBitmap(item.getGifFrame().image);
			}
			else{
				// Clearing the bitmap leaves the icon slot empty but still one height wide.
				icon.setImageBitmap(null);
			}

			mainTitle.setText(item.getMainTitle());
			subTitle.setText(item.getSubTitle());

			/*
			 * 初始化backGround
			 */
			RectShape r = new RectShape();
			ShapeDrawable sd = new ShapeDrawable(r);
			// top colour: light gray blended half and half with the background
			int nFromD=((Color.red(Color.LTGRAY)/2)+(Color.red(adView.getBgColor())/2))<< 16;
			nFromD |= 0xff000000;
			nFromD |= ((Color.green(Color.LTGRAY)/2)+(Color.green(adView.getBgColor())/2)) << 8;
			nFromD |= ((Color.blue(Color.LTGRAY)/2)+(Color.blue(adView.getBgColor())/2));

			// bottom colour: dark gray blended half and half with the background
			int nToD=((Color.red(Color.DKGRAY)/2)+(Color.red(adView.getBgColor())/2))<< 16;
			nToD |= 0xff000000;
			nToD |= ((Color.green(Color.DKGRAY)/2)+(Color.green(adView.getBgColor())/2)) << 8;
			nToD |= ((Color.blue(Color.DKGRAY)/2)+(Color.blue(adView.getBgColor())/2));

			// Vertical gradient over one banner height, clamped beyond it.
			Shader s = new LinearGradient(0, 0, 0, AdSize.heigh, nFromD, nToD,
					Shader.TileMode.CLAMP);
			sd.getPaint().setShader(s);
			btn.setBackgroundColor(adView.getBgColor());
			btn.setTag(item);
			contentView.addView(btn);

			// The hidden overlay shares btn's LayoutParams instance and the same click action, so
			// a click that lands on it reaches AdAction as well.
			LinearLayout shadow = new ShadowView(context);
			shadow.setLayoutParams(linearParams);
			shadow.setTag("shadow");
			shadow.setVisibility(View.GONE);
			shadow.setOnClickListener(action);
			contentView.addView(shadow);
			
			// Added last, so the frame is drawn above the content and the shadow, over the full
			// width and btn's height.
			View kuang=getKuang(context);
			kuang.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					AdSize.heigh+AdSize.BORDER));
			contentView.addView(kuang);
			
		} else if (mStyle == 1) {// gif
			LinearLayout btn = new LinearLayout(context);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			btn.setGravity(Gravity.CENTER_VERTICAL);
			linearParams.height=AdSize.heigh+AdSize.BORDER;
			btn.setLayoutParams(linearParams);
			// The 3 px top and bottom padding leaves the image heigh tall inside the bordered
			// height of heigh + BORDER.
			btn.setPadding(0, 3, 0, 3);
			btn.setOrientation(LinearLayout.VERTICAL);


			GImageView adImage = new GImageView(context);
			LinearLayout.LayoutParams image_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			adImage.setLayoutParams(image_param);
			adImage.setImageResource(item.getGifFrame());

			btn.addView(adImage);

			btn.setTag(item);
			contentView.addView(btn);
			LinearLayout shadow = new ShadowView(context);
			shadow.setLayoutParams(linearParams);
			shadow.setTag("shadow");
			shadow.setVisibility(View.GONE);
			shadow.setOnClickListener(action);
			contentView.addView(shadow);
			
			View kuang=getKuang(context);
			// With no image, the frame is added without explicit layout params.
			if (item.getGifFrame()==null
					||item.getGifFrame().image==null){
				contentView.addView(kuang);
			}
			else{
				// frame width follows the image's aspect ratio at ad height
				int w=item.getGifFrame().image.getWidth()*AdSize.heigh/item.getGifFrame().image.getHeight();
				FrameLayout.LayoutParams fp=new FrameLayout.LayoutParams(
						w,
						AdSize.heigh+AdSize.BORDER);
				// Centring at the top lines the frame up with the FIT_CENTER image, which is
				// scaled to the same height and centred.
				fp.gravity=Gravity.CENTER|Gravity.TOP;
				contentView.addView(kuang,fp);
			}
		}

		// Each time AdAction calls changeShadow, the ContentView's shadow state flips. When that
		// happens is decided inside AdAction.
		action.setFirstClickCallBack(new AdAction.FirstClickCallBack() {
			@Override
			public void changeShadow() {
				if (!contentView.isShadowed)
					contentView.setShadow(true);
				else
					contentView.setShadow(false);
			}

		});

		return contentView;
	}
}
