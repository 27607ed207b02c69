/*
 * Carries a boolean array across a Parcel by keeping it in a Bundle under one fixed key. The array
 * constructor fills that Bundle, writeToParcel writes the whole Bundle, and the Parcel constructor
 * reads it back, so getData on the reading side finds the array under the same key.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Parcelable data: @see boolean[]
 *
 */
public class BooleanArrayParcel implements Parcelable {

    private static final String KEY                = "DATA_KEY";
    public static final  Creator<BooleanArrayParcel> CREATOR = new Creator<BooleanArrayParcel>() {
        @Override
        public BooleanArrayParcel createFromParcel(Parcel in) {
            return new BooleanArrayParcel(in);
        }

        @Override
        public BooleanArrayParcel[] newArray(int size) {
            return new BooleanArrayParcel[size];
        }
    };

    /**
     * The Parcel constructor replaces this Bundle, so the empty Bundle here is only used on the
     * sending side.
     */
    private Bundle bundle = new Bundle();

    public BooleanArrayParcel(boolean[] data) {
        bundle.putBooleanArray(KEY, data);
    }

    public BooleanArrayParcel(Parcel in) {
        bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public boolean[] getData() {
        // Returns null when nothing was stored under the key, and also when the sender passed a
        // null array.
        return bundle.getBooleanArray(KEY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
