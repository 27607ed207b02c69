package com.netease.triton.modules.detection.indicator.ping;

/**
 * The 'round-trip time' of ping result, unit is ms.
 *
 */
public class PingRttResult {


    // -----------------------------------------------------private fields-----------------------------------------------------


    /**
     * The average of round-trip time.
     */
    private double avgRtt;

    /**
     * The maximum of round-trip time.
     */
    private double maxRtt;

    /**
     * The minimum of round-trip time.
     */
    private double minRtt;

    /**
     * The mean deviation of round-trip time.
     */
    private double mDevRtt;


    // -----------------------------------------------------functional method-----------------------------------------------------


    public PingRttResult() {

    }


    /**
     * Constructor
     *
     * @param minRtt  {@link #minRtt}
     * @param avgRtt  {@link #avgRtt}
     * @param maxRtt  {@link #maxRtt}
     * @param mDevRtt {@link #mDevRtt}
     */
    public PingRttResult(double minRtt, double avgRtt, double maxRtt, double mDevRtt) {
        // The argument order is min, avg, max, mdev, which differs from the order the fields are
        // declared in.
        this.minRtt = minRtt;
        this.avgRtt = avgRtt;
        this.maxRtt = maxRtt;
        this.mDevRtt = mDevRtt;
    }


    // -----------------------------------------------------getter setter-----------------------------------------------------


    public double getAvgRtt() {
        return avgRtt;
    }


    public double getMaxRtt() {
        return maxRtt;
    }


    public double getMinRtt() {
        return minRtt;
    }


    /**
     * The lower-case m follows the field name mDevRtt.
     */
    public double getmDevRtt() {
        return mDevRtt;
    }


    public PingRttResult setAvgRtt(double avgRtt) {
        // Each setter returns this, so calls can be chained.
        this.avgRtt = avgRtt;
        return this;
    }


    public PingRttResult setMaxRtt(double maxRtt) {
        this.maxRtt = maxRtt;
        return this;
    }


    public PingRttResult setMinRtt(double minRtt) {
        this.minRtt = minRtt;
        return this;
    }


    public PingRttResult setmDevRtt(double mDevRtt) {
        this.mDevRtt = mDevRtt;
        return this;
    }
}
