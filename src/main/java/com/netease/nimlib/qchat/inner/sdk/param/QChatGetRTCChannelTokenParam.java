/*
 * Parameter type with no fields or methods; it carries no data.
 */
package com.netease.nimlib.qchat.inner.sdk.param;

public class QChatGetRTCChannelTokenParam {
}
