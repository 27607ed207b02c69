package com.netease.yq.common.adsdk.controller;

public interface ShakeCallback {
}
