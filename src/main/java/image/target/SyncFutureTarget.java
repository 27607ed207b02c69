package image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.util.Logger;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Provides a blocking Future for a Glide request: the request thread reports its outcome through
 * the RequestListener callbacks, which record result or exception and wake waiters, while callers
 * block in get until done, failed, cancelled, timed out or interrupted. All state is guarded by
 * the instance's own monitor, and Waiter waits and notifies on that same monitor, so doGet's wait
 * releases the lock for the callbacks. The Target callbacks only log, because the listener methods
 * carry the outcome.
 */
public class SyncFutureTarget<R> implements FutureTarget<R>, RequestListener<R> {

    public static final String TAG = "SyncTarget";

    public final int width;
    public final int height;
    @Nullable
    public Request request;
    public String path;

    @Nullable
    public R result;
    @Nullable
    public GlideException exception;
    public boolean done;
    public boolean failed;
    public boolean cancelled;
    public final Waiter waiter;
    /**
     * When true, get on an unfinished future must run off the main thread; a finished future may
     * be read from any thread.
     */
    public final boolean assertBackgroundThread;

    /**
     * The path is kept only for log lines.
     */
    public SyncFutureTarget(String path, int width, int height) {
        this(width, height, true, DEFAULT_WAITER);
        this.path = path;
    }

    public SyncFutureTarget(int width, int height, boolean assertBackgroundThread, Waiter waiter) {
        this.width = width;
        this.height = height;
        this.assertBackgroundThread = assertBackgroundThread;
        this.waiter = waiter;
    }

    /**
     * Reports the fixed size at once, so Glide can start loading without waiting for a
     * measurement.
     */
    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing, we don't retain a reference to our callback.
    }

    @Override
    public synchronized void setRequest(@Nullable Request request) {

        this.request = request;
    }

    @Nullable
    @Override
    public synchronized Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public synchronized void onLoadFailed(@Nullable Drawable errorDrawable) {
        Logger.getInstance().log(TAG + "-onLoadFailed", "should never be invoked!");
    }

    @Override
    public synchronized void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition) {
        Logger.getInstance().log(TAG + "-ResourceReady", "should never be invoked!");
    }

    /**
     * Returning false lets Glide also call the Target-side onLoadFailed, which here only logs.
     */
    @Override
    public synchronized boolean onLoadFailed(
            @Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        Logger.getInstance().log(TAG + "-onLoadFailed", "path:" + path + " err:" + e + " cause:" + (e != null ? e.getCauses() : null));
        failed = true;
        exception = e;
        waiter.notifyWaiter(this);
        return false;
    }

    @Override
    public synchronized boolean onResourceReady(
            R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        Logger.getInstance().log(TAG + "-onResourceReady", "path:" + path + " resource:" + resource);
        // The flag and result are set before notifyAll, so a waiter woken here sees the resource.
        done = true;
        result = resource;
        waiter.notifyWaiter(this);
        return false;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        Logger.getInstance().log(TAG + "-cancel", "mayInterruptIfRunning:" + mayInterruptIfRunning + " isDone:" + isDone());
        if (isDone()) {
            return false;
        }
        cancelled = true;
        waiter.notifyWaiter(this);
        if (mayInterruptIfRunning) {
            if (request != null) {
                request.clear();
                request = null;
            }
        }
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return cancelled || done || failed;
    }

    /**
     * get() does not declare TimeoutException, so one raised after the untimed wait is wrapped in
     * an AssertionError.
     */
    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            Logger.getInstance().log(TAG + "-get()", "timeout err:" + e);
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, @NonNull TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return doGet(timeUnit.toMillis(time));
    }

    public final synchronized R doGet(Long timeoutMillis)
            throws ExecutionException, InterruptedException, TimeoutException {
        if (assertBackgroundThread && !isDone()) {
            Util.assertBackgroundThread();
        }

        // A recorded outcome is returned or thrown without waiting; cancellation wins over failure
        // here.
        if (cancelled) {
            throw new CancellationException();
        } else if (failed) {
            throw new ExecutionException(exception);
        } else if (done) {
            return result;
        }

        // null waits without limit (wait(0)); a timeout of 0 or less does not wait at all and
        // falls through to TimeoutException unless an outcome already arrived. For 500 ms starting
        // at 1000, the deadline is 1500; a wakeup at 1200 without an outcome waits again for 300.
        if (timeoutMillis == null) {
            waiter.waitOn(this, 0 /*timeoutMillis*/);
        } else if (timeoutMillis > 0) {
            long now = System.currentTimeMillis();
            long deadline = timeoutMillis + now;
            while (!isDone() && now < deadline) {
                waiter.waitOn(this, deadline - now);
                now = System.currentTimeMillis();
            }
        }

        // Thread.interrupted also clears the interrupt flag; after waiting, failure is checked
        // before cancellation, and no outcome means the wait timed out.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (failed) {
            throw new ExecutionException(exception);
        } else if (cancelled) {
            throw new CancellationException();
        } else if (!done) {
            throw new TimeoutException();
        }

        return result;
    }

    /** A simple class that can wait on and notify an object. */
    public static class Waiter {
        /**
         * The caller must hold toWaitOn's monitor, as doGet does through synchronized.
         */
        public void waitOn(Object toWaitOn, long timeoutMillis) throws InterruptedException {
            // Wait for timeoutMillis, which may be 0.
            toWaitOn.wait(timeoutMillis);
        }

        /**
         * Likewise needs the monitor; every call site is a synchronized method of the target.
         */
        public void notifyWaiter(Object toNotify) {
            toNotify.notifyAll();
        }
    }

    public static final Waiter DEFAULT_WAITER = new Waiter();
}
