/*
 * Sends a batch of ad statistics events. createData builds a JSON object holding the device IMEI
 * and a data array made from each event's toJSONObject. It encrypts that object through
 * SecretJson.getPostData and wraps the UTF-8 form body in an HttpRequestData aimed at
 * util.getURL(2), returning null on any failure. parseResponse reads the reply into a
 * SendStatisticInfoReponse tagged with the key given to the constructor.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.document.AdCounter;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.SendStatisticInfoReponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 发送统计信息
 */
public class SendStatisticInfoRequester extends AbstractAdRequester {
	/**
	 * Holds the encrypted form body produced by the most recent createData call.
	 */
	private String sendData = null;

	public AdCounter.AdEvent[] adEvent;
	private String sendKey = null;
	public SendStatisticInfoRequester(String key, AdCounter.AdEvent[] adevArray) {
		adEvent = adevArray;
		sendKey = key;

	}

	@Override
	public HttpRequestData createData() {
		JSONObject json = new JSONObject();
		try {
			json.put("imei",
					DeviceInfo.getIMEI());

			JSONArray JA = new JSONArray();// 数组
			boolean bNewStatic = util.B_NEWAD;
			// A null or empty event array still produces a request, just with an empty data array.
			if (adEvent != null && adEvent.length > 0) {
				for (int i = 0; i < adEvent.length; i++) {
					JSONObject json_adEvent = new JSONObject();
					// The object created on the line above is discarded and replaced by the
					// event's own serialization.
					json_adEvent = adEvent[i].toJSONObject();
					JA.put(json_adEvent);
				}
			}
			json.put("data", JA);

			AppLog.d("StatisticsInfo=" + json.toString());
			// getPostData returns null when encryption fails, and the check after the try block
			// catches that case.
			sendData = SecretJson.getPostData(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (Exception ex) {
			// Any other failure, such as one while reading the IMEI, also yields null, and nothing
			// is logged.
			return null;
		}

		if (sendData == null) {
			return null;
		}
		HttpRequestData data = new HttpRequestData();
		try {
			data.setData(sendData.getBytes("utf-8"));
			data.setUrl(util.getURL(2));
			return data;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}
	@Override
	public AdResponse parseResponse(InputStream is) {
	AdResponse ar = new SendStatisticInfoReponse(sendKey);
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		int i;
		byte[] buffer;

		try {
			while ((i = is.read()) != -1) {
				bs.write(i);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// -2 marks a stream read failure, kept apart from 0, which means success.
			ar.iResult = -2;
			ar.setException(e);
			return ar;
		}
		buffer = bs.toByteArray();
		try {
			String res = new String(buffer, "utf-8");
			JSONObject jo = new JSONObject(res);
			int code = jo.getInt("result");
			if (code == 0) {
				ar.iResult = 0;
				return ar;
			} else {
				String error = jo.getString("error");
				ar.setException(new RuntimeException(error));
				return ar;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Null is returned when the reply is not JSON, lacks result, or has a non-zero result with
		// no error field.
		return null;
	
	}
}
