package com.netease.yq.common.adsdk.reward.dsp.platform;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Platform-view factory of the Kuaishou reward ad. The tree holds no Kuaishou native view for the
 * Flutter page, so each request gets an empty view in the ad's place.
 */
public class KSNativeViewFactory extends PlatformViewFactory {
    public KSNativeViewFactory() {
        super(StandardMessageCodec.INSTANCE);
    }

    public KSNativeViewFactory(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5) {
        this();
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        final View view = new View(context);
        return new PlatformView() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void dispose() {
            }
        };
    }
}
