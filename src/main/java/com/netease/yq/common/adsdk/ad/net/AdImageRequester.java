/*
 * Fetches an image URL, saves the bytes to AdImgCache under the MD5 of the URL and decodes them
 * with JPGifDecoder into a GetAdImageResponse. The request is a GET marked as a file download.
 */
package com.netease.yq.common.adsdk.ad.net;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.document.AdImgCache;
import com.netease.yq.common.adsdk.ad.pic.tool.BaseImage;
import com.netease.yq.common.adsdk.ad.pic.tool.JPGifDecoder;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.GetAdImageResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Tools;

import java.io.InputStream;

/**
 * 获取外链图片
 */
public class AdImageRequester extends AbstractAdRequester {
	private String imageUrl;
	private int imageType = 0;
	/**
	 * Passed to synDecode to choose whether the frame data is decoded.
	 */
	private boolean needDecode = true;//是否需要解码

	public AdImageRequester(String imageUrl, boolean needDecode) {
		this.imageUrl = imageUrl;
		this.imageType = BaseImage.getImageType(imageUrl);
		this.needDecode = needDecode;
	}

	@Override
	public HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();
		data.setUrl(imageUrl);
		data.setGet(true);
		data.setFileDownFlag();
		return data;
	}

	/**
	 * 获取网络返回结果
	 */
	@Override
	public AdResponse parseResponse(InputStream tmpInputStream) {
		try {
			byte[] dataByte = Tools.inputStreamToBytes(tmpInputStream);
			// A null or empty body skips saving and falls through to the -3 response.
			if (dataByte != null && dataByte.length > 0) {
				// Saved before decoding, so the cached file remains even if decoding fails.
				AdImgCache.saveImage(dataByte, Tools.getMD5File(imageUrl));
				AppLog.i("AdImageRequester after save.");
				GetAdImageResponse data = new GetAdImageResponse();
				data.gifFrame = JPGifDecoder.getInstance().synDecode(dataByte, needDecode);
				data.gifFrame.imageName = AdImgCache.getImgFilePath(imageUrl);
				data.gifFrame.fileExt = Tools.getExt(imageUrl);
				data.iResult = 0;
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			AppLog.e("parseResponse oom error:" + e.getLocalizedMessage(), e);
		}
		// A single -3 covers an empty body, any exception and running out of memory.
		return new AdResponse(-3);
	}

}
