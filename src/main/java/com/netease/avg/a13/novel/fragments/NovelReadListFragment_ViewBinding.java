/*
 * Connects NovelReadListFragment's reader screen to views in the given layout: the list, title,
 * bookmark, menus, the setting panel with font and theme controls, and the bottom ad areas. unbind
 * releases them all again. The superclass constructor runs first, and mRecyclerView is then
 * assigned again here from base_recycler_view. Eight views get debounced listeners that all call
 * target.click, so that method has to tell them apart by view id. unbind nulls every field,
 * removes the eight listeners, and calls super.unbind only at the end.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.novel.views.NovelRichView;

public class NovelReadListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * This class keeps its own target reference, separate from the superclass, so it can detect a
     * second unbind on its own.
     */
    private NovelReadListFragment target;

    /**
     * Each of the eight view fields holds a view that got a click listener here, so unbind can
     * clear it later. Views bound only as fields are not stored.
     */
    private View viewTitleText;

    private View viewFontSizeSub;

    private View viewFontSizeAdd;

    private View viewSettingLight;

    private View viewSettingDark;

    private View viewDarkLight;

    private View viewIcBack;

    private View viewIcBack2;

    @UiThread
    public NovelReadListFragment_ViewBinding(NovelReadListFragment target, View source) {
        // super(target, source) runs before any lookup here, so whatever the base binding sets up
        // is already in place.
        super(target, source);

        this.target = target;

        View view;
        // mRecyclerView is set here from base_recycler_view. If the base binding also sets it,
        // this later assignment is the one that stays.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // A view that is both a field and a click target is found once. castView then checks its
        // class against the field type and throws an exception naming mTitle if the layout element
        // is a different class.
        view = Utils.findRequiredView(source, R.id.title_text, "field 'mTitle' and method 'click'");
        target.mTitle = Utils.castView(view, R.id.title_text, "field 'mTitle'", TextView.class);
        viewTitleText = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first one has been
        // handled, so rapid taps reach click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Plain fields are found and type-checked in one call. A missing id or a wrong view class
        // throws IllegalStateException naming the field.
        target.mRlBookmark = Utils.findRequiredViewAsType(source, R.id.ll_book_mark, "field 'mRlBookmark'", RelativeLayout.class);
        target.mIvBookMark = Utils.findRequiredViewAsType(source, R.id.iv_book_mark, "field 'mIvBookMark'", ImageView.class);
        target.mMenuTop = Utils.findRequiredViewAsType(source, R.id.menu_status_top, "field 'mMenuTop'", LinearLayout.class);
        target.mMenuBottom = Utils.findRequiredViewAsType(source, R.id.menu_status_bottom, "field 'mMenuBottom'", LinearLayout.class);
        target.mMenuOpen = Utils.findRequiredViewAsType(source, R.id.mune_open, "field 'mMenuOpen'", LinearLayout.class);
        target.mSetting = Utils.findRequiredViewAsType(source, R.id.read_setting, "field 'mSetting'", LinearLayout.class);
        target.mMenuReset = Utils.findRequiredViewAsType(source, R.id.menu_reset, "field 'mMenuReset'", LinearLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.novel_read_container, "field 'mContainer'", RelativeLayout.class);
        // mUnPayReadView is bound as a NovelRichView, so the element at unpay_chapter must be that
        // class or a subclass of it.
        target.mUnPayReadView = Utils.findRequiredViewAsType(source, R.id.unpay_chapter, "field 'mUnPayReadView'", NovelRichView.class);
        target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'mMenuTitle'", TextView.class);
        target.mReadHeader = Utils.findRequiredViewAsType(source, R.id.chat_header_layout, "field 'mReadHeader'", RelativeLayout.class);
        target.mSettingPanel = Utils.findRequiredViewAsType(source, R.id.setting_panel, "field 'mSettingPanel'", LinearLayout.class);
        target.mCurFontSize = Utils.findRequiredViewAsType(source, R.id.cur_font_size, "field 'mCurFontSize'", TextView.class);
        target.mFontTitle = Utils.findRequiredViewAsType(source, R.id.setting_panel_font_title, "field 'mFontTitle'", TextView.class);
        // Both font size controls are TextViews that share click, and they can be told apart only
        // by their ids.
        view = Utils.findRequiredView(source, R.id.font_size_sub, "field 'mFontSub' and method 'click'");
        target.mFontSub = Utils.castView(view, R.id.font_size_sub, "field 'mFontSub'", TextView.class);
        viewFontSizeSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.font_size_add, "field 'mFontAdd' and method 'click'");
        target.mFontAdd = Utils.castView(view, R.id.font_size_add, "field 'mFontAdd'", TextView.class);
        viewFontSizeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mBgTitle = Utils.findRequiredViewAsType(source, R.id.setting_panel_bg_title, "field 'mBgTitle'", TextView.class);
        // The light and dark setting images each get their own listener, so click must handle
        // setting_light and setting_dark as separate cases.
        view = Utils.findRequiredView(source, R.id.setting_light, "field 'mSettingLight' and method 'click'");
        target.mSettingLight = Utils.castView(view, R.id.setting_light, "field 'mSettingLight'", ImageView.class);
        viewSettingLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_dark, "field 'mSettingDark' and method 'click'");
        target.mSettingDark = Utils.castView(view, R.id.setting_dark, "field 'mSettingDark'", ImageView.class);
        viewSettingDark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mIvReadIcon = Utils.findRequiredViewAsType(source, R.id.iv_read_setting_icon, "field 'mIvReadIcon'", ImageView.class);
        target.mTvReadText = Utils.findRequiredViewAsType(source, R.id.tv_read_setting_text, "field 'mTvReadText'", TextView.class);
        target.mMenuOpenIcon = Utils.findRequiredViewAsType(source, R.id.menu_open_icon, "field 'mMenuOpenIcon'", ImageView.class);
        target.mMenuOpenText = Utils.findRequiredViewAsType(source, R.id.menu_open_text, "field 'mMenuOpenText'", TextView.class);
        target.mMenuResetIcon = Utils.findRequiredViewAsType(source, R.id.menu_reset_icon, "field 'mMenuResetIcon'", ImageView.class);
        target.mMenuResetText = Utils.findRequiredViewAsType(source, R.id.menu_reset_text, "field 'mMenuResetText'", TextView.class);
        // The whole dark_light layout is the click target. Its icon and text children below are
        // plain fields with no listeners, so a tap on them reaches this layout unless they are
        // clickable themselves.
        view = Utils.findRequiredView(source, R.id.dark_light, "field 'mDarkLight' and method 'click'");
        target.mDarkLight = Utils.castView(view, R.id.dark_light, "field 'mDarkLight'", LinearLayout.class);
        viewDarkLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mDarkLightIcon = Utils.findRequiredViewAsType(source, R.id.dark_light_icon, "field 'mDarkLightIcon'", ImageView.class);
        target.mDarkLightText = Utils.findRequiredViewAsType(source, R.id.dark_light_text, "field 'mDarkLightText'", TextView.class);
        // The bottom ad fields are bound without listeners here, so any click handling for them
        // has to be set up in the fragment.
        target.mBottomAdRl = Utils.findRequiredViewAsType(source, R.id.bottom_ad_rl, "field 'mBottomAdRl'", FrameLayout.class);
        target.mBottomAdContainer = Utils.findRequiredViewAsType(source, R.id.bottom_ad_container, "field 'mBottomAdContainer'", FrameLayout.class);
        target.mBottomBgPanel = Utils.findRequiredViewAsType(source, R.id.bottom_bg_panel, "field 'mBottomBgPanel'", RelativeLayout.class);
        target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_ad_btn, "field 'mFeedbackBtn'", TextView.class);
        target.mBottomCloseBannerAd = Utils.findRequiredViewAsType(source, R.id.bottom_close_banner_ad, "field 'mBottomCloseBannerAd'", RelativeLayout.class);
        target.mBottomCloseAdClose = Utils.findRequiredViewAsType(source, R.id.bottom_close_ad_close, "field 'mBottomCloseAdClose'", ImageView.class);
        target.mBottomCloseAdText = Utils.findRequiredViewAsType(source, R.id.bottom_close_ad_close_text, "field 'mBottomCloseAdText'", TextView.class);
        // findRequiredView is used with no type check, so mAdCustomClose is a plain View and any
        // view class is accepted.
        target.mAdCustomClose = Utils.findRequiredView(source, R.id.bottom_ad_custom_close, "field 'mAdCustomClose'");
        target.mBottomVideoRewrad = Utils.findRequiredViewAsType(source, R.id.bottom_close_video_reward, "field 'mBottomVideoRewrad'", LinearLayout.class);
        // ic_back and ic_back_2 are bound only as click targets, not as fields, and both call the
        // same click method.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back_2, "method 'click'");
        viewIcBack2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * target is cleared first, so a repeated call throws before anything else is touched. Fields
     * and listeners are released next, and super.unbind runs last.
     */
    @Override
    public void unbind() {
        NovelReadListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, so the fragment stops holding views from
        // a layout that has been torn down.
        target.mRecyclerView = null;
        target.mTitle = null;
        target.mRlBookmark = null;
        target.mIvBookMark = null;
        target.mMenuTop = null;
        target.mMenuBottom = null;
        target.mMenuOpen = null;
        target.mSetting = null;
        target.mMenuReset = null;
        target.mContainer = null;
        target.mUnPayReadView = null;
        target.mMenuTitle = null;
        target.mReadHeader = null;
        target.mSettingPanel = null;
        target.mCurFontSize = null;
        target.mFontTitle = null;
        target.mFontSub = null;
        target.mFontAdd = null;
        target.mBgTitle = null;
        target.mSettingLight = null;
        target.mSettingDark = null;
        target.mIvReadIcon = null;
        target.mTvReadText = null;
        target.mMenuOpenIcon = null;
        target.mMenuOpenText = null;
        target.mMenuResetIcon = null;
        target.mMenuResetText = null;
        target.mDarkLight = null;
        target.mDarkLightIcon = null;
        target.mDarkLightText = null;
        target.mBottomAdRl = null;
        target.mBottomAdContainer = null;
        target.mBottomBgPanel = null;
        target.mFeedbackBtn = null;
        target.mBottomCloseBannerAd = null;
        target.mBottomCloseAdClose = null;
        target.mBottomCloseAdText = null;
        target.mAdCustomClose = null;
        target.mBottomVideoRewrad = null;

        // Each anonymous listener holds the fragment. Removing the listeners cuts that link, so
        // the old views can no longer call click.
        viewTitleText.setOnClickListener(null);
        viewTitleText = null;
        viewFontSizeSub.setOnClickListener(null);
        viewFontSizeSub = null;
        viewFontSizeAdd.setOnClickListener(null);
        viewFontSizeAdd = null;
        viewSettingLight.setOnClickListener(null);
        viewSettingLight = null;
        viewSettingDark.setOnClickListener(null);
        viewSettingDark = null;
        viewDarkLight.setOnClickListener(null);
        viewDarkLight = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewIcBack2.setOnClickListener(null);
        viewIcBack2 = null;

        super.unbind();
    }
}
