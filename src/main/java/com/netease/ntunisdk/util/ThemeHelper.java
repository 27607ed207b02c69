package com.netease.ntunisdk.util;

import com.elravo.remote.AdView;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;

public class ThemeHelper {
    public void setDarkMode(boolean arg0) { }
    public void applyTheme(AdView arg0, NativeAdAdapter arg1) { }
}
