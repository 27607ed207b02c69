/*
 * Single-method contract for any work that can be cancelled on request.
 */
package avg.future;

public interface Cancelable {
    boolean cancel();
}
