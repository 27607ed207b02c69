/*
 * A base screen that inflates a shared layout, themes its header (back icon, title, status-bar
 * spacer) and runs a progress dialog. The dialog is shown and dismissed through one Handler task
 * that is replaced on each call, so only the latest request runs. A CaptchaManager is kept per
 * resume, and its finish callback closes the dialog. login saves the channel identifiers, then
 * either gets a risk token and posts a signed session request, or reports success at once, and in
 * both cases ends the host activity on success. mHandler only exists after onViewCreated, so
 * dialog calls made earlier do nothing.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import avg.sign.SignUtil;

import com.google.gson.Gson;
import com.netease.a13.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.a13.bean.LoginCallbackBean;
import com.netease.a14.bean.LoginParam;
import com.netease.a13.bean.SessionLoginBean;
import com.netease.a13.callback.LoginCallback;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.util.Util;
import com.netease.a14.AppVersionConfig;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

/**
 * Abstract base for the login screens; it is registered as the InitListener of each CaptchaManager
 * it creates, which is how captchaFinish reaches it.
 */
public abstract class BaseFragment extends Fragment implements CaptchaManager.InitListener {
    /**
     * Created in onViewCreated from the activity; it is only shown or dismissed through tasks
     * posted on mHandler.
     */
    public MyProgressDialog mProgressDialog;
    /**
     * Public task slots that subclasses fill and post on mHandler; onDestroyView removes each one
     * that is set, as it does for mLoadDataRunnable and mShowKeyRunnable.
     */
    public Runnable mInitCaptchaRunnable;
    public CaptchaManager mCaptchaManager;
    public TextView mTitle;
    public View mStatusBar;
    private ImageView mBackPage;
    private View mHeaderView;
    public Runnable mLoadDataRunnable;
    public Runnable mShowKeyRunnable;
    /**
     * Built with the no-argument constructor in onViewCreated, so it posts to the looper of the
     * thread that created the view.
     */
    public Handler mHandler;
    /**
     * The one pending show or dismiss task; showDialog and dissDialog cancel it before posting
     * their own, so a show followed within 3 ms by a dismiss never appears.
     */
    private Runnable mRunnable;
    /**
     * Text set on the dialog each time it is shown; it stays null until setMessage gets a
     * non-empty string.
     */
    private String mDialogMessage;

    @SuppressLint("ValidFragment")
    public BaseFragment() {
    }

    @Override
    public void captchaFinish() {
        // The dialog shown while the captcha loads is closed here.
        dissDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is found by resource name at run time rather than through a generated R
        // constant.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "base_fragment_layout"), container, false);
    }

    /**
     * Cancels any pending show and posts a dismiss; the task checks isAdded so it does nothing
     * once the fragment is detached, and errors from the dialog are swallowed.
     */
    public void dissDialog() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded() && mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mRunnable);
        }

    }

    /**
     * Looks up the header views by resource name; any lookup that fails leaves its field null, and
     * later steps check for null before using it.
     */
    public void initView(View view) {
        try {
            mBackPage = (ImageView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "ic_back"));
            mTitle = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "title_text"));
            mStatusBar = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "status_bar_fix"));
            mHeaderView = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "header_layout"));
        } catch (Exception e) {
        }
        try {
            // The white theme is applied only when all four header views were found and a context
            // exists.
            if (getContext() != null && mBackPage != null && mTitle != null && mStatusBar != null && mHeaderView != null) {
                if (TextInfoUtil.getShowWhite()) {
                    mBackPage.setImageResource(CommomUtil.getDrawableResourceId(getContext(), "ic_nav_back1"));
                    mTitle.setTextColor(Color.parseColor("#FF333333"));
                    // The stroke width of 1.2 only thickens the title text when FILL_AND_STROKE is
                    // also set, which depends on NTAvg.sUseA13Bold.
                    if (TextInfoUtil.getSHOW_BLOD()) {
                        mTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                        if (NTAvg.sUseA13Bold) {
                            mTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//设置样式，空心，实心
                        }
                        mTitle.getPaint().setStrokeWidth(1.2f);// 设置笔画宽度

                    }
                    mStatusBar.setBackgroundResource(CommomUtil.getColorResourceId(getContext(), "main_color"));
                    mHeaderView.setBackgroundResource(CommomUtil.getColorResourceId(getContext(), "main_color"));
                }
            }
        } catch (Exception e) {
        }

        // The spacer takes the height of the system status bar so the header sits below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommomUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // consume clicks on the root so they do not reach views underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (mBackPage != null) {
            mBackPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before the activity finishes, so it does not stay
                    // open over the next screen.
                    CommomUtil.hideSoftInput(mBackPage, getActivity());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Saves uniId, id and sessionId in TextInfoUtil before anything else, so they are kept even if
     * the login later fails. When getLOGIN_LOGIN() is true, login waits for a risk token and a
     * server sign-in; otherwise it reports success and finishes at once.
     */
    public void login(String uniId, final int id, final String sessionId, final LoginCallbackBean loginCallbackBean, final View editView) {
        TextInfoUtil.setUniId(uniId);
        TextInfoUtil.setChannelUid(id + "");
        TextInfoUtil.setChannelSessionId(sessionId);

        if (TextInfoUtil.getLOGIN_LOGIN()) {
            WatchManUtil.setIriskToken(new GetTokenCallback() {
                @Override
                public void onResult(AntiCheatResult antiCheatResult) {
                    // Only code 200 continues. A null or other result ends the login and reports
                    // it through onError.
                    if (antiCheatResult != null && antiCheatResult.code == 200) {
                        String irisk = antiCheatResult.token;
                        Gson gson = new Gson();
                        LoginParam loginParam = new LoginParam();
                        LoginParam.ClientInfoBean clientInfoBean = new LoginParam.ClientInfoBean();
                        clientInfoBean.setAppChannel("a13_sdk");
                        // The device id sent is uniId, and tid is the MD5 hex of that id joined
                        // with NTAvg.DeviceSalt.
                        String deviceId = uniId;
                        clientInfoBean.setDeviceId(deviceId);
                        String tid = Util.md5Hex(deviceId + NTAvg.DeviceSalt);
                        clientInfoBean.setTid(tid);
                        // An OAID value is sent only when it is non-empty and not the literal
                        // "unknown".
                        if (!TextUtils.isEmpty(NTAvg.sOaId) && !NTAvg.sOaId.equals("unknown")) {
                            clientInfoBean.setOaid(NTAvg.sOaId);
                        }
                        if (!TextUtils.isEmpty(NTAvg.sMsaOaid) && !NTAvg.sMsaOaid.equals("unknown")) {
                            clientInfoBean.setMsaOaid(NTAvg.sMsaOaid);
                        }
                        clientInfoBean.setImei(ClientInfoManager.getImei());
                        clientInfoBean.setDeviceHeight(AVG.mHeight);
                        clientInfoBean.setDeviceWidth(AVG.mWidth);
                        // This value is overwritten further down with AVG.mVersionCode, so the
                        // version code is what gets sent as the app version.
                        clientInfoBean.setAppVersion(Build.VERSION.RELEASE);
                        clientInfoBean.setPayChannel("a13_sdk");
                        clientInfoBean.setOsName("android");
                        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
                        clientInfoBean.setLoginChannel("a13_sdk");
                        // Each of the three channels defaults to "a13_sdk" and is replaced by the
                        // configured value only when that value is non-empty.
                        if (!TextUtils.isEmpty(TextInfoUtil.getAPP_CHANNEL())) {
                            clientInfoBean.setAppChannel(TextInfoUtil.getAPP_CHANNEL());
                        }
                        if (!TextUtils.isEmpty(TextInfoUtil.getPay_CHANNEL())) {
                            clientInfoBean.setPayChannel(TextInfoUtil.getPay_CHANNEL());
                        }
                        if (!TextUtils.isEmpty(TextInfoUtil.getLogin_CHANNEL())) {
                            clientInfoBean.setLoginChannel(TextInfoUtil.getLogin_CHANNEL());
                        }
                        clientInfoBean.setAppVersion(AVG.mVersionCode);
                        loginParam.setClientInfo(clientInfoBean);
                        loginParam.setSdkSessionId(sessionId);
                        loginParam.setSdkUid(id);
                        // The signature covers the decoded APP_S1 constant, the device id and
                        // APP_S1_SALT joined in that order, so the device id above must match the
                        // one sent in clientInfo.
                        String s = SignUtil.sign(Base64Util.decodeToString(AppVersionConfig.APP_S1) + deviceId + AppVersionConfig.APP_S1_SALT);
                        loginParam.setS(s);
                        // The flag is set to 1 only when getIsA13Sdk() is false; otherwise it is
                        // left unset in the JSON.
                        if (!TextInfoUtil.getIsA13Sdk()) {
                            loginParam.setIsA13sdkChannel(1);
                        }
                        loginParam.setIriskToken(irisk);
                        String json = gson.toJson(loginParam);
                        // Posted asynchronously; the callbacks may run after the fragment has been
                        // detached, hence the activity checks inside.
                        OkHttpManager.getInstance().postAsyn("https://api.example/avg-portal-api/session/signin", json, new ResultCallback<SessionLoginBean>() {
                            @Override
                            public void onResponse(SessionLoginBean sessionLoginBean) {
                                // A response without a body or data calls neither onSuccess nor
                                // onError.
                                if (sessionLoginBean != null && sessionLoginBean.getData() != null) {
                                    ToastUtil.getInstance().toast("登录成功");
                                    // The toast is shown before this check, so it appears even
                                    // when the activity is already gone.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    com.netease.avg.sdk.util.TextInfoUtil.setNovelWhiteListUser(sessionLoginBean.getData().getNovelAuth());

                                    // onSuccess runs before the account, host and role ids below
                                    // are stored, so a listener reading them from TextInfoUtil
                                    // during the callback sees the earlier values.
                                    LoginCallback loginCallback = AVG.mLoginCallback;
                                    if (loginCallback != null) {
                                        loginCallback.onSuccess(loginCallbackBean);
                                    }
                                    TextInfoUtil.setAId(sessionLoginBean.getData().getMatrixAid() + "");
                                    TextInfoUtil.setHostId(sessionLoginBean.getData().getHostId());
                                    TextInfoUtil.setRoleId(String.valueOf(sessionLoginBean.getData().getId()));

                                    CommomUtil.hideSoftInput(editView, getActivity());
                                    if (getActivity() != null) {
                                        // The activity is given result code 1168 before it
                                        // finishes, as in the path that skips the server sign-in.
                                        getActivity().setResult(1168);
                                        getActivity().finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Server and network failures pass the message through unchanged.
                                if (AVG.mLoginCallback != null) {
                                    AVG.mLoginCallback.onError(msg);
                                }
                            }
                        });
                    } else if (AVG.mLoginCallback != null) {
                        AVG.mLoginCallback.onError("登录失败");
                    }
                }
            });

        } else {
            // Without the server step, success is reported only while the fragment is attached to
            // an activity.
            if (getActivity() == null) {
                return;
            }
            LoginCallback loginCallback = AVG.mLoginCallback;
            if (loginCallback != null) {
                loginCallback.onSuccess(loginCallbackBean);
            }
            CommomUtil.hideSoftInput(editView, getActivity());
            if (getActivity() != null) {
                getActivity().setResult(1168);
                getActivity().finish();
            }
        }
    }

    /**
     * A null or empty message keeps the previous one.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mDialogMessage = message;
        }
    }

    public void setTitle(String message) {
        // Does nothing before initView has found the title view.
        if (mTitle != null) {
            mTitle.setText(message);
        }
    }

    /**
     * Cancels any pending task and shows the dialog after a 3 ms delay; the isAdded and isShowing
     * checks stop a second show or a show after detach.
     */
    public void showDialog() {

        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded() && mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        // The message is applied after show, on each show.
                        mProgressDialog.setMessage(mDialogMessage);
                    }
                } catch (Exception e) {
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, 3);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each task that subclasses or this class may have posted is removed one by one, then
        // removeCallbacksAndMessages(null) clears anything else still queued on mHandler.
        if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
        if (mHandler != null && mShowKeyRunnable != null) {
            mHandler.removeCallbacks(mShowKeyRunnable);
        }

        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        if (mHandler != null && mInitCaptchaRunnable != null) {
            mHandler.removeCallbacks(mInitCaptchaRunnable);
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }

        // The manager is destroyed and set to null so a later resume starts a fresh one.
        if (mCaptchaManager != null) {
            mCaptchaManager.destory();
            mCaptchaManager = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new manager is made on every resume. The previous one is destroyed first, and the
        // latest one is destroyed in onDestroyView.
        if (mCaptchaManager != null) {
            mCaptchaManager.destory();
        }
        // This fragment is passed as the listener, so captchaFinish closes the progress dialog.
        mCaptchaManager = new CaptchaManager(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Handler is created before initView and the dialog after it; showDialog or dissDialog
        // called from initView in a subclass would find no dialog yet.
        mHandler = new Handler();
        initView(view);
        mProgressDialog = new MyProgressDialog(getActivity());
    }

}
