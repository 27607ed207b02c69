/*
 * Carries a downloaded full-screen picture, decoded into a Bitmap through BitmapDrawable from
 * either a byte array or an InputStream. The kind is always EFULLPICDownLoadResponse. With null
 * input, or with the no-argument constructor, no decoding happens and getBitmap returns null.
 */
package com.netease.yq.common.adsdk.ad.reponse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * download Bitmap response, include Bitmap data
 * 
 * 
 */
public class GetFullSceernPicResponse extends AdResponse {

	private Bitmap bitmap = null;

	public GetFullSceernPicResponse(byte[] data) {
		super(EFULLPICDownLoadResponse);
		// The bytes are wrapped in a stream so they can use the same BitmapDrawable stream
		// decoding as the InputStream constructor.
		if (data != null) {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			// 生成图片 Drawable 和 bitmap
			BitmapDrawable drm = new BitmapDrawable(bais);
			bitmap = drm.getBitmap();
		}
	}

	public GetFullSceernPicResponse(InputStream inputStream) {
		super(EFULLPICDownLoadResponse);
		if (inputStream != null) {
			BitmapDrawable drawable = new BitmapDrawable(inputStream);
			bitmap = drawable.getBitmap();
		}
	}

	public GetFullSceernPicResponse() {
		super(EFULLPICDownLoadResponse);
		bitmap = null;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
