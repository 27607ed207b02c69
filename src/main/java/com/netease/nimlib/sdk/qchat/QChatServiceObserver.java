package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.i.e;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.qchat.event.QChatKickedOutEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageDeleteEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageRevokeEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMessageUpdateEvent;
import com.netease.nimlib.sdk.qchat.event.QChatMultiSpotLoginEvent;
import com.netease.nimlib.sdk.qchat.event.QChatServerUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.sdk.qchat.event.QChatSystemNotificationUpdateEvent;
import com.netease.nimlib.sdk.qchat.event.QChatUnreadInfoChangedEvent;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatPushConfig;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.sdk.qchat.model.QChatTypingEvent;

import java.util.List;

/**
 * 圈组观察者服务
 */
@e
@NIMService(value = "圈组观察者")
public interface QChatServiceObserver {

    /**
     * 观测接收消息。观察者可以在一个地方监听到所有消息
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 查询消息事件的观察者
     * @param observe  是否观测消息。
     */
    public void observeReceiveMessage(Observer<List<QChatMessage>> observer, boolean observe);

    /**
     * 观测消息状态变化
     * 附件作为一种特殊的消息状态，可以在观测附件进度里获取
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 消息状态变更。比如：发送中变更为已发送
     * @param observe  是否观测消息状态。
     */
    public void observeMessageStatusChange(Observer<QChatMessage> observer, boolean observe);

    /**
     * 观测消息附件是否发送或者下载到本地
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 观察者，如果通知附件成功即为发送或者接收附件成功
     * @param observe  是否观测附件状态。
     */
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean observe);

    /**
     * 是否观测系统通知消息
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 观察者
     * @param observe  是否观测系统通知消息
     */
    public void observeReceiveSystemNotification(Observer<List<QChatSystemNotification>> observer, boolean observe);

    /**
     * 观察者监听系统消息状态变化
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 系统消息对象
     * @param observe  是否观测系统消息状态
     */
    public void observeSystemNotificationUpdate(Observer<QChatSystemNotificationUpdateEvent> observer, boolean observe);

    /**
     * 可以观测如输入消息，也可以观测其它扩展事件
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 其它主动发起的类型，通常指输入消息事件
     * @param observe  是否观测其它事件
     */
    public void observeReceiveTypingEvent(Observer<QChatTypingEvent> observer, boolean observe);

    /**
     * 观测消息撤回事件
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 撤回事件
     * @param observe  是否观测撤回事件
     */
    public void observeMessageRevoke(Observer<QChatMessageRevokeEvent> observer, boolean observe);

    /**
     * 观测消息是否被删除
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 消息删除事件
     * @param observe  是否观测消息删除事件
     */
    public void observeMessageDelete(Observer<QChatMessageDeleteEvent> observer, boolean observe);

    /**
     * 观测消息是否被更新
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 消息更新事件
     * @param observe  是否观测消息更新事件
     */
    public void observeMessageUpdate(Observer<QChatMessageUpdateEvent> observer, boolean observe);

    /**
     * 监听多端登录事件
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 多端登录事件
     * @param observe  是否观测多端登录
     */
    public void observeMultiSpotLogin(Observer<QChatMultiSpotLoginEvent> observer, boolean observe);

    /**
     * 监听被踢下线事件
     * <p/>
     * observe = true表示注册观察者
     *
     * @param observer 被踢下线事件
     * @param observe  是否观测被踢下线
     */
    public void observeKickedOut(Observer<QChatKickedOutEvent> observer, boolean observe);

    /**
     * 监听未读信息变化
     * <p/>
     * register = true表示注册观察者
     *
     * @param observer 未读信息变化事件
     * @param register 是否观测未读信息变化事件
     */
    public void observeUnreadInfoChanged(Observer<QChatUnreadInfoChangedEvent> observer, boolean register);

    /**
     * 服务器频道内未读信息对象变更事件
     * <p/>
     * register = true表示注册观察者
     *
     * @param observer 服务器频道内未读信息对象变更事件
     * @param register 是否观测服务器频道内未读信息对象变更事件
     */
    public void observeServerUnreadInfoChanged(Observer<QChatServerUnreadInfoChangedEvent> observer, boolean register);

    /**
     * 监听免打扰设置信息变更接口
     * <p/>
     * register = true表示注册观察者
     *
     * @param observer 服务器免打扰设置推送事件
     * @param register 是否观测服务器免打扰设置事件
     */
    public void observePushNoDisturbConfigUpdate(Observer<QChatPushConfig> observer, boolean register);

    /**
     * 监听连接状态变化
     * <p/>
     * register = true表示注册观察者
     *
     * @param observer 连接状态变化事件
     * @param register 是否观测连接状态变化事件
     */
    public void observeStatusChange(Observer<QChatStatusChangeEvent> observer, boolean register);


}
