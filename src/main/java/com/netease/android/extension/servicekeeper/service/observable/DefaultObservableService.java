/*
 * An in-process observable service whose subscriber type is fixed to a plain ServiceSubscriber. It
 * only passes its id to ObservableService.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

/**
 * An observable service with plain subscribers.
 */
public class DefaultObservableService<Emit> extends ObservableService<Emit, ServiceSubscriber<Emit>> {
    public DefaultObservableService(ObservableServiceUniqueId<Emit> uniqueId) {
        super(uniqueId);
    }
}
