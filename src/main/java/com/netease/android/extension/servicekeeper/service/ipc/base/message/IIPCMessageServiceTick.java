/*
 * Declares the message side of an IPC service. A Parcelable payload can be sent either wrapped in
 * an IPCPack or bare. The send-or-dispatch variants do not declare the not-connected exception.
 * dispatchMessage is what IPCClientBinder calls for each pack it receives under this service's id
 * name.
 */
package com.netease.android.extension.servicekeeper.service.ipc.base.message;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * Emit is the Parcelable payload type carried inside each IPCPack this service sends or receives.
 */
public interface IIPCMessageServiceTick<Emit extends Parcelable, ServiceUniqueId extends IIPCServiceUniqueId> extends IIPCServiceTick<ServiceUniqueId> {
    /**
     * 发送消息
     *
     * @param p
     * @return
     * @throws SDKIPCServerNotConnectedException
     */
    boolean send(@NonNull
                         IPCPack<Emit> p) throws SDKIPCServerNotConnectedException;

    /**
     * 发送消息
     *
     * @param content
     * @return
     * @throws SDKIPCServerNotConnectedException
     */
    boolean send(@Nullable
                         Emit content) throws SDKIPCServerNotConnectedException;


    /**
     * 发送或分发消息
     *
     * @param p
     * @return
     */
    boolean sendOrDispatch(@NonNull
                                   IPCPack<Emit> p);

    /**
     * 发送或分发消息
     *
     * @param content
     * @return
     */
    boolean sendOrDispatch(@Nullable
                                   Emit content);

    /**
     * 分发消息
     *
     * @param p
     */
    void dispatchMessage(IPCPack<Emit> p);
}
