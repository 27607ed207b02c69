/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.sdk.qchat.model.systemnotification.QChatSystemNotificationAttachment (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.sdk.qchat.model.systemnotification;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;
import com.netease.nimlib.sdk.qchat.enums.QChatInOutType;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteLevel;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;
import com.netease.nimlib.sdk.qchat.model.QChatQuickComment;
import com.netease.nimlib.sdk.qchat.model.QChatServer;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import java.util.List;
import java.util.Map;

/**
 * Declares only getters for the fields a QChat system notification may carry, such as server,
 * channel, role, mute and invite details. As an interface, it holds no data or logic of its own,
 * and the per-event attachment interfaces extend it.
 */
public interface QChatSystemNotificationAttachment extends java.io.Serializable {
    String getAccid();
    List<String> getAddAccids();
    String getApplyAccid();
    Long getBeReleaseTime();
    QChatChannel getChannel();
    QChatChannelBlackWhiteOperateType getChannelBlackWhiteOperateType();
    Long getChannelBlackWhiteRoleId();
    List<String> getChannelBlackWhiteToAccids();
    QChatChannelBlackWhiteType getChannelBlackWhiteType();
    QChatChannelCategory getChannelCategory();
    Long getChannelCategoryId();
    Long getChannelId();
    List<String> getDeleteAccids();
    Long getDuration();
    QChatInOutType getInOutType();
    String getInviteAccid();
    String getInviteCode();
    List<String> getInvitedAccids();
    List<String> getKickedAccids();
    List<String> getMuteAccountIds();
    QChatMuteLevel getMuteLevel();
    String getMuteOperatorAccountId();
    QChatMuteOperateType getOperateType();
    Long getParentRoleId();
    String getPostscript();
    QChatQuickComment getQuickComment();
    Long getRealReleaseTime();
    List<String> getReleaseAccountIds();
    String getReleaseOperatorAccountId();
    Long getRequestId();
    Long getRoleId();
    QChatServer getServer();
    Long getServerId();
    QChatServerMember getServerMember();
    List<String> getToAccids();
    Map<QChatRoleResource, QChatRoleOption> getUpdateAuths();
    List<QChatUpdatedMyMemberInfo> getUpdatedInfos();
}
