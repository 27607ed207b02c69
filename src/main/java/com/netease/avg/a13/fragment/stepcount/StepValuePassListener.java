package com.netease.avg.a13.fragment.stepcount;

/**
 * @Description 传步数监听
 */
public interface StepValuePassListener {
    //回调实时步数
    void stepChanged(int steps);
}
