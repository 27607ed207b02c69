/*
 * Stand-in for the UniSDK NGPush client: com.netease.push.utils.NotifyMessage (outside code, not served by any registry).
 * A push notification carried in an Intent; no push service delivers one, so getFrom finds none unless the
 * Intent itself carries the fields.
 */
package com.netease.push.utils;

import android.app.Activity;
import android.content.Intent;

public class NotifyMessage {
    public static final String EXTRA_TITLE = "com.netease.push.NotifyMessage.title";
    public static final String EXTRA_MSG = "com.netease.push.NotifyMessage.msg";
    public static final String EXTRA_EXT = "com.netease.push.NotifyMessage.ext";

    private final String title;
    private final String msg;
    private final String ext;

    public NotifyMessage(String title, String msg, String ext) {
        this.title = title;
        this.msg = msg;
        this.ext = ext;
    }

    public static NotifyMessage getFrom(Activity activity) {
        return activity == null ? null : getFrom(activity.getIntent());
    }

    public static NotifyMessage getFrom(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_MSG)) {
            return null;
        }
        return new NotifyMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_MSG),
                intent.getStringExtra(EXTRA_EXT));
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getExt() {
        return ext;
    }
}
