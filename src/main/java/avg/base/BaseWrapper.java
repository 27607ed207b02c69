/*
 * Abstract wrapper that passes its wrapped value straight to the Wrapper constructor.
 */
package avg.base;

public abstract class BaseWrapper<T> extends Wrapper<T>{

    public BaseWrapper(T t) {
        super(t);
    }
}
