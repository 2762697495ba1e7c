/*
 * Reads a rotary knob once on the pin given as the first argument, printing its name, library
 * version, and absolute and relative readings, then frees it.
 */
import ixterio.Rotary;
import ixterio.javaupm_rotary;

public class RotarySample {
  public static void main(String[] args) {
    // With no arguments pin 0 is used, and a non-numeric argument makes parseLong throw.
    Rotary knob = new Rotary(args.length > 0 ? Long.parseLong(args[0]) : 0);
    System.out.println(knob.name() + ", version " + javaupm_rotary.getVersion());
    System.out.println("absolute: " + knob.abs_value() + ", " + knob.abs_deg() + " deg, " + knob.abs_rad() + " rad");
    System.out.println("relative: " + knob.rel_value() + ", " + knob.rel_deg() + " deg, " + knob.rel_rad() + " rad");
    knob.delete();
  }
}
