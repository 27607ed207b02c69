/*
 * Builds a two-page role ranking screen in a ViewPager with a tab indicator. In onViewCreated it
 * creates two RoleRankListFragment pages that share one request URL and differ only in request
 * type (0 or 1), then serves them through the inner Adapter. mType is set only by the int
 * constructor and chooses the page that opens first. The header buttons go back, open the
 * celebrity page, or open the birthday wall, and the birthday wall asks for login first. Each
 * launched page gets the mPageParamBean that setPageParamInfo fills.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.fragment.role.RoleBirthdayWallFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RoleRankFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    public TextView mTitle;
    /**
     * Page fragments in tab order. The Adapter reads this list directly, so index 0 is the first
     * tab and index 1 the second.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Starting-page selector. The no-argument constructor leaves it at 0, which keeps the first
     * page; 6 opens the second page.
     */
    private int mType;


    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Handles the back, celebrity and birthday-wall buttons bound in RoleRankFragment_ViewBinding.
     * Both launches pass mPageParamBean along as the source-page info.
     */
    @OnClick({R.id.ic_back, R.id.ic_celebrity_btn, R.id.ic_birthday_rank_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_celebrity_btn:
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new CelebrityFragment().setFromPageParamInfo(mPageParamBean));
                break;
            case R.id.ic_birthday_rank_btn:
                // When logged out, the birthday-wall launch is wrapped in a Runnable and handed to
                // LoginManager.loginIn, and the method returns instead of launching at once.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            RoleBirthdayWallFlutterFragment fragment = new RoleBirthdayWallFlutterFragment();
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                    return;
                }
                RoleBirthdayWallFlutterFragment fragment = new RoleBirthdayWallFlutterFragment();
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                break;
            default:
                break;
        }
    }

    @SuppressLint("ValidFragment")
    public RoleRankFragment() {

    }

    @SuppressLint("ValidFragment")
    public RoleRankFragment(int type) {
        mType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // onViewCreated can run again for the same fragment instance when its view is rebuilt.
        // Clearing here stops the pager from getting four pages instead of two.
        mViewList.clear();
        // First page uses request type 0. The second config below is the same except for request
        // type 1.
        RankConfigItemBean rankConfigBean = new RankConfigItemBean();
        rankConfigBean.setRequestUrl("game-role/ranking");
        rankConfigBean.setRequestType(0);
        rankConfigBean.setPageDetailType("rank_list");
        rankConfigBean.setPageUrl("/rankList#character");
        RoleRankListFragment sectionFragment1 = new RoleRankListFragment(rankConfigBean, new RankFragment(-11));

        RankConfigItemBean rankConfigBean2 = new RankConfigItemBean();
        rankConfigBean2.setRequestUrl("game-role/ranking");
        rankConfigBean2.setRequestType(1);
        rankConfigBean2.setPageDetailType("rank_list");
        rankConfigBean2.setPageUrl("/rankList#character");
        RoleRankListFragment sectionFragment2 = new RoleRankListFragment(rankConfigBean2, new RankFragment(-11));
        mViewList.add(sectionFragment1);
        mViewList.add(sectionFragment2);

        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);

        // Example: new RoleRankFragment(6) opens on index 1, titled "本月". Any other value stays on
        // index 0.
        if(mType == 6){
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * super runs first, then the name, URL, detail type and page type are written over it. This is
     * the bean that click() passes to launched pages.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色榜");
        mPageParamBean.setPageUrl("/rankList#character");
        mPageParamBean.setPageDetailType("rank_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Returns the ready-made instances from mViewList instead of creating fragments in getItem, so
     * the page count always equals the list size.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 is "本周". Every other position, including any page added after the
            // second, gets "本月".
            String title = "";
            if (position == 0) {
                title = "本周";
            } else {
                title = "本月";
            }
            return title;
        }
    }

}
