/*
 * Contract for a named event filter with logback lifecycle and context access, where accept
 * decides each event and may fail with EvaluationException.
 */
package avg.filter;

import ch.qos.logback.core.spi.LifeCycle;
import ch.qos.logback.core.spi.ContextAware;

import ch.qos.logback.core.boolex.EvaluationException;

public interface NamedFilter<E> extends LifeCycle, ContextAware {

    boolean accept(E event) throws NullPointerException, EvaluationException;

    String getName();

    void setName(String name);
}
