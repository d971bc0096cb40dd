/*
 * Proxy for a COM collection of readings, indexed by a plain int, unlike IDevices, which takes a
 * JComVariant. getCount gives its size and getItem yields IReading proxies. Instances come from
 * _ezjcomCoerceObject, which throws ClassCastException if the object cannot be bound.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComException;
import ezjcom.JComObject;

import java.lang.ref.Reference;

public class IReadings extends JComObject
{
  native boolean __JComLoad(JComObject object, boolean isMonitor) throws JComException;

  public native IReading getItem(int index) throws JComException;
  public native int getCount() throws JComException;

  // intentionally hide this default constructor
  private IReadings()
  {
  }

  // intentionally hide this interface to super constructor
  private IReadings(Reference ref)
  {
  }

  private IReadings(JComObject object) throws JComException
  {
    if (!__JComLoad(object, false))
    {
      throw new ClassCastException("Object/interface passed does not support \"IReadings\"");
    }
  }

  public static IReadings _ezjcomCoerceObject(JComObject object) throws JComException
  {
    return new IReadings(object);
  }

  static
  {
    System.loadLibrary("DMWaVitals2F");
  }
}
