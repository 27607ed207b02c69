/*
 * Hosts the Flutter earnings page and passes the chosen tab through mChannelParam, restyling the
 * native header around it. An info button fetches the coin rule text with a GET and, on a 200000
 * state, opens a WelfareSwapRuleDialog through mHandler.
 */
package com.netease.avg.a13.common.flutter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.WelfareRuleInfoBean;
import com.netease.avg.a13.fragment.WelfareSwapRuleDialog;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class WelfareHistoryFlutterFagment extends AvgFlutterFragment {
    /**
     * Tab index sent to Flutter under "tab"; it stays -1 when the no-argument constructor is used.
     */
    private int mWelfareType = -1;

    public WelfareHistoryFlutterFagment() {
        super();
    }

    /**
     * Only this constructor picks a tab. When Android recreates a fragment it calls the
     * no-argument constructor, so the tab falls back to -1.
     */
    public WelfareHistoryFlutterFagment(int welfareType) {
        this.mWelfareType = welfareType;
    }

    @Override
    public void initParams() {
        mPageUrl = "/yqb/my";
        // A fragment built with welfareType 2 puts tab 2 here; the default one puts -1.
        mChannelParam.put("tab", mWelfareType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // Runs after super.onViewCreated: white title, no header background, another back icon and
        // a status bar colour on the host window, which needs getActivity() to be non-null.
        mTitle.setText("我的收益");
        mTitle.setTextColor(Color.parseColor("#FFFFFF"));
        mHeaderLayout.setBackground(null);
        mBackIcon.setImageResource(R.drawable.ic_back1);
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#FF3F60"));
        mWelfareInfo.setVisibility(View.VISIBLE);
        mWelfareInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/welfare/yq-coin/rule/v2", null,
                        new ResultCallback<WelfareRuleInfoBean>() {
                            @Override
                            public void onResponse(final WelfareRuleInfoBean response) {
                                // Only state code 200000 opens the dialog; other codes are ignored
                                // silently, and transport failures are only logged.
                                if (response != null && response.getState().getCode() == 200000) {
                                    // A null mHandler drops the response; otherwise the dialog is
                                    // built in the posted Runnable with the response's rule text
                                    // and an empty acknowledge callback.
                                    if (mHandler == null) {
                                        return;
                                    }
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            new WelfareSwapRuleDialog(getActivity(), response.getData().getRule(), "收益说明", "知道了", new WelfareSwapRuleDialog.Callback() {
                                                @Override
                                                public void iknow() {

                                                }
                                            }).show();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                L.error("WWWWWWWWW", msg);
                            }
                        });
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        // Base values are filled first and then overwritten; the reported page URL differs from
        // the route in mPageUrl.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的收益");
        mPageParamBean.setPageUrl("/welfare/history");
        mPageParamBean.setPageDetailType("welfare_history");
        mPageParamBean.setPageType("WEBSITE");
    }
}
