/*
 * An empty final class with only a no-argument constructor; its instances carry no state.
 */
package avg.net;

public final class Marker {
    public Marker() {
    }

}
