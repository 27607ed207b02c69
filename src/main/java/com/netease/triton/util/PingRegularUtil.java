/*
 * Holds the regular expressions used to pull fields out of ping command output, each compiled
 * inside a supplier wrapped in NLazy and shared through a static getter. The lookbehind and
 * lookahead parts only anchor the match, so the whole match is just the wanted value, such as the
 * number after "ttl=". Callers take the Pattern from the holder and run their own Matcher, since a
 * Pattern can be shared across threads but a Matcher cannot.
 */
package com.netease.triton.util;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.usage.NLazy;

import java.util.regex.Pattern;

public final class PingRegularUtil {

    /**
     * The dot after icmp_seq matches any one character, so both "icmp_seq=3" and "icmp_seq 3"
     * yield 3.
     */
    private static final String REGULAR_ICMP_SEQ = "(?<=icmp_seq.)(\\d+)";
    private static final NLazy<Pattern> REGULAR_ICMP_SEQ_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_ICMP_SEQ);
        }
    });

    private static final String REGULAR_TTL = "(?<=ttl=)(\\d+)";
    private static final NLazy<Pattern> REGULAR_TTL_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_TTL);
        }
    });

    /**
     * Accepts whole or decimal times: "time=12.3 ms" yields 12.3 and "time=8 ms" yields 8; group 2
     * holds only the decimal part when present.
     */
    private static final String REGULAR_TIME = "(?<=time=)(\\d+(\\.\\d+)?)";
    private static final NLazy<Pattern> REGULAR_TIME_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_TIME);
        }
    });

    /**
     * Takes everything from "dev = " to the last " ms" on the line, so the summary
     * "min/avg/max/mdev = 1.0/2.0/3.0/0.5 ms" yields "1.0/2.0/3.0/0.5".
     */
    private static final String REGULAR_RRT = "(?<=dev = )(.*)(?= ms)";
    private static final NLazy<Pattern> REGULAR_RRT_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_RRT);
        }
    });

    /**
     * From "4 packets transmitted, 3 received", this pattern yields 4 and REGULAR_RECEIVED yields
     * 3.
     */
    private static final String REGULAR_TRANSMITTED = "(\\d+)(?= packets transmitted)";
    private static final NLazy<Pattern> REGULAR_TRANSMITTED_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_TRANSMITTED);
        }
    });

    /**
     * Matches any run of non-space characters inside parentheses, so the first find on a PING
     * header line returns the address printed there.
     */
    private static final String REGULAR_IP = "(?<=\\()(\\S*)(?=\\))";
    private static final NLazy<Pattern> REGULAR_IP_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_IP);
        }
    });

    private static final String REGULAR_RECEIVED = "(?<=transmitted, )(\\d+)";
    private static final NLazy<Pattern> REGULAR_RECEIVED_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_RECEIVED);
        }
    });

    /**
     * Matches whole or decimal percentages: "25% packet loss" yields 25 and "33.3% packet loss"
     * yields 33.3.
     */
    private static final String REGULAR_PACKET_LOSS = "(\\d+\\.*\\d*)(?=% packet loss)";
    private static final NLazy<Pattern> REGULAR_PACKET_LOSS_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_PACKET_LOSS);
        }
    });

    /**
     * Takes the text between "PING " and the last " (" on the line, which in a header such as
     * "PING name (addr) 56(84) bytes of data" is the host name.
     */
    private static final String REGULAR_REAL_HOST = "(?<=PING )(.*)(?= \\()";
    private static final NLazy<Pattern> REGULAR_REAL_HOST_LAZY = new NLazy<>(new NFunc0R<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile(REGULAR_REAL_HOST);
        }
    });

    /**
     * Getters return the shared NLazy holders rather than Patterns, so callers take the compiled
     * Pattern from the holder themselves.
     */
    public static NLazy<Pattern> getRegularIcmpSeqLazy() {
        return REGULAR_ICMP_SEQ_LAZY;
    }

    public static NLazy<Pattern> getRegularIpLazy() {
        return REGULAR_IP_LAZY;
    }

    public static NLazy<Pattern> getRegularPacketLossLazy() {
        return REGULAR_PACKET_LOSS_LAZY;
    }

    public static NLazy<Pattern> getRegularRealHostLazy() {
        return REGULAR_REAL_HOST_LAZY;
    }

    public static NLazy<Pattern> getRegularReceivedLazy() {
        return REGULAR_RECEIVED_LAZY;
    }

    public static NLazy<Pattern> getRegularRrtLazy() {
        return REGULAR_RRT_LAZY;
    }

    public static NLazy<Pattern> getRegularTimeLazy() {
        return REGULAR_TIME_LAZY;
    }

    public static NLazy<Pattern> getRegularTransmittedLazy() {
        return REGULAR_TRANSMITTED_LAZY;
    }

    public static NLazy<Pattern> getRegularTtlLazy() {
        return REGULAR_TTL_LAZY;
    }
}
