package avg.base;

/**
 * Holds the one value its subclasses wrap, as given to the constructor.
 */
public abstract class Wrapper<T> {

    public final T value;

    public Wrapper(T value) {
        this.value = value;
    }
}
