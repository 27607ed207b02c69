/*
 * Implements the dynamic render service that the host drives: init stores the context in a static
 * field and hands the context and bridge to SdkInitializer and SdkBridgeHolder, and later calls
 * read that shared state back. findMatchTemplate and getNativeRender pass straight to
 * SdkContainerRender. createAdImageLayout and getBridgeMediaViewInfo read request fields through
 * ReflectInvoker and build view objects from them. Both use the stored context, so init has to run
 * before either one is called.
 */
package com.netease.ntunisdk.business.render;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.render.ui.LayoutStyle;
import com.netease.ntunisdk.business.render.view.PuzzleImageLayout;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.elravo.api.BitmapOption;
import com.elravo.api.IDynamicRenderService;
import com.elravo.api.INativeAdImageLayout;
import com.elravo.api.ISdkBridge;
import com.elravo.api.MediaViewInfo;
import com.elravo.api.RequestInfo;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.common.Image;
import com.elravo.remote.INativeRender;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class DynamicRenderService implements IDynamicRenderService {

    /**
     * Set only by init and read through getContext; it stays null until init runs.
     */
    private static Context sContext;

    @Override
    public void init(Context context, ISdkBridge bridge) {
        // Stored so that createAdImageLayout and getBridgeMediaViewInfo can get a Context later
        // without being passed one.
        DynamicRenderService.sContext = context;
        SdkInitializer.initialize(context);
        // shouldAutoAddBackground later reads this bridge back to look up the per-slot
        // picview_showtype config.
        SdkBridgeHolder.setBridge(bridge);
    }

    @Nullable
    @Override
    public JSONObject findMatchTemplate(JSONArray templateArray, int applyStyleId) {
        // Gives back the first config object whose template_apply_style_ids array holds
        // applyStyleId, or null if none does.
        return SdkContainerRender.findMatchTemplate(templateArray, applyStyleId);
    }

    @Override
    public INativeRender getNativeRender(SdkRenderRequestInfo info) {
        // Every call returns a new renderer bound to this request, and no renderer is cached here.
        return new SdkContainerRender(info);
    }

    @Nullable
    @Override
    public INativeAdImageLayout createAdImageLayout(SdkRenderRequestInfo info) {
        // Request fields are read through ReflectInvoker by owner class name, field name and JVM
        // type descriptor, not by direct field access; the same pattern is used all through this
        // class.
        List<Image> images = (List<Image>) ReflectInvoker.getField(info, "com.elravo.api.SdkRenderRequestInfo", "images",
                "Ljava/util/List;");
        // Width and height both come from the nested adRequestInfo, which is fetched once for each
        // value.
        int width = (int) ReflectInvoker.getField(
                (RequestInfo) ReflectInvoker.getField(info, "com.elravo.api.SdkRenderRequestInfo", "adRequestInfo",
                        "Lcom/elravo/api/RequestInfo;"),
                "com.elravo.api.RequestInfo",
                "requestImageWidth",
                "I"
        );
        int height = (int) ReflectInvoker.getField(
                (RequestInfo) ReflectInvoker.getField(info, "com.elravo.api.SdkRenderRequestInfo", "adRequestInfo",
                        "Lcom/elravo/api/RequestInfo;"),
                "com.elravo.api.RequestInfo",
                "requestImageHeight",
                "I"
        );
        // The layout style comes from the slot key and create type, and LayoutStyle.fromValue maps
        // the resulting value to an enum constant.
        LayoutStyle styleFromValue =
                LayoutStyle.fromValue(SdkRenderUtil.getGroupImagePuzzleLayoutStyle(
                        (String) ReflectInvoker.getField(info, "com.elravo.api.SdkRenderRequestInfo", "slotKey",
                                "Ljava/lang/String;"),
                        (int) ReflectInvoker.getField(info, "com.elravo.api.SdkRenderRequestInfo", "createType", "I"))
                );
        // In puzzle style only the first image keeps its auto-fit setting. With three images,
        // indices 1 and 2 get setAutoFit(false) and index 0 is left as it was. The images list is
        // dereferenced here, so it must not be null in this branch.
        if (styleFromValue == LayoutStyle.PUZZLE) {
            for (int i = 0; i < images.size(); i++) {
                Image image = images.get(i);
                if (i != 0) {
                    ReflectInvoker.invokeSetter(
                            image,
                            new Object[] {false},
                            "com.elravo.common.Image",
                            "setAutoFit",
                            "(Z)V"
                    );
                }
            }
        }
        // Relies on the static context set by init.
        return new PuzzleImageLayout(getContext(), images, styleFromValue, width, height, info);
    }

    /**
     * Decides whether the media view gets a blurred full-screen background. Checks run in order
     * and the first match wins: banner-three templates never get one, multi-banner and three-area
     * templates always do, and otherwise the slot config, image scale, listen-book scene and
     * vertical create type are tried in turn, with false as the default.
     */
    private boolean shouldAutoAddBackground(SdkRenderRequestInfo renderRequestInfo) {
        if (SdkRenderUtil.isBannerThree((int) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "templateId",
                "I"))) {
            return false;
        } else if (SdkRenderUtil.isMultiBanner((int) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "templateId",
                "I"))) {
            return true;
        } else if (SdkRenderUtil.isThreeAreaCombine((int) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo",
                "templateId", "I"))) {
            return true;
        } else {
            // Asks the bridge for the slot's picview_showtype with the default "1". If parsing
            // fails, parseInt is given the LINEAR value as its fallback.
            int sdkConfigInt = SdkRenderUtil.parseInt((String) ReflectInvoker.invokeMethod(
                    SdkBridgeHolder.getBridge(),
                    new Object[] {
                            (String) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "slotKey",
                                    "Ljava/lang/String;"),
                            "picview_showtype",
                            "1"
                    },
                    "com.elravo.api.ISdkBridge",
                    "getSdkConfigFromBridge",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"
            ), LayoutStyle.LINEAR.getValue());
            // Create type 3 combined with a configured puzzle style is enough to add the
            // background.
            if ((int) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "createType", "I")
                    == 3 && (sdkConfigInt == LayoutStyle.PUZZLE.getValue())) {
                return true;
            }
            Image image = (Image) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "image",
                    "Lcom/elravo/common/Image;");
            if (image != null) {
                // Compares with exact double equality, so only scales of exactly 1.5 or 2.0 match.
                // A scale of 1.78 falls through to the later checks. getScale is invoked once for
                // each comparison.
                if ((double) ReflectInvoker.invokeValue(
                        image,
                        new Object[] {},
                        "com.elravo.common.Image",
                        "getScale",
                        "()D") == 1.5 ||
                        (double) ReflectInvoker.invokeValue(
                                image,
                                new Object[] {},
                                "com.elravo.common.Image",
                                "getScale",
                                "()D"
                        ) == 2.0) {
                    return true;
                }
            }
            // Listen-book scenes always get the background.
            if (SdkRenderUtil.isListenBookScene((RequestInfo) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo",
                    "adRequestInfo", "Lcom/elravo/api/RequestInfo;"))) {
                return true;
            }
            // Vertical create types get the background as well.
            if (SdkRenderUtil.isVerticalCreateType((int) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo",
                    "createType", "I"))) {
                return true;
            }

            // No rule matched, so the media keeps its plain background.
            return false;
        }
    }

    @Nullable
    @Override
    public MediaViewInfo getBridgeMediaViewInfo(SdkRenderRequestInfo renderRequestInfo) {
        // Any Throwable during construction is printed and turned into a null result, so the
        // caller never gets a half-configured MediaViewInfo.
        try {
            // The MediaViewInfo is built around the request's renderViewGroup through its
            // one-argument constructor.
            MediaViewInfo info = (MediaViewInfo) ReflectInvoker.newInstance(
                    new Object[] {
                            (ViewGroup) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo",
                                    "renderViewGroup", "Landroid/view/ViewGroup;")
                    },
                    "com.elravo.api.MediaViewInfo",
                    "(Landroid/view/ViewGroup;)V"
            );

            if (shouldAutoAddBackground(renderRequestInfo)) {
                BitmapOption bitmapOption = (BitmapOption) ReflectInvoker.newInstance(
                        new Object[] {},
                        "com.elravo.api.BitmapOption",
                        "()V"
                );
                // Turns on blur and sizes the blur bitmap to the full device width and height,
                // using stack box blur.
                ReflectInvoker.setField(info, true, "com.elravo.api.MediaViewInfo", "enableBlurBackground");
                ReflectInvoker.setField(bitmapOption, true, "com.elravo.api.BitmapOption", "useStackBoxBlur");
                ReflectInvoker.setField(bitmapOption, SdkRenderUtil.getDeviceWidth(getContext()), "com.elravo.api.BitmapOption", "width");
                ReflectInvoker.setField(bitmapOption, SdkRenderUtil.getDeviceHeight(getContext()), "com.elravo.api.BitmapOption", "height");
                ReflectInvoker.setField(info, bitmapOption, "com.elravo.api.MediaViewInfo", "blurBackgroundBitmapOption");
            }

            // 自动适配震动控件
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // Shake control is wrap_content. Center-shake templates center it both ways, and every
            // other template pins it to the bottom, centered horizontally.
            if (SdkRenderUtil.isCenterShakeTemplate((int) ReflectInvoker.getField(renderRequestInfo, "com.elravo.api.SdkRenderRequestInfo",
                    "templateId", "I"))) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            ReflectInvoker.setField(info, layoutParams, "com.elravo.api.MediaViewInfo", "shakeLayoutParams");
            return info;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null if init has not run yet.
     */
    public static Context getContext() {
        return DynamicRenderService.sContext;
    }

}
