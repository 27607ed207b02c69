package com.netease.avg.a13.common.dialog;

/**
 * The actions a comment menu offers: delete, report, copy and reply. A screen that shows such a
 * menu implements the listener and is told which action was picked.
 */
public class CommentActionHandler {

    public interface CommentActionListener {
        void onDelete();

        void onReport();

        void onCopy();

        void onReply();
    }
}
