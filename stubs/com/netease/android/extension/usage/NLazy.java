/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.usage.NLazy (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.usage;

import android.content.Context;
import java.util.regex.Matcher;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.triton.TritonInstance;
import com.netease.triton.exporter.TritonApi;
import java.util.regex.Pattern;

public class NLazy<T> {
    public void destroy() { }
    public Object getApplicationContext() { return null; }
    public void setApplicationContext(Context arg0) { }
    public void setServiceKeeperController(NLazy arg0) { }
    public Matcher matcher(String arg0) { return null; }
    public T call() { return null; }
    public NLazy(NFunc0R<T> arg0) { }
    public NLazy() { }
    public void update(T arg0) { }
    public NLazy get() { return null; }
    public boolean isTargetNull() { return false; }
    public void clear() { }
}
