/*
 * Buffers ad tracking events in a queue and forwards them to LofterTracker only once
 * MainActivity.canUploadAdTrackData is true, which YQAdSdkUtils.start sets. Events added earlier
 * wait in the queue until a later reportData call drains it.
 */
package com.netease.avg.a13.ad;

import androidx.annotation.Keep;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.track.LofterTracker;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AdTrackerDataStorage {


    @Keep
    public static class DataItem {
        private String eventId;
        private Map<String, String> map;

        public DataItem(String eventId, Map<String, String> map) {
            this.eventId = eventId;
            // The caller's map is held as is, so changes made to it before reporting show up in
            // the sent event.
            this.map = map;
        }

        public String getEventId() {
            return eventId;
        }

        public Map<String, String> getMap() {
            return map;
        }
    }


    /**
     * A concurrent queue lets events be added and drained from different threads; it has no size
     * limit.
     */
    private ConcurrentLinkedQueue<DataItem> dataList = new ConcurrentLinkedQueue<>();

    public void addData(String key, Map<String, String> map) {
        DataItem dataItem = new DataItem(key, map);
        dataList.add(dataItem);
    }

    public void reportData() {
        // While the flag is false nothing is removed, so the events are kept for the next call.
        if (MainActivity.canUploadAdTrackData) {
            if (dataList != null) {
                DataItem item;
                while ((item = dataList.poll()) != null) {
                    String eventId = item.getEventId();
                    Map<String, String> map = item.getMap();
                    LofterTracker.trackEventMap(eventId, map);
                }
                // Each event is taken off the queue as it is sent, so it is reported once.
            }
        }
    }
}
