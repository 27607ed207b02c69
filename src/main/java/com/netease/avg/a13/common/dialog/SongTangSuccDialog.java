/*
 * Confirms a sent gift by showing the cover image and price from a SugarConfigBean, with one
 * button that notifies the caller's Listener and closes the dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.manager.ImageLoadManager;

public class SongTangSuccDialog extends Dialog {


    /**
     * Kept as an Activity because the image loader receives it.
     */
    private Activity mContext;
    private GameBoxBean.DataBean.SugarConfigBean mSugarConfigBean;
    private Listener mListener;
    private TextView mInfo;
    private TextView mOk;
    private ImageView mTang;

    public SongTangSuccDialog(Activity context, GameBoxBean.DataBean.SugarConfigBean sugarConfigBean, Listener listener) {
        super(context);
        mContext = context;
        mSugarConfigBean = sugarConfigBean;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.song_tang_succ_dialog);
        mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0.6f);
        // Applies the dialogAni window animation style, with a transparent background and a 0.6
        // dim.
        getWindow().setWindowAnimations(R.style.dialogAni);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInfo = (TextView) findViewById(R.id.info);
        mOk = (TextView) findViewById(R.id.ok);
        mTang = (ImageView) findViewById(R.id.tang_img);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and runs before the dialog closes.
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
        // With no config there is nothing to show, so the dialog closes as soon as it is created.
        if (mSugarConfigBean == null) {
            dismiss();
        } else {

            ImageLoadManager.getInstance().loadOriImg(mContext, mSugarConfigBean.getCover(), mTang);
            // The text is the price followed by a fixed suffix.
            mInfo.setText(new StringBuilder().append(mSugarConfigBean.getPrice()).append("糖已送出").toString());

        }
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * ok is called only from the button, not when the dialog closes any other way.
     */
    public interface Listener {
        void ok();
    }
}
