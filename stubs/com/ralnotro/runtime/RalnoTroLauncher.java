// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.RalnoTroLauncher, only the members the app calls.
package com.ralnotro.runtime;

public class RalnoTroLauncher {
    public static com.ralnotro.runtime.RalnoTroLauncher.Session launch(android.app.Activity p0, com.ralnotro.runtime.RuntimeConfig p1, com.ralnotro.runtime.RalnoTroLauncher.Listener p2) { standin.ads.AdStandIns.keep(RalnoTroLauncher.class, p1); standin.ads.AdStandIns.keep(RalnoTroLauncher.class, p2); return (com.ralnotro.runtime.RalnoTroLauncher.Session) standin.ads.AdStandIns.make(com.ralnotro.runtime.RalnoTroLauncher.Session.class, 1); }
    public static class Session {
    }
    public interface Listener {
    }
}
