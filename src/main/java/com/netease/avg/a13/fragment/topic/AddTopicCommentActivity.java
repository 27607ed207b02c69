package com.netease.avg.a13.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;

/**
 * Hosts AddTopicCommentFragment for the topic id given in the TOPIC_ID extra, which reads as 0
 * when the extra is absent.
 */
public class AddTopicCommentActivity extends BaseActivity
{

    public static final String TOPIC_ID = "topic_id";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_topic_comment_ac_layout);
        Intent intent = getIntent();
        int topicId = intent.getIntExtra(TOPIC_ID, 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AddTopicCommentFragment fragment = new AddTopicCommentFragment(topicId);
        transaction.add(R.id.container3, fragment);
        transaction.commit();
    }
}
