// Stand-in for the md5 helper of the photo picker library that the code holds under avg.util: the lowercase hex
// MD5 digest of a file's content, by path.
package avg.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {
    /** Hex MD5 of the file at path; "" when it cannot be read. */
    public static String getMd5(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
