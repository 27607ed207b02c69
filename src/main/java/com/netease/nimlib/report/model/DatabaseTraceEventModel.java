/*
 * Carries a database trace report event. It adds a database name to the fields of ReportEventModel
 * and writes that name under the "db" key when the event is turned into a map. When parcelled, the
 * name is appended after the parent's fields. The Parcel constructor and readFromParcel both read
 * the parent's fields first and the name last, matching writeToParcel, so the three must change
 * together.
 */
package com.netease.nimlib.report.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.netease.nimlib.apm.model.ApmEventExtension;

import java.util.Map;
import java.util.Objects;

/**
 * 数据库追踪上报对象
 */
public class DatabaseTraceEventModel extends ReportEventModel {

    /**
     * Stored and returned by its accessors only; neither toMap, equals nor the Parcel methods use
     * it.
     */
    private long duration = 0;


    private String dbName;
    private String tableName;


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public long getDuration() {
        return duration;
    }

    public String getDbName() {
        return dbName;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> baseMap) {
        // The parent's entries are filled in first, so the "db" entry put next replaces any value
        // the parent stored under that key.
        super.toMap(baseMap);
        baseMap.put("db", getDbName());
        return baseMap;
    }

    @Override
    public String getEventKey() {
        return "nim_sdk_database_trace";
    }

    @Override
    public Parcelable.Creator<ApmEventExtension> getCreator() {
        return ApmEventExtension.CREATOR;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DatabaseTraceEventModel)) {
            return false;
        }
        // The parent's fields must match before the database name is compared; the name is the
        // only field this class adds to the check.
        if (!super.equals(o)) {
            return false;
        }
        DatabaseTraceEventModel that = (DatabaseTraceEventModel) o;
        if (!TextUtils.equals(getDbName(), that.getDbName())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getUserId(), getAction(), getCode(), getTarget(), getDescription(),
                getContext(), getDbName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Read after the parent's fields, in the same position writeToParcel wrote it.
        dbName = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(getDbName());
    }


    public static final Parcelable.Creator<DatabaseTraceEventModel> CREATOR = new Parcelable.Creator<DatabaseTraceEventModel>() {

        @Override
        public DatabaseTraceEventModel createFromParcel(Parcel in) {
            return new DatabaseTraceEventModel(in);
        }

        @Override
        public DatabaseTraceEventModel[] newArray(int size) {
            return new DatabaseTraceEventModel[size];
        }
    };

    /**
     * Lets the parent constructor consume its fields from the Parcel before the name is read.
     */
    public DatabaseTraceEventModel(Parcel source) {
        super(source);
        dbName = source.readString();
    }

    public DatabaseTraceEventModel() {
    }
}
