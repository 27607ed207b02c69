/*
 * Wires AccountBindFragment's single click method to its seven clickable views (back, the five
 * account rows and delete) and undoes that wiring on unbind. The constructor looks up each id in
 * the inflated source view in the same order as the fragment's OnClick list. It keeps each view in
 * a field and gives it a debouncing listener that calls target.click with that view. unbind may
 * run once: it nulls the target and then detaches and drops every stored view.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AccountBindFragment_ViewBinding implements Unbinder {
    private AccountBindFragment target;

    /**
     * These fields exist only so unbind can reach each view again and remove its listener; the
     * fragment itself gets no fields for them.
     */
    private View backView;
    private View accountLayoutView;
    private View accountLayout1View;
    private View accountLayout2View;
    private View accountLayout3View;
    private View accountLayout4View;
    private View deleteAccountView;

    /**
     * If one of the seven ids is missing, findRequiredView throws partway through, and the views
     * bound before it keep their listeners.
     */
    public AccountBindFragment_ViewBinding(final AccountBindFragment target, View source) {
        this.target = target;

        View view;
        // A single local variable is reused for each lookup; what stays attached is the listener
        // and the field copy.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        // ButterKnife's debouncing listener ignores further debounced clicks until a reset it
        // posts to the main thread has run. This keeps a quick double tap from reaching click
        // twice, for example popping two fragments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_layout, "method 'click'");
        accountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_layout1, "method 'click'");
        accountLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_layout2, "method 'click'");
        accountLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_layout3, "method 'click'");
        accountLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_layout4, "method 'click'");
        accountLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_account, "method 'click'");
        deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding no longer calls into the fragment.
        backView.setOnClickListener(null);
        backView = null;
        accountLayoutView.setOnClickListener(null);
        accountLayoutView = null;
        accountLayout1View.setOnClickListener(null);
        accountLayout1View = null;
        accountLayout2View.setOnClickListener(null);
        accountLayout2View = null;
        accountLayout3View.setOnClickListener(null);
        accountLayout3View = null;
        accountLayout4View.setOnClickListener(null);
        accountLayout4View = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
    }
}
