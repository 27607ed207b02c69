/*
 * Binds the edit-tag screen's views into an EditTopicTagFragment and sends clicks on ok, ic_back
 * and delete_tag to its click method. The constructor stores eight views on the fragment and keeps
 * the three clickable ones locally. unbind may run once: it nulls the fragment's fields and
 * removes the three listeners.
 */
package com.netease.avg.a13.fragment.topic;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FlowLayout;

public class EditTopicTagFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and a second unbind call then throws.
   */
  private EditTopicTagFragment target;

  private View publishView;
  private View icBackView;
  private View deleteTagView;

  public EditTopicTagFragment_ViewBinding(final EditTopicTagFragment target, View source) {
    this.target = target;

    View view;
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mHotGameLayout = Utils.findRequiredViewAsType(source, R.id.hot_games_layout, "field 'mHotGameLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    // The ok view is both the fragment's mPublish field and a click source. Its alpha is what
    // click checks before confirming.
    view = Utils.findRequiredView(source, R.id.ok, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.ok, "field 'mPublish'", TextView.class);
    publishView = view;
    // All three listeners call the same click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mAddedTagLayout = Utils.findRequiredViewAsType(source, R.id.added_tag_layout, "field 'mAddedTagLayout'", LinearLayout.class);
    target.mAddedTagView = Utils.findRequiredViewAsType(source, R.id.added_tag, "field 'mAddedTagView'", TextView.class);
    // ic_back and delete_tag take only clicks, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tag, "method 'click'");
    deleteTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTopicTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call stops at the check above.
    this.target = null;

    // After this, the fragment's callbacks see null views; the hot-games runnable checks
    // mFlowLayout for exactly this case.
    target.mFlowLayout = null;
    target.mHotGameLayout = null;
    target.mRecyclerView = null;
    target.mEditText = null;
    target.mPublish = null;
    target.mSearchLayout = null;
    target.mAddedTagLayout = null;
    target.mAddedTagView = null;

    // Each listener captures target, so removing it releases the fragment from the views.
    publishView.setOnClickListener(null);
    publishView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    deleteTagView.setOnClickListener(null);
    deleteTagView = null;
  }
}
