/*
 * Hosts the Flutter AI role chat page for one role and connects it to native screens. initParams
 * sets the page route and puts roleId into the channel parameters. onInterceptMethodCall
 * dispatches method names sent from Flutter, mostly by parsing a JSON string argument with Gson
 * and opening a native fragment, and passes unrecognised names to the base class. The native side
 * calls back into Flutter on the same channel when the keyboard hides, when an AiChatPageBackEvent
 * arrives, and on every resume after the first.
 */
package com.netease.avg.a13.fragment.aichat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterEditRoleBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterRechargeValueBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendStringBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterVisitUserHomePageBean;
import com.netease.avg.a13.event.AiChatPageBackEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.summonRole.SummonRolePublishRollupFragment;
import com.netease.avg.a13.util.SoftKeyBoardListener;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.ThreadMode;

public class AiRoleChatFlutterFragment extends AvgFlutterFragment {
    /**
     * Stays 0 when the no-argument constructor is used, and is sent to Flutter as roleId.
     */
    private int roleId = 0;

    /**
     * Holds 1 until the first onResume and 0 afterwards, so only later resumes notify Flutter.
     */
    private int firstEnter = 1;

    public AiRoleChatFlutterFragment() {
    }

    public AiRoleChatFlutterFragment(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Puts the text on the system clipboard as plain text, then returns whether reading the clip
     * back gives the same text.
     */
    private boolean copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("label", content));
        return TextUtils.equals(cmb.getPrimaryClip().getItemAt(0).getText(), content);
    }

    /**
     * Tells the Flutter page it has been returned to. Nothing is sent if the channel is not set
     * yet.
     */
    public void editBack() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_chat_page.editBack", null);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    public void initParams() {
        mPageUrl = "/ai-role/chat";
        mChannelParam.put("roleId", roleId);
    }

    /**
     * Forwards a native back event to Flutter as clickBack, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AiChatPageBackEvent event) {
        if (event != null && mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_chat_page.clickBack", null);
        }
    }

    private void logClick(String buttonId) {
        A13LogManager.getInstance().logPageClick(0, "/game/Ai/RoleChat",
                "/editor/home", "editor_home",
                "editor_home", "editor",
                "editor",
                buttonId, "", 0);
    }

    /**
     * Returns true for each name handled here, so the base handler is bypassed, and any other name
     * goes to super.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("ai_role_chat_page.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        } else if (methodCall.method.equals("ai_role_chat_page.emojiTap")) {
            L.info("AiChatPageFragment", "onInterceptMethodCall: emojiTap");
            return true;
        } else if (methodCall.method.equals("ai_role_chat_page.recharge")) {
            L.info("AiChatPageFragment", "onInterceptMethodCall: recharge");

            // Arguments for these calls arrive as a JSON string.
            String arguments = (String) methodCall.arguments();

            FlutterRechargeValueBean flutterRechargeValueBean = new Gson().fromJson(arguments, FlutterRechargeValueBean.class);
            // Gson returns null for a null or empty string, and in that case the recharge screen
            // opens with a difference of 0.
            if (flutterRechargeValueBean != null) {
                L.info("AiChatPageFragment", "getDifference: " + flutterRechargeValueBean.getDifference());
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(flutterRechargeValueBean.getDifference()));
            } else {
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
            }

            return true;
        } else if (methodCall.method.equals("ai_role_chat_page.shareTap")) {
            L.info("AiChatPageFragment", "onInterceptMethodCall: shareTap");
            String arguments = (String) methodCall.arguments();
            AiRoleChatShareFlutterFragment fragment = new AiRoleChatShareFlutterFragment(arguments);

            A13FragmentManager.getInstance().startActivity(getContext(),fragment);
            return true;
        } else if (methodCall.method.equals("ai_role_chat_page.edit")) {
            String arguments = (String) methodCall.arguments();
            FlutterEditRoleBean flutterEditRoleBean = new Gson().fromJson(arguments, FlutterEditRoleBean.class);
            int roleId = flutterEditRoleBean.getRoleId();
            flutterEditRoleBean.getOpStage();
            // Builds JSON whose payload value is itself a JSON string. For roleId 42 the result is
            // {"payload":"{\"roleId\":42}"}.
            String payload = "{\"payload\":\"{\\\"roleId\\\":" + roleId + "}\"}";
            BaseFragment fragment = new SummonRolePublishRollupFragment(payload);
            // Tells the new screen which page opened it, for page tracking.
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        } else if (methodCall.method.equals("ai_role_chat_page.otherUser")) {
            String arguments = (String) methodCall.arguments();
            FlutterVisitUserHomePageBean flutterVisitUserHomePageBean = new Gson().fromJson(arguments, FlutterVisitUserHomePageBean.class);

            BaseFragment personInfoFragment = new PersonInfoFragment(flutterVisitUserHomePageBean.getUserId());
            personInfoFragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startPersonActivity(getContext(), personInfoFragment);
            return true;
        } else if (methodCall.method.equals("ai_role_chat_page.feedBackReport")) {
            String arguments = (String) methodCall.arguments();
            AiChatFeedbackReportFlutterFragment fragment = new AiChatFeedbackReportFlutterFragment(arguments);
            // Opens feedback and reporting through the share activity and passes it the raw
            // argument string unparsed.
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            return true;
        } else if (methodCall.method.equals("ai_role_chat_page.copyMsg")) {
            String arguments = (String) methodCall.arguments();
            FlutterSendStringBean flutterSendStringBean = new Gson().fromJson(arguments, FlutterSendStringBean.class);
            // Copies the string field of the parsed bean to the clipboard.
            copy(flutterSendStringBean.getString());
            return true;
        }
        return super.onInterceptMethodCall(methodCall, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the native header so only the Flutter view shows.
        mHeaderLayout.setVisibility(View.GONE);
        // Setup the listener for the first frame
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        // Attach the listener
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Only keyboard hide is forwarded to Flutter, and keyboard show is ignored.
        new SoftKeyBoardListener(getActivity()).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (mMethodChannel != null) {
                    mMethodChannel.invokeMethod("ai_role_chat_page.keyBoardHide", null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume follows creation and is skipped. Later resumes, such as coming back
        // from a screen this page opened, call editBack.
        if (firstEnter != 1) {
            editBack();
        } else {
            firstEnter = 0;
        }
    }
}
