/* Stand-in for the game's native library libaroma: each native method logs what it received
 * through android.util.Log under the tag "aroma". */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "aroma"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_proj_Aroma_AromaApplication_nativeOnLowMemory(JNIEnv *env, jclass cls) {
    logLine(env, "nativeOnLowMemory");
}

JNIEXPORT void JNICALL Java_proj_Aroma_Java2Cpp_nativeLogoutSuccess(JNIEnv *env, jclass cls) {
    logLine(env, "nativeLogoutSuccess");
}

JNIEXPORT void JNICALL Java_proj_Aroma_Java2Cpp_nativeLoginSuccess(JNIEnv *env, jclass cls, jstring sid, jstring uid) {
    const char *s = (*env)->GetStringUTFChars(env, sid, NULL);
    const char *u = (*env)->GetStringUTFChars(env, uid, NULL);
    char line[512];
    snprintf(line, sizeof line, "nativeLoginSuccess %s %s", s, u);
    (*env)->ReleaseStringUTFChars(env, sid, s);
    (*env)->ReleaseStringUTFChars(env, uid, u);
    logLine(env, line);
}
