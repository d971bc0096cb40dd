/*
 * Connects to the monitors listed in the config file named by the first argument, printing scan
 * events as they arrive. It then lists every scanned device and prints the connected device's
 * details and display units. Next come its current reading and each stored reading, and finally it
 * disconnects. One control carries the listener, scan, connect and queries in that order.
 */
import br.com.torlavik.wavitals.*;
import ezjcom.JComVariant;

// Reads the monitors named in a config file: java ... examples/ReadVitals.java examples/vitals.cfg
public class ReadVitals
{
  public static void main(String[] args) throws Exception
  {
    Vitals vitals = new Vitals();
    // The listener is added before ScanDevices so the arrival and scan-complete events of that
    // first scan get printed.
    vitals.addJComEventListener(new _IVitalsEvents()
    {
      public void OnDeviceArrival(String key) { System.out.println("arrived: " + key); }
      public void OnDeviceRemoval(String key) { System.out.println("removed: " + key); }
      public void OnDeviceScanComplete() { System.out.println("scan complete"); }
    });
    IVitals control = vitals.getIVitals();
    // args[0] must be present; without an argument the program ends in
    // ArrayIndexOutOfBoundsException before any scan.
    control.setConfigFile(args[0]);
    control.ScanDevices(true);
    IDevice device = control.Connect(true);
    IDevices devices = control.GetDevices();
    for (int i = 0; i < devices.getCount(); i++)
    {
      // The index goes in a JComVariant; a variant holding a connection key string would look the
      // device up by key instead.
      IDevice d = devices.getItem(new JComVariant(i));
      System.out.println("device " + i + ": " + d.getConnectionKey() + " " + d.getModelName());
    }
    System.out.println("connected: " + device.getModelName() + " " + device.getModelNumber() + " serial "
      + device.getSerialNumber() + " firmware " + device.getFirmware() + " at " + device.getLocation()
      + ", clock " + device.getDate());
    // Units are read once and handed to describe, so every reading prints in the connected
    // device's own display units.
    NIBPDisplayUnits nibp = device.getNIBPDisplayUnit();
    TempDisplayUnits temp = device.getTempDisplayUnit();
    HeightDisplayUnits height = device.getHeightDisplayUnit();
    WeightDisplayUnits weight = device.getWeightDisplayUnit();
    System.out.println("units: NIBP " + nibp.getEnumeratedIntValue() + ", temperature " + temp.getEnumeratedIntValue()
      + ", height " + height.getEnumeratedIntValue() + ", weight " + weight.getEnumeratedIntValue());
    System.out.println("current: " + describe(device.GetCurrentReading(), nibp, temp, height, weight));
    IReadings readings = device.GetReadings();
    for (int i = 0; i < readings.getCount(); i++)
      System.out.println("stored " + i + ": " + describe(readings.getItem(i), nibp, temp, height, weight));
    control.Disconnect();
  }

  /**
   * Pressures, temperature, height and weight go through %.1f and the integer counts through %d,
   * so arguments must keep this order and these types or String.format throws.
   */
  static String describe(IReading r, NIBPDisplayUnits nibp, TempDisplayUnits temp, HeightDisplayUnits height,
                         WeightDisplayUnits weight) throws Exception
  {
    return String.format("%.1f/%.1f MAP %.1f, temperature %.1f, height %.1f, weight %.1f, BMI %d, HR %d, SpO2 %d,"
      + " pulse %d, respiration %d, pain %d, patient %s, clinician %s, %s",
      r.getSystolic(nibp), r.getDiastolic(nibp), r.getMAP(nibp), r.getTemperature(temp), r.getHeight(height),
      r.getWeight(weight), r.getBMI(), r.getHR(), r.getO2Sat(), r.getPulse(), r.getRespiration(), r.getPain(),
      r.getPatientID(), r.getClinicianID(), r.getDate());
  }
}
