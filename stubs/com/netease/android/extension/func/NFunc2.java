/*
 * Stand-in for the NetEase android-extension library (service keeper, IPC, helpers): com.netease.android.extension.func.NFunc2 (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.android.extension.func;

import com.netease.mam.agent.collector.processor.RequestSnapshot;

public class NFunc2<T, U> {







    public void call(RequestSnapshot arg0, Integer arg1) { }
}
