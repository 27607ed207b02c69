/*
 * Holds the failed entries reported after entering servers as a visitor, as a list of Long values
 * kept exactly as passed in, including null.
 */
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;
import java.util.List;

/**
 * 以访客身份进入云信圈组的返回结果封装
 */
public class QChatEnterServerAsVisitorResult implements Serializable {

    private final List<Long> failedList;

    public QChatEnterServerAsVisitorResult(List<Long> failedList) {
        this.failedList = failedList;
    }

    public List<Long> getFailedList() {
        return failedList;
    }

    @Override
    public String toString() {
        return "QChatEnterServerAsVisitorResult{" + "failedList=" + failedList + '}';
    }
}
