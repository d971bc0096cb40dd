/*
 * Wraps the integer height-unit codes as typed constants for the native height getters.
 * intToEnumeratedValue turns a raw int back into one of the shared constants, and equals compares
 * by the stored int, so instances built elsewhere still match.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComEnumeration;

public class HeightDisplayUnits extends JComEnumeration
{
  public static HeightDisplayUnits UNITS_CENTIMETERS =
    new HeightDisplayUnits(0);
  public static HeightDisplayUnits UNITS_INCHES =
    new HeightDisplayUnits(1);
  public static HeightDisplayUnits UNITS_FEET_INCHES =
    new HeightDisplayUnits(2);
  public static HeightDisplayUnits UNITS_MILLIMETERS =
    new HeightDisplayUnits(-1);

  protected HeightDisplayUnits(int value)
  {
    __Ezj_value = value;
  }

  public boolean equals(Object object)
  {
    return object instanceof HeightDisplayUnits &&
           ((HeightDisplayUnits)object).getEnumeratedIntValue() == __Ezj_value;
  }

  public static HeightDisplayUnits intToEnumeratedValue(int value)
  {
    switch (value)
    {
      case 0: return UNITS_CENTIMETERS;
      case 1: return UNITS_INCHES;
      case 2: return UNITS_FEET_INCHES;
      case -1: return UNITS_MILLIMETERS;
      // An unlisted code, e.g. 7, gets a fresh instance on each call, so two results for 7 are
      // equal by equals but not by ==.
      default: return new HeightDisplayUnits(value);
    }
  }
}
