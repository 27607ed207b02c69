// Stand-in for UETool, a debug library that shows a view inspector over the app. The inspector is not part of
// this build, so it can never be enabled: canEnable() answers false and disable() has nothing to do.
package avg.uetool;

public class UEToolManager {

    public static boolean canEnable() {
        return false;
    }

    public static void disable() {
    }
}
