/*
 * Base for named logback filters. Subclasses supply accept, and this class keeps the name and a
 * started flag that start and stop only toggle.
 */
package avg.filter;

import ch.qos.logback.core.spi.ContextAwareBase;

/**
 * Filter implementation
 */
public abstract class AbstractNamedFilter<E> extends ContextAwareBase implements NamedFilter<E> {

    public String name;

    public boolean started;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void setName(String name) {
        // Once a non-null name is held, any later call throws. Setting null leaves the name open
        // to a later call.
        if (this.name != null) {
            throw new IllegalStateException("name has been already set");
        } else {
            this.name = name;
        }
    }

    @Override
    public void start() {
        this.started = true;
    }

    @Override
    public void stop() {
        this.started = false;
    }

}
