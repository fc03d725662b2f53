/*
 * Wraps one record that lives in native memory, whose address is kept in swigCPtr, and exposes its
 * int fields through get/set pairs. Each accessor does no work in Java: it hands the address and
 * this object to a matching static method on analyticsJNI, which reads or writes the field. The
 * ownership flag decides whether delete, or finalize at garbage collection, asks analyticsJNI to
 * free the record. The accessors pass the address without checking it, so they belong before
 * delete, which sets the address to 0.
 */
package norsarel;

public class textResult {
  /**
   * The address of the native record, where 0 means there is none or it has been released;
   * transient keeps it out of default Java serialization, since an address means nothing in
   * another process.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native record; a wrapper built with
   * false only forgets the address on delete.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the address and ownership as given with no validation, so a caller passing an address
   * must also say correctly who frees it.
   */
  protected textResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0 instead of throwing, so code that needs a raw address can
   * pass null through.
   */
  protected static long getCPtr(textResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the collector reclaims the wrapper; because delete checks for a 0 address, an
   * explicit delete earlier makes this call do nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both pass the address check and free the same record twice.
   * An owned wrapper at address 0x10 frees it on the first call and ends at 0; a second call finds
   * 0 and returns. A wrapper that does not own its record skips the free and only clears the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so if that call throws, a later delete or
        // finalize will not try to free again.
        swigCMemOwn = false;
        analyticsJNI.delete_textResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Every accessor below has this shape. Passing this along with the address keeps the wrapper
   * reachable for the length of the native call, so finalize cannot release the record while the
   * call is still using it. These methods are not synchronized with delete.
   */
  public void setO_F_Def_Att_Pow_PER(int value) {
    analyticsJNI.textResult_O_F_Def_Att_Pow_PER_set(swigCPtr, this, value);
  }

  public int getO_F_Def_Att_Pow_PER() {
    return analyticsJNI.textResult_O_F_Def_Att_Pow_PER_get(swigCPtr, this);
  }

  public void setO_VA_Def_Att_Pow_PER(int value) {
    analyticsJNI.textResult_O_VA_Def_Att_Pow_PER_set(swigCPtr, this, value);
  }

  public int getO_VA_Def_Att_Pow_PER() {
    return analyticsJNI.textResult_O_VA_Def_Att_Pow_PER_get(swigCPtr, this);
  }

  /**
   * Getters return whatever int the native field holds, and setters store the value unchanged; no
   * range is checked on the Java side.
   */
  public void setO_F_HIT_MISS_COUNT(int value) {
    analyticsJNI.textResult_O_F_HIT_MISS_COUNT_set(swigCPtr, this, value);
  }

  public int getO_F_HIT_MISS_COUNT() {
    return analyticsJNI.textResult_O_F_HIT_MISS_COUNT_get(swigCPtr, this);
  }

  public void setO_VA_HIT_MISS_COUNT(int value) {
    analyticsJNI.textResult_O_VA_HIT_MISS_COUNT_set(swigCPtr, this, value);
  }

  public int getO_VA_HIT_MISS_COUNT() {
    return analyticsJNI.textResult_O_VA_HIT_MISS_COUNT_get(swigCPtr, this);
  }

  public void setO_F_HIT_PER(int value) {
    analyticsJNI.textResult_O_F_HIT_PER_set(swigCPtr, this, value);
  }

  public int getO_F_HIT_PER() {
    return analyticsJNI.textResult_O_F_HIT_PER_get(swigCPtr, this);
  }

  public void setO_VA_HIT_PER(int value) {
    analyticsJNI.textResult_O_VA_HIT_PER_set(swigCPtr, this, value);
  }

  public int getO_VA_HIT_PER() {
    return analyticsJNI.textResult_O_VA_HIT_PER_get(swigCPtr, this);
  }

  public void setO_F_VER_PER(int value) {
    analyticsJNI.textResult_O_F_VER_PER_set(swigCPtr, this, value);
  }

  public int getO_F_VER_PER() {
    return analyticsJNI.textResult_O_F_VER_PER_get(swigCPtr, this);
  }

  public void setO_VA_VER_PER(int value) {
    analyticsJNI.textResult_O_VA_VER_PER_set(swigCPtr, this, value);
  }

  public int getO_VA_VER_PER() {
    return analyticsJNI.textResult_O_VA_VER_PER_get(swigCPtr, this);
  }

  public void setO_F_MORE_90_EF_COUNT(int value) {
    analyticsJNI.textResult_O_F_MORE_90_EF_COUNT_set(swigCPtr, this, value);
  }

  public int getO_F_MORE_90_EF_COUNT() {
    return analyticsJNI.textResult_O_F_MORE_90_EF_COUNT_get(swigCPtr, this);
  }

  public void setO_VA_MORE_90_EF_COUNT(int value) {
    analyticsJNI.textResult_O_VA_MORE_90_EF_COUNT_set(swigCPtr, this, value);
  }

  public int getO_VA_MORE_90_EF_COUNT() {
    return analyticsJNI.textResult_O_VA_MORE_90_EF_COUNT_get(swigCPtr, this);
  }

  public void setO_F_EF_PER(int value) {
    analyticsJNI.textResult_O_F_EF_PER_set(swigCPtr, this, value);
  }

  public int getO_F_EF_PER() {
    return analyticsJNI.textResult_O_F_EF_PER_get(swigCPtr, this);
  }

  public void setO_VA_EF_PER(int value) {
    analyticsJNI.textResult_O_VA_EF_PER_set(swigCPtr, this, value);
  }

  public int getO_VA_EF_PER() {
    return analyticsJNI.textResult_O_VA_EF_PER_get(swigCPtr, this);
  }

  /**
   * The V_ group follows the same pattern as the O_ group before it, and the next field pairs each
   * have a _C variant alongside them.
   */
  public void setV_F_Def_Att_Pow_PER(int value) {
    analyticsJNI.textResult_V_F_Def_Att_Pow_PER_set(swigCPtr, this, value);
  }

  public int getV_F_Def_Att_Pow_PER() {
    return analyticsJNI.textResult_V_F_Def_Att_Pow_PER_get(swigCPtr, this);
  }

  public void setV_VA_Def_Att_Pow_PER(int value) {
    analyticsJNI.textResult_V_VA_Def_Att_Pow_PER_set(swigCPtr, this, value);
  }

  public int getV_VA_Def_Att_Pow_PER() {
    return analyticsJNI.textResult_V_VA_Def_Att_Pow_PER_get(swigCPtr, this);
  }

  public void setV_F_BL(int value) {
    analyticsJNI.textResult_V_F_BL_set(swigCPtr, this, value);
  }

  public int getV_F_BL() {
    return analyticsJNI.textResult_V_F_BL_get(swigCPtr, this);
  }

  public void setV_VA_BL(int value) {
    analyticsJNI.textResult_V_VA_BL_set(swigCPtr, this, value);
  }

  public int getV_VA_BL() {
    return analyticsJNI.textResult_V_VA_BL_get(swigCPtr, this);
  }

  public void setV_F_BL_C(int value) {
    analyticsJNI.textResult_V_F_BL_C_set(swigCPtr, this, value);
  }

  public int getV_F_BL_C() {
    return analyticsJNI.textResult_V_F_BL_C_get(swigCPtr, this);
  }

  public void setV_VA_BL_C(int value) {
    analyticsJNI.textResult_V_VA_BL_C_set(swigCPtr, this, value);
  }

  public int getV_VA_BL_C() {
    return analyticsJNI.textResult_V_VA_BL_C_get(swigCPtr, this);
  }

  public void setV_F_BD(int value) {
    analyticsJNI.textResult_V_F_BD_set(swigCPtr, this, value);
  }

  public int getV_F_BD() {
    return analyticsJNI.textResult_V_F_BD_get(swigCPtr, this);
  }

  public void setV_VA_BD(int value) {
    analyticsJNI.textResult_V_VA_BD_set(swigCPtr, this, value);
  }

  public int getV_VA_BD() {
    return analyticsJNI.textResult_V_VA_BD_get(swigCPtr, this);
  }

  public void setV_F_BD_C(int value) {
    analyticsJNI.textResult_V_F_BD_C_set(swigCPtr, this, value);
  }

  public int getV_F_BD_C() {
    return analyticsJNI.textResult_V_F_BD_C_get(swigCPtr, this);
  }

  public void setV_VA_BD_C(int value) {
    analyticsJNI.textResult_V_VA_BD_C_set(swigCPtr, this, value);
  }

  public int getV_VA_BD_C() {
    return analyticsJNI.textResult_V_VA_BD_C_get(swigCPtr, this);
  }

  public void setV_F_BF(int value) {
    analyticsJNI.textResult_V_F_BF_set(swigCPtr, this, value);
  }

  public int getV_F_BF() {
    return analyticsJNI.textResult_V_F_BF_get(swigCPtr, this);
  }

  public void setV_VA_BF(int value) {
    analyticsJNI.textResult_V_VA_BF_set(swigCPtr, this, value);
  }

  public int getV_VA_BF() {
    return analyticsJNI.textResult_V_VA_BF_get(swigCPtr, this);
  }

  public void setV_F_BF_C(int value) {
    analyticsJNI.textResult_V_F_BF_C_set(swigCPtr, this, value);
  }

  public int getV_F_BF_C() {
    return analyticsJNI.textResult_V_F_BF_C_get(swigCPtr, this);
  }

  public void setV_VA_BF_C(int value) {
    analyticsJNI.textResult_V_VA_BF_C_set(swigCPtr, this, value);
  }

  public int getV_VA_BF_C() {
    return analyticsJNI.textResult_V_VA_BF_C_get(swigCPtr, this);
  }

  /**
   * Unlike the O_ and V_ groups, the H_ group's first pair has Att_Pow_PER with no Def_ part, so
   * code that builds these names from a shared pattern must allow for the difference.
   */
  public void setH_F_Att_Pow_PER(int value) {
    analyticsJNI.textResult_H_F_Att_Pow_PER_set(swigCPtr, this, value);
  }

  public int getH_F_Att_Pow_PER() {
    return analyticsJNI.textResult_H_F_Att_Pow_PER_get(swigCPtr, this);
  }

  public void setH_VA_Att_Pow_PER(int value) {
    analyticsJNI.textResult_H_VA_Att_Pow_PER_set(swigCPtr, this, value);
  }

  public int getH_VA_Att_Pow_PER() {
    return analyticsJNI.textResult_H_VA_Att_Pow_PER_get(swigCPtr, this);
  }

  public void setH_F_BL(int value) {
    analyticsJNI.textResult_H_F_BL_set(swigCPtr, this, value);
  }

  public int getH_F_BL() {
    return analyticsJNI.textResult_H_F_BL_get(swigCPtr, this);
  }

  public void setH_VA_BL(int value) {
    analyticsJNI.textResult_H_VA_BL_set(swigCPtr, this, value);
  }

  public int getH_VA_BL() {
    return analyticsJNI.textResult_H_VA_BL_get(swigCPtr, this);
  }

  public void setH_F_BL_C(int value) {
    analyticsJNI.textResult_H_F_BL_C_set(swigCPtr, this, value);
  }

  public int getH_F_BL_C() {
    return analyticsJNI.textResult_H_F_BL_C_get(swigCPtr, this);
  }

  public void setH_VA_BL_C(int value) {
    analyticsJNI.textResult_H_VA_BL_C_set(swigCPtr, this, value);
  }

  public int getH_VA_BL_C() {
    return analyticsJNI.textResult_H_VA_BL_C_get(swigCPtr, this);
  }

  public void setH_F_BD(int value) {
    analyticsJNI.textResult_H_F_BD_set(swigCPtr, this, value);
  }

  public int getH_F_BD() {
    return analyticsJNI.textResult_H_F_BD_get(swigCPtr, this);
  }

  public void setH_VA_BD(int value) {
    analyticsJNI.textResult_H_VA_BD_set(swigCPtr, this, value);
  }

  public int getH_VA_BD() {
    return analyticsJNI.textResult_H_VA_BD_get(swigCPtr, this);
  }

  public void setH_F_BD_C(int value) {
    analyticsJNI.textResult_H_F_BD_C_set(swigCPtr, this, value);
  }

  public int getH_F_BD_C() {
    return analyticsJNI.textResult_H_F_BD_C_get(swigCPtr, this);
  }

  public void setH_VA_BD_C(int value) {
    analyticsJNI.textResult_H_VA_BD_C_set(swigCPtr, this, value);
  }

  public int getH_VA_BD_C() {
    return analyticsJNI.textResult_H_VA_BD_C_get(swigCPtr, this);
  }

  public void setH_F_BF(int value) {
    analyticsJNI.textResult_H_F_BF_set(swigCPtr, this, value);
  }

  public int getH_F_BF() {
    return analyticsJNI.textResult_H_F_BF_get(swigCPtr, this);
  }

  public void setH_VA_BF(int value) {
    analyticsJNI.textResult_H_VA_BF_set(swigCPtr, this, value);
  }

  public int getH_VA_BF() {
    return analyticsJNI.textResult_H_VA_BF_get(swigCPtr, this);
  }

  public void setH_F_BF_C(int value) {
    analyticsJNI.textResult_H_F_BF_C_set(swigCPtr, this, value);
  }

  public int getH_F_BF_C() {
    return analyticsJNI.textResult_H_F_BF_C_get(swigCPtr, this);
  }

  /**
   * Last accessor pair; any added field needs its own get/set here and matching static methods on
   * analyticsJNI.
   */
  public void setH_VA_BF_C(int value) {
    analyticsJNI.textResult_H_VA_BF_C_set(swigCPtr, this, value);
  }

  public int getH_VA_BF_C() {
    return analyticsJNI.textResult_H_VA_BF_C_get(swigCPtr, this);
  }

  /**
   * Asks analyticsJNI for a fresh native record and passes true, so this wrapper owns it and its
   * delete or finalize will free it.
   */
  public textResult() {
    this(analyticsJNI.new_textResult(), true);
  }

}
