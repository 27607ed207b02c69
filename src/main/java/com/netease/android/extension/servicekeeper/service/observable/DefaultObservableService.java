package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.triton.modules.detection.NetworkDetectionStatus;

public class DefaultObservableService<T> implements com.netease.android.extension.servicekeeper.service.IServiceTick {
    private Object uniqueId;
    public Object getUniqueId() { return uniqueId; }
    public DefaultObservableService(AbstractServiceUniqueId arg0) { }
    public DefaultObservableService() { }
    public void send(NetworkDetectionStatus arg0) { }
}
