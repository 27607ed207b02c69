package com.netease.yq.common.adsdk.controller;

public class AdvViewController {
}
