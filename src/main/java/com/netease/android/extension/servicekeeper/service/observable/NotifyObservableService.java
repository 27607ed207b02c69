package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;

public class NotifyObservableService {
    public NotifyObservableService(AbstractServiceUniqueId arg0) { }
    public NotifyObservableService() { }
    public void emit() { }
}
