/*
 * Collects review details through setters after a no-argument constructor, with one private field
 * per setter and no validation in any of them.
 */
package com.netease.avg.a13.event;

public class PublishReviewEvent {

    private int type;
    private int topicId;
    private int replyId;
    private boolean editSuccess;
    private String editContent;
    private String content;
    private String cardIds;
    private String cardInfo;

    /**
     * Every field starts at its default of 0, false or null until its setter runs; calling a
     * setter twice keeps only the last value.
     */
    public PublishReviewEvent() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setEditSuccess(boolean editSuccess) {
        this.editSuccess = editSuccess;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCardIds(String cardIds) {
        this.cardIds = cardIds;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }
}
