/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.collector.processor.RequestSnapshot (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent.collector.processor;

public class RequestSnapshot {
    public static class ApmRequestSnapshot {
    public String getUrl() { return null; }
    public int getStatusCode() { return 0; }
    public long getTrafficData() { return 0L; }
    public long getTime() { return 0L; }
    public long getSendStart() { return 0L; }
    public long getSendData() { return 0L; }
    public long getSendEnd() { return 0L; }
    public long getReceiveStart() { return 0L; }
    public long getReceiveData() { return 0L; }
    public long getReceiveEnd() { return 0L; }
    public long getRtt() { return 0L; }
    public long getRecordTimeStamp() { return 0L; }
    }
}
