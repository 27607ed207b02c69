package avg.filter;

import avg.f3.LifeCycle;
import avg.f3.NamedComponent;

import ch.qos.logback.core.boolex.EvaluationException;

public interface NamedFilter<E> extends LifeCycle, NamedComponent {

    /**
     * Decides whether an event passes; it may throw on a null or unevaluable event.
     */
    boolean accept(E event) throws NullPointerException, EvaluationException;

    String getName();

    void setName(String name);
}
