/*
 * Mutable holder for one ping's output; each field is set separately through its setter and stays
 * null until then. Lists and nested results are stored and returned as the same references, not
 * copies, so a change made through one holder of a reference shows in all of them.
 */
package com.netease.triton.modules.detection.indicator.ping;

import java.util.List;

/**
 * The result of one ping command.
 *
 */
public class PingResult {

    /**
     * Stands for a ping that failed or timed out.
     */
    public static final PingResult ERROR_PING = new PingResult();


    // -----------------------------------------------------private fields-----------------------------------------------------


    private String rawPingResult;

    /**
     * host and realHost are separate fields set independently; nothing here keeps them in step.
     */
    private String host;

    private String realHost;

    /**
     * Kept as plain text; no format is checked when it is set.
     */
    private String ip;

    private List<PingRecord> recordList;

    private PingPacketResult packetResult;

    private PingRttResult pingRttResult;


    // -----------------------------------------------------functional method-----------------------------------------------------


    public PingResult() {

    }

    public String getRawPingResult() {
        return rawPingResult;
    }

    public void setRawPingResult(String rawPingResult) {
        this.rawPingResult = rawPingResult;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getRealHost() {
        return realHost;
    }

    public void setRealHost(String realHost) {
        this.realHost = realHost;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public List<PingRecord> getRecordList() {
        return recordList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in this result.
     */
    public void setRecordList(List<PingRecord> recordList) {
        this.recordList = recordList;
    }

    public PingPacketResult getPacketResult() {
        return packetResult;
    }

    public void setPacketResult(PingPacketResult packetResult) {
        this.packetResult = packetResult;
    }

    public PingRttResult getPingRttResult() {
        return pingRttResult;
    }

    public void setPingRttResult(PingRttResult pingRttResult) {
        this.pingRttResult = pingRttResult;
    }

    @Override
    public String toString() {
        // Leaves out rawPingResult, realHost and recordList; unset fields print as null, and the
        // two nested results print through their own toString.
        return "PingResult{host='" + host + "', ip='" + ip + "', packetResult=" + packetResult
                + ", pingRttResult=" + pingRttResult + "}";
    }
}
