/*
 * Native renderer for one request that picks a template each time render is called. Null assets
 * give no template, a present express view gives an ExpressTemplate, and otherwise a container
 * template is built from style config. That config comes from a debug hook first, then the assets,
 * then an empty object. render stores the template and hands its top, bottom and cover views to
 * the request's render process. changeTheme, getClickViews and getCreativeViews read the stored
 * template, and destroy clears it.
 */
package com.netease.ntunisdk.business.render;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.render.container.ContainerTemplateBuilder;
import com.netease.ntunisdk.business.render.template.ExpressTemplate;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.elravo.api.DownloadApkInfo;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.api.bean.TemplateStyleBean;
import com.elravo.api.delegate.ISdkDebugDelegator;
import com.elravo.common.INativeAssets;
import com.elravo.remote.INativeRender;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class SdkContainerRender implements INativeRender {

    /**
     * The request set in the constructor, which is never replaced afterwards.
     */
    @NonNull
    private SdkRenderRequestInfo mRenderInfo;
    /**
     * Null until render succeeds and again after destroy.
     */
    @Nullable
    private RenderTemplate mTemplate;

    public SdkContainerRender(@NonNull SdkRenderRequestInfo renderInfo) {
        mRenderInfo = renderInfo;
    }

    /**
     * Scans linearly and the first match wins, and entries without template_apply_style_ids are
     * skipped. For [{ids:[3,5]},{ids:[5]}] and id 5, the first object is returned.
     */
    @Nullable
    public static JSONObject findMatchTemplate(JSONArray configArray, int templateId) {
        if (configArray != null) {
            for (int i = 0; i < configArray.length(); i++) {
                JSONObject templateConfig = configArray.optJSONObject(i);
                JSONArray styleArray = templateConfig.optJSONArray("template_apply_style_ids");
                if (styleArray != null) {
                    for (int j = 0; styleArray.length() > j; j++) {
                        if (templateId == styleArray.optInt(j)) {
                            return templateConfig;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing before a successful render or after destroy.
     */
    @Override
    public void changeTheme(boolean isDayTheme, @NonNull View rootView, @ColorInt int themeColor) {
        if (mTemplate != null) {
            mTemplate.applyTheme(isDayTheme, (String) ReflectInvoker.getField(
                    mRenderInfo,
                    "com.elravo.api.SdkRenderRequestInfo",
                    "slotKey",
                    "Ljava/lang/String;"
            ), rootView, themeColor);
        }
    }

    /**
     * Any Throwable while building is printed and gives null.
     */
    @Nullable
    public RenderTemplate createTemplate() {
        try {
            INativeAssets assets = (INativeAssets) ReflectInvoker.getField(mRenderInfo, "com.elravo.api.SdkRenderRequestInfo", "assets",
                    "Lcom/elravo/common/INativeAssets;");
            if (assets == null) {
                return null;
            } else if ((View) ReflectInvoker.getField(mRenderInfo, "com.elravo.api.SdkRenderRequestInfo", "renderExpressView",
                    "Landroid/view/View;") != null) {
                return new ExpressTemplate(mRenderInfo);
            } else {
                DownloadApkInfo apkInfo = (DownloadApkInfo) ReflectInvoker.getField(mRenderInfo, "com.elravo.api.SdkRenderRequestInfo", "apkInfo",
                        "Lcom/elravo/api/DownloadApkInfo;");
                // A hook template from the debug delegator takes priority over the template
                // carried by the assets.
                JSONObject configObj = (JSONObject) ReflectInvoker.invokeMethod(
                        (ISdkDebugDelegator) ReflectInvoker.invokeStatic(
                                new Object[] {},
                                "com.elravo.api.SdkDebugEnvoy",
                                "getInstance",
                                "()Lcom/elravo/api/delegate/ISdkDebugDelegator;"
                        ), new Object[] {}, "com.elravo.api.delegate.ISdkDebugDelegator", "getHookTemplate", "()Lorg/json/JSONObject;"
                );
                if (configObj == null) {
                    configObj = (JSONObject) ReflectInvoker.invokeMethod(
                            assets,
                            new Object[] {},
                            "com.elravo.common.INativeAssets",
                            "getContainerTemplate",
                            "()Lorg/json/JSONObject;");
                    if (configObj == null) {
                        configObj = new JSONObject(); // 避免出现 null 的情况
                    }
                }
                TemplateStyleBean styleBean = (TemplateStyleBean) ReflectInvoker.newInstance(
                        new Object[] {configObj},
                        "com.elravo.api.bean.TemplateStyleBean",
                        "(Lorg/json/JSONObject;)V"
                );
                // Apk form support depends on the request and the assets' adn id. It is written
                // back to the assets as 1 or 0, and apkInfo is passed to the builder only when
                // support is true.
                boolean apkFormSupport = SdkRenderUtil.canShowApkForm(
                        mRenderInfo, (int) ReflectInvoker.invokeMethod(assets, new Object[] {}, "com.elravo.common.INativeAssets", "getAdnId",
                                "()I"));
                // 标记本次渲染是否为应用类型
                ReflectInvoker.invokeVoid(assets, new Object[] {apkFormSupport ? 1 : 0}, "com.elravo.common.INativeAssets",
                        "setTemplateApkForm", "(I)V");

                ContainerTemplateBuilder builder = new ContainerTemplateBuilder(styleBean, apkFormSupport);
                return builder.build(mRenderInfo, apkFormSupport ? apkInfo : null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    public View render() {
        // A new template is built on every call. If it comes back null, the method returns early
        // and any previously stored template is left in place.
        RenderTemplate renderTemplate = createTemplate();
        if (renderTemplate == null) {
            return null;
        }
        mTemplate = renderTemplate;
        // Each non-null decoration view is passed to onRenderDecorate, in the order top group,
        // bottom group, cover view.
        INativeRenderProcess renderProcess = (INativeRenderProcess) ReflectInvoker.getField(
                mRenderInfo,
                "com.elravo.api.SdkRenderRequestInfo",
                "renderProcess",
                "Lcom/elravo/remote/INativeRender$INativeRenderProcess;"
        );
        ViewGroup topGroup = mTemplate.getTopGroup();
        if (topGroup != null) {
            ReflectInvoker.invokeVoid(
                    renderProcess,
                    new Object[] {topGroup},
                    "com.elravo.remote.INativeRender$INativeRenderProcess",
                    "onRenderDecorate",
                    "(Landroid/view/View;)V");
        }
        ViewGroup bottomGroup = mTemplate.getBottomGroup();
        if (bottomGroup != null) {
            ReflectInvoker.invokeVoid(
                    renderProcess,
                    new Object[] {bottomGroup},
                    "com.elravo.remote.INativeRender$INativeRenderProcess",
                    "onRenderDecorate",
                    "(Landroid/view/View;)V"
            );
        }
        View coverView = mTemplate.getCoverView();
        if (coverView != null) {
            ReflectInvoker.invokeVoid(
                    renderProcess,
                    new Object[] {coverView},
                    "com.elravo.remote.INativeRender$INativeRenderProcess",
                    "onRenderDecorate",
                    "(Landroid/view/View;)V"
            );
        }
        // The caller gets the template's own root view.
        return renderTemplate.getView();
    }

    @Override
    public void destroy() {
        // Once this runs, getClickViews and getCreativeViews return null and changeTheme does
        // nothing.
        mTemplate = null;
    }

    @Nullable
    @Override
    public List<View> getClickViews() {
        // Null before render or after destroy.
        return mTemplate != null ? mTemplate.getClickViews() : null;
    }

    @Nullable
    @Override
    public List<View> getCreativeViews() {
        return mTemplate != null ? mTemplate.getCreativeViews() : null;
    }

}
