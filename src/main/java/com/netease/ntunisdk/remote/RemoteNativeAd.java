/*
 * Wraps an AdAdapter-backed native ad in the remote native-ad interface, forwarding reward, price,
 * touch and lifecycle queries to the adapter and its ad info. Three instance helpers serve the
 * native, icon and media views that callers pass in. getView and getBottomBannerView instead build
 * their own view trees: each fills an SdkRenderRequestInfo, hands it to a renderer, and binds the
 * rendered children to fresh helpers through a decorate callback. Calls on the remote API types go
 * through ReflectInvoker, using class names, member names and JVM descriptor strings. getView
 * returns an AdView subclass that routes touches, theme changes, window events and teardown to its
 * per-view helpers, and any failure while building a view yields null.
 */
package com.netease.ntunisdk.remote;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.ad.AdAssets;
import com.netease.ntunisdk.business.ad.AdMediaHelper;
import com.netease.ntunisdk.business.ad.BaseNativeAd;
import com.netease.ntunisdk.business.ad.IconHelper;
import com.netease.ntunisdk.business.ad.NativeHelper;
import com.netease.ntunisdk.business.ad.helper.DevViewCallback;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;
import com.netease.ntunisdk.business.render.NativeRenderer;
import com.netease.ntunisdk.business.render.RenderHelper;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.render.component.ComponentListener;
import com.netease.ntunisdk.render.data.RenderData;
import com.netease.ntunisdk.render.template.TemplateRender;
import com.netease.ntunisdk.render.utils.RenderUtils;
import com.netease.ntunisdk.service.AdService;
import com.netease.ntunisdk.service.TouchListener;
import com.netease.ntunisdk.util.ThemeHelper;
import com.netease.ntunisdk.util.ViewUtils;
import com.elravo.api.AdRenderParam;
import com.elravo.api.IAdInteractionListener;
import com.elravo.api.IDynamicRenderService;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.api.ISdkExTouchAreaService;
import com.elravo.api.ISdkViewTouchService;
import com.elravo.api.MediaViewInfo;
import com.elravo.api.RequestInfo;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.common.INativeAssets;
import com.elravo.remote.AdView;
import com.elravo.remote.INativeAdRemote;
import com.elravo.remote.INativeRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RemoteNativeAd extends BaseNativeAd implements INativeAdRemote {
    /**
     * Helper for the view supplied by setNativeView or setCustomView; dispatchTouchEvent and
     * calculateFriendlyObstructions both go to it, and destroyNativeView tears it down together
     * with the other two fields.
     */
    public final NativeHelper nativeHelper = new NativeHelper();
    /**
     * Helper for the icon container from setIconView; both destroyIconView and destroyNativeView
     * destroy it.
     */
    public final IconHelper iconHelper = new IconHelper();
    /**
     * Helper for the media container from setMediaView; getView declares its own local
     * AdMediaHelper, so views built there do not share this one.
     */
    public final AdMediaHelper mediaHelper = new AdMediaHelper();

    public RemoteNativeAd(Context context, @NonNull AdAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result comes straight from the native helper, so touch handling depends on the view
        // bound through setNativeView or setCustomView.
        return nativeHelper.handleTouchEvent(ev);
    }

    @Override
    public void triggerExtendTouchAdEvent(MotionEvent ev) {
        // Each extend-touch method fetches the service afresh from the ad info and does nothing
        // when the ad has none; this variant passes the raw event together with the assets from
        // getRemoteMap.
        ISdkExTouchAreaService touchAreaService = mAdapter.getAdInfo().getExTouchAreaService();
        if (touchAreaService != null) {
            ReflectInvoker.invokeVoid(touchAreaService, new Object[]{ev, getRemoteMap()},
                    "com.elravo.api.ISdkExTouchAreaService", "notifyMotionEvent",
                    "(Landroid/view/MotionEvent;Lcom/elravo/common/INativeAssets;)V");
        }
    }

    @Override
    public void statExtendTouchAdEvent(int adEvent) {
        ISdkExTouchAreaService touchAreaService = mAdapter.getAdInfo().getExTouchAreaService();
        if (touchAreaService != null) {
            // The adapter itself is passed as the Object argument next to the event code.
            ReflectInvoker.invokeVoid(touchAreaService, new Object[]{adEvent, mAdapter},
                    "com.elravo.api.ISdkExTouchAreaService", "notifyStat", "(ILjava/lang/Object;)V");
        }
    }

    @Override
    public void triggerExtendTouchAdEvent(Map<String, String> dataMap) {
        ISdkExTouchAreaService touchAreaService = mAdapter.getAdInfo().getExTouchAreaService();
        if (touchAreaService != null) {
            // Click variant: forwards the caller's key-value map with the same assets object.
            ReflectInvoker.invokeVoid(touchAreaService, new Object[]{dataMap, getRemoteMap()},
                    "com.elravo.api.ISdkExTouchAreaService", "notifyClick",
                    "(Ljava/util/Map;Lcom/elravo/common/INativeAssets;)V");
        }
    }

    @Override
    public void queryReward(IRewardsQueryCallback callback) {
        mAdapter.queryReward(callback);
    }

    @Override
    public void unregister() {
        super.unregister();
    }

    @Nullable
    @Override
    public View getBannerVoucherView(Context activity) {
        // Assumes the adapter is a NativeAdAdapter; for any other adapter the cast throws.
        NativeAdAdapter adapter = (NativeAdAdapter) mAdapter;
        return adapter.getBannerVoucherView();
    }

    @Override
    public double getPrice() {
        // The price is read from the SDK assets object, the same one that getRemoteMap exposes.
        return mSdkAssets.getPrice();
    }

    @Override
    public void destroyNativeView() {
        this.nativeHelper.destroy();
        this.iconHelper.destroy();
        this.mediaHelper.destroy();
    }

    @Override
    public int getRewardType() {
        return mAdapter.getAdInfo().getRewardType();
    }

    @Override
    public int getRewardMomentType() {
        return mAdapter.getAdInfo().getRewardMomentType();
    }

    @Override
    public int getRewardPauseTime() {
        return mAdapter.getAdInfo().getRewardPauseTime();
    }

    @Override
    public String getRewardButtonText() {
        return mAdapter.getAdInfo().getRewardButtonText();
    }

    @Override
    public String getReturnPromptText() {
        return mAdapter.getAdInfo().getReturnPromptText();
    }

    public int getLastRewardTime() {
        // Only a NativeAdAdapter carries a last reward time; any other adapter yields -1.
        if (mAdapter instanceof  NativeAdAdapter) {
            NativeAdAdapter adapter = (NativeAdAdapter) mAdapter;
            return adapter.getLastRewardTime();
        } else {
            return -1;
        }
    }

    @Override
    public String getRewardTaskText() {
        // Reads the ad-info value under numeric key 1244, passing an empty string as the default
        // argument, and casts the result to String.
        return (String) mAdapter.getAdInfo().getValue(1244, "");
    }

    @Override
    public void setNativeView(ViewGroup parent) {
        this.nativeHelper.setView(parent);
        // Binds the view, the adapter cast to NativeAdAdapter, and a callback that opens the dev
        // view, all on the shared native helper.
        this.nativeHelper.setAdapter((NativeAdAdapter) mAdapter);
        this.nativeHelper.setDevViewCallback(new DevViewCallback() {
            @Override
            public void onShowDevView() {
                showNoahDevView();
            }
        });
    }

    @Override
    public void setCustomView(View parent) {
        // Unlike setNativeView, this replaces only the view; any adapter and dev-view callback set
        // earlier remain.
        this.nativeHelper.setView(parent);
    }

    @Override
    public void calculateFriendlyObstructions(View view) {
        // The view argument is ignored; the native helper is simply refreshed.
        this.nativeHelper.refresh();
    }

    @Override
    public void remoteRegister(View clickView, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, @Nullable List<View> viewsNeedShake) {
        // The clickView parameter is not forwarded; only the three lists are registered, through
        // the shared native helper.
        registerViewForInteraction(this.nativeHelper, clickViews, creativeViews, viewsNeedShake);
    }

    @Override
    public void remoteRegisterTarget(ViewGroup wrapView, @NonNull List<View> targetViews, @Nullable List<View> touchViews, @Nullable List<View> exposureViews) {
        registerViewParent(wrapView, targetViews, touchViews, exposureViews);
    }

    @Override
    public void remoteRegisterTarget(ViewGroup wrapView, @NonNull Map<View, Integer> adChildInfo) {
        registerViewParentWithConvertType(wrapView, adChildInfo);
    }

    @Override
    public void notifyNativeAd(JSONObject extra) {
        notifyAd(extra);
    }

    @Override
    public void recordCustomImpression() {
        customImpression();
    }

    @Override
    public void recordCustomClick() {
        customClick();
    }

    @Override
    public int getTargetRemote() {
        // The adapter's hashCode serves as the target identifier, so two wrappers around one
        // adapter report the same value.
        return mAdapter.hashCode();
    }

    @Override
    public boolean isDestroyed() {
        // Destroyed state belongs to the adapter, not to this wrapper.
        return mAdapter.isDestroyed();
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View getBottomBannerView(Activity activity) {
        try {
            // Without assets, no banner is built.
            if (null == getAdAssets()) {
                return null;
            }
            // The banner gets its own helper around a new FrameLayout, separate from the instance
            // nativeHelper; that helper's container is the view returned.
            final NativeHelper bannerHelper = new NativeHelper(new FrameLayout(activity));
            // The request is created with its no-arg constructor and given only the assets and a
            // decorate callback, a smaller setup than the one in getView.
            SdkRenderRequestInfo requestInfo = (SdkRenderRequestInfo) ReflectInvoker.newInstance(new Object[0],
                    "com.elravo.api.SdkRenderRequestInfo", "()V");
            ReflectInvoker.setField(requestInfo, getRemoteMap(), "com.elravo.api.SdkRenderRequestInfo", "assets");
            ReflectInvoker.setField(requestInfo, new INativeRender.INativeRenderProcess() {
                @Override
                public void onRenderDecorate(View view) {
                    // Runs for each view the renderer hands back for decoration; RenderHelper
                    // works on it with the adapter and the banner helper.
                    RenderHelper.decorate((NativeAdAdapter) mAdapter, bannerHelper, view);
                }
            }, "com.elravo.api.SdkRenderRequestInfo", "renderProcess");
            NativeRenderer nativeRenderer = new NativeRenderer(mContext, requestInfo);
            View renderView = (View) ReflectInvoker.invokeMethod(nativeRenderer, new Object[0],
                    "com.elravo.remote.INativeRender", "render", "()Landroid/view/View;");
            // Binding needs the rendered view, so it follows render; the click and creative views
            // then come from the same renderer, and no shake views are passed.
            bannerHelper.bind((NativeAdAdapter) mAdapter, renderView);
            registerViewForInteraction(bannerHelper,
                    (List<View>) ReflectInvoker.invokeMethod(nativeRenderer, new Object[0],
                            "com.elravo.remote.INativeRender", "getClickViews", "()Ljava/util/List;"),
                    (List<View>) ReflectInvoker.invokeMethod(nativeRenderer, new Object[0],
                            "com.elravo.remote.INativeRender", "getCreativeViews", "()Ljava/util/List;"), null);
            return bannerHelper.getContainer();
        } catch (Throwable throwable) {
            // Any failure, including a failed reflective lookup, is printed and turned into null.
            throwable.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public AdView getView(final Activity activity, final boolean needModRegistService, final @Nullable AdRenderParam renderParam) {
        try {
            final AdAssets adAssets = getAdAssets();
            if (null == adAssets) {
                return null;
            }
            // Views that RenderUtils can build take precedence over everything below, including
            // the debug check.
            if (RenderUtils.isSupported(this)) {
                return RenderUtils.createView(activity, this, needModRegistService, renderParam);
            }
            // When a render param is given, a non-debug request is served only if the assets are
            // SDK-rendered; with no render param this check is skipped. Example: isDebug false and
            // isRenderBySdk false gives null.
            if (null != renderParam
                    && !(Boolean) ReflectInvoker.getField(renderParam, "com.elravo.api.AdRenderParam", "isDebug", "Z")
                    && !adAssets.isRenderBySdk()) {
                return null;
            }
            // Records on the ad's request info whether the AdView should register itself; this is
            // written before the render-service lookup, so it stays set even when a later step
            // returns null.
            ReflectInvoker.setField(getRequestInfo(), needModRegistService, "com.elravo.api.RequestInfo", "needRegistView");

            // 获取渲染 Service
            final IDynamicRenderService renderService = AdService.getDynamicRenderService();
            if (null == renderService) {
                return null;
            }
            // Per-view helpers shared by the decorate callback and the AdView below; they are
            // distinct from the instance fields of the same type, so each returned view destroys
            // only its own.
            final AdMediaHelper mediaHelper = new AdMediaHelper();
            final NativeHelper helper = new NativeHelper();
            final List<IconHelper> iconHelpers = new ArrayList<>();

            // 构造渲染类
            final SdkRenderRequestInfo requestInfo = (SdkRenderRequestInfo) ReflectInvoker.newInstance(new Object[0],
                    "com.elravo.api.SdkRenderRequestInfo", "()V");
            ReflectInvoker.setField(requestInfo, adAssets, "com.elravo.api.SdkRenderRequestInfo", "assets");
            ReflectInvoker.setField(requestInfo, renderParam, "com.elravo.api.SdkRenderRequestInfo", "renderParam");
            ReflectInvoker.setField(requestInfo, adAssets.getSlotKey(), "com.elravo.api.SdkRenderRequestInfo", "slotKey");
            // 填充下载信息
            ReflectInvoker.setField(requestInfo, getDownloadApkInfo(), "com.elravo.api.SdkRenderRequestInfo", "apkInfo");
            ReflectInvoker.setField(requestInfo, adAssets.getTemplateId(), "com.elravo.api.SdkRenderRequestInfo", "templateId");
            ReflectInvoker.setField(requestInfo, adAssets.getCreateType(), "com.elravo.api.SdkRenderRequestInfo", "createType");
            ReflectInvoker.setField(requestInfo, ((NativeAdAdapter) mAdapter).getReplaceCtaView(),
                    "com.elravo.api.SdkRenderRequestInfo", "replaceCtaView");
            ReflectInvoker.setField(requestInfo, mAdapter.getAdRequest().getRequestInfo(),
                    "com.elravo.api.SdkRenderRequestInfo", "adRequestInfo");
            // 设置创意渲染的 View
            View expressView = mAdapter.getAdInfo().getRenderExpressView();
            ReflectInvoker.setField(requestInfo, expressView, "com.elravo.api.SdkRenderRequestInfo", "renderExpressView");
            // 拼接素材主图
            ReflectInvoker.setField(requestInfo, this.getAdnId() == 11 ? mAdapter.getAdInfo().getImage() : null,
                    "com.elravo.api.SdkRenderRequestInfo", "image");

            INativeRender nativeRender;
            ReflectInvoker.setField(requestInfo, new INativeRender.INativeRenderProcess() {
                @Override
                public void onRenderDecorate(View view) {
                    // Each decorated view must carry an Integer tag, because the unboxing cast
                    // throws otherwise.
                    int tag = (int) view.getTag();
                    switch (tag) {
                        case 601:
                            // Tag 601: a new IconHelper wraps the view and is kept in iconHelpers
                            // so that destroy can release it.
                            IconHelper iconHelper = new IconHelper((ViewGroup) view);
                            iconHelper.bind((NativeAdAdapter) mAdapter, null);
                            iconHelpers.add(iconHelper);
                            break;
                        case 604:
                            // Tag 604: the view is stored on the request as the render view group
                            // first, and then the same request is passed to
                            // getBridgeMediaViewInfo.
                            ReflectInvoker.setField(requestInfo, (ViewGroup) view,
                                    "com.elravo.api.SdkRenderRequestInfo", "renderViewGroup");
                            MediaViewInfo mediaViewInfo = (MediaViewInfo) ReflectInvoker.invokeMethod(renderService,
                                    new Object[]{requestInfo}, "com.elravo.api.IDynamicRenderService",
                                    "getBridgeMediaViewInfo",
                                    "(Lcom/elravo/api/SdkRenderRequestInfo;)Lcom/elravo/api/MediaViewInfo;");
                            mediaHelper.setView((ViewGroup) view);
                            mediaHelper.bind((NativeAdAdapter) mAdapter, mediaViewInfo);
                            break;
                        case 609:
                            // Tag 609 binds the view as a click view through the per-view helper;
                            // views with other tags are left untouched.
                            ViewUtils.bindClickView(mAdapter, helper, view);
                            break;
                        default:
                            break;
                    }
                }
            }, "com.elravo.api.SdkRenderRequestInfo", "renderProcess");

            // 设置自渲染的 View
            nativeRender = (INativeRender) ReflectInvoker.invokeMethod(renderService, new Object[]{requestInfo},
                    "com.elravo.api.IDynamicRenderService", "getNativeRender",
                    "(Lcom/elravo/api/SdkRenderRequestInfo;)Lcom/elravo/remote/INativeRender;");
            if (null == nativeRender) {
                return null;
            }

            // 构造 XML Render，判断是否为模板渲染
            final TemplateRender templateRender;
            // Reads back the adRequestInfo set above. Slot type 2 requires a template renderer;
            // without one, the native renderer is destroyed and null is returned.
            if (matchesSlotType((RequestInfo) ReflectInvoker.getField(requestInfo,
                    "com.elravo.api.SdkRenderRequestInfo", "adRequestInfo", "Lcom/elravo/api/RequestInfo;"))) {
                templateRender = mAdapter.getAdInfo().getTemplateRender();
                if (null == templateRender) {
                    ReflectInvoker.invokeVoid(nativeRender, new Object[0], "com.elravo.remote.INativeRender",
                            "destroy", "()V");
                    return null;
                }
            } else {
                templateRender = null;
            }
            if (null != templateRender) {
                // When a template renderer exists, the adapter's express view replaces the ad-info
                // express view set earlier.
                ReflectInvoker.setField(requestInfo, ((NativeAdAdapter) mAdapter).getExpressView(),
                        "com.elravo.api.SdkRenderRequestInfo", "renderExpressView");
            }

            // Holds the dark-mode state for this view; applyTheme below and onChangeTheme both use
            // it.
            final ThemeHelper themeHelper = new ThemeHelper();
            View renderView = (View) ReflectInvoker.invokeMethod(nativeRender, new Object[0],
                    "com.elravo.remote.INativeRender", "render", "()Landroid/view/View;");
            // Captured for the theme callback, which checks it for null before use.
            ISdkViewTouchService viewTouchService = adAssets.getViewTouchService();

            AdView adView = new AdView(activity, renderView, adAssets.getTemplateId()) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent ev) {
                    // The per-view helper sees each touch first; events it does not handle fall
                    // through to normal dispatch.
                    boolean processed = helper.handleTouchEvent(ev);
                    if (processed) {
                        return true;
                    }

                    return super.dispatchTouchEvent(ev);
                }

                @Override
                public void setVisibility(int visibility) {
                    // The express view is read from the request on each call, so after a template
                    // override it is the adapter's express view that gets synced.
                    super.setVisibility(visibility);
                    // 仅对 adnId 为 2 的渠道同步创意渲染 View 的可见性
                    if ((View) ReflectInvoker.getField(requestInfo, "com.elravo.api.SdkRenderRequestInfo",
                            "renderExpressView", "Landroid/view/View;") != null
                            && RemoteNativeAd.this.getAdnId() == 2) {
                        ((View) ReflectInvoker.getField(requestInfo, "com.elravo.api.SdkRenderRequestInfo",
                                "renderExpressView", "Landroid/view/View;")).setVisibility(visibility);
                    }
                }

                @Override
                public void destroy() {
                    // Teardown order: media, renderer, helper, icon helpers, then the template when
                    // present, and the view itself last.
                    mediaHelper.destroy();
                    ReflectInvoker.invokeVoid(nativeRender, new Object[0], "com.elravo.remote.INativeRender",
                            "destroy", "()V");
                    helper.destroy();
                    for (IconHelper iconHelper : iconHelpers) {
                        iconHelper.destroy();
                    }
                    // 销毁 XML Render
                    if (null != templateRender) {
                        templateRender.destroy();
                    }
                    super.destroy();
                }

                @Override
                public void onChangeTheme(Mode mode, View backgroundView, int backgroundColor) {
                    // Compares by identity against the DARK constant fetched reflectively; any
                    // other mode counts as light.
                    boolean isDarkMode = mode == (AdView.Mode) ReflectInvoker.getStaticField(
                            "com.elravo.remote.AdView$Mode", "DARK", "Lcom/elravo/remote/AdView$Mode;");
                    // The renderer changes theme first, then the view-touch service if present,
                    // and the stored flag is updated last.
                    ReflectInvoker.invokeVoid(nativeRender, new Object[]{isDarkMode, backgroundView, backgroundColor},
                            "com.elravo.remote.INativeRender", "changeTheme", "(ZLandroid/view/View;I)V");
                    if (null != viewTouchService) {
                        ReflectInvoker.invokeVoid(viewTouchService, new Object[]{isDarkMode},
                                "com.elravo.api.ISdkViewTouchService", "changeTheme", "(Z)V");
                    }

                    themeHelper.setDarkMode(isDarkMode);
                }

                @Override
                public void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    // Attach, detach and draw events reach the helper after the AdView's own
                    // handling; onDraw refreshes the helper on each draw.
                    helper.onAttached();
                }

                @Override
                public void onDetachedFromWindow() {
                    super.onDetachedFromWindow();
                    helper.onDetached();
                }

                @Override
                public void onDraw(Canvas canvas) {
                    super.onDraw(canvas);
                    helper.refresh();
                }
            };
            // The helper takes the AdView as its container but binds to the rendered child view.
            helper.setView(adView);
            helper.bind((NativeAdAdapter) mAdapter, renderView);
            // 设置主题
            themeHelper.applyTheme(adView, (NativeAdAdapter) mAdapter);

            // 注册 Component 消息通道
            if (null != renderView && null != templateRender) {
                // Template rendering runs only when both the rendered view and a template renderer
                // exist; component actions go to handleAction.
                RenderData renderData = new RenderData();
                renderData.renderStyle = mAdapter.getAdInfo().getRenderStyle();
                templateRender.render(adView, renderData, new ComponentListener() {
                    @Override
                    public void onAction(String action, Object object) {
                        handleAction(action, object);
                    }
                });
            }

            // Dev-view requests from this view also report an exception, unlike the callback set
            // in setNativeView.
            helper.setDevViewCallback(new DevViewCallback() {
                @Override
                public void onShowDevView() {
                    RemoteNativeAd.this.showNoahDevView();
                    RemoteNativeAd.this.reportException();
                }
            });

            // The registration logic is stored on the AdView through bindRegisterService rather
            // than run here.
            ReflectInvoker.callMethod(adView, new Object[]{new AdView.IRegisterService() {
                @Override
                public void register() {
                    ISdkExTouchAreaService touchAreaService = mAdapter.getAdInfo().getExTouchAreaService();
                    if (null != touchAreaService) {
                        // Binds the extended touch area to the whole AdView when the ad provides
                        // one.
                        ReflectInvoker.invokeVoid(touchAreaService, new Object[]{adView},
                                "com.elravo.api.ISdkExTouchAreaService", "bindExtendArea", "(Landroid/view/View;)V");
                    }

                    List<View> clickViews = (List<View>) ReflectInvoker.invokeMethod(nativeRender, new Object[0],
                            "com.elravo.remote.INativeRender", "getClickViews", "()Ljava/util/List;");
                    // A renderer with no click views still produces a list, so the AdView itself
                    // is added as a click view in every case.
                    if (clickViews == null) {
                        clickViews = new ArrayList<>();
                    }
                    clickViews.add(adView);
                    registerViewForInteraction(helper, clickViews,
                            (List<View>) ReflectInvoker.invokeMethod(nativeRender, new Object[0],
                                    "com.elravo.remote.INativeRender", "getCreativeViews", "()Ljava/util/List;"), null);
                }
            }}, "com.elravo.remote.AdView", "bindRegisterService", "(Lcom/elravo/remote/AdView$IRegisterService;)V");

            // 需要时由 AdView 自行注册交互
            if (needModRegistService) {
                // registerAdView is invoked here only when the caller asked the AdView to register
                // itself.
                ReflectInvoker.callMethod(adView, new Object[0], "com.elravo.remote.AdView", "registerAdView", "()V");
            }

            return adView;
        } catch (Throwable throwable) {
            // Any exception while building, including a reflection failure, is printed and yields
            // null.
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Maps template component actions onto adapter calls, and unknown actions are ignored.
     * Example: "action_ad_timer_finish" sends event 11 with the object as its payload.
     */
    public final void handleAction(String action, Object object) {
        // Mute is true only when the object equals Boolean.TRUE; null or any other object passes
        // false.
        if ("action_video_ad_mute".equals(action)) {
            ((NativeAdAdapter) mAdapter).setMuted(null, Boolean.TRUE.equals(object));
        } else if ("action_ad_skip_click".equals(action)) {
            mAdapter.sendEvent(10, object);
        } else if ("action_ad_timer_update".equals(action)) {
            mAdapter.sendEvent(94, object);
        } else if ("action_ad_timer_finish".equals(action)) {
            mAdapter.sendEvent(11, object);
        } else if ("action_exit_fullscreen".equals(action)) {
            mAdapter.sendEvent(93, object);
        }
    }

    public final boolean matchesSlotType(RequestInfo requestInfo) {
        // Null request info never matches; otherwise the int field adSlotType must equal 2.
        return null != requestInfo
                && ((Integer) ReflectInvoker.getField(requestInfo, "com.elravo.api.RequestInfo", "adSlotType", "I")) == 2;
    }

    @Override
    public void setIconView(ViewGroup view) {
        // The icon helper is bound with no extra info, and repeated calls rebind the same shared
        // helper.
        this.iconHelper.setView(view);
        this.iconHelper.bind((NativeAdAdapter) mAdapter, null);
    }

    @Override
    public void destroyIconView(ViewGroup view) {
        // The shared icon helper is destroyed regardless of which view is passed.
        this.iconHelper.destroy();
    }

    @Override
    public void onAdPageVisibleChange(boolean visible) {
        // Visibility changes are forwarded only to a NativeAdAdapter.
        if (mAdapter instanceof NativeAdAdapter) {
            ((NativeAdAdapter) mAdapter).onAdPageVisibleChange(visible);
        }
    }

    @Override
    public void onMVTouch(View view, MotionEvent motionEvent) {
        // Touches are reported only when the ad info supplies a listener, which receives the
        // adapter, the view and the event.
        TouchListener touchListener = mAdapter.getAdInfo().getTouchListener();
        if (null != touchListener) {
            touchListener.onTouch(mAdapter, view, motionEvent);
        }
    }

    @Nullable
    @Override
    public String getDynamicStyle() {
        return mAdapter.getDynamicStyle();
    }

    @Override
    public void setInteractionListener(IAdInteractionListener listener) {
        mAdapter.setInteractionListener(listener);
    }

    @Override
    public INativeAssets getRemoteMap() {
        // Returns the SDK assets object itself; the price and extend-touch calls use this same
        // object.
        return mSdkAssets;
    }

    @Override
    public int getNativeClickType() {
        return mAdapter.getNativeClickType();
    }

    @Override
    public int getNativeRewardAction() {
        return mAdapter.getAdInfo().getNativeRewardAction();
    }

    @Override
    public int getMultiTemplatesOrder() {
        return mAdapter.getAdRequest().getMultiTemplatesOrder();
    }

    @Override
    public void setMediaView(@NonNull MediaViewInfo mediaViewInfo) {
        // The media container is taken from the info's mediaView field, and the whole info is then
        // bound to the shared media helper.
        this.mediaHelper.setView((ViewGroup) ReflectInvoker.getField(mediaViewInfo, "com.elravo.api.MediaViewInfo",
                "mediaView", "Landroid/view/ViewGroup;"));
        this.mediaHelper.bind((NativeAdAdapter) mAdapter, mediaViewInfo);
    }

    @Override
    public void destroyMediaView(ViewGroup parent) {
        // The parent argument is ignored; the shared media helper is destroyed.
        this.mediaHelper.destroy();
    }
}
