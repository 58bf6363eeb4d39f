/* Stand-in for libcocos2dcpp, the engine and the game's C++: the natives that ZuanShi calls, each announcing its grant on System.out. */
#include <jni.h>

static void announce(JNIEnv *env, const char *grant) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system, (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, grant));
}

JNIEXPORT void JNICALL Java_com_telnodex_zuanshi_ZuanShi_getTarget(JNIEnv *env, jclass cls) { announce(env, "getTarget"); }
JNIEXPORT void JNICALL Java_com_telnodex_zuanshi_ZuanShi_getMoney(JNIEnv *env, jclass cls) { announce(env, "getMoney"); }
JNIEXPORT void JNICALL Java_com_telnodex_zuanshi_ZuanShi_getMoves(JNIEnv *env, jclass cls) { announce(env, "getMoves"); }
