package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

public interface IObservableService<T, U> {


















    boolean send(T arg0);
    boolean subscribe(U arg0);
    boolean unsubscribe(U arg0);
    <Emit> boolean subscribe(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1) throws SDKServiceKeeperException;
    <Emit> boolean subscribeOrFalse(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1);
    <Emit> boolean unsubscribe(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1) throws SDKServiceKeeperException;
    <Emit> boolean unsubscribeOrFalse(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1);
}
