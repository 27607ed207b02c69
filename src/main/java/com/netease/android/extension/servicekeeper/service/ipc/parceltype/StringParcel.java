/*
 * Wraps a single string, which may be null, so it can travel as a Parcelable.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see String
 *
 */
public class StringParcel implements Parcelable {

    /**
     * Rebuilds the wrapper through the Parcel constructor. That constructor must read fields in
     * the order writeToParcel wrote them.
     */
    public static final Creator<StringParcel> CREATOR = new Creator<StringParcel>() {
        @Override
        public StringParcel createFromParcel(Parcel in) {
            return new StringParcel(in);
        }

        @Override
        public StringParcel[] newArray(int size) {
            return new StringParcel[size];
        }
    };

    private String data;

    public StringParcel(String data) {
        this.data = data;
    }

    /**
     * Leaves data null.
     */
    public StringParcel() { }

    public StringParcel(Parcel in) {
        // writeString carries null itself, so no separate flag is needed.
        data = in.readString();
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags stay 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }
}
