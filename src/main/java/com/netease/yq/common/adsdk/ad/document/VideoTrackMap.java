/*
 * Deprecated converter between a JSON object and eight lists of video tracking URLs. parseJson
 * reads each list from the JSON key of the same name. toJSONObject writes each non-null converted
 * list back under that same key, so the output of one method uses the keys the other reads.
 * isValid reports whether at least one list has an entry.
 */
package com.netease.yq.common.adsdk.ad.document;

import com.netease.yq.common.adsdk.ad.util.SdkUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @deprecated 已合并到 TrackMap
 */
@Deprecated
public class VideoTrackMap {
    public List<String> start;
    public List<String> firstQuartile;
    public List<String> midpoint;
    public List<String> thirdQuartile;
    public List<String> complete;
    public List<String> pause; // 暂停
    public List<String> resume; // 恢复
    public List<String> endUrls;

    /**
     * Returns null for null input. For a missing or non-array key, optJSONArray returns null
     * instead of throwing, and that null is passed to SdkUtil.jsonArray2List.
     */
    public static VideoTrackMap parseJson(JSONObject json) {
        if (json == null) return null;
        // Any exception while filling the map is printed and turns into a null result. The map is
        // returned only at the end of the try block, so a caller never gets a partly filled map,
        // and a failure looks the same as a null input.
        try {
            VideoTrackMap map = new VideoTrackMap();
            map.start = SdkUtil.jsonArray2List(json.optJSONArray("start"));
            map.firstQuartile = SdkUtil.jsonArray2List(json.optJSONArray("firstQuartile"));
            map.midpoint = SdkUtil.jsonArray2List(json.optJSONArray("midpoint"));
            map.thirdQuartile = SdkUtil.jsonArray2List(json.optJSONArray("thirdQuartile"));
            map.complete = SdkUtil.jsonArray2List(json.optJSONArray("complete"));
            map.endUrls = SdkUtil.jsonArray2List(json.optJSONArray("endUrls"));
            map.resume = SdkUtil.jsonArray2List(json.optJSONArray("resume"));
            map.pause = SdkUtil.jsonArray2List(json.optJSONArray("pause"));
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * This is static rather than an instance method, so it accepts a null map and returns null for
     * it.
     */
    public static JSONObject toJSONObject(VideoTrackMap map) {
        if (map == null) return null;
        JSONObject jsonObject = new JSONObject();
        // All eight conversions run before the try block, so the JSONException handler covers only
        // the put calls below.
        JSONArray start = SdkUtil.list2JSONArray(map.start);
        JSONArray firstQuartile = SdkUtil.list2JSONArray(map.firstQuartile);
        JSONArray midpoint = SdkUtil.list2JSONArray(map.midpoint);
        JSONArray thirdQuartile = SdkUtil.list2JSONArray(map.thirdQuartile);
        JSONArray complete = SdkUtil.list2JSONArray(map.complete);
        JSONArray endUrls = SdkUtil.list2JSONArray(map.endUrls);
        JSONArray resume = SdkUtil.list2JSONArray(map.resume);
        JSONArray pause = SdkUtil.list2JSONArray(map.pause);
        try {
            // A key is written only when its converted array is non-null, so lists that convert to
            // null are left out of the object entirely.
            if (start != null) {
                jsonObject.put("start", start);
            }
            if (firstQuartile != null) {
                jsonObject.put("firstQuartile", firstQuartile);
            }
            if (midpoint != null) {
                jsonObject.put("midpoint", midpoint);
            }
            if (thirdQuartile != null) {
                jsonObject.put("thirdQuartile", thirdQuartile);
            }
            if (complete != null) {
                jsonObject.put("complete", complete);
            }
            if (endUrls != null) {
                jsonObject.put("endUrls", endUrls);
            }
            if (resume != null) {
                jsonObject.put("resume", resume);
            }
            if (pause != null) {
                jsonObject.put("pause", pause);
            }
        } catch (JSONException e) {
            // If a put fails, the object built so far is still returned, holding only the keys
            // that were written before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns true as soon as any one list is non-null and non-empty. For example, a map whose
     * only data is pause with one URL is valid, while a map with all eight lists null or empty is
     * not.
     */
    public boolean isValid() {
        if ((start != null && start.size() > 0)
            || (firstQuartile != null && firstQuartile.size() > 0)
            || (midpoint != null && midpoint.size() > 0)
            || (thirdQuartile != null && thirdQuartile.size() > 0)
            || (complete != null && complete.size() > 0)
            || (endUrls != null && endUrls.size() > 0)
            || (resume != null && resume.size() > 0)
            || (pause != null && pause.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * The fields are public, so these accessors and direct field access are interchangeable.
     */
    public List<String> getComplete() {
        return complete;
    }

    public List<String> getEndUrls() {
        return endUrls;
    }

    public List<String> getFirstQuartile() {
        return firstQuartile;
    }

    public List<String> getMidpoint() {
        return midpoint;
    }

    public List<String> getPause() {
        return pause;
    }

    public List<String> getResume() {
        return resume;
    }

    public List<String> getStart() {
        return start;
    }

    public List<String> getThirdQuartile() {
        return thirdQuartile;
    }

    public void setComplete(List<String> complete) {
        this.complete = complete;
    }

    public void setEndUrls(List<String> endUrls) {
        this.endUrls = endUrls;
    }

    public void setFirstQuartile(List<String> firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    public void setMidpoint(List<String> midpoint) {
        this.midpoint = midpoint;
    }

    public void setPause(List<String> pause) {
        this.pause = pause;
    }

    public void setResume(List<String> resume) {
        this.resume = resume;
    }

    public void setStart(List<String> start) {
        this.start = start;
    }

    public void setThirdQuartile(List<String> thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }
}
