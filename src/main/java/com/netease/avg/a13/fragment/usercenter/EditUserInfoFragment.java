/*
 * Lets the user edit a self-introduction capped at MAX_LENGTH characters and save it. The text box
 * is filled from the bean passed to the constructor. A TextWatcher trims overlong input and keeps
 * the count label current, and the save button sends a PUT with the full profile through
 * editUserInfo. On success the same bean is updated in place, a ChangeUserInfoEvent is posted and
 * the page closes.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Editing the user's introduction (at most 100 characters); saving sends the whole user info as
 * EditUserNameFragment does.
 */
public class EditUserInfoFragment extends BaseFragment {
    private static final int MAX_LENGTH = 100;

    private UserInfoBean.DataBean mUserInfoBean;
    private EditText mInfoEdit;
    private TextView mTextNum;

    @SuppressLint("ValidFragment")
    public EditUserInfoFragment(UserInfoBean.DataBean userInfoBean) {
        // Only this constructor supplies the data. The no-argument one leaves mUserInfoBean null,
        // which leaves the box empty and makes save do nothing.
        mUserInfoBean = userInfoBean;
    }

    @SuppressLint("ValidFragment")
    public EditUserInfoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInfoEdit = view.findViewById(R.id.info_edit);
        mTextNum = view.findViewById(R.id.text_num);
        if (mUserInfoBean != null && mUserInfoBean.getAuthorIntroduction() != null) {
            mInfoEdit.setText(mUserInfoBean.getAuthorIntroduction());
            // Moves the cursor to the end of the existing text.
            mInfoEdit.setSelection(mInfoEdit.getText().length());
        }
        // Shows the starting count before any typing, for example 37/100 for a 37-character
        // introduction.
        updateNum();
        mInfoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input past the cap is cut from the end: pasting up to 120 characters deletes
                // characters 100 to 119. The delete changes s, so this method runs again, finds
                // 100 characters and only updates the count.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                updateNum();
            }
        });
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent for taps where isQuickClick(1000) is true, or when there is no
                // user data.
                if (!isQuickClick(1000) && mUserInfoBean != null) {
                    // The shared user takes the new intro once the server does.
                    editUserInfo(mUserInfoBean, mInfoEdit.getText().toString());
                }
            }
        });
    }

    private void updateNum() {
        if (mTextNum != null && mInfoEdit != null) {
            mTextNum.setText(mInfoEdit.getText().length() + "/" + MAX_LENGTH);
        }
    }

    private void editUserInfo(UserInfoBean.DataBean dataBean, final String introduction) {
        // The request carries the whole profile: name, avatar, birthday and gender are copied from
        // the current bean, and only the introduction is new.
        Constant.EditUserBean editUserBean = new Constant.EditUserBean();
        editUserBean.setUserName(dataBean.getUserName());
        editUserBean.setAuthorIntroduction(introduction);
        editUserBean.setAvatar(dataBean.getAvatar());
        editUserBean.setBirthday(dataBean.getBirthday());
        editUserBean.setGender(dataBean.getGender());
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/user/info", new Gson().toJson(editUserBean),
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // 200000 is the success code, and only then is the local bean changed.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("修改成功");
                            mUserInfoBean.setAuthorIntroduction(introduction);
                            // Posted after the bean is updated, so subscribers that read the bean
                            // see the new introduction.
                            EventBus.getDefault().post(new ChangeUserInfoEvent());
                            if (mHandler != null) {
                                // Closing goes through mHandler and is skipped when mHandler is
                                // null; in that case the page stays open after the toast.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null) {
                            // A rejected request shows the server's message. A null response or
                            // null state shows nothing, and the page stays open.
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.getInstance().toast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    public String setClassName() {
        return "EditUserInfoFragment";
    }
}
