/*
 * Shows the signed-in user's avatar pendants four to a row, previews the checked pendant over the
 * user's icon in the header, and lets the user equip or unequip it or replace the avatar picture.
 * loadData fetches the whole list in one request; the callback stores it in mResponse and posts
 * bindTypeData, which fills mDataList, the header texts and a one-time scroll. Two ids drive the
 * screen: mCheckedId is the pendant being previewed and mHadSelectedId is the one reported as
 * equipped, and the grid, header and button label all compare against them. EventBus events keep
 * this fragment and the two list pages in its ViewPager in step, so initRecyclerView must register
 * and build its runnables before events or responses arrive, and onDestroyView undoes both.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.AvatarTipsDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.CheckAvatarEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.SelectAvatarEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the paged recycler base, but the rows here are counted and filled from mDataList by the
 * inner Adapter; as a ScrollableContainer it hands the recycler to HeaderScrollHelper through
 * getScrollableView.
 */
public class PersonAvatarPendantFragment extends
        BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> implements
        HeaderScrollHelper.ScrollableContainer {

    public static String mDefaultUrl = "https://files.example/file/5d8499795e6027eb4a562e27eGfhvjjD02";
    @BindView(R.id.user_name)
    public TextView mName;
    @BindView(R.id.avatar_type_layout)
    public View mAvatarTypeLayout;
    @BindView(R.id.get_avatar)
    public TextView mSource;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.person_icon)
    public UserIconView mPersonIcon;
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;
    @BindView(R.id.select_avatar_layout)
    public View mSelectLayout;
    @BindView(R.id.select_avatar_pendant)
    public TextView mSelect;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    /**
     * Header texts for the previewed pendant, kept as fields so mBindViewRunnable can reapply them
     * after the profile is saved; bindTypeData fills them with the source and expiry prefixes
     * already applied.
     */
    private String mGetString;
    private String mExpireTime;
    private String mAvatarAttachmentUrl;
    private String mAvatarName;
    /**
     * Posted ten seconds after onRefresh and removed in onDestroyView, so a pending reload is
     * dropped when the view goes away.
     */
    private Runnable mReloadRunnable;
    /**
     * Set at the end of the first bindTypeData, so the automatic scroll toward the checked pendant
     * happens at most once per fragment instance.
     */
    private boolean mHadScroll;
    private Runnable mBindViewRunnable;
    /**
     * Last list response, stored by the loadAvatarList callback and read only by bindTypeData.
     */
    private AvatarEquipListBean mResponse;
    private Runnable mScrollToRunnable;
    /**
     * Time of the last accepted equip press; equip drops presses within 800 ms of it.
     */
    private long mLastClickTime;
    /**
     * Id of the equipped pendant: set from the list, from a successful equip and from
     * SelectAvatarEvent, and reset to 0 after a successful unequip. When it equals mCheckedId the
     * button shows the unequip label.
     */
    private int mHadSelectedId;
    /**
     * Whether the equipped badge belongs to rows at or past mMyLineNum instead of the rows before
     * it; copied from mClickAllPosition on a successful equip and taken from SelectAvatarEvent.
     */
    private boolean mSelectAllPosition;
    private String mEquopStrimg = "";
    /**
     * Flat list behind the grid: row r shows items 4r to 4r+3, so the adapter's row count and
     * every slot index derive from its size.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    private int mScrollPos0;
    private int mScrollPos1;
    /**
     * Progress dialog shared by equip, unequip and avatar upload; created in initRecyclerView,
     * shown by the delayed show runnables or directly in onActivityResult, and closed through
     * mDissDialogRunnable.
     */
    private LoadingDialog2 insertDialog;
    private Runnable mDissDialogRunnable;
    private Runnable mShowDialogRunnable;
    private long mStartTime;
    /**
     * Row count computed by Adapter.getItemCount and reused by ItemViewHolder.bindView to find the
     * last row and to split rows into the two highlight sections.
     */
    private int mMyLineNum = 0;
    private int mAllLineNum = 0;
    /**
     * Set when the current check came from a CheckAvatarEvent with a nonzero source type; it
     * decides which section of rows may draw the checked highlight.
     */
    private boolean mClickAllPosition;
    @BindView(R.id.type_1)
    public TextView mType1;
    @BindView(R.id.type_2)
    public TextView mType2;
    @BindView(R.id.type_1_line)
    public View mTypeLine1;
    @BindView(R.id.type_2_line)
    public View mTypeLine2;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    /**
     * The two list pages served by BaseViewPageAdapter; filled in initRecyclerView before the
     * adapter is attached.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    /**
     * Cleared by the bean constructor when the passed pendant is not owned, then handed to both
     * list pages.
     */
    private boolean mIsOwned = true;
    /**
     * Row index to scroll to, set in bindTypeData as the checked item's index divided by four; it
     * keeps -1 when the checked id is not in mDataList.
     */
    public int mScrollToPosition = -1;
    /**
     * Id of the pendant previewed in the header; 0 means none, which hides the select button
     * layout.
     */
    private int mCheckedId;
    private Runnable mUpdateRunnable;
    /**
     * Pendant passed to the constructor or carried by the latest CheckAvatarEvent; it fills the
     * header and the tips dialog when its id is not found in mDataList.
     */
    private AvatarEquipListBean.DataBean.ListBean mCheckedBean;
    /**
     * Selected tab, 0 or 1, mirrored to the ViewPager page and the tab styling by bindTitle; the
     * bean constructor starts on 1 for pendants with a positive game id.
     */
    private int mPageType;
    public LinearLayoutManager mLinearLayoutManager;
    private int mIsVip;
    private String mUserIcon;

    /**
     * No-argument constructor for re-creation by the framework; it leaves every id at 0, so
     * nothing is checked until the list or an event supplies one.
     */
    @SuppressLint("ValidFragment")
    public PersonAvatarPendantFragment() {
    }

    /**
     * Syncs the pager and the two tabs with mPageType; both tabs are first reset to grey with a
     * hidden underline so only the active one ends up dark and underlined. Called from the tab
     * clicks, the page-change listener and bindTypeData.
     */
    private void bindTitle() {
        mViewPager.setCurrentItem(mPageType);
        mTypeLine1.setVisibility(View.INVISIBLE);
        mTypeLine2.setVisibility(View.INVISIBLE);
        mType1.setTextColor(Color.parseColor("#999999"));
        mType2.setTextColor(Color.parseColor("#999999"));
        if (mPageType == 0) {
            mType1.setTextColor(Color.parseColor("#333333"));
            mTypeLine1.setVisibility(View.VISIBLE);
        } else {
            mType2.setTextColor(Color.parseColor("#333333"));
            mTypeLine2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the grid and header from mResponse on the main thread. It copies every non-null
     * item into mDataList, records the equipped id, and while nothing is checked adopts an
     * equipped item as the preview; if no source text results it falls back to mCheckedBean. It
     * then sets the header, refreshes through dataArrived and schedules the one-time scroll.
     */
    private void bindTypeData() {
        bindTitle();
        List<AvatarEquipListBean.DataBean.ListBean> tempList = new ArrayList<>();
        List<AvatarEquipListBean.DataBean
                .ListBean> myList = new ArrayList<>();
        // Passes an empty list to the base; the rows themselves are counted from mDataList, which
        // is filled further down.
        dataArrived(myList);
        if (mResponse != null && mResponse.getData() != null && mResponse.getData().getList() != null) {
            for (AvatarEquipListBean.DataBean.ListBean bean : mResponse.getData().getList()) {
                if (bean != null) {
                    tempList.add(bean);
                    // Each equipped item overwrites mHadSelectedId, so if several are flagged the
                    // last one in the list wins.
                    if (bean.getIsEquipped() == 1) {
                        mHadSelectedId = bean.getId();
                    }
                    // Adopted only while mCheckedId is still 0, so a pendant passed to the
                    // constructor or checked earlier stays the preview.
                    if (mCheckedId == 0 && bean.getIsEquipped() == 1) {
                        mCheckedId = bean.getId();
                        mAvatarAttachmentUrl = bean.getUrl();
                        mGetString = "获取方式：" + bean.getSource();
                        mAvatarName = bean.getName();
                        if (bean.getExpireTime() > 0) {
                            mExpireTime = "有效期至：" + CommonUtil.longTimeToYearDay(bean.getExpireTime());
                        } else {
                            mExpireTime = "";
                        }
                    }
                }
            }
        }
        mDataList.clear();
        mDataList.addAll(tempList);
        // mGetString stays empty when no pendant's details were adopted yet; then mCheckedBean
        // fills the header if it has a source, so a checked pendant absent from the list still
        // gets its texts.
        if (TextUtils.isEmpty(mGetString)) {
            if (mCheckedBean != null && !TextUtils.isEmpty(mCheckedBean.getSource())) {
                mCheckedId = mCheckedBean.getId();
                mAvatarAttachmentUrl = mCheckedBean.getUrl();
                mGetString = "获取方式：" + mCheckedBean.getSource();
                mAvatarName = mCheckedBean.getName();
                if (mCheckedBean.getExpireTime() > 0) {
                    mExpireTime = "有效期至：" + CommonUtil.longTimeToYearDay(
                            mCheckedBean.getExpireTime());
                } else {
                    mExpireTime = "";
                }
            }
        }
        mSource.setText(mGetString);
        mTime.setText(mExpireTime);
        mName.setText(mAvatarName);
        mPersonIcon.bindView(mUserIcon, mAvatarAttachmentUrl, mIsVip);
        // With no checked id there is nothing to equip, so the button row is hidden.
        if (mCheckedId == 0) {
            mSelectLayout.setVisibility(View.GONE);
        } else {
            mSelectLayout.setVisibility(View.VISIBLE);
        }
        mAvatarTypeLayout.setVisibility(View.VISIBLE);
        // Called again now that mDataList and the header are set.
        dataArrived(myList);
        // Finds the checked item's row: with four items per row, an item at index 9 lands in row 9
        // / 4 = 2. The loop stops at the first match.
        for (int i = 0; i < mDataList.size(); i++) {
            AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(i);
            if (bean != null && bean.getId() == mCheckedId) {
                // four items per row
                mScrollToPosition = i / 4;

                break;
            }
        }
        // Runs once per instance and only with a checked id; if the id was not found, the runnable
        // collapses the app bar instead of scrolling. It is posted 20 ms later on mHandler, so it
        // runs after this method returns, and both actions swallow exceptions from a view that is
        // gone.
        if (mHandler != null && !mHadScroll && mCheckedId > 0) {
            if (mScrollToPosition == -1) {
                mScrollToRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mAppBarLayout.setExpanded(false, true);
                        } catch (Exception e) {
                        }
                    }
                };
            } else {
                mScrollToRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mRecyclerView.scrollToPosition(mScrollToPosition);
                        } catch (Exception e) {
                        }
                    }
                };
            }

            mHandler.postDelayed(mScrollToRunnable, 20);
        }
        // Set even when no scroll was scheduled, so a later reload does not scroll either.
        mHadScroll = true;
    }

    /**
     * Opens the photo picker with request code 233, the code onActivityResult checks before
     * uploading the chosen picture.
     */
    private void callGallery() {
        me.iwf.photopicker.PhotoPicker.builder().d(1).g(true)
                .c(3).h(1).j(false)
                .e(false).start(getActivity(), this, 233);
    }

    /**
     * Cancels a pending delayed show and posts the dismiss: if a request finishes inside the 800
     * ms show delay the dialog never appears; otherwise it is closed through mHandler.
     */
    private void dissDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDissDialogRunnable != null) {
            mHandler.post(mDissDialogRunnable);
        }
    }

    /**
     * Returns null, so this fragment supplies no custom empty layout.
     */
    @Override
    public RelativeLayout getEmptyView() {
        return null;
    }

    /**
     * Sends the user's profile as JSON with a PUT, copying name, introduction, avatar, birthday
     * and gender from dataBean; onActivityResult calls it after the new picture was uploaded and
     * stored on AppConfig.sUserBean. Both outcomes dismiss the progress dialog.
     */
    private void editUserInfo(UserInfoBean.DataBean dataBean, final int type) {
        Constant.EditUserBean editBean = new Constant.EditUserBean();
        editBean.setUserName(dataBean.getUserName());
        editBean.setAuthorIntroduction(dataBean.getAuthorIntroduction());
        editBean.setAvatar(dataBean.getAvatar());
        editBean.setBirthday(dataBean.getBirthday());
        editBean.setGender(dataBean.getGender());
        String param = new Gson().toJson(editBean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/info",
                param, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                        dissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        dissDialog();
                        // Success is recognised only by state code 200000; any other state with a
                        // message shows that message.
                        if (response != null && response.getState() != null && response
                                .getState().getCode() == 200000) {
                            // Type 1 is the avatar change path and the only one that shows the
                            // success toast.
                            if (type == 1) {
                                ToastUtil.getInstance().toast("修改头像成功");
                            }
                            // Clears the picker image cache, notifies other screens with
                            // ChangeUserInfoEvent, then reapplies the cached header, whose icon
                            // reads mUserIcon, already set to the uploaded picture.
                            ImageLoadManager.sFilePickerCache.clear();
                            EventBus.getDefault().post(new ChangeUserInfoEvent());
                            if (mHandler != null && mBindViewRunnable != null) {
                                mHandler.post(mBindViewRunnable);
                            }
                        } else if (response != null && response.getState
                                () != null) {
                            ToastUtil.getInstance().toast(response.getState()
                                    .getMessage());
                        }
                    }
                });
    }

    /**
     * Runs from the select button. A pendant missing from mDataList is not sent; the tips dialog
     * opens with its source and card box id instead. Otherwise, after the debounce and a network
     * check, the button label picks the request: the unequip label calls uninstall, anything else
     * equips mCheckedId. Both show the progress dialog after 800 ms and dismiss it when the call
     * returns.
     */
    private void equip() {
        boolean hasSelected = false;
        for (AvatarEquipListBean.DataBean.ListBean bean : mDataList) {
            if (bean != null && bean.getId() == mCheckedId) {
                hasSelected = true;
            }
        }
        // Without mCheckedBean the tips dialog gets an empty source and card box id 0.
        if (hasSelected == false) {
            String source = "";
            int gameCardBoxId = 0;
            if (mCheckedBean != null) {
                source = mCheckedBean.getSource();
                gameCardBoxId = mCheckedBean.getGameCardBoxId();
            }
            showTips(source, gameCardBoxId);
            return;
        }
        // Presses closer than 800 ms to the last accepted one are dropped; only accepted presses
        // update the timestamp, and no request is sent without a network.
        if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 800) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();

        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils
                .NetWorkType.NONE) {
            ToastUtil.getInstance()
                    .toast("网络未连接，请检查您的网络设置");
            return;
        }

        // bindView and the CheckAvatarEvent handler set this label exactly when mHadSelectedId
        // equals mCheckedId, so the text comparison stands for comparing the two ids.
        if ("取消佩戴".equals(mSelect.getText().toString())) {
            showUnEquipDialog();
            final StringBuilder url = new StringBuilder(
                    "http://portal.example/avg-portal-api/user/avatar-attachment/uninstall");
            OkHttpManager.getInstance().putAsyn(url.toString(), "",
                    new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            dissDialog();
                            if (response != null && response.getState() != null &&
                                    response.getState().getCode() == 200000) {
                                EventBus.getDefault().post(new ChangeUserInfoEvent());
                                // After unequipping nothing is equipped, so the id drops to 0 and
                                // the badge section resets; the grid redraw and the cleared header
                                // go through runOnUiThread.
                                mHadSelectedId = 0;
                                mSelectAllPosition = false;
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (mAdapter != null && isAdded()) {
                                                    mAdapter.notifyDataSetChanged();
                                                }

                                                mSource.setText("");
                                                mName.setText("");
                                                mTime.setText("");
                                                mPersonIcon.bindView(mUserIcon, "", mIsVip);
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                                // Tells listeners, this fragment's own SelectAvatarEvent handler
                                // included, about the change with a bean whose fields were never
                                // set, then clears the attachment name kept on the shared user
                                // bean.
                                AvatarEquipListBean.DataBean.ListBean mListBean = new AvatarEquipListBean
                                        .DataBean.ListBean();
                                EventBus.getDefault().post(new SelectAvatarEvent(
                                        mSelectAllPosition, mListBean));
                                if (AppConfig.sUserBean != null) {
                                    mEquopStrimg = "";
                                    AppConfig.sUserBean.setAvatarAttachmentName(mEquopStrimg);
                                }
                            } else if (response != null && response.getState()
                                    != null && response.getState().getMessage() != null) {
                                ToastUtil.getInstance().toast(response.getState()
                                        .getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.getInstance().toast(msg);
                            dissDialog();
                        }
                    });
        } else {
            showDialog();
            // The id is captured before the request so the success path records the pendant
            // actually sent, even if another one is checked while the call is pending.
            final int checkedId = mCheckedId;
            final StringBuilder url = new StringBuilder(
                    "http://portal.example/avg-portal-api/user/avatar-attachment/" + checkedId + "/equip");
            OkHttpManager.getInstance().putAsyn(url.toString(), "",
                    new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            dissDialog();
                            if (response != null && response.getState() != null &&
                                    response.getState().getCode() == 200000) {
                                // On success, the equipped id follows the requested pendant and
                                // its section follows the current selection.
                                mHadSelectedId = checkedId;
                                mSelectAllPosition = mClickAllPosition;
                                // The header is filled from the mDataList entry matching
                                // mCheckedId as it stands when the UI runnable runs.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                for (AvatarEquipListBean.DataBean.ListBean
                                                        bean : mDataList) {
                                                    if (bean != null && bean
                                                            .getId() == mCheckedId) {
                                                        mSource.setText("获取方式：" + bean
                                                                .getSource());
                                                        if
                                                        (bean
                                                                .getExpireTime() >
                                                                0) {
                                                            mTime.setText("有效期至：" + CommonUtil
                                                                    .longTimeToYearDay
                                                                            (bean
                                                                                    .getExpireTime()));
                                                        } else {
                                                            mTime.setText("");
                                                        }
                                                        mName.setText(bean
                                                                .getName());
                                                        mPersonIcon.bindView
                                                                (mUserIcon, bean
                                                                        .getUrl
                                                                                (), mIsVip);
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                                // Broadcasts the new equipped id in a bean carrying only that id,
                                // then ChangeUserInfoEvent; this fragment's own SelectAvatarEvent
                                // handler also receives it and redraws the grid.
                                AvatarEquipListBean.DataBean.ListBean mListBean = new AvatarEquipListBean
                                        .DataBean.ListBean();
                                mListBean.setId(mHadSelectedId);
                                EventBus.getDefault().post(new SelectAvatarEvent(
                                        mSelectAllPosition, mListBean));
                                EventBus.getDefault().post(new ChangeUserInfoEvent());

                                // Stores mEquopStrimg on the shared user bean as the attachment
                                // name.
                                if (AppConfig.sUserBean != null) {
                                    AppConfig.sUserBean.setAvatarAttachmentName(mEquopStrimg);
                                }
                            } else if (response != null && response.getState()
                                    != null && response.getState().getMessage() != null) {
                                ToastUtil.getInstance().toast(response.getState()
                                        .getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.getInstance().toast(msg);
                            dissDialog();
                        }
                    });
        }
    }

    /**
     * Handles the toolbar and tab clicks bound by ButterKnife. A tab click acts only when it
     * changes mPageType, and bindTitle then moves the pager.
     */
    @OnClick({R.id.ic_back, R.id.ic_top_more, R.id.select_avatar_pendant, R.id.type_1, R.id
            .type_2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance()
                        .popTopFragment(getActivity());
                break;
            case R.id.ic_top_more:
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.sGalletyPageParamBean = mPageParamBean;
                        callGallery();
                    }
                };
                // The page parameters are published before the picker opens; the gallery opens
                // right away only when isGrantExternalRW returns true, and the runnable is handed
                // to it for the other case.
                if (CommonUtil.isGrantExternalRW(getActivity(), runnable, 3)) {
                    runnable.run();
                }
                break;
            case R.id.select_avatar_pendant:
                equip();
                break;
            case R.id.type_1:
                if (mPageType == 1) {
                    mPageType = 0;
                    bindTitle();
                }
                break;
            case R.id.type_2:
                if (mPageType == 0) {
                    mPageType = 1;
                    bindTitle();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String setClassName() {
        return "http://portal.example/my_board";
    }

    /**
     * Fills the base's page parameters with this page's fixed name, path, detail type and page
     * type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的头像挂件");
        mPageParamBean.setPageUrl("/me/pendant");
        mPageParamBean.setPageDetailType("me_pendant");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Base hook that sets up the screen once views are bound: status bar spacer height, tab
     * underlines, the runnables posted later, the progress dialog, EventBus registration, the
     * recycler with its adapter, and the two pager pages. Everything later posted to mHandler
     * depends on objects created here.
     */
    @Override
    public void initRecyclerView() {
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        CommonUtil.setGradientBackground(mTypeLine1, getActivity(), 1.5f
                , "#333333");
        CommonUtil.setGradientBackground(mTypeLine2, getActivity(), 1.5f
                , "#333333");
        // Reapplies the cached header texts and icon; posted after a successful profile save and
        // skipped once the fragment is no longer added or its views are unbound.
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    if (mSource != null) {
                        mSource.setText(mGetString);
                        mTime.setText(mExpireTime);
                        mName.setText(mAvatarName);
                        mPersonIcon.bindView(mUserIcon, mAvatarAttachmentUrl,
                                mIsVip);
                    }
                }
            }
        };
        // The dialog does not dim the screen and a touch outside closes it.
        insertDialog = new LoadingDialog2(getActivity());
        insertDialog.setMessage("修改头像中...");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(true);
        mDissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        // Must stay paired with the unregister in onDestroyView; the three Subscribe handlers
        // touch views and mAdapter, which exist only after this method.
        EventBus.getDefault().register(this);
        // Start of the one-second window in which LoginChangeEvent is ignored.
        mStartTime = System.currentTimeMillis();
        mAdapter = new Adapter(getActivity());
        // Each adapter row is one line of four pendants, so a plain vertical linear layout manager
        // yields the grid.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener
                (getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Shows the loading state; the list request itself is started by loadData.
        showLoadingViewNow();
        setEmptyText("还没有任何东西呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        mPersonIcon.bindView(mUserIcon, mAvatarAttachmentUrl, mIsVip);
        CommonUtil.boldText(mName);
        // Hides the loading view after 500 ms, redraws the grid and shows the empty view when
        // there are no rows; removed in onDestroyView.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded()) {
                    dismissLoadingViewDelay(500);
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getItemCount() == 0) {
                        setEmptyText("还没有任何东西呢，快去收集吧~");
                        setEmptyImg(R.drawable.empty_3);
                        showEmptyView(true, 0);
                    }
                }
            }
        };

        // Both pages take the owned flag and checked id as they stand at setup; pager position 0
        // holds page 1 and position 1 holds page 2, matching mPageType 0 and 1.
        Fragment fragment1 = new CommonAvatarListFragment(1, mIsOwned, mCheckedId);
        Fragment fragment2 = new CommonAvatarListFragment(2, mIsOwned, mCheckedId);
        mViewList.add(fragment1);
        mViewList.add(fragment2);

        if (getActivity() != null) {
            // The pager adapter is built on this fragment's child fragment manager, and only when
            // the fragment is attached to an activity.
            BaseViewPageAdapter  baseViewPageAdapter = new BaseViewPageAdapter(getChildFragmentManager());
            mViewPager.setAdapter(baseViewPageAdapter);
        }
        // Swiping between pages updates mPageType and the tab styling, the reverse direction of
        // bindTitle.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPageType = position;
                bindTitle();
            }
        });
        CommonUtil.boldText(mType1);
        CommonUtil.boldText(mType2);
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Schedules the dialog 800 ms ahead with the equip message; dissDialog cancels it if the reply
     * comes first. Only the latest show runnable is tracked, so a newer call replaces the
     * reference.
     */
    private void showDialog() {
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("加急佩戴中");
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowDialogRunnable, 800);
        }
    }

    /**
     * Same delayed show as showDialog, but with the unequip message.
     */
    private void showUnEquipDialog() {
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("正在取消");
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowDialogRunnable, 800);
        }
    }

    /**
     * Requests one page of the user's pendants with a GET carrying offset and limit plus fixed
     * showAll and showUserAll flags. A response is stored and bound through mHandler; a failure
     * goes to the base's loadDataFail.
     */
    private void loadAvatarList(long start, long limit) {
        final StringBuilder url = new StringBuilder(
                "http://portal.example/avg-portal-api/user/avatar-attachment");
        Map<String, String> params = new HashMap<>();
        params.put("offset", start + "");
        params.put("limit", limit + "");
        params.put("showAll", 1 + "");
        params.put("showUserAll", 0 + "");

        OkHttpManager.getInstance().getAsyn(url.toString(), params,
                new ResultCallback<AvatarEquipListBean>() {
                    @Override
                    public void onResponse(AvatarEquipListBean response) {
                        mResponse = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips binding when the fragment left its activity between
                                    // the request and this post.
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    bindTypeData();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Base entry point for loading. Signed-out users get the empty view with type 5 and no
     * request; otherwise one request for up to 10000 items from offset 0 brings the whole list,
     * matching an adapter that never loads more.
     */
    @Override
    public void loadData() {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 5);
            return;
        }
        mReloadData = true;
        loadAvatarList(0, 10000);
    }

    /**
     * Handles the picker result for request 233: shows the progress dialog, converts each chosen
     * image with getSmallBitmap and saves it through SDCardUtil, then uploads the saved files. On
     * success the first uploaded image becomes the avatar and editUserInfo saves the profile; an
     * empty result or a failed upload only closes the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 233) {
                if (insertDialog != null) {
                    insertDialog.show();

                    insertDialog.setMessage("修改头像中...");
                }
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                List<String> bitmapList = new ArrayList<>();
                // Each picked path is replaced by the path saveToSdCard returns, so the upload
                // sends the saved copies rather than the originals.
                for (String path : photos) {
                    Bitmap bitmap = ImageUtils.getSmallBitmap(path);
                    path = SDCardUtil.saveToSdCard(bitmap);
                    bitmapList.add(path);
                }

                ImageLoadManager.updateFromType(2);
                ImageLoadManager.getInstance().upLoadImage
                        (bitmapList, new ImageLoadManager.UploadImageListener() {
                            @Override
                            public void progress(int progress) {
                            }

                            @Override
                            public void success(final List<String> images) {
                                // Only the first uploaded image is used; it updates both the
                                // shared user bean and mUserIcon, which later header binds read.
                                if (AppConfig.sUserBean != null && images != null && images.size() >
                                        0) {
                                    AppConfig.sUserBean.setAvatar(images.get(0));
                                    mUserIcon = images.get(0);
                                    editUserInfo(AppConfig.sUserBean, 1);
                                } else {
                                    dissDialog();
                                }
                            }

                            @Override
                            public void fail(int errorCode, String errorMessage) {
                                // Only error code 503003 shows the server's message; other
                                // failures just close the dialog.
                                if (errorCode == 503003) {
                                    ToastUtil.getInstance().toast(errorMessage);
                                }
                                dissDialog();
                            }
                        });
            }
        }
    }

    /**
     * Undoes initRecyclerView's registration and removes each tracked runnable from mHandler, so
     * none runs after the view is gone; the untracked bind post from loadAvatarList checks isAdded
     * itself.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDissDialogRunnable != null) {
            mHandler.removeCallbacks(mDissDialogRunnable);
        }
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mScrollToRunnable != null) {
            mHandler.removeCallbacks(mScrollToRunnable);
        }
    }

    /**
     * Reloads the list when the login state changes, ignoring events that arrive within one second
     * of initRecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Pull-to-refresh schedules reLoadData ten seconds later rather than at once.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 10000);
        }
    }

    /**
     * Row adapter without header, footer or paging; each row binds through
     * ItemViewHolder.bindView.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean
            .ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        /**
         * Rounds up: 9 pendants give 9 / 4 = 2 full rows plus one partial row, so 3, while 8 give
         * exactly 2. The count is also stored in mMyLineNum, which bindView reads for the last row
         * and the sections.
         */
        @Override
        public int getItemCount() {
            // one row per four items
            if (mDataList == null || mDataList.size() == 0) {
                mMyLineNum = 0;
            } else {
                if (mDataList.size() % 4 == 0) {
                    mMyLineNum = mDataList.size() / 4;
                } else {
                    mMyLineNum = mDataList.size() / 4 + 1;
                }
            }

            return mMyLineNum;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Each row inflates one layout holding four pendant slots.
            View root = mInflater.inflate(R.layout.all_avatar_pendant_layout, viewGroup,
                    false);
            return new ItemViewHolder(root);
        }

        @Override
        public void deleteOneItem(int pos) {
            super.deleteOneItem(pos);
        }
    }

    /**
     * Holds the four slot views of one row; slot k of row r shows mDataList item 4r + k - 1.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mItem1;
        public View mItem2;
        public View mItem3;
        public View mItem4;
        public View mSelectedView1;
        public View mSelectedView2;
        public View mSelectedView3;
        public View mSelectedView4;
        public TextView mTitle1;
        public TextView mTitle2;
        public TextView mTitle3;
        public TextView mTitle4;
        public TextView mExpire1;
        public TextView mExpire2;
        public TextView mExpire3;
        public TextView mExpire4;
        public UserIconView mIconView1;
        public UserIconView mIconView2;
        public UserIconView mIconView3;
        public UserIconView mIconView4;
        public View mLine;
        public View mTextLayout;
        public TextView mTitleText;

        public ItemViewHolder(View view) {
            super(view);
            mItem1 = view.findViewById(R.id.item_1);
            mItem2 = view.findViewById(R.id.item_2);
            mItem3 = view.findViewById(R.id.item_3);
            mItem4 = view.findViewById(R.id.item_4);
            mSelectedView1 = view.findViewById(R.id.selected_1);
            mSelectedView2 = view.findViewById(R.id.selected_2);
            mSelectedView3 = view.findViewById(R.id.selected_3);
            mSelectedView4 = view.findViewById(R.id.selected_4);
            mTitle1 = (TextView) view.findViewById(R.id.text_1);
            mTitle2 = (TextView) view.findViewById(R.id.text_2);
            mTitle3 = (TextView) view.findViewById(R.id.text_3);
            mTitle4 = (TextView) view.findViewById(R.id.text_4);
            mExpire1 = (TextView) view.findViewById(R.id.avatar_expire_1);
            mExpire2 = (TextView) view.findViewById(R.id.avatar_expire_2);
            mExpire3 = (TextView) view.findViewById(R.id.avatar_expire_3);
            mExpire4 = (TextView) view.findViewById(R.id.avatar_expire_4);
            mIconView1 = (UserIconView) view.findViewById(R.id.user_avatar_1);
            mIconView2 = (UserIconView) view.findViewById(R.id.user_avatar_2);
            mIconView3 = (UserIconView) view.findViewById(R.id.user_avatar_3);
            mIconView4 = (UserIconView) view.findViewById(R.id.user_avatar_4);
            mLine = view.findViewById(R.id.line);
            mTextLayout = view.findViewById(R.id.head_text_layout);
            mTitleText = (TextView) view.findViewById(R.id.title_text);
        }

        /**
         * Binds one row. It syncs the page-level button label and visibility with the two ids,
         * shows the divider only under the last row and the section title only above row 0 of a
         * nonempty list. It then counts the filled slots, resets all four because holders are
         * reused, and fills each slot from mDataList.
         */
        public void bindView(int position) {
            if (isAdded() && mLine != null && mDataList != null) {
                if (mHadSelectedId == mCheckedId) {
                    mSelect.setText("取消佩戴");
                } else {
                    mSelect.setText("立即佩戴");
                }
                if (mCheckedId == 0) {
                    mSelectLayout.setVisibility(View.GONE);
                } else {
                    mSelectLayout.setVisibility(View.VISIBLE);
                }

                if (position == mMyLineNum - 1) {
                    mLine.setVisibility(View.VISIBLE);
                } else {
                    mLine.setVisibility(View.GONE);
                }

                if (position == 0 && mDataList != null && mDataList.size() > 0) {
                    mTextLayout.setVisibility(View.VISIBLE);
                    mTitleText.setText("我的");
                    CommonUtil.boldText(mTitleText);
                } else {
                    mTextLayout.setVisibility(View.GONE);
                }
            }

            // number of items shown in this row
            int num = mDataList.size() - position * 4;
            // Counts the filled slots: with 10 items, row 2 has 10 - 8 = 2 left, under four and
            // not a multiple of four, so 2 slots; row 0 has 10 left and shows all 4.
            if (num % 4 != 0 && mDataList.size() - position * 4 < 4) {
                num = num % 4;
            } else {
                num = 4;
            }
            // Reset before filling, since a recycled holder could still carry another row's
            // highlight, badge, visibility or click listener.
            mItem1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            mItem4.setVisibility(View.INVISIBLE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            mItem4.setOnClickListener(null);

            mSelectedView1.setVisibility(View.GONE);
            mSelectedView2.setVisibility(View.GONE);
            mSelectedView3.setVisibility(View.GONE);
            mSelectedView4.setVisibility(View.GONE);

            if (num >= 1) {
                // Slot one of row r reads index 4r; for rows inside getItemCount the slot count
                // keeps every read index within mDataList.
                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(position * 4);
                mTitle1.setText(bean.getName());
                mIconView1.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                // The checked highlight is confined to one section: with mClickAllPosition set it
                // appears only in rows at or past mMyLineNum, otherwise only in rows before it.
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && position >= mMyLineNum) {
                        mItem1.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && position < mMyLineNum) {
                        mItem1.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }

                // The equipped badge uses the same split, chosen by mSelectAllPosition and matched
                // against mHadSelectedId.
                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && position >= mMyLineNum) {
                        mSelectedView1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && position < mMyLineNum) {
                        mSelectedView1.setVisibility(View.VISIBLE);
                    }
                }

                // Expiry text shows only when a description was sent; INVISIBLE keeps the slot's
                // layout space.
                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire1.setVisibility(View.VISIBLE);
                    mExpire1.setText(bean.getExpireDescription());
                } else {
                    mExpire1.setVisibility(View.INVISIBLE);
                }

                mItem1.setVisibility(View.VISIBLE);
                // A tap clears mClickAllPosition and posts CheckAvatarEvent with source type 0;
                // the handler below then updates the header and redraws the grid.
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }

            // Second slot, index 4r + 1, handled exactly like the first.
            if (num >= 2) {
                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(position * 4 + 1);
                mTitle2.setText(bean.getName());
                mIconView2.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && position >= mMyLineNum) {
                        mItem2.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && position < mMyLineNum) {
                        mItem2.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }

                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && position >= mMyLineNum) {
                        mSelectedView2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && position < mMyLineNum) {
                        mSelectedView2.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire2.setVisibility(View.VISIBLE);
                    mExpire2.setText(bean.getExpireDescription());
                } else {
                    mExpire2.setVisibility(View.INVISIBLE);
                }

                mItem2.setVisibility(View.VISIBLE);
                mItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }

            // Third slot, index 4r + 2, handled exactly like the first.
            if (num >= 3) {
                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(position * 4 + 2);
                mTitle3.setText(bean.getName());
                mIconView3.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && position >= mMyLineNum) {
                        mItem3.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && position < mMyLineNum) {
                        mItem3.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }

                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && position >= mMyLineNum) {
                        mSelectedView3.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && position < mMyLineNum) {
                        mSelectedView3.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire3.setVisibility(View.VISIBLE);
                    mExpire3.setText(bean.getExpireDescription());
                } else {
                    mExpire3.setVisibility(View.INVISIBLE);
                }

                mItem3.setVisibility(View.VISIBLE);
                mItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }

            // Fourth slot, index 4r + 3, handled exactly like the first.
            if (num >= 4) {
                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(position * 4 + 3);
                mTitle4.setText(bean.getName());
                mIconView4.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && position >= mMyLineNum) {
                        mItem4.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && position < mMyLineNum) {
                        mItem4.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }

                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && position >= mMyLineNum) {
                        mSelectedView4.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && position < mMyLineNum) {
                        mSelectedView4.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire4.setVisibility(View.VISIBLE);
                    mExpire4.setText(bean.getExpireDescription());
                } else {
                    mExpire4.setVisibility(View.INVISIBLE);
                }

                mItem4.setVisibility(View.VISIBLE);
                mItem4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }
        }
    }

    /**
     * Makes a tapped pendant the checked one; a grid tap sends type 0 and any other type sets
     * mClickAllPosition. The header shows its source, expiry and name, the icon previews it, the
     * grid redraws the highlight and the button label follows whether it matches mHadSelectedId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAvatarEvent event) {
        if (event != null && event.mListBean != null) {
            mCheckedBean = event.mListBean;
            if (event.mFromType == 0) {
                mClickAllPosition = false;
            } else {
                mClickAllPosition = true;
            }
            mCheckedId = event.mListBean.getId();
            mSource.setText("获取方式：" + event.mListBean.getSource());
            if (event.mListBean.getExpireTime() > 0) {
                mTime.setText("有效期至：" + CommonUtil.longTimeToYearDay(event.mListBean
                        .getExpireTime()));
            } else {
                mTime.setText("");
            }
            mName.setText(event.mListBean.getName());
            mPersonIcon.bindView(mUserIcon, event.mListBean.getUrl(), mIsVip);
            mSelectLayout.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            if (mHadSelectedId == mCheckedId) {
                mSelect.setText("取消佩戴");
            } else {
                mSelect.setText("立即佩戴");
            }
        }
    }

    /**
     * Opens the screen on a given pendant: it is checked before any data loads, a positive game id
     * starts on the second tab, and an unowned one clears mIsOwned. The VIP flag and avatar are
     * read from the shared user bean once, here.
     */
    @SuppressLint("ValidFragment")
    public PersonAvatarPendantFragment(AvatarEquipListBean.DataBean.ListBean bean) {
        if (bean != null) {
            mCheckedId = bean.getId();
            mCheckedBean = bean;
            if (bean.getGameId() > 0) {
                mPageType = 1;
            }
            if (bean.getIsOwned() == 0) {
                mIsOwned = false;
            }
        }
        if (AppConfig.sUserBean != null) {
            mIsVip = AppConfig.sUserBean.getVip();
            mUserIcon = AppConfig.sUserBean.getAvatar();
        }
    }

    /**
     * Takes the equipped id and badge section from the event, whether posted by this fragment's
     * equip and unequip or by other senders, and redraws the badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectAvatarEvent event) {
        if (event != null && event.mListBean != null) {
            mSelectAllPosition = event.mFromType;
            mHadSelectedId = event.mListBean.getId();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the tips dialog for a pendant not in the list, with its source and card box id.
     */
    private void showTips(String source, int gameCardBoxId) {
       new AvatarTipsDialog(getContext(), source, true, gameCardBoxId).show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_avatar_pendant_layout, container, false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Gives HeaderScrollHelper the recycler, or null before the views are bound.
     */
    @Override
    public View getScrollableView() {
        if (mRecyclerView != null) {
            return mRecyclerView;
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Serves the pages stored in mViewList; both are added before this adapter is attached in
     * initRecyclerView.
     */
    public class BaseViewPageAdapter extends FragmentStatePagerAdapter {

        public BaseViewPageAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles; the tabs are separate TextViews styled by bindTitle.
            return "";
        }
    }

}
