package com.netease.a13.bean;

public class LoginCallbackBean {
}
