/*
 * Carries an ArrayList of Integer across a Parcel by keeping it in a Bundle under one fixed key.
 * The list constructor fills the Bundle, writeToParcel writes it whole, and the Parcel constructor
 * reads it back so that getData can return the list stored under that key.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Parcelable data: @see ArrayList<Integer>
 *
 */
public class IntegerArrayListParcel implements Parcelable {

    private static final String KEY                = "DATA_KEY";
    public static final  Creator<IntegerArrayListParcel> CREATOR = new Creator<IntegerArrayListParcel>() {
        @Override
        public IntegerArrayListParcel createFromParcel(Parcel in) {
            return new IntegerArrayListParcel(in);
        }

        @Override
        public IntegerArrayListParcel[] newArray(int size) {
            return new IntegerArrayListParcel[size];
        }
    };

    /**
     * The Parcel constructor replaces this Bundle, so the empty one here serves only the sending
     * side.
     */
    private Bundle bundle = new Bundle();

    public IntegerArrayListParcel(ArrayList<Integer> data) {
        bundle.putIntegerArrayList(KEY, data);
    }

    public IntegerArrayListParcel(Parcel in) {
        bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public ArrayList<Integer> getData() {
        // Returns null when the key holds no list, including when the sender passed null.
        return bundle.getIntegerArrayList(KEY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
