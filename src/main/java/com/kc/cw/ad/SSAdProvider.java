package com.kc.cw.ad;

import androidx.core.content.FileProvider;

import androidx.annotation.Keep;

/**
 * 广告自定义FileProvider
 *
 */
@Keep
public class SSAdProvider extends FileProvider {
}
