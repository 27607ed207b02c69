package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 广告素材类型
 *
 */
@Keep
public interface MaterialType {

    /**
     * 未知类型
     */
    int UNKNOWN = 0;

    /**
     * 单图
     */
    int SINGLE_IMG = 1;

    /**
     * 视频
     */
    int VIDEO = 2;
}
