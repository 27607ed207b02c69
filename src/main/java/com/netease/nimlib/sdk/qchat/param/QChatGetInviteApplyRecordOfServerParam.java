/*
 * Holds the query for one server's invite and apply records: a required server id plus optional
 * time bounds, direction, count and an excluded record id. The optional fields can be changed
 * through setters. isValid checks the server id and the sign of the numeric filters.
 */
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetInviteApplyRecordOfServerParam {

    /**
     * A primitive final, so it always holds the number given to a constructor and can never be
     * null.
     */
    private final long serverId;
    private Long fromTime;
    private Long toTime;
    private Boolean reverse;
    private Integer limit;
    private Long excludeRecordId;

    /**
     * Leaves every optional field null. Each one is accepted as null by isValid.
     */
    public QChatGetInviteApplyRecordOfServerParam(long serverId) {
        this.serverId = serverId;
    }

    /**
     * Each check returns false on its own, so their order does not change the result. For example,
     * serverId 7 with fromTime null, toTime 5 and limit 0 gives true. serverId 0 gives false even
     * when everything else is valid, because the test is <= 0. Reverse and excludeRecordId are
     * never checked.
     */
    public boolean isValid() {
        if (fromTime != null && fromTime < 0) {
            return false;
        }

        if (toTime != null && toTime < 0) {
            return false;
        }

        if (limit != null && limit < 0) {
            return false;
        }

        if (serverId <= 0) {
            return false;
        }

        return true;
    }

    /**
     * Copies every argument unchecked. Validation happens only when isValid is called.
     */
    public QChatGetInviteApplyRecordOfServerParam(long serverId, Long fromTime, Long toTime,
                                                  Boolean reverse, Integer limit, Long excludeRecordId) {
        this.serverId = serverId;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.reverse = reverse;
        this.limit = limit;
        this.excludeRecordId = excludeRecordId;
    }

    public Long getExcludeRecordId() {
        return excludeRecordId;
    }

    public Long getFromTime() {
        return fromTime;
    }

    public Integer getLimit() {
        return limit;
    }

    public Boolean getReverse() {
        return reverse;
    }

    /**
     * Returns a primitive, unlike the boxed getters of the optional fields.
     */
    public long getServerId() {
        return serverId;
    }

    public Long getToTime() {
        return toTime;
    }

    public void setExcludeRecordId(Long excludeRecordId) {
        this.excludeRecordId = excludeRecordId;
    }

    public void setFromTime(Long fromTime) {
        this.fromTime = fromTime;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setReverse(Boolean reverse) {
        this.reverse = reverse;
    }

    public void setToTime(Long toTime) {
        this.toTime = toTime;
    }

    @Override
    public String toString() {
        // Null optional fields print as the text null, and serverId always prints as a number.
        return "QChatGetInviteApplyRecordOfServerParam{" +
                "serverId=" + serverId +
                ", fromTime=" + fromTime +
                ", toTime=" + toTime +
                ", reverse=" + reverse +
                ", limit=" + limit +
                ", excludeRecordId=" + excludeRecordId +
                '}';
    }
}
