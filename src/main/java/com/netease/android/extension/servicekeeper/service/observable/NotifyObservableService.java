package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;

public class NotifyObservableService implements com.netease.android.extension.servicekeeper.service.IServiceTick {
    private Object uniqueId;
    public Object getUniqueId() { return uniqueId; }
    public NotifyObservableService(AbstractServiceUniqueId arg0) { }
    public NotifyObservableService() { }
    public void emit() { }
}
