package com.netease.avg.a13.db;

/**
 * Names of the places a login or captcha check is started from, sent with the check.
 */
public class DataHelper {
    public static final String LOGIN_VALIDATE_GAME_COMMENT_SOURCE = "game_comment";
    public static final String LOGIN_VALIDATE_TOPIC_COMMENT_SOURCE = "topic_comment";
}
