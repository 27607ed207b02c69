// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.HostHandler, only the members the app calls.
package com.ralnotro.runtime;

public interface HostHandler {
    default void onHostFetch(long p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, byte[] p4, int p5) {}
    default void onHostMessage(java.lang.String p0) {}
    default void release() {}
    default void onExitRequest() {}
    default void onOverlayMenu() {}
    default void attach(com.ralnotro.runtime.HostHandler.Reply p0) {}
    public static class Reply {
        public void message(java.lang.String p0) { }
        public void fetchResult(long p0, int p1, java.lang.String p2, java.lang.String p3, byte[] p4, java.lang.String p5) { standin.ads.AdStandIns.loaded(this); }
    }
}
