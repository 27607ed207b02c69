// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), the status bar helper that the code holds under
// relocated names (avg.immersionbar, avg.xe.e, RequestCancelHelper); the 2.x line is not served. with(...) binds the
// window of an activity, fragment or dialog, statusBarDarkFont/statusBarColor set what init() applies: the content
// is laid out under a transparent (or coloured) status bar with light or dark icons. destroy() drops the binding.
package avg.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mAlpha;

    private ImmersionBar(Window window) {
        mWindow = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity != null ? activity.getWindow() : null);
    }

    public static ImmersionBar with(androidx.fragment.app.Fragment fragment) {
        return with(fragment != null ? fragment.getActivity() : null);
    }

    public static ImmersionBar with(android.app.Fragment fragment) {
        return with(fragment != null ? fragment.getActivity() : null);
    }

    public static ImmersionBar with(Dialog dialog) {
        return new ImmersionBar(dialog != null ? dialog.getWindow() : null);
    }

    /** Dark (true) or light status bar icons; alpha darkens the bar where dark icons are not supported. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        mAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    public ImmersionBar statusBarColor(String color) {
        mStatusBarColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar statusBarColor(int color) {
        mStatusBarColor = color;
        return this;
    }

    /** Applies the settings to the bound window. */
    public void init() {
        if (mWindow == null) {
            return;
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = mWindow.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = mStatusBarColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (mDarkFont) {
            int a = (int) (Color.alpha(color) + (255 - Color.alpha(color)) * mAlpha);
            color = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
        }
        decor.setSystemUiVisibility(flags);
        mWindow.setStatusBarColor(color);
    }

    /** Drops the bound window; the settings already applied stay. */
    public void destroy() {
        mWindow = null;
    }
}
