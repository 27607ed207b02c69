/*
 * A copy-on-write holder: the first getMutable call replaces the shared config, DEFAULT at first,
 * with a private copy, and later calls return that same copy.
 */
package avg.net;

public final class MutableConfigHolder {
    public NetConfig config = NetConfig.DEFAULT;
    public boolean shared = true;

    public final NetConfig getMutable() {
        if (shared) {
            shared = false;
            return config = new NetConfig(config);
        } else return config;
    }
}
