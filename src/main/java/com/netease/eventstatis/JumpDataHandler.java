/*
 * Rewrites a JSON payload that carries an eventId by adding the manager's current source list
 * under attributes.source. For configured jump points, it also merges the attributes into the
 * page-event state first. If the input is empty, is not tracked, has an unknown or invalid
 * eventId, or throws while being processed, the original string is returned unchanged.
 */
package com.netease.eventstatis;

import android.text.TextUtils;

import com.cydanex.mobidroid.AdapterSourceHelperListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class JumpDataHandler implements AdapterSourceHelperListener {

    @Override
    public String handleJumpData(String data) {
        try {
            if (TextUtils.isEmpty(data)) return data;
            Map<String, StatisPointInfo> pointInfoMap = EventStatisManager.getPointData();
            if (EventStatisManager.checkParamsInvalid(pointInfoMap)) return data;
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.has("eventId")) {
                return data;
            }
            String eventKey = jsonObject.get("eventId").toString();
            StatisPointInfo pointInfo = pointInfoMap.get(eventKey);
            if (EventStatisManager.checkPointInvalid(eventKey, pointInfo)) return data;

            // A payload without an attributes object throws here and ends in the catch, so the
            // input is returned untouched.
            JSONObject attributes = jsonObject.getJSONObject("attributes");
            if (jsonObject.has("attributes") && pointInfo != null && pointInfo.jump) {
                Map<String, String> referValues = pointInfo.jsonToMap(attributes);
                // 如果有pv事件则取pv值
                if (EventStatisManager.mPageEvent != null && !EventStatisManager.mPageEvent.isEmpty()
                        && EventStatisManager.mPageEvent.getFirst() != null) {
                    EventStatisManager.addReferValuesByJump(pointInfo, referValues);
                }
                else if (EventStatisManager.mPageEvent != null && EventStatisManager.mPageEvent.isEmpty()) {// 如果没有pv事件，则取attributes中的scene
                    if (referValues != null&&referValues.containsKey("scene")) {
                        PageEvent pageEvent = new PageEvent(referValues.get("scene"));
                        pageEvent.addKey("scene", referValues.get("scene"));
                        EventStatisManager.mPageEvent.add(pageEvent);
                        pointInfo.getPageValues(pageEvent, referValues);
                    }
                }
            }
            JSONArray sourceJSONArray = EventStatisManager.getUploadListEvent();
            // The source array is stored as its string form, not as a nested JSON array.
            jsonObject.getJSONObject("attributes").put("source", sourceJSONArray.toString());
            if (EventStatisManager.sDaDebug){
                EventStatisManager.log("H5 Source===" + sourceJSONArray);
            }
            return jsonObject.toString();
        } catch (Exception e) {
        }

        // Reached only after an exception.
        return data;
    }
}
