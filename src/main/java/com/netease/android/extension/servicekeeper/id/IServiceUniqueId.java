package com.netease.android.extension.servicekeeper.id;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * ClassName:IServiceUniqueId
 * Description: Service UniqueId
 * <p>
 */
public interface IServiceUniqueId<ServiceKeeper extends IServiceKeeper> {

    /**
     * 服务名称
     *
     * @return 名称
     */
    @NonNull
    String getName();

    /**
     * 获取唯一id类型
     *
     * @return 类型
     */
    ServiceUniqueIdType getUniqueIdType();

}
