// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// NetConstants: the HTTP settings its uploader uses (timeout in seconds, connection limit, buffer, content types).
package avg.tracking;

public class NetConstants {
    public static int timeout = 30;
    public static int maxConnections = 10;
    public static int socketBufferSize = 8192;
    public static String contentTypeHeader = "application/json;charset=utf-8";
    public static String entityContentType = "application/json";
}
