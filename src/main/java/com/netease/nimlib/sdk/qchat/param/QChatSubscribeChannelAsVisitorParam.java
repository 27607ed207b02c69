/*
 * Holds an operate type and channel id infos for subscribing to channels as a visitor; the
 * constructor normalises the list, and isValid rejects a null operate type or an empty list.
 */
package com.netease.nimlib.sdk.qchat.param;

import androidx.annotation.NonNull;

import com.netease.nimlib.util.ListFormatter;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 以游客身份订阅指定频道。
 */
public class QChatSubscribeChannelAsVisitorParam {
    private static final String TAG = "QChatSubscribeChannelAsVisitorParam";

    @NonNull
    private final List<QChatChannelIdInfo> channelIdInfos;
    @NonNull
    private final QChatSubscribeOperateType operateType;

    public QChatSubscribeChannelAsVisitorParam(@NonNull QChatSubscribeOperateType operateType,
            @NonNull List<QChatChannelIdInfo> channelIdInfos) {
        this.operateType = operateType;

        // A null or empty argument becomes a fresh empty list instead of throwing, so the field is
        // never null and isValid is left to see the empty list.
        if (channelIdInfos != null && channelIdInfos.size() > 0) {
            // Copied, so later changes to the caller's list do not affect this param.
            this.channelIdInfos = new ArrayList<>(channelIdInfos);
        } else {
            this.channelIdInfos = new ArrayList<>();
        }
    }

    public boolean isValid() {
        if (operateType == null) {
            return false;
        }

        if (ListFormatter.isEmpty(channelIdInfos)) {
            return false;
        }

        return true;
    }

    @NonNull
    public List<QChatChannelIdInfo> getChannelIdInfos() {
        // Returns the internal list itself; changes made through it alter what this param holds.
        return channelIdInfos;
    }

    @NonNull
    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    @Override
    public String toString() {
        return "QChatSubscribeChannelAsVisitorParam{" +
                "operateType=" + operateType +
                ", channelIdInfos=" + channelIdInfos +
                '}';
    }
}
