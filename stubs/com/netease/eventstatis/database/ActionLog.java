/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.database.ActionLog (outside code, not served by any registry).
 * Only the members the app calls: a plain record of one action.
 */
package com.netease.eventstatis.database;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionLog {
    private long time;
    private String code;
    private String type;
    private String userId;
    private String osVersion;
    private String appVersion;
    private String extra;
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("code", code);
            json.put("type", type);
            json.put("userId", userId);
            json.put("osVersion", osVersion);
            json.put("appVersion", appVersion);
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public ActionLog setTime(long arg0) { this.time = arg0; return this; }
    public ActionLog setCode(String arg0) { this.code = arg0; return this; }
    public ActionLog setType(String arg0) { this.type = arg0; return this; }
    public ActionLog setUserId(String arg0) { this.userId = arg0; return this; }
    public ActionLog setOsVersion(String arg0) { this.osVersion = arg0; return this; }
    public ActionLog setAppVersion(String arg0) { this.appVersion = arg0; return this; }
    public void setExtra(String arg0) { this.extra = arg0; }
}
