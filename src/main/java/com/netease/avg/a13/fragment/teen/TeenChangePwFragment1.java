/*
 * Second and third steps of the password change; mType selects which one this instance shows. In
 * mode 1 the user enters a new four-digit code, and next opens another instance in mode 2 that
 * holds that code in mLastWords. In mode 2 the user re-enters the code; on a match, the old and
 * new codes are sent with a PUT. Success opens TeenInfoFragment and posts TeenClosePageEvent(3),
 * which each registered change page receives, and each pops itself, including the sender. The
 * three fields are saved to and restored from the instance state so the mode and codes survive
 * when the fragment is rebuilt.
 */
package com.netease.avg.a13.fragment.teen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.bean.BaseBean;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.event.TeenClosePageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.OpenTeenParams;
import com.netease.avg.sdk.view.PassWordView;

import org.greenrobot.eventbus.ThreadMode;

public class TeenChangePwFragment1 extends BaseFragment {

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.next)
    public TextView mNext;
    @BindView(R.id.pass_word)
    public PassWordView mPassWord;

    /**
     * 1 for entry, 2 for confirmation. It is set through the constructors or restored from saved state.
     */
    private int mType;
    /**
     * In mode 2, this is the new code typed in mode 1, which the confirmation is compared against.
     * It stays null in mode 1.
     */
    private String mLastWords;
    /**
     * The current code verified by TeenChangePwFragment. It is passed unchanged through both modes
     * and sent as oldPassword.
     */
    private String mOldWords;

    /**
     * When this constructor is used, the fields keep their defaults until onCreateView reads a
     * saved bundle.
     */
    @SuppressLint("ValidFragment")
    public TeenChangePwFragment1() {
    }

    @SuppressLint("ValidFragment")
    public TeenChangePwFragment1(int type, String oldWords) {
        mType = type;
        mOldWords = oldWords;
    }

    @SuppressLint("ValidFragment")
    public TeenChangePwFragment1(int type, String lastWords, String oldWords) {
        mType = type;
        mLastWords = lastWords;
        mOldWords = oldWords;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // State is restored here rather than in onViewCreated because mType chooses the layout
        // just below. Each getter falls back to the current field value when its key is absent.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("teen_pw_type", mType);
            mLastWords = savedInstanceState.getString("teen_pw_last", mLastWords);
            mOldWords = savedInstanceState.getString("teen_pw_old", mOldWords);
        }
        // Any value other than 1 inflates the confirmation layout. That includes 0, which a no-arg
        // instance has when there is no saved state.
        if (mType == 1) {
            View view = inflater.inflate(R.layout.fragment_teen_change_1, container,
                    false);
            return view;
        } else {
            View view = inflater.inflate(R.layout.fragment_teen_change_2, container,
                    false);
            return view;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putInt("teen_pw_type", mType);
        outState.putString("teen_pw_last", mLastWords);
        outState.putString("teen_pw_old", mOldWords);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This registration is paired with the unregister in onDestroyView, so the type-3 event
        // posted from changeTeen also closes this page.
        EventBus.getDefault().register(this);

        CommonUtil.boldText(mTitle);
        CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#CCCCCC");

        mPassWord.setListener(new PassWordView.Listener() {
            @Override
            public void able(boolean isAble) {
                if (isAble) {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#FF7CC0");
                } else {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#CCCCCC");
                }
            }
        });
    }

    @OnClick({R.id.next, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next:
                // Mode 1 forwards only a full four-character entry. The new instance receives it
                // as lastWords and keeps the same mOldWords.
                if (mType == 1) {
                    if (mPassWord != null && !TextUtils.isEmpty(mPassWord.getWords()) && mPassWord.getWords().length() == 4) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new TeenChangePwFragment1(2, mPassWord.getWords(), mOldWords).setFromPageParamInfo(mPageParamBean));
                    }
                } else {
                    // passWord starts as an empty string, so a missing view never equals a stored
                    // code.
                    String passWord = "";
                    if (mPassWord != null) {
                        passWord = mPassWord.getWords();
                    }
                    // The match is tested first. For example, with mLastWords "1234": a
                    // confirmation of "1234" calls changeTeen, "1243" shows the mismatch toast,
                    // and "12" fails both tests, so nothing happens.
                    if (!TextUtils.isEmpty(mLastWords) && mLastWords.equals(passWord)) {
                        changeTeen(passWord);
                    } else if (!TextUtils.isEmpty(passWord) && passWord.length() == 4) {
                        ToastUtil.getInstance().toastCenter("输入的密码不一致");
                    }
                }
                break;
        }
    }

    private void changeTeen(final String newPassword) {
        // The body carries oldPassword from the verify step and newPassword from the confirmation.
        // It is sent with putAsyn, whereas the verify step uses postAsyn.
        String url = "https://portal.example/avg-portal-api/teen/password";
        OpenTeenParams closeTeenParams = new OpenTeenParams();
        closeTeenParams.oldPassword = mOldWords;
        closeTeenParams.newPassword = newPassword;
        String params = new Gson().toJson(closeTeenParams);

        OkHttpManager.getInstance().putAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean urlResponse) {
                if (urlResponse != null && urlResponse.getState() != null &&
                        urlResponse.getState().getCode() == 200000) {
                    // The info page starts first, then the success toast shows, then the type-3
                    // event pops this page and the earlier change pages that are still registered.
                    A13FragmentManager.getInstance().startActivity(getContext(), new TeenInfoFragment().setFromPageParamInfo(mPageParamBean));
                    ToastUtil.getInstance().toastCenter("修改成功");
                    EventBus.getDefault().post(new TeenClosePageEvent(3));
                } else if (urlResponse != null && urlResponse.getState() != null) {
                    ToastUtil.getInstance().toastCenter(urlResponse.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String desc) {
                // A network failure shows a fixed change-failed message, not the description
                // supplied by the network layer.
                ToastUtil.getInstance().toastCenter("修改失败，请检查网络");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenClosePageEvent event) {
        if (event != null) {
            // Any page of this flow that is still registered reacts to type 3 alike, so all of
            // them close in one pass.
            if (event.mType == 3) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    @Override
    public String setClassName() {
        return "http://portal.example/app_about";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }
}
