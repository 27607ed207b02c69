/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.servicekeeper.service.ipc.listener;

import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;


public interface OnIPCConnectListener {
    <Emit extends Object> boolean subscribe(IPCObservableServiceUniqueId<Emit> arg0, IPCServiceSubscriber<Emit> arg1) throws SDKServiceKeeperException;
    <Emit extends Object> boolean unsubscribe(IPCObservableServiceUniqueId<Emit> arg0, IPCServiceSubscriber<Emit> arg1) throws SDKServiceKeeperException;
    <Emit extends Object> boolean subscribeOrFalse(IPCObservableServiceUniqueId<Emit> arg0, IPCServiceSubscriber<Emit> arg1);
    <Emit extends Object> boolean unsubscribeOrFalse(IPCObservableServiceUniqueId<Emit> arg0, IPCServiceSubscriber<Emit> arg1);
    <Emit> boolean subscribe(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1) throws SDKServiceKeeperException;
    <Emit> boolean subscribeOrFalse(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1);
    <Emit> boolean unsubscribe(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1) throws SDKServiceKeeperException;
    <Emit> boolean unsubscribeOrFalse(ObservableServiceUniqueId<Emit> arg0, ServiceSubscriber<Emit> arg1);
    void tryLock(IPCLockServiceUniqueId arg0, String arg1, int arg2, NFuncB arg3) throws SDKServiceKeeperException;
    void tryLockOrIgnore(IPCLockServiceUniqueId arg0, String arg1, int arg2, NFuncB arg3);
    void release(IPCLockServiceUniqueId arg0, String arg1, NFuncB arg2) throws SDKServiceKeeperException;
    void releaseOrIgnore(IPCLockServiceUniqueId arg0, String arg1, NFuncB arg2);
    void onIPCAttached();
    void onIPCDetached();
    void onIPCConnected();
    void onIPCDisconnected();
}
