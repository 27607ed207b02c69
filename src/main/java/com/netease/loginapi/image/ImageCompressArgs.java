package com.netease.loginapi.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;

import com.netease.loginapi.URSdk;

import java.lang.reflect.Field;

/**
 * The arguments of compress bitmap
 * 
 */
public class ImageCompressArgs implements Cloneable {


	/**
	 * Mode codes must equal the int constants below, since getScale switches on the int stored in
	 * mMode.
	 */
	public enum CompressMode {

		/* 表示图片不压缩 */
		NO_COMPRESS(0),

		/* 表示一个图片最多占用多少内存 */
		MAX_MEMORY(1),

		/* 表示一个图片的最长边不超过多少像素 */
		MAX_LENGTH(2),

		/* 表示一个图片的等比压缩至屏幕宽度大小 */
		MATCH_SCREEN_WIDTH(4),

		/* 表示一个图片的等比压缩至屏幕高度大小 */
		MATCH_SCREEN_HEIGHT(8),

		/* 表示一个图片大图ICON模式 */
		ICON_LARGE(16),

		/* 表示一个图片中图ICON模式 */
		ICON_MIDDLE(32),

		/* 表示一个图片小图ICON模式 */
		ICON_SMALL(64),

		/* 表示一个图片极小图ICON模式 */
		ICON_TINY(128),;

		public int modeCode;

		CompressMode(int modeCode) {
			this.modeCode = modeCode;
		}

		/**
		 * Scans the enum constants by reflection; returns null for an unknown code or if
		 * reflection fails.
		 */
		public static CompressMode findEnum(int modeCode) {
			try {
				Field[] fields = CompressMode.class.getDeclaredFields();
				for (Field field : fields) {
					if (!field.isEnumConstant()) {
						continue;
					}
					Object enume = field.get(null);
					if (!(enume instanceof CompressMode)) {
						continue;
					}
					CompressMode e = (CompressMode) enume;
					if (e.modeCode == modeCode) {
						return e;
					}
				}
			} catch (Exception e) {
				return null;
			}

			return null;
		}

	}

	public int mMode;
	public Bitmap.Config mPerferedConfig;
	public float mValue;

	public ImageSize screenSize;

	public static final int INVALID = -1;

	public static final int NO_COMPRESS = 0;

	public static final int MAX_MEMORY = 1;

	public static final int MAX_LENGTH = 2;

	public static final int MATCH_SCREEN_WIDTH = 4;

	public static final int MATCH_SCREEN_HEIGHT = 8;

	public static final int ICON_MIDDLE = 32;

	public static final int ICON_LARGE = 16;

	public static final int ICON_SMALL = 64;

	public static final int ICON_TINY = 128;

	public static final int ICON_MIDDLE_SCALE = 4;

	public static final int ICON_LARGE_SCALE = 2;

	public static final int ICON_SMALL_SCALE = 6;

	public static final int ICON_TINY_SCALE = 8;
	
	/**
	 * Mutable default: changing it affects args built later and the null fallback in
	 * getPerferedConfig.
	 */
	public static Bitmap.Config PERFERED_CONFIG = Bitmap.Config.RGB_565;
 
	/**
	 * Decide what is going to be done for a compression for an bitmap with the given target
	 * 
	 * 
	 * @param mode The mode how it be compress, see {@link ImageCompressArgs.CompressMode}
	 * @param target The target to which a bitmap compare
	 * @param width The width of the bitmap
	 * @param height The height of the bitmap
	 * @param config The Bitmap.Config of the bitmap which will be compressed
	 * @return compression scale
	 * @see ImageCompressArgs.CompressMode
	 * @see Bitmap.Config
	 */
	public float getScale(final int mode, final float target,final int width, final int height,final Bitmap.Config config) {

		// Result is a per-side factor; 1, returned for NO_COMPRESS and unknown codes, means no
		// change.
		float scale = 1;

		switch (mode) {

		case MAX_MEMORY: {

			long size = BitmapUtils.bitmapSize(width, height, config);
			// Target is converted with CapacityUnit.MB.toByte. If size is 4 times max, scale =
			// 1/sqrt(4) = 0.5, halving each side and quartering memory.
			long max = CapacityUnit.MB.toByte(target);

			if (size > max) {
				scale = (float) (1.0 / Math.sqrt((double) size / max));
			}

			break;
		}

		case MAX_LENGTH: {
			int length = Math.max(width, height);
			boolean isWidth = (length == width);
			// Only the longer side is matched, and only when it exceeds target, so the ratio never
			// exceeds 1. E.g. 4000x3000 with target 1000 gives 0.25. With the INVALID value -1 the
			// ratio is negative and scaleBitmap ignores it.
			int maxValue = length > target ? (int) target : length;
			scale = getSafeScale(maxValue, isWidth, width, height, config);
			break;
		}

		case ICON_LARGE: {
			int []d = getMinorLengthOfScreen();
			// Matches the image side to the shorter screen side over the icon divisor; on a
			// 720-wide screen this is 360, 180, 120 or 90 for large, middle, small and tiny.
			scale = getSafeScale(d[0]/ICON_LARGE_SCALE, d[1] == 0,width, height, config);
			break;
		}

		case ICON_MIDDLE: {
			int []d = getMinorLengthOfScreen();
			scale = getSafeScale(d[0]/ICON_MIDDLE_SCALE, d[1] == 0,width, height, config);
			break;
		}

		case ICON_SMALL: {
			int []d = getMinorLengthOfScreen();
			scale = getSafeScale(d[0]/ICON_SMALL_SCALE, d[1] == 0,width, height, config);
			break;
		}
		
		case ICON_TINY: {
			int []d = getMinorLengthOfScreen();
			scale = getSafeScale(d[0]/ICON_TINY_SCALE, d[1] == 0,width, height, config);
			break;
		}

		case MATCH_SCREEN_WIDTH: {
			ImageSize screenSize = getScreenSize();
			// Can exceed 1 for images narrower than the screen; scaleBitmap applies only ratios
			// below 1.
			scale = getSafeScale(screenSize.width, true, width, height, config);
			break;
		}

		case MATCH_SCREEN_HEIGHT: {
			ImageSize screenSize = getScreenSize();
			scale = getSafeScale(screenSize.height, false, width, height, config);
			break;
		}
		default:
		}

		return scale;
	}

	
	public float getSafeScale(final int maxValue, final boolean isWidth,final int width, final int height,final Bitmap.Config config) {
		// A ratio above 1 means enlargement; the enlarged size is checked against MAX_BITMAP_SIZE
		// through the MAX_MEMORY branch, which does not recurse, and the ratio is reduced to fit
		// but never below 1.
		float ratio = maxValue / (float) (isWidth ? width : height);
		if (ratio > 1) {//该压缩情况需要放大
			int correspondingSize =  (int) ((isWidth ? height: width) * ratio);
			float scaleSize = getScale(MAX_MEMORY, CapacityUnit.BYTE.toMB(BitmapUtils.MAX_BITMAP_SIZE), maxValue, correspondingSize, config);
			if (scaleSize < 1) {
				ratio = (float) Math.max(scaleSize*ratio,1);
			}
		}

		return ratio;
	}

	public ImageSize getScreenSize() {
		
		Context context = URSdk.getContext();
		if(context == null) {//没有Context时使用默认屏幕尺寸
			// Without a Context a fixed 1280x720 is returned and not cached.
			return new ImageSize(1280,720);
		}
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The first measured size is cached for this instance, so later display changes are not
		// picked up.
		if (screenSize == null) {
			screenSize = new ImageSize(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());	
		}
		return screenSize;
	}

	private int[] getMinorLengthOfScreen() {
		ImageSize screenSize = getScreenSize();
		int length = Math.min(screenSize.width, screenSize.height);
		// Second element is 0 when the shorter side is the width, including square screens, else
		// 1.
		return new int[] {length ,length == screenSize.width ? 0 : 1};
	}
	
	/**
	 * 
	 * @param mode The mode how it be compress, see {@link ImageCompressArgs.CompressMode}
	 * @see ImageCompressArgs.CompressMode;
	 */
	public ImageCompressArgs(final CompressMode mode) {
		this(mode,PERFERED_CONFIG);
	}

	/**
	 * 
	 * @param mode The mode how it be compress, see {@link ImageCompressArgs.CompressMode}
	 * @param config The bitmap's {@link Bitmap.Config}
	 * @see ImageCompressArgs.CompressMode
	 * @see Bitmap.Config
	 */
	public ImageCompressArgs(final CompressMode mode, Bitmap.Config config) {
		// Modes built without a value store INVALID (-1).
		this(mode.modeCode,INVALID,config);
	}
	
	/**
	 * 
	 * @param mode The mode how it be compress, see {@link ImageCompressArgs.CompressMode}
	 * @param value The value which set with 
	 */
	public ImageCompressArgs(final CompressMode mode, float value) {
		this(mode.modeCode,value,PERFERED_CONFIG);
	}

	/**
	 * 
	 * @param mode The mode how it be compress, see {@link ImageCompressArgs.CompressMode}
	 * @param value The value which set with 
	 * @param config The bitmap's {@link Bitmap.Config}
	 */
	public ImageCompressArgs(final CompressMode mode, float value, Bitmap.Config config) {
		this(mode.modeCode,value,config);
	}
	
	public ImageCompressArgs(int mode, float value, Bitmap.Config config) {
		mMode = mode;
		mValue = value; 
		this.mPerferedConfig = config;
		// Fields are assigned before the check; negative codes throw, other unknown codes are
		// accepted and scale to 1.
		if(mode < 0) {
			throw new ImageException("ImageCompressArgs输入参数非法");
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException{
		// Shallow copy: clones share the cached screenSize.
		return super.clone();
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof ImageCompressArgs ) {
			ImageCompressArgs compare = (ImageCompressArgs)o;;
			// The config is not part of equality.
			return  compare.getMode() == this.mMode && compare.getValue() == this.mValue;
		}  else {
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		return 31 * mMode + (mValue == 0.0f ? 0 : Float.floatToIntBits(mValue));
	}

	/**
	 * Gets the compression mode
	 * @return The mode how the bitmap will be compressed
	 * @see ImageCompressArgs.CompressMode;
	 */
	public int getMode() {
		return mMode;
	}

	/**
	 * Gets the Config that the bitmap will be decoded with
	 * @return the bitmap's {@link Bitmap.Config}
	 * @see Bitmap.Config
	 */
	public Bitmap.Config getPerferedConfig() {
		return mPerferedConfig == null ? PERFERED_CONFIG : mPerferedConfig;
	}

	/**
	 * Gets the customize value 
	 * @return the value which defined by user
	 */
	public  float getValue() {
		return mValue;
	}

	@Override
	public String toString() {
		// findEnum may yield null, which prints as "null".
		return "压缩模式为:"+CompressMode.findEnum(mMode)+" 值为:"+mValue;
	}

}
