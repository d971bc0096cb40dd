/*
 * Proxy for a COM collection of devices: getCount gives its size, and getItem returns an IDevice
 * for an index passed as a JComVariant. Construction goes through _ezjcomCoerceObject, which
 * throws ClassCastException when __JComLoad cannot bind the object.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComException;
import ezjcom.JComObject;
import ezjcom.JComVariant;

import java.lang.ref.Reference;

public class IDevices extends JComObject
{
  native boolean __JComLoad(JComObject object, boolean isMonitor) throws JComException;

  public native IDevice getItem(JComVariant index) throws JComException;
  public native int getCount() throws JComException;

  // intentionally hide this default constructor
  private IDevices()
  {
  }

  // intentionally hide this interface to super constructor
  private IDevices(Reference ref)
  {
  }

  private IDevices(JComObject object) throws JComException
  {
    if (!__JComLoad(object, false))
    {
      throw new ClassCastException("Object/interface passed does not support \"IDevices\"");
    }
  }

  public static IDevices _ezjcomCoerceObject(JComObject object) throws JComException
  {
    return new IDevices(object);
  }

  /**
   * Loads the shared native library on first use of the class, before any native method can run.
   */
  static
  {
    System.loadLibrary("DMWaVitals2F");
  }
}
