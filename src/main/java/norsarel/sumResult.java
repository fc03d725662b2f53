/*
 * Keeps one sumResult record in native memory and gives Java access to it. Java holds only the
 * record's address in swigCPtr and an ownership flag in swigCMemOwn. Every getter and setter
 * passes the address and the object itself to a static analyticsJNI method, and each setter also
 * passes its int, so Java keeps no copy of any field. The public constructor asks analyticsJNI to
 * allocate a record and takes ownership of it, while the protected one wraps an address that
 * already exists. delete, called directly or from finalize, frees an owned record once and then
 * sets the address to 0, which the accessors then pass on.
 */
package norsarel;

public class sumResult {
  /**
   * The native record's address as a long, where 0 means there is none. The constructor sets it,
   * and only delete clears it. transient keeps it out of Java serialization, so a serialized form
   * never carries a raw address that has no meaning in another process.
   */
  private transient long swigCPtr;
  /**
   * True when this object is the one that frees the native record. delete clears it before the
   * free call, so each object attempts at most one release. It is protected, so subclasses can
   * read or change who owns the record.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an address that already exists and allocates nothing. Pass cMemoryOwn true only when
   * nothing else will free the same record. With false, delete only detaches this object and the
   * record outlives it.
   */
  protected sumResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other code in the package pass this record's address to further analyticsJNI calls. A
   * null argument returns 0 rather than throwing. Ownership does not change, so the caller must
   * keep obj reachable while it uses the address, or finalize may free an owned record first.
   */
  protected static long getCPtr(sumResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs once the garbage collector finds the object unreachable and passes straight to delete, so
   * an owned record that was never deleted is still freed. If delete already ran, swigCPtr is 0
   * and this call does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Trace for an owned object: swigCPtr is nonzero and swigCMemOwn is true, so the flag becomes
   * false, delete_sumResult frees the record and swigCPtr becomes 0. A second call sees 0 and does
   * nothing. For an object that does not own its record, only the address is cleared. synchronized
   * stops an explicit call and the finalizer's call from interleaving.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free. If delete_sumResult throws, swigCPtr stays set but the
        // flag is already false, so the next delete skips the free and only zeroes the address.
        swigCMemOwn = false;
        analyticsJNI.delete_sumResult(swigCPtr);
      }
      // Zeroed whether or not the object owned the record, so getCPtr returns 0 afterwards and a
      // later finalize skips all work.
      swigCPtr = 0;
    }
  }

  /**
   * Sends the address, this and value to analyticsJNI in one call. No check is made here, so any
   * int, including a negative one, passes through unchanged. Passing this beside the raw address
   * keeps the object referenced as an argument while the call runs.
   */
  public void setCount_Hit(int value) {
    analyticsJNI.sumResult_count_Hit_set(swigCPtr, this, value);
  }

  /**
   * Calls analyticsJNI on every read, with no cache on the Java side. Two reads in a row each go
   * into native code, and each reflects whatever the record holds at that moment.
   */
  public int getCount_Hit() {
    return analyticsJNI.sumResult_count_Hit_get(swigCPtr, this);
  }

  /**
   * Each field has its own pair of calls. setCount_Miss(3) sends 3 for this one field and makes no
   * call for count_Hit, per_Hitt or per_Miss, so this class never keeps them consistent with one
   * another.
   */
  public void setCount_Miss(int value) {
    analyticsJNI.sumResult_count_Miss_set(swigCPtr, this, value);
  }

  public int getCount_Miss() {
    return analyticsJNI.sumResult_count_Miss_get(swigCPtr, this);
  }

  /**
   * Takes an int, so any fraction must be dropped or rounded first: a computed 62.5 passed as
   * (int) 62.5 arrives as 62, while Math.round gives 63. This class does not derive the value from
   * the counts.
   */
  public void setPer_Hitt(int value) {
    analyticsJNI.sumResult_per_Hitt_set(swigCPtr, this, value);
  }

  /**
   * Returns the stored int as it is, with no clamping to any range on this side.
   */
  public int getPer_Hitt() {
    return analyticsJNI.sumResult_per_Hitt_get(swigCPtr, this);
  }

  /**
   * No agreement between the per_ fields is checked: setPer_Hitt(70) followed by setPer_Miss(70)
   * sends both values without complaint.
   */
  public void setPer_Miss(int value) {
    analyticsJNI.sumResult_per_Miss_set(swigCPtr, this, value);
  }

  public int getPer_Miss() {
    return analyticsJNI.sumResult_per_Miss_get(swigCPtr, this);
  }

  /**
   * The Horizontal and Vertical counts are separate fields. Setting one sends nothing for the
   * other or for count_Hit and count_Miss.
   */
  public void setCount_Horizontal(int value) {
    analyticsJNI.sumResult_count_Horizontal_set(swigCPtr, this, value);
  }

  public int getCount_Horizontal() {
    return analyticsJNI.sumResult_count_Horizontal_get(swigCPtr, this);
  }

  /**
   * One int and one native call, with nothing taken from getCount_Horizontal. The caller chooses
   * the number.
   */
  public void setPer_Horizontal(int value) {
    analyticsJNI.sumResult_per_Horizontal_set(swigCPtr, this, value);
  }

  public int getPer_Horizontal() {
    return analyticsJNI.sumResult_per_Horizontal_get(swigCPtr, this);
  }

  /**
   * Each accessor names its analyticsJNI method directly, in the form sumResult_ plus the field
   * plus _set or _get. A Java method can be renamed freely, but the name it calls must still match
   * the one declared in analyticsJNI.
   */
  public void setCount_Vertical(int value) {
    analyticsJNI.sumResult_count_Vertical_set(swigCPtr, this, value);
  }

  public int getCount_Vertical() {
    return analyticsJNI.sumResult_count_Vertical_get(swigCPtr, this);
  }

  public void setPer_Vertical(int value) {
    analyticsJNI.sumResult_per_Vertical_set(swigCPtr, this, value);
  }

  public int getPer_Vertical() {
    return analyticsJNI.sumResult_per_Vertical_get(swigCPtr, this);
  }

  /**
   * The Deffensive, Attacking and Powerfull counts follow the same one-call forwarding. Their
   * spelling matches the analyticsJNI names and has to stay the same on both sides.
   */
  public void setCount_Deffensive(int value) {
    analyticsJNI.sumResult_count_Deffensive_set(swigCPtr, this, value);
  }

  public int getCount_Deffensive() {
    return analyticsJNI.sumResult_count_Deffensive_get(swigCPtr, this);
  }

  /**
   * A per_ value takes an int, like per_Hitt. Casting 33.3 with (int) sends 33.
   */
  public void setPer_Deffensive(int value) {
    analyticsJNI.sumResult_per_Deffensive_set(swigCPtr, this, value);
  }

  public int getPer_Deffensive() {
    return analyticsJNI.sumResult_per_Deffensive_get(swigCPtr, this);
  }

  public void setCount_Attacking(int value) {
    analyticsJNI.sumResult_count_Attacking_set(swigCPtr, this, value);
  }

  public int getCount_Attacking() {
    return analyticsJNI.sumResult_count_Attacking_get(swigCPtr, this);
  }

  public void setPer_Attacking(int value) {
    analyticsJNI.sumResult_per_Attacking_set(swigCPtr, this, value);
  }

  public int getPer_Attacking() {
    return analyticsJNI.sumResult_per_Attacking_get(swigCPtr, this);
  }

  /**
   * Unlike Deffensive and Attacking, Powerfull's per_ accessor comes further down, after the _V
   * and _H counts, rather than right after its count.
   */
  public void setCount_Powerfull(int value) {
    analyticsJNI.sumResult_count_Powerfull_set(swigCPtr, this, value);
  }

  public int getCount_Powerfull() {
    return analyticsJNI.sumResult_count_Powerfull_get(swigCPtr, this);
  }

  /**
   * A count with a _V or _H suffix is a separate native field from the count without one.
   * setCount_Deffensive_V(4) makes exactly one call, so as far as this class goes,
   * getCount_Deffensive is unaffected.
   */
  public void setCount_Deffensive_V(int value) {
    analyticsJNI.sumResult_count_Deffensive_V_set(swigCPtr, this, value);
  }

  public int getCount_Deffensive_V() {
    return analyticsJNI.sumResult_count_Deffensive_V_get(swigCPtr, this);
  }

  public void setCount_Attacking_V(int value) {
    analyticsJNI.sumResult_count_Attacking_V_set(swigCPtr, this, value);
  }

  public int getCount_Attacking_V() {
    return analyticsJNI.sumResult_count_Attacking_V_get(swigCPtr, this);
  }

  /**
   * Attacking_Leg appears only with the _V suffix in this class, and no _H accessor exists for it.
   */
  public void setCount_Attacking_Leg_V(int value) {
    analyticsJNI.sumResult_count_Attacking_Leg_V_set(swigCPtr, this, value);
  }

  public int getCount_Attacking_Leg_V() {
    return analyticsJNI.sumResult_count_Attacking_Leg_V_get(swigCPtr, this);
  }

  public void setCount_Powerfull_V(int value) {
    analyticsJNI.sumResult_count_Powerfull_V_set(swigCPtr, this, value);
  }

  public int getCount_Powerfull_V() {
    return analyticsJNI.sumResult_count_Powerfull_V_get(swigCPtr, this);
  }

  /**
   * Only Attacking and Powerfull have _H counts, and Deffensive and Attacking_Leg have none. Code
   * that loops over both suffixes must skip those two names.
   */
  public void setCount_Attacking_H(int value) {
    analyticsJNI.sumResult_count_Attacking_H_set(swigCPtr, this, value);
  }

  public int getCount_Attacking_H() {
    return analyticsJNI.sumResult_count_Attacking_H_get(swigCPtr, this);
  }

  public void setCount_Powerfull_H(int value) {
    analyticsJNI.sumResult_count_Powerfull_H_set(swigCPtr, this, value);
  }

  public int getCount_Powerfull_H() {
    return analyticsJNI.sumResult_count_Powerfull_H_get(swigCPtr, this);
  }

  /**
   * The unsuffixed per_Powerfull is a field of its own and is not derived from the _V or _H
   * Powerfull counts above.
   */
  public void setPer_Powerfull(int value) {
    analyticsJNI.sumResult_per_Powerfull_set(swigCPtr, this, value);
  }

  public int getPer_Powerfull() {
    return analyticsJNI.sumResult_per_Powerfull_get(swigCPtr, this);
  }

  /**
   * Read and written like the other counts. No comparison against any number happens in this
   * class, and the int is forwarded exactly as given.
   */
  public void setCountEfficientMoreThan90(int value) {
    analyticsJNI.sumResult_countEfficientMoreThan90_set(swigCPtr, this, value);
  }

  public int getCountEfficientMoreThan90() {
    return analyticsJNI.sumResult_countEfficientMoreThan90_get(swigCPtr, this);
  }

  /**
   * No max_ setter compares values: setMax_Speed_V(3) sends 3 even when getMax_Speed_V() currently
   * returns 10. This class keeps no running maximum of its own.
   */
  public void setMax_Speed_V(int value) {
    analyticsJNI.sumResult_max_Speed_V_set(swigCPtr, this, value);
  }

  /**
   * Returns a single native int. No accessor here combines _V with _H, so a caller who wants the
   * larger of getMax_Speed_V and getMax_Speed_H must compare the two itself.
   */
  public int getMax_Speed_V() {
    return analyticsJNI.sumResult_max_Speed_V_get(swigCPtr, this);
  }

  public void setMax_Power_V(int value) {
    analyticsJNI.sumResult_max_Power_V_set(swigCPtr, this, value);
  }

  public int getMax_Power_V() {
    return analyticsJNI.sumResult_max_Power_V_get(swigCPtr, this);
  }

  public void setMax_Backlift_V(int value) {
    analyticsJNI.sumResult_max_Backlift_V_set(swigCPtr, this, value);
  }

  public int getMax_Backlift_V() {
    return analyticsJNI.sumResult_max_Backlift_V_get(swigCPtr, this);
  }

  /**
   * The _H maxima for Speed, Power and Backlift mirror the _V ones above, and each is its own
   * field with its own pair of calls.
   */
  public void setMax_Speed_H(int value) {
    analyticsJNI.sumResult_max_Speed_H_set(swigCPtr, this, value);
  }

  public int getMax_Speed_H() {
    return analyticsJNI.sumResult_max_Speed_H_get(swigCPtr, this);
  }

  public void setMax_Power_H(int value) {
    analyticsJNI.sumResult_max_Power_H_set(swigCPtr, this, value);
  }

  public int getMax_Power_H() {
    return analyticsJNI.sumResult_max_Power_H_get(swigCPtr, this);
  }

  public void setMax_Backlift_H(int value) {
    analyticsJNI.sumResult_max_Backlift_H_set(swigCPtr, this, value);
  }

  public int getMax_Backlift_H() {
    return analyticsJNI.sumResult_max_Backlift_H_get(swigCPtr, this);
  }

  /**
   * Efficiency maxima are ints like the other max_ fields, so a fraction is cut when cast: (int)
   * 87.9 sends 87.
   */
  public void setMax_Efficiency_V(int value) {
    analyticsJNI.sumResult_max_Efficiency_V_set(swigCPtr, this, value);
  }

  public int getMax_Efficiency_V() {
    return analyticsJNI.sumResult_max_Efficiency_V_get(swigCPtr, this);
  }

  public void setMax_Efficiency_H(int value) {
    analyticsJNI.sumResult_max_Efficiency_H_set(swigCPtr, this, value);
  }

  public int getMax_Efficiency_H() {
    return analyticsJNI.sumResult_max_Efficiency_H_get(swigCPtr, this);
  }

  /**
   * Per_ values with a suffix stand apart from the unsuffixed per_Deffensive above. Setting
   * per_Deffensive_V makes one call for that field alone.
   */
  public void setPer_Deffensive_V(int value) {
    analyticsJNI.sumResult_per_Deffensive_V_set(swigCPtr, this, value);
  }

  public int getPer_Deffensive_V() {
    return analyticsJNI.sumResult_per_Deffensive_V_get(swigCPtr, this);
  }

  public void setPer_Attacking_V(int value) {
    analyticsJNI.sumResult_per_Attacking_V_set(swigCPtr, this, value);
  }

  public int getPer_Attacking_V() {
    return analyticsJNI.sumResult_per_Attacking_V_get(swigCPtr, this);
  }

  public void setPer_Powerfull_V(int value) {
    analyticsJNI.sumResult_per_Powerfull_V_set(swigCPtr, this, value);
  }

  public int getPer_Powerfull_V() {
    return analyticsJNI.sumResult_per_Powerfull_V_get(swigCPtr, this);
  }

  /**
   * Only Attacking and Powerfull have _H per_ accessors, which matches the _H counts above.
   */
  public void setPer_Attacking_H(int value) {
    analyticsJNI.sumResult_per_Attacking_H_set(swigCPtr, this, value);
  }

  public int getPer_Attacking_H() {
    return analyticsJNI.sumResult_per_Attacking_H_get(swigCPtr, this);
  }

  public void setPer_Powerfull_H(int value) {
    analyticsJNI.sumResult_per_Powerfull_H_set(swigCPtr, this, value);
  }

  public int getPer_Powerfull_H() {
    return analyticsJNI.sumResult_per_Powerfull_H_get(swigCPtr, this);
  }

  /**
   * The BD fields come in groups of four for each prefix and suffix: Mean, Std, count_..._Cons and
   * per_..._Cons. Each is written with its own call, so changing the Mean sends nothing for the
   * Std or the Cons values.
   */
  public void setDef_BD_Mean_V(int value) {
    analyticsJNI.sumResult_def_BD_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_BD_Mean_V() {
    return analyticsJNI.sumResult_def_BD_Mean_V_get(swigCPtr, this);
  }

  /**
   * Std is an int like Mean. A value of 2.6 cast with (int) arrives as 2, while Math.round first
   * gives 3.
   */
  public void setDef_BD_Std_V(int value) {
    analyticsJNI.sumResult_def_BD_Std_V_set(swigCPtr, this, value);
  }

  public int getDef_BD_Std_V() {
    return analyticsJNI.sumResult_def_BD_Std_V_get(swigCPtr, this);
  }

  /**
   * This class does not keep count_ and per_ for the same Cons in step: setDef_count_BD_Cons_V(5)
   * makes no call for def_per_BD_Cons_V.
   */
  public void setDef_count_BD_Cons_V(int value) {
    analyticsJNI.sumResult_def_count_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getDef_count_BD_Cons_V() {
    return analyticsJNI.sumResult_def_count_BD_Cons_V_get(swigCPtr, this);
  }

  /**
   * The per_ Cons value is an int set directly by the caller. Nothing here computes it from the
   * count in the line above.
   */
  public void setDef_per_BD_Cons_V(int value) {
    analyticsJNI.sumResult_def_per_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getDef_per_BD_Cons_V() {
    return analyticsJNI.sumResult_def_per_BD_Cons_V_get(swigCPtr, this);
  }

  /**
   * Has the same four-field shape as the def_ group under the att prefix. Only the prefix in the
   * analyticsJNI names differs.
   */
  public void setAtt_BD_Mean_V(int value) {
    analyticsJNI.sumResult_att_BD_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_BD_Mean_V() {
    return analyticsJNI.sumResult_att_BD_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_BD_Std_V(int value) {
    analyticsJNI.sumResult_att_BD_Std_V_set(swigCPtr, this, value);
  }

  public int getAtt_BD_Std_V() {
    return analyticsJNI.sumResult_att_BD_Std_V_get(swigCPtr, this);
  }

  public void setAtt_count_BD_Cons_V(int value) {
    analyticsJNI.sumResult_att_count_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_count_BD_Cons_V() {
    return analyticsJNI.sumResult_att_count_BD_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_per_BD_Cons_V(int value) {
    analyticsJNI.sumResult_att_per_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_per_BD_Cons_V() {
    return analyticsJNI.sumResult_att_per_BD_Cons_V_get(swigCPtr, this);
  }

  /**
   * The att_Leg groups exist only for _V, as with count_Attacking_Leg_V. There is no att_Leg _H
   * accessor anywhere in this class.
   */
  public void setAtt_Leg_BD_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_BD_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_BD_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_BD_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_BD_Std_V(int value) {
    analyticsJNI.sumResult_att_Leg_BD_Std_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_BD_Std_V() {
    return analyticsJNI.sumResult_att_Leg_BD_Std_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_count_BD_Cons_V(int value) {
    analyticsJNI.sumResult_att_Leg_count_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_count_BD_Cons_V() {
    return analyticsJNI.sumResult_att_Leg_count_BD_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_per_BD_Cons_V(int value) {
    analyticsJNI.sumResult_att_Leg_per_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_per_BD_Cons_V() {
    return analyticsJNI.sumResult_att_Leg_per_BD_Cons_V_get(swigCPtr, this);
  }

  /**
   * The pow groups exist for both _V and _H, like att, while def and att_Leg have only _V.
   */
  public void setPow_BD_Mean_V(int value) {
    analyticsJNI.sumResult_pow_BD_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_BD_Mean_V() {
    return analyticsJNI.sumResult_pow_BD_Mean_V_get(swigCPtr, this);
  }

  public void setPow_BD_Std_V(int value) {
    analyticsJNI.sumResult_pow_BD_Std_V_set(swigCPtr, this, value);
  }

  public int getPow_BD_Std_V() {
    return analyticsJNI.sumResult_pow_BD_Std_V_get(swigCPtr, this);
  }

  public void setPow_count_BD_Cons_V(int value) {
    analyticsJNI.sumResult_pow_count_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getPow_count_BD_Cons_V() {
    return analyticsJNI.sumResult_pow_count_BD_Cons_V_get(swigCPtr, this);
  }

  public void setPow_per_BD_Cons_V(int value) {
    analyticsJNI.sumResult_pow_per_BD_Cons_V_set(swigCPtr, this, value);
  }

  public int getPow_per_BD_Cons_V() {
    return analyticsJNI.sumResult_pow_per_BD_Cons_V_get(swigCPtr, this);
  }

  /**
   * The _H groups are listed pow first and then att, the reverse of the _V order. Method order
   * changes nothing at run time and only affects where to look.
   */
  public void setPow_BD_Mean_H(int value) {
    analyticsJNI.sumResult_pow_BD_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_BD_Mean_H() {
    return analyticsJNI.sumResult_pow_BD_Mean_H_get(swigCPtr, this);
  }

  public void setPow_BD_Std_H(int value) {
    analyticsJNI.sumResult_pow_BD_Std_H_set(swigCPtr, this, value);
  }

  public int getPow_BD_Std_H() {
    return analyticsJNI.sumResult_pow_BD_Std_H_get(swigCPtr, this);
  }

  public void setPow_count_BD_Cons_H(int value) {
    analyticsJNI.sumResult_pow_count_BD_Cons_H_set(swigCPtr, this, value);
  }

  public int getPow_count_BD_Cons_H() {
    return analyticsJNI.sumResult_pow_count_BD_Cons_H_get(swigCPtr, this);
  }

  public void setPow_per_BD_Cons_H(int value) {
    analyticsJNI.sumResult_pow_per_BD_Cons_H_set(swigCPtr, this, value);
  }

  public int getPow_per_BD_Cons_H() {
    return analyticsJNI.sumResult_pow_per_BD_Cons_H_get(swigCPtr, this);
  }

  /**
   * The att _H group mirrors att _V with its four accessors. Writing here makes no call for the _V
   * fields.
   */
  public void setAtt_BD_Mean_H(int value) {
    analyticsJNI.sumResult_att_BD_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_BD_Mean_H() {
    return analyticsJNI.sumResult_att_BD_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_BD_Std_H(int value) {
    analyticsJNI.sumResult_att_BD_Std_H_set(swigCPtr, this, value);
  }

  public int getAtt_BD_Std_H() {
    return analyticsJNI.sumResult_att_BD_Std_H_get(swigCPtr, this);
  }

  public void setAtt_count_BD_Cons_H(int value) {
    analyticsJNI.sumResult_att_count_BD_Cons_H_set(swigCPtr, this, value);
  }

  public int getAtt_count_BD_Cons_H() {
    return analyticsJNI.sumResult_att_count_BD_Cons_H_get(swigCPtr, this);
  }

  public void setAtt_per_BD_Cons_H(int value) {
    analyticsJNI.sumResult_att_per_BD_Cons_H_set(swigCPtr, this, value);
  }

  public int getAtt_per_BD_Cons_H() {
    return analyticsJNI.sumResult_att_per_BD_Cons_H_get(swigCPtr, this);
  }

  /**
   * Each suffix gets one int. No code here computes it from the def, att, att_Leg or pow Cons
   * values above, and it is read and written like any other field.
   */
  public void setOverall_consistancy_BD_V(int value) {
    analyticsJNI.sumResult_overall_consistancy_BD_V_set(swigCPtr, this, value);
  }

  public int getOverall_consistancy_BD_V() {
    return analyticsJNI.sumResult_overall_consistancy_BD_V_get(swigCPtr, this);
  }

  public void setOverall_consistancy_BD_H(int value) {
    analyticsJNI.sumResult_overall_consistancy_BD_H_set(swigCPtr, this, value);
  }

  public int getOverall_consistancy_BD_H() {
    return analyticsJNI.sumResult_overall_consistancy_BD_H_get(swigCPtr, this);
  }

  /**
   * The overall_mean_BD pair is also stored as is. This class takes no average of the group Means
   * to produce it.
   */
  public void setOverall_mean_BD_V(int value) {
    analyticsJNI.sumResult_overall_mean_BD_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_BD_V() {
    return analyticsJNI.sumResult_overall_mean_BD_V_get(swigCPtr, this);
  }

  public void setOverall_mean_BD_H(int value) {
    analyticsJNI.sumResult_overall_mean_BD_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_BD_H() {
    return analyticsJNI.sumResult_overall_mean_BD_H_get(swigCPtr, this);
  }

  /**
   * Six Mean fields follow for each prefix: EF, MS, IS, DS, FT and TTI, each an int with its own
   * pair of calls. The same six appear for att, att_Leg and pow, and again with _H for att and
   * pow.
   */
  public void setDef_EF_Mean_V(int value) {
    analyticsJNI.sumResult_def_EF_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_EF_Mean_V() {
    return analyticsJNI.sumResult_def_EF_Mean_V_get(swigCPtr, this);
  }

  public void setDef_MS_Mean_V(int value) {
    analyticsJNI.sumResult_def_MS_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_MS_Mean_V() {
    return analyticsJNI.sumResult_def_MS_Mean_V_get(swigCPtr, this);
  }

  public void setDef_IS_Mean_V(int value) {
    analyticsJNI.sumResult_def_IS_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_IS_Mean_V() {
    return analyticsJNI.sumResult_def_IS_Mean_V_get(swigCPtr, this);
  }

  public void setDef_DS_Mean_V(int value) {
    analyticsJNI.sumResult_def_DS_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_DS_Mean_V() {
    return analyticsJNI.sumResult_def_DS_Mean_V_get(swigCPtr, this);
  }

  public void setDef_FT_Mean_V(int value) {
    analyticsJNI.sumResult_def_FT_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_FT_Mean_V() {
    return analyticsJNI.sumResult_def_FT_Mean_V_get(swigCPtr, this);
  }

  public void setDef_TTI_Mean_V(int value) {
    analyticsJNI.sumResult_def_TTI_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_TTI_Mean_V() {
    return analyticsJNI.sumResult_def_TTI_Mean_V_get(swigCPtr, this);
  }

  /**
   * These are the att _V Means, in the same EF to TTI order as the def_ ones. Each call touches
   * only its own field.
   */
  public void setAtt_EF_Mean_V(int value) {
    analyticsJNI.sumResult_att_EF_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_EF_Mean_V() {
    return analyticsJNI.sumResult_att_EF_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_MS_Mean_V(int value) {
    analyticsJNI.sumResult_att_MS_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_MS_Mean_V() {
    return analyticsJNI.sumResult_att_MS_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_IS_Mean_V(int value) {
    analyticsJNI.sumResult_att_IS_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_IS_Mean_V() {
    return analyticsJNI.sumResult_att_IS_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_DS_Mean_V(int value) {
    analyticsJNI.sumResult_att_DS_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_DS_Mean_V() {
    return analyticsJNI.sumResult_att_DS_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_FT_Mean_V(int value) {
    analyticsJNI.sumResult_att_FT_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_FT_Mean_V() {
    return analyticsJNI.sumResult_att_FT_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_TTI_Mean_V(int value) {
    analyticsJNI.sumResult_att_TTI_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_TTI_Mean_V() {
    return analyticsJNI.sumResult_att_TTI_Mean_V_get(swigCPtr, this);
  }

  /**
   * The att_Leg Means exist only for _V, in line with every other att_Leg accessor.
   */
  public void setAtt_Leg_EF_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_EF_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_EF_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_EF_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_MS_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_MS_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_MS_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_MS_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_IS_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_IS_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_IS_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_IS_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_DS_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_DS_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_DS_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_DS_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_FT_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_FT_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_FT_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_FT_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_TTI_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_TTI_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_TTI_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_TTI_Mean_V_get(swigCPtr, this);
  }

  /**
   * The pow _V Means complete the _V sets of six before the _H sets start.
   */
  public void setPow_EF_Mean_V(int value) {
    analyticsJNI.sumResult_pow_EF_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_EF_Mean_V() {
    return analyticsJNI.sumResult_pow_EF_Mean_V_get(swigCPtr, this);
  }

  public void setPow_MS_Mean_V(int value) {
    analyticsJNI.sumResult_pow_MS_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_MS_Mean_V() {
    return analyticsJNI.sumResult_pow_MS_Mean_V_get(swigCPtr, this);
  }

  public void setPow_IS_Mean_V(int value) {
    analyticsJNI.sumResult_pow_IS_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_IS_Mean_V() {
    return analyticsJNI.sumResult_pow_IS_Mean_V_get(swigCPtr, this);
  }

  public void setPow_DS_Mean_V(int value) {
    analyticsJNI.sumResult_pow_DS_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_DS_Mean_V() {
    return analyticsJNI.sumResult_pow_DS_Mean_V_get(swigCPtr, this);
  }

  public void setPow_FT_Mean_V(int value) {
    analyticsJNI.sumResult_pow_FT_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_FT_Mean_V() {
    return analyticsJNI.sumResult_pow_FT_Mean_V_get(swigCPtr, this);
  }

  public void setPow_TTI_Mean_V(int value) {
    analyticsJNI.sumResult_pow_TTI_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_TTI_Mean_V() {
    return analyticsJNI.sumResult_pow_TTI_Mean_V_get(swigCPtr, this);
  }

  /**
   * Only att and pow have _H Mean sets of six, and def_ and att_Leg_ have no _H Mean accessors.
   */
  public void setAtt_EF_Mean_H(int value) {
    analyticsJNI.sumResult_att_EF_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_EF_Mean_H() {
    return analyticsJNI.sumResult_att_EF_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_MS_Mean_H(int value) {
    analyticsJNI.sumResult_att_MS_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_MS_Mean_H() {
    return analyticsJNI.sumResult_att_MS_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_IS_Mean_H(int value) {
    analyticsJNI.sumResult_att_IS_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_IS_Mean_H() {
    return analyticsJNI.sumResult_att_IS_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_DS_Mean_H(int value) {
    analyticsJNI.sumResult_att_DS_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_DS_Mean_H() {
    return analyticsJNI.sumResult_att_DS_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_FT_Mean_H(int value) {
    analyticsJNI.sumResult_att_FT_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_FT_Mean_H() {
    return analyticsJNI.sumResult_att_FT_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_TTI_Mean_H(int value) {
    analyticsJNI.sumResult_att_TTI_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_TTI_Mean_H() {
    return analyticsJNI.sumResult_att_TTI_Mean_H_get(swigCPtr, this);
  }

  /**
   * The pow _H Means come after att _H here, the reverse of the BD _H order. Order has no effect
   * on behaviour.
   */
  public void setPow_EF_Mean_H(int value) {
    analyticsJNI.sumResult_pow_EF_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_EF_Mean_H() {
    return analyticsJNI.sumResult_pow_EF_Mean_H_get(swigCPtr, this);
  }

  public void setPow_MS_Mean_H(int value) {
    analyticsJNI.sumResult_pow_MS_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_MS_Mean_H() {
    return analyticsJNI.sumResult_pow_MS_Mean_H_get(swigCPtr, this);
  }

  public void setPow_IS_Mean_H(int value) {
    analyticsJNI.sumResult_pow_IS_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_IS_Mean_H() {
    return analyticsJNI.sumResult_pow_IS_Mean_H_get(swigCPtr, this);
  }

  public void setPow_DS_Mean_H(int value) {
    analyticsJNI.sumResult_pow_DS_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_DS_Mean_H() {
    return analyticsJNI.sumResult_pow_DS_Mean_H_get(swigCPtr, this);
  }

  public void setPow_FT_Mean_H(int value) {
    analyticsJNI.sumResult_pow_FT_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_FT_Mean_H() {
    return analyticsJNI.sumResult_pow_FT_Mean_H_get(swigCPtr, this);
  }

  public void setPow_TTI_Mean_H(int value) {
    analyticsJNI.sumResult_pow_TTI_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_TTI_Mean_H() {
    return analyticsJNI.sumResult_pow_TTI_Mean_H_get(swigCPtr, this);
  }

  /**
   * The overall_mean_ pairs for EF, MS, IS, DS, FT and TTI come in _V then _H order, with two
   * accessors per name. No accessor here averages a _V value with its _H partner.
   */
  public void setOverall_mean_EF_V(int value) {
    analyticsJNI.sumResult_overall_mean_EF_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_EF_V() {
    return analyticsJNI.sumResult_overall_mean_EF_V_get(swigCPtr, this);
  }

  public void setOverall_mean_EF_H(int value) {
    analyticsJNI.sumResult_overall_mean_EF_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_EF_H() {
    return analyticsJNI.sumResult_overall_mean_EF_H_get(swigCPtr, this);
  }

  public void setOverall_mean_MS_V(int value) {
    analyticsJNI.sumResult_overall_mean_MS_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_MS_V() {
    return analyticsJNI.sumResult_overall_mean_MS_V_get(swigCPtr, this);
  }

  public void setOverall_mean_MS_H(int value) {
    analyticsJNI.sumResult_overall_mean_MS_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_MS_H() {
    return analyticsJNI.sumResult_overall_mean_MS_H_get(swigCPtr, this);
  }

  public void setOverall_mean_IS_V(int value) {
    analyticsJNI.sumResult_overall_mean_IS_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_IS_V() {
    return analyticsJNI.sumResult_overall_mean_IS_V_get(swigCPtr, this);
  }

  public void setOverall_mean_IS_H(int value) {
    analyticsJNI.sumResult_overall_mean_IS_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_IS_H() {
    return analyticsJNI.sumResult_overall_mean_IS_H_get(swigCPtr, this);
  }

  public void setOverall_mean_DS_V(int value) {
    analyticsJNI.sumResult_overall_mean_DS_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_DS_V() {
    return analyticsJNI.sumResult_overall_mean_DS_V_get(swigCPtr, this);
  }

  public void setOverall_mean_DS_H(int value) {
    analyticsJNI.sumResult_overall_mean_DS_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_DS_H() {
    return analyticsJNI.sumResult_overall_mean_DS_H_get(swigCPtr, this);
  }

  public void setOverall_mean_FT_V(int value) {
    analyticsJNI.sumResult_overall_mean_FT_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_FT_V() {
    return analyticsJNI.sumResult_overall_mean_FT_V_get(swigCPtr, this);
  }

  public void setOverall_mean_FT_H(int value) {
    analyticsJNI.sumResult_overall_mean_FT_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_FT_H() {
    return analyticsJNI.sumResult_overall_mean_FT_H_get(swigCPtr, this);
  }

  public void setOverall_mean_TTI_V(int value) {
    analyticsJNI.sumResult_overall_mean_TTI_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_TTI_V() {
    return analyticsJNI.sumResult_overall_mean_TTI_V_get(swigCPtr, this);
  }

  public void setOverall_mean_TTI_H(int value) {
    analyticsJNI.sumResult_overall_mean_TTI_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_TTI_H() {
    return analyticsJNI.sumResult_overall_mean_TTI_H_get(swigCPtr, this);
  }

  /**
   * The unsuffixed overall_mean_ fields are separate native ints, not computed from the _V and _H
   * pairs above. With _V at 40 and _H at 60, getOverall_mean_EF() returns whatever its own field
   * holds, which need not be 50.
   */
  public void setOverall_mean_EF(int value) {
    analyticsJNI.sumResult_overall_mean_EF_set(swigCPtr, this, value);
  }

  public int getOverall_mean_EF() {
    return analyticsJNI.sumResult_overall_mean_EF_get(swigCPtr, this);
  }

  public void setOverall_mean_IS(int value) {
    analyticsJNI.sumResult_overall_mean_IS_set(swigCPtr, this, value);
  }

  public int getOverall_mean_IS() {
    return analyticsJNI.sumResult_overall_mean_IS_get(swigCPtr, this);
  }

  public void setOverall_mean_MS(int value) {
    analyticsJNI.sumResult_overall_mean_MS_set(swigCPtr, this, value);
  }

  public int getOverall_mean_MS() {
    return analyticsJNI.sumResult_overall_mean_MS_get(swigCPtr, this);
  }

  public void setOverall_mean_DS(int value) {
    analyticsJNI.sumResult_overall_mean_DS_set(swigCPtr, this, value);
  }

  public int getOverall_mean_DS() {
    return analyticsJNI.sumResult_overall_mean_DS_get(swigCPtr, this);
  }

  public void setOverall_mean_FT(int value) {
    analyticsJNI.sumResult_overall_mean_FT_set(swigCPtr, this, value);
  }

  public int getOverall_mean_FT() {
    return analyticsJNI.sumResult_overall_mean_FT_get(swigCPtr, this);
  }

  public void setOverall_mean_TTI(int value) {
    analyticsJNI.sumResult_overall_mean_TTI_set(swigCPtr, this, value);
  }

  public int getOverall_mean_TTI() {
    return analyticsJNI.sumResult_overall_mean_TTI_get(swigCPtr, this);
  }

  /**
   * overall_mean_BF sits with the unsuffixed group, while its _V and _H forms come later with the
   * other BF fields. BD and BL have no unsuffixed overall_mean accessor.
   */
  public void setOverall_mean_BF(int value) {
    analyticsJNI.sumResult_overall_mean_BF_set(swigCPtr, this, value);
  }

  public int getOverall_mean_BF() {
    return analyticsJNI.sumResult_overall_mean_BF_get(swigCPtr, this);
  }

  /**
   * BL repeats the BD layout field for field. It has def, att, att_Leg and pow groups for _V, pow
   * and att groups for _H, and then the overall consistancy and mean pairs.
   */
  public void setDef_BL_Mean_V(int value) {
    analyticsJNI.sumResult_def_BL_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_BL_Mean_V() {
    return analyticsJNI.sumResult_def_BL_Mean_V_get(swigCPtr, this);
  }

  public void setDef_BL_Std_V(int value) {
    analyticsJNI.sumResult_def_BL_Std_V_set(swigCPtr, this, value);
  }

  public int getDef_BL_Std_V() {
    return analyticsJNI.sumResult_def_BL_Std_V_get(swigCPtr, this);
  }

  /**
   * The BL count_ and per_ Cons values are set one call at a time like their BD counterparts, with
   * no link between them on this side.
   */
  public void setDef_count_BL_Cons_V(int value) {
    analyticsJNI.sumResult_def_count_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getDef_count_BL_Cons_V() {
    return analyticsJNI.sumResult_def_count_BL_Cons_V_get(swigCPtr, this);
  }

  public void setDef_per_BL_Cons_V(int value) {
    analyticsJNI.sumResult_def_per_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getDef_per_BL_Cons_V() {
    return analyticsJNI.sumResult_def_per_BL_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_BL_Mean_V(int value) {
    analyticsJNI.sumResult_att_BL_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_BL_Mean_V() {
    return analyticsJNI.sumResult_att_BL_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_BL_Std_V(int value) {
    analyticsJNI.sumResult_att_BL_Std_V_set(swigCPtr, this, value);
  }

  public int getAtt_BL_Std_V() {
    return analyticsJNI.sumResult_att_BL_Std_V_get(swigCPtr, this);
  }

  public void setAtt_count_BL_Cons_V(int value) {
    analyticsJNI.sumResult_att_count_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_count_BL_Cons_V() {
    return analyticsJNI.sumResult_att_count_BL_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_per_BL_Cons_V(int value) {
    analyticsJNI.sumResult_att_per_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_per_BL_Cons_V() {
    return analyticsJNI.sumResult_att_per_BL_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_BL_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_BL_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_BL_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_BL_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_BL_Std_V(int value) {
    analyticsJNI.sumResult_att_Leg_BL_Std_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_BL_Std_V() {
    return analyticsJNI.sumResult_att_Leg_BL_Std_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_count_BL_Cons_V(int value) {
    analyticsJNI.sumResult_att_Leg_count_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_count_BL_Cons_V() {
    return analyticsJNI.sumResult_att_Leg_count_BL_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_per_BL_Cons_V(int value) {
    analyticsJNI.sumResult_att_Leg_per_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_per_BL_Cons_V() {
    return analyticsJNI.sumResult_att_Leg_per_BL_Cons_V_get(swigCPtr, this);
  }

  public void setPow_BL_Mean_V(int value) {
    analyticsJNI.sumResult_pow_BL_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_BL_Mean_V() {
    return analyticsJNI.sumResult_pow_BL_Mean_V_get(swigCPtr, this);
  }

  public void setPow_BL_Std_V(int value) {
    analyticsJNI.sumResult_pow_BL_Std_V_set(swigCPtr, this, value);
  }

  public int getPow_BL_Std_V() {
    return analyticsJNI.sumResult_pow_BL_Std_V_get(swigCPtr, this);
  }

  public void setPow_count_BL_Cons_V(int value) {
    analyticsJNI.sumResult_pow_count_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getPow_count_BL_Cons_V() {
    return analyticsJNI.sumResult_pow_count_BL_Cons_V_get(swigCPtr, this);
  }

  public void setPow_per_BL_Cons_V(int value) {
    analyticsJNI.sumResult_pow_per_BL_Cons_V_set(swigCPtr, this, value);
  }

  public int getPow_per_BL_Cons_V() {
    return analyticsJNI.sumResult_pow_per_BL_Cons_V_get(swigCPtr, this);
  }

  /**
   * pow _H comes before att _H in the BL block as well, matching the BD block.
   */
  public void setPow_BL_Mean_H(int value) {
    analyticsJNI.sumResult_pow_BL_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_BL_Mean_H() {
    return analyticsJNI.sumResult_pow_BL_Mean_H_get(swigCPtr, this);
  }

  public void setPow_BL_Std_H(int value) {
    analyticsJNI.sumResult_pow_BL_Std_H_set(swigCPtr, this, value);
  }

  public int getPow_BL_Std_H() {
    return analyticsJNI.sumResult_pow_BL_Std_H_get(swigCPtr, this);
  }

  public void setPow_count_BL_Cons_H(int value) {
    analyticsJNI.sumResult_pow_count_BL_Cons_H_set(swigCPtr, this, value);
  }

  public int getPow_count_BL_Cons_H() {
    return analyticsJNI.sumResult_pow_count_BL_Cons_H_get(swigCPtr, this);
  }

  public void setPow_per_BL_Cons_H(int value) {
    analyticsJNI.sumResult_pow_per_BL_Cons_H_set(swigCPtr, this, value);
  }

  public int getPow_per_BL_Cons_H() {
    return analyticsJNI.sumResult_pow_per_BL_Cons_H_get(swigCPtr, this);
  }

  public void setAtt_BL_Mean_H(int value) {
    analyticsJNI.sumResult_att_BL_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_BL_Mean_H() {
    return analyticsJNI.sumResult_att_BL_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_BL_Std_H(int value) {
    analyticsJNI.sumResult_att_BL_Std_H_set(swigCPtr, this, value);
  }

  public int getAtt_BL_Std_H() {
    return analyticsJNI.sumResult_att_BL_Std_H_get(swigCPtr, this);
  }

  public void setAtt_count_BL_Cons_H(int value) {
    analyticsJNI.sumResult_att_count_BL_Cons_H_set(swigCPtr, this, value);
  }

  public int getAtt_count_BL_Cons_H() {
    return analyticsJNI.sumResult_att_count_BL_Cons_H_get(swigCPtr, this);
  }

  public void setAtt_per_BL_Cons_H(int value) {
    analyticsJNI.sumResult_att_per_BL_Cons_H_set(swigCPtr, this, value);
  }

  public int getAtt_per_BL_Cons_H() {
    return analyticsJNI.sumResult_att_per_BL_Cons_H_get(swigCPtr, this);
  }

  /**
   * One int for each suffix, written directly. Nothing derives it from the BL Cons fields above.
   */
  public void setOverall_consistancy_BL_V(int value) {
    analyticsJNI.sumResult_overall_consistancy_BL_V_set(swigCPtr, this, value);
  }

  public int getOverall_consistancy_BL_V() {
    return analyticsJNI.sumResult_overall_consistancy_BL_V_get(swigCPtr, this);
  }

  public void setOverall_consistancy_BL_H(int value) {
    analyticsJNI.sumResult_overall_consistancy_BL_H_set(swigCPtr, this, value);
  }

  public int getOverall_consistancy_BL_H() {
    return analyticsJNI.sumResult_overall_consistancy_BL_H_get(swigCPtr, this);
  }

  /**
   * The BL overall means are separate from the BD ones, and writing one sends nothing for the
   * other.
   */
  public void setOverall_mean_BL_V(int value) {
    analyticsJNI.sumResult_overall_mean_BL_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_BL_V() {
    return analyticsJNI.sumResult_overall_mean_BL_V_get(swigCPtr, this);
  }

  public void setOverall_mean_BL_H(int value) {
    analyticsJNI.sumResult_overall_mean_BL_H_set(swigCPtr, this, value);
  }

  public int getOverall_mean_BL_H() {
    return analyticsJNI.sumResult_overall_mean_BL_H_get(swigCPtr, this);
  }

  /**
   * BF follows the same layout as BD and BL. Each accessor forwards one int through its own
   * analyticsJNI method.
   */
  public void setDef_BF_Mean_V(int value) {
    analyticsJNI.sumResult_def_BF_Mean_V_set(swigCPtr, this, value);
  }

  public int getDef_BF_Mean_V() {
    return analyticsJNI.sumResult_def_BF_Mean_V_get(swigCPtr, this);
  }

  public void setDef_BF_Std_V(int value) {
    analyticsJNI.sumResult_def_BF_Std_V_set(swigCPtr, this, value);
  }

  public int getDef_BF_Std_V() {
    return analyticsJNI.sumResult_def_BF_Std_V_get(swigCPtr, this);
  }

  public void setDef_count_BF_Cons_V(int value) {
    analyticsJNI.sumResult_def_count_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getDef_count_BF_Cons_V() {
    return analyticsJNI.sumResult_def_count_BF_Cons_V_get(swigCPtr, this);
  }

  public void setDef_per_BF_Cons_V(int value) {
    analyticsJNI.sumResult_def_per_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getDef_per_BF_Cons_V() {
    return analyticsJNI.sumResult_def_per_BF_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_BF_Mean_V(int value) {
    analyticsJNI.sumResult_att_BF_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_BF_Mean_V() {
    return analyticsJNI.sumResult_att_BF_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_BF_Std_V(int value) {
    analyticsJNI.sumResult_att_BF_Std_V_set(swigCPtr, this, value);
  }

  public int getAtt_BF_Std_V() {
    return analyticsJNI.sumResult_att_BF_Std_V_get(swigCPtr, this);
  }

  public void setAtt_count_BF_Cons_V(int value) {
    analyticsJNI.sumResult_att_count_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_count_BF_Cons_V() {
    return analyticsJNI.sumResult_att_count_BF_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_per_BF_Cons_V(int value) {
    analyticsJNI.sumResult_att_per_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_per_BF_Cons_V() {
    return analyticsJNI.sumResult_att_per_BF_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_BF_Mean_V(int value) {
    analyticsJNI.sumResult_att_Leg_BF_Mean_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_BF_Mean_V() {
    return analyticsJNI.sumResult_att_Leg_BF_Mean_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_BF_Std_V(int value) {
    analyticsJNI.sumResult_att_Leg_BF_Std_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_BF_Std_V() {
    return analyticsJNI.sumResult_att_Leg_BF_Std_V_get(swigCPtr, this);
  }

  /**
   * The att_Leg BF Cons values exist only for _V, like att_Leg everywhere else in this class.
   */
  public void setAtt_Leg_count_BF_Cons_V(int value) {
    analyticsJNI.sumResult_att_Leg_count_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_count_BF_Cons_V() {
    return analyticsJNI.sumResult_att_Leg_count_BF_Cons_V_get(swigCPtr, this);
  }

  public void setAtt_Leg_per_BF_Cons_V(int value) {
    analyticsJNI.sumResult_att_Leg_per_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getAtt_Leg_per_BF_Cons_V() {
    return analyticsJNI.sumResult_att_Leg_per_BF_Cons_V_get(swigCPtr, this);
  }

  public void setPow_BF_Mean_V(int value) {
    analyticsJNI.sumResult_pow_BF_Mean_V_set(swigCPtr, this, value);
  }

  public int getPow_BF_Mean_V() {
    return analyticsJNI.sumResult_pow_BF_Mean_V_get(swigCPtr, this);
  }

  public void setPow_BF_Std_V(int value) {
    analyticsJNI.sumResult_pow_BF_Std_V_set(swigCPtr, this, value);
  }

  public int getPow_BF_Std_V() {
    return analyticsJNI.sumResult_pow_BF_Std_V_get(swigCPtr, this);
  }

  public void setPow_count_BF_Cons_V(int value) {
    analyticsJNI.sumResult_pow_count_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getPow_count_BF_Cons_V() {
    return analyticsJNI.sumResult_pow_count_BF_Cons_V_get(swigCPtr, this);
  }

  public void setPow_per_BF_Cons_V(int value) {
    analyticsJNI.sumResult_pow_per_BF_Cons_V_set(swigCPtr, this, value);
  }

  public int getPow_per_BF_Cons_V() {
    return analyticsJNI.sumResult_pow_per_BF_Cons_V_get(swigCPtr, this);
  }

  public void setPow_BF_Mean_H(int value) {
    analyticsJNI.sumResult_pow_BF_Mean_H_set(swigCPtr, this, value);
  }

  public int getPow_BF_Mean_H() {
    return analyticsJNI.sumResult_pow_BF_Mean_H_get(swigCPtr, this);
  }

  public void setPow_BF_Std_H(int value) {
    analyticsJNI.sumResult_pow_BF_Std_H_set(swigCPtr, this, value);
  }

  public int getPow_BF_Std_H() {
    return analyticsJNI.sumResult_pow_BF_Std_H_get(swigCPtr, this);
  }

  public void setPow_count_BF_Cons_H(int value) {
    analyticsJNI.sumResult_pow_count_BF_Cons_H_set(swigCPtr, this, value);
  }

  public int getPow_count_BF_Cons_H() {
    return analyticsJNI.sumResult_pow_count_BF_Cons_H_get(swigCPtr, this);
  }

  public void setPow_per_BF_Cons_H(int value) {
    analyticsJNI.sumResult_pow_per_BF_Cons_H_set(swigCPtr, this, value);
  }

  public int getPow_per_BF_Cons_H() {
    return analyticsJNI.sumResult_pow_per_BF_Cons_H_get(swigCPtr, this);
  }

  public void setAtt_BF_Mean_H(int value) {
    analyticsJNI.sumResult_att_BF_Mean_H_set(swigCPtr, this, value);
  }

  public int getAtt_BF_Mean_H() {
    return analyticsJNI.sumResult_att_BF_Mean_H_get(swigCPtr, this);
  }

  public void setAtt_BF_Std_H(int value) {
    analyticsJNI.sumResult_att_BF_Std_H_set(swigCPtr, this, value);
  }

  public int getAtt_BF_Std_H() {
    return analyticsJNI.sumResult_att_BF_Std_H_get(swigCPtr, this);
  }

  public void setAtt_count_BF_Cons_H(int value) {
    analyticsJNI.sumResult_att_count_BF_Cons_H_set(swigCPtr, this, value);
  }

  public int getAtt_count_BF_Cons_H() {
    return analyticsJNI.sumResult_att_count_BF_Cons_H_get(swigCPtr, this);
  }

  public void setAtt_per_BF_Cons_H(int value) {
    analyticsJNI.sumResult_att_per_BF_Cons_H_set(swigCPtr, this, value);
  }

  public int getAtt_per_BF_Cons_H() {
    return analyticsJNI.sumResult_att_per_BF_Cons_H_get(swigCPtr, this);
  }

  /**
   * The BF consistancy pair follows the same per-suffix pattern as BD and BL.
   */
  public void setOverall_consistancy_BF_V(int value) {
    analyticsJNI.sumResult_overall_consistancy_BF_V_set(swigCPtr, this, value);
  }

  public int getOverall_consistancy_BF_V() {
    return analyticsJNI.sumResult_overall_consistancy_BF_V_get(swigCPtr, this);
  }

  public void setOverall_consistancy_BF_H(int value) {
    analyticsJNI.sumResult_overall_consistancy_BF_H_set(swigCPtr, this, value);
  }

  public int getOverall_consistancy_BF_H() {
    return analyticsJNI.sumResult_overall_consistancy_BF_H_get(swigCPtr, this);
  }

  /**
   * A separate field from the unsuffixed overall_mean_BF above. Setting this one makes no call for
   * that one.
   */
  public void setOverall_mean_BF_V(int value) {
    analyticsJNI.sumResult_overall_mean_BF_V_set(swigCPtr, this, value);
  }

  public int getOverall_mean_BF_V() {
    return analyticsJNI.sumResult_overall_mean_BF_V_get(swigCPtr, this);
  }

  public void setOverall_mean_BF_H(int value) {
    analyticsJNI.sumResult_overall_mean_BF_H_set(swigCPtr, this, value);
  }

  /**
   * This is the last field accessor. A new field needs matching sumResult_ _set and _get methods
   * in analyticsJNI before a pair for it can be added.
   */
  public int getOverall_mean_BF_H() {
    return analyticsJNI.sumResult_overall_mean_BF_H_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh record through new_sumResult and passes true, so this object owns it and
   * delete or finalize frees it. The field values right after construction are whatever
   * new_sumResult leaves, since this constructor sets none of them.
   */
  public sumResult() {
    this(analyticsJNI.new_sumResult(), true);
  }

}
