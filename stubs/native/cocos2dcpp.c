/*
 * Stand-in for the native game library cocos2dcpp (the engine and the native game are not rebuilt):
 * HelloCpp.payCallback only logs what it got through android.util.Log, tag "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_hellocpp_HelloCpp_payCallback(JNIEnv *env, jclass cls, jstring result, jint payCode)
{
	char line[256];
	const char *text = (*env)->GetStringUTFChars(env, result, NULL);
	snprintf(line, sizeof line, "payCallback %s %d", text, (int) payCode);
	(*env)->ReleaseStringUTFChars(env, result, text);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}
