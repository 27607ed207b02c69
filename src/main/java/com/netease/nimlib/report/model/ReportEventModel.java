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
}
