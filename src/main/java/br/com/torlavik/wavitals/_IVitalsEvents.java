/*
 * Base class for receivers of the component's device events: subclasses implement the three
 * callbacks and are registered through Vitals.addJComEventListener. The constructor initialises
 * the native listener and turns a JComException into an unchecked RuntimeException, so subclass
 * constructors need not declare it. The new exception carries only the original's text.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComEventListener;
import ezjcom.JComException;

abstract public class _IVitalsEvents extends JComEventListener
{
  native private boolean __JComEventListenerInit() throws JComException;

  public _IVitalsEvents()
  {
    try
    {
      __JComEventListenerInit();
    }
    catch (JComException ex)
    {
      throw new RuntimeException(ex.toString());
    }
  }

  public abstract void OnDeviceArrival(String deviceID);
  public abstract void OnDeviceRemoval(String deviceID);
  public abstract void OnDeviceScanComplete();

  static
  {
    System.loadLibrary("DMWaVitals2F");
  }
}
