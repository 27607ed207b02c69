/*
 * Carries a nullable Short across a Parcel as one int. Integer.MAX_VALUE stands for null, and any
 * other int is the widened short value.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Short
 *
 */
public class ShortParcel implements Parcelable {

    public static final Creator<ShortParcel> CREATOR = new Creator<ShortParcel>() {
        @Override
        public ShortParcel createFromParcel(Parcel in) {
            return new ShortParcel(in);
        }

        @Override
        public ShortParcel[] newArray(int size) {
            return new ShortParcel[size];
        }
    };

    private Short data;

    public ShortParcel(Short data) {
        this.data = data;
    }

    public ShortParcel(Parcel in) {
        int nullFlag = in.readInt();

        // A short ranges from -32768 to 32767, so a real value can never equal Integer.MAX_VALUE
        // and be read as null.
        if (nullFlag == Integer.MAX_VALUE) {
            data = null;
        } else {
            // Narrowing recovers the written value; for example, -5 is written as the int -5 and
            // reads back as the short -5.
            data = (short) nullFlag;
        }
    }

    public Short getData() {
        return data;
    }

    public short getData(short defaultValue) {
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The short widens with its sign kept; null becomes the sentinel instead.
        dest.writeInt(data != null ? (int) data : Integer.MAX_VALUE);
    }
}
