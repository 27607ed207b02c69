/*
 * Holds the optional filters for reading one's own invite and apply records: time bounds,
 * direction, count and a record id to exclude. Fields may be set through the constructor or the
 * setters, and isValid checks the numeric ones before use.
 */
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetInviteApplyRecordOfSelfParam {

    /**
     * Every field is boxed and may stay null. isValid accepts null for each of them.
     */
    private Long fromTime;
    private Long toTime;
    private Boolean reverse;
    private Integer limit;
    private Long excludeRecordId;

    public QChatGetInviteApplyRecordOfSelfParam() {
    }

    /**
     * Checks only the sign of fromTime, toTime and limit, each one on its own, and returns false
     * on the first negative value. For example, fromTime 10 with toTime 5 passes, limit 0 passes,
     * and limit -1 fails. Reverse and excludeRecordId are not checked, and no relation between the
     * two times is tested.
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

        return true;
    }

    /**
     * Stores every argument as given without validating it, so a negative value is caught only
     * when isValid is called later.
     */
    public QChatGetInviteApplyRecordOfSelfParam(Long fromTime, Long toTime,
                                                Boolean reverse, Integer limit, Long excludeRecordId) {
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

    public Long getToTime() {
        return toTime;
    }

    public void setExcludeRecordId(Long excludeRecordId) {
        this.excludeRecordId = excludeRecordId;
    }

    /**
     * The setters do no checking either, so isValid should be called after the last change.
     */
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

    /**
     * Null fields print as the text null through string concatenation.
     */
    @Override
    public String toString() {
        return "QChatGetInviteApplyRecordOfSelfParam{" +
                "fromTime=" + fromTime +
                ", toTime=" + toTime +
                ", reverse=" + reverse +
                ", limit=" + limit +
                ", excludeRecordId=" + excludeRecordId +
                '}';
    }
}
