// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeDislikeListener, only the members the app calls.
package com.anythink.nativead.api;

public interface ATNativeDislikeListener {
}
