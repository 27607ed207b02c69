/*
 * Native-assets subclass adding an onRenderDecorate hook that does nothing.
 */
package com.netease.ntunisdk.business.render;

import android.view.View;

public class INativeRenderProcess extends com.elravo.common.INativeAssets {



























    public void onRenderDecorate(View arg0) { }
}
