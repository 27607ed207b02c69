/*
 * Request parameters for sending an SMS verification code, serialized by Gson under the annotated
 * keys. The SMS_TYPE constants are the values meant for smsType, one per flow as noted beside
 * each.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetSmsParamBean {
    /**
     * Codes run from 1 to 5; a code-login request, for example, sets smsType to
     * SMS_TYPE_CODELOGIN, i.e. 5.
     */
    public static final int SMS_TYPE_REGISTER = 1;//手机号注册
    public static final int SMS_TYPE_BIND = 2;//手机绑定
    public static final int SMS_TYPE_EXPHONE = 3;//修改手机号
    public static final int SMS_TYPE_DELACCOUNT = 4;//注销账号
    public static final int SMS_TYPE_CODELOGIN = 5;//验证码登录

    @SerializedName("dunToken")
    private String dunToken;
    @SerializedName("iriskToken")
    private String iriskToken;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("osName")
    private String osName;
    /**
     * Primitive, so a bean whose setter was never called serializes smsType as 0, which matches
     * none of the SMS_TYPE constants.
     */
    @SerializedName("smsType")
    private int smsType;
    /**
     * There is only a setter; the value leaves the bean through Gson serialization, which reads
     * the field directly.
     */
    @SerializedName("ipdata")
    private String ipdata;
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
