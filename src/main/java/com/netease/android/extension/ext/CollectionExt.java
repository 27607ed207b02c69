package com.netease.android.extension.ext;

import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener;
import com.netease.android.extension.usage.NLazy;
import com.netease.mam.agent.collector.processor.RequestSnapshot.ApmRequestSnapshot;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CollectionExt {
    public static boolean isEmpty(List<Object> arg0) { return false; }
}
