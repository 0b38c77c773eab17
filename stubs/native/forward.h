/*
 * Shared by the native stand-ins (p4p.c, notify.c): calls the static Java method name (signature
 * sig) of standin.camera.P4PCamera with the given arguments; -1 if it cannot be found (a Java
 * exception is then pending).
 */
#include <jni.h>
#include <stdarg.h>

static jint forward(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass c = (*env)->FindClass(env, "standin/camera/P4PCamera");
    jmethodID m = c ? (*env)->GetStaticMethodID(env, c, name, sig) : NULL;
    va_list args;
    jint result = -1;
    if (m) {
        va_start(args, sig);
        result = (*env)->CallStaticIntMethodV(env, c, m, args);
        va_end(args);
    }
    return result;
}
