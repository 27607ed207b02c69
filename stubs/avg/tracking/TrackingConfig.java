// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// TrackingConfig: how often (in seconds) stored events are uploaded once a config is known.
package avg.tracking;

public class TrackingConfig {
    public static long uploadInterval = 60;
}
