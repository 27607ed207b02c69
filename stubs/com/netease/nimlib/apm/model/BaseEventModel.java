/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.apm.model.BaseEventModel (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.apm.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.netease.nimlib.report.extension.DualStackEventExtension;
import java.util.Map;

public class BaseEventModel<T> {
    private long startTime;
    private java.util.List<T> extension;
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public java.util.List<T> getExtension() { return extension; }
    public void setExtension(java.util.List<T> extension) { this.extension = extension; }
    public Map<String, Object> toMap(Map<String, Object> arg0) { return null; }
    public String getEventKey() { return null; }
    public int describeContents() { return 0; }
    public void readFromParcel(Parcel arg0) { }
    public void writeToParcel(Parcel arg0, int arg1) { }
    public Parcelable.Creator<DualStackEventExtension> getCreator() { return null; }
}
