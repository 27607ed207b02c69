/*
 * Pairs a GameMainPersonBean with an int game id, both stored unchanged in public fields that
 * receivers read directly.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameMainPersonBean;

public class GameDetailmainPersonDataEvent {
    public GameMainPersonBean mGamePersonBean;
    public int mGameId;

    public GameDetailmainPersonDataEvent(GameMainPersonBean bean, int gameId) {
        mGamePersonBean = bean;
        mGameId = gameId;
    }
}
