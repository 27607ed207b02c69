/*
 * Hosts the Flutter role card page and answers its method-channel calls with native navigation,
 * login prompts, a gift popup and role-pool requests. When the view is created it fetches the role
 * detail over HTTP. It keeps that detail in mRoleDetail and a filtered copy of the gifts in
 * mGiftList, and later tap handlers read both. Until a fetch succeeds, actions that need the
 * detail show a toast or do nothing. Each tap arrives as a JSON string whose flag picks the
 * action. Chat and badge taps use the cached detail, or fetch it first and jump from the response.
 * EventBus events delivered on the main thread are passed back to Flutter or close the gift popup.
 */
package com.netease.avg.a13.fragment.role;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.dialog.BirthdayGiftDialog;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterRoleCardGetFlagBean;
import com.netease.avg.a13.common.view.GiftPopView;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.RoleCardBackEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.fragment.person.NewBadgeListFragment;
import com.netease.avg.a13.fragment.rank.GuardRankFlutterFragment;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Flutter page whose route is fixed in initParams. The role and game ids set by the constructors
 * feed every request and every jump from this page.
 */
public class RoleCardFlutterFragment extends AvgFlutterFragment {
    /**
     * JSON object with string values. When it is empty, no channel parameters are parsed.
     */
    private String mParam = "";
    private int mRoleId = 0;
    /**
     * Zero means the game is unknown. The first successful role fetch then replaces it with the
     * role's own game id.
     */
    private int mGameId = 0;

    /**
     * With this constructor mParam stays empty and both ids stay 0, so the role request path ends
     * in role 0.
     */
    public RoleCardFlutterFragment() {
    }

    //这个参数需要从上个页面带过来，根据这个参数来进行route的跳转
    public RoleCardFlutterFragment(String param, int roleId) {
        this.mParam = param;
        this.mRoleId = roleId;
    }

    /**
     * Same as the two-argument form, but a known game id is sent with the role fetch and with the
     * pages and URLs built from taps.
     */
    public RoleCardFlutterFragment(String param, int roleId, int gameId) {
        this.mParam = param;
        this.mRoleId = roleId;
        this.mGameId = gameId;
    }


    /**
     * View shown inside mGiftPopView. Both are created lazily on the first gift tap that has
     * detail data, then reused for later taps.
     */
    private GiftPopView mA13GiftPopView;
    private PopupWindow mGiftPopView;
    /**
     * Null until a role fetch returns data. A later response with no data does not clear it.
     */
    private RoleDetailBean.DataBean mRoleDetail;
    /**
     * Rebuilt from the server's gift list on each response that carries data, keeping only the
     * gifts that pass the animation filter in loadRoleInfo.
     */
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();

    @Override
    public void initParams() {
        mPageUrl = "/main/role/card";
        if (!TextUtils.isEmpty(mParam)) {
            // The TypeToken keeps the Map<String, String> generic type for Gson. For example,
            // {"a":"1"} becomes a one-entry map. Malformed JSON makes Gson throw here.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mChannelParam = new Gson().fromJson(mParam, type);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("main_role_card_page.back")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return true;
        }

        if (call.method.equals("main_role_card_page.tap")) {
            try {
                // Arguments are expected as a JSON string. A failed cast or parse, or any
                // exception in a case, is caught below, so the call still counts as handled.
                String paramStr = (String) call.arguments();
                FlutterRoleCardGetFlagBean flutterRoleCardGetFlagBean = new Gson().fromJson(paramStr, FlutterRoleCardGetFlagBean.class);
                L.info("FlutterRoleCard", "main_role_card_page.tap getFlag" + flutterRoleCardGetFlagBean.getFlag());
                // Cases are not in numeric order. A flag that matches no case, for example 13,
                // does nothing.
                switch (flutterRoleCardGetFlagBean.getFlag()) {
                    case 0:
                        // Flag 0 opens the rank page with argument 6. Unlike the other cases it
                        // uses startActivity and the page's own mPageParamBean.
                        RoleRankFragment roleRankFragment = new RoleRankFragment(6);
                        roleRankFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), roleRankFragment);
                        break;

                    case 1://角色简介
                        // Flags 1 to 3 pass mXParentPageParamBean rather than mPageParamBean as
                        // the source-page info.
                        MainRoleDescFragment mainRoeDescFragment = new MainRoleDescFragment(mRoleId);
                        mainRoeDescFragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), mainRoeDescFragment);

                        break;

                    case 2:
                        // Flag 2 uses list type 1 and flag 3 uses list type 2. Both forward the
                        // subId and subType carried in the tap.
                        MainRoleInfoListFragment eduRoleInfoListFragment = new MainRoleInfoListFragment(mRoleId, 1, flutterRoleCardGetFlagBean.getSubId(), flutterRoleCardGetFlagBean.getSubType());
                        eduRoleInfoListFragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), eduRoleInfoListFragment);

                        break;

                    case 3:
                        MainRoleInfoListFragment workRoleInfoListFragment = new MainRoleInfoListFragment(mRoleId, 2, flutterRoleCardGetFlagBean.getSubId(), flutterRoleCardGetFlagBean.getSubType());
                        workRoleInfoListFragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), workRoleInfoListFragment);

                        break;

                    case 4://打赏
                        // When the user already has a positive sugar total for this role, the tap
                        // requests the role pool instead of showing gifts. Otherwise a logged-in
                        // user gets the gift popup, and anyone else is sent to login first.
                        if (mRoleDetail != null && mRoleDetail.getUserRoleInfo() != null && mRoleDetail.getUserRoleInfo().getSugarTotalAmount() > 0) {
                            // Only one role-pool request runs at a time. The finish callback
                            // clears the flag so a later tap can request again.
                            if (!mRolePoolRequesting) {
                                mRolePoolRequesting = true;
                                CommonUtil.getRolePool(getActivity(), mRoleId, mGameId, mPageParamBean, true, new CommonUtil.RequestFinishCallback() {
                                    @Override
                                    public void onRequestFinish() {
                                        mRolePoolRequesting = false;
                                    }
                                });
                            }
                        } else if (AppTokenUtil.hasLogin()) {
                            // An empty list means the gifts were not loaded yet or were all
                            // filtered out. The tap then only shows a toast.
                            if (mGiftList.isEmpty()) {
                                ToastUtil.getInstance().toast("获取礼物失败");
                                return true;
                            }
                            // The popup is built at most once and needs the detail. Without it
                            // nothing is shown on this tap.
                            if (mGiftPopView == null && mRoleDetail != null) {
                                mA13GiftPopView = new GiftPopView(getActivity(), mGiftList, mGameId, mRoleId);
                                mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                            }
                            if (mGiftPopView != null) {
                                //设置背景
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    // After login the ids come from the fetched roleInfo rather
                                    // than mRoleId and mGameId. No empty-list check is made on
                                    // this path.
                                    if (mGiftPopView == null && mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                                        mA13GiftPopView = new GiftPopView(getActivity(), mGiftList, mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId());
                                        mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                                    }

                                    if (mGiftPopView != null) {
                                        //设置背景
                                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                        mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }
                            });
                        }


                        break;

                    case 9://守护列表
                        // With mRoleId 5 and mGameId 3 this builds
                        // {"payload":"{\"roleId\":5,\"gameId\":3}"}. The inner object is an
                        // escaped JSON string nested in payload.
                        String guardResultRankParam = "{\"payload\":\"{\\\"roleId\\\":" + mRoleId + ",\\\"gameId\\\":" + mGameId + "}\"}";
                        GuardRankFlutterFragment guardRankFragment = new GuardRankFlutterFragment(guardResultRankParam,mGameId);
                        guardRankFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), guardRankFragment);

                        break;

                    case 5://角色池
                        // Role pool is login-gated. After a successful login the same request runs
                        // through the callback.
                        if (AppTokenUtil.hasLogin()) {
                            goRoleCardPool();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    goRoleCardPool();
                                }
                            });
                        }

                        break;

                    case 7://守护详情
                        // Shown only to a logged-in user. Otherwise login starts with no follow-up
                        // action, so the user must tap again.
                        String guardUrl = "http://app.example/cp/guardRole/guardPage?gameId=" + mGameId + "&roleId=" + mRoleId + "&a13htb=1";
                        if (AppTokenUtil.hasLogin()) {
                            CommonUtil.openUrl(getActivity(), guardUrl,mPageParamBean);
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }

                        break;

                    case 6://守护行动首页
                        // Unlike the guard detail page, this page opens without any login check.
                        String actionHomePageUrl = "http://app.example/cp/guardRole/checkInPage?gameId=" + mGameId + "&roleId=" + mRoleId + "&a13htb=1";
                        CommonUtil.openUrl(getActivity(), actionHomePageUrl,mPageParamBean);

                        break;


                    case 10://新徽章列表
                        if (AppTokenUtil.hasLogin()) {
                            // Flag 10 asks only for the badge jump. Flag 8 below asks only for the
                            // chat jump.
                            checkDetailData(false, true);
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    checkDetailData(false, true);
                                }
                            });
                        }

                        break;

                    case 8://角色聊天
                        if (AppTokenUtil.hasLogin()) {
                            checkDetailData(true, false);
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    checkDetailData(true, false);
                                }
                            });
                        }
                        break;

                    case 11://贡献榜页面
                        // Role id is fixed at 0 and pageType is 1. With mGameId 3 the string is
                        // {"payload":"{\"roleId\":0,\"gameId\":3,\"pageType\":1}"}.
                        String contributionParam = "{\"payload\":\"{\\\"roleId\\\":" + 0 + ",\\\"gameId\\\":" + mGameId + ",\\\"pageType\\\":" + 1 + "}\"}";
                        GuardRankFlutterFragment contributionFlutterFragment = new GuardRankFlutterFragment(contributionParam,mGameId);
                        contributionFlutterFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), contributionFlutterFragment);
                        break;

                    case 12://生日祝福弹框
                        if (AppTokenUtil.hasLogin()) {
                            // The dialog needs the role name and painting from the cached detail.
                            // No fetch is started when the detail is missing.
                            if (mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                                String roleName = mRoleDetail.getRoleInfo().getRoleName();
                                String roleUrl = mRoleDetail.getRoleInfo().getPainting();
                                new BirthdayGiftDialog(getActivity(), mGameId, mRoleId, roleName, roleUrl).show();
                            } else {
                                ToastUtil.getInstance().toast("获取角色信息失败");
                            }
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                        break;
                }
            } catch (Exception e) {
                // Errors are only logged, and the Flutter side receives no result for this tap.
                L.info("FlutterRoleCard", "main_role_card_page.tap error" + e.getMessage());
            }
            return true;
        }

        if (call.method.equals("main_role_card_page.checkIsLogin")) {
            FlutterCallbackBean flutterCallbackBean = new FlutterCallbackBean();
            FlutterCallbackBean.StateBean StateBean = new FlutterCallbackBean.StateBean();
            // Reply shape: state code 200000 with message "Ok", and data {"isLogin":"1"} or
            // {"isLogin":"0"}. The flag is sent as a string.
            StateBean.setCode(200000);
            StateBean.setMessage("Ok");
            flutterCallbackBean.setState(StateBean);
            Map<String, String> map = new HashMap<>();
            map.put("isLogin", String.valueOf(AppTokenUtil.hasLogin() ? 1 : 0));
            flutterCallbackBean.setData(map);
            result.success(new Gson().toJson(flutterCallbackBean));
            return true;
        }

        if (call.method.equals("main_role_card_page.goLogin")) {
            // This branch does not return, so after login starts the call still falls through to
            // the base class handler.
            LoginManager.getInstance().loginIn(getActivity(), null);
        }
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 监听开始渲染首帧。
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);

        //隐藏标题
        if (mHeaderLayout != null) {
            // Hides the native header when the base class provides one.
            mHeaderLayout.setVisibility(View.GONE);
        }

        // Initial fetch with neither jump flag. It only caches the detail or shows the empty view.
        loadRoleInfo(false, false);
    }

    /**
     * 投票状态发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoteStatusChangeEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                // A vote change is passed to Flutter as payGift with no arguments. It is dropped
                // if the channel is not set up.
                mMethodChannel.invokeMethod("main_role_card_page.payGift", null);
            }
        }
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                // Sent to Flutter as loginChange so the page can query checkIsLogin again.
                mMethodChannel.invokeMethod("main_role_card_page.loginChange", null);
            }
        }
    }

    /**
     * 点击返回通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoleCardBackEvent event) {
        if (event != null) {
            if (mMethodChannel != null) {
                // Sent to Flutter as clickBack. The back call it may return is handled above by
                // popping the top fragment.
                mMethodChannel.invokeMethod("main_role_card_page.clickBack", null);
            }
        }
    }


    /**
     * 关闭弹窗通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePopViewEvent event) {
        if (event != null) {
            // Dismisses only a popup that exists and is showing. Otherwise the event is ignored.
            if (mGiftPopView != null && mGiftPopView.isShowing()) {
                mGiftPopView.dismiss();
            }
        }
    }


    /**
     * Fetches the role with its user info and gift list. After a successful load, refresh jumps to
     * role chat, badge jumps to the badge list, and with neither flag the result is only cached.
     */
    private void loadRoleInfo(boolean refresh, boolean badge) {
        Map<String, String> params = new HashMap<>();
        String filter = "roleInfo" + "," + "userRoleInfo" + "," + "roleGiftList";
        params.put("filter", filter);
        params.put("gameId", mGameId + "");
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/game-role/" + mRoleId, params,
                new ResultCallback<RoleDetailBean>() {
                    @Override
                    public void onResponse(RoleDetailBean response) {
                        if (response != null && response.getData() != null) {
                            mRoleDetail = response.getData();
                            // A game id passed in by the caller is kept. Only 0 is replaced by the
                            // role's game id.
                            if (mGameId == 0) {
                                if (mRoleDetail.getRoleInfo() != null) {
                                    mGameId = mRoleDetail.getRoleInfo().getGameId();
                                }
                            }
                            mGiftList.clear();
                            if (mRoleDetail.getRoleGiftList() != null) {
                                for (RoleDetailBean.DataBean.RoleGiftListBean giftListBean : mRoleDetail.getRoleGiftList()) {
                                    if (giftListBean != null) {
                                        //Webp礼物动画
                                        if (giftListBean.getId() > 9 && AppConfig.sUseWebpAni < 1) {
                                            continue;
                                        }

                                        mGiftList.add(giftListBean);
                                    }
                                }
                            }
                        }

                        // Refresh is checked before badge. A jump runs whenever a detail is
                        // cached, even if this response's state code is not 200000 or it came from
                        // an earlier response. The empty view is then skipped.
                        if (mRoleDetail != null && refresh) {
                            jumpRoleChat();
                            return;
                        }

                        if (mRoleDetail != null && badge) {
                            jumpNewBadge();
                            return;
                        }

                        // With no detail, or with a state code other than 200000, the page shows
                        // the empty view. It uses the server message when present and a default
                        // text otherwise.
                        if (mRoleDetail == null || (response != null && response.getState() != null && response.getState().getCode() != 200000)) {
                            if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                                setEmptyText(response.getState().getMessage());
                            } else {
                                setEmptyText("角色卡片不存在");
                            }
                            setEmptyImg(R.drawable.empty_1);
                            showEmptyView(true);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure only shows a toast. mRoleDetail keeps its earlier value, so a
                        // later chat or badge tap fetches again if it is still null.
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    private void jumpNewBadge() {
        // Reached directly or after a fetch. In both cases it needs roleInfo for the role name.
        if (mRoleDetail == null || mRoleDetail.getRoleInfo() == null) {
            ToastUtil.getInstance().toast("获取角色信息失败");
            return;
        }
        NewBadgeListFragment newBadgeListFragment = new NewBadgeListFragment(mRoleId, mRoleDetail.getRoleInfo().getRoleName());
        newBadgeListFragment.setFromPageParamInfo(mXParentPageParamBean);
        A13FragmentManager.getInstance().startShareActivity(getContext(), newBadgeListFragment);
    }

    private void jumpRoleChat() {
        if (mRoleDetail == null || mRoleDetail.getRoleInfo() == null) {
            ToastUtil.getInstance().toast("获取角色信息失败");
            return;
        }
        // Chat takes every id from the fetched roleInfo, not from mRoleId or mGameId.
        RoleChatFlutterFragment roleChatFlutterFragment = new RoleChatFlutterFragment(mRoleDetail.getRoleInfo().getId(), mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getAiAvatar(), mRoleDetail.getRoleInfo().getRoleName());
        A13FragmentManager.getInstance().startShareActivity(getContext(), roleChatFlutterFragment);
    }

    /**
     * Shared by the flag 4 tap and goRoleCardPool, so only one role-pool request runs across both.
     * It stays true until the finish callback runs.
     */
    public boolean mRolePoolRequesting = false;

    private void goRoleCardPool() {
        // Tells the role-pool request whether the detail was already loaded. The flag 4 path
        // always passes true.
        boolean hasDetail = mRoleDetail != null;
        if (!mRolePoolRequesting) {
            mRolePoolRequesting = true;
            CommonUtil.getRolePool(getActivity(), mRoleId, mGameId, mPageParamBean, hasDetail, new CommonUtil.RequestFinishCallback() {
                @Override
                public void onRequestFinish() {
                    mRolePoolRequesting = false;
                }
            });
        }
    }

    /**
     * Jumps at once when the detail is cached. Otherwise it fetches first and jumps from the
     * response. Each caller sets exactly one of the two flags.
     */
    private void checkDetailData(boolean refresh, boolean badge) {
        if (mRoleDetail == null) {
            loadRoleInfo(refresh, badge);
        } else {
            if (refresh) {
                jumpRoleChat();
            }

            if (badge) {
                jumpNewBadge();
            }
        }
    }
}
