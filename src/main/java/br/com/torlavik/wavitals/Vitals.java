/*
 * Creates the COM object and exposes its IVitals interface, also hosting it as an ActiveX control
 * and routing its events to _IVitalsEvents listeners. The constructor creates the object first and
 * only then initialises the interface, so getIVitals is usable once the constructor returns. If
 * the interface cannot be bound, iVitals stays null and getIVitals throws instead.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComActiveXContainer;
import ezjcom.JComActiveXObject;
import ezjcom.JComException;

import java.lang.ref.Reference;

public class Vitals extends JComActiveXObject
{
  native private boolean __JComCreateObject(boolean engInfo, boolean useExisting) throws JComException;
  native private Object __JComNewObj(Class type);
  native private static String __JComGetGUID();
  native private Object[] __RemoteEventAdd(String eventInterface);

  /**
   * Builds an IVitals proxy natively, bypassing its private constructors, and binds it to this
   * object with isMonitor true. On failure the field is cleared so that getIVitals can report the
   * mismatch.
   */
  private void __JComInitialize() throws JComException
  {
    iVitals = (IVitals)__JComNewObj(IVitals.class);
    if (!iVitals.__JComLoad(this, true))
    {
      iVitals = null;
    }
  }

  /**
   * Null when binding in __JComInitialize failed; package-private.
   */
  IVitals iVitals;

  public IVitals getIVitals() throws JComException
  {
    if (null == iVitals)
    {
      throw new JComException("Interface not supported by COM object.  Check for version mismatch.  If version is OK, on \"Advanced\" page select \"Object Creation\"");
    }
    return iVitals;
  }

  public void addJComEventListener(_IVitalsEvents listener) throws JComException
  {
    _JComAddEventListener(listener);
  }

  public void removeJComEventListener(_IVitalsEvents listener) throws JComException
  {
    _JComRemoveEventListener(listener);
  }

  // intentionally hide this interface to super constructor
  private Vitals(Reference ref)
  {
  }

  public Vitals() throws JComException
  {
    this(false, false);
  }

  /**
   * Both flags go straight to native creation, and the no-argument constructor passes false for
   * each. A failed creation throws before __JComInitialize runs, so iVitals is never set for it.
   */
  public Vitals(boolean engInfo, boolean useExisting) throws JComException
  {
    if (!__JComCreateObject(engInfo, useExisting))
    {
      throw new JComException("Object creation failed for COM object \"Vitals\"");
    }
    __JComInitialize();
  }

  /**
   * Delegates to the container, which is handed this object as its ActiveX control.
   */
  public void setActiveXContainer(JComActiveXContainer parent) throws JComException
  {
    parent.setActiveX(this);
  }

  static
  {
    System.loadLibrary("DMWaVitals2F");
  }
}
