/*
 * Hosts the discount-zone Flutter page and links it to native screens. Flutter method calls arrive
 * in onInterceptMethodCall, which sends each known name to a native action: back, special offers,
 * search, game details, recharge, coupon picker or purchase success. Calls toward Flutter go out
 * through mMethodChannel.invokeMethod, triggered by EventBus events or by a buy request queued
 * through the int constructor. That queued game and goods pair waits in mGameId and mGoodsId until
 * the first Flutter frame is rendered, and is then sent once and cleared. initParams turns the
 * optional JSON string from the String constructor into the channel parameters.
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
import com.netease.avg.a13.bean.FlutterDiscountBuyGoodsBean;
import com.netease.avg.a13.bean.FlutterDiscountCouponBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.GoodsPaySuccessFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterDiscountGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSelectDiscountCouponBean;
import com.netease.avg.a13.event.DiscountPickCouponEvent;
import com.netease.avg.a13.event.DiscountZonePageBackEvent;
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

public class DiscountZoneFlutterFragment extends AvgFlutterFragment {
    /**
     * Game and goods ids of a purchase to open on the first frame. A value of 0 in either field
     * means nothing is pending, and 0 is what the other two constructors leave here.
     */
    private int mGameId;
    private int mGoodsId;
    /**
     * Optional JSON object text of page parameters, set only by the String constructor and read in
     * initParams.
     */
    private String mParam;

    public DiscountZoneFlutterFragment() {

    }

    @Override
    public void initParams() {
        mPageUrl = "/discount/zone";
        // A null or empty mParam, as left by the no-arg and int constructors, keeps mChannelParam
        // as it was. Otherwise the text must be a JSON object; for example {"tab":"2"} becomes a
        // map with key tab and value 2, and text that is not an object makes Gson throw.
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = new Gson().fromJson(mParam, type);
            mChannelParam = map;
        }
    }

    /**
     * Asks the Flutter page to open the buy flow for one item by sending
     * FlutterDiscountBuyGoodsBean as JSON. Nothing is sent while mMethodChannel is null, and the
     * request is not retried.
     */
    public void jumpBuyGoods(int gameId, int goodsId) {
        FlutterDiscountBuyGoodsBean bean = new FlutterDiscountBuyGoodsBean(gameId, goodsId);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("discount_zone.jumpBuyItem", new Gson().toJson(bean));
        }
    }

    /**
     * Delivery on the main thread matters because MethodChannel.invokeMethod must be called on the
     * platform thread. The native back event is passed to Flutter as clickBack, while tapBack
     * coming from Flutter pops the fragment natively.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscountZonePageBackEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("discount_zone.clickBack", null);
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("discount_zone.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodCall.method.equals("discount_zone.goSpecialOffers")) {
            SpecialOffersZoneFlutterFragment fragment = new SpecialOffersZoneFlutterFragment();
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
            return true;
        } else if (methodCall.method.equals("discount_zone.goSearch")) {
            DiscountZoneSearchFlutterFragment searchFlutterFragment = new DiscountZoneSearchFlutterFragment();
            searchFlutterFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getActivity(), searchFlutterFragment);
            return true;
        } else if (methodCall.method.equals("discount_zone.goGameDetails")) {
            // Only the game id from the parsed bean is used; GameDetailHelper also receives an
            // empty string, this page's mPageParamBean and a callback that ignores the created
            // fragment.
            String json = (String) methodCall.arguments;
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
            FlutterSelectDiscountCouponBean discountCouponBean = new Gson().fromJson(json, FlutterSelectDiscountCouponBean.class);
            // The coupon screen is opened with the threshold and the current coupon id parsed from
            // the Flutter JSON.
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
            // Gson reads an untyped map with JSON numbers as Double, so {"count":3} reaches
            // GoodsPaySuccessFlutterFragment as count = 3.0.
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
        // The listener is stored in the inherited field and also registered on mFlutterView. Of
        // the three zone pages, only this one does any work in it.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
                // Opens the pending goods purchase once, after the first frame is shown
                if (mGameId != 0 && mGoodsId != 0) {
                    jumpBuyGoods(mGameId, mGoodsId);
                    mGameId = 0;
                    mGoodsId = 0;
                }
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // The native header is hidden. Light status bars make the status-bar icons dark, and this
        // step is skipped if no insets controller is returned.
        mHeaderLayout.setVisibility(View.GONE);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(true);
        }
    }

    /**
     * Queues a purchase for onFlutterUiDisplayed. mParam stays null, so initParams sets only the
     * route.
     */
    public DiscountZoneFlutterFragment(int gameId, int goodsId) {
        this.mGameId = gameId;
        this.mGoodsId = goodsId;
    }

    /**
     * Sends the chosen coupon to the Flutter buy dialog as FlutterDiscountCouponBean JSON. The
     * coupon is dropped if mMethodChannel is null.
     */
    public void selectedCoupon(int couponId, String couponName) {
        FlutterDiscountCouponBean couponBean = new FlutterDiscountCouponBean(couponId, couponName);
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("goods_buy_dialog.selectedCoupon", new Gson().toJson(couponBean));
        }
    }

    public DiscountZoneFlutterFragment(String param) {
        this.mParam = param;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscountPickCouponEvent event) {
        if (event != null) {
            selectedCoupon(event.mCoupon.getId(), event.mCoupon.getCouponName());
        }
    }
}
