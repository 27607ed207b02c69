/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.ipc.cp.provider.AbsContentProvider (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.ipc.cp.provider;

import android.content.Context;
import com.netease.nimlib.ipc.cp.handler.ProviderHandler;

public class AbsContentProvider {
    public ProviderHandler getProviderHandler(Context arg0, String arg1) { return null; }
}
