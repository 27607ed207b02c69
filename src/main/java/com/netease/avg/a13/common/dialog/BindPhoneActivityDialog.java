package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.login.BindingPhoneFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

/**
 * Invites the user to bind a phone number for the given credit reward; the button opens the
 * binding page. One of the home page's startup dialogs: showing records its mark for today
 * (-20210624, which the home page checks before asking again), and dismissing hands on to the
 * next queued dialog.
 */
public class BindPhoneActivityDialog extends Dialog {
    /**
     * The user the dialog was shown to.
     */
    public int mUserId;
    private Context mContext;
    private int mCredit;

    public BindPhoneActivityDialog(Context context, int credit, int userId) {
        super(context, R.style.dialog);
        mContext = context;
        mCredit = credit;
        mUserId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bind_phone_activity_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView content = findViewById(R.id.content);
        content.setText("绑定手机号即可获得" + mCredit + "信用分");
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                A13FragmentManager.getInstance().startActivity(mContext, new BindingPhoneFlutterFragment());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        OpenDialogUtils.mExclusiveCreatorNum++;
        AppTokenUtil.setCheckInShowDate(-20210624);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.mExclusiveCreatorNum--;
        OpenDialogUtils.showDialog(mContext instanceof Activity ? (Activity) mContext : null, null, 1);
    }
}
