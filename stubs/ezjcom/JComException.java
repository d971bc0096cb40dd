// Stand-in for the EZ JCom runtime (no registry serves it): a failed COM call.
package ezjcom;

public class JComException extends Exception
{
  public JComException(String message)
  {
    super(message);
  }
}
