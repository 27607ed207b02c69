/*
 * Binds the title field and the publish button to CreateGameGroupFragment and sends clicks on
 * publish and back to its click method. Both views are kept so unbind can remove their listeners.
 * unbind clears both fields and both listeners and nulls target, so a second call throws.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class CreateGameGroupFragment_ViewBinding implements Unbinder {
    private CreateGameGroupFragment target;

    private View view7f091642;

    private View view7f090972;

    @UiThread
    public CreateGameGroupFragment_ViewBinding(final CreateGameGroupFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit,
                "field 'mTitleEdit'", EditText.class);
        // publish both fills mPublish and takes clicks. It is found once as a plain View and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.publish,
                "field 'mPublish' and method 'click'");
        target.mPublish = Utils.castView(view,
                R.id.publish, "field 'mPublish'", TextView.class);
        view7f091642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the final constructor parameter, so the click keeps working until
                // unbind removes the listener.
                target.click(v);
            }
        });
        // ic_back has only a click binding, so the saved reference is all unbind can use to detach
        // it.
        view = Utils.findRequiredView(source, R.id.ic_back,
                "method 'click'");
        view7f090972 = view;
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
        CreateGameGroupFragment target = this.target;
        // Guards against a second unbind: the first call nulls target, and a second would
        // otherwise fail on the null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleEdit = null;
        target.mPublish = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // fragment.
        view7f091642.setOnClickListener(null);
        view7f091642 = null;
        view7f090972.setOnClickListener(null);
        view7f090972 = null;
    }
}
