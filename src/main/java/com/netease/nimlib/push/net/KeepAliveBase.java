package com.netease.nimlib.push.net;

public class KeepAliveBase {
    private long checkPoint;
    public void setCheckPoint(long arg0) { this.checkPoint = arg0; }
    public void removeCheckPoint() { }
}
