/*
 * Builds ad analytics events and hands each one to AdTracker.trackEventMap under a name of the
 * form ad-3xx. Every method does its work inside a lambda passed to UiUtils.runOnUiThread, so map
 * building, the send and the debug log all happen in that task. The payload is a flat string map
 * (category, location, request ids, slot, source) plus an ext entry holding a JSON object
 * serialized to text, with booleans written as 1 or 0. Any exception in a task is caught and
 * logged, and an exception raised before trackEventMap means that event is never sent.
 */
package com.netease.yq.common.adsdk.track;

import android.os.SystemClock;
import android.util.Log;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.MonitorTrackContext;
import com.netease.yq.common.adsdk.tools.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state; each call builds its own map and JSONObject, so calls share no data.
 */
public class AdNewTracker {

    /**
     * Reports ad-308 with the ad's identifying fields plus groupNum and timestamp in ext. When
     * adInfo is null only ext is sent, and it is the empty object {}, because timestamp also sits
     * inside the null check.
     */
    public static void track308(AdInfo adInfo) {
        // Taken before the hand-off so the timestamp marks the call itself rather than the moment
        // the posted lambda runs.
        long time = System.currentTimeMillis();
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    // Appending an empty string turns the source into text whatever its type; if
                    // it is an object reference that is null, the text becomes "null".
                    map.put("ad_source", adInfo.getAdSource() + "");
                    extJson.put("groupNum", adInfo.getGroupNum());
                    extJson.put("timestamp", time);
                }
                // ext is always set, even when adInfo is null, so the event carries at least {}.
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-308", map);
                Log.d("AdNewTracker", "track308: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-309, the fullest result record. Besides the common fields, ext carries timing
     * (costTime, fillTimeout, isTimeout), bidding (bidFactor, bidPrice, bidFloor), outcome flags,
     * error code and message, and mediaInfo. Everything except timestamp is read from adInfo when
     * the lambda runs, so changes made to adInfo between the call and the task show up in the
     * event.
     */
    public static void track309(AdInfo adInfo) {
        long time = System.currentTimeMillis();
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                    extJson.put("groupNum", adInfo.getGroupNum());
                    extJson.put("timestamp", time);
                    extJson.put("costTime", adInfo.getCostTime());
                    extJson.put("fillTimeout", adInfo.getFillTimeout());
                    // Flags are written as 1 or 0 rather than JSON booleans, the same as every
                    // other flag in this class.
                    extJson.put("isTimeout", adInfo.isTimeout() ? 1 : 0);
                    extJson.put("bidFactor", adInfo.getBidFactor());
                    extJson.put("bidPrice", adInfo.getBidPrice());
                    extJson.put("bidFloor", adInfo.getBidFloor());
                    extJson.put("isSuccess", adInfo.isSuccess() ? 1 : 0);
                    extJson.put("isFilter", adInfo.isFilter() ? 1 : 0);
                    extJson.put("errorCode", adInfo.getErrorCode());
                    // If getErrorMsg or getMediaInfo returns null, JSONObject.put removes the key
                    // instead of writing null, so ext simply omits it.
                    extJson.put("errorMsg", adInfo.getErrorMsg());
                    extJson.put("mediaInfo", adInfo.getMediaInfo());
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-309", map);
                Log.d("AdNewTracker", "track309: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-317 with action c2s_log for one step of a monitored request. Unlike the other
     * methods it has no ext. The context's nullable fields, the url and the error text are
     * replaced by empty strings, while stepCode and resultCode go in as given, null included.
     */
    public static void track317(MonitorTrackContext monitorTrackContext, String stepCode, String resultCode, String url, String errorDescription) {
        // Both checks run on the calling thread before anything is posted, so a missing context or
        // one that does not need uploading never schedules a task.
        if (monitorTrackContext == null) return;
        if (!monitorTrackContext.isNeedUpload()) return;
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();

                map.put("action", "c2s_log");
                map.put("step_code", stepCode);
                map.put("result_code", resultCode);
                map.put("url", url == null ? "" : url);
                map.put("req_uid", monitorTrackContext.getReqUid() != null ? monitorTrackContext.getReqUid() : "");
                map.put("message_type", monitorTrackContext.getMessageType() != null ? monitorTrackContext.getMessageType() : "");
                map.put("error_description", errorDescription == null ? "" : errorDescription);
                map.put("c2sNum", monitorTrackContext.getC2sNum() != null ? monitorTrackContext.getC2sNum() : "");
                AdTracker.trackEventMap("ad-317", map);
                Log.d("AdNewTracker", "track317: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-304 from plain strings rather than an AdInfo; nothing is null-checked, so a null
     * string goes into the map as a null value.
     */
    public static void track304(String category, String location, String reqId, int position) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                map.put("adCategory", category);
                map.put("location", location);
                map.put("req_id", reqId);
                // Written as a number; for example, position 3 gives ext {"pos":3}.
                extJson.put("pos", position);

                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-304", map);
                Log.d("AdNewTracker", "track304: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-305 for a reward outcome. Unlike track314, rewardInfo and isSuccess are written
     * outside the adInfo check, so they are sent even when adInfo is null; for example, a null
     * adInfo with a null rewardInfo and isSuccess true gives ext {"isSuccess":1} and no other
     * fields.
     */
    public static void track305(AdInfo adInfo, Object rewardInfo, boolean isSuccess) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                }
                // JSONObject.put with a null rewardInfo removes the key, so ext then omits it.
                extJson.put("rewardInfo", rewardInfo);
                extJson.put("isSuccess", isSuccess ? 1 : 0);
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-305", map);
                Log.d("AdNewTracker", "track305: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-306 from plain strings, with isHot written as hotBoot 1 or 0 and the given path
     * in ext; a null path drops the path key.
     */
    public static void track306(String category, String location, String reqId, boolean isHot, String path) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                map.put("adCategory", category);
                map.put("location", location);
                map.put("req_id", reqId);
                extJson.put("hotBoot", isHot ? 1 : 0);
                extJson.put("path", path);

                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-306", map);
                Log.d("AdNewTracker", "track306: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-307 with count, path and isSuccess in ext; like track304 and track306, it takes
     * its identifiers as plain strings rather than from an AdInfo.
     */
    public static void track307(String category, String location, String reqId, int count, String path, boolean isSuccess) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                map.put("adCategory", category);
                map.put("location", location);
                map.put("req_id", reqId);
                extJson.put("count", count);
                extJson.put("path", path);
                extJson.put("isSuccess", isSuccess ? 1 : 0);

                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-307", map);
                Log.d("AdNewTracker", "track307: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-310 with groupNum, bidPriority and the caller's isTimeout and costTime in ext.
     * The caller's values are written only when adInfo is non-null, so a null adInfo sends ext {}
     * and loses them.
     */
    public static void track310(AdInfo adInfo, boolean isTimeout, long costTime) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                    extJson.put("groupNum", adInfo.getGroupNum());
                    extJson.put("bidPriority", adInfo.getBidPriority());
                    extJson.put("isTimeout", isTimeout ? 1 : 0);
                    extJson.put("costTime", costTime);
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-310", map);
                Log.d("AdNewTracker", "track310: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-311 with the caller's isSuccess; as in track310, the flag sits inside the adInfo
     * check and is dropped for a null adInfo.
     */
    public static void track311(AdInfo adInfo, boolean isSuccess) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                    extJson.put("isSuccess", isSuccess ? 1 : 0);
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-311", map);
                Log.d("AdNewTracker", "track311: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Sends two events from one task: ad-311 with isSuccess fixed at 1, then ad-312 with a cost
     * time measured here instead of passed in as track312 expects. Both share one try block, so a
     * failure while building or sending ad-311 also skips ad-312.
     */
    public static void track311_312(AdInfo adInfo) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                    extJson.put("isSuccess", 1);
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-311", map);
                Log.d("AdNewTracker", "track311: " + map);

                // Kept separate from map so the ad-311 payload already handed to trackEventMap is
                // not changed afterwards.
                Map<String, String> map312 = new HashMap<>();
                JSONObject extJson312 = new JSONObject();
                if (adInfo != null) {
                    map312.put("adCategory", adInfo.getCategory());
                    map312.put("location", adInfo.getLocation());
                    map312.put("req_id", adInfo.getLocalReqId());
                    map312.put("req_uid", adInfo.getReqUid());
                    map312.put("slotId", adInfo.getSlotId());
                    map312.put("ad_source", adInfo.getAdSource() + "");
                    // Elapsed time since adInfo.getBeginTime() on the uptime clock, so the begin
                    // time must come from SystemClock.uptimeMillis as well. Because it is taken
                    // when the lambda runs, it includes any wait before the posted task starts;
                    // for example, a begin time of 10000 and a current uptime of 12500 give
                    // costTime 2500.
                    long adCostTime = SystemClock.uptimeMillis() - adInfo.getBeginTime();
                    extJson312.put("costTime", adCostTime);
                }
                map312.put("ext", extJson312.toString());
                AdTracker.trackEventMap("ad-312", map312);
                Log.d("AdNewTracker", "track312: " + map312);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-312 with a cost time computed by the caller; with a null adInfo the costTime is
     * dropped and ext is {}.
     */
    public static void track312(AdInfo adInfo, long costTime) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");

                    extJson.put("costTime", costTime);
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-312", map);
                Log.d("AdNewTracker", "track312: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-313 with only the common ad fields; ext is never filled, so it is always the
     * empty object {}.
     */
    public static void track313(AdInfo adInfo) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-313", map);
                Log.d("AdNewTracker", "track313: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-314 for a reward outcome; it differs from track305 in that rewardInfo and
     * isSuccess are written only when adInfo is non-null.
     */
    public static void track314(AdInfo adInfo, Object rewardInfo, boolean isSuccess) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                    extJson.put("rewardInfo", rewardInfo);
                    extJson.put("isSuccess", isSuccess ? 1 : 0);
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-314", map);
                Log.d("AdNewTracker", "track314: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-315 with the common ad fields and an empty ext {}; the body matches track313 and
     * track316 except for the event name.
     */
    public static void track315(AdInfo adInfo) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-315", map);
                Log.d("AdNewTracker", "track315: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }

    /**
     * Reports ad-316 with the same shape as track313 and track315, so a null adInfo sends just ext
     * {}.
     */
    public static void track316(AdInfo adInfo) {
        UiUtils.runOnUiThread(() -> {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject extJson = new JSONObject();
                if (adInfo != null) {
                    map.put("adCategory", adInfo.getCategory());
                    map.put("location", adInfo.getLocation());
                    map.put("req_id", adInfo.getLocalReqId());
                    map.put("req_uid", adInfo.getReqUid());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("ad_source", adInfo.getAdSource() + "");
                }
                map.put("ext", extJson.toString());
                AdTracker.trackEventMap("ad-316", map);
                Log.d("AdNewTracker", "track316: " + map);
            } catch (Exception e) {
                Log.e("【元气广告】", e.getMessage());
            }
        });
    }
}
