/*
 * A two-field request body made of an int type and a string token. It is built either by the
 * two-argument constructor or by setters after the empty constructor.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CreateCreditBean {

    @SerializedName("type")
    private int type;
    @SerializedName("token")
    private String token;

    public CreateCreditBean() {
    }

    /**
     * This constructor sets both fields at once, so the object is ready to serialize as soon as it
     * is made.
     */
    public CreateCreditBean(int type, String token) {
        this.type = type;
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
