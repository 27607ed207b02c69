package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * 提供对外部空间Observable service的托管、查找.
 *
 */
public interface IObservableServiceKeeper extends IObservableServiceKeeperExport, IServiceKeeper<ObservableServiceUniqueId, IObservableService> {

    /**
     * 分发Observable service相关消息，如果服务未找到则抛出异常。
     * @param uniqueId ServiceUniqueId
     * @param message 消息
     * @return 是否分发成功
     * @throws SDKServiceKeeperException
     */
    <Emit> boolean send(ObservableServiceUniqueId<Emit> uniqueId, @Nullable Emit message) throws SDKServiceKeeperException;

    /**
     * 分发Observable service相关消息，如果服务未找到则返回false。
     * @param uniqueId ServiceUniqueId
     * @param message 消息
     * @return 是否分发成功
     */
    <Emit> boolean sendOrIgnore(ObservableServiceUniqueId<Emit> uniqueId, @Nullable Emit message);
}
