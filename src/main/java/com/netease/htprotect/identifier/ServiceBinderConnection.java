package com.netease.htprotect.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceBinderConnection implements ServiceConnection {
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, 3, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(2048),
            new ThreadPoolExecutor.DiscardPolicy());

    public boolean bound = false;
    // Set by callers the first time they take from the queue, so the binder is taken only once.
    public boolean connected = false;
    public boolean retrieved = false;
    // How long callers wait for the service to connect.
    public long timeoutMillis = 2000;
    public final LinkedBlockingQueue<IBinder> binderQueue;
    // The same queue as binderQueue.
    public final LinkedBlockingQueue<IBinder> queue;

    {
        this.binderQueue = new LinkedBlockingQueue<IBinder>(1);
        this.queue = this.binderQueue;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        executor.execute(new BinderOfferTask(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    public static LinkedBlockingQueue getBinderQueue(ServiceBinderConnection connection) {
        return connection.binderQueue;
    }
}
