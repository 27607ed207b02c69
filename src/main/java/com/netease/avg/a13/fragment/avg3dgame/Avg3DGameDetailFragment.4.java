package com.netease.avg.a13.fragment.avg3dgame;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Game detail page for 3D titles: binds the reservation button, studio row and the tag row from
 * mGameDetailBean.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener{
    private LayoutInflater mInflater;
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * Reservation state; only the value 1 counts as reserving, any other value is treated as not.
     */
    private int mReserve;

    /**
     * Bound by ButterKnife once the view exists; these are null before that, which is why the bind
     * methods check or require binding.
     */
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.play_online_unlock_layout)
    public LinearLayout mPlayOnlineUnlockLayout;
    @BindView(R.id.play_online_unlock_text)
    public TextView mPlayOnlineUnlockText;
    @BindView(R.id.play_online_text)
    public TextView mPlayOnlineText;
    @BindView(R.id.game_tag_layout)
    public LinearLayout mGameTagLayout;
    @BindView(R.id.studio_layout)
    public View mStudioLayout;
    @BindView(R.id.studio_name)
    public TextView mStudioName;
    @BindView(R.id.studio_icon)
    public UserIconView mStudioIcon;

    /**
     * Requires mPlayPlay to be bound. Only status 1 shows the greyed 已预约 look; 0, negatives and
     * any other value fall through to the pink 立即预约 button.
     */
    private void bindReserveStatus(int status) {
        if (status == 1) {
            // Corner radius 20 gives the pill-shaped button.
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#F5F5F5");
            mPlayPlay.setText("已预约");
            mPlayPlay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#FF7CC0");
            mPlayPlay.setText("立即预约");
            mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Does nothing until both the detail data and the studio row exist, so it is safe to call
     * again once either arrives.
     */
    private void bindStudioInfo(){
        if(mGameDetailBean == null || mStudioLayout == null){
            return;
        }
        // The row is shown only when a studio name exists; a logo without a name leaves it hidden.
        if(!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
            mStudioLayout.setVisibility(View.VISIBLE);
            mStudioName.setText(mGameDetailBean.getStudioName());
            mStudioIcon.bindView(mGameDetailBean.getStudioLogo(), mGameDetailBean.getStudioLvImg(), 0);
            mStudioIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops rapid repeat taps so one tap opens one help page.
                    if(CommonUtil.isClickQuickly()){
                        return;
                    }
                    String url = "http://help.example/appHelp/studioIntroduce.html";
                    BaseFragment baseFragment = new H5PageFragment(CommonUtil.checkUrl(url), true);
                    // Passes this page's tracking info on to the opened page.
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                }
            });
        } else {
            mStudioLayout.setVisibility(View.GONE);
        }
    }

    private void bindTag(){
        // getActivity() and getContext() are used below for sizes, backgrounds and navigation, so
        // tags are built only while the fragment is attached.
        if(!isAdded() || isDetached()){
            return;
        }
        if(mGameTagLayout == null || mGameDetailBean == null){
            return;
        }
        // Clears the old tags first so calling this again, for example after a refresh, rebuilds
        // the row instead of appending duplicates.
        mGameTagLayout.removeAllViews();
        if(!TextUtils.isEmpty(mGameDetailBean.getRecommendReasonName())) {
            // Inflating against the row without attaching gives the view
            // LinearLayout.LayoutParams, which the cast after addView depends on. The order of
            // addView calls below is the left-to-right order of the tags.
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText(mGameDetailBean.getRecommendReasonName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In teen mode (sTeenStatus above 0) tag taps only show a toast and never open
                    // the category list.
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    // Builds a single-entry filter for ClassifyFragment: name is the field, id the
                    // visible label, key the field value as text. For this tag the key is the
                    // numeric recommendReason, e.g. 7 becomes "7".
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("recommendReason");
                    categoriesBean.setId(mGameDetailBean.getRecommendReasonName());
                    categoriesBean.setKey(String.valueOf(mGameDetailBean.getRecommendReason()));
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    categoriesBeans.add(categoriesBean);
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            // Read after addView so the params belong to this row; the 4 sp right margin spaces
            // adjacent tags.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            // Corner radius 2 with a light grey fill is shared by every tag in the row.
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }

        // The reservation tag is display only and has no click handler.
        if(mReserve == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("预约中");
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        if(!TextUtils.isEmpty(mGameDetailBean.getCurrentStatusName())) {
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, null, false);
            tag.setText(mGameDetailBean.getCurrentStatusName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("currentStatus");
                    categoriesBean.setId(mGameDetailBean.getCurrentStatusName());
                    categoriesBean.setKey(String.valueOf(mGameDetailBean.getCurrentStatus()));
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    categoriesBeans.add(categoriesBean);
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        // Flag tags (独家, 完结, 签约) appear only when the flag is exactly 1 and filter with key "1".
        if(mGameDetailBean.getIsExclusive() == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("独家");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isExclusive");
                    categoriesBean.setId("独家");
                    categoriesBean.setKey("1");
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    categoriesBeans.add(categoriesBean);
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        if(mGameDetailBean.getIsFinish() == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("完结");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isFinish");
                    categoriesBean.setId("完结");
                    categoriesBean.setKey("1");
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    categoriesBeans.add(categoriesBean);
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        // 连载中 is shown only when the game is neither finished nor in reservation, so exactly one
        // of 完结, 预约中 or 连载中 describes the state, unless a game is both finished and reserving,
        // which shows 预约中 and 完结.
        if(mGameDetailBean.getIsFinish() != 1 && mReserve != 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("连载中");
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        if(mGameDetailBean.getIsContract() == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("签约");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isContract");
                    categoriesBean.setId("签约");
                    categoriesBean.setKey("1");
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    categoriesBeans.add(categoriesBean);
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        // Only adaptMode 2 gets a tag; its filter key is "2" to match.
        if(mGameDetailBean.getAdaptMode() == 2){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("全屏");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("adaptMode");
                    categoriesBean.setId("全屏");
                    categoriesBean.setKey("2");
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    categoriesBeans.add(categoriesBean);
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
    }

    /**
     * Requires the play views to be bound. Switches the button to the unlock style: a count of 30
     * reads "30 解锁". It only hides the online text and never shows it again.
     */
    private void bindUnlockButtonStyle(int num) {
        mPlayOnlineText.setVisibility(View.GONE);
        mPlayOnlineUnlockText.setText(num + " 解锁");
        mPlayOnlineUnlockLayout.setVisibility(View.VISIBLE);
    }

}
