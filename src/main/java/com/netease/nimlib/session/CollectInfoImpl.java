/*
 * Value holder for one collected item, filled either from a decoded property map or directly from
 * seven values. It has no setters, so after construction its fields are only read through the
 * CollectInfo getters.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.CollectInfo;

public class CollectInfoImpl implements CollectInfo {
    private long collectId;

    private int collectType;

    private String collectData;

    private String collectExt;

    private String collectUniqueId;

    private long createTime;

    private long updateTime;

    /**
     * Tags 1 to 7 of the map feed the seven constructor arguments in order: 1 id, 2 type, 3 data,
     * 4 ext, 5 unique id, 6 create time and 7 update time.
     */
    public CollectInfoImpl(com.netease.nimlib.push.packet.data.PropertyMap packet) {
        this(packet.getLong(1), packet.getInt(2), packet.getString(3),
                packet.getString(4), packet.getString(5), packet.getLong(6), packet.getLong(7));
    }

    /**
     * Stores each argument as given; no value is checked, so any of the three strings may be null.
     */
    public CollectInfoImpl(long collectId, int collectType, String collectData, String collectExt, String collectUniqueId, long createTime, long updateTime) {
        this.collectId = collectId;
        this.collectType = collectType;
        this.collectData = collectData;
        this.collectExt = collectExt;
        this.collectUniqueId = collectUniqueId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getData() {
        return collectData;
    }

    @Override
    public String getExt() {
        return collectExt;
    }

    @Override
    public long getId() {
        return collectId;
    }

    @Override
    public int getType() {
        return collectType;
    }

    @Override
    public String getUniqueId() {
        return collectUniqueId;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

}
