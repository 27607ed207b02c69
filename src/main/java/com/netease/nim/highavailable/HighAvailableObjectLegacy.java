/*
 * Wraps a native high-availability object and keeps one cached Java wrapper for its FCS business
 * service. getHighAvailableFCSService asks native code for the service handle on every call and
 * reuses the cached wrapper while that handle stays the same. releaseFCSBusinessService first
 * uninitializes and drops the cached wrapper, then releases the native service. Both methods use
 * the inherited environmentHandle, so they depend on the object having been created with a valid
 * native pointer.
 */
package com.netease.nim.highavailable;

import com.netease.nim.highavailable.enums.HAvailableBusinessType;
import android.util.Log;

public class HighAvailableObjectLegacy extends HighAvailableObject {

    private static final String TAG = "HighAvailableObject";

    private HighAvailableFCSService fcsService;      //fcs 服务对象

    public HighAvailableObjectLegacy(long nativePtr) {
        super(nativePtr);
    }


    public static HighAvailableObjectLegacy createHAvailableObject() {
        final long nativePtr = nativeCreateHAvailableObject();
        return new HighAvailableObjectLegacy(nativePtr);
    }


    /**
     * fcs 服务的业务对象
     */
    public HighAvailableFCSService getHighAvailableFCSService(){
        long fcsServiceHandle = nativeGetBusinessService(environmentHandle, HAvailableBusinessType.BIZ_FCS.getValue());
        Log.d(TAG, "getHighAvailableFCSService nativePtr = " + fcsServiceHandle);
        // A new wrapper is built only when nothing is cached or the handle changed; for example,
        // if the cached wrapper holds handle 100 and native now returns 200, the cache is replaced
        // with a wrapper for 200.
        if(this.fcsService == null || this.fcsService.getNativePtr() != fcsServiceHandle) {
            Log.i(TAG, "getHighAvailableFCSService new HighAvailableFCSService");
            this.fcsService = new HighAvailableFCSService(fcsServiceHandle, environmentHandle);
        }
        return fcsService;
    }

    /**
     * 释放fcs 服务对象
     */
    public void releaseFCSBusinessService(){
        Log.i(TAG, "releaseFCSBusinessService start");
        if(this.fcsService != null) {
            this.fcsService.unInit();
        }
        // Clearing the cache makes the next get build a fresh wrapper, even if native code hands
        // back the same handle value after the release below.
        this.fcsService = null;
        nativeReleaseBusinessService(environmentHandle, HAvailableBusinessType.BIZ_FCS.getValue());
        Log.i(TAG, "releaseFCSBusinessService end");

    }

}
