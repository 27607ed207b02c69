/*
 * Shows a two-page intro pager and switches to MainFragment when the user taps go or skip. After
 * the layout is inflated and the fields are bound, onViewCreated builds the dot drawables, adds a
 * page listener that toggles the indicator dots and the go button, fills mPages with two Page
 * views and then attaches the Adapter. The Adapter serves views straight out of mPages, so that
 * list must be filled before setAdapter and emptied only when the view is torn down. onViewCreated
 * also sets AppConfig.FIRST_OPEN_APP to true.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstOpenFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.point_layout)
    public LinearLayout mPointLayout;
    @BindView(R.id.point1)
    public ImageView mPoint1;
    @BindView(R.id.point2)
    public ImageView mPoint2;
    @BindView(R.id.go)
    public View mGo;

    /**
     * Both are 21 by 21 pixel ovals that differ only in color; the selected one marks the current
     * page's dot.
     */
    private GradientDrawable mSelectedDrawable;
    private GradientDrawable mUnSelectedDrawable;
    private Adapter mAdapter;

    /**
     * Backing list for Adapter; each Page view is built once and returned again for its position.
     */
    private List<Page> mPages = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public FirstOpenFragment() {
    }

    /**
     * go and skip lead to the same place: MainFragment replaces whatever is in container1.
     */
    @OnClick({R.id.go, R.id.skip})
    public void click(View view) {
        int id = view.getId();
        if (id != R.id.go && id != R.id.skip)
            return;
        A13FragmentManager.getInstance().replaceFragment(R.id.container1, new MainFragment(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once mPages is empty, the notified adapter reports zero items; after that the pager and
        // adapter references are dropped.
        if (mPages != null) {
            mPages.clear();
        }
        if (mViewPager != null && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mViewPager = null;
            mAdapter = null;
        }
        ImmersionBar.with(this).destroy();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSelectedDrawable = new GradientDrawable();
        mSelectedDrawable.setShape(GradientDrawable.OVAL);
        mSelectedDrawable.setSize(21, 21);
        mSelectedDrawable.setColor(Color.parseColor("#F8627D"));
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mUnSelectedDrawable = new GradientDrawable();
        mUnSelectedDrawable.setShape(GradientDrawable.OVAL);
        mUnSelectedDrawable.setSize(21, 21);
        mUnSelectedDrawable.setColor(Color.parseColor("#CDCBCE"));

        // When a status bar spacer view exists, its height is set to the device status bar height
        // reported by CommonUtil.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both dots are reset to unselected first. Position 0 then highlights the first
                // dot and hides go, while position 1 hides the whole dot row and shows go, so
                // mPoint2 is never shown as selected.
                mPointLayout.setVisibility(View.VISIBLE);
                mPoint1.setImageDrawable(mUnSelectedDrawable);
                mPoint2.setImageDrawable(mUnSelectedDrawable);
                switch (position) {
                    case 0:
                        mPoint1.setImageDrawable(mSelectedDrawable);
                        mGo.setVisibility(View.GONE);
                        break;
                    case 1:
                        mPointLayout.setVisibility(View.GONE);
                        mGo.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The order of these adds fixes page order: first1 is position 0 and first3 is position 1,
        // the only two positions the page listener's switch handles.
        Page page = new Page(getContext(), R.drawable.first1);
        mPages.add(page);
        page = new Page(getContext(), R.drawable.first3);
        mPages.add(page);
        // The adapter is created after mPages is filled, so getCount returns 2 when the pager
        // first lays out.
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);

        // Sets the dot state for the starting page directly rather than through the page listener.
        mPoint1.setImageDrawable(mSelectedDrawable);
        mPoint2.setImageDrawable(mUnSelectedDrawable);
        AppConfig.FIRST_OPEN_APP = true;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_first_open_layout, container, false);
        return root;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Pager adapter whose key objects are the Page views themselves, so isViewFromObject only
     * needs an identity check.
     */
    public class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored Page is added to the container and returned as its own key.
            Page page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is found by position rather than through object; both refer to the same
            // view.
            Page page = mPages.get(position);
            container.removeView(page);
        }
    }

    /**
     * A LinearLayout that inflates first_open_page_layout into itself and shows the given drawable
     * in its image view.
     */
    public class Page extends LinearLayout {
        private ImageView mImage;

        public Page(Context context, int drawableId) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.first_open_page_layout, this);
            mImage = (ImageView) this.findViewById(R.id.image);
            mImage.setImageResource(drawableId);
        }
    }
}
