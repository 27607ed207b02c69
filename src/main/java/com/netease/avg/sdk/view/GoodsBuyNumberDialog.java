/*
 * Asks for a purchase quantity in a text field, prefilled with the given string, with a clear
 * button and a confirm button. Confirm passes the raw text, unparsed and possibly empty, to
 * Listener.ok and then dismisses. This class never calls Listener.cancel, so closing with the back
 * key or an outside touch tells the listener nothing.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.sdk.R;

public class GoodsBuyNumberDialog extends Dialog {

    public interface Listener {
        void cancel(int num);

        void ok(String num);
    }

    private Listener mListener;
    private ImageView mInputClear;
    private EditText mInputText;
    private TextView mConfirm;
    private String mNumStr;

    public GoodsBuyNumberDialog(Context context, String num, Listener listener) {
        super(context);
        mListener = listener;
        mNumStr = num;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.goods_buy_num_dialog_layout);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInputClear = findViewById(R.id.clear_input);
        mInputText = findViewById(R.id.input_text);
        mConfirm = findViewById(R.id.confirm);

        // 清空输入
        mInputClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the field without notifying the listener.
                mInputText.getText().clear();
            }
        });

        // 提交
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    String content = mInputText.getText().toString();
                    mListener.ok(content);
                }
                // Dismisses even when no listener is set.
                GoodsBuyNumberDialog.this.dismiss();
            }
        });

        // A null or empty number leaves the layout's own default text.
        if (!TextUtils.isEmpty(mNumStr)) {
            mInputText.setText(mNumStr);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void show() {
        super.show();
    }
}
