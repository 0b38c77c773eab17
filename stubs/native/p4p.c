/*
 * Stand-in for libUBICAPIs, the native P2P client library behind com.sylato.p4p.UBICAPIs.
 * Each native method hands its arguments on, unchanged, to the static Java method of the same
 * name in standin.camera.P4PCamera (stubs/java), which plays the devices and calls back the
 * UBICAPIs instance given to p4p_client_set_callback.
 */
#include "forward.h"

#define NATIVE(name) JNIEXPORT jint JNICALL Java_com_sylato_p4p_UBICAPIs_##name
#define S "Ljava/lang/String;"

NATIVE(p4p_1client_1randomID)(JNIEnv *env, jclass k, jstring rip)
{
    return forward(env, "p4p_client_randomID", "(" S ")I", rip);
}

JNIEXPORT void JNICALL Java_com_sylato_p4p_UBICAPIs_p4p_1client_1set_1callback(JNIEnv *env, jclass k, jobject object)
{
    jclass c = (*env)->FindClass(env, "standin/camera/P4PCamera");
    jmethodID m = c ? (*env)->GetStaticMethodID(env, c, "p4p_client_set_callback", "(Ljava/lang/Object;)V") : NULL;
    if (m)
        (*env)->CallStaticVoidMethod(env, c, m, object);
}

NATIVE(p4p_1mgmt_1init)(JNIEnv *env, jclass k, jint addr, jshort port, jstring server, jint node, jobject object)
{
    return forward(env, "p4p_mgmt_init", "(IS" S "ILjava/lang/Object;)I", addr, port, server, node, object);
}

NATIVE(p4p_1mgmt_1exit)(JNIEnv *env, jclass k)
{
    return forward(env, "p4p_mgmt_exit", "()I");
}

NATIVE(p4p_1mgmt_1setnetmode)(JNIEnv *env, jclass k, jint mode)
{
    return forward(env, "p4p_mgmt_setnetmode", "(I)I", mode);
}

NATIVE(p4p_1client_1start)(JNIEnv *env, jclass k, jobject client, jint sid)
{
    return forward(env, "p4p_client_start", "(Lcom/sylato/p4p/st_P4PClient;I)I", client, sid);
}

NATIVE(p4p_1client_1stop)(JNIEnv *env, jclass k, jstring uid, jint sid)
{
    return forward(env, "p4p_client_stop", "(" S "I)I", uid, sid);
}

NATIVE(p4p_1client_1startspeak)(JNIEnv *env, jclass k, jstring uid, jint sid, jint ch)
{
    return forward(env, "p4p_client_startspeak", "(" S "II)I", uid, sid, ch);
}

NATIVE(p4p_1client_1stopspeak)(JNIEnv *env, jclass k, jstring uid, jint sid, jint ch)
{
    return forward(env, "p4p_client_stopspeak", "(" S "II)I", uid, sid, ch);
}

NATIVE(p4p_1client_1startvideo)(JNIEnv *env, jclass k, jstring uid, jint sid, jint ch, jint command, jint fps)
{
    return forward(env, "p4p_client_startvideo", "(" S "IIII)I", uid, sid, ch, command, fps);
}

NATIVE(p4p_1client_1stopvideo)(JNIEnv *env, jclass k, jstring uid, jint sid, jint ch, jint command, jint fps)
{
    return forward(env, "p4p_client_stopvideo", "(" S "IIII)I", uid, sid, ch, command, fps);
}

NATIVE(p4p_1client_1startaudio)(JNIEnv *env, jclass k, jstring uid, jint sid, jint ch, jint codec)
{
    return forward(env, "p4p_client_startaudio", "(" S "III)I", uid, sid, ch, codec);
}

NATIVE(p4p_1client_1stopaudio)(JNIEnv *env, jclass k, jstring uid, jint sid, jint ch, jint codec)
{
    return forward(env, "p4p_client_stopaudio", "(" S "III)I", uid, sid, ch, codec);
}

NATIVE(p4p_1client_1send_1ioctrl)(JNIEnv *env, jclass k, jint sid, jint ch, jint command, jbyteArray buf, jint len)
{
    return forward(env, "p4p_client_send_ioctrl", "(III[BI)I", sid, ch, command, buf, len);
}

NATIVE(p4p_1client_1send_1avcommand)(JNIEnv *env, jclass k, jint sid, jint ch, jobject cmd)
{
    return forward(env, "p4p_client_send_avcommand", "(IILcom/sylato/p4p/stP4PAVCmd;)I", sid, ch, cmd);
}

NATIVE(p4p_1client_1startlansearch)(JNIEnv *env, jclass k, jint timeout, jint arg1, jint arg2)
{
    return forward(env, "p4p_client_startlansearch", "(III)I", timeout, arg1, arg2);
}

NATIVE(p4p_1client_1stoplansearch)(JNIEnv *env, jclass k)
{
    return forward(env, "p4p_client_stoplansearch", "()I");
}

NATIVE(p4p_1netcheck)(JNIEnv *env, jclass k, jint net, jint ip, jint port, jintArray result)
{
    return forward(env, "p4p_netcheck", "(III[I)I", net, ip, port, result);
}

NATIVE(p4p_1client_1send_1audio)(JNIEnv *env, jclass k, jint sid, jint ch, jbyteArray buf, jint len, jbyteArray head, jint headLen)
{
    return forward(env, "p4p_client_send_audio", "(II[BI[BI)I", sid, ch, buf, len, head, headLen);
}

NATIVE(p4p_1client_1send_1video)(JNIEnv *env, jclass k, jint sid, jint ch, jbyteArray buf, jint len, jbyteArray head, jint headLen)
{
    return forward(env, "p4p_client_send_video", "(II[BI[BI)I", sid, ch, buf, len, head, headLen);
}
