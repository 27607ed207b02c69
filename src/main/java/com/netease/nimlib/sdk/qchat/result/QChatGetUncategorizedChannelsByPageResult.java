/*
 * Empty result class; nothing is declared inside its body.
 */
package com.netease.nimlib.sdk.qchat.result;

public class QChatGetUncategorizedChannelsByPageResult {
}
