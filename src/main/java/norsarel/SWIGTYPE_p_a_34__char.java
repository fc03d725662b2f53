/*
 * Holds a native address in a long field; getCPtr returns that address, or 0 for a null wrapper.
 */
package norsarel;

public class SWIGTYPE_p_a_34__char {
  private transient long swigCPtr;

  protected SWIGTYPE_p_a_34__char(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_a_34__char() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_a_34__char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
