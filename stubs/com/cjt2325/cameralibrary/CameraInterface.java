// Stand-in for com.cjt2325.cameralibrary.CameraInterface (CameraView library; not served): the camera device holder.
// The camera is a device and gets a plain stand-in: there is no camera to open or release.
package com.cjt2325.cameralibrary;

public class CameraInterface {
    private static CameraInterface sInstance;

    public static synchronized CameraInterface getInstance() {
        if (sInstance == null) {
            sInstance = new CameraInterface();
        }
        return sInstance;
    }

    public static synchronized void destroyCameraInterface() {
        sInstance = null;
    }
}
