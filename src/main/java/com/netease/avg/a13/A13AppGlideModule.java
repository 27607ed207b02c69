package com.netease.avg.a13;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp, the entry point the app
 * loads its images through, from it.
 */
@GlideModule
public final class A13AppGlideModule extends AppGlideModule {
}
