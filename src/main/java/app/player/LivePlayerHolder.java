/*
 * Static slot for an optional LivePlayerFactory; null selects LivePlayer's defaults.
 */
package app.player;

public class LivePlayerHolder {
    public static LivePlayerFactory factory;
}
