/*
 * Wraps a native record with two double fields, Orientation_App and Orientation_Ana. Each accessor
 * passes the stored address and this object to native code. The public constructor allocates and
 * owns a new record, while wrappers built with ownership false only borrow one.
 */
package norsarel;

public class orientationResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Ownership comes from the caller: true from the public constructor, false from
   * getOrientationResult.
   */
  protected orientationResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(orientationResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The method is synchronized so that an explicit call racing with finalize frees at most once.
   * After it runs, accessors pass a zero address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        analyticsJNI.delete_orientationResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setOrientation_App(double value) {
    analyticsJNI.orientationResult_Orientation_App_set(swigCPtr, this, value);
  }

  public double getOrientation_App() {
    return analyticsJNI.orientationResult_Orientation_App_get(swigCPtr, this);
  }

  public void setOrientation_Ana(double value) {
    analyticsJNI.orientationResult_Orientation_Ana_set(swigCPtr, this, value);
  }

  public double getOrientation_Ana() {
    return analyticsJNI.orientationResult_Orientation_Ana_get(swigCPtr, this);
  }

  public orientationResult() {
    this(analyticsJNI.new_orientationResult(), true);
  }

}
