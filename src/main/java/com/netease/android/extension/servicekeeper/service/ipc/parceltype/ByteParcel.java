/*
 * Carries a nullable Byte across a Parcel as a flag byte, followed by the value byte only when a
 * value is present. writeToParcel and the Parcel constructor have to write and read these in the
 * same order, or the next field in the Parcel would be misread.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Byte
 * 
 */
public class ByteParcel implements Parcelable {

    public static final Creator<ByteParcel> CREATOR = new Creator<ByteParcel>() {
        @Override
        public ByteParcel createFromParcel(Parcel in) {
            return new ByteParcel(in);
        }

        @Override
        public ByteParcel[] newArray(int size) {
            return new ByteParcel[size];
        }
    };

    private Byte data;

    public ByteParcel(Byte data) {
        this.data = data;
    }

    public ByteParcel(Parcel in) {
        // A flag of 0 means null and nothing follows it. Any other flag means one more byte holds
        // the value.
        byte nullFlag = in.readByte();

        if (nullFlag == 0) {
            data = null;
        } else {
            data = in.readByte();
        }
    }

    public Byte getData() {
        return data;
    }

    /**
     * Falls back to defaultValue only when data is null, so a stored 0 is still returned as 0.
     */
    public byte getData(byte defaultValue) {
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, data 5 writes the bytes 1 then 5, while null writes only the byte 0.
        if (data == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte(data);
        }
    }
}
