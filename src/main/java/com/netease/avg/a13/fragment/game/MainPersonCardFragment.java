/*
 * Shows a game's leading roles as swipeable cards over a background image, with an n/total
 * indicator and a back button that pops this fragment. The adapter builds one CardFragment per
 * role up front into the shared cardFragments list. The page listener uses that list to call
 * loadAudio on whichever card becomes selected. The constructor's position picks the starting
 * card, and the media player is stopped when the view is destroyed.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.MediaPlayerManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPersonCardFragment extends BaseFragment {

    private ViewPager viewPager;
    private CardPagerAdapter pagerAdapter;
    private ShadowTransformer shadowTransformer;

    private List<GameDetailBean.DataBean.LeadingRoleListBean> leadingRoles = new ArrayList<>();
    private String backgroundUrl;
    /**
     * Zero-based starting page; the indicator shows it plus one, e.g. 2 with five roles gives 3/5.
     */
    private int currentIndex;

    /**
     * One entry per role, created by the adapter; instantiateItem swaps entries for the instances
     * actually attached, which may differ from those first created.
     */
    private List<CardFragment> cardFragments;

    @BindView(R.id.position)
    TextView mPosition;
    @BindView(R.id.image_bg)
    ImageView mImageBg;
    @BindView(R.id.image_bg_last)
    ImageView mImageBgLast;

    @SuppressLint("ValidFragment")
    public MainPersonCardFragment(){}

    @SuppressLint("ValidFragment")
    public MainPersonCardFragment(List<GameDetailBean.DataBean.LeadingRoleListBean> list, String coverUrl, int position) {
        // Copies the entries, so later changes to the caller's list do not change the pages; a
        // null list gives zero cards.
        if (list != null) {
            leadingRoles.addAll(list);
        }
        backgroundUrl = coverUrl;
        currentIndex = position;
    }

    @Override
    public String setClassName() {
        return MainPersonCardFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_persion_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mPosition.setText((currentIndex + 1) + "/" + leadingRoles.size());
        MediaPlayerManager.getInstance();
        ImageLoadManager.getInstance().loadUrlImage(this, backgroundUrl, mImageBg);

        // Added before setAdapter and setCurrentItem, so moving from page 0 to a non-zero start
        // fires onPageSelected and loads that card's audio.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition is null after unbind, which skips both the label update and the audio
                // load.
                if (mPosition != null) {
                    mPosition.setText((position + 1) + "/" + leadingRoles.size());
                    if (cardFragments != null && cardFragments.get(position) != null) {
                        cardFragments.get(position).loadAudio();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 50 dp converted to pixels is the cards' base elevation; at density 3.0 that is 150.
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), dpToPx(50, getActivity()));
        shadowTransformer = new ShadowTransformer(viewPager, pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, shadowTransformer);
        // Keeps three cards on each side of the current one alive, so up to seven cards hold their
        // views at once.
        viewPager.setOffscreenPageLimit(3);
        shadowTransformer.enableScaling(true);
        viewPager.setCurrentItem(currentIndex);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the shared player as this screen's cards go away.
        MediaPlayerManager.stop();
    }

    public static float dpToPx(int dp, Context context) {
        // Multiplies by the display density and does not round, e.g. 50 dp at density 2.0 gives
        // 100.0.
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Its constructor resets cardFragments to a fresh list of new cards, one per role, so each new
     * view starts with new card objects until instantiateItem swaps in the attached ones.
     */
    class CardPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

        private float mBaseElevation;

        public CardPagerAdapter(FragmentManager fm, float baseElevation) {
            super(fm);
            cardFragments = new ArrayList<>();
            mBaseElevation = baseElevation;
            for (int i = 0; i < leadingRoles.size(); i++) {
                addCardFragment(new CardFragment(leadingRoles.get(i)));
            }
        }

        @Override
        public float getBaseElevation() {
            return mBaseElevation;
        }

        @Override
        public CardView getCardViewAt(int position) {
            // Returns null for a card whose view has not been created yet, because CardFragment
            // sets its CardView in onCreateView.
            return cardFragments.get(position).getCardView();
        }

        @Override
        public int getCount() {
            return cardFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return cardFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // FragmentStatePagerAdapter may return a fragment restored from saved state rather
            // than the one from getItem. Storing what it returns keeps loadAudio and getCardViewAt
            // pointed at the attached card.
            cardFragments.set(position, (CardFragment) obj);
            // Covers the start-at-0 case, where onPageSelected never fires. It runs only when card 0
            // itself is instantiated while it is the current page.
            if (currentIndex == 0 && position == 0 && viewPager.getCurrentItem() == 0) {
                cardFragments.get(0).loadAudio();
            }
            return obj;
        }

        public void addCardFragment(CardFragment stackFragment) {
            cardFragments.add(stackFragment);
        }
    }

}
