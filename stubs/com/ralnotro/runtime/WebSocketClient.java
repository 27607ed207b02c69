// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.WebSocketClient, only the members the app calls.
package com.ralnotro.runtime;

public class WebSocketClient {
    private static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient();
    /** Null when the url could not be opened; every call is then a no-op. */
    private final okhttp3.WebSocket socket;
    private WebSocketClient(okhttp3.WebSocket socket) { this.socket = socket; }
    public boolean close(int p0, java.lang.String p1) { return socket != null && socket.close(p0, p1); }
    public boolean sendText(java.lang.String p0) { return socket != null && socket.send(p0); }
    public boolean sendBinary(byte[] p0) { return socket != null && socket.send(okio.ByteString.of(p0)); }
    /** Opens a socket to the url; its events reach the sink under the given socket id. */
    public static WebSocketClient open(final int p0, java.lang.String p1, final com.ralnotro.runtime.WebSocketClient.Sink p2) {
        okhttp3.Request request;
        try {
            request = new okhttp3.Request.Builder().url(p1).build();
        } catch (IllegalArgumentException e) {
            p2.onError(p0, e.getMessage());
            return new WebSocketClient(null);
        }
        return new WebSocketClient(CLIENT.newWebSocket(request, new okhttp3.WebSocketListener() {
            @Override public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) { p2.onOpen(p0); }
            @Override public void onMessage(okhttp3.WebSocket webSocket, java.lang.String text) { p2.onText(p0, text); }
            @Override public void onMessage(okhttp3.WebSocket webSocket, okio.ByteString bytes) { p2.onBinary(p0, bytes.toByteArray()); }
            @Override public void onClosing(okhttp3.WebSocket webSocket, int code, java.lang.String reason) { webSocket.close(code, reason); }
            @Override public void onClosed(okhttp3.WebSocket webSocket, int code, java.lang.String reason) { p2.onClose(p0, code, reason); }
            @Override public void onFailure(okhttp3.WebSocket webSocket, java.lang.Throwable t, okhttp3.Response response) { p2.onError(p0, t.getMessage()); }
        }));
    }
    public interface Sink {
        void onOpen(int socket);
        void onText(int socket, java.lang.String text);
        void onBinary(int socket, byte[] payload);
        void onClose(int socket, int code, java.lang.String reason);
        void onError(int socket, java.lang.String message);
    }
}
