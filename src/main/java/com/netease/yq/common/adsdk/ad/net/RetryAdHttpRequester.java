/*
 * Sends one stored request for a RetryAd and reports the outcome through a RequestCompleteListener
 * rather than the usual response listener. StartRequest builds the request from the stored URL and
 * method and hands it to AsyncTaskUtil, either singly or on an executor as chosen at construction.
 * The redirect and failure-retry counters are only stored and counted down here. Callers read and
 * decrement them, and use updateUrl to point the same requester and its RetryAd at a new URL.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.db.RetryAd;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.util.AsyncTaskUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class RetryAdHttpRequester extends AbstractAdRequester {
	public interface RequestCompleteListener {
		public void onRequestFailure(RetryAd ad);
		public void onRequestSuccess(RetryAd ad, boolean isBeenMonitored);
	}
	
	private String mActUrl = null;
	private boolean mbGet = true;
	private byte[] mData = null;			//post产生的data
	private RetryAd ad;
	private RequestCompleteListener requestCompleteListener;
	private boolean executeSingly;
	
	private int redirectCount;
	private int failRetryCount = 1;		// remaining retries after a failure
	
	/**
	 * Leaves the URL, ad and completion listener null; the URL-taking constructors below set them.
	 */
	public RetryAdHttpRequester(boolean executeSingly) {
		this.executeSingly = executeSingly;
	}
	
	@Override
	public void StartRequest(IAdResponseListener listener)
	{
		this.listener = listener;
		HttpRequestData data = createData();
		if(data != null)
		{
    		try{
    			HttpRequestData[] request = new HttpRequestData[] { data} ;
    			
		    	if(executeSingly){
					AsyncTaskUtil.executeSingly(this, request);
				}
		    	else{
					AsyncTaskUtil.executeOnExecutor(this, request);
		    	}
				
    		}catch(Exception e) {
    			// Scheduling errors are printed and reported as a request failure.
    			e.printStackTrace();
    			onResponseInputStreamError();
    		}
		    
		}
	}
	
	@Override
	public HttpRequestData createData()
	{
		HttpRequestData data = new HttpRequestData();
		data.setUrl(this.mActUrl);
		data.setGet(this.mbGet);
		// The URL-taking constructors set mbGet to true, so mData is attached only if mbGet is
		// false.
		if(!this.mbGet)
		{
			data.setData(this.mData);
		}
		
		return data;
	}
    

	@Override
	public void onResponseInputStreamError() {
		if(requestCompleteListener != null)
		{
			requestCompleteListener.onRequestFailure(ad);
		}
	}
	
	@Override
	public void onResponseInputStreamSuccess(boolean isBeenMonitored)
	{
		if(requestCompleteListener != null)
		{
			requestCompleteListener.onRequestSuccess(ad, isBeenMonitored);
		}
	}

	@Override
	public AdResponse parseResponse(InputStream is) {
		// iResult is set to 0 only when the body is non-empty JSON whose result is 0. A read error
		// sets -2; a non-zero result or a parse failure only attaches an exception.
		AdResponse response = new AdResponse(0);
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int ch;

		try
		{
			while ((ch = is.read()) != -1)
			{
				bos.write(ch);
			}
		}catch (IOException e)
		{
			e.printStackTrace();
			response.iResult = -2;
			response.setException(e);
			
			// Only the read-error path notifies the response listener directly from this method.
			if(listener != null)
			{
				listener.OnAdRequestComplete(response) ;
			}			

			return response;
		}
		
		byte[] data = bos.toByteArray();
		String result = null ;
		try {
			result = new String(data, "utf-8");
			AppLog.d("FBHttpRequester result=" + result);
			if(!Tools.isEmpty(result) )
			{
				JSONObject jsonData = new JSONObject(result);
				// A missing "result" key, or a non-zero result with no "error" key, throws, and
				// that JSON exception is stored instead.
				int riskFlag = jsonData.getInt("result") ;
				if(riskFlag != 0)
				{// 错误消息
					response.setException(new RuntimeException(jsonData.getString("error"))) ;
				}
				else
					response.iResult = 0;
			}	
		} catch (Exception e) {
			
			response.setException(e) ;
		}		

		return response;
	}
	
	/**
	 * Main constructor: every request it sets up is a GET to url, reported to the given listener.
	 */
	public RetryAdHttpRequester(String url, RetryAd ad, boolean executeSingly, RequestCompleteListener listener)
	{
		this.ad = ad;
		this.requestCompleteListener = listener;
		
		this.mActUrl = url;
		this.mbGet = true;
		this.executeSingly = executeSingly;
	}
	
	public RetryAdHttpRequester(String url, RetryAd ad, boolean executeSingly, int redirectCount, RequestCompleteListener listener){
		this(url, ad, executeSingly, listener);
		this.redirectCount = redirectCount;
	}
	
	public RetryAdHttpRequester(String url, RetryAd ad, boolean executeSingly, int redirectCount, int failRetryCount, RequestCompleteListener listener) {
		this(url, ad, executeSingly, listener);
		this.redirectCount = redirectCount;
		this.failRetryCount = failRetryCount;
	}
	
	public int getRedirectCount() {
		return redirectCount;
	}
	
	public int decreaseRedirectCount() {
		return  --redirectCount;
	}
	
	/**
	 * True while at least one redirect remains; decreaseRedirectCount returns the value after
	 * decrementing.
	 */
	public boolean hasRedirectBalance() {
		return redirectCount > 0;
	}
	
	public int getFailRetryCount() {
		return failRetryCount;
	}
	
	/**
	 * Returns the value after decrementing. With the default of 1, one call returns 0, and
	 * hasFailRetryCount then reports false.
	 */
	public int decreaseFailRetryCount() {
		return --failRetryCount;
	}
	
	public boolean hasFailRetryCount() {
		return failRetryCount > 0;
	}

	/**
	 * Changes both the URL used by the next createData and the stored RetryAd's URL, so the two
	 * stay in step.
	 */
	public void updateUrl(String url) {
		this.mActUrl = url;
		if(ad != null)
		{
			ad.setUrl(url);
		}
	}
	
}
