/*
 * Wraps a native record holding a version string. It keeps the native address and an ownership
 * flag, forwards the getter and setter to native code, and frees the record only when owning it.
 */
package norsarel;

public class codeVersion {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected codeVersion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(codeVersion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native free, then zeroing the pointer, makes repeat calls and a
   * later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        analyticsJNI.delete_codeVersion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setVersion(String value) {
    analyticsJNI.codeVersion_version_set(swigCPtr, this, value);
  }

  public String getVersion() {
    return analyticsJNI.codeVersion_version_get(swigCPtr, this);
  }

  public codeVersion() {
    this(analyticsJNI.new_codeVersion(), true);
  }

}
