// Stand-in for the window setup of the PhotoPicker library that the code holds under avg.setup: lays the picker's
// activity out under a transparent status bar with light icons (through the ImmersionBar stand-in).
package avg.setup;

import android.app.Activity;

import avg.immersionbar.ImmersionBar;

public class ActivitySetup {

    public static void apply(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
    }
}
