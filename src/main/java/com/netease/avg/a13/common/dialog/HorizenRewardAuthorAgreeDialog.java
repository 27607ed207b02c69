/*
 * Shows a landscape confirmation dialog for rewarding an author, which can only be closed by its
 * two buttons. OK notifies the registered AgreeProtocolListener with true and then dismisses;
 * cancel dismisses without any callback. The listener is read at click time, so it can be set
 * before or after show().
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class HorizenRewardAuthorAgreeDialog extends Dialog {

    private Context mContext;
    private TextView mOk;

    public HorizenRewardAuthorAgreeDialog(Context context) {
        super(context);
        mContext = context;
    }

    private TextView mTitle;
    private TextView mInfo;
    private TextView mCancel;

    /**
     * The context must be an Activity, because the display size comes from its window manager. The
     * dialog is 4/5 of the display width; for example, 1920 px gives 1536 px.
     */
    private void buildType1() {
        setContentView(R.layout.dialog_reward_author_layout_horizen);
        //设置高度和宽度
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth() * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mTitle = (TextView) findViewById(R.id.title);
        mInfo = (TextView) findViewById(R.id.info);

        CommonUtil.boldText(mTitle);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreeProtocolListener != null) {
                    mAgreeProtocolListener.agree(true);
                }
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildType1();
        // The back key and outside taps are both ignored, so agreement or refusal must come from a
        // button.
        setCancelable(false);
    }

    public void setAgreeProtocolListener(AgreeProtocolListener agreeProtocolListener) {
        mAgreeProtocolListener = agreeProtocolListener;
    }


    @Override
    public void show() {
        super.show();
    }

    private AgreeProtocolListener mAgreeProtocolListener;

    public interface AgreeProtocolListener {
        void agree(boolean isSuccess);
    }
}
