/*
 * Abstract Parcelable base for broadcast request messages, carrying the current network type and
 * the ID of the process that built the request; subclasses name the message through getType.
 */
package com.netease.httpdns.provider.receiver.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广播请求基类，已弃用
 */
@Deprecated
public abstract class BroadcastRequest implements Parcelable{

    /**
     * 消息类型
     */
    public abstract String getType();

    /**
     * 当前网络类型
     */
    public String networkType;

    /**
     * 当前运行进程ID
     */
    public Integer pid;

    /**
     * pid is always taken from the running process here. The Parcel constructor restores it from
     * the parcel instead, so a rebuilt request keeps the sender's ID.
     */
    public BroadcastRequest(String networkType) {
        this.pid = android.os.Process.myPid();
        this.networkType = networkType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(networkType);
        // writeValue keeps a null pid intact, which writeInt could not. Subclasses adding fields
        // must write them after these two and read them after the matching reads in the Parcel
        // constructor.
        dest.writeValue(pid);
    }

    public BroadcastRequest(Parcel in) {
        this.networkType = in.readString();
        this.pid = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "BroadcastRequest{" +
                "networkType='" + networkType + '\'' +
                ", pid=" + pid +
                '}';
    }
}
