/*
 * First step of changing the teen-mode password. The user types the current four-digit code into
 * the PassWordView, and tapping next posts it to the verify endpoint. A success response opens
 * TeenChangePwFragment1 in entry mode, carrying the verified code. The next_1 button opens
 * TeenFindPwFragment instead. While its view exists the page is registered on EventBus, so a
 * TeenClosePageEvent of type 3, posted once the whole change succeeds, pops it off the stack.
 * mPageParamBean is handed forward to each page this one opens, through setFromPageParamInfo.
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

public class TeenChangePwFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.next)
    public TextView mNext;
    @BindView(R.id.pass_word)
    public PassWordView mPassWord;

    @SuppressLint("ValidFragment")
    public TeenChangePwFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teen_change, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This registration is balanced by the unregister in onDestroyView. Without it, the type-3
        // close event posted at the end of the flow would never reach this page.
        EventBus.getDefault().register(this);

        CommonUtil.boldText(mTitle);
        // The button starts in the inactive colour because the field starts empty. The listener
        // below switches the colour as the PassWordView reports whether the input is complete.
        CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#CCCCCC");

        // able(true) paints next in the active colour and able(false) restores the inactive one.
        // The colour is only a hint: click checks the length again before sending anything.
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

    @OnClick({R.id.next, R.id.ic_back, R.id.next_1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next:
                // Only an exact four-character entry is sent. An empty or partial code does
                // nothing and shows no message.
                if (mPassWord != null && !TextUtils.isEmpty(mPassWord.getWords()) && mPassWord.getWords().length() == 4) {
                    verifyTeen(mPassWord.getWords());
                }
                break;
            case R.id.next_1:
                // next_1 skips verification and opens the recovery page with the same page info.
                A13FragmentManager.getInstance().startActivity(getContext(),
                        new TeenFindPwFragment().setFromPageParamInfo(mPageParamBean));
                break;
        }
    }

    /**
     * Sends the code as the password field of an OpenTeenParams serialised with Gson. words is
     * final so the callback can hand the verified code to the next page, which later sends it as
     * oldPassword in the change request.
     */
    private void verifyTeen(final String words) {
        String url = "https://portal.example/avg-portal-api/teen/password/verify";
        OpenTeenParams verifyTeenParams = new OpenTeenParams();
        verifyTeenParams.password = words;
        String params = new Gson().toJson(verifyTeenParams);

        OkHttpManager.getInstance().postAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean urlResponse) {
                // Only state code 200000 moves on to the next page. Any other state shows the
                // server's message, and a null response or null state is ignored silently.
                if (urlResponse != null && urlResponse.getState() != null &&
                        urlResponse.getState().getCode() == 200000) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new TeenChangePwFragment1(1, words).setFromPageParamInfo(mPageParamBean));
                } else if (urlResponse != null && urlResponse.getState() != null) {
                    ToastUtil.getInstance().toastCenter(urlResponse.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String desc) {
                // A transport failure shows whatever description the network layer supplies.
                ToastUtil.getInstance().toastCenter(desc);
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
            // Type 3 is posted by TeenChangePwFragment1 after a successful change, so the pages of
            // the flow close together. Other event types are ignored here.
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
        // The base class's defaults are filled in first and then overwritten with the teen
        // settings page values. This bean is what the click handlers pass forward, so the next
        // pages receive these values.
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }
}
