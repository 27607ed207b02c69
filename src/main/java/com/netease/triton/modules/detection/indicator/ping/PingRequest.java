package com.netease.triton.modules.detection.indicator.ping;

/**
 * The ping request parameters, just some simple implement, 'ping -c count -w timeout domain'.
 *
 */
public class PingRequest {


    // -----------------------------------------------------private fields-----------------------------------------------------


    /**
     * The default ping count, value is 1.
     */
    private static final int DEFAULT_PING_COUNT = 1;

    /**
     * The default timeout, value is 1000;
     */
    private static final int DEFAULT_TIMEOUT = 1000;


    // -----------------------------------------------------private fields-----------------------------------------------------


    /**
     * The responding count specified by '-c' parameter in ping command.
     */
    private int count;

    /**
     * The domain to ping.
     */
    private String domain;

    /**
     * The timeout in ms, passed in seconds to the '-w' parameter.
     */
    private int timeout;


    // -----------------------------------------------------functional method-----------------------------------------------------

    /**
     * Default constructor, {@link #count} is 1, {@link #timeout} is 1000.
     */
    public PingRequest() {
        // The domain stays null until it is set. A subclass such as RandomPingIndicator may fill
        // it in before each ping.
        this(null);
    }


    /**
     * Constructor with default {@link #count} is 1, default {@link #timeout} is 1000.
     *
     * @param domain {@link #domain}
     */
    public PingRequest(String domain) {
        // Defaults are count 1 and timeout 1000.
        this(domain, DEFAULT_PING_COUNT, DEFAULT_TIMEOUT);
    }


    /**
     * Constructor.
     *
     * @param domain  {@link #domain}
     * @param count   {@link #count}
     * @param timeout {@link #timeout}
     */
    public PingRequest(String domain, int count, int timeout) {
        this.domain = domain;
        this.count = count;
        this.timeout = timeout;
    }


    // -----------------------------------------------------public method-----------------------------------------------------


    /**
     * Assemble the ping command.
     *
     * @return The ping command.
     */
    public String getPingCommand() {
        // Values are joined without quoting, and a null domain becomes the text "null". For
        // example, PingRequest("host") gives "/system/bin/ping -c 1 -w 1 host".
        return "/system/bin/ping -c " + count + " -w " + timeout / 1000 + " " + domain;
    }


    // -----------------------------------------------------getter setter-----------------------------------------------------


    public int getCount() {
        return count;
    }


    public String getDomain() {
        return domain;
    }


    public int getTimeout() {
        return timeout;
    }


    public void setCount(int count) {
        this.count = count;
    }


    public void setDomain(String domain) {
        this.domain = domain;
    }


    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
