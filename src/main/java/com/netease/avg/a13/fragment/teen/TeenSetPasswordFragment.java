/*
 * First step of setting the teen-mode password. The user types into a PassWordView, whose listener
 * switches the next button between a grey background and a pink background. Tapping next with
 * exactly four characters opens TeenSurePasswordFragment with that text and this page's
 * mPageParamBean. onViewCreated registers on EventBus and onDestroyView unregisters, and a
 * TeenClosePageEvent of type 1 pops the page in between.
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.event.TeenClosePageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.view.PassWordView;

import org.greenrobot.eventbus.ThreadMode;

public class TeenSetPasswordFragment extends BaseFragment {
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.pass_word)
    public PassWordView mPassWord;
    @BindView(R.id.next)
    public TextView mNext;


    @SuppressLint("ValidFragment")
    public TeenSetPasswordFragment() {

    }

    @OnClick({R.id.ic_back, R.id.next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next:
                // The button colour alone does not gate navigation: the length is checked again
                // here. A tap with three characters, for example, does nothing and shows no
                // message.
                if (mPassWord != null && !TextUtils.isEmpty(mPassWord.getWords()) && mPassWord.getWords().length() == 4) {
                    // The entered text is handed over through the confirm page's constructor, so
                    // the next page can compare against it.
                    A13FragmentManager.getInstance().startActivity(getContext(), new TeenSurePasswordFragment(mPassWord.getWords()).setFromPageParamInfo(mPageParamBean));
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenClosePageEvent event) {
        if (event != null) {
            // Type 1 closes this page, and TeenOpenFragment reacts to the same type.
            if (event.mType == 1) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mTitle);
        // The button starts grey with a corner value of 35 until the password view reports that it
        // can proceed.
        CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#CCCCCC");
        mPassWord.setListener(new PassWordView.Listener() {
            @Override
            public void able(boolean isAble) {
                // The view's able callback drives the colour: true gives pink and false gives grey
                // again, so deleting a character after reaching the limit can revert the button.
                if (isAble) {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#FF7CC0");
                } else {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#CCCCCC");
                }
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teen_set_password, container, false);
    }


    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }
}
