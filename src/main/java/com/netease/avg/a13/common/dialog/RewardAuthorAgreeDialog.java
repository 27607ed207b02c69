/*
 * Agreement dialog shown before rewarding an author, with a bold title, info text, and cancel and
 * ok buttons. onCreate removes the title bar, builds the content through buildType1 and makes the
 * dialog non-cancelable, so only the two buttons close it. Ok reports agree(true) to the listener
 * set through setAgreeProtocolListener and then dismisses. Cancel dismisses without calling the
 * listener.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class RewardAuthorAgreeDialog extends Dialog{

    private Context mContext;
    private AgreeProtocolListener mAgreeProtocolListener;

    private TextView mCancel;
    private TextView mOk;
    private TextView mTitle;
    private TextView mInfo;

    public RewardAuthorAgreeDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The width is four fifths of the display, so a 1080-pixel display gives 1080 * 4 / 5 = 864
     * pixels, and the height wraps the content. The Activity cast requires an Activity context.
     */
    private void buildType1(){
        setContentView(R.layout.dialog_reward_author_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth() * 4 / 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
                // With no listener set, ok behaves the same as cancel.
                if(mAgreeProtocolListener != null){
                    mAgreeProtocolListener.agree(true);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before any content is set, which is why it comes
        // before buildType1.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        buildType1();
        // After this, the back key and outside taps no longer close the dialog.
        setCancelable(false);
    }

    public void setAgreeProtocolListener(AgreeProtocolListener listener){
        mAgreeProtocolListener = listener;
    }

    public interface AgreeProtocolListener {

        public void agree(boolean cancel);
    }

    @Override
    public void show() {
        super.show();
    }

}
