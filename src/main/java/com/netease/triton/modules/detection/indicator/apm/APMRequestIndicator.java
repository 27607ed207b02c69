package com.netease.triton.modules.detection.indicator.apm;

public class APMRequestIndicator<T> {
}
