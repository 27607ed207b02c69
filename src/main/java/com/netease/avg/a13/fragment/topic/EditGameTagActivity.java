/*
 * Hosts an EditTopicTagFragment in container2 and seeds it with the game held in the static
 * sSelectedBean, which must be set (or left null) before onCreate runs. The fragment is added only
 * on first creation, because after recreation the fragment manager restores the fragment it
 * already holds.
 */
package com.netease.avg.a13.fragment.topic;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameHistoryBean;

public class EditGameTagActivity extends BaseActivity {
  public static GameHistoryBean.DataBean sSelectedBean;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.edit_game_tag_ac_layout);
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      EditTopicTagFragment fragment = new EditTopicTagFragment(sSelectedBean);
      transaction.add(R.id.container2, fragment);
      transaction.commit();
    }
  }
}
