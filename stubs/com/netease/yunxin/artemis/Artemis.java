/*
 * Stand-in for the Yunxin network probe (Artemis) of the IM SDK: com.netease.yunxin.artemis.Artemis (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.yunxin.artemis;

import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;
import org.json.JSONObject;

public class Artemis {
    public static interface YXArtemisRunTaskCallback {
    }
    /** One probe task: taskRun runs it, aggregateResult reports it to mReportAddr. */
    public abstract static class b {
    protected int mCode;
    protected String mReportAddr;
    public b(String arg0, String arg1, String arg2, int arg3, JSONObject arg4, String arg5, String arg6, int arg7, String arg8, String arg9, YXArtemisRunTaskCallback arg10) { this.mReportAddr = arg9; }
    public b() { }
    public abstract void taskRun();
    public abstract void finishTask();
    public abstract void aggregateResult();
    }
    /** Result reporter; no report service behind it, so reports are dropped. */
    public static class d {
    private static final d INSTANCE = new d();
    public static d a() { return INSTANCE; }
    public void a(b task, String result, String body, String reportAddr) { }
    }
}
