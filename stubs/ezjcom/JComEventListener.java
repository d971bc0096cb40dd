// Stand-in for the EZ JCom runtime (no registry serves it): the base of a COM event listener.
package ezjcom;

public abstract class JComEventListener
{
}
