/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.report.extension.DualStackEventExtension (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.report.extension;

public class DualStackEventExtension {
    public Object getFamily() { return null; }
    public Object getTarget() { return null; }
    public Object getDuration() { return null; }
    public Object getState() { return null; }
    public Object getCode() { return null; }
    public Object getMessage() { return null; }
    public static final android.os.Parcelable.Creator<DualStackEventExtension> CREATOR = null;
}
