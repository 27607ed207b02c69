package com.netease.ntunisdk.business.render.view;

import android.content.Context;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.common.Image;
import com.netease.ntunisdk.business.render.ui.LayoutStyle;
import java.util.List;

public class PuzzleImageLayout implements com.elravo.api.INativeAdImageLayout {
    public PuzzleImageLayout(Context arg0, List<Image> arg1, LayoutStyle arg2, int arg3, int arg4, SdkRenderRequestInfo arg5) { }
    public PuzzleImageLayout() { }
}
