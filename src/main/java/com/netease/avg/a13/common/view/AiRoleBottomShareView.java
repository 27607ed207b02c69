/*
 * A bottom share sheet that inflates its layout and attaches one caller-supplied click listener to
 * all eight action views, cancel included. For the "baidu" channel with sOpenBaiDuShare at 0, it
 * retitles the sheet and hides layout_0. Callers tell the actions apart by the view that was
 * clicked.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;

public class AiRoleBottomShareView extends LinearLayout {

    public AiRoleBottomShareView(Context context, OnClickListener listener, int type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ai_rolebottom_share_layout,
                this);
        mTopic = findViewById(R.id.topic);
        mSave = findViewById(R.id.save);
        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);
        mLayout0 = findViewById(R.id.layout_0);
        mTitle = (TextView) findViewById(R.id.title);
        mCancelShare = findViewById(R.id.cancel_share);
        mContext = context;
        mOnClickListener = listener;
        // This call must follow the lookups and the listener assignment above; if it ran earlier,
        // it would hit null fields.
        initClickListener();
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mTitle.setText("更多");
            mLayout0.setVisibility(View.GONE);
        }
    }

    private View mCancelShare, mWxHy, mWxPyq, mWb, mQQ, mQzon, mTopic, mSave, mLayout0;
    private Context mContext;
    private OnClickListener mOnClickListener;
    private TextView mTitle;

    /**
     * Every view gets the same listener instance, so the listener has to branch on the clicked
     * view's id.
     */
    private void initClickListener() {
        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);
        mTopic.setOnClickListener(mOnClickListener);
        mSave.setOnClickListener(mOnClickListener);
    }
}
