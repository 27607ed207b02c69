/*
 * Binds the recycler view of PersonSpeechFragment by id on top of the superclass bindings, and on
 * unbind clears it before delegating upward. The required lookup fails construction if the id is
 * missing from the layout, and a second unbind throws because target is nulled the first time.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonSpeechFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private PersonSpeechFragment target;

    @UiThread
    public PersonSpeechFragment_ViewBinding(PersonSpeechFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonSpeechFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
