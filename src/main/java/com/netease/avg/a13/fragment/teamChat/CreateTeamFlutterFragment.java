/*
 * Hosts the Flutter page at "/create/team" and links it to native navigation. The string given to
 * the constructor is read as JSON in initParams and becomes the channel parameters. Calls from
 * Flutter either pop this fragment or open a team chat page with the passed argument. A
 * CreateTeamPageBackEvent from the event bus is forwarded to Flutter as two back calls. Once the
 * view exists, the native header is hidden and the status bar is tinted.
 */
package com.netease.avg.a13.fragment.teamChat;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.event.CreateTeamPageBackEvent;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class CreateTeamFlutterFragment extends AvgFlutterFragment {
    private String mParam;

    public CreateTeamFlutterFragment() {
    }

    /**
     * The string should be a JSON object whose values are strings; it is only parsed in
     * initParams, so the no-argument constructor leaves the channel parameters untouched.
     */
    public CreateTeamFlutterFragment(String param) {
        mParam = param;
    }

    @Override
    public void initParams() {
        this.mPageUrl = "/create/team";
        // A null or empty param skips parsing, so mChannelParam keeps what the base class set;
        // otherwise {"teamId":"7"} becomes a map from teamId to 7, and malformed text makes Gson
        // throw.
        if(!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String,String>>(){}.getType();
            mChannelParam = new Gson().fromJson(mParam,type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateTeamPageBackEvent event) {
        if (event != null) {
            // Both calls go out in this order; if the channel is not yet set, the event is dropped
            // without notice.
            if(mMethodChannel!=null){
                mMethodChannel.invokeMethod("create_team_page.clickBack", null);
                mMethodChannel.invokeMethod("create_team_page.clickBackToSetting", null);
            }
        }
    }


    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("create_team_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }else if(call.method.equals("create_team_page.goTeam")){
            // The argument is cast straight to String, so Flutter must send a string; it becomes
            // the team chat fragment's constructor param, and this page's param bean is attached
            // as its origin.
            String param = (String)call.arguments();
            BaseFragment teamChatFragment = new TeamChatFlutterFragment(param);
            teamChatFragment.setFromPageParamInfo(this.mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), teamChatFragment);
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.mFlutterUiDisplayListener = new io.flutter.embedding.engine.renderer.FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        this.mFlutterView.addOnFirstFrameRenderedListener(this.mFlutterUiDisplayListener);

        this.mHeaderLayout.setVisibility(View.GONE);
        // The light status bar flag and the colour call both need API 23; setSystemUiVisibility
        // replaces every current flag with this single one.
        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        }
    }


}
