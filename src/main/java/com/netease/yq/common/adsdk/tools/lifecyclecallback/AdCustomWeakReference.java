package com.netease.yq.common.adsdk.tools.lifecyclecallback;

public class AdCustomWeakReference<T> {
    public AdCustomWeakReference() {}
    public AdCustomWeakReference(java.lang.Object p0) {}
    public AdCustomWeakReference(android.app.Activity p0) {}
    public android.app.Activity get() { return null; }
}
