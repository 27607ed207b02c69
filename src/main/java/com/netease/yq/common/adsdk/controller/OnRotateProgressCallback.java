package com.netease.yq.common.adsdk.controller;

public interface OnRotateProgressCallback {
    /** @param percent how far the turn has got towards the trigger angle, 0 to 100 */
    void onRotateProgress(int percent);
}
