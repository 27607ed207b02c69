package avg.net;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/**
 * Phantom reference that carries the cleanup action of its referent. Clearing it, by run or by the
 * thread draining the queue, runs the action at most once.
 */
public final class CleanupReference extends PhantomReference<Object> implements Runnable {
    public Runnable target;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Runnable target) {
        super(referent, queue);
        this.target = target;
    }

    @Override
    public final void run() {
        clear();
    }

    @Override
    public final void clear() {
        super.clear();
        Runnable action;
        synchronized (this) {
            action = target;
            target = null;
        }
        if (action != null) action.run();
    }
}
