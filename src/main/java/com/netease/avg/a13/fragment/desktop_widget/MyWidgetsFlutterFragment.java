/*
 * Hosts the Flutter widget list page at /my/widgets, asks for login shortly after the view
 * appears, and answers the page's channel calls. Editing opens EditWidgetsFlutterFragment with the
 * call's JSON. Adding a widget goes through addWidgets, whether the request comes from this page
 * or arrives in a RefreshMyWidgetsEvent from the edit page. addWidgets stores the config in
 * EditWidgetsFlutterFragment.tempConfig and picks a provider by size. A GoOpenGuardEvent pops the
 * page, just as it does on the edit page.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.bean.WidgetDataBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.event.GoOpenGuardEvent;
import com.netease.avg.a13.event.RefreshMyWidgetsEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MyWidgetsFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "MyWidgetsPage";
    private String mParam;
    public Gson mGson = new Gson();

    public MyWidgetsFlutterFragment() {
    }

    public MyWidgetsFlutterFragment(String param) {
        this.mParam = param;
    }

    @Override
    public void initParams() {
        mPageUrl = "/my/widgets";
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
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
        // 修改状态栏字体颜色
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(true);
        }

        // The login check runs 200 ms later and repeats isAdded, because the fragment may have
        // been detached in between. A user who is already logged in sees nothing.
        if(mHandler != null && this.isAdded()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppTokenUtil.hasLogin() && isAdded()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                    }
                }
            }, 200);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("my_widgets.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        if (call.method.equals("my_widgets.goEditWidget")) {
            String json = (String) call.arguments;
            // The JSON is passed on unchanged and becomes the edit page's channel params.
            EditWidgetsFlutterFragment fragment = new EditWidgetsFlutterFragment(json);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        }

        if (call.method.equals("my_widgets.addWidget")) {
            // Only this call-handler path checks for Android O before reaching addWidgets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String json = (String) call.arguments;
                addWidgets(json);
            } else {
                ToastUtil.getInstance().toast(EditWidgetsFlutterFragment.NO_SUPPORT);
            }
            return true;
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMyWidgetsEvent event) {
        if (mMethodChannel != null) {
            if (event != null && event.getActionJson() != null) {
                try {
                    Map<String, Object> data = new Gson().fromJson(event.getActionJson(), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    if (data != null && data.get("addLocalConfig") != null) {
                        addWidgets(mGson.toJson(data.get("addLocalConfig")));
                    }
                } catch (Exception e) {
                    Log.i(TAG, "onInterceptMethodCall: get addLocalConfig fail" + e.getMessage());
                }
            }
            mMethodChannel.invokeMethod("my_widgets.refreshList", null);
        }
    }

    /**
     * Same provider choice as the edit page's addWidget, but it passes false to
     * WidgetManager.addWidget.
     */
    private void addWidgets(String json) {
        WidgetDataBean config = new Gson().fromJson(json, WidgetDataBean.class);
        EditWidgetsFlutterFragment.tempConfig = config;
        Log.i(TAG, "onInterceptMethodCall: config" + mGson.toJson(config));
        Class<?> claz = AvgMidWidgetProvider.class;
        if (TextUtils.equals(config.getWidgetSize(), EditWidgetsFlutterFragment.twoByTwo)) {
            claz = AvgSmallWidgetProvider.class;
        } else if (TextUtils.equals(config.getWidgetSize(), EditWidgetsFlutterFragment.fourByFour)) {
            claz = AvgBigWidgetProvider.class;
        }

        if (Build.VERSION.SDK_INT >= 34 || WidgetManager.useAddWidgetOS()) {
            WidgetManager.addWidget(getContext(), claz, false, mHandler, getActivity());
        } else {
            WidgetManager.requestWidget(getContext(), claz);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoOpenGuardEvent event) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }
}
