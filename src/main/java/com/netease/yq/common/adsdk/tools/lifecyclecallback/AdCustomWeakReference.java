package com.netease.yq.common.adsdk.tools.lifecyclecallback;

/**
 * A weak reference to an activity that equals another one holding the same activity, so a fresh
 * wrapper finds the stored entry in a collection. An empty reference equals only itself.
 */
public class AdCustomWeakReference<T> {
    private final java.lang.ref.WeakReference<android.app.Activity> reference;
    // Taken at construction, so the hash stays the same after the activity is collected.
    private final int hash;

    public AdCustomWeakReference() { this((android.app.Activity) null); }
    public AdCustomWeakReference(java.lang.Object activity) { this(activity instanceof android.app.Activity ? (android.app.Activity) activity : null); }
    public AdCustomWeakReference(android.app.Activity activity) {
        reference = new java.lang.ref.WeakReference<>(activity);
        hash = System.identityHashCode(activity);
    }
    public android.app.Activity get() { return reference.get(); }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        android.app.Activity activity = get();
        return activity != null && o instanceof AdCustomWeakReference && activity == ((AdCustomWeakReference<?>) o).get();
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
