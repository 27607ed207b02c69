/*
 * Connects CardBoxDetailFragment's fields to views in its layout and sends taps on six views to
 * its click(View) method, using ButterKnife's helpers. The constructor looks up each required view
 * by id and keeps every clickable view in a private field so that unbind can later detach its
 * listener. unbind clears the fragment's fields and those listeners, then passes control to the
 * base binding. It may run only once per binding.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CardBoxDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Set to null by unbind; a null value here is how a second unbind is detected.
     */
    private CardBoxDetailFragment target;
    /**
     * The six view fields below exist only so unbind can reach the clickable views and remove
     * their listeners.
     */
    private View dismantlingCardView;
    private View starSandView;
    private View sendCandyView;
    private View getCardView;
    private View icBackView;
    private View openGameView;

    @UiThread
    public CardBoxDetailFragment_ViewBinding(final CardBoxDetailFragment target, View source) {
        // The base binding is set up first, so the fragment's inherited views are bound before the
        // fields specific to this screen.
        super(target, source);
        this.target = target;
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
        target.mInfo2 = Utils.findRequiredView(source, R.id.info_2, "field 'mInfo2'");
        target.mInfo1 = Utils.findRequiredView(source, R.id.info_1, "field 'mInfo1'");
        // The quoted text names the field and method involved, so a lookup failure can identify
        // what was missing from the layout.
        View view = Utils.findRequiredView(source, R.id.dismantling_card, "field 'mDismantlingCard' and method 'click'");
        // dismantling_card is kept both as a fragment field and as a click target, so one lookup
        // feeds both.
        target.mDismantlingCard = view;
        dismantlingCardView = view;
        // ButterKnife's debouncing listener drops further taps until the current click has been
        // handled, which stops a double tap from calling click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mBlurryImage = Utils.findRequiredViewAsType(source, R.id.blurry_bg, "field 'mBlurryImage'", ImageView.class);
        target.mDropTime = Utils.findRequiredViewAsType(source, R.id.drop_time, "field 'mDropTime'", TextView.class);
        target.mSendCandyTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mSendCandyTips'", TextView.class);
        // The views from here on are click targets only, with no matching field on the fragment,
        // so just the local copy is kept.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_candy, "method 'click'");
        sendCandyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.star_sand, "method 'click'");
        starSandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_game, "method 'click'");
        openGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_card, "method 'click'");
        getCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CardBoxDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mStaBars = null;
            target.mHeaderLayout = null;
            target.mBottomView = null;
            target.mInfo2 = null;
            target.mInfo1 = null;
            target.mDismantlingCard = null;
            target.mTitleText = null;
            target.mBlurryImage = null;
            target.mDropTime = null;
            target.mSendCandyTips = null;
            // Each anonymous listener holds the fragment, so removing it stops the views from
            // keeping the fragment reachable.
            dismantlingCardView.setOnClickListener(null);
            dismantlingCardView = null;
            icBackView.setOnClickListener(null);
            icBackView = null;
            sendCandyView.setOnClickListener(null);
            sendCandyView = null;
            starSandView.setOnClickListener(null);
            starSandView = null;
            openGameView.setOnClickListener(null);
            openGameView = null;
            getCardView.setOnClickListener(null);
            getCardView = null;
            // The base binding is cleared last, after this screen's own fields and listeners.
            super.unbind();
        }
    }
}
