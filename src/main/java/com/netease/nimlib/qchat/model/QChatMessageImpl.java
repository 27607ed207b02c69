/*
 * Models a QChat message on top of q, adding a direction, a checked flag and a local extension
 * string, and mapping status reads and writes onto the send status. Four factories build
 * instances: fromLocalMsgProperty reads four extra packet tags and forces direction Out;
 * fromProperty decides direction from the sender; fromParam starts from send parameters;
 * fromMessage copies one instance into another. Each factory first calls the matching q helper and
 * only then fills the fields declared here.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.qchat.b_2;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.session.j;

import java.util.Map;

/**
 * <p>
 *     圈组消息实现
 * </p>
 */
public class QChatMessageImpl extends q implements QChatMessage {

    /**
     * Null means the checked state was never set; isChecked returns it as is, with no false
     * default.
     */
    private Boolean isChecked = null;

    private MsgDirectionEnum direct;

    /**
     * Kept as the raw string. getLocalExtension converts it through j.b on every call and
     * setLocalExtension converts a map back through j.a, so both setters share this one field.
     */
    private String localExtension;

    /**
     * Stamps the creation moment as the default time; factories call the q helpers after
     * construction, so any time those set replaces this one.
     */
    public QChatMessageImpl() {
        setTime(System.currentTimeMillis());
    }

    /**
     * Builds a message from a packet that also carries tags 99990 to 99993, with direction always
     * Out. Status, local extension and attach status change only when property.g reports their
     * tag. Server status falls back to 0 when tag 99991 is absent, which isDeleted reads as not
     * deleted.
     */
    public static QChatMessageImpl fromLocalMsgProperty(c property) {
        QChatMessageImpl message = new QChatMessageImpl();
        q.fromProperty(property, message);
        message.direct = MsgDirectionEnum.Out;
        if (property.g(99990)) {
            message.setStatus(MsgStatusEnum.statusOfValue(property.d(99990)));
        }
        if (property.g(99991)) {
            message.setServerStatus(property.d(99991));
        } else {
            message.setServerStatus(0);
        }
        if (property.g(99992)) {
            message.setLocalExtensionStr(property.c(99992));
        }
        if (property.g(99993)) {
            message.setAttachStatus(AttachStatusEnum.statusOfValue(property.d(99993)));
        }
        return message;
    }

    /**
     * Copies message into target and returns target. The argument order is the reverse of
     * q.fromMessage, which takes the source first. Status is copied through getStatus, so it is
     * the send status that moves.
     */
    public static QChatMessageImpl fromMessage (QChatMessageImpl target, QChatMessageImpl message) {
        q.fromMessage(message,target);
        target.localExtension = message.localExtension;
        target.isChecked = message.isChecked;
        target.direct = message.direct;
        target.setStatus(message.getStatus());
        return target;
    }

    public static QChatMessageImpl fromParam(QChatSendMessageParam param) {
        QChatMessageImpl message = new QChatMessageImpl();
        q.fromParam(param, message);
        return message;
    }

    /**
     * Direction is Out when the sender equals b_2.a().n() and In otherwise; status is forced to
     * success.
     */
    public static QChatMessageImpl fromProperty(c property){
        QChatMessageImpl message = new QChatMessageImpl();
        q.fromProperty(property, message);
        message.direct = b_2.a().n().equals(message.getFromAccount()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    /**
     * Both server id and uuid must match. For example, two messages with the same uuid but
     * msgIdServer 0 are never the same, because an id of 0 or less fails the first check. Any
     * other QChatMessage implementation gives false.
     */
    @Override
    public boolean isTheSame(QChatMessage message) {
        if (!(message instanceof QChatMessageImpl)) {
            return false;
        }
        return getMsgIdServer() > 0 && message.getMsgIdServer() == getMsgIdServer()
                && !TextUtils.isEmpty(getUuid()) && TextUtils.equals(message.getUuid(), getUuid());
    }

    /**
     * Unlike the one-argument fromParam, fills an existing instance and keeps its own direction,
     * checked flag and local extension.
     */
    public static void fromParam(QChatSendMessageParam param, QChatMessageImpl message) {
        q.fromParam(param, message);
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return j.b(localExtension);
    }

    public String getLocalExtensionStr() {
        return localExtension;
    }

    /**
     * Status is not stored here; it is the send status held by q, and setStatus writes to the same
     * value.
     */
    @Override
    public MsgStatusEnum getStatus() {
        return getSendMsgStatus();
    }

    @Override
    public Boolean isChecked() {
        return isChecked;
    }

    /**
     * Server status 2 marks deletion; any other value, including the default 0, counts as not
     * deleted.
     */
    @Override
    public boolean isDeleted() {
        return getServerStatus() == 2;
    }

    @Override
    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = j.a(localExtension);
    }

    public void setLocalExtensionStr(String localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        setSendMsgStatus(status);
    }

}
