/*
 * Sheet for choosing how a novel's content is unlocked, by ad (1) or by payment (2). The
 * constructor wires the ad row, pay row, close icon and confirm button to one caller listener. It
 * then fetches the current mode asynchronously and applies it on the UI thread through post.
 * selectAd and selectPay change mPayMode locally; each repaints the two rows and enables confirm
 * only while the local choice differs from mRemotePayMode, the value loaded from the server.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NovelPayModeBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;

public class BottomNovelSelectPayModeView extends LinearLayout {


    /**
     * Set only from the server response, inside the posted UI-thread runnable.
     */
    public int unmodifiable = 0;
    public int mPayMode = 1;//1：广告获得，2：付费解锁
    /**
     * Stays 0 until a request succeeds, so before that any selection differs from it and enables
     * confirm.
     */
    public int mRemotePayMode = 0;//云端 1：广告获得，2：付费解锁


    private ImageView mClose;
    private RelativeLayout mAdSysRl, mPaySysRl;
    private TextView mAdText, mPayText;
    private ImageView mAdSelect, mPaySelect;
    private TextView mConfirm;

    private Context mContext;
    private View.OnClickListener mOnClickListener;


    public BottomNovelSelectPayModeView(Context context, OnClickListener onClickListener, int unmodifiable, int mode) {
        super(context);

        mOnClickListener = onClickListener;

        LayoutInflater.from(context).inflate(R.layout.bottom_novel_pay_select_layout, this);
        mClose = findViewById(R.id.close_icon);

        mAdSysRl = findViewById(R.id.ad_sys_rl);
        mAdText = findViewById(R.id.ad_text);
        mAdSelect = findViewById(R.id.ad_select);

        mPaySysRl = findViewById(R.id.pay_sys_rl);
        mPayText = findViewById(R.id.pay_text);
        mPaySelect = findViewById(R.id.pay_select);

        mConfirm = findViewById(R.id.confirm);

        initClickListener();

        getNovelPayMode(mode);
    }

    private void getNovelPayMode(int mode) {
        HashMap<String, String> params = new HashMap<>();
        // The mode argument is used as the novel id here: it is both the novelId query parameter
        // and a segment of the request path.
        params.put("novelId", String.valueOf(mode));
        String url = "http://api.example/avg-editor-api/novel/" + mode + "/mode";

        // Every view change in this callback is wrapped in post, so it runs on the view's UI
        // thread whatever thread delivers the result.
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelPayModeBean>() {
            @Override
            public void onResponse(NovelPayModeBean response) {
                // A null response or null data leaves the sheet as inflated, with no row
                // highlighted.
                if (response != null) {
                    if (response.getData() != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                unmodifiable = response.getData().getUnmodifiable();
                                mPayMode = response.getData().getPayMode();
                                // Both fields take the same server value, so the check below
                                // always disables confirm at load. It becomes enabled only when
                                // the user later picks the other mode.
                                mRemotePayMode = response.getData().getPayMode();

                                if (mRemotePayMode == mPayMode) {
                                    mConfirm.setEnabled(false);
                                    mConfirm.setBackgroundResource(R.drawable.bg_d9d9d9_color_radius_50);
                                } else {
                                    mConfirm.setEnabled(true);
                                    mConfirm.setBackgroundResource(R.drawable.bg_main_color_radius_50);
                                }

                                // Any mode other than 1 is treated as paid. The pay row is
                                // highlighted, both rows stop taking taps, the ad row is dimmed to
                                // 20% alpha and confirm is hidden, so a paid mode cannot be
                                // changed from this sheet.
                                if (response.getData().getPayMode() == 1) {
                                    selectAd();
                                } else {
                                    selectPay();
                                    mPaySysRl.setEnabled(false);
                                    mAdSysRl.setEnabled(false);
                                    mAdSysRl.setAlpha(0.2f);
                                    mConfirm.setVisibility(GONE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only confirm is hidden. The rows stay clickable and nothing is
                // highlighted, so a local selection still works but cannot be submitted from here.
                post(new Runnable() {
                    @Override
                    public void run() {
                        mConfirm.setVisibility(GONE);
                    }
                });
            }
        });
    }

    private void initClickListener() {
        mAdSysRl.setOnClickListener(mOnClickListener);
        mPaySysRl.setOnClickListener(mOnClickListener);
        mClose.setOnClickListener(mOnClickListener);
        mConfirm.setOnClickListener(mOnClickListener);
    }


    public void selectAd() {
        // Returns without changing mPayMode or confirm if any of the row views is missing.
        if (mAdText == null || mAdSelect == null || mPayText == null || mPaySelect == null) {
            return;
        }
        mAdText.setTextColor(Color.parseColor("#FF7CC0"));
        mAdSelect.setVisibility(VISIBLE);
        mPayText.setTextColor(Color.parseColor("#333333"));
        mPaySelect.setVisibility(GONE);
        mPayMode = 1;
        // Example: with mRemotePayMode still 0 after a pending or failed load, choosing ad gives 1
        // ≠ 0, so confirm is enabled, though after a failure it stays hidden.
        if (mRemotePayMode == mPayMode) {
            mConfirm.setEnabled(false);
            mConfirm.setBackgroundResource(R.drawable.bg_d9d9d9_color_radius_50);
        } else {
            mConfirm.setEnabled(true);
            mConfirm.setBackgroundResource(R.drawable.bg_main_color_radius_50);
        }
    }


    public void selectPay() {
        if (mAdText == null || mAdSelect == null || mPayText == null || mPaySelect == null) {
            return;
        }

        mPayText.setTextColor(Color.parseColor("#FF7CC0"));
        mPaySelect.setVisibility(VISIBLE);
        mAdText.setTextColor(Color.parseColor("#333333"));
        mAdSelect.setVisibility(GONE);
        mPayMode = 2;
        // Example: the server mode is 1 and the user picks pay, so mPayMode becomes 2 ≠ 1 and
        // confirm is enabled. Picking ad again sets 1 and disables confirm.
        if (mRemotePayMode == mPayMode) {
            mConfirm.setEnabled(false);
            mConfirm.setBackgroundResource(R.drawable.bg_d9d9d9_color_radius_50);
        } else {
            mConfirm.setEnabled(true);
            mConfirm.setBackgroundResource(R.drawable.bg_main_color_radius_50);
        }
    }
}
