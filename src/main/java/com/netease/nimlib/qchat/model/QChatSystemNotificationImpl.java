/*
 * Represents a QChat system notification built either from a send parameter or from a c packet,
 * exposed through plain getters and setters. from copies an outgoing request: it sets channel id
 * and status only when the parameter supplies them, passes extension and push payload through j.a,
 * and forces resend to false. fromProperty reads the packet's integer tags, parses the recipient
 * list from a JSON array string, and keeps the numeric type both raw and mapped to an enum. The
 * boolean defaults declared on the fields decide what a packet without the optional tags 102 to
 * 104 yields. Neither factory fills the attachment; only setAttachment does.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.sdk.qchat.model.systemnotification.QChatSystemNotificationAttachment;
import com.netease.nimlib.sdk.qchat.param.QChatSendSystemNotificationParam;
import com.netease.nimlib.session.j;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * <p>
 *     圈组系统通知消息实现
 * </p>
 */
public class QChatSystemNotificationImpl implements QChatSystemNotification {

    private static final String TAG = "QChatSystemNotificationImpl";

    private QChatSystemMessageToType toType;

    private long serverId;

    /**
     * Stays 0 when from gets no channel id from the parameter.
     */
    private long channelId;

    /**
     * Null until set; fromProperty leaves it null when tag 4 is empty or cannot be parsed.
     */
    private List<String> toAccids;

    private String fromAccount;

    private int fromClientType;

    private String fromDeviceId;

    private String fromNick;

    private long time;

    private long updateTime;

    private long msgIdServer;

    private String msgIdClient;

    private QChatSystemNotificationType type;

    private String body;

    private String attach;

    private String extension;

    private boolean resend;

    /**
     * Stays 0 unless the parameter or tag 18 supplies a value.
     */
    private int status;

    private String pushPayload;

    /**
     * False unless set. fromProperty always overwrites it from tag 100, and from copies it from
     * the parameter.
     */
    private boolean persistEnable = false;

    private boolean pushEnable = false;

    private String pushContent;

    /**
     * Defaults to true. fromProperty keeps true when tag 102 is absent, so a packet that omits the
     * tag still reports true.
     */
    private boolean needBadge = true;

    /**
     * Same rule as needBadge, with tag 103.
     */
    private boolean needPushNick = true;

    /**
     * Same rule as needBadge, with tag 104.
     */
    private boolean routeEnable = true;

    private String env;

    /**
     * Filled only by fromProperty, from tag 22; from leaves it null.
     */
    private String callbackExtension;

    // 附件
    private QChatSystemNotificationAttachment attachment;

    // 原始类型
    private int rawType;

    /**
     * Channel id and status are boxed on the parameter. When they are null they are skipped and
     * the fields stay 0. Sender details, times and msgIdServer are not set here and keep their
     * defaults of null or 0.
     */
    public static QChatSystemNotificationImpl from(QChatSendSystemNotificationParam param) {
        QChatSystemNotificationImpl impl = new QChatSystemNotificationImpl();
        impl.setMsgIdClient(param.getUuid());
        impl.setToType(QChatSystemMessageToType.typeOfValue(param.getToType()));
        impl.setServerId(param.getServerId());
        if (param.getChannelId() != null) {
            impl.setChannelId(param.getChannelId());
        }
        impl.setAttach(param.getAttach());
        impl.setBody(param.getBody());
        // Extension and push payload are stored as the result of j.a, the same helper
        // QChatMessageImpl uses for its local extension map.
        impl.setExtension(j.a(param.getExtension()));
        // Only the enum type is set here; rawType stays 0 for a notification built from a
        // parameter.
        impl.setType(param.getType());
        if (param.getStatus() != null) {
            impl.setStatus(param.getStatus());
        }
        impl.setPersistEnable(param.isPersistEnable());
        impl.setPushContent(param.getPushContent());
        impl.setPushPayload(j.a(param.getPushPayload()));
        impl.setEnv(param.getEnv());
        impl.setPushEnable(param.isPushEnable());
        impl.setNeedBadge(param.isNeedBadge());
        impl.setNeedPushNick(param.isNeedPushNick());
        impl.setRouteEnable(param.isRouteEnable());
        // A notification built here is never marked as a resend.
        impl.setResend(false);
        impl.setToAccids(param.getToAccids());
        return impl;
    }

    /**
     * Returns null for a null packet. Every listed tag is read whether present or not; only tags
     * 102 to 104 are guarded by property.g, so when they are absent the field defaults stay.
     */
    public static QChatSystemNotificationImpl fromProperty(c property) {
        if (property == null) {
            return null;
        }
        QChatSystemNotificationImpl qChatSystemNotification = new QChatSystemNotificationImpl();
        qChatSystemNotification.setToType(QChatSystemMessageToType.typeOfValue(property.d(1)));
        qChatSystemNotification.setServerId(property.e(2));
        qChatSystemNotification.setChannelId(property.e(3));
        String toAccidsStr = property.c(4);
        // A null or empty string skips parsing and leaves toAccids null.
        if (!TextUtils.isEmpty(toAccidsStr)) {
            try {
                JSONArray toAccidsArray = new JSONArray(toAccidsStr);
                int size = toAccidsArray.length();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // The cast throws for a non-string element, for example a number in the array.
                    // The catch then drops the whole list, because setToAccids runs only after the
                    // loop completes, and the rest of the packet is still read.
                    list.add((String) toAccidsArray.get(i));
                }
                qChatSystemNotification.setToAccids(list);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        qChatSystemNotification.setFromAccount(property.c(5));
        qChatSystemNotification.setFromClientType(property.d(6));
        qChatSystemNotification.setFromDeviceId(property.c(7));
        qChatSystemNotification.setFromNick(property.c(8));
        qChatSystemNotification.setTime(property.e(9));
        qChatSystemNotification.setUpdateTime(property.e(10));
        qChatSystemNotification.setMsgIdServer(property.e(13));
        qChatSystemNotification.setMsgIdClient(property.c(12));
        // Tag 11 is stored twice, as rawType and as an enum through typeOfValue, so the exact
        // number stays available from getRawType whatever typeOfValue returns.
        qChatSystemNotification.setRawType(property.d(11));
        qChatSystemNotification.setType(QChatSystemNotificationType.typeOfValue(property.d(11)));
        qChatSystemNotification.setBody(property.c(14));
        qChatSystemNotification.setAttach(property.c(15));
        qChatSystemNotification.setExtension(property.c(16));
        // Resend, persist and push flags treat any non-zero number as true.
        qChatSystemNotification.setResend(property.d(17) != 0);
        qChatSystemNotification.setStatus(property.d(18));
        qChatSystemNotification.setPushPayload(property.c(19));
        qChatSystemNotification.setPushContent(property.c(20));
        qChatSystemNotification.setPersistEnable(property.d(100) != 0);
        qChatSystemNotification.setPushEnable(property.d(101) != 0);
        if (property.g(102)) {
            qChatSystemNotification.setNeedBadge(property.d(102) != 0);
        }
        if (property.g(103)) {
            qChatSystemNotification.setNeedPushNick(property.d(103) != 0);
        }
        if (property.g(104)) {
            qChatSystemNotification.setRouteEnable(property.d(104) != 0);
        }
        qChatSystemNotification.setEnv(property.c(21));
        qChatSystemNotification.setCallbackExtension(property.c(22));
        return qChatSystemNotification;
    }

    /**
     * Returns the raw attach string; the attachment object is held in a separate field and is not
     * derived from this string here.
     */
    @Override
    public String getAttach() {
        return attach;
    }

    @Override
    public QChatSystemNotificationAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallbackExtension() {
        return callbackExtension;
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    @Override
    public String getEnv() {
        return env;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public int getFromClientType() {
        return fromClientType;
    }

    @Override
    public String getFromDeviceId() {
        return fromDeviceId;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public String getMsgIdClient() {
        return msgIdClient;
    }

    @Override
    public long getMsgIdServer() {
        return msgIdServer;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public String getPushPayload() {
        return pushPayload;
    }

    @Override
    public int getRawType() {
        return rawType;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public List<String> getToAccids() {
        return toAccids;
    }

    @Override
    public QChatSystemMessageToType getToType() {
        return toType;
    }

    @Override
    public QChatSystemNotificationType getType() {
        return type;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean isNeedBadge() {
        return needBadge;
    }

    @Override
    public boolean isNeedPushNick() {
        return needPushNick;
    }

    @Override
    public boolean isPersistEnable() {
        return persistEnable;
    }

    @Override
    public boolean isPushEnable() {
        return pushEnable;
    }

    public boolean isResend() {
        return resend;
    }

    @Override
    public boolean isRouteEnable() {
        return routeEnable;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setAttachment(QChatSystemNotificationAttachment attachment) {
        this.attachment = attachment;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public void setEnv(String env) {
        this.env = env;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setMsgIdClient(String msgIdClient) {
        this.msgIdClient = msgIdClient;
    }

    public void setMsgIdServer(long msgIdServer) {
        this.msgIdServer = msgIdServer;
    }

    public void setNeedBadge(boolean needBadge) {
        this.needBadge = needBadge;
    }

    public void setNeedPushNick(boolean needPushNick) {
        this.needPushNick = needPushNick;
    }

    public void setPersistEnable(boolean persistEnable) {
        this.persistEnable = persistEnable;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public void setPushPayload(String pushPayload) {
        this.pushPayload = pushPayload;
    }

    public void setRawType(int rawType) {
        this.rawType = rawType;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public void setRouteEnable(boolean routeEnable) {
        this.routeEnable = routeEnable;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToAccids(List<String> toAccids) {
        this.toAccids = toAccids;
    }

    public void setToType(QChatSystemMessageToType toType) {
        this.toType = toType;
    }

    public void setType(QChatSystemNotificationType type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
