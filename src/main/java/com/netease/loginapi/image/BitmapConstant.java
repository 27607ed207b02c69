package com.netease.loginapi.image;

public class BitmapConstant {
	/**
	 * Largest bitmap, in bytes, that a canvas draws (100 MB).
	 */
	public static final long MAX_BITMAP_SIZE = 100L * 1024L * 1024L;
}
