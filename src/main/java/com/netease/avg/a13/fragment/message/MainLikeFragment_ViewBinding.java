/*
 * Binds MainLikeFragment's views by id into its public fields. It routes clicks on the read-all
 * button, back icon, focus tab and like tab to the fragment's click method through debounced
 * listeners. The constructor needs the inflated layout, because every lookup is required and fails
 * when an id is missing. unbind reverses the binding once, nulling the fields and detaching the
 * listeners.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class MainLikeFragment_ViewBinding implements Unbinder {
    private MainLikeFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * fields have been nulled.
     */
    private View readAllView;
    private View icBackView;
    private View topicLayoutView;
    private View gameLayoutView;

    @UiThread
    public MainLikeFragment_ViewBinding(final MainLikeFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);

        View view;
        // The read-all view is both a field and a click target, so it is looked up once, cast to
        // TextView for the field, and kept as the listener's view.
        target.mReadAll = Utils.castView(view = Utils.findRequiredView(source, R.id.read_all, "field 'mReadAll' and method 'click'"), R.id.read_all, "field 'mReadAll'", TextView.class);
        readAllView = view;
        // Debounced so that taps arriving before the listener re-enables are ignored rather than
        // calling click again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        target.mLikeText = Utils.findRequiredViewAsType(source, R.id.game_text, "field 'mLikeText'", TextView.class);
        target.mLikeTextLine = Utils.findRequiredView(source, R.id.game_text_line, "field 'mLikeTextLine'");
        target.mLikeNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mLikeNumLayout'");
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.game_num_text, "field 'mLikeNum'", TextView.class);
        target.mFoucsText = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'mFoucsText'", TextView.class);
        target.mFoucsTextLine = Utils.findRequiredView(source, R.id.topic_text_line, "field 'mFoucsTextLine'");
        target.mFoucsNumLayout = Utils.findRequiredView(source, R.id.topic_num_layout, "field 'mFoucsNumLayout'");
        target.mFoucsNum = Utils.findRequiredViewAsType(source, R.id.topic_num_text, "field 'mFoucsNum'", TextView.class);

        // The back icon, focus tab and like tab are click-only and get no field; click tells them
        // apart by view id.
        icBackView = view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        topicLayoutView = view = Utils.findRequiredView(source, R.id.topic_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        gameLayoutView = view = Utils.findRequiredView(source, R.id.game_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local and the member is nulled first, so a second unbind hits the
        // null check and throws instead of clearing twice.
        MainLikeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mReadAll = null;
        target.mTitle = null;
        target.mLikeText = null;
        target.mLikeTextLine = null;
        target.mLikeNumLayout = null;
        target.mLikeNum = null;
        target.mFoucsText = null;
        target.mFoucsTextLine = null;
        target.mFoucsNumLayout = null;
        target.mFoucsNum = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the released fragment.
        readAllView.setOnClickListener(null);
        readAllView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        topicLayoutView.setOnClickListener(null);
        topicLayoutView = null;
        gameLayoutView.setOnClickListener(null);
        gameLayoutView = null;
    }
}
