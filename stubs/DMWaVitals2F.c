/*
 * Stand-in for the native library DMWaVitals2F, the SDK's COM control and the monitors it
 * reaches, none of which exist off Windows. It simulates the control from a config file that
 * IVitals.setConfigFile names: one line per device and per stored reading, a reading
 * belonging to the device line above it, values without spaces, other lines ignored.
 *
 *   device <key> <model name> <model number> <serial> <firmware> <location> <NIBP unit> <temp unit> <height unit> <weight unit>
 *   reading <patient> <clinician> <systolic> <diastolic> <HR> <SpO2> <pulse> <temp> <height> <weight> <pain> <respiration> <time>
 *
 * Units are the ints of the display-unit enumerations; readings are stored in mmHg, degrees C,
 * cm, kg and seconds since 1970. Errors throw ezjcom.JComException named after WAVitalsErrCode.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define F(type, cls, name) JNIEXPORT type JNICALL Java_br_com_torlavik_wavitals_##cls##_##name
#define PKG "br/com/torlavik/wavitals/"

typedef struct Device Device;

typedef struct
{
  Device *dev;
  char patient[64], clinician[64];
  double sys, dia;
  int hr, spo2, pulse;
  double temp, height, weight;
  int pain, resp;
  long long time;
} Reading;

typedef struct Control
{
  jobject vitals, color;
  char *cfg;
  jboolean monitoring, autoDisplay;
  jshort timeout;
  Device **dev;
  int n, disconnected;
} Control;

struct Device
{
  Control *ctl;
  char key[64], model[64], number[64], serial[64], firmware[64], location[64];
  int units[4]; /* NIBP, temperature, height, weight */
  long long offset;
  Reading *r;
  int n;
};

static void err(JNIEnv *e, const char *code)
{
  (*e)->ThrowNew(e, (*e)->FindClass(e, "ezjcom/JComException"), code);
}

static jfieldID fid(JNIEnv *e, const char *cls, const char *name, const char *sig)
{
  return (*e)->GetFieldID(e, (*e)->FindClass(e, cls), name, sig);
}

static void *H(JNIEnv *e, jobject o)
{
  return (void *)(intptr_t)(*e)->GetLongField(e, o, fid(e, "ezjcom/JComObject", "handle", "J"));
}

static void setH(JNIEnv *e, jobject o, void *h)
{
  (*e)->SetLongField(e, o, fid(e, "ezjcom/JComObject", "handle", "J"), (jlong)(intptr_t)h);
}

/* a new wrapper of class cls over the native state h */
static jobject mk(JNIEnv *e, const char *cls, void *h)
{
  char name[64];
  snprintf(name, sizeof name, PKG "%s", cls);
  jobject o = (*e)->AllocObject(e, (*e)->FindClass(e, name));
  setH(e, o, h);
  return o;
}

static jboolean load(JNIEnv *e, jobject o, jobject from, const char *alsoCls)
{
  jboolean ok = from && ((*e)->IsInstanceOf(e, from, (*e)->GetObjectClass(e, o)) ||
                         (alsoCls && (*e)->IsInstanceOf(e, from, (*e)->FindClass(e, alsoCls))));
  if (ok)
    setH(e, o, H(e, from));
  return ok;
}

static long long now(void)
{
  struct timespec t;
  clock_gettime(CLOCK_REALTIME, &t);
  return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

static jobject date(JNIEnv *e, long long ms)
{
  jclass c = (*e)->FindClass(e, "java/util/Date");
  return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(J)V"), (jlong)ms);
}

/* the value v of the enumeration cls, through its own intToEnumeratedValue */
static jobject en(JNIEnv *e, const char *cls, int v)
{
  char name[64], sig[80];
  snprintf(name, sizeof name, PKG "%s", cls);
  snprintf(sig, sizeof sig, "(I)L%s;", name);
  jclass c = (*e)->FindClass(e, name);
  return (*e)->CallStaticObjectMethod(e, c, (*e)->GetStaticMethodID(e, c, "intToEnumeratedValue", sig), v);
}

/* sends an event to every listener added to the Vitals; key NULL: OnDeviceScanComplete */
static void fire(JNIEnv *e, Control *c, const char *method, const char *key)
{
  if ((*e)->ExceptionCheck(e))
    return;
  jclass l = (*e)->FindClass(e, PKG "_IVitalsEvents");
  jmethodID m = (*e)->GetMethodID(e, l, method, key ? "(Ljava/lang/String;)V" : "()V");
  jobject list = (*e)->GetObjectField(e, c->vitals, fid(e, "ezjcom/JComActiveXObject", "listeners", "Ljava/util/List;"));
  jmethodID toArray = (*e)->GetMethodID(e, (*e)->FindClass(e, "java/util/List"), "toArray", "()[Ljava/lang/Object;");
  jobjectArray a = (*e)->CallObjectMethod(e, list, toArray);
  jstring s = key ? (*e)->NewStringUTF(e, key) : NULL;
  for (int i = 0; i < (*e)->GetArrayLength(e, a) && !(*e)->ExceptionCheck(e); i++)
    (*e)->CallVoidMethod(e, (*e)->GetObjectArrayElement(e, a, i), m, s);
}

static Device *find(Device **d, int n, const char *key)
{
  for (int i = 0; i < n; i++)
    if (!strcmp(d[i]->key, key))
      return d[i];
  return NULL;
}

/* reads the config file; a device found before keeps its state (clock, erased readings) */
static void scan(JNIEnv *e, Control *c)
{
  FILE *f = c->cfg ? fopen(c->cfg, "r") : NULL;
  if (!f)
    return err(e, "ConfigFileInvalid");
  Device **nd = NULL, **old = c->dev, *d, *o;
  int n = 0, on = c->n;
  char l[1024];
  while (fgets(l, sizeof l, f))
  {
    Device t = {c};
    Reading r = {0};
    if (sscanf(l, "device %63s %63s %63s %63s %63s %63s %d %d %d %d", t.key, t.model, t.number, t.serial,
               t.firmware, t.location, &t.units[0], &t.units[1], &t.units[2], &t.units[3]) == 10)
    {
      nd = realloc(nd, ++n * sizeof *nd);
      *(nd[n - 1] = malloc(sizeof t)) = t;
    }
    else if (n && sscanf(l, "reading %63s %63s %lf %lf %d %d %d %lf %lf %lf %d %d %lld", r.patient, r.clinician,
                         &r.sys, &r.dia, &r.hr, &r.spo2, &r.pulse, &r.temp, &r.height, &r.weight, &r.pain,
                         &r.resp, &r.time) == 13)
    {
      r.dev = d = nd[n - 1];
      d->r = realloc(d->r, ++d->n * sizeof r);
      d->r[d->n - 1] = r;
    }
  }
  fclose(f);
  for (int i = 0; i < n; i++)
    if ((o = find(old, on, nd[i]->key)))
    {
      free(nd[i]->r);
      free(nd[i]);
      nd[i] = o;
    }
  c->dev = nd;
  c->n = n;
  for (int i = 0; i < on; i++)
    if (!find(nd, n, old[i]->key))
      fire(e, c, "OnDeviceRemoval", old[i]->key);
  for (int i = 0; i < n; i++)
    if (!find(old, on, nd[i]->key))
      fire(e, c, "OnDeviceArrival", nd[i]->key);
  fire(e, c, "OnDeviceScanComplete", NULL);
  free(old);
}

/* the device (or its readings) behind o, or NULL with SDK_Disconnected thrown */
static Device *dev(JNIEnv *e, jobject o)
{
  Device *d = H(e, o);
  if (d->ctl->disconnected)
  {
    err(e, "SDK_Disconnected");
    return NULL;
  }
  return d;
}

#define DEV(...)             \
  Device *d = dev(e, o);     \
  if (!d)                    \
  return __VA_ARGS__

/* v converted to the unit k, for a table of n units from the unit value lo up */
static jfloat conv(JNIEnv *e, int k, int lo, int n, const double *mul, const double *add, double v)
{
  if (k < lo || k >= lo + n)
  {
    err(e, "InvalidParam");
    return 0;
  }
  return (jfloat)(v * mul[k - lo] + (add ? add[k - lo] : 0));
}

static int unit(JNIEnv *e, jobject u)
{
  return u ? (*e)->GetIntField(e, u, fid(e, "ezjcom/JComEnumeration", "__Ezj_value", "I")) : -99;
}

static jfloat nibp(JNIEnv *e, Reading *r, jobject u, double mmHg)
{
  static const double mul[] = {1, 0.133322};
  int k = unit(e, u);
  return conv(e, k == -1 ? r->dev->units[0] : k, 0, 2, mul, NULL, mmHg);
}

/* Vitals */

F(jboolean, Vitals, _1_1JComCreateObject)(JNIEnv *e, jobject o, jboolean engInfo, jboolean useExisting)
{
  Control *c = calloc(1, sizeof *c);
  c->vitals = (*e)->NewGlobalRef(e, o);
  setH(e, o, c);
  return JNI_TRUE;
}

F(jobject, Vitals, _1_1JComNewObj)(JNIEnv *e, jobject o, jclass type)
{
  return (*e)->AllocObject(e, type);
}

F(jboolean, _1IVitalsEvents, _1_1JComEventListenerInit)(JNIEnv *e, jobject o)
{
  return JNI_TRUE;
}

/* __JComLoad of each interface */

F(jboolean, IVitals, _1_1JComLoad)(JNIEnv *e, jobject o, jobject from, jboolean isMonitor)
{
  return load(e, o, from, PKG "Vitals");
}

F(jboolean, IDevices, _1_1JComLoad)(JNIEnv *e, jobject o, jobject from, jboolean isMonitor)
{
  return load(e, o, from, NULL);
}

F(jboolean, IDevice, _1_1JComLoad)(JNIEnv *e, jobject o, jobject from, jboolean isMonitor)
{
  return load(e, o, from, NULL);
}

F(jboolean, IReadings, _1_1JComLoad)(JNIEnv *e, jobject o, jobject from, jboolean isMonitor)
{
  return load(e, o, from, NULL);
}

F(jboolean, IReading, _1_1JComLoad)(JNIEnv *e, jobject o, jobject from, jboolean isMonitor)
{
  return load(e, o, from, NULL);
}

/* IVitals */

F(void, IVitals, setBackColor)(JNIEnv *e, jobject o, jobject color)
{
  Control *c = H(e, o);
  if (c->color)
    (*e)->DeleteGlobalRef(e, c->color);
  c->color = color ? (*e)->NewGlobalRef(e, color) : NULL;
}

F(jobject, IVitals, getBackColor)(JNIEnv *e, jobject o)
{
  return (*e)->NewLocalRef(e, ((Control *)H(e, o))->color);
}

F(jstring, IVitals, getConfigFile)(JNIEnv *e, jobject o)
{
  Control *c = H(e, o);
  return c->cfg ? (*e)->NewStringUTF(e, c->cfg) : NULL;
}

F(void, IVitals, setConfigFile)(JNIEnv *e, jobject o, jstring path)
{
  Control *c = H(e, o);
  free(c->cfg);
  c->cfg = NULL;
  if (path)
  {
    const char *s = (*e)->GetStringUTFChars(e, path, NULL);
    c->cfg = strdup(s);
    (*e)->ReleaseStringUTFChars(e, path, s);
  }
}

F(jboolean, IVitals, getMonitoringMode)(JNIEnv *e, jobject o)
{
  return ((Control *)H(e, o))->monitoring;
}

F(void, IVitals, setMonitoringMode)(JNIEnv *e, jobject o, jboolean v)
{
  ((Control *)H(e, o))->monitoring = v;
}

F(jboolean, IVitals, getAutoDisplay)(JNIEnv *e, jobject o)
{
  return ((Control *)H(e, o))->autoDisplay;
}

F(void, IVitals, setAutoDisplay)(JNIEnv *e, jobject o, jboolean v)
{
  ((Control *)H(e, o))->autoDisplay = v;
}

F(jshort, IVitals, getTimeout)(JNIEnv *e, jobject o)
{
  return ((Control *)H(e, o))->timeout;
}

F(void, IVitals, setTimeout)(JNIEnv *e, jobject o, jshort v)
{
  ((Control *)H(e, o))->timeout = v;
}

F(void, IVitals, ScanDevices)(JNIEnv *e, jobject o, jboolean b)
{
  scan(e, H(e, o));
}

F(jobject, IVitals, Connect)(JNIEnv *e, jobject o, jboolean type)
{
  Control *c = H(e, o);
  if (!c->n)
    scan(e, c);
  if ((*e)->ExceptionCheck(e))
    return NULL;
  if (!c->n)
  {
    err(e, "NoDevices");
    return NULL;
  }
  c->disconnected = 0;
  return mk(e, "IDevice", c->dev[0]);
}

F(void, IVitals, Disconnect)(JNIEnv *e, jobject o)
{
  ((Control *)H(e, o))->disconnected = 1;
}

F(jobject, IVitals, GetDevices)(JNIEnv *e, jobject o)
{
  return mk(e, "IDevices", H(e, o));
}

/* IDevices: by index, or by connection key */

F(jint, IDevices, getCount)(JNIEnv *e, jobject o)
{
  return ((Control *)H(e, o))->n;
}

F(jobject, IDevices, getItem)(JNIEnv *e, jobject o, jobject variant)
{
  Control *c = H(e, o);
  Device *d = NULL;
  jclass integer = (*e)->FindClass(e, "java/lang/Integer");
  jobject v = variant ? (*e)->GetObjectField(e, variant, fid(e, "ezjcom/JComVariant", "value", "Ljava/lang/Object;")) : NULL;
  if (v && (*e)->IsInstanceOf(e, v, integer))
  {
    jint i = (*e)->CallIntMethod(e, v, (*e)->GetMethodID(e, integer, "intValue", "()I"));
    d = i >= 0 && i < c->n ? c->dev[i] : NULL;
  }
  else if (v && (*e)->IsInstanceOf(e, v, (*e)->FindClass(e, "java/lang/String")))
  {
    const char *key = (*e)->GetStringUTFChars(e, v, NULL);
    d = find(c->dev, c->n, key);
    (*e)->ReleaseStringUTFChars(e, v, key);
  }
  if (!d)
  {
    err(e, "InvalidParam");
    return NULL;
  }
  return mk(e, "IDevice", d);
}

/* IDevice */

/* a device's text from the config */
#define DEVICE_STRING(name, field)                      \
  F(jstring, IDevice, name)(JNIEnv *e, jobject o)       \
  {                                                     \
    DEV(NULL);                                          \
    return (*e)->NewStringUTF(e, d->field);             \
  }

DEVICE_STRING(getModelName, model)
DEVICE_STRING(getModelNumber, number)
DEVICE_STRING(getSerialNumber, serial)
DEVICE_STRING(getFirmware, firmware)
DEVICE_STRING(getLocation, location)
DEVICE_STRING(getConnectionKey, key)

F(jobject, IDevice, getDate)(JNIEnv *e, jobject o)
{
  DEV(NULL);
  return date(e, now() + d->offset);
}

F(void, IDevice, setDate)(JNIEnv *e, jobject o, jobject when)
{
  DEV();
  if (!when)
    return err(e, "InvalidParam");
  jmethodID getTime = (*e)->GetMethodID(e, (*e)->FindClass(e, "java/util/Date"), "getTime", "()J");
  d->offset = (*e)->CallLongMethod(e, when, getTime) - now();
}

F(void, IDevice, ResetDevice)(JNIEnv *e, jobject o)
{
  DEV();
  d->offset = 0;
}

F(jobject, IDevice, getNIBPDisplayUnit)(JNIEnv *e, jobject o)
{
  DEV(NULL);
  return en(e, "NIBPDisplayUnits", d->units[0]);
}

F(jobject, IDevice, getTempDisplayUnit)(JNIEnv *e, jobject o)
{
  DEV(NULL);
  return en(e, "TempDisplayUnits", d->units[1]);
}

F(jobject, IDevice, getHeightDisplayUnit)(JNIEnv *e, jobject o)
{
  DEV(NULL);
  return en(e, "HeightDisplayUnits", d->units[2]);
}

F(jobject, IDevice, getWeightDisplayUnit)(JNIEnv *e, jobject o)
{
  DEV(NULL);
  return en(e, "WeightDisplayUnits", d->units[3]);
}

F(jobject, IDevice, GetReadings)(JNIEnv *e, jobject o)
{
  DEV(NULL);
  return mk(e, "IReadings", d);
}

F(jobject, IDevice, GetCurrentReading)(JNIEnv *e, jobject o)
{
  DEV(NULL);
  if (!d->n)
  {
    err(e, "DeviceDataEmpty");
    return NULL;
  }
  Reading *newest = d->r;
  for (int i = 1; i < d->n; i++)
    if (d->r[i].time > newest->time)
      newest = &d->r[i];
  return mk(e, "IReading", newest);
}

/* the readings stay in memory for the IReading objects that point at them */
F(void, IDevice, EraseCycleData)(JNIEnv *e, jobject o)
{
  DEV();
  d->n = 0;
}

/* IReadings: over the readings of a device */

F(jint, IReadings, getCount)(JNIEnv *e, jobject o)
{
  DEV(0);
  return d->n;
}

F(jobject, IReadings, getItem)(JNIEnv *e, jobject o, jint i)
{
  DEV(NULL);
  if (i < 0 || i >= d->n)
  {
    err(e, "InvalidParam");
    return NULL;
  }
  return mk(e, "IReading", &d->r[i]);
}

/* IReading */

F(jstring, IReading, getPatientID)(JNIEnv *e, jobject o)
{
  return (*e)->NewStringUTF(e, ((Reading *)H(e, o))->patient);
}

F(jstring, IReading, getClinicianID)(JNIEnv *e, jobject o)
{
  return (*e)->NewStringUTF(e, ((Reading *)H(e, o))->clinician);
}

F(jfloat, IReading, getSystolic)(JNIEnv *e, jobject o, jobject u)
{
  Reading *r = H(e, o);
  return nibp(e, r, u, r->sys);
}

F(jfloat, IReading, getDiastolic)(JNIEnv *e, jobject o, jobject u)
{
  Reading *r = H(e, o);
  return nibp(e, r, u, r->dia);
}

F(jfloat, IReading, getMAP)(JNIEnv *e, jobject o, jobject u)
{
  Reading *r = H(e, o);
  return nibp(e, r, u, r->dia + (r->sys - r->dia) / 3);
}

F(jint, IReading, getHR)(JNIEnv *e, jobject o)
{
  return ((Reading *)H(e, o))->hr;
}

F(jint, IReading, getO2Sat)(JNIEnv *e, jobject o)
{
  return ((Reading *)H(e, o))->spo2;
}

F(jint, IReading, getPulse)(JNIEnv *e, jobject o)
{
  return ((Reading *)H(e, o))->pulse;
}

F(jint, IReading, getPain)(JNIEnv *e, jobject o)
{
  return ((Reading *)H(e, o))->pain;
}

F(jbyte, IReading, getRespiration)(JNIEnv *e, jobject o)
{
  return (jbyte)((Reading *)H(e, o))->resp;
}

/* tables from the unit value -1 up: K, F, C / mm, cm, inches, feet / g, lbs, kg */

F(jfloat, IReading, getTemperature)(JNIEnv *e, jobject o, jobject u)
{
  static const double mul[] = {1, 1.8, 1}, add[] = {273.15, 32, 0};
  return conv(e, unit(e, u), -1, 3, mul, add, ((Reading *)H(e, o))->temp);
}

F(jfloat, IReading, getHeight)(JNIEnv *e, jobject o, jobject u)
{
  static const double mul[] = {10, 1, 1 / 2.54, 1 / 30.48};
  return conv(e, unit(e, u), -1, 4, mul, NULL, ((Reading *)H(e, o))->height);
}

F(jfloat, IReading, getWeight)(JNIEnv *e, jobject o, jobject u)
{
  static const double mul[] = {1000, 1 / 0.45359237, 1};
  return conv(e, unit(e, u), -1, 3, mul, NULL, ((Reading *)H(e, o))->weight);
}

F(jint, IReading, getBMI)(JNIEnv *e, jobject o)
{
  Reading *r = H(e, o);
  double m = r->height / 100;
  return m > 0 ? (jint)(r->weight / (m * m) + 0.5) : 0;
}

F(jobject, IReading, getDate)(JNIEnv *e, jobject o)
{
  return date(e, ((Reading *)H(e, o))->time * 1000);
}
