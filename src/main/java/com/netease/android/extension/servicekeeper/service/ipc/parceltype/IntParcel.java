/*
 * Carries a nullable Integer across a Parcel as a flag byte, followed by the int only when a value
 * is present. writeToParcel and the Parcel constructor must keep this order so that later fields
 * in the same Parcel line up.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Integer
 *
 */
public class IntParcel implements Parcelable {

    public static final Creator<IntParcel> CREATOR = new Creator<IntParcel>() {
        @Override
        public IntParcel createFromParcel(Parcel in) {
            return new IntParcel(in);
        }

        @Override
        public IntParcel[] newArray(int size) {
            return new IntParcel[size];
        }
    };

    private Integer data;

    public IntParcel(Integer data) {
        this.data = data;
    }

    public IntParcel(Parcel in) {
        // A flag of 0 means null and no int follows. Any other flag means an int comes next.
        byte nullFlag = in.readByte();

        if (nullFlag == 0) {
            data = null;
        } else {
            data = in.readInt();
        }
    }

    public Integer getData() {
        return data;
    }

    /**
     * Falls back to defaultValue only when data is null, so a stored 0 is returned as 0.
     */
    public int getData(int defaultValue) {
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, 42 writes the byte 1 then the int 42, while null writes only the byte 0.
        if (data == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(data);
        }
    }
}
