// Stand-in for the EZ JCom runtime (no registry serves it): the base of every wrapped COM interface.
package ezjcom;

public class JComObject
{
  // the native stand-in keeps its state for this object here
  protected long handle;
}
