/*
 * decisiontreetest: the decision trees behind DT_MovingStatus's native classifiers.
 *
 * Each classifier reads the one case that DT_MovingStatus has just written to
 * <external storage>/GARLAVIO/data/place/<name>/<name>test.data: comma-separated feature values
 * followed by "testclass.". It walks its tree over those columns and returns the leaf's label,
 * one of the strings in DC. When the case cannot be read, it returns null.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>

#define MAX_COLUMNS 16

/* The folder Environment.getExternalStorageDirectory() gives, the one the Java side wrote to. */
static void externalStorage(JNIEnv *env, char *buf, size_t size)
{
	jclass environment = (*env)->FindClass(env, "android/os/Environment");
	jmethodID getDir = (*env)->GetStaticMethodID(env, environment,
			"getExternalStorageDirectory", "()Ljava/io/File;");
	jobject dir = (*env)->CallStaticObjectMethod(env, environment, getDir);
	jclass file = (*env)->FindClass(env, "java/io/File");
	jmethodID getPath = (*env)->GetMethodID(env, file, "getAbsolutePath", "()Ljava/lang/String;");
	jstring path = (jstring) (*env)->CallObjectMethod(env, dir, getPath);
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	snprintf(buf, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, path, chars);
}

/* Reads the case of classifier name into values; returns the number of columns read. */
static int readCase(JNIEnv *env, const char *name, double *values)
{
	char root[1024], path[2048], line[4096];
	int count = 0;
	char *p, *end;
	FILE *f;
	size_t n;

	externalStorage(env, root, sizeof root);
	snprintf(path, sizeof path, "%s/GARLAVIO/data/place/%s/%stest.data", root, name, name);
	f = fopen(path, "r");
	if (f == NULL)
		return 0;
	n = fread(line, 1, sizeof line - 1, f);
	fclose(f);
	line[n] = '\0';

	/* values up to the class placeholder "testclass." */
	for (p = line; count < MAX_COLUMNS; p = end + 1) {
		double v = strtod(p, &end);
		if (end == p || *end != ',')
			break;
		values[count++] = v;
	}
	return count;
}

static double sum(const double *values, int from, int to)
{
	double s = 0;
	int i;
	for (i = from; i <= to; i++)
		s += values[i];
	return s;
}

/*
 * Moving status over SMA (mean |accX|+|accY|+|accZ|, m/s^2) and SMA2 (the same over the
 * magnetic axes, uT). A strong magnetic field comes from electric traction, so rail; a rough
 * ride adds to the acceleration.
 */
static const char *movingStatusTree(const double *v)
{
	double sma = v[0], sma2 = v[1];
	if (sma2 < 100) {
		if (sma < 11)
			return "car";
		return "bus";
	}
	if (sma < 11)
		return "train";
	return "subway";
}

/*
 * Position over the acceleration change means (columns 0-2), the orientation's pitch in
 * degrees (3) and the magnetic change means (4-6).
 */
static const char *userPositionTree(const double *v)
{
	double pitch = fabs(v[3]);
	if (pitch >= 60)
		return "standing";
	if (pitch < 30 && sum(v, 0, 2) < 1 && sum(v, 4, 6) < 1)
		return "lying";
	return "sitting";
}

/*
 * State over the six change means (acceleration 0-2, magnetic 3-5) and their six standard
 * deviations (acceleration 6-8, magnetic 9-11).
 */
static const char *userStateTree(const double *v)
{
	double accChange = sum(v, 0, 2);
	if (accChange < 1 && sum(v, 6, 8) < 1)
		return "staying";
	if (accChange < 6)
		return "walking";
	return "running";
}

static jstring classify(JNIEnv *env, const char *name, int columns,
		const char *(*tree)(const double *))
{
	double values[MAX_COLUMNS];
	if (readCase(env, name, values) < columns)
		return NULL;
	return (*env)->NewStringUTF(env, tree(values));
}

JNIEXPORT jstring JNICALL Java_kr_garlavio_contextaware_DT_1MovingStatus_classifyStatus(
		JNIEnv *env, jobject self)
{
	return classify(env, "movestatus", 2, movingStatusTree);
}

JNIEXPORT jstring JNICALL Java_kr_garlavio_contextaware_DT_1MovingStatus_classifyUserPosition(
		JNIEnv *env, jobject self)
{
	return classify(env, "userposition", 7, userPositionTree);
}

JNIEXPORT jstring JNICALL Java_kr_garlavio_contextaware_DT_1MovingStatus_classifyUserState(
		JNIEnv *env, jobject self)
{
	return classify(env, "userstate", 12, userStateTree);
}
