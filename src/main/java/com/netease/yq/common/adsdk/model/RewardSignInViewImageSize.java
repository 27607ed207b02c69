package com.netease.yq.common.adsdk.model;

/**
 * The size, in dp, of the image on a sign-in ad card.
 */
public class RewardSignInViewImageSize {
    private int width;
    private int height;

    public RewardSignInViewImageSize() {
    }

    public RewardSignInViewImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
