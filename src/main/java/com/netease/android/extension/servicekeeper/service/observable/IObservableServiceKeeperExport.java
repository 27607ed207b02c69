package com.netease.android.extension.servicekeeper.service.observable;

public interface IObservableServiceKeeperExport {
}
