/*
 * Carries an int array across a Parcel by keeping it in a Bundle under one fixed key. The array
 * constructor fills the Bundle, writeToParcel writes it whole, and the Parcel constructor reads it
 * back so that getData can look up the same key.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Parcelable data: @see int[]
 *
 */
public class IntArrayParcel implements Parcelable {

    private static final String KEY                = "DATA_KEY";
    public static final  Creator<IntArrayParcel> CREATOR = new Creator<IntArrayParcel>() {
        @Override
        public IntArrayParcel createFromParcel(Parcel in) {
            return new IntArrayParcel(in);
        }

        @Override
        public IntArrayParcel[] newArray(int size) {
            return new IntArrayParcel[size];
        }
    };

    /**
     * The Parcel constructor replaces this Bundle, so the empty one here serves only the sending
     * side.
     */
    private Bundle bundle = new Bundle();

    public IntArrayParcel(int[] data) {
        bundle.putIntArray(KEY, data);
    }

    public IntArrayParcel(Parcel in) {
        bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public int[] getData() {
        // Returns null when the key holds no array, including when the sender passed null.
        return bundle.getIntArray(KEY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
