// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.WebSocketClient, only the members the app calls.
package com.ralnotro.runtime;

public class WebSocketClient {
    public java.lang.Object close(int p0, java.lang.String p1) { return null; }
    public java.lang.Object sendText(java.lang.String p0) { return null; }
    public java.lang.Object sendBinary(byte[] p0) { return null; }
    public static java.lang.Object open(int p0, java.lang.String p1, com.ralnotro.runtime.WebSocketClient.Sink p2) { standin.ads.AdStandIns.keep(WebSocketClient.class, p2); return null; }
    public static class Sink {
    }
}
