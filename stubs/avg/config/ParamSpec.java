// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// ParamSpec (held under avg.config): one parameter of a monitoring URL, by name, and whether its value is URL-encoded.
package avg.config;

public class ParamSpec {
    public String name;
    public boolean urlEncode;
}
