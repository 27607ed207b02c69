/*
 * Shows a full-screen pager of sticker cards, with an overlay for the current card's title,
 * description, owned count, author and offline time, and lets the user get or dismantle the
 * sticker or save its image. The constructor copies the card list and joins the card ids;
 * onViewCreated registers for EventBus and requests fresh card info for those ids. That response
 * writes server amounts into mDataList and only then calls bindView, which fills the overlay and
 * builds one page fragment per card. mPosition is the shared cursor: swipes, bindText, click
 * handlers, badge events and savePic all act on the card at that index.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PageCardsInfoBean;
import com.netease.avg.a13.common.dialog.DismantlingStickerDialog;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.ThreadMode;

public class MainBigPageCardFragment extends BaseFragment {
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.card_info)
    public ExpandTextView mCardInfo;
    @BindView(R.id.get_sticker)
    public TextView mPayImg;
    @BindView(R.id.author_id)
    public TextView mAuthorId;
    @BindView(R.id.author_name)
    public TextView mAuthorName;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    @BindView(R.id.mask_view)
    public View mMaskView;
    @BindView(R.id.mask_view_1)
    public View mMaskView1;
    @BindView(R.id.mask_view_2)
    public View mMaskView2;
    @BindView(R.id.info_layout)
    public LinearLayout mInfoLayout;
    @BindView(R.id.liner_layout)
    public LinearLayout mLinearLayout;
    @BindView(R.id.off_time)
    public TextView mOffTime;
    @BindView(R.id.scroll_view)
    public ScrollView mScrollLayout;
    @BindView(R.id.sticker_num)
    public TextView mStickerNum;
    @BindView(R.id.author_line)
    public View mAuthorLine;
    @BindView(R.id.num_line)
    public View mNumLine;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    /**
     * Built lazily on the first "more" tap and reused on later taps.
     */
    private PopupWindow mSavePopView;
    @BindView(R.id.position)
    public TextView mPositionView;
    /**
     * Both params are read from the views on each description tap, then reused by the runnable
     * posted in click, which runs after layout.
     */
    private RelativeLayout.LayoutParams mScrollViewParams;
    private LinearLayout.LayoutParams mLinerParams;
    /**
     * One page per non-null card, so pager positions match mDataList indices only while the list
     * holds no null entries.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

    /**
     * Own copy of the caller's list; the network response and badge events overwrite the card
     * amounts in place.
     */
    public List<GameBoxBean.DataBean.BoxesBean.CardsBean> mDataList = new ArrayList<>();
    private Adapter mAdapter;

    /**
     * Value 1 gives owned cards the dismantle label in bindText, value 3 hides the get/dismantle
     * button in onViewCreated, and any other value shows the get label.
     */
    public int mPageType = 0;
    private int mGameId;

    /**
     * This instance's current index. The constructor sets it, and page swipes overwrite it.
     */
    public int mPosition;
    /**
     * Comma-joined card ids sent as the cardIds query value; for cards with ids 5 and 9 it becomes
     * "5,9".
     */
    private StringBuilder mCardsParam = new StringBuilder();

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Leaves the list empty and the position at 0, so the request sends an empty id string and
     * bindText and bindList then return without binding anything.
     */
    @SuppressLint("ValidFragment")
    public MainBigPageCardFragment() {
    }

    @SuppressLint("ValidFragment")
    public MainBigPageCardFragment(List<GameBoxBean.DataBean.BoxesBean.CardsBean> dataBeanList, int position, int pageType) {
        if (dataBeanList != null) {
            mDataList.addAll(dataBeanList);
        }
        mPosition = position;
        mPageType = pageType;
        if(mDataList != null){
            for(GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean : mDataList){
                if(cardsBean != null){
                    // An empty builder means no id has been appended yet, so the first id goes in
                    // without a leading comma; null cards are skipped entirely.
                    if(TextUtils.isEmpty(mCardsParam.toString())){
                        mCardsParam.append(cardsBean.getId());
                    } else {
                        mCardsParam.append(",");
                        mCardsParam.append(cardsBean.getId());
                    }
                }
            }
        }
    }

    /**
     * Uses the visibility of the position label as the toggle state: visible switches to a bare
     * image view with dark status-bar text, and anything else restores the overlay with light
     * text.
     */
    private void bgClick() {
        if (mPositionView.getVisibility() == View.VISIBLE) {
            mPositionView.setVisibility(View.INVISIBLE);
            mInfoLayout.setVisibility(View.INVISIBLE);
            mHeaderView.setVisibility(View.INVISIBLE);
            mMaskView2.setVisibility(View.VISIBLE);
            mMaskView1.setVisibility(View.GONE);
            // ImmersionBar failures are swallowed so the view toggle above still takes effect.
            try {
                ImmersionBar.with(MainBigPageCardFragment.this).statusBarDarkFont(true, 0.2f).init();
            } catch (Exception e) {

            }
        } else {
            mPositionView.setVisibility(View.VISIBLE);
            mMaskView2.setVisibility(View.GONE);
            mMaskView1.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.VISIBLE);
            try {
                ImmersionBar.with(MainBigPageCardFragment.this).statusBarDarkFont(false, 1F).init();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Rebuilds the page list from scratch each time; with an empty list the pager keeps whatever
     * adapter it already had.
     */
    private void bindList() {
        if (mDataList != null && mDataList.size() > 0) {
            mViewList.clear();
            for (GameBoxBean.DataBean.BoxesBean.CardsBean dataBean : mDataList) {
                if (dataBean != null) {
                    mViewList.add(new BigPageInfoFragment(dataBean, new BigPageInfoFragment.ClickBgListener() {
                        @Override
                        public void click() {
                            bgClick();
                        }
                    }));
                }
            }
            // The adapter is created before the lifecycle check, so a fragment that is no longer
            // added returns here with its pager left without an adapter.
            mAdapter = new Adapter(getChildFragmentManager());
            if(!isAdded() || mViewPager == null || isDetached()){
                return;
            }
            mViewPager.setAdapter(mAdapter);
            // Keeps up to four pages on each side of the current one alive, so nearby cards are
            // not recreated on every swipe.
            mViewPager.setOffscreenPageLimit(4);
            // Runs before bindView adds its page listener, so this initial jump does not trigger
            // bindText a second time.
            mViewPager.setCurrentItem(mPosition);
        }
    }

    /**
     * Does nothing when mPosition is past the end of the list or points at a null card.
     */
    private void bindText () {
        if(mDataList == null || mDataList.size() <= mPosition || mDataList.get(mPosition) == null){
            return;
        }
        mGameId = mDataList.get(mPosition).getGameId();
        // Shows a one-based counter; for index 2 in a list of five it reads "3/5", and a single
        // card leaves it blank.
        mPositionView.setText((mPosition + 1) + "/" + mDataList.size());
        if(mDataList.size() == 1){
            mPositionView.setText("");
        }
        mTitle.setText(mDataList.get(mPosition).getName());
        // Screen width minus an 11sp margin on each side; on a 1080 px screen where 11sp is 33 px
        // this gives 1080 - 66 = 1014.
        int width2 = ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.sp2px(getContext(), 11) * 2;
        // A hidden mask marks the description as collapsed, which is the state the click toggle
        // reads, so every card starts collapsed.
        mMaskView.setVisibility(View.GONE);
        mCardInfo.initWidth(width2);
        mCardInfo.setMaxLines(2);
        // A card with a positive amount is owned, so it shows the count; the label depends on
        // mPageType, and an unowned card always gets the get label.
        if (mDataList.get(mPosition).getAmount() > 0) {
            if (mPageType == 1) {
                mPayImg.setText("拆解此贴纸");
            } else {
                mPayImg.setText("获取此贴纸");
            }
            mStickerNum.setVisibility(View.VISIBLE);
            mNumLine.setVisibility(View.VISIBLE);
            mStickerNum.setText("已拥有：" + mDataList.get(mPosition).getAmount());
        } else {
            mPayImg.setText("获取此贴纸");
            mStickerNum.setVisibility(View.GONE);
            mNumLine.setVisibility(View.GONE);
        }
        // The boolean result is stored so that click only offers the expand/collapse toggle when
        // this call returned true.
        showMore = mCardInfo.setCloseTextNew(mDataList.get(mPosition).getDescription(), false);

        if (!TextUtils.isEmpty(mDataList.get(mPosition).getUserName())) {
            mAuthorLine.setVisibility(View.VISIBLE);
            mAuthorName.setVisibility(View.VISIBLE);
            mAuthorName.setText("画师：" + mDataList.get(mPosition).getUserName());
        } else {
            mAuthorLine.setVisibility(View.GONE);
            mAuthorName.setVisibility(View.GONE);
            mAuthorName.setText("画师：" + mDataList.get(mPosition).getUserName());
        }
        mAuthorId.setText("ID：" + mDataList.get(mPosition).getId());
        // Only a positive offline time is shown, formatted by CommonUtil; zero or negative hides
        // the line.
        if (mDataList.get(mPosition).getOfflineTime() > 0) {
            mOffTime.setVisibility(View.VISIBLE);
            mOffTime.setText("下架时间：" + CommonUtil.longTimeToYearDayTime(mDataList.get(mPosition).getOfflineTime()));
            mOffTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            mOffTime.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the text before the pages, and adds the swipe listener after bindList so the initial
     * setCurrentItem is not handled by it.
     */
    private void bindView() {
        if (mViewPager == null) {
            return;
        }
        bindText();
        bindList();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping moves the index, and the overlay text follows the newly selected
                // card.
                mPosition = position;
                bindText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the ImmersionBar state tied to this fragment; any failure is ignored.
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.card_info, R.id.get_sticker, R.id.ic_back, R.id.ic_top_more, R.id.mask_view, R.id.info_layout})
    public void click(View v) {
        // Description, info area and mask share one expand/collapse toggle; the others handle
        // back, get/dismantle and the save menu.
        switch (v.getId()) {
            case R.id.card_info:
            case R.id.info_layout:
            case R.id.mask_view:
                // The toggle is skipped when the description reported no extra text or the
                // position is out of range.
                if (showMore && mDataList != null && mDataList.size() > mPosition) {
                    mScrollViewParams = (RelativeLayout.LayoutParams) mInfoLayout.getLayoutParams();
                    mLinerParams = (LinearLayout.LayoutParams) mLinearLayout.getLayoutParams();
                    // A visible mask means the description is expanded, so this branch collapses
                    // it to two lines and pins the info area below the pager.
                    if (mMaskView.getVisibility() == View.VISIBLE) {
                        mMaskView.setVisibility(View.GONE);
                        mMaskView1.setVisibility(View.VISIBLE);
                        int width2 = ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.sp2px(getContext(), 11) * 2;
                        mCardInfo.initWidth(width2);
                        mCardInfo.setMaxLines(2);
                        mCardInfo.setCloseTextNew(mDataList.get(mPosition).getDescription(), false);
                        // The window dim is 1 while collapsed and 0.6 while expanded.
                        getActivity().getWindow().setDimAmount(1f);
                        if (mLinerParams != null) {
                            mLinerParams.gravity = Gravity.TOP;
                            mLinearLayout.setGravity(Gravity.TOP);
                            mLinearLayout.setLayoutParams(mLinerParams);
                        }
                        if (mScrollViewParams != null) {
                            mScrollViewParams.addRule(RelativeLayout.BELOW, R.id.viewpager);
                            mScrollViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mInfoLayout.setLayoutParams(mScrollViewParams);
                        }
                    } else {
                        mMaskView.setVisibility(View.VISIBLE);
                        mMaskView1.setVisibility(View.GONE);
                        int width3 = ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.sp2px(getContext(), 11) * 2;
                        mCardInfo.initWidth(width3);
                        // A very large line cap so the full description is shown.
                        mCardInfo.setMaxLines(70000);
                        mCardInfo.setExpandText(mDataList.get(mPosition).getDescription());
                        getActivity().getWindow().setDimAmount(0.6f);
                        // Posted so it runs after the expanded text is laid out; only then does
                        // canScrollVertically show whether the text overflows the scroll view.
                        mInfoLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the scroll view can still scroll down, the info area is
                                    // stretched from below the header and its content is aligned
                                    // to the bottom; otherwise it stays below the pager and
                                    // aligned to the top.
                                    if (mScrollLayout.canScrollVertically(1)) {
                                        mScrollViewParams.addRule(RelativeLayout.BELOW, R.id.header_layout);
                                    } else {
                                        mScrollViewParams.addRule(RelativeLayout.BELOW, R.id.viewpager);
                                    }
                                    if (mScrollViewParams != null) {
                                        mInfoLayout.setLayoutParams(mScrollViewParams);
                                    }
                                    if (mScrollLayout.canScrollVertically(1)) {
                                        mLinerParams.gravity = Gravity.BOTTOM;
                                        mLinearLayout.setGravity(Gravity.BOTTOM);
                                    } else {
                                        mLinerParams.gravity = Gravity.TOP;
                                        mLinearLayout.setGravity(Gravity.TOP);
                                    }
                                    mLinearLayout.setLayoutParams(mLinerParams);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
                break;
            case R.id.ic_back:
                // Back removes the top fragment from the activity's fragment stack.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.get_sticker: {
                // Reads the button label when it runs rather than when it is built, so after a
                // login it acts on whatever the current card's label is at that moment.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The dismantle label opens the dismantle dialog for the current card; the
                        // get label opens the card's acquire URL if it has one, or else a box
                        // detail page for its gameCardBoxId.
                        if ("拆解此贴纸".equals(mPayImg.getText().toString()) && getActivity() != null && mDataList.size() > mPosition) {
                            DismantlingStickerDialog dismantlingStickerDialog = new DismantlingStickerDialog(getActivity(), mDataList.get(mPosition));
                            dismantlingStickerDialog.show();
                        } else if ("获取此贴纸".equals(mPayImg.getText().toString()) && getContext() != null) {
                            if (mDataList.size() > mPosition) {
                                String acquireUrl = mDataList.get(mPosition).getAcquireUrl();
                                if (!TextUtils.isEmpty(acquireUrl)) {
                                    CommonUtil.openUrl(getActivity(), acquireUrl, mPageParamBean);
                                } else {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new CardBoxDetailFragment(mDataList.get(mPosition).getGameCardBoxId()));
                                }
                            }
                        }
                    }
                };
                // A logged-in user acts at once; otherwise the runnable is handed to LoginManager.
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
            }
            break;
            case R.id.ic_top_more:
                // The popup is built only once; its cancel button dismisses it and its save button
                // saves the current card image before dismissing.
                if (mSavePopView == null) {
                    BottomPopView shareDialogView = new BottomPopView(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    mSavePopView.dismiss();
                                    break;
                                case R.id.save_pic:
                                    savePic();
                                    mSavePopView.dismiss();
                                    break;
                            }
                        }
                    });
                    shareDialogView.mSavePic.setText("保存");
                    mSavePopView = CommonUtil.getSharePopupView(getActivity(), shareDialogView);
                }
                if (mSavePopView != null) {
                    // Dims the activity background to 0.3 alpha before showing the popup at the
                    // bottom of the screen.
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSavePopView.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serves the pages from mViewList, so the pager and the list must be rebuilt together.
     */
    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets one string resource and every other position gets the second one.
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }
    }

    /**
     * Set by bindText for the current card and read by click to decide whether the description
     * toggle applies.
     */
    private boolean showMore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_big_page_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Registered here and unregistered in onDestroyView, so badge events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        if(mPageType != 3){
            mPayImg.setVisibility(View.VISIBLE);
        } else {
            mPayImg.setVisibility(View.GONE);
        }

        // Binding waits for this request; if it fails or returns no data, the overlay and the
        // pager stay empty.
        loadPageCardIds();
        // Makes the pager square by setting its height to the screen width, falling back to the
        // display width and then to 360sp when the earlier value is not positive.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        int width = A13LogManager.mWidth;
        if(width <= 0){
            width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        }
        if(width <= 0){
            width = CommonUtil.sp2px(getActivity(), 360);
        }
        if(layoutParams != null){
            if(width > 0){
                layoutParams.height = width;
                mViewPager.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subtracts a used count from the current card when the event's id matches it and both id and
     * count are positive; an amount of 5 with an event count of 2 becomes 3, and bindText then
     * shows the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(BadgeChangeEvent badgeChangeEvent) {
        if(mDataList == null || badgeChangeEvent == null || mDataList.size() <= mPosition || mDataList.get(mPosition) == null){
            return;
        }
        if(badgeChangeEvent.mId <= 0 || badgeChangeEvent.mNumber <= 0|| badgeChangeEvent.mId != mDataList.get(mPosition).getId()){
            return;
        }
        // If the amount drops to zero or below, bindText switches the card back to the get label
        // and hides the count.
        mDataList.get(mPosition).setAmount(mDataList.get(mPosition).getAmount() - badgeChangeEvent.mNumber);
        bindText();
    }

    /**
     * Sends the joined card ids and, on the UI thread, copies the returned amounts onto the
     * matching cards before any view is bound.
     */
    private void loadPageCardIds(){
        HashMap<String, String> params = new HashMap<>();
        params.put("cardIds", mCardsParam.toString());
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/card/info", params,
                new ResultCallback<PageCardsInfoBean>() {
                    @Override
                    public void onResponse(final PageCardsInfoBean response) {
                        // A null response, null data or a missing activity skips binding entirely.
                        if(response == null || response.getData() == null || getActivity() == null){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread, because the fragment may have
                                // been removed while the request was running.
                                if(!isAdded() || isDetached()){
                                    return;
                                }
                                if(mDataList != null){
                                    // Matches every local card against every returned entry by id;
                                    // if the response holds one id twice, the later entry's amount
                                    // wins.
                                    for(GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean : mDataList){
                                        if(cardsBean != null && response.getData() != null){
                                            for(PageCardsInfoBean.DataBean dataBean : response.getData()){
                                                if(dataBean != null && dataBean.getId() == cardsBean.getId()){
                                                    cardsBean.setAmount(dataBean.getAmount());
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs only after the merge, so the first counts shown are the
                                // server's amounts.
                                bindView();
                            }
                        });
                    }

                    // Failures are ignored, which leaves the page unbound.
                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    private void onSaveSuccess(File file) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread, which the GIF path needs because it saves from a
                    // background thread.
                    CommonUtil.savePicBroadcast(getActivity(), file);
                }
            });
        }
    }

    /**
     * GIF cards are copied as raw downloaded bytes so the animation is kept; every other type is
     * decoded to a bitmap and written as a PNG.
     */
    private void savePic() {
        if (!CommonUtil.isActivityLived(getActivity())) {
            return;
        }
        if(mDataList == null || mDataList.size() <= mPosition){
            return;
        }

        // The file type is compared case-insensitively, so "GIF" and "gif" both take this branch.
        if(!TextUtils.isEmpty(mDataList.get(mPosition).getFileType()) && mDataList.get(mPosition).getFileType().toLowerCase().equals("gif")){
            try{
                File appDir = new File(SDCardUtil.getPictureDir());
                if (!appDir.exists()) {
                    // mkdir creates only the last directory level and its result is not checked; a
                    // failure surfaces later when the file is opened.
                    appDir.mkdir();
                }
                // A millisecond timestamp gives each save its own name, such as
                // pic1700000000000.gif.
                String fileName = "pic" + System.currentTimeMillis() + ".gif";
                File file = new File(appDir, fileName);
                saveGif(mDataList.get(mPosition).getCover(), getActivity(), file.getPath());
            } catch (Exception e){

            }
        } else {
            // Glide delivers the decoded bitmap to onResourceReady, which writes it through
            // downLoad; a load failure only shows the failure toast.
            GlideApp.with(this)
                    .asBitmap()
                    .load(mDataList.get(mPosition).getCover())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("保存失败");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            downLoad(resource);
                        }
                    });
        }
    }

    /**
     * Copies only when the source exists; a missing source does nothing, and a null path throws
     * inside the try and ends in the failure toast.
     */
    public void copyFile(String srcPath, String desPath) {
        try {
            File file = new File(srcPath);
            if (file.exists()) {
                try (InputStream is = new FileInputStream(srcPath);
                     FileOutputStream fos = new FileOutputStream(desPath)) {
                    // Copies in 1444-byte chunks, keeping a running byte total that is printed
                    // after each chunk.
                    byte[] buffer = new byte[1444];
                    int byteSum = 0;
                    int byteread;
                    while ((byteread = is.read(buffer)) != -1) {
                        byteSum += byteread;
                        System.out.println(byteSum);
                        fos.write(buffer, 0, byteread);
                    }
                }
                // Called after try-with-resources has closed both streams, so the file is complete
                // before the media broadcast.
                onSaveSuccess(new File(desPath));
            }
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Writes the bitmap as a PNG; the quality value of 100 is ignored for this lossless format.
     */
    public void downLoad(Bitmap bitmap) {
        try {
            File appDir = new File(SDCardUtil.getPictureDir());
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = "pic" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            // Reached only after the stream is flushed and closed, so the broadcast sees the whole
            // file.
            onSaveSuccess(file);
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * 下载并保存GIF图片
     */
    public void saveGif(final String imgUrl, final Context context, final String finalImagePath) {
        // Runs on a new thread because getImagePath blocks until the download finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String sourceImagePath = getImagePath(imgUrl, context);
                    copyFile(sourceImagePath, finalImagePath);
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("保存失败");
                }
            }
        }).start();
    }

    /**
     * Blocks on Glide's download future and returns the cached file's absolute path at original
     * size, or null after showing the failure toast.
     */
    private static String getImagePath(String url, Context context) {
        Future<File> future = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File cacheFile = future.get();
            String path = cacheFile.getAbsolutePath();
            return path;
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
        return null;
    }
}
