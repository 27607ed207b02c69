package com.netease.ntunisdk.business.render;

import android.view.View;

public class INativeRenderProcess {







    public void onRenderDecorate(View arg0) { }
}
