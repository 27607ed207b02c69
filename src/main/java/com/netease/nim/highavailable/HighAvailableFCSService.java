/*
 * Keeps two native handle values for one service. unInit zeroes only the first, so getNativePtr
 * returns 0 afterwards, while the final environment handle is untouched.
 */
package com.netease.nim.highavailable;

/**
 * Wrapper for one FCS business service handle.
 */
public class HighAvailableFCSService {
    private long nativePtr;
    private final long environmentHandle;

    public HighAvailableFCSService(long nativePtr, long environmentHandle) {
        this.nativePtr = nativePtr;
        this.environmentHandle = environmentHandle;
    }

    public long getNativePtr() { return nativePtr; }

    public long getEnvironmentHandle() { return environmentHandle; }

    public void unInit() {
        nativePtr = 0L;
    }
}
