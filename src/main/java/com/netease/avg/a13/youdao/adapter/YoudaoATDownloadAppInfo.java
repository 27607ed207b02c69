/*
 * Supplies download-app details to AnyThink with no data. Every text getter returns null and the
 * app size is 0, so callers receive no package, version, publisher, name, privacy or permission
 * link, or download count.
 */
package com.netease.avg.a13.youdao.adapter;

import com.anythink.core.api.ATAdAppInfo;

public class YoudaoATDownloadAppInfo extends ATAdAppInfo {

    @Override
    public String getAppPackageName() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getPublisher() {
        return null;
    }

    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getAppPrivacyUrl() {
        return null;
    }

    @Override
    public String getAppPermissonUrl() {
        return null;
    }

    @Override
    public String getDownloadCount() {
        return null;
    }

}
