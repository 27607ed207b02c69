/*
 * Runs the device's ping binary as a child process, captures its standard output as text, and
 * parses that text into typed results. `command` produces the raw output. The `get*` parsers each
 * scan that same string independently, using either fixed-offset string slicing or the precompiled
 * patterns from `PingRegularUtil`. `ping` chains the two steps: it runs the request's command once
 * and fills a `PingResult` from every parser. Parsers do not throw; on empty or unparseable input
 * they return `ERROR` or null instead.
 */
package com.netease.triton.util;

import androidx.annotation.Nullable;

import com.netease.triton.modules.detection.indicator.ping.PingPacketResult;
import com.netease.triton.modules.detection.indicator.ping.PingRecord;
import com.netease.triton.modules.detection.indicator.ping.PingRequest;
import com.netease.triton.modules.detection.indicator.ping.PingResult;
import com.netease.triton.modules.detection.indicator.ping.PingRttResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

@SuppressWarnings("unused")
public final class PingUtil {

    /**
     * Sentinel for the numeric parsers. `getPacketLossFloat` returns it widened to -1.0f.
     */
    private static final int ERROR = -1;

    private static final int DEFAULT_PING_COUNT = 4;

    /**
     * In milliseconds. `getSimplePingResult` divides it by 1000, so ping receives a `-w` value of
     * 1 second.
     */
    private static final int DEFAULT_TIMEOUT = 1000;

    private static final String PROTOCOL_HTTP = "http://";

    private static final String PROTOCOL_HTTPS = "https://";

    @Nullable
    public static String command(String command) {

        // The logger guard keeps the string concatenation from running when logging is off.
        if (S.LOG.showLog()) {
            S.LOG.i("command : " + command);
        }

        InputStream is = null;
        BufferedReader reader = null;

        Process process = null;

        try {

            // `Runtime.exec(String)` splits the command on whitespace, so arguments containing
            // spaces cannot be passed through this method.
            process = Runtime.getRuntime().exec(command);
            is = process.getInputStream();

            reader = new BufferedReader(new InputStreamReader(is));

            StringBuilder sb = new StringBuilder();
            String line;

            // `readLine` blocks until the process writes a line or closes its output, so the loop
            // only ends once ping finishes or its stream closes. Only standard output is read;
            // error output is never collected.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                // Line breaks are restored so the line-based parsers, such as `getPingRecordList`,
                // can split the text again.
                sb.append('\n');
            }

            return sb.toString();

        } catch (IOException e) {

            // If error, return null.
            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]command, error:" + e.getMessage());
            }

            return null;

        } finally {
            if (null != process) {
                // Destroying the process here also covers the normal return path, after its output
                // has been read to the end.
                process.destroy();
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    if (S.LOG.showLog()) {
                        S.LOG.e("[PingUtil]command, close is, error:" + e.getMessage());
                    }
                }
            }
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    if (S.LOG.showLog()) {
                        S.LOG.e("[PingUtil]command, close reader, error:" + e.getMessage());
                    }
                }
            }
        }

    }

    /**
     * Reads the avg field of the summary line and rounds it to an int.
     */
    public static int getAvgRTT(String output) {

        if (TextUtil.isEmpty(output)) {
            return ERROR;
        }

        try {

            // The summary line is assumed to look like `rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7
            // ms`. The slice skips 19 characters from the label start (the 16-character label plus
            // three), leaving `1.2/3.4/5.6/0.7 ms`.
            int index = output.indexOf("min/avg/max/mdev");
            String substring = output.substring(index + 19);

            String[] strings = substring.split("/");
            // In the example, the split gives `[1.2, 3.4, 5.6, 0.7 ms]`, so index 1 is 3.4, which
            // rounds to 3.
            String avg = strings[1];

            float avgFloat = Float.valueOf(avg);

            return Math.round(avgFloat);
        } catch (Exception e) {
            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]getAvgRTT, error:" + e.getMessage());
            }

            return ERROR;
        }

    }

    /**
     * Despite taking output text, this returns group 1 of the first match of the shared IP
     * pattern, or null when there is no match.
     */
    public static String getIPFromUrl(String output) {

        if (TextUtil.isEmpty(output)) {
            return null;
        } else {
            try {
                Matcher matcher = PingRegularUtil.getRegularIpLazy().get().matcher(output);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            } catch (Exception e) {
                if (S.LOG.showLog()) {
                    S.LOG.e("[PingUtil]getIPFromUrl, error:" + e.getMessage());
                }
            }
        }
        return null;
    }

    @SuppressWarnings("all")
    public static int getMaxRTT(String output) {

        if (TextUtil.isEmpty(output)) {
            return ERROR;
        }

        try {

            int index = output.indexOf("min/avg/max/mdev");
            String substring = output.substring(index + 19);

            String[] strings = substring.split("/");
            // In the summary example, index 2 is 5.6, which rounds to 6.
            String max = strings[2];


            return Math.round(Float.valueOf(max));
        } catch (Exception e) {

            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]getMaxRTT, error:" + e.getMessage());
            }

            return ERROR;
        }

    }

    @SuppressWarnings("all")
    public static int getMdevRTT(String output) {

        if (TextUtil.isEmpty(output)) {
            return ERROR;
        }

        try {

            int index = output.indexOf("min/avg/max/mdev");
            String substring = output.substring(index + 19);

            String[] strings = substring.split("/");
            // The last field carries the unit, so ` ms` is stripped before parsing; for example,
            // `0.7 ms` becomes 0.7 and rounds to 1.
            String mdev = strings[3].replace(" ms", "");


            return Math.round(Float.valueOf(mdev));
        } catch (Exception e) {

            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]getMdevRTT, error:" + e.getMessage());
            }

            return ERROR;
        }

    }

    @SuppressWarnings("all")
    public static int getMinRTT(String output) {

        if (TextUtil.isEmpty(output)) {
            return ERROR;
        }

        try {

            int index = output.indexOf("min/avg/max/mdev");
            String substring = output.substring(index + 19);

            String[] strings = substring.split("/");
            // In the summary example, index 0 is 1.2, which rounds to 1.
            String min = strings[0];

            return Math.round(Float.valueOf(min));
        } catch (Exception e) {

            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]getMinRTT, error:" + e.getMessage());
            }

            return ERROR;
        }

    }

    public static String getPacketLoss(String output) {

        if (TextUtil.isEmpty(output)) {
            return null;
        }

        try {
            // `received,` is 9 characters long, hence the start offset 9 below. For `4 packets
            // transmitted, 4 received, 0% packet loss`, this yields ` 0% ` with its surrounding
            // spaces. If `received,` is absent, `indexOf` gives -1, `substring` throws, and null
            // is returned.
            String substring = output.substring(output.indexOf("received,"));
            return substring.substring(9, substring.indexOf("packet"));
        } catch (Exception e) {
            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]getPacketLoss, error:" + e.getMessage());
            }

        }

        return null;
    }

    @SuppressWarnings("all")
    public static float getPacketLossFloat(String output) {

        String packetLoss = getPacketLoss(output);
        if (TextUtil.isEmpty(packetLoss)) {
            return ERROR;
        } else {
            try {
                // For ` 0% `, removing `%` leaves ` 0 `. `Float.valueOf` ignores the surrounding
                // whitespace and gives 0.0.
                return Float.valueOf(packetLoss.replace("%", ""));
            } catch (Exception e) {
                if (S.LOG.showLog()) {
                    S.LOG.e("[PingUtil]getPacketLossFloat, error:" + e.getMessage());
                }
            }
            return ERROR;
        }
    }

    /**
     * Builds a `PingPacketResult` from three independent pattern searches. A field whose pattern
     * does not match keeps whatever default `PingPacketResult` has. Any parse failure discards the
     * whole result and returns null.
     */
    public static PingPacketResult getPacketResult(String output) {

        if (TextUtil.isEmpty(output)) {
            return null;
        }

        try {

            PingPacketResult packetResult = new PingPacketResult();

            Matcher transmittedMatcher = PingRegularUtil.getRegularTransmittedLazy().get().matcher(output);
            if (transmittedMatcher.find()) {
                // The whole match is parsed as an integer, so the pattern must match the digits
                // alone.
                packetResult.setTransmitted(Integer.parseInt(transmittedMatcher.group()));
            }

            Matcher receivedMatcher = PingRegularUtil.getRegularReceivedLazy().get().matcher(output);
            if (receivedMatcher.find()) {
                packetResult.setReceived(Integer.parseInt(receivedMatcher.group()));
            }

            Matcher packetLossMatcher = PingRegularUtil.getRegularPacketLossLazy().get().matcher(output);
            if (packetLossMatcher.find()) {
                String packetLossStr = packetLossMatcher.group();
                BigDecimal packetLoss = new BigDecimal(packetLossStr);
                // Converts a percentage into a fraction; for example, 25 becomes 0.250.
                // `UNNECESSARY` makes `divide` throw if the exact quotient needs more than three
                // decimals, and that exception sends the method to its catch, returning null.
                packetLoss = packetLoss.divide(BigDecimal.valueOf(100.0), 3, RoundingMode.UNNECESSARY);
                packetResult.setPacketLoss(packetLoss.floatValue());
            }

            return packetResult;
        } catch (Exception e) {
            if (S.LOG.showLog()) {
                S.LOG.e("PingUtil:" + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Returns one `PingRecord` per reply line, in output order. Returns null for empty output, or
     * when the split yields no lines at all, for example output made only of newlines. Returns an
     * empty list when no line contains `icmp_seq`.
     */
    public static List<PingRecord> getPingRecordList(String output) {

        if (TextUtil.isEmpty(output)) {
            return null;
        }

        String[] split = output.split("\n");

        if (split.length == 0) {
            return null;
        }

        List<PingRecord> pingRecordList = new ArrayList<>();

        for (String s : split) {

            s = s.trim();

            if (TextUtil.isEmpty(s)) {
                continue;
            }

            // Only per-reply lines carry `icmp_seq`. Header and statistics lines are skipped here.
            if (!s.contains("icmp_seq")) {
                continue;
            }

            PingRecord pingRecord = new PingRecord();
            pingRecord.setRawPingRecord(s);

            try {
                Matcher icmpSeqMatcher = PingRegularUtil.getRegularIcmpSeqLazy().get().matcher(s);
                if (icmpSeqMatcher.find()) {
                    pingRecord.setSeq(Integer.parseInt(icmpSeqMatcher.group()));
                }
                Matcher ttlSeqMatcher = PingRegularUtil.getRegularTtlLazy().get().matcher(s);
                if (ttlSeqMatcher.find()) {
                    pingRecord.setTtl(Integer.parseInt(ttlSeqMatcher.group()));
                }
                Matcher timeSeqMatcher = PingRegularUtil.getRegularTimeLazy().get().matcher(s);
                if (timeSeqMatcher.find()) {
                    pingRecord.setTime(Double.parseDouble(timeSeqMatcher.group()));
                }

                // The record is added only if every parse succeeds. A failure drops just this line
                // and the loop moves on to the next.
                pingRecordList.add(pingRecord);
            } catch (Exception e) {
                if (S.LOG.showLog()) {
                    S.LOG.e("PingUtil:" + e.getMessage());
                }
            }
        }

        return pingRecordList;
    }

    public static PingRttResult getPingRttResult(String output) {

        if (TextUtil.isEmpty(output)) {
            return null;
        }

        try {
            Matcher matcher = PingRegularUtil.getRegularRrtLazy().get().matcher(output);

            if (matcher.find()) {
                // The matched text is expected to be the four numbers alone, such as
                // `1.2/3.4/5.6/0.7`. Index 3 is parsed as a double without stripping a unit, and
                // fewer than four parts throws, which is caught and gives null.
                String[] params = matcher.group().split("/");

                PingRttResult pingRttResult = new PingRttResult();
                pingRttResult.setMinRtt(Double.parseDouble(params[0]));
                pingRttResult.setAvgRtt(Double.parseDouble(params[1]));
                pingRttResult.setMaxRtt(Double.parseDouble(params[2]));
                pingRttResult.setmDevRtt(Double.parseDouble(params[3]));

                return pingRttResult;
            }

        } catch (Exception e) {
            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]getPingRttResult, error:" + e.getMessage());
            }

        }
        return null;
    }

    public static String getRealPingHost(String output) {

        if (TextUtil.isEmpty(output)) {
            return null;
        }

        try {
            Matcher matcher = PingRegularUtil.getRegularRealHostLazy().get().matcher(output);

            // 获取真正ping 的ip
            if (matcher.find()) {
                // The whole match is returned, not a group, unlike `getIPFromUrl`.
                return matcher.group();
            }
        } catch (Exception e) {
            if (S.LOG.showLog()) {
                S.LOG.e("PingUtil:" + e.getMessage());
            }
        }

        return null;
    }

    /**
     * Runs a default ping, which becomes `/system/bin/ping -c 4 -w 1 host`, and returns the raw
     * output, or null. `url` must be non-null, because `removeProtocol` calls `contains` on it
     * before the emptiness check.
     */
    public static String getSimplePingResult(String url) {

        url = removeProtocol(url);

        if (TextUtil.isEmpty(url)) {
            if (S.LOG.showLog()) {
                S.LOG.e("ping modifyUrl is null !");
            }
            return null;
        }

        String command = createPingCommand(DEFAULT_PING_COUNT, DEFAULT_TIMEOUT / 1000, url);

        return command(command);
    }

    public static PingResult ping(PingRequest pingRequest) {

        // `output` may be null if `exec` failed. Each parser below starts with a
        // `TextUtil.isEmpty` check on its input, and a field whose parser finds nothing is set to
        // null.
        String output = command(pingRequest.getPingCommand());

        if (S.LOG.showLog()) {
            S.LOG.i("[PingUtil]ping: " + output);
        }

        PingResult pingResult = new PingResult();
        pingResult.setRawPingResult(output);
        pingResult.setHost(pingRequest.getDomain());
        pingResult.setRealHost(getRealPingHost(output));
        pingResult.setIp(getIPFromUrl(output));
        pingResult.setRecordList(getPingRecordList(output));
        pingResult.setPacketResult(getPacketResult(output));
        pingResult.setPingRttResult(getPingRttResult(output));

        return pingResult;
    }

    private static String removeProtocol(String url) {

        if (url.contains(PROTOCOL_HTTP)) {
            url = url.replace(PROTOCOL_HTTP, "");
        }

        if (url.contains(PROTOCOL_HTTPS)) {
            url = url.replace(PROTOCOL_HTTPS, "");
        }

        if (S.LOG.showLog()) {
            S.LOG.i("ping modifyUrl is :" + url);
        }
        return url;
    }

    private boolean simplePingResult(String url) {


        boolean result = false;

        Runtime runtime = Runtime.getRuntime();

        try {
            Process process = runtime.exec("/system/bin/ping -c 1 -w 100 " + url);
            // `waitFor` blocks until the single-packet ping exits and returns its exit code.
            int status = process.waitFor();

            // 0 为能够ping 通。
            if (status == 0) {
                result = true;
            }

        } catch (Exception e) {
            if (S.LOG.showLog()) {
                S.LOG.e("[PingUtil]simplePingResult, error:" + e.getMessage());
            }
        }

        return result;
    }


    /**
     * Create a ping command.
     *
     * @param count   Ping count.
     * @param timeout Ping timeout.
     * @param url     Ping url.
     * @return Return the ping command.
     */
    private static String createPingCommand(int count, int timeout, String url) {
        return "/system/bin/ping -c " + count + " -w " + timeout + " " + url;
    }

}
