// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// DebugFlags (held under avg.k3): whether the SDK logs.
package avg.k3;

public class DebugFlags {
    public static boolean debug = false;
}
