/*
 * Binds AiChatLevelFragment's views and clicks: the constructor looks up the list and four header
 * views by id, and routes taps on the back and tips views through debouncing listeners to
 * target.click. unbind may run only once after construction; it clears the fields and both
 * listeners, and a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.RoundImageView;

public class AiChatLevelFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AiChatLevelFragment target;

  /**
   * Kept so unbind can detach the back view's listener.
   */
  private View view7f090972;

  /**
   * Kept so unbind can detach the tips view's listener.
   */
  private View view7f090160;

  @UiThread
  public AiChatLevelFragment_ViewBinding(final AiChatLevelFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookup throws if the id is absent or the view has another type; the text names the field in
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLevelLogo = Utils.findRequiredViewAsType(source, R.id.tv_level_logo, "field 'mLevelLogo'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ai_role_avatar, "field 'mAvatar'", RoundImageView.class);
    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'mRoleName'", TextView.class);
    target.mInitNum = Utils.findRequiredViewAsType(source, R.id.init_num, "field 'mInitNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_level_tips, "method 'click'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AiChatLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLevelLogo = null;
    target.mAvatar = null;
    target.mRoleName = null;
    target.mInitNum = null;

    view7f090972.setOnClickListener(null);
    view7f090972 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
