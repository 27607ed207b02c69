/*
 * Registers cleanup actions with a java.lang.ref.Cleaner and returns a Runnable that runs the
 * action on demand, at most once.
 */
package avg.net;

import java.lang.ref.Cleaner;

public final class CleanerHandler extends CleanerBase {
    public final Cleaner cleaner = Cleaner.create();

    @Override
    public final Runnable registerCleanup(Runnable target, Object self) {
        return cleaner.register(self, target)::clean;
    }
}
