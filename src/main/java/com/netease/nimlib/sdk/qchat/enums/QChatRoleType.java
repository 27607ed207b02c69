/*
 * Role type enum holding only the DEFAULT constant, nothing else.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleType {
    DEFAULT;
}
