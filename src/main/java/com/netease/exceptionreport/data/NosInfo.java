/*
 * Holds the bucket, token, key and expiry for an upload and carries them across Android Parcels.
 * writeToParcel and the protected Parcel constructor handle the four fields in one fixed order,
 * bucket, token, key, then expires, and any mismatch would put values into the wrong fields on the
 * reading side. CREATOR is how Android rebuilds instances through that constructor.
 */
package com.netease.exceptionreport.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NosInfo implements Parcelable {

    private String bucket;
    private String token;
    private String key;
    private long expires;

    public static final Creator<NosInfo> CREATOR = new Creator<NosInfo>() {
        @Override
        public NosInfo createFromParcel(Parcel in) {
            return new NosInfo(in);
        }

        @Override
        public NosInfo[] newArray(int size) {
            return new NosInfo[size];
        }
    };

    public NosInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; a new field must go at
        // the same position in both.
        dest.writeString(bucket);
        dest.writeString(token);
        dest.writeString(key);
        dest.writeLong(expires);
    }

    protected NosInfo(Parcel in) {
        bucket = in.readString();
        token = in.readString();
        key = in.readString();
        expires = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBucket() {
        return bucket;
    }

    public long getExpires() {
        return expires;
    }

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "NosInfo{" +
                "bucket='" + bucket + '\'' +
                ", token='" + token + '\'' +
                ", key='" + key + '\'' +
                ", expires='" + expires + '\'' +
                '}';
    }
}
