/*
 * Stand-in for libUbiaDecoder31, the native H.264/H.265 decoder behind com.sylato.decoder.UbiaDecoder.
 * It decodes only the frames of the stand-in camera (standin.camera.P4PCamera): a start code, a
 * NAL byte (0x65 key frame, 0x41 other), width and height (16-bit little-endian), the frame time
 * in ms (32-bit) and the camera index. Each becomes a plain I420 picture: a grey ramp across,
 * a bright bar that crosses the picture every 10 s of frame time, and a tint per camera. Frames
 * before the first key frame, and any other data, give no picture. The decoder object's int
 * field cdata holds its slot here.
 */
#include <jni.h>
#include <string.h>

#define SLOTS 16
#define EAGAIN_RESULT (-11)

typedef struct {
    int used, width, height, pending, key, gotKey, cam;
    unsigned int time;
} Decoder;

static Decoder slots[SLOTS];

static jfieldID cdata(JNIEnv *env, jobject self)
{
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "cdata", "I");
}

static Decoder *get(JNIEnv *env, jobject self)
{
    int i = (*env)->GetIntField(env, self, cdata(env, self));
    return i > 0 && i <= SLOTS ? &slots[i - 1] : NULL;
}

JNIEXPORT void JNICALL Java_com_sylato_decoder_UbiaDecoder_nativeInit(JNIEnv *env, jobject self, jint type, jint format)
{
    for (int i = 0; i < SLOTS; i++) {
        if (!slots[i].used) {
            memset(&slots[i], 0, sizeof(Decoder));
            slots[i].used = 1;
            (*env)->SetIntField(env, self, cdata(env, self), i + 1);
            return;
        }
    }
}

JNIEXPORT void JNICALL Java_com_sylato_decoder_UbiaDecoder_nativeDestroy(JNIEnv *env, jobject self)
{
    Decoder *d = get(env, self);
    if (d)
        d->used = 0;
    (*env)->SetIntField(env, self, cdata(env, self), 0);
}

JNIEXPORT void JNICALL Java_com_sylato_decoder_UbiaDecoder_clearDecoderCache(JNIEnv *env, jobject self)
{
    Decoder *d = get(env, self);
    if (d)
        d->pending = d->gotKey = 0;
}

JNIEXPORT jint JNICALL Java_com_sylato_decoder_UbiaDecoder_getWidth(JNIEnv *env, jobject self)
{
    Decoder *d = get(env, self);
    return d ? d->width : 0;
}

JNIEXPORT jint JNICALL Java_com_sylato_decoder_UbiaDecoder_getHeight(JNIEnv *env, jobject self)
{
    Decoder *d = get(env, self);
    return d ? d->height : 0;
}

/* Takes one frame; returns the size of its picture, or -1 when it is not a frame of this format. */
JNIEXPORT jint JNICALL Java_com_sylato_decoder_UbiaDecoder_inputBuffer2Frame(JNIEnv *env, jobject self, jobject buffer, jint length)
{
    Decoder *d = get(env, self);
    unsigned char *p = (*env)->GetDirectBufferAddress(env, buffer);
    if (!d || !p || length < 14 || p[0] || p[1] || p[2] || p[3] != 1 || (p[4] != 0x65 && p[4] != 0x41))
        return -1;
    d->key = p[4] == 0x65;
    d->width = (p[5] | p[6] << 8) & ~1;
    d->height = (p[7] | p[8] << 8) & ~1;
    d->time = p[9] | p[10] << 8 | p[11] << 16 | (unsigned int) p[12] << 24;
    d->cam = p[13];
    d->pending = 1;
    return d->width * d->height * 3 / 2;
}

JNIEXPORT jboolean JNICALL Java_com_sylato_decoder_UbiaDecoder_isFrameReady(JNIEnv *env, jobject self)
{
    Decoder *d = get(env, self);
    return d && d->pending && (d->key || d->gotKey);
}

/* Draws the frame taken last into buffer; -11 (try again) when there is no picture to give. */
JNIEXPORT jint JNICALL Java_com_sylato_decoder_UbiaDecoder_decodeFrame2DirectBuffer(JNIEnv *env, jobject self, jint node, jobject buffer, jint colorFormat)
{
    Decoder *d = get(env, self);
    unsigned char *p = (*env)->GetDirectBufferAddress(env, buffer);
    if (!d || !p || !d->pending)
        return EAGAIN_RESULT;
    d->pending = 0;
    d->gotKey |= d->key;
    int w = d->width, h = d->height, size = w * h * 3 / 2;
    if (!d->gotKey || w <= 0 || h <= 0)
        return EAGAIN_RESULT;
    if ((*env)->GetDirectBufferCapacity(env, buffer) < size)
        return -1;
    int bar = (int) ((d->time % 10000) * (unsigned long long) w / 10000);
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            p[y * w + x] = x >= bar && x < bar + w / 16 ? 235 : (unsigned char) (16 + x * 200 / w);
    memset(p + w * h, d->cam ? 168 : 108, w * h / 4);
    memset(p + w * h + w * h / 4, d->cam ? 108 : 168, w * h / 4);
    return size;
}
