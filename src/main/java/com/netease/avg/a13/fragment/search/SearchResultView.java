/*
 * Shows a two-page ViewPager of product and topic result lists under a tab indicator.
 * searchKeyword sends one keyword to both lists, and each list reports its result count back
 * through setProductCount or setTopicCount. Each call rewrites its tab title and reschedules a
 * single title refresh 100 ms later, so two counts arriving close together produce one redraw. The
 * page change listener keeps the indicator's scroll position and tab colours in step with swiping.
 */
package com.netease.avg.a13.fragment.search;

import android.content.Context;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchResultView extends LinearLayout implements OnTopicCountListener {

    private ViewPager viewPager;
    /**
     * Page order matches tabTitles: index 0 is the product list and index 1 the topic list.
     */
    private List<View> pages = new ArrayList<>();
    private ResultPagerAdapter pagerAdapter;
    private SimpleViewPagerIndicator tabIndicator;
    /**
     * Opaque ARGB text colours for the selected and the unselected tab, passed to the indicator in
     * that order.
     */
    private static int selectedColor = 0xff333333;
    private static int normalColor = 0xff999999;

    private ProductListView productListView;
    private TopicListView topicListView;
    private Handler handler;

    /**
     * Mutable: the count setters replace entries 0 and 1, and refreshTitlesRunnable pushes the
     * array to the indicator.
     */
    private String[] tabTitles = new String[]{"作品", "话题"};
    private Runnable refreshTitlesRunnable;

    public SearchResultView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.search_result_layout, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabIndicator = (SimpleViewPagerIndicator) findViewById(R.id.tabs);
        productListView = new ProductListView(getContext(), this);
        topicListView = new TopicListView(getContext(), this);
        pages.add(productListView);
        pages.add(topicListView);
        pagerAdapter = new ResultPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setTextColor(selectedColor, normalColor);
        tabIndicator.setTitles(tabTitles, 14);
        tabIndicator.setViewPager(viewPager);
        handler = new Handler();
        refreshTitlesRunnable = new Runnable() {
            @Override
            public void run() {
                if (tabIndicator != null && tabTitles != null) {
                    tabIndicator.setTitles(tabTitles);
                }
            }
        };
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
                // Passes the partial scroll offset so the indicator follows the finger between
                // tabs.
                tabIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.changeTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both lists search the same keyword; each later calls back with its own count.
     */
    public void searchKeyword(String keyword) {
        productListView.search(keyword);
        topicListView.search(keyword);
    }

    @Override
    public void setTopicCount(int count) {
        // Formats the count into the title resource; removing any queued refresh before posting a
        // new one means a burst of updates leads to a single setTitles call 100 ms after the last.
        String titleText = String.format(getResources().getString(R.string.search_result_topic_num),
                count);
        if (tabTitles != null && handler != null && refreshTitlesRunnable != null) {
            tabTitles[1] = titleText;
            handler.removeCallbacks(refreshTitlesRunnable);
            handler.postDelayed(refreshTitlesRunnable, 100);
        }
    }

    @Override
    public void setProductCount(int count) {
        String titleText = String.format(getResources().getString(R.string
                .search_result_product_num), count);
        if (tabTitles != null && handler != null && refreshTitlesRunnable != null) {
            tabTitles[0] = titleText;
            handler.removeCallbacks(refreshTitlesRunnable);
            handler.postDelayed(refreshTitlesRunnable, 100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a queued title refresh so it does not run after this view leaves the window.
        if (handler != null && refreshTitlesRunnable != null) {
            handler.removeCallbacks(refreshTitlesRunnable);
        }
    }

    /**
     * Serves the two fixed page views: instantiateItem adds the existing view and returns it as
     * its key, so isViewFromObject can compare by identity, and destroyItem removes that same
     * view.
     */
    class ResultPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));

        }
    }
}
