package com.netease.avg.a13.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.TopicDetailBean;

/**
 * Hosts AddTopicFragment, either editing an existing topic or writing a new one for a game. With
 * the RE_WRITE flag it reads the topic from the static sDataBean, which must be set before launch;
 * otherwise it builds the fragment from the FROM_DETAIL, GAME_ID and GAME_NAME extras. The
 * fragment receives the back press, and the static data is cleared when the activity finishes.
 */
public class AddTopicActivity extends BaseActivity
{

    private AddTopicFragment fragment;
    public static final String GAME_ID = "game_id";
    public static final String FROM_DETAIL = "from_detail";
    public static final String GAME_NAME = "game_name";
    public static final String RE_WRITE = "re_write";
    /**
     * Static hand-off of the topic to edit, read only when RE_WRITE is true.
     */
    public static TopicDetailBean.DataBean sDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_topic_ac_layout);
        Intent intent = getIntent();
        boolean reWrite = intent.getBooleanExtra(RE_WRITE, false);
        boolean fromDetail = intent.getBooleanExtra(FROM_DETAIL, false);
        // A missing game id reads as 0, and a missing name as null.
        int gameId = intent.getIntExtra(GAME_ID, 0);
        String gameName = intent.getStringExtra(GAME_NAME);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (reWrite)
        {
            if (sDataBean != null)
            {
                fragment = new AddTopicFragment(sDataBean);
            }
        }
        else
        {
            fragment = new AddTopicFragment(fromDetail, gameId, gameName);
        }
        if (fragment == null)
        {
            // Rewrite mode whose topic data was lost with the process has nothing to edit.
            finish();
            return;
        }
        transaction.add(R.id.container1, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed()
    {
        // Back is passed to the fragment, and super is not called, so the default back handling
        // does not run here.
        fragment.handleBackPress();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (sDataBean != null && isFinishing())
        {
            // Cleared once the editor closes, not on a recreation, so a later launch does not reuse
            // the previous topic data.
            sDataBean = null;
        }
    }

    @Override
    public void finish()
    {
        // Only delegates to the default finish.
        super.finish();
    }
}
