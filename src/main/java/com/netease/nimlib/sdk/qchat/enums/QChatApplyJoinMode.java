/*
 * Join-application mode enum with the single constant AGREE_NEED_NOT.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatApplyJoinMode {
    AGREE_NEED_NOT;
}
