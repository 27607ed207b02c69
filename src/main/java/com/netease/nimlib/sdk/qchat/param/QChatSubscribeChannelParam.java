/*
 * Holds a subscribe type, operate type and channel id infos for subscribing to channel state and
 * unread info; the constructor checks the type and logs the result but never rejects it, so every
 * call with non-null arguments builds an instance.
 */
package com.netease.nimlib.sdk.qchat.param;

import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.config.LogConfig;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅指定频道的状态和未读信息
 */
public class QChatSubscribeChannelParam {
    private static final String TAG = "SubscribeChannelParam";

    @NonNull
    private final QChatSubscribeType type;
    @NonNull
    private final QChatSubscribeOperateType operateType;
    @NonNull
    private final List<QChatChannelIdInfo> channelIdInfos;

    public QChatSubscribeChannelParam(@NonNull QChatSubscribeType type,
            @NonNull QChatSubscribeOperateType operateType,
            @NonNull List<QChatChannelIdInfo> channelIdInfos) {
        // Calls type.getValue(), so a null type throws NullPointerException; when
        // isIllegalChannelSubType returns false for the value, an error is logged if LogConfig
        // allows it, and construction carries on unchanged.
        if (!QChatSubscribeType.isIllegalChannelSubType(type.getValue())) {
            String errorTips = String.format("QChatSubType(%s) is Illegal", type);
            if (LogConfig.isLoggable()) {
                Log.e(TAG, errorTips);
            }
        }

        this.type = type;
        this.operateType = operateType;
        // Copies the list, so a null list throws here and caller edits made afterwards stay out.
        this.channelIdInfos = new ArrayList<>(channelIdInfos);
    }

    @NonNull
    public List<QChatChannelIdInfo> getChannelIdInfos() {
        return channelIdInfos;
    }

    @NonNull
    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    @NonNull
    public QChatSubscribeType getType() {
        return type;
    }
}
