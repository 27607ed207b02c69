/*
 * Receives one of three outcomes: a success value, a failure exception, or cancellation.
 */
package avg.future;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Exception e);

    void cancelled();

}
