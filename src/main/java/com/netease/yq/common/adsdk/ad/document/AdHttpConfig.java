/*
 * Holds process-wide HTTP settings for ad requests: the server URL, extra headers, extra query
 * parameters, a Wi-Fi-only flag and an optional OkHttp client. The setters and getters for the
 * URL, headers and parameters lock on sem. The header and parameter getters return fresh copies,
 * so callers can change the result without touching the shared maps. Setting headers also sets
 * bSetHeader.
 */
package com.netease.yq.common.adsdk.ad.document;

import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class AdHttpConfig {
	public static OkHttpClient gProxyHttpClient = null;
	public static String ServerURL = null;
	public static HashMap<String, String> httpHeaders = null;
	public static HashMap<String, String> httpGetParams = null;
	public static boolean gbOnlyWifi;
	public static boolean bSetHeader = false;
	public static boolean enableHeaderWhiteList = false;


	public static Object sem = new Object();

	public static HashMap<String,String> getParams() {
		synchronized (sem){
			if(httpGetParams != null){
				HashMap<String,String> param = new HashMap<String,String>();
				param.putAll(httpGetParams);
				return param;
			}else
				return null;
		}
	}

	public static HashMap<String,String> getHeaders() {
		synchronized (sem){
			if(httpHeaders != null){
				HashMap<String,String> param = new HashMap<String,String>();
				param.putAll(httpHeaders);
				return param;
			}else
				return null;
		}
	}

	/**
	 * Copies only entries whose key and value are both non-empty according to Tools.isEmpty, and
	 * drops the rest without notice.
	 */
	private static void checkEmptyAdd(HashMap<String,String> param,HashMap<String,String> dst){
		for (Map.Entry<String, String> entry : param.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if(!Tools.isEmpty(key) && !Tools.isEmpty(value))
				dst.put(key, value);
		}
	}

	public static void setHttpGetParam(HashMap<String, String> param){
		synchronized(sem){
			if(httpGetParams == null){
				httpGetParams = new HashMap<String, String>();
			}
			// Replaces the old set rather than merging into it, so earlier parameters vanish even
			// when the new map adds nothing.
			httpGetParams.clear();
			checkEmptyAdd(param, httpGetParams);
		}
	}

	public static void setHttpHeaders(HashMap<String, String> headers) {
		synchronized (sem){
			if(httpHeaders == null){
				httpHeaders = new HashMap<>();
			}
			httpHeaders.clear();
			checkEmptyAdd(headers,httpHeaders);
			bSetHeader = true;
		}
	}

	public static void setServerUrl(String serverUrl){
		StringBuffer serverAddr = new StringBuffer();
		if(!serverUrl.contains("http://") && !serverUrl.contains("https://"))
			serverAddr.append("http://");
		serverAddr.append(serverUrl);
		// Needs a non-empty string, because charAt(-1) throws on empty input; the trailing slash
		// lets relative paths be appended.
		if(serverUrl.charAt(serverUrl.length() - 1) != '/')
			serverAddr.append("/");
		synchronized (sem){
			ServerURL = serverAddr.toString();
		}
	}

	public static String getServerURL(){
		synchronized (sem){
			return ServerURL != null?new String(ServerURL):null;
		}
	}

	public static boolean canUseNet() {
		// When gbOnlyWifi is false the network is always allowed, and otherwise DeviceInfo.isWifi
		// decides.
		return (gbOnlyWifi?DeviceInfo.isWifi():true);
	}

	public static void setProxyHttpClient(OkHttpClient httpClient) {
		gProxyHttpClient = httpClient;
	}

}
