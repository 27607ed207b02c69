/*
 * Wraps unread information for a set of channels in a list that the result owns.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取频道列表未读信息的返回结果
 */
public class QChatGetChannelUnreadInfosResult implements Serializable {

    /**
     * 频道未读信息列表
     */
    private final List<QChatUnreadInfo> unreadInfoList = new ArrayList<>();

    /**
     * Copies the entries into the owned ArrayList, so later changes to the argument do not reach
     * this result. A null argument leaves the list empty, never null.
     */
    public QChatGetChannelUnreadInfosResult(List<QChatUnreadInfo> unreadInfos) {
        if (unreadInfos != null) {
            unreadInfoList.addAll(unreadInfos);
        }
    }

    /**
     * Hands out the internal list itself, not a copy.
     */
    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }

    @Override
    public String toString() {
        return "QChatGetChannelUnreadInfosResult{" +
                "unreadInfoList=" + unreadInfoList +
                '}';
    }
}
