/*
 * Cleans up registered objects on a daemon thread. registerCleanup wraps the target in a
 * CleanupReference tied to this queue. The worker started in the constructor loops forever, taking
 * each enqueued reference and calling clear on it. An interrupt or a failure in clear is logged
 * and the loop goes on, pausing one second after an interrupt.
 */
package avg.net;

import android.os.SystemClock;

import java.lang.ref.ReferenceQueue;

public final class ReferenceCleaner extends CleanerBase implements Runnable {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    public ReferenceCleaner() {
        var worker = new Thread(this);
        // The thread is a daemon so that its endless loop never keeps the JVM from exiting.
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public final void run() {
        CleanupReference ref;
        while (true) {
            ref = null;
            try {
                ref = (CleanupReference) queue.remove();
            } catch (InterruptedException ex) {
                LevelLog.log(2, "_ad", "queued reference removal failed", ex);
                SystemClock.sleep(1000L);
            }
            if (ref != null) try {
                ref.clear();
            } catch (Throwable ex) {
                LevelLog.log(2, "_ad", "failed to clear queued reference", ex);
            }
        }
    }

    @Override
    public final Runnable registerCleanup(Runnable target, Object self) {
        return new CleanupReference(self, queue, target);
    }
}
