package com.netease.android.extension.servicekeeper.service.ipc.observable;

import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.triton.modules.ipc.Book;

public class IPCDefaultObservableService<T> implements com.netease.android.extension.servicekeeper.service.IServiceTick {
    private Object uniqueId;
    public Object getUniqueId() { return uniqueId; }
    public void sendOrDispatch(Book arg0) { }
    public Object subscribe(IPCServiceSubscriber<Book> arg0) { return null; }
}
