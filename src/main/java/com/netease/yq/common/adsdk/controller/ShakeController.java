/*
 * Detects a shake from accelerometer readings and fires the shake callback once. Readings that
 * arrive sooner than the check interval after the last accepted one are dropped. For the rest, the
 * size of the x, y, z change since that reading, divided by the elapsed milliseconds and scaled by
 * 10000, is compared with the threshold. Configured values of 0 or less fall back to 8000 and 50.
 * After the first trigger, further shakes are ignored, and the phone vibrates for 300 when
 * enabled.
 */
package com.netease.yq.common.adsdk.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class ShakeController extends BaseShakeController {
    /**
     * 速度阈值，当摇晃速度达到这值后产生作用
     */
    public static final int SPEED_SHRESHOLD = 8000;
    /**
     * 两次检测的时间间隔
     */
    public static final int UPTATE_INTERVAL_TIME = 50;

    /**
     * 配置：速度阈值
     */
    private int configShakeSpeedThreshold = 0;
    /**
     * 配置：两次检测的时间间隔
     */
    private int configUpdateInterval = 0;

    /**
     * Starting at 0 makes the first interval the whole current epoch time. That keeps the first
     * speed near zero, so the first reading mostly seeds lastX, lastY and lastZ.
     */
    private long lastUpdateTime = 0;

    // 手机上一个位置时重力感应坐标
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastZ = 0.0f;
    /**
     * Cleared after the first trigger and never set back in this class.
     */
    private boolean shouldShakeClick = true;
    private boolean shouldVibrate = true;

    public ShakeController(Context context) {
        super(context);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long currentUpdateTime = System.currentTimeMillis();
            // 两次检测的时间间隔
            long timeInterval = currentUpdateTime - lastUpdateTime;
            // 判断是否达到了检测时间间隔
            if (timeInterval < (configUpdateInterval <= 0 ? UPTATE_INTERVAL_TIME : configUpdateInterval))
                return;
            // 现在的时间变成last时间
            lastUpdateTime = currentUpdateTime;
            // 获得x,y,z的变化值
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;

            // For example, a change of length 40 over 50 ms gives 40 / 50 * 10000 = 8000, which
            // meets the default threshold.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
            // 达到速度阀值，发出提示
            if (speed >= (configShakeSpeedThreshold <= 0 ? SPEED_SHRESHOLD : configShakeSpeedThreshold)) {
                if (!shouldShakeClick)
                    return;

                if (getShakeCallback() != null) {
                    getShakeCallback().onShaken();
                }

                shouldShakeClick = false;
                if (shouldVibrate && getVibratorManager() != null) {
                    getVibratorManager().vibrate(300);
                }
            }
        }
    }

    /**
     * A value of 0 or less for either argument makes onSensorChanged use the matching default
     * constant.
     */
    public void setConfigData(int configShakeSpeedThreshold, int configUpdateInterval) {
        this.configShakeSpeedThreshold = configShakeSpeedThreshold;
        this.configUpdateInterval = configUpdateInterval;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setShouldVibrate(boolean shouldVibrate) {
        this.shouldVibrate = shouldVibrate;
    }
}
