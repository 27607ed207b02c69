package com.netease.nim.highavailable;

/**
 * Holds the handles of one high-availability environment. No native library is loaded in this
 * build, so the native entry points answer a zero handle and every service built on them is empty.
 */
public class HighAvailableObject {
    protected long nativePtr;
    protected long environmentHandle;

    public HighAvailableObject(long nativePtr) {
        this.nativePtr = nativePtr;
        this.environmentHandle = nativePtr;
    }

    public HighAvailableObject() { }

    public long getNativePtr() {
        return nativePtr;
    }

    protected static long nativeCreateHAvailableObject() {
        return 0L;
    }

    protected static long nativeGetBusinessService(long environmentHandle, int businessType) {
        return 0L;
    }

    protected static void nativeReleaseBusinessService(long environmentHandle, int businessType) {
    }
}
