/*
 * Hosts the editor home Flutter page and bridges it to native screens in both directions. Flutter
 * calls arrive in onInterceptMethodCall, which turns "game_editor.click",
 * "game_editor.game.clickAd" and "game_editor.game.click" into native fragments, dialogs, URLs or
 * a login prompt, and passes every other method to the base class. In the other direction,
 * EventBus events delivered on the main thread schedule pushes back to Flutter through
 * mMethodChannel after a delay, and each push is skipped when the channel is null. A login change
 * also fetches the AI role switch from the server and stores it per user. That stored value
 * reaches Flutter only at page start through initParams, or later when a
 * MyRoleAigcStatusChangeEvent triggers sendAiSwitchStatus.
 */
package com.netease.avg.a13.editormobile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.FlutterIsContractBean;
import com.netease.avg.a13.bean.H5GameInfoBean;
import com.netease.avg.a13.bean.H5GamePreviewPayloadBean;
import com.netease.avg.a13.bean.PushInfoBean;
import com.netease.avg.a13.bean.SubscribeBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterAigcStatusBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditAdBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditClickBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditInfoBean;
import com.netease.avg.a13.common.view.SummonedRoleRuleDialog;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicHomeFragment;
import com.netease.avg.a13.event.FetchEditorGameEvent;
import com.netease.avg.a13.event.FetchRoleListEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyRoleAigcStatusChangeEvent;
import com.netease.avg.a13.fragment.aichat.AiRoleChatFlutterFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.message.MatchMessageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.summonRole.SummonRoleGenFragment;
import com.netease.avg.a13.summonRole.SummonRolePublishRollupFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.ThreadMode;

public class GameEditorHomeFlutterFagment extends AvgFlutterFragment {

    public int flag = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    public void initParams() {
        // Route the Flutter side opens for this page.
        mPageUrl = "/game/editor";
        //初始化指定参数
        int aiStatus = AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId());
        mChannelParam.put("aiSummonedRoleSwitch", aiStatus);
    }

    public void showEditorPage() {
        // Logs the page itself with an empty event slot, whereas logClick fills that slot with the
        // pressed button's name.
        A13LogManager.getInstance().logPageClick(0,
            "/editor/home",
            "/editor/home",
            "editor_home",
            "editor_home",
            "editor",
            "editor",
            "",
            "",
            0);

    }

    /**
     * Same page fields as showEditorPage; only the event name changes per button, e.g.
     * "create_game_button" or "data_button".
     */
    private void logClick(String event) {
        A13LogManager.getInstance().logPageClick(0,
            "/editor/home",
            "/editor/home",
            "editor_home",
            "editor_home",
            "editor",
            "editor",
            event,
            "",
            0);

    }

    /**
     * When the channel is null nothing is sent and nothing is queued for later, so the next
     * MyRoleAigcStatusChangeEvent is the next chance to sync.
     */
    private void sendAiSwitchStatus() {
        if(mMethodChannel != null){
            int aiStatus = AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId());
            FlutterAigcStatusBean bean = new FlutterAigcStatusBean(aiStatus);
            mMethodChannel.invokeMethod("game_editor.aiSummonedRoleSwitch",new Gson().toJson(bean));
            L.info("aiSummonedRoleSwitch", "run: "+AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()));
        }
    }
    @Override
    public boolean onInterceptMethodCall(MethodCall call,
        MethodChannel.Result result) {
        // The arguments must be a JSON string carrying a tag, because they are cast to String and
        // the parsed bean's tag is read at once.
        if (call.method.equals("game_editor.click")) {
            String json = (String) call.arguments;
            FlutterGameEditClickBean flutterGameEditClickBean = new Gson().fromJson(json, FlutterGameEditClickBean.class);

            // The activity, spPic, talk, schoolTalk and summonACharacter tags are matched before
            // the shared login gate. Of these, only activity and summonACharacter check login
            // themselves. Every other tag falls to the final branch, which needs login.
            if (flutterGameEditClickBean.getTag().equals("activity")) {
                // 点击活动
                if (AppTokenUtil.hasLogin()) {
                    BaseFragment fragment = new MatchMessageFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    logClick("event_button");
                } else {
                    // 去登录
                    LoginManager.getInstance().loginIn(getActivity(), null);
                }
            } else if (flutterGameEditClickBean.getTag().equals("spPic")) {
                BaseFragment fragment = new MaterialDynamicHomeFragment(1);
                // Passes the parent page's param info, not mPageParamBean as the other branches
                // do.
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            } else if (flutterGameEditClickBean.getTag().equals("talk")) {
                // 点击讨论
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new
                    TopicDetailFragment(4102881, true).setFromPageParamInfo(mPageParamBean));
                // Logged only after the topic screen has been started.
                logClick("discussion_button");
            } else if (flutterGameEditClickBean.getTag().equals("schoolTalk")) {
                // 点击创作教程
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new
                    GameEditorTutorialFlutterFagment().setFromPageParamInfo(mPageParamBean));
            } else if (flutterGameEditClickBean.getTag().equals("summonACharacter")) {
                // 召唤角色
                if (AppTokenUtil.hasLogin()) {
                    // The agreement flag is stored per user id. The dialog therefore appears once
                    // for each account, and a cancel leaves the flag unset, so it comes back on
                    // the next tap.
                    if (!AppTokenUtil.getHasShowSummonedRoleAgreementDialog(CommonUtil
                        .getUserId())) {
                        SummonedRoleRuleDialog dialog = new SummonedRoleRuleDialog(getActivity(),
                            new SummonedRoleRuleDialog.Callback() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    // The flag is set before navigating, so a user who confirms
                                    // goes straight to the generator from then on.
                                    AppTokenUtil.setHasShowSummonedRoleAgreementDialog(true,
                                        CommonUtil.getUserId());
                                    // 跳转去生成页面
                                    BaseFragment gen = new SummonRoleGenFragment(
                                        "{\"payload\":\"{\\\"category\\\":1}\"}");
                                    gen.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(),
                                        gen);
                                }
                            });
                        dialog.show();

                    } else {
                        // Same generator launch as the confirm path, used once the agreement has
                        // been accepted.
                        BaseFragment gen = new SummonRoleGenFragment(
                            "{\"payload\":\"{\\\"category\\\":1}\"}");
                        gen.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), gen);
                    }


                } else {
                    // 去登录
                    LoginManager.getInstance().loginIn(getActivity(), null);
                }


            } else {
                // 未登录的时候，不允许做任何操作
                if (AppTokenUtil.hasLogin()) {
                    // Under login, a tag that matches none of these does nothing, yet the call
                    // still counts as handled.
                    if (flutterGameEditClickBean.getTag().equals("newGame")) { // 点击新建游戏
                        BaseFragment gameMakerCreate = new GamelCreateFragment();
                        gameMakerCreate.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(),
                            gameMakerCreate);
                        logClick("create_game_button");
                    } else if (flutterGameEditClickBean.getTag().equals("data")) {  // 点击数据
                        // Opens the data page full screen at a fixed address with no page params.
                        CommonUtil.openFullScreenUrl(getActivity(),
                            "http://app.example/cp/dataCenter/brief?a13htb=1&hstb=1", null);
                        logClick("data_button");
                    } else if (flutterGameEditClickBean.getTag().equals("shop")) {  // 点击shop
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new
                            GameMaterialShopFlutterFragment());
                        logClick("store_button");
                    } else if (flutterGameEditClickBean.getTag().equals("blankNewGame")) {
                        // 点击空白态创建游戏
                        BaseFragment gameMakerCreate = new GamelCreateFragment();
                        gameMakerCreate.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(),
                            gameMakerCreate);

                        logClick("create_game_button");
                    }
                } else {
                    // 去登录
                    LoginManager.getInstance().loginIn(getActivity(), null);
                }
            }
            // Returned for every tag, matched or not, so the base class never sees
            // "game_editor.click".
            return true;
        } else if (call.method.equals("game_editor.game.clickAd")) {
            // Opening an ad needs login. A null parsed bean opens nothing, but the call is still
            // reported as handled.
            if (AppTokenUtil.hasLogin()) {
                String json = (String) call.arguments;
                FlutterGameEditAdBean flutterGameEditAdBean = new Gson().fromJson(json,
                    FlutterGameEditAdBean.class);
                if (flutterGameEditAdBean != null) {
                    CommonUtil.openUrl(getActivity(), flutterGameEditAdBean.getUrl(), null);
                }
            } else {
                // 去登录
                LoginManager.getInstance().loginIn(getActivity(), null);
            }
            return true;
        } else if (call.method.equals("game_editor.game.click")) {
            // Every tag of "game_editor.game.click" needs login. The per-game branches read their
            // ids from getGame(), while review, talk and editRole read fields on the bean itself.
            if (AppTokenUtil.hasLogin()) {
                String json = (String) call.arguments;
                FlutterGameEditInfoBean flutterGameEditClickBean = new Gson().fromJson(json,
                    FlutterGameEditInfoBean.class);
                if (flutterGameEditClickBean != null && flutterGameEditClickBean.getTag().equals
                    ("detail")) {
                    // 跳转到单个游戏详情页面
                    BaseFragment detail = new GameEditorDetailFlutterFragment(json);
                    detail.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(),
                        detail);
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("previewGame")) {            //preview游戏
                    // Both the game id and the name come from the nested game object and are
                    // handed to playGame.
                    int gameId = flutterGameEditClickBean.getGame().getId();
                    String gameName = flutterGameEditClickBean.getGame().getGameName();
                    //拼装预览跳转所需的结构对象
                    H5GameInfoBean h5GameInfoBean = new H5GameInfoBean();
                    h5GameInfoBean.setGameId(gameId);
                    H5GamePreviewPayloadBean h5GamePreviewPayloadBean = new
                        H5GamePreviewPayloadBean();
                    // The JSON given to playGame is serialized after setReset, so it carries both
                    // gameMode and reset.
                    h5GamePreviewPayloadBean.setGameMode(1);
                    h5GameInfoBean.setPayload(new Gson().toJson(h5GamePreviewPayloadBean));
                    h5GamePreviewPayloadBean.setReset(true);
                    // The loading dialog closes after a fixed 1000 ms, whether or not playGame ran
                    // because the activity was null.
                    showLoadingDialog("");
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        A13FragmentManager.getInstance().playGame(activity, gameId,
                            gameName, new Gson().toJson(h5GamePreviewPayloadBean), null);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(this::dismissLoadingDialog, 1000);
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("editInfo")) {            // 点击游戏信息编辑
                    // Opens the info editor for this game id with a fixed second argument of 4.
                    BaseFragment fragment = new GameEditorInfoFragment(
                        flutterGameEditClickBean.getGame().getId(), 4
                    );
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(),
                        fragment);
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("more")) {            // 点击更多
                    // The dialog receives the game id, the raw JSON, the status and the name, so
                    // it can act on the game without parsing again.
                    GameEditorMoreDialog dialog = new GameEditorMoreDialog(getActivity(),
                        flutterGameEditClickBean.getGame().getId(), json,
                        flutterGameEditClickBean.getGame().getStatus(),
                        flutterGameEditClickBean.getGame().getGameName()
                    );
                    dialog.show();
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("editGame")) {            // 点击去编辑
                    int id = flutterGameEditClickBean.getGame().getId();
                    CommonUtil.openGameMaker(getActivity(), id);
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("review")) {            // 查看审核情况
                    // Uses the top-level gameId, versionId and isReserve fields rather than the
                    // nested game object.
                    BaseFragment fragment = new GameReviewFailFlutterFragment(
                        flutterGameEditClickBean.getGameId(),
                        flutterGameEditClickBean.getVersionId(),
                        flutterGameEditClickBean.getIsReserve());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(),
                        fragment);
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("contract")) {
                    CommonUtil.openUrl(getActivity(), "http://app.example/cp/contractApplication", mPageParamBean);
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("talk")) {           // 角色聊天
                    if (AppTokenUtil.hasLogin()) {
                        // Chat is keyed by the top-level roleId. No page param info is attached
                        // here, unlike the other branches.
                        int roleId = flutterGameEditClickBean.getRoleId();
                        AiRoleChatFlutterFragment chatFlutterFragment = new
                            AiRoleChatFlutterFragment(
                            roleId);
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                            chatFlutterFragment);
                    }
                } else if (flutterGameEditClickBean != null && flutterGameEditClickBean
                    .getTag().equals("editRole")) {            // 编辑角色
                    int roleId = flutterGameEditClickBean.getRoleId();
                    flutterGameEditClickBean.getOpStage();
                    flutterGameEditClickBean.getPersonality();
                    // For roleId 12 this builds {"payload":"{\"roleId\":12}"}, the same nested
                    // shape as the summon payload.
                    String payload = "{\"payload\":\"{\\\"roleId\\\":" + roleId + "}\"}";
                    BaseFragment summonRolePublishRollupFragment = new
                        SummonRolePublishRollupFragment(payload);
                    summonRolePublishRollupFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(),
                        summonRolePublishRollupFragment);
                }
            } else {
                // 去登录
                LoginManager.getInstance().loginIn(getActivity(), null);
            }


            // Handled for every tag, including an unmatched tag or a null bean.
            return true;
        }
        // Any other method name gets the base class handling.
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty, so registering the listener has no visible effect at present.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            //首帧绘制后回调
            @Override
            public void onFlutterUiDisplayed() {
            }

            //不再绘制->分离当前flutter view与activity时回调
            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        //给FlutterView添加首帧绘制后监听
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // INVISIBLE rather than GONE, so the header keeps the space where the back icon sits.
        mBackIcon.setVisibility(View.INVISIBLE);
        mHeaderLayout.setBackgroundColor(Color.parseColor("#F5F5F7"));
        // After a 1 s delay, the contract status is asked for only when the user is logged in and
        // a cached user bean exists. With a null mHandler no request is made.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppTokenUtil.hasLogin()) {
                        UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                        if (userBean != null) {
                            fetchIsContract(userBean.getId());
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * A list refresh event makes Flutter reload the game list 2000 ms later. Each event schedules
     * its own reload, so repeated events give repeated reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FetchEditorGameEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameEditorFetch();
                    }
                }, 2000);
            }
        }
    }


    /**
     * Sends no arguments, so Flutter reloads with its own state.
     */
    public  void gameEditorFetch(){
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("game_editor.fetchList",null);
        }
    }

    /**
     * Posted with no delay but still deferred to a later pass of the main loop, after the current
     * event dispatch ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FetchRoleListEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        roleListFetch();
                    }
                });
            }
        }
    }

    /**
     * Like gameEditorFetch, but it reloads the role list instead of the game list.
     */
    public  void roleListFetch(){
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("game_editor.fetchRoleList",null);
        }
    }
    /**
     * Tells Flutter that the login state changed, without saying whether it is now a login or a
     * logout.
     */
    public  void onUserLoginChange(){
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("game_editor.onUserLoginChange",null);
        }
    }
    /**
     * The id is sent as a string inside the bean, e.g. user 123 becomes "123".
     */
    public  void fetchIsContract(int userId){
        FlutterIsContractBean bean = new FlutterIsContractBean(""+userId);
        if (mMethodChannel != null){
            mMethodChannel.invokeMethod("game_editor.fetchIsContract",new Gson().toJson(bean));
        }
    }

    /**
     * On login, the contract status and the server config are fetched 500 ms later, but only when
     * a cached user bean exists. A logout skips that block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginChangeEvent event) {
        if (event != null) {
            if (event.mLogin) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                            if (userBean != null) {
                                fetchIsContract(userBean.getId());
                                getSubscribe();
                            }
                        }
                    }, 500);
                }
            }
        }
        // Runs on both login and logout. It is posted after the login runnable with the same
        // delay, so on login it normally runs second.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onUserLoginChange();
                }
            }, 500);
        }
    }
    /**
     * An AI status change pushes the stored switch to Flutter 1 s later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyRoleAigcStatusChangeEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendAiSwitchStatus();
                    }
                }, 1000);
            }
        }
    }
    /**
     * Fetches the common config for the current user and stores aigcAbleOpen as that user's AI
     * switch. It does not push the new value to Flutter.
     */
    private void getSubscribe() {
        String pushID = AppTokenUtil.getPushId();
        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.setRegid(pushID);
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/user/common/config", null,
            new ResultCallback<PushInfoBean>() {
                // A failed request is ignored, so the previously stored switch stays in force.
                @Override
                public void onFailure(String message) {
                }

                @Override
                public void onResponse(PushInfoBean response) {
                    // A null response or null data also leaves the stored switch unchanged.
                    if (response != null && response.getData() != null) {
                        AppTokenUtil.setAiSummonedRoleSwitch(response.getData().getAigcAbleOpen(), CommonUtil.getUserId());
                    }
                }
            });
    }

}
