/*
 * Drives the control against a temporary text config file: scan events, connect and disconnect,
 * device lookup, device details and clock, reading unit conversion, erasing, coercion, enumeration
 * lookup and error codes. setUp writes DEVICES before each test and points a fresh control at it.
 * Some tests rewrite the file between calls to drive the next scan or error. Failures arrive as
 * JComException whose message is the error code name, checked through fails.
 */
package br.com.torlavik.wavitals;

import static org.junit.Assert.*;

import ezjcom.JComException;
import ezjcom.JComVariant;
import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class VitalsTest
{
  /**
   * Each device line gives key, model name, model number, serial, firmware and location, then four
   * unit numbers. Each reading line gives patient and clinician IDs and values that end in a time
   * the tests read back times 1000 (2000 becomes 2000000 ms). Stored readings keep file order, so
   * P0 is index 2 though its time 500 is the oldest.
   */
  static final String DEVICES =
    "device K1 LXi 45NT S1 1.3 W3 0 1 0 1\n" +
    "reading P1 C1 120 80 70 98 71 37 180 83 2 16 1000\n" +
    "reading P2 C2 130 85 75 97 76 38 180 83 3 18 2000\n" +
    "reading P0 C1 125 82 72 98 73 37 180 83 2 16 500\n" +
    "device K2 CVSM 6000 S2 2.0 ER 1 0 1 0\n" +
    "reading P3 C3 90 60 60 99 60 36.5 160 64 0 12 3000\n";

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  File cfg;
  Vitals vitals;
  IVitals control;

  /**
   * The TemporaryFolder rule gives each test its own file, so a test that rewrites it leaves the
   * others untouched.
   */
  @Before public void setUp() throws Exception
  {
    cfg = folder.newFile("vitals.cfg");
    write(DEVICES);
    vitals = new Vitals();
    control = vitals.getIVitals();
    control.setConfigFile(cfg.getPath());
  }

  void write(String text) throws Exception
  {
    Files.writeString(cfg.toPath(), text);
  }

  /**
   * Passes only when the call throws JComException whose message equals the error code name
   * exactly.
   */
  static void fails(String code, ThrowingRunnable call)
  {
    assertEquals(code, assertThrows(JComException.class, call).getMessage());
  }

  @Test public void createsTheControlAndReachesItsInterface() throws Exception
  {
    assertNotNull(new Vitals().getIVitals());
  }

  @Test public void keepsSettingsPerControl() throws Exception
  {
    control.setMonitoringMode(true);
    control.setAutoDisplay(true);
    control.setTimeout((short)30);
    control.setBackColor(Color.BLUE);
    assertEquals(cfg.getPath(), control.getConfigFile());
    assertTrue(control.getMonitoringMode() && control.getAutoDisplay());
    assertEquals(30, control.getTimeout());
    assertEquals(Color.BLUE, control.getBackColor());
    IVitals other = new Vitals().getIVitals();
    assertFalse(other.getMonitoringMode());
    assertNull(other.getConfigFile());
  }

  @Test public void scanSendsEventsToListeners() throws Exception
  {
    List<String> events = new ArrayList<>();
    _IVitalsEvents listener = new _IVitalsEvents()
    {
      public void OnDeviceArrival(String key) { events.add("+" + key); }
      public void OnDeviceRemoval(String key) { events.add("-" + key); }
      public void OnDeviceScanComplete() { events.add("done"); }
    };
    vitals.addJComEventListener(listener);
    control.ScanDevices(true);
    // Rewriting between scans drops K1 and adds K3, while K2 stays and raises no event. Once the
    // listener is removed the third scan records nothing, not even its done.
    write("device K2 CVSM 6000 S2 2.0 ER 1 0 1 0\ndevice K3 LXi 45NT S3 1.3 W4 0 1 0 1\n");
    control.ScanDevices(true);
    vitals.removeJComEventListener(listener);
    control.ScanDevices(true);
    assertEquals(List.of("+K1", "+K2", "done", "-K1", "+K3", "done"), events);
  }

  @Test public void connectReturnsTheFirstDeviceAndDisconnectStopsIt() throws Exception
  {
    IDevice device = control.Connect(true);
    IReadings readings = device.GetReadings();
    assertEquals("K1", device.getConnectionKey());
    control.Disconnect();
    // Objects taken before Disconnect fail with SDK_Disconnected, yet the same readings object
    // counts again after reconnecting.
    fails("SDK_Disconnected", device::getModelName);
    fails("SDK_Disconnected", readings::getCount);
    control.Connect(true);
    assertEquals(3, readings.getCount());
  }

  @Test public void listsDevicesByIndexAndByKey() throws Exception
  {
    control.ScanDevices(true);
    IDevices devices = control.GetDevices();
    assertEquals(2, devices.getCount());
    assertEquals("K2", devices.getItem(new JComVariant(1)).getConnectionKey());
    assertEquals("CVSM", devices.getItem(new JComVariant("K2")).getModelName());
  }

  @Test public void describesTheDeviceAndKeepsItsClock() throws Exception
  {
    IDevice device = control.Connect(true);
    assertEquals("LXi 45NT S1 1.3 W3", String.join(" ", device.getModelName(), device.getModelNumber(),
      device.getSerialNumber(), device.getFirmware(), device.getLocation()));
    assertSame(NIBPDisplayUnits.NIBP_MMHG, device.getNIBPDisplayUnit());
    assertSame(TempDisplayUnits.DEG_C, device.getTempDisplayUnit());
    assertSame(HeightDisplayUnits.UNITS_CENTIMETERS, device.getHeightDisplayUnit());
    assertSame(WeightDisplayUnits.UNITS_KG, device.getWeightDisplayUnit());
    // The one-hour clock offset is checked within a second, and ResetDevice brings the clock back
    // to the current time.
    device.setDate(new Date(System.currentTimeMillis() + 3600000));
    assertEquals(System.currentTimeMillis() + 3600000, device.getDate().getTime(), 1000);
    device.ResetDevice();
    assertEquals(System.currentTimeMillis(), device.getDate().getTime(), 1000);
  }

  @Test public void convertsTheNewestReadingToTheUnitsAsked() throws Exception
  {
    // The current reading is the newest by time, P2 at 2000, not the last line. Diastolic 85 mmHg
    // is 11.332 kPa, and MAP (130 + 2 × 85) / 3 = 100. 38 °C is 100.4 °F or 311.15 K, 180 cm is
    // 70.866 in or 5.906 ft, and 83 kg is 182.983 lb. BMI 83 / 1.8² ≈ 25.6 is reported as 26.
    IReading r = control.Connect(true).GetCurrentReading();
    assertEquals("P2 C2 75 97 76 18 3", String.join(" ", r.getPatientID(), r.getClinicianID(),
      "" + r.getHR(), "" + r.getO2Sat(), "" + r.getPulse(), "" + r.getRespiration(), "" + r.getPain()));
    assertEquals(2000000, r.getDate().getTime());
    assertEquals(130, r.getSystolic(NIBPDisplayUnits.NIBP_DEFAULT), 1e-3);
    assertEquals(11.332, r.getDiastolic(NIBPDisplayUnits.NIBP_KPA), 1e-3);
    assertEquals(100, r.getMAP(NIBPDisplayUnits.NIBP_MMHG), 1e-3);
    assertEquals(100.4, r.getTemperature(TempDisplayUnits.DEG_F), 1e-3);
    assertEquals(38, r.getTemperature(TempDisplayUnits.DEG_C), 1e-3);
    assertEquals(311.15, r.getTemperature(TempDisplayUnits.DEG_K), 1e-3);
    assertEquals(70.866, r.getHeight(HeightDisplayUnits.UNITS_INCHES), 1e-3);
    assertEquals(5.906, r.getHeight(HeightDisplayUnits.UNITS_FEET_INCHES), 1e-3);
    assertEquals(1800, r.getHeight(HeightDisplayUnits.UNITS_MILLIMETERS), 1e-3);
    assertEquals(182.983, r.getWeight(WeightDisplayUnits.UNITS_LBS), 1e-3);
    assertEquals(83000, r.getWeight(WeightDisplayUnits.UNITS_G), 1e-3);
    assertEquals(26, r.getBMI());
    // NIBP_DEFAULT follows the device's own unit; K2's first unit number 1 is NIBP_KPA, so its
    // stored 90 reads as 11.999.
    IReading kPa = control.GetDevices().getItem(new JComVariant("K2")).GetCurrentReading();
    assertEquals(11.999, kPa.getSystolic(NIBPDisplayUnits.NIBP_DEFAULT), 1e-3);
  }

  @Test public void listsAndErasesStoredReadings() throws Exception
  {
    IDevice device = control.Connect(true);
    IReadings readings = device.GetReadings();
    assertEquals(3, readings.getCount());
    assertEquals("P0", readings.getItem(2).getPatientID());
    device.EraseCycleData();
    assertEquals(0, device.GetReadings().getCount());
  }

  @Test public void coercesOnlyItsOwnType() throws Exception
  {
    IDevice device = control.Connect(true);
    assertEquals("K1", IDevice._ezjcomCoerceObject(device).getConnectionKey());
    assertEquals(cfg.getPath(), IVitals._ezjcomCoerceObject(vitals).getConfigFile());
    // IVitals coercion accepts the Vitals control object itself, while a device handed to IReading
    // coercion is rejected.
    assertThrows(ClassCastException.class, () -> IReading._ezjcomCoerceObject(device));
  }

  @Test public void enumerationsMapTheirValues()
  {
    assertSame(NIBPDisplayUnits.NIBP_KPA, NIBPDisplayUnits.intToEnumeratedValue(1));
    assertSame(WAVitalsErrCode.NoDevices, WAVitalsErrCode.intToEnumeratedValue(-2147205114));
    // Two lookups of the same int compare equal, and constants from different enumeration types
    // are not equal.
    assertEquals(TempDisplayUnits.intToEnumeratedValue(7), TempDisplayUnits.intToEnumeratedValue(7));
    assertNotEquals(WeightDisplayUnits.UNITS_KG, HeightDisplayUnits.UNITS_INCHES);
  }

  @Test public void reportsErrors() throws Exception
  {
    // An empty file gives NoDevices on connect, while a missing file fails the scan itself with
    // ConfigFileInvalid; DEVICES is written back before the range checks.
    write("");
    fails("NoDevices", () -> control.Connect(true));
    control.setConfigFile(new File(folder.getRoot(), "missing.cfg").getPath());
    fails("ConfigFileInvalid", () -> control.ScanDevices(true));
    control.setConfigFile(cfg.getPath());
    write(DEVICES);
    IDevice device = control.Connect(true);
    // Index 2 is one past the two devices and 3 one past the three readings, and both report
    // InvalidParam just as an unknown key does.
    fails("InvalidParam", () -> control.GetDevices().getItem(new JComVariant(2)));
    fails("InvalidParam", () -> control.GetDevices().getItem(new JComVariant("K9")));
    fails("InvalidParam", () -> device.GetReadings().getItem(3));
    device.EraseCycleData();
    fails("DeviceDataEmpty", device::GetCurrentReading);
  }
}
