/*
 * Stand-in for the native analytics library (libanalytics-lib.so) behind the SWIG wrapper
 * norsarel.analyticsJNI. It exports only the JNI functions the app calls, each computing a plain
 * figure from its inputs. Pitch orientation: setSensorDataForOrientation takes the held bat's
 * accelerometer samples (g) twice, as x,y,z triples, and its magnetometer samples (uT), also as
 * triples; the orientation result then holds, in degrees, Orientation_App = the roll about the
 * bat's long axis from the mean of the first accelerometer array, and Orientation_Ana = the
 * tilt-compensated heading (0-360) from the mean of the second accelerometer array and the mean
 * magnetometer vector.
 *
 * The live session. The sensor's axes on the bat: x across the face (the axis a swing turns about;
 * its rate is negative while the bat goes back and positive on the way down), y the face's normal
 * (the ball meets the face along y), z the bat's long axis. Angles are the gyroscope's rates summed
 * over the sample times from a swing's first sample (the bat at rest in its stance).
 *  - initPlayer keeps the player; a swing's reach is the arm (armLength, or 0.4 of the height when
 *    it is 0; cm) plus the bat's length given to shotAnalysis. Weight, age, leg length and style
 *    are kept but no figure here needs them.
 *  - isSwingDetected(swing rates): 1 once a rate of 200 deg/s or more is followed by 20 samples at
 *    rest (under 20 deg/s), else 0.
 *  - setSensorData keeps the acceleration along the swing axis (AccX); the others are not needed.
 *  - calculateMaxIndex: the index of the largest rate by size.
 *  - calculateImpactIndex(accelerometer triples, times, face-normal acceleration, last index): the
 *    first sample at which the acceleration changes by 0.3 g per ms or more while the face is pushed
 *    back (accY falls), the knock of the ball; -1 when there is none (a miss).
 *  - shotAnalysis(gyroscope triples, times, bat mass kg, bat length m, handed 1 right / 0 left, last
 *    index, max index, impact index) fills the shot result: Speed and speedAtImpact (km/h at the
 *    bat's end, rate x reach, at the max and impact samples; 0 at impact for a miss); Power (the
 *    bat's energy at top speed, m v^2 / 2, J); Efficiency (speedAtImpact / Speed, %); Backlift (deg
 *    the bat turned back, to the top: the most-back angle before the max), Downswing (from the top
 *    to impact, or to the max for a miss), Followthroug (from there to the last sample), timeToImpact
 *    (ms from the top to impact or the max); batBackliftDirection_Avg (the mean turn about the face's
 *    normal while the bat goes back, -90..90) and batFace (the turn about the long axis at impact),
 *    both as the batsman sees them (mirrored for a left-hander); batImapctDirection (the turn about
 *    the face's normal at impact, as the sensor sees it); vertical_or_horizontal_shot (0, a
 *    horizontal bat, when the mean |AccX| from the top to impact is 0.5 g or more: gravity along the
 *    swing axis; else 1); shotType (vertical 1 defensive, 2 attacking, 3 powerful; horizontal 8
 *    attacking, 9 powerful; under 40 km/h defensive, under 80 attacking); PitchUnity, YawUnity and
 *    RollUnity (the angles about x, y and z at every sample: the swing in 3D).
 *  - stastics(shots, vertical, type, speed, impact speed, power, backlift direction, bat face,
 *    backlift, efficiency, downswing, follow-through, time to impact) fills sumResult and textResult
 *    from the played shots (impact speed above 0) and returns 1: hit %, defensive (type 1) /
 *    attacking (2, 8) / powerful (3, 9) counts, and per side (vertical, horizontal) the count, its
 *    split, top efficiency, integer means and consistencies (% of the side's shots within 10 deg of
 *    its mean); textResult's message codes (F) and figures (VA) from the bands in code below.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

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

/* ---- the live session: swing detection and measurement ---- */

#define SWING_RATE 200.0
#define REST_RATE 20.0
#define REST_SAMPLES 20
#define IMPACT_JERK 0.3

static struct { double height, weight, armLength, legLength; int age, style; } player;

static struct shotResult {
    double Speed, speedAtImpact, Power, Efficiency, Backlift, Downswing, Followthroug, timeToImpact;
    double batBackliftDirection_Avg, batFace, batImapctDirection;
    int shotType, vertical_or_horizontal_shot, count;
    double *angle[3];
} shot;

static double *accX;

JNIEXPORT void JNICALL Java_norsarel_analyticsJNI_initPlayer(JNIEnv *env, jclass cls, jdouble height, jdouble weight,
        jint age, jdouble armLength, jdouble legLength, jint style) {
    player.height = height;
    player.weight = weight;
    player.age = age;
    player.armLength = armLength;
    player.legLength = legLength;
    player.style = style;
}

JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_isSwingDetected(JNIEnv *env, jclass cls, jdoubleArray rates) {
    jsize n = (*env)->GetArrayLength(env, rates);
    jdouble *r = (*env)->GetDoubleArrayElements(env, rates, NULL);
    int swung = 0, resting = n > REST_SAMPLES;
    for (jsize i = 0; i < n; i++) {
        if (i < n - REST_SAMPLES) {
            swung |= fabs(r[i]) >= SWING_RATE;
        } else {
            resting &= fabs(r[i]) < REST_RATE;
        }
    }
    (*env)->ReleaseDoubleArrayElements(env, rates, r, JNI_ABORT);
    return swung && resting;
}

JNIEXPORT void JNICALL Java_norsarel_analyticsJNI_setSensorData(JNIEnv *env, jclass cls, jdoubleArray ax, jdoubleArray ay,
        jdoubleArray az, jdoubleArray gyroX, jdoubleArray px) {
    jsize n = (*env)->GetArrayLength(env, ax);
    accX = realloc(accX, (n + 1) * sizeof(double));
    (*env)->GetDoubleArrayRegion(env, ax, 0, n, accX);
}

JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_calculateMaxIndex(JNIEnv *env, jclass cls, jdoubleArray values) {
    jsize n = (*env)->GetArrayLength(env, values);
    jdouble *v = (*env)->GetDoubleArrayElements(env, values, NULL);
    int max = 0;
    for (jsize i = 1; i < n; i++) {
        if (fabs(v[i]) > fabs(v[max])) {
            max = i;
        }
    }
    (*env)->ReleaseDoubleArrayElements(env, values, v, JNI_ABORT);
    return max;
}

JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_calculateImpactIndex(JNIEnv *env, jclass cls, jdoubleArray acc,
        jdoubleArray px, jdoubleArray accY, jint stop) {
    jsize n = (*env)->GetArrayLength(env, px);
    jdouble *a = (*env)->GetDoubleArrayElements(env, acc, NULL);
    jdouble *t = (*env)->GetDoubleArrayElements(env, px, NULL);
    jdouble *y = (*env)->GetDoubleArrayElements(env, accY, NULL);
    int impact = -1;
    for (jsize i = 1; impact < 0 && i < n && i <= stop; i++) {
        double dx = a[3 * i] - a[3 * i - 3], dy = a[3 * i + 1] - a[3 * i - 2], dz = a[3 * i + 2] - a[3 * i - 1];
        if (y[i] < y[i - 1] && sqrt(dx * dx + dy * dy + dz * dz) >= IMPACT_JERK * (t[i] - t[i - 1])) {
            impact = i;
        }
    }
    (*env)->ReleaseDoubleArrayElements(env, acc, a, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, px, t, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, accY, y, JNI_ABORT);
    return impact;
}

JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_shotAnalysis(JNIEnv *env, jclass cls, jdoubleArray ypr_g, jdoubleArray px,
        jdouble mass, jdouble batLength, jint handed, jint stop, jint max, jint impact) {
    jsize n = (*env)->GetArrayLength(env, px);
    jdouble *g = (*env)->GetDoubleArrayElements(env, ypr_g, NULL);
    jdouble *t = (*env)->GetDoubleArrayElements(env, px, NULL);
    for (int k = 0; k < 3; k++) {
        shot.angle[k] = realloc(shot.angle[k], (n + 1) * sizeof(double));
        shot.angle[k][0] = 0;
        for (jsize i = 1; i < n; i++) {
            shot.angle[k][i] = shot.angle[k][i - 1] + (g[3 * i + k] + g[3 * i - 3 + k]) / 2 * (t[i] - t[i - 1]) / 1000;
        }
    }
    shot.count = n;
    double *swing = shot.angle[0], *across = shot.angle[1], *roll = shot.angle[2];
    double reach = (player.armLength > 0 ? player.armLength : 0.4 * player.height) / 100 + batLength;
    int top = 0, hit = impact >= 0 ? impact : max, back = 0, mirror = handed == 0 ? -1 : 1;
    for (int i = 1; i <= max; i++) {
        top = swing[i] < swing[top] ? i : top;
    }
    shot.Speed = fabs(g[3 * max]) * M_PI / 180 * reach * 3.6;
    shot.speedAtImpact = impact >= 0 ? fabs(g[3 * impact]) * M_PI / 180 * reach * 3.6 : 0;
    shot.Power = mass * pow(shot.Speed / 3.6, 2) / 2;
    shot.Efficiency = shot.Speed > 0 ? 100 * shot.speedAtImpact / shot.Speed : 0;
    shot.Backlift = -swing[top];
    shot.Downswing = swing[hit] - swing[top];
    shot.Followthroug = swing[stop] - swing[hit];
    shot.timeToImpact = t[hit] - t[top];
    shot.batBackliftDirection_Avg = 0;
    for (int i = 0; i <= top; i++) {
        if (g[3 * i] <= -REST_RATE) {
            shot.batBackliftDirection_Avg += across[i];
            back++;
        }
    }
    shot.batBackliftDirection_Avg = fmax(-90, fmin(90, mirror * (back > 0 ? shot.batBackliftDirection_Avg / back : 0)));
    shot.batFace = mirror * roll[hit];
    shot.batImapctDirection = across[hit];
    double gravity = 0;
    for (int i = top; i <= hit; i++) {
        gravity += fabs(accX[i]) / (hit - top + 1);
    }
    shot.vertical_or_horizontal_shot = gravity < 0.5;
    int kind = shot.Speed < 40 ? 0 : shot.Speed < 80 ? 1 : 2;
    shot.shotType = shot.vertical_or_horizontal_shot ? 1 + kind : (kind == 2 ? 9 : 8);
    (*env)->ReleaseDoubleArrayElements(env, ypr_g, g, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, px, t, JNI_ABORT);
    return 1;
}

JNIEXPORT jlong JNICALL Java_norsarel_analyticsJNI_getResult(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) &shot;
}

#define SHOT(type, jname, field) JNIEXPORT type JNICALL Java_norsarel_analyticsJNI_shotResult_1##jname##_1get(JNIEnv *env, \
        jclass cls, jlong ptr, jobject self) { return ((struct shotResult *) (intptr_t) ptr)->field; }
SHOT(jdouble, Speed, Speed)
SHOT(jdouble, speedAtImpact, speedAtImpact)
SHOT(jdouble, Power, Power)
SHOT(jdouble, Efficiency, Efficiency)
SHOT(jdouble, Backlift, Backlift)
SHOT(jdouble, Downswing, Downswing)
SHOT(jdouble, Followthroug, Followthroug)
SHOT(jdouble, timeToImpact, timeToImpact)
SHOT(jdouble, batBackliftDirection_1Avg, batBackliftDirection_Avg)
SHOT(jdouble, batFace, batFace)
SHOT(jdouble, batImapctDirection, batImapctDirection)
SHOT(jint, shotType, shotType)
SHOT(jint, vertical_1or_1horizontal_1shot, vertical_or_horizontal_shot)

static jdoubleArray angles(JNIEnv *env, jlong ptr, int axis) {
    struct shotResult *r = (struct shotResult *) (intptr_t) ptr;
    jdoubleArray a = (*env)->NewDoubleArray(env, r->count);
    (*env)->SetDoubleArrayRegion(env, a, 0, r->count, r->angle[axis]);
    return a;
}

JNIEXPORT jdoubleArray JNICALL Java_norsarel_analyticsJNI_shotResult_1PitchUnity_1get(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    return angles(env, ptr, 0);
}

JNIEXPORT jdoubleArray JNICALL Java_norsarel_analyticsJNI_shotResult_1YawUnity_1get(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    return angles(env, ptr, 1);
}

JNIEXPORT jdoubleArray JNICALL Java_norsarel_analyticsJNI_shotResult_1RollUnity_1get(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    return angles(env, ptr, 2);
}

/* ---- the session's statistics ---- */

static struct sumResult {
    int per_Hitt, count_Deffensive, count_Attacking, count_Powerfull;
    int count_Vertical, count_Deffensive_V, count_Attacking_V, count_Powerfull_V, max_Efficiency_V, overall_mean_TTI_V;
    int overall_consistancy_BL_V, overall_consistancy_BD_V, overall_consistancy_BF_V;
    int overall_mean_MS_V, overall_mean_IS_V, overall_mean_DS_V, overall_mean_BL_V, overall_mean_BD_V, overall_mean_FT_V, overall_mean_BF_V;
    int count_Horizontal, count_Attacking_H, count_Powerfull_H, max_Efficiency_H, overall_mean_TTI_H;
    int overall_consistancy_BL_H, overall_consistancy_BD_H, overall_consistancy_BF_H;
    int overall_mean_MS_H, overall_mean_IS_H, overall_mean_DS_H, overall_mean_BL_H, overall_mean_BD_H, overall_mean_FT_H, overall_mean_BF_H;
} sum;

/* Message codes (F) and their figures (VA): overall {kinds, misses, hit %, vertical %, shots over 90 %
 * efficient, timed %}; per side {kinds, backlift, its consistency, backlift direction, its consistency,
 * bat face, its consistency}. */
static struct textResult {
    int O_F[6], O_VA[6], V_F[7], V_VA[7], H_F[7], H_VA[7];
} text;

/* The played shots of one side (vertical 1, horizontal 0, both -1) and their figures. */
struct side {
    int n, def, att, pow, maxEff, efficient, timed, mean[8], consistency[3];
};

static int percent(int part, int whole) {
    return whole > 0 ? (int) lround(100.0 * part / whole) : 0;
}

/* in: 0 speed, 1 impact speed, 2 downswing, 3 follow-through, 4 backlift, 5 backlift direction,
 * 6 bat face, 7 time to impact, 8 type, 9 vertical, 10 efficiency. */
static struct side played(int shots, int *in[11], int vertical) {
    struct side s = {0};
    double total[8] = {0};
    for (int i = 0; i < shots; i++) {
        if (in[1][i] > 0 && (vertical < 0 || in[9][i] == vertical)) {
            int type = in[8][i];
            s.n++;
            s.def += type == 1;
            s.att += type == 2 || type == 8;
            s.pow += type == 3 || type == 9;
            s.maxEff = in[10][i] > s.maxEff ? in[10][i] : s.maxEff;
            s.efficient += in[10][i] > 90;
            s.timed += in[10][i] >= 80;
            for (int k = 0; k < 8; k++) {
                total[k] += in[k][i];
            }
        }
    }
    for (int k = 0; k < 8; k++) {
        s.mean[k] = s.n > 0 ? (int) lround(total[k] / s.n) : 0;
    }
    for (int c = 0; c < 3; c++) {
        int near = 0;
        for (int i = 0; i < shots; i++) {
            near += in[1][i] > 0 && (vertical < 0 || in[9][i] == vertical) && abs(in[4 + c][i] - s.mean[4 + c]) <= 10;
        }
        s.consistency[c] = percent(near, s.n);
    }
    return s;
}

/* A band's code: base + 1 for the first floor (highest first) the value reaches, base + 2 for the next... */
static int band(int base, int value, const int *floors, int bands) {
    int b = 0;
    while (b < bands - 1 && value < floors[b]) {
        b++;
    }
    return base + b + 1;
}

/* The kinds of shot played, with their message codes: mostly defended, mostly powerful, else attacking. */
static void kinds(struct side s, int defended, int powerful, int attacking, int *f, int *va) {
    int def = percent(s.def, s.n), pow = percent(s.pow, s.n);
    *f = def >= 50 ? defended : pow >= 50 ? powerful : attacking;
    *va = def >= 50 ? def : pow >= 50 ? pow : percent(s.att, s.n);
}

/* A side's messages, codes from base (vertical 200, horizontal 300); none when it has no shots. */
static void sideText(struct side s, int base, int f[7], int va[7]) {
    static const int high[] = {120, 80, 0}, consistent[] = {90, 70, 0}, steady[] = {90, 70, 50, 0};
    int bd = s.mean[5], bf = s.mean[6];
    if (s.n == 0) {
        return;
    }
    kinds(s, base + 1, base + 4, base + 2, &f[0], &va[0]);
    f[1] = band(base + 10, s.mean[4], high, 3);
    f[2] = band(base + 20, s.consistency[0], consistent, 3);
    f[3] = base + 40 + (bd < -5 ? 7 : bd <= 5 ? 1 : bd <= 15 ? 2 : bd <= 25 ? 3 : bd <= 35 ? 4 : bd <= 50 ? 5 : 6);
    f[4] = band(base + 50, s.consistency[1], steady, 4);
    f[5] = base + 60 + (bf < 0 ? 3 : bf <= 10 ? 1 : 2);
    f[6] = band(base + 70, s.consistency[2], consistent, 3);
    int values[7] = {va[0], s.mean[4], s.consistency[0], bd, s.consistency[1], bf, s.consistency[2]};
    for (int k = 0; k < 7; k++) {
        va[k] = values[k];
    }
}

JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_stastics(JNIEnv *env, jclass cls, jint shots, jintArray vertical,
        jintArray type, jintArray speed, jintArray impactSpeed, jintArray power, jintArray backliftDirection,
        jintArray batFace, jintArray backlift, jintArray efficiency, jintArray downswing, jintArray followThrough,
        jintArray timeToImpact) {
    jintArray arrays[11] = {speed, impactSpeed, downswing, followThrough, backlift, backliftDirection, batFace,
            timeToImpact, type, vertical, efficiency};
    int *in[11];
    for (int k = 0; k < 11; k++) {
        in[k] = calloc(shots + 1, sizeof(int));
        (*env)->GetIntArrayRegion(env, arrays[k], 0, shots, in[k]);
    }
    struct side all = played(shots, in, -1), v = played(shots, in, 1), h = played(shots, in, 0);
    for (int k = 0; k < 11; k++) {
        free(in[k]);
    }
    sum = (struct sumResult) {percent(all.n, shots), all.def, all.att, all.pow,
            v.n, v.def, v.att, v.pow, v.maxEff, v.mean[7], v.consistency[0], v.consistency[1], v.consistency[2],
            v.mean[0], v.mean[1], v.mean[2], v.mean[4], v.mean[5], v.mean[3], v.mean[6],
            h.n, h.att, h.pow, h.maxEff, h.mean[7], h.consistency[0], h.consistency[1], h.consistency[2],
            h.mean[0], h.mean[1], h.mean[2], h.mean[4], h.mean[5], h.mean[3], h.mean[6]};
    memset(&text, 0, sizeof text);
    if (shots > 0) {
        static const int hits[] = {100, 80, 60, 0};
        text.O_F[1] = shots > all.n ? 111 : 100;
        text.O_VA[1] = shots - all.n;
        text.O_F[2] = band(111, sum.per_Hitt, hits, 4);
        text.O_VA[2] = sum.per_Hitt;
    }
    if (all.n > 0) {
        int upright = percent(v.n, all.n);
        kinds(all, 101, 102, 104, &text.O_F[0], &text.O_VA[0]);
        text.O_F[3] = upright >= 50 ? 121 : 123;
        text.O_VA[3] = upright >= 50 ? upright : 100 - upright;
        text.O_F[4] = all.efficient > 0 ? 131 : 100;
        text.O_VA[4] = all.efficient;
        text.O_F[5] = 132;
        text.O_VA[5] = percent(all.timed, all.n);
    }
    sideText(v, 200, text.V_F, text.V_VA);
    sideText(h, 300, text.H_F, text.H_VA);
    return 1;
}

JNIEXPORT jlong JNICALL Java_norsarel_analyticsJNI_getsumResult(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) &sum;
}

JNIEXPORT jlong JNICALL Java_norsarel_analyticsJNI_gettextResult(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) &text;
}

#define SUM(jname, field) JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_sumResult_1##jname##_1get(JNIEnv *env, \
        jclass cls, jlong ptr, jobject self) { return ((struct sumResult *) (intptr_t) ptr)->field; }
SUM(per_1Hitt, per_Hitt)
SUM(count_1Deffensive, count_Deffensive)
SUM(count_1Attacking, count_Attacking)
SUM(count_1Powerfull, count_Powerfull)
SUM(count_1Vertical, count_Vertical)
SUM(count_1Deffensive_1V, count_Deffensive_V)
SUM(count_1Attacking_1V, count_Attacking_V)
SUM(count_1Powerfull_1V, count_Powerfull_V)
SUM(max_1Efficiency_1V, max_Efficiency_V)
SUM(overall_1mean_1TTI_1V, overall_mean_TTI_V)
SUM(overall_1consistancy_1BL_1V, overall_consistancy_BL_V)
SUM(overall_1consistancy_1BD_1V, overall_consistancy_BD_V)
SUM(overall_1consistancy_1BF_1V, overall_consistancy_BF_V)
SUM(overall_1mean_1MS_1V, overall_mean_MS_V)
SUM(overall_1mean_1IS_1V, overall_mean_IS_V)
SUM(overall_1mean_1DS_1V, overall_mean_DS_V)
SUM(overall_1mean_1BL_1V, overall_mean_BL_V)
SUM(overall_1mean_1BD_1V, overall_mean_BD_V)
SUM(overall_1mean_1FT_1V, overall_mean_FT_V)
SUM(overall_1mean_1BF_1V, overall_mean_BF_V)
SUM(count_1Horizontal, count_Horizontal)
SUM(count_1Attacking_1H, count_Attacking_H)
SUM(count_1Powerfull_1H, count_Powerfull_H)
SUM(max_1Efficiency_1H, max_Efficiency_H)
SUM(overall_1mean_1TTI_1H, overall_mean_TTI_H)
SUM(overall_1consistancy_1BL_1H, overall_consistancy_BL_H)
SUM(overall_1consistancy_1BD_1H, overall_consistancy_BD_H)
SUM(overall_1consistancy_1BF_1H, overall_consistancy_BF_H)
SUM(overall_1mean_1MS_1H, overall_mean_MS_H)
SUM(overall_1mean_1IS_1H, overall_mean_IS_H)
SUM(overall_1mean_1DS_1H, overall_mean_DS_H)
SUM(overall_1mean_1BL_1H, overall_mean_BL_H)
SUM(overall_1mean_1BD_1H, overall_mean_BD_H)
SUM(overall_1mean_1FT_1H, overall_mean_FT_H)
SUM(overall_1mean_1BF_1H, overall_mean_BF_H)

#define TEXT(jname, field) JNIEXPORT jint JNICALL Java_norsarel_analyticsJNI_textResult_1##jname##_1get(JNIEnv *env, \
        jclass cls, jlong ptr, jobject self) { return ((struct textResult *) (intptr_t) ptr)->field; }
TEXT(O_1F_1Def_1Att_1Pow_1PER, O_F[0])
TEXT(O_1F_1HIT_1MISS_1COUNT, O_F[1])
TEXT(O_1F_1HIT_1PER, O_F[2])
TEXT(O_1F_1VER_1PER, O_F[3])
TEXT(O_1F_1MORE_190_1EF_1COUNT, O_F[4])
TEXT(O_1F_1EF_1PER, O_F[5])
TEXT(O_1VA_1Def_1Att_1Pow_1PER, O_VA[0])
TEXT(O_1VA_1HIT_1MISS_1COUNT, O_VA[1])
TEXT(O_1VA_1HIT_1PER, O_VA[2])
TEXT(O_1VA_1VER_1PER, O_VA[3])
TEXT(O_1VA_1MORE_190_1EF_1COUNT, O_VA[4])
TEXT(O_1VA_1EF_1PER, O_VA[5])
TEXT(V_1F_1Def_1Att_1Pow_1PER, V_F[0])
TEXT(V_1F_1BL, V_F[1])
TEXT(V_1F_1BL_1C, V_F[2])
TEXT(V_1F_1BD, V_F[3])
TEXT(V_1F_1BD_1C, V_F[4])
TEXT(V_1F_1BF, V_F[5])
TEXT(V_1F_1BF_1C, V_F[6])
TEXT(V_1VA_1Def_1Att_1Pow_1PER, V_VA[0])
TEXT(V_1VA_1BL, V_VA[1])
TEXT(V_1VA_1BL_1C, V_VA[2])
TEXT(V_1VA_1BD, V_VA[3])
TEXT(V_1VA_1BD_1C, V_VA[4])
TEXT(V_1VA_1BF, V_VA[5])
TEXT(V_1VA_1BF_1C, V_VA[6])
TEXT(H_1F_1Att_1Pow_1PER, H_F[0])
TEXT(H_1F_1BL, H_F[1])
TEXT(H_1F_1BL_1C, H_F[2])
TEXT(H_1F_1BD, H_F[3])
TEXT(H_1F_1BD_1C, H_F[4])
TEXT(H_1F_1BF, H_F[5])
TEXT(H_1F_1BF_1C, H_F[6])
TEXT(H_1VA_1Att_1Pow_1PER, H_VA[0])
TEXT(H_1VA_1BL, H_VA[1])
TEXT(H_1VA_1BL_1C, H_VA[2])
TEXT(H_1VA_1BD, H_VA[3])
TEXT(H_1VA_1BD_1C, H_VA[4])
TEXT(H_1VA_1BF, H_VA[5])
TEXT(H_1VA_1BF_1C, H_VA[6])
