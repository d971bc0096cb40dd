/*
 * Proxy for one vital-signs reading held by the COM component. Getters whose result depends on
 * units take one of this package's unit wrappers and return a float in those units. Counts such as
 * HR, O2Sat, pulse, pain and BMI come back as ints, and respiration as a byte. Like the other
 * proxies, it is created only via _ezjcomCoerceObject, whose constructor binds through __JComLoad
 * and throws ClassCastException on failure.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComException;
import ezjcom.JComObject;

import java.lang.ref.Reference;
import java.util.Date;

public class IReading extends JComObject
{
  native boolean __JComLoad(JComObject object, boolean isMonitor) throws JComException;

  public native String getPatientID() throws JComException;
  public native String getClinicianID() throws JComException;
  /**
   * The units argument selects the scale of the returned value; getSystolic and getMAP take the
   * same NIBPDisplayUnits type.
   */
  public native float getDiastolic(NIBPDisplayUnits units) throws JComException;
  public native float getSystolic(NIBPDisplayUnits units) throws JComException;
  public native int getHR() throws JComException;
  public native int getO2Sat() throws JComException;
  public native int getPulse() throws JComException;
  public native float getTemperature(TempDisplayUnits units) throws JComException;
  public native float getHeight(HeightDisplayUnits units) throws JComException;
  public native float getWeight(WeightDisplayUnits units) throws JComException;
  public native Date getDate() throws JComException;
  public native float getMAP(NIBPDisplayUnits units) throws JComException;
  public native int getPain() throws JComException;
  public native byte getRespiration() throws JComException;
  public native int getBMI() throws JComException;

  // intentionally hide this default constructor
  private IReading()
  {
  }

  // intentionally hide this interface to super constructor
  private IReading(Reference ref)
  {
  }

  /**
   * Binding must succeed here; otherwise construction is abandoned with ClassCastException and no
   * instance reaches the caller.
   */
  private IReading(JComObject object) throws JComException
  {
    if (!__JComLoad(object, false))
    {
      throw new ClassCastException("Object/interface passed does not support \"IReading\"");
    }
  }

  public static IReading _ezjcomCoerceObject(JComObject object) throws JComException
  {
    return new IReading(object);
  }

  static
  {
    System.loadLibrary("DMWaVitals2F");
  }
}
