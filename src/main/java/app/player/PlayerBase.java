package app.player;

/**
 * Common base of the player message interfaces; it declares no codes of its own.
 */
public interface PlayerBase {
}
