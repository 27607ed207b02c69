/*
 * Carries a short array across a Parcel by keeping it in a Bundle under one fixed key. The array
 * constructor fills the Bundle, writeToParcel writes it whole, and the Parcel constructor reads it
 * back so that getData can look up the same key.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Parcelable data: @see short[]
 *
 */
public class ShortArrayParcel implements Parcelable {

    private static final String KEY                = "DATA_KEY";
    public static final  Creator<ShortArrayParcel> CREATOR = new Creator<ShortArrayParcel>() {
        @Override
        public ShortArrayParcel createFromParcel(Parcel in) {
            return new ShortArrayParcel(in);
        }

        @Override
        public ShortArrayParcel[] newArray(int size) {
            return new ShortArrayParcel[size];
        }
    };

    /**
     * The Parcel constructor replaces this Bundle, so the empty one here serves only the sending
     * side.
     */
    private Bundle bundle = new Bundle();

    public ShortArrayParcel(short[] data) {
        bundle.putShortArray(KEY, data);
    }

    public ShortArrayParcel(Parcel in) {
        bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public short[] getData() {
        // Returns null when the key holds no array, including when the sender passed null.
        return bundle.getShortArray(KEY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
