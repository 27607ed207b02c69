/*
 * Pairs an open flag with checked history beans, keeping the caller's list itself, so later
 * changes to it show through.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameHistoryBean;

import java.util.List;

public class MyFragmentScanEditEvent {
    public boolean mIsOpen;
    public List<GameHistoryBean.DataBean> mCheckedIds;

    public MyFragmentScanEditEvent(boolean isOpen, List<GameHistoryBean.DataBean> checkedIds) {
        mIsOpen = isOpen;
        mCheckedIds = checkedIds;
    }
}
