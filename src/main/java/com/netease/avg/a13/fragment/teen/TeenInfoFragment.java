/*
 * Teen-mode page shown while the mode is on. It lists up to four tips from the shared
 * AppConfig.sTeenOpenedTip and offers buttons to change the password or to close the mode.
 * onViewCreated registers on EventBus, fills the tips from what is already cached, then starts
 * loadConfigApp. That call refreshes the shared tip lists and the stored config in the background
 * but does not redraw this page, so fresh tips appear the next time the view is built. The view's
 * lifetime bounds the EventBus registration, so a TeenClosePageEvent of type 2 or 3 pops the page
 * only while its view exists.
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

public class TeenInfoFragment extends BaseFragment {
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.content)
    public View mContent;

    @SuppressLint("ValidFragment")
    public TeenInfoFragment() {

    }

    /**
     * For each tip index i below four, this looks up the view id named info_(i+1) by reflection on
     * R.id, shows that view, and sets its text. For a tip "A" the text becomes "  A", and the
     * image span over index 0 to 1 replaces the first space with the teen_point icon, leaving
     * icon, space, text. An empty tip leaves the view visible with its layout text. Any exception,
     * such as a missing info_ field, ends the loop silently, and later views stay as the layout
     * has them.
     */
    private void bindInfo() {
        try {
            if (AppConfig.sTeenOpenedTip != null && AppConfig.sTeenOpenedTip.size() > 0) {
                for (int i = 0; i < AppConfig.sTeenOpenedTip.size() && i < 4; i++) {
                    // Resolve the view id info_1 .. info_4 by name
                    int k = R.id.class.getDeclaredField("info_" + (i + 1)).getInt(R.drawable.class);
                    TextView txt = mContent.findViewById(k);
                    if (txt != null) {
                        txt.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(AppConfig.sTeenOpenedTip.get(i))) {
                            CenterImageSpan imageSpan = new CenterImageSpan(getActivity(), R.drawable.teen_point);
                            SpannableString spannableString = new SpannableString("  " + AppConfig.sTeenOpenedTip.get(i));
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
     * Static and callable without an instance. The cached version is sent as "ver" only when a
     * cached config string exists, so a first run asks with no version. Network failures are
     * ignored, and the shared lists and the cache stay as they were.
     */
    public static void loadConfigApp() {
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(PreferenceUtil.getAppConfigString())) {
            param.put("ver", PreferenceUtil.getAppConfigVersion());
        }
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/config/app", param, new ResultCallback<ConfigAppBean>() {
            @Override
            public void onResponse(ConfigAppBean response) {
                // A response without data falls back to parsing the cached JSON. If that also
                // gives no data, the update block below is skipped.
                if (response != null && response.getData() == null) {
                    response = CommonUtil.getJsonObject(ConfigAppBean.class, PreferenceUtil.getAppConfigString());
                }
                if (response != null && response.getData() != null) {
                    try {

                        // A list is replaced only when the response carries a non-empty one, so an
                        // empty or missing list never wipes the tips already held. Clear plus
                        // addAll updates the shared list in place, so anything holding a reference
                        // sees the new contents.
                        if (response.getData().getTeenUnopenedTip() != null && response.getData().getTeenUnopenedTip().size() > 0 && AppConfig.sTeenUnopenedTip != null) {
                            AppConfig.sTeenUnopenedTip.clear();
                            AppConfig.sTeenUnopenedTip.addAll(response.getData().getTeenUnopenedTip());
                        }
                        if (response.getData().getTeenOpenedTip() != null && response.getData().getTeenOpenedTip().size() > 0 && AppConfig.sTeenOpenedTip != null) {
                            AppConfig.sTeenOpenedTip.clear();
                            AppConfig.sTeenOpenedTip.addAll(response.getData().getTeenOpenedTip());
                        }
                        // The version and the re-serialized response are saved after the lists.
                        // The next request sends this version, and a later data-less reply can
                        // fall back to this JSON.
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

    /**
     * The two forward buttons open the change-password and close-mode pages, and each passes this
     * page's mPageParamBean to the new page as its source.
     */
    @OnClick({R.id.ic_back, R.id.next, R.id.next_1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next:
                A13FragmentManager.getInstance().startActivity(getContext(), new TeenChangePwFragment().setFromPageParamInfo(mPageParamBean));
                break;
            case R.id.next_1:
                A13FragmentManager.getInstance().startActivity(getContext(), new TeenCloseFragment().setFromPageParamInfo(mPageParamBean));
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
            // Only event types 2 and 3 close this page, and any other type is ignored.
            if (event.mType == 2 || event.mType == 3) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so a recreated view
        // registers again without a duplicate registration, which EventBus rejects.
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
        return inflater.inflate(R.layout.fragment_teen_info, container, false);
    }


    @Override
    public String setClassName() {
        return "http://app.example/app_about";
    }
}
