package com.netease.yq.common.adsdk.view;

public class OnClickEventListener {
    public void setDownX(float p0) { this.downX = p0; }
    public void setDownY(float p0) { this.downY = p0; }
    public void setUpX(float p0) { this.upX = p0; }
    public void setUpY(float p0) { this.upY = p0; }
    public boolean onClick(android.view.View p0, android.view.MotionEvent p1) { return false; }
    public boolean onClick(com.airbnb.lottie.LottieAnimationView p0, android.view.MotionEvent p1) { return false; }
    private float downX;
    private float downY;
    private float upX;
    private float upY;
}
