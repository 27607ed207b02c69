package com.netease.ntunisdk.business.render.view;

import android.content.Context;
import java.util.List;

public class AdImageLayout implements com.elravo.api.INativeAdImageLayout {
    public AdImageLayout(Context arg0, List arg1, int arg2, int arg3) { }
    public AdImageLayout() { }
}
