/*
 * Pairs an open flag with a list of checked collect beans; the list is kept by reference, not
 * copied, and may be null.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.CollectGameBaen;

import java.util.List;

public class MyFragmentCollectEditEvent {

    public boolean mIsOpen;
    public List<CollectGameBaen.DataBean> mCheckedIds;

    public MyFragmentCollectEditEvent(boolean isOpen, List<CollectGameBaen.DataBean> checkedIds) {
        mIsOpen = isOpen;
        mCheckedIds = checkedIds;
    }
}
