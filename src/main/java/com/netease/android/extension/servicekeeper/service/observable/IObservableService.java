package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

/**
 * A service that hands what is sent to it to its subscribers.
 */
public interface IObservableService<Emit, Subscriber extends ServiceSubscriber<Emit>> extends IServiceTick<ObservableServiceUniqueId<Emit>> {
    boolean send(Emit message);

    boolean subscribe(Subscriber subscriber);

    boolean unsubscribe(Subscriber subscriber);
}
