/*
 * Shows a level-up notice built from the Activity, level and rank text stored by the constructor.
 * onCreate builds the view from these values when the dialog is first shown. The level is drawn as
 * "Lv" plus the number, in a color picked from ten tiers, and the rank line is filled only when a
 * rank string is given. Touches outside the dialog are ignored, so the close button or the back
 * key closes it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class LevelUpDialog extends Dialog {
    private TextView mLevelText;
    private TextView mRankInfo;
    private Activity mContext;
    private View mInfoLayout;
    private String mPercentageRank;
    private int mLv;
    private TextView mUp1;

    public LevelUpDialog(Activity context, int lv, String rank) {
        super(context);
        mContext = context;
        mLv = lv;
        mPercentageRank = rank;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.level_up_dialog);
        setCanceledOnTouchOutside(false);
        // getWindow() is guarded here, but the dim amount and transparent background are only
        // applied when a window exists.
        if (getWindow() != null) {
            getWindow().setDimAmount(0.6f);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mUp1 = findViewById(R.id.u_1);
        mInfoLayout = findViewById(R.id.info_layout);
        mLevelText = findViewById(R.id.level_text);
        mRankInfo = findViewById(R.id.rank_info);
        CommonUtil.boldText(mUp1);
        CommonUtil.boldText(mLevelText);
        CommonUtil.setGradientBackground(mInfoLayout, mContext, 12, "#FFFFFF");
        // Gives, for example, "Lv12" for level 12.
        mLevelText.setText("Lv" + mLv);
        if (mContext != null && mContext.getResources() != null) {
            // Tiers are five levels wide with inclusive upper bounds. Level 12 passes the 5 and 10
            // checks and stops at 15, which gives level_color_3. Zero or negative levels get
            // level_color_1, and anything above 45 gets level_color_10.
            if (mLv <= 5) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_1));
            } else if (mLv <= 10) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_2));
            } else if (mLv <= 15) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_3));
            } else if (mLv <= 20) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_4));
            } else if (mLv <= 25) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_5));
            } else if (mLv <= 30) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_6));
            } else if (mLv <= 35) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_7));
            } else if (mLv <= 40) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_8));
            } else if (mLv <= 45) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_9));
            } else {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_10));
            }
        }
        // A null or empty rank leaves the rank view with its layout text. A rank that already
        // holds the word 超越 is shown as given. Otherwise it is wrapped, so "10%" becomes
        // "超越了10%的用户".
        if (!TextUtils.isEmpty(mPercentageRank)) {
            if (mPercentageRank.contains("超越")) {
                mRankInfo.setText(mPercentageRank);
            } else {
                mRankInfo.setText("超越了" + mPercentageRank + "的用户");
            }
        }
        // This is the only view-level way out besides the back key, since outside touches were
        // disabled above.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show() {
        super.show();
    }

}
