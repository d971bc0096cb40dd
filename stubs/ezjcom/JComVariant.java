// Stand-in for the EZ JCom runtime (no registry serves it): a COM VARIANT holding an index or a key.
package ezjcom;

public class JComVariant
{
  // an Integer or a String, read by the native stand-in
  protected final Object value;

  public JComVariant(int index)
  {
    value = index;
  }

  public JComVariant(String key)
  {
    value = key;
  }
}
