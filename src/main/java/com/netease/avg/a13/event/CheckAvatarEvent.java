/*
 * Message pairing a source type number with one avatar list entry, both stored as given in public
 * fields.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.AvatarEquipListBean;

public class CheckAvatarEvent {

    public int mFromType;
    public AvatarEquipListBean.DataBean.ListBean mListBean;

    public CheckAvatarEvent(int fromType, AvatarEquipListBean.DataBean.ListBean listBean) {
        this.mFromType = fromType;
        this.mListBean = listBean;
    }
}
