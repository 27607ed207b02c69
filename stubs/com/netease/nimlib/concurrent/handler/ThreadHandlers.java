/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.concurrent.handler.ThreadHandlers (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.concurrent.handler;

import android.os.Handler;

public class ThreadHandlers {
    public Handler createHandler(String arg0) { return null; }
    private static final ThreadHandlers sInstance = new ThreadHandlers();
    public static ThreadHandlers getInstance() { return sInstance; }
}
