/*
 * Measures TCP connect latency by timing how long `Socket.connect` takes to complete. Each call
 * opens its own socket and closes it in `finally`, whether or not the connect succeeded. The
 * result is elapsed wall-clock milliseconds, or -1 on any `IOException`, including a timeout.
 */
package com.netease.triton.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

@SuppressWarnings("unused")
public final class SocketUtil {

    private static final int TIMEOUT = 2000;

    public static final int OCCUR_ERROR = -1;

    /**
     * Connects to port 80 with the fixed 2000 ms timeout. The timing starts before
     * `InetSocketAddress` is built, and that constructor resolves the host name, so any lookup
     * time is included in the result.
     */
    public static int speedTest(String ip) {

        Socket socket = null;

        try {
            long startTime = System.currentTimeMillis();
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, 80), TIMEOUT);
            return (int) (System.currentTimeMillis() - startTime);
        } catch (IOException e) {
            S.LOG.e("[SocketUtil]speedTest, error: " + e.getMessage());
            return -1;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    S.LOG.e("[SocketUtil]speedTest, close socket, error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * `timeout` bounds the connect through the second argument of `connect`. `setSoTimeout` only
     * affects later reads, none of which happen here.
     */
    public static int speedTest(String host, int port, int timeout) {
        if (S.LOG.showLog()) {
            S.LOG.i("[SocketUtil]speedTest, host: " + host + ", timeout: " + timeout);
        }

        Socket socket = null;

        try {
            long startTime = System.currentTimeMillis();
            socket = new Socket();

            // 设定超时 timeout，防致 socket 阻塞下去.
            socket.setSoTimeout(timeout);

            socket.connect(new InetSocketAddress(host, port), timeout);
            return (int) (System.currentTimeMillis() - startTime);
        } catch (IOException e) {
            S.LOG.w("[SocketUtil]speedTest connect error: " + e.getMessage());
            return -1;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    S.LOG.w("[SocketUtil]speedTest socket close error: " + e.getMessage());
                }
            }
        }
    }

}
