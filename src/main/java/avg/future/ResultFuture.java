package avg.future;

import cz.msebera.android.httpclient.util.Args;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future completed from outside by setResult, setException or cancel. The first of these wins;
 * later calls return false and do not invoke the callback.
 */
public class ResultFuture<T> implements Future<T>, Cancelable {

    public final ResultCallback<T> callback;
    public volatile boolean done;
    public volatile boolean cancelled;
    public volatile T result;
    public volatile Exception exception;

    public ResultFuture(ResultCallback<T> callback) {
        super();
        this.callback = callback;
    }

    /**
     * Sets the result object of this Future and notifies the caller thread.
     *
     * @param result the result value of this Future.
     * @return <tt>true</tt> if the state was successfully changed, or <tt>false</tt>
     * if the state was already set to done or cancelled.
     */
    public boolean setResult(final T result) {
        // The done check and set share the lock so only one completer gets past; the callback runs
        // after the lock is released, never while holding this monitor.
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.result = result;
            // Wakes threads blocked in either get method.
            notifyAll();
        }
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
        return true;
    }

    /**
     * Sets the Exception this Future and notifies the caller thread
     *
     * @param exception the exception encountered when trying to get the result.
     * @return <tt>true</tt> if the state was successfully changed, or <tt>false</tt>
     * if the state was already set to done or cancelled.
     */
    public boolean setException(final Exception exception) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.exception = exception;
            notifyAll();
        }
        if (this.callback != null) {
            this.callback.onFailure(exception);
        }
        return true;
    }

    /**
     * Not synchronized; callers read it after seeing done. A cancelled future has neither result
     * nor exception, so this throws CancellationException.
     */
    public final T resultOrThrow() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception == null) {
            return result;
        }
        throw new ExecutionException(exception);
    }

    public boolean cancel(final boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = true;
            notifyAll();
        }
        if (this.callback != null) {
            this.callback.cancelled();
        }
        return true;
    }

    public synchronized T get() throws InterruptedException, ExecutionException {
        // Loop guards against spurious wakeups.
        while (!done) {
            wait();
        }
        return resultOrThrow();
    }

    public synchronized T get(final long timeout, final TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        Args.notNull(unit, "Time unit");
        final long msecs = unit.toMillis(timeout);
        // A zero or negative timeout means no waiting: it returns at once if done, else throws
        // TimeoutException, so startTime is unused.
        final long startTime = (msecs <= 0) ? 0 : System.currentTimeMillis();
        long waitTime = msecs;
        boolean yes = !done;
        if (yes) {
            if (waitTime <= 0) {
                throw new TimeoutException();
            }
            for (; ; ) {
                wait(waitTime);
                if (done) {
                    return resultOrThrow();
                }
                // Recompute the remaining time after each wake: with a 1000 ms timeout and a wake
                // at 300 ms, it waits 700 ms more.
                final long elapsed = System.currentTimeMillis() - startTime;
                waitTime = msecs - elapsed;
                if (waitTime <= 0) {
                    throw new TimeoutException();
                }
            }
        } else {
            return resultOrThrow();
        }
    }

    @Override
    public boolean cancel() {
        return cancel(true);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
