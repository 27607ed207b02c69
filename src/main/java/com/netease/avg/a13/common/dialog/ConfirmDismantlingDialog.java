/*
 * Asks the user to confirm breaking down a set of stickers for a shown amount of star sand, then
 * sends the list to the server. On confirm, the request is posted and this dialog closes at once,
 * while its handler and runnables keep working. A loading dialog appears only if the reply takes
 * more than 500 ms, and doFinish cancels or closes it. A success code broadcasts a
 * BadgeChangeEvent and opens DismantlingStickerSuccessDialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.DismantlingStickerBean;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDismantlingDialog extends Dialog {

    private Activity mContext;
    private TextView mTitleText;
    private TextView mDismantling;
    private TextView mClose;
    private Handler mHandler;
    private LoadingDialog2 loadingDialog;
    /**
     * This dialog's own copy of the caller's list, serialized as the request body. A null list
     * leaves it empty, so an empty JSON array is sent.
     */
    private List<DismantlingStickerBean> mList = new ArrayList<>();
    /**
     * Star-sand amount shown in the title and passed on to the success dialog. The server reply
     * does not change it.
     */
    private int mDismantlingNum;
    private String mLoadingString = "拆解中...";
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    private Runnable mShowSuccessRunnable;

    public ConfirmDismantlingDialog(Activity context, List<DismantlingStickerBean> list, int dismantlingNum) {
        super(context);
        mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
        mDismantlingNum = dismantlingNum;
    }

    /**
     * Sends the breakdown request. With no network it only shows a toast and returns, and the
     * click handler still dismisses this dialog.
     */
    private void dismantling() {
        if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            // Delayed so that a quick reply cancels it in doFinish before the loading dialog ever
            // shows.
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        Gson gson = new Gson();
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-portal-api/card-box/card/breakdown", gson.toJson(mList),
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        L.error("LLL", "没有拆解");
                        doFinish();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null) {
                            // Only code 200000 counts as success. Any other code shows the
                            // server's message. A null response or state only closes the dialogs.
                            if (response.getState().getCode() == 200000) {
                                // doFinish posts its close step before mShowSuccessRunnable is
                                // posted. On the same handler queue, the loading dialog therefore
                                // closes before the success dialog opens.
                                doFinish();
                                EventBus.getDefault().post(new BadgeChangeEvent());
                                mHandler.post(mShowSuccessRunnable);
                            } else {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                                doFinish();
                            }
                        } else {
                            doFinish();
                        }
                    }
                });
    }

    /**
     * Ends the request flow for every outcome. It drops the pending loading show, then posts
     * mMissDialogRunnable to close the loading dialog and this one. A reply at 300 ms never shows
     * loading; a reply at 800 ms shows it at 500 ms and closes it here.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.confirm_dismantling_dialog_layout);
        mTitleText = (TextView) findViewById(R.id.title);
        mDismantling = (TextView) findViewById(R.id.ok);
        mClose = (TextView) findViewById(R.id.cancel);
        mHandler = new Handler();
        mTitleText.setText("可获得" + CommonUtil.toWestNumFormat(mDismantlingNum) + "星砂");
        CommonUtil.boldText(mTitleText);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDismantling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dismiss. Its callbacks still reach mHandler and
                // the runnables, which stay referenced after the dialog closes.
                dismantling();
                dismiss();
            }
        });
        // Built once here, with no dim and no closing on outside taps. It is shown only through
        // mShowDialogRunnable.
        loadingDialog = new LoadingDialog2(mContext);
        loadingDialog.setLoadingText(mLoadingString);
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCanceledOnTouchOutside(false);
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setLoadingText(mLoadingString);
                } catch (Exception e) {

                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                    // Also dismisses this dialog, which the confirm click has already closed.
                    dismiss();
                } catch (Exception e) {

                }
            }
        };
        mShowSuccessRunnable = new Runnable() {
            @Override
            public void run() {
                DismantlingStickerSuccessDialog dismantlingStickerSuccessDialog = new DismantlingStickerSuccessDialog(mContext, mDismantlingNum);
                dismantlingStickerSuccessDialog.show();
            }
        };
    }
}
