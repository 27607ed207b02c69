/*
 * Hosts a Flutter rank page inside a native fragment and bridges it to native screens. initParams
 * sets the Flutter route and turns the optional JSON argument string into a string map for the
 * channel. onInterceptMethodCall answers the guard_rank_page calls coming from Flutter and passes
 * any other method to the base class. Native events go the other way, a back event and a login
 * change being forwarded to Flutter over the same method channel. Each forward is skipped when the
 * channel is still null.
 */
package com.netease.avg.a13.fragment.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCoinLessBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendRoleIdBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterVisitUserHomePageBean;
import com.netease.avg.a13.event.GuardRankPageBackEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.celebrity.HandHeartCardFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 */
public class GuardRankFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "GuardRankFlutter";

    /**
     * Keeps the JSON argument string for initParams and the game id that the guard call later puts
     * into its target page.
     */
    public GuardRankFlutterFragment(String data, int gameId) {
        this.mGameId = gameId;
        mParam = data;
    }

    /**
     * Only toPos is kept here, so mParam stays empty and initParams parses no channel parameters.
     */
    public GuardRankFlutterFragment(int pos, int toPos) {
        this.mToPos = toPos;
    }

    private int mToPos = -1;
    private String mParam = "";
    private int mGameId = 0;

    /**
     * 通知 Flutter 用户信息已变更
     */
    private void userInfoChange() {
        // The channel may not exist yet; in that case the change notice is dropped, not queued.
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("guard_rank_page.userInfoChanged", null);
        }
    }

    @Override
    public void initParams() {
        mPageUrl = "/guard/rank";
        // With no argument string, mChannelParam is left as the base class set it.
        if (!TextUtils.isEmpty(mParam)) {
            Gson gson = new Gson();
            Type typeOfHashMap = new TypeToken<Map<String, String>>() {
            }.getType(); //定义这种类型，在Gson反序列化中，避免了类型检查的问题。
            // Every JSON value must be a string to fit the map type, e.g. {"tab":"2"} becomes a
            // map from tab to "2".
            mChannelParam = gson.fromJson(mParam, typeOfHashMap);
        }
        L.info(TAG, "initParams: "+mParam);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuardRankPageBackEvent event) {
        // The back event is only reported to Flutter here. The fragment is popped only when
        // Flutter later calls guard_rank_page.tapBack.
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("guard_rank_page.clickBack", null);
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Returning true from a branch marks the call as handled so the base class never sees it.
        if (methodCall.method.equals("guard_rank_page.tapBack")) {
            // 关闭当前页面
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }

        if (methodCall.method.equals("guard_rank_page.clickUser")) {
            // 代表进入个人主页
            if (AppTokenUtil.hasLogin()) {
                String data = (String) methodCall.arguments();
                Gson gson = new Gson();
                FlutterVisitUserHomePageBean bean = gson.fromJson(data, FlutterVisitUserHomePageBean.class);
                // A userId of 0 opens the current user's own profile, e.g. {"userId":0} opens the
                // page for CommonUtil.getUserId(), while {"userId":42} opens user 42.
                BaseFragment baseFragment = new PersonInfoFragment(bean.getUserId() == 0 ? CommonUtil.getUserId() : bean.getUserId());
                baseFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startPersonActivity(getContext(), baseFragment);
            } else {
                LoginManager.getInstance().loginIn(getActivity(), null);
            }
            return true;
        }

        // User data is sent only when logged in with a user bean. Otherwise the call is answered
        // with null.
        if (methodCall.method.equals("guard_rank_page.getUserInfo")) {
            // 返回当前用户信息
            if (AppTokenUtil.hasLogin()) {
                // Logged out or logged in without a loaded user bean, Flutter gets a null result
                // instead of a JSON string.
                if (AppConfig.sUserBean != null) {
                    FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
                    FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                    stateBean.setCode(200000);
                    stateBean.setMessage("Ok");
                    flutterCallbackBean.setState(stateBean);

                    // Each field goes through String.valueOf, so a missing name or avatar arrives
                    // in Flutter as the text "null", not as a JSON null.
                    Map data = new HashMap();
                    data.put("name", String.valueOf(AppConfig.sUserBean.getUserName()));
                    data.put("avatar", String.valueOf(AppConfig.sUserBean.getAvatar()));
                    data.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
                    data.put("userId", String.valueOf(AppConfig.sUserBean.getId()));

                    flutterCallbackBean.setData(data);
                    // The reply is the whole callback bean serialized to one JSON string, with the
                    // state and a data map holding name, avatar, coin and userId.
                    result.success(new Gson().toJson(flutterCallbackBean));
                } else {
                    result.success(null);
                }
            } else {
                result.success(null);
            }
            return true;
        }

        if (methodCall.method.equals("guard_rank_page.lessCoin")) {
            // 金币不足，进入充值页
            String data = (String) methodCall.arguments();
            Gson gson = new Gson();
            FlutterCoinLessBean bean = gson.fromJson(data, FlutterCoinLessBean.class);
            if (AppConfig.sUserBean != null) {
                // The recharge page gets the current coin balance and the shortfall diff that
                // Flutter sent. Without a user bean, 1 is passed as the coin value.
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin(), bean.getDiff()));
            } else {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(1, bean.getDiff()));
            }
            return true;
        }

        if (methodCall.method.equals("guard_rank_page.guard")) {
            // 守护角色
            if (AppTokenUtil.hasLogin()) {
                String data = (String) methodCall.arguments();
                Gson gson = new Gson();
                FlutterSendRoleIdBean bean = gson.fromJson(data, FlutterSendRoleIdBean.class);
                // A roleId below 1, e.g. 0 when the field is absent, opens the heart card share
                // page for this game. Any positive id opens a web guard page whose query carries
                // the game id and role id.
                if (bean.getRoleId() < 1 ) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new HandHeartCardFragment(mGameId));
                } else {
                    String url = "http://games.example/cp/guardRole/guardPage?gameId=" + mGameId + "&roleId=" + bean.getRoleId() + "&a13htb=1";
                    CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                }
            } else {
                LoginManager.getInstance().loginIn(getActivity(), null);
            }
            return true;
        }

        // Methods not matched above fall through to the base class, which decides the result.
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the Flutter view is left visible, because the native header is hidden.
        mHeaderLayout.setVisibility(View.GONE);

        // Both callbacks are empty. The listener is only registered on the Flutter view's
        // first-frame hook.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Asks for dark status bar icons on the hosting activity's window.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (windowInsetsController != null) {
            // true表示Light Mode，状态栏字体呈黑色，反之呈白色
            windowInsetsController.setAppearanceLightStatusBars(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Only a login triggers this; a logout sends nothing to Flutter.
        if (event != null && event.mLogin) {
            if (mHandler != null) {
                // The user bean is checked when the delayed task runs, 500 ms after the event, not
                // when the event arrives. Flutter is told of the change only if the bean is
                // present by then.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.sUserBean != null) {
                            userInfoChange();
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }
}
