/*
 * Adds two message codes, 101 and 102, to PlayerBase.
 */
package app.player;

public interface PlayerMessage extends PlayerBase {
    int MSG_FIRST = 101;
    int MSG_SECOND = 102;
}
