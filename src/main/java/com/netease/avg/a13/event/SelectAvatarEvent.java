/*
 * Carries a boolean mFromType and an AvatarEquipListBean list item reference.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.AvatarEquipListBean;

public class SelectAvatarEvent {

    /**
     * Despite the name, this is a boolean, not an int like mFromType in other classes here.
     */
    public boolean mFromType;
    public AvatarEquipListBean.DataBean.ListBean mListBean;

    public SelectAvatarEvent(boolean fromType, AvatarEquipListBean.DataBean.ListBean listBean) {
        this.mFromType = fromType;
        this.mListBean = listBean;
    }
}
