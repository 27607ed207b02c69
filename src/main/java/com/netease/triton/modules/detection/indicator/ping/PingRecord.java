package com.netease.triton.modules.detection.indicator.ping;

/**
 * The ping record.
 *
 */
public class PingRecord {


    // -----------------------------------------------------required fields-----------------------------------------------------


    /**
     * The received ttl, more than 0 is correct.
     */
    private int ttl;

    /**
     * The time spent on this record, unit ms.
     */
    private double time;

    /**
     * The sequence number on this record.
     */
    private int seq;


    // -----------------------------------------------------private fields-----------------------------------------------------

    /**
     * The raw record, '64 bytes from ping.example (203.0.113.10): icmp_seq=1 ttl=48 time=184 ms'.
     */
    private String rawPingRecord;


    // -----------------------------------------------------functional method-----------------------------------------------------

    /**
     * Constructor.
     *
     * @param seq  The sequence number on this record.
     * @param ttl  The received ttl on this record.
     * @param time The time spent on this record, unit ms.
     */
    public PingRecord(int seq, int ttl, double time) {
        // The argument order is seq, ttl, time.
        this.seq = seq;
        this.ttl = ttl;
        this.time = time;
    }


    /**
     * Default constructor.
     */
    public PingRecord() {

    }


    // -----------------------------------------------------public method-----------------------------------------------------


    /**
     * Is this record success? The {@link #ttl} > 0 and {@link #time} > 0 is success.
     *
     * @return The result.
     */
    public boolean isSuccess() {
        // Both ttl and time must be positive. A record made with the default constructor keeps 0
        // in both and so counts as a failure.
        return ttl > 0 && time > 0;
    }


    // -----------------------------------------------------getter setter-----------------------------------------------------


    public String getRawPingRecord() {
        return rawPingRecord;
    }


    public int getSeq() {
        return seq;
    }


    public double getTime() {
        return time;
    }


    public int getTtl() {
        return ttl;
    }


    public void setRawPingRecord(String rawPingRecord) {
        this.rawPingRecord = rawPingRecord;
    }


    public void setSeq(int seq) {
        this.seq = seq;
    }


    public void setTime(double time) {
        this.time = time;
    }


    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
