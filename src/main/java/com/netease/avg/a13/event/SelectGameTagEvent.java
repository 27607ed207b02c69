package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameHistoryBean;

public class SelectGameTagEvent {

    private GameHistoryBean.DataBean game;

    public SelectGameTagEvent(GameHistoryBean.DataBean game) {
        this.game = game;
    }

    public GameHistoryBean.DataBean getGame() {
        return game;
    }
}
