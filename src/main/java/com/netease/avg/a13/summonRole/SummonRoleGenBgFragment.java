/*
 * Hosts the Flutter page that generates a role background and bridges its calls to native screens.
 * Calls from the page pop it, return the user's coin balance, open a full-screen viewer for one
 * picture, open recharge, open the preview page with an operation id, or warn about missing coins
 * with a dialog. Its quit call posts FinishRoleCreateEvent, which this page and every other
 * subscribed page of the flow, such as the creation guide, answer by popping. Going the other way,
 * EventBus events and the back key are forwarded to Flutter as pressBack, fetchGenRes and
 * userInfoChanged. Each of these is sent only once the method channel exists.
 */
package com.netease.avg.a13.summonRole;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.common.dialog.CommonDialog;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutteBigViewBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCoinLessBean;
import com.netease.avg.a13.event.FinishRoleCreateEvent;
import com.netease.avg.a13.event.FlutterFetchUserInfoEvent;
import com.netease.avg.a13.event.SendGenBgStatusEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SummonRoleGenBgFragment extends AvgFlutterFragment {
    /**
     * Defaults to empty, so initParams skips parsing when no JSON was given; only the String
     * constructor sets it.
     */
    private String mParam = "";
    private CommonDialog mNoMoneyDialog;

    public SummonRoleGenBgFragment() {
    }

    public SummonRoleGenBgFragment(Map<String, Object> someObject, int from, int page) {
    }

    public SummonRoleGenBgFragment(Map<String, Object> someObject, GameCreateReqBean createParam) {
    }

    public SummonRoleGenBgFragment(String param) {
        mParam = param;
    }

    @Override
    public void initParams() {
        mPageUrl = "/ai-role/genBg";
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // An object such as {"k":"v"} becomes a map from k to v; invalid JSON makes Gson throw
            // JsonSyntaxException here.
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    /**
     * The quit call below posts this same event, so this page pops itself too. Each subscriber
     * calls popTopFragment with its own activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoleCreateEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("ai_role_genBg.back")) {
            String data = (String) call.arguments();
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("ai_role_genBg.getUserCoin")) {
            String data = (String) call.arguments();
            // Both a login token and a cached user bean are needed; otherwise the reply is an
            // error with code "no_user". Each path answers result once and returns true.
            if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                stateBean.setCode(200000);
                stateBean.setMessage("Ok");
                flutterCallbackBean.setState(stateBean);
                HashMap coinMap = new HashMap<>();
                // A balance of 120, for example, goes to Flutter as the string "120" under "coin".
                // It travels inside the Gson JSON of a callback whose state holds code 200000 and
                // message "Ok".
                coinMap.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
                flutterCallbackBean.setData(coinMap);
                result.success(new Gson().toJson(flutterCallbackBean));
            } else {
                result.error("no_user", "User is not logged in or not loaded", null);
            }
            return true;
        } else if (call.method.equals("ai_role_genBg.viewPic")) {
            String data = (String) call.arguments();
            // The argument is JSON with one picture URL; the viewer gets a one-item list and opens
            // at index 0.
            FlutteBigViewBean flutteBigViewBean = new Gson().fromJson(data, FlutteBigViewBean.class);
            List<BigCardBean> bigCardBeanList = new ArrayList<>();
            BigCardBean bigCardBean = new BigCardBean();
            bigCardBean.setCardUrl(flutteBigViewBean.getUrl());
            bigCardBeanList.add(bigCardBean);
            A13FragmentManager.getInstance().openBiPicActivityNew(getActivity(), mHeaderLayout, bigCardBeanList, 0);
            return true;
        } else if (call.method.equals("ai_role_genBg.tapCoin")) {
            String data = (String) call.arguments();
            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
            return true;
        } else if (call.method.equals("ai_role_genBg.tapNext")) {
            // As with the guide page's action call, the argument is an operation id string, here
            // handed to the preview page, which is started with startShareActivity.
            String operateId = (String) call.arguments();
            BaseFragment summonRoleGenBgPreViewFragment = new SummonRoleGenBgPreViewFragment(operateId);
            summonRoleGenBgPreViewFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), summonRoleGenBgPreViewFragment);
            return true;
        } else if (call.method.equals("ai_role_genBg.lessCoin")) {
            String data = (String) call.arguments();
            // With a diff of 30, the dialog text shows 30. OK opens recharge with the cached coin
            // balance and 30, or with 1 in place of the balance when no user bean is cached.
            // Cancel does nothing here. Each call replaces the stored dialog.
            final FlutterCoinLessBean lessCoin = new Gson().fromJson(data, FlutterCoinLessBean.class);
            int diffCoin = lessCoin.getDiff();
            mNoMoneyDialog = new CommonDialog(getActivity(), "还需要【" + diffCoin + "】次元币，要先充值哦~", new CommonDialog.Listener() {
                @Override
                public void ok() {
                    if (AppConfig.sUserBean != null) {
                        A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                                new RechargeFragment(AppConfig.sUserBean.getCoin(), lessCoin.getDiff()));
                    } else {
                        A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                                new RechargeFragment(1, lessCoin.getDiff()));
                    }
                }

                @Override
                public void cancel() {
                }
            });
            mNoMoneyDialog.show();
            return true;
        } else if (call.method.equals("ai_role_genBg.quit")) {
            String data = (String) call.arguments();
            // Posting the event instead of popping directly lets every subscribed page of the
            // creation flow close, this one included.
            EventBus.getDefault().post(new FinishRoleCreateEvent());
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Forwards the back key to Flutter when a channel exists and always returns false, whether or
     * not the call was sent.
     */
    public boolean doBack() {
        return pressBack();
    }

    private boolean pressBack(){
        if(mMethodChannel != null){
            mMethodChannel.invokeMethod("ai_role_genBg.pressBack",null);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGenBgStatusEvent event) {
        if (event != null) {
            // The payload is built by string concatenation; when event.isLoading is true it is the
            // JSON text {"isLoading":true}.
            String status = "{\"isLoading\":" + event.isLoading +"}";
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("ai_role_genBg.fetchGenRes",status);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlutterFetchUserInfoEvent event) {
        // Any non-null event only tells Flutter that user info changed, with no arguments; nothing
        // is sent while the channel is not yet set.
        if (event != null) {
            userInfoChange();
        }
    }

    private void userInfoChange(){
        if(mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_genBg.userInfoChanged",null);
        }
    }

}
