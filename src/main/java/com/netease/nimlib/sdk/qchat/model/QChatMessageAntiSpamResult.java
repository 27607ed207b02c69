/*
 * Immutable, Serializable result of a message content check: a flag and a raw result string, both
 * fixed in the constructor.
 */
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatMessageAntiSpamResult implements Serializable {

    private final boolean isAntiSpam;

    /**
     * Stored exactly as given; the class never parses it and accepts null.
     */
    private final String yidunAntiSpamRes;

    public QChatMessageAntiSpamResult(boolean isAntiSpam, String yidunAntiSpamRes) {
        this.isAntiSpam = isAntiSpam;
        this.yidunAntiSpamRes = yidunAntiSpamRes;
    }

    public String getYidunAntiSpamRes() {
        return yidunAntiSpamRes;
    }

    public boolean isAntiSpam() {
        return isAntiSpam;
    }

    @Override
    public String toString() {
        return "QChatMessageAntiSpamResult{" +
                "isAntiSpam=" + isAntiSpam +
                ", yidunAntiSpamRes='" + yidunAntiSpamRes + '\'' +
                '}';
    }
}
