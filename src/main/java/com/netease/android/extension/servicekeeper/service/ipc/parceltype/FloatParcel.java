/*
 * Carries a nullable Float across a Parcel as a flag byte, followed by the float only when a value
 * is present. writeToParcel and the Parcel constructor must keep this order so that later fields
 * in the same Parcel line up.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Float
 *
 */
public class FloatParcel implements Parcelable{

    public static final Creator<FloatParcel> CREATOR = new Creator<FloatParcel>() {
        @Override
        public FloatParcel createFromParcel(Parcel in) {
            return new FloatParcel(in);
        }

        @Override
        public FloatParcel[] newArray(int size) {
            return new FloatParcel[size];
        }
    };

    private Float data;

    public FloatParcel(Float data) {
        this.data = data;
    }

    public FloatParcel(Parcel in) {
        // A flag of 0 means null and no float follows. Any other flag means a float comes next.
        byte nullFlag = in.readByte();

        if (nullFlag == 0) {
            data = null;
        } else {
            data = in.readFloat();
        }
    }

    public Float getData() {
        return data;
    }

    /**
     * Falls back to defaultValue only when data is null, so a stored 0f is returned as 0f.
     */
    public float getData(float defaultValue){
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, 1.5f writes the byte 1 then the float 1.5f, while null writes only the byte
        // 0.
        if (data == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(data);
        }
    }
}
