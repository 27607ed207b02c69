/*
 * Shows one avatar frame full-screen from values the constructors store in fields. onViewCreated
 * fills in the name, the source text and the picture, and initButton decides whether the wear
 * button appears and which label it gets. After that the button's label is its state: click reads
 * it to choose between wearing the frame, taking it off, or opening the card box, and putAvatar
 * sends the matching PUT request. The no-argument constructor sets nothing, so every field stays
 * null or 0 and the button stays hidden.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * Full-screen preview of an avatar frame: its picture, name and where it comes from. Opened from a
 * card box (type 1) it also offers to wear the frame when owned, or to go to the card box when
 * not.
 */
public class ShowAvatarFragment extends BaseFragment {
    @BindView(R.id.title_text)
    TextView mAvatarName;
    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.avatar_detail)
    TextView mAvatarDetail;
    @BindView(R.id.avatar_wear)
    TextView mAvatarWear;

    private String mUrl;
    private String mSource;
    /**
     * The frame id, placed in the path of the equip request.
     */
    private int mId;
    private String mName;
    /**
     * Only 1 turns the button on; the no-argument and four-argument constructors leave it at 0.
     */
    private int mType;
    /**
     * mIsOwned and mIsEquipped use 1 for yes; any other value counts as no.
     */
    private int mIsOwned;
    private int mIsEquipped;
    /**
     * The card box that "获取贴纸" opens; 0 or less makes that label do nothing.
     */
    private int mGameCardBoxId;

    @SuppressLint("ValidFragment")
    public ShowAvatarFragment() {
    }

    @SuppressLint("ValidFragment")
    public ShowAvatarFragment(String url, String source, int id, String name) {
        mUrl = url;
        mSource = source;
        mId = id;
        mName = name;
    }

    /**
     * @param type 1 when opened from a card box, which shows the wear button
     */
    @SuppressLint("ValidFragment")
    public ShowAvatarFragment(String url, String source, int id, String name, int type, int isOwned, int isEquipped, int gameCardBoxId) {
        // Chains to the four-argument constructor so url, source, id and name are set in one place
        // before the card box fields.
        this(url, source, id, name);
        mType = type;
        mIsOwned = isOwned;
        mIsEquipped = isEquipped;
        mGameCardBoxId = gameCardBoxId;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.show_avatar_pic_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAvatarName.setText(mName);
        CommonUtil.boldText(mAvatarName);
        // A null or empty source becomes "", so the text view is cleared rather than given null.
        mAvatarDetail.setText(TextUtils.isEmpty(mSource) ? "" : mSource);
        ImageLoadManager.getInstance().loadUrlImage(getContext(), mUrl, mAvatarImg);
        initButton();
    }

    private void initButton() {
        // Example: type 1, owned 1, equipped 0 gives "佩戴头像框"; type 1 with owned 0 gives "获取贴纸"
        // whatever equipped says; any type other than 1 hides the button.
        if (mType != 1) {
            mAvatarWear.setVisibility(View.GONE);
            return;
        }
        mAvatarWear.setVisibility(View.VISIBLE);
        if (mIsOwned != 1) {
            mAvatarWear.setText("获取贴纸");
        } else if (mIsEquipped == 1) {
            mAvatarWear.setText("取消佩戴");
        } else {
            mAvatarWear.setText("佩戴头像框");
        }
    }

    @OnClick({R.id.ic_back, R.id.avatar_wear})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.avatar_wear) {
            // The branches compare the shown label with the three texts initButton sets, so a
            // change to one of those texts must be made in both methods.
            String label = mAvatarWear.getText().toString();
            if ("佩戴头像框".equals(label)) {
                putAvatar("http://portal.example/avg-portal-api/user/avatar-attachment/" + mId + "/equip");
                // The flag and the label switch at once, before the request answers; the answer
                // itself only decides whether a toast appears.
                mIsEquipped = 1;
                mAvatarWear.setText("取消佩戴");
            } else if ("取消佩戴".equals(label)) {
                putAvatar("http://portal.example/avg-portal-api/user/avatar-attachment/uninstall");
                mIsEquipped = 0;
                mAvatarWear.setText("佩戴头像框");
            } else if ("获取贴纸".equals(label) && mGameCardBoxId > 0) {
                A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mGameCardBoxId));
            }
        }
    }

    private void putAvatar(String url) {
        // The PUT carries an empty body, and the callback only reports problems back to the user.
        OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                // Code 200000 counts as success and stays silent; any other code that has a
                // message shows that message; a null answer, state or message shows nothing.
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() != 200000
                        && baseBean.getState().getMessage() != null) {
                    ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().toast(message);
            }
        });
    }
}
