/*
 * Shows a list of cards as swipeable pages, with a back button and a "position/total" title.
 * onViewCreated sizes the status bar placeholder, builds one PageDetailFragment2 per non-null card
 * through setupViewPager, and adds a listener that keeps the title and the static currentIndex
 * matched to the selected page. The cards list must be filled before the view is created, because
 * setupViewPager reads it only then. The adapter serves pages straight from the fragments list, so
 * the pager shows them in the same order as that list.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean.DataBean.BoxesBean.CardsBean;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MainPageDetailFragment extends BaseFragment {

    /**
     * Static, so every instance of this fragment shares it. It holds the last selected page and is
     * used to reopen the pager on that page.
     */
    public static int currentIndex;
    private PageAdapter pageAdapter;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.viewpager)
    FixBugViewpager mViewPager;
    List<CardsBean> cards = new ArrayList<>();

    public MainPageDetailFragment() {
    }

    @Override
    public String setClassName() {
        return MainPageDetailFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_main_page_layout, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Size the status bar placeholder to the real status bar height
        if (mStatusBar != null) {
            ViewGroup.LayoutParams localLayoutParams = mStatusBar.getLayoutParams();
            localLayoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(localLayoutParams);
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        CommonUtil.boldText(mTitle);
        // Java evaluates this left to right, so the addition happens before the string join:
        // currentIndex 2 with five cards shows "3/5".
        mTitle.setText(currentIndex + 1 + "/" + cards.size());
        setupViewPager();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTitle.setText(position + 1 + "/" + cards.size());
                // Recording the position here lets a later setupViewPager call open the pager on
                // this page again.
                currentIndex = position;
                if (fragments != null) {
                    // Every page, not only the selected one, is asked to refresh its box adapter.
                    for (BaseFragment baseFragment : fragments) {
                        if (baseFragment instanceof PageDetailFragment2) {
                            ((PageDetailFragment2) baseFragment).refreshBoxAdapter();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the community_hot_topic string, and every other position gets
            // community_new_topic.
            return position == 0 ? getResources().getString(R.string.community_hot_topic) : getResources()
                    .getString(R.string.community_new_topic);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void setupViewPager() {
        // A null or empty card list leaves the pager without an adapter and the fragments list
        // untouched.
        if (cards != null && cards.size() > 0) {
            fragments.clear();
            int index = 0;
            for (CardsBean cardsBean : cards) {
                if (cardsBean != null) {
                    // index advances only for non-null cards, so page indexes stay consecutive:
                    // cards [a, null, b] give pages 0 and 1.
                    PageDetailFragment2 pageDetailFragment2 = new PageDetailFragment2(cardsBean,
                            index++);
                    fragments.add(pageDetailFragment2);
                }
            }
            pageAdapter = new PageAdapter(getChildFragmentManager());
            // The adapter is attached only while the fragment is added and not detached, and only
            // if the pager view was bound.
            if (isAdded() && mViewPager != null && !isDetached()) {
                mViewPager.setAdapter(pageAdapter);
                // Keeps one page on each side of the current one alive.
                mViewPager.setOffscreenPageLimit(1);
                // Opens the pager on the page held in the shared static index rather than always
                // on the first page.
                mViewPager.setCurrentItem(currentIndex);
            }
        }
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // The back icon hands the host activity to A13FragmentManager.popTopFragment.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

}
