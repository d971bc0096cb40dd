/*
 * Typed wrappers for the pressure-unit codes passed to IReading's pressure getters and returned by
 * IDevice.getNIBPDisplayUnit. intToEnumeratedValue maps 0, 1 and -1 to the shared constants and
 * wraps any other code in a new instance; equals compares by int value.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComEnumeration;

public class NIBPDisplayUnits extends JComEnumeration
{
  public static NIBPDisplayUnits NIBP_MMHG =
    new NIBPDisplayUnits(0);
  public static NIBPDisplayUnits NIBP_KPA =
    new NIBPDisplayUnits(1);
  public static NIBPDisplayUnits NIBP_DEFAULT =
    new NIBPDisplayUnits(-1);

  protected NIBPDisplayUnits(int value)
  {
    __Ezj_value = value;
  }

  public boolean equals(Object object)
  {
    return object instanceof NIBPDisplayUnits &&
           ((NIBPDisplayUnits)object).getEnumeratedIntValue() == __Ezj_value;
  }

  public static NIBPDisplayUnits intToEnumeratedValue(int value)
  {
    switch (value)
    {
      case 0: return NIBP_MMHG;
      case 1: return NIBP_KPA;
      case -1: return NIBP_DEFAULT;
      default: return new NIBPDisplayUnits(value);
    }
  }
}
