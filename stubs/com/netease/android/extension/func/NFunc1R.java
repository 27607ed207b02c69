/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.func.NFunc1R (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.func;

import com.netease.mam.agent.collector.processor.RequestSnapshot;

public class NFunc1R<T, U> {






    public Float call(RequestSnapshot arg0) { return null; }
    public Boolean call(T arg0) { return null; }
}
