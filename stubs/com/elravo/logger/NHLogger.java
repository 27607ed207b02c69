// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.logger.NHLogger, only the members the app calls.
package com.elravo.logger;

public class NHLogger {
    public static void sendException(java.lang.Throwable p0) { }
    public static void sendException(java.lang.Exception p0) { }
    public static void sendException(java.lang.String p0, java.util.HashMap p1) { }
}
