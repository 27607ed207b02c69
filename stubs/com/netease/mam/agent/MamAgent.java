/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.MamAgent (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent;

import com.netease.mam.agent.collector.processor.RequestSnapshot.ApmRequestSnapshot;
import java.util.Queue;

public class MamAgent {
    public Queue<ApmRequestSnapshot> getRequestSnapshotQueue() { return null; }
    public boolean isStart() { return false; }
    private static final MamAgent sInstance = new MamAgent();
    public static MamAgent get() { return sInstance; }
    public AgentConfig getConfig() { return null; }
}
