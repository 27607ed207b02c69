/*
 * Sends a request to an action URL and reads a JSON reply whose "result" field must be 0 for
 * success. It is a GET by default; setPost switches to POST with a body. createData reads these
 * fields only when the request runs, so setPost must be called before the task starts.
 * parseResponse reads the body byte by byte, decodes it as UTF-8, and records failures as the
 * response's exception.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 发送打点数据
 */
public class FBHttpRequester extends AbstractAdRequester {

	private boolean mbGet;
	private String mActUrl;
	private byte[] mData = null;

	public FBHttpRequester(String actUrl) {
		mActUrl = actUrl;
		mbGet = true;
	}

	@Override
	public HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();
		data.setUrl(mActUrl);
		data.setGet(mbGet);
		if (!mbGet) {
			data.setData(mData);
		}
		return data;
	}

	@Override
	public AdResponse parseResponse(InputStream inputStream) {
		AdResponse result = new AdResponse(0);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			int len = -1;
			while ((len = inputStream.read()) != -1) {
				outStream.write(len);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			result.iResult = -2;
			result.setException(e1);
			// On a read failure the listener is called here at once, on the thread doing the
			// parsing.
			if (listener != null) {
				listener.OnAdRequestComplete(result);
			}
			return result;
		}
		byte[] data = outStream.toByteArray();

		String encoding = "utf-8";
		try {
			String tmp = new String(data, encoding);
			AppLog.d("FBHttpRequester result=" + tmp);
			// An empty body leaves the response as first built.
			if (!Tools.isEmpty(tmp)) {
				JSONObject jsonObject = new JSONObject(tmp);
				// A missing "result" or "error" key throws, and the catch below stores that as the
				// exception.
				if (jsonObject.getInt("result") == 0) {
					result.iResult = 0;
				}else {
					result.setException(new RuntimeException(jsonObject.getString("error")));
				}
			}
		} catch (Exception e) {
			result.setException(e);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Must be called before the request starts, because createData reads the method and body then.
	 */
	public void setPost(byte[] data) {
		mbGet = false;
		mData = data;
	}
}
