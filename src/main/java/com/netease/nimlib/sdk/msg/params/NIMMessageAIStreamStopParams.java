/*
 * Holds the settings for stopping an AI streaming message: an operation type and an optional
 * replacement text. Instances come from the public constructors or the nested Builder, and the
 * setters can change either field afterwards. Nothing enforces consistency while the object is
 * built, so isValid is the only place the pairing rule between the two fields is checked.
 */
package com.netease.nimlib.sdk.msg.params;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.enums.NIMMessageAIStreamStopOpType;

import java.io.Serializable;

/**
 * AI 流式消息停止参数
 */
public class NIMMessageAIStreamStopParams implements Serializable {

    private NIMMessageAIStreamStopOpType operationType;

    /**
     * May stay null; only the update operation type requires it.
     */
    private String updateContent;

    private NIMMessageAIStreamStopParams() {
    }

    public NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    public NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType operationType, String updateContent) {
        this.operationType = operationType;
        this.updateContent = updateContent;
    }

    public boolean isValid() {
        if (operationType == null) {
            return false;
        }
        // A null type fails. For the update type, TextUtils.isEmpty rejects both null and "", so
        // UPDATE with "" gives false and UPDATE with "done" gives true. Any other type passes
        // whatever the content.
        return operationType != NIMMessageAIStreamStopOpType.NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE || !TextUtils.isEmpty(updateContent);
    }

    /**
     * The operation type is final here, so it can only be set through the Builder constructor;
     * only the content is optional.
     */
    public static class Builder {
        private final NIMMessageAIStreamStopOpType operationType;
        private String updateContent;

        public Builder(NIMMessageAIStreamStopOpType operationType) {
            this.operationType = operationType;
        }

        /**
         * Builds without validating, so a missing or empty content for the update type surfaces
         * only through isValid.
         */
        public NIMMessageAIStreamStopParams build() {
            return new NIMMessageAIStreamStopParams(operationType, updateContent);
        }

        public Builder updateContent(String updateContent) {
            this.updateContent = updateContent;
            return this;
        }

    }

    public NIMMessageAIStreamStopOpType getOperationType() {
        return operationType;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setOperationType(NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public String toString() {
        return "NIMMessageAIStreamStopParams{" +
                "operationType=" + this.operationType +
                ", updateContent=" + this.updateContent +
                '}';
    }
}
