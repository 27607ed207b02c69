/*
 * Abstract holder that passes its item view straight to the Wrapper constructor.
 */
package avg.base;

public abstract class BaseHolder<T> extends Wrapper<T> {

    public BaseHolder(T itemView) {
        super(itemView);
    }
}
