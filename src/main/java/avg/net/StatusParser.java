/*
 * Reads a leading three-digit status and an optional two- or three-digit substatus from a message
 * and returns {status, substatus}, with -1 for any part that is not found.
 */
package avg.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StatusParser {
    /**
     * Examples: "503 Service 12 down" gives {503, 12}, "404" gives {404, -1}, and "abc" does not
     * match, giving {-1, -1}.
     */
    public static final Pattern PATTERN = Pattern.compile("^(\\d{3})[^\\d]*(\\d{2,3})?.*$");

    public static int[] parseStatus(String message) {
        Matcher matcher = PATTERN.matcher(message);
        int status = -1;
        int substatus = -1;
        if (matcher.matches()) {
            var statusText = matcher.group(1);
            var substatusText = matcher.group(2);
            if (statusText != null) {
                try {
                    status = Integer.parseInt(statusText, 10);
                } catch (NumberFormatException ignored) {
                    return new int[] {-1, -1};
                }
                if (substatusText != null) {
                    try {
                        substatus = Integer.parseInt(substatusText, 10);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return new int[] {status, substatus};
    }
}
