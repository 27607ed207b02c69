/*
 * Carries a double array across a Parcel by keeping it in a Bundle under one fixed key. The array
 * constructor fills the Bundle, writeToParcel writes it whole, and the Parcel constructor reads it
 * back so that getData can look up the same key.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Parcelable data: @see double[]
 *
 */
public class DoubleArrayParcel implements Parcelable {

    private static final String KEY                = "DATA_KEY";
    public static final  Creator<DoubleArrayParcel> CREATOR = new Creator<DoubleArrayParcel>() {
        @Override
        public DoubleArrayParcel createFromParcel(Parcel in) {
            return new DoubleArrayParcel(in);
        }

        @Override
        public DoubleArrayParcel[] newArray(int size) {
            return new DoubleArrayParcel[size];
        }
    };

    /**
     * The Parcel constructor replaces this Bundle, so the empty one here serves only the sending
     * side.
     */
    private Bundle bundle = new Bundle();

    public DoubleArrayParcel(double[] data) {
        bundle.putDoubleArray(KEY, data);
    }

    public DoubleArrayParcel(Parcel in) {
        bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public double[] getData() {
        // Returns null when the key holds no array, including when the sender passed null.
        return bundle.getDoubleArray(KEY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
