/*
 * Carries a nullable Double across a Parcel as a flag byte, followed by the eight-byte value only
 * when it is present. writeToParcel and the Parcel constructor must use the same order, or any
 * field that follows would be read from the wrong position.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Double
 *
 */
public class DoubleParcel implements Parcelable {

    public static final Creator<DoubleParcel> CREATOR = new Creator<DoubleParcel>() {
        @Override
        public DoubleParcel createFromParcel(Parcel in) {
            return new DoubleParcel(in);
        }

        @Override
        public DoubleParcel[] newArray(int size) {
            return new DoubleParcel[size];
        }
    };

    private Double data;

    public DoubleParcel(Double data) {
        this.data = data;
    }

    public DoubleParcel(Parcel in) {
        // A flag of 0 means null and no double follows. Any other flag means a double comes next.
        byte nullFlag = in.readByte();

        if (nullFlag == 0) {
            data = null;
        } else {
            data = in.readDouble();
        }
    }

    public Double getData() {
        return data;
    }

    /**
     * Falls back to defaultValue only when data is null, so a stored 0.0 or NaN is returned
     * unchanged.
     */
    public double getData(double defaultValue) {
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, 2.5 writes the byte 1 then the double 2.5, while null writes only the byte
        // 0.
        if (data == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(data);
        }
    }
}
