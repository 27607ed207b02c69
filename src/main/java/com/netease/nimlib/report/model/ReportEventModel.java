/*
 * Carries one reported event as six plain fields: user id, action, code, target, description and
 * context. Each field is read and written through its own getter and setter, and nothing links one
 * field to another. The map, parcel and creator members return null, zero or nothing, and leave
 * the fields as they are.
 */
package com.netease.nimlib.report.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.netease.nimlib.apm.model.ApmEventExtension;
import java.util.Map;

public class ReportEventModel {
    public Map<String, Object> toMap(Map<String, Object> arg0) { return null; }
    public String getEventKey() { return null; }
    public Parcelable.Creator<ApmEventExtension> getCreator() { return null; }
    public int describeContents() { return 0; }
    public void readFromParcel(Parcel arg0) { }
    public void writeToParcel(Parcel arg0, int arg1) { }
    public ReportEventModel(Parcel arg0) { }
    public ReportEventModel() { }
    /**
     * Neither constructor sets anything, so these start as null and code starts as 0 until a
     * setter runs.
     */
    private String userId;
    private String action;
    private int code;
    private String target;
    private String description;
    private String context;
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
}
