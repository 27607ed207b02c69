/*
 * Stands for a null value in a Parcel by writing exactly one placeholder byte and reading exactly
 * one back. This keeps the reader consuming the same number of bytes the writer produced.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: null
 *
 */
public class NullParcel implements Parcelable {

    public static final Creator<NullParcel> CREATOR = new Creator<NullParcel>() {
        @Override
        public NullParcel createFromParcel(Parcel in) {
            return new NullParcel(in);
        }

        @Override
        public NullParcel[] newArray(int size) {
            return new NullParcel[size];
        }
    };

    // Single placeholder byte; carries no actual data.
    private byte nullByte;

    public NullParcel(){
        // The sending side always writes 0 here.
        nullByte = 0;
    }

    public NullParcel(Parcel in){
        // The byte is stored as read without being checked, and writeToParcel passes it on
        // unchanged.
        nullByte = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(nullByte);
    }
}
