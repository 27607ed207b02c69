/*
 * Bottom-sheet style view that inflates its layout into itself and offers either an un-pin or a
 * pin action for a character, chosen by the topType passed to the constructor. Only the choose row
 * is wired, and it forwards clicks to the listener the caller supplies, so the caller decides what
 * the tap does.
 */
package com.netease.avg.a13.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class PersonActorBottomView extends LinearLayout {
    private Context mContext;
    private OnClickListener mOnClickListener;
    public LinearLayout mChooseLayout;
    public TextView mTopText;
    public ImageView mTopImg;
    public TextView mTopTips;

    public PersonActorBottomView(Context context, OnClickListener onClickListener, int topType) {
        super(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.bottom_person_actor_layout, this);
        mContext = context;
        mChooseLayout = (LinearLayout)findViewById(R.id.choose_layout);
        mTopText = (TextView)findViewById(R.id.person_top_text);
        mTopImg = (ImageView)findViewById(R.id.person_actor_top);
        mTopTips = (TextView)findViewById(R.id.top_tips);

        mOnClickListener = onClickListener;
        // topType 1 means the item is already pinned, so the label, icon and tip offer un-pinning;
        // any other value, including 0, shows the pin option instead.
        if(topType == 1) {
            mTopText.setText("取消置顶");
            mTopImg.setImageResource(R.drawable.person_actor_untop_icon);
            mTopTips.setText("取消置顶后，角色将按照定金支付时间倒序排序");
        } else {
            mTopText.setText("设为置顶");
            mTopImg.setImageResource(R.drawable.person_actor_top_icon);
            mTopTips.setText("设为置顶后，该角色将位于列表首位");
        }

        initClickListener();
    }

    private void initClickListener() {
        // Runs at the end of the constructor, after mOnClickListener has been assigned, so the
        // caller's listener is the one attached.
        mChooseLayout.setOnClickListener(mOnClickListener);
    }
}
