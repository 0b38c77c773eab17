/*
 * Stand-in for libvoiceRecog, the sound-wave library that AddCarmeraSearchActivity loads. No
 * class of the app declares a native method of it (the sound-wave encoder's stand-in is plain
 * Java), so it only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}
