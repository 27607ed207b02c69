/*
 * Hosts the Flutter material shop page and answers its channel calls natively. Tap calls open a
 * doll web page, a native detail page, the order list or customer service, or pop the page. Audio
 * calls go out as `GameMeterialPlayAudioEvent` and return to this fragment's own subscriber, which
 * drives `A13AudioPlayManager`. When `ViewHandler` gets message 0 or 5 it calls `changeAudioImg`,
 * which tells Flutter the track stopped. A purchase runs from a coin check to a pre-check, then
 * order creation, then status polling. On success the user info is refreshed and
 * `BuyGameMeterialSuccessEvent` is posted, and its subscriber pushes `updateBuy` to Flutter.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.FlutterBuyMaterialBean;
import com.netease.avg.a13.bean.FlutterPlayMusicBean;
import com.netease.avg.a13.bean.MaterialPayResponBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.PayMaterialReqBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialAudioBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialDataBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialPayBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialShopBean;
import com.netease.avg.a13.event.BuyGameMeterialSuccessEvent;
import com.netease.avg.a13.event.GameEditorUpdateFullScaleEvent;
import com.netease.avg.a13.event.GameMeterialPlayAudioEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.avatarmall.MaterialPayResultlDialog;
import com.netease.avg.a13.fragment.usercenter.CustomerServiceFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.event.GameEditorCollectEvent;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Instances can come from the no-arg constructor or the one taking `FlutterMaterialShopBean`, and
 * only the second gives `initParams` anything to send.
 */
public class GameMaterialShopFlutterFragment extends AvgFlutterFragment {

    private static final String TAG = "GameMaterialShopFlutterFragment";

    /**
     * Id of the track now playing, or -1 when none. The stop event carries id 0, and
     * `changeAudioImg` acts only on ids above 0, so 0 and -1 both count as nothing playing.
     */
    private int mPlayId = -1;

    /**
     * Created in `onViewCreated` and passed to `A13AudioPlayManager.getInstance`, so it is null
     * before the view exists.
     */
    private ViewHandler mViewHandler;
    /**
     * Set only by the one-arg constructor. When it is null, Flutter gets no shop channel params
     * and `onDestroyView` posts no full-scale event.
     */
    public FlutterMaterialShopBean mGameShopParams;
    /**
     * Poll counter for `checkOrderStatus`. `payMaterial` resets it to 0 before the first poll.
     */
    public int checkNum = 0;
    /**
     * Rebuilt on every `checkOrderStatus` call, so the delayed repost always repeats the latest id
     * and bean.
     */
    private Runnable mCheckRunnable;

    public GameMaterialShopFlutterFragment() {
    }

    /**
     * Runs from `ViewHandler` on messages 0 or 5. It pauses the shared player, tells Flutter to
     * stop the item's playing state and clears `mPlayId`, so a second call does nothing. Any
     * exception is caught and dropped.
     */
    public void changeAudioImg() {
        try {
            if (mPlayId > 0) {
                if (mViewHandler != null) {
                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                }
                stopPlayMusic(mPlayId);
                mPlayId = -1;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initParams() {
        // `mPageUrl` picks the Flutter route. The four `mChannelParam` entries are copied from the
        // shop bean so Flutter can scope the listing.
        mPageUrl = "/game/editor/shop";
        if (mGameShopParams != null) {
            mChannelParam.put("gameId", mGameShopParams.getGameId());
            mChannelParam.put("categoryName", mGameShopParams.getCategoryName());
            mChannelParam.put("categoryId", mGameShopParams.getCategroyId());
            mChannelParam.put("catalogId", mGameShopParams.getCatalogId());
        }
    }

    @Override
    public void onDestroyView() {
        if (mGameShopParams != null) {
            // Posted only when this page was opened with shop params.
            EventBus.getDefault().post(new GameEditorUpdateFullScaleEvent());
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameMeterialPlayAudioEvent event) {
        // Play starts the URL and records the id. Stop pauses and resets the id to -1, so a later
        // handler message finds nothing to stop.
        if (event != null) {
            if (event.play) {
                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), event.audioUrl);
                mPlayId = event.id;
            } else {
                A13AudioPlayManager.getInstance(mViewHandler).pause();
                mPlayId = -1;
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Each known method name is handled here and returns true. Any other name falls through to
        // the base class.
        final String methodName = methodCall.method;
        if (methodName.equals("game_editor_shop.tapItem")) {
            Object params = methodCall.arguments();
            // Arguments must arrive as a JSON string. Anything else fails this cast.
            String paramStr = (String) params;
            FlutterMaterialDataBean hotTopicBean = new Gson().fromJson(paramStr, FlutterMaterialDataBean.class);
            // A material with a doll model id opens a web page keyed by that id, with the game id
            // appended only when it is above 0. Any other material, including a null parse result,
            // opens the native detail fragment.
            if (hotTopicBean != null && hotTopicBean.getDollModelId() != null) {
                String url = "http://app.example/m/avg-maker/paperDoll/" + hotTopicBean.getDollModelId() + "?a13htb=1";
                if (mGameShopParams != null && mGameShopParams.getGameId() > 0) {
                    url = url + "&&gameId=" + mGameShopParams.getGameId();
                }
                CommonUtil.openUrl(getActivity(), url, 0, mPageParamBean);
            } else {
                GameMaterialDetailFlutterFragment materialFragment = new GameMaterialDetailFlutterFragment(hotTopicBean);
                materialFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), materialFragment);
            }
            return true;
        } else if (methodName.equals("game_editor_shop.tapOrder")) {
            MaterialOrderListFlutterFragment fragment = new MaterialOrderListFlutterFragment();
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        } else if (methodName.equals("game_editor_shop.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodName.equals("game_editor_shop.tapKefu")) {
            // A non-negative `getOpenQiYu` value needs login first: 0 opens QiYu and a positive
            // value opens a web page. A negative value skips login and opens
            // `CustomerServiceFragment`.
            if (AppTokenUtil.getOpenQiYu() >= 0) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (AppTokenUtil.getOpenQiYu() == 0) {
                            CommonUtil.openQiYu(getActivity(), 0);
                        } else {
                            CommonUtil.openUrl(getActivity(), "/cp/20210701", 0, mPageParamBean);
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    // The runnable is handed to `loginIn`, so the chosen service page opens after
                    // login instead of right away.
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
            } else {
                CustomerServiceFragment customerServiceFragment = new CustomerServiceFragment();
                A13FragmentManager.getInstance().startActivity(getContext(), customerServiceFragment.setFromPageParamInfo(mPageParamBean));
            }
            return true;
        } else if (methodName.equals("game_editor_shop.playMusic")) {
            Object params = methodCall.arguments();
            String paramStr = (String) params;
            FlutterMaterialAudioBean bean = new Gson().fromJson(paramStr, FlutterMaterialAudioBean.class);
            // Playback is not started here. The event reaches `onEventMainThread`, which plays on
            // the main thread and records the id.
            EventBus.getDefault().post(new GameMeterialPlayAudioEvent(true, bean.getUrl(), bean.getId()));
            return true;
        } else if (methodName.equals("game_editor_shop.stopPlayMusic")) {
            // Id 0 and an empty URL are enough, because the stop branch reads neither.
            EventBus.getDefault().post(new GameMeterialPlayAudioEvent(false, "", 0));
            return true;
        } else if (methodName.equals("game_editor_shop.material.like")) {
            Object params = methodCall.arguments();
            String paramStr = (String) params;
            // The raw JSON string passes through untouched. The `GameEditorCollectEvent`
            // subscriber at the bottom sends it back to Flutter as `setLike`.
            EventBus.getDefault().post(new GameEditorCollectEvent(paramStr));
            return true;
        } else if (methodName.equals("game_material_shop.pay")) {
            Object params = methodCall.arguments();
            String paramStr = (String) params;
            FlutterMaterialPayBean bean = new Gson().fromJson(paramStr, FlutterMaterialPayBean.class);
            // The comparison uses the cached user bean. For example, price 30 with 20 coins opens
            // recharge. If no user bean is cached, the purchase goes straight to the server
            // pre-check.
            if (AppConfig.sUserBean != null && bean.getPriceCoin() > AppConfig.sUserBean.getCoin()) {
                RechargeFragment fragment = new RechargeFragment();
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startRechargeActivity(getActivity(), fragment);
            } else {
                checkpayMaterial(bean);
            }
            return true;
        }
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The native header is hidden on this page.
        mHeaderLayout.setVisibility(View.GONE);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        mViewHandler = new ViewHandler(GameMaterialShopFlutterFragment.this);
        // Logs a page-click entry built from `mPageParamBean`, which `setPageParamInfo` fills.
        showShopPage();
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("官方素材页");
        // Used by analytics in `showShopPage`. It is separate from the Flutter route in
        // `initParams`.
        mPageParamBean.setPageUrl("/material/shop");
        mPageParamBean.setPageDetailType("material_shop");
        mPageParamBean.setPageType("mall");
    }

    public void showShopPage() {
        A13LogManager.getInstance().logPageClick(0, mPageParamBean.getPageUrl(),
                mPageParamBean.getPageUrl(), mPageParamBean.getPageDetailType(),
                mPageParamBean.getPageDetailType(), mPageParamBean.getPageType(), mPageParamBean.getPageType(),
                "", "", 0);
    }

    /**
     * Holds the fragment through a `WeakReference` so that queued player messages do not keep a
     * destroyed fragment in memory.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<GameMaterialShopFlutterFragment> mActivity;

        public ViewHandler(GameMaterialShopFlutterFragment fragment) {
            mActivity = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // Only message codes 0 and 5 reach `changeAudioImg`. Codes 1 to 4 and every other code
            // are ignored.
            switch (msg.what) {
                default:
                case 1:
                case 2:
                case 3:
                case 4:
                    break;
                case 0:
                case 5:
                    // `get()` can return null once the fragment is collected, so it is checked
                    // before use.
                    if (mActivity != null && mActivity.get() != null) {
                        mActivity.get().changeAudioImg();
                    }
                    break;
            }
        }
    }

    /**
     * Refreshes `AppConfig`'s user bean after a purchase, so the coin check in
     * `onInterceptMethodCall` sees the new balance. Failures and empty data leave the old bean in
     * place.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onResponse(UserInfoBean response) {
                if (response == null) {
                    return;
                }
                if (response.getData() != null) {
                    AppConfig.setUserBean(response.getData());
                }
            }
        });
    }

    /**
     * First of the three purchase steps. The body holds one goods entry with count 1 and order
     * type 0. Only state code 200000 with non-null data moves on to `payMaterial`, which leaves
     * the loading dialog up.
     */
    private void checkpayMaterial(FlutterMaterialPayBean bean) {
        showLoadingDialog("购买中...");
        PayMaterialReqBean mPayMaterialReqBean = new PayMaterialReqBean();
        mPayMaterialReqBean.setCurGameId(bean.getGameId());
        mPayMaterialReqBean.setOrderType(0);
        PayMaterialReqBean.Goods mGoods = new PayMaterialReqBean.Goods();
        mGoods.setId(bean.getMaterialId());
        mGoods.setCount(1);
        mGoods.setPayMaterialType(bean.getPayMaterialType());
        List<PayMaterialReqBean.Goods> glist = new ArrayList<>();
        glist.add(mGoods);
        mPayMaterialReqBean.setGoodsList(glist);
        String reqJson = new Gson().toJson(mPayMaterialReqBean);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-portal-api/material/order/pre-check", reqJson,
                new ResultCallback<MaterialPayResponBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(MaterialPayResponBean response) {
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == 200000 && response.getData() != null) {
                            payMaterial(bean);
                        } else {
                            dismissLoadingDialog();
                            // A null response or state throws inside the toast call. The catch
                            // absorbs that, so the dialog is already dismissed and no message
                            // shows.
                            try {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            } catch (Exception ee) {
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request body as the pre-check to the order-creation endpoint.
     */
    private void payMaterial(FlutterMaterialPayBean bean) {
        showLoadingDialog("购买中...");
        PayMaterialReqBean mPayMaterialReqBean = new PayMaterialReqBean();
        mPayMaterialReqBean.setCurGameId(bean.getGameId());
        mPayMaterialReqBean.setOrderType(0);
        PayMaterialReqBean.Goods mGoods = new PayMaterialReqBean.Goods();
        mGoods.setId(bean.getMaterialId());
        mGoods.setCount(1);
        mGoods.setPayMaterialType(bean.getPayMaterialType());
        List<PayMaterialReqBean.Goods> glist = new ArrayList<>();
        glist.add(mGoods);
        mPayMaterialReqBean.setGoodsList(glist);
        String reqJson = new Gson().toJson(mPayMaterialReqBean);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-portal-api/material/order/create/coin", reqJson,
                new ResultCallback<MaterialPayResponBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(MaterialPayResponBean response) {
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == 200000 && response.getData() != null) {
                            // The counter must be 0 before polling, or an earlier purchase's count
                            // would shorten this one.
                            checkNum = 0;
                            checkOrderStatus(response.getData().getPayOrderId() + "", bean);
                        } else if (response != null && response.getState() != null
                                && response.getState().getCode() == 523004) {
                            // 余额不足
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                            dismissLoadingDialog();
                            if (AppConfig.sUserBean == null) {
                                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                            } else {
                                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                            }
                        } else {
                            dismissLoadingDialog();
                            try {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            } catch (Exception ee) {
                            }
                        }
                    }
                });
    }

    // Polls the order status every 500 ms while it is pending, giving up after 20 attempts
    private void checkOrderStatus(String id, FlutterMaterialPayBean bean) {
        // The runnable calls back with the same order id and bean. `onResponse` posts it again
        // while the order is pending.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(id, bean);
            }
        };

        // Traced from `checkNum` = 0: calls 1 to 19 each send a request, and call 20 gives up
        // without one. At 500 ms between polls, that is about 9.5 s of waiting plus request time.
        checkNum++;
        if (checkNum >= 20) {
            dismissLoadingDialog();
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/pay/order/" + id + "/status",
                null,
                new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();
                        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(OrderStatusBean response) {
                        if (response != null && response.getData() != null) {
                            // Status 1 means paid, and 0 or 2 mean pending and trigger another
                            // poll. Any other status ends the purchase with the server message.
                            if (response.getData().getStatus() == 1) {
                                dismissLoadingDialog();
                                // The vote status change is posted on success, before the user
                                // refresh and the buy event.
                                EventBus.getDefault().post(new VoteStatusChangeEvent());
                                if (getActivity() != null) {
                                    // The user-info request is started from the UI thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadUserInfo();
                                        }
                                    });

                                }
                                // This fragment's own subscriber receives the event and calls
                                // `updateBuy`, so Flutter marks the material as bought.
                                EventBus.getDefault().post(new BuyGameMeterialSuccessEvent(bean.getMaterialId()));
                                showBuyResult(true);
                            } else if (response.getData().getStatus() == 0
                                    || response.getData().getStatus() == 2) {
                                // `mHandler` comes from the base class. The repost happens only
                                // when both it and the runnable exist.
                                if (mHandler != null && mCheckRunnable != null) {
                                    mHandler.postDelayed(mCheckRunnable, 500);
                                }
                            } else {
                                dismissLoadingDialog();
                                if (response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        } else {
                            dismissLoadingDialog();
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                    }
                });
    }

    /**
     * Shows the result dialog through `mHandler`, so it is built on that handler's thread. This
     * file calls it only with true.
     */
    private void showBuyResult(boolean success) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MaterialPayResultlDialog materialPayResultlDialog;
                    materialPayResultlDialog = new MaterialPayResultlDialog(getActivity(), success);
                    materialPayResultlDialog.show();
                }
            });
        }
    }

    /**
     * Sends Flutter the id whose play state should reset, as JSON.
     */
    public void stopPlayMusic(int id) {
        FlutterPlayMusicBean bean = new FlutterPlayMusicBean(id);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("game_editor_shop.setState.stopPlayMusic", new Gson().toJson(bean));
        }
    }

    /**
     * Tells Flutter which material id is now owned.
     */
    public void updateBuy(int materialId) {
        FlutterBuyMaterialBean bean = new FlutterBuyMaterialBean(materialId);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("avg.GameMaterialShop.updateBuy", new Gson().toJson(bean));
        }
    }

    public GameMaterialShopFlutterFragment(FlutterMaterialShopBean gameShopParams) {
        mGameShopParams = gameShopParams;
    }

    /**
     * Forwards each buy-success event it receives to Flutter via `updateBuy`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyGameMeterialSuccessEvent event) {
        if (event != null) {
            updateBuy(event.getMaterialId());
        }
    }

    /**
     * Sends back the same string that `material.like` posted, unparsed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameEditorCollectEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("game_editor_shop.material.setLike", event.param);
            }
        }
    }
}
