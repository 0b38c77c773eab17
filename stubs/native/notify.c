/*
 * Stand-in for libUBIENotify, the native device-event library behind com.sylato.IOTC.EventNotify.
 * Each native method hands its arguments on to the static Java method of the same name in
 * standin.camera.P4PCamera, which calls eventNotifyCB on the EventNotify given to
 * UBIE_SetCallBack when a subscribed device reports an event.
 */
#include "forward.h"

#define NATIVE(name) JNIEXPORT jint JNICALL Java_com_sylato_IOTC_EventNotify_##name

NATIVE(UBIE_1GetLibVer)(JNIEnv *env, jclass k, jstring version)
{
    return forward(env, "UBIE_GetLibVer", "(Ljava/lang/String;)I", version);
}

NATIVE(UBIE_1Initialize)(JNIEnv *env, jclass k, jint p1, jint p2, jstring p3)
{
    return forward(env, "UBIE_Initialize", "(IILjava/lang/String;)I", p1, p2, p3);
}

NATIVE(UBIE_1Subscribe)(JNIEnv *env, jclass k, jstring uid)
{
    return forward(env, "UBIE_Subscribe", "(Ljava/lang/String;)I", uid);
}

NATIVE(UBIE_1UnSubscribe)(JNIEnv *env, jclass k, jstring uid)
{
    return forward(env, "UBIE_UnSubscribe", "(Ljava/lang/String;)I", uid);
}

NATIVE(UBIE_1DeInitialize)(JNIEnv *env, jclass k)
{
    return forward(env, "UBIE_DeInitialize", "()I");
}

NATIVE(UBIE_1SetCallBack)(JNIEnv *env, jclass k, jobject callback)
{
    return forward(env, "UBIE_SetCallBack", "(Ljava/lang/Object;)I", callback);
}
