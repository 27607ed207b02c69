/*
 * Shows an invite prompt whose text, button label and button link come from a
 * NewCommonActivityBean.DataBean. Tapping the button opens the link, dismisses and posts
 * DisNewCommonActivityEvent. Every dismiss asks OpenDialogUtils to show the next dialog, without
 * touching mExclusiveCreatorNum as the home dialogs do.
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

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewCommonActivityBean;
import com.netease.avg.a13.event.DisNewCommonActivityEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

public class InviteNewDialog extends Dialog {

    private Activity mActivity;
    private TextView mOk;
    private TextView mInfo;
    private NewCommonActivityBean.DataBean mDataBean;
    private PageParamBean mPageParamBean;

    /**
     * The context is cast to Activity, so a non-Activity context fails here.
     */
    public InviteNewDialog(Context context, NewCommonActivityBean.DataBean dataBean, PageParamBean pageParamBean) {
        super(context);
        this.mActivity = (Activity) context;
        this.mDataBean = dataBean;
        this.mPageParamBean = pageParamBean;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.invite_new_dialog_layout);

        if (getWindow() != null) {
            getWindow().setDimAmount(0.6f);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        Display d = mActivity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is 70% of the display: a 1080 px display gives 756 px.
        p.width = d.getWidth() * 70 / 100;
        getWindow().setAttributes(p);

        mInfo = (TextView) findViewById(R.id.info);

        mOk = (TextView) findViewById(R.id.ok);

        CommonUtil.setGradientBackground(mOk, mActivity, 20f, "#FF7CC0");
        // Without a data bean, the text keeps its layout defaults and the button gets no listener,
        // so the dialog closes only by the back key.
        if (mDataBean != null) {
            mInfo.setText(mDataBean.getContent());
            mOk.setText(mDataBean.getBtnTitle());
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(mActivity, mDataBean.getBtnUrl(), mPageParamBean);
                    // The link is opened before dismissing, so the next dialog is requested after
                    // navigation has started, and the event is posted last.
                    dismiss();
                    EventBus.getDefault().post(new DisNewCommonActivityEvent());
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
