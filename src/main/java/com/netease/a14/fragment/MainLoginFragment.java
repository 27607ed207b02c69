package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.netease.a13.AVG;
import com.netease.a13.bean.LoginCallbackBean;
import com.netease.a13.bean.PhoneRegisterV2Bean;
import com.netease.a13.fragment.BaseFragment;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.view.OneClickMoreLoginDialog;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The SDK's first login page, hosted by A13SdkFragmentActivity through A13SdkFragmentManager. It
 * shows the shared SDK header titled 登录 on the base layout and offers the carrier's one-tap login
 * (OnePassProveFragment) when the phone's number could be prefetched, else the other ways
 * (OneClickMoreLoginDialog). The chosen way's token is signed in to the SDK server, and the account
 * it answers with is logged in through BaseFragment.login, which reports to AVG.mLoginCallback and
 * closes this page.
 */
public class MainLoginFragment extends BaseFragment {

    @SuppressLint("ValidFragment")
    public MainLoginFragment() {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setTitle("登录");
        QuickLogin.getInstance().prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String ydToken, String mobileNumber) {
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new OnePassProveFragment(mobileNumber,
                        new OnePassProveFragment.OnOnePassProve() {
                            @Override
                            public void onProve(String accessCode, String processId) {
                                signIn("DUN_ONE_CLICK", accessCode, processId);
                            }
                        }));
            }

            @Override
            public void onGetMobileNumberError(String ydToken, String msg) {
                new OneClickMoreLoginDialog(getActivity(), "", new OneClickMoreLoginDialog.Listener() {
                    @Override
                    public void sigin(int type) {
                        if (type == OneClickMoreLoginDialog.SIGIN_TYPE_WEXIN) {
                            // WeChat answers to WXEntryActivity, which keeps the code for onResume.
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            WXAPIFactory.createWXAPI(getActivity(), Base64Util.decodeToString(Config.wechatAppId), true).sendReq(req);
                        } else {
                            ToastUtil.getInstance().toast("暂不支持该登录方式");
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                }).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A WeChat login code left by WXEntryActivity is used once.
        if (AVG.mLoginType == 1 && !TextUtils.isEmpty(AVG.mLoginCode)) {
            String code = AVG.mLoginCode;
            AVG.mLoginCode = "";
            signIn("WECHAT", code, null);
        }
    }

    /**
     * Signs the token of a login way in to the SDK server; its account (id and session) is then
     * logged in on the main thread.
     */
    private void signIn(String loginMethod, String token, String accessToken) {
        PhoneRegisterV2Bean bean = new PhoneRegisterV2Bean();
        bean.setLoginMethod(loginMethod);
        bean.setLoginMethodParams(new PhoneRegisterV2Bean.LoginMethodDataBean(token, accessToken));
        OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/signin", new Gson().toJson(bean),
                new ResultCallback<com.netease.a14.bean.LoginCallbackBean>() {
                    @Override
                    public void onResponse(final com.netease.a14.bean.LoginCallbackBean response) {
                        if (response == null || response.getData() == null) {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            return;
                        }
                        TextInfoUtil.setID(String.valueOf(response.getData().getId()));
                        TextInfoUtil.setSessionId(response.getData().getSessionId());
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    login(AVG.sDeviceId, response.getData().getId(), response.getData().getSessionId(),
                                            new LoginCallbackBean(), null);
                                }
                            });
                        }
                    }
                });
    }
}
