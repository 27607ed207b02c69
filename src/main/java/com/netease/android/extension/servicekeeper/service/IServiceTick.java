package com.netease.android.extension.servicekeeper.service;

public interface IServiceTick<T> {
    Object getUniqueId();
}
