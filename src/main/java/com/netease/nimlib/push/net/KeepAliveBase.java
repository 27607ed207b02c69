package com.netease.nimlib.push.net;

public class KeepAliveBase {
    public void setCheckPoint(long arg0) { }
    public void removeCheckPoint() { }
}
