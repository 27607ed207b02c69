/*
 * Lets the user change their display name. The constructor copies the given profile bean.
 * onViewCreated fills the edit box, asks the server for the rename-card count and wires the save
 * button. Save opens a confirm dialog, and on OK the whole profile is sent by PUT with the new
 * name. A loading dialog covers the request and is dismissed through the inherited mHandler. On
 * success, EventBus events tell other screens about the change and the fragment pops itself.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.RenameCountBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.A13RoundCommonDialog;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.ChangeUserNameEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

public class EditUserNameFragment extends BaseFragment {
    @BindView(R.id.warning_text)
    public TextView mWarningText;
    @BindView(R.id.edit_user_name)
    public EditText mEditUserName;
    @BindView(R.id.clear_text)
    public View mClearView;
    @BindView(R.id.rename_card_num)
    public TextView mRenameCardNum;
    @BindView(R.id.save_name)
    public TextView mSaveName;

    /**
     * Upper bound on name length, checked in the save listener against String.length(), which
     * counts UTF-16 units, so 20 Chinese characters pass and 21 fail.
     */
    private int mMaxWordNum = 20;

    /**
     * Built in the constructor by turning the given bean into JSON and parsing it back through
     * CommonUtil.getJsonObject. It stays null when no bean was given, and then onViewCreated
     * returns before wiring the edit box and the save button.
     */
    private UserInfoBean.DataBean mUserInfoBean;
    private View.OnClickListener mSaveListener;
    private LoadingDialog2 mLoadingDialog;
    /**
     * Dismisses the loading dialog. It is posted to mHandler by dissDialog and removed again in
     * onDestroyView.
     */
    private Runnable mDismissRunnable;
    /**
     * Rename cards left, from the last getRenameCount reply. It stays 0 until a reply arrives, or
     * when the request fails, so the confirm dialog shows the 180-day wording by default.
     */
    private int mRenameCoardNum = 0;

    @SuppressLint("ValidFragment")
    public EditUserNameFragment(UserInfoBean.DataBean userInfoBean) {
        if (userInfoBean != null) {
            mUserInfoBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class, new Gson().toJson(userInfoBean));
        }
    }

    @SuppressLint("ValidFragment")
    public EditUserNameFragment() {
    }

    /**
     * Posts rather than dismissing directly, so callbacks reach the dialog through the handler. It
     * does nothing when either the handler or the runnable is null.
     */
    private void dissDialog() {
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.post(mDismissRunnable);
        }
    }

    /**
     * Sends the whole profile, not just the name: five fields of dataBean are copied into an
     * EditUserBean, so the unchanged fields are resubmitted alongside the new name.
     */
    private void editUserInfo(UserInfoBean.DataBean dataBean) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
            mLoadingDialog.setMessage("修改昵称中");
        }
        // Final alias so the anonymous callback can post the name it sent.
        final UserInfoBean.DataBean userInfoBean = dataBean;
        Constant.EditUserBean editUserBean = new Constant.EditUserBean();
        editUserBean.setUserName(dataBean.getUserName());
        editUserBean.setAuthorIntroduction(dataBean.getAuthorIntroduction());
        editUserBean.setAvatar(dataBean.getAvatar());
        editUserBean.setBirthday(dataBean.getBirthday());
        editUserBean.setGender(dataBean.getGender());
        String data = new Gson().toJson(editUserBean);
        OkHttpManager.getInstance().putAsyn(
                "http://api.example/avg-portal-api/user/info", data, new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        // Dismissed first so the dialog closes whatever state code comes back.
                        dissDialog();
                        // For 200000, toasts success, posts the name event and then the general
                        // info event, and finally pops this fragment. 500004 shows the same
                        // message as the local length check, and 533025 hands the server message
                        // to showAuthorChangeDialog. Any other code with a message is toasted, and
                        // a null response or state only dismisses the dialog.
                        if (response != null && response.getState() != null
                                && response.getState()
                                .getCode() == 200000) {
                            ToastUtil.getInstance().toast("修改昵称成功");
                            if (userInfoBean != null) {
                                EventBus.getDefault().post(new ChangeUserNameEvent(userInfoBean.getUserName()));
                            }
                            EventBus.getDefault().post(new ChangeUserInfoEvent());
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else if (response != null && response.getState() != null
                                && response.getState()
                                .getCode() == 500004) {
                            ToastUtil.getInstance().toast("请输入正确的用户名，仅可包含中英文数字，不超过20字");
                        } else if (response != null && response.getState() != null
                                && response.getState()
                                .getCode() == 533025) {
                            CommonUtil.showAuthorChangeDialog(getActivity(), response.getState().getMessage());
                        } else if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure only closes the loading dialog; the user sees no message and the
                        // screen stays open.
                        dissDialog();
                    }
                });
    }

    /**
     * GET with an empty parameter map. The reply is applied on mHandler so the field and the label
     * change together. For example, data 2 sets the label to "2" and switches the confirm wording
     * to the rename-card text.
     */
    private void getRenameCount() {
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/user/getRenameCount");
        final HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<RenameCountBean>() {

            @Override
            public void onResponse(final RenameCountBean response) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRenameCoardNum = response.getData();
                            mRenameCardNum.setText(response.getData() + "");
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_name_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending dismiss posts are dropped with the view; the runnable itself also checks isAdded
        // before touching the dialog.
        if (mHandler != null) {
            if (mDismissRunnable != null) {
                mHandler.removeCallbacks(mDismissRunnable);
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingDialog = new LoadingDialog2(getActivity());
        // Dim amount 0 leaves the screen behind the loading dialog undimmed.
        mLoadingDialog.getWindow().setDimAmount(0.0f);
        mLoadingDialog.setMessage("修改昵称中");
        mLoadingDialog.setCanceledOnTouchOutside(false);

        // Hidden until the box holds text; the watcher and the initial-name check below turn it
        // on.
        mClearView.setVisibility(View.GONE);
        mDismissRunnable = new Runnable() {

            @Override
            public void
            run() {
                // Any exception thrown by dismiss is swallowed.
                try {
                    if (isAdded() && mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {

                }

            }
        };
        // Without a bean there is no name to show, and returning here leaves the text watcher, the
        // rename-count request and the save listener all unset.
        if (mUserInfoBean == null) {
            return;
        }
        if (mUserInfoBean == null && getActivity() != null) {
            getActivity().finish();
        }
        mEditUserName.setText(mUserInfoBean.getUserName());
        if (!TextUtils.isEmpty(mUserInfoBean.getUserName())) {
            mClearView.setVisibility(View.VISIBLE);
            // Puts the cursor after the existing name.
            mEditUserName.setSelection(mUserInfoBean.getUserName().length());
        }
        mEditUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit hides the warning. The clear button is shown only while the text is
                // non-empty, so clearing the box also hides it.
                if (mWarningText != null) {
                    mWarningText.setVisibility(View.GONE);
                }
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    if (mClearView != null) {
                        mClearView.setVisibility(View.GONE);
                    }
                } else {
                    if (mClearView != null) {
                        mClearView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Requested once each time the view is created.
        getRenameCount();
        mSaveListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mEditUserName != null && mEditUserName.getText() != null && mEditUserName.getText().toString() != null) {
                    final String tempName = mEditUserName.getText().toString();
                    // An unchanged name returns silently, with no dialog and no request.
                    if (tempName.equals(mUserInfoBean.getUserName())) {
                        return;
                    }
                    // Only length is checked here, from 1 to 20 characters: "abc" opens the
                    // dialog, while an empty or 21-character name goes to the toast branch.
                    // Character content is left to the server's 500004 reply.
                    if (!TextUtils.isEmpty(tempName)  && tempName.length() <= mMaxWordNum && tempName.length() >= 1) {
                        String tip = "本次修改之后180天后才可再次修改（改名卡不受此限制）";
                        // With a count of 0 the first tip shows. Only 1 or more switches to
                        // the rename card wording.
                        if (mRenameCoardNum > 0) {
                            tip = "确定消耗一张改名卡修改昵称吗";
                        }
                        A13RoundCommonDialog a13RoundCommonDialog = new A13RoundCommonDialog(getActivity(), tip
                                , new A13RoundCommonDialog.Listener() {
                            @Override
                            public void ok() {
                                // Writes tempName into the stored bean so editUserInfo sends it
                                // with the other profile fields. Nothing happens if either
                                // reference is null.
                                if (mUserInfoBean != null && mWarningText != null) {
                                    mUserInfoBean.setUserName(tempName);
                                    editUserInfo(mUserInfoBean);
                                    mWarningText.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        }, "确定", "修改昵称确认");
                        a13RoundCommonDialog.show();
                    } else {
                        ToastUtil.getInstance().toast("请输入正确的用户名，仅可包含中英文数字，不超过20字");
                        mWarningText.setVisibility(View.GONE);
                    }
                }
            }
        };
        mSaveName.setOnClickListener(mSaveListener);
    }

    @OnClick({R.id.ic_back, R.id.clear_text})
    public void click(View view) {
        // Back pops this fragment. Clear empties the box, which makes the text watcher hide the
        // clear button.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.clear_text:
                mEditUserName.setText("");
                break;
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the page fields of mPageParamBean after the base class sets its defaults.
        mPageParamBean.setPageName("编辑昵称");
        mPageParamBean.setPageUrl("/me/edit/name");
        mPageParamBean.setPageDetailType("me_edit_name");
        mPageParamBean.setPageType("WEBSITE");
    }
}
