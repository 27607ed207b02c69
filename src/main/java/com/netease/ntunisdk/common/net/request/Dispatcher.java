/*
 * Caps how many calls run at once, both in total and per host, and hands each admitted call to an
 * event bus built on the given executor. enqueue either admits a call into runningAsyncCalls and
 * posts an AsyncEvent, or parks it in readyAsyncCalls when either cap is reached. executeSync
 * admits a call with no check and posts a SyncEvent. The handlers onEvent and onEventAsync run the
 * call through runAndFinish, whose finished step removes the call and lets promoteCalls admit
 * waiting calls in queue order. Both deques are shared state guarded by this object's monitor.
 */
package com.netease.ntunisdk.common.net.request;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class Dispatcher {

    /**
     * Both caps are plain public fields, so a change applies at the next enqueue or promoteCalls
     * check. With 3 per host, a fourth call for a host that already has three running waits in
     * readyAsyncCalls.
     */
    public int maxRequests = 32;
    public int maxRequestsPerHost = 3;
    public final com.netease.ntunisdk.common.net.eventbus.EventBus eventBus;

    /**
     * Ready async calls in the order they'll be run.
     */
    public final Deque<AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /**
     * Running calls, both sync and async.
     */
    public final Deque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    private Dispatcher() {
        this(ThreadPools.defaultExecutor());
    }

    public synchronized void enqueue(AsyncCall call) {
        if (runningAsyncCalls.size() < maxRequests && runningCallsForHost(call) < maxRequestsPerHost) {
            runningAsyncCalls.add(call);

            eventBus.post(new AsyncEvent(call));
        } else {
            readyAsyncCalls.add(call);
        }
    }

    /**
     * Marks a call as finished and promotes waiting calls.
     */
    public synchronized void finished(AsyncCall call) {
        // Each admitted call must be finished exactly once. An unknown or already finished call
        // throws AssertionError, and no promotion happens.
        if (!runningAsyncCalls.remove(call)) throw new AssertionError("AsyncCall wasn't running!");
        promoteCalls();
    }

    /**
     * finished is reached whether run returns normally or throws.
     */
    public final void runAndFinish(AsyncCall call) {
        if (call == null) return;

        try {
            call.run();
        } finally {
            // An exception from run still propagates, but only after the call is removed and
            // waiting calls are promoted.
            finished(call);
        }
    }

    public final int runningCallsForHost(AsyncCall call) {
        int result = 0;
        for (AsyncCall c : runningAsyncCalls) {
            // Counts running calls by host equality, so host() must be non-null for them. In
            // enqueue and promoteCalls this runs under the monitor.
            if (c.host().equals(call.host())) result++;
        }
        return result;
    }

    public synchronized void executeSync(AsyncCall call) {
        // Skips both caps, yet the call still counts toward them until finished, so sync calls can
        // hold back queued async ones.
        runningAsyncCalls.add(call);
        eventBus.post(new SyncEvent(call));
    }

    public void onEvent(SyncEvent event) {
        com.elravo.baseutil.AssertUtil.check(event != null);
        if (event != null) {
            runAndFinish(event.call);
        }
    }

    public void onEventAsync(AsyncEvent event) {
        com.elravo.baseutil.AssertUtil.check(event != null);
        if (event != null) {
            runAndFinish(event.call);
        }
    }

    /**
     * Promotes eligible calls from {@link #readyAsyncCalls} to {@link #runningAsyncCalls} and posts
     * them to the event bus.
     */
    public final void promoteCalls() {
        if (runningAsyncCalls.size() >= maxRequests) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        // Scans in FIFO order and skips calls whose host is full rather than stopping at them. A
        // later call for another host can therefore be admitted ahead of an earlier one.
        for (Iterator<AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            AsyncCall call = i.next();

            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsyncCalls.add(call);
                eventBus.post(new AsyncEvent(call));
            }

            if (runningAsyncCalls.size() >= maxRequests) return; // Reached max capacity.
        }
    }

    public Dispatcher(ExecutorService service) {
        eventBus = com.netease.ntunisdk.common.net.eventbus.EventBus.builder().executorService(service).build();
        eventBus.register(this);
    }

    public static class SyncEvent {
        public final AsyncCall call;

        public SyncEvent(AsyncCall call) {
            this.call = call;
        }
    }

    public static class AsyncEvent {
        public final AsyncCall call;

        public AsyncEvent(AsyncCall call) {
            this.call = call;
        }
    }
}
