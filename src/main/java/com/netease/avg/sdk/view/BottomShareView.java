/*
 * A share panel that inflates its layout into this LinearLayout and offers five share targets plus
 * a cancel control. The caller supplies one click listener, and it is attached to all six views.
 * That listener therefore has to tell the views apart, for example by their view id.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.avg.sdk.R;

public class BottomShareView extends LinearLayout{

    private Context mContext;
    private OnClickListener mOnClickListener;
    private View mWxHy;
    private View mWxPyq;
    private View mQzon;
    private View mWb;
    private View mQQ;
    private View mCancelShare;

    public BottomShareView(Context context, OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_share_layout, this);
        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);
        mCancelShare = findViewById(R.id.cancel_share);

        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();

    }

    private void initClickListener() {
        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);

    }
}
