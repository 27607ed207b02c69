/*
 * Base for tracking events: an event id plus a string-to-string map, both public and returned
 * directly by the getters.
 */
package com.netease.yq.common.adsdk.track;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsTrackEntity {

    public String eventId;
    public Map<String, String> map = new HashMap<>();

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
