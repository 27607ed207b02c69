/*
 * Pairs an AdItem with an int time that starts at 0.
 */
package com.netease.yq.common.adsdk.ad.document;

public class AdViewData {
	public AdItem	item;
	public int time = 0;
}
