/*
 * Binds a fragment's views to its fields and routes their clicks to its click(View) method. The
 * base binding is built first, so its bindings exist before this class adds its own. The
 * constructor looks up each view by id in the source view and writes it into a field of the
 * fragment. It also puts one debouncing click listener on each clickable view, and every listener
 * calls the same target.click(v). The fragment has to tell the clicks apart by v.getId(). unbind()
 * undoes this in reverse: it clears the fragment's fields, detaches the listeners, then hands off
 * to the base unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class HomeClassifyFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind() sets it to null; a null here is what marks the
     * bindings as already cleared.
     */
    private HomeClassifyFragmentV2 target;

    /**
     * Each viewX field keeps the clickable view only so unbind() can remove its listener, because
     * the fragment's own field for that view is nulled first.
     */
    private View viewHotLayout1;

    private View viewUpdateLayout1;

    private View viewSaleLayout1;

    private View viewPushLayout1;

    private View viewRecommandLayout1;

    private View viewNewLayout1;

    private View viewFilterAll1;

    private View viewFilterUnread1;

    private View viewFilterUncollect1;

    /**
     * These three views have no field in the fragment; they are looked up only to receive a click
     * listener.
     */
    private View viewIcBack;

    private View viewIcSearch;

    private View viewHeaderLayout;

    @UiThread
    public HomeClassifyFragmentV2_ViewBinding(HomeClassifyFragmentV2 target, View source) {
        // The base binding runs first, so the fields it binds are already set when the lookups
        // below run.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with an IllegalStateException if the id is not found in
        // source or the view is not of the given class. The quoted description, such as "field
        // 'mHadLayout'", goes into that error message.
        target.mHadLayout = Utils.findRequiredViewAsType(source, R.id.had_choose, "field 'mHadLayout'", TextView.class);
        target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", FrameLayout.class);
        target.mBottomTagLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'mBottomTagLayout'", LinearLayout.class);
        View view;
        // Lookup and cast are done as two steps here because the raw view is also kept in
        // viewHotLayout1 and gets the listener. The description names both the field and the
        // method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.hot_layout1, "field 'mHotLayout1' and method 'click'");
        target.mHotLayout1 = Utils.castView(view, R.id.hot_layout1, "field 'mHotLayout1'", LinearLayout.class);
        viewHotLayout1 = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners and re-enables it by posting to the main thread. A second tap that arrives
        // before then is dropped instead of calling click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor parameter, not the field, so it keeps
                // pointing at the fragment even after unbind() nulls the field.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_layout1, "field 'mUpdateLayout1' and method 'click'");
        target.mUpdateLayout1 = Utils.castView(view, R.id.update_layout1, "field 'mUpdateLayout1'", LinearLayout.class);
        viewUpdateLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_layout1, "field 'mSaleLayout1' and method 'click'");
        target.mSaleLayout1 = Utils.castView(view, R.id.sale_layout1, "field 'mSaleLayout1'", LinearLayout.class);
        viewSaleLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_layout1, "field 'mPushLayout1' and method 'click'");
        target.mPushLayout1 = Utils.castView(view, R.id.push_layout1, "field 'mPushLayout1'", LinearLayout.class);
        viewPushLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommand_layout1, "field 'mRecommandLayout1' and method 'click'");
        target.mRecommandLayout1 = Utils.castView(view, R.id.recommand_layout1, "field 'mRecommandLayout1'", LinearLayout.class);
        viewRecommandLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_layout1, "field 'mNewLayout1' and method 'click'");
        target.mNewLayout1 = Utils.castView(view, R.id.new_layout1, "field 'mNewLayout1'", LinearLayout.class);
        viewNewLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These text, panel and icon views are bound for reading and updating only and get no
        // listener.
        target.mHotText1 = Utils.findRequiredViewAsType(source, R.id.hot_text1, "field 'mHotText1'", TextView.class);
        target.mUpdateText1 = Utils.findRequiredViewAsType(source, R.id.update_text1, "field 'mUpdateText1'", TextView.class);
        target.mSaleText1 = Utils.findRequiredViewAsType(source, R.id.sale_text1, "field 'mSaleText1'", TextView.class);
        target.mPushText1 = Utils.findRequiredViewAsType(source, R.id.push_text1, "field 'mPushText1'", TextView.class);
        target.mRecommandText1 = Utils.findRequiredViewAsType(source, R.id.recommand_text1, "field 'mRecommandText1'", TextView.class);
        target.mNewText1 = Utils.findRequiredViewAsType(source, R.id.new_text1, "field 'mNewText1'", TextView.class);
        target.mFilterClassifi1 = Utils.findRequiredViewAsType(source, R.id.filter_classifi1, "field 'mFilterClassifi1'", LinearLayout.class);
        target.mTvFilterTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_title1, "field 'mTvFilterTitle1'", TextView.class);
        target.mIvFilterTitle1 = Utils.findRequiredViewAsType(source, R.id.iv_filter_title1, "field 'mIvFilterTitle1'", ImageView.class);
        target.mFilterPanel1 = Utils.findRequiredViewAsType(source, R.id.filter_classifi_panel1, "field 'mFilterPanel1'", LinearLayout.class);
        // The three filter views are cast to TextView, unlike the LinearLayout tabs above, but
        // they share the same click handler.
        view = Utils.findRequiredView(source, R.id.filter_all1, "field 'mFilterAll1' and method 'click'");
        target.mFilterAll1 = Utils.castView(view, R.id.filter_all1, "field 'mFilterAll1'", TextView.class);
        viewFilterAll1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_unread1, "field 'mFilterUnread1' and method 'click'");
        target.mFilterUnread1 = Utils.castView(view, R.id.filter_unread1, "field 'mFilterUnread1'", TextView.class);
        viewFilterUnread1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_uncollect1, "field 'mFilterUncollet1' and method 'click'");
        target.mFilterUncollet1 = Utils.castView(view, R.id.filter_uncollect1, "field 'mFilterUncollet1'", TextView.class);
        viewFilterUncollect1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The message "method 'click'" names no field, because only the listener is wanted from
        // ic_back.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
        viewIcSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
        viewHeaderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing its fields after the member is
        // set to null.
        HomeClassifyFragmentV2 target = this.target;
        // A second unbind() call throws instead of failing later on the already-nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled so the fragment does not keep views alive
        // after they are gone.
        target.mHadLayout = null;
        target.mViewContent = null;
        target.mBottomTagLayout = null;
        target.mHotLayout1 = null;
        target.mUpdateLayout1 = null;
        target.mSaleLayout1 = null;
        target.mPushLayout1 = null;
        target.mRecommandLayout1 = null;
        target.mNewLayout1 = null;
        target.mHotText1 = null;
        target.mUpdateText1 = null;
        target.mSaleText1 = null;
        target.mPushText1 = null;
        target.mRecommandText1 = null;
        target.mNewText1 = null;
        target.mFilterClassifi1 = null;
        target.mTvFilterTitle1 = null;
        target.mIvFilterTitle1 = null;
        target.mFilterPanel1 = null;
        target.mFilterAll1 = null;
        target.mFilterUnread1 = null;
        target.mFilterUncollet1 = null;

        // Setting each listener to null breaks the link from the view back to the fragment, which
        // the listener holds through the captured parameter.
        viewHotLayout1.setOnClickListener(null);
        viewHotLayout1 = null;
        viewUpdateLayout1.setOnClickListener(null);
        viewUpdateLayout1 = null;
        viewSaleLayout1.setOnClickListener(null);
        viewSaleLayout1 = null;
        viewPushLayout1.setOnClickListener(null);
        viewPushLayout1 = null;
        viewRecommandLayout1.setOnClickListener(null);
        viewRecommandLayout1 = null;
        viewNewLayout1.setOnClickListener(null);
        viewNewLayout1 = null;
        viewFilterAll1.setOnClickListener(null);
        viewFilterAll1 = null;
        viewFilterUnread1.setOnClickListener(null);
        viewFilterUnread1 = null;
        viewFilterUncollect1.setOnClickListener(null);
        viewFilterUncollect1 = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewIcSearch.setOnClickListener(null);
        viewIcSearch = null;
        viewHeaderLayout.setOnClickListener(null);
        viewHeaderLayout = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
