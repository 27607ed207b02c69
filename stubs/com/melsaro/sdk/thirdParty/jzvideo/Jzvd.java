// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.jzvideo.Jzvd (the SDK's copy of the JZVideo player's controls), only the members the app calls.
// The player now playing, as the static controls see it: goOnPlayOnPause and goOnPlayOnResume pause and resume
// it; clearSavedProgress forgets the positions kept for resuming (of one URL, or of all when the URL is null).
package com.melsaro.sdk.thirdParty.jzvideo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Jzvd {
    static MyVideoPlayer current;
    static final Map<String, Long> SAVED_PROGRESS = new HashMap<>();

    public static synchronized void clearSavedProgress(Context context, String url) {
        if (url == null) {
            SAVED_PROGRESS.clear();
        } else {
            SAVED_PROGRESS.remove(url);
        }
    }

    public static synchronized void goOnPlayOnPause() {
        if (current != null) current.pauseVideo();
    }

    public static synchronized void goOnPlayOnResume() {
        if (current != null) current.resumeVideo();
    }
}
