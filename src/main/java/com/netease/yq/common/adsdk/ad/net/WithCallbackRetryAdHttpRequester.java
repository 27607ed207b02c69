/*
 * Describes a plain GET request to a fixed URL, together with counters that callers decrement to
 * limit retries and redirects. No response body is parsed, so parseResponse returns null. The four
 * constructors differ only in whether they take a redirect budget and an OnResponseCallback.
 * redirectCount defaults to 0, so hasRedirectBalance is false unless a budget is passed.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;

import java.io.InputStream;

/**
 * 带请求重试的Http，回调请求
 */
public class WithCallbackRetryAdHttpRequester extends AbstractAdRequester {

	private String mActUrl = null;
	private int retryCount = 0;
	private int redirectCount = 0;

	public WithCallbackRetryAdHttpRequester(String actUrl, int retryTime) {
		mActUrl = actUrl;
		retryCount = retryTime;
	}

	@Override
	public HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();
		data.setUrl(mActUrl);
		data.setGet(true);
		return data;
	}

	public WithCallbackRetryAdHttpRequester(String actUrl, int retryTime,
			int reTime) {
		mActUrl = actUrl;
		retryCount = retryTime;
		redirectCount = reTime;
	}

	public WithCallbackRetryAdHttpRequester(String actUrl, int retryTime,
			AbstractAdRequester.OnResponseCallback onResponseCallback) {
		mActUrl = actUrl;
		retryCount = retryTime;
		this.onResponseCallback = onResponseCallback;
	}

	public WithCallbackRetryAdHttpRequester(String actUrl, int retryTime,
			int reTime, AbstractAdRequester.OnResponseCallback onResponseCallback) {
		mActUrl = actUrl;
		retryCount = retryTime;
		redirectCount = reTime;
		this.onResponseCallback = onResponseCallback;
	}

	/**
	 * Decrements first and then returns the new value; a budget of 2 returns 1 and then 0, after
	 * which hasRedirectBalance reports false.
	 */
	public int decreaseRedirectCount() {
		redirectCount--;
		return redirectCount;
	}

	/**
	 * Works like decreaseRedirectCount: a retry budget of 3 returns 2, 1, 0 on successive calls.
	 */
	public int decreaseRetryCount() {
		retryCount--;
		return retryCount;
	}

	public boolean hasRedirectBalance() {
		return redirectCount > 0;
	}

	/**
	 * Zero or any negative value counts as exhausted, so a negative retryTime allows no retries.
	 */
	public boolean hasRetryBalance() {
		return retryCount > 0;
	}

	@Override
	public AdResponse parseResponse(InputStream is) {
		return null;
	}
}
