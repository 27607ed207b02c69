package com.kc.cw.ad;

import avg.ym.KeepApi;

/**
 * 结果回调
 *
 */
@KeepApi
public interface ResultCallback2 {

    /**
     * 结果回调
     */
    void onResult(boolean isSuccessed);

}
