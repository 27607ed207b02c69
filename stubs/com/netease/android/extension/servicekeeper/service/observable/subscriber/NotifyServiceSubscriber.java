/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.observable.subscriber.NotifyServiceSubscriber (outside code, not served by any registry).
 * A subscriber interface of the service keeper.
 */
package com.netease.android.extension.servicekeeper.service.observable.subscriber;

public abstract class NotifyServiceSubscriber implements ServiceSubscriber<Void> {
    public abstract void onReceive();

    @Override
    public final void onReceive(Void emit) {
        onReceive();
    }
}
