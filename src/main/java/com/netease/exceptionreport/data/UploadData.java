/*
 * Collects the fields of one exception report and turns them into a JSON string for upload.
 * Setters return this, so a report can be built in one chained expression. toJSONString reads the
 * fields when it is called, so it must come after the setters. Getters and toString expose the
 * same values unchanged.
 */
package com.netease.exceptionreport.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadData {
    private String appId;

    private String platform;

    private String version;

    private String channelId;

    private String deviceId;

    private String userId;

    private String osVersion;

    private String exceptionId;

    private long time;

    private String title;

    private String callbackSymbols;

    private String deviceName;

    private String log;

    private String error;

    /**
     * channelId, userId and error are added only when non-empty: a channelId of "" is left out
     * while "c1" is sent. The other keys are always put, but org.json removes a key whose value is
     * null, so unset string fields are missing as well.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("platform", platform);
            json.put("version", version);
            if (!TextUtils.isEmpty(channelId)) {
                json.put("channelId", channelId);
            }
            json.put("deviceId", deviceId);
            if (!TextUtils.isEmpty(userId)) {
                json.put("userId", userId);
            }

            json.put("osVersion", osVersion);
            json.put("exceptionId", exceptionId);
            // time is a primitive long, so it is always present and is 0 when never set.
            json.put("time", time);
            json.put("title", title);
            json.put("callbackSymbols", callbackSymbols);
            json.put("deviceName", deviceName);
            json.put("log", log);

            // error follows the same non-empty rule, so a report without an error has no error key
            // at all.
            if (!TextUtils.isEmpty(error)) {
                json.put("error", error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public String getAppId() {
        return appId;
    }

    public String getCallbackSymbols() {
        return callbackSymbols;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getError() {
        return error;
    }

    public String getExceptionId() {
        return exceptionId;
    }

    public String getLog() {
        return log;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Each setter stores the value as given, including null or empty strings; empty values are
     * filtered only in toJSONString.
     */
    public UploadData setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public UploadData setCallbackSymbols(String callbackSymbols) {
        this.callbackSymbols = callbackSymbols;
        return this;
    }

    public UploadData setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public UploadData setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public UploadData setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public UploadData setError(String error) {
        this.error = error;
        return this;
    }

    public UploadData setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
        return this;
    }

    public UploadData setLog(String log) {
        this.log = log;
        return this;
    }

    public UploadData setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public UploadData setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public UploadData setTime(long time) {
        this.time = time;
        return this;
    }

    public UploadData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UploadData setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UploadData setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * Unlike toJSONString, prints every field, null and empty ones included, and shows time
     * without quotes.
     */
    @Override
    public String toString() {
        return "UploadData{" +
                "appId='" + appId + '\'' +
                ", platform='" + platform + '\'' +
                ", version='" + version + '\'' +
                ", channelId='" + channelId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", exceptionId='" + exceptionId + '\'' +
                ", time=" + time +
                ", title='" + title + '\'' +
                ", callbackSymbols='" + callbackSymbols + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", log='" + log + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
