/*
 * Stand-in for the NetEase NOS upload SDK: com.netease.cloud.nos.android.core.WanAccelerator (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.cloud.nos.android.core;

import android.content.Context;
import java.io.File;

public class WanAccelerator {
    public static Object putFileByHttps(Context arg0, File arg1, String arg2, String arg3, WanNOSObject arg4, Callback arg5) { return null; }
}
