/*
 * Client end of an IPC link to an Android bound service. initialize wraps a local receiving binder
 * together with this client's serial and binds the server service. On connection the client asks
 * the server to attach it, and the server confirms through a callback. Incoming packs arrive at
 * the local binder and go, by id name, to message services in every bound keeper. An unexpected
 * disconnect detaches, notifies listeners and reconnects. destroy detaches, unbinds, notifies
 * listeners and forgets the keepers. Listeners are held weakly and hear connected, attached,
 * detached and disconnected events.
 */
package com.netease.android.extension.servicekeeper.service.ipc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.base.message.IIPCMessageServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener;
import com.netease.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCClient;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFunc;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.util.ELog;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * ClassName:IPCClientBinder
 * Description: 与server的通讯管道连接器，代理层
 */
public class IPCClientBinder implements IIPCClientBinder {

    /**
     * Created anew by each connect and cleared by detach. The connection callback needs it,
     * because it is what the server receives on attach.
     */
    @Nullable
    private ClientBinderWrapper clientBinderWrapper;

    /**
     * Identifies this client to the server in attach and detach, and is what services stamp on
     * outgoing packs as the sender.
     */
    @NonNull
    private SKCSerial skcSerial;
    /**
     * me as a IPC client, the target IPC Server, which can get
     * some services from the target enhancement.
     */
    @Nullable
    private IPCServer ipcServer;

    /**
     * do i attached ?
     */
    private boolean attached;

    /**
     * is connected ?
     */
    private boolean connected;

    /**
     * 应用上下文
     */
    private Context applicationContext;

    /**
     * 绑定的ServiceKeeper
     */
    private Set<IIPCServiceKeeper> bindServiceKeepers = new CopyOnWriteArraySet<>();

    /**
     * IPC连接监听器
     */
    @Nullable
    private Set<WeakReference<OnIPCConnectListener>> onIPCConnectedListeners;

    /**
     * binder
     */
    private final IBinder binder = new IPCClient.Stub() {
        @Override
        public void onReceive(String serviceUniqueId, IPCPack p) throws RemoteException {
            ELog.i("[IPCClientBinder]clientBinder, onReceive, type: " + serviceUniqueId + ", p: " + p + ", pid: " + android.os.Process.myPid());
            if (CollectionExt.isEmpty(bindServiceKeepers)) {
                return;
            }
            // record if has service consume message
            boolean hasConsumeService = false;
            // dispatch message to all binded service keeper
            for (IIPCServiceKeeper ipcServiceKeeper : bindServiceKeepers) {
                // A lookup by name, which is a linear scan in AbstractServiceKeeper. Services that
                // are not message services are ignored and do not count as consumers.
                IIPCServiceTick serviceTick = (IIPCServiceTick) ipcServiceKeeper.obtainServiceOrNull(serviceUniqueId);
                // process only if the service is message service
                if (serviceTick instanceof IIPCMessageServiceTick) {
                    hasConsumeService = true;
                    ((IIPCMessageServiceTick) serviceTick).dispatchMessage(p);
                }
            }
            if (!hasConsumeService) {
                ELog.e("[IPCClientBinder]binder.onReceive, the service uniqueId[" +
                        serviceUniqueId + "] not found !, bindServiceKeepers.size: " + bindServiceKeepers.size());
            }
        }
    };


    /**
     * the connection to the IPC server service
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // connected is set before attaching, and attached stays false until the server invokes
            // the IPCFunc callback.
            connected = true;
            attached = false;
            // asInterface turns the raw IBinder into the AIDL interface: a proxy for a remote
            // process, or the local object in the same process.
            ipcServer = IPCServer.Stub.asInterface(service);
            ELog.i("[IPCClientBinder]serviceConnection.onServiceConnected, ipcServer: " + ipcServer);
            if (clientBinderWrapper == null) {
                throw new IllegalArgumentException("[" + getClass().getSimpleName() + "]" + "serviceConnection.onServiceConnected, binderWrapper is null !");
            }
            // Listeners hear onIPCConnected before the attach request is sent, and onIPCAttached
            // comes later from the server's callback.
            IPCClientBinder.this.onServiceConnected(name);
            try {
                if (ipcServer != null) {
                    ipcServer.attach(skcSerial, clientBinderWrapper, new IPCFunc.Stub() {
                        @Override
                        public void onCall() throws RemoteException {
                            onAttach();
                        }
                    });
                }
            } catch (RemoteException e) {
                // A failed attach is only logged, so the client stays connected with attached
                // false.
                ELog.e("[" + getClass().getSimpleName() + "]" + "serviceConnection.onServiceConnected error: ", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ELog.i("[IPCClientBinder]serviceConnection, onServiceDisconnected, name: " + name);
            // Both flags are cleared first, so state reads as disconnected even if the wrapper
            // check below returns early.
            connected = false;
            attached = false;
            if (clientBinderWrapper == null) {
                ELog.e("[" + getClass().getSimpleName() + "]" + "serviceConnection.onServiceDisconnected, binderWrapper is null !");
                // With no wrapper, for instance after detach has already cleared it, this returns
                // without notifying listeners or reconnecting.
                return;
            }
            try {
                detach();
            } catch (Throwable throwable) {
                ELog.e("[" + getClass().getSimpleName() + "]" + "serviceConnection.onServiceDisconnected detach error: ", throwable);
            }
            // Runs after detach has cleared the server and the wrapper: listeners hear
            // onIPCDisconnected, and connect binds again with a fresh wrapper.
            onServiceDisconnectedException();
        }
    };

    public IPCClientBinder(@NonNull Context applicationContext, @NonNull SKCSerial skcSerial) {
        this.applicationContext = applicationContext;
        this.skcSerial = skcSerial;
    }

    /**
     * Each call builds a new wrapper around the same serial and the same local binder, so the
     * server sees the same receiver after a reconnect.
     */
    private void connect() {
        // init client binder wrapper
        clientBinderWrapper = new ClientBinderWrapper(
                skcSerial,
                binder
        );
        // BIND_AUTO_CREATE lets the binding start the server service if it is not running.
        IPCCommunicationAndroidService.bindServerService(
                applicationContext,
                serviceConnection,
                Context.BIND_AUTO_CREATE
        );
    }

    /**
     * detach from server, then client will loss service from server
     *
     * @throws RemoteException exception of remote
     */
    private void detach() throws RemoteException {
        // When there is no server or no wrapper, that is, before connecting or after an earlier
        // detach, nothing is sent, so both destroy and the disconnect path can call this.
        if (ipcServer != null && clientBinderWrapper != null) {
            ELog.i("[IPCClientBinder]detach...");
            connected = false;
            try {
                ipcServer.detach(skcSerial, clientBinderWrapper, new IPCFunc.Stub() {
                    @Override
                    public void onCall() throws RemoteException {
                        onDetach();
                    }
                });
            } catch (Throwable throwable) {
                ELog.e("[IPCClientBinder]detach, ipcServer.detach error: ", throwable);
            } finally {
                // Both are cleared even when the remote call fails, so a later detach does
                // nothing.
                ipcServer = null;
                clientBinderWrapper = null;
            }
        }
    }

    /**
     * Sets attached, then notifies listeners in the order they were added, skipping null entries
     * and listeners that have been garbage-collected.
     */
    private void onAttach() {
        attached = true;
        if (!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> listenerWeakReference : onIPCConnectedListeners) {
                if (listenerWeakReference != null) {
                    OnIPCConnectListener listener = listenerWeakReference.get();
                    if (listener != null) {
                        listener.onIPCAttached();
                    }
                }
            }
        }
    }

    private void onDetach() {
        attached = false;
        if (!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> listenerWeakReference : onIPCConnectedListeners) {
                if (listenerWeakReference != null) {
                    OnIPCConnectListener listener = listenerWeakReference.get();
                    if (listener != null) {
                        listener.onIPCDetached();
                    }
                }
            }
        }
    }

    /**
     * 添加IPC连接监听器
     *
     * @param onIPCConnectedListener IPC连接监听器
     */
    public void addOnIPCConnectedListener(OnIPCConnectListener onIPCConnectedListener) {
        // The set is created on first use, and LinkedHashSet keeps notification in the order
        // listeners were added.
        if (onIPCConnectedListeners == null) {
            onIPCConnectedListeners = new LinkedHashSet<>();
        }
        for (WeakReference<OnIPCConnectListener> listenerWeakReference : onIPCConnectedListeners) {
            // Compares the referent of each stored reference, so a listener that is already
            // present is not added a second time.
            if (ObjectExt.equals(listenerWeakReference.get(), onIPCConnectedListener)) {
                return;
            }
        }
        // A weak reference does not keep the listener alive. No method here removes entries, so
        // cleared references stay in the set and are skipped at notification.
        onIPCConnectedListeners.add(new WeakReference<>(onIPCConnectedListener));
    }

    /**
     * 销毁IPC
     */
    @Override
    public void destroy() {
        try {
            // Detaching comes before unbinding. Android does not call onServiceDisconnected for an
            // unbind, so listeners are notified directly below and no reconnect is triggered.
            detach();
            IPCCommunicationAndroidService.unbindServerService(
                    applicationContext,
                    serviceConnection
            );
            connected = false;
            onServiceDisconnected();
        } catch (Throwable throwable) {
            // An exception skips the remaining steps, but the bound keepers are still cleared
            // afterwards.
            ELog.e("[IIPCClientBinder]destroy, detach error, e: ", throwable);
        }
        this.bindServiceKeepers.clear();
    }

    public void onServiceConnected(ComponentName name) {
        if (!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> listenerWeakReference : onIPCConnectedListeners) {
                if (listenerWeakReference != null) {
                    OnIPCConnectListener listener = listenerWeakReference.get();
                    if (listener != null) {
                        listener.onIPCConnected();
                    }
                }
            }
        }
    }

    public void onServiceDisconnected() {
        if (ELog.showLog()) {
            ELog.i("[IPCClientBinder]onServiceDisconnected...");
        }
        if (!CollectionExt.isEmpty(onIPCConnectedListeners)) {
            for (WeakReference<OnIPCConnectListener> listenerWeakReference : onIPCConnectedListeners) {
                if (listenerWeakReference != null) {
                    OnIPCConnectListener listener = listenerWeakReference.get();
                    if (listener != null) {
                        listener.onIPCDisconnected();
                    }
                }
            }
        }
    }

    public void onServiceDisconnectedException() {
        ELog.w("[IPCClientBinder]onServiceDisconnectedException, reconnect()...");
        onServiceDisconnected();
        connect();
    }

    @Override
    public void bindServiceKeeper(IIPCServiceKeeper ipcServiceKeeper) {
        // A set, so binding the same keeper twice keeps a single entry.
        this.bindServiceKeepers.add(ipcServiceKeeper);
    }

    /**
     * 获取IPCServer
     *
     * @return IPCServer
     */
    @Nullable
    @Override
    public IPCServer getIPCServerOrNull() {
        // Null before the first connection and after a detach.
        return ipcServer;
    }

    /**
     * 获取sdk客户端唯一Id
     *
     * @return sdk客户端唯一Id
     */
    @NonNull
    @Override
    public SKCSerial getSKCSerial() {
        return skcSerial;
    }

    @Override
    public void initialize() {
        // Only starts the binding. Connection and attachment finish later through
        // serviceConnection, reported by listener callbacks.
        connect();
    }

    @Override
    public void unbindServiceKeeper(IIPCServiceKeeper ipcServiceKeeper) {
        this.bindServiceKeepers.remove(ipcServiceKeeper);
    }
}
