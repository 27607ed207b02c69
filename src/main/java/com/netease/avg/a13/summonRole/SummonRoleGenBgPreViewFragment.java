/*
 * Hosts the Flutter page at route /ai-role/genBg/preview and connects it to native screens,
 * recharge and the device album. A JSON string given to the constructor becomes the channel
 * parameters in initParams. Calls from the page reach onInterceptMethodCall. Each method name
 * starting with ai_role_genBg_preview. is handled there and answered true, and any other name goes
 * to the superclass. EventBus carries events the other way: user-info fetches and back requests
 * are passed to the page over mMethodChannel, and a FinishRoleCreateEvent, which the quit call
 * itself posts, pops the top fragment.
 */
package com.netease.avg.a13.summonRole;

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
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.common.dialog.CommonDialog;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCoinLessBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterDownLoadImgPathBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendGenStatusBean;
import com.netease.avg.a13.event.FinishRoleCreateEvent;
import com.netease.avg.a13.event.FlutterFetchUserInfoEvent;
import com.netease.avg.a13.event.RoleGenBgPreViewBackEvent;
import com.netease.avg.a13.event.SendGenBgStatusEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SummonRoleGenBgPreViewFragment extends AvgFlutterFragment {

    /**
     * JSON object text whose values are strings. Empty means initParams leaves mChannelParam
     * untouched.
     */
    private String mParam = "";

    /**
     * Kept in a field so the dialog outlives the call. Each lessCoin call replaces it with a new
     * dialog.
     */
    private CommonDialog mNoMoneyDialog;

    public SummonRoleGenBgPreViewFragment() {
    }

    /**
     * param must parse as a JSON object of string values, since initParams reads it as Map<String,
     * String>.
     */
    public SummonRoleGenBgPreViewFragment(String param) {
        this.mParam = param;
    }

    // The arguments are ignored; the page starts without channel parameters.
    public SummonRoleGenBgPreViewFragment(Map<String, Object> map, int i1, int i2) {
    }

    /**
     * Like the map/int constructor, this leaves mParam empty.
     */
    public SummonRoleGenBgPreViewFragment(Map<String, Object> map, GameCreateReqBean bean) {
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        mPageUrl = "/ai-role/genBg/preview";

        if (!TextUtils.isEmpty(mParam)) {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type at run
            // time for Gson. For example, {"id":"7"} yields one entry, id to "7".
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Returning true tells the caller the call was consumed. Unmatched names fall through to
        // super.onInterceptMethodCall at the end.
        if (call.method.equals("ai_role_genBg_preview.back")) {
            String param = (String) call.arguments();
            A13FragmentManager.getInstance()
                    .popTopFragment(getActivity());
            return true;
        }
        if (call.method.equals("ai_role_genBg_preview.getUserCoin")) {
            String param = (String) call.arguments();
            // Without a login and a loaded user bean the call is answered with an error.
            if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                // State code 200000 and message Ok form the success envelope. The coin goes into
                // the data map as a string, so a coin of 35 is sent as "35".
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
        // Builds the same success envelope as getUserCoin, with the user name under key name
        // instead of coin.
        if (call.method.equals("ai_role_genBg_preview.getUserName")) {
            if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                FlutterCallbackBean callbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                stateBean.setCode(200000);
                stateBean.setMessage("Ok");
                callbackBean.setState(stateBean);
                Map<String, String> map = new HashMap<>();
                map.put("name", String.valueOf(AppConfig.sUserBean.getUserName()));
                callbackBean.setData(map);
                String resultStr = new Gson().toJson(callbackBean);
                result.success(resultStr);
            }
            return true;
        }
        if (call.method.equals("ai_role_genBg_preview.download")) {
            String param = (String) call.arguments();
            // The argument is JSON text that Gson maps to a bean holding an image path. That path
            // is handed to CommonUtil.saveToAlbum.
            FlutterDownLoadImgPathBean bean = new Gson().fromJson(param,
                    FlutterDownLoadImgPathBean.class);
            CommonUtil.saveToAlbum(getActivity(), bean.getPath(), true);
            return true;
        }
        if (call.method.equals("ai_role_genBg_preview.tapNext")) {
            String param = (String) call.arguments();
            // The raw JSON argument goes unchanged to the next screen, which also gets this page's
            // mPageParamBean.
            BaseFragment fragment = new SummonRoleInfoFragment(param);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance()
                    .startActivity(getContext(), fragment);
            return true;
        }
        if (call.method.equals("ai_role_genBg_preview.tapCoin")) {
            String param = (String) call.arguments();
            // Opens recharge with only 0 as argument. lessCoin, by contrast, passes the current
            // coin and the shortfall.
            A13FragmentManager.getInstance()
                    .startRechargeActivity(getContext(), new RechargeFragment(0));
            return true;
        }
        if (call.method.equals("ai_role_genBg_preview.lessCoin")) {
            String param = (String) call.arguments();
            FlutterCoinLessBean lessCoin = new Gson().fromJson(param,
                    FlutterCoinLessBean.class);
            // diff is the shortfall shown in the dialog text. A diff of 20 appears there as 【20】.
            int diff = lessCoin.getDiff();
            mNoMoneyDialog = new CommonDialog(getActivity(), "还需要【" + diff + "】次元币，要" +
                    "先充值哦~", new CommonDialog.Listener() {
                @Override
                public void ok() {

                    // The user bean is read when OK is pressed, not when the dialog is built. If
                    // it is null by then, 0 is passed as the current coin together with the same
                    // diff.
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
        if (call.method.equals("ai_role_genBg_preview.quit")) {
            String param = (String) call.arguments();
            // Posting an event instead of popping directly lets every FinishRoleCreateEvent
            // subscriber react, this fragment included through its handler below.
            EventBus.getDefault().post(new FinishRoleCreateEvent());
            return true;
        }
        if (call.method.equals("ai_role_genBg_preview.genStatus")) {
            String param = (String) call.arguments();
            FlutterSendGenStatusBean bean = new Gson().fromJson(param,
                    FlutterSendGenStatusBean.class);
            // Passes the page's loading flag on to SendGenBgStatusEvent subscribers. This class
            // does not subscribe to that event itself.
            EventBus.getDefault().post(new SendGenBgStatusEvent(bean.getIsLoading()));
            return true;
        }
        if (call.method.equals("ai_role_genBg_preview.goGenBg")) {
            String param = (String) call.arguments();
            // Opens SummonRoleGenBgFragment with the raw argument and this page's mPageParamBean,
            // the same way tapNext opens its screen.
            BaseFragment fragment = new SummonRoleGenBgFragment(param);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance()
                    .startActivity(getContext(), fragment);
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in mFlutterUiDisplayListener, then registered on mFlutterView for the first
        // rendered frame. Both callbacks are empty.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Hidden when present, so only the Flutter page's own UI shows.
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, where MethodChannel.invokeMethod has to be
     * called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlutterFetchUserInfoEvent event) {
        if (event != null) {
            userInfoChange();
        }
    }

    private void userInfoChange() {
        // With no channel the notice is dropped. The page is only told that user info changed and
        // receives no data with it, so it can ask again, for example through getUserCoin.
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_genBg_preview.userInfoChanged", null);
        }
    }

    /**
     * Pops whichever fragment is on top of this activity's stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoleCreateEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance()
                    .popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoleGenBgPreViewBackEvent event) {
        // Passes the native back request to the page as clickBack with no arguments. The page
        // decides the outcome and can answer with the back call handled above.
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("ai_role_genBg_preview.clickBack", null);
            }
        }
    }

}
