/*
 * Carries a game id, an int type and a GameBoxBean.DataBean reference.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameBoxBean;

public class GameDetailDataEvent {

    public int mType;
    public int mGameId;
    public GameBoxBean.DataBean mGameBoxBean;

    /**
     * Takes gameId before type, and both are int, so swapping them still compiles.
     */
    public GameDetailDataEvent(int gameId, int type, GameBoxBean.DataBean gameBoxBean) {
        this.mType = type;
        this.mGameId = gameId;
        this.mGameBoxBean = gameBoxBean;
    }
}
