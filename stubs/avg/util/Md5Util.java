// Stand-in for the md5 helper of the photo picker library that the code holds under avg.util: the lowercase hex
// MD5 digest of a file's content, by path, as the app's CommonUtil.getFileMD5 works it out.
package avg.util;

import com.netease.avg.sdk.util.CommonUtil;

import java.io.File;

public class Md5Util {
    /** Hex MD5 of the file at path; "" when it cannot be read. */
    public static String getMd5(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return CommonUtil.getFileMD5(new File(path));
    }
}
