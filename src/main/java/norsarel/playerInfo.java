/*
 * Wraps one native playerInfo record, held by address in swigCPtr, so Java can read and write bat
 * length, bat weight, grip position, two orientation values and batting hand. Each getter and
 * setter passes that address to a static analyticsJNI call, and delete or finalization frees the
 * native memory only when this object owns it.
 */
package norsarel;

public class playerInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected playerInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(playerInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a caller and the finalizer cannot both see a nonzero address and free it
   * twice. After the first run swigCPtr is 0, and later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        analyticsJNI.delete_playerInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBatLength(double value) {
    analyticsJNI.playerInfo_batLength_set(swigCPtr, this, value);
  }

  public double getBatLength() {
    return analyticsJNI.playerInfo_batLength_get(swigCPtr, this);
  }

  public void setBatWeight(double value) {
    analyticsJNI.playerInfo_batWeight_set(swigCPtr, this, value);
  }

  public double getBatWeight() {
    return analyticsJNI.playerInfo_batWeight_get(swigCPtr, this);
  }

  public void setGripPosition(int value) {
    analyticsJNI.playerInfo_gripPosition_set(swigCPtr, this, value);
  }

  public int getGripPosition() {
    return analyticsJNI.playerInfo_gripPosition_get(swigCPtr, this);
  }

  public void setOrientation_App(double value) {
    analyticsJNI.playerInfo_orientation_App_set(swigCPtr, this, value);
  }

  public double getOrientation_App() {
    return analyticsJNI.playerInfo_orientation_App_get(swigCPtr, this);
  }

  public void setOrientation_Ana(double value) {
    analyticsJNI.playerInfo_orientation_Ana_set(swigCPtr, this, value);
  }

  public double getOrientation_Ana() {
    return analyticsJNI.playerInfo_orientation_Ana_get(swigCPtr, this);
  }

  public void setUserBattingHand(int value) {
    analyticsJNI.playerInfo_userBattingHand_set(swigCPtr, this, value);
  }

  public int getUserBattingHand() {
    return analyticsJNI.playerInfo_userBattingHand_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it, so delete will free it.
   */
  public playerInfo() {
    this(analyticsJNI.new_playerInfo(), true);
  }

}
