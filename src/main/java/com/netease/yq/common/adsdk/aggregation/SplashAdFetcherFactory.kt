/*
 * Builds a new SplashAdFetcher each time it is invoked.
 */
package com.netease.yq.common.adsdk.aggregation

object SplashAdFetcherFactory: () -> SplashAdFetcher {

    override fun invoke(): SplashAdFetcher {
        return SplashAdFetcher()
    }

}
