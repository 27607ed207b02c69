/*
 * Shows a comma-separated list of image URLs as full-screen pages that the user swipes through in
 * a ViewPager. The URL string comes only from the constructor. When the view is created, the
 * string is split and each URL becomes an ImageItemView that starts loading its own image. Those
 * views are collected in pageViews, and PreviewPagerAdapter hands them to the pager by position.
 * The back button pops the top fragment through A13FragmentManager.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class PreviewPicFragment extends BaseFragment {
    /**
     * Comma-separated URLs; it stays null when the no-argument constructor is used, and then no
     * pages are built.
     */
    private String imageUrls;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Holds every page view. The adapter adds and removes these same instances and never creates
     * new ones.
     */
    private List<View> pageViews = new ArrayList<View>();
    private PreviewPagerAdapter pagerAdapter;

    @SuppressLint("ValidFragment")
    public PreviewPicFragment() {
    }

    @SuppressLint("ValidFragment")
    public PreviewPicFragment(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public String setClassName() {
        return PreviewPicFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_img_layout, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty string skips parsing, so getCount returns 0 and the pager shows nothing.
        // Splitting "a.jpg,b.jpg" gives two pages, and "a,b," also gives two because String.split
        // drops trailing empty strings.
        if (!TextUtils.isEmpty(imageUrls)) {
            String[] imageUrlsStr = imageUrls.split(",");
            for (int i = 0; i < imageUrlsStr.length; i++) {
                // Each ImageItemView starts its image load in its constructor, so every image is
                // requested up front rather than as its page scrolls into view.
                ImageItemView imageItemView = new ImageItemView(getContext(), imageUrlsStr[i]);
                pageViews.add(imageItemView);
            }
        }
        // The adapter is set after the list is filled because getCount reads the list's current
        // size.
        pagerAdapter = new PreviewPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return String.format(getResources().getString(R.string.search_result_product_num), 60);
            } else {
                return String.format(getResources().getString(R.string.search_result_topic_num), 60);
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so a plain identity
            // comparison matches view and key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is attached again each time; destroyItem detaches it first,
            // so it is never added while it already has a parent.
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the instance stored at this position, which leaves it free to be added again
            // later.
            container.removeView(pageViews.get(position));
        }


    }

    /**
     * A page that inflates view_preview_pic_layout directly into itself, then passes its URL and
     * the inner ImageView to ImageLoadManager, with the enclosing fragment as the first argument.
     */
    class ImageItemView extends RelativeLayout {
        private String imageUrl;

        public ImageItemView(Context context, String imageUrl) {
            super(context);
            this.imageUrl = imageUrl;
            View view = LayoutInflater.from(context).inflate(R.layout.view_preview_pic_layout, this);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            ImageLoadManager.getInstance().loadUrlImage(PreviewPicFragment.this, this.imageUrl, imageView);
        }

    }
}
