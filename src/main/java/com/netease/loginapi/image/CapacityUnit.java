/*
 * Each constant stores its size in bytes. Conversions multiply by that size, then divide by the
 * target unit's size, so MB.toKB(2) gives 2048; toByte truncates toward zero.
 */
package com.netease.loginapi.image;

/**
 * Memory sizes in binary units (1 KB = 1024 bytes).
 */
public enum CapacityUnit {
	BYTE(1L),
	KB(1024L),
	MB(1024L * 1024L),
	GB(1024L * 1024L * 1024L);

	private final long bytes;

	CapacityUnit(long bytes) {
		this.bytes = bytes;
	}

	public long toByte(float value) {
		return (long) (value * bytes);
	}

	public float toKB(float value) {
		return value * bytes / KB.bytes;
	}

	public float toMB(float value) {
		return value * bytes / MB.bytes;
	}
}
