/*
 * Identifies an observable service. Emit fixes the message type, so the keeper's generic send and
 * subscribe calls type-check messages and subscribers at compile time.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;

public class ObservableServiceUniqueId<Emit> extends AbstractServiceUniqueId<IObservableServiceKeeper> {

    public ObservableServiceUniqueId() {
    }

    public ObservableServiceUniqueId(@NonNull String uniqueId) {
        super(uniqueId);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.OBSERVABLE_SERVICE_UNIQUE_ID;
    }
}
