// Stand-in for the EZ JCom runtime (no registry serves it): the base of a wrapped ActiveX control.
package ezjcom;

import java.util.ArrayList;
import java.util.List;

public class JComActiveXObject extends JComObject
{
  // the native stand-in sends the control's events to these
  protected final List<JComEventListener> listeners = new ArrayList<>();

  protected void _JComAddEventListener(JComEventListener listener) throws JComException
  {
    listeners.add(listener);
  }

  protected void _JComRemoveEventListener(JComEventListener listener) throws JComException
  {
    listeners.remove(listener);
  }
}
