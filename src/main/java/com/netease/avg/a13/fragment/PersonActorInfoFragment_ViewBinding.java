/*
 * Binds PersonActorInfoFragment's views through ButterKnife. The constructor looks up four
 * required views, assigns them onto the fragment and wires the back icon to the fragment's click
 * method; unbind reverses each step. The base binding handles the views of the recycler-view
 * fragment, so super runs first when binding and last when unbinding.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonActorInfoFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonActorInfoFragment target;

  private View viewIcBack;

  @UiThread
  public PersonActorInfoFragment_ViewBinding(final PersonActorInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRealHumanLayout = Utils.findRequiredViewAsType(source, R.id.real_human_layout, "field 'mRealHumanLayout'", LinearLayout.class);
    target.mCustomActorLayout = Utils.findRequiredViewAsType(source, R.id.custom_actor_layout, "field 'mCustomActorLayout'", LinearLayout.class);
    target.mRealHuman = Utils.findRequiredViewAsType(source, R.id.real_human, "field 'mRealHuman'", TextView.class);
    target.mCustomActor = Utils.findRequiredViewAsType(source, R.id.custom_actor, "field 'mCustomActor'", TextView.class);
    // The back icon is kept in a field only so unbind can detach its listener;
    // DebouncingOnClickListener drops a second tap that arrives right after the first.
    viewIcBack = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonActorInfoFragment target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealHumanLayout = null;
    target.mCustomActorLayout = null;
    target.mRealHuman = null;
    target.mCustomActor = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
