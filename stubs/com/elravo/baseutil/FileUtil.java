// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.FileUtil, only the members the app calls.
// Whether a file is there, and its text (UTF-8; "" when it cannot be read).
package com.elravo.baseutil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    public static boolean exists(java.io.File p0) { return p0 != null && p0.exists(); }

    public static java.lang.String readText(java.io.File p0) {
        if (p0 == null || !p0.isFile()) return "";
        try (InputStream in = new FileInputStream(p0)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
