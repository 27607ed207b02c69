/*
 * Carries reward ad parameters assembled through the nested Builder. The Builder constructor takes
 * the five fixed values, extra string pairs are added or replaced before build(), and build()
 * passes everything to the private constructor, which stores it in final fields.
 */
package com.netease.yq.common.adsdk.model;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class AdRewardBuilder {
    private final String category;
    private final String location;
    private final HashMap<String, String> extra;
    private final String nextCategory;
    private final String nextLocation;
    private final int remainSlotCount;

    public String getCategory() {
        return category;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getLocation() {
        return location;
    }

    public String getNextCategory() {
        return nextCategory;
    }

    public String getNextLocation() {
        return nextLocation;
    }

    public int getRemainSlotCount() {
        return remainSlotCount;
    }

    private AdRewardBuilder(AdRewardBuilder.Builder builder) {
        category = builder.category;
        location = builder.location;

        nextCategory = builder.nextCategory;
        nextLocation = builder.nextLocation;
        remainSlotCount = builder.remainSlotCount;

        // The map is shared, not copied, so addExtra calls on the same Builder after build() also
        // change this object's extra map, and changes made through getExtra() reach the Builder.
        extra = builder.extra;
    }

    public static class Builder {
        private final String category;
        private final String location;
        private final String nextCategory;
        private final String nextLocation;
        private final int remainSlotCount;
        /**
         * Starts as an empty map, so a built object always has a non-null extra map.
         */
        private HashMap<String, String> extra = new HashMap<>();

        public Builder(String category, String location, String nextCategory, String nextLocation, int remainSlotCount) {
            this.category = category;
            this.location = location;
            this.nextCategory = nextCategory;
            this.nextLocation = nextLocation;
            this.remainSlotCount = remainSlotCount;
        }


        public AdRewardBuilder.Builder addExtra(String key, String value) {
            extra.put(key, value);
            return this;
        }

        public AdRewardBuilder build() {
            return new AdRewardBuilder(this);
        }

        /**
         * Copies the given map and replaces the current one, so pairs added earlier with addExtra
         * are dropped; passing null throws NullPointerException from the HashMap copy constructor,
         * unlike AdSceneBuilder.Builder.setExtra, which ignores null.
         */
        public AdRewardBuilder.Builder setExtra(HashMap<String, String> extra) {
            this.extra = new HashMap<>(extra);
            return this;
        }
    }
}
