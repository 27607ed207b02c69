/*
 * Bridges a host Activity to a reward-video ad. attachActivity supplies the Activity; onCreate
 * then reads the ad slot, ad data, listeners and close delay that the caller left in CacheManager
 * under string keys, builds a RewardContentView and installs its content view. createRewardView
 * picks a view class from the render type and hands template types to createContentView, which
 * also renders a NoahRenderTemplate into the view and routes component callbacks back to it.
 * Lifecycle calls go to the reward view; onResume clears the cache keys, onSaveInstanceState
 * writes them back for a recreated activity, and onDestroy releases the view and unregisters
 * bridgeKey by reflection.
 */
package com.elravo.adn.huichuan.view.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elravo.adn.base.utils.ActivityUtils;
import com.elravo.adn.base.utils.WindowUtils;
import com.elravo.adn.huichuan.HcAdEnv;
import com.elravo.adn.huichuan.api.ApiConfig;
import com.elravo.adn.huichuan.data.HCAd;
import com.elravo.adn.huichuan.utils.AdUtils;
import com.elravo.adn.huichuan.utils.ClickUtils;
import com.elravo.adn.huichuan.utils.cache.CacheManager;
import com.elravo.adn.huichuan.utils.log.HcLog;
import com.elravo.adn.huichuan.view.AdInteractionListener;
import com.elravo.adn.huichuan.view.rewardvideo.view.DefaultRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.ComponentRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.EndCardRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.FallbackRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.ImageRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.InteractiveRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardContentView;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardViewType3;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardViewType4;
import com.elravo.adn.huichuan.view.rewardvideo.view.RewardViewType5;
import com.elravo.adn.huichuan.view.rewardvideo.view.StandardRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.TemplateRewardView;
import com.elravo.adn.huichuan.view.rewardvideo.view.VideoRewardView;
import com.elravo.api.IActivityBridge;
import com.elravo.api.IDownloadConfirmListener;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.engine.SdkConfig;
import com.elravo.sdk.business.render.DynamicSdkResources;
import com.elravo.sdk.iso.ReflectInvoker;
import com.elravo.sdk.render.component.ComponentCallback;
import com.elravo.sdk.render.data.NoahRenderBean;
import com.elravo.sdk.render.data.RenderData;
import com.elravo.sdk.render.template.NoahRenderTemplate;
import com.elravo.sdk.util.ResourceUtil;

import java.lang.ref.WeakReference;

public class RewardVideoActivityImp implements IActivityBridge {
    public static final boolean DEBUG = ApiConfig.debug;
    /**
     * Held weakly so the bridge does not keep the Activity alive; getActivity returns null before
     * attachActivity and after the Activity is collected.
     */
    public WeakReference activityRef;
    public RewardContentView rewardView;
    public String bridgeKey;
    /**
     * adSlot and adInfo are filled from CacheManager in onCreate; most methods below dereference
     * adSlot directly, so they expect onCreate to have got past its null check.
     */
    public AdSlot2 adSlot;
    public AdInfo2 adInfo;
    public AdInteractionListener interactionListener;
    public IDownloadConfirmListener downloadListener;
    /**
     * Read from the "delay_show_close" cache key in onCreate and passed to the reward view through
     * setData.
     */
    public long delayShowClose;
    /**
     * Set by createContentView from the slot's Noah ad; on non-template paths it stays null, which
     * performComponentAction checks before notifying a click.
     */
    public NoahRenderTemplate noahTemplate;

    /**
     * 根据渲染类型创建激励视频界面
     */
    public final RewardContentView createRewardView(Activity activity) {
        // Cases are tried in a fixed order: video ads first, then no view while the environment is
        // not ready, then the render type. Every path that leaves this null ends at the
        // FallbackRewardView below, so the method never returns null. Example: render type 2 with
        // a non-interactive ad gives FallbackRewardView directly, and an unlisted type such as 7
        // gives StandardRewardView.
        RewardContentView rewardCtRewardContentViewview = null;
        int renderType = getRenderType();
        if (AdUtils.isVideoAd(adInfo, adSlot)) {
            rewardCtRewardContentViewview = new VideoRewardView(activity, adInfo, adSlot, getOverlayView());
        } else {
            if (AdUtils.isEnvNotReady(adSlot)) {
                // The results of these two calls are not kept, so the view stays null and the
                // fallback below creates FallbackRewardView.
                HcAdEnv.getInstance();
                getOverlayView();
                // 环境未就绪时不创建视图，由后面兜底处理
            } else {
                // These six values are the template ids that createContentView maps; it returns
                // null when the slot has no Noah ad or template, and the fallback below then
                // applies.
                if (renderType == 1000 || renderType == 1001 || renderType == 1002 ||
                        renderType == 1004 || renderType == 1080 /* 组件化模板 */ || renderType == 1016) {  // 常规渲染
                    rewardCtRewardContentViewview = createContentView(activity);   // 模版为空时返回null，由后面兜底处理
                } else if (renderType == 5) {
                    // For render type 5 the choice between the interactive view and
                    // RewardViewType5 depends only on this flag of the slot's Noah ad.
                    if (AdUtils.isSlotFlagSet(adSlot.getNoahAd())) {
                        rewardCtRewardContentViewview = new InteractiveRewardView(activity, adInfo, adSlot, getOverlayView());
                    } else {
                        rewardCtRewardContentViewview = new RewardViewType5(activity, adInfo, adSlot, getOverlayView());
                    }
                } else if (renderType == 4) {
                    rewardCtRewardContentViewview = new RewardViewType4(activity, adInfo, adSlot, getOverlayView());
                } else if (renderType == 3) {
                    rewardCtRewardContentViewview = new RewardViewType3(activity, adInfo, adSlot, getOverlayView());
                } else if (renderType == 2) {
                    if (AdUtils.isInteractiveAd(adInfo, adSlot)) {   // 交互样式
                        rewardCtRewardContentViewview = new InteractiveRewardView(activity, adInfo, adSlot, getOverlayView());
                    } else {
                        rewardCtRewardContentViewview = new FallbackRewardView(activity, adInfo, adSlot, getOverlayView());
                    }
                } else {
                    rewardCtRewardContentViewview = new StandardRewardView(activity, adInfo, adSlot, getOverlayView());
                }
            }
        }

        //如果上述初始化没有成功，后续兜底处理
        if (rewardCtRewardContentViewview == null) {
            rewardCtRewardContentViewview = new FallbackRewardView(activity, adInfo, adSlot, getOverlayView());
        }

        return rewardCtRewardContentViewview;
    }

    /**
     * Maps the template id to a view class, with unknown ids getting DefaultRewardView. Id 1002
     * returns right after attaching the template, without rendering components; every other id
     * renders the template into the view's component layout with a callback bound to that view.
     * Returns null when there is no template.
     */
    public final RewardContentView createContentView(Activity activity) {
        RewardContentView rewardContentView = null;
        // 开启激励视频模版化渲染
        RunLog.i("HCRewardVideoActivityImp", "getContentView enableRewardRender");
        if (adSlot.getNoahAd() != null) {
            noahTemplate = adSlot.getNoahAd().getNoahTemplate();
        }
        if (noahTemplate != null) {
            if (noahTemplate.getTemplateId() == 1001) {
                rewardContentView = new ImageRewardView(activity, adInfo, adSlot, getOverlayView());
            }
            // 模版通码，不挂载组件
            else if (noahTemplate.getTemplateId() == 1002) {
                rewardContentView = new TemplateRewardView(activity, adInfo, adSlot, getOverlayView());
                rewardContentView.setNoahTemplate(noahTemplate);
                return rewardContentView;
            }
            else if (noahTemplate.getTemplateId() == 1000) {
                rewardContentView = new DefaultRewardView(activity, adInfo, adSlot, getOverlayView());
            } else if (noahTemplate.getTemplateId() == 1004) {  // endcard
                rewardContentView = new EndCardRewardView(activity, adInfo, adSlot, getOverlayView());
            } else if (noahTemplate.getTemplateId() == 1016) {  // 交互式
                rewardContentView = new InteractiveRewardView(activity, adInfo, adSlot, getOverlayView());
            }
            else if (noahTemplate.getTemplateId() == 1080) {  // 组件化模版
                rewardContentView = new ComponentRewardView(activity, adInfo, adSlot, getOverlayView());
            }
            // 默认 default
            else {
                rewardContentView = new DefaultRewardView(activity, adInfo, adSlot, getOverlayView());
            }
            rewardContentView.setNoahTemplate(noahTemplate);
            // The container id is resolved at runtime from a resource name through ResourceUtil.
            ViewGroup templateLayout = rewardContentView.findViewById(ResourceUtil.getId("noah_component_layout"));
            // The anonymous callback below needs an effectively final reference to the created
            // view.
            final RewardContentView finalRewardContentView = rewardContentView;
            // The render data is rebuilt here by getRenderBean, including the sub ad's data when
            // the ad has one.
            noahTemplate.render(templateLayout, getRenderBean(), new ComponentCallback() {
                @Override
                public void onComponentBind(NoahRenderBean.ComponentsDTO componentsDTO) {
                }

                @Override
                public void onComponentShow(NoahRenderBean.ComponentsDTO componentsDTO) {
                    RunLog.i("HCRewardVideoActivityImp", "onComponentShow componentId=" + componentsDTO.componentId);
                    // Only component id 30 tells the view it was shown; other ids are just logged.
                    if (componentsDTO.componentId == 30) {
                        finalRewardContentView.onComponentShown();
                    }
                }

                @Override
                public void onComponentHide(NoahRenderBean.ComponentsDTO componentsDTO) {
                    RunLog.i("HCRewardVideoActivityImp", "onComponentHide componentId=" + componentsDTO.componentId);
                }

                @Override
                public void onReward(int reward, NoahRenderBean.ComponentsDTO componentsDTO) {
                    RunLog.i("HCRewardVideoActivityImp", "onReward componentId=" + reward);
                }

                @Override
                public void sendRewardByComponent(NoahRenderBean.ComponentsDTO componentsDTO) {
                    RunLog.i("HCRewardVideoActivityImp", "sendRewardByComponent componentId=" + componentsDTO.componentId);
                    // The reward is granted before the view refreshes; component 21 additionally
                    // shows a tip loaded from a string resource.
                    finalRewardContentView.sendReward();
                    finalRewardContentView.refreshView();
                    if (componentsDTO.componentId == 21) {
                        finalRewardContentView.showTip(ResourceUtil.getString("noah_reward_component_21_tips"));
                    }
                }

                @Override
                public void onAction(String propertyName, Object propertyValue) {
                    // Property names are matched as strings. A count-down value is used only if it
                    // is an Integer. For a reward action the tip is shown only when the value is a
                    // String, but finishReward runs for any value.
                    if ("action_count_down".equals(propertyName)) {
                        if (propertyValue instanceof Integer) {
                            finalRewardContentView.countDown((Integer) propertyValue);
                        }
                    } else if ("action_reward".equals(propertyName)) {
                        if (propertyValue instanceof String) {
                            finalRewardContentView.showTip((String) propertyValue);
                        }
                        finalRewardContentView.finishReward();
                    }
                }

                @Override
                public Context getContext() {
                    // The callback supplies no context of its own.
                    return null;
                }

                @Override
                public void onComponentClick(View clickView, NoahRenderBean.ComponentsDTO componentsDTO) {
                    RunLog.i("HCRewardVideoActivityImp", "onComponentClick componentId=" + componentsDTO.componentId);
                    if (componentsDTO.componentId == 21) {
                        // For component 21 with a non-empty deep link, the link is opened with the
                        // app context and then cleared. A second click on the same data therefore
                        // fails this check and falls through to performComponentAction.
                        if (componentsDTO.renderData != null && !TextUtils.isEmpty(componentsDTO.renderData.deepLink)) {
                            ClickUtils.openDeepLink(SdkConfig.getAppContext(), componentsDTO.renderData.clickInfo, componentsDTO.renderData.deepLink);
                            // 点击后清空按钮deepLink
                            componentsDTO.renderData.deepLink = null;
                            return;
                        }
                    } else if (componentsDTO.componentId == 30) {
                        // Component 30 forwards only button states 1030 and 1031 and returns in
                        // every case, so it never reaches performComponentAction or the template's
                        // click notification.
                        if (componentsDTO.getButtonState() == 1030) {
                            finalRewardContentView.performAction(1030, clickView);
                        } else if (componentsDTO.getButtonState() == 1031) {
                            finalRewardContentView.performAction(1031, clickView);
                        }
                        return;
                    }
                    // All other clicks dispatch the component's action id, which also notifies the
                    // template through performComponentAction.
                    performComponentAction(finalRewardContentView, componentsDTO.getActionId(), clickView);
                }
            });
        }
        return rewardContentView;
    }

    public final int getRenderType() {
        // The render type of the slot's Noah ad wins; without a Noah ad it is derived by AdUtils
        // from the slot and the ad.
        return adSlot.getNoahAd() != null ? adSlot.getNoahAd().getRenderType() : AdUtils.getRenderType(adSlot, adInfo);
    }

    /**
     * Called from onCreate, onResume and onWindowFocusChanged so the window flag is applied again
     * at each of those points; it does nothing until an Activity is attached.
     */
    public final void applyWindowFlags() {
        Activity activity = getActivity();
        if (activity == null) return;
        WindowUtils.setWindowFlag(activity.getWindow(), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is reported as handled; every other key returns false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity == null) return;
        // On a low-end device the activity finishes before anything is read from the cache, so
        // bridgeKey stays null for onDestroy.
        if (SdkConfig.isLowDevice()) {
            activity.finish();
            return;
        }

        applyWindowFlags();

        ActivityUtils.prepare(activity);

        if (DEBUG) HcLog.debug("HCRewardVideoActivityImp", "【HC】【RewardVideo】showRewardVideoAd HCRewardVideoActivity onCreate");

        // The casts are unchecked, and a value of another type throws ClassCastException. A
        // missing slot or ad finishes the activity before any view is built.
        bridgeKey = (String) CacheManager.get("bridge");
        adSlot = (AdSlot2) CacheManager.get("hcAdSlot");
        adInfo = (AdInfo2) CacheManager.get("hcAd");

        if (adSlot == null || adInfo == null) {
            activity.finish();
            return;
        }

        downloadListener = (IDownloadConfirmListener) CacheManager.get("hcDownloadListener");
        interactionListener = (AdInteractionListener) CacheManager.get("hcInteractionListener");

        Object delayShowCloseObj = CacheManager.get("delay_show_close");
        // Only a Long is accepted; a missing entry or any other type falls back to the
        // CacheManager default.
        if (delayShowCloseObj instanceof Long) {
            delayShowClose = (long) delayShowCloseObj;
        } else {
            delayShowClose = CacheManager.DEFAULT_DELAY_SHOW_CLOSE;
        }

        // createRewardView never returns null, so the calls below need no null check.
        rewardView = createRewardView(activity);
        rewardView.setAdInteractionListener(interactionListener);
        rewardView.setCustomDownLoadListener(downloadListener);
        rewardView.setData(delayShowClose);

        // Installation goes through a separate public method rather than calling the Activity
        // directly.
        setContentView(activity,rewardView.getContentView());
    }

    public void setContentView(Activity activity, View view) {
        activity.setContentView(view);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        applyWindowFlags();
        if (DEBUG) HcLog.debug("HCRewardVideoActivityImp", "【HC】【RewardVideo】HCRewardVideoActivity onResume");
        if (rewardView != null) rewardView.onResumeView();

        // The cache entries are removed on every resume once onCreate has read them;
        // onSaveInstanceState puts them back so a recreated activity's onCreate can find them.
        clearCacheData();
    }

    private void clearCacheData() {
        if (DEBUG) HcLog.debug("HCRewardVideoActivityImp", "【HC】【RewardVideo】HCRewardVideoActivity clearCacheData");
        // 清空缓存数据
        CacheManager.remove("hcAdSlot");
        CacheManager.remove("hcAd");
        CacheManager.remove("hcInteractionListener");
        CacheManager.remove("hcDownloadListener");
        CacheManager.remove("delay_show_close");
        CacheManager.remove("bridge");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        applyWindowFlags();
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {
        if (DEBUG) HcLog.debug("HCRewardVideoActivityImp", "【HC】【RewardVideo】HCRewardVideoActivity onPause");
        if (rewardView != null) rewardView.onPauseView();
    }

    @Override
    public void onStop() {
        if (rewardView != null) rewardView.onStopView();
    }

    @Override
    public void onDestroy() {
        if (DEBUG) HcLog.debug("HCRewardVideoActivityImp", "【HC】【RewardVideo】 HCRewardVideoActivity onDestroy");

        if (rewardView != null) rewardView.release();

        // Unregisters this bridge by its key through a reflective call to a static String-argument
        // method; bridgeKey is null when onCreate returned before reading the cache.
        ReflectInvoker.invoke(new Object[]{bridgeKey}, "com.elravo.api.SdkActivityImpManager", "unRegister", "(Ljava/lang/String;)V");
    }

    @Override
    public void finish() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (DEBUG) HcLog.debug("HCRewardVideoActivityImp", "【HC】【RewardVideo】HCRewardVideoActivity onSaveInstanceState");

        // Writes back the same six keys that clearCacheData removes. delayShowClose is autoboxed
        // to a Long, so onCreate's instanceof Long check accepts it on recreation.
        CacheManager.put("hcAdSlot", adSlot);
        CacheManager.put("hcAd", adInfo);
        CacheManager.put("hcInteractionListener", interactionListener);
        CacheManager.put("delay_show_close", delayShowClose);
        CacheManager.put("hcDownloadListener", downloadListener);
        CacheManager.put("bridge", bridgeKey);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 is forwarded, and this relies on onCreate having built rewardView.
        if (requestCode == 100) {
            rewardView.handleActivityResult();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host; back-key consumption is reported from
        // onKeyDown instead.
        return false;
    }

    /**
     * The overlay comes from the interaction listener, or null without one, and is passed to every
     * reward view constructor above.
     */
    private View getOverlayView() {
        AdInteractionListener adInteractionListener = interactionListener;
        return null == adInteractionListener ? null : adInteractionListener.getOverlayView();
    }

    @Override
    public void bindResources(Context context, Resources resources) {
        DynamicSdkResources.bindPathResources(context, resources);
    }

    @Override
    public void attachActivity(Activity activity, Resources resources) {
        // Must be called before onCreate, because every lifecycle method gets the Activity through
        // this reference.
        activityRef = new WeakReference(activity);
    }

    public Activity getActivity() {
        return activityRef == null ? null : (Activity) activityRef.get();
    }

    @Override
    public void onUserLeaveHint() {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * RewardVideoAd.syncClosedState calls this with the inverse of its closed flag; before
     * onCreate builds the view the call has no effect.
     */
    public void setRewardViewActive(boolean active){
        if(rewardView != null){
            rewardView.setActive(active);
        }
    }

    public final RenderData getRenderBean() {
        // The sub ad's render data is attached only when the main data is non-null and the ad is
        // an HCAd with a sub ad; both are built against the same slot.
        RenderData renderBean = AdUtils.buildRenderBean(adInfo, adSlot);
        if (renderBean != null && adInfo instanceof HCAd && ((HCAd)adInfo).getSubAd() != null) {
            renderBean.subRenderData = AdUtils.buildRenderBean(((HCAd)adInfo).getSubAd(), adSlot);
        }
        return renderBean;
    }

    /**
     * onComponentClick passes the component's action id as componentId. The template is notified
     * only after the view has performed the action, and only when a template was set.
     */
    public final void performComponentAction(RewardContentView contentView, int componentId, View clickView) {
        contentView.performAction(componentId, clickView);
        if (noahTemplate != null) {
            noahTemplate.notifyClick();
        }
    }
}
