/*
 * Typed wrappers for the temperature-unit codes used by IReading.getTemperature and
 * IDevice.getTempDisplayUnit. Codes 0, 1 and -1 map back to shared constants, and equality is by
 * int value.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComEnumeration;

public class TempDisplayUnits extends JComEnumeration
{
  public static TempDisplayUnits DEG_F = new TempDisplayUnits(0);
  public static TempDisplayUnits DEG_C = new TempDisplayUnits(1);
  public static TempDisplayUnits DEG_K = new TempDisplayUnits(-1);

  protected TempDisplayUnits(int value)
  {
    __Ezj_value = value;
  }

  public boolean equals(Object object)
  {
    return object instanceof TempDisplayUnits &&
           ((TempDisplayUnits)object).getEnumeratedIntValue() == __Ezj_value;
  }

  public static TempDisplayUnits intToEnumeratedValue(int value)
  {
    switch (value)
    {
      case 0: return DEG_F;
      case 1: return DEG_C;
      case -1: return DEG_K;
      // An unlisted code such as 2 yields a new object that equals any other instance built from 2
      // but is not identical to it.
      default: return new TempDisplayUnits(value);
    }
  }
}
