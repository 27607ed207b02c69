/*
 * Hosts the Flutter page at route "/im/team/list" and relays messages in both directions between
 * it and native code. EventBus events received on the main thread are forwarded to Flutter as
 * "im_team_list.*" method calls. Calls coming from Flutter are routed in onInterceptMethodCall:
 * they open other Flutter-backed fragments through A13FragmentManager, pop this page, or post
 * EventBus events. onResume asks Flutter to refresh notices only when the page is resumed after
 * the first time, and onViewCreated hides the native header and styles the status bar.
 */
package com.netease.avg.a13.fragment.teamChat;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendConversationIdBean;
import com.netease.avg.a13.event.ImTeamListPageBackEvent;
import com.netease.avg.a13.event.TeamChatCleanUnReadEvent;
import com.netease.avg.a13.event.TeamChatCreateEvent;
import com.netease.avg.a13.event.TeamChatListObserveListEvent;
import com.netease.avg.a13.event.TeamChatNewMsgEvent;
import com.netease.avg.a13.manager.A13FragmentManager;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class ImTeamListFlutterFragment extends AvgFlutterFragment {

    /**
     * JSON object of string keys to string values, passed in by the caller; initParams parses it
     * into mChannelParam.
     */
    private String mParam;

    public ImTeamListFlutterFragment() {

    }

    public ImTeamListFlutterFragment(String mParam) {
        this.mParam = mParam;
    }

    /**
     * Makes onResume skip the first resume, which follows creation, so the notice refresh runs
     * only when the user returns to this page.
     */
    private boolean firstEnter = true;


    @Override
    public void initParams() {
        mPageUrl = "/im/team/list";
        // With a null or empty mParam, mChannelParam keeps whatever value it already holds.
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Gson throws JsonSyntaxException if mParam is not a JSON object.
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    /**
     * 获取列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeamChatListObserveListEvent event) {
        if (event != null) {
            // The event is used only as a trigger, so no arguments are sent and the event's fields
            // are ignored.
            mMethodChannel.invokeMethod("im_team_list.observeList", null);
        }
    }

    /**
     * 更新条目未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeamChatCleanUnReadEvent event) {
        if (event != null) {
            String conversationId = event.getConversationId();
            FlutterSendConversationIdBean flutterSendConversationIdBean = new
                    FlutterSendConversationIdBean(conversationId);
            // The conversation id is wrapped in FlutterSendConversationIdBean and sent as a JSON
            // string; a null id is still sent.
            mMethodChannel.invokeMethod("im_team_list.cleanUnRead", new Gson().toJson(flutterSendConversationIdBean));
        }
    }

    /**
     * 点击回退
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImTeamListPageBackEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("im_team_list.clickBack", null);
            }
        }
    }


    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Dispatches on the Flutter method name; returning true marks the call as handled here,
        // and false is returned for any name not listed.
        if (call.method.equals("im_team_list.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("im_team_list.goTeam")) {
            // The argument must be a String, or the cast throws ClassCastException; it is passed
            // unchanged as the next page's parameter JSON.
            String jsonBody = (String) call.arguments;
            BaseFragment fragment = new TeamChatFlutterFragment(jsonBody);
            // Passes this page's page-param info on to the opened page.
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        } else if (call.method.equals("im_team_list.goNotice")) {
            String jsonBody = (String) call.arguments;
            BaseFragment fragment = new ImTeamNoticeFlutterFragment(jsonBody);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        } else if (call.method.equals("im_team_list.goSearch")) {
            String jsonBody = (String) call.arguments;
            BaseFragment fragment = new ImTeamSearchFlutterFragment(jsonBody);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        } else if (call.method.equals("im_team_list.initAndLoginSuccess")) {
            // Flutter reports that IM init and login succeeded, and other subscribers are notified
            // through a TeamChatNewMsgEvent.
            EventBus.getDefault().post(new TeamChatNewMsgEvent());
            return true;
        } else if (call.method.equals("im_team_list.isCreate")) {
            // 5s后通知刷新
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new TeamChatCreateEvent());
                }
            }, 5000);
            return true;
        } else if (call.method.equals("im_team_list.goManageRelatedTeamChat")) {
            String jsonBody = (String) call.arguments;
            BaseFragment fragment = new ImManageRelatedChatFlutterFragment(jsonBody);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstEnter) {
            firstEnter = false;
        } else {
            if (mHandler != null) {
                // A 0 ms delay still queues the call, so it runs after the current onResume work
                // finishes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMethodChannel != null) {
                            //刷新通告
                            mMethodChannel.invokeMethod("im_team_list.upNotice", null);
                        }
                    }
                }, 0);
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty; the listener is registered only to fill the inherited field.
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
        // On API 23 and later, setSystemUiVisibility replaces all existing flags with only the
        // light-status-bar flag, giving dark icons on the #F5F5F5 bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getActivity().getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        }
    }
}
