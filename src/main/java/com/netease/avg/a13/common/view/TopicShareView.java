/*
 * Inflates the share sheet, wires the share targets and cancel straight to the caller's listener,
 * and hides the share row for an invalid dynamic. It then builds two parallel lists, action codes
 * and their titles, from the permission flags. The action slots are filled from these lists in
 * order; each used slot is tagged with its code and unused slots are hidden. toTop toggles pinning
 * through UserLikeManager with the game and topic ids saved here, and flips its own pinned flag on
 * success so the next call does the opposite.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet of a dynamic's "more" button: the share targets (R.id.wx, wxp, qqzn, wb, qqhy), then up
 * to nine action buttons R.id.report_1 to report_9, and cancel (R.id.cancel_share). Each action
 * button carries its action in the R.id.id_click_tag tag: 1 copy link, 2 report, 3 edit, 4 delete,
 * 5 remove from the collection or game, 6 essence on/off, 7 moderator delete, 8 pin on/off, 9 don't
 * show, 10 moderator block, 11 moderator edit. All buttons report to the listener.
 */
public class TopicShareView extends LinearLayout {
    private static final int[] ACTION_IDS = {R.id.report_1, R.id.report_2, R.id.report_3, R.id.report_4,
            R.id.report_5, R.id.report_6, R.id.report_7, R.id.report_8, R.id.report_9};

    private Context mContext;
    private int mTopicId;
    private int mGameId;
    private int mIsTop;

    public TopicShareView(Context context, OnClickListener listener, int canModify, boolean isInvalid,
                          int canRemoveFrom, int canAddEssential, int isEssential) {
        // The short form passes zero for every later flag and id, so pin, block, don't-show and
        // moderator state start off, and the topic and game ids are 0.
        this(context, listener, canModify, isInvalid, canRemoveFrom, canAddEssential, isEssential,
                0, 0, 0, 0, 0, 0, 0, 0, null);
    }

    /**
     * The sheet of a collection.
     */
    public TopicShareView(Context context, OnClickListener listener, int collectionId, boolean isInvalid,
                          int canRemoveFrom, int isOwner) {
        // The collection id goes into the topicId slot and isOwner into canModify, so an owner
        // gets edit and delete.
        this(context, listener, isOwner, isInvalid, canRemoveFrom, 0, 0, collectionId, 0, 0, 0, 0, 0, 0, 0, null);
    }

    public TopicShareView(Context context, OnClickListener listener, int canModify, boolean isInvalid,
                          int canRemoveFrom, int canAddEssential, int isEssential, int topicId, int canTop,
                          int isTop, int isNoSee, int isBlock, int gameId, int authorId, int fromGameId,
                          TopicDetailBean.DataBean data) {
        super(context);
        setOrientation(VERTICAL);
        mContext = context;
        mTopicId = topicId;
        // A positive game id wins; otherwise the id of the game the sheet was opened from is used.
        mGameId = gameId > 0 ? gameId : fromGameId;
        mIsTop = isTop;
        LayoutInflater.from(context).inflate(R.layout.topic_share_layout, this);
        int[] shareIds = {R.id.wx, R.id.wxp, R.id.qqzn, R.id.wb, R.id.qqhy, R.id.cancel_share};
        for (int id : shareIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        View shareLayout = findViewById(R.id.share_layout);
        if (shareLayout != null && isInvalid) {
            shareLayout.setVisibility(GONE);
        }

        // actions and titles stay in step: every add to one has a matching add to the other, so
        // slot i shows titles[i] and reports actions[i].
        List<Integer> actions = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (!isInvalid) {
            actions.add(1);
            titles.add("复制链接");
        }
        // Authors get edit (unless the dynamic is invalid) and delete; everyone else gets report
        // and don't-show. Example: a valid dynamic seen by its author gives copy link, edit,
        // delete.
        if (canModify == 1) {
            if (!isInvalid) {
                actions.add(3);
                titles.add("编辑");
            }
            actions.add(4);
            titles.add("删除");
        } else {
            actions.add(2);
            titles.add("举报");
            actions.add(9);
            titles.add(isNoSee == 1 ? "取消不看" : "不看TA");
        }
        if (canRemoveFrom > 0) {
            actions.add(5);
            titles.add("移出");
        }
        if (canAddEssential == 1) {
            actions.add(6);
            titles.add(isEssential == 1 ? "取消加精" : "加精");
        }
        if (canTop == 1) {
            actions.add(8);
            titles.add(isTop == 1 ? "取消置顶" : "置顶");
        }
        // Moderator actions appear only on dynamics the user cannot modify, and they add three
        // entries.
        if (AVG.sIsSuperManager == 1 && canModify != 1) {
            actions.add(7);
            titles.add("删除");
            actions.add(10);
            titles.add(isBlock == 1 ? "取消屏蔽" : "屏蔽");
            actions.add(11);
            titles.add("修改");
        }
        // Fills at most nine slots, so any entries past the ninth get no button. The listener
        // tells actions apart by the R.id.id_click_tag value, not the view id, because an action's
        // slot shifts with the flags.
        for (int i = 0; i < ACTION_IDS.length; i++) {
            View view = findViewById(ACTION_IDS[i]);
            if (view == null) {
                continue;
            }
            if (i < actions.size()) {
                view.setVisibility(VISIBLE);
                view.setTag(R.id.id_click_tag, actions.get(i));
                // A slot with a title child gets its text there; a slot that is itself a TextView
                // gets the text directly.
                TextView title = view.findViewById(R.id.title);
                if (title != null) {
                    title.setText(titles.get(i));
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(titles.get(i));
                }
                view.setOnClickListener(listener);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Pins the dynamic on its game's page, or unpins it when pinned.
     */
    public void toTop() {
        UserLikeManager.UserLikeManagerListener listener = new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                // Flips 0 to 1 and 1 to 0, so the next call takes the other branch and the toast
                // matches the new state.
                mIsTop = (mIsTop + 1) % 2;
                ToastUtil.getInstance().toast(mIsTop == 1 ? "置顶成功" : "已取消置顶");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        };
        if (mIsTop == 1) {
            UserLikeManager.getInstance().gameTopicTopCancel(mContext, mGameId, mTopicId, listener);
        } else {
            UserLikeManager.getInstance().gameTopicTop(mContext, mGameId, mTopicId, listener);
        }
    }
}
