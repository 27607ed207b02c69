/*
 * Carries the result of an ad request. It holds the array of AdItem objects, a next-request time,
 * a rolls count and a hash string. All of these start empty or zero until the setters fill them
 * in. getCount treats a null array as zero items.
 */
package com.netease.yq.common.adsdk.ad.reponse;

import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.tool.Tools;

/**
 * getAd response include ad items array
 * 
 * 
 */
public class GetAdItemResponse extends AdResponse {

	public int nextTime = 0;
	public AdItem[] items = null;
	private int rolls_cnt = 0;
	private String adHash = "";

	public GetAdItemResponse() {
		super(EGetAdResponse);
	}

	public int getCount() {
		return null == items ? 0 : items.length;
	}

	public String getAdHash() {
		return adHash;
	}

	public AdItem[] getAdItem() {
		return items;
	}

	public int getNextTime() {
		return nextTime;
	}

	public int getRollsCnt() {
		return rolls_cnt;
	}

	public void setAdHash(String hash) {
		// Stores the value returned by Tools.getMD5 for the given string, not the string itself.
		// Until this is called, getAdHash returns the empty string.
		adHash = Tools.getMD5(hash);
	}

	public void setAdItems(AdItem[] items) {
		this.items = items;
	}

	public void setNextTime(int time) {
		this.nextTime = time;
	}

	public void setRollsCnt(int rolls_cnt) {
		this.rolls_cnt = rolls_cnt;
	}
}
