package com.netease.android.extension.servicekeeper.service.ipc.base;

import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * The unique id of a service that is reached across processes.
 */
public interface IIPCServiceUniqueId<ServiceKeeper extends IServiceKeeper> extends IServiceUniqueId<ServiceKeeper> {
}
