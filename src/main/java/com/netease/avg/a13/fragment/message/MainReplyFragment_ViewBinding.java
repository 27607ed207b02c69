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

public class MainReplyFragment_ViewBinding implements Unbinder {
  private MainReplyFragment target;

  private View viewReadAll;

  private View viewGameLayout;

  private View viewTopicLayout;

  private View viewIcBack;

  private View viewAtLayout;

  @UiThread
  public MainReplyFragment_ViewBinding(final MainReplyFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.read_all, "field 'mReadAll' and method 'click'");
    target.mReadAll = Utils.castView(view, R.id.read_all, "field 'mReadAll'", TextView.class);
    viewReadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mGameText = Utils.findRequiredViewAsType(source, R.id.game_text, "field 'mGameText'", TextView.class);
    target.mGameTextLine = Utils.findRequiredView(source, R.id.game_text_line, "field 'mGameTextLine'");
    target.mGameNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mGameNumLayout'");
    target.mGameNum = Utils.findRequiredViewAsType(source, R.id.game_num_text, "field 'mGameNum'", TextView.class);
    target.mTopicText = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'mTopicText'", TextView.class);
    target.mTopicTextLine = Utils.findRequiredView(source, R.id.topic_text_line, "field 'mTopicTextLine'");
    target.mTopicNumLayout = Utils.findRequiredView(source, R.id.topic_num_layout, "field 'mTopicNumLayout'");
    target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.topic_num_text, "field 'mTopicNum'", TextView.class);
    target.mAtText = Utils.findRequiredViewAsType(source, R.id.at_text, "field 'mAtText'", TextView.class);
    target.mAtTextLine = Utils.findRequiredView(source, R.id.at_text_line, "field 'mAtTextLine'");
    target.mAtNumLayout = Utils.findRequiredView(source, R.id.at_num_layout, "field 'mAtNumLayout'");
    target.mAtNum = Utils.findRequiredViewAsType(source, R.id.at_num_text, "field 'mAtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "method 'click'");
    viewTopicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_layout, "method 'click'");
    viewGameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_layout, "method 'click'");
    viewAtLayout = view;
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
    MainReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mReadAll = null;
    target.mGameText = null;
    target.mGameTextLine = null;
    target.mGameNumLayout = null;
    target.mGameNum = null;
    target.mTopicText = null;
    target.mTopicTextLine = null;
    target.mTopicNumLayout = null;
    target.mTopicNum = null;
    target.mAtText = null;
    target.mAtTextLine = null;
    target.mAtNumLayout = null;
    target.mAtNum = null;

    viewReadAll.setOnClickListener(null);
    viewReadAll = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTopicLayout.setOnClickListener(null);
    viewTopicLayout = null;
    viewGameLayout.setOnClickListener(null);
    viewGameLayout = null;
    viewAtLayout.setOnClickListener(null);
    viewAtLayout = null;
  }
}
