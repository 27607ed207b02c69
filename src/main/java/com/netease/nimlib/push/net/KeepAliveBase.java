package com.netease.nimlib.push.net;

public abstract class KeepAliveBase {
    private long checkPoint;
    public void setCheckPoint(long checkPoint) { this.checkPoint = checkPoint; }
    public void removeCheckPoint() { }
    // Called when the scheduled check point is reached.
    protected abstract void onCheckPoint();
}
