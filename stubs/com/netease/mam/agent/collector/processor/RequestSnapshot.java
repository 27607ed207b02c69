/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.collector.processor.RequestSnapshot (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent.collector.processor;

public class RequestSnapshot {
    public static class ApmRequestSnapshot {
    public Object getUrl() { return null; }
    public Object getStatusCode() { return null; }
    public Object getTrafficData() { return null; }
    public Object getTime() { return null; }
    public Object getSendStart() { return null; }
    public Object getSendData() { return null; }
    public Object getSendEnd() { return null; }
    public Object getReceiveStart() { return null; }
    public Object getReceiveData() { return null; }
    public Object getReceiveEnd() { return null; }
    public Object getRtt() { return null; }
    public Object getRecordTimeStamp() { return null; }
    }
}
