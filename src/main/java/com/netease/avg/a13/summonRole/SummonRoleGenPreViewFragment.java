/*
 * Hosts the Flutter route /ai-role/gen/preview for the role-generation preview and bridges it to
 * native code. Flutter calls arrive in onInterceptMethodCall, which matches the method name and
 * handles them. It answers coin and name queries from AppConfig.sUserBean, opens the background,
 * generation and recharge pages, saves images, shows a coin-shortage dialog, and rebroadcasts quit
 * and loading status over EventBus. Native events travel the other way through mMethodChannel:
 * user-info changes, back clicks and every resume after the first are each forwarded as an
 * ai_role_gen_preview call. The JSON in mParam becomes the channel parameters in initParams.
 */
package com.netease.avg.a13.summonRole;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.common.dialog.CommonDialog;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCoinLessBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterDownLoadImgPathBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterSendGenStatusBean;
import com.netease.avg.a13.event.FinishRoleCreateEvent;
import com.netease.avg.a13.event.FlutterFetchUserInfoEvent;
import com.netease.avg.a13.event.RoleGenPreViewBackEvent;
import com.netease.avg.a13.event.SendGenStatusEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class SummonRoleGenPreViewFragment extends AvgFlutterFragment {
    /**
     * Shortage prompt built by the lessCoin call; each such call replaces it with a new dialog.
     */
    private CommonDialog mNoMoneyDialog;
    /**
     * JSON object of string pairs given to the String constructor; it stays empty for the other
     * constructors, so initParams then leaves mChannelParam untouched.
     */
    private String mParam = "";

    public SummonRoleGenPreViewFragment() {
    }

    /**
     * Sends backPage to Flutter without arguments; onResume calls it on each resume after the
     * first. When the channel is not set yet, the message is dropped rather than queued.
     */
    private void backPage() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_gen_preview.backPage", null);
        }
    }

    /**
     * Tells Flutter the user info changed, after which it can ask again through getUserCoin or
     * getUserName; dropped when the channel is not set.
     */
    private void userInfoChange() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("ai_role_gen_preview.userInfoChanged", null);
        }
    }

    /**
     * Fixes the route and turns mParam into the channel parameter map, e.g. {"id":"7"} becomes a
     * map with id mapped to 7. An empty or null mParam skips parsing.
     */
    @Override
    public void initParams() {
        mPageUrl = "/ai-role/gen/preview";
        if(!TextUtils.isEmpty(mParam)) {
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }

    /**
     * Posted by the quit calls here and on the other role pages, so the creation flow closes as a
     * whole; this page pops itself from its activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishRoleCreateEvent event){
        if(event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FlutterFetchUserInfoEvent event){
        if(event != null) {
            userInfoChange();
        }
    }

    /**
     * Native back requests are not acted on here; they are passed to Flutter as clickBack so the
     * page decides what back means.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RoleGenPreViewBackEvent event){
        if(event != null) {
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod("ai_role_gen_preview.clickBack", null);
            }
        }
    }

    /**
     * Dispatches Flutter calls by exact method name; a handled call returns true, and any other
     * name falls through to the base class. Arguments are cast to String, so a non-String argument
     * throws ClassCastException.
     */
    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if(call.method.equals("ai_role_gen_preview.back")) {
            String str = (String) call.arguments;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }

        // Replies only when logged in with a loaded user bean. Otherwise the call is answered
        // with an error.
        if(call.method.equals("ai_role_gen_preview.getUserCoin")) {
            String str = (String) call.arguments;
            if(AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                // The reply is the Gson JSON of a FlutterCallbackBean whose state holds code
                // 200000 and message Ok and whose data map holds the coin count as text, e.g. 35
                // coins become "35".
                FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                stateBean.setCode(200000);
                stateBean.setMessage("Ok");
                flutterCallbackBean.setState(stateBean);
                Map<String, String> map = new HashMap<String, String>();
                map.put("coin", String.valueOf(AppConfig.sUserBean.getCoin()));
                flutterCallbackBean.setData(map);
                result.success(new Gson().toJson(flutterCallbackBean));
            } else {
                result.error("no_user", "User is not logged in or not loaded", null);
            }
            return true;
        }

        // Builds the same envelope as getUserCoin, with the user name under name; String.valueOf
        // turns a null name into the text null.
        if(call.method.equals("ai_role_gen_preview.getUserName")) {
            if(AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
                FlutterCallbackBean.StateBean stateBean = new FlutterCallbackBean.StateBean();
                stateBean.setCode(200000);
                stateBean.setMessage("Ok");
                flutterCallbackBean.setState(stateBean);
                Map<String, String> map = new HashMap<String, String>();
                map.put("name", String.valueOf(AppConfig.sUserBean.getUserName()));
                flutterCallbackBean.setData(map);
                result.success(new Gson().toJson(flutterCallbackBean));
            }
            return true;
        }

        // Argument is JSON naming a local image path; CommonUtil saves that file into the album.
        if(call.method.equals("ai_role_gen_preview.download")) {
            String str = (String) call.arguments;
            FlutterDownLoadImgPathBean flutterDownLoadImgPathBean = new Gson().fromJson(str, FlutterDownLoadImgPathBean.class);
            CommonUtil.saveToAlbum(getActivity(), flutterDownLoadImgPathBean.getPath(), true);
            return true;
        }

        // Opens the background step with the raw argument string and carries this page's source
        // info forward through mPageParamBean.
        if(call.method.equals("ai_role_gen_preview.tapNext")) {
            String str = (String) call.arguments;

            SummonRoleGenBgFragment fragment = new SummonRoleGenBgFragment(str);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        }

        // Opens the recharge page with a RechargeFragment built from 0, unlike lessCoin, which
        // also passes the shortfall.
        if(call.method.equals("ai_role_gen_preview.tapCoin")) {
            String str = (String) call.arguments;
            A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
            return true;
        }

        // Argument JSON carries the missing coin amount in diff. For a diff of 20 the dialog text
        // shows 【20】, and confirming opens recharge with the current balance and 20, or with 0 and
        // 20 when no user bean is loaded. Cancel does nothing extra.
        if(call.method.equals("ai_role_gen_preview.lessCoin")) {
            String str = (String) call.arguments;
            FlutterCoinLessBean lessCoin = new Gson().fromJson(str, FlutterCoinLessBean.class);
            int num = lessCoin.getDiff();
            mNoMoneyDialog = new CommonDialog(getActivity(), "还需要【" +num+"】次元币，要先充值哦~", new CommonDialog.Listener() {
                @Override
                public void ok() {
                    if(AppConfig.sUserBean != null) {
                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin(), lessCoin.getDiff()));
                    } else {
                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0, lessCoin.getDiff()));
                    }
                }

                @Override
                public void cancel() {

                }
            });
            mNoMoneyDialog.show();
            return true;
        }

        // Posts FinishRoleCreateEvent instead of popping directly, so this page and every other
        // subscribed role page close together.
        if(call.method.equals("ai_role_gen_preview.quit")) {
            String str = (String) call.arguments;

            EventBus.getDefault().post(new FinishRoleCreateEvent());
            return true;
        }

        // Relays the page's isLoading flag as a SendGenStatusEvent for native listeners elsewhere.
        if(call.method.equals("ai_role_gen_preview.genStatus")) {
            String str = (String) call.arguments;
            FlutterSendGenStatusBean flutterSendGenStatusBean = new Gson().fromJson(str, FlutterSendGenStatusBean.class);
            EventBus.getDefault().post(new SendGenStatusEvent(flutterSendGenStatusBean.getIsLoading()));
            return true;
        }

        // Opens the generation page with the raw argument string, passing the source info on as
        // tapNext does.
        if(call.method.equals("ai_role_gen_preview.goGen")) {
            String str = (String) call.arguments;

            SummonRoleGenFragment fragment = new SummonRoleGenFragment(str);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            return true;
        }

        return super.onInterceptMethodCall(call, result);
    }

    /**
     * Stores the parameter JSON that initParams later parses into the channel parameters.
     */
    public SummonRoleGenPreViewFragment(String param) {
        this.mParam = param;
    }

    public SummonRoleGenPreViewFragment(Map<String, Object> mParams, GameCreateReqBean bean) {

    }

    public SummonRoleGenPreViewFragment(Map<String, Object> mParams, int rows_tab_mine_follow, int type_author_like) {

    }

    // 1 until the first resume has passed; later resumes notify the page
    private int firstEnter = 1;
    /**
     * The flag lives on the instance, so only a new fragment instance gets another silent first
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(firstEnter != 1) {
            backPage();
        } else {
            firstEnter = 0;
        }

    }

    /**
     * Attaches a first-frame listener whose callbacks do nothing, keeping it in
     * mFlutterUiDisplayListener, and hides the native header layout when one exists.
     */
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

        if(mHeaderLayout != null) {
            mHeaderLayout.setVisibility(View.GONE);
        }
    }

}
