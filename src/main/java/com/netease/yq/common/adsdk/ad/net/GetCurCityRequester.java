/*
 * Fetches the current province and city with a GET to util.getURL(10) and scrapes both from the
 * reply text by searching for quoted fields, returning a GetCityResponse with whichever values
 * were found.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.GetCityResponse;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.tool.util;

import java.io.InputStream;

public class GetCurCityRequester extends AbstractAdRequester {
	public GetCurCityRequester() {
	}
	
	
	@Override
	public HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();

		data.setGet(true);
		data.setUrl(util.getURL(10)); 
		
		return data;
	}
	
	@Override
	public AdResponse parseResponse(InputStream is) {
		GetCityResponse response = new GetCityResponse();
		
		byte[] result = Tools.inputStreamToBytes(is) ;	
		String temp = "";
		String province = "";
		String city = "";
		
		try 
		{
			temp = new String(result, 0, result.length);
			
			// 6 is the length of the text city:" and 10 that of province:". In city:"AB", start+6
			// is the A and end is the closing quote, giving "AB"; a missing key, a missing closing
			// quote or an empty value gives "".
			int start = temp.indexOf("city:\"");	//i.e. city:"上海市"
			int end = (start >= 0 ? temp.indexOf("\"", start+6) : -1);
			city = (start >= 0 && end > start+6 ? temp.substring(start+6, end) : "");
			
			start = temp.indexOf("province:\"");//i.e. province:"上海市"
			end = (start >= 0 ? temp.indexOf("\"", start+10) : -1);
			province = (start >= 0 && end > start+10 ? temp.substring(start + 10, end) : "");
			
			temp = null;
			
			if(!Tools.isEmpty(city))
				response.setCity(city) ;
			
			if(!Tools.isEmpty(province))
				response.setProvince(province) ;
			
		}catch(Exception e) {
			// Any exception is printed, and the response is returned with whatever was set.
			e.printStackTrace();
		}
		
		return response;
	}

}
