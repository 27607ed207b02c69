/*
 * Starts and shuts down the Triton SDK and feeds it request data from the agent. One shared
 * instance is reached through a nested holder class. start hands Triton a captor that, whenever
 * Triton calls it, copies the agent's queued ApmRequestSnapshot objects into Triton's own
 * RequestSnapshot type field by field.
 */
package com.netease.mam.agent.triton;

import android.content.Context;

import com.netease.android.extension.ext.CollectionExt;
import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.collector.processor.RequestSnapshot.ApmRequestSnapshot;
import com.netease.triton.Triton;
import com.netease.triton.exporter.RequestSnapshotCaptor;
import com.netease.triton.modules.detection.indicator.apm.RequestSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class TritonManager {

    /**
     * The private constructor leaves Holder's INSTANCE as the only instance.
     */
    private TritonManager() {

    }

    public static TritonManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Reads the debug flag from MamAgent.get(), so the agent must exist before start is called.
     * The captor checks for the agent again on each capture.
     */
    public void start(Context context) {
        Triton.withContext(context)
                .withDebug(MamAgent.get().getConfig().isDebug())
                .withApmRequestSnapshotCaptor(createSnapshotCaptor())
                .start();
    }

    /**
     * 创建一个RequestSnapshotCaptor来捕获请求快照。
     *
     * @return 返回一个RequestSnapshotCaptor实例，用于捕获请求快照。
     */
    private static RequestSnapshotCaptor createSnapshotCaptor() {
        // Each call builds new RequestSnapshot objects, so no snapshot object in the returned list
        // is shared with the agent's queue.
        return new RequestSnapshotCaptor() {
            @Override
            public List<com.netease.triton.modules.detection.indicator.apm.RequestSnapshot> onCapture() {
                // 检查MamAgent是否存在
                if (MamAgent.get() == null) {
                    return null;
                }
                // 获取请求快照队列
                Queue<ApmRequestSnapshot> apmRequestSnapshots = MamAgent.get().getRequestSnapshotQueue();
                // 如果请求快照队列为空，则返回null
                if (CollectionExt.isEmpty(apmRequestSnapshots)) {
                    return null;
                }
                // 将请求快照队列转换为列表
                List<ApmRequestSnapshot> apmRequestSnapshotList = new ArrayList<>(apmRequestSnapshots);
                List<RequestSnapshot> requestSnapshots = new ArrayList<>();
                // 遍历请求快照列表，并将它们转换为TritonSdk内部的RequestSnapshot对象
                for (ApmRequestSnapshot apmRequestSnapshot : apmRequestSnapshotList) {
                    // 跳过空的快照
                    if (apmRequestSnapshot == null) {
                        continue;
                    }
                    // Fields are copied one to one with no conversion. If every queued entry is
                    // null, the result is an empty list rather than null.
                    RequestSnapshot requestSnapshot = new RequestSnapshot();
                    requestSnapshot.setUrl(apmRequestSnapshot.getUrl());
                    requestSnapshot.setStatusCode(apmRequestSnapshot.getStatusCode());
                    requestSnapshot.setTrafficData(apmRequestSnapshot.getTrafficData());
                    requestSnapshot.setTime(apmRequestSnapshot.getTime());
                    requestSnapshot.setSendStart(apmRequestSnapshot.getSendStart());
                    requestSnapshot.setSendData(apmRequestSnapshot.getSendData());
                    requestSnapshot.setSendEnd(apmRequestSnapshot.getSendEnd());
                    requestSnapshot.setReceiveStart(apmRequestSnapshot.getReceiveStart());
                    requestSnapshot.setReceiveData(apmRequestSnapshot.getReceiveData());
                    requestSnapshot.setReceiveEnd(apmRequestSnapshot.getReceiveEnd());
                    requestSnapshot.setRtt(apmRequestSnapshot.getRtt());
                    requestSnapshot.setRecordTimeStamp(apmRequestSnapshot.getRecordTimeStamp());
                    requestSnapshots.add(requestSnapshot);
                }
                return requestSnapshots;
            }
        };
    }

    /**
     * 关闭Triton
     */
    public void shutdown() {
        // Goes through Triton.getInstance(); TritonManager keeps no state of its own to release.
        Triton.getInstance().shutdown();
    }

    /**
     * The JVM initializes Holder only on the first getInstance call, and class initialization
     * makes the creation of INSTANCE thread-safe without explicit locking.
     */
    public static class Holder {

        private final static TritonManager INSTANCE = new TritonManager();

        private Holder() {

        }

        public static TritonManager getInstance() {
            return INSTANCE;
        }
    }
}
