/*
 * Stands in for the app's native library libJNIEncrypt (System.loadLibrary("JNIEncrypt")),
 * whose code can't be had. It has each native method that the Java code declares:
 *   MajorAPIClient.EngineBU        the backend's base URL: http://127.0.0.1:<port>/, the port from
 *                                  the system property backend.port, else the environment
 *                                  variable BACKEND_PORT, else 8585 (the backend stand-in's own);
 *   OnlineDAO.EngineAK             the app key: property backend.key, else BACKEND_KEY, else "local";
 *   LogedInUserFragment.GetUserConfigPos  the position of the stored login in the list that the
 *                                  fragment builds, which always has one entry: 0;
 *   NativeStringParser.Decode/Encode  the string codec that the server and the app share: the
 *                                  backend stand-in sends plain text, so text passes through.
 * Built by build/prepare.sh with gcc into target/native/libJNIEncrypt.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

/* the system property if set, else the environment variable if set, else the fallback */
static void setting(JNIEnv *env, const char *property, const char *variable, const char *fallback,
                    char *out, size_t size) {
    const char *value = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, property);
    jstring found = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name);
    if (found != NULL) {
        value = (*env)->GetStringUTFChars(env, found, NULL);
        snprintf(out, size, "%s", value);
        (*env)->ReleaseStringUTFChars(env, found, value);
        return;
    }
    value = getenv(variable);
    snprintf(out, size, "%s", value != NULL && value[0] != '\0' ? value : fallback);
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_api_MajorAPIClient_EngineBU(JNIEnv *env, jobject self) {
    char port[64], url[128];
    setting(env, "backend.port", "BACKEND_PORT", "8585", port, sizeof port);
    snprintf(url, sizeof url, "http://127.0.0.1:%s/", port);
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_dataproviders_OnlineDAO_EngineAK(JNIEnv *env, jobject self) {
    char key[256];
    setting(env, "backend.key", "BACKEND_KEY", "local", key, sizeof key);
    return (*env)->NewStringUTF(env, key);
}

JNIEXPORT jint JNICALL
Java_ir_almelix_mpapp_fragments_account_LogedInUserFragment_GetUserConfigPos(JNIEnv *env, jobject self,
                                                                             jobject activity) {
    return 0;
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_libraries_NativeStringParser_Decode(JNIEnv *env, jobject self, jstring text) {
    return text;
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_libraries_NativeStringParser_Encode(JNIEnv *env, jobject self, jstring text) {
    return text;
}
