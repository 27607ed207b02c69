/*
 * Lists user account kinds, each with a numeric type code from -1 (unknown) to 7 and a readable
 * description. getTypeValue returns that code, not the ordinal.
 */
package com.netease.eventstatis;

/**
 * 用户身份的枚举
 */
public enum UserType {
    UNKONWN(-1, "未知"),
    ANONYMOUS(0, "匿名用户"),
    URS(1, "URS邮箱"),
    MOBLIEPHONE(2, "手机号"),
    WECHAT(3, "微信"),
    WB(4, "微博"),
    TencentWB(5, "腾讯微博"),
    QQ(6, "QQ"),
    LOFTERBLOG(7, "lofterBlog");

    private int typeValue;
    private String userTypeDesc;

    private UserType(int typeValue, String userTypeDesc) {
        this.userTypeDesc = userTypeDesc;
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public String getUserTypeDesc() {
        return userTypeDesc;
    }
}
