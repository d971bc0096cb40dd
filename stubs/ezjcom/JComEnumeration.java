// Stand-in for the EZ JCom runtime (no registry serves it): the base of a wrapped COM enumeration.
package ezjcom;

public class JComEnumeration
{
  protected int __Ezj_value;

  public int getEnumeratedIntValue()
  {
    return __Ezj_value;
  }
}
