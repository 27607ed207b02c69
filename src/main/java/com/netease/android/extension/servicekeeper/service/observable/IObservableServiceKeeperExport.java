/*
 * A contract for subscribing and unsubscribing a subscriber to an in-process observable service
 * chosen by its id.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

/**
 * Each action comes in a form that throws SDKServiceKeeperException and an OrFalse form that
 * declares none. All forms return a boolean.
 */
public interface IObservableServiceKeeperExport {
    <Emit> boolean subscribe(ObservableServiceUniqueId<Emit> observableServiceUniqueId, ServiceSubscriber<Emit> serviceSubscriber) throws SDKServiceKeeperException;
    <Emit> boolean subscribeOrFalse(ObservableServiceUniqueId<Emit> observableServiceUniqueId, ServiceSubscriber<Emit> serviceSubscriber);
    <Emit> boolean unsubscribe(ObservableServiceUniqueId<Emit> observableServiceUniqueId, ServiceSubscriber<Emit> serviceSubscriber) throws SDKServiceKeeperException;
    <Emit> boolean unsubscribeOrFalse(ObservableServiceUniqueId<Emit> observableServiceUniqueId, ServiceSubscriber<Emit> serviceSubscriber);
}
