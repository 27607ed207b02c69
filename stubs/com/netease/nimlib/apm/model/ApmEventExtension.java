/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.apm.model.ApmEventExtension (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.apm.model;

public class ApmEventExtension {
    public static final android.os.Parcelable.Creator<ApmEventExtension> CREATOR = null;
}
