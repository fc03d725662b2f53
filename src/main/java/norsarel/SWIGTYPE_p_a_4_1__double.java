/*
 * Carries a native address as a long. getCPtr returns it, or 0 when given null, so callers can
 * pass null.
 */
package norsarel;

public class SWIGTYPE_p_a_4_1__double {
  private transient long swigCPtr;

  protected SWIGTYPE_p_a_4_1__double(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_a_4_1__double() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_a_4_1__double obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
