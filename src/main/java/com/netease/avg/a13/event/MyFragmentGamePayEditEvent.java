/*
 * Pairs an open flag with the checked pay-list beans; the list reference is stored as given,
 * uncopied and possibly null.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GamePayListBean;

import java.util.List;

public class MyFragmentGamePayEditEvent {
    public boolean mIsOpen;
    public List<GamePayListBean.DataBean> mCheckedIds;

    public MyFragmentGamePayEditEvent(boolean isOpen, List<GamePayListBean.DataBean> checkedIds) {
        mIsOpen = isOpen;
        mCheckedIds = checkedIds;
    }
}
