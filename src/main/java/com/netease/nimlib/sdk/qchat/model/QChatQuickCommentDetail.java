package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * Per-type tally of quick comments. getSeveralAccids lists only some of the getCount users, not
 * all of them.
 */
public interface QChatQuickCommentDetail extends Serializable {

    /**
     * 快捷回复表情的类型
     * @return 快捷回复表情的类型
     */
    int getType();

    /**
     * 快捷回复表情的用户数量
     * @return 快捷回复表情的用户数量
     */
    int getCount();

    /**
     * 快捷回复表情的创建时间
     * @return 创建时间
     */
    long getCreateTime();

    /**
     * 当前用户是否使用了该快捷回复表情
     * @return 当前用户是否使用
     */
    boolean hasSelf();

    /**
     * 使用该快捷回复表情的部分用户账号
     * @return 部分用户账号
     */
    List<String> getSeveralAccids();
}
