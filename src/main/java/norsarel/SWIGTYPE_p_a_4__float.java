/*
 * Opaque handle for a native address stored as a long. getCPtr returns the stored value, or 0 for
 * null.
 */
package norsarel;

public class SWIGTYPE_p_a_4__float {
  private transient long swigCPtr;

  protected SWIGTYPE_p_a_4__float(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_a_4__float() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_a_4__float obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
