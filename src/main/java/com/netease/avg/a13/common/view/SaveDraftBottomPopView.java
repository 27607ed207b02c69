/*
 * Bottom popup asking whether to save a draft, with save, discard and cancel buttons that all
 * share one caller-supplied click listener. Type 1 rewrites the texts for leaving video editing.
 * When attached in an Activity that is in multi-window mode on Android N or later, the panel
 * background is set to white.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * 保存草稿的底部弹层
 */
public class SaveDraftBottomPopView extends LinearLayout {


    private View.OnClickListener mOnClickListener;


    private TextView mSave;
    private TextView mNoSave;
    private View mCancel;
    /**
     * Only the value 1 changes anything; every other value keeps the layout's default texts.
     */
    private int mType;//1 退出视频编辑的提示

    public SaveDraftBottomPopView(Context context, View.OnClickListener onClickListener, int type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.save_draft_pop_view_layout, this);
        mType = type;
        mTitle = findViewById(R.id.title);
        mView =  findViewById(R.id.share_layout);
        mSave = findViewById(R.id.save);
        mNoSave = findViewById(R.id.no_save);
        mCancel = findViewById(R.id.cancel);
        mOnClickListener = onClickListener;
        initClickListener();
        if (mType == 1) {
            mTitle.setText("是否退出编辑，视频将无法保留");
            mSave.setText("留下");
            mSave.setTextColor(Color.parseColor("#288CFF"));
            mNoSave.setText("退出，丢弃视频");
        }
    }


    private void initClickListener() {
        // All three buttons share one listener, so the caller must tell them apart by the clicked
        // view.
        mSave.setOnClickListener(mOnClickListener);
        mNoSave.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);
    }

    private TextView mTitle;
    private View mView;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {

            // isInMultiWindowMode only exists from API 24, hence the version check; it also needs
            // the context to be an Activity. Any exception is ignored and the background stays as
            // laid out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mView != null) {
                if (getContext() instanceof Activity) {
                    if (((Activity)getContext()).isInMultiWindowMode()) {
                        mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
