/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.session.MsgDBHelper (outside code, not served by any registry).
 * Only the members the app calls; no message database behind it, so queries find nothing.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgDBHelper {
    public static List<StickTopSessionInfo> queryStickTopSession() { return new ArrayList<>(); }
}
