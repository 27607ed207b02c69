package com.netease.loginapi.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.netease.loginapi.util.Trace;

public class BitmapUtils {

	/**
	 * Maximum size in bytes of a decoded bitmap before it is sampled down
	 */
	public static final long MAX_BITMAP_SIZE = BitmapConstant.MAX_BITMAP_SIZE;
	public static final String TAG = "BitmapUtils";

	/**
	 * 
	 * Adjust the size of bitmap that to be decoded to prevent OOM
	 * 
	 * @param length The length of bitmap
	 * @param width The width of bitmap
	 * @param config The {@link Bitmap.Config}
	 * @return If the length and width valid this will return the sample size that {@link BitmapFactory.Options } should set, else -1
	 * @see BitmapFactory.Options
	 * @see Bitmap.Config
	 */
	public static int limitBitmapSize(final int length,final int width,final Bitmap.Config config) {
		Trace.p(BitmapUtils.class, "#图片原始宽高为:"+length+"x"+width);

		// Non-positive dimensions, such as the -1 a failed bounds decode reports, yield -1 so
		// callers return null.
		if (length <=0 || width <=0) {
			return -1;
		}

		int inSampleSize = 1;
		long result = (long) length*width*getBytesPerPixelTake(config);
		if (result > MAX_BITMAP_SIZE) {
			// Sample size divides both sides, so memory falls by its square; hence the square root
			// of the memory ratio. E.g. a bitmap 6 times MAX_BITMAP_SIZE gives sqrt(6)≈2.45,
			// mapped to sample size 2.
			inSampleSize = getOptimizedSampleSize((float)Math.sqrt((float)result/MAX_BITMAP_SIZE));

		}
		return inSampleSize;
	}

	/**
	 * Calculate the size that bitmap will be after decoding
	 * @param length The length of bitmap
	 * @param width The width of bitmap
	 * @param config See {@link Bitmap.Config}
	 * 
	 * @return The bytes how long of memory will the bitmap take in memory
	 */
	public static long bitmapSize(final int length,final int width,final Bitmap.Config config) {
		return  (long) length*width*getBytesPerPixelTake(config);
	}

	public static Bitmap compress(final byte[] bytes,final ImageCompressArgs args) {

		BitmapFactory.Options options = new BitmapFactory.Options();

		//直接按照默认的Config解析Byte
		options.inPreferredConfig = args.getPerferedConfig();

		// NO_COMPRESS decodes at full size and skips the memory limit check entirely.
		if(args.getMode() == ImageCompressArgs.NO_COMPRESS) {//当不需要压缩的时候获得得bitmap也不进行任何处理
			return  BitmapFactory.decodeByteArray(bytes, 0, bytes.length,options);
		}

		// The bounds-only pass fills outWidth/outHeight without allocating pixels;
		// inJustDecodeBounds must be reset before the real decode or no bitmap is returned.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		int sampleSize = limitBitmapSize(options.outWidth, options.outHeight, options.inPreferredConfig);
		// A sample size of 1 leaves inSampleSize at its default.
		if (sampleSize > 1) {
			options.inSampleSize = sampleSize;
		} else if(sampleSize <0) {
			return null;
		}
		options.inJustDecodeBounds = false;
		Bitmap innerBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,options);

		return scaleBitmap(innerBitmap, args);
	}
	
	/**
	 * Operate an bitmap with the given {@link ImageCompressArgs}
	 * @return operated bitmap
	 */
	public static Bitmap compress(Bitmap srcBitmap,ImageCompressArgs args) {
		if(args.getMode() == ImageCompressArgs.NO_COMPRESS)
			return srcBitmap;
		
		return scaleBitmap(srcBitmap,args);
	}

	public static Bitmap scaleBitmap(Bitmap innerBitmap, final ImageCompressArgs args) {
		// Null or recycled input, e.g. from a failed decode, returns null.
		if (innerBitmap == null || innerBitmap.isRecycled()) {
			return null;
		}

		float scale = args.getScale(args.getMode(), args.getValue(), innerBitmap.getWidth(), innerBitmap.getHeight(),args.mPerferedConfig);
		// Only shrinking is applied; scales of 1 or more, zero or negative leave the bitmap
		// unchanged.
		if (scale < 1 && scale > 0) {
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			Bitmap temp = Bitmap.createBitmap(innerBitmap, 0, 0, innerBitmap.getWidth(), innerBitmap.getHeight(), matrix, true);
			// The source is recycled once the scaled copy exists, so a bitmap passed to
			// compress(Bitmap, ...) must not be used afterwards when scaling happens.
			innerBitmap.recycle();
			innerBitmap = temp;
		} else {
			Trace.p(BitmapUtils.class, "#图片无需压缩");
		}

		return innerBitmap;
	}

	public static Bitmap compress( String pathName,final ImageCompressArgs args) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		//直接按照默认的Config解析
		options.inPreferredConfig = args.getPerferedConfig();

		if(args.getMode() == ImageCompressArgs.NO_COMPRESS) {//当不需要压缩的时候获得得bitmap也不进行任何处理
			return  BitmapFactory.decodeFile(pathName, options);
		}

		// Same two-pass decode as the byte-array overload.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		int sampleSize = limitBitmapSize(options.outWidth, options.outHeight,  options.inPreferredConfig);

		if (sampleSize > 1) {
			options.inSampleSize = sampleSize;
		}  else if(sampleSize <0) {
			return null;
		}

		options.inJustDecodeBounds = false;
		return scaleBitmap(BitmapFactory.decodeFile(pathName, options), args);
	}
	
	/**
	 * 
	 * 用于获取不同Bitmap.Config所需内存的大小
	 * 
	 * @param config 需要查询的内存
	 * @return 该Config所需的内存
	 */
	public static int getBytesPerPixelTake(Bitmap.Config config) {
		int bytes = 1;
		// A null config throws NullPointerException from the switch; unlisted configs count as 4
		// bytes.
		switch (config) {
			case ALPHA_8: bytes = 1;;break;
			case ARGB_4444:bytes = 2;break;
			case ARGB_8888:bytes = 4;break;
			case RGB_565: bytes = 2;break;
			default: bytes = 4;break;
		}
		return bytes;
	}
	
	/**
	 * 获取图像的最佳缩放比率
	 * 
	 * 优化的方式是为了使图片宽高为原来的1/2、1/4、1/8或1/16
	 * 
	 * 
	 * @param inSampleSize 适应内存相对的采样比，大于１才有意义
	 * @return 优化的采样比
	 */
	public static int getOptimizedSampleSize(final float inSampleSize) {

		float scale = 1.0f;
		// Ranges round to a power of two, not always upward: 2.45→2, 4→4, 7→8, above 10→16. As
		// memory goes with the square, sample 2 on a ratio of 3 leaves the bitmap 2.25 times over
		// the limit.
		if (inSampleSize > 1) {

			if (inSampleSize > 1 && inSampleSize <= 3) {
				scale = 2;
			} else if (inSampleSize > 3 && inSampleSize <= 5) {
				scale = 4;
				
			} else if (inSampleSize > 5 && inSampleSize <= 10) {
				scale = 8;
				
			} else {
				scale = 16;
				
			}
		}
		
		return (int) (scale);
	}
	
	public static void print(Object msg) {
		System.out.println(msg.toString());
	}
 

}
