/*
 * Carries a position and, when the two-argument constructor is used, an AvatarEquipListBean list
 * item.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.AvatarEquipListBean;

public class MyBoxPosChangeEvent {

    public int mPos;
    public AvatarEquipListBean.DataBean.ListBean mListBean;

    /**
     * Leaves mListBean null, so readers need to check it before use.
     */
    public MyBoxPosChangeEvent(int pos) {
        this.mPos = pos;
    }

    public MyBoxPosChangeEvent(int pos, AvatarEquipListBean.DataBean.ListBean listBean) {
        this.mPos = pos;
        this.mListBean = listBean;
    }
}
