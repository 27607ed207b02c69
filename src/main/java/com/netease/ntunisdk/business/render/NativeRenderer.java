package com.netease.ntunisdk.business.render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.remote.INativeRender;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a native ad into a container for the given request. The container is built on the
 * first render() and reused until destroy(); it is both the click view and the creative view.
 */
public class NativeRenderer extends com.elravo.api.delegate.ISdkDebugDelegator implements INativeRender {
    private final Context context;
    private final SdkRenderRequestInfo requestInfo;
    private FrameLayout container;

    public NativeRenderer(Context context, SdkRenderRequestInfo requestInfo) {
        this.context = context;
        this.requestInfo = requestInfo;
    }

    @Override
    public View render() {
        if (container == null) {
            container = new FrameLayout(context);
        }
        return container;
    }

    @Override
    public void changeTheme(boolean isDayTheme, View rootView, int themeColor) {
        if (rootView != null) {
            rootView.setBackgroundColor(themeColor);
        }
    }

    @Override
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    @Override
    public List<View> getClickViews() {
        List<View> views = new ArrayList<>();
        if (container != null) {
            views.add(container);
        }
        return views;
    }

    @Override
    public List<View> getCreativeViews() {
        return getClickViews();
    }
}
