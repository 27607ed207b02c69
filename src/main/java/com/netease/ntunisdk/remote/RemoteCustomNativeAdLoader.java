/*
 * Turns a list of custom native ads from an external ad network into RemoteNativeAd objects and
 * returns them through an ISdkAdResponse. transformCustomAd calls createNativeAdAdapter for each
 * ad. That method builds an AdRequest and AdParams, fills them from AdThreadUtil and the ad's
 * price, network id and creative type, and wraps them in a NativeAdAdapter together with a
 * provider from createMediaHandler. The provider builds media views on demand: a muted VideoPlayer
 * from buildVideoPlayer when the ad reports video, otherwise an image layout from
 * createImageLayout. A dynamic render service, configured through applyGroupImageParam, may supply
 * that image layout instead. Calls on the external interfaces go through ReflectInvoker, which
 * takes class names, member names and JVM descriptor strings, so those strings must match the
 * interfaces exactly.
 */
package com.netease.ntunisdk.remote;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.ad.AdMediaHelper;
import com.netease.ntunisdk.business.ad.AdParams;
import com.netease.ntunisdk.business.adn.AdViewProvider;
import com.netease.ntunisdk.business.adn.AdnViewPolicy;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;
import com.netease.ntunisdk.business.config.server.ServerAdConfig;
import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.render.view.AdImageLayout;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.player.PlayerEvents;
import com.netease.ntunisdk.player.VideoPlayer;
import com.netease.ntunisdk.service.AdService;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.util.AdThreadUtil;
import com.netease.ntunisdk.util.DisplayUtil;
import com.netease.ntunisdk.util.RequestInfoUtil;
import com.elravo.api.AdRenderParam;
import com.elravo.api.IDynamicRenderService;
import com.elravo.api.INativeAdImageLayout;
import com.elravo.api.RequestInfo;
import com.elravo.api.SdkRenderRequestInfo;
import com.elravo.api.customadn.nativead.ICustomNativeAd;
import com.elravo.api.delegate.IVideoLifeCallback;
import com.elravo.common.ISdkAdResponse;
import com.elravo.common.ThreadManager;
import com.elravo.logger.NHLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RemoteCustomNativeAdLoader {
    /**
     * Thin alias for buildVideoPlayer; getMediaView goes through this entry point.
     */
    public static VideoPlayer createVideoPlayer(AdAdapter adapter, ICustomNativeAd nativeAd) {
        return buildVideoPlayer(adapter, nativeAd);
    }

    /**
     * Builds a muted player from the request info and the video info on the adapter's params, and
     * records two values in those params. Start, completion and pause events become calls on the
     * adapter's video life callback. The other player events are ignored, and onInfo and onError
     * return false.
     */
    public static VideoPlayer buildVideoPlayer(final AdAdapter adapter, ICustomNativeAd nativeAd) {
        VideoPlayer.PlayerConfig config = new VideoPlayer.PlayerConfig(AdEngine.getAppContext(),
                adapter.getAdRequest().getRequestInfo(), false, true , null, adapter.getAdParams().getVideoInfo());
        // Only a NativeAdAdapter supplies player extras; for any other adapter the config keeps
        // whatever PlayerConfig set.
        if (adapter instanceof NativeAdAdapter) {
            config.playerExtra = ((NativeAdAdapter)adapter).getPlayerExtra();
        }
        VideoPlayer videoPlayer = new VideoPlayer(config);
        // Key 1130 gets the integer 1 and key 1140 gets the config's accurate-view flag; each
        // build writes them again, so a later build overwrites earlier values.
        adapter.getAdParams().put(1130, Integer.valueOf(1));
        adapter.getAdParams().put(1140, Boolean.valueOf(config.isAccurateView()));
        videoPlayer.setMute(true);
        videoPlayer.setVideoEventListener(new PlayerEvents.VideoEventListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public boolean onInfo(int what, int extra) {
                return false;
            }

            @Override
            public void onBuffering() {
            }

            @Override
            public boolean onError(int what, int extra) {
                return false;
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onStart() {
                // Each event is posted to ThreadManager queue 2 instead of running on the calling
                // thread, and the callback is read again inside the runnable. A callback that is
                // null at run time simply drops the event.
                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getVideoLifeCallback() != null) {
                            // The call is resolved by interface name, method name and the
                            // descriptor "()V", so the three callback methods must keep these
                            // names and take no arguments.
                            ReflectInvoker.invokeVoid(adapter.getVideoLifeCallback(), new Object[0],
                                    "com.elravo.api.delegate.IVideoLifeCallback", "onVideoStart", "()V");
                        }
                    }
                });
            }

            @Override
            public void onCompletion() {
                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getVideoLifeCallback() != null) {
                            ReflectInvoker.invokeVoid(adapter.getVideoLifeCallback(), new Object[0],
                                    "com.elravo.api.delegate.IVideoLifeCallback", "onVideoEnd", "()V");
                        }
                    }
                });
            }

            @Override
            public void onPause() {
                ThreadManager.post(2, new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getVideoLifeCallback() != null) {
                            ReflectInvoker.invokeVoid(adapter.getVideoLifeCallback(), new Object[0],
                                    "com.elravo.api.delegate.IVideoLifeCallback", "onVideoPause", "()V");
                        }
                    }
                });
            }
        });
        return videoPlayer;
    }

    /**
     * Reports an empty input list through onResponseError with code -1 and message "empty ad",
     * then stops. Otherwise each ad is converted, and ads whose adapter comes back null are left
     * out without any error. For example, three ads that all fail conversion still lead to
     * onResponseSuccess, with a list of zero items.
     */
    public static void transformCustomAd(@NonNull final Context context, @NonNull final String cacheKey,
                                         final int adNetworkId, @Nullable final RequestInfo requestInfo,
                                         @NonNull final List<ICustomNativeAd> nativeAdList,
                                         @NonNull final ISdkAdResponse sdkAdResponse) {
        if (nativeAdList.size() == 0) {
            ReflectInvoker.invokeVoid(sdkAdResponse, new Object[]{-1, "empty ad"}, "com.elravo.common.ISdkAdResponse",
                    "onResponseError", "(ILjava/lang/String;)V");
            return;
        }

        final List<RemoteNativeAd> remoteNativeAdList = new ArrayList<RemoteNativeAd>();
        for (ICustomNativeAd nativeAd : nativeAdList) {
            // Conversion runs one ad at a time on the calling thread, so the order of the result
            // list follows the input order.
            NativeAdAdapter nativeAdAdapter = createNativeAdAdapter(context, cacheKey, adNetworkId, nativeAd, requestInfo);
            if (nativeAdAdapter != null) {
                // Each RemoteNativeAd gets the application context rather than the context passed
                // in.
                remoteNativeAdList.add(new RemoteNativeAd(AdEngine.getAppContext(), nativeAdAdapter));
            }
        }

        // The list goes out as a plain Object to match the descriptor "(Ljava/lang/Object;)V".
        ReflectInvoker.invokeVoid(sdkAdResponse, new Object[]{remoteNativeAdList}, "com.elravo.common.ISdkAdResponse",
                "onResponseSuccess", "(Ljava/lang/Object;)V");
    }

    /**
     * Builds one adapter for one ad. Any exception in these steps is printed and turns into a null
     * return, which transformCustomAd treats as skipping that ad. This includes reflection
     * failures and a null price, since unboxing null throws.
     */
    public static NativeAdAdapter createNativeAdAdapter(Context context,
                                                        String cacheKey, int adNetworkId,
                                                        ICustomNativeAd nativeAd,
                                                        RequestInfo requestInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The server config is built from a JSON object holding only the adn_id key.
            jsonObject.put("adn_id", adNetworkId);

            ServerAdConfig serverAdConfig = new ServerAdConfig(jsonObject);
            // Both flags are false when requestInfo is null. The first flag is looked up by the
            // network id as a string, so id 7 is queried as "7".
            boolean isAdnInfoFlowSupportVideoHighEcpm = requestInfo != null &&
                    RequestInfoUtil.isAdnInfoFlowSupportVideoHighEcpm(requestInfo, String.valueOf(adNetworkId));
            boolean isVAaImg = requestInfo != null && (boolean) ReflectInvoker.getField(
                    requestInfo, "com.elravo.api.RequestInfo", "useMultiImageAsSingle", "Z");
            AdRequest adRequest = buildAdRequest(cacheKey, requestInfo);
            AdParams adParams = new AdParams(serverAdConfig);
            // fillAdParams runs before the explicit puts below, so the cache key, price, network
            // id and creative type written afterwards replace anything it stored under the same
            // keys.
            AdThreadUtil.fillAdParams(adRequest, nativeAd, adParams, isVAaImg, isAdnInfoFlowSupportVideoHighEcpm);
            adParams.put(528, cacheKey);
            // getPrice is read through its "()D" descriptor and unboxed to a double before it is
            // stored under key 105.
            double ecpm = (Double) ReflectInvoker.invoke(nativeAd, new Object[0],
                    "com.elravo.api.customadn.nativead.ICustomNativeAd", "getPrice", "()D");
            adParams.put(105, ecpm);
            adParams.put(117, Integer.valueOf(adNetworkId));
            adParams.put(1010, Integer.valueOf(resolveCreativeType(requestInfo, nativeAd)));
            NativeAdAdapter nativeAdAdapter = new NativeAdAdapter(adParams,
                    createMediaHandler(context, adRequest, nativeAd), adRequest);
            // This flag is written only after construction because isFromBid takes the finished
            // adapter as its argument.
            adParams.put(1216, Boolean.valueOf(AdThreadUtil.isFromBid(nativeAdAdapter, -1)));
            return nativeAdAdapter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns -1 when nativeAd is not an ICustomNativeAd, and null also fails the instanceof test.
     * Otherwise it returns the ad's own type, remapped when the request flag is set: 5 becomes 9,
     * and 3 or 4 become 1. For example, type 4 with the flag set gives 1, while type 2 is returned
     * unchanged either way.
     */
    public static int resolveCreativeType(RequestInfo requestInfo, Object nativeAd) {
        int creativeType = -1;

        if (nativeAd instanceof ICustomNativeAd) {
            creativeType = (int) ReflectInvoker.invoke((ICustomNativeAd) nativeAd, new Object[0], "com.elravo.api.customadn.nativead.ICustomNativeAd", "getCreativeType", "()I");
            // the request may ask for video creatives to be shown as image creatives
            if (requestInfo != null && (boolean) ReflectInvoker.getField(requestInfo, "com.elravo.api.RequestInfo", "useVideoAdAsImageAd", "Z")) {
                if (creativeType == 5) {
                    creativeType = 9;
                } else if (creativeType == 4 || creativeType == 3) {
                    creativeType = 1;
                }
            }
        }

        return creativeType;
    }

    public static AdRequest buildAdRequest(String cacheKey, RequestInfo requestInfo) {
        // The slot key is the cache key, the ad context comes from ServiceLocator, and requestInfo
        // may be null here.
        return new AdRequest.AdRequestBuilder()
                .setAdContext(ServiceLocator.getAdContext())
                .setSlotKey(cacheKey)
                .setRequestInfo(requestInfo)
                .build();
    }

    /**
     * The provider captures the caller's context, request and ad. getMediaView asks the ad whether
     * it is video on every call and builds a new player or image layout each time, without
     * caching.
     */
    public static AdViewProvider createMediaHandler(final Context context, final AdRequest adRequest, final ICustomNativeAd nativeAd) {
        AdViewProvider adMediaHandler = new AdViewProvider() {
            @Override
            public View getMediaView(AdAdapter nativeAdAdapter) {
                try {
                    boolean isVideo = (boolean) ReflectInvoker.invoke(nativeAd, new Object[0], "com.elravo.api.customadn.nativead.ICustomNativeAd", "isVideo", "()Z");
                    if (isVideo) {
                        return createVideoPlayer(nativeAdAdapter, nativeAd);
                    } else {
                        return createImageLayout(context, adRequest, nativeAdAdapter.getAdParams().getImageUrls(), nativeAdAdapter);
                    }
                } catch (Throwable ex) {
                    // Any failure, including a reflection error or a null isVideo result, is sent
                    // to NHLogger and yields null, so callers must handle a missing media view.
                    NHLogger.sendException(ex);
                    return null;
                }
            }

            @Override
            public View getMediaViewPost(final AdAdapter adapter) {
                // When the policy allows it, an empty FrameLayout is returned at once. After the
                // policy's delay, the real media view is built on queue 2 and added to it,
                // centered and filling the wrapper. Otherwise the view is built synchronously.
                if (AdnViewPolicy.enableGetViewPost(adapter)) {
                    final FrameLayout wrapper = new FrameLayout(context);
                    ThreadManager.postDelayed(2, new Runnable() {
                        @Override
                        public void run() {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);
                            params.gravity = Gravity.CENTER;
                            // A null view here leaves the wrapper empty and attaches no show
                            // monitor.
                            View view = getMediaView(adapter);
                            if (view != null) {
                                wrapper.addView(view, params);
                                // A show monitor is attached only if the adapter is not yet marked
                                // shown, so a delayed view adds no second monitor for an ad that
                                // was already shown.
                                if (!adapter.isShown()) {
                                    AdMediaHelper.monitorShow(view, adapter);
                                }
                            }
                        }
                    }, AdnViewPolicy.getViewPostDelay(adapter));
                    return wrapper;
                }
                return getMediaView(adapter);
            }

            public void registerViewForInteraction(AdAdapter adapter, ViewGroup viewGroup, List view, List list1, List list2) {
            }

            @Override
            public void registerViewForInteractionPost(AdAdapter adapter, ViewGroup viewGroup, List clickViews, List creativeViews, List extraViews) {
                // Forwards the five-argument post call to the local registerViewForInteraction
                // with the same lists.
                registerViewForInteraction(adapter, viewGroup, clickViews, creativeViews, extraViews);
            }

            @Override
            public void registerViewForInteractionPost(AdAdapter adapter, ViewGroup adView, Map map) {
            }

            @Override
            public void unregister(AdAdapter adapter) {

            }

            @Override
            public void setVideoLifeCallback(AdAdapter adapter, IVideoLifeCallback iVideoLifeCallback) {

            }

            @Override
            public boolean play(AdAdapter adapter, View view) {
                return false;
            }

            @Override
            public void pause(AdAdapter adapter, View view) {

            }

            @Override
            public void pauseIfNeed(AdAdapter adapter, View view, boolean b) {

            }

            @Override
            public void replay(AdAdapter adapter, View view) {

            }

            @Override
            public void setMute(AdAdapter adapter, View view, boolean b) {

            }

            @Override
            public void autoPlay(AdAdapter adapter, View view) {

            }

            @Override
            public void notifyNativeAd(AdAdapter adapter, JSONObject jsonObject) {

            }

            @Override
            public boolean calculateFriendlyObstructions(AdAdapter adapter, View view) {
                return false;
            }

            @Override
            public void customImpression(AdAdapter adapter) {

            }

            @Override
            public void customClick(AdAdapter adapter) {

            }

            @Override
            public View getSlideView(AdAdapter adapter) {
                return null;
            }

            @Override
            public View getShakeView(AdAdapter adapter) {
                return null;
            }

            @Override
            public View getCtaView(AdAdapter adapter) {
                return null;
            }

            @Override
            public View getBannerVoucherView(AdAdapter adapter) {
                return null;
            }

            @Override
            public void onShowFromSdk(AdAdapter adapter) {

            }

            @Override
            public void destroy(AdAdapter adapter) {

            }

            @Override
            public View getAdChoicesView(AdAdapter adapter) {
                return null;
            }

            @Override
            public View getAdIconView(AdAdapter adapter) {
                return null;
            }

            @Override
            public void setNativeAdToChoiceView(AdAdapter adapter, View view) {

            }

            @Override
            public void setNativeAdToAdIconView(AdAdapter adapter, View view) {

            }

            @Override
            public void destroyAdIconView(AdAdapter adapter, View view) {

            }

            @Override
            public void setNativeAdToMediaView(AdAdapter adapter, View view) {

            }

            @Override
            public void destroyMediaView(AdAdapter adapter, View view) {

            }

            @Override
            public View getWinNoticeWarningView(NativeAdAdapter adapter) {
                return null;
            }
        };
        return adMediaHandler;
    }

    /**
     * Starts from a local AdImageLayout that fills its parent. If the dynamic render service
     * exists, the layout that service creates from a filled SdkRenderRequestInfo replaces the
     * local one. Any throwable is printed and null is returned; this includes a result that is not
     * a ViewGroup, because the cast throws inside the try.
     */
    public static ViewGroup createImageLayout(Context context, AdRequest adRequest, List images, AdAdapter adapter) {
        ViewGroup result = null;

        try {
            INativeAdImageLayout nativeAdImageLayout = new AdImageLayout(context, images,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            IDynamicRenderService dynamicRenderService = AdService.getDynamicRenderService();

            if (null != dynamicRenderService) {
                // The request info is created through reflection. Slot key, create type, template
                // id and the original request info are set before applyGroupImageParam runs,
                // because that method reads createType back from this object.
                SdkRenderRequestInfo requestInfo = (SdkRenderRequestInfo) ReflectInvoker.newInstance(new Object[0], "com.elravo.api.SdkRenderRequestInfo", "()V");
                ReflectInvoker.setField(requestInfo, images, "com.elravo.api.SdkRenderRequestInfo", "images");
                ReflectInvoker.setField(requestInfo, adRequest.getSlotKey(), "com.elravo.api.SdkRenderRequestInfo", "slotKey");
                ReflectInvoker.setField(requestInfo, adapter.getAdParams().getCreateType(), "com.elravo.api.SdkRenderRequestInfo", "createType");
                ReflectInvoker.setField(requestInfo, adapter.getAdParams().getTemplateId(), "com.elravo.api.SdkRenderRequestInfo", "templateId");
                ReflectInvoker.setField(requestInfo, adRequest.getRequestInfo(), "com.elravo.api.SdkRenderRequestInfo", "adRequestInfo");
                applyGroupImageParam(context, images, requestInfo);
                // If the service returns null, result becomes null as well, and the local
                // AdImageLayout is discarded.
                nativeAdImageLayout = (INativeAdImageLayout) ReflectInvoker.invoke(dynamicRenderService, new Object[]{requestInfo}, "com.elravo.api.IDynamicRenderService", "createAdImageLayout", "(Lcom/elravo/api/SdkRenderRequestInfo;)Lcom/elravo/api/INativeAdImageLayout;");
            }
            result =  (ViewGroup) nativeAdImageLayout;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Acts only when createType is 3. It makes sure renderParam and its groupImageParam exist,
     * creating each one when null, then turns on the group image divider with a width of 1 dp
     * converted to pixels. Any other type leaves the request info untouched. Errors are printed
     * and swallowed, so rendering goes ahead without divider settings.
     */
    public static void applyGroupImageParam(Context context, List images, SdkRenderRequestInfo sdkRenderRequestInfo) {
        try {
            int createType = (int) ReflectInvoker.getField(sdkRenderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "createType", "I");

            if (createType == 3) {
                AdRenderParam renderParam = (AdRenderParam) ReflectInvoker.getField(sdkRenderRequestInfo, "com.elravo.api.SdkRenderRequestInfo", "renderParam", "Lcom/elravo/api/AdRenderParam;");
                if (renderParam == null) {
                    renderParam = (AdRenderParam) ReflectInvoker.newInstance(new Object[0], "com.elravo.api.AdRenderParam", "()V");
                    // A newly created renderParam is attached right away so that it is the object
                    // the group image settings below are written into.
                    ReflectInvoker.setField(sdkRenderRequestInfo, renderParam, "com.elravo.api.SdkRenderRequestInfo", "renderParam");
                }

                AdRenderParam.GroupImageParam groupImageParam = (AdRenderParam.GroupImageParam) ReflectInvoker.getField(renderParam, "com.elravo.api.AdRenderParam", "groupImageParam", "Lcom/elravo/api/AdRenderParam$GroupImageParam;");
                if (groupImageParam == null) {
                    groupImageParam = (AdRenderParam.GroupImageParam) ReflectInvoker.newInstance(new Object[0], "com.elravo.api.AdRenderParam$GroupImageParam", "()V");
                }
                ReflectInvoker.setField(groupImageParam, true, "com.elravo.api.AdRenderParam$GroupImageParam", "needShowGroupImageDivider");
                ReflectInvoker.setField(groupImageParam, DisplayUtil.dipToPx(context, 1.0F), "com.elravo.api.AdRenderParam$GroupImageParam", "groupImageDividerWidth");
                // Written back on every path so that a newly created groupImageParam ends up
                // attached to renderParam.
                ReflectInvoker.setField(renderParam, groupImageParam, "com.elravo.api.AdRenderParam", "groupImageParam");
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
