/*
 * Bottom action sheet for a novel: it inflates a fixed layout with edit, delete, pay-mode and
 * cancel entries and sends every tap on them to one listener supplied by the caller. Two integer
 * flags decide at construction time which entries stay visible, and nothing changes after the
 * constructor returns.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.avg.a13.R;

public class BottomNovelOptView extends LinearLayout {

    private LinearLayout mLlEdit;
    private LinearLayout mLlDelete;
    private LinearLayout mLlPayMode;
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private View mCancel;
    private View mLine, mLine0;
    private int mType;
    private int mContract;

    public BottomNovelOptView(Context context, OnClickListener onClickListener, int type, int contract) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_novel_opt_layout, this);
        mCancel = findViewById(R.id.cancel);
        mContext = context;
        mLlEdit = (LinearLayout) findViewById(R.id.ll_modify_novel);
        mLlDelete = (LinearLayout) findViewById(R.id.ll_delete_novel);
        mLlPayMode = (LinearLayout) findViewById(R.id.ll_pay_mode_novel);
        mLine = findViewById(R.id.line_1);
        mLine0 = findViewById(R.id.line_0);
        mOnClickListener = onClickListener;

        // The same listener goes to all four views, so the action taken depends on which view was
        // clicked. Views hidden below keep the listener but get no taps while GONE.
        initClickListener();

        mType = type;
        mContract = contract;
        // Type 2 drops delete and type 3 drops edit, and both also hide the divider line_1. Any
        // other type keeps both entries.
        if (mType == 2) {
            mLlDelete.setVisibility(GONE);
            mLine.setVisibility(GONE);
        } else if (mType == 3) {
            mLlEdit.setVisibility(GONE);
            mLine.setVisibility(GONE);
        }

        // Only contract 0 hides the pay-mode entry and its divider line_0. Every other value,
        // including negatives, shows them.
        if (mContract == 0) {
            mLlPayMode.setVisibility(GONE);
            mLine0.setVisibility(GONE);
        } else {
            mLlPayMode.setVisibility(VISIBLE);
            mLine0.setVisibility(VISIBLE);
        }

    }

    private void initClickListener() {
        mLlDelete.setOnClickListener(mOnClickListener);
        mLlEdit.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);
        mLlPayMode.setOnClickListener(mOnClickListener);
    }


}
