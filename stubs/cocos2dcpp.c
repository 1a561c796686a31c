/*
 * Stand-in for the native game (libcocos2dcpp.so, the cocos2d-x C++ side, not rebuilt here): the
 * JNI bodies of Game's native methods. Each logs its name and value through android.util.Log, so a
 * run shows what reached native code.
 */
#include <jni.h>
#include <stdio.h>

static void log_call(JNIEnv *env, const char *name, const char *value) {
    char msg[256];
    snprintf(msg, sizeof msg, "%s %s", name, value);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
            "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
            (*env)->NewStringUTF(env, msg));
}

#define INT_CALL(name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_##name(JNIEnv *env, jclass cls, jint value) { \
        char text[16]; \
        snprintf(text, sizeof text, "%d", value); \
        log_call(env, #name, text); \
    }

INT_CALL(notifyItemBought)
INT_CALL(notifyShowOurBigAd)
INT_CALL(notifyOfferwallCoinsGot)
INT_CALL(sendVideoStatus)
INT_CALL(sendOfferwallStatus)

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass cls,
        jstring value) {
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    log_call(env, "sendVideoWatched", text);
    (*env)->ReleaseStringUTFChars(env, value, text);
}
