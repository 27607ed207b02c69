/*
 * Stand-in for libnosnormalize, the native library of the NOS image-URL normalizer
 * (com.netease.wm.nosnormalize.NosNormalize), which NosNormalize loads when first used, as the image
 * loader's NosUrlMaker does. The device size and density are taken and kept by nothing; the two
 * normalizers hand the url back unchanged, which NosUrlMaker reads as "not normalized" and passes the
 * url to its Java fallback maker. jni.h is not on the build's gcc path, so JNI types are plain
 * pointers and ints.
 */
typedef void *jobject;
typedef int jint;
typedef float jfloat;

void Java_com_netease_wm_nosnormalize_NosNormalize_initDeviceSize(void *env, jobject self, jint width, jint height) {
}

void Java_com_netease_wm_nosnormalize_NosNormalize_initDensity(void *env, jobject self, jfloat density) {
}

jobject Java_com_netease_wm_nosnormalize_NosNormalize_normalizeNosUrl(void *env, jobject self, jobject url,
        jint thumbnail, jint width, jint height) {
    return url;
}

jobject Java_com_netease_wm_nosnormalize_NosNormalize_normalizeNosUrlAdaptive(void *env, jobject self, jobject url,
        jint thumbnail, jint width, jint height, jint displayWidth) {
    return url;
}
