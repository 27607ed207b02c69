/*
 * Runs on the ServiceBinderConnection executor and hands the connected service's binder to
 * whichever caller is blocked polling that connection's queue.
 */
package com.netease.htprotect.identifier;

import android.os.IBinder;

final class BinderOfferTask implements Runnable {

    public final ServiceBinderConnection connection;
    public final IBinder binder;

    public BinderOfferTask(ServiceBinderConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        // offer never blocks: the queue holds one binder, so a binder arriving while one is
        // already queued is dropped, and any error is swallowed.
        try {
            //noinspection unchecked
            ServiceBinderConnection.getBinderQueue(connection).offer(binder);
        } catch (Throwable ignored) {
        }
    }
}
