package com.netease.avg.sdk.event;

public class ForbidDialogEvent {

    public int mShow;
    public int mCode;
    public String mMessage;
    public String mUserId;

    /**
     * The fourth value is the detail the server sent with the code; it is empty for a sign-in ban.
     */
    public ForbidDialogEvent(int show, int code, String message, String userId) {
        this.mShow = show;
        this.mCode = code;
        this.mMessage = message;
        this.mUserId = userId;
    }
}
