package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.PersonBoxBean;
import java.util.List;

public class BadgeChangeEvent {

    public int mType;
    public int mId;
    public int mNumber;
    public List<PersonBoxBean.DataBean.CardsBean> mList;

    public BadgeChangeEvent() {
    }

    /**
     * A lone int is a type flag; id and number stay 0, so count updates ignore it.
     */
    public BadgeChangeEvent(int type) {
        this.mType = type;
    }

    public BadgeChangeEvent(int id, int number) {
        this.mId = id;
        this.mNumber = number;
    }

    public BadgeChangeEvent(int id, List<PersonBoxBean.DataBean.CardsBean> list) {
        this.mId = id;
        this.mList = list;
    }
}
