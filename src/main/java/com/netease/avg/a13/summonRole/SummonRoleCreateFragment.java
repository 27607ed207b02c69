/*
 * Hosts the Flutter guide page that starts role creation. Its back call pops the page. Its action
 * call carries an operation id string and opens SummonRoleGenFragment with that id, passing this
 * page's param info along. The page also closes itself on FinishRoleCreateEvent, which a later
 * step such as the background page's quit call posts, so ending the flow there removes this guide
 * as well.
 */
package com.netease.avg.a13.summonRole;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelChangeBean;
import com.netease.avg.a13.event.FinishRoleCreateEvent;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SummonRoleCreateFragment extends AvgFlutterFragment {
    private Map<String, Object> mObj = new HashMap<>();
    private FlutterUiModelChangeBean mModelChangeBean;
    private GameCreateReqBean mCreateParam;

    public SummonRoleCreateFragment() {

    }

    public SummonRoleCreateFragment(Map<String, Object> startParam, FlutterUiModelChangeBean
            flutterModelChangeBean) {
        mObj = startParam;
        mModelChangeBean = flutterModelChangeBean;
    }

    public SummonRoleCreateFragment(Map<String, Object> someObject, int from, int page) {
        mObj = someObject;
    }

    public SummonRoleCreateFragment(Map<String, Object> someObject,GameCreateReqBean createParam) {
        mObj = someObject;
        mCreateParam = createParam;
    }

    @Override
    public void initParams() {
        mPageUrl = "/ai-role/create/guide";
    }

    private static final String TAG = "GameUIHome";

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Both handled calls return true to mark them as consumed; any other method goes to the
        // superclass handler.
        if (call.method.equals("ai_role_create_guide.back")) {
            String data = (String) call.arguments();
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("ai_role_create_guide.tapAction")) {
            // The argument must be a String; any other type sent from Flutter makes this cast
            // throw ClassCastException.
            String operateId = (String) call.arguments();
            BaseFragment summonRoleGenFragment = new SummonRoleGenFragment(operateId);
            // The param info is set on the next page before it is started, so it is in place when
            // that page is created.
            summonRoleGenFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), summonRoleGenFragment);
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    /**
     * Runs on the main thread, and only while this instance is registered with EventBus. The event
     * carries nothing that is read here: any non-null event pops the top fragment of this page's
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoleCreateEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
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
        // The listener registered here has empty callbacks, so first-frame rendering triggers no
        // extra work on this page.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);

        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
        // The status bar gets a fixed color, and SYSTEM_UI_FLAG_VISIBLE, whose value is zero,
        // clears every system UI flag set before.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#1C1D20"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
