package com.netease.nimlib.session;

public class IMMessageImpl {
}
