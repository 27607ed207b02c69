/*
 * Connects the preference settings Flutter page to native storage and server calls by intercepting
 * its method-channel calls. A read call collects the current switch values from AppTokenUtil into
 * a map. It wraps the map in a FlutterCallbackBean and returns it as a JSON string. A write call
 * names one setting; its branch checks the network, may ask the user to log in, sends a PUT
 * through an update method, and answers Flutter from the Callback it passes in. Success answers
 * null, and failure answers JSON whose data holds "failed": true.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.bean.AigcSwitchBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.OpenScreenSwitchBean;
import com.netease.avg.a13.bean.PersonalRecommendSwitchBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterPreferenceSettingBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.YQAdSdk;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class PreferenceSettingFlutterFragment extends AvgFlutterFragment {

    /**
     * Returns true for the three preference_setting_page calls, marking them as consumed; any
     * other method name returns false without a reply.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall call, final MethodChannel.Result result) {
        // The back tap only pops the activity's top fragment; no reply is sent to Flutter for it.
        if (call.method.equals("preference_setting_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (call.method.equals("preference_setting_page.getPreferenceSetting")) {
            // The state here is fixed at code 200000 with message "Ok"; the actual setting values
            // travel only in the data map.
            FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
            FlutterCallbackBean.StateBean state = new FlutterCallbackBean.StateBean();
            state.setCode(200000);
            state.setMessage("Ok");
            flutterCallbackBean.setState(state);
            // Keys are added only when their conditions hold, so the JSON may lack some of them.
            final HashMap dataHash = new HashMap();
            dataHash.put("getMessage", AppTokenUtil.getGetMessage());
            // True only when the stored value for the current user is exactly 1; 0 or any other
            // value reads as false.
            dataHash.put("homeRecommendation", AppTokenUtil.getPersonalRecommendOpen(CommonUtil.getUserId()) == 1 ? true : false);
            // Left out entirely when AVG.sTeenStatus is above 0; otherwise a stored 0 reads as
            // true and the -1 written by the toggle reads as false.
            if (AVG.sTeenStatus <= 0) {
                dataHash.put("communityRecommendation", AppTokenUtil.getCommunityRecommendation() == 0 ? true : false);
            }
            // Reported only when the per-user show flag equals 1, and then it carries the stored
            // open-screen boolean itself.
            if (AppTokenUtil.getWelcomeAdSwitchShow(CommonUtil.getUserId()) == 1) {
                dataHash.put("welcomeAdSwitchShow", AppTokenUtil.getOpenScreen());
            }
            // Needs both a login and a show flag of 1; the value is true when the stored switch is
            // 0, so a stored 1 reads as false.
            if (AppTokenUtil.hasLogin() && AppTokenUtil.getAiSummonedRoleShowSwitch(CommonUtil.getUserId()) == 1) {
                dataHash.put("aiSummonedRoleSwitch", AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 0 ? true : false);
            }
            flutterCallbackBean.setData(dataHash);
            // The whole bean is turned into a string, so the page receives JSON text rather than a
            // channel map.
            Gson gson = new Gson();
            String flutterCallbackBeanJson = gson.toJson(flutterCallbackBean);
            result.success(flutterCallbackBeanJson);
        } else if (call.method.equals("preference_setting_page.setPreferenceSetting")) {
            // The argument must be a String holding JSON; any other type fails this cast with a
            // ClassCastException.
            String flutterPreferenceSettingBeanJson = (String) call.arguments();
            Gson gson = new Gson();
            final FlutterPreferenceSettingBean flutterPreferenceSettingBean = gson.fromJson(flutterPreferenceSettingBeanJson, FlutterPreferenceSettingBean.class);
            // Failures reuse this same "Ok" state; they are signalled only by a "failed" entry in
            // data, never by the state code.
            FlutterCallbackBean.StateBean state = new FlutterCallbackBean.StateBean();
            state.setCode(200000);
            state.setMessage("Ok");
            final FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
            flutterCallbackBean.setState(state);
            // dataHash and flutterCallbackBean are final so the anonymous callbacks below can
            // capture them and fill them when a reply arrives.
            final HashMap dataHash = new HashMap();
            // Only getMessage reads isChecked; the other four cases flip the value already stored,
            // whatever the page sent.
            switch (flutterPreferenceSettingBean.getSettingName()) {
                case "homeRecommendation":
                    // When there is no network, a toast is shown, no request is made and a failure
                    // reply is sent.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        dataHash.put("failed", true);
                        flutterCallbackBean.setData(dataHash);
                        result.success(gson.toJson(flutterCallbackBean));
                    } else {
                        // Captured before the flip below so onFailure can put back the exact
                        // earlier value, even one that is neither 0 nor 1.
                        final int oldRecommendOpen = AppTokenUtil.getPersonalRecommendOpen(CommonUtil.getUserId());
                        Callback callback = new Callback() {
                            @Override
                            public void onSuccess() {
                                // The new value was stored before the request, so success only
                                // replies with null and shows a toast; only failures carry a JSON
                                // body.
                                result.success(null);
                                ToastUtil.getInstance().toast("请重启APP更新设置");
                            }

                            @Override
                            public void onFailure() {
                                // Restores the pre-toggle value, then replies with "failed": true
                                // inside the "Ok" state.
                                AppTokenUtil.setPersonalRecommendOpen(oldRecommendOpen, CommonUtil.getUserId());
                                dataHash.put("failed", true);
                                flutterCallbackBean.setData(dataHash);
                                Gson gson = new Gson();
                                String flutterCallbackJson = gson.toJson(flutterCallbackBean);
                                result.success(flutterCallbackJson);
                            }
                        };
                        // The stored value is flipped as soon as the request is started, not
                        // inside the callback, and is restored if the request fails.
                        // Stored 1 sends 0; any other value sends 1.
                        if (AppTokenUtil.getPersonalRecommendOpen(CommonUtil.getUserId()) == 1) {
                            updatePersonalRecommendSwitch(0, callback);
                            AppTokenUtil.setPersonalRecommendOpen(0, CommonUtil.getUserId());
                        } else {
                            updatePersonalRecommendSwitch(1, callback);
                            AppTokenUtil.setPersonalRecommendOpen(1, CommonUtil.getUserId());
                        }
                    }

                    break;
                // Changes only local state and the ad SDK, with no network check or server call. A
                // stored 0 becomes -1 and turns personalised recommendation off in YQAdSdk; any
                // other value becomes 0 and turns it on. The reply is sent at once.
                case "communityRecommendation":
                    if (AppTokenUtil.getCommunityRecommendation() == 0) {
                        AppTokenUtil.setCommunityRecommendation(-1);
                        YQAdSdk.setPersonaliseRecommend(false);
                    } else {
                        AppTokenUtil.setCommunityRecommendation(0);
                        YQAdSdk.setPersonaliseRecommend(true);
                    }
                    result.success(null);
                    break;
                case "aiSummonedRoleSwitch":
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        dataHash.put("failed", true);
                        flutterCallbackBean.setData(dataHash);
                        result.success(gson.toJson(flutterCallbackBean));
                    } else {
                        // Kept for rollback in onFailure, as in the homeRecommendation case.
                        final int oldAiSwitch = AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId());
                        Callback callback = new Callback() {
                            @Override
                            public void onSuccess() {
                                // The switch was already written before the request, so success
                                // only replies null and shows a toast.
                                result.success(null);
                                ToastUtil.getInstance().toast("请重启APP更新设置");

                            }

                            @Override
                            public void onFailure() {
                                AppTokenUtil.setAiSummonedRoleSwitch(oldAiSwitch, CommonUtil.getUserId());
                                dataHash.put("failed", true);
                                flutterCallbackBean.setData(dataHash);
                                Gson gson = new Gson();
                                String flutterCallbackJson = gson.toJson(flutterCallbackBean);
                                result.success(flutterCallbackJson);
                            }
                        };
                        // Stored 1 sends 0; any other value sends 1. As with homeRecommendation,
                        // the stored value is flipped right away and restored on failure.
                        if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                            updateAiSummonedRoleSwitch(0, callback);
                            AppTokenUtil.setAiSummonedRoleSwitch(0, CommonUtil.getUserId());
                        } else {
                            updateAiSummonedRoleSwitch(1, callback);
                            AppTokenUtil.setAiSummonedRoleSwitch(1, CommonUtil.getUserId());
                        }
                    }
                    break;
                // Unlike the other server-backed switches, the open-screen flag is written only
                // inside onSuccess, so a failed request leaves it unchanged and needs no rollback.
                case "welcomeAdSwitchShow":
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        dataHash.put("failed", true);
                        flutterCallbackBean.setData(dataHash);
                        result.success(gson.toJson(flutterCallbackBean));
                    } else {
                        if (AppTokenUtil.hasLogin()) {
                            // The stored flag picks the direction: false sends 1 and stores true
                            // on success, true sends 0 and stores false.
                            if (!AppTokenUtil.getOpenScreen()) {
                                Callback callback = new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        AppTokenUtil.setOpenScreene(true);
                                        ToastUtil.getInstance().toast("打开启动开屏广告");
                                        result.success(null);
                                    }

                                    @Override
                                    public void onFailure() {
                                        dataHash.put("failed", true);
                                        flutterCallbackBean.setData(dataHash);
                                        Gson gson = new Gson();
                                        String flutterCallbackJson = gson.toJson(flutterCallbackBean);
                                        result.success(flutterCallbackJson);
                                    }
                                };
                                updateOpenScreenSwitch(1, callback);
                            } else {
                                Callback callback = new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        AppTokenUtil.setOpenScreene(false);
                                        ToastUtil.getInstance().toast("关闭启动开屏广告");
                                        result.success(null);
                                    }

                                    @Override
                                    public void onFailure() {
                                        dataHash.put("failed", true);
                                        flutterCallbackBean.setData(dataHash);
                                        Gson gson = new Gson();
                                        String flutterCallbackJson = gson.toJson(flutterCallbackBean);
                                        result.success(flutterCallbackJson);
                                    }
                                };
                                updateOpenScreenSwitch(0, callback);
                            }
                        } else {
                            // When not logged in, the user is sent to log in first, and the same
                            // toggle runs from the Runnable given to loginIn. The network is
                            // checked again here, and if it is gone a toast is shown.
                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                            } else {
                                LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is read when the Runnable runs, not when the
                                        // call arrived.
                                        if (!AppTokenUtil.getOpenScreen()) {
                                            Callback callback = new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    AppTokenUtil.setOpenScreene(true);
                                                    ToastUtil.getInstance().toast("打开启动开屏广告");
                                                    result.success(null);
                                                }

                                                @Override
                                                public void onFailure() {
                                                    dataHash.put("failed", true);
                                                    flutterCallbackBean.setData(dataHash);
                                                    Gson gson = new Gson();
                                                    String flutterCallbackJson = gson.toJson(flutterCallbackBean);
                                                    result.success(flutterCallbackJson);
                                                }
                                            };
                                            updateOpenScreenSwitch(1, callback);
                                        } else {
                                            Callback callback = new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    AppTokenUtil.setOpenScreene(false);
                                                    ToastUtil.getInstance().toast("关闭启动开屏广告");
                                                    result.success(null);
                                                }

                                                @Override
                                                public void onFailure() {
                                                    dataHash.put("failed", true);
                                                    flutterCallbackBean.setData(dataHash);
                                                    Gson gson = new Gson();
                                                    String flutterCallbackJson = gson.toJson(flutterCallbackBean);
                                                    result.success(flutterCallbackJson);
                                                }
                                            };
                                            updateOpenScreenSwitch(0, callback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                // The page's checked flag decides the outcome: true subscribes the push token and
                // false unsubscribes. The flag is stored and answered with null straight away,
                // without waiting on any result.
                case "getMessage":
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        dataHash.put("failed", true);
                        flutterCallbackBean.setData(dataHash);
                        result.success(gson.toJson(flutterCallbackBean));
                    } else {
                        if (AppTokenUtil.hasLogin()) {
                            if (flutterPreferenceSettingBean.isChecked()) {
                                doSubscribe();
                                ToastUtil.getInstance().toast("打开消息通知");
                            } else {
                                delSubscribe();
                                ToastUtil.getInstance().toast("关闭消息通知");
                            }
                            // The preference is saved even when doSubscribe or delSubscribe
                            // returned early because no push id was stored.
                            AppTokenUtil.setGetMessage(flutterPreferenceSettingBean.isChecked());
                            result.success(null);
                        } else {
                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                            } else {
                                // Same steps as the logged-in branch, run through loginIn's
                                // Runnable; isChecked comes from the bean parsed when the call
                                // arrived.
                                LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                    @Override
                                    public void run() {
                                        if (flutterPreferenceSettingBean.isChecked()) {
                                            doSubscribe();
                                            ToastUtil.getInstance().toast("打开消息通知");
                                        } else {
                                            delSubscribe();
                                            ToastUtil.getInstance().toast("关闭消息通知");
                                        }
                                        AppTokenUtil.setGetMessage(flutterPreferenceSettingBean.isChecked());
                                        result.success(null);
                                    }
                                });
                            }
                        }
                    }
                    break;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Subscribes the stored push id via BaseActivity.ngpushSubscribe; a null or empty id makes
     * this a no-op that reports nothing.
     */
    private void doSubscribe(){
        String pushToken = AppTokenUtil.getPushId();
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        BaseActivity.ngpushSubscribe(pushToken);
    }

    /**
     * Mirror of doSubscribe that unsubscribes, and also quietly skips a null or empty push id.
     */
    private void delSubscribe(){
        String pushToken = AppTokenUtil.getPushId();
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        BaseActivity.ngpushUnsubscribe(pushToken);
    }

    /**
     * PUTs the AI role switch as JSON built from AigcSwitchBean, with on set to 0 or 1 by the
     * caller. Success needs a non-null response whose state code is 200000. A state with another
     * code calls onFailure and then toasts the server's message. A transport failure calls
     * onFailure without a toast.
     */
    private void updateAiSummonedRoleSwitch(int on, final Callback callBack) {
        Gson gson = new Gson();
        AigcSwitchBean aigcSwitchBean = new AigcSwitchBean();
        aigcSwitchBean.setAigcAbleOpen(on);
        String json = gson.toJson(aigcSwitchBean);
        OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/user/aigc/open", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                    callBack.onSuccess();
                } else {
                    if (response != null && response.getState() != null) {
                        // onFailure runs before the toast, so a caller's rollback happens before
                        // the server message appears.
                        callBack.onFailure();
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure();
            }
        });
    }

    /**
     * Same request and reply handling as updateAiSummonedRoleSwitch, for the welcome ad: openState
     * goes into OpenScreenSwitchBean and is sent to the welcome-ad endpoint.
     */
    private void updateOpenScreenSwitch(int openState, final Callback callback) {
        Gson gson = new Gson();
        OpenScreenSwitchBean openScreenSwitchBean = new OpenScreenSwitchBean();
        openScreenSwitchBean.setWelcomeAdOpen(openState);
        String json = gson.toJson(openScreenSwitchBean);
        OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/user/welcome-ad/open", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                    callback.onSuccess();
                } else {
                    if (response != null && response.getState() != null) {
                        callback.onFailure();
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure();
            }
        });
    }

    /**
     * Same handling again for the home recommendation switch, sending open through
     * PersonalRecommendSwitchBean.
     */
    private void updatePersonalRecommendSwitch(int open, final Callback callBack) {
        Gson gson = new Gson();
        PersonalRecommendSwitchBean personalRecommendSwitchBean = new PersonalRecommendSwitchBean();
        personalRecommendSwitchBean.setPersonalRecommendOpen(open);
        String json = gson.toJson(personalRecommendSwitchBean);
        OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/user/personal-recommend/open", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                    callBack.onSuccess();
                } else {
                    if (response != null && response.getState() != null) {
                        callBack.onFailure();
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                callBack.onFailure();
            }
        });
    }

    /**
     * Registers a first-frame listener whose two methods do nothing and hides the native header.
     * Back navigation arrives as the preference_setting_page.tapBack call.
     */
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
        mHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void initParams() {
        // The Flutter route this fragment opens.
        mPageUrl = "/preference/setting";
    }

    /**
     * Outcome hooks for the update methods. Each branch above builds one per request and captures
     * the pending MethodChannel.Result, so the reply is sent when the server answers.
     */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
