/*
 * Glide module that replaces the default memory cache with an LRU resource cache of fixed size and
 * registers no extra components.
 */
package com.netease.avg.a13;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class SimpleGlideModule implements GlideModule {
    /**
     * The shift gives 30 × 1,048,576 = 31,457,280 bytes for the cache limit.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置缓存大小30m
        builder.setMemoryCache(new LruResourceCache(30<<20));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
