package com.netease.yq.common.adsdk.ad;

public class RetryAdController {
    public com.netease.yq.common.adsdk.ad.db.RetryAdDaoImpl getDao() { return dao; }
    public void close() { if (dao != null) dao.close(); }
    public void startRetry() {}
    protected com.netease.yq.common.adsdk.ad.db.RetryAdDaoImpl dao;
}
