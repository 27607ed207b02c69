package com.netease.nimlib.qchat.service;

public class BaseService {
}
