// Stand-in for part of the MMA ad-monitoring SDK (cn.com.mma.mobile.tracking) that the code holds under relocated names;
// ParamConfig (held under avg.config): one monitoring company's settings, among them the rule that names how each
// parameter's value is encoded before it goes into a monitoring URL.
package avg.config;

import java.util.HashMap;
import java.util.Map;

public class ParamConfig {
    public Settings settings = new Settings();

    public static class Settings {
        /** Parameter name to the encoding its value gets. */
        public Map<String, String> paramRules = new HashMap<>();
    }
}
