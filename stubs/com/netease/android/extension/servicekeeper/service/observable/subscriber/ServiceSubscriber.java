/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.observable.subscriber;

import com.netease.triton.modules.detection.NetworkDetectionStatus;

public class ServiceSubscriber<T> {
    public void onReceive(NetworkDetectionStatus arg0) { }
}
