/*
 * Message wrapping one GameConfigBean; mBean holds the reference it was given.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.db.entity.GameConfigBean;

public class CacheFileSuccess {

    public GameConfigBean mBean;

    public CacheFileSuccess(GameConfigBean bean) {
        this.mBean = bean;
    }
}
