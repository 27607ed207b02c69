/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.log.NLogger (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.log;

import org.json.JSONException;

public class NLogger {
    private String defaultTag;
    private boolean debug;
    public boolean showLog() { return false; }
    public void i(String arg0) { }
    public void setDefaultTag(String arg0) { this.defaultTag = arg0; }
    public void setDebug(boolean arg0) { this.debug = arg0; }
    public void e(String arg0) { }
    public void w(String arg0) { }
    public void e(String arg0, Throwable arg1) { }
}
