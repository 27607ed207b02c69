// Stand-in for the hash helper of the MMA tracking library that the code holds under avg.util: the lowercase hex
// MD5 digest of a value, as sent for device ids.
package avg.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Hasher {

    public static String hash(String value) {
        if (value == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
