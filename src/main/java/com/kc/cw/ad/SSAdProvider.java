package com.kc.cw.ad;

import androidx.core.content.FileProvider;

import avg.ym.KeepApi;

/**
 * 广告自定义FileProvider
 *
 */
@KeepApi
public class SSAdProvider extends FileProvider {
}
