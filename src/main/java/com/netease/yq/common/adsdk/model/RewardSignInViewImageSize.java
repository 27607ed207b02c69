package com.netease.yq.common.adsdk.model;

public class RewardSignInViewImageSize {
    public RewardSignInViewImageSize() {}
    public RewardSignInViewImageSize(int p0, int p1) { this.width = p0; this.height = p1; }
    protected int width;
    protected int height;
}
