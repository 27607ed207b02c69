/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber (outside code, not served by any registry).
 * A subscriber interface of the service keeper.
 */
package com.netease.android.extension.servicekeeper.service.observable.subscriber;

public interface ServiceSubscriber<Emit> {
    void onReceive(Emit emit);
}
