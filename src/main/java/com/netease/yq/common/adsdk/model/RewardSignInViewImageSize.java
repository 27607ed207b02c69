package com.netease.yq.common.adsdk.model;

public class RewardSignInViewImageSize {
    public RewardSignInViewImageSize() {}
    public RewardSignInViewImageSize(int p0, int p1) {}
}
