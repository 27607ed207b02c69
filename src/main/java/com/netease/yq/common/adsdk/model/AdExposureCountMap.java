/*
 * Counts exposures per string key on top of HashMap, and reads missing keys as 0 so callers need
 * no presence check.
 */
package com.netease.yq.common.adsdk.model;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class AdExposureCountMap extends HashMap<String, Integer> {
    /**
     * Returns the new count: 1 on the first call for a key, then 2, 3 and so on.
     */
    public int increaseCount(String key) {
        if (!containsKey(key)) {
            put(key, 1);
        } else {
            Integer count = get(key);
            count++;
            put(key, count);
        }

        return get(key);
    }

    @Nullable
    @Override
    public Integer get(@Nullable Object key) {
        Integer value;
        if (containsKey(key)) {
            value = super.get(key);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * A limit of 0 means no limit; otherwise, with limit 3, counts 0 to 2 give false and 3 or more
     * give true.
     */
    public boolean isReachingLimit(String key, int limit) {
        return limit != 0 && get(key) >= limit;
    }
}
