/*
 * Stand-in for the native analytics library (libanalytics-lib.so) behind the SWIG wrapper
 * norsarel.analyticsJNI. It exports only the JNI functions the app calls, each computing a plain
 * figure from its inputs. Pitch orientation: setSensorDataForOrientation takes the held bat's
 * accelerometer samples (g) twice, as x,y,z triples, and its magnetometer samples (uT), also as
 * triples; the orientation result then holds, in degrees, Orientation_App = the roll about the
 * bat's long axis from the mean of the first accelerometer array, and Orientation_Ana = the
 * tilt-compensated heading (0-360) from the mean of the second accelerometer array and the mean
 * magnetometer vector.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>

struct orientationResult {
    double app;
    double ana;
};

static struct orientationResult orientation;

/* The mean x,y,z of an array of triples; returns the number of triples. */
static int mean3(JNIEnv *env, jdoubleArray array, double out[3]) {
    jsize n = (*env)->GetArrayLength(env, array) / 3;
    jdouble *v = (*env)->GetDoubleArrayElements(env, array, NULL);
    out[0] = out[1] = out[2] = 0;
    for (jsize i = 0; i < n; i++) {
        for (int k = 0; k < 3; k++) {
            out[k] += v[3 * i + k] / n;
        }
    }
    (*env)->ReleaseDoubleArrayElements(env, array, v, JNI_ABORT);
    return n;
}

JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_setSensorDataForOrientation(JNIEnv *env, jclass cls,
        jdoubleArray acc1, jdoubleArray acc2, jdoubleArray mag) {
    double a[3], g[3], m[3];
    int n = mean3(env, acc1, a);
    if (n == 0 || mean3(env, acc2, g) == 0 || mean3(env, mag, m) == 0) {
        return 0;
    }
    orientation.app = atan2(a[1], a[2]) * 180 / M_PI;
    double roll = atan2(g[1], g[2]);
    double pitch = atan2(-g[0], sqrt(g[1] * g[1] + g[2] * g[2]));
    double xh = m[0] * cos(pitch) + m[1] * sin(roll) * sin(pitch) + m[2] * cos(roll) * sin(pitch);
    double yh = m[1] * cos(roll) - m[2] * sin(roll);
    double heading = atan2(-yh, xh) * 180 / M_PI;
    orientation.ana = heading < 0 ? heading + 360 : heading;
    return n;
}

JNIEXPORT jlong JNICALL Java_norsarel_analyticsJNI_getOrientationResult(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) &orientation;
}

JNIEXPORT jdouble JNICALL Java_norsarel_analyticsJNI_orientationResult_1Orientation_1App_1get(JNIEnv *env, jclass cls,
        jlong ptr, jobject owner) {
    return ((struct orientationResult *) (intptr_t) ptr)->app;
}

JNIEXPORT jdouble JNICALL Java_norsarel_analyticsJNI_orientationResult_1Orientation_1Ana_1get(JNIEnv *env, jclass cls,
        jlong ptr, jobject owner) {
    return ((struct orientationResult *) (intptr_t) ptr)->ana;
}
