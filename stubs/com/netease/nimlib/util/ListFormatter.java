/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.util.ListFormatter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.util;

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import java.util.List;

public class ListFormatter {
    public static Object asList(Long arg0) { return null; }
    public static boolean isEmpty(List<QChatChannelIdInfo> arg0) { return false; }
    public static boolean isNotEmpty(List<Long> arg0) { return false; }
    public static boolean anyMatch(List<Integer> arg0, Object arg1) { return false; }
}
