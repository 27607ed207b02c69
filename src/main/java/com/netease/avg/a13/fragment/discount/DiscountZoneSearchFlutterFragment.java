/*
 * Hosts the discount-zone search Flutter page and sends its method calls to native screens: back,
 * game details, recharge, coupon picker and purchase success. Calls toward Flutter go through
 * mMethodChannel.invokeMethod, triggered by EventBus events for the back key and for a picked
 * coupon. Unlike the discount-zone page, it queues no purchase, so its first-frame listener does
 * nothing. The optional JSON string given to the String constructor becomes the channel parameters
 * in initParams. The other two zone pages open this page with the no-arg constructor.
 */
package com.netease.avg.a13.fragment.discount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.FlutterDiscountCouponBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.GoodsPaySuccessFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterDiscountGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSelectDiscountCouponBean;
import com.netease.avg.a13.event.DiscountPickCouponEvent;
import com.netease.avg.a13.event.DiscountZoneSearchPageBackEvent;
import com.netease.avg.a13.fragment.DiscountCouponFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.GameDetailHelper;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class DiscountZoneSearchFlutterFragment extends AvgFlutterFragment {
    /**
     * Optional JSON object text of page parameters. It is null when the no-arg constructor is
     * used, which is how both goSearch handlers create this page.
     */
    private String mParam;


    public DiscountZoneSearchFlutterFragment() {

    }

    @Override
    public void initParams() {
        mPageUrl = "/discount/zone/search";
        // A null or empty mParam leaves mChannelParam unchanged. Otherwise a JSON object such as
        // {"keyword":"abc"} becomes a one-entry map of keyword to abc, and text that is not an
        // object makes Gson throw.
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(mParam, type);
            mChannelParam = map;
        }
    }

    /**
     * Runs on the main thread, as MethodChannel.invokeMethod needs. The back event is passed to
     * Flutter as clickBack, while tapBack from Flutter pops the fragment natively.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscountZoneSearchPageBackEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("discount_zone_search.clickBack", null);
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("discount_zone_search.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodCall.method.equals("discount_zone_search.goGameDetails")) {
            String json = (String) methodCall.arguments;
            // Only getGameId is used. The other arguments are an empty string, the page info and a
            // callback that ignores the created fragment.
            FlutterGameBean gameInfoBean = new Gson().fromJson(json, FlutterGameBean.class);
            GameDetailHelper.jumpToGameDetail(getContext(), gameInfoBean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                @Override
                public void onFragment(BaseFragment fragment) {

                }
            });
            return true;
        } else if (methodCall.method.equals("goods_buy_dialog.recharge")) {
            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
            return true;
        } else if (methodCall.method.equals("goods_buy_dialog.selectCoupon")) {
            String json = (String) methodCall.arguments;
            // The coupon screen is opened with the threshold and the current coupon id taken from
            // the JSON.
            FlutterSelectDiscountCouponBean discountCouponBean = new Gson().fromJson(json, FlutterSelectDiscountCouponBean.class);
            A13FragmentManager.getInstance().startActivity(getContext(), new DiscountCouponFragment(discountCouponBean.getThreshold(), discountCouponBean.getId()));
            return true;
        } else if (methodCall.method.equals("goods_buy_dialog.jumpGame")) {
            String json = (String) methodCall.arguments;
            FlutterDiscountGameBean gameInfoBean = new Gson().fromJson(json, FlutterDiscountGameBean.class);
            GameDetailHelper.jumpToGameDetail(getContext(), gameInfoBean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                @Override
                public void onFragment(BaseFragment fragment) {

                }
            });
            return true;
        } else if (methodCall.method.equals("goods_buy_dialog.buySuccess")) {
            String json = (String) methodCall.arguments;
            // The untyped map keeps Gson's default types, so a JSON number such as 5 arrives as
            // the Double 5.0.
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> map = new Gson().fromJson(json, type);
            A13FragmentManager.getInstance().startShareActivity(getContext(), new GoodsPaySuccessFlutterFragment(map));
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener does nothing, but it is stored and registered on mFlutterView the same way
        // as in the discount-zone page.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Hides the native header. When an insets controller is returned, it asks for light status
        // bars, which means dark status-bar icons.
        mHeaderLayout.setVisibility(View.GONE);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(true);
        }
    }

    /**
     * Sends a coupon id and name to the Flutter buy dialog as JSON under the shared name
     * goods_buy_dialog.selectedCoupon. Nothing is sent while mMethodChannel is null.
     */
    public void selectedCoupon(int couponId, String couponName) {
        FlutterDiscountCouponBean couponBean = new FlutterDiscountCouponBean(couponId, couponName);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("goods_buy_dialog.selectedCoupon", new Gson().toJson(couponBean));
        }
    }

    public DiscountZoneSearchFlutterFragment(String param) {
        this.mParam = param;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscountPickCouponEvent event) {
        if (event != null) {
            selectedCoupon(event.mCoupon.getId(), event.mCoupon.getCouponName());
        }
    }
}
