/*
 * Full-screen picture area for an ad. A white vertical layout stacks a placeholder with a
 * background, the ad image, and an optional bottom banner. showAd shows a bitmap and can fade it
 * in: the view posts itself as a Runnable every 10 ms, each run raises the alpha by 5 and
 * invalidates, and onDraw applies the new alpha. showAdGif passes GIF frames to GImageView
 * instead. destroy releases the image and recycles the last bitmap shown.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.pic.tool.GifFrame;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.util.AdUtil;

public class AdFullPicView extends LinearLayout implements Runnable{
	private LinearLayout waitView = null;
	private GImageView image = null;
	private ImageView bottom_img = null;

	private boolean animation = false;
	/**
	 * The last bitmap passed to showAd. destroy recycles it.
	 */
	private Bitmap curBitmap = null;
	/**
	 * Fade-in alpha on a 0 to 255 scale. It starts at 5 and run raises it.
	 */
	private int alpha = 5;
	
	/**
	 * Banner height in pixels. It is static, so each init overwrites it for every instance.
	 */
	public static int BT_HEIGHT = 306;
	private static float BT_RATION = 0.17f;
	public Handler hd = new Handler();

	public AdFullPicView(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		// 17% of the screen height, so 1920 px gives 326. Results below 100, which means screens
		// shorter than 589 px, are raised to 108.
		BT_HEIGHT = (int) (BT_RATION * AdManager.getInstance().height_screen);
		if(BT_HEIGHT<100){
			BT_HEIGHT = 108;
		}
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		image = new GImageView(getContext());
		image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		image.setVisibility(View.GONE);
		bottom_img = new ImageView(getContext());
		bottom_img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, BT_HEIGHT));
		bottom_img.setVisibility(View.GONE);
		
		waitView = new LinearLayout(getContext());
		waitView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		waitView.setOrientation(HORIZONTAL);
		waitView.setGravity(Gravity.CENTER);
		waitView.setVisibility(View.GONE);

		// The order of addView sets the vertical order: placeholder, image, banner.
		addView(waitView);
		addView(image);
		addView(bottom_img);
	}
	
	public void destroy(){
		if(image != null){
			image.destroyImg();
		}
		if(curBitmap!=null && !curBitmap.isRecycled()){
			curBitmap.recycle();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(animation==true){
			// setImageAlpha exists from API 16 on; older versions fall back to
			// ImageView.setAlpha(int).
			if(AdUtil.API_LEVEL>=16){
				image.setImageAlpha(alpha);
			}else{
				image.setAlpha(alpha);
			}
		}
	}

	@Override
	public void run() {
		// Starting at 5 in steps of 5, the alpha passes 255 on the 51st run (5 + 5 × 51 = 260),
		// about half a second at 10 ms per run. It is then clamped to 255 and no further run is
		// posted.
		alpha = alpha + 5;
		if(alpha > 255){
			hd.removeCallbacks(this);
			alpha = 255;
		}else{
			hd.postDelayed(this, 10);
		}
		// postInvalidate triggers onDraw, which applies the new alpha to the image.
		this.postInvalidate();
	}
	public void setBackResID(int resID){
		if(waitView!=null && resID!=0){
			// The placeholder background replaces the banner, so the banner is hidden.
			bottom_img.setVisibility(View.GONE);
			waitView.setBackgroundResource(resID);
			waitView.setVisibility(View.VISIBLE);
		}
	}
	public void setBottomResID(int resID){
		if(bottom_img!=null && resID!=0){
			// The image gets the screen height minus the banner, so the two together span the
			// screen.
			int height = AdManager.getInstance().height_screen - BT_HEIGHT;
			image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
			image.setVisibility(View.VISIBLE);
			bottom_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			bottom_img.setImageResource(resID);
			bottom_img.setVisibility(View.VISIBLE);
		}
	}
	@SuppressLint("NewApi")
	public void showAd(Bitmap bitmap , boolean needAnimation){
		if(bitmap == null){
			AppLog.w("AdFullPicView showAd bitmap is null!");
			return ;
		}
		animation = needAnimation;
		image.setImageBitmap(bitmap);
		if(animation == true){
			if(AdUtil.API_LEVEL>=16){
				image.setImageAlpha(alpha);
			}else{
				image.setAlpha(alpha);
			}
			// Starts the fade. run keeps reposting itself until the alpha passes 255.
			hd.postDelayed(this, 10);
		}
		waitView.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
		curBitmap = bitmap;
	}
	
	public void showAdGif(GifFrame fm,int width,int height){
		image.setDestWH(width, height);
		image.setImageResource(fm);
		image.setVisibility(View.VISIBLE);
		waitView.setVisibility(View.GONE);
		image.invalidate();
	}

	public AdFullPicView getView() {
		return this;
	}
}
