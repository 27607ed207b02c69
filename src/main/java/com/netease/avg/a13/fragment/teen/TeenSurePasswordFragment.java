/*
 * Second step of turning on teen mode: the user repeats the password passed in from the previous
 * step. The next button turns pink while the password view reports it is enabled and grey
 * otherwise. When the repeated entry equals the earlier one, it is posted as JSON to the teen-mode
 * open endpoint. On state code 200000 the fragment opens the teen info page, shows a success toast
 * and posts a TeenClosePageEvent of type 1. The fragment subscribes to that event while its view
 * exists and pops itself on type 1, so its own success post also closes it.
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

public class TeenSurePasswordFragment extends BaseFragment {

    /**
     * Password from the previous step. It stays null when the no-argument constructor is used, and
     * then pressing next never submits anything.
     */
    private String mLastWords;

    @SuppressLint("ValidFragment")
    public TeenSurePasswordFragment() {
    }

    @SuppressLint("ValidFragment")
    public TeenSurePasswordFragment(String lastWords) {
        mLastWords = lastWords;
    }

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.next)
    public TextView mNext;
    @BindView(R.id.pass_word)
    public PassWordView mPassWord;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teen_sure_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the event subscription lasts only
        // as long as the view, not the whole fragment.
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mTitle);
        CommonUtil.setGradientBackground(mNext, getActivity(), 35f, "#CCCCCC");
        mPassWord.setListener(new PassWordView.Listener() {
            @Override
            public void able(boolean enable) {
                if (enable) {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35f, "#FF7CC0");
                } else {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35f, "#CCCCCC");
                }
            }
        });
    }

    @OnClick({R.id.ic_back, R.id.next})
    public void click(View view) {
        switch (view.getId()){
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next:
                // Starts empty so that a missing input view counts as no entry instead of a null.
                String words = "";
                if (mPassWord != null){
                    words = mPassWord.getWords();
                }
                // A match submits without any length check. On a mismatch, an empty entry or one
                // that is not four characters is ignored silently, and only a four-character entry
                // gets the mismatch toast. For example, with "1234" from the earlier step, typing
                // "12" does nothing and typing "1235" shows the toast.
                if (!TextUtils.isEmpty(mLastWords) && mLastWords.equals(words)){
                    openTeen(words);
                } else {
                    if (TextUtils.isEmpty(words) || words.length() != 4)return;
                    ToastUtil.getInstance().toastCenter("输入的密码不一致");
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
        // Only type 1, the value openTeen posts on success, closes this page; any other type or a
        // null event is ignored.
        if (event != null && event.mType == 1){
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    private void openTeen(String pwd){
        OpenTeenParams openTeenParams = new OpenTeenParams();
        openTeenParams.password = pwd;
        OkHttpManager.getInstance().postAsyn("https://avg.example/avg-portal-api/teen/open", new Gson().toJson(openTeenParams), new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.getInstance().toastCenter(errorMessage);
            }

            @Override
            public void onResponse(BaseBean bean) {
                // Only code 200000 counts as success. Any other code shows the server's message,
                // and a null bean or null state shows nothing at all.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000){
                    A13FragmentManager.getInstance().startActivity(getContext(), new TeenInfoFragment().setFromPageParamInfo(mPageParamBean));
                    ToastUtil.getInstance().toastCenter("青少年模式开启成功");
                    // This fragment is still registered at this point, so the post reaches
                    // onEventMainThread and pops this page after the info page has been started.
                    EventBus.getDefault().post(new TeenClosePageEvent(1));
                } else if (bean != null && bean.getState() != null){
                    ToastUtil.getInstance().toastCenter(bean.getState().getMessage());
                }
            }
        });
    }

    @Override
    public String setClassName() {
        return "http://avg.example/app_about";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These values fill mPageParamBean, which openTeen passes to the teen info page as its
        // source-page info.
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }
}
