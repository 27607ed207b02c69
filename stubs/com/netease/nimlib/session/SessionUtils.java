/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.session.SessionUtils (outside code, not served by any registry).
 * Only the members the app calls.
 */
package com.netease.nimlib.session;

import android.util.Pair;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionUtils {
    /**
     * Splits "type|id" into (type, id). A missing or unknown type gives DEFAULT with the whole
     * string as id.
     */
    public static Pair<SessionTypeEnum, String> parseSessionId(String combined) {
        if (combined == null) {
            return new Pair<>(SessionTypeEnum.DEFAULT, null);
        }
        int index = combined.indexOf('|');
        if (index > 0) {
            String type = combined.substring(0, index);
            for (SessionTypeEnum t : SessionTypeEnum.values()) {
                if (t.name().equalsIgnoreCase(type)) {
                    return new Pair<>(t, combined.substring(index + 1));
                }
            }
        }
        return new Pair<>(SessionTypeEnum.DEFAULT, combined);
    }
}
