/*
 * Describes an ad request scene (category, location, AdStyle, orientation and two extra maps) that
 * is assembled with the nested Builder. The fixed values come from the Builder constructor. String
 * pairs and a customExtra map of arbitrary objects are set before build(), which hands the
 * Builder's maps over without copying them. getExtraWithJSONObject turns only the string extras
 * into JSON; customExtra is reached only through its getter.
 */
package com.netease.yq.common.adsdk.model;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@Keep
public class AdSceneBuilder {
    private final HashMap<String, String> extra;
    private final HashMap<String, Object> customExtra;
    private final String category;
    private final String location;
    private final AdStyle style;
    private final int orientation;

    /**
     * Builds a new JSONObject on each call. If a put fails, for instance with JSONException on a
     * null key, the loop stops and the object is returned with the entries copied before the
     * failure; an empty map gives an empty object.
     */
    public JSONObject getExtraWithJSONObject() {
        JSONObject object = new JSONObject();
        if (extra != null) {
            try {
                Set<Map.Entry<String, String>> entrys = extra.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    object.put(next.getKey(), next.getValue());
                }
            } catch (Exception e) {
                Log.e("AdSceneBuilder", "AdSceneBuilder Exception=" + e.getMessage());
            }
        }
        return object;
    }

    public String getCategory() {
        return category;
    }

    public HashMap<String, Object> getCustomExtra() {
        return customExtra;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getLocation() {
        return location;
    }

    public int getOrientation() {
        return orientation;
    }

    public AdStyle getStyle() {
        return style;
    }

    private AdSceneBuilder(Builder builder) {
        category = builder.category;
        location = builder.location;
        style = builder.style;
        orientation = builder.orientation;
        // Both maps are taken by reference, so addExtra on the same Builder after build() also
        // changes this object's extra map.
        extra = builder.extra;
        customExtra = builder.customExtra;
    }

    public static class Builder {
        private final String category;
        private final String location;
        private final AdStyle style;
        private final int orientation;
        private HashMap<String, String> extra = new HashMap<>();
        private HashMap<String, Object> customExtra = new HashMap<>();

        public Builder(String category, String location, AdStyle style, int orientation) {
            this.category = category;
            this.location = location;
            this.style = style;
            this.orientation = orientation;
        }


        public Builder addExtra(String key, String value) {
            extra.put(key, value);
            return this;
        }

        public AdSceneBuilder build() {
            return new AdSceneBuilder(this);
        }

        /**
         * Null leaves the current map in place; otherwise the argument is copied and replaces any
         * earlier pairs, so later changes to the caller's map do not reach the scene. setExtra
         * below follows the same rule.
         */
        public Builder setCustomExtra(HashMap<String, Object> customExtra) {
            if (customExtra != null) {
                this.customExtra = new HashMap<>(customExtra);
            }
            return this;
        }

        public Builder setExtra(HashMap<String, String> extra) {
            if (extra != null) {
                this.extra = new HashMap<>(extra);
            }
            return this;
        }
    }
}
