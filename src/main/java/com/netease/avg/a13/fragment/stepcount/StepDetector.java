/*
 * Turns accelerometer readings into steps. onSensorChanged reduces each reading to its magnitude,
 * and detectPeak scans that series for peaks, telling the StepCountListener once for each accepted
 * peak.
 */
package com.netease.avg.a13.fragment.stepcount;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * @Description 加速度传感器检测步伐：合加速度出现一个高于阈值的波峰、且与上一步相隔足够时间时记一步
 */
public class StepDetector implements SensorEventListener {
    // 波峰需要高于的合加速度 (m/s^2)，约为重力加速度加上一步的起伏
    private static final float PEAK_THRESHOLD = 11.5f;
    // 两步之间的最短间隔，过滤抖动
    private static final long MIN_STEP_INTERVAL = 250;

    private StepCountListener mStepListener;
    private float mLastValue = 0;
    private boolean mRising = false;
    /**
     * This starts at 0, so with the clock times from onSensorChanged the first peak always passes
     * the interval test.
     */
    private long mLastStepTime = 0;

    public void initListener(StepCountListener listener) {
        this.mStepListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float value = (float) Math.sqrt(x * x + y * y + z * z);
        detectPeak(value, System.currentTimeMillis());
    }

    /**
     * 上升转为下降时为一个波峰；波峰高于阈值并且间隔合适时回调一步
     */
    void detectPeak(float value, long time) {
        // Example: magnitudes 10.2, 12.0, 11.1 set rising at 12.0 and end it at 11.1, so 12.0 is
        // the peak. It passes the 11.5 threshold and counts if 250 ms have passed since the last
        // counted step. A peak 200 ms later is dropped and does not move mLastStepTime.
        if (value > mLastValue) {
            mRising = true;
        } else if (mRising && value < mLastValue) {
            mRising = false;
            if (mLastValue >= PEAK_THRESHOLD) {
                long interval = time - mLastStepTime;
                if (interval >= MIN_STEP_INTERVAL) {
                    mLastStepTime = time;
                    if (mStepListener != null) {
                        mStepListener.countStep();
                    }
                }
            }
        }
        mLastValue = value;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
