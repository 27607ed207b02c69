/*
 * Hosts the Flutter dress mall page inside a native fragment and answers its method-channel calls
 * with native actions: closing the page, a coupon pay dialog, user info, recharge and card box
 * navigation. A JSON string given to the constructor is parsed in initParams into mChannelParam. A
 * coin purchase runs from the intercepted payCoin call through the dialog callback to a posted
 * recharge, then a user-info reload, and ends with the new coin balance pushed back to Flutter
 * over the same channel. Two EventBus handlers let other pages trigger a back action inside
 * Flutter or close this page.
 */
package com.netease.avg.a13.fragment.mall;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameCardBoxBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterRechargeRecommendedGearsBean;
import com.netease.avg.a13.common.view.ChargeCouponPaySelectDialog;
import com.netease.avg.a13.event.DressMallFragmentBackEvent;
import com.netease.avg.a13.event.JumpGameDecorateEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ChargeCouponDataBean;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class DressMallFlutterFragment extends AvgFlutterFragment {

    public Gson mGson = new Gson();
    /**
     * Raw JSON object text from the constructor. It stays null with the no-argument constructor,
     * and then initParams leaves mChannelParam untouched.
     */
    private String mParam;
    /**
     * Log tag, used only when tracking a coupon purchase fails.
     */
    private final static String TAG = "DressUpTheMallPage";

    @Override
    public void initParams() {
        // The route is set on every call, while the parameter map is only replaced when a param
        // string was given.
        mPageUrl = "/dress/mall";
        if (!TextUtils.isEmpty(mParam)) {
            // Decodes a flat JSON object into string keys and values, so {"id":"7"} becomes a map
            // with key id and value 7.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DressMallFragmentBackEvent event) {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("dress_mall.clickBack", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpGameDecorateEvent event) {
        if (null != event && !(getActivity() instanceof MainActivity)) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("dress_mall.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("dress_mall_buy.payCoin")) {
            // The argument is a JSON string describing the chosen gear.
            String s = call.arguments();
            final FlutterRechargeRecommendedGearsBean dataBean = new Gson().fromJson(s, FlutterRechargeRecommendedGearsBean.class);
            // The dialog is only built when a context exists, because getPaySelectDialog casts it
            // to Activity, and when the gear carries charge info, which the dialog reads.
            if (null != getContext() && dataBean.getChargeInfo() != null) {
                getPaySelectDialog(dataBean).show();
            }
            return true;
        } else if (call.method.equals("dress_mall_buy.getUserInfo")) {
            // This only sends user data when the user is logged in and a user bean is cached.
            // Otherwise the call is answered with null.
            if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                // The reply is JSON with a state of code 200000 and message Ok, and data with
                // name, coin and userId as strings. For example, coin 35 is sent as "35", and a
                // null name becomes the text "null" through String.valueOf.
                FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                stateBean.setCode(200000);
                stateBean.setMessage("Ok");
                flutterCallbackBean.setState(stateBean);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("name", String.valueOf(AppConfig.sUserBean.getUserName()));
                hashMap.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
                hashMap.put("userId", String.valueOf(AppConfig.sUserBean.getId()));
                flutterCallbackBean.setData(hashMap);
                result.success(new Gson().toJson(flutterCallbackBean));
            } else {
                result.success(null);
            }
            return true;
        } else if (call.method.equals("dress_mall_buy.rechargeCoin")) {
            // Opens the native recharge screen. Nothing is reported back to Flutter afterwards.
            CommonUtil.goRechargeActivity(getContext());
            return true;
        } else if (call.method.equals("dress_mall_buy.goShowcase_dress")) {
            // Ask the listening pages to switch to the decorate showcase
            EventBus.getDefault().post(new JumpGameDecorateEvent());
            return true;
        } else if (call.method.equals("dress_mall.jumpCardBox")) {
            // Reads the card box id from the JSON argument and opens its detail page in a separate
            // activity, passing mPageParamBean as the page it came from.
            String s = call.arguments();
            FlutterGameCardBoxBean flutterGameCardBoxBean = new Gson().fromJson(s, FlutterGameCardBoxBean.class);
            BaseFragment fragment = new CardBoxDetailFragment(flutterGameCardBoxBean.getGameCardBoxId());
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        }
        return false;
    }

    @NonNull
    private ChargeCouponPaySelectDialog getPaySelectDialog(FlutterRechargeRecommendedGearsBean dataBean) {
        ChargeCouponDataBean.CouponBean couponBean = dataBean.getChargeInfo();
        return new ChargeCouponPaySelectDialog((Activity) getContext(), couponBean.getThresholdAmount(), couponBean.getActivityCouponName(), new ChargeCouponPaySelectDialog.Callback() {
            @Override
            public void pay(int payPos) {
                if (dataBean.getChargeInfo() == null) {
                    return;
                }
                if (mHandler != null) {
                    mHandler.post(() -> {
                        // The context is checked again inside the posted task because it runs
                        // later, after the page may have been detached.
                        if (null == getContext()) {
                            return;
                        }
                        // A valid value of 1 starts a recharge for the coupon's goods id with
                        // payPos passed through and the coupon id attached. Any other value only
                        // shows a toast and starts no recharge.
                        if (dataBean.getValid() == 1) {
                            RechargeManager.getInstance().doRecharge((Activity) getContext(), 1, payPos, couponBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                @Override
                                public void success(int rechargeId) {
                                    // After a successful recharge, the user is reloaded so Flutter
                                    // gets the new balance, and the coupon purchase is tracked. A
                                    // failed recharge and a cancelled dialog do nothing.
                                    loadUserInfo();
                                    trackCouponPurchase(couponBean);
                                }

                                @Override
                                public void fail() {

                                }
                            }, couponBean.getId());
                        } else {

                            ToastUtil.getInstance().toast("优惠券已失效");
                        }
                    });
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Fetches the current user asynchronously with no query parameters. On a response with data,
     * it replaces the cached user bean and then pushes the coin balance to Flutter. Failures are
     * dropped, so Flutter keeps showing the previous balance.
     */
    private void loadUserInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/info", hashMap, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                if (null != response && null != response.getData()) {
                    AppConfig.setUserBean(response.getData());
                    sendUserIcon();
                }
            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

    /**
     * Sends the cached coin balance as JSON such as {"coin":"120"} under
     * dress_mall_buy.getUserCoin. It does nothing without a channel or a cached user.
     */
    private void sendUserIcon() {
        if (mMethodChannel == null || AppConfig.sUserBean == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
        mMethodChannel.invokeMethod("dress_mall_buy.getUserCoin", new Gson().toJson(hashMap));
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
        mHeaderLayout.setVisibility(View.GONE);
        if (getActivity() != null) {
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightStatusBars(true);
            }
        }
    }

    /**
     * The param is JSON object text that initParams parses later.
     */
    public DressMallFlutterFragment(String param) {
        this.mParam = param;
    }

    /**
     * Used when no parameters are passed, including when Android recreates the fragment. In that
     * case only the route is set.
     */
    public DressMallFlutterFragment() {
    }

    /**
     * Returns the coupon's condition as text, or "1" when there is no coupon. For example,
     * condition 2 gives "2".
     */
    private String getCouponTypeString(ChargeCouponDataBean.CouponBean couponBean) {
        return couponBean != null ? String.valueOf(couponBean.getCondition()) : "1";
    }

    private void trackCouponPurchase(ChargeCouponDataBean.CouponBean couponBean) {
        // Reports the purchase with scene rolegift and the coupon type. Any exception raised while
        // building or sending the event is logged here instead of reaching the recharge success
        // callback.
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "rolegift");
            params.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-purchase", params);
        } catch (Exception e) {
            L.error(TAG, "trackCouponPurchase catch" + e);
        }
    }
}
