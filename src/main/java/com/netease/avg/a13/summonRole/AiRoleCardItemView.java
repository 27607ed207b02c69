/*
 * Builds one card in a list of AI roles. The card inflates its layout into itself, and bindView
 * fills in the name, description, author, chat count, two images and up to two tags from a role
 * bean. Tapping the card opens that role's chat screen for a logged-in user and starts login
 * otherwise. Every constructor runs init, so the child views exist before bindView is called, and
 * the context passed in must be an Activity because init casts it.
 */
package com.netease.avg.a13.summonRole;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.HomeAiRoleListBean;
import com.netease.avg.a13.fragment.aichat.AiRoleChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

public class AiRoleCardItemView extends RelativeLayout {
    private LayoutInflater mInflater;
    private RelativeLayout mView;

    private ImageView mRoleImg;
    private ImageView mRoleBg;
    private TextView mRoleName;
    private TextView mRoleDesc;
    private TextView mUserName;
    private TextView mChatNum;
    private TextView mTag1;
    private TextView mTag2;

    private Fragment mFragment;
    private Activity mActivity;
    private Handler mHandler;

    public AiRoleCardItemView(Context context) {
        super(context);
        init(context);
    }

    public AiRoleCardItemView(Context context, int flag) {
        super(context);
        init(context);
    }

    public AiRoleCardItemView(Context context, int flag, int flag2) {
        super(context);
        init(context);
    }

    /**
     * View.inflate is given this view as root, so the layout's children are added to this card and
     * the returned view is the card itself. That makes mView, and the click target set in
     * bindView, the whole card. A context that is not an Activity makes the cast on the first line
     * throw ClassCastException.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        mHandler = new Handler();
        mView = (RelativeLayout) View.inflate(context, R.layout.ai_role_card_item, this);
        mInflater = LayoutInflater.from(context);
        mRoleImg = (ImageView) mView.findViewById(R.id.role_img);
        mRoleBg = (ImageView) mView.findViewById(R.id.role_bg);
        mRoleName = (TextView) mView.findViewById(R.id.role_name);
        mRoleDesc = (TextView) mView.findViewById(R.id.role_desc);
        mUserName = (TextView) mView.findViewById(R.id.user_nickname);
        mChatNum = (TextView) mView.findViewById(R.id.role_chat_num);
        mTag1 = (TextView) mView.findViewById(R.id.tag_1);
        mTag2 = (TextView) mView.findViewById(R.id.tag_2);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A null bean changes nothing, so the card keeps any text, images, tags and click listener
     * from an earlier binding. The fragment is kept only to hand to the image loader.
     */
    public void bindView(HomeAiRoleListBean.DataBean dataBean, Fragment fragment) {
        mFragment = fragment;
        if (dataBean != null) {
            mRoleName.setText(dataBean.getName());
            mRoleDesc.setText(dataBean.getDescription());
            mUserName.setText("@" + dataBean.getUserNickName());
            mChatNum.setText(CommonUtil.buildNum(dataBean.getChatNumber()));
            ImageLoadManager.getInstance().loadGameCover(2, mFragment, dataBean.getDecorateUrl(), mRoleImg);
            ImageLoadManager.getInstance().loadGameCover(2, mFragment, dataBean.getBackgroundUrl(), mRoleBg);
            // Every branch sets the visibility of both tags, so a card bound again never keeps
            // tags from its previous role. Tracing split: "a;b;c" shows a and b and drops c, "a"
            // shows only the first tag, and ";" splits to an empty array because trailing empty
            // strings are removed, which hides both tags.
            if (!TextUtils.isEmpty(dataBean.getLabels())) {
                String[] split = dataBean.getLabels().split(";");
                if (split.length >= 2) {
                    mTag1.setText(split[0]);
                    mTag2.setText(split[1]);
                    mTag1.setVisibility(VISIBLE);
                    mTag2.setVisibility(VISIBLE);
                } else if (split.length >= 1) {
                    mTag1.setText(split[0]);
                    mTag1.setVisibility(VISIBLE);
                    mTag2.setVisibility(GONE);
                } else {
                    mTag1.setVisibility(GONE);
                    mTag2.setVisibility(GONE);
                }
            } else {
                mTag1.setVisibility(GONE);
                mTag2.setVisibility(GONE);
            }
            // The listener captures this bean and checks login when the card is tapped, not when
            // it is bound, so a login that happens after binding counts on the next tap without
            // rebinding.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTokenUtil.hasLogin()) {
                        AiRoleChatFlutterFragment aiRoleChatFragment = new AiRoleChatFlutterFragment(dataBean.getRoleId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), aiRoleChatFragment);
                    } else {
                        // Login is started with the Activity captured in init, not with the
                        // fragment passed to bindView.
                        LoginManager.getInstance().loginIn(mActivity, null);
                    }
                }
            });
        }
    }
}
