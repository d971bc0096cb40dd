// Stand-in for the EZ JCom runtime (no registry serves it): the container an ActiveX control sits in.
package ezjcom;

public class JComActiveXContainer
{
  protected JComActiveXObject activeX;

  public void setActiveX(JComActiveXObject activeX) throws JComException
  {
    this.activeX = activeX;
  }
}
