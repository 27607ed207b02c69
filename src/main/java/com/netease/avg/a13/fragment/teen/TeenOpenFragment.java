/*
 * Teen-mode page shown before the mode is turned on. It lists up to eight tips from the shared
 * AppConfig.sTeenUnopenedTip, and its next button starts password setup in
 * TeenSetPasswordFragment. onViewCreated registers on EventBus, shows the cached tips, then calls
 * loadConfigApp, which refreshes the shared lists and the stored config asynchronously without
 * redrawing this view. A TeenClosePageEvent of type 1 pops this page, and TeenSetPasswordFragment
 * reacts to the same type, so one such event can close both pages.
 */
package com.netease.avg.a13.fragment.teen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.event.TeenClosePageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class TeenOpenFragment extends BaseFragment {
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.content)
    public View mContent;

    @SuppressLint("ValidFragment")
    public TeenOpenFragment() {

    }

    /**
     * This fills rows info_1 to info_8 in order from the tip list. With ten tips, only the first
     * eight are shown. If the layout has no info_6, the reflective lookup throws at i = 5, the
     * catch swallows it, and tips six onward are skipped. Each non-empty tip "A" becomes "  A",
     * with the teen_point icon spanning index 0.
     */
    private void bindInfo() {
        try {
            if (AppConfig.sTeenUnopenedTip != null && AppConfig.sTeenUnopenedTip.size() > 0) {
                for (int i = 0; i < AppConfig.sTeenUnopenedTip.size() && i < 8; i++) {
                    // Resolve the view id info_1 .. info_8 by name
                    int k = R.id.class.getDeclaredField("info_" + (i + 1)).getInt(R.drawable.class);
                    TextView txt = mContent.findViewById(k);
                    if (txt != null) {
                        txt.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(AppConfig.sTeenUnopenedTip.get(i))) {
                            CenterImageSpan imageSpan = new CenterImageSpan(getActivity(), R.drawable.teen_point);
                            SpannableString spannableString = new SpannableString("  " + AppConfig.sTeenUnopenedTip.get(i));
                            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txt.setText(spannableString);
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * This has the same body as TeenInfoFragment.loadConfigApp and writes the same shared lists
     * and preferences. It asks the config endpoint with the cached version only when a cached
     * config string exists, and it ignores failures.
     */
    public static void loadConfigApp() {
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(PreferenceUtil.getAppConfigString())) {
            param.put("ver", PreferenceUtil.getAppConfigVersion());
        }
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/config/app", param, new ResultCallback<ConfigAppBean>() {
            @Override
            public void onResponse(ConfigAppBean response) {
                // When the response carries no data, the cached JSON is parsed instead. If that
                // gives no data either, nothing below runs.
                if (response != null && response.getData() == null) {
                    response = CommonUtil.getJsonObject(ConfigAppBean.class, PreferenceUtil.getAppConfigString());
                }
                if (!(response == null || response.getData() == null)) {
                    try {

                        // Only non-empty lists replace the shared ones, and they do so in place,
                        // so an empty reply cannot blank the tips.
                        if (response.getData().getTeenUnopenedTip() != null && response.getData().getTeenUnopenedTip().size() > 0 && AppConfig.sTeenUnopenedTip != null) {
                            AppConfig.sTeenUnopenedTip.clear();
                            AppConfig.sTeenUnopenedTip.addAll(response.getData().getTeenUnopenedTip());
                        }
                        if (response.getData().getTeenOpenedTip() != null && response.getData().getTeenOpenedTip().size() > 0 && AppConfig.sTeenOpenedTip != null) {
                            AppConfig.sTeenOpenedTip.clear();
                            AppConfig.sTeenOpenedTip.addAll(response.getData().getTeenOpenedTip());
                        }
                        // The version and the JSON are stored after the lists, so they describe
                        // the state just applied.
                        PreferenceUtil.setAppConfigVersion(response.getData().getVer());
                        PreferenceUtil.setAppConfigString(new Gson().toJson(response));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @OnClick({R.id.ic_back, R.id.next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Password setup receives this page's mPageParamBean as its source page information.
            case R.id.next:
                A13FragmentManager.getInstance().startActivity(getContext(), new TeenSetPasswordFragment().setFromPageParamInfo(mPageParamBean));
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
            // Only type 1 closes this page, and any other type is ignored.
            if (event.mType == 1) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This pairs with the unregister in onDestroyView, which keeps exactly one registration
        // per view lifetime.
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mTitle);
        bindInfo();
        loadConfigApp();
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
        return inflater.inflate(R.layout.fragment_open_teen, container, false);
    }


    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }
}
