package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Parcelable data: @see byte[]
 *
 */
public class ByteArrayParcel implements Parcelable {

    /**
     * The array is stored in a Bundle under this key, which getData reads back.
     */
    private static final String KEY                = "DATA_KEY";
    public static final  Creator<ByteArrayParcel> CREATOR = new Creator<ByteArrayParcel>() {
        @Override
        public ByteArrayParcel createFromParcel(Parcel in) {
            return new ByteArrayParcel(in);
        }

        @Override
        public ByteArrayParcel[] newArray(int size) {
            return new ByteArrayParcel[size];
        }
    };

    private Bundle bundle = new Bundle();

    public ByteArrayParcel(byte[] data) {
        bundle.putByteArray(KEY, data);
    }

    public ByteArrayParcel(Parcel in) {
        // Takes over the Bundle that writeToParcel wrote, replacing the empty one.
        bundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public byte[] getData() {
        // Null when the constructor was given a null array.
        return bundle.getByteArray(KEY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
