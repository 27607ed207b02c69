/*
 * Full-screen ad view in which the ad image fills the frame and a translucent panel at the bottom
 * shows a row of ten dots and a caption. setAdItem binds the ad and makes a click close the
 * hosting Activity and run the ad's action. It also starts a background countdown that turns the
 * dots blue one by one and closes the Activity when done. The view's Context must be an Activity,
 * since both paths cast it.
 */
package com.netease.yq.common.adsdk.ad.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.document.AdAction;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.tool.Tools;

public class SpotAdView extends FrameLayout{

	public void setAdItem(AdItem ad){
		this.adItem = ad;
		actionListener = new AdAction(adItem);
		this.setClickable(true);
		this.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				((Activity)getContext()).finish();
				actionListener.doAction(SpotAdView.this);
			}
		});
		
		// Shows the first GifFrame's bitmap as a still image.
		imgView.setImageBitmap(ad.getGifFrame().image);

		// fill the progress dots one by one, then close the activity
		new Thread(new Runnable() {
			
			public void run() {
				index=0;
				// Each step posts a UI update and then sleeps time/img.length ms; with the
				// defaults that is 5000/10 = 500 ms per dot, about 5 s in all.
				for(int i=0;i<img.length;i++)
				{
					index=i;
					post(new Runnable() {
						
						public void run() {
							// Reads the shared index when the task runs on the UI thread and
							// colors every dot up to it, so a late task still fills all the
							// earlier dots.
							for(int a=0;a<=index;a++)
							{
								ShapeDrawable sd=(ShapeDrawable) img[a].getBackground();
								sd.getPaint().setColor(Color.BLUE);
								img[a].invalidate();
							}
							
						}
					});
					try {
						Thread.sleep(time/img.length);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				// Posted after the last sleep, so the Activity closes once the full countdown has
				// elapsed.
				post(new Runnable() {
					
					public void run() {
						((Activity)getContext()).finish();
					}
				});
			}
		}).start();
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public AdAction actionListener = null;
	public ImageView imgView = null;
	public TextView textView = null;
	public ImageView[] img=new ImageView[10];
	public AdItem adItem = null;
	/**
	 * Countdown length in milliseconds, read when setAdItem starts the thread.
	 */
	public int time=5000;
	public SpotAdView(Context context) {
		super(context);
		this.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
		this.setBackgroundColor(Color.BLUE);
		
		this.imgView = new ImageView(context);
		imgView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
		this.addView(imgView);
		
		LinearLayout lay=new LinearLayout(context);
		lay.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.setGravity(Gravity.BOTTOM);
		// cc is 8 dp in pixels; the outer layout pads 3cc at the sides, cc at the top and 4cc at
		// the bottom, and gravity BOTTOM pushes the panel down.
		int cc=Tools.getPixelByDip(AdManager.getInstance().getContent(), 8);
		lay.setPadding(cc*3, cc, cc*3, cc*4);
		
		LinearLayout lay1=new LinearLayout(context);
		lay1.setOrientation(LinearLayout.VERTICAL);
		lay1.setLayoutParams(new FrameLayout.LayoutParams(-1,-2));
		lay1.setPadding(cc, cc, cc, cc);
		lay1.setBackgroundColor(Color.DKGRAY);
		// Half-transparent dark gray behind the dots and the caption.
		lay1.getBackground().setAlpha(128);
		{
		LinearLayout lay2=new LinearLayout(context);
		lay2.setLayoutParams(new FrameLayout.LayoutParams(-1,-2));
		lay2.setGravity(Gravity.CENTER);
		// Dots are 20 dp circles with a 2 px left margin, white until the countdown colors them.
		int dot=Tools.getPixelByDip(context, 20);
		for(int a=0;a<img.length;a++){
		img[a]=new ImageView(context);
		LinearLayout.LayoutParams taxisComparatorp=new LinearLayout.LayoutParams(dot, dot);
		img[a].setLayoutParams(taxisComparatorp);
		taxisComparatorp.setMargins(2, 0, 0, 0);
		OvalShape oval=new OvalShape();
		ShapeDrawable drawable = new ShapeDrawable(oval);
		drawable.getPaint().setColor(Color.WHITE);
		img[a].setBackgroundDrawable(drawable);
		lay2.addView(img[a]);
		}
		lay1.addView(lay2);
		}
		textView=new TextView(context);
		textView.setLayoutParams(new FrameLayout.LayoutParams(-1,-2));
		textView.setText("广告更精彩...");
		textView.setGravity(Gravity.CENTER);
		lay1.addView(textView);
		lay.addView(lay1);
		this.addView(lay);
	}
	/**
	 * Last dot index the countdown has reached; the background thread writes it and the posted UI
	 * tasks read it.
	 */
	public int index=0;
}
