package com.netease.nimlib.ipc;

public class NIMProviderImpl {
}
