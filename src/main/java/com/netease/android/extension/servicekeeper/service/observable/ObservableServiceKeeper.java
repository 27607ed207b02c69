/*
 * Routes send, subscribe and unsubscribe calls by observable id to the service stored in the
 * inherited keeper. Each operation comes in two forms. One looks the service up with
 * getServiceOrThrow and the operation name. The other uses getServiceOrNull and answers false when
 * nothing is registered for the id. Successful subscribe and unsubscribe calls are logged with the
 * id and the service class.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.keeper.AbstractServiceKeeper;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.android.extension.util.ELog;

public class ObservableServiceKeeper extends AbstractServiceKeeper<ObservableServiceUniqueId, IObservableService> implements IObservableServiceKeeper {

    @Override
    public <Emit> boolean send(ObservableServiceUniqueId<Emit> uniqueId, @Nullable Emit message) throws SDKServiceKeeperException {
        IObservableService service = getServiceOrThrow(uniqueId, "send");
        return service.send(message);
    }

    @Override
    public <Emit> boolean sendOrIgnore(ObservableServiceUniqueId<Emit> uniqueId, @Nullable Emit message) {
        IObservableService service = getServiceOrNull(uniqueId);
        // A missing service yields false without sending; otherwise the result is the service's
        // own send result.
        return service != null && service.send(message);
    }

    @Override
    public <Emit> boolean subscribe(ObservableServiceUniqueId<Emit> uniqueId, ServiceSubscriber<Emit> subscriber) throws SDKServiceKeeperException {
        IObservableService service = getServiceOrThrow(uniqueId, "subscribe");
        boolean result = service.subscribe(subscriber);

        // Logs only when the service accepted the subscriber and logging is on, so the message
        // string is not built otherwise. A refused subscriber, such as a duplicate in
        // ObservableService, returns false without a log.
        if (result && ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]subscribe, service uniqueId: " + uniqueId + ", service: " + service.getClass().getSimpleName());
        }

        return result;
    }

    @Override
    public <Emit> boolean subscribeOrFalse(ObservableServiceUniqueId<Emit> uniqueId, ServiceSubscriber<Emit> subscriber) {
        IObservableService service = getServiceOrNull(uniqueId);
        // No service for the id means there is nothing to subscribe to, so the caller gets false,
        // the same value as a refused subscription.
        if (service == null) {
            return false;
        }

        boolean result = service.subscribe(subscriber);
        if (result && ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]subscribeOrFalse, service uniqueId: " + uniqueId + ", service: " + service.getClass().getSimpleName());
        }

        return result;
    }

    @Override
    public <Emit> boolean unsubscribe(ObservableServiceUniqueId<Emit> uniqueId, ServiceSubscriber<Emit> subscriber) throws SDKServiceKeeperException {
        IObservableService service = getServiceOrThrow(uniqueId, "unsubscribe");
        boolean result = service.unsubscribe(subscriber);

        if (result && ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]unsubscribe, service uniqueId: " + uniqueId + ", service: " + service.getClass().getSimpleName());
        }

        return result;
    }

    @Override
    public <Emit> boolean unsubscribeOrFalse(ObservableServiceUniqueId<Emit> uniqueId, ServiceSubscriber<Emit> subscriber) {
        IObservableService service = getServiceOrNull(uniqueId);
        // Same fallback as subscribeOrFalse: an unknown id answers false instead of failing.
        if (service == null) {
            return false;
        }

        boolean result = service.unsubscribe(subscriber);
        if (result && ELog.showLog()) {
            ELog.i("[" + getClass().getSimpleName() + "]unsubscribeOrFalse, service uniqueId: " + uniqueId + ", service: " + service.getClass().getSimpleName());
        }

        return result;
    }
}
