/*
 * Lets a caller supply the player instance and choose hardware decoding.
 */
package app.player;

import com.netease.neliveplayer.sdk.NELivePlayer;

public interface LivePlayerFactory {

    NELivePlayer onCreatePlayer();

    boolean shouldEnableHardwareDecoder();
}
