// Stand-in for the signing helper that the code holds under avg.sign: sign(text) is the lowercase hex MD5 digest
// of the UTF-8 text, sent along with login requests.
package avg.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SignUtil {

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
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
