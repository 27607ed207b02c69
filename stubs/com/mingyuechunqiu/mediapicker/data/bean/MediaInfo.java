// Stand-in for com.mingyuechunqiu.mediapicker.data.bean.MediaInfo (MediaPicker library, shrunk member names; not
// served): one picked media file, passed back in the "EXTRA_picked_media_list" parcelable list. a0() is the file path,
// b0() the file name, c0() the size in bytes, Z() the duration, f0() the name.
package com.mingyuechunqiu.mediapicker.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {
    private String filePath;
    private String name;
    private long size;
    private long duration;
    private int type;

    public MediaInfo() {
    }

    public MediaInfo(String filePath, String name, long size, long duration, int type) {
        this.filePath = filePath;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected MediaInfo(Parcel in) {
        filePath = in.readString();
        name = in.readString();
        size = in.readLong();
        duration = in.readLong();
        type = in.readInt();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    /** File path. */
    public String a0() {
        return filePath;
    }

    /** File name. */
    public String b0() {
        return name;
    }

    /** Size in bytes. */
    public long c0() {
        return size;
    }

    /** Duration of the media. */
    public long Z() {
        return duration;
    }

    /** Name of the media. */
    public String f0() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(type);
    }
}
