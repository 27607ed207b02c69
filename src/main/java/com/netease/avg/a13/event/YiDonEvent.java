/*
 * Event carrying a GameConfigBean, an mShow flag and an int mType, all three set once by its
 * constructor.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.db.entity.GameConfigBean;

public class YiDonEvent {

    public GameConfigBean mBean;
    public boolean mShow;
    public int mType;

    public YiDonEvent(GameConfigBean bean, boolean show, int type) {
        this.mBean = bean;
        this.mShow = show;
        this.mType = type;
    }
}
