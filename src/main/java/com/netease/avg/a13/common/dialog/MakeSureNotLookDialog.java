/*
 * Asks the user to confirm hiding another user's content. onCreate sizes the window to four fifths
 * of the screen, bolds the title and shows a fixed explanation with part of it highlighted. The
 * confirm button closes the dialog and then calls ClickListener.makeSure; the cancel button only
 * closes it. onCreate casts the context to Activity, so the dialog must be built with one.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.util.CommonUtil;

public class MakeSureNotLookDialog extends Dialog {
    private Context mContext;
    private TextView mCancel;
    private ClickListener mListener;
    private TextView mInfo;
    private TextView mNotLookTa;
    private TextView mTitle;
    public MakeSureNotLookDialog(Context context, ClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_makesure_not_look);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mNotLookTa = findViewById(R.id.not_look_ta);
        mCancel = findViewById(R.id.cancel);
        mTitle = findViewById(R.id.make_sure_not_look);
        mInfo = findViewById(R.id.make_sure_info);
        CommonUtil.boldText(mTitle);
        SpannableString spannableString = new SpannableString("作品评论区，社区看不到该用户的发言，TA也无法回复你，可在“设置-不看TA”中修改");
        FakeBoldSpan fakeBoldSpan = new FakeBoldSpan("#333333");
        // Indices 30 to 37, end exclusive, cover the seven characters 设置-不看TA inside the quotes
        // and leave the quote marks unstyled. If the sentence is edited these offsets must be
        // recounted, because a span past the text's length makes setSpan throw.
        spannableString.setSpan(fakeBoldSpan, 30, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInfo.setText(spannableString);
        mNotLookTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the callback runs with the dialog already
                // closing. A null listener makes the button just close the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.makeSure();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show() {
        super.show();
    }

    public interface ClickListener {
        void makeSure();
    }
}
