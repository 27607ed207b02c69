/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.observable.subscriber.NotifyServiceSubscriber (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.observable.subscriber;

public class NotifyServiceSubscriber {
    public void onReceive() { }
}
