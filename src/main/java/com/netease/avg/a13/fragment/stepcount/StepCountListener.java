package com.netease.avg.a13.fragment.stepcount;

/**
 * @Description 计步监听
 */
public interface StepCountListener {
    //计步时回调
    void countStep();
}
