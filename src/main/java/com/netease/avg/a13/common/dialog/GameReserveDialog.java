/*
 * Collects an optional phone number for reserving a game and sends the reservation. showDialog
 * shows the dialog, stores the game id and fetches any stored number to fill the area code and
 * number fields. Tapping the area label opens a phone-area picker; meanwhile the window grows to
 * full screen height with its content hidden, and the saved height comes back on close.
 * mPhonePrefix is shared between the loader, the picker and reserveGame, which prepends it to the
 * typed number. The confirm button works only once the field has text; the decline button just
 * closes with a toast.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GameReserveParam;
import com.netease.avg.a13.bean.ReservePhoneBean;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GameReserveDialog extends Dialog {

    private TextView mNeed;
    private TextView mNotNeed;
    private EditText mPhoneEdit;
    private View mPhoneClear;
    private TextView mPhoneArea;
    private Activity mActivity;
    private View mPhoneLayout;
    private View mBg;
    private int mGameId;
    /**
     * Set from outside through setReserveSuccess; when true, dismiss posts the reserve event, and
     * a successful reserveGame skips its own post.
     */
    private boolean mReserveSuccess;
    private View mBaseContent;

    /**
     * Holds the window height saved before the picker expands the window, so close can restore it.
     */
    private int mViewHeight;

    /**
     * Stays empty for +86; any other area has its code plus '-', e.g. "+852-", so the stored form
     * is "+852-12345678".
     */
    private String mPhonePrefix = "";
    /**
     * Mirrors whether the phone field has text; the text watcher keeps it current, and it gates
     * the confirm button.
     */
    private boolean mIsPhoneEdit;

    public GameReserveDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /**
     * hideSoftInputFromWindow needs the field's window token, so this must run before dismiss
     * removes the window; any exception is swallowed.
     */
    private void hideKeyBoard() {
        try {
            if (mActivity != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.
                        INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(mPhoneEdit.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends a GET with no parameters; an empty or missing mobile is ignored. The UI is only
     * updated if the dialog is still showing when the response arrives.
     */
    private void loadReservePhone() {
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/reservation/mobile", map, new ResultCallback<ReservePhoneBean>() {
            @Override
            public void onResponse(ReservePhoneBean response) {
                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getMobile()) && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isShowing()) {
                                    if (mPhoneEdit != null) {
                                        String phone = response.getData().getMobile();
                                        if (!TextUtils.isEmpty(phone)) {
                                            // A stored number like "+852-12345678" is split at its
                                            // first '-', which keeps "+852-" as the prefix and
                                            // "12345678" as the number.
                                            if (phone.contains("-")) {
                                                mPhoneEdit.setText(response.getData().getMobile());
                                                mPhonePrefix = phone.substring(0, phone.indexOf("-") + 1);
                                                phone = phone.substring(phone.indexOf("-") + 1);
                                            }
                                            // Without a '-' in the stored number, mPhonePrefix
                                            // keeps its current value. "+86-" or an empty prefix
                                            // shows "+86" and clears the prefix; otherwise the
                                            // label drops the trailing dash, so "+852-" shows
                                            // "+852".
                                            if (mPhonePrefix.equals("+86-") || TextUtils.isEmpty(mPhonePrefix)) {
                                                mPhonePrefix = "";
                                                mPhoneArea.setText("+86");
                                            } else {
                                                mPhoneArea.setText(mPhonePrefix.substring(0, mPhonePrefix.length() - 1));
                                            }
                                            mPhoneEdit.setText(phone);
                                            // Places the cursor after the last digit, e.g. at
                                            // position 8 for "12345678".
                                            mPhoneEdit.setSelection(phone.length());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Builds the reservation path from mGameId, e.g. 42 gives game/42/reservation, and sends
     * reserve 1 through a PUT.
     */
    private void reserveGame() {
        StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/game/");
        urlBuilder.append(mGameId);
        urlBuilder.append("/reservation");
        GameReserveParam gameReserveParam = new GameReserveParam();
        gameReserveParam.setReserve(1);
        // The mobile is set only when the field has text; prefix "+852-" and "12345678" give
        // "+852-12345678", and for +86 the bare number is sent, the same form the loader splits.
        if (mPhoneEdit != null && !TextUtils.isEmpty(mPhoneEdit.getText()))
            gameReserveParam.setMobile(mPhonePrefix + mPhoneEdit.getText().toString());
        Gson gson = new Gson();
        String paramJson = gson.toJson(gameReserveParam);
        OkHttpManager.getInstance().aesPutAsyn(urlBuilder.toString(), paramJson, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null) {
                    // State code 200000 counts as success; any other code shows the server's
                    // message, and a transport failure shows its message as a toast.
                    if (response.getState().getCode() == 200000) {
                        ToastUtil.getInstance().toastReserveInfo(
                                "\u4f5c\u54c1\u4e0a\u7ebf\u65f6\u5c06\u4f1a\u77ed\u4fe1\u901a\u77e5\u4f60\u54e6", 1);
                        if (!mReserveSuccess)
                        EventBus.getDefault().post(new GameReserveEvent(mGameId, 1));
                    } else {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().toast(message);
            }
        });
    }

    /**
     * Closes first and then, if setReserveSuccess was called, posts GameReserveEvent with the game
     * id and 1.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mReserveSuccess){
            EventBus.getDefault().post(new GameReserveEvent(mGameId,1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.setContentView(R.layout.game_reserve_dialog_layout);
        this.setCanceledOnTouchOutside(false);
        // The window width is set to the full screen width in pixels on a transparent background,
        // and only when every object in the chain is available.
        if (this.getWindow() != null && this.getContext() != null && this.getContext()
                .getResources() != null && this.getContext().getResources()
                .getDisplayMetrics() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams windowParams = this.getWindow().getAttributes();
            windowParams.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
            this.getWindow().setAttributes(windowParams);
        }
        mBg = findViewById(R.id.bg);
        mBaseContent = findViewById(R.id.base_content);
        CommonUtil.setGradientBackground(mBg, mActivity, 10, "#FFFFFF");
        mPhoneLayout = findViewById(R.id.phone_edit_layout);
        CommonUtil.setGradientBackground(mPhoneLayout, mActivity, 20, "#F6F7F9");
        mPhoneEdit = findViewById(R.id.phone_edit);

        mNeed = findViewById(R.id.need);
        mNotNeed = findViewById(R.id.not_need);
        mPhoneArea = findViewById(R.id.text_left);
        mPhoneClear = findViewById(R.id.phone_clear);

        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text, and updates the flag that the
                // confirm button checks.
                if (!TextUtils.isEmpty(s)) {
                    mIsPhoneEdit = true;
                    mPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mIsPhoneEdit = false;
                    mPhoneClear.setVisibility(View.GONE);
                }
            }
        });

        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the dialog content and makes the window full screen height so the picker
                // has room. The current height is saved first for close to restore.
                if (getWindow() != null && getContext() != null && getContext().getResources() != null && getContext().getResources().getDisplayMetrics() != null) {
                    mBaseContent.setVisibility(View.INVISIBLE);

                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
                    mViewHeight = layoutParams.height;
                    layoutParams.height = getContext().getResources().getDisplayMetrics().heightPixels;
                    getWindow().setAttributes(layoutParams);
                }
                CommomUtil.showPhoneArea(mActivity, mPhoneEdit, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        // Picking an area clears the typed number and resets the prefix: "+86"
                        // clears it, and "+852" makes it "+852-".
                        if (bean != null && !TextUtils.isEmpty(bean.getPrefix())) {
                            mPhoneEdit.setText("");
                            if (bean.getPrefix().equals("+86")) {
                                mPhonePrefix = "";
                            } else {
                                mPhonePrefix = bean.getPrefix() + "-";
                            }
                            mPhoneArea.setText(bean.getPrefix());
                        }
                    }

                    @Override
                    public void close() {
                        if (getWindow() != null && getContext() != null && getContext().getResources() != null && getContext().getResources().getDisplayMetrics() != null) {
                            mBaseContent.setVisibility(View.VISIBLE);

                            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                            layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
                            layoutParams.height = mViewHeight;
                            getWindow().setAttributes(layoutParams);
                        }
                    }
                });
            }
        });

        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneEdit != null) {
                    mPhoneEdit.setText("");
                }
            }
        });

        mNotNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                dismiss();
                ToastUtil.getInstance().toastReserveInfo(
                        "\u4f5c\u54c1\u4e0a\u7ebf\u540e\u4f1a\u7ed9\u4f60\u53d1\u6d88\u606f\u54e6", 1);
            }
        });

        mNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the field is empty. The dialog closes at once without
                // waiting, and the toast or event comes later from the request callback.
                if (mIsPhoneEdit) {
                    hideKeyBoard();
                    reserveGame();
                    dismiss();
                }
            }
        });

    }

    /**
     * show() runs first so onCreate has bound the views and isShowing is true by the time the
     * asynchronous phone lookup returns. mGameId must be set before the user can confirm.
     */
    public void showDialog(int gameId) {
        show();
        mGameId = gameId;
        loadReservePhone();
    }

    public void setReserveSuccess() {
        mReserveSuccess = true;
    }
}
