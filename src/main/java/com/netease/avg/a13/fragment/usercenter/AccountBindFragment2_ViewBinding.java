/*
 * Connects AccountBindFragment2's click method to its back, change-password and change-phone
 * views, and removes those connections again on unbind. The constructor finds each view in the
 * inflated source, keeps it in a field and sets a debouncing listener that forwards the click to
 * the target. unbind clears the target first and then detaches every listener. An instance can be
 * unbound once; a second call throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AccountBindFragment2_ViewBinding implements Unbinder {
    private AccountBindFragment2 target;

    private View backView;
    private View changePwView;
    private View changePhoneView;

    public AccountBindFragment2_ViewBinding(final AccountBindFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the bound member in that error.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_pw, "method 'click'");
        changePwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_phone, "method 'click'");
        changePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before anything else, so a repeated unbind fails here before any view
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        changePwView.setOnClickListener(null);
        changePwView = null;
        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
    }
}
