/*
 * Hosts the game goods purchase page in Flutter and bridges it to native screens. Flutter calls
 * arriving through onInterceptMethodCall open the recharge, coupon selection, game detail and
 * pay-success screens, or pop this page. EventBus events from native screens are pushed back into
 * Flutter over mMethodChannel. Registration happens in onViewCreated and ends in onDestroy, so
 * events are only delivered between those two points.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.FlutterDiscountCouponBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterDiscountGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSelectDiscountCouponBean;
import com.netease.avg.a13.event.DiscountPickCouponEvent;
import com.netease.avg.a13.event.GameGoodsPageBackEvent;
import com.netease.avg.a13.fragment.DiscountCouponFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.GameDetailHelper;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameGoodsFlutterFragment extends AvgFlutterFragment {

    /**
     * Zero with the no-argument constructor, which keeps initParams from sending game details.
     */
    private int mGameId;
    private String mGameName;

    public GameGoodsFlutterFragment() {
    }

    @Override
    public void initParams() {
        mPageUrl = "/game/goods";
        // For example, new GameGoodsFlutterFragment(42, name) adds gameId 42 and the name; a game
        // id of 0 or below adds neither entry.
        if (mGameId > 0) {
            mChannelParam.put("gameId", mGameId);
            mChannelParam.put("gameName", mGameName);
        }
    }

    public GameGoodsFlutterFragment(int gameId, String gameName) {
        this.mGameId = gameId;
        this.mGameName = gameName;
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Each branch matches one method name sent by Flutter and returns true to mark the call
        // handled; unknown names fall through to false.
        if (call.method.equals("game_goods_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("goods_buy_dialog.recharge")) {
            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
            return true;
        } else if (call.method.equals("goods_buy_dialog.selectCoupon")) {
            // Arguments arrive as a JSON string whose threshold and id are passed on to the coupon
            // list screen.
            String json = (String)call.arguments();
            Gson gson = new Gson();
            FlutterSelectDiscountCouponBean flutterSelectCouponBean = gson.fromJson(json, FlutterSelectDiscountCouponBean.class);
            A13FragmentManager.getInstance().startActivity(getContext(), new DiscountCouponFragment(flutterSelectCouponBean.getThreshold(), flutterSelectCouponBean.getId()));
            return true;
        } else if (call.method.equals("goods_buy_dialog.jumpGame")) {
            String arg = (String)call.arguments();
            Gson gson = new Gson();
            FlutterDiscountGameBean flutterSelectCouponBean = gson.fromJson(arg, FlutterDiscountGameBean.class);
            // The callback that receives the created fragment is left empty, so only the
            // navigation itself matters here.
            GameDetailHelper.jumpToGameDetail(getContext(), flutterSelectCouponBean.getGameId(), "", null, new GameDetailHelper.OnFragmentInstance() {
                @Override
                public void onFragment(BaseFragment fragment) {
                }
            });
            return true;
        } else if (call.method.equals("goods_buy_dialog.buySuccess")) {
            String resp = (String)call.arguments();
            // A TypeToken keeps the generic Map type at runtime; under Gson's default mapping,
            // JSON numbers in this map come back as Double.
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            Map<String, Object> map = new Gson().fromJson(resp,type);
            // The parsed map becomes the whole channel parameter set of the pay-success page.
            A13FragmentManager.getInstance().startShareActivity(getContext(), new GoodsPaySuccessFlutterFragment(map));
            return true;
        }
        return false;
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
        mTitle.setText("关于");
        // The native header is hidden, so the title set above is not visible.
        mHeaderLayout.setVisibility(View.GONE);

        // The check avoids EventBus's error on registering the same subscriber twice, which a
        // recreated view would otherwise trigger before onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置状态栏文字为深色
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (windowInsetsController != null) {
            // A light status bar appearance makes the status bar icons and text dark.
            windowInsetsController.setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String setClassName() {
        return "http://games.example/app_about";
    }

    /**
     * native层监听游戏优惠券选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DiscountPickCouponEvent coupon) {
        // Delivered on the main thread; the picked coupon's id and name are forwarded to Flutter.
        if (coupon != null) {
            selectedCoupon(coupon.mCoupon.getId(), coupon.mCoupon.getCouponName());
        }
    }

    /**
     * native层监听页面返回事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameGoodsPageBackEvent backEvent) {
        if (backEvent != null) {
            // 通知flutter页面点击了返回键
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("game_goods_page.clickBack", null);
            }
        }
    }

    /**
     * 通知flutter一个选中的coupon
     */
    public void selectedCoupon(int id, String couponName) {
        FlutterDiscountCouponBean bean = new FlutterDiscountCouponBean(id, couponName);
        // The bean is built first but only serialized and sent when the channel exists; otherwise
        // the selection is lost.
        if (mMethodChannel != null) {
            Gson gson = new Gson();
            mMethodChannel.invokeMethod("goods_buy_dialog.selectedCoupon", gson.toJson(bean));
        }
    }

}
