package com.netease.nimlib.qchat.model;

public class m {
}
