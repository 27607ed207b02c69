/*
 * Builds an ad-fetch HTTP request from caller-supplied parameters plus global AdConfig and
 * AdHttpConfig values, then turns the server's JSON reply into a GetAdItemResponse holding AdItem
 * objects. createData picks GET or POST from AdConfig.isHttpGet(). GET packs everything into the
 * query string, while POST sends the same fields as a UTF-8 form body plus a device-info JSON
 * blob. The endpoint depends on whether location or category lists several values and on
 * isPrefetch, so callers must set isPrefetch before createData. parseResponse reads the body,
 * accepts either one JSON object or an array of them, and passes each through convertAdItem, which
 * fills the shared item list and the response.
 */
package com.netease.yq.common.adsdk.ad.net;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.ad.document.AdHttpConfig;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.GetAdItemResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.tool.util;
import com.netease.yq.common.adsdk.ad.util.AdUtil;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.tools.AndroidHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAdItemRequester extends AbstractAdRequester {
	private final String TAG = "GetAdItemRequester" ;
	/**
	 * Copy of the caller's request parameters. The keys "category", "location", "duration",
	 * "extJson" and "related_uri" get special handling when the request is built; any other pair
	 * with a non-empty key and value is forwarded as an encoded name=value pair.
	 */
	public HashMap<String, String> params = new HashMap<String, String>() ;
	public static final String NOADS = "noads" ;
	public boolean isPrefetch = false ;			//是否是批量预取广告
	/**
	 * Created with the no-argument Handler constructor, so the requester must be constructed on a
	 * thread that has a Looper, and the handler posts to that thread.
	 */
	public Handler handler = new Handler() ;
	
	public GetAdItemRequester(HashMap<String, String> props)
	{		
		setParams(props) ;
	}
	
	/**
	 * Replaces all current parameters with a copy of props; a null props leaves the existing
	 * parameters untouched rather than clearing them.
	 */
	public void setParams(HashMap<String, String> props)
	{
		if (null!=props)
		{
			params.clear();
			params.putAll(props) ;
		}
	}
	
	/**
	 * Appends parsed items to listA and sets the rolls and next time on response, then returns "",
	 * NOADS or the server's error text. Items that AdUtil.fromJSON maps to null are skipped. Throws when "result" is
	 * absent.
	 */
	private String convertAdItem(JSONObject data, Collection<AdItem> listA,
			GetAdItemResponse response) throws Exception {
		if (data == null)
			return "";

		String retVal = data.getString("result");
		// next_req is read before the result code is checked, so the next-request delay is
		// recorded even for an error reply.
		if (data.has("next_req")) {
			response.setNextTime(data.getInt("next_req"));
		}

		if ("0".equals(retVal)) {
			// rolls is recorded only on success; optInt yields 0 if the value is not a number.
			if(data.has("rolls"))
			{
				int rollsCnt = data.optInt("rolls") ;
				response.setRollsCnt(rollsCnt);
			}
			
			if(data.has("ads"))
			{
				JSONArray ads = data.getJSONArray("ads");
				
				if (ads != null) {
					// Each array element must be a JSON object or getJSONObject throws, which
					// aborts the whole parse in parseResponse with iResult -3.
					for (int i = 0; i < ads.length(); ++i) {
						JSONObject ad = ads.getJSONObject(i);
						AdItem a = AdUtil.fromJSON(ad);
						if (a != null)
							listA.add(a);
					}
				}
				
			}else{
				
				// A successful reply with no "ads" key returns the NOADS marker, which
				// parseResponse turns into failure code 3; an "ads" key holding an empty array
				// instead succeeds with zero items.
				return NOADS;
			}
		} else {
			// 错误消息
			if (data.has("error")) {
				// A failing result with no "error" key falls through to the final return of "", so
				// parseResponse treats it as success with whatever items were collected.
				return data.getString("error");
			}
		}
		return "";
	}

	@Override
	public HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();

		// GET and POST use different URL builders; only POST carries a body, built by
		// createSendData, which is null if building it threw.
		if (AdConfig.isHttpGet()) {
			data.setGet(true);
			data.setUrl(createURLForHttpGet());
		} else {
			data.setData(createSendData());
			data.setGet(false);
			data.setUrl(createURLForHttpPost());
		}
		
		// The request is sent without a cookie.
		data.setCookie(null);

		return data;
	}
	
	/**
	 * Builds a semicolon-separated cookie string in this order: the URL-encoded province and city
	 * when known; wifi=1 only when the network type is exactly "wifi", otherwise 0; the SDK API
	 * version; the operator name, unencoded; then every request parameter except category and
	 * location whose key and value are both non-empty.
	 */
	private String createCookie()
	{
		StringBuffer strBuf4Cookie = new StringBuffer();
		
		if(!Tools.isEmpty(AdConfig.curProvince))
		{
			try {
				String province = URLEncoder.encode(AdConfig.curProvince, "utf-8");
				strBuf4Cookie.append("province=");
				strBuf4Cookie.append(province);
				strBuf4Cookie.append(";");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		if(!Tools.isEmpty(AdConfig.curCity))
		{
			try {
				String city = URLEncoder.encode(AdConfig.curCity, "utf-8");
				strBuf4Cookie.append("city=");
				strBuf4Cookie.append(city);
				strBuf4Cookie.append(";");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		String netWorkType = DeviceInfo.getNetWorkType();
		strBuf4Cookie.append("wifi=");
		strBuf4Cookie.append("wifi".equals(netWorkType) ? 1 : 0);
		strBuf4Cookie.append(";");
		
		strBuf4Cookie.append("sdk=");
		strBuf4Cookie.append(AdConfig.api_ver);
		strBuf4Cookie.append(";");
		
		String operatorName = DeviceInfo.getOperatorName();
		if(!Tools.isEmpty(operatorName))
		{
			strBuf4Cookie.append("operator=");
			strBuf4Cookie.append(operatorName);
			strBuf4Cookie.append(";");
		}
		
		for(String key : params.keySet())
		{
			if("category".equals(key) || "location".equals(key))
				continue;
			
			String value = params.get(key);
			if(Tools.isEmpty(key) || Tools.isEmpty(value))
				continue;
			
			String encodedKey, encodedValue;
			try {
				encodedKey = URLEncoder.encode(key, "utf-8");
				encodedValue = URLEncoder.encode(value, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				continue;
			}
			strBuf4Cookie.append(encodedKey + "=");
			strBuf4Cookie.append(encodedValue);
			strBuf4Cookie.append(";");
		}
		
		// drop the trailing ';'
		strBuf4Cookie.setLength(strBuf4Cookie.length() - 1);
		// The wifi and sdk entries are always written, so the buffer is never empty when the last
		// ';' is cut; for example, "wifi=0;sdk=V;" becomes "wifi=0;sdk=V".
		return strBuf4Cookie.toString();
	}
	
	/**
	 * Picks the POST endpoint index for util.getURL, where a comma in location or category marks a
	 * multi-slot request. With location "a,b", isPrefetch true gives getURL(5) and false gives
	 * getURL(1); with location "a" and category "c", the result is getURL(4) or getURL(0).
	 */
	private String createURLForHttpPost() {
		boolean useMulti = false;

		String curLocation = this.params.get("location");
		String curCat = this.params.get("category");

		if (!TextUtils.isEmpty(curLocation) && curLocation.contains(",")) {
			useMulti = true;
		} 

		if (!useMulti) {
			if (!TextUtils.isEmpty(curCat) && curCat.contains(",")) {
				useMulti = true;
			}
		}

		if(useMulti)
		{
			if (isPrefetch)
				return util.getURL(5);
			else
				return util.getURL(1);
		}else{
			if (isPrefetch)
				return util.getURL(4);
			else
				return util.getURL(0);
		}
	}

	/**
	 * Uses the same multi-slot test as the POST variant, but a multi-slot GET always uses
	 * getURL(1) whatever isPrefetch is. It then appends the whole query string after "?".
	 */
	private String createURLForHttpGet() {
    	boolean useMulti = false;
	
		String curLocation = params.get("location");
		String curCat = params.get("category");
		
		if (!TextUtils.isEmpty(curLocation) && curLocation.contains(","))
		{
			useMulti = true;
		}
		
		if (!useMulti)
		{
			if (!TextUtils.isEmpty(curCat) && curCat.contains(","))
			{
				useMulti = true;
			}
		}

		StringBuffer strBuf4Url =  null ;
		if(useMulti)
		{
			strBuf4Url =  new StringBuffer(util.getURL(1)) ;
			
		}else{
			
			if (isPrefetch)
				strBuf4Url =  new StringBuffer(util.getURL(4)) ;
			else
				strBuf4Url =  new StringBuffer(util.getURL(0)) ;
		}
		

        try 
        {
	    	strBuf4Url.append("?") ;

	    	// Global extra parameters come first, each followed by "&" so the fixed "app=" block
	    	// joins cleanly. The map returned by AdHttpConfig.getParams() is cleared after being
	    	// appended.
	    	HashMap<String, String> httpParams = AdHttpConfig.getParams();
	        if(httpParams != null && httpParams.size() > 0) 
	        {
	            Set<Map.Entry<String, String>> paramset = httpParams.entrySet();
	            String key2, value2;
	            for(Map.Entry<String, String> entry : paramset) 
	            {
	            	key2 = entry.getKey();
	            	value2 = entry.getValue();
	            	strBuf4Url.append(
	        			util.encode(key2)
	        			+ "="
	        			+ util.encode(value2)
	        			+ "&"
	    			);
	            }
	            httpParams.clear();
	        }

        	// category and location are always written here, whether or not params holds them,
        	// which is why the loop below skips those keys.
        	strBuf4Url.append(
    			"app="
    			+ util.encode(AdConfig.getAppID())
    			+ "&platform="
    			+ util.encode(AdConfig.platform)
    			+ "&category=" 
    			+ util.encode(this.params.get("category"))
    			+ "&location=" 
    			+ util.encode(this.params.get("location"))
    			+ "&apiVersion=" + util.encode("1.1.2")
    			+ "&version=" + util.encode(AndroidHelper.getAppVersion())
        	) ;
        	
        	// Prefetch requests add a duration, which defaults to "3" when params has none.
        	if(isPrefetch)
        	{
        		strBuf4Url.append(
	    			"&duration=" 
	    			+ util.encode(params.containsKey("duration")? params.get("duration") : "3")
    			) ;
        	}
        	
        	if(params.containsKey("extJson"))
        	{
        		strBuf4Url.append(
	    			"&extJson=" 
	    			+ util.encode(params.get("extJson"))
    			) ;
        	}
        	
        	// add sdk params
		    if(this.params.size() > 2) 
		    {
		    	// This loop runs only when params has more than two entries. It skips keys already
		    	// written explicitly (category, location, duration, extJson) and, under
		    	// util.B_NEWAD, related_uri, which is appended after the uid.
		    	String key, value;
		    	Set<Map.Entry<String, String>> paramset = this.params.entrySet();
		    	for(Map.Entry<String, String> param : paramset) 
		    	{
		    		key = param.getKey();
		    		value = param.getValue();
		    		
		    		if(Tools.isEmpty(key) || Tools.isEmpty(value))
		    			continue;
		    		
		    		if(key.equals("category") || key.equals("location") || key.equals("duration")
		    				|| key.equals("extJson") || (util.B_NEWAD && key.equals("related_uri")))
		    		{
		    			continue;
		    		}
		    			
		    		AppLog.i("params new:" + key + "=[" + value + "]");
		        	strBuf4Url.append("&")
				    	.append(util.encode(key))
				    	.append("=")
    					.append(util.encode(value));
		    	}
		    }
		    
		    // Under util.B_NEWAD, timestamp and uid are appended. uid stays empty when
		    // YQAdSdk.sConfig is null; otherwise the SDK config's device id is set on AdManager
		    // before AdConfig.getUidStr() is read.
		    if(util.B_NEWAD)
		    {
	        	strBuf4Url.append("&timestamp=") ;
	        	strBuf4Url.append(util.encode(util.timeStamp())) ;
	        	strBuf4Url.append("&uid=") ;
	        	
	        	String uidStr = "";
	        	IYQAdSdkConfig sdkConfig = YQAdSdk.sConfig;
	        	if(sdkConfig != null)
				{
	        		AdManager.getInstance().setDeviceId(sdkConfig.getDeviceId());
	        		uidStr = AdConfig.getUidStr();
				}
	        	strBuf4Url.append(util.encode(uidStr)) ;
	        	
	        	String refererURI = params.get("related_uri") ;
	        	// related_uri is checked only for null, so an empty value still appends the
	        	// "&related_uri=" key.
	        	if(refererURI!=null)
	        	{
		        	strBuf4Url.append("&related_uri=") ;
		        	strBuf4Url.append(util.encode(refererURI)) ;
	        	}
		    }
        }catch(Exception e) {
        	// On any exception the partly built URL is still returned, so a failed step cuts the
        	// query short rather than stopping the request.
        	AppLog.e("GetAdItemRequester createURL error.", e);
        }
	            
        return strBuf4Url.toString();
	}
	
	/**
	 * Builds the POST form body with the same fields as the GET query, with two differences.
	 * duration and extJson are not special-cased, so they pass through the generic parameter loop.
	 * A URL-encoded JSON of MMATracking.getSimpleTrackingInfo() is also added as deviceinfomap.
	 */
	private byte[] createSendData()
	{
        StringBuffer strBuf4PostForm = new StringBuffer();

        try 
        {
        	HashMap<String, String> httpParams = AdHttpConfig.getParams();
	        if(httpParams != null && httpParams.size() > 0) 
	        {
	            Set<Map.Entry<String, String>> paramset = httpParams.entrySet();
	            String key2, value2;
	            for(Map.Entry<String, String> entry : paramset) 
	            {
	            	key2 = entry.getKey();
	            	value2 = entry.getValue();
	            	strBuf4PostForm.append(
	        			util.encode(key2)
	        			+ "="
	        			+ util.encode(value2)
	        			+ "&"
	    			);
	            }
	            httpParams.clear();
	        }
        	
        	strBuf4PostForm.append(
    			"app="
    			+ util.encode(AdConfig.getAppID())
    			+ "&platform="
    			+ util.encode(AdConfig.platform)
    			+ "&category=" 
    			+ util.encode(this.params.get("category"))
    			+ "&location=" 
    			+ util.encode(this.params.get("location"))
    			+ "&apiVersion=" + util.encode("1.1.2")
    			+ "&version=" + util.encode(AndroidHelper.getAppVersion())
        	) ;
        	
            // add sdk params
		    if(this.params.size() > 2) 
		    {
		    	String key, value;
		    	Set<Map.Entry<String, String>> paramset = this.params.entrySet();
		    	for(Map.Entry<String, String> param : paramset) 
		    	{
		    		key = param.getKey();
		    		value = param.getValue();
		    		
		    		if(Tools.isEmpty(key) || Tools.isEmpty(value))
		    			continue;
		    		
		    		if(key.equals("category") || key.equals("location")
		    				|| (util.B_NEWAD && key.equals("related_uri")))
		    		{
		    			continue;
		    		}
		    			
		    		AppLog.i("params new:" + key + "=[" + value + "]");
		    		strBuf4PostForm.append("&")
				    	.append(util.encode(key))
				    	.append("=")
    					.append(util.encode(value));
		    	}
		    }
		    
		    String device_info = null;
        	try
        	{
				// A failure while building the tracking JSON is only printed; device_info stays
				// null and the deviceinfomap field is left out.
				Map<String, String> device_infomap = MMATracking.getSimpleTrackingInfo();
				JSONObject infos = new JSONObject(device_infomap);
				device_info = infos.toString() ;
        	}catch(Exception e){
						
				e.printStackTrace() ;
			}
        	
        	if(!TextUtils.isEmpty(device_info))
        	{
	        	strBuf4PostForm.append("&deviceinfomap=") ;
	        	strBuf4PostForm.append(util.encode(device_info)) ;
        	}
		    
		    if(util.B_NEWAD)
		    {
	        	strBuf4PostForm.append("&timestamp=") ;
	        	strBuf4PostForm.append(util.encode(util.timeStamp())) ;
	        	strBuf4PostForm.append("&uid=") ;
	        	
	        	String uidStr = "";
	        	IYQAdSdkConfig sdkConfig = YQAdSdk.sConfig;
	        	if(sdkConfig != null)
				{
	        		AdManager.getInstance().setDeviceId(sdkConfig.getDeviceId());
	        		uidStr = AdConfig.getUidStr();
				}
	        	strBuf4PostForm.append(util.encode(uidStr)) ;
	        	
	        	String refererURI = params.get("related_uri") ;
	        	if(refererURI!=null)
	        	{
		        	strBuf4PostForm.append("&related_uri=") ;
		        	strBuf4PostForm.append(util.encode(refererURI)) ;
	        	}
		    }
		    
		    // The form is encoded as UTF-8 bytes; any exception above makes this method return
		    // null instead.
		    return strBuf4PostForm.toString().getBytes("utf-8");
        }catch(Exception e) {
        	AppLog.e("GetAdItemRequester createURL error.", e);
        	return null;
        }
	}

	@Override
	public AdResponse parseResponse(InputStream is) {
		
		// Result codes set here: 0 for success with items, 3 for a server-reported failure or an
		// empty 200 body, -2 for a read error, -3 for a parse error.
		GetAdItemResponse adRes = new GetAdItemResponse() ;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int ch;
		try
		{
			// Reads the body one byte at a time into memory; an IOException stops with iResult -2
			// and the exception attached.
			while ((ch = is.read()) != -1)
			{
				bos.write(ch);
			}
		}catch (IOException e) {
			e.printStackTrace();
			adRes.iResult = -2;
			adRes.setException(e);
			
			return adRes;
		}
		
		try
		{
			byte[] data = bos.toByteArray();
			// Decoded with the platform default charset.
			String result4Check = new String(data);
			// An empty body with HTTP 200 means no ads: failure code 3 with a 600 next-request
			// delay and no exception attached.
			if(Tools.isEmpty(result4Check)  && httpEngine.httpCode == 200)
			{
				adRes.iResult = 3 ;
				adRes.setNextTime(600) ;
				
				return adRes;
			}
			
			Vector<AdItem> aAdItems = new Vector<AdItem>(5);
			String inforStr = "";
			// The raw body text is stored as the ad hash before parsing, so it is set even when
			// parsing later fails.
			adRes.setAdHash(result4Check);
			if (isJsonArray(result4Check)) {
				JSONArray ds = new JSONArray(result4Check);
				// For an array, items from every element are collected, and rolls or next_req from
				// later elements overwrite earlier ones, but only the first element's message
				// decides the outcome. For example, [{result "0", ads [...]}, {result "1", error
				// "x"}] succeeds with the items of both elements.
				for(int j = 0; j < ds.length(); ++j) {
					JSONObject data1 = ds.getJSONObject(j);
					String msgStr = convertAdItem(data1, aAdItems, adRes);
					if (j == 0) {	// 如果第一条出错，其它无所谓。则只是第一条的错误
						inforStr = msgStr;
					}
				}
			} else {
				JSONObject jsonData = new JSONObject(result4Check);
				inforStr = convertAdItem(jsonData, aAdItems, adRes);
			}

			// Any non-empty message, such as NOADS or server error text, discards the collected
			// items and reports iResult 3 with that text in a RuntimeException.
			if (TextUtils.isEmpty(inforStr)) {
				AdItem[] tempAdItems = new AdItem[aAdItems.size()];
				aAdItems.copyInto(tempAdItems);
				adRes.iResult = 0;
				adRes.setAdItems(tempAdItems);
			} else {
				adRes.setException(new RuntimeException(inforStr)) ;
				adRes.iResult = 3 ;
				
			}
		}catch (Exception e) {
			e.printStackTrace();
			
			adRes.setException(e);
			// Malformed JSON, a missing "result" key or a non-object array element ends up here as
			// -3.
			adRes.iResult = -3 ;
			
		}
		
		return adRes;
	}

	/**
	 * Treats the text as a JSON array when its last non-whitespace character is "]". For example,
	 * "[{...}]\n" counts as an array and "{...}" does not; the first character is not examined.
	 */
	private boolean isJsonArray(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		String trimmed = str.trim();
		String last = trimmed.substring(trimmed.length() - 1);
		return "]".equals(last);
	}

	
}
