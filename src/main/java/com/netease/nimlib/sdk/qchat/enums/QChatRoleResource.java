/*
 * Imitates an enum with a class so that permission codes not among the fixed constants can still
 * be represented. Each fixed constant carries a resource code, a scope type, a name and an
 * ordinal. ROLE_MAP indexes the constants by name in ordinal order and backs values(), valueOf(),
 * getByName() and getByValue(). equals() and hashCode() use only the resource and the type, so an
 * instance made through the public constructor equals the constant with the same pair. ROLE_MAP
 * must stay declared after the constants, because static fields initialize in textual order; if it
 * came first, every constant would still be null when the map reads its name, and class loading
 * would fail.
 */
package com.netease.nimlib.sdk.qchat.enums;

import androidx.annotation.NonNull;

import com.netease.nimlib.n.y;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class QChatRoleResource implements Serializable, Comparable<QChatRoleResource> {

    /**
     * 允许修改和查询服务器设置相关内容，如服务器名称、邀请、入驻等
     */
    public static final QChatRoleResource MANAGE_SERVER = new QChatRoleResource(1, 1,"MANAGE_SERVER",0);

    /**
     * 允许修改和查询频道设置相关内容，如频道名称、创建删除、可见性等
     */
    public static final QChatRoleResource MANAGE_CHANNEL = new QChatRoleResource(2, 0,"MANAGE_CHANNEL",1);

    /**
     * 允许修改和查询角色设置相关内容，如角色可见性配置、权限配置、角色成员移除或分配等
     */
    public static final QChatRoleResource MANAGE_ROLE = new QChatRoleResource(3, 0,"MANAGE_ROLE",2);

    /**
     * 允许在频道中进行消息发送
     */
    public static final QChatRoleResource SEND_MSG = new QChatRoleResource(4, 0,"SEND_MSG",3);

    /**
     * 允许查看自己的账号信息
     */
    public static final QChatRoleResource ACCOUNT_INFO_SELF = new QChatRoleResource(5, 1,"ACCOUNT_INFO_SELF",4);

    /**
     * 允许邀请新成员加入该服务器
     */
    public static final QChatRoleResource INVITE_SERVER = new QChatRoleResource(6, 1,"INVITE_SERVER",5);

    /**
     * 允许从服务器中踢出其他成员
     */
    public static final QChatRoleResource KICK_SERVER = new QChatRoleResource(7, 1,"KICK_SERVER",6);

    /**
     * 允许查看别人的账号信息
     */
    public static final QChatRoleResource ACCOUNT_INFO_OTHER = new QChatRoleResource(8, 1,"ACCOUNT_INFO_OTHER",7);

    /**
     * 允许撤回消息，即使是其他人的消息
     */
    public static final QChatRoleResource RECALL_MSG = new QChatRoleResource(9, 0,"RECALL_MSG",8);

    /**
     *允许删除消息，即使是其他人的消息
     */
    public static final QChatRoleResource DELETE_MSG = new QChatRoleResource(10, 0,"DELETE_MSG",9);

    /**
     * 允许提及其他人
     */
    public static final QChatRoleResource REMIND_OTHER = new QChatRoleResource(11, 0,"REMIND_OTHER",10);

    /**
     * 允许提及所有人
     */
    public static final QChatRoleResource REMIND_EVERYONE = new QChatRoleResource(12, 0,"REMIND_EVERYONE",11);

    /**
     * 允许管理频道类型、服务器分组类型的黑白名单
     */
    public static final QChatRoleResource MANAGE_BLACK_WHITE_LIST = new QChatRoleResource(13, 0,"MANAGE_BLACK_WHITE_LIST",12);

    /**
     * 允许管理服务器黑白名单，此外拥有该权限后才有权限邀请、申请加入黑名单中的用户
     */
    public static final QChatRoleResource BAN_SERVER_MEMBER = new QChatRoleResource(14, 1,"BAN_SERVER_MEMBER",13);

    /**
     * 允许加入语音频道
     */
    public static final QChatRoleResource RTC_CHANNEL_CONNECT = new QChatRoleResource(15, 0,"RTC_CHANNEL_CONNECT",14);

    /**
     * 允许从语音频道中断开别人的连接
     */
    public static final QChatRoleResource RTC_CHANNEL_DISCONNECT_OTHER = new QChatRoleResource(16, 0,"RTC_CHANNEL_DISCONNECT_OTHER",15);

    /**
     * 允许打开麦克风
     */
    public static final QChatRoleResource RTC_CHANNEL_OPEN_MICROPHONE = new QChatRoleResource(17, 0,"RTC_CHANNEL_OPEN_MICROPHONE",16);

    /**
     * 允许打开摄像头
     */
    public static final QChatRoleResource RTC_CHANNEL_OPEN_CAMERA = new QChatRoleResource(18, 0,"RTC_CHANNEL_OPEN_CAMERA",17);

    /**
     * 允许关闭或打开特定用户麦克风
     */
    public static final QChatRoleResource RTC_CHANNEL_OPEN_CLOSE_OTHER_MICROPHONE = new QChatRoleResource(19, 0,"RTC_CHANNEL_OPEN_CLOSE_OTHER_MICROPHONE",18);

    /**
     * 允许关闭或打开特定用户摄像头
     */
    public static final QChatRoleResource RTC_CHANNEL_OPEN_CLOSE_OTHER_CAMERA = new QChatRoleResource(20, 0,"RTC_CHANNEL_OPEN_CLOSE_OTHER_CAMERA",19);

    /**
     * 允许关闭所有用户的麦克风和打开当前允许打开麦克风的用户的麦克风
     */
    public static final QChatRoleResource RTC_CHANNEL_OPEN_CLOSE_EVERYONE_MICROPHONE = new QChatRoleResource(21, 0,"RTC_CHANNEL_OPEN_CLOSE_EVERYONE_MICROPHONE",20);

    /**
     * 允许关闭所有用户摄像头和打开当前允许打开摄像头的用户的摄像头
     */
    public static final QChatRoleResource RTC_CHANNEL_OPEN_CLOSE_EVERYONE_CAMERA = new QChatRoleResource(22, 0,"RTC_CHANNEL_OPEN_CLOSE_EVERYONE_CAMERA",21);

    /**
     * 允许打开屏幕共享
     */
    public static final QChatRoleResource RTC_CHANNEL_OPEN_SCREEN_SHARE = new QChatRoleResource(23, 0,"RTC_CHANNEL_OPEN_SCREEN_SHARE",22);

    /**
     * 允许关闭其他用户的屏幕共享
     */
    public static final QChatRoleResource RTC_CHANNEL_CLOSE_OTHER_SCREEN_SHARE = new QChatRoleResource(24, 0,"RTC_CHANNEL_CLOSE_OTHER_SCREEN_SHARE",23);

    /**
     * 允许对邀请或申请进行处理
     */
    public static final QChatRoleResource SERVER_APPLY_HANDLE = new QChatRoleResource(25, 1,"SERVER_APPLY_HANDLE",24);

    /**
     * 查询邀请/申请历史记录
     */
    public static final QChatRoleResource INVITE_APPLY_HISTORY_QUERY = new QChatRoleResource(26, 1,"INVITE_APPLY_HISTORY_QUERY",25);

    /**
     * 提及特定角色
     */
    public static final QChatRoleResource MENTIONED_ROLE = new QChatRoleResource(27, 0,"MENTIONED_ROLE",26);

    /**
     * 限制用户在频道中说话
     */
    public static final QChatRoleResource MUTE = new QChatRoleResource(28, 0,"MUTE",27);

    /**
     * Anonymous LinkedHashMap subclass filled by an instance initializer. Insertion order matches
     * ordinals 0 to 27, so iteration returns the constants in ordinal order. Keys are the name
     * fields, so adding a constant means adding both a field and a put() here; otherwise values()
     * and the name and code lookups will not see it.
     */
    private static final Map<String, QChatRoleResource> ROLE_MAP = new LinkedHashMap<String, QChatRoleResource>() {{
        put(MANAGE_SERVER.name, MANAGE_SERVER);
        put(MANAGE_CHANNEL.name, MANAGE_CHANNEL);
        put(MANAGE_ROLE.name, MANAGE_ROLE);
        put(SEND_MSG.name, SEND_MSG);
        put(ACCOUNT_INFO_SELF.name, ACCOUNT_INFO_SELF);
        put(INVITE_SERVER.name, INVITE_SERVER);
        put(KICK_SERVER.name, KICK_SERVER);
        put(ACCOUNT_INFO_OTHER.name, ACCOUNT_INFO_OTHER);
        put(RECALL_MSG.name, RECALL_MSG);
        put(DELETE_MSG.name, DELETE_MSG);
        put(REMIND_OTHER.name, REMIND_OTHER);
        put(REMIND_EVERYONE.name, REMIND_EVERYONE);
        put(MANAGE_BLACK_WHITE_LIST.name, MANAGE_BLACK_WHITE_LIST);
        put(BAN_SERVER_MEMBER.name, BAN_SERVER_MEMBER);
        put(RTC_CHANNEL_CONNECT.name, RTC_CHANNEL_CONNECT);
        put(RTC_CHANNEL_DISCONNECT_OTHER.name, RTC_CHANNEL_DISCONNECT_OTHER);
        put(RTC_CHANNEL_OPEN_MICROPHONE.name, RTC_CHANNEL_OPEN_MICROPHONE);
        put(RTC_CHANNEL_OPEN_CAMERA.name, RTC_CHANNEL_OPEN_CAMERA);
        put(RTC_CHANNEL_OPEN_CLOSE_OTHER_MICROPHONE.name, RTC_CHANNEL_OPEN_CLOSE_OTHER_MICROPHONE);
        put(RTC_CHANNEL_OPEN_CLOSE_OTHER_CAMERA.name, RTC_CHANNEL_OPEN_CLOSE_OTHER_CAMERA);
        put(RTC_CHANNEL_OPEN_CLOSE_EVERYONE_MICROPHONE.name, RTC_CHANNEL_OPEN_CLOSE_EVERYONE_MICROPHONE);
        put(RTC_CHANNEL_OPEN_CLOSE_EVERYONE_CAMERA.name, RTC_CHANNEL_OPEN_CLOSE_EVERYONE_CAMERA);
        put(RTC_CHANNEL_OPEN_SCREEN_SHARE.name, RTC_CHANNEL_OPEN_SCREEN_SHARE);
        put(RTC_CHANNEL_CLOSE_OTHER_SCREEN_SHARE.name, RTC_CHANNEL_CLOSE_OTHER_SCREEN_SHARE);
        put(SERVER_APPLY_HANDLE.name, SERVER_APPLY_HANDLE);
        put(INVITE_APPLY_HISTORY_QUERY.name, INVITE_APPLY_HISTORY_QUERY);
        put(MENTIONED_ROLE.name, MENTIONED_ROLE);
        put(MUTE.name, MUTE);
    }};

    /**
     * Numeric permission code. It is returned by value(), matched by getByValue(), compared in
     * equals() and hashCode(), and printed by toString() for unnamed instances.
     */
    private final int resource;

    /**
     * Scope code read by the three isX checks: 1 is server only, 2 is channel only and 0 is all.
     * The named constants use only 0 and 1.
     */
    private final int type;

    /**
     * Builds an unnamed instance with name "" and ordinal -1, which is never added to ROLE_MAP.
     * For example, new QChatRoleResource(4, 0) equals SEND_MSG, while new QChatRoleResource(4, 1)
     * does not.
     */
    public QChatRoleResource(int resource, int type) {
        this(resource, type, "", -1);
    }

    /**
     * Private so that only the class itself can assign a name and an ordinal; the constants pass
     * ordinals equal to their resource code minus one.
     */
    private QChatRoleResource(int resource, int type, @NonNull String name, int ordinal) {
        this.resource = resource;
        this.type = type;
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Public field that name() also returns; it is the ROLE_MAP key for the constants and "" for
     * unnamed instances.
     */
    public final String name;

    /**
     * Position used by compareTo(); 0 to 27 for the constants and -1 for instances from the public
     * constructor.
     */
    public final int ordinal;

    @NonNull
    @Override
    public String toString() {
        // Returns the name, or the resource code as text when the y.a check on the name holds.
        return y.a((CharSequence) name) ? String.valueOf(resource) : name;
    }

    @Override
    public boolean equals(Object o) {
        // Only resource and type are compared, so name and ordinal never affect equality;
        // hashCode() hashes the same two fields, which keeps the pair consistent for HashMap and
        // HashSet keys.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QChatRoleResource that = (QChatRoleResource) o;
        return resource == that.resource &&
                type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(resource, type);
    }

    @NonNull
    public String name() {
        return name;
    }

    public int ordinal() {
        return ordinal;
    }

    public static QChatRoleResource[] values() {
        // Builds a new array on each call from the map's ordinal-ordered values, so writing to the
        // returned array does not affect ROLE_MAP.
        QChatRoleResource[] values = new QChatRoleResource[ROLE_MAP.size()];
        int index = 0;
        for (QChatRoleResource roleResource : ROLE_MAP.values()) {
            values[index++] = roleResource;
        }
        return values;
    }

    public static QChatRoleResource valueOf(String name) {
        // Unlike Enum.valueOf, an unknown or null name returns null instead of throwing.
        return getByName(name);
    }

    /**
     * 未知取值时返回一个无名称、类型为0的资源
     */
    public static QChatRoleResource getByValue(int resource) {
        // Matches on the resource code alone, ignoring type. When no constant matches, a new
        // unnamed instance of type 0 is created on each call; for example, getByValue(99) reports
        // isAllPermission() true and equals new QChatRoleResource(99, 0).
        for (QChatRoleResource role : ROLE_MAP.values()) {
            if (resource == role.value()) {
                return role;
            }
        }
        return new QChatRoleResource(resource, 0);
    }

    public static QChatRoleResource getByName(String name) {
        // Exact, case-sensitive key lookup; no null key is ever inserted, so null or unknown names
        // return null.
        return ROLE_MAP.get(name);
    }

    public int value() {
        return resource;
    }

    public boolean isOnlyServerPermission(){
        // The three scope checks exclude one another; an instance built with a type outside 0 to 2
        // makes all three return false.
        return type == 1;
    }

    public boolean isOnlyChannelPermission(){
        return type == 2;
    }

    public boolean isAllPermission(){
        return type == 0;
    }

    @Override
    public int compareTo(QChatRoleResource role) {
        // Subtracting ordinals cannot overflow in the range -1 to 27. Unnamed instances (ordinal
        // -1) sort ahead of every constant and compare as 0 with each other.
        return  this.ordinal - role.ordinal;
    }

    /**
     * Mirrors Enum.getDeclaringClass() and always returns this class, whatever the instance.
     */
    public final Class<QChatRoleResource> getDeclaringClass() {
        return QChatRoleResource.class;
    }
}
