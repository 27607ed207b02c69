/*
 * Stand-in for libsharewind, the native library of the Weibo SDK's SSO part (com.weibo.ssosdk.WeiboSsoSdk;
 * the served AAR carries it for ARM only). WeiboSsoSdk loads it when first used, as registerApp does in
 * UserCenterActivity. Its one function, riseWind, signs the visitor-login request for Weibo's server, which
 * can't be had here: the stand-in throws an IllegalStateException, which WeiboSsoSdk's login tasks catch as
 * a failed visitor login. jni.h is not on the build's gcc path, so the JNI function table is read by index
 * (6 is FindClass, 14 is ThrowNew, as in the JNI specification).
 */
typedef void *jobject;
typedef int jint;
typedef jobject (*FindClassFn)(void *env, const char *name);
typedef jint (*ThrowNewFn)(void *env, jobject clazz, const char *message);

jobject Java_com_weibo_ssosdk_WeiboSsoSdk_riseWind(void *env, jobject self, jobject s1, jobject s2, jobject s3,
        jobject s4, jobject s5, jobject s6, jobject s7, jobject s8, jobject s9, jobject s10, jint i1, jint i2) {
    void **functions = *(void ***) env;
    jobject clazz = ((FindClassFn) functions[6])(env, "java/lang/IllegalStateException");
    if (clazz != 0) {
        ((ThrowNewFn) functions[14])(env, clazz, "Weibo visitor login is not available here");
    }
    return 0;
}
