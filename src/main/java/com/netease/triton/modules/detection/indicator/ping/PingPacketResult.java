package com.netease.triton.modules.detection.indicator.ping;

/**
 * The result of ping packet.
 *
 */
public class PingPacketResult {


    // -----------------------------------------------------private fields-----------------------------------------------------


    /**
     * Default result of {@link PingPacketResult}.
     */
    private static final int DEFAULT_RESULT = -1;

    /**
     * The packet loss in percentage, 0%~100%;
     * <br />
     * {@link #DEFAULT_RESULT} means the string used to init this object is not in correct pattern.
     */
    private float packetLoss;

    /**
     * Transmitted packet count;
     * <br />
     * {@link #DEFAULT_RESULT} means the string used to init this object is not in correct pattern.
     */
    private int transmitted;

    /**
     * Received packet count;
     * <br />
     * {@link #DEFAULT_RESULT} means the string used to init this object is not in correct pattern.
     */
    private int received;


    // -----------------------------------------------------functional method-----------------------------------------------------


    /**
     * Default constructor.
     */
    public PingPacketResult() {
        // -1 in all three fields marks a result whose source text did not match the pattern. This
        // keeps it apart from a real 0% loss.
        this.packetLoss = DEFAULT_RESULT;
        this.transmitted = DEFAULT_RESULT;
        this.received = DEFAULT_RESULT;
    }


    /**
     * Constructor.
     *
     * @param packetLoss The packet loss in percentage, 0%~100%;
     * @param received   Received packet count;
     * @param transmitted Transmitted packet count;
     */
    public PingPacketResult(float packetLoss, int transmitted, int received) {
        // The argument order is loss, transmitted, received. The javadoc lists received before
        // transmitted.
        this.packetLoss = packetLoss;
        this.transmitted = transmitted;
        this.received = received;
    }


    // -----------------------------------------------------getter setter-----------------------------------------------------


    public float getPacketLoss() {
        // This is a percentage from 0 to 100, not a fraction from 0 to 1, or -1 when not parsed.
        return packetLoss;
    }


    public int getReceived() {
        return received;
    }


    public int getTransmitted() {
        return transmitted;
    }


    public void setPacketLoss(float packetLoss) {
        this.packetLoss = packetLoss;
    }


    public void setReceived(int received) {
        this.received = received;
    }


    public void setTransmitted(int transmitted) {
        this.transmitted = transmitted;
    }
}
