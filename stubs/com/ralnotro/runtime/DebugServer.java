// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.DebugServer, only the members the app calls.
package com.ralnotro.runtime;

public class DebugServer {
    public DebugServer() {  }
    public DebugServer(java.lang.Object p0, com.ralnotro.runtime.DebugServer.Handler p1, int p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public java.lang.Object pushBackgroundState() { return null; }
    public void stop() { }
    public java.lang.Object pushConsole(java.lang.String p0) { return null; }
    public void start() { standin.ads.AdStandIns.loaded(this); }
    public interface Result {
        default java.lang.Object frame(byte[] p0, int p1, int p2) { return null; }
        default java.lang.Object text(java.lang.String p0) { return null; }
        default void error(java.lang.String p0) {}
    }
    public interface Handler {
        boolean isForeground();
        void captureFrame(com.ralnotro.runtime.DebugServer.Result p0);
        void evaluate(java.lang.String p0, com.ralnotro.runtime.DebugServer.Result p1);
        void closeGame(com.ralnotro.runtime.DebugServer.Result p0);
    }
}
