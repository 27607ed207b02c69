/*
 * Hosts the Flutter team-search page at "/im/team/search" and acts on the result Flutter reports
 * for a chosen team. When the team's entry conditions are met, it builds a payload with the
 * current user id and the team id and opens TeamChatFlutterFragment. When they are not met, it
 * shows TeamChatCheckListView in a bottom PopupWindow over a dimmed background, and it falls back
 * to a toast if the check data cannot be parsed or no handler exists. Parameter parsing and
 * status-bar styling match the sibling team pages.
 */
package com.netease.avg.a13.fragment.teamChat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendTeamIdBean;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

public class ImTeamSearchFlutterFragment extends AvgFlutterFragment {

    /**
     * JSON string-to-string map, parsed into mChannelParam by initParams when non-empty.
     */
    private String mParam;

    public ImTeamSearchFlutterFragment(String mParam) {
        this.mParam = mParam;
    }

    public ImTeamSearchFlutterFragment() {

    }

    @Override
    public void initParams() {
        mPageUrl = "/im/team/search";
        if (!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("im_team_search.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (call.method.equals("im_team_search.totalPass")) {
            // Must be a String holding JSON that Gson can map to FlutterSendTeamIdBean.
            String jsonBody = (String) call.arguments;
            FlutterSendTeamIdBean flutterSendTeamIdBean = new
                    Gson().fromJson(jsonBody, FlutterSendTeamIdBean.class);
            // Builds JSON whose "payload" value is itself a JSON string, with the inner quotes
            // escaped, and inserts both ids unquoted; for example, userId 42 and teamId 7 give
            // {"payload":"{\"userId\":42,\"teamId\":7}"}.
            String params = "{\"payload\":" + "\"{\\\"userId\\\":" + AppConfig.sUserBean.getId() + ",\\\"teamId\\\":" + flutterSendTeamIdBean.getTeamId() + "}\"" + "}";
            BaseFragment fragment = new TeamChatFlutterFragment(params);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        } else if (call.method.equals("im_team_search.unPass")) {
            String jsonBody = (String) call.arguments;
            // Gson returns null for a null or empty jsonBody, and that case falls through to the
            // toast below.
            TeamChatCheckBean.DataBean dataBean = new Gson().fromJson(jsonBody, TeamChatCheckBean.DataBean.class);
            if (dataBean != null) {
                if (mHandler != null) {
                    // The popup is built inside a posted Runnable, so the method returns true
                    // before the popup exists.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception while building or showing the popup is swallowed, so
                            // nothing is shown and no toast appears.
                            try {
                                Context context = getContext();
                                TeamChatCheckListView listView = new TeamChatCheckListView(context, dataBean, dataBean.getGameId());
                                PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The list view's back button dismisses the popup, which triggers
                                // the dismiss listener that restores the background.
                                listView.setBackClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                });
                                popupWindow.setTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                // A transparent background drawable is needed for outside touches
                                // to dismiss the popup on older Android versions.
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                                    @Override
                                    public void onDismiss() {
                                        // Restores full opacity on every dismissal, whether it
                                        // comes from the back button or from an outside touch.
                                        CommonUtil.setBackgroundAlpha((Activity) getContext(), 1.0f);
                                    }
                                });
                                // Dims the activity to 30% opacity while the popup is open; the
                                // cast assumes the fragment's context is an Activity.
                                CommonUtil.setBackgroundAlpha((Activity) getContext(), 0.3f);
                                // The popup is anchored at the bottom center of the window that
                                // holds mFlutterView, with no offset.
                                popupWindow.showAtLocation(mFlutterView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } catch (Exception e) {

                            }
                        }
                    });
                    return true;
                }
            }
            // Reached when the check data is null or mHandler is null, and tells the user the
            // team's entry conditions are not met.
            ToastUtil.getInstance().toast("未满足群聊门槛所需条件");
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
        mHeaderLayout.setVisibility(View.GONE);
        // From API 23, all system UI flags are replaced with only the light-status-bar flag to
        // suit the #F5F5F5 bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getActivity().getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F5"));
        }
    }
}
