/*
 * A deprecated requester that builds no request data and only reads a JSON status reply. It reads
 * the stream into memory and maps a result of 0 to success. Any other code becomes a
 * RuntimeException carrying the error field, and a read failure becomes iResult -2.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.SendStatisticInfoReponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SendSecApRequester extends AbstractAdRequester{
	private String sendData = null;

	@Override
	public HttpRequestData createData() {
		// No request data is built, so this requester cannot start a request by itself.
		return null;
	}
	@Override
	public AdResponse parseResponse(InputStream is) {
		AdResponse ar = new SendStatisticInfoReponse("SendSecApRequester");
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		int i;
		byte[] buffer;
		try {
			while((i = is.read()) != -1){
				bs.write(i);
			}
		} catch (IOException e) {
			e.printStackTrace();
			ar.iResult = -2;
			ar.setException(e);
			return ar;
		}
		buffer = bs.toByteArray();
		
		try {
			String res = new String(buffer, "utf-8");
			JSONObject jo = new JSONObject(res);
			int code = jo.getInt("result");
			if(code == 0){
				ar.iResult = 0;
				return ar;
			}else{
				String error = jo.getString("error");
				ar.setException(new RuntimeException(error));
				return ar;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		// Null is returned when the body is not valid JSON, has no result field, or has a non-zero
		// result with no error field.
		return null;
	}
}
