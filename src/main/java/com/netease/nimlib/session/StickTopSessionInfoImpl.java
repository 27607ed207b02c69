/*
 * Immutable record of one pinned session, built either from a decoded property map or from
 * explicit values. StickTopSessionCache keys each record by the session id and type it carries.
 */
package com.netease.nimlib.session;

import android.util.Pair;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

/**
 * 会话置顶
 */
public class StickTopSessionInfoImpl implements StickTopSessionInfo {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String ext;
    private final long createTime;
    private final long updateTime;

    public StickTopSessionInfoImpl(com.netease.nimlib.push.packet.data.PropertyMap c) {
        // Tag 1 holds a combined session string. parseSessionId splits it into a pair whose first
        // element is the type and whose second is the id, and both are cast without checks. Tags
        // 2, 3 and 4 supply ext, create time and update time.
        Pair idPair = SessionUtils.parseSessionId(c.getString(1));
        this.sessionId = (String) idPair.second;
        this.sessionType = (SessionTypeEnum) idPair.first;
        this.ext = c.getString(2);
        this.createTime = c.getLong(3);
        this.updateTime = c.getLong(4);
    }

    @Override
    public String toString() {
        // The text leaves out ext.
        return "StickTopSessionInfoImpl{" +
                "sessionId='" + sessionId + '\'' +
                ", sessionType=" + sessionType +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

    public StickTopSessionInfoImpl(String sessionId, SessionTypeEnum sessionType, String ext, long createTime, long updateTime) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public String getExt() {
        return this.ext;
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return this.sessionType;
    }

    @Override
    public long getUpdateTime() {
        return this.updateTime;
    }
}
