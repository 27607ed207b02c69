/*
 * Dialog announcing a gift of bags for a game. It loads the box image for the bean's id and game
 * id, shows the bean's name and a line with the count, and sizes a count badge in steps according
 * to how large the count is. The ok button hands the dialog to Listener.ok without dismissing it,
 * so the listener decides when to close it. The second button only dismisses. A null bean makes
 * onCreate dismiss at once, before any content is filled in.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AvailableBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class OneBagDialog extends Dialog {

    /**
     * This is cast to Activity for the window and for the image loader, so an Activity context is
     * required.
     */
    private Context mContext;
    private Listener mListener;
    private AvailableBean.DataBean mDataBean;
    /**
     * The count appears in both the info text and the badge, and it picks the badge width below.
     */
    private int mNum;
    private int mGameId;

    private TextView mOk;
    private TextView mOk1;
    private TextView mInfo;
    private TextView mName;
    private ImageView mTang;

    private View mBg;

    private TextView mTagNum;

    public OneBagDialog(Context context, AvailableBean.DataBean dataBean, int num, int gameId, Listener listener) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mNum = num;
        mGameId = gameId;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_one_bag_dialog);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
//        设置dialog背景以外的区域变暗的程度,0为无遮罩,1为全遮罩
        getWindow().setDimAmount(0.7f);
        //设置dialog为透明背景
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInfo = (TextView) findViewById(R.id.info);
        mName = (TextView) findViewById(R.id.name);
        mOk1 = (TextView) findViewById(R.id.ok1);
        mTang = (ImageView) findViewById(R.id.image);
        mOk = (TextView) findViewById(R.id.ok);
        mBg = findViewById(R.id.card_num_layout);
        mTagNum = (TextView) findViewById(R.id.card_num);
        CommonUtil.boldText(mName);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener !=  null){
                    // The dialog passes itself so the listener can close it once its own work is
                    // done. Nothing here dismisses it.
                    mListener.ok(OneBagDialog.this);
                }
            }
        });

        mOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no bean the dialog closes right away, and none of the image, name or badge below is
        // set.
        if(mDataBean == null){
            dismiss();
        } else {
            ImageLoadManager.getInstance().loadGameBoxImg((Activity) mContext, mDataBean.getId(), mGameId, mTang);
            mName.setText(mDataBean.getName());
            mInfo.setText("赠你" + mNum + "个福袋");
            // A count of 1 or more shows the badge. Zero or a negative count hides it, although
            // the last width branch below still resizes the hidden badge.
            if (mNum >= 1) {
                mBg.setVisibility(View.VISIBLE);
                mTagNum.setText(String.valueOf(mNum));
            } else {
                mBg.setVisibility(View.GONE);
            }
            // The size is given in raw pixels, converted from 19 by CommonUtil.sp2pxWZ.
            mTagNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(mContext, 19));
            // The cast assumes the badge sits in a RelativeLayout.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            // There are three width tiers. Above 999, the text becomes "999+" at width 49. From
            // 100 to 999, the number is kept at width 38. Anything smaller gets width 25 with the
            // tags_more background. For example, 150 shows "150" on a 38-wide number_tag badge.
            // Each tier skips resizing if the badge has no layout params.
            if (mNum > 999) {
                mTagNum.setText("999+");
                if (param != null) {
                    param.width = CommonUtil.sp2px(mContext, 49);
                    mBg.setLayoutParams(param);
                    mBg.setBackgroundResource(R.drawable.number_tag);
                }
            } else if (mNum > 99) {
                if (param != null) {
                    param.width = CommonUtil.sp2px(mContext, 38);
                    mBg.setLayoutParams(param);
                    mBg.setBackgroundResource(R.drawable.number_tag);
                }
            } else {
                if (param != null) {
                    param.width = CommonUtil.sp2px(mContext, 25);
                    mBg.setLayoutParams(param);
                    mBg.setBackgroundResource(R.drawable.tags_more);
                }
            }
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener{

        void ok(Dialog dialog);
    }
}
