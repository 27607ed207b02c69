package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

public class StringParcel {
    public StringParcel(String arg0) { }
    public StringParcel() { }
}
