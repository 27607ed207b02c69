/*
 * Screen where a user writes an appeal for their account and submits it. Submit reads the edit
 * text, rejects empty input, checks connectivity, shows the loading dialog, and posts a JSON body
 * built from the text and mUserId. Both network callbacks hide the loading dialog through
 * mHandler. A success code opens a tip dialog whose confirm button closes the fragment, and other
 * replies that carry a message show it as a toast. The loading dialog and its dismiss runnable are
 * created in onViewCreated, and null checks skip them until then.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AppealReqBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.common.dialog.AppealingTipDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

public class AppealAccountFragment extends BaseFragment {

    @BindView(R.id.info_edit)
    public EditText mInfoEdit;
    @BindView(R.id.text_num)
    public TextView mTextNum;
    @BindView(R.id.appeal_tip)
    public TextView mAppealTip;

    /**
     * Sent as the user id in the appeal body; the no-argument constructor leaves it as an empty
     * string.
     */
    private String mUserId;

    @SuppressLint("ValidFragment")
    public AppealAccountFragment(String userId) {
        mUserId = userId;
    }
    @SuppressLint("ValidFragment")
    public AppealAccountFragment() {
        mUserId = "";
    }

    private String mOriginalInfo;

    private LoadingDialog2 mLoadingDialog;

    /**
     * Created in onViewCreated; it dismisses the loading dialog only while it is showing and the
     * fragment is still added and not detached. It is removed from mHandler in onDestroyView.
     */
    private Runnable mDismissRunnable;

    private void appeal(String content) {
        // Any network type other than NONE counts as connected; with NONE a toast is shown and no
        // request is sent.
        boolean networkState = NetWorkUtils.getNetWorkType(getContext())
                != NetWorkUtils.NetWorkType.NONE;
        if (!networkState) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
            // Set after show, so this text replaces the message given when the dialog was built in
            // onViewCreated.
            mLoadingDialog.setMessage("申诉中");
        }
        AppealReqBean bean = new AppealReqBean();
        bean.setContent(content);
        bean.setUserId(mUserId);
        // Gson serializes the bean's content and user id into the POST body.
        String json = (new Gson()).toJson(bean);
        String url = "http://api.example/avg-portal-api/user/freeze/appeal";
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                // A failure only hides the loading dialog; the user gets no message.
                dissDialog();
            }

            @Override
            public void onResponse(BaseBean bean) {
                dissDialog();
                // Only a non-null state whose code is exactly 200000 opens the tip dialog. Any
                // other code falls through to the message toast, and a null bean or state shows
                // nothing beyond hiding the loading dialog.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        // The tip dialog is built inside a runnable posted to mHandler, not
                        // directly in the callback.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppealingTipDialog dialog = new AppealingTipDialog(getContext(),
                                        "申诉正在审核中，预计需要3个工作日请耐心等待。",
                                        new AppealingTipDialog.Listener() {
                                    @Override
                                    public void cancel(int index) {

                                    }

                                    @Override
                                    public void ok(int index) {
                                        // Confirming closes this fragment; cancel leaves the user
                                        // on the screen.
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }
                                });
                                dialog.show();
                            }
                        });
                    }

                } else if (bean != null && bean.getState() != null && bean.getState().getMessage() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());

                }
            }
        });
    }

    /**
     * Posts instead of dismissing directly, so the isShowing and isAdded checks in
     * mDismissRunnable run on mHandler. Does nothing before onViewCreated has created the
     * runnable.
     */
    private void dissDialog() {
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.post(mDismissRunnable);
        }
    }

    @OnClick({R.id.ic_back, R.id.edit_layout, R.id.submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.edit_layout:
                // Makes the field focusable before requesting focus. The keyboard is then opened
                // only if isSoftShowing reports it hidden, so tapping the surrounding layout does
                // not toggle it.
                mInfoEdit.setFocusable(true);
                mInfoEdit.setFocusableInTouchMode(true);
                mInfoEdit.requestFocus();
                mInfoEdit.callOnClick();
                if (!isSoftShowing()) {
                    CommonUtil.showSoftInput(mInfoEdit, getActivity());
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.submit:
                String content = mInfoEdit.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text; whitespace-only content
                // is still sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.getInstance().toast("申诉内容为空");
                    return;
                }
                appeal(content);
                break;
        }
    }

    /**
     * Treats the keyboard as showing when the visible frame's bottom lies above two thirds of the
     * decor view height. For example, a 1920 px decor gives 1280, so a visible bottom of 1100
     * returns true and 1800 returns false. getActivity() is dereferenced, so the fragment must be
     * attached.
     */
    private boolean isSoftShowing() {

        //获取当前屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();

        //获取View可见区域的bottom

        Rect rect = new Rect();

        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom;

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("编辑简介");
        mPageParamBean.setPageUrl("/me/edit/introduction");
        mPageParamBean.setPageDetailType("me_edit_introduction");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appeal_account_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingDialog = new LoadingDialog2(getActivity());
        Window window = mLoadingDialog.getWindow();
        // A zero dim amount leaves the content behind the loading dialog undimmed.
        window.setDimAmount(0f);
        mLoadingDialog.setMessage("修改简介中");
        // Outside touches cannot close the dialog, so it stays up until dissDialog runs.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing() && isAdded() && !isDetached()) {
                    mLoadingDialog.dismiss();
                }
            }

        };

        mInfoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // The counter shows the length over 200 and switches to the highlight color
                    // past 190. For example, 191 characters shows 191/200 highlighted, while 190
                    // keeps the muted color.
                    mTextNum.setText(s.length() + "/" + "200");
                    if (s.length() > 190) {
                        mTextNum.setTextColor(Color.parseColor("#FF7CC0"));
                    } else {
                        mTextNum.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SpannableString spanString = SpannableString.valueOf("问题与意见 *");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FB5A60"));
        // The range 6 to 7 covers only the final asterisk of the seven-character label, so only
        // that character takes the red tint.
        spanString.setSpan(span, 6, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mAppealTip.setText(spanString);
        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isSoftShowing()) {
                    CommonUtil.showSoftInput(mInfoEdit, getActivity());
                }
            }
        };
        if (mHandler != null) {
            // Opens the keyboard 300 ms after the view is created. The runnable rechecks
            // isSoftShowing, so an already open keyboard is left alone.
            mHandler.postDelayed(mShowKeyBoardRunnable, 300l);
        }
    }

    private Runnable mShowKeyBoardRunnable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending runnables here stops a delayed keyboard request or dismissal from
        // touching a destroyed view hierarchy.
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
    }
}
