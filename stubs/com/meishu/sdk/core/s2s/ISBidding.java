// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.s2s.ISBidding, only the members the app calls.
package com.meishu.sdk.core.s2s;

import java.util.Map;

public interface ISBidding {
    default java.lang.Object getActionText() { return null; }
    default java.lang.Object getMaterialType() { return null; }
    default void sendWinNotification(Map<String, Object> info) { }

    default void sendLossNotification(Map<String, Object> info) { }
}
