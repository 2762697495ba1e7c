/*
 * Checks Rotary against a raw analog reading faked as a file under the AIO_DIR directory, which
 * tests rewrite between reads. Each test starts from a fresh knob on pin 0 whose raw value is 0.
 */
package ixterio;

import static org.junit.Assert.assertEquals;

import java.nio.file.*;
import org.junit.*;

public class RotaryTest {
  /**
   * AIO_DIR must be set, or Path.of receives null and the class fails to initialise.
   */
  private static final Path RAW = Path.of(System.getenv("AIO_DIR"), "in_voltage0_raw");
  private Rotary knob;

  private static void write(int raw) throws Exception {
    Files.writeString(RAW, raw + "\n");
  }

  @Before
  public void open() throws Exception {
    Files.createDirectories(RAW.getParent());
    // Written before the knob is built, so the file exists and reads 0 from the start.
    write(0);
    knob = new Rotary(0);
  }

  @Test
  public void versionIsTheBuildFilesOne() {
    assertEquals(System.getProperty("version"), javaupm_rotary.getVersion());
  }

  @Test(expected = IllegalArgumentException.class)
  public void pinWithoutAnalogInputIsRefused() {
    new Rotary(9);
  }

  @Test
  public void absolutePositionIsReadAtEachCall() throws Exception {
    write(1023);
    assertEquals(1023, knob.abs_value(), 0);
    // A full-scale raw value of 1023 is expected to map to 300 degrees.
    assertEquals(300, knob.abs_deg(), 1e-4);
    assertEquals(Math.toRadians(300), knob.abs_rad(), 1e-5);
    // The next reading must follow this new value, so readings are not cached.
    write(0);
    assertEquals(0, knob.abs_deg(), 0);
  }

  @Test
  public void relativePositionIsFromTheCentre() throws Exception {
    // Raw 0 is 511.5 counts below the centre of 0..1023, which is half of 300 degrees, giving
    // -150.
    assertEquals(-511.5, knob.rel_value(), 0);
    assertEquals(-150, knob.rel_deg(), 1e-4);
    assertEquals(Math.toRadians(-150), knob.rel_rad(), 1e-5);
  }

  @Test
  public void nameIsTheSensors() {
    assertEquals("Rotary Angle Sensor", knob.name());
  }

  @Test
  public void deleteTwiceFreesOnce() {
    knob.delete();
    // The second call must not throw.
    knob.delete();
  }
}
