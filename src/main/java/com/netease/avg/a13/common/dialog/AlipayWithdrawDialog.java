/*
 * Shows a withdrawal confirmation dialog whose title states the amount in coloured digits. It also
 * shows a caller-supplied message, button text and an optional bottom tip. Everything is built in
 * onCreate from the constructor arguments. Taps on the button or the tip go to the Listener
 * without dismissing, so the caller decides when to close it. setTitle can replace the styled
 * title with plain text once the view exists.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.video.utils.UIUtils;

public class AlipayWithdrawDialog extends Dialog {

    private Context mContext;
    private Listener mListener;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mGoBtn;
    private String mTitle;
    private int mCoin;
    private String mContent;
    private String mBtnText;
    private  String mBottomText;
    private TextView mBottomTip;

    public AlipayWithdrawDialog(Context context, int coin, String titleStr, String btnText,
            String bottomText, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mCoin = coin;
        // The titleStr argument is shown as the content body. The title itself is generated from
        // coin in onCreate.
        mContent = titleStr;
        mBtnText = btnText;
        mBottomText = bottomText;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alipay_withdraw_dialog);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置位置
        getWindow().setGravity(Gravity.CENTER);
        //初始化控件
        mTitleView = (TextView) findViewById(R.id.title);
        mContentView = (TextView) findViewById(R.id.content);
        mGoBtn = (TextView) findViewById(R.id.go_btn);
        mBottomTip = findViewById(R.id.bottom_tip_btn);
        mContentView.setText(mContent);
        String coinStr = "" + mCoin;
        String titleStr = "即将提现" + coinStr + "元";
        SpannableString ss2 = new SpannableString(titleStr);
        // The prefix before the amount is four characters, so the span starts at index 4. A coin
        // of 12 gives a title with "12" at characters 4 to 6 in orange.
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF943D")),
                4, 4 + coinStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitleView.setText(ss2);
        // With a tip, the button's bottom margin is 0 because the tip sits under it. Without one,
        // the tip is removed and the button keeps 28dp of space below it.
        if (!TextUtils.isEmpty(mBottomText)) {
            mBottomTip.setVisibility(View.VISIBLE);
            mBottomTip.setText(mBottomText);
            LinearLayout.LayoutParams bottomTipLP = (LinearLayout.LayoutParams) mGoBtn.getLayoutParams();
            bottomTipLP.bottomMargin = UIUtils.dp2Px(0);
        } else {
            mBottomTip.setVisibility(View.GONE);
            LinearLayout.LayoutParams bottomTipLP = (LinearLayout.LayoutParams) mGoBtn.getLayoutParams();
            bottomTipLP.bottomMargin = UIUtils.dp2Px(28);
        }
        mGoBtn.setText(mBtnText);
        mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here, so the dialog stays open until the caller closes it.
                if (mListener != null) {
                    mListener.onBtn();
                }

            }
        });
        mBottomTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTip();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Called before onCreate, this only stores the field, and the shown title is still built from
     * the coin amount. Called after onCreate, the plain text replaces the coloured span.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }




    public interface Listener {
        void onBtn();
        void onTip();
    }
}
