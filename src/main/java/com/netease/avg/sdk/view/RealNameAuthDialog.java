/*
 * Shows a dialog that can't be cancelled, collects a full name and an ID number, and submits them
 * through OkHttpManager's AES requests. The int type passed to the constructor drives everything.
 * It sets which labels onCreate shows and which request realNameAuth sends: a validation PUT for
 * 5, an update PUT for 3, and a registration POST otherwise. It also sets where the outcome goes,
 * either to the Listener or to native code through AvgSdkUtils.callBackToNative tagged with the
 * request id. onCreate must run before realNameAuth, since it binds the EditTexts and draws the
 * session id.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.RealNameAuthParam;
import com.netease.avg.sdk.bean.RealNameChechkParam;
import com.netease.avg.sdk.event.EngineExitGameEvent;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.ToastUtil;

import java.util.Random;

public class RealNameAuthDialog extends Dialog {

    private TextView mTitle;
    private TextView mInfo;
    private Activity mActivity;

    private View mBg;
    private EditText mNumberEdit;
    private EditText mNameEdit;
    private View mNumberEditClear;
    private View mNameEditClear;

    private TextView mOk;
    private TextView mCancel;

    /**
     * Values handled by name in this class are 0 to 5. Any other value gets type 2's cancel label
     * and reports a successful POST to native code like types 1 and 2, but its cancel button
     * follows the Listener path.
     */
    private int mType;

    /**
     * Returned unchanged in each callBackToNative call made for types that report to native code.
     */
    private String mRequestId;

    /**
     * Hold the last submitted values, which are set only after both fields pass the empty check in
     * realNameAuth.
     */
    private String mNameString = "";
    private String mNumberString = "";

    public interface Listener {
        void result(int result);
    }

    private Listener mListener;

    /**
     * Stores the arguments only; views are bound later in onCreate.
     */
    public RealNameAuthDialog(Activity activity, int type, String requestId, Listener listener) {
        super(activity);
        mActivity = activity;
        mType = type;
        mRequestId = requestId;
        mListener = listener;
    }

    /**
     * Hides the keyboard using each EditText's window token. If it runs before onCreate, the null
     * fields throw and the exception is ignored.
     */
    private void hideKeyBoard() {
        try {
            if (mActivity != null) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mNumberEdit.getWindowToken(), 0);
                InputMethodManager imm1 = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(mNameEdit.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Random value from 0 to 999999, drawn once per onCreate. It is sent with the registration and
     * update requests but not with the type 5 validation.
     */
    private int mSessionId;

    /**
     * Reads both fields and stops with a toast if either is empty. Otherwise it sends exactly one
     * request, chosen by mType, and leaves closing the dialog to the response callback.
     */
    private void realNameAuth() {
        String name = mNameEdit.getText().toString();
        String number = mNumberEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().toast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.getInstance().toast("请填写身份证号");
            return;
        }
        mNameString = name;
        mNumberString = number;

        // The session id, ID number and name serialised here form the body of both the
        // registration POST and the update PUT.
        RealNameAuthParam realNameAuthParam = new RealNameAuthParam();
        realNameAuthParam.setSessionId(mSessionId);
        realNameAuthParam.setCertNum(mNumberString);
        realNameAuthParam.setFullName(mNameString);
        Gson gson = new Gson();
        String json = gson.toJson(realNameAuthParam);
        hideKeyBoard();
        // Type 5 sends only a PUT to the validate endpoint.
        if (mType == 5) {
            RealNameChechkParam realNameChechkParam = new RealNameChechkParam();
            realNameChechkParam.setCertNum(mNumberString);
            realNameChechkParam.setFullName(mNameString);
            realNameChechkParam.setUseScene(1);
            String json2 = gson.toJson(realNameChechkParam);
            OkHttpManager.getInstance().aesPutAsyn("https://avg.example/avg-portal-api/user/real-name/authentication/validate/v2", json2, new ResultCallback
                    <BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    // Only state code 200000 counts as success. The listener gets 1 before the
                    // toast and the dismissal.
                    if (response != null && response.getState() != null && response
                            .getState().getCode() == 200000) {
                        if (mListener != null) {
                            mListener.result(1);
                        }
                        ToastUtil.getInstance().toast("验证成功啦，赶紧去绑定新的手机号吧！");
                        if (mActivity != null) {
                            // Dismissal is routed through the activity's UI thread; with a null
                            // mActivity the dialog is left open.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                        }
                    } else if (response != null && response.getState() != null) {
                        // Any other code shows the server's message and keeps the dialog open. A
                        // null response or null state shows nothing at all.
                        ToastUtil.getInstance().toast(response
                                .getState().getMessage());
                    }
                }

                // Network failures for the validate request show errorMsg as a toast, and the
                // dialog stays open.
                @Override
                public void onFailure(String errorMsg) {
                    ToastUtil.getInstance().toast(errorMsg);
                }
            });
        } else if (mType != 3) {
            // Type 3 updates existing data with a PUT. Every other type except 5 registers with a
            // POST.
            OkHttpManager.getInstance().aesPostAsyn("https://avg.example/avg-portal-api/user/real-name/authentication", json, new
                    ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            if (response != null && response.getState() != null && response
                                    .getState().getCode() == 200000) {
                                // Types 0 and 4 report to the Listener. Every other POST type,
                                // including 1 and 2, reports 1 to native code instead.
                                if (mType == 0 || mType == 4) {
                                    if (mListener != null) {
                                        mListener.result(1);
                                    }
                                } else {
                                    AvgSdkUtils.callBackToNative("avgRealNameAuth", mRequestId,
                                            AvgSdkUtils.buildSimpleResponse(1));
                                }
                                ToastUtil.getInstance().toast("登记成功");
                                if (mActivity != null) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismiss();
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response
                                        .getState().getMessage());
                            }
                        }

                        // Network failures for the POST show errorMsg, as the PUT below does.
                        @Override
                        public void onFailure(String errorMsg) {
                            ToastUtil.getInstance().toast(errorMsg);
                        }
                    });
        } else {
            OkHttpManager.getInstance().aesPutAsyn("https://avg.example/avg-portal-api/user/real-name/authentication", json, new
                    ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            if (response != null && response.getState() != null && response
                                    .getState().getCode() == 200000) {
                                if (mListener != null) {
                                    mListener.result(1);
                                }
                                ToastUtil.getInstance().toast("修改成功");
                                if (mActivity != null) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismiss();
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response
                                        .getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ToastUtil.getInstance().toast(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // NTAvg.sRealNameAuthDialog picks the layout: values 1 and 2 each select their own layout,
        // and any other value falls back to a third. All three layouts must supply the view ids
        // looked up below.
        if (NTAvg.sRealNameAuthDialog == 1) {
            setContentView(R.layout.real_name_auth_dialog_2);
        } else if (NTAvg.sRealNameAuthDialog == 2) {
            setContentView(R.layout.real_name_auth_dialog);
        } else {
            setContentView(R.layout.real_name_auth_dialog_1);
        }
        // With both calls, neither the back key nor an outside tap closes the dialog, so it closes
        // only through the buttons or a successful response.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (getWindow() != null && getContext() != null
                && getContext().getResources() != null && getContext().getResources()
                .getDisplayMetrics() != null) {
            // The transparent window lets the background drawn on base_content below show without
            // the default dialog backdrop.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        mSessionId = new Random().nextInt(1000000);
        mBg = findViewById(R.id.base_content);
        CommonUtil.setGradientBackground(mBg, mActivity, 5, "#FFFFFF");
        mNumberEdit = (EditText) findViewById(R.id.number);
        mNameEdit = (EditText) findViewById(R.id.name);
        mNumberEditClear = findViewById(R.id.number_clear);
        mNameEditClear = findViewById(R.id.name_clear);
        mOk = (TextView) findViewById(R.id.ok);
        mCancel = (TextView) findViewById(R.id.cancel);
        mTitle = (TextView) findViewById(R.id.title);
        mInfo = (TextView) findViewById(R.id.info);
        CommonUtil.boldText(mTitle);
        // Default text, kept for types 0, 1, 2 and 4; types 5 and 3 replace it below.
        mInfo.setText("根据国家防沉迷通知的相关要求和易次元健康系统，需要实名才可进行体验，实名后可在个人中心-设置-实名认证中查看");
        if (mType == 5) {
            mTitle.setText("身份验证");
            mInfo.setText("为保护您的账号安全，请验证输入实名信息进行验证");
            mOk.setText("开始认证");
            mCancel.setText("我再想想");
        } else if (mType == 0) {
            mCancel.setText("暂不登记");
        } else if (mType == 1 || mType == 4) {
            mCancel.setText("取消");
        } else if (mType == 3) {
            mCancel.setText("取消修改");
            mInfo.setText("亲爱的读者，为了促进未成年人身心健康，需实名登记后才能继续体验，请确认无误后再进行修改");
        } else {
            mCancel.setText("退出作品");
        }

        // The OK button starts grey, and the two watchers turn it pink only while both fields hold
        // text. The colour is the only feedback, because clicks still reach realNameAuth, which
        // checks the fields itself.
        CommonUtil.setGradientBackground(mOk, mActivity, 25, "#CCCCCC");
        mNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the name becomes non-empty, the button turns pink only if the number is
                // also filled, and emptying this field turns it grey again. The number watcher
                // below applies the same rule.
                if (!TextUtils.isEmpty(s)) {
                    mNameEditClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mNumberEdit.getText())) {
                        CommonUtil.setGradientBackground(mOk, mActivity, 25,
                                "#FF7CC0");
                    }
                } else {
                    mNameEditClear.setVisibility(View.GONE);
                    CommonUtil.setGradientBackground(mOk, mActivity, 25, "#CCCCCC");
                }
            }
        });
        mNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mNumberEditClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mNameEdit.getText())) {
                        CommonUtil.setGradientBackground(mOk, mActivity, 25,
                                "#FF7CC0");
                    }
                } else {
                    mNumberEditClear.setVisibility(View.GONE);
                    CommonUtil.setGradientBackground(mOk, mActivity, 25, "#CCCCCC");
                }
            }
        });
        // Clearing through setText fires the watcher, which hides this clear button and greys the
        // OK button.
        mNumberEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumberEdit.setText("");
            }
        });
        mNameEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNameEdit.setText("");
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realNameAuth();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                // Type 1 dismisses and sends 0 to native code. Type 2 posts EngineExitGameEvent
                // without dismissing. All other types send 0 to the Listener and then dismiss.
                if (mType == 1) {
                    dismiss();
                    AvgSdkUtils.callBackToNative("avgRealNameAuth", mRequestId,
                            AvgSdkUtils.buildSimpleResponse(0));
                } else if (mType == 2) {
                    EventBus.getDefault().post(new EngineExitGameEvent());
                } else {
                    if (mListener != null) {
                        mListener.result(0);
                    }
                    dismiss();
                }
            }
        });
    }
}
