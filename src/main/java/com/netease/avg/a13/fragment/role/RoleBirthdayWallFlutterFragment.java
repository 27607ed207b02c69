/*
 * Shows a Flutter page at a birthday-wall route and answers its method-channel calls natively.
 * Back, send-gift and tap-role calls are handled here, and any other call goes to the parent. A
 * gift tap reads the role from JSON and opens a gift dialog, running login first when the user is
 * not logged in. A role tap opens a role card screen. The page is told to refetch its role list on
 * each resume after the first and on each vote status event.
 */
package com.netease.avg.a13.fragment.role;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.dialog.BirthdayGiftDialog;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RoleBirthdayWallFlutterFragment extends AvgFlutterFragment {

    private static final String TAG = "RoleBirthdayWallFlutter";

    /**
     * Starts false, so the first onResume only sets it and skips the refetch; every later resume
     * refetches.
     */
    private boolean mHasResumedOnce = false;

    @Override
    public void initParams() {
        mPageUrl = "/role/birthdayWall";
        L.info(TAG, "initParams mPageUrl=" + mPageUrl);
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        L.info(TAG, "onInterceptMethodCall: " + call.method + " args=" + String.valueOf((Object) call.arguments()));
        if (call.method.equals("role_birthday_wall.tapBack")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }
        if (call.method.equals("role_birthday_wall.tapSendGift")) {
            handleTapSendGift(call);
            return true;
        }
        if (call.method.equals("role_birthday_wall.tapRole")) {
            handleTapRole(call);
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    private void handleTapRole(MethodCall call) {
        try {
            // Arguments must be a JSON string holding a "role" object; a missing object or a
            // non-string argument throws and is only logged. For {"role":{"id":12,"gameId":3}},
            // roleId is 12 and gameId is 3; absent fields become 0.
            String jsonStr = (String) call.arguments();
            JSONObject json = new JSONObject(jsonStr).getJSONObject("role");
            int roleId = json.optInt("id", 0);
            int gameId = json.optInt("gameId", 0);

            // payload carrying the roleId
            String payload = "{\"payload\":\"{\\\"roleId\\\":" + roleId + "}\"}";
            BaseFragment fragment = new RoleCardFlutterFragment(payload, roleId, gameId);
            // Passes this page's param info to the role card as the page it came from.
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
        } catch (Exception e) {
            L.error(TAG, "handleTapRole error: " + e.getMessage());
        }
    }

    private void handleTapSendGift(MethodCall call) {
        try {
            String jsonStr = (String) call.arguments();
            JSONObject json = new JSONObject(jsonStr).getJSONObject("role");
            int roleId = json.optInt("id", 0);
            int gameId = json.optInt("gameId", 0);
            // Missing name or painting fields become empty strings rather than failing.
            String roleName = json.optString("roleName", "");
            String painting = json.optString("painting", "");

            // When logged out, the dialog opens from the login callback with the same values read
            // here.
            if (AppTokenUtil.hasLogin()) {
                openBirthdayGiftDialog(gameId, roleId, roleName, painting);
            } else {
                LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        openBirthdayGiftDialog(gameId, roleId, roleName, painting);
                    }
                });
            }
        } catch (Exception e) {
            L.error(TAG, "handleTapSendGift error: " + e.getMessage());
        }
    }

    private void openBirthdayGiftDialog(int gameId, int roleId, String roleName, String painting) {
        BirthdayGiftDialog dialog = new BirthdayGiftDialog(getActivity(), gameId, roleId, roleName, painting);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag.
        if (!mHasResumedOnce) {
            mHasResumedOnce = true;
            L.info(TAG, "onResume first time, skip fetchRoleList");
            return;
        }
        L.info(TAG, "onResume, invokeMethod fetchRoleList, mMethodChannel=" + mMethodChannel);
        fetchRoleList();
    }

    /**
     * Runs on the main thread, so the channel call below is made from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoteStatusChangeEvent event) {
        // 投票状态变化时刷新角色列表
        fetchRoleList();
    }

    private void fetchRoleList() {
        // While the channel is null the refresh is skipped, not queued for later.
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("role_birthday_wall.fetchRoleList", null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onViewCreated, so the field is already set while the parent's
        // setup runs.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
                L.info(TAG, "onFlutterUiDisplayed");
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
                L.info(TAG, "onFlutterUiNoLongerDisplayed");
            }
        };
        super.onViewCreated(view, savedInstanceState);
        // Hides the native header, leaving only the Flutter view visible.
        mHeaderLayout.setVisibility(View.GONE);
        // Needs mFlutterView, so this runs after the super call.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        L.info(TAG, "onViewCreated done, mFlutterEngine=" + mFlutterEngine + " mMethodChannel=" + mMethodChannel);
    }
}
