/*
 * Carries a nullable Boolean across a Parcel as one byte that encodes all three states.
 * writeToParcel and the Parcel constructor must agree on that encoding.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Boolean
 *
 */
public class BooleanParcel implements Parcelable {

    public static final Creator<BooleanParcel> CREATOR = new Creator<BooleanParcel>() {
        @Override
        public BooleanParcel createFromParcel(Parcel in) {
            return new BooleanParcel(in);
        }

        @Override
        public BooleanParcel[] newArray(int size) {
            return new BooleanParcel[size];
        }
    };

    private Boolean data;

    public BooleanParcel(Boolean data) {
        this.data = data;
    }

    public BooleanParcel(Parcel in) {
        // The codes match writeToParcel: 0 is null, 1 is true and 2 is false.
        byte nullFlag = in.readByte();

        if (nullFlag == 0) {
            data = null;
        } else {
            // Any nonzero byte other than 1 decodes as false, so the 2 written for false reads
            // back as false.
            data = nullFlag == 1;
        }
    }

    public Boolean getData() {
        return data;
    }

    /**
     * Unboxes with a fallback: if data is null and defaultValue is true, the result is true.
     */
    public boolean getData(boolean defaultValue) {
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(data == null ? (byte) 0 : data ? (byte) 1 : (byte) 2);
    }
}
