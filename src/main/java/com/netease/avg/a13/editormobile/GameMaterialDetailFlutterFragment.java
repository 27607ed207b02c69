/*
 * Hosts a Flutter page that shows one game material and handles its download, title, like and
 * purchase requests on the native side. The constructor stores the material data, and initParams
 * copies it into channel parameters before the page opens. A purchase arriving over the method
 * channel runs a pre-check request, then an order-creation request, then repeated order-status
 * polls spaced 500 ms apart. When a poll reports success, the fragment refreshes the cached user
 * info, posts events and shows a result dialog. The success event is also handled by this
 * fragment's own subscriber, which pushes the bought material id back to Flutter.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.FlutterBuyMaterialBean;
import com.netease.avg.a13.bean.MaterialPayResponBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.PayMaterialReqBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialDataBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialDownloadBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialPayBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialTitleBean;
import com.netease.avg.a13.event.BuyGameMeterialSuccessEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.avatarmall.MaterialPayResultlDialog;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.event.GameEditorCollectEvent;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GameMaterialDetailFlutterFragment extends AvgFlutterFragment {

    /**
     * Counts status polls for the current order; payMaterial resets it to 0 before the first poll,
     * and checkOrderStatus stops polling once it reaches 20.
     */
    public int checkNum = 0;
    /**
     * Material the page describes, set only by the constructor; may be null, in which case
     * initParams sends only the page path.
     */
    public FlutterMaterialDataBean mMaterialData;
    /**
     * Holds the most recent retry task so a pending-status response can schedule the next poll
     * through mHandler.
     */
    private Runnable mCheckRunnable;

    public GameMaterialDetailFlutterFragment(FlutterMaterialDataBean materialDataBean) {
        this.mMaterialData = materialDataBean;
    }

    /**
     * Each call first replaces mCheckRunnable with a task that repeats this same call, then raises
     * checkNum and sends one status request. After payMaterial resets the count, calls 1 to 19
     * each send a request and call 20 gives up with a failure toast, so at most 19 polls run.
     */
    private void checkOrderStatus(final String mOrderId, final FlutterMaterialPayBean payBean) {
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId, payBean);
            }
        };
        // The limit is checked after the increment, so the 20th call returns before any request is
        // sent.
        int maxCheckNum = 20;
        checkNum++;
        if (checkNum >= maxCheckNum) {
            dismissLoadingDialog();
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/pay/order/" + mOrderId + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
            }

            @Override
            public void onResponse(OrderStatusBean response) {
                if (response != null && response.getData() != null) {
                    // Status 1 is the only value handled as a completed purchase; 0 and 2 schedule
                    // another poll, and any other value ends with a failure toast.
                    if (response.getData().getStatus() == 1) {
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                        // The user-info reload is pushed to the UI thread, and it is skipped if
                        // the fragment is no longer attached to an activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadUserInfo();
                                }
                            });

                        }
                        // Any subscriber to this event, including onEventMainThread below, reacts
                        // to the purchased material id.
                        EventBus.getDefault().post(new BuyGameMeterialSuccessEvent(payBean.getMaterialId()));
                        showBuyResult(true);
                    } else if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                        // Retrying needs both the handler and the stored task; if either is
                        // missing, polling ends here with a failure toast instead of stopping
                        // silently.
                        if (mHandler != null && mCheckRunnable != null) {
                            mHandler.postDelayed(mCheckRunnable, 500);
                        } else {
                            dismissLoadingDialog();
                            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
                        }
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
                    }
                } else {
                    dismissLoadingDialog();
                    // Without data the loading dialog still closes, but a message is shown only
                    // when the response carries a state.
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * First step of a purchase: shows the loading dialog and sends the same single-item order body
     * that payMaterial builds. Only a response with code 200000 and non-null data moves on to
     * payMaterial, and every other outcome closes the dialog.
     */
    private void checkpayMaterial(FlutterMaterialPayBean payBean) {
        showLoadingDialog("购买中...");
        PayMaterialReqBean payMaterialReqBean = new PayMaterialReqBean();
        payMaterialReqBean.setCurGameId(payBean.getGameId());
        payMaterialReqBean.setOrderType(0);
        PayMaterialReqBean.Goods goods = new PayMaterialReqBean.Goods();
        goods.setId(payBean.getMaterialId());
        goods.setCount(1);
        goods.setPayMaterialType(payBean.getPayMaterialType());
        List<PayMaterialReqBean.Goods> goodsList = new ArrayList<>();
        goodsList.add(goods);
        payMaterialReqBean.setGoodsList(goodsList);
        String json = new Gson().toJson(payMaterialReqBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/material/order/pre-check", json, new ResultCallback<MaterialPayResponBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(MaterialPayResponBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000 && response.getData() != null) {
                    payMaterial(payBean);
                } else {
                    dismissLoadingDialog();
                    // A null response or null state makes the message lookup throw, and the empty
                    // catch lets that case end with just the dialog closed.
                    try {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Fetches the current user and replaces the AppConfig user bean on success; failures are
     * ignored, so the cached coin balance stays as it was.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(UserInfoBean response) {
                if (response != null && response.getData() != null) {
                    // The purchase handler and the recharge branch in payMaterial read the coin
                    // count from this cached bean.
                    AppConfig.setUserBean(response.getData());
                }
            }
        });
    }

    /**
     * Second step: creates the order with the same request body as the pre-check. Code 200000
     * starts status polling with the returned order id, code 523004 opens the recharge screen, and
     * anything else closes the dialog with the server message when one exists.
     */
    private void payMaterial(FlutterMaterialPayBean payBean) {
        showLoadingDialog("购买中...");
        PayMaterialReqBean payMaterialReqBean = new PayMaterialReqBean();
        payMaterialReqBean.setCurGameId(payBean.getGameId());
        payMaterialReqBean.setOrderType(0);
        PayMaterialReqBean.Goods goods = new PayMaterialReqBean.Goods();
        goods.setId(payBean.getMaterialId());
        goods.setCount(1);
        goods.setPayMaterialType(payBean.getPayMaterialType());
        List<PayMaterialReqBean.Goods> goodsList = new ArrayList<>();
        goodsList.add(goods);
        payMaterialReqBean.setGoodsList(goodsList);
        String json = new Gson().toJson(payMaterialReqBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/material/order/create/coin", json, new ResultCallback<MaterialPayResponBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(MaterialPayResponBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000 && response.getData() != null) {
                    // Resetting the counter here gives each new order its own polling limit.
                    checkNum = 0;
                    checkOrderStatus(String.valueOf(response.getData().getPayOrderId()), payBean);
                } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    dismissLoadingDialog();
                    // With no cached user the recharge fragment is given 0 coins; otherwise it
                    // gets the cached balance.
                    if (AppConfig.sUserBean == null){
                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                    } else {
                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                    }
                } else {
                    dismissLoadingDialog();
                    try {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Posts the dialog through mHandler because status callbacks may not run on the UI thread;
     * nothing is shown when mHandler is null.
     */
    private void showBuyResult(final boolean success) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    new MaterialPayResultlDialog(getActivity(), success).show();

                }
            });
        }
    }

    /**
     * Sets the Flutter page path and fills the channel parameters from mMaterialData, adding the
     * optional keys only when their source values are present.
     */
    @Override
    public void initParams() {
        mPageUrl = "/game/material/detail";
        if (mMaterialData != null) {
            mChannelParam.put("id", mMaterialData.getId());
            mChannelParam.put("type", mMaterialData.getType());
            mChannelParam.put("priceCoin", mMaterialData.getPriceCoin());
            // effectsId and catalogId are sent only for a positive effects id.
            if (mMaterialData.getEffectsId() > 0) {
                mChannelParam.put("effectsId", mMaterialData.getEffectsId());
                mChannelParam.put("catalogId", mMaterialData.getCatalogId());
            }
            // The boxed doll model id is sent as a plain int, and only when it is not null.
            if (mMaterialData.getDollModelId() != null) {
                mChannelParam.put("dollModelId", mMaterialData.getDollModelId().intValue());
            }
            if (mMaterialData.getOtherParam() != null) {
                mChannelParam.put("gameId", mMaterialData.getOtherParam().getGameId());
                mChannelParam.put("categoryName", mMaterialData.getOtherParam().getCategoryName());
                mChannelParam.put("categroyId", mMaterialData.getOtherParam().getCategroyId());
                // When other parameters exist, their catalogId overwrites any catalogId put by the
                // effects branch above.
                mChannelParam.put("catalogId", mMaterialData.getOtherParam().getCatalogId());
            }
        }
    }

    /**
     * Handles the four detail-page methods and returns true for each; every other method goes to
     * the superclass. Arguments are JSON strings parsed with Gson, and the result object is never
     * answered for the handled methods.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {

        if (call.method.equals("game_material_detail.download")) {
            //下载
            String json = (String) call.arguments();
            final FlutterMaterialDownloadBean urlBane = new Gson().fromJson(json, FlutterMaterialDownloadBean.class);

            // Hands the parsed URL to the album-saving helper together with the current activity.
            CommonUtil.saveToAlbum(getActivity(), urlBane.getUrl(), true);
            return true;
        } else if (call.method.equals("game_material_detail.title")) {
            //标题
            String json = (String) call.arguments();
            final FlutterMaterialTitleBean urlBane = new Gson().fromJson(json, FlutterMaterialTitleBean.class);

            // The title change goes through mHandler so the view is updated by posted code;
            // without a handler it is dropped.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTitle.setText(urlBane.getTitle());
                    }
                });
            }
            return true;
        } else if (call.method.equals("game_material_detail.material.like")) {
            //点赞
            String json = (String) call.arguments();
            // The raw JSON is forwarded unparsed inside the collect event.
            EventBus.getDefault().post(new GameEditorCollectEvent(json));
            return true;
        } else if (call.method.equals("game_material_detail.pay")) {
            //购买
            String json = (String) call.arguments();
            final FlutterMaterialPayBean payBean = new Gson().fromJson(json, FlutterMaterialPayBean.class);
            // Only a known user whose cached coins are below the price is sent to recharge; if no
            // user is cached, the purchase goes ahead to the pre-check and the server decides.
            if (AppConfig.sUserBean != null && payBean.getPriceCoin() > AppConfig.sUserBean.getCoin()){
                RechargeFragment rechargeFragment = new RechargeFragment();
                rechargeFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startRechargeActivity(getActivity(), rechargeFragment);
            } else {
                checkpayMaterial(payBean);
            }
            return true;
        }
        // Unhandled methods keep the base fragment's behaviour and return value.
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty; the listener is created and registered but reacts to no frame
        // events.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Loads the user info once when the view is ready, so the purchase handler has a current
        // coin balance to compare against.
        loadUserInfo();
    }

    /**
     * Tells the Flutter page which material was bought, as JSON wrapping the id; the call is
     * skipped when no method channel exists.
     */
    public void updateBuy(int materialId) {

        FlutterBuyMaterialBean buyMaterialBean = new FlutterBuyMaterialBean(materialId);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("avg.GameMaterialDetail.updateBuy", new Gson().toJson(buyMaterialBean));
        }
    }

    @Override
    public String setClassName() {
        return "http://api.example/app_about";
    }

    /**
     * Runs on the main thread because it can lead to a method-channel call, and it ignores a null
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyGameMeterialSuccessEvent buyGameMeterialSuccessEvent) {
        if (buyGameMeterialSuccessEvent == null) {
            return;
        }
        updateBuy(buyGameMeterialSuccessEvent.getMaterialId());
    }

}
