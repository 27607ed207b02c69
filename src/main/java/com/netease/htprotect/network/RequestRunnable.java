/*
 * Performs the request held by a NetworkRequestCallback over one network, on its own thread. It
 * stores the outcome in the callback's shared results slot and always counts down the latch, so a
 * waiting thread is released even when the request fails.
 */
package com.netease.htprotect.network;

import android.net.Network;

final class RequestRunnable implements Runnable
{
    public final Network network;

    public final NetworkRequestCallback owner;

    public RequestRunnable(NetworkRequestCallback owner, Network network)
    {
        this.owner = owner;
        this.network = network;
    }

    @Override
    public final void run()
    {
        try
        {
            // A requestMode other than 1 or 2 stores this empty array.
            byte[] result = new byte[0];
            NetworkRequestCallback owner = this.owner;
            if (owner.requestMode == 1)
            {
                result = HttpHelper.httpPost(
                    network,
                    owner.body,
                    owner.url,
                    owner.headers,
                    owner.readTimeoutEnabled);
            }
            else if (owner.requestMode == 2)
            {
                result = HttpHelper.httpGet(
                    network,
                    owner.url,
                    owner.headers,
                    owner.readTimeoutEnabled);
            }
            // The result is written before countDown, so a thread returning from await on the
            // latch sees it.
            owner.results[0] = result;
        }
        catch (Exception ex)
        {
            // Only exceptions from storing the result reach here, because HttpHelper reports its
            // own failures as result bytes.
            ex.printStackTrace();
        }
        finally
        {
            // Runs in finally so the waiter is not left blocked when results is null or empty.
            this.owner.latch.countDown();
        }
    }
}
