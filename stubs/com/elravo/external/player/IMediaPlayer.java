// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.player.IMediaPlayer, only the members the app calls.
package com.elravo.external.player;

public class IMediaPlayer {
    public interface OnCompletionListener {
    }
    public interface OnErrorListener {
    }
    public interface OnInfoListener {
    }
    public interface OnPreparedListener {
        default void onPrepared(java.lang.Object p0) {}
    }
}
