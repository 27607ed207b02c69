/*
 * Turns the JSON attach text of a QChat system notification into one attachment object that serves
 * every notification kind, and carries out the cache and subscription side effects that certain
 * kinds call for. parseQChatSystemNotificationAttachment is the single entry point. It creates the
 * attachment, hangs it on the notification and evicts caches for server or channel removal. It
 * then reads each known JSON key into fields, handing mute and member-info payloads to two private
 * helpers. Getters from different interfaces often read the same field, so whichever key is parsed
 * last wins, and an uncaught JSON error stops parsing with earlier fields kept.
 */
package com.netease.nimlib.qchat.model.systemnotification;

import android.text.TextUtils;

import com.netease.nimlib.SDKContext;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.log.core.logger.CPLogger;
import com.netease.nimlib.util.ListFormatter;
import com.netease.nimlib.util.ListUtils;
import com.netease.nimlib.qchat.QChatCacheManager;
import com.netease.nimlib.qchat.QChatSubscribeManager;
import com.netease.nimlib.qchat.auth.QChatAuthsParser;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.qchat.model.QChatQuickCommentImpl;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.qchat.model.QChatServerMemberImpl;
import com.netease.nimlib.qchat.model.QChatChannelCategoryImpl;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;
import com.netease.nimlib.sdk.qchat.enums.QChatInOutType;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteLevel;
import com.netease.nimlib.sdk.qchat.enums.QChatMuteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatQuickCommentOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatQuickComment;
import com.netease.nimlib.sdk.qchat.model.QChatServer;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatUpdatedMyMemberInfoImpl;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatAddServerRoleMembersAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatApplyJoinServerMemberAcceptAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatApplyJoinServerMemberAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatApplyJoinServerMemberDoneAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatAutoUnmuteAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatCreateChannelCategoryAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatCreateChannelNotificationAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatCreateServerAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatDeleteChannelCategoryAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatDeleteChannelNotificationAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatDeleteServerRoleMembersAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatInviteServerMemberAcceptAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatInviteServerMemberAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatInviteServerMembersDoneAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatJoinServerByInviteCodeAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatKickServerMembersDoneAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatLeaveServerAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatManualUnmuteAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatMuteAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatMyMemberInfoUpdatedAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatQuickCommentAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatRejectApplyServerMemberAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatRejectInviteServerMemberAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatRemoveServerAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatServerEnterLeaveAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatSystemNotificationAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelBlackWhiteMemberAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelBlackWhiteRoleAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelCategoryAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelCategoryBlackWhiteMemberAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelCategoryBlackWhiteRoleAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelNotificationAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelRoleAuthsAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateChannelVisibilityAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateMemberRoleAuthsAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateServerAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateServerMemberAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateServerRoleAuthsAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdateVisitorChannelVisibilityAttachment;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatUpdatedMyMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One mutable holder implements all the attachment interfaces listed here. A caller reads only the
 * getters that fit the notification type; the other getters return null or values written by
 * unrelated keys. Boxed fields stay null unless the parser finds a usable value. So null means the
 * key was absent, empty, or not positive where a positivity check applies. Some fields are the
 * exception: the notify decoding stores optLong and optInt results directly, so there a missing
 * key gives 0 instead of null.
 */
public class QChatSystemNotificationAttachmentImpl
        implements QChatCreateServerAttachment,
        QChatUpdateServerAttachment,
        QChatRemoveServerAttachment,
        QChatCreateChannelNotificationAttachment,
        QChatUpdateChannelNotificationAttachment,
        QChatUpdateChannelRoleAuthsAttachment,
        QChatUpdateMemberRoleAuthsAttachment,
        QChatUpdateServerRoleAuthsAttachment,
        QChatAddServerRoleMembersAttachment,
        QChatDeleteServerRoleMembersAttachment,
        QChatUpdateChannelVisibilityAttachment,
        QChatUpdateVisitorChannelVisibilityAttachment,
        QChatDeleteChannelNotificationAttachment,
        QChatServerEnterLeaveAttachment,
        QChatInviteServerMemberAttachment,
        QChatInviteServerMemberAcceptAttachment,
        QChatInviteServerMembersDoneAttachment,
        QChatRejectInviteServerMemberAttachment,
        QChatApplyJoinServerMemberAttachment,
        QChatApplyJoinServerMemberAcceptAttachment,
        QChatRejectApplyServerMemberAttachment,
        QChatUpdateServerMemberAttachment,
        QChatUpdateChannelBlackWhiteMemberAttachment,
        QChatUpdateChannelBlackWhiteRoleAttachment,
        QChatMuteAttachment,
        QChatAutoUnmuteAttachment,
        QChatManualUnmuteAttachment,
        QChatMyMemberInfoUpdatedAttachment,
        QChatKickServerMembersDoneAttachment,
        QChatUpdateChannelCategoryBlackWhiteMemberAttachment,
        QChatUpdateChannelCategoryBlackWhiteRoleAttachment,
        QChatCreateChannelCategoryAttachment,
        QChatUpdateChannelCategoryAttachment,
        QChatDeleteChannelCategoryAttachment,
        QChatJoinServerByInviteCodeAttachment,
        QChatLeaveServerAttachment,
        QChatQuickCommentAttachment,
        QChatApplyJoinServerMemberDoneAttachment {

    // Log tag passed to every CPLogger call in this class.
    private static final String TAG = "QChatSystemNotificationAttachmentImpl";
    private QChatServer server;
    private QChatServerMember serverMember;
    private QChatChannel channel;
    private QChatInOutType inOutType;
    private Long requestId;
    private Long channelId;
    private Long serverId;
    private Long parentRoleId;
    // Shared by getRoleId and getChannelBlackWhiteRoleId. It is written from serverIdentifyInfo
    // key "2", channelIdentifyInfo key "2" and notify key "5" for role black/white updates, and
    // the last write is kept.
    private Long roleId;
    private Long channelCategoryId;
    // Filled only when the updateAuths string is non-empty, with the map built by
    // QChatAuthsParser.
    private Map<QChatRoleResource, QChatRoleOption> updateAuths;
    // Backs getAddAccids, getDeleteAccids, getInvitedAccids and getKickedAccids. The parser fills
    // it from addAccids, deleteAccids, invitedAccids and kickedAccids, in that order. When more
    // than one of those keys is non-empty, the last one replaces the others.
    private List<String> ids;
    // Backs getAccid, getApplyAccid and getInviteAccid. It is written from userIdentifyInfo key
    // "3", then inviteAccid, then applyAccid, and the last non-empty value read is kept.
    private String id;
    // Raw JSON text of the notify object, stored whole next to the fields decoded from it.
    private String notify;
    private QChatChannelBlackWhiteType channelBlackWhiteType;
    private QChatChannelBlackWhiteOperateType channelBlackWhiteOperateType;
    // Backs both getToAccids and getChannelBlackWhiteToAccids. It is filled from notify key "5"
    // for member black/white updates on a channel or on a channel category.
    private List<String> toAccids;
    // This field and the mute fields down to realReleaseTime are written only by parseMuteEvent,
    // which runs only for MUTE_OR_RELEASE notifications.
    private QChatMuteOperateType operateType;
    private List<String> muteAccountIds;
    private Long duration;
    private Long beReleaseTime;
    private QChatMuteLevel muteLevel;
    private String postscript;
    private String muteOperatorAccountId;
    private String releaseOperatorAccountId;
    private List<String> releaseAccountIds;
    private Long realReleaseTime;
    // Null until parseMyMemberInfoUpdatedAttachment gets past its presence check. After that it is
    // always a list, possibly empty.
    private ArrayList<QChatUpdatedMyMemberInfo> updatedInfos;
    private QChatChannelCategory channelCategory;
    private String inviteCode;
    private QChatQuickComment quickComment;


    // Copies the mute payload into the attachment, setting each field only when the raw value is
    // usable. Numbers must be greater than zero and strings non-empty, because optLong and optInt
    // return 0 and optString returns "" for absent keys. A skipped key leaves its field null.
    // operateType is the one field set without a check. The postscript comes from the "msg" key,
    // and account lists arrive as a single string that ListUtils.toStringList converts.
    private static void parseMuteEvent(JSONObject jsonObject, QChatSystemNotificationAttachmentImpl attach) {
        attach.setOperateType(QChatMuteOperateType.typeOfValue(jsonObject.optInt("operateType")));

        // This helper runs after all other parsing, so a positive serverId or channelId here
        // overwrites values taken earlier from identify info or notify.
        long serverId = jsonObject.optLong("serverId");
        if (serverId > 0) {
            attach.setServerId(serverId);
        }

        long channelId = jsonObject.optLong("channelId");
        if (channelId > 0) {
            attach.setChannelId(channelId);
        }

        String muteOperatorAccountId = jsonObject.optString("muteOperatorAccountId");
        if (!TextUtils.isEmpty(muteOperatorAccountId)) {
            attach.setMuteOperatorAccountId(muteOperatorAccountId);
        }

        // An empty string leaves muteAccountIds null instead of storing an empty list.
        String muteAccountIds = jsonObject.optString("muteAccountIds");
        if (!TextUtils.isEmpty(muteAccountIds)) {
            attach.setMuteAccountIds(ListUtils.toStringList(muteAccountIds));
        }

        long duration = jsonObject.optLong("duration");
        if (duration > 0) {
            attach.setDuration(duration);
        }

        long beReleaseTime = jsonObject.optLong("beReleaseTime");
        if (beReleaseTime > 0) {
            attach.setBeReleaseTime(beReleaseTime);
        }

        // A muteLevel of 0 counts as absent, so typeOfValue is only consulted for positive levels.
        int muteLevel = jsonObject.optInt("muteLevel");
        if (muteLevel > 0) {
            attach.setMuteLevel(QChatMuteLevel.typeOfValue(muteLevel));
        }

        String postscript = jsonObject.optString("msg");
        if (!TextUtils.isEmpty(postscript)) {
            attach.setPostscript(postscript);
        }

        String releaseOperatorAccountId = jsonObject.optString("releaseOperatorAccountId");
        if (!TextUtils.isEmpty(releaseOperatorAccountId)) {
            attach.setReleaseOperatorAccountId(releaseOperatorAccountId);
        }

        String releaseAccountIds = jsonObject.optString("releaseAccountIds");
        if (!TextUtils.isEmpty(releaseAccountIds)) {
            attach.setReleaseAccountIds(ListUtils.toStringList(releaseAccountIds));
        }

        // realReleaseTime and beReleaseTime are separate keys, and either can be set without the
        // other.
        long realReleaseTime = jsonObject.optLong("realReleaseTime");
        if (realReleaseTime > 0) {
            attach.setRealReleaseTime(realReleaseTime);
        }
    }

    // Builds one QChatUpdatedMyMemberInfo per entry in reuseServers, recording which of the name
    // and icon values in userInfo apply to that server. If either key is missing or has the wrong
    // JSON type, the method logs and returns without touching updatedInfos, which then stays null.
    private static void parseMyMemberInfoUpdatedAttachment(JSONObject jsonObject, QChatSystemNotificationAttachmentImpl attach) {
        JSONArray reuseServers = jsonObject.optJSONArray("reuseServers");
        JSONObject userInfoModified = jsonObject.optJSONObject("userInfo");
        if (reuseServers == null || userInfoModified == null) {
            CPLogger.e(TAG, "failed to find reuseServers or userInfo from " + jsonObject);
            return;
        }

        // has() is checked first, so an absent key yields null while a present empty value stays
        // "". This lets the flags below treat an empty value as sent.
        String nameUpdated = userInfoModified.has("name") ? userInfoModified.optString("name") : null;
        String avatarUpdated = userInfoModified.has("icon") ? userInfoModified.optString("icon") : null;
        int count = reuseServers.length();
        // The count is only a capacity hint. Entries that fail the checks below are skipped, so
        // the list can be shorter than reuseServers.
        ArrayList<QChatUpdatedMyMemberInfo> memberInfos = new ArrayList<QChatUpdatedMyMemberInfo>(count);
        try {
            for (int i = 0; i < count; i++) {
                // getJSONObject throws when an element is not an object, and the parse calls below
                // throw on non-numeric text. Either exception jumps to the catch and ends the
                // loop, but entries built so far are still stored afterwards.
                JSONObject server = reuseServers.getJSONObject(i);
                if (server == null || !server.has("serverId") || !server.has("bits")) {
                    continue;
                }
                String serverIdStr = server.optString("serverId");
                String bitsStr = server.optString("bits");
                // Both values are read through optString and then parsed. Numeric JSON values and
                // numeric strings are therefore both accepted, for example 42 or "42".
                long serverId = Long.parseLong(serverIdStr);
                int bits = Integer.parseInt(bitsStr);
                // A serverId or mask of zero or less has nothing to apply, so the entry is
                // dropped.
                if (serverId <= 0 || bits <= 0) {
                    continue;
                }
                // bit 0x01 marks the name, bit 0x02 marks the icon

                boolean nameNeedUpdate = (bits & 0x01) == 1;
                // Example: bits 3 sets both flags, bits 2 sets only the avatar flag and bits 1
                // only the name flag. Bits 4 passes the positivity check but sets neither flag,
                // giving an entry with nothing to update.
                boolean avatarNeedUpdate = (bits & 0x02) == 2;
                // A flag is kept only when its bit is set and userInfo actually carried the value.
                // For example, bits 3 with no "icon" key in userInfo gives an entry that updates
                // only the name.
                boolean hasName = nameNeedUpdate && (nameUpdated != null);
                boolean hasAvatar = avatarNeedUpdate && (avatarUpdated != null);
                // Each entry carries the value and a separate has-flag, so a consumer can tell an
                // unchanged field from one updated to an empty string.
                QChatUpdatedMyMemberInfoImpl info = new QChatUpdatedMyMemberInfoImpl(
                        serverId,
                        hasName ? nameUpdated : null, hasName,
                        hasAvatar ? avatarUpdated : null, hasAvatar
                );
                memberInfos.add(info);
            }
        } catch (Throwable e) {
            CPLogger.logFailure(TAG, String.format("parse servers %s with exception, %s", jsonObject, e));
        }
        // Also runs after the catch, so a failure part way through still keeps the entries built
        // before it.
        attach.setUpdatedInfos(memberInfos);
    }

    // Entry point, called with a received notification. Notifications with no type, or with a type
    // valued at or above CUSTOM, get no attachment. Otherwise the attachment is set before any
    // parsing, so callers find one even when the attach text is invalid. Cache eviction for
    // removed servers and channels happens before the JSON is read, so it does not depend on the
    // attach content. Ids used for side effects come from the notification itself, not from the
    // parsed attachment.
    public static void parseQChatSystemNotificationAttachment(QChatSystemNotificationImpl QChatSystemNotificationImpl) {

        QChatSystemNotificationType QChatSystemNotificationType = QChatSystemNotificationImpl.getType();

        // Only types below CUSTOM are parsed here. Any other type leaves the notification's
        // attachment untouched.
        if (QChatSystemNotificationType == null || QChatSystemNotificationType.getValue() >= QChatSystemNotificationType.CUSTOM.getValue()) {
            return;
        }

        final QChatSystemNotificationAttachmentImpl attach = new QChatSystemNotificationAttachmentImpl();
        // Attached first so that the notification holds this instance even when new JSONObject
        // below throws.
        QChatSystemNotificationImpl.setAttachment(attach);

        // For a removed server, the calls below purge it from the cache manager's server caches
        // and server lists. The id comes from the notification, so this works even with an empty
        // or broken attach.
        if (QChatSystemNotificationType == QChatSystemNotificationType.SERVER_REMOVE) {
            long serverId = QChatSystemNotificationImpl.getServerId();
            // The single-id list is built once and reused by the three list-based cache calls.
            List<Long> removeServerIdList = new ArrayList<Long>();
            removeServerIdList.add(serverId);

            NimLog.log("auto remove server cache，serverId = " + serverId);
            QChatCacheManager.getInstance().removeServerCache(Long.valueOf(serverId));
            QChatCacheManager.getInstance().removeServerRelatedCache(Long.valueOf(serverId));
            QChatCacheManager.getInstance().removeServersCache(ListFormatter.asList(Long.valueOf(serverId)));
            QChatCacheManager.getInstance().removeServerById(serverId);
            QChatCacheManager.getInstance().updateServerList(removeServerIdList, true);
            QChatCacheManager.getInstance().removeServerListCache(removeServerIdList);
            QChatCacheManager.getInstance().clearServerListCache(removeServerIdList);
        } else if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_REMOVE) {
            // Channel removal reads both ids from the notification, because channel caches are
            // keyed by the server and channel pair.
            long channelId = QChatSystemNotificationImpl.getChannelId();
            long serverId = QChatSystemNotificationImpl.getServerId();

            NimLog.log("auto remove channel cache，serverId = " + serverId + "，channelId = " + channelId);

            QChatChannelIdInfo info = new QChatChannelIdInfo(serverId, channelId);
            QChatCacheManager.getInstance().removeChannelCache(info);
            QChatCacheManager.getInstance().removeChannelRelatedCache(info);
        }

        try {

            // A null or malformed attach string throws here, and control jumps to the outer catch
            // with only the eviction above done.
            JSONObject obj = new JSONObject(QChatSystemNotificationImpl.getAttach());
            // opt followed by instanceof skips keys that are absent or hold something other than
            // an object, so fromJson only ever receives JSON objects.
            Object o = obj.opt("serverInfo");
            if (o instanceof JSONObject) {
                attach.setServer(QChatServerImpl.fromJson((JSONObject) o));
            }

            o = obj.opt("channelInfo");
            if (o instanceof JSONObject) {
                attach.setChannel(QChatChannelImpl.fromJson((JSONObject) o));
            }

            o = obj.opt("serverMember");
            if (o instanceof JSONObject) {
                attach.setServerMember(QChatServerMemberImpl.fromJson((JSONObject) o));
            }

            // Identify-info objects use numeric string keys. Here key "1" goes to serverId and key
            // "2" to roleId, each only when the key is present. A present key holding 0 or
            // non-numeric text therefore stores 0.
            o = obj.opt("serverIdentifyInfo");
            if (o instanceof JSONObject) {
                JSONObject serverIdentifyInfo = (JSONObject) o;
                String serverIdKey = String.valueOf(1);
                if (serverIdentifyInfo.has(serverIdKey)) {
                    attach.setServerId(serverIdentifyInfo.optLong(serverIdKey));
                }
                String roleIdKey = String.valueOf(2);
                if (serverIdentifyInfo.has(roleIdKey)) {
                    attach.setRoleId(serverIdentifyInfo.optLong(roleIdKey));
                }
            }

            // Accid lists may arrive as a JSON array or as a plain string. optString returns an
            // array's JSON text, which is parsed again here; if that fails, the whole string
            // becomes a one-element list. Example: ["a","b"] yields two ids, while a1 yields the
            // single id a1. The result goes into the shared ids field.
            List<String> addAccids = new ArrayList<String>();
            String addAccidsJsonStr = obj.optString("addAccids");
            if (!TextUtils.isEmpty(addAccidsJsonStr)) {
                try {
                    JSONArray json = new JSONArray(addAccidsJsonStr);
                    for (int i = 0; i < json.length(); i++) {
                        addAccids.add(json.getString(i));
                    }
                } catch (Exception e) {
                    addAccids.add(addAccidsJsonStr);
                }
                // Set only for a non-empty value, so an absent key leaves ids as any earlier key
                // left it.
                attach.setIds(addAccids);
            }

            // A non-empty deleteAccids replaces any list stored from addAccids.
            List<String> deleteAccids = new ArrayList<String>();
            String deleteAccidsJsonStr = obj.optString("deleteAccids");
            if (!TextUtils.isEmpty(deleteAccidsJsonStr)) {
                try {
                    JSONArray json = new JSONArray(deleteAccidsJsonStr);
                    for (int i = 0; i < json.length(); i++) {
                        deleteAccids.add(json.getString(i));
                    }
                } catch (Exception e) {
                    deleteAccids.add(deleteAccidsJsonStr);
                }
                attach.setIds(deleteAccids);
            }

            // An absent or empty updateAuths leaves the map null.
            String updateAuthsJsonStr = obj.optString("updateAuths");
            if (!TextUtils.isEmpty(updateAuthsJsonStr)) {
                attach.setUpdateAuths(QChatAuthsParser.parse(updateAuthsJsonStr));
            }

            // Uses the same numbering as serverIdentifyInfo, plus key "4" for channelId and key
            // "3" for parentRoleId. Present keys overwrite the serverId and roleId set above.
            o = obj.opt("channelIdentifyInfo");
            if (o instanceof JSONObject) {
                JSONObject channelIdentifyInfo = (JSONObject) o;
                String serverIdKey = String.valueOf(1);
                if (channelIdentifyInfo.has(serverIdKey)) {
                    attach.setServerId(channelIdentifyInfo.optLong(serverIdKey));
                }
                String channelIdKey = String.valueOf(4);
                if (channelIdentifyInfo.has(channelIdKey)) {
                    attach.setChannelId(channelIdentifyInfo.optLong(channelIdKey));
                }
                String roleIdKey = String.valueOf(2);
                if (channelIdentifyInfo.has(roleIdKey)) {
                    attach.setRoleId(channelIdentifyInfo.optLong(roleIdKey));
                }
                String parentRoleIdKey = String.valueOf(3);
                if (channelIdentifyInfo.has(parentRoleIdKey)) {
                    attach.setParentRoleId(channelIdentifyInfo.optLong(parentRoleIdKey));
                }
            }

            // Key "3" is read here as a string into id, not as parentRoleId as in
            // channelIdentifyInfo. Keys "1" and "4" again overwrite serverId and channelId.
            o = obj.opt("userIdentifyInfo");
            if (o instanceof JSONObject) {
                JSONObject channelIdentifyInfo = (JSONObject) o;
                String serverIdKey = String.valueOf(1);
                if (channelIdentifyInfo.has(serverIdKey)) {
                    attach.setServerId(channelIdentifyInfo.optLong(serverIdKey));
                }
                String channelIdKey = String.valueOf(4);
                if (channelIdentifyInfo.has(channelIdKey)) {
                    attach.setChannelId(channelIdentifyInfo.optLong(channelIdKey));
                }
                String idKey = String.valueOf(3);
                if (channelIdentifyInfo.has(idKey)) {
                    attach.setId(channelIdentifyInfo.optString(idKey));
                }
            }

            // Same array-or-string handling as addAccids. A non-empty value replaces ids again.
            List<String> invitedAccids = new ArrayList<String>();
            String invitedAccidsJsonStr = obj.optString("invitedAccids");
            if (!TextUtils.isEmpty(invitedAccidsJsonStr)) {
                try {
                    JSONArray json = new JSONArray(invitedAccidsJsonStr);
                    for (int i = 0; i < json.length(); i++) {
                        invitedAccids.add(json.getString(i));
                    }
                } catch (Exception e) {
                    invitedAccids.add(invitedAccidsJsonStr);
                }
                attach.setIds(invitedAccids);
            }

            // A non-empty inviteAccid overwrites the id taken from userIdentifyInfo.
            String inviteAccid = obj.optString("inviteAccid");
            if (!TextUtils.isEmpty(inviteAccid)) {
                attach.setId(inviteAccid);
            }

            // kickedAccids is the last list key read, so a non-empty value wins over every earlier
            // accid list.
            List<String> kickedAccids = new ArrayList<String>();
            String kickedIdsJsonStr = obj.optString("kickedAccids");
            if (!TextUtils.isEmpty(kickedIdsJsonStr)) {
                try {
                    JSONArray json = new JSONArray(kickedIdsJsonStr);
                    for (int i = 0; i < json.length(); i++) {
                        kickedAccids.add(json.getString(i));
                    }
                } catch (Exception e) {
                    kickedAccids.add(kickedIdsJsonStr);
                }
                attach.setIds(kickedAccids);
            }

            // applyAccid is read after inviteAccid, so it wins when both are present.
            String applyAccid = obj.optString("applyAccid");
            if (!TextUtils.isEmpty(applyAccid)) {
                attach.setId(applyAccid);
            }

            // A category object is kept as a whole. The separate categoryId key below fills only
            // the id field.
            o = obj.opt("categoryInfo");
            if (o instanceof JSONObject) {
                attach.setChannelCategory(QChatChannelCategoryImpl.fromJson((JSONObject) o));
            }

            // This has its own try, so a non-numeric categoryId only logs and the rest of the
            // attach still parses. Example: "12" stores 12, while "abc" logs and leaves
            // channelCategoryId unchanged.
            try {
                String categoryId = obj.optString("categoryId");
                if (!TextUtils.isEmpty(categoryId)) {
                    attach.setChannelCategoryId(Long.parseLong(categoryId));
                }
            } catch (Exception e) {
                CPLogger.e(TAG, String.format("Parse categoryId Exception: %s",
                        QChatSystemNotificationImpl.getAttach()), e);
            }

            // For channel visibility and server enter/leave events, the event code becomes
            // inOutType and subscriptions follow it. OUT drops the channel or the server
            // subscription. Any value other than OUT takes the entering branch.
            if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_VISIBILITY_UPDATE || QChatSystemNotificationType == QChatSystemNotificationType.SERVER_ENTER_LEAVE) {
                attach.setInOutType(QChatInOutType.typeOfValue(obj.optInt("event")));
                if (attach.getInOutType() == QChatInOutType.OUT) {
                    if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_VISIBILITY_UPDATE) {
                        long channelId = QChatSystemNotificationImpl.getChannelId();
                        long serverId = QChatSystemNotificationImpl.getServerId();
                        QChatSubscribeManager.getInstance().removeChannelSubscription(serverId, channelId);
                    } else {
                        long serverId = QChatSystemNotificationImpl.getServerId();
                        QChatSubscribeManager.getInstance().removeServerSubscription(serverId);
                    }
                } else {
                    // Subscribing on entry happens only when the qchatAutoSubscribe SDK option is
                    // on. A channel entry subscribes to channel messages for that single server
                    // and channel pair.
                    if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_VISIBILITY_UPDATE && SDKContext.getOptions().qchatAutoSubscribe) {
                        long channelId = QChatSystemNotificationImpl.getChannelId();
                        long serverId = QChatSystemNotificationImpl.getServerId();
                        QChatSubscribeManager.getInstance().updateChannelSubscription(
                                QChatSubscribeType.CHANNEL_MSG,
                                QChatSubscribeOperateType.SUB,
                                ListFormatter.asList(new QChatChannelIdInfo(serverId, channelId))
                        );
                    }

                    if (QChatSystemNotificationType == QChatSystemNotificationType.SERVER_ENTER_LEAVE) {
                        long serverId = QChatSystemNotificationImpl.getServerId();

                        // A server entry subscribes to server messages for that one server id when
                        // auto-subscribe is on. The cache step below runs whether or not the
                        // option is set.
                        if (SDKContext.getOptions().qchatAutoSubscribe) {
                            QChatSubscribeManager.getInstance().updateServerSubscription(
                                    QChatSubscribeType.SERVER_MSG,
                                    QChatSubscribeOperateType.SUB,
                                    ListFormatter.asList(Long.valueOf(serverId)));
                        }

                        // The server list is updated and the server refreshed only when
                        // checkServer returns true for the id. Otherwise only the subscription
                        // step above applies.
                        if (QChatCacheManager.getInstance().checkServer(Long.valueOf(serverId))) {
                            List<Long> enterServerList = new ArrayList<Long>();
                            enterServerList.add(serverId);
                            QChatCacheManager.getInstance().updateServerList(enterServerList, true);
                            QChatSubscribeManager.getInstance().refreshServers(enterServerList);
                        }
                    }
                }
            }

            // Visitor visibility records inOutType but acts only on OUT, removing the channel
            // subscription. Entering does not trigger an automatic subscription on this path.
            if (QChatSystemNotificationType == QChatSystemNotificationType.VISITOR_CHANNEL_VISIBILITY_UPDATE) {
                attach.setInOutType(QChatInOutType.typeOfValue(obj.optInt("event")));
                if (attach.getInOutType() == QChatInOutType.OUT) {
                    Long channelId = QChatSystemNotificationImpl.getChannelId();
                    Long serverId = QChatSystemNotificationImpl.getServerId();
                    QChatSubscribeManager.getInstance().removeChannelSubscription(serverId, channelId);
                }
            }

            // Member-info parsing writes only updatedInfos. The generic keys around it are still
            // read for this type.
            if (QChatSystemNotificationType == QChatSystemNotificationType.MY_MEMBER_INFO_UPDATED) {
                parseMyMemberInfoUpdatedAttachment(obj, attach);
            }

            // A zero or negative requestId leaves the field null.
            long requestId = obj.optLong("requestId");
            if (requestId > 0) {
                attach.setRequestId(requestId);
            }

            // An empty or absent inviteCode leaves the field null.
            String inviteCode = obj.optString("inviteCode");
            if (!TextUtils.isEmpty(inviteCode)) {
                attach.setInviteCode(inviteCode);
            }

            // optJSONObject returns null for a missing or non-object notify, which skips the
            // block. The raw text is kept, then decoded by notification type through numeric keys.
            // optLong and optInt give 0 for missing keys, so these fields become 0 rather than
            // null.
            o = obj.optJSONObject("notify");
            if (o != null) {
                JSONObject notifyJsonObject = (JSONObject) o;
                attach.setNotify(((JSONObject) o).toString());
                if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_UPDATE_WHITE_BLACK_ROLE) {
                    // Channel role update: key "1" is the server, "2" the channel, "3" the list
                    // type, "4" the operation, and "5" the role id stored in roleId.
                    attach.setServerId(notifyJsonObject.optLong("1"));
                    attach.setChannelId(notifyJsonObject.optLong("2"));
                    attach.setChannelBlackWhiteType(QChatChannelBlackWhiteType.typeOfValue(notifyJsonObject.optInt("3", 0)));
                    attach.setChannelBlackWhiteOperateType(QChatChannelBlackWhiteOperateType.typeOfValue(notifyJsonObject.optInt("4", 0)));
                    attach.setChannelBlackWhiteRoleId(notifyJsonObject.optLong("5"));
                } else if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_UPDATE_WHITE_BLACK_MEMBER) {
                    attach.setServerId(notifyJsonObject.optLong("1"));
                    attach.setChannelId(notifyJsonObject.optLong("2"));
                    attach.setChannelBlackWhiteType(QChatChannelBlackWhiteType.typeOfValue(notifyJsonObject.optInt("3", 0)));
                    attach.setChannelBlackWhiteOperateType(QChatChannelBlackWhiteOperateType.typeOfValue(notifyJsonObject.optInt("4", 0)));

                    // This account list must parse as a JSON array. Unlike the accid lists above
                    // there is no fallback, so a bad value throws to the outer catch and skips all
                    // remaining parsing, including the mute step.
                    String toAccidsJsonStr = notifyJsonObject.optString("5");
                    if (!TextUtils.isEmpty(toAccidsJsonStr)) {
                        JSONArray toAccidsJsonArr = new JSONArray(toAccidsJsonStr);
                        List<String> tuAccids = new ArrayList<String>();
                        for (int i = 0; i < toAccidsJsonArr.length(); i++) {
                            tuAccids.add(toAccidsJsonArr.getString(i));
                        }
                        // setChannelBlackWhiteToAccids and setToAccids write the same field.
                        attach.setChannelBlackWhiteToAccids(tuAccids);
                    }
                } else if (QChatSystemNotificationType == QChatSystemNotificationType.UPDATE_QUICK_COMMENT) {
                    // The quick comment is built fresh from numbered keys, with "7" giving the
                    // operation and "8" the extension. A missing "3" or "8" yields "" rather than
                    // null.
                    QChatQuickCommentImpl quickComment = new QChatQuickCommentImpl();
                    quickComment.setServerId(Long.valueOf(notifyJsonObject.optLong("1")));
                    quickComment.setChannelId(Long.valueOf(notifyJsonObject.optLong("2")));
                    quickComment.setFromAccount(notifyJsonObject.optString("3"));
                    quickComment.setMsgServerId(notifyJsonObject.optLong("4"));
                    quickComment.setTime(notifyJsonObject.optLong("5"));
                    quickComment.setType(Integer.valueOf(notifyJsonObject.optInt("6")));
                    quickComment.setExt(notifyJsonObject.optString("8"));
                    quickComment.setOperateType(QChatQuickCommentOperateType.typeOfValue(notifyJsonObject.optInt("7")));
                    attach.setQuickComment(quickComment);
                } else if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_CATEGORY_UPDATE_WHITE_BLACK_ROLE) {
                    // Category variants put key "2" into channelCategoryId instead of channelId,
                    // overwriting any value parsed from categoryId above.
                    attach.setServerId(notifyJsonObject.optLong("1"));
                    attach.setChannelCategoryId(notifyJsonObject.optLong("2"));
                    attach.setChannelBlackWhiteType(QChatChannelBlackWhiteType.typeOfValue(notifyJsonObject.optInt("3", 0)));
                    attach.setChannelBlackWhiteOperateType(QChatChannelBlackWhiteOperateType.typeOfValue(notifyJsonObject.optInt("4", 0)));
                    // setRoleId and setChannelBlackWhiteRoleId write the same field, so either
                    // getter returns this id.
                    attach.setRoleId(notifyJsonObject.optLong("5"));
                } else if (QChatSystemNotificationType == QChatSystemNotificationType.CHANNEL_CATEGORY_UPDATE_WHITE_BLACK_MEMBER) {
                    attach.setServerId(notifyJsonObject.optLong("1"));
                    attach.setChannelCategoryId(notifyJsonObject.optLong("2"));
                    attach.setChannelBlackWhiteType(QChatChannelBlackWhiteType.typeOfValue(notifyJsonObject.optInt("3", 0)));
                    attach.setChannelBlackWhiteOperateType(QChatChannelBlackWhiteOperateType.typeOfValue(notifyJsonObject.optInt("4", 0)));

                    // Same strict array parsing as the channel member case; a bad value aborts the
                    // rest of the parse through the outer catch.
                    String toAccidsJsonStr = notifyJsonObject.optString("5");
                    if (!TextUtils.isEmpty(toAccidsJsonStr)) {
                        JSONArray toAccidsJsonArr = new JSONArray(toAccidsJsonStr);
                        List<String> tuAccids = new ArrayList<String>();
                        for (int i = 0; i < toAccidsJsonArr.length(); i++) {
                            tuAccids.add(toAccidsJsonArr.getString(i));
                        }
                        attach.setToAccids(tuAccids);
                    }
                }
            }

            // Mute parsing runs last, so its positive serverId and channelId take precedence over
            // identify info and notify.
            if (QChatSystemNotificationType == QChatSystemNotificationType.MUTE_OR_RELEASE) {
                QChatSystemNotificationAttachmentImpl.parseMuteEvent(obj, attach);
            }

        } catch (Exception e) {
            // Any uncaught exception logs the raw attach and ends parsing. Fields set before the
            // failure stay on the attachment.
            CPLogger.e(TAG, String.format("Parse Attach Exception: %s",
                    QChatSystemNotificationImpl.getAttach()), e);
        }
    }

    // Private because only the member-info parser sets this list.
    private void setUpdatedInfos(ArrayList<QChatUpdatedMyMemberInfo> updatedInfos) {
        this.updatedInfos = updatedInfos;
    }

    // Same field as getApplyAccid and getInviteAccid, holding whichever of userIdentifyInfo key
    // "3", inviteAccid or applyAccid was parsed last.
    @Override
    public String getAccid() {
        return this.id;
    }

    // Same ids list as the delete, invited and kicked getters, so it may hold a list that came
    // from another key.
    @Override
    public List<String> getAddAccids() {
        return this.ids;
    }

    // Returns the shared id field, which inviteAccid or userIdentifyInfo may also have filled.
    @Override
    public String getApplyAccid() {
        return this.id;
    }

    @Override
    public Long getBeReleaseTime() {
        return this.beReleaseTime;
    }

    @Override
    public QChatChannel getChannel() {
        return this.channel;
    }

    @Override
    public QChatChannelBlackWhiteOperateType getChannelBlackWhiteOperateType() {
        return this.channelBlackWhiteOperateType;
    }

    // Same field as getRoleId.
    @Override
    public Long getChannelBlackWhiteRoleId() {
        return this.roleId;
    }

    // Same list as getToAccids.
    @Override
    public List<String> getChannelBlackWhiteToAccids() {
        return this.toAccids;
    }

    @Override
    public QChatChannelBlackWhiteType getChannelBlackWhiteType() {
        return this.channelBlackWhiteType;
    }

    @Override
    public QChatChannelCategory getChannelCategory() {
        return this.channelCategory;
    }

    @Override
    public Long getChannelCategoryId() {
        // Holds the categoryId key or notify key "2" for category black/white updates, whichever
        // was parsed last.
        return this.channelCategoryId;
    }

    @Override
    public Long getChannelId() {
        return this.channelId;
    }

    // Shared ids list; a later non-empty invitedAccids or kickedAccids replaces it.
    @Override
    public List<String> getDeleteAccids() {
        return this.ids;
    }

    @Override
    public Long getDuration() {
        return this.duration;
    }

    @Override
    public QChatInOutType getInOutType() {
        return this.inOutType;
    }

    // Shared id field; a non-empty applyAccid parsed afterwards replaces this value.
    @Override
    public String getInviteAccid() {
        return this.id;
    }

    @Override
    public String getInviteCode() {
        return this.inviteCode;
    }

    // Shared ids list, replaced by a non-empty kickedAccids.
    @Override
    public List<String> getInvitedAccids() {
        return this.ids;
    }

    // Shared ids list; it holds kickedAccids only when that key was non-empty.
    @Override
    public List<String> getKickedAccids() {
        return this.ids;
    }

    @Override
    public List<String> getMuteAccountIds() {
        return this.muteAccountIds;
    }

    @Override
    public QChatMuteLevel getMuteLevel() {
        return this.muteLevel;
    }

    @Override
    public String getMuteOperatorAccountId() {
        return this.muteOperatorAccountId;
    }

    @Override
    public QChatMuteOperateType getOperateType() {
        return this.operateType;
    }

    @Override
    public Long getParentRoleId() {
        return this.parentRoleId;
    }

    @Override
    public String getPostscript() {
        return this.postscript;
    }

    @Override
    public QChatQuickComment getQuickComment() {
        return this.quickComment;
    }

    @Override
    public Long getRealReleaseTime() {
        return this.realReleaseTime;
    }

    @Override
    public List<String> getReleaseAccountIds() {
        return this.releaseAccountIds;
    }

    @Override
    public String getReleaseOperatorAccountId() {
        return this.releaseOperatorAccountId;
    }

    @Override
    public Long getRequestId() {
        return this.requestId;
    }

    // Also returned by getChannelBlackWhiteRoleId.
    @Override
    public Long getRoleId() {
        return this.roleId;
    }

    @Override
    public QChatServer getServer() {
        return this.server;
    }

    // serverId can be written by identify info, notify and mute parsing; the last write is kept.
    @Override
    public Long getServerId() {
        return this.serverId;
    }

    @Override
    public QChatServerMember getServerMember() {
        return this.serverMember;
    }

    @Override
    public List<String> getToAccids() {
        return this.toAccids;
    }

    @Override
    public Map<QChatRoleResource, QChatRoleOption> getUpdateAuths() {
        return this.updateAuths;
    }

    // Null when the notification was not MY_MEMBER_INFO_UPDATED, or when its reuseServers or
    // userInfo was missing.
    @Override
    public List<QChatUpdatedMyMemberInfo> getUpdatedInfos() {
        return this.updatedInfos;
    }

    public void setBeReleaseTime(Long beReleaseTime) {
        this.beReleaseTime = beReleaseTime;
    }

    public void setChannel(QChatChannel channel) {
        this.channel = channel;
    }

    public void setChannelBlackWhiteOperateType(QChatChannelBlackWhiteOperateType channelBlackWhiteOperateType) {
        this.channelBlackWhiteOperateType = channelBlackWhiteOperateType;
    }

    // Writes roleId, the same field as setRoleId.
    public void setChannelBlackWhiteRoleId(Long roleId) {
        this.roleId = roleId;
    }

    // Writes toAccids, the same field as setToAccids.
    public void setChannelBlackWhiteToAccids(List<String> toAccids) {
        this.toAccids = toAccids;
    }

    public void setChannelBlackWhiteType(QChatChannelBlackWhiteType channelBlackWhiteType) {
        this.channelBlackWhiteType = channelBlackWhiteType;
    }

    public void setChannelCategory(QChatChannelCategory channelCategory) {
        this.channelCategory = channelCategory;
    }

    public void setChannelCategoryId(Long channelCategoryId) {
        this.channelCategoryId = channelCategoryId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    // Writes the id field read by getAccid, getApplyAccid and getInviteAccid.
    public void setId(String accid) {
        this.id = accid;
    }

    // Stores the list reference as given, replacing whatever list the accid getters returned
    // before.
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setInOutType(QChatInOutType inOutType) {
        this.inOutType = inOutType;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMuteAccountIds(List<String> muteAccountIds) {
        this.muteAccountIds = muteAccountIds;
    }

    public void setMuteLevel(QChatMuteLevel muteLevel) {
        this.muteLevel = muteLevel;
    }

    public void setMuteOperatorAccountId(String muteOperatorAccountId) {
        this.muteOperatorAccountId = muteOperatorAccountId;
    }

    // Stores raw notify JSON text.
    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setOperateType(QChatMuteOperateType operateType) {
        this.operateType = operateType;
    }

    public void setParentRoleId(Long parentRoleId) {
        this.parentRoleId = parentRoleId;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public void setQuickComment(QChatQuickComment quickComment) {
        this.quickComment = quickComment;
    }

    public void setRealReleaseTime(Long realReleaseTime) {
        this.realReleaseTime = realReleaseTime;
    }

    public void setReleaseAccountIds(List<String> releaseAccountIds) {
        this.releaseAccountIds = releaseAccountIds;
    }

    public void setReleaseOperatorAccountId(String releaseOperatorAccountId) {
        this.releaseOperatorAccountId = releaseOperatorAccountId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setServer(QChatServer server) {
        this.server = server;
    }

    // Called from several parsing steps; each call replaces the previous serverId.
    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setServerMember(QChatServerMember serverMember) {
        this.serverMember = serverMember;
    }

    // Same field as setChannelBlackWhiteToAccids.
    public void setToAccids(List<String> toAccids) {
        this.toAccids = toAccids;
    }

    public void setUpdateAuths(Map<QChatRoleResource, QChatRoleOption> updateAuths) {
        this.updateAuths = updateAuths;
    }
}
