package com.netease.avg.a13.event;

import com.netease.avg.a13.db.entity.GameConfigBean;
import java.util.List;

public class CacheGameNumEvent {

    public List<GameConfigBean> mList;

    /**
     * Posters pass null; subscribers read the shared DBCacheManager list instead.
     */
    public CacheGameNumEvent(List<GameConfigBean> list) {
        this.mList = list;
    }
}
