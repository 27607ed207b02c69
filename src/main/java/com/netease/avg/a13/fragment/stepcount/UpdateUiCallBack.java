package com.netease.avg.a13.fragment.stepcount;

/**
 * @Description 更新UI显示步数回调
 */
public interface UpdateUiCallBack {
    //更新UI显示步数
    void updateUi(int stepCount);
}
