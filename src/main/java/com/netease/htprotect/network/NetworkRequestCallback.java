/*
 * Carries the parameters of one HTTP request until a network becomes available, then runs the
 * request on that network through RequestRunnable on a new thread. The result goes into the shared
 * results array and the latch is released, so the thread that made the callback can wait on the
 * latch and then read results[0]. requestMode 1 selects POST and 2 selects GET.
 */
package com.netease.htprotect.network;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

final class NetworkRequestCallback extends ConnectivityManager.NetworkCallback
{
    public final int requestMode;

    public final byte[] body;

    public final String url;

    public final HashMap headers;

    public final int readTimeoutEnabled;

    /**
     * Shared with the waiting caller; only index 0 is written, so the array needs at least one
     * slot.
     */
    public final byte[][] results;

    /**
     * Counted down once for each RequestRunnable run, whether the request succeeds or fails.
     */
    public final CountDownLatch latch;

    public NetworkRequestCallback(int requestMode, byte[] body, String url, HashMap headers,
        int readTimeoutEnabled, byte[][] results, CountDownLatch latch)
    {
        this.requestMode = requestMode;
        this.body = body;
        this.url = url;
        this.headers = headers;
        this.readTimeoutEnabled = readTimeoutEnabled;
        this.results = results;
        this.latch = latch;
    }

    @Override
    public final void onAvailable(Network network)
    {
        // Each onAvailable call starts a separate thread, and later runs overwrite results[0].
        super.onAvailable(network);

        // The request runs on its own thread over the available network
        new Thread(new RequestRunnable(this, network)).start();
    }
}
