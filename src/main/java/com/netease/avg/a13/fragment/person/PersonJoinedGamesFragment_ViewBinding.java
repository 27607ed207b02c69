/*
 * Attaches the fragment's RecyclerView field to the base_recycler_view view after the base binding
 * has run, and clears that field on unbind before handing off to the base unbind.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonJoinedGamesFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private PersonJoinedGamesFragment target;

    @UiThread
    public PersonJoinedGamesFragment_ViewBinding(PersonJoinedGamesFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonJoinedGamesFragment target = this.target;
        // Once target is nulled, a second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
