/*
 * Turns teen mode off after the user enters the current four-digit code. Tapping next posts the
 * code to the close endpoint; on success the page posts TeenClosePageEvent(2), pops itself and
 * shows a closed toast. next_1 opens TeenFindPwFragment for recovery. Unlike the change pages,
 * this page never registers on EventBus; it only posts to it.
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

public class TeenCloseFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.next)
    public TextView mNext;
    @BindView(R.id.pass_word)
    public PassWordView mPassWord;

    @SuppressLint("ValidFragment")
    public TeenCloseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teen_close, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonUtil.boldText(mTitle);
        // The button starts in the inactive colour because no digits have been typed yet.
        CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#CCCCCC");

        // The listener recolours next whenever the PassWordView reports complete or incomplete
        // input. The click handler still checks the length on its own.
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
                // password defaults to an empty string, so a missing view fails the emptiness test
                // instead of throwing.
                String password = "";
                if (mPassWord != null) {
                    password = mPassWord.getWords();
                }
                // Exactly four characters are required; for example, "123" is dropped without any
                // message.
                if (!TextUtils.isEmpty(password) && password.length() == 4) {
                    closeTeen(password);
                }
                break;
            case R.id.next_1:
                A13FragmentManager.getInstance().startActivity(getContext(), new TeenFindPwFragment().setFromPageParamInfo(mPageParamBean));
                break;
        }
    }

    /**
     * The request body is an OpenTeenParams with only password set, serialised with Gson and sent
     * with postAsyn.
     */
    private void closeTeen(String password) {
        String url = "https://portal.example/avg-portal-api/teen/close";
        OpenTeenParams closeTeenParams = new OpenTeenParams();
        closeTeenParams.password = password;
        String params = new Gson().toJson(closeTeenParams);

        OkHttpManager.getInstance().postAsyn(url, params, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean urlResponse) {
                // Only state code 200000 counts as success. Other states show the server's
                // message, and a null response or null state shows nothing.
                if (urlResponse != null && urlResponse.getState() != null &&
                        urlResponse.getState().getCode() == 200000) {
                    // The event is posted before the pop. Type 2 is not the type the change pages
                    // act on, so they ignore it.
                    EventBus.getDefault().post(new TeenClosePageEvent(2));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                    ToastUtil.getInstance().toastCenter("已关闭");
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
    public String setClassName() {
        return "http://portal.example/app_about";
    }

    @Override
    public void setPageParamInfo() {
        // The base class's defaults are filled in first and then overwritten with the teen
        // settings values, the same ones the change pages use. The bean is passed forward when
        // next_1 opens the recovery page.
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }
}
