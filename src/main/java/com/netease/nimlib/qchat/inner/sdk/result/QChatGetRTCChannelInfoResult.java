/*
 * Serializable result holding the RTC channel info returned for a channel query; the constructor
 * stores the reference it is given without any check, and toString embeds that info's own string
 * form.
 */
package com.netease.nimlib.qchat.inner.sdk.result;

import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;

import java.io.Serializable;

public class QChatGetRTCChannelInfoResult implements Serializable {
    private final QChatRTCChannelInfo rtcChannelInfo;

    public QChatGetRTCChannelInfoResult(QChatRTCChannelInfo rtcChannelInfo) {
        this.rtcChannelInfo = rtcChannelInfo;
    }

    public QChatRTCChannelInfo getRtcChannelInfo() {
        return this.rtcChannelInfo;
    }

    @Override
    public String toString() {
        return "QChatGetRTCChannelInfoResult{rtcChannelInfo=" + this.rtcChannelInfo + '}';
    }
}
