/*
 * Abstract base that lets create-parameter classes carry an optional anti-spam config; the field
 * stays null until setAntiSpamConfig is called.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

abstract class QChatAntiSpamConfigParam {
    private QChatAntiSpamConfig antiSpamConfig;

    public QChatAntiSpamConfigParam() {}

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }

    public void setAntiSpamConfig(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }
}
