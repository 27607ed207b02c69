/*
 * A settings screen that shows account, privacy, notification, ad, welfare and debug options. It
 * keeps each option in step with both the local preferences in AppTokenUtil and the server.
 * onViewCreated registers for EventBus events, builds the two dialogs, reads the image cache size
 * and requests the server config; that config comes back through runnables posted to mHandler,
 * which set the switches. onResume then sets which rows show according to login state and
 * refreshes the real-name, phone-binding and account data. click dispatches every tap by view id.
 * Most toggles send an async PUT and write the new value locally at once, without waiting for the
 * server.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.uetool.UEToolManager;
import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.a13.bean.AccountInfoBean;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AigcSwitchBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.OpenScreenSwitchBean;
import com.netease.avg.a13.bean.PushInfoBean;
import com.netease.avg.a13.bean.SubscribeBean;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.flutter.AboutFlutterFragment;
import com.netease.avg.a13.common.flutter.PreferenceSettingFlutterFragment;
import com.netease.avg.a13.event.CommunityRecommendationEvent;
import com.netease.avg.a13.event.JumpPersonInfoCollectEvent;
import com.netease.avg.a13.fragment.my.NotLookTaFragment;
import com.netease.avg.a13.fragment.teen.TeenFindPwFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.LogUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.netease.avg.sdk.view.YouthAuthDialog;
import com.netease.yq.common.adsdk.YQAdSdk;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {
    /**
     * Log tag used by the server-config callback and the signout callback.
     */
    private static final String TAG = "SettingFragment";
    /**
     * Set to one of two status strings by getRealNameAuthInfo once the server replies.
     */
    @BindView(R.id.auth_info)
    public TextView mAuthInfo;
    @BindView(R.id.real_name_auth_layout)
    public View mAuthLayout;
    @BindView(R.id.bind_info)
    public TextView mBindInfo;
    @BindView(R.id.login_out)
    public View mLoginOutLayout;
    @BindView(R.id.bind_layout)
    public View mAccountSet;
    @BindView(R.id.switch_account)
    public View mSwitchAccountLayout;
    @BindView(R.id.edit_info)
    public View mEditInfo;
    @BindView(R.id.not_look_layout)
    public View mNotLookLayout;
    /**
     * Filled with the bound mobile number by loadAccount; it becomes visible only after data
     * arrives.
     */
    @BindView(R.id.bind_phone)
    public TextView mBindPhone;
    @BindView(R.id.message_setting)
    public View mMessageSetting;
    @BindView(R.id.message_switch)
    public Switch mMessageSwitch;
    @BindView(R.id.open_screen_switch)
    public Switch mOpenSreenSwitch;
    @BindView(R.id.open_screnn)
    public View mOpenScreenLayout;
    /**
     * The debug checkboxes below mirror stored flags: log printing, the five server-environment
     * choices and the UI inspection tool.
     */
    @BindView(R.id.log_print_box)
    public CheckBox mLogBox;
    @BindView(R.id.release_box)
    public CheckBox mReleaseBox;
    @BindView(R.id.debug_box)
    public CheckBox mDebugBox;
    @BindView(R.id.test_box)
    public CheckBox mTestBox;
    @BindView(R.id.gray_box)
    public CheckBox mGrayBox;
    @BindView(R.id.avg_box)
    public CheckBox mAvgBox;
    @BindView(R.id.uetool_box)
    public CheckBox mUEToolBox;
    @BindView(R.id.ai_summoned_role)
    public View mAiSummonedRole;
    @BindView(R.id.ai_summoned_role_switch)
    public Switch mAiSummonedRoleSwitch;
    @BindView(R.id.cache_size)
    public TextView mCacheSize;
    @BindView(R.id.net_change_info)
    public View mNetChangeInfo;

    /**
     * Held in a field so onDestroyView can remove it from mHandler if the cache deletion finishes
     * after the view is gone.
     */
    private Runnable mUpdateSizeRunnable;
    /**
     * Besides updating the message switch, a non-null value also gates changeOpenScreen and
     * changeWelfareCenter, which post their runnables only when this has been set.
     */
    private Runnable mChangePushRunnable;
    private Runnable mOpenScreenRunnable;
    private Runnable mAigcRunnable;

    /**
     * Credit count from the server's bind-credit reply; it is reset to 0 before each reply is
     * read, so a missing payload hides the label.
     */
    private int mBindPhoneCredit;
    /**
     * True after view creation and after a tap on the bind row; onResume fetches the credit only
     * while it is true and then clears it.
     */
    private boolean mLoadBindPhoneCredit;

    /**
     * Logout confirmation dialog built in onViewCreated; the login_out branch of click shows it,
     * so it must exist before any tap.
     */
    private MakeSureDialog mDialog;

    /**
     * Loading dialog shown while the cache is cleared; it is created in onViewCreated and
     * dismissed by mUpdateSizeRunnable.
     */
    public LoadingDialog2 mOperateDialog;

    @BindView(R.id.community_recommendation)
    public View mCommunityRecommendationLayout;
    @BindView(R.id.community_recommendation_switch)
    public Switch mCommunityRecommendationSwitch;
    /**
     * Snapshot of the stored community-recommendation value (0 means on, -1 off, per click);
     * onPause compares against it to detect a change.
     */
    private int mCommunityRecommendation;

    @BindView(R.id.welfare_switch)
    public Switch mWelfareSwitch;
    @BindView(R.id.welfare_center)
    public View mWelfareCenter;
    @BindView(R.id.rv_test_page_entry)
    public View mTestPageEnter;
    @BindView(R.id.rv_discount_zone_test)
    public View mDiscountZoneTestEntry;

    @BindView(R.id.rl_preference_setting)
    public View mPreferenceSetting;

    private Runnable mWelfareCenterRunnable;

    /**
     * Set to true whenever the welfare setting is toggled here or the server value differs from
     * the stored one; nothing in this class sets it back to false. It is static so code outside
     * this instance can read it.
     */
    public static boolean sIsWelfareSwitchChanging;

    /**
     * Empty public constructor, as the framework requires for recreating fragments.
     */
    @SuppressLint("ValidFragment")
    public SettingFragment() {
    }

    /**
     * Inflates the layout without attaching it to the container.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_layout, container, false);
    }

    /**
     * Returns the fixed page identifier string for this screen.
     */
    @Override
    public String setClassName() {
        return "http://portal.example/app_set";
    }

    /**
     * Shows the environment section when the stored type is non-zero or AppConfig.sShowNetChange
     * is set. It clears all five boxes and then checks the one that matches the stored type. For
     * example, type 2 checks only mTestBox; a value outside 0..4 leaves all five unchecked.
     */
    private void buildNetType() {
        if (AppTokenUtil.getNetType() == 0 && !AppConfig.sShowNetChange) {
            mNetChangeInfo.setVisibility(View.GONE);
        } else {
            mNetChangeInfo.setVisibility(View.VISIBLE);
        }
        mReleaseBox.setChecked(false);
        mDebugBox.setChecked(false);
        mTestBox.setChecked(false);
        mGrayBox.setChecked(false);
        mAvgBox.setChecked(false);
        switch (AppTokenUtil.getNetType()) {
            case 3:
                mReleaseBox.setChecked(true);
                break;
            case 1:
                mDebugBox.setChecked(true);
                break;
            case 2:
                mTestBox.setChecked(true);
                break;
            case 0:
                mAvgBox.setChecked(true);
                break;
            case 4:
                mGrayBox.setChecked(true);
                break;
        }
    }

    /**
     * Only forwards to the base implementation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A single handler for every bound clickable id. Switch cases here run after the framework has
     * already flipped the switch's checked state.
     */
    @OnClick({R.id.ic_back, R.id.login_out, R.id.platform_agreement, R.id.user_agreement, R.id.third_agreement, R.id.children_agreement
            , R.id.bind_layout, R.id.message_setting, R.id.not_look_layout, R.id.clear_cache, R.id.edit_info, R.id.real_name_auth_layout
            , R.id.about_us, R.id.switch_account, R.id.message_switch, R.id.open_screen_switch, R.id.log_print, R.id.ai_summoned_role_switch
            , R.id.release, R.id.debug, R.id.testing, R.id.gray, R.id.avg, R.id.uetool, R.id.person_info_collect, R.id.community_recommendation_switch
            , R.id.welfare_switch, R.id.rv_test_page_entry, R.id.rv_discount_zone_test, R.id.rl_preference_setting})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.bind_layout:
                // Marks the credit for a refetch, so that coming back from the binding flow runs
                // getBindPhoneCredit in onResume.
                mLoadBindPhoneCredit = true;
                // Four channel values go through CommonUtil.loadBindAccount with argument 0; every
                // other channel opens the SDK user center.
                if ("igamecool".equals(com.netease.a14.AVG.mChannel) || "nearme_vivo".equals(com.netease.a14.AVG.mChannel)
                        || "baidu".equals(com.netease.a14.AVG.mChannel) || "360_assistant".equals(com.netease.a14.AVG.mChannel)) {
                    CommonUtil.loadBindAccount(getActivity(), 0);
                } else {
                    com.netease.a13.AVG.showUserCenter(getActivity());
                }

                break;
            case R.id.clear_cache:
                // Built before the deletion starts and posted to mHandler from the delete
                // callback, so the dialog dismissal and the "0M" text happen on the handler's
                // thread. A dismiss failure is swallowed, so the toast and label still update.
                mUpdateSizeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isAdded() && mOperateDialog != null && mOperateDialog.isShowing()) {
                                mOperateDialog.dismiss();
                            }
                        } catch (Exception e) {

                        }
                        ToastUtil.getInstance().toastNoVersion("清理成功");
                        if (mCacheSize != null) {
                            mCacheSize.setText("0M");
                        }
                    }
                };
                // Shows the dialog and reapplies its message, clear dim and non-cancelable
                // settings for this run.
                mOperateDialog.show();
                mOperateDialog.setMessage("清理缓存中...");
                mOperateDialog.getWindow().setDimAmount(0.0f);
                mOperateDialog.setCanceledOnTouchOutside(false);
                mOperateDialog.setCancelable(false);
                // The listener's finish posts the stored runnable; when the handler or the
                // runnable is null, nothing updates the UI.
                DBCacheManager.getInstance().deleteFreeFile(getActivity(), new DBCacheManager.DeleteFileListener() {
                    @Override
                    public void finish() {
                        if (mHandler != null && mUpdateSizeRunnable != null) {
                            mHandler.post(mUpdateSizeRunnable);
                        }
                    }
                });
                break;
            case R.id.login_out:
                // Logged in with teen status above 0: a YouthAuthDialog must pass before the
                // logout confirmation appears. Logged in otherwise: the confirmation shows
                // directly. Not logged in: CommonUtil.loginOut runs at once.
                if (AppTokenUtil.hasLogin()) {
                    if (com.netease.a14.AVG.sTeenStatus > 0) {
                        // Returns early when CommonUtil.isUrlOpenQuickly(500) returns true, so
                        // repeated taps do not open more dialogs.
                        if (CommonUtil.isUrlOpenQuickly(500)) {
                            return;
                        }
                        YouthAuthDialog dialog = new YouthAuthDialog(getActivity(), -1, "", new YouthAuthDialog.Listener() {
                            @Override
                            public void result(int result) {
                                // The auth result can arrive after the fragment has left its
                                // activity, so the confirmation is shown only while the fragment
                                // is still attached. The show call is posted and any exception
                                // from it is ignored.
                                if (mHandler == null || !isAdded() || isDetached()) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mDialog.show();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }

                            @Override
                            public void findPassword() {
                                A13FragmentManager.getInstance().startActivity(getActivity(), new TeenFindPwFragment().setFromPageParamInfo(mPageParamBean));
                            }
                        });
                        dialog.show();
                    } else {
                        mDialog.show();
                    }
                } else {
                    CommonUtil.loginOut();
                }
                break;
            case R.id.platform_agreement:
                // The four agreement rows differ only in the int passed to PlatformAgreeFragment:
                // 2, 1, 4 and 3.
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(2));
                break;
            case R.id.user_agreement:
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(1));
                break;
            case R.id.third_agreement:
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(4));
                break;
            case R.id.children_agreement:
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(3));
                break;
            case R.id.message_setting:
                // Stops with a toast when there is no network. Otherwise it opens message settings
                // only when logged in with a cached user bean, and logs out when not.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    return;
                }
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    BaseFragment fragment = new MessageSettingFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    CommonUtil.loginOut();
                }
                break;
            case R.id.not_look_layout:
                // The same action either runs at once when logged in, or is handed to
                // LoginManager.loginIn along with the login request.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment fragment = new NotLookTaFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.edit_info:
                // Editing profile data needs both a login token and AppConfig.sUserBean; when
                // either is missing, the user is logged out.
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    BaseFragment fragment = new UserInfoFragment(AppConfig.sUserBean);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    CommonUtil.loginOut();
                }
                break;
            case R.id.real_name_auth_layout:
                // Returns early when isUrlOpenQuickly(200) returns true. With auth info cached,
                // the detail page opens; without it, the auth dialog opens, and any result value
                // triggers a refetch that updates the label and the row.
                if (CommonUtil.isUrlOpenQuickly(200)) {
                    return;
                }
                if (mRealNameAuthInfo != null) {
                    BaseFragment fragment = new RealNameInfoFragment(mRealNameAuthInfo);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    RealNameAuthDialog dialog = new RealNameAuthDialog(getActivity(), 0, "", new RealNameAuthDialog.Listener() {
                        @Override
                        public void result(int result) {
                            getRealNameAuthInfo();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.about_us:
                BaseFragment aboutFragment = new AboutFlutterFragment();
                aboutFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), aboutFragment);
                break;
            case R.id.switch_account:
                // Opens account switching through startShareActivity, not startActivity.
                A13FragmentManager.getInstance().startShareActivity(getContext(), new SwitchAccountFragment());
                break;
            case R.id.person_info_collect:
                // Assigns the runnable local declared in the not_look_layout case, which works
                // because all switch cases share one scope.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.openUrl(getActivity(), "http://portal.example/cp/userInfoCollect/infoHome", null);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.ai_summoned_role_switch:
                // With no network, the switch is flipped back to undo the framework's toggle, so
                // the switch keeps showing the old setting.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    mAiSummonedRoleSwitch.setChecked(!mAiSummonedRoleSwitch.isChecked());
                    return;
                }
                // The encoding is inverted: checked sends and stores 0, unchecked sends and stores
                // 1. onResume and changeAigcOpen read it the same way, treating 0 as checked.
                if (mAiSummonedRoleSwitch.isChecked()) {
                    mAiSummonedRoleSwitch.setChecked(true);
                    updateAiSummonedRoleSwitch(0);
                    AppTokenUtil.setAiSummonedRoleSwitch(0, CommonUtil.getUserId());
                } else {
                    mAiSummonedRoleSwitch.setChecked(false);
                    updateAiSummonedRoleSwitch(1);
                    AppTokenUtil.setAiSummonedRoleSwitch(1, CommonUtil.getUserId());
                }
                ToastUtil.getInstance().toast("请重启APP更新设置");
                break;
            case R.id.community_recommendation_switch:
                // Reads the stored value rather than the switch, toggling it between 0 (on) and -1
                // (off), and passes the new state to the ad SDK's personalised-recommendation
                // flag. onPause posts the change.
                if (AppTokenUtil.getCommunityRecommendation() == 0) {
                    AppTokenUtil.setCommunityRecommendation(-1);
                    mCommunityRecommendationSwitch.setChecked(false);
                    YQAdSdk.setPersonaliseRecommend(false);
                } else {
                    AppTokenUtil.setCommunityRecommendation(0);
                    mCommunityRecommendationSwitch.setChecked(true);
                    YQAdSdk.setPersonaliseRecommend(true);
                }
                break;
            case R.id.message_switch:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    mMessageSwitch.setChecked(!mMessageSwitch.isChecked());
                    return;
                }
                // Logged in: subscribes or unsubscribes the push id to match the switch, then
                // stores the switch state.
                if (AppTokenUtil.hasLogin()) {
                    if (mMessageSwitch.isChecked()) {
                        doSubscribe();
                        ToastUtil.getInstance().toast("打开消息通知");
                    } else {
                        delSubscribe();
                        ToastUtil.getInstance().toast("关闭消息通知");
                    }
                    AppTokenUtil.setGetMessage(mMessageSwitch.isChecked());
                } else {
                    // Not logged in: the tap is undone, and the login runnable reads the switch
                    // only when it runs, not the value at tap time.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        mMessageSwitch.setChecked(!mMessageSwitch.isChecked());
                        return;
                    }
                    mMessageSwitch.setChecked(!mMessageSwitch.isChecked());
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mMessageSwitch.isChecked()) {
                                doSubscribe();
                                ToastUtil.getInstance().toast("打开消息通知");
                            } else {
                                delSubscribe();
                                ToastUtil.getInstance().toast("关闭消息通知");
                            }
                            AppTokenUtil.setGetMessage(mMessageSwitch.isChecked());
                        }
                    });
                }
                break;
            case R.id.welfare_switch:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    mWelfareSwitch.setChecked(!mWelfareSwitch.isChecked());
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    // Turning welfare on also forces the open-screen switch on and sends both
                    // settings. Turning it off leaves open-screen as it is. Both directions set
                    // sIsWelfareSwitchChanging and store the switch state locally right after the
                    // requests are queued.
                    if (mWelfareSwitch.isChecked()) {
                        updateWelfareCenterSwitch(1);
                        mOpenSreenSwitch.setChecked(true);
                        updateOpenScreenSwitch(1);
                        sIsWelfareSwitchChanging = true;
                        ToastUtil.getInstance().toast("福利中心已打开，重启APP后生效");
                    } else {
                        updateWelfareCenterSwitch(0);
                        sIsWelfareSwitchChanging = true;
                        ToastUtil.getInstance().toast("福利中心已关闭，重启APP后生效");
                    }
                    AppTokenUtil.setWelfareCenter(mWelfareSwitch.isChecked());
                } else {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        mWelfareSwitch.setChecked(!mWelfareSwitch.isChecked());
                        return;
                    }
                    // Undoes the framework's toggle before login; the post-login runnable applies
                    // whatever state the switch holds by then.
                    mWelfareSwitch.setChecked(!mWelfareSwitch.isChecked());
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mWelfareSwitch.isChecked()) {
                                updateWelfareCenterSwitch(1);
                                mOpenSreenSwitch.setChecked(true);
                                updateOpenScreenSwitch(1);
                                sIsWelfareSwitchChanging = true;
                                ToastUtil.getInstance().toast("福利中心已打开，重启APP后生效");
                            } else {
                                updateWelfareCenterSwitch(0);
                                sIsWelfareSwitchChanging = true;
                                ToastUtil.getInstance().toast("福利中心已关闭，重启APP后生效");
                            }
                            AppTokenUtil.setWelfareCenter(mWelfareSwitch.isChecked());
                        }
                    });
                }
                break;
            case R.id.open_screen_switch:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    mOpenSreenSwitch.setChecked(!mOpenSreenSwitch.isChecked());
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    // Sends 1 for checked and 0 for unchecked, then stores the boolean locally
                    // whatever the server replies.
                    if (mOpenSreenSwitch.isChecked()) {
                        updateOpenScreenSwitch(1);
                        ToastUtil.getInstance().toast("打开启动开屏广告");
                    } else {
                        updateOpenScreenSwitch(0);
                        ToastUtil.getInstance().toast("关闭启动开屏广告");
                    }
                    AppTokenUtil.setOpenScreene(mOpenSreenSwitch.isChecked());
                } else {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        mOpenSreenSwitch.setChecked(!mOpenSreenSwitch.isChecked());
                        return;
                    }
                    mOpenSreenSwitch.setChecked(!mOpenSreenSwitch.isChecked());
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mOpenSreenSwitch.isChecked()) {
                                updateOpenScreenSwitch(1);
                                ToastUtil.getInstance().toast("打开启动开屏广告");
                            } else {
                                updateOpenScreenSwitch(0);
                                ToastUtil.getInstance().toast("关闭启动开屏广告");
                            }
                            AppTokenUtil.setOpenScreene(mOpenSreenSwitch.isChecked());
                        }
                    });
                }
                break;
            case R.id.log_print:
                // Flips the stored flag, then reads it back for both the checkbox and
                // LogUtil.sPrintLog, so all three agree.
                AppTokenUtil.setDoPrintLog(!AppTokenUtil.getDoPrintLog());
                mLogBox.setChecked(AppTokenUtil.getDoPrintLog());
                LogUtil.sPrintLog = AppTokenUtil.getDoPrintLog();
                ToastUtil.getInstance().toast("切换成功，请重启app！");
                break;
            case R.id.release:
                changeNetType(3);
                break;
            case R.id.debug:
                changeNetType(1);
                break;
            case R.id.testing:
                changeNetType(2);
                break;
            case R.id.gray:
                changeNetType(4);
                break;
            case R.id.avg:
                changeNetType(0);
                break;
            case R.id.uetool:
                // Flips the stored flag. If it is now on but UEToolManager.canEnable() returns
                // false, the flag and the box go back to false; if it is now off, the tool is
                // disabled. For example, stored false and canEnable false ends with stored false
                // and the box unchecked.
                AppTokenUtil.setUEToolEnable(!AppTokenUtil.getUEToolEnable());
                mUEToolBox.setChecked(AppTokenUtil.getUEToolEnable());
                if (AppTokenUtil.getUEToolEnable()) {
                    if (!UEToolManager.canEnable()) {
                        AppTokenUtil.setUEToolEnable(false);
                        mUEToolBox.setChecked(AppTokenUtil.getUEToolEnable());
                    }
                } else {
                    UEToolManager.disable();
                }
                break;

            // This entry has no action.
            case R.id.rv_test_page_entry:
                break;
            case R.id.rl_preference_setting:
                A13FragmentManager.getInstance().startActivity(getContext(), new PreferenceSettingFlutterFragment());
                break;
            case R.id.rv_discount_zone_test:
                // Opens a fixed discount-zone page with hard-coded game and goods ids and this
                // page's parameters.
                CommonUtil.openUrl(getActivity(), "http://portal.example/buydiscount/zone?gameId=100003316&goodsId=6172", mPageParamBean);
                break;
        }
    }

    /**
     * Stores the chosen environment, checks only its box and then always logs out, so a new
     * session starts against the new environment. A value outside 0..4 is still stored but leaves
     * every box unchecked.
     */
    private void changeNetType(int netType) {
        AppTokenUtil.setNetType(netType);
        mReleaseBox.setChecked(false);
        mDebugBox.setChecked(false);
        mTestBox.setChecked(false);
        mGrayBox.setChecked(false);
        mAvgBox.setChecked(false);
        switch (netType) {
            case 3:
                mReleaseBox.setChecked(true);
                break;
            case 1:
                mDebugBox.setChecked(true);
                break;
            case 2:
                mTestBox.setChecked(true);
                break;
            case 4:
                mGrayBox.setChecked(true);
                break;
            case 0:
                mAvgBox.setChecked(true);
                break;
        }
        ToastUtil.getInstance().toast("切换成功，请重启app！");
        CommonUtil.loginOut();
    }

    /**
     * Serializes a bean with only welcomeAdOpen set and sends it as an async PUT. Any code other
     * than 200000 in a non-null state shows the server's message; a null reply, a missing state
     * and onFailure are silent. Local state is never rolled back here.
     */
    private void updateOpenScreenSwitch(final int open) {
        Gson gson = new Gson();
        OpenScreenSwitchBean bean = new OpenScreenSwitchBean();
        bean.setWelcomeAdOpen(open);
        String msg = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/welcome-ad/open", msg, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if ((response == null || response.getState() == null || response.getState().getCode() != 200000)) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }

        });
    }

    /**
     * Same request pattern as updateOpenScreenSwitch, sending aigcAbleOpen to its own endpoint;
     * callers pass 0 for enabled and 1 for disabled.
     */
    private void updateAiSummonedRoleSwitch(final int open) {
        Gson gson = new Gson();
        AigcSwitchBean bean = new AigcSwitchBean();
        bean.setAigcAbleOpen(open);
        String msg = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/aigc/open", msg, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if ((response == null || response.getState() == null || response.getState().getCode() != 200000)) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }

        });
    }


    /**
     * Reuses OpenScreenSwitchBean, setting only openWelfare, and applies the same 200000 success
     * check as the other update methods.
     */
    private void updateWelfareCenterSwitch(final int open) {
        Gson gson = new Gson();
        OpenScreenSwitchBean bean = new OpenScreenSwitchBean();
        bean.setOpenWelfare(open);
        String msg = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/welfare/open", msg, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if ((response == null || response.getState() == null || response.getState().getCode() != 200000)) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }

        });
    }

    /**
     * Unregisters from EventBus to pair with the registration in onViewCreated. It also removes
     * the cache and push runnables so they do not touch views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUpdateSizeRunnable != null) {
            mHandler.removeCallbacks(mUpdateSizeRunnable);
        }
        if (mHandler != null && mChangePushRunnable != null) {
            mHandler.removeCallbacks(mChangePushRunnable);
        }
    }

    /**
     * The credit flag is read before it is reset, so the credit is fetched on the first resume and
     * after a bind tap. Real-name info and account data are fetched on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLoadBindPhoneCredit) {
            getBindPhoneCredit();
        }
        getRealNameAuthInfo();
        loadAccount();
        mLoadBindPhoneCredit = false;
        mLogBox.setChecked(AppTokenUtil.getDoPrintLog());
        mUEToolBox.setChecked(AppTokenUtil.getUEToolEnable());
        // Login is judged by a non-empty A13 token here, while other branches use
        // AppTokenUtil.hasLogin().
        if (!TextUtils.isEmpty(UserInfo.getA13Token())) {//登录了
            mLoginOutLayout.setVisibility(View.VISIBLE);
            mSwitchAccountLayout.setVisibility(View.VISIBLE);
            mEditInfo.setVisibility(View.VISIBLE);
            mNotLookLayout.setVisibility(View.VISIBLE);
            // The account row is hidden only when AVG.sShowBindInfo is non-zero and
            // AppConfig.APP_CHANNEL matches one of two values.
            if (AVG.sShowBindInfo != 0 && ("baidu".equals(AppConfig.APP_CHANNEL) || "360_assistant".equals(AppConfig.APP_CHANNEL))) {
                mAccountSet.setVisibility(View.GONE);
            } else {
                mAccountSet.setVisibility(View.VISIBLE);
            }
            mMessageSetting.setVisibility(View.VISIBLE);
            // The open-screen and AI rows show only when their stored show flag for the current
            // user id equals 1.
            int openScreenShow = AppTokenUtil.getWelcomeAdSwitchShow(CommonUtil.getUserId());
            if (openScreenShow == 1) {
                mOpenScreenLayout.setVisibility(View.VISIBLE);
            } else {
                mOpenScreenLayout.setVisibility(View.GONE);
            }

            mWelfareCenter.setVisibility(View.VISIBLE);
            int aiShow = AppTokenUtil.getAiSummonedRoleShowSwitch(CommonUtil.getUserId());
            if (aiShow == 1) {
                mAiSummonedRole.setVisibility(View.VISIBLE);
            } else {
                mAiSummonedRole.setVisibility(View.GONE);
            }
            mAiSummonedRoleSwitch.setChecked(AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 0);
        } else {
            // Logged out: hides the account-bound rows, restores the welfare switch from
            // preferences, clears local login and the channel session id, and posts a signout
            // whose success or failure is only logged.
            mLoginOutLayout.setVisibility(View.GONE);
            mSwitchAccountLayout.setVisibility(View.GONE);
            mEditInfo.setVisibility(View.GONE);
            mAccountSet.setVisibility(View.GONE);
            mNotLookLayout.setVisibility(View.GONE);
            mMessageSetting.setVisibility(View.GONE);
            mAuthLayout.setVisibility(View.GONE);
            mOpenScreenLayout.setVisibility(View.GONE);
            mWelfareCenter.setVisibility(View.VISIBLE);
            mWelfareSwitch.setChecked(AppTokenUtil.getWelfareCenter());
            mAiSummonedRole.setVisibility(View.GONE);
            CommonUtil.loginOut();
            AppTokenUtil.setChannelSessionId("");
            OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/session/signout", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    L.error(TAG, "login out success");
                }

                @Override
                public void onFailure(String error) {
                    L.error("login out", "login out fail");
                }
            });
        }
        // Hides the soft keyboard using the account row's window token; exceptions such as a null
        // activity are ignored.
        try {
            ((InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mAccountSet.getWindowToken(), 0);
        } catch (Exception e) {

        }


    }

    /**
     * Set only from a reply with a non-empty certNum and never cleared in this class, so a later
     * empty reply keeps the earlier value.
     */
    private RealNameAuthInfo.DataBean mRealNameAuthInfo;

    /**
     * Requests real-name info with an empty parameter map and posts the UI update to mHandler. The
     * label shows verified only when a certNum is cached. The row shows only when logged in and
     * not whitelisted; for example, inWhitelist 1 hides it, and no cached info shows it.
     */
    private void getRealNameAuthInfo() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/real-name/authentication", map,
                new ResultCallback<RealNameAuthInfo>() {
                    @Override
                    public void onResponse(RealNameAuthInfo response) {
                        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getCertNum())) {
                            mRealNameAuthInfo = response.getData();
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || mAuthInfo == null || isDetached()) {
                                        return;
                                    }
                                    if (mRealNameAuthInfo != null && !TextUtils.isEmpty(mRealNameAuthInfo.getCertNum())) {
                                        mAuthInfo.setText("已认证");
                                    } else {
                                        mAuthInfo.setText("未认证");
                                    }
                                    if (mAuthLayout != null) {
                                        if (AppTokenUtil.hasLogin() && (mRealNameAuthInfo == null || mRealNameAuthInfo.getInWhitelist() != 1)) {
                                            mAuthLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            mAuthLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    /**
     * Sends the session id and the id from TextInfoUtil. A reply without data leaves the phone
     * label unchanged, and onFailure does nothing.
     */
    private void loadAccount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionId", TextInfoUtil.getSessionId());
        map.put("id", TextInfoUtil.getID());
        com.netease.avg.a13.net.OkHttpManager.getInstance().getAsyn("http://portal.example/a13-sdk-api/account", map,
                new com.netease.avg.a13.net.ResultCallback<AccountInfoBean>() {

                    @Override
                    public void onResponse(final AccountInfoBean response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBindPhone.setText(response.getData().getMobile());
                                    mBindPhone.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Subscribes to push only when a push id is stored; an empty id makes this a no-op, and
     * delSubscribe follows the same rule.
     */
    private void doSubscribe() {
        String token = AppTokenUtil.getPushId();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        BaseActivity.ngpushSubscribe(token);
    }

    private void delSubscribe() {
        String token = AppTokenUtil.getPushId();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        BaseActivity.ngpushUnsubscribe(token);
    }

    /**
     * Measures Glide's photo cache directory and shows the result, with an empty size string shown
     * as "0M". The label is written only while the fragment is added and the view is bound.
     */
    private void getCacheSize() {
        if (getContext() != null) {
            ImageCatchUtil.getCacheSize(Glide.getPhotoCacheDir(getContext()), new ImageCatchUtil.DeleteFileListener() {
                @Override
                public void finish(String size) {
                    if (isAdded() && mCacheSize != null) {
                        if (TextUtils.isEmpty(size)) {
                            mCacheSize.setText("0M");
                        } else {
                            mCacheSize.setText(size);
                        }
                    }
                }
            });
        }
    }

    /**
     * The order matters: the EventBus registration pairs with onDestroyView, the community value
     * is snapshotted for onPause, and the credit flag is set so the first onResume fetches the
     * credit.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        getCacheSize();

        mCommunityRecommendation = AppTokenUtil.getCommunityRecommendation();
        if (mCommunityRecommendation == 0) {
            mCommunityRecommendationSwitch.setChecked(true);
        } else {
            mCommunityRecommendationSwitch.setChecked(false);
        }

        // Teen status above 0 hides the community-recommendation row but leaves its switch checked
        // from the stored value.
        if (com.netease.a14.AVG.sTeenStatus > 0) {
            mCommunityRecommendationLayout.setVisibility(View.GONE);
        } else {
            mCommunityRecommendationLayout.setVisibility(View.VISIBLE);
        }

        mLoadBindPhoneCredit = true;
        // Built once per view so the clear_cache branch of click can show it directly.
        mOperateDialog = new LoadingDialog2(getActivity());
        mOperateDialog.setMessage("清理缓存中...");
        mOperateDialog.getWindow().setDimAmount(0.0f);
        mOperateDialog.setCanceledOnTouchOutside(false);
        mOperateDialog.setCancelable(false);

        mDialog = new MakeSureDialog(getContext(), "确定退出账号？", new MakeSureDialog.Listener() {
            @Override
            public void cancel() {

            }

            @Override
            public void ok() {
                // Confirming logout calls LoginManager.loginOut with the activity and two zeros.
                LoginManager.getInstance().loginOut(getActivity(), 0, 0);
            }
        }, "退出", "#FF7CC0");
        // The server config is requested before the environment boxes are set from local
        // preferences.
        getSubscribe();
        buildNetType();
    }

    /**
     * Fills the page parameter bean that click passes to child pages through setFromPageParamInfo.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("APP设置");
        mPageParamBean.setPageUrl("/app/setting");
        mPageParamBean.setPageDetailType("app_setting");
        mPageParamBean.setPageType("WEBSITE");
    }

    // Loads the user's switch settings from the server and applies them locally
    private void getSubscribe() {
        String token = AppTokenUtil.getPushId();
        SubscribeBean bean = new SubscribeBean();
        bean.setRegid(token);
        // Requests with no parameters. For each reply with data, changePush is called before
        // changeOpenScreen, so mChangePushRunnable is already set when that method and
        // changeWelfareCenter check it. The ad and recommendation flags are stored per user id.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/common/config", null, new ResultCallback<PushInfoBean>() {
            @Override
            public void onResponse(PushInfoBean response) {
                L.info(TAG, "onResponse response:" + response);
                if (response != null && response.getData() != null) {
                    changePush(response.getData().getIsPushOpen() == 1);
                    changeOpenScreen(response.getData().getWelcomeAdOpen() == 1);
                    changeAigcOpen(response.getData().getAigcAbleOpen());
                    AppTokenUtil.setCommentAdSwitch(response.getData().getCommentAdOpen(), CommonUtil.getUserId());
                    AppTokenUtil.setDiscoveryAdSwitch(response.getData().getDiscoveryAdOpen(), CommonUtil.getUserId());
                    AppTokenUtil.setWelcomeAdSwitchShow(response.getData().getWelcomeAdSwitchShow(), CommonUtil.getUserId());
                    AppTokenUtil.setPersonalRecommendOpen(response.getData().getPersonalRecommendOpen(), CommonUtil.getUserId());
                    // Welfare is applied only when logged in; the static flag is set when the
                    // stored boolean differs from openWelfare == 1.
                    if (AppTokenUtil.hasLogin()) {
                        if (AppTokenUtil.getWelfareCenter() != (response.getData().getOpenWelfare() == 1)) {
                            sIsWelfareSwitchChanging = true;
                        }
                        changeWelfareCenter(response.getData().getOpenWelfare() == 1);
                    }
                    // An openWelfare of -1 hides the welfare row, but only while the fragment is
                    // added; any other value shows it.
                    if (response.getData().getOpenWelfare() == -1 && mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mWelfareCenter.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWelfareCenter.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Fetches the bind credit and posts the label update. For example, a credit of 5 shows the
     * label with 5, while 0 or a missing payload hides it.
     */
    private void getBindPhoneCredit() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/mobile/bind/credit", map,
                new ResultCallback<BindPhoneCreditBean>() {
                    @Override
                    public void onResponse(BindPhoneCreditBean response) {
                        mBindPhoneCredit = 0;
                        if (response != null && response.getData() != null) {
                            mBindPhoneCredit = response.getData().getBindCredit();
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || mBindInfo == null || isDetached()) {
                                        return;
                                    }
                                    if (mBindPhoneCredit > 0) {
                                        mBindInfo.setVisibility(View.VISIBLE);
                                        mBindInfo.setText("绑定手机号 得" + mBindPhoneCredit + "次元券");
                                    } else {
                                        mBindInfo.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    /**
     * Posts only when mHandler is set and changePush has already run; the runnable then writes the
     * switch's resulting state back to preferences.
     */
    private void changeOpenScreen(boolean open) {
        mOpenScreenRunnable = new Runnable() {
            @Override
            public void run() {
                if (mOpenSreenSwitch != null) {
                    mOpenSreenSwitch.setChecked(open);
                }
                AppTokenUtil.setOpenScreene(mOpenSreenSwitch.isChecked());
            }
        };
        if (mHandler != null && mChangePushRunnable != null) {
            mHandler.post(mOpenScreenRunnable);
        }
    }

    /**
     * Stores the raw server value and checks the switch only when it is 0, keeping the inverted
     * encoding used by click.
     */
    private void changeAigcOpen(int open) {
        mAigcRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAiSummonedRoleSwitch != null) {
                    mAiSummonedRoleSwitch.setChecked(open == 0);
                }
                AppTokenUtil.setAiSummonedRoleSwitch(open, CommonUtil.getUserId());
            }
        };
        if (mHandler != null) {
            mHandler.post(mAigcRunnable);
        }
    }

    /**
     * Its runnable is kept in mChangePushRunnable, which both lets onDestroyView remove it and
     * opens the gate for the open-screen and welfare updates.
     */
    private void changePush(boolean open) {
        mChangePushRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMessageSwitch != null) {
                    mMessageSwitch.setChecked(open);
                }
                AppTokenUtil.setGetMessage(mMessageSwitch.isChecked());
            }
        };
        if (mHandler != null) {
            mHandler.post(mChangePushRunnable);
        }
    }

    /**
     * Like changeOpenScreen, this posts only once changePush has set its runnable.
     */
    private void changeWelfareCenter(boolean open) {
        mWelfareCenterRunnable = new Runnable() {
            @Override
            public void run() {
                if (mWelfareSwitch != null) {
                    mWelfareSwitch.setChecked(open);
                }
                AppTokenUtil.setWelfareCenter(mWelfareSwitch.isChecked());
            }
        };
        if (mHandler != null && mChangePushRunnable != null) {
            mHandler.post(mWelfareCenterRunnable);
        }
    }

    /**
     * On account deletion, clears local login and closes the hosting activity on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        if (event != null) {
            CommonUtil.loginOut();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Closes the hosting activity when a person-info-collect jump event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpPersonInfoCollectEvent event) {
        if (event != null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 265 && resultCode == Activity.RESULT_OK) {
            data.getParcelableArrayListExtra("EXTRA_picked_media_list");
        }
    }


    /**
     * Posts a CommunityRecommendationEvent only when the stored value differs from the snapshot,
     * then updates the snapshot. For example, snapshot 0 and stored -1 posts an event with -1, and
     * the next pause posts nothing.
     */
    @Override
    public void onPause() {
        super.onPause();

        int communityRecommendation = AppTokenUtil.getCommunityRecommendation();

        if (mCommunityRecommendation != communityRecommendation) {
            EventBus.getDefault().post(new CommunityRecommendationEvent(communityRecommendation));
        }

        mCommunityRecommendation = communityRecommendation;

    }
}
