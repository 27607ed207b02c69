/*
 * Keeps a dark-mode flag set by setDarkMode; applyTheme takes an AdView and an adapter and has an
 * empty body.
 */
package com.netease.ntunisdk.util;

import com.elravo.remote.AdView;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;

public class ThemeHelper {
    private boolean darkMode;
    public void setDarkMode(boolean darkMode) { this.darkMode = darkMode; }
    public void applyTheme(AdView arg0, NativeAdAdapter arg1) { }
}
