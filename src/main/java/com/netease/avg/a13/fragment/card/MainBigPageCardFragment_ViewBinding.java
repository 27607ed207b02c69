/*
 * Binds the views of a MainBigPageCardFragment, including its pager, header, title, author and
 * sticker details, scroll area and masks, and sends six of them to one click method through
 * debouncing listeners. A view that is both a field and a click source is looked up once as a
 * plain View, cast to its field type and also kept here. Click-only views are kept here alone.
 * unbind nulls every field, detaches all six listeners and marks the binding released, so a second
 * call throws.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ExpandTextView;

public class MainBigPageCardFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and checks it to reject a repeated call.
     */
    private MainBigPageCardFragment target;

    /**
     * These six views are kept so unbind can detach their listeners; ic_back and ic_top_more have
     * no field in the fragment.
     */
    private View viewIcBack;
    private View viewMaskView;
    private View viewCardInfo;
    private View viewInfoLayout;
    private View viewGetSticker;
    private View viewIcTopMore;

    @UiThread
    public MainBigPageCardFragment_ViewBinding(final MainBigPageCardFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or has another
        // type, so a mismatched layout fails at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        target.mPositionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPositionView'", TextView.class);
        // mask_view stays a plain View with no type check, and the same instance gets the
        // listener.
        View maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView' and method 'click'");
        target.mMaskView = maskView;
        viewMaskView = maskView;
        maskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // Looked up untyped so one instance serves as the click source, then castView checks that
        // it is an ExpandTextView.
        View cardInfoView = Utils.findRequiredView(source, R.id.card_info, "field 'mCardInfo' and method 'click'");
        target.mCardInfo = Utils.castView(cardInfoView, R.id.card_info, "field 'mCardInfo'", ExpandTextView.class);
        viewCardInfo = cardInfoView;
        cardInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
        target.mAuthorId = Utils.findRequiredViewAsType(source, R.id.author_id, "field 'mAuthorId'", TextView.class);
        // Same pattern as card_info: info_layout must be a LinearLayout and also receives the
        // listener.
        View infoLayoutView = Utils.findRequiredView(source, R.id.info_layout, "field 'mInfoLayout' and method 'click'");
        target.mInfoLayout = Utils.castView(infoLayoutView, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
        viewInfoLayout = infoLayoutView;
        infoLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollLayout'", ScrollView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.liner_layout, "field 'mLinearLayout'", LinearLayout.class);
        // Plain Views with no type check.
        target.mMaskView1 = Utils.findRequiredView(source, R.id.mask_view_1, "field 'mMaskView1'");
        target.mMaskView2 = Utils.findRequiredView(source, R.id.mask_view_2, "field 'mMaskView2'");
        target.mAuthorLine = Utils.findRequiredView(source, R.id.author_line, "field 'mAuthorLine'");
        // The get_sticker view is stored in mPayImg and must be a TextView.
        View getStickerView = Utils.findRequiredView(source, R.id.get_sticker, "field 'mPayImg' and method 'click'");
        target.mPayImg = Utils.castView(getStickerView, R.id.get_sticker, "field 'mPayImg'", TextView.class);
        viewGetSticker = getStickerView;
        getStickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.mNumLine = Utils.findRequiredView(source, R.id.num_line, "field 'mNumLine'");
        target.mStickerNum = Utils.findRequiredViewAsType(source, R.id.sticker_num, "field 'mStickerNum'", TextView.class);
        target.mOffTime = Utils.findRequiredViewAsType(source, R.id.off_time, "field 'mOffTime'", TextView.class);
        // Click-only views; their ids must still be present in the layout, or binding fails.
        View backView = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View topMoreView = Utils.findRequiredView(source, R.id.ic_top_more, "method 'click'");
        viewIcTopMore = topMoreView;
        topMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainBigPageCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment holds no references to the
        // released views.
        target.mViewPager = null;
        target.mHeaderView = null;
        target.mTitle = null;
        target.mPositionView = null;
        target.mMaskView = null;
        target.mCardInfo = null;
        target.mAuthorName = null;
        target.mAuthorId = null;
        target.mInfoLayout = null;
        target.mScrollLayout = null;
        target.mLinearLayout = null;
        target.mMaskView1 = null;
        target.mMaskView2 = null;
        target.mAuthorLine = null;
        target.mPayImg = null;
        target.mNumLine = null;
        target.mStickerNum = null;
        target.mOffTime = null;

        // Removing the listeners also drops the anonymous classes' references to the fragment.
        viewMaskView.setOnClickListener(null);
        viewMaskView = null;
        viewCardInfo.setOnClickListener(null);
        viewCardInfo = null;
        viewInfoLayout.setOnClickListener(null);
        viewInfoLayout = null;
        viewGetSticker.setOnClickListener(null);
        viewGetSticker = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewIcTopMore.setOnClickListener(null);
        viewIcTopMore = null;
    }
}
