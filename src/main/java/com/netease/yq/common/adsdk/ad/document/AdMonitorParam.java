/*
 * Carries the values sent with click and exposure monitoring for one ad: touch-down and touch-up
 * coordinates, the clicked view's size, device angle and acceleration readings, and the AdInfo the
 * values belong to. ClickBuilder fills the touch and size fields through chained setters and hands
 * back the same instance from build, while ExposeBuilder only creates an empty instance. Sensor
 * values are set on the built object afterwards, either four at a time or one by one. isValid
 * tells whether the parameters are tied to an ad with a non-empty id.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.text.TextUtils;

import com.netease.yq.common.adsdk.ad.AdInfo;

/**
 * 页面和视频监测参数收集类
 */

public class AdMonitorParam {

    /**
     * 点击监测参数收集
     */

    public static ClickBuilder newClickBuilder(){
        // Each call starts a fresh parameter object; ExposeBuilder has no such factory and is
        // created with its constructor.
        return new ClickBuilder();
    }
    /**
     * 曝光监测参数收集
     */
    public static class ExposeBuilder {
        /**
         * build returns this same object, not a copy, so calling build twice gives one shared
         * instance.
         */
        private AdMonitorParam adMonitorParam;

        public ExposeBuilder(){
            adMonitorParam = new AdMonitorParam();
        }

        public AdMonitorParam build(){
            return this.adMonitorParam;
        }

    }

    /**
     * 点击监测参数收集
     */
    public static class ClickBuilder {
        /**
         * build hands out this object itself, so setter calls made after build still change what
         * the caller already holds.
         */
        private AdMonitorParam adMonitorParam;

        public ClickBuilder(){
            adMonitorParam = new AdMonitorParam();
        }
        /**
         * 点击事件中effect部分中view的宽
         */
        public ClickBuilder setViewWidth(int width){
            adMonitorParam.viewWidth = width;
            return this;
        }
        /**
         * 点击事件中effect部分中view的高
         */
        public ClickBuilder setViewHeight(int height){
            adMonitorParam.viewHeight = height;
            return this;
        }
        /**
         * 点击事件中effect部分中按下位置的x坐标
         */
        public ClickBuilder setDownX(int x){
            adMonitorParam.downX = x;
            return this;
        }

        /**
         * 点击事件中effect部分中按下位置的y坐标
         */
        public ClickBuilder setDownY(int y){
            adMonitorParam.downY = y;
            return this;
        }
        /**
         * 点击事件中effect部分中抬起位置的x坐标
         */
        public ClickBuilder setUpX(int x){
            adMonitorParam.upX = x;
            return this;
        }
        /**
         * 点击事件中effect部分中抬起位置的y坐标
         */
        public ClickBuilder setUpY(int y){
            adMonitorParam.upY = y;
            return this;
        }

        public AdMonitorParam build(){
            return this.adMonitorParam;
        }
    }
    /**
     * 设置手机当前角度相关参数
     * @param angle 手机当前角度
     * @param angle_x  手机当前角度x轴角速度
     * @param angle_y  手机当前角度y轴角速度
     * @param angle_z  手机当前角度z轴角速度
     * */
    public void setAngleInfo(double angle,double angle_x,double angle_y,double angle_z){
        // Writes all four angle fields in one call; the single setters further down write the same
        // fields one at a time.
        this.angle = angle;
        this.angle_x = angle_x;
        this.angle_y = angle_y;
        this.angle_z = angle_z;
    }
    /**
     * 设置手机加速度相关参数
     *
     * @param speedup 手机加速度
     * @param speedup_x  手机加速度
     * @param speedup_y  手机加速度
     * @param speedup_z  手机加速度
     *
     */
    public void setSpeedupInfo(double speedup,double speedup_x,double speedup_y,double speedup_z){
        // Writes all four acceleration fields together; setSpeedup and its _x, _y and _z variants
        // write the same fields singly.
        this.speedup = speedup;
        this.speedup_x = speedup_x;
        this.speedup_y = speedup_y;
        this.speedup_z = speedup_z;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public double getAngle() {
        return angle;
    }

    public double getAngle_x() {
        return angle_x;
    }

    public double getAngle_y() {
        return angle_y;
    }

    public double getAngle_z() {
        return angle_z;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public double getSpeedup() {
        return speedup;
    }

    public double getSpeedup_x() {
        return speedup_x;
    }

    public double getSpeedup_y() {
        return speedup_y;
    }

    public double getSpeedup_z() {
        return speedup_z;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }
    public boolean isValid() {
        // False when no AdInfo was set or its id is null or empty, both of which TextUtils.isEmpty
        // catches; coordinates and sensor readings are not checked, so an object with every number
        // at 0 is still valid once an ad with an id is attached.
        return adInfo!=null && !TextUtils.isEmpty(adInfo.getId());
    }
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setAngle_x(double angle_x) {
        this.angle_x = angle_x;
    }

    public void setAngle_y(double angle_y) {
        this.angle_y = angle_y;
    }

    public void setAngle_z(double angle_z) {
        this.angle_z = angle_z;
    }

    public void setSpeedup(double speedup) {
        this.speedup = speedup;
    }

    public void setSpeedup_x(double speedup_x) {
        this.speedup_x = speedup_x;
    }

    public void setSpeedup_y(double speedup_y) {
        this.speedup_y = speedup_y;
    }

    public void setSpeedup_z(double speedup_z) {
        this.speedup_z = speedup_z;
    }

    /**
     * Fields never set keep Java's default of 0, so a missing reading cannot be told apart from a
     * real zero.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private int viewWidth;
    private int viewHeight;
    /**
     * Null until setAdInfo is called, and isValid stays false until then.
     */
    private AdInfo adInfo;

    private double angle;
    private double angle_x;
    private double angle_y;
    private double angle_z;

    private double speedup;
    private double speedup_x;
    private double speedup_y;
    private double speedup_z;

}
