/*
 * Hosts the Flutter page at route /ai-role/gen and connects its ai_role_gen. channel calls to
 * native navigation, recharge and the big-picture viewer. A JSON string from the constructor
 * becomes channel parameters in initParams. onInterceptMethodCall answers the names it knows and
 * passes the rest to the superclass. EventBus events are relayed back to the page over
 * mMethodChannel: user-info fetches, generation status from SendGenStatusEvent, and back presses
 * through doBack. A FinishRoleCreateEvent, which the quit call posts, pops the top fragment.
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
import com.netease.avg.a13.event.SendGenStatusEvent;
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

public class SummonRoleGenFragment extends AvgFlutterFragment {

    /**
     * JSON object text of string values. Empty means no channel parameters are set.
     */
    private String mParam = "";

    private CommonDialog mNoMoneyDialog;

    public SummonRoleGenFragment() {
    }

    public SummonRoleGenFragment(String param) {
        this.mParam = param;
    }

    // The arguments are ignored; the page starts without channel parameters.
    public SummonRoleGenFragment(Map<String, Object> map, int i1, int i2) {
    }

    /**
     * Like the map/int constructor, this leaves mParam empty.
     */
    public SummonRoleGenFragment(Map<String, Object> map, GameCreateReqBean bean) {
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        mPageUrl = "/ai-role/gen";

        if (!TextUtils.isEmpty(mParam)) {
            // The TypeToken keeps Map<String, String> at run time for Gson. For example,
            // {"roleId":"3"} yields one entry.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Every branch below returns true once handled. Names not listed reach the superclass.
        if (call.method.equals("ai_role_gen.back")) {
            String param = (String) call.arguments();
            A13FragmentManager.getInstance()
                    .popTopFragment(getActivity());
            return true;
        }
        if (call.method.equals("ai_role_gen.getUserCoin")) {
            String param = (String) call.arguments();
            // Without a login and a loaded user bean the call is answered with an error.
            if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                // Success envelope of code 200000 and Ok, with the coin as a string under key
                // coin. An absent login or user bean gets the error reply below instead.
                stateBean.setCode(200000);
                stateBean.setMessage("Ok");
                callbackBean.setState(stateBean);
                Map<String, String> map = new HashMap<>();
                map.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
                callbackBean.setData(map);
                String resultStr = new Gson().toJson(callbackBean);
                result.success(resultStr);
            } else {
                result.error("no_user", "User is not logged in or not loaded", null);
            }
            return true;
        }
        // Wraps the single URL from the argument in a one-item list and opens the big-picture
        // viewer at index 0, passing mHeaderLayout as the view argument.
        if (call.method.equals("ai_role_gen.viewPic")) {
            String param = (String) call.arguments();
            FlutteBigViewBean bean = new Gson().fromJson(param,
                    FlutteBigViewBean.class);
            List<BigCardBean> list = new ArrayList<>();
            BigCardBean bigCardBean = new BigCardBean();
            bigCardBean.setCardUrl(bean.getUrl());
            list.add(bigCardBean);
            A13FragmentManager.getInstance()
                    .openBiPicActivityNew(getActivity(), mHeaderLayout, list,
                            0);
            return true;
        }
        if (call.method.equals("ai_role_gen.tapNext")) {
            String param = (String) call.arguments();
            // Unlike the other navigation here, the preview opens through startShareActivity. It
            // gets the raw JSON argument and this page's mPageParamBean.
            BaseFragment fragment = new SummonRoleGenPreViewFragment(param);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance()
                    .startShareActivity(getContext(), fragment);
            return true;
        }
        if (call.method.equals("ai_role_gen.tapCoin")) {
            String param = (String) call.arguments();
            // Passes only 0. lessCoin passes the current coin and the shortfall instead.
            A13FragmentManager.getInstance()
                    .startRechargeActivity(getContext(), new RechargeFragment(0));
            return true;
        }
        if (call.method.equals("ai_role_gen.lessCoin")) {
            String param = (String) call.arguments();
            FlutterCoinLessBean lessCoin = new Gson().fromJson(param,
                    FlutterCoinLessBean.class);
            // diff is the shortfall shown in the dialog. A diff of 15 appears as 【15】.
            int diff = lessCoin.getDiff();
            mNoMoneyDialog = new CommonDialog(getActivity(), "还需要【" + diff + "】次元币，要" +
                    "先充值哦~", new CommonDialog.Listener() {
                @Override
                public void ok() {

                    // The user bean is checked when OK is pressed. If it is null, 0 stands for the
                    // current coin and diff is still passed.
                    if (AppConfig.sUserBean != null) {
                        A13FragmentManager.getInstance()
                                .startRechargeActivity(getContext(),
                                        new RechargeFragment(AppConfig.sUserBean.getCoin(),
                                                lessCoin.getDiff()));
                    } else {
                        A13FragmentManager.getInstance()
                                .startRechargeActivity(getContext(),
                                        new RechargeFragment(0, lessCoin.getDiff()));
                    }
                }

                @Override
                public void cancel() {

                }
            });
            mNoMoneyDialog.show();
            return true;
        }
        if (call.method.equals("ai_role_gen.quit")) {
            String param = (String) call.arguments();
            // Posts rather than pops, so every FinishRoleCreateEvent subscriber, this fragment
            // included, handles the close.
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
        // The listener has empty callbacks and is registered for the first rendered frame.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        // Sets a dark status bar of #1C1D20. Setting SYSTEM_UI_FLAG_VISIBLE clears every system UI
        // flag, so a light-status-bar flag set earlier is dropped while this page shows.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlutterFetchUserInfoEvent event) {
        if (event != null) {
            userInfoChange();
        }
    }

    private void userInfoChange() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_gen.userInfoChanged", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoleCreateEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance()
                    .popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGenStatusEvent event) {
        if (event != null) {
            // JSON text built by hand. A true loading flag gives {"isLoading":true}, sent as the
            // argument of fetchGenRes.
            String mapStr = "{\"isLoading\":" + event.isLoading + "}";
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("ai_role_gen.fetchGenRes", mapStr);
            }
        }
    }

    /**
     * Delegates to pressBack, which returns false whether or not the channel exists.
     */
    public boolean doBack() {
        return pressBack();
    }

    private boolean pressBack() {
        // Only notifies the page of the back press. Any navigation is left to the page, for
        // example through its back call.
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_gen.pressBack", null);
        }
        return false;
    }

}
