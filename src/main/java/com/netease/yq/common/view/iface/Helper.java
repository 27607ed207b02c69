package com.netease.yq.common.view.iface;

/**
 * 带绘制助手的 YQ 自定义 View。
 */
public interface Helper<T> {
    T getHelper();
}
