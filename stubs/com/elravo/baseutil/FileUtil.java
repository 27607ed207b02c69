// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.FileUtil, only the members the app calls.
package com.elravo.baseutil;

public class FileUtil {
    public static boolean exists(java.io.File p0) { return false; }
    public static java.lang.String readText(java.io.File p0) { return ""; }
}
