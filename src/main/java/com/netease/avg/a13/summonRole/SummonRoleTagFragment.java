/*
 * Hosts the Flutter tag picker at /ai-role/tag, which both publish pages open with their current
 * labels as JSON. Confirming posts the picked tags as an UpdateRoleTagEvent and closes the page.
 * Back also closes it, and so does an EditorCreatedGameEvent.
 */
package com.netease.avg.a13.summonRole;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.event.EditorCreatedGameEvent;
import com.netease.avg.a13.event.UpdateRoleTagEvent;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SummonRoleTagFragment extends AvgFlutterFragment {

    private static final String TAG = "GameUIHome";
    private GameCreateReqBean mCreateParam;
    private Map<String, Object> mObj = new HashMap<>();
    private FlutterUiModelChangeBean mModelChangeBean;
    /**
     * Starts empty, so after the no-argument constructor initParams has nothing to parse.
     */
    private String mLabels = "";

    public SummonRoleTagFragment() {
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public void initParams() {
        this.mPageUrl = "/ai-role/tag";
        // Parsed as Map<String, Object>, so Gson turns JSON numbers into Double and nested objects
        // into maps; for example, {"max":3} yields 3.0.
        if (!TextUtils.isEmpty(mLabels)) {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            this.mChannelParam = new Gson().fromJson(mLabels, type);
        }
    }


    public SummonRoleTagFragment(String labels) {
        mLabels = labels;

    }

    /**
     * Closes this page by way of mHandler when the event arrives, and does nothing if mHandler is
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorCreatedGameEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        boolean handled;
        // The confirm argument is cast to String and becomes the event payload that the publish
        // pages forward unchanged to Flutter.
        if(call.method.equals("ai_role_tag.tapConfirm")) {
            String roleTagTapConfirm;
            roleTagTapConfirm = (String)call.arguments();
            // EventBus calls MAIN subscribers at once when posting on the main thread, where
            // channel calls normally arrive. So the publish pages queue their tag update before
            // this page is popped.
            EventBus.getDefault().post(new UpdateRoleTagEvent(roleTagTapConfirm));
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = true;
        } else if(call.method.equals("ai_role_tag.tapBack")) {
            // Back closes the page and also passes the call to the base class, whose result is
            // returned.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            handled = super.onInterceptMethodCall(call, result);
        } else {
            handled = super.onInterceptMethodCall(call, result);
        }
        return handled;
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
        // The listener's callbacks are empty, so rendering the first frame triggers nothing here.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        // Fixed dark status bar colour; SYSTEM_UI_FLAG_VISIBLE then clears other system UI flags,
        // such as a light status bar.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

    }

}
