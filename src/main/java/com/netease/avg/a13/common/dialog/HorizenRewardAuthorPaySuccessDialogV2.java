/*
 * Shows a full-screen thank-you after a gift is sent to an author, with the gift icon, the value
 * the user gained and the progress towards the next fan title. onCreate sets up the immersive
 * window, and then initViews renders from the current fields. These hold the constructor values
 * plus anything given to setTitleProgress before the first show. initViews then starts
 * fetchFansTitleNextLevel, whose reply overwrites mGameType and the next-title fields and
 * re-renders the two value lines on the UI thread with the same rules.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.FansTitleNextLevelBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;

public class HorizenRewardAuthorPaySuccessDialogV2 extends Dialog {

    private String mGiftName;
    private String mGiftIcon;
    private int mStarValue;
    private long mGameId;
    private Activity mContext;
    private String mNextTitleName;
    private int mNextTitleNeedStar;
    /**
     * Defaults to 2, so the second unit label is shown until the server reports game type 1.
     */
    private int mGameType = 2;

    public HorizenRewardAuthorPaySuccessDialogV2(@NonNull Activity context, String giftName, String giftIcon,
                                                 int starValue, long gameId) {
        super(context);
        mContext = context;
        mGiftName = giftName;
        mGiftIcon = giftIcon;
        mStarValue = starValue;
        mGameId = gameId;
    }

    /**
     * A failure or an empty reply leaves the text from initViews unchanged.
     */
    private void fetchFansTitleNextLevel(final TextView tvStarValue, final TextView tvTitleProgress) {
        String url = "http://api.example/avg-portal-api/game/" + mGameId + "/fansTitle/next/level";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<FansTitleNextLevelBean>() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onResponse(FansTitleNextLevelBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                FansTitleNextLevelBean.DataBean data = response.getData();
                // The fields are updated before the UI post, and the Runnable reads them rather
                // than the response.
                mGameType = data.getGameType();
                mNextTitleName = data.getNextTitle();
                mNextTitleNeedStar = data.getNeed();

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String unit = mGameType == 1 ? "粉丝值" : "星光值";
                        // The gained value shown is ten times the star count: a starValue of 5
                        // shows +50.
                        tvStarValue.setText("您在本作品的" + unit + " +" + mStarValue * 10);
                        // The progress line appears only with a non-empty title name and a
                        // positive need; a need of 0 or less, or a missing name, hides it.
                        if (!TextUtils.isEmpty(mNextTitleName) && mNextTitleNeedStar > 0) {
                            tvTitleProgress.setVisibility(View.VISIBLE);
                            tvTitleProgress.setText("再送出 " + mNextTitleNeedStar + " " + unit + "可获得" + mNextTitleName + "称号");
                        } else {
                            tvTitleProgress.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void initViews() {
        ImageView ivGiftIcon = (ImageView) findViewById(R.id.iv_gift_icon);
        TextView tvThankMessage = (TextView) findViewById(R.id.tv_thank_message);
        TextView tvStarValue = (TextView) findViewById(R.id.tv_star_value);
        TextView tvTitleProgress = (TextView) findViewById(R.id.tv_title_progress);
        TextView btnConfirm = (TextView) findViewById(R.id.btn_confirm);

        if (!TextUtils.isEmpty(mGiftIcon)) {
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, mGiftIcon, ivGiftIcon);
        }
        tvThankMessage.setText("感谢你赠送「" + mGiftName + "」支持作者");

        // Same rendering as in the network callback, so the dialog shows values before or without
        // a reply.
        String unit = mGameType == 1 ? "粉丝值" : "星光值";
        tvStarValue.setText("您在本作品的" + unit + " +" + mStarValue * 10);
        if (!TextUtils.isEmpty(mNextTitleName) && mNextTitleNeedStar > 0) {
            tvTitleProgress.setVisibility(View.VISIBLE);
            tvTitleProgress.setText("再送出 " + mNextTitleNeedStar + " " + unit + "可获得" + mNextTitleName + "称号");
        } else {
            tvTitleProgress.setVisibility(View.GONE);
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 动态获取下一级称号
        fetchFansTitleNextLevel(tvStarValue, tvTitleProgress);
    }

    /**
     * The flags lay the content under the status and navigation bars and hide both, so the dialog
     * covers the whole screen.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | 0x00001000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // requestWindowFeature has to come before setContentView, and both initWindow and
        // initViews need the content set before they look up the window and the views.
        setContentView(R.layout.dialog_reward_success_layout_horizen_v2);
        initWindow();
        initViews();
    }

    /**
     * Only affects the first render if called before the dialog is first shown, since initViews
     * runs in onCreate; the fetch may replace these values later.
     */
    public void setTitleProgress(String nextTitleName, int nextTitleNeedStar) {
        mNextTitleName = nextTitleName;
        mNextTitleNeedStar = nextTitleNeedStar;
    }
}
