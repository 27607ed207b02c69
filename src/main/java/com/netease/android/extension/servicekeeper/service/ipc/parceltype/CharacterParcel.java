/*
 * Carries a nullable Character across a Parcel as one int. Integer.MAX_VALUE stands for null, and
 * any other value is the char code, so writeToParcel and the Parcel constructor must share this
 * sentinel.
 */
package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable data: @see Character
 *
 */
public class CharacterParcel implements Parcelable {

    public static final Creator<CharacterParcel> CREATOR = new Creator<CharacterParcel>() {
        @Override
        public CharacterParcel createFromParcel(Parcel in) {
            return new CharacterParcel(in);
        }

        @Override
        public CharacterParcel[] newArray(int size) {
            return new CharacterParcel[size];
        }
    };

    private Character data;

    public CharacterParcel(Character data) {
        this.data = data;
    }

    public CharacterParcel(Parcel in) {
        // A char code is at most 65535, so a real character can never equal Integer.MAX_VALUE and
        // be read back as null.
        int nullFlag = in.readInt();

        if (nullFlag == Integer.MAX_VALUE) {
            data = null;
        } else {
            // Narrowing back to char recovers the written code; for example, 'A' is written as 65
            // and reads back as 'A'.
            data = (char) nullFlag;
        }
    }

    public Character getData() {
        return data;
    }

    public char getData(char defaultValue) {
        return data != null ? data : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The char widens to its code; null becomes the sentinel instead.
        dest.writeInt(data != null ? (int) data : Integer.MAX_VALUE);
    }
}
