/*
 * Wraps a Callable for ForkJoinPool.managedBlock: block runs it at most once and stores its return
 * value in result or its exception in error.
 */
package avg.net;

import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;

public final class CallableBlocker implements ForkJoinPool.ManagedBlocker {
    public Callable<?> task;
    public Object result;
    public Exception error;

    public CallableBlocker(Callable<?> task) {
        this.task = task;
    }

    @Override
    public final boolean block() {
        var task = this.task;
        if (task == null) return true;
        // The task is cleared before it is called, so isReleasable reports done and a repeated
        // block does nothing, even if call throws.
        this.task = null;
        try {
            result = task.call();
        } catch (Exception ex) {
            error = ex;
        }
        return true;
    }

    @Override
    public final boolean isReleasable() {
        return task == null;
    }
}
