package avg.net;

/**
 * Runs a cleanup action once an object is no longer reachable, or earlier when asked.
 */
public abstract class CleanerBase {

    /**
     * Registers target to run when self becomes phantom reachable. The returned Runnable runs
     * target at once instead; either way target runs at most once.
     */
    public abstract Runnable registerCleanup(Runnable target, Object self);
}
