/*
 * Bitmap helpers for ad images. They create bitmaps with OutOfMemoryError turned into null and
 * decode image bytes at a reduced sample size fitted to the screen size held by AdManager. They
 * also guess an image's format from its URL and scale then center-crop a bitmap to an exact size.
 * decodeBitmapBySize reads only the bounds first, feeds them to calculateInSampleSize, then
 * decodes for real, and setBitmapAttr uses getCenterPos to place the crop.
 */
package com.netease.yq.common.adsdk.ad.pic.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.tool.AppLog;

public class BaseImage {
	/**
	 * These type codes are what getImageType returns; Image_Unknow (0) means none of the checked
	 * extensions was found.
	 */
	public static final int Image_JPG = 1;
	public static final int Image_PNG = 2;
	public static final int Image_GIF = 3;
	public static final int Image_Unknow = 0;

	public BaseImage() {
	}

	/**
	 * 创建bitmap gcc
	 * 
	 * @param pixels
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap CreateBitmapGC(int[] pixels, int width, int height,
			Bitmap.Config config) {
		Bitmap bmp = null;
		try {
			// A pixel array shorter than width*height makes createBitmap throw, and only
			// OutOfMemoryError is caught here; a null array gives a blank bitmap instead.
			if (pixels != null)
				bmp = Bitmap.createBitmap(pixels, width, height, config);
			else{
				bmp = Bitmap.createBitmap(width, height, config);
			}
			return bmp;
		} catch (OutOfMemoryError e) {
			bmp = null;
			AppLog.e("CreateBitmapGC OutOfMemoryError:" + e);
			return null;
		}
	}
	/**
	 * Uses the smaller of the two ratios, so the decoded image stays at least as large as the
	 * request on one side; 4000x3000 against 1000x1000 gives ratios 4.0 and 3.0, so the sample
	 * size is 3.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options option,
			int reqWidth,int reqHeight) {
		if(option == null){
			// -1 signals missing options; the only caller in this code always passes a non-null
			// object.
			return -1;
		}
		final int height = option.outHeight;
		final int width = option.outWidth;
		int inSampleSize = 1;
		if(height > reqHeight || width > reqWidth){
			float heightRatio = (float) height / (float) reqHeight;
			float widthRatio = (float) width / (float)reqWidth;
			float destRatio = heightRatio>widthRatio?widthRatio:heightRatio;
			AppLog.i("heightRatio : " + heightRatio + " .widthRatio:" +widthRatio +" .destSample:" + destRatio);
			// A ratio at or below 1 happens when only one side exceeds the request; for 2000x1000
			// against 1080x1920 the ratios are 1.85 and 0.52, giving 1.
			if(destRatio <= 1.0){
				inSampleSize = 1;//小于1时取1
			}else{
				// The cast truncates toward zero, so 2.9 becomes 2 and the image is never shrunk
				// more than the ratio allows.
				inSampleSize = (int) destRatio;
			}
		}
		return inSampleSize;
	}
	/**
	 * 预加载图片时候缩放设置
	 * @param PictureByte
	 * @return
	 */
	public static Bitmap decodeBitmapBySize(byte[] PictureByte) {
		Bitmap pb = null;
		try {
			BitmapFactory.Options option = new BitmapFactory.Options();
			// This bounds-only pass fills outWidth and outHeight without allocating any pixels.
			option.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(PictureByte, 0,
					PictureByte.length, option);
			int reqWidth = AdManager.getInstance().width_screen;
			int reqHeight = AdManager.getInstance().height_screen;
			AppLog.i("decodeBitmapBySize reqwidth:" + reqWidth + ".reqHeight:" + reqHeight);
			int sampleSize = calculateInSampleSize(option,reqWidth,reqHeight);
			AppLog.i("decodeBitmapBySize before[width:" + option.outWidth  + ",height:" + option.outHeight + "] sampleSize:" + sampleSize);
			
			option.inSampleSize = sampleSize;
			// This second pass decodes the pixels at the chosen sample size.
			option.inJustDecodeBounds = false;
			pb = BitmapFactory.decodeByteArray(PictureByte, 0,
					PictureByte.length, option);
			
			// When the bytes cannot be decoded, pb is null and this line throws; the Exception
			// catch then returns null.
			AppLog.i("decodeBitmapBySize after[width:" + pb.getWidth()  + ",height:" + pb.getHeight() + "]");

		} catch (Exception e) {
			AppLog.e("decodeBitmapBySize error.", e);
			pb = null;
		}catch(OutOfMemoryError e){
			AppLog.e("decodeBitmapBySize oom error.", e);
			pb = null;
		}
		return pb;

	}
	/**
	 * 根据url获取图片类型
	 * 
	 * @param url
	 * @return
	 */
	public static int getImageType(String url) {
		int imageType = Image_Unknow;
		if (url != null && url.length() > 2) {
			try {
				// Only the text from the last '/' onward is checked, so an extension in a
				// directory name is ignored. A URL with no '/' makes substring throw, and the
				// catch leaves the type unknown. Matching is case-sensitive and tests .jpg before
				// .png before .gif.
				url = url.substring(url.lastIndexOf("/"));
				if (url != null) {
					if (url.indexOf(".jpg") != -1) {
						imageType = Image_JPG;
					} else if (url.indexOf(".png") != -1) {
						imageType = Image_PNG;

					} else if (url.indexOf(".gif") != -1) {
						imageType = Image_GIF;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return imageType;
	}
 
	/**
	 * 通过缩放和切割设置图片最终长宽
	 * 
	 * @param bmp
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap setBitmapAttr(Bitmap bmp, final int width,
			final int height) {
		Bitmap bitmap = null;
		if (bmp == null) {
			return bitmap;
		}
		int bmpW = bmp.getWidth();
		int bmpH = bmp.getHeight();

		if (bmpW == width && bmpH == height) {
			AppLog.w("bmp with:" + bmpW + " and height:" + bmpH
					+ "= destination size, no need to resize!");
			return bmp;
		}
		// The larger scale makes the scaled image cover the target on both sides before the
		// overflow is cropped; 100x50 to 50x50 gives scales 0.5 and 1.0, so W1=100, H1=50,
		// startX=25 and startY=0.
		float scaleWidth = ((float) width / bmpW);
		float scaleHeight = ((float) height / bmpH);
		float MaxScale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;

		int W1 = (int) (bmpW * MaxScale);
		int H1 = (int) (bmpH * MaxScale);
		// Float truncation can leave a side one pixel short, and this clamp keeps the crop
		// rectangle inside the scaled bitmap.
		if (W1 < width) {
			W1 = width;
		}
		if (H1 < height) {
			H1 = height;
		}
		int startX = 0;// 裁剪起始 x坐标
		int startY = 0;
		try {
			Bitmap bmpNew = Bitmap.createScaledBitmap(bmp,W1,H1,true);
			startX = getCenterPos(W1, width);
			startY = getCenterPos(H1, height);
			bitmap = Bitmap.createBitmap(bmpNew, startX, startY, width,
					height);
			// The intermediate bitmap is recycled only when it is a separate object from both the
			// input and the result, since either call can return an existing bitmap.
			if (bmpNew != null && bmpNew != bmp && bmpNew != bitmap && !bmpNew.isRecycled()) {
				bmpNew.recycle();
			}
		} catch (Exception e) {
			AppLog.e("setBitmapAttr error : " + e.getMessage(), e);
			AppLog.e("setBitmapAttr image w:" + bmpW + "" + bmpH
					+ " screen w:" + width + "" + height);
			AppLog.e("" + startX + "" + startY
					+ " target_W:" + W1 + " target_H:" + H1);
			// On any non-memory failure the input bitmap is returned without resizing, and an
			// OutOfMemoryError returns null.
			bitmap = bmp;
		}catch(OutOfMemoryError e){
			bitmap = null;
			AppLog.e("setBitmapAttr OutOfMemoryError:" + e);
		}
		return bitmap;
	}
	private static int getCenterPos(int src,int dest){
		// Returns half the size difference, truncated: 101 against 50 gives 25.
		return (int) (Math.abs(src-dest)/2.0f);
	}
}
