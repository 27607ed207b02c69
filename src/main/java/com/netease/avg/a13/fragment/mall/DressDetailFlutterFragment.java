/*
 * Hosts the Flutter pool detail page and answers its method-channel calls for back navigation,
 * coin purchase, user info lookup, recharge, the showcase jump and the card box jump. A coin
 * purchase parses the Flutter JSON and opens a coupon pay dialog. If the coupon is valid, it runs
 * a recharge, then refetches the user, caches it in AppConfig and pushes the new coin count back
 * over the channel before tracking the purchase. EventBus events pass a back press into Flutter
 * and close this page on a showcase jump.
 */
package com.netease.avg.a13.fragment.mall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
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

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class DressDetailFlutterFragment extends AvgFlutterFragment {

    /**
     * Log tag used when tracking a purchase fails.
     */
    private static final String TAG = "DressUpTheMallPage";

    public Gson mGson = new Gson();

    private String mParam;

    /**
     * Pool id sent to Flutter; zero means none was given, and the id is then left out of the
     * channel params.
     */
    private int mId;

    @NonNull
    private ChargeCouponPaySelectDialog getPaySelectDialog(FlutterRechargeRecommendedGearsBean dataBean) {
        ChargeCouponDataBean.CouponBean couponBean = dataBean.getChargeInfo();
        return new ChargeCouponPaySelectDialog((Activity) getContext(), couponBean.getThresholdAmount(), couponBean.getActivityCouponName(),
                new ChargeCouponPaySelectDialog.Callback() {
                    @Override
                    public void pay(int payWay) {
                        if (dataBean.getChargeInfo() != null && mHandler != null) {
                            // The recharge runs on the fragment's handler after a check that the
                            // fragment still has a context, because the dialog choice can arrive
                            // after the page has gone.
                            mHandler.post(() -> {
                                if (getContext() == null) {
                                    return;
                                }
                                // Only a valid value of 1 starts the recharge, with the chosen pay
                                // way, the coupon's goods id and the coupon id; any other value
                                // just shows a toast.
                                if (dataBean.getValid() == 1) {
                                    RechargeManager.getInstance().doRecharge((Activity) getContext(), 1, payWay,
                                            couponBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                @Override
                                                public void success(int coin) {
                                                    // After a successful recharge the user is refetched
                                                    // so that Flutter gets the updated coin count, and
                                                    // then the purchase is tracked; a failed recharge
                                                    // does nothing.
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
     * Fetches the current user with no query params; a response with data replaces the cached user
     * and pushes the coin count to Flutter, while failures are ignored.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean bean) {
                if (bean != null && bean.getData() != null) {
                    AppConfig.setUserBean(bean.getData());
                    sendUserIcon();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Sends the cached coin count as a JSON string such as {"coin":"120"} on
     * dress_mall_buy.getUserCoin; nothing is sent without a channel or a cached user.
     */
    private void sendUserIcon() {
        if (mMethodChannel != null && AppConfig.sUserBean != null) {
            HashMap<String, String> arguments = new HashMap<>();
            arguments.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
            mMethodChannel.invokeMethod("dress_mall_buy.getUserCoin", new Gson().toJson(arguments));
        }
    }

    private void trackCouponPurchase(ChargeCouponDataBean.CouponBean couponBean) {
        // Tracking errors are caught and logged so they cannot break the path that runs after a
        // successful recharge.
        try {
            HashMap<String, String> bizData = new HashMap<>();
            bizData.put("scene", "rolegift");
            bizData.put("couponType", getCouponTypeString(couponBean));
            LofterTracker.trackEventMap("coupon-purchase", bizData);
        } catch (Exception e) {
            L.error(TAG, "trackCouponPurchase catch" + e);
        }
    }

    /**
     * With this constructor mId stays 0, so no id reaches Flutter.
     */
    public DressDetailFlutterFragment() {

    }

    public DressDetailFlutterFragment(int id) {
        mId = id;
    }

    @Override
    public void initParams() {
        // Sets the Flutter route; for example, new DressDetailFlutterFragment(42) adds id 42 to
        // the channel params, while an id of 0 adds nothing.
        mPageUrl = "/pool/detail";
        if (mId != 0) {
            mChannelParam.put("id", mId);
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
        // Pops the top fragment on a showcase jump, an event this fragment itself posts for
        // pool_detail.goShowcase_dress, unless the host activity is MainActivity.
        if (event != null && !(getActivity() instanceof MainActivity)) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("pool_detail.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("dress_mall_buy.payCoin")) {
            // The arguments arrive as a JSON string; the dialog opens only when there is a context
            // and charge info, but the call counts as handled either way.
            String jsonStr = (String) call.arguments();
            FlutterRechargeRecommendedGearsBean dataBean = new Gson().fromJson(jsonStr, FlutterRechargeRecommendedGearsBean.class);
            if (getContext() != null && dataBean.getChargeInfo() != null) {
                getPaySelectDialog(dataBean).show();
            }
            return true;
        } else if (call.method.equals("dress_mall_buy.getUserInfo")) {
            // If the user is not logged in or none is cached, a null reply is sent, and the call
            // still counts as handled.
            if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                // The reply is the JSON of a state with code 200000 and message Ok, plus the name,
                // coin and userId, each as a string.
                stateBean.setCode(200000);
                stateBean.setMessage("Ok");
                flutterCallbackBean.setState(stateBean);
                HashMap<String, String> arguments = new HashMap<>();
                arguments.put("name", String.valueOf(AppConfig.sUserBean.getUserName()));
                arguments.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
                arguments.put("userId", String.valueOf(AppConfig.sUserBean.getId()));
                flutterCallbackBean.setData(arguments);
                result.success(new Gson().toJson(flutterCallbackBean));
            } else {
                result.success(null);
            }
            return true;
        } else if (call.method.equals("dress_mall_buy.rechargeCoin")) {
            CommonUtil.goRechargeActivity(getContext());
            return true;
        } else if (call.method.equals("pool_detail.goShowcase_dress")) {
            EventBus.getDefault().post(new JumpGameDecorateEvent());
            return true;
        } else if (call.method.equals("dress_mall.jumpCardBox")) {
            String jsonStr = (String) call.arguments();
            // The card box id from the JSON opens a CardBoxDetailFragment in a share activity,
            // carrying this page's source info.
            FlutterGameCardBoxBean bean = new Gson().fromJson(jsonStr, FlutterGameCardBoxBean.class);
            BaseFragment fragment = new CardBoxDetailFragment(bean.getGameCardBoxId());
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both display callbacks are empty, so registering the listener for the first frame has no
        // effect beyond keeping it in mFlutterUiDisplayListener.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // The native header is hidden; light status bars give dark status bar icons over a light
        // page, and the controller is applied only when the fragment has an activity.
        mHeaderLayout.setVisibility(View.GONE);
        if (getActivity() != null) {
            WindowInsetsControllerCompat windowInsetsControllerCompat =
                    WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
            if (windowInsetsControllerCompat != null) {
                windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
            }
        }
    }

    private String getCouponTypeString(ChargeCouponDataBean.CouponBean couponBean) {
        // Returns the coupon's condition as text, or "1" when no coupon is passed.
        return null != couponBean ? String.valueOf(couponBean.getCondition()) : "1";
    }
}
