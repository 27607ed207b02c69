package com.netease.avg.sdk.inteface;

import com.netease.avg.sdk.db.entity.GameConfigBean;

/**
 * Reads and stores the per-game configuration kept by the app for the game player.
 */
public interface OnDataOperateListener {
    GameConfigBean getGameConfigBean(int gameId);

    void updateGameConfigBean(GameConfigBean bean);
}
