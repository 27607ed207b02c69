/*
 * Holds the timing, byte counts and status code of a single network request, filled in through
 * setters, and derives rates from them on demand. calcSendThroughput and calcReceiveThroughput
 * divide bits by a millisecond interval, giving kilobits per second on a 1000 base, while
 * calcSpeed divides total traffic by the whole time on a 1024 base. isSuccess() classifies the
 * request by status code, and APMRequestIndicatorResult uses it to split its counts and to choose
 * which snapshots enter its averages.
 */
package com.netease.triton.modules.detection.indicator.apm;

import androidx.annotation.VisibleForTesting;

/**
 * The snapshot of a request.
 *
 */
public class RequestSnapshot {


    // -----------------------------------------------------private fields-----------------------------------------------------


    /**
     * Amount of data received; byte
     */
    private long receiveData;

    /**
     * Time to end receiving data; ms
     */
    private long receiveEnd;

    /**
     * Time to start receiving data; ms
     */
    private long receiveStart;

    /**
     * When to record this request; ms
     */
    private long recordTimeStamp;

    /**
     * Round-trip time of this request.
     */
    private long rtt;

    /**
     * Amount of data sent; byte
     */
    private long sendData;

    /**
     * Time to end sending data; ms
     */
    private long sendEnd;

    /**
     * Send start time; ms
     */
    private long sendStart;

    /**
     * Status code.
     */
    private int statusCode;

    /**
     * Transmitted traffic of this request; byte
     */
    private long trafficData;

    /**
     * Time; ms
     */
    private long time;

    /**
     * Url.
     */
    private String url;


    // -----------------------------------------------------functional method-----------------------------------------------------


    public RequestSnapshot() {

    }


    // -----------------------------------------------------public method-----------------------------------------------------


    /**
     * @return The speed of {@link #receiveData}; Kbps
     */
    public float calcReceiveThroughput() {
        float result = 0;

        // A zero timestamp is treated as not recorded: the rate stays 0 unless both ends are
        // positive and the end comes after the start.
        if (receiveEnd > 0 && receiveStart > 0) {
            long gap = receiveEnd - receiveStart;
            // Bytes times 8 over milliseconds is bits per ms, which equals kilobits per second;
            // 25000 bytes over 200 ms gives 200000 / 200 = 1000 Kbps.
            result = gap > 0 ? (receiveData * 8F / gap) : 0F;
        }

        // The gap is already positive here, so only a negative byte count can make the result
        // negative, and it is clamped to 0.
        return Math.max(0, result);
    }


    /**
     * @return The speed of {@link #sendData}; Kbps
     */
    public float calcSendThroughput() {
        float result = 0;

        // Same rule as the receive side: both send timestamps must be positive and the end must
        // come after the start.
        if (sendEnd > 0 && sendStart > 0) {
            long gap = sendEnd - sendStart;
            result = gap > 0 ? (sendData * 8F / gap) : 0F;
        }

        return Math.max(0, result);
    }


    /**
     * @return Calculated the speed; Kbps
     */
    public float calcSpeed() {
        // trafficData * 8 is computed as a long, then divided by 1024 for kilobits and by time in
        // seconds; 128000 bytes over 2000 ms gives 1024000 / 1024 = 1000, then 1000 / 2.0 = 500. A
        // zero or negative time yields 0.
        float result = time > 0 ? ((trafficData * 8) * 1F / 1024 / (time / 1000F)) : 0;
        return Math.max(0F, result);
    }

    @Override
    public String toString() {
        return "RequestSnapshot{" +
                "url='" + url + '\'' +
                ", statusCode=" + statusCode +
                ", trafficData=" + trafficData +
                ", time=" + time +
                ", sendStart=" + sendStart +
                ", sendData=" + sendData +
                ", sendEnd=" + sendEnd +
                ", receiveStart=" + receiveStart +
                ", receiveData=" + receiveData +
                ", receiveEnd=" + receiveEnd +
                ", rtt=" + rtt +
                "  ----------  " +
                ", calcSpeed()=" + calcSpeed() +
                ", getSendThroughput()=" + calcSendThroughput() +
                ", getReceiveThroughput()=" + calcReceiveThroughput() +
                '}';
    }


    // -----------------------------------------------------Constructor-----------------------------------------------------


    @VisibleForTesting
    public RequestSnapshot(String url, int statusCode, long trafficData, long time) {
        // Sets only url, status code, traffic and time; the timestamps and byte counts stay 0, so
        // both throughput methods return 0 for such a snapshot.
        this.url = url;
        this.statusCode = statusCode;
        this.trafficData = trafficData;
        this.time = time;
    }


    // -----------------------------------------------------getter setter-----------------------------------------------------


    public long getReceiveData() {
        return receiveData;
    }


    public long getReceiveEnd() {
        return receiveEnd;
    }


    public long getReceiveStart() {
        return receiveStart;
    }


    public long getRecordTimeStamp() {
        return recordTimeStamp;
    }


    public long getRtt() {
        return rtt;
    }


    public long getSendData() {
        return sendData;
    }


    public long getSendEnd() {
        return sendEnd;
    }


    public long getSendStart() {
        return sendStart;
    }


    public int getStatusCode() {
        return statusCode;
    }


    public long getTime() {
        return time;
    }


    public long getTrafficData() {
        return trafficData;
    }


    public String getUrl() {
        return url;
    }


    public boolean isSuccess() {
        // Only codes 1 to 299 count as success: an unset code of 0, a redirect such as 304, and
        // any 4xx or 5xx code are failures.
        return statusCode > 0 && statusCode < 300;
    }


    public void setReceiveData(long receiveData) {
        this.receiveData = receiveData;
    }


    public void setReceiveEnd(long receiveEnd) {
        this.receiveEnd = receiveEnd;
    }


    public void setReceiveStart(long receiveStart) {
        this.receiveStart = receiveStart;
    }


    public void setRecordTimeStamp(long recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }


    public void setRtt(long rtt) {
        this.rtt = rtt;
    }


    public void setSendData(long sendData) {
        this.sendData = sendData;
    }


    public void setSendEnd(long sendEnd) {
        this.sendEnd = sendEnd;
    }


    public void setSendStart(long sendStart) {
        this.sendStart = sendStart;
    }


    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }


    public void setTime(long time) {
        this.time = time;
    }


    public void setTrafficData(long trafficData) {
        this.trafficData = trafficData;
    }


    public void setUrl(String url) {
        this.url = url;
    }
}
