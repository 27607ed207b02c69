/*
 * Sort key enum for channel category search, holding only CreateTime.
 */
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatChannelCategorySearchSortEnum {
    CreateTime;
}
