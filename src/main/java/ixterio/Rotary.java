/*
 * Wraps a native rotary sensor object held as a numeric handle and forwards each reading query
 * through JNI calls that pass the handle. The native object is freed at most once, by delete or at
 * finalization, and only if this wrapper owns it.
 */
package ixterio;

public class Rotary {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Rotary(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Rotary obj) {
    // A null wrapper maps to a zero handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native delete and the handle is zeroed afterwards, so
    // repeated calls or a later finalize do nothing more.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_rotaryJNI.delete_Rotary(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Rotary(long pin) {
    this(javaupm_rotaryJNI.new_Rotary(pin), true);
  }

  public float abs_value() {
    return javaupm_rotaryJNI.Rotary_abs_value(swigCPtr, this);
  }

  public float abs_deg() {
    return javaupm_rotaryJNI.Rotary_abs_deg(swigCPtr, this);
  }

  public float abs_rad() {
    return javaupm_rotaryJNI.Rotary_abs_rad(swigCPtr, this);
  }

  public float rel_value() {
    return javaupm_rotaryJNI.Rotary_rel_value(swigCPtr, this);
  }

  public float rel_deg() {
    return javaupm_rotaryJNI.Rotary_rel_deg(swigCPtr, this);
  }

  public float rel_rad() {
    return javaupm_rotaryJNI.Rotary_rel_rad(swigCPtr, this);
  }

  public String name() {
    return javaupm_rotaryJNI.Rotary_name(swigCPtr, this);
  }

}
