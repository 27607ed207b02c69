/*
 * Pairs a request code with the Activity it belongs to, both set by the constructor.
 */
package me.iwf.photopicker.event;

import android.app.Activity;

public class RequestPermissionEvent {
    public int requestCode;
    public Activity activity;


    public RequestPermissionEvent(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }
}
