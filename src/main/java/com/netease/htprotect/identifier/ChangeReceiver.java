package com.netease.htprotect.identifier;

public class ChangeReceiver {
}
