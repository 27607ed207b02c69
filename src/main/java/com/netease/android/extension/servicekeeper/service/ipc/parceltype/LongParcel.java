/*
 * Carries a nullable Long across a Parcel as a flag byte, followed by the eight-byte long only
 * when a value is present. writeToParcel and the Parcel constructor must keep this order so that
 * later fields in the same Parcel line up.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Long
 *
 */
public class LongParcel implements Parcelable {

    public static final Creator<LongParcel> CREATOR = new Creator<LongParcel>() {
        @Override
        public LongParcel createFromParcel(Parcel in) {
            return new LongParcel(in);
        }

        @Override
        public LongParcel[] newArray(int size) {
            return new LongParcel[size];
        }
    };

    private Long data;

    public LongParcel(Long data) {
        this.data = data;
    }

    public LongParcel(Parcel in) {
        // A flag of 0 means null and no long follows. Any other flag means a long comes next.
        byte nullFlag = in.readByte();

        if (nullFlag == 0) {
            data = null;
        } else {
            data = in.readLong();
        }
    }

    public Long getData() {
        return data;
    }

    /**
     * Falls back to defaultValue only when data is null, so a stored 0L is returned as 0L.
     */
    public long getData(long defaultValue) {
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, 7L writes the byte 1 then the long 7, while null writes only the byte 0.
        if (data == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(data);
        }
    }
}
