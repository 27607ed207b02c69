/*
 * Shows the Flutter "add widgets" page at route /add/widgets and connects it to the native app. An
 * optional JSON string from the constructor is parsed into a string map and handed to the Flutter
 * side as channel parameters. Flutter calls come in through onInterceptMethodCall and either close
 * the page or open the edit or "my widgets" Flutter pages. EventBus events arrive on the main
 * thread: one closes the page and the other is forwarded to Flutter. Once the view exists, the
 * native header is hidden, status bar icons turn dark, and a login prompt appears after 200 ms for
 * a user who is not logged in.
 */
package com.netease.avg.a13.fragment.desktop_widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.event.EditWidgetGoMyWidgetsEvent;
import com.netease.avg.a13.event.GoOpenGuardEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class AddWidgetsFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "AddWidgetsPage";

    /**
     * JSON object of string-to-string pairs, or null when the no-argument constructor was used; it
     * is read only by initParams.
     */
    private String mParam;

    public AddWidgetsFlutterFragment() {

    }

    public AddWidgetsFlutterFragment(String param) {
        mParam = param;
    }

    @Override
    public void initParams() {
        mPageUrl = "/add/widgets";
        // With an empty or null parameter, mChannelParam is left as the base class set it. With
        // {"tab":"1"}, the map sent to Flutter holds tab -> 1, and malformed JSON makes Gson throw
        // here.
        if (!TextUtils.isEmpty(mParam)) {
            Type stringStringMap = new TypeToken<Map<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            Map<String, String> funMap = gson.fromJson(mParam, stringStringMap);
            mChannelParam = funMap;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoOpenGuardEvent event) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditWidgetGoMyWidgetsEvent event) {
        // The channel is null until the Flutter engine is attached, and an event that arrives
        // before then is dropped.
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("add_widgets.goMyWidgets", null);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {

        // Returning true marks a call as handled here, and any other method name returns false so
        // the base class can process it.
        if (call.method.equals("add_widgets.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        else if (call.method.equals("add_widgets.goEditWidget")) {
            // Flutter must send the argument as a String, because any other type fails this cast
            // with a ClassCastException.
            String arguments = (String) call.arguments();
            EditWidgetsFlutterFragment editWidgetsFlutterFragment = new EditWidgetsFlutterFragment(arguments);
            A13FragmentManager.getInstance().startShareActivity(getContext(), editWidgetsFlutterFragment);
            return true;
        }
        else if (call.method.equals("add_widgets.jumpMyWidgets")) {
            String jumpEditWidget = (String) call.arguments();
            MyWidgetsFlutterFragment myWidgetsFlutterFragment = new MyWidgetsFlutterFragment(jumpEditWidget);
            A13FragmentManager.getInstance().startShareActivity(getContext(), myWidgetsFlutterFragment);
            return true;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 监听渲染完成
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // The Flutter page draws its own header, so the native one is hidden.
        mHeaderLayout.setVisibility(View.GONE);
        final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getActivity().getWindow(), getActivity().getWindow().getDecorView());
        if (windowInsetsController != null) {
            // 设置状态栏字体颜色为深色
            windowInsetsController.setAppearanceLightStatusBars(true);
        }
        // The outer isAdded check stops the runnable from being queued for a detached fragment.
        // The inner check is repeated because the fragment can be removed during the 200 ms delay.
        if (mHandler != null && isAdded()) {
            mHandler.postDelayed(() -> {
                if (!AppTokenUtil.hasLogin() && isAdded()) {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                }
            }, 200);
        }
    }
}
