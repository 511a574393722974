/*
 * Stand-in for the photo-filter library's native part. The stand-in's filters do their pixel work
 * in Java, so this library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
