/*
 * An observable whose emission type is Void, so its subscribers receive no payload.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.service.observable.subscriber.NotifyServiceSubscriber;

/**
 * An observable service that only notifies, with no payload.
 */
public class NotifyObservableService extends ObservableService<Void, NotifyServiceSubscriber> {
    public NotifyObservableService(ObservableServiceUniqueId<Void> uniqueId) {
        super(uniqueId);
    }

    /**
     * Sends null, the only possible Void value, and returns whatever send reports.
     */
    public boolean emit() {
        return send(null);
    }
}
