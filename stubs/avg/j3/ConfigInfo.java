// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// ConfigInfo: the remote tracking config (held under avg.j3).
package avg.j3;

public class ConfigInfo {
}
