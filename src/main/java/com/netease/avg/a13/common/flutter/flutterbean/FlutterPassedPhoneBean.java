/*
 * Holds a phone number plus a request id and a captcha; the only constructor sets the phone, and
 * the other two stay null until a setter or Gson fills them.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterPassedPhoneBean {

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("phone")
    private String phone;

    @SerializedName("captcha")
    private String captcha;

    /**
     * There is no no-argument constructor, so code that builds this by hand must pass a phone
     * value.
     */
    public FlutterPassedPhoneBean(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPhone() {
        return phone;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
