package com.netease.avg.a13.fragment.game;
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
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Game detail page. It also serves as the pull-to-refresh listener, as the bottom fragment's
 * ShowMoreListener, and as an IUiListener for Tencent SDK callbacks.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    /**
     * bindTag's guard does not check this, so it must be set before bindTag runs.
     */
    private LayoutInflater mInflater;
    private GameDetailBean.DataBean mGameDetailBean;
    @BindView(R.id.game_tag_layout)
    public LinearLayout mGameTagLayout;
    /**
     * Only the value 1 is checked here. It adds the reservation tag and suppresses the serialising
     * tag.
     */
    private int mReserve;

    // Builds the row of tag labels on the game detail page; most tags open a filtered category list when clicked.
    private void bindTag() {
        // Does nothing unless the fragment is attached, the layout is bound and the detail data
        // has loaded. Every tag needs getActivity() for its margin and background.
        if (isAdded() && !isDetached() && mGameTagLayout != null && mGameDetailBean != null) {
            // Clears earlier tags so that calling this again, for example after a refresh, does
            // not duplicate them.
            mGameTagLayout.removeAllViews();

            // The tags appear left to right in the order of these checks. Reordering the blocks
            // reorders the row.
            if (!TextUtils.isEmpty(mGameDetailBean.getRecommendReasonName())) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText(mGameDetailBean.getRecommendReasonName());
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In teen mode the tap only shows a toast and opens no list.
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        // name holds the field, id holds the label shown on the tag, and key holds
                        // the value as a string.
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("recommendReason");
                        // This reads mGameDetailBean when the tag is tapped, not when it is bound.
                        // If the bean is replaced later, the new values are sent.
                        categoriesBean.setId(mGameDetailBean.getRecommendReasonName());
                        categoriesBean.setKey(String.valueOf(mGameDetailBean.getRecommendReason()));
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        categoriesBeans.add(categoriesBean);
                        // The list always has exactly one entry, so the opened list is filtered by
                        // this tag alone.
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        // Passes this page's parameters on so the opened page knows where it was
                        // opened from.
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                // The params come from addView, so the margin must be set after adding. Every tag
                // gets the same right margin to space the row.
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
            CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }

            // This tag has no click listener, so it is a plain label.
            if (mReserve==1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("预约中");
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");
            }


            if (!TextUtils.isEmpty(mGameDetailBean.getCurrentStatusName())) {
                // This tag is inflated without a parent, so LayoutInflater drops the root's
                // layout_ attributes from XML. addView then gives it the LinearLayout's default
                // params, so lp1 is still set below.
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, null, false);
                tvItem.setText(mGameDetailBean.getCurrentStatusName());
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            // The fixed id and key below restate this condition: isExclusive with value "1".
            if (mGameDetailBean.getIsExclusive() == 1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("独家");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            // The fixed key "1" matches the isFinish == 1 check. This tag and the serialising tag
            // below never both appear.
            if (mGameDetailBean.getIsFinish() == 1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("完结");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            // Shown only when the game is neither finished nor in reservation. With mReserve == 1
            // and isFinish != 1, the row shows only the reservation tag of the two. This tag has
            // no click listener.
            if (mGameDetailBean.getIsFinish() != 1&&mReserve!=1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("连载中");
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }

            // The key "1" mirrors the isContract == 1 check.
            if (mGameDetailBean.getIsContract() == 1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("签约");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            // Only adaptMode 2 gets a tag, and its key "2" must stay equal to the value tested
            // here.
            if (mGameDetailBean.getAdaptMode() == 2) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("全屏");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
        }
    }
    }
