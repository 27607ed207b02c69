/*
 * Holds the identity of a page for a duration event: class name, event id and string attributes.
 * Each construction puts a new upper-case random UUID under "$id". The class-name constructor also
 * derives the event id "da_duration_" plus the class name when none is set.
 */
package com.cydanex.mobidroid.pageview;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HubblePageInfo {

    private static final String PREFIX = "da_duration_";
    private static final String KEY_PAGE_ID = "$id";
    private static final String KEY_PAGE_NAME = "$title";

    public String className;
    public String eventId;

    public Map<String, String> attributes;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public HubblePageInfo(String className) {
        // The page id runs first, so the attributes map exists before anything else uses it.
        setPageId();
        setClassName(className);
    }

    public HubblePageInfo() {
        setPageId();
    }

    private void setClassName(String className) {
        this.className = className;
        // eventId is still null during construction, so a class name "a.b.Main" yields
        // "da_duration_a.b.Main".
        if (TextUtils.isEmpty(eventId)) {
            eventId = PREFIX + className;
        }
    }

    /**
     * 自动添加 PageID 属性<br> {@link #KEY_PAGE_ID}
     */
    private void setPageId() {
        String pageId = UUID.randomUUID().toString().toUpperCase();
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        attributes.put(KEY_PAGE_ID, pageId);
    }

}
