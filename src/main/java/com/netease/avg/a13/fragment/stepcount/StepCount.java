/*
 * Counts steps. The StepDetector it creates calls countStep back for each detected step, and every
 * change to the running total, whether from a step or from setSteps, is pushed to the
 * StepValuePassListener if one is set.
 */
package com.netease.avg.a13.fragment.stepcount;

/**
 * @Description 计步器：StepDetector 每检测到一步就累加一次，并把累计步数回调给 StepValuePassListener
 */
public class StepCount implements StepCountListener {
    private int mCount = 0;
    private StepValuePassListener mStepValuePassListener;
    private StepDetector mStepDetector;

    public StepCount() {
        mStepDetector = new StepDetector();
        mStepDetector.initListener(this);
    }

    // 注册到传感器的监听器
    public StepDetector getStepDetector() {
        return mStepDetector;
    }

    @Override
    public void countStep() {
        mCount++;
        notifyListener();
    }

    public void initListener(StepValuePassListener listener) {
        this.mStepValuePassListener = listener;
    }

    public void notifyListener() {
        if (mStepValuePassListener != null) {
            mStepValuePassListener.stepChanged(mCount);
        }
    }

    // 从已有步数继续计数
    public void setSteps(int initValue) {
        // This replaces the count rather than adding to it, so later steps count on from
        // initValue.
        this.mCount = initValue;
        notifyListener();
    }
}
