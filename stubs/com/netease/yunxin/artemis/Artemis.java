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
    public static class b {
    public b(String arg0, String arg1, String arg2, int arg3, JSONObject arg4, String arg5, String arg6, int arg7, String arg8, String arg9, YXArtemisRunTaskCallback arg10) { }
    public b() { }
    }
    public static class d {
    public static Object a() { return null; }
    }
}
