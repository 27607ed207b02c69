package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 结果回调
 *
 */
@Keep
public interface ResultCallback2 {

    /**
     * 结果回调
     */
    void onResult(boolean isSuccessed);

}
