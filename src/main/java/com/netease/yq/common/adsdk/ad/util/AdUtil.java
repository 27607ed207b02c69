/*
 * Converts ad records between JSON and AdItem objects, and holds a few setup helpers for the ad
 * SDK. fromJSON builds an AdItem field by field. It folds the single monitor fields into the
 * monitor list, reads the eventTrack array twice (once into event track items, once into video
 * monitors) and rewrites action parameter URLs. toJson writes an item back with the same key
 * names, so a stored item can be read again by fromJSON. getNinePatch1 packs a nine-patch chunk
 * through putInt, and checkPrmission and checkAdActivity inspect the host app's manifest through
 * PackageManager, logging under LOG_TAG. All members are static, and the only state kept between
 * calls is the two public static fields.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yq.common.adsdk.ad.AdActivity;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.document.DetailElement;
import com.netease.yq.common.adsdk.ad.document.EventTrackItem;
import com.netease.yq.common.adsdk.ad.document.ExtraData;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.ad.document.Monitor;
import com.netease.yq.common.adsdk.ad.document.RewardSetting;
import com.netease.yq.common.adsdk.ad.document.TrackMap;
import com.netease.yq.common.adsdk.ad.document.VideoMonitor;
import com.netease.yq.common.adsdk.ad.document.VideoTrackMap;
import com.netease.yq.common.adsdk.ad.document.trackObject.DelayExposure;
import com.netease.yq.common.adsdk.ad.document.trackObject.Reward;
import com.netease.yq.common.adsdk.ad.document.trackObject.RewardInfo;
import com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap;
import com.netease.yq.common.adsdk.ad.document.trackObject.ValidPlay;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members, so callers use it without an instance, and every method's result depends
 * only on its arguments, the fields below and the platform services it queries.
 */
public class AdUtil {
    /**
     * Set once when the class loads. It is public and non-final, so another class can overwrite
     * it, and every later reader then sees that value instead of the device's SDK level.
     */
    public static int API_LEVEL = Build.VERSION.SDK_INT;
    /**
     * Tag passed to AppLog.error by the two manifest checks below. Being non-final, a reassignment
     * changes the tag of every line they log afterwards.
     */
    public static String LOG_TAG = "ad_log";

    /**
     * Returns null in three cases: the resource is missing, decoding throws, or BitmapFactory
     * cannot make a bitmap from the bytes. Callers must therefore handle null rather than expect
     * an exception.
     */
    public static Bitmap getPackageBitmap(String file) {
        // The name is appended to a fixed absolute classpath folder, so callers pass a bare file
        // name. For example, "close.png" resolves to /com/netease/ad/res/close.png, and a leading
        // slash in file would double the separator.
        InputStream temp = AdUtil.class.getResourceAsStream("/com/netease/ad/res/" + file);
        if (temp == null) {
            return null;
        }
        try {
            // Any exception from decoding is printed and turned into null, so a corrupt resource
            // looks the same to the caller as a missing one.
            return BitmapFactory.decodeStream(temp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether decoding returned or threw. A failing close is
            // swallowed, so it cannot replace the bitmap already chosen for return.
            try {
                temp.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null when the text is not a JSON object. A parsed object is handed to the overload
     * below, which can itself return null, so a non-null result is never guaranteed.
     */
    public static AdItem fromJSON(String jsondata) {
        try {
            return fromJSON(new JSONObject(jsondata));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds an AdItem from one ad object. Guarded keys that are absent keep the item's defaults,
     * but the unguarded opt* reads further down always write a value (empty string, 0 or false). A
     * JSONException escaping the inner catches discards the whole item and returns null, for
     * example a non-numeric "show_num" or an "extra_data" that is not an object. Failures inside
     * the monitorList, eventTrack first pass, res_url_detail, price and action blocks are caught
     * locally and only drop that part.
     */
    public static AdItem fromJSON(JSONObject json) {
        AdItem item = new AdItem();
        try {
            // A missing key leaves style null, so toString throws and the empty catch keeps 0. The
            // same happens for any text that is not a whole number: "3" gives 3, while 3.5 or
            // "abc" give 0.
            Object style = json.has("style") ? json.get("style") : null;
            int styleTemp = 0;
            try {
                styleTemp = Integer.parseInt(style.toString());
            } catch (Exception e) {
            }
            item.setStyle(styleTemp);
            // getDouble accepts a number or a numeric string. Anything else throws JSONException,
            // which ends the parse and makes this method return null.
            if (json.has("ratio")) {
                item.setRate((float) json.getDouble("ratio"));
            }
            if (json.has("id")) {
                item.setId(json.getString("id"));
            }
            if (json.has("ad_id")) {
                item.setAdId(json.getString("ad_id"));
            }
            if (json.has("flight_id")) {
                item.setFlightId(json.getString("flight_id"));
            }
            if (json.has("show_time")) {
                item.setShowTime(json.getString("show_time"));
            }
            if (json.has("button_title")) {
                item.setButtonTitle(json.getString("button_title"));
            }
            // optLong after has() turns a value that is not a number into 0 instead of failing the
            // whole parse, unlike the getInt and getLong reads elsewhere.
            if (json.has("timestamp")) {
                item.setTimestamp(json.optLong("timestamp"));
            }
            if (json.has("main_title")) {
                item.setTitle1(json.getString("main_title"));
            }
            if (json.has("sub_title")) {
                item.setTitle2(json.getString("sub_title"));
            }
            if (json.has("location")) {
                item.setLocation(json.getString("location"));
            }
            if (json.has("customLocation")) {
                item.setCustomLocation(json.getString("customLocation"));
            }
            if (json.has("category")) {
                item.setCategory(json.getString("category"));
            }
            // getInt throws on a non-numeric value and aborts the whole parse. The optInt reads
            // further down would give 0 in the same situation.
            if (json.has("show_num")) {
                item.setShowNum(json.getInt("show_num"));
            }
            if (json.has("monitor")) {
                item.setMonitor(json.optString("monitor"));
            }
            if (json.has("monitorShowUrl")) {
                item.setMonitorShowUrl(json.optString("monitorShowUrl"));
            }
            if (json.has("monitorClickUrl")) {
                item.setMonitorClickUrl(json.optString("monitorClickUrl"));
            }
            // The value is read with getString and reparsed, so it may be either a real JSON array
            // or a string holding array text. One try wraps the loop, so a bad entry stops it and
            // keeps the monitors added before it.
            if (json.has("monitorList")) {
                try {
                    String list = json.getString("monitorList");
                    JSONArray array = new JSONArray(list);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject monitor = array.getJSONObject(i);
                        Monitor obj = new Monitor();
                        obj.monitor = monitor.optString("monitor");
                        obj.monitorShowUrl = monitor.optString("monitorShowUrl");
                        obj.monitorClickUrl = monitor.optString("monitorClickUrl");
                        // needUpload is false when the entry lacks the key or holds something
                        // other than a boolean.
                        obj.needUpload = monitor.optBoolean("needUpload", false);
                        item.addMonitor(obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The single monitor fields are moved into the monitor list
            if (!TextUtils.isEmpty(item.getMonitor()) || !TextUtils.isEmpty(item.getMonitorShowUrl()) || !TextUtils.isEmpty(item.getMonitorClickUrl())) {
                // The folded entry is appended after any monitorList entries. The single fields
                // are then blanked, so toJson writes them as empty strings. Reading that output
                // again finds all three empty and does not append a second copy.
                Monitor monitor2 = new Monitor();
                monitor2.monitor = item.getMonitor();
                monitor2.monitorShowUrl = item.getMonitorShowUrl();
                monitor2.monitorClickUrl = item.getMonitorClickUrl();
                item.addMonitor(monitor2);
                item.setMonitor("");
                item.setMonitorShowUrl("");
                item.setMonitorClickUrl("");
            }
            // First of two passes over eventTrack; the second, further down, builds VideoMonitor
            // objects. This pass reads the value with getString, so, like monitorList, it also
            // accepts a string holding array text.
            if (json.has("eventTrack")) {
                List<EventTrackItem> eventTrackItems = new ArrayList<>();
                // One try wraps the whole entry loop. A malformed entry ends parsing at that
                // point, the entries already built are kept, and the list is still stored on the
                // item, possibly empty.
                try {
                    String list2 = json.getString("eventTrack");
                    JSONArray array2 = new JSONArray(list2);
                    for (int i = 0; i < array2.length(); i++) {
                        // Both maps are created for every entry and always attached. Each
                        // EventTrackItem therefore has non-null maps even when the JSON gives
                        // none; only the lists inside them may be null.
                        TrackObjectMap trackObjectMap = new TrackObjectMap();
                        TrackMap trackMap = new TrackMap();
                        JSONObject eventTrack = array2.getJSONObject(i);
                        EventTrackItem trackItem = new EventTrackItem();
                        trackItem.setMonitor(eventTrack.optString("monitor"));
                        // has() is also true for an explicit JSON null, so isNull guards
                        // getJSONObject. Without it, getJSONObject would throw and end the loop.
                        if (eventTrack.has("trackObjectMap") && !eventTrack.isNull("trackObjectMap")) {
                            JSONObject objectMap = eventTrack.getJSONObject("trackObjectMap");
                            if (objectMap != null) {
                                if (objectMap.has("delay_exp")) {
                                    // delay_exp, valid and reward must be real arrays with object
                                    // elements. getJSONArray or getJSONObject throws otherwise,
                                    // and because the catch sits outside the entry loop, this
                                    // entry and all later ones are lost.
                                    JSONArray delayExpArray = objectMap.getJSONArray("delay_exp");
                                    if (delayExpArray != null) {
                                        List<DelayExposure> delayExposures = new ArrayList<>();
                                        for (int j = 0; j < delayExpArray.length(); j++) {
                                            JSONObject delayExpObj = delayExpArray.getJSONObject(j);
                                            DelayExposure delayExposure = new DelayExposure();
                                            delayExposure.url = delayExpObj.optString("url");
                                            // Missing or non-numeric interval and duration values
                                            // become 0 through optInt. The same holds for the
                                            // three reward numbers below.
                                            delayExposure.event_interval = delayExpObj.optInt("event_interval");
                                            delayExposures.add(delayExposure);
                                        }
                                        // A list is stored only when it is non-empty, so an empty
                                        // JSON array leaves the map's list null rather than empty.
                                        // Every tracker list below follows the same rule, except
                                        // the video progress ones at the end.
                                        if (delayExposures.size() > 0) {
                                            trackObjectMap.setDelay_exp(delayExposures);
                                        }
                                    }
                                }
                                if (objectMap.has("valid")) {
                                    JSONArray validArray = objectMap.getJSONArray("valid");
                                    if (validArray != null) {
                                        List<ValidPlay> validPlays = new ArrayList<>();
                                        for (int j = 0; j < validArray.length(); j++) {
                                            JSONObject validObj = validArray.getJSONObject(j);
                                            ValidPlay validPlay = new ValidPlay();
                                            validPlay.url = validObj.optString("url");
                                            validPlay.video_valid_play_duration = validObj.optInt("video_valid_play_duration");
                                            validPlays.add(validPlay);
                                        }
                                        if (validPlays.size() > 0) {
                                            trackObjectMap.setValid(validPlays);
                                        }
                                    }
                                }
                                if (objectMap.has("reward")) {
                                    JSONArray rewardArray = objectMap.getJSONArray("reward");
                                    if (rewardArray != null) {
                                        List<Reward> rewards = new ArrayList<>();
                                        for (int j = 0; j < rewardArray.length(); j++) {
                                            JSONObject rewardObj = rewardArray.getJSONObject(j);
                                            if (rewardObj != null) {
                                                Reward reward = new Reward();
                                                reward.url = rewardObj.optString("url");
                                                // minShowSec, needClick and minStaySec each fall
                                                // back to 0 when absent, so a reward entry holding
                                                // only a url still parses.
                                                reward.minShowSec = rewardObj.optInt("minShowSec");
                                                reward.needClick = rewardObj.optInt("needClick");
                                                reward.minStaySec = rewardObj.optInt("minStaySec");
                                                rewards.add(reward);
                                            }
                                        }
                                        if (rewards.size() > 0) {
                                            trackObjectMap.setReward(rewards);
                                        }
                                    }
                                }
                                if (objectMap.has("rewardInfo")) {
                                    JSONArray rewardInfoArray = objectMap.getJSONArray("rewardInfo");
                                    // Only the first rewardInfo entry is read and later entries
                                    // are ignored. toJson writes this single object back as a
                                    // one-element array.
                                    if (rewardInfoArray != null && rewardInfoArray.length() > 0) {
                                        JSONObject rewardInfoObj = rewardInfoArray.getJSONObject(0);
                                        if (rewardInfoObj != null) {
                                            RewardInfo rewardInfo = new RewardInfo();
                                            rewardInfo.url = rewardInfoObj.optString("url");
                                            trackObjectMap.setRewardInfo(rewardInfo);
                                        }
                                    }
                                }
                            }
                        }
                        // The object map is attached even when trackObjectMap was absent or null
                        // in the JSON, so getTrackObjectMap is non-null for every parsed entry.
                        trackItem.setTrackObjectMap(trackObjectMap);
                        if (eventTrack.has("trackMap") && !eventTrack.isNull("trackMap")) {
                            JSONObject trackList = eventTrack.getJSONObject("trackMap");
                            if (trackList != null) {
                                if (trackList.has("dptrackers_try")) {
                                    JSONArray trackArray = trackList.getJSONArray("dptrackers_try");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            // getString turns non-string elements such as numbers
                                            // into their text, so a numeric tracker stays in the
                                            // list as a string instead of failing.
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDptrackers_try(urls);
                                        }
                                    }
                                }
                                if (trackList.has("dptrackers")) {
                                    JSONArray trackArray = trackList.getJSONArray("dptrackers");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDptrackers(urls);
                                        }
                                    }
                                }
                                if (trackList.has("dptrackers_ng")) {
                                    JSONArray trackArray = trackList.getJSONArray("dptrackers_ng");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDptrackers_ng(urls);
                                        }
                                    }
                                }
                                if (trackList.has("conversion")) {
                                    JSONArray trackArray = trackList.getJSONArray("conversion");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setConversion(urls);
                                        }
                                    }
                                }
                                if (trackList.has("downstart")) {
                                    JSONArray trackArray = trackList.getJSONArray("downstart");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDownstart(urls);
                                        }
                                    }
                                }
                                if (trackList.has("downfinish")) {
                                    JSONArray trackArray = trackList.getJSONArray("downfinish");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDownfinish(urls);
                                        }
                                    }
                                }
                                if (trackList.has("downappexists")) {
                                    JSONArray trackArray = trackList.getJSONArray("downappexists");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDownappexists(urls);
                                        }
                                    }
                                }
                                if (trackList.has("downopen")) {
                                    JSONArray trackArray = trackList.getJSONArray("downopen");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDownopen(urls);
                                        }
                                    }
                                }
                                if (trackList.has("installstart")) {
                                    JSONArray trackArray = trackList.getJSONArray("installstart");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setInstallstart(urls);
                                        }
                                    }
                                }
                                if (trackList.has("installfinish")) {
                                    JSONArray trackArray = trackList.getJSONArray("installfinish");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setInstallfinish(urls);
                                        }
                                    }
                                }
                                if (trackList.has("close")) {
                                    JSONArray trackArray = trackList.getJSONArray("close");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setClose(urls);
                                        }
                                    }
                                }
                                if (trackList.has("click_form")) {
                                    JSONArray trackArray = trackList.getJSONArray("click_form");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setClick_form(urls);
                                        }
                                    }
                                }
                                if (trackList.has("call_app")) {
                                    JSONArray trackArray = trackList.getJSONArray("call_app");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setCall_app(urls);
                                        }
                                    }
                                }
                                if (trackList.has("bid_win")) {
                                    JSONArray trackArray = trackList.getJSONArray("bid_win");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setBid_win(urls);
                                        }
                                    }
                                }
                                if (trackList.has("bid_loss")) {
                                    JSONArray trackArray = trackList.getJSONArray("bid_loss");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setBid_loss(urls);
                                        }
                                    }
                                }
                                if (trackList.has("dptrackers_check_installed")) {
                                    JSONArray trackArray = trackList.getJSONArray("dptrackers_check_installed");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDptrackers_check_installed(urls);
                                        }
                                    }
                                }
                                if (trackList.has("dptrackers_open_fallback")) {
                                    JSONArray trackArray = trackList.getJSONArray("dptrackers_open_fallback");
                                    if (trackArray != null) {
                                        List<String> urls = new ArrayList<>();
                                        for (int j = 0; j < trackArray.length(); j++) {
                                            urls.add(trackArray.getString(j));
                                        }
                                        if (urls.size() > 0) {
                                            trackMap.setDptrackers_open_fallback(urls);
                                        }
                                    }
                                }
                                // These video progress lists pass optJSONArray straight to
                                // SdkUtil.jsonArray2List. A value that is not an array therefore
                                // reaches it as null, and the result is stored without the
                                // non-empty check used above.
                                if (trackList.has("start")) {
                                    trackMap.setStart(SdkUtil.jsonArray2List(trackList.optJSONArray("start")));
                                }
                                if (trackList.has("pause")) {
                                    trackMap.setPause(SdkUtil.jsonArray2List(trackList.optJSONArray("pause")));
                                }
                                if (trackList.has("resume")) {
                                    trackMap.setResume(SdkUtil.jsonArray2List(trackList.optJSONArray("resume")));
                                }
                                if (trackList.has("endUrls")) {
                                    trackMap.setEndUrls(SdkUtil.jsonArray2List(trackList.optJSONArray("endUrls")));
                                }
                                if (trackList.has("complete")) {
                                    trackMap.setComplete(SdkUtil.jsonArray2List(trackList.optJSONArray("complete")));
                                }
                                if (trackList.has("firstQuartile")) {
                                    trackMap.setFirstQuartile(SdkUtil.jsonArray2List(trackList.optJSONArray("firstQuartile")));
                                }
                                if (trackList.has("thirdQuartile")) {
                                    trackMap.setThirdQuartile(SdkUtil.jsonArray2List(trackList.optJSONArray("thirdQuartile")));
                                }
                                if (trackList.has("midpoint")) {
                                    trackMap.setMidpoint(SdkUtil.jsonArray2List(trackList.optJSONArray("midpoint")));
                                }
                            }
                        }
                        // Attached whether or not trackMap was present, matching the object map,
                        // so consumers can read the lists without a null check on the map.
                        trackItem.setTrackMap(trackMap);
                        eventTrackItems.add(trackItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even when the loop failed early, so the presence of an eventTrack key always
                // replaces the item's list.
                item.setEventTrackItems(eventTrackItems);
            }
            if (json.has("content")) {
                item.setContent(json.getString("content"));
            }
            if (json.has("ad_loc")) {
                item.setAdLoc(json.getInt("ad_loc"));
            }
            if (json.has("ad_type")) {
                item.setAdType(json.getInt("ad_type"));
            }
            if (json.has("ad_source")) {
                item.setAdSource(json.getInt("ad_source"));
            }
            if (json.has("expired_time")) {
                item.setExpireTime(json.getLong("expired_time"));
            }
            // Unlike the guarded keys above, supportCache and the opt reads from download_url down
            // run whether or not the key exists. An absent key overwrites the item's value with 0,
            // "" or false.
            item.setSupportCache(json.optInt("supportCache"));
            if (json.has("loop_time")) {
                item.setLoopTime(json.optInt("loop_time"));
            }
            if (json.has("video_url")) {
                item.setVideoURL(json.getString("video_url"));
            }
            if (json.has("detail_title")) {
                item.setDetailTitle(json.getString("detail_title"));
            }
            item.setDownloadUrl(json.optString("download_url"));
            item.setGifUrl(json.optString("gif_url"));
            item.setSponsor(json.optString("sponsor"));
            item.setSponsorAvatar(json.optString("sponsor_avatar"));
            item.setSponsorName(json.optString("sponsor_name"));
            item.setCoverUrl(json.optString("cover_url"));
            item.setCoverSize(json.optString("cover_size"));
            // optBoolean gives false for a missing key or a value that is neither a boolean nor
            // the text "true" or "false".
            item.setWenmanType(json.optBoolean("wenmanType"));
            item.setWenmanExt(json.optString("wenmanExt"));
            // These three keys come from AdResponse constants, and toJson writes them under the
            // same constants, so both directions stay aligned.
            item.setReqUid(json.optString(AdResponse.TAG_REQ_UID));
            item.setReqId(json.optString(AdResponse.REQ_ID));
            item.setPreload(json.optInt(AdResponse.PRELOAD));
            item.setSlotId(json.optString("slotId"));
            // The JSON key slotIdType maps to the item's slot type, and toJson writes it back
            // under the same key.
            item.setSlotType(json.optInt("slotIdType"));
            item.setBidPriority(json.optInt("bidPriority"));
            item.setGroupNum(json.optInt("groupNum", 0));
            // optJSONObject gives null when the key is missing or holds something other than an
            // object, so these three fields are cleared to null in that case.
            item.setAdAmbiance(json.optJSONObject("adAmbiance"));
            item.setAdPromotional(json.optJSONObject("adPromotional"));
            item.setAdPromotional2(json.optJSONObject("adPromotional2"));
            // Prices keep two decimals, rounded toward negative infinity. For example, "1.239"
            // becomes 1.23 and "-1.231" becomes -1.24. An unparseable string is ignored and leaves
            // the price unset.
            String bidPriceStr = json.optString("bidPrice");
            if (!TextUtils.isEmpty(bidPriceStr)) {
                try {
                    item.setBidPrice(new BigDecimal(bidPriceStr).setScale(2, RoundingMode.FLOOR));
                } catch (Exception e) {
                }
            }
            // An empty or unparseable factor falls back to 1 with scale 0, so toJson writes "1" in
            // that case. A JSON value of "1" is scaled to 1.00 and written back as "1.00".
            String bidFactor = json.optString("bidFactor");
            if (TextUtils.isEmpty(bidFactor)) {
                item.setBidFactor(BigDecimal.valueOf(1L));
            } else {
                try {
                    item.setBidFactor(new BigDecimal(bidFactor).setScale(2, RoundingMode.FLOOR));
                } catch (Exception e) {
                    item.setBidFactor(BigDecimal.valueOf(1L));
                }
            }
            item.setBidMode(json.optInt("bidMode"));
            // bidFloor follows the bidPrice rule. It is floored to two decimals and stays unset
            // when absent or unparseable.
            String bidFloorStr = json.optString("bidFloor");
            if (!TextUtils.isEmpty(bidFloorStr)) {
                try {
                    item.setBidFloor(new BigDecimal(bidFloorStr).setScale(2, RoundingMode.FLOOR));
                } catch (Exception e) {
                }
            }
            // Each key in AdResponse.TAG_VIDEO_MONITOR fills the slot with the same index. toJson
            // walks the same array, so the order of that array is what ties keys to slots.
            for (int i = 0; i < AdResponse.TAG_VIDEO_MONITOR.length; i++) {
                if (json.has(AdResponse.TAG_VIDEO_MONITOR[i])) {
                    item.setVideoMonitor(i, json.getString(AdResponse.TAG_VIDEO_MONITOR[i]));
                }
            }
            // A bad detail entry stops the loop and keeps the earlier elements. A non-array value
            // makes getJSONArray throw, and that is caught here too, so the item then gets an
            // empty detail list.
            if (json.has("res_url_detail")) {
                List<DetailElement> elements = new ArrayList<>();
                try {
                    JSONArray detailArys = json.getJSONArray("res_url_detail");
                    for (int i = 0; i < detailArys.length(); i++) {
                        JSONObject detail = detailArys.getJSONObject(i);
                        DetailElement element = new DetailElement();
                        element.setImg(detail.optString("img"));
                        element.setImgMd5(detail.optString("imgMd5"));
                        element.setImgSize(detail.optString("imgSize"));
                        element.setSize(detail.optString("size"));
                        elements.add(element);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                item.setResUrlDetail(elements);
            }
            // getJSONArray sits outside any inner try, so a non-array res_url fails the whole
            // parse. The first URL doubles as the main image URL: ["a","b"] sets imgURL to "a" and
            // all image URLs to {"a","b"}. An empty array changes neither.
            if (json.has("res_url")) {
                JSONArray resUrls = json.getJSONArray("res_url");
                if (resUrls != null && resUrls.length() > 0) {
                    String[] resurl = new String[resUrls.length()];
                    int length = resUrls.length();
                    for (int i = 0; i < length; i++) {
                        String url = resUrls.optString(i);
                        if (i == 0) {
                            item.setImgURL(url);
                        }
                        resurl[i] = url;
                    }
                    item.setAllImageUrl(resurl);
                }
            }
            if (json.has("extra_data")) {
                // getJSONObject throws for a value that is not an object, and with no inner catch
                // here the method returns null.
                JSONObject extra = json.getJSONObject("extra_data");
                if (extra != null) {
                    ExtraData extraData = new ExtraData();
                    extraData.setAdformId(extra.optString("adform_id"));
                    extraData.setSponsorAdId(extra.optString("sponsor_ad_id"));
                    extraData.setSponsorName(extra.optString("sponsor_name"));
                    extraData.setTrackParamKey(extra.optString("track_param_key"));
                    extraData.setTrackParamValue(extra.optString("track_param_value"));
                    extraData.setShowAdFlag(extra.optInt("showAdFlag"));
                    extraData.setNonFullScreen(extra.optInt("non_full_screen"));
                    extraData.setExposureLimit(extra.optInt("exposure_limit"));
                    if (extra.has("scale_limit")) {
                        JSONArray limitArr = extra.getJSONArray("scale_limit");
                        // scale_limit is used only when it has exactly two elements; any other
                        // length leaves it unset. A non-numeric element throws from getInt and
                        // fails the whole parse.
                        if (limitArr.length() == 2) {
                            extraData.setScaleLimit(new int[]{limitArr.getInt(0), limitArr.getInt(1)});
                        }
                    }
                    extraData.setBoot_img_x_mode(extra.optInt("boot_img_x_mode"));
                    extraData.setAd_source_name(extra.optString("ad_source_name"));
                    extraData.setLock_click_area(extra.optInt("lock_click_area"));
                    extraData.setUpslide_range(extra.optInt("upslide_range"));
                    extraData.setPos(extra.optString("pos"));
                    extraData.setShowCreativity(extra.optInt("show_creativity"));
                    extraData.setCanClose(extra.optInt("canClose"));
                    // canReward defaults to false explicitly; the other extra flags fall back to
                    // optInt's 0 or optString's empty string.
                    extraData.setCanReward(extra.optBoolean("canReward", false));
                    extraData.setShake_speed_threshold(extra.optInt("shake_speed_threshold"));
                    extraData.setShake_timer_interval(extra.optInt("shake_timer_interval"));
                    extraData.setRock_speed(extra.optInt("rock_speed"));
                    extraData.setRock_count(extra.optInt("rock_count"));
                    extraData.setRock_angle(extra.optInt("rock_angle"));
                    extraData.setSwing_angle(extra.optInt("swing_angle"));
                    extraData.setAdvertiser_type(extra.optString("advertiser_type"));
                    extraData.setUseTemplate(extra.optInt("useTemplate"));
                    // A RewardSetting is always attached, keeping its defaults when "reward" is
                    // absent or not an object. getReward is therefore non-null for every parsed
                    // item that has extra_data.
                    RewardSetting rewardSetting = new RewardSetting();
                    if (extra.has("reward")) {
                        JSONObject rewardObj = extra.optJSONObject("reward");
                        if (rewardObj != null) {
                            rewardSetting.setMinSkipSec(rewardObj.optInt("minSkipSec"));
                            rewardSetting.setSilentMode(rewardObj.optInt("silentMode"));
                        }
                    }
                    extraData.setReward(rewardSetting);
                    extraData.setYlhToken(extra.optString("ylhToken"));
                    String apiMaxPriceStr = extra.optString("apiMaxPrice");
                    if (!TextUtils.isEmpty(apiMaxPriceStr)) {
                        try {
                            // apiMaxPrice keeps four decimals, rounded toward negative infinity,
                            // so "0.123456" becomes 0.1234. A bad string is ignored and leaves it
                            // unset.
                            extraData.setApiMaxPrice(new BigDecimal(apiMaxPriceStr).setScale(4, RoundingMode.FLOOR));
                        } catch (Exception e) {
                        }
                    }
                    extraData.setApiMaxPriceType(extra.optInt("apiMaxPriceType"));
                    extraData.setCsjToken(extra.optString("csjToken"));
                    extraData.setCsjAdm(extra.optString("csjAdm"));
                    // targetScenes is always set, as an empty list when the key is absent or not
                    // an array. A failing element stops the copy and keeps the scenes read before
                    // it.
                    List<String> scenes = new ArrayList<>();
                    try {
                        JSONArray sceneArray = extra.optJSONArray("targetScenes");
                        if (sceneArray != null) {
                            for (int i = 0; i < sceneArray.length(); i++) {
                                scenes.add(sceneArray.getString(i));
                            }
                        }
                    } catch (Exception e) {
                    }
                    extraData.setTargetScenes(scenes);
                    item.setExtraData(extraData);
                }
            }
            // Second pass over eventTrack. It needs a real JSON array whose elements are objects,
            // because getJSONArray and getJSONObject throw otherwise and, being outside the inner
            // catches, make fromJSON return null. An empty array leaves the video monitors unset.
            if (json.has("eventTrack")) {
                JSONArray list3 = json.getJSONArray("eventTrack");
                if (list3 != null && list3.length() > 0) {
                    List<VideoMonitor> videoMonitors = new ArrayList<>();
                    for (int i = 0; i < list3.length(); i++) {
                        JSONObject eventTrack = list3.getJSONObject(i);
                        VideoMonitor videoMonitor = new VideoMonitor();
                        videoMonitor.setMonitor(eventTrack.optString("monitor"));
                        // optJSONObject passes null to VideoTrackMap.parseJson when an entry has
                        // no trackMap object, so that method sees every such entry.
                        videoMonitor.setTrackMap(VideoTrackMap.parseJson(eventTrack.optJSONObject("trackMap")));
                        videoMonitors.add(videoMonitor);
                    }
                    item.setVideoMonitors(videoMonitors);
                }
            }
            // The map is cleared first, so only keys from this JSON remain. If anything below
            // throws, parsing continues after the catch with the params read so far, and the
            // action may be unset.
            item.getActionParams().clear();
            try {
                // A missing or non-numeric action throws before any param is read. A missing
                // action_params leaves the action set and the map empty. An empty action_params
                // object returns null from names(), which also lands in the catch.
                item.setAction(json.getInt("action"));
                JSONObject actionParams = json.getJSONObject("action_params");
                // names() is called again on each iteration, and each key appears once in it, so
                // every put adds a new entry.
                for (int i = 0; i < actionParams.names().length(); i++) {
                    String key = actionParams.names().get(i).toString();
                    String value = actionParams.getString(key);
                    // isNull catches an explicit JSON null, which getString would otherwise return
                    // as the text "null"; such values are stored as empty strings instead.
                    if (value != null && !actionParams.isNull(key)) {
                        // Replace the device id placeholder with the hashed IMEI
                        value = value.replace("[netease||id]", Tools.getSHA1(DeviceInfo.getIMEI()));
                        // Only action 1 rewrites tracking hosts. indexOf(...) > 0 needs the word
                        // after the host's first character, so "v.admaster.com.cn" (index 2) is
                        // rewritten but "admaster.com" (index 0) is not. A URI with no host makes
                        // getHost return null, and the swallowed exception keeps the value as
                        // replaced above.
                        if (item.getAction() == 1) {
                            try {
                                URI uri = new URI(value);
                                String host = uri.getHost();
                                if (host.toLowerCase().indexOf("admaster") > 0) {
                                    value = MMATracking.replaceADMasterURL(value);
                                } else if (host.toLowerCase().indexOf("miaozhen") > 0) {
                                    value = MMATracking.replaceMiaoZhenURL(value);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Null values still get their key, so the params map holds every name from
                        // the JSON, with "" for the null ones.
                        value = "";
                    }
                    item.getActionParams().put(key, value);
                }
            } catch (Exception e) {
                Log.e("fromJSON", "e: " + e);
            }
        } catch (JSONException e) {
            return null;
        }
        // callback is read after the main try, so it is set only when the rest of the item parsed.
        // Any failure reading it is ignored rather than discarding the item.
        if (json.has("callback")) {
            try {
                item.setCallback(json.getString("callback"));
            } catch (Exception e) {
            }
        }
        return item;
    }

    /**
     * Builds a NinePatch by filling a byte chunk by hand. hpadding and vpadding each need at least
     * two entries, because elements 0 and 1 of both are read. Their lengths also set the header
     * counts and the chunk size. The name given to NinePatch is null.
     */
    public static NinePatch getNinePatch1(Bitmap png, int[] hpadding, int[] vpadding) {
        byte hdivs = (byte) hpadding.length;
        byte vdivs = (byte) vpadding.length;
        // The cell count is (hdivs + 1) * (vdivs + 1). With two entries in each array that is 9,
        // and the chunk is (2 + 2 + 9) * 4 + 32 = 84 bytes.
        byte drawpatchs = (byte) ((hdivs + 1) * (vdivs + 1));
        byte[] chunk = new byte[(hdivs + vdivs + drawpatchs) * 4 + 32];
        // Byte 0 is zero, bytes 1 to 3 hold the two div counts and the cell count, and bytes 4 to
        // 11 stay zero.
        chunk[0] = 0;
        chunk[1] = hdivs;
        chunk[2] = vdivs;
        chunk[3] = drawpatchs;
        chunk[4] = 0;
        chunk[5] = 0;
        chunk[6] = 0;
        chunk[7] = 0;
        chunk[8] = 0;
        chunk[9] = 0;
        chunk[10] = 0;
        chunk[11] = 0;
        // Four little-endian ints of 10 fill offsets 12 through 27, and offsets 28 to 31 keep the
        // zero the new array was created with.
        int offset = 12;
        for (int j = 0; j < 4; j++) {
            putInt(chunk, offset, 10);
            offset += 4;
        }
        // The first two entries of each padding array go to offsets 32 to 47, horizontal pair
        // first, then vertical.
        putInt(chunk, 32, hpadding[0]);
        putInt(chunk, 36, hpadding[1]);
        putInt(chunk, 40, vpadding[0]);
        putInt(chunk, 44, vpadding[1]);
        // One int of value 1 per cell starts at offset 48. For 9 cells the last ends at 48 + 9 * 4
        // = 84, exactly the chunk length. With more entries per array, the size formula leaves
        // (hdivs + vdivs) * 4 - 16 bytes after the cells, and they stay zero.
        int offset2 = 48;
        int color = 16777185 / drawpatchs;
        for (int i = 0; i < drawpatchs; i++) {
            putInt(chunk, offset2, 1);
            offset2 += 4;
        }
        return new NinePatch(png, chunk, null);
    }

    /**
     * Checks four manifest permissions in a fixed order and stops at the first one denied, logging
     * only that one. It returns true only when all four are granted. -1 is
     * PackageManager.PERMISSION_DENIED.
     */
    public static boolean checkPrmission(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // The order decides which message a caller sees. An app lacking both INTERNET and
        // READ_PHONE_STATE logs only the INTERNET line.
        if (packageManager.checkPermission("android.permission.INTERNET", packageName) == -1) {
            AppLog.error(LOG_TAG, "INTERNET permissions must be enabled in AndroidManifest.xml.");
            return false;
        } else if (packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", packageName) == -1) {
            AppLog.error(LOG_TAG, "ACCESS_NETWORK_STATE permissions must be enabled in AndroidManifest.xml.");
            return false;
        } else if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName) == -1) {
            AppLog.error(LOG_TAG, "READ_PHONE_STATE permissions must be enabled in AndroidManifest.xml.");
            return false;
        } else if (packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", packageName) != -1) {
            return true;
        } else {
            AppLog.error(LOG_TAG, "WRITE_EXTERNAL_STORAGE permissions must be enabled in AndroidManifest.xml.");
            return false;
        }
    }

    /**
     * Resolves an explicit intent for AdActivity to see whether the host manifest declares it. It
     * then checks that the activity's configChanges include keyboard, keyboardHidden and
     * orientation, and returns false when the activity is not found or any flag is missing.
     */
    public static boolean checkAdActivity(Context context) {
        Intent i = new Intent(context, AdActivity.class);
        PackageManager packageManager = context.getPackageManager();
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY. A null result, or one without activityInfo,
        // goes to the not-found branch.
        ResolveInfo resolveInfo = packageManager.resolveActivity(i, 65536);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            ActivityInfo info = resolveInfo.activityInfo;
            boolean success = true;
            // 16, 32 and 128 are the ActivityInfo.CONFIG_KEYBOARD, CONFIG_KEYBOARD_HIDDEN and
            // CONFIG_ORIENTATION bits. A configChanges of 176 (16 + 32 + 128) passes all three
            // tests. The first two failures only clear success, so each missing flag gets its own
            // log line.
            if ((info.configChanges & 16) == 0) {
                AppLog.error(LOG_TAG, "The android:configChanges value of the com.google.ads.AdActivity must include keyboard.");
                success = false;
            }
            if ((resolveInfo.activityInfo.configChanges & 32) == 0) {
                AppLog.error(LOG_TAG, "The android:configChanges value of the com.google.ads.AdActivity must include keyboardHidden.");
                success = false;
            }
            // The orientation test comes last, so returning at once logs the same lines as
            // clearing success and falling through would.
            if ((resolveInfo.activityInfo.configChanges & 128) == 0) {
                AppLog.error(LOG_TAG, "The android:configChanges value of the com.google.ads.AdActivity must include orientation.");
                return false;
            }
            return success;
        }
        // Reached only when the activity is not declared; the configChanges messages are never
        // logged in that case.
        AppLog.error(LOG_TAG, "Could not find com.netease.yq.commom.adsdk.ad.AdActivity, please make sure it is registered in AndroidManifest.xml.");
        return false;
    }

    /**
     * Writes val as four bytes, lowest first: 10 gives 10, 0, 0, 0, and 0x01020304 gives 4, 3, 2,
     * 1. The caller must leave four bytes from offset, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static void putInt(byte[] data, int offset, int val) {
        data[offset] = (byte) (val & 255);
        data[offset + 1] = (byte) ((val >> 8) & 255);
        data[offset + 2] = (byte) ((val >> 16) & 255);
        data[offset + 3] = (byte) ((val >> 24) & 255);
    }

    /**
     * Writes an AdItem with the key names fromJSON reads. org.json's put with a null value removes
     * the key, so null fields are left out. A JSONException is only printed, and the text of
     * whatever was put before it is returned. timestamp, category, groupNum, adAmbiance and the
     * two adPromotional objects are not written, so they do not survive a round trip through this
     * method and fromJSON.
     */
    public static String toJson(AdItem item) {
        JSONObject result = new JSONObject();
        try {
            result.put("id", item.getId());
            result.put("ad_id", item.getAdId());
            result.put("flight_id", item.getFlightId());
            // The float rate is widened to double. A NaN or infinite rate makes put throw, and the
            // output then stops after style's predecessors.
            result.put("ratio", item.getRate());
            result.put("style", item.getStyle());
            result.put("main_title", item.getTitle1());
            result.put("button_title", item.getButtonTitle());
            result.put("sub_title", item.getTitle2());
            result.put("location", item.getLocation());
            result.put("customLocation", item.getCustomLocation());
            result.put("show_num", item.getShowNum());
            result.put("show_time", item.getShowTime());
            result.put("ad_loc", item.getAdLoc());
            result.put("ad_type", item.getAdType());
            result.put("ad_source", item.getAdSource());
            result.put("expired_time", item.getExpireTime());
            result.put("supportCache", item.getSupportCache());
            result.put("video_url", item.getVideoURL());
            result.put("loop_time", item.getLoopTime());
            result.put("download_url", item.getDownloadUrl());
            result.put("gif_url", item.getGifUrl());
            result.put("content", item.getContent());
            // Every monitor is written under monitorList, including the one fromJSON folded in
            // from the single fields, so a reread keeps them in list order.
            List<Monitor> monitorList = item.getMonitorList();
            if (monitorList != null && monitorList.size() > 0) {
                JSONArray monitors = new JSONArray();
                for (Monitor m : monitorList) {
                    JSONObject monitor = new JSONObject();
                    monitor.put("monitor", m.monitor);
                    monitor.put("monitorShowUrl", m.monitorShowUrl);
                    monitor.put("monitorClickUrl", m.monitorClickUrl);
                    monitor.put("needUpload", m.needUpload);
                    monitors.put(monitor);
                }
                result.put("monitorList", monitors);
            }
            // A null list and an empty list both skip the loop below, leaving eventTrack unwritten
            // unless the video monitor block fills it.
            List<EventTrackItem> items = item.getEventTrackItems();
            // The array is created up front so video monitors can fill it when there are no event
            // track items. It is written only when at least one of the two lists is non-empty.
            JSONArray eventTrack = new JSONArray();
            // Entries are written in list order; put by index i keeps each one at the same
            // position it had in the item.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    EventTrackItem eventTrackItem = items.get(i);
                    JSONObject eventTrackItemObj = new JSONObject();
                    eventTrackItemObj.put("monitor", eventTrackItem.getMonitor());
                    // Each delay_exp, valid and reward list is written whenever it is non-null,
                    // even when empty. Reading such an empty array back leaves the list null
                    // instead.
                    if (eventTrackItem.getTrackObjectMap() != null) {
                        JSONObject trackObjectMap = new JSONObject();
                        TrackObjectMap obj = eventTrackItem.getTrackObjectMap();
                        List<DelayExposure> delay_exp = obj.getDelay_exp();
                        if (delay_exp != null) {
                            JSONArray exposureArray = new JSONArray();
                            for (int j = 0; j < delay_exp.size(); j++) {
                                DelayExposure de = delay_exp.get(j);
                                JSONObject dim = new JSONObject();
                                // A null url is replaced inside the item's own object before being
                                // written, so toJson changes the item it serializes. Without this,
                                // put with null would drop the url key.
                                if (de.url == null) {
                                    de.url = "";
                                }
                                dim.put("url", de.url);
                                dim.put("event_interval", de.event_interval);
                                exposureArray.put(j, dim);
                            }
                            trackObjectMap.put("delay_exp", exposureArray);
                        }
                        List<ValidPlay> valid_play = obj.getValid();
                        if (valid_play != null) {
                            JSONArray validArray = new JSONArray();
                            for (int j = 0; j < valid_play.size(); j++) {
                                ValidPlay validPlay = valid_play.get(j);
                                JSONObject dim2 = new JSONObject();
                                if (validPlay.url == null) {
                                    validPlay.url = "";
                                }
                                dim2.put("url", validPlay.url);
                                dim2.put("video_valid_play_duration", validPlay.video_valid_play_duration);
                                validArray.put(j, dim2);
                            }
                            trackObjectMap.put("valid", validArray);
                        }
                        List<Reward> reward = obj.getReward();
                        if (reward != null) {
                            JSONArray rewardArray = new JSONArray();
                            for (int j = 0; j < reward.size(); j++) {
                                Reward re = reward.get(j);
                                JSONObject dim3 = new JSONObject();
                                if (re.url == null) {
                                    re.url = "";
                                }
                                dim3.put("url", re.url);
                                dim3.put("minShowSec", re.minShowSec);
                                dim3.put("needClick", re.needClick);
                                dim3.put("minStaySec", re.minStaySec);
                                rewardArray.put(j, dim3);
                            }
                            trackObjectMap.put("reward", rewardArray);
                        }
                        RewardInfo rewardInfo = obj.getRewardInfo();
                        if (rewardInfo != null) {
                            JSONArray rewardInfoArray = new JSONArray();
                            JSONObject dim4 = new JSONObject();
                            if (rewardInfo.url == null) {
                                rewardInfo.url = "";
                            }
                            dim4.put("url", rewardInfo.url);
                            // rewardInfo goes back as a one-element array, because fromJSON reads
                            // element 0 of an array.
                            rewardInfoArray.put(0, dim4);
                            trackObjectMap.put("rewardInfo", rewardInfoArray);
                        }
                        eventTrackItemObj.put("trackObjectMap", trackObjectMap);
                    }
                    // Each tracker list is copied element by element into a fresh array at the
                    // same positions. A null list omits its key, and an empty one is written as
                    // [].
                    if (eventTrackItem.getTrackMap() != null) {
                        JSONObject trackMapObj = new JSONObject();
                        TrackMap tm = eventTrackItem.getTrackMap();
                        List<String> dptracker_try = tm.getDptrackers_try();
                        if (dptracker_try != null) {
                            JSONArray trackArray = new JSONArray();
                            for (int j = 0; j < dptracker_try.size(); j++) {
                                trackArray.put(j, dptracker_try.get(j));
                            }
                            trackMapObj.put("dptrackers_try", trackArray);
                        }
                        List<String> dptracker = tm.getDptrackers();
                        if (dptracker != null) {
                            JSONArray trackArray2 = new JSONArray();
                            for (int j = 0; j < dptracker.size(); j++) {
                                trackArray2.put(j, dptracker.get(j));
                            }
                            trackMapObj.put("dptrackers", trackArray2);
                        }
                        List<String> list = tm.getDptrackers_ng();
                        if (list != null) {
                            JSONArray trackArray3 = new JSONArray();
                            for (int j = 0; j < list.size(); j++) {
                                trackArray3.put(j, list.get(j));
                            }
                            trackMapObj.put("dptrackers_ng", trackArray3);
                        }
                        List<String> list2 = tm.getConversion();
                        if (list2 != null) {
                            JSONArray trackArray4 = new JSONArray();
                            for (int j = 0; j < list2.size(); j++) {
                                trackArray4.put(j, list2.get(j));
                            }
                            trackMapObj.put("conversion", trackArray4);
                        }
                        List<String> list3 = tm.getDownstart();
                        if (list3 != null) {
                            JSONArray trackArray5 = new JSONArray();
                            for (int j = 0; j < list3.size(); j++) {
                                trackArray5.put(j, list3.get(j));
                            }
                            trackMapObj.put("downstart", trackArray5);
                        }
                        List<String> list4 = tm.getDownfinish();
                        if (list4 != null) {
                            JSONArray trackArray6 = new JSONArray();
                            for (int j = 0; j < list4.size(); j++) {
                                trackArray6.put(j, list4.get(j));
                            }
                            trackMapObj.put("downfinish", trackArray6);
                        }
                        List<String> list5 = tm.getDownappexists();
                        if (list5 != null) {
                            JSONArray trackArray7 = new JSONArray();
                            for (int j = 0; j < list5.size(); j++) {
                                trackArray7.put(j, list5.get(j));
                            }
                            trackMapObj.put("downappexists", trackArray7);
                        }
                        List<String> list6 = tm.getDownopen();
                        if (list6 != null) {
                            JSONArray trackArray8 = new JSONArray();
                            for (int j = 0; j < list6.size(); j++) {
                                trackArray8.put(j, list6.get(j));
                            }
                            trackMapObj.put("downopen", trackArray8);
                        }
                        List<String> list7 = tm.getInstallstart();
                        if (list7 != null) {
                            JSONArray trackArray9 = new JSONArray();
                            for (int j = 0; j < list7.size(); j++) {
                                trackArray9.put(j, list7.get(j));
                            }
                            trackMapObj.put("installstart", trackArray9);
                        }
                        List<String> list8 = tm.getInstallfinish();
                        if (list8 != null) {
                            JSONArray trackArray10 = new JSONArray();
                            for (int j = 0; j < list8.size(); j++) {
                                trackArray10.put(j, list8.get(j));
                            }
                            trackMapObj.put("installfinish", trackArray10);
                        }
                        List<String> list9 = tm.getClose();
                        if (list9 != null) {
                            JSONArray trackArray11 = new JSONArray();
                            for (int j = 0; j < list9.size(); j++) {
                                trackArray11.put(j, list9.get(j));
                            }
                            trackMapObj.put("close", trackArray11);
                        }
                        List<String> list10 = tm.getClick_form();
                        if (list10 != null) {
                            JSONArray trackArray12 = new JSONArray();
                            for (int j = 0; j < list10.size(); j++) {
                                trackArray12.put(j, list10.get(j));
                            }
                            trackMapObj.put("click_form", trackArray12);
                        }
                        List<String> list11 = tm.getCall_app();
                        if (list11 != null) {
                            JSONArray trackArray13 = new JSONArray();
                            for (int j = 0; j < list11.size(); j++) {
                                trackArray13.put(j, list11.get(j));
                            }
                            trackMapObj.put("call_app", trackArray13);
                        }
                        List<String> list12 = tm.getBid_win();
                        if (list12 != null) {
                            JSONArray trackArray14 = new JSONArray();
                            for (int j = 0; j < list12.size(); j++) {
                                trackArray14.put(j, list12.get(j));
                            }
                            trackMapObj.put("bid_win", trackArray14);
                        }
                        List<String> list13 = tm.getBid_loss();
                        if (list13 != null) {
                            JSONArray trackArray15 = new JSONArray();
                            for (int j = 0; j < list13.size(); j++) {
                                trackArray15.put(j, list13.get(j));
                            }
                            trackMapObj.put("bid_loss", trackArray15);
                        }
                        List<String> list14 = tm.getDptrackers_check_installed();
                        if (list14 != null) {
                            JSONArray trackArray16 = new JSONArray();
                            for (int j = 0; j < list14.size(); j++) {
                                trackArray16.put(j, list14.get(j));
                            }
                            trackMapObj.put("dptrackers_check_installed", trackArray16);
                        }
                        List<String> list15 = tm.getDptrackers_open_fallback();
                        if (list15 != null) {
                            JSONArray trackArray17 = new JSONArray();
                            for (int j = 0; j < list15.size(); j++) {
                                trackArray17.put(j, list15.get(j));
                            }
                            trackMapObj.put("dptrackers_open_fallback", trackArray17);
                        }
                        // The video progress lists use SdkUtil.list2JSONArray, mirroring the
                        // jsonArray2List calls that read them in fromJSON.
                        List<String> list16 = tm.getStart();
                        if (list16 != null) {
                            trackMapObj.put("start", SdkUtil.list2JSONArray(list16));
                        }
                        List<String> list17 = tm.getPause();
                        if (list17 != null) {
                            trackMapObj.put("pause", SdkUtil.list2JSONArray(list17));
                        }
                        List<String> list18 = tm.getResume();
                        if (list18 != null) {
                            trackMapObj.put("resume", SdkUtil.list2JSONArray(list18));
                        }
                        List<String> list19 = tm.getComplete();
                        if (list19 != null) {
                            trackMapObj.put("complete", SdkUtil.list2JSONArray(list19));
                        }
                        List<String> list20 = tm.getEndUrls();
                        if (list20 != null) {
                            trackMapObj.put("endUrls", SdkUtil.list2JSONArray(list20));
                        }
                        List<String> list21 = tm.getFirstQuartile();
                        if (list21 != null) {
                            trackMapObj.put("firstQuartile", SdkUtil.list2JSONArray(list21));
                        }
                        List<String> list22 = tm.getThirdQuartile();
                        if (list22 != null) {
                            trackMapObj.put("thirdQuartile", SdkUtil.list2JSONArray(list22));
                        }
                        List<String> list23 = tm.getMidpoint();
                        if (list23 != null) {
                            trackMapObj.put("midpoint", SdkUtil.list2JSONArray(list23));
                        }
                        eventTrackItemObj.put("trackMap", trackMapObj);
                    }
                    // The key is written after the loop, only when at least one item was written.
                    eventTrack.put(i, eventTrackItemObj);
                }
                // When there were event track items, eventTrack is already non-empty at this
                // point. That is what keeps the video monitor block below from adding its entries.
                result.put("eventTrack", eventTrack);
            }
            List<VideoMonitor> videoMonitors = item.getVideoMonitors();
            if (videoMonitors != null && videoMonitors.size() > 0) {
                JSONArray videoMonitorArray = new JSONArray();
                for (int i = 0; i < videoMonitors.size(); i++) {
                    // Null monitors and those whose isValid is false are skipped, so an item whose
                    // monitors all fail writes nothing for them.
                    if (videoMonitors.get(i) != null && videoMonitors.get(i).isValid()) {
                        videoMonitorArray.put(VideoMonitor.toJSONObject(videoMonitors.get(i)));
                    }
                }
                // Runs only when no event track item was written and at least one video monitor
                // passed isValid. Otherwise the key stays as set above, or absent.
                if (videoMonitorArray.length() > 0 && eventTrack.length() == 0) {
                    for (int i = 0; i < videoMonitorArray.length(); i++) {
                        // Video monitors share the eventTrack key with the event track items.
                        // fromJSON reads this one array into both lists, so the event track items
                        // already bring the video monitors back, and these are written only alone.
                        eventTrack.put(videoMonitorArray.getJSONObject(i));
                    }
                    result.put("eventTrack", eventTrack);
                }
            }
            // For an item built by fromJSON these hold "" at this point, and fromJSON ignores
            // empty values on reread.
            result.put("monitor", item.getMonitor());
            result.put("monitorClickUrl", item.getMonitorClickUrl());
            result.put("monitorShowUrl", item.getMonitorShowUrl());
            result.put("detail_title", item.getDetailTitle());
            result.put("sponsor", item.getSponsor());
            result.put("sponsor_avatar", item.getSponsorAvatar());
            result.put("sponsor_name", item.getSponsorName());
            result.put("cover_url", item.getCoverUrl());
            result.put("cover_size", item.getCoverSize());
            // Key names here match the optString and optBoolean reads in fromJSON, so each value
            // returns to the same setter.
            result.put("wenmanType", item.isWenmanType());
            result.put("wenmanExt", item.getWenmanExt());
            result.put(AdResponse.TAG_REQ_UID, item.getReqUid());
            result.put(AdResponse.REQ_ID, item.getReqId());
            result.put(AdResponse.PRELOAD, item.getPreload());
            if (item.getSlotId() != null) {
                result.put("slotId", item.getSlotId());
            }
            // slotType goes out under slotIdType, the key fromJSON reads it from.
            result.put("slotIdType", item.getSlotType());
            result.put("bidPriority", item.getBidPriority());
            if (item.getBidPrice() != null) {
                // Prices are written as strings so their BigDecimal scale survives. A bidPrice of
                // 1.20 is written "1.20" and parsed back to 1.20, not 1.2.
                result.put("bidPrice", item.getBidPrice().toString());
            }
            if (item.getBidFactor() != null) {
                result.put("bidFactor", item.getBidFactor().toString());
            }
            result.put("bidMode", item.getBidMode());
            if (item.getBidFloor() != null) {
                result.put("bidFloor", item.getBidFloor().toString());
            }
            // Only non-null slots are written, each under the key with the same index that
            // fromJSON used to fill it.
            for (int i = 0; i < AdResponse.TAG_VIDEO_MONITOR.length; i++) {
                String videoMonitor = item.getVideoMonitor(i);
                if (videoMonitor != null) {
                    result.put(AdResponse.TAG_VIDEO_MONITOR[i], videoMonitor);
                }
            }
            // The main image URL is not written separately. On reread, the first entry of res_url
            // becomes the image URL again.
            String[] res2 = item.getAllImageUrl();
            if (res2 != null && res2.length > 0) {
                JSONArray resUrls = new JSONArray();
                for (String resUrl : res2) {
                    resUrls.put(resUrl);
                }
                result.put("res_url", resUrls);
            }
            // Elements are written in list order with the four keys fromJSON reads. Null fields
            // inside an element drop their key through put.
            List<DetailElement> res_url_detail = item.getResUrlDetail();
            if (res_url_detail != null && res_url_detail.size() > 0) {
                JSONArray detailArr = new JSONArray();
                for (int m2 = 0; m2 < res_url_detail.size(); m2++) {
                    DetailElement element = res_url_detail.get(m2);
                    JSONObject detailElement = new JSONObject();
                    detailElement.put("img", element.getImg());
                    detailElement.put("imgMd5", element.getImgMd5());
                    detailElement.put("imgSize", element.getImgSize());
                    detailElement.put("size", element.getSize());
                    detailArr.put(detailElement);
                }
                result.put("res_url_detail", detailArr);
            }
            ExtraData extraData = item.getExtraData();
            if (extraData != null) {
                JSONObject extra = new JSONObject();
                extra.put("adform_id", extraData.getAdformId());
                extra.put("sponsor_ad_id", extraData.getSponsorAdId());
                extra.put("sponsor_name", extraData.getSponsorName());
                extra.put("track_param_key", extraData.getTrackParamKey());
                extra.put("track_param_value", extraData.getTrackParamValue());
                extra.put("showAdFlag", extraData.getShowAdFlag());
                extra.put("non_full_screen", extraData.getNonFullScreen());
                extra.put("exposure_limit", extraData.getExposureLimit());
                // scale_limit is written only as a two-element array, the only length fromJSON
                // accepts.
                int[] limits = extraData.getScaleLimit();
                if (limits != null && limits.length == 2) {
                    JSONArray limitArr = new JSONArray();
                    limitArr.put(0, limits[0]);
                    limitArr.put(1, limits[1]);
                    extra.put("scale_limit", limitArr);
                }
                extra.put("boot_img_x_mode", extraData.getBoot_img_x_mode());
                extra.put("ad_source_name", extraData.getAd_source_name());
                extra.put("lock_click_area", extraData.getLock_click_area());
                extra.put("upslide_range", extraData.getUpslide_range());
                // pos is written as "" when null or empty, so that key is always present in
                // extra_data.
                extra.put("pos", !TextUtils.isEmpty(extraData.getPos()) ? extraData.getPos() : "");
                extra.put("show_creativity", extraData.getShowCreativity());
                extra.put("canClose", extraData.getCanClose());
                extra.put("canReward", extraData.getCanReward());
                extra.put("shake_speed_threshold", extraData.getShake_speed_threshold());
                extra.put("shake_timer_interval", extraData.getShake_timer_interval());
                extra.put("rock_speed", extraData.getRock_speed());
                extra.put("rock_count", extraData.getRock_count());
                extra.put("rock_angle", extraData.getRock_angle());
                extra.put("swing_angle", extraData.getSwing_angle());
                extra.put("advertiser_type", extraData.getAdvertiser_type());
                extra.put("ylhToken", extraData.getYlhToken());
                // apiMaxPrice is written as a string, keeping the four-decimal scale fromJSON gave
                // it.
                if (extraData.getApiMaxPrice() != null) {
                    extra.put("apiMaxPrice", extraData.getApiMaxPrice().toString());
                }
                extra.put("apiMaxPriceType", extraData.getApiMaxPriceType());
                extra.put("csjToken", extraData.getCsjToken());
                extra.put("csjAdm", extraData.getCsjAdm());
                extra.put("useTemplate", extraData.getUseTemplate());
                // For an item parsed by fromJSON the reward setting is never null, so this object
                // is always written in that case.
                if (extraData.getReward() != null) {
                    JSONObject rewardSeting = new JSONObject();
                    rewardSeting.put("minSkipSec", extraData.getReward().getMinSkipSec());
                    rewardSeting.put("silentMode", extraData.getReward().getSilentMode());
                    extra.put("reward", rewardSeting);
                }
                // Null scenes are skipped. When at least one scene remains, the array goes both to
                // the top level under AdResponse.TARGET_SCENES and inside extra_data. fromJSON
                // reads only the copy inside extra_data.
                List<String> targetScenes = extraData.getTargetScenes();
                if (targetScenes != null) {
                    JSONArray ts = new JSONArray();
                    for (int j = 0; j < targetScenes.size(); j++) {
                        String ss = targetScenes.get(j);
                        if (ss != null) {
                            ts.put(j, ss);
                        }
                    }
                    if (ts.length() > 0) {
                        result.put(AdResponse.TARGET_SCENES, ts);
                        extra.put("targetScenes", ts);
                    }
                }
                result.put("extra_data", extra);
            }
            // action is always written, and action_params always as an object, possibly empty. For
            // an item built by fromJSON the values already carry the placeholder and host
            // rewrites, and a reread runs them again on that text.
            result.put("action", item.getAction());
            JSONObject params = new JSONObject();
            // Keys with null values in the map are dropped by put, while the "" values fromJSON
            // stored for JSON nulls are kept.
            for (String key : item.getActionParams().keySet()) {
                params.put(key, item.getActionParams().get(key));
            }
            result.put("action_params", params);
            // callback is put only when non-null, and any failure here is ignored so it cannot
            // skip the return below.
            if (item.getCallback() != null) {
                try {
                    result.put("callback", item.getCallback());
                } catch (Exception e) {
                }
            }
        } catch (JSONException e) {
            // On failure the object built so far is still returned as text, so the result is never
            // null.
            e.printStackTrace();
        }
        return result.toString();
    }
}
