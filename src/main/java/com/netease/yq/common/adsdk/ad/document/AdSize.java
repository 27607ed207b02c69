/*
 * Static banner metrics, 320 by 50 until init. init stores the width, converts 50 dip to pixels
 * for heigh, sets scale to pixels per dip, and clears first.
 */
package com.netease.yq.common.adsdk.ad.document;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.tool.Tools;

public class AdSize {
	public static int width = 320;
	public static int heigh = 50;
	private static float scale = 1;
	private static boolean first=true;
	
	public static final int BORDER=6;//对齐的边框
	
	public static void init(int w){
		first=false;
		width=w;
		heigh=Tools.getPixelByDip(AdManager.getInstance().getContent(), 50);
		scale = ((float) heigh) / 50;
	}
	
	public static float getScale(){
		return scale;
	}
	public static boolean isFirst(){
		return first;
	}
}
