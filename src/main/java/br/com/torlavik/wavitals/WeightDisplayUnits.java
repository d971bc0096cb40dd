/*
 * Typed wrappers for the weight-unit codes used by IReading.getWeight and
 * IDevice.getWeightDisplayUnit. Known codes 0, 1 and -1 map back to the shared constants; other
 * codes get a new instance, and equals compares only the int value, so such instances still match
 * by value.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComEnumeration;

public class WeightDisplayUnits extends JComEnumeration
{
  public static WeightDisplayUnits UNITS_LBS =
    new WeightDisplayUnits(0);
  public static WeightDisplayUnits UNITS_KG =
    new WeightDisplayUnits(1);
  public static WeightDisplayUnits UNITS_G =
    new WeightDisplayUnits(-1);

  protected WeightDisplayUnits(int value)
  {
    __Ezj_value = value;
  }

  public boolean equals(Object object)
  {
    return object instanceof WeightDisplayUnits &&
           ((WeightDisplayUnits)object).getEnumeratedIntValue() == __Ezj_value;
  }

  public static WeightDisplayUnits intToEnumeratedValue(int value)
  {
    switch (value)
    {
      case 0: return UNITS_LBS;
      case 1: return UNITS_KG;
      case -1: return UNITS_G;
      default: return new WeightDisplayUnits(value);
    }
  }
}
