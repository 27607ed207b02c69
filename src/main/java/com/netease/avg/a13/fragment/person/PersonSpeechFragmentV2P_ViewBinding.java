/*
 * Binds four views of PersonSpeechFragmentV2P by id: the recycler view, the titles container, the
 * horizontal content scroller and the edit icon. The superclass binds its own views first. Each
 * lookup is required, so a layout missing any of these ids makes construction fail. unbind clears
 * the same four fields and then delegates upward.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonSpeechFragmentV2P_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private PersonSpeechFragmentV2P target;

    @UiThread
    public PersonSpeechFragmentV2P_ViewBinding(PersonSpeechFragmentV2P target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitlesLayout = Utils.findRequiredViewAsType(source, R.id.content_titles_layout, "field 'mTitlesLayout'", LinearLayout.class);
        target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_horizontal_layout, "field 'mContentScrollView'", HorizontalScrollView.class);
        target.mEditIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonSpeechFragmentV2P target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.mTitlesLayout = null;
        target.mContentScrollView = null;
        target.mEditIcon = null;

        super.unbind();
    }
}
