/*
 * Stand-in for libnosnormalize, the maker's native image-address normaliser (com.netease.wm.nosnormalize.NosNormalize),
 * which can't be had: the device size and density are taken and dropped, and an address comes back as it was
 * given, which NosUrlMaker treats as "not normalised" and hands to its fallback maker.
 */
typedef void *jobject;
typedef int jint;
typedef float jfloat;

void Java_com_netease_wm_nosnormalize_NosNormalize_initDeviceSize(void *env, jobject self, jint width, jint height) {
}

void Java_com_netease_wm_nosnormalize_NosNormalize_initDensity(void *env, jobject self, jfloat density) {
}

jobject Java_com_netease_wm_nosnormalize_NosNormalize_normalizeNosUrl(void *env, jobject self, jobject url, jint thumbnail,
        jint width, jint height) {
    return url;
}

jobject Java_com_netease_wm_nosnormalize_NosNormalize_normalizeNosUrlAdaptive(void *env, jobject self, jobject url,
        jint thumbnail, jint width, jint height, jint displayWidth) {
    return url;
}
