#include <jni.h>
#include <fcntl.h>
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

#define CENTRE 511.5f

/* The native object: the open IIO raw file of the sensor's analog input. */
typedef struct {
  int fd;
} rotary;

static float value(jlong handle) {
  char raw[16] = {0};
  pread(((rotary *) (intptr_t) handle)->fd, raw, sizeof raw - 1, 0);
  return atoi(raw);
}

static float degrees(float value) {
  return value * 300 / 1023;
}

static float radians(float degrees) {
  return degrees * M_PI / 180;
}

JNIEXPORT jstring JNICALL Java_ixterio_javaupm_1rotaryJNI_getVersion(JNIEnv *env, jclass cls) {
  return (*env)->NewStringUTF(env, VERSION);
}

JNIEXPORT jlong JNICALL Java_ixterio_javaupm_1rotaryJNI_new_1Rotary(JNIEnv *env, jclass cls, jlong pin) {
  const char *dir = getenv("AIO_DIR");
  char path[4096];
  snprintf(path, sizeof path, "%s/in_voltage%lld_raw", dir ? dir : "/sys/bus/iio/devices/iio:device0", (long long) pin);
  int fd = open(path, O_RDONLY);
  if (fd < 0) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), path);
    return 0;
  }
  rotary *sensor = malloc(sizeof *sensor);
  sensor->fd = fd;
  return (intptr_t) sensor;
}

JNIEXPORT void JNICALL Java_ixterio_javaupm_1rotaryJNI_delete_1Rotary(JNIEnv *env, jclass cls, jlong handle) {
  rotary *sensor = (rotary *) (intptr_t) handle;
  close(sensor->fd);
  free(sensor);
}

JNIEXPORT jfloat JNICALL Java_ixterio_javaupm_1rotaryJNI_Rotary_1abs_1value(JNIEnv *env, jclass cls, jlong handle, jobject self) {
  return value(handle);
}

JNIEXPORT jfloat JNICALL Java_ixterio_javaupm_1rotaryJNI_Rotary_1abs_1deg(JNIEnv *env, jclass cls, jlong handle, jobject self) {
  return degrees(value(handle));
}

JNIEXPORT jfloat JNICALL Java_ixterio_javaupm_1rotaryJNI_Rotary_1abs_1rad(JNIEnv *env, jclass cls, jlong handle, jobject self) {
  return radians(degrees(value(handle)));
}

JNIEXPORT jfloat JNICALL Java_ixterio_javaupm_1rotaryJNI_Rotary_1rel_1value(JNIEnv *env, jclass cls, jlong handle, jobject self) {
  return value(handle) - CENTRE;
}

JNIEXPORT jfloat JNICALL Java_ixterio_javaupm_1rotaryJNI_Rotary_1rel_1deg(JNIEnv *env, jclass cls, jlong handle, jobject self) {
  return degrees(value(handle) - CENTRE);
}

JNIEXPORT jfloat JNICALL Java_ixterio_javaupm_1rotaryJNI_Rotary_1rel_1rad(JNIEnv *env, jclass cls, jlong handle, jobject self) {
  return radians(degrees(value(handle) - CENTRE));
}

JNIEXPORT jstring JNICALL Java_ixterio_javaupm_1rotaryJNI_Rotary_1name(JNIEnv *env, jclass cls, jlong handle, jobject self) {
  return (*env)->NewStringUTF(env, "Rotary Angle Sensor");
}
