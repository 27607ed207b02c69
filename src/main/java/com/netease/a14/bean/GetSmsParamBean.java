/*
 * Gson request body asking the server to send an SMS code to a phone number. It carries the OS
 * name, the risk and captcha tokens, and an smsType taken from the constants declared here.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

//获取短信验证码
public class GetSmsParamBean {
    //发送短信接口参数
    public static final int SMS_TYPE_REGISTER = 1;//登录/注册
    public static final int SMS_TYPE_BIND = 2;//强制绑定
    public static final int SMS_TYPE_EXPHONE = 3;//换绑手机号
    public static final int SMS_TYPE_DELACCOUNT = 4;//注销账号
    public static final int SMS_TYPE_CODELOGIN = 5;//验证码登录

    /**
     * dunToken, iriskToken and validate use the same JSON keys as in BindAccountParam, and ipdata
     * the same key as in ChannelLoginBean.
     */
    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("ipdata")
    private String ipdata;
    @SerializedName("iriskToken")
    private String iriskToken;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("osName")
    private String osName;
    /**
     * Should hold one of the SMS_TYPE_ constants, 1 to 5. setSmsType accepts any int, and if never
     * set the field is sent as 0, which matches none of them.
     */
    @SerializedName("smsType")
    private int smsType;
    @SerializedName("validate")
    private String validate;

    public String getDunToken() {
        return dunToken;
    }

    public String getIriskToken() {
        return iriskToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOsName() {
        return osName;
    }

    public int getSmsType() {
        return smsType;
    }

    public String getValidate() {
        return validate;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setIpdata(String ipdata) {
        this.ipdata = ipdata;
    }

    public void setIriskToken(String iriskToken) {
        this.iriskToken = iriskToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }
}
