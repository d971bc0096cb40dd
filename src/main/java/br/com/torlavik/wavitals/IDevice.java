/*
 * Java-side proxy for a device interface of a COM component: each public native method forwards to
 * the bound COM interface and may throw JComException. Instances come only from
 * _ezjcomCoerceObject, which runs the private constructor. That constructor asks __JComLoad to
 * bind the given object and rejects it when binding fails. Unit getters return this package's
 * enumeration wrappers, and GetReadings and GetCurrentReading hand back IReadings and IReading
 * proxies.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComException;
import ezjcom.JComObject;

import java.lang.ref.Reference;
import java.util.Date;

public class IDevice extends JComObject
{
  /**
   * Binds this proxy to the given COM object and returns false when the object does not expose
   * this interface; the constructor here passes false for isMonitor.
   */
  native boolean __JComLoad(JComObject object, boolean isMonitor) throws JComException;

  public native String getModelName() throws JComException;
  public native String getModelNumber() throws JComException;
  public native String getSerialNumber() throws JComException;
  public native Date getDate() throws JComException;
  public native void setDate(Date date) throws JComException;
  public native String getConnectionKey() throws JComException;
  public native HeightDisplayUnits getHeightDisplayUnit() throws JComException;
  public native WeightDisplayUnits getWeightDisplayUnit() throws JComException;
  public native TempDisplayUnits getTempDisplayUnit() throws JComException;
  public native NIBPDisplayUnits getNIBPDisplayUnit() throws JComException;
  public native String getFirmware() throws JComException;
  public native String getLocation() throws JComException;
  public native IReadings GetReadings() throws JComException;
  public native IReading GetCurrentReading() throws JComException;
  public native void ResetDevice() throws JComException;
  public native void EraseCycleData() throws JComException;

  // intentionally hide this default constructor
  private IDevice()
  {
  }

  // intentionally hide this interface to super constructor
  private IDevice(Reference ref)
  {
  }

  /**
   * A failed bind is reported as ClassCastException rather than JComException, so callers coercing
   * an unknown object should be ready for both.
   */
  private IDevice(JComObject object) throws JComException
  {
    if (!__JComLoad(object, false))
    {
      throw new ClassCastException("Object/interface passed does not support \"IDevice\"");
    }
  }

  public static IDevice _ezjcomCoerceObject(JComObject object) throws JComException
  {
    return new IDevice(object);
  }

  /**
   * Loads the native library behind the native methods when the class is first initialised; if the
   * library cannot be found, UnsatisfiedLinkError surfaces here.
   */
  static
  {
    System.loadLibrary("DMWaVitals2F");
  }
}
