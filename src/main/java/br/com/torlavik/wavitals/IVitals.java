/*
 * Main control interface of the component. It covers configuration (config file, monitoring mode,
 * auto display, timeout, back colour), device discovery through ScanDevices and GetDevices, and
 * connection, where Connect returns an IDevice and Disconnect ends it. Vitals obtains it by
 * binding with isMonitor true, while _ezjcomCoerceObject binds other objects with isMonitor false
 * and throws ClassCastException on failure. Listeners for device arrival, removal and scan
 * completion are registered on Vitals, not here.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComException;
import ezjcom.JComObject;

import java.awt.Color;
import java.lang.ref.Reference;

public class IVitals extends JComObject
{
  /**
   * Package-private so Vitals can call it directly on a newly made proxy; returns false when the
   * object lacks this interface.
   */
  native boolean __JComLoad(JComObject object, boolean isMonitor) throws JComException;

  public native void setBackColor(Color color) throws JComException;
  public native Color getBackColor() throws JComException;
  public native IDevice Connect(boolean type) throws JComException;
  public native String getConfigFile() throws JComException;
  public native void setConfigFile(String configFile) throws JComException;
  public native boolean getMonitoringMode() throws JComException;
  public native void setMonitoringMode(boolean monitoringMode) throws JComException;
  public native boolean getAutoDisplay() throws JComException;
  public native void setAutoDisplay(boolean autoDisplay) throws JComException;
  /**
   * The timeout is a 16-bit short, so values above 32767 cannot be passed to setTimeout.
   */
  public native short getTimeout() throws JComException;
  public native void setTimeout(short timeout) throws JComException;
  public native IDevices GetDevices() throws JComException;
  public native void Disconnect() throws JComException;
  public native void ScanDevices(boolean param0) throws JComException;

  // intentionally hide this default constructor
  private IVitals()
  {
  }

  // intentionally hide this interface to super constructor
  private IVitals(Reference ref)
  {
  }

  private IVitals(JComObject object) throws JComException
  {
    if (!__JComLoad(object, false))
    {
      throw new ClassCastException("Object/interface passed does not support \"IVitals\"");
    }
  }

  public static IVitals _ezjcomCoerceObject(JComObject object) throws JComException
  {
    return new IVitals(object);
  }

  static
  {
    System.loadLibrary("DMWaVitals2F");
  }
}
