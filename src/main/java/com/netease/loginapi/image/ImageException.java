/*
 * Unchecked exception for bitmap operations that carries a severity level, NORMAL unless a
 * constructor sets another; from() returns an ImageException unchanged and wraps any other
 * exception at NORMAL.
 */
package com.netease.loginapi.image;

/**
 * exception while bitmap operating 
 * 
 */
public class ImageException extends RuntimeException {

	public static final long serialVersionUID = 1L;

	public SeriousLevel mSeriousLevel = SeriousLevel.NORMAL;
	
	public ImageException(String message) {
		super(message);
	}
	
	public ImageException(SeriousLevel level , String message) {
		super(message);
		mSeriousLevel = level;
	}
	
	public static ImageException from(Exception e){
		return e instanceof  ImageException ? (ImageException) e :new ImageException(e,SeriousLevel.NORMAL);
	}

	
	public SeriousLevel getSeriousLevel() {
		return mSeriousLevel;
	}

	/**
	 * Keeps e as the cause, so the message becomes e's toString().
	 */
	public ImageException(Throwable e,SeriousLevel level) {
		super(e);
		mSeriousLevel = level;
	}

	public enum SeriousLevel {
			NORMAL,
			SERIOUS
	};

}
