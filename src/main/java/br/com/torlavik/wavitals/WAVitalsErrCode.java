/*
 * Typed wrappers for the status codes the component reports, with ErrorSuccess as 0 and every
 * other listed code a negative int. intToEnumeratedValue maps each listed code to its shared
 * constant and wraps any other code in a new instance, so unknown codes survive the round trip
 * with their int value intact. equals compares by that value, which lets a code built elsewhere
 * match a constant here. == only matches listed codes obtained from the constants or from
 * intToEnumeratedValue.
 */
package br.com.torlavik.wavitals;

import ezjcom.JComEnumeration;

public class WAVitalsErrCode extends JComEnumeration
{
  public static WAVitalsErrCode ErrorSuccess =
    new WAVitalsErrCode(0);
  /**
   * From InvalidParam at -2147205120 to InsufficientMemory at -2147205093 the codes rise by
   * exactly one each, giving 28 consecutive values; the codes after that are spread out.
   */
  public static WAVitalsErrCode InvalidParam =
    new WAVitalsErrCode(-2147205120);
  public static WAVitalsErrCode NoMultipleInstances =
    new WAVitalsErrCode(-2147205119);
  public static WAVitalsErrCode SDK_Disconnected =
    new WAVitalsErrCode(-2147205118);
  /**
   * SDK_Connected is a negative code distinct from ErrorSuccess, so a success check that compares
   * with ErrorSuccess treats it as not successful.
   */
  public static WAVitalsErrCode SDK_Connected =
    new WAVitalsErrCode(-2147205117);
  public static WAVitalsErrCode ConfigFileInvalid =
    new WAVitalsErrCode(-2147205116);
  public static WAVitalsErrCode DeviceUnsupported =
    new WAVitalsErrCode(-2147205115);
  public static WAVitalsErrCode NoDevices =
    new WAVitalsErrCode(-2147205114);
  public static WAVitalsErrCode PendingRequest =
    new WAVitalsErrCode(-2147205113);
  public static WAVitalsErrCode DeviceConnectionClosed =
    new WAVitalsErrCode(-2147205112);
  public static WAVitalsErrCode DeviceCommunicationUnsupported =
    new WAVitalsErrCode(-2147205111);
  public static WAVitalsErrCode ObjectUnsupported =
    new WAVitalsErrCode(-2147205110);
  public static WAVitalsErrCode CollectionUnsupported =
    new WAVitalsErrCode(-2147205109);
  public static WAVitalsErrCode ParamSetUnsuported =
    new WAVitalsErrCode(-2147205108);
  public static WAVitalsErrCode ObjectUninitialized =
    new WAVitalsErrCode(-2147205107);
  public static WAVitalsErrCode ConfigNotLoaded =
    new WAVitalsErrCode(-2147205106);
  public static WAVitalsErrCode ConfigAlreadyLoaded =
    new WAVitalsErrCode(-2147205105);
  public static WAVitalsErrCode ConfigNotAcquired =
    new WAVitalsErrCode(-2147205104);
  public static WAVitalsErrCode ConfigInUse =
    new WAVitalsErrCode(-2147205103);
  public static WAVitalsErrCode ConfigFileElement =
    new WAVitalsErrCode(-2147205102);
  public static WAVitalsErrCode ConfigFileValue =
    new WAVitalsErrCode(-2147205101);
  public static WAVitalsErrCode InvalidValue =
    new WAVitalsErrCode(-2147205100);
  public static WAVitalsErrCode BuffSize =
    new WAVitalsErrCode(-2147205099);
  public static WAVitalsErrCode ConfigFileSave =
    new WAVitalsErrCode(-2147205098);
  public static WAVitalsErrCode NoXMLParser =
    new WAVitalsErrCode(-2147205097);
  public static WAVitalsErrCode DeviceSendMessage =
    new WAVitalsErrCode(-2147205096);
  public static WAVitalsErrCode DeviceTimeout =
    new WAVitalsErrCode(-2147205095);
  public static WAVitalsErrCode DeviceDataEmpty =
    new WAVitalsErrCode(-2147205094);
  public static WAVitalsErrCode InsufficientMemory =
    new WAVitalsErrCode(-2147205093);
  /**
   * The remaining codes are not contiguous: LXi_Unimplemented and WACP_Unsupported are adjacent,
   * WACP_InvalidParameter is three above WACP_Unsupported, and the last three have wide gaps.
   */
  public static WAVitalsErrCode LXi_Unimplemented =
    new WAVitalsErrCode(-2147201023);
  public static WAVitalsErrCode WACP_Unsupported =
    new WAVitalsErrCode(-2147201022);
  public static WAVitalsErrCode WACP_InvalidParameter =
    new WAVitalsErrCode(-2147201019);
  public static WAVitalsErrCode VSM_InvalidOperation =
    new WAVitalsErrCode(-2147200024);
  public static WAVitalsErrCode Spot_StoredSessionsUnsupported =
    new WAVitalsErrCode(-2147190113);
  public static WAVitalsErrCode ObjectRequestRead =
    new WAVitalsErrCode(-2147188736);

  protected WAVitalsErrCode(int value)
  {
    __Ezj_value = value;
  }

  /**
   * Compares only the int codes, so any instance of this class or a subclass holding the same code
   * counts as equal.
   */
  public boolean equals(Object object)
  {
    return object instanceof WAVitalsErrCode &&
           ((WAVitalsErrCode)object).getEnumeratedIntValue() == __Ezj_value;
  }

  /**
   * Adding a constant needs a matching case here; without one, the value still converts, but to a
   * new instance that equals the constant yet is not the same object.
   */
  public static WAVitalsErrCode intToEnumeratedValue(int value)
  {
    switch (value)
    {
      case 0: return ErrorSuccess;
      case -2147205120: return InvalidParam;
      case -2147205119: return NoMultipleInstances;
      case -2147205118: return SDK_Disconnected;
      case -2147205117: return SDK_Connected;
      case -2147205116: return ConfigFileInvalid;
      case -2147205115: return DeviceUnsupported;
      case -2147205114: return NoDevices;
      case -2147205113: return PendingRequest;
      case -2147205112: return DeviceConnectionClosed;
      case -2147205111: return DeviceCommunicationUnsupported;
      case -2147205110: return ObjectUnsupported;
      case -2147205109: return CollectionUnsupported;
      case -2147205108: return ParamSetUnsuported;
      case -2147205107: return ObjectUninitialized;
      case -2147205106: return ConfigNotLoaded;
      case -2147205105: return ConfigAlreadyLoaded;
      case -2147205104: return ConfigNotAcquired;
      case -2147205103: return ConfigInUse;
      case -2147205102: return ConfigFileElement;
      case -2147205101: return ConfigFileValue;
      case -2147205100: return InvalidValue;
      case -2147205099: return BuffSize;
      case -2147205098: return ConfigFileSave;
      case -2147205097: return NoXMLParser;
      case -2147205096: return DeviceSendMessage;
      case -2147205095: return DeviceTimeout;
      case -2147205094: return DeviceDataEmpty;
      case -2147205093: return InsufficientMemory;
      case -2147201023: return LXi_Unimplemented;
      case -2147201022: return WACP_Unsupported;
      case -2147201019: return WACP_InvalidParameter;
      case -2147200024: return VSM_InvalidOperation;
      case -2147190113: return Spot_StoredSessionsUnsupported;
      case -2147188736: return ObjectRequestRead;
      // For example, -2147205092 is one past InsufficientMemory and is not listed, so it becomes a
      // new WAVitalsErrCode holding that value.
      default: return new WAVitalsErrCode(value);
    }
  }
}
