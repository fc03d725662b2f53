/*
 * Gives Java code read and write access to one native shotResult record, held by address in
 * swigCPtr. The record holds scalar double and int measures of a shot, plus double arrays of
 * position, orientation and validation samples. Every accessor passes the address and the wrapper
 * itself to a static analyticsJNI call, and no field value is kept in Java. The public constructor
 * allocates an owned record, while the protected one wraps an existing address. delete, whether
 * called directly or from finalize, frees the record only when it is owned and then detaches the
 * wrapper.
 */
package norsarel;

public class shotResult {
  /**
   * Address of the native record. A value of 0 means nothing is attached, because delete has run
   * or the record was built from a 0 address. Being transient, it is left out of Java
   * serialization, so a deserialized copy holds 0.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record. A record wrapped with false is never
   * freed from Java, and whoever passed it in stays responsible for it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating anything. Pass cMemoryOwn as true only
   * when no other holder will free the same record, or it could be freed twice.
   */
  protected shotResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrapper code in the package get the raw address to pass to native calls. A null
   * wrapper maps to 0 rather than throwing.
   */
  protected static long getCPtr(shotResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the garbage collector reclaims this object and forwards to delete. An owned record
   * that was never deleted explicitly is therefore still released, but at a time the caller cannot
   * predict.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Example: for an object built by the public constructor, the first call clears swigCMemOwn,
   * frees the record through delete_shotResult and sets swigCPtr to 0. A second call, explicit or
   * from finalize, finds 0 and returns at once. A borrowed object only has its address zeroed and
   * its record is left alone. Synchronized so two threads cannot both pass the nonzero check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so the flag no longer reads true once
        // freeing has begun.
        swigCMemOwn = false;
        analyticsJNI.delete_shotResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each accessor passes this along with the address, which keeps the wrapper reachable for the
   * whole native call. Without it, finalize could run and free the record while the call is still
   * using it.
   */
  public void setPowerAtImpact(double value) {
    analyticsJNI.shotResult_powerAtImpact_set(swigCPtr, this, value);
  }

  public double getPowerAtImpact() {
    return analyticsJNI.shotResult_powerAtImpact_get(swigCPtr, this);
  }

  public void setPower(double value) {
    analyticsJNI.shotResult_Power_set(swigCPtr, this, value);
  }

  public double getPower() {
    return analyticsJNI.shotResult_Power_get(swigCPtr, this);
  }

  public void setSpeed(double value) {
    analyticsJNI.shotResult_Speed_set(swigCPtr, this, value);
  }

  public double getSpeed() {
    return analyticsJNI.shotResult_Speed_get(swigCPtr, this);
  }

  public void setSpeedAtImpact(double value) {
    analyticsJNI.shotResult_speedAtImpact_set(swigCPtr, this, value);
  }

  public double getSpeedAtImpact() {
    return analyticsJNI.shotResult_speedAtImpact_get(swigCPtr, this);
  }

  /**
   * No range or NaN check is applied here. Any double passed in reaches analyticsJNI as it is, and
   * the same holds for every scalar setter in this class.
   */
  public void setEfficiency(double value) {
    analyticsJNI.shotResult_Efficiency_set(swigCPtr, this, value);
  }

  public double getEfficiency() {
    return analyticsJNI.shotResult_Efficiency_get(swigCPtr, this);
  }

  public void setBacklift(double value) {
    analyticsJNI.shotResult_Backlift_set(swigCPtr, this, value);
  }

  public double getBacklift() {
    return analyticsJNI.shotResult_Backlift_get(swigCPtr, this);
  }

  public void setDownswing(double value) {
    analyticsJNI.shotResult_Downswing_set(swigCPtr, this, value);
  }

  public double getDownswing() {
    return analyticsJNI.shotResult_Downswing_get(swigCPtr, this);
  }

  public void setFollowthroug(double value) {
    analyticsJNI.shotResult_Followthroug_set(swigCPtr, this, value);
  }

  public double getFollowthroug() {
    return analyticsJNI.shotResult_Followthroug_get(swigCPtr, this);
  }

  public void setTimeToImpact(double value) {
    analyticsJNI.shotResult_timeToImpact_set(swigCPtr, this, value);
  }

  public double getTimeToImpact() {
    return analyticsJNI.shotResult_timeToImpact_get(swigCPtr, this);
  }

  /**
   * The _Ana, _App, _Avg, _Test, _Test1 and _Test2 backlift directions are each reached through
   * their own pair of analyticsJNI calls. Nothing in this class copies or derives one from
   * another.
   */
  public void setBatBackliftDirection_Ana(double value) {
    analyticsJNI.shotResult_batBackliftDirection_Ana_set(swigCPtr, this, value);
  }

  public double getBatBackliftDirection_Ana() {
    return analyticsJNI.shotResult_batBackliftDirection_Ana_get(swigCPtr, this);
  }

  public void setBatBackliftDirection_App(double value) {
    analyticsJNI.shotResult_batBackliftDirection_App_set(swigCPtr, this, value);
  }

  public double getBatBackliftDirection_App() {
    return analyticsJNI.shotResult_batBackliftDirection_App_get(swigCPtr, this);
  }

  public void setBatBackliftDirection_Avg(double value) {
    analyticsJNI.shotResult_batBackliftDirection_Avg_set(swigCPtr, this, value);
  }

  public double getBatBackliftDirection_Avg() {
    return analyticsJNI.shotResult_batBackliftDirection_Avg_get(swigCPtr, this);
  }

  public void setBatBackliftDirection_Test(double value) {
    analyticsJNI.shotResult_batBackliftDirection_Test_set(swigCPtr, this, value);
  }

  public double getBatBackliftDirection_Test() {
    return analyticsJNI.shotResult_batBackliftDirection_Test_get(swigCPtr, this);
  }

  public void setBatbackliftDirection_Test1(double value) {
    analyticsJNI.shotResult_batbackliftDirection_Test1_set(swigCPtr, this, value);
  }

  public double getBatbackliftDirection_Test1() {
    return analyticsJNI.shotResult_batbackliftDirection_Test1_get(swigCPtr, this);
  }

  public void setBatbackliftDirection_Test2(double value) {
    analyticsJNI.shotResult_batbackliftDirection_Test2_set(swigCPtr, this, value);
  }

  public double getBatbackliftDirection_Test2() {
    return analyticsJNI.shotResult_batbackliftDirection_Test2_get(swigCPtr, this);
  }

  /**
   * The three impact direction variants follow the same pattern as the backlift ones, each with
   * its own get and set call pair.
   */
  public void setBatImapctDirection(double value) {
    analyticsJNI.shotResult_batImapctDirection_set(swigCPtr, this, value);
  }

  public double getBatImapctDirection() {
    return analyticsJNI.shotResult_batImapctDirection_get(swigCPtr, this);
  }

  public void setBatImapctDirection_Ana(double value) {
    analyticsJNI.shotResult_batImapctDirection_Ana_set(swigCPtr, this, value);
  }

  public double getBatImapctDirection_Ana() {
    return analyticsJNI.shotResult_batImapctDirection_Ana_get(swigCPtr, this);
  }

  public void setBatImapctDirection_App(double value) {
    analyticsJNI.shotResult_batImapctDirection_App_set(swigCPtr, this, value);
  }

  public double getBatImapctDirection_App() {
    return analyticsJNI.shotResult_batImapctDirection_App_get(swigCPtr, this);
  }

  public void setBatImpactDirection_Ana_test_90(double value) {
    analyticsJNI.shotResult_batImpactDirection_Ana_test_90_set(swigCPtr, this, value);
  }

  public double getBatImpactDirection_Ana_test_90() {
    return analyticsJNI.shotResult_batImpactDirection_Ana_test_90_get(swigCPtr, this);
  }

  public void setBatImpactDirection_Ana_test_r(double value) {
    analyticsJNI.shotResult_batImpactDirection_Ana_test_r_set(swigCPtr, this, value);
  }

  public double getBatImpactDirection_Ana_test_r() {
    return analyticsJNI.shotResult_batImpactDirection_Ana_test_r_get(swigCPtr, this);
  }

  public void setBatFace(double value) {
    analyticsJNI.shotResult_batFace_set(swigCPtr, this, value);
  }

  public double getBatFace() {
    return analyticsJNI.shotResult_batFace_get(swigCPtr, this);
  }

  /**
   * The array accessors check neither null nor length; the array goes to analyticsJNI unchanged.
   * To change stored samples, pass the whole array back through the setter rather than relying on
   * edits to an array returned by the getter.
   */
  public void setPosX(double[] value) {
    analyticsJNI.shotResult_posX_set(swigCPtr, this, value);
  }

  public double[] getPosX() {
    return analyticsJNI.shotResult_posX_get(swigCPtr, this);
  }

  public void setPosY(double[] value) {
    analyticsJNI.shotResult_posY_set(swigCPtr, this, value);
  }

  public double[] getPosY() {
    return analyticsJNI.shotResult_posY_get(swigCPtr, this);
  }

  public void setPosZ(double[] value) {
    analyticsJNI.shotResult_posZ_set(swigCPtr, this, value);
  }

  public double[] getPosZ() {
    return analyticsJNI.shotResult_posZ_get(swigCPtr, this);
  }

  /**
   * The index fields are plain ints. Nothing in this class ties them to the length of any array or
   * rejects negative values, so keep them consistent with the arrays yourself when setting them.
   */
  public void setMaxIndex(int value) {
    analyticsJNI.shotResult_maxIndex_set(swigCPtr, this, value);
  }

  public int getMaxIndex() {
    return analyticsJNI.shotResult_maxIndex_get(swigCPtr, this);
  }

  public void setImpactIndex(int value) {
    analyticsJNI.shotResult_impactIndex_set(swigCPtr, this, value);
  }

  public int getImpactIndex() {
    return analyticsJNI.shotResult_impactIndex_get(swigCPtr, this);
  }

  public void setBacklift_start_index(int value) {
    analyticsJNI.shotResult_backlift_start_index_set(swigCPtr, this, value);
  }

  public int getBacklift_start_index() {
    return analyticsJNI.shotResult_backlift_start_index_get(swigCPtr, this);
  }

  public void setFollow_through_index(int value) {
    analyticsJNI.shotResult_follow_through_index_set(swigCPtr, this, value);
  }

  public int getFollow_through_index() {
    return analyticsJNI.shotResult_follow_through_index_get(swigCPtr, this);
  }

  public void setUnity_last_index(int value) {
    analyticsJNI.shotResult_unity_last_index_set(swigCPtr, this, value);
  }

  public int getUnity_last_index() {
    return analyticsJNI.shotResult_unity_last_index_get(swigCPtr, this);
  }

  /**
   * Shot type values are raw ints, and this class defines no constants for them. Their meaning is
   * fixed only by the code that sets and reads them, and shotType2 is a separate field with its
   * own call pair.
   */
  public void setShotType(int value) {
    analyticsJNI.shotResult_shotType_set(swigCPtr, this, value);
  }

  public int getShotType() {
    return analyticsJNI.shotResult_shotType_get(swigCPtr, this);
  }

  public void setShotType2(int value) {
    analyticsJNI.shotResult_shotType2_set(swigCPtr, this, value);
  }

  public int getShotType2() {
    return analyticsJNI.shotResult_shotType2_get(swigCPtr, this);
  }

  public void setWrist_break_index(int value) {
    analyticsJNI.shotResult_wrist_break_index_set(swigCPtr, this, value);
  }

  public int getWrist_break_index() {
    return analyticsJNI.shotResult_wrist_break_index_get(swigCPtr, this);
  }

  public void setVertical_or_horizontal_shot(int value) {
    analyticsJNI.shotResult_vertical_or_horizontal_shot_set(swigCPtr, this, value);
  }

  public int getVertical_or_horizontal_shot() {
    return analyticsJNI.shotResult_vertical_or_horizontal_shot_get(swigCPtr, this);
  }

  /**
   * Held as an int rather than a boolean, so any int value, not just 0 or 1, passes through
   * unchanged. The same applies to g_y_negative_greater.
   */
  public void setG_y_negative(int value) {
    analyticsJNI.shotResult_g_y_negative_set(swigCPtr, this, value);
  }

  public int getG_y_negative() {
    return analyticsJNI.shotResult_g_y_negative_get(swigCPtr, this);
  }

  public void setG_y_negative_greater(int value) {
    analyticsJNI.shotResult_g_y_negative_greater_set(swigCPtr, this, value);
  }

  public int getG_y_negative_greater() {
    return analyticsJNI.shotResult_g_y_negative_greater_get(swigCPtr, this);
  }

  public void setBall_impact_at_bat(double value) {
    analyticsJNI.shotResult_ball_impact_at_bat_set(swigCPtr, this, value);
  }

  public double getBall_impact_at_bat() {
    return analyticsJNI.shotResult_ball_impact_at_bat_get(swigCPtr, this);
  }

  /**
   * Same array contract as posX: values pass through analyticsJNI with no length or null check in
   * this class.
   */
  public void setPitchUnity(double[] value) {
    analyticsJNI.shotResult_PitchUnity_set(swigCPtr, this, value);
  }

  public double[] getPitchUnity() {
    return analyticsJNI.shotResult_PitchUnity_get(swigCPtr, this);
  }

  public void setYawUnity(double[] value) {
    analyticsJNI.shotResult_YawUnity_set(swigCPtr, this, value);
  }

  public double[] getYawUnity() {
    return analyticsJNI.shotResult_YawUnity_get(swigCPtr, this);
  }

  public void setRollUnity(double[] value) {
    analyticsJNI.shotResult_RollUnity_set(swigCPtr, this, value);
  }

  public double[] getRollUnity() {
    return analyticsJNI.shotResult_RollUnity_get(swigCPtr, this);
  }

  public void setYaw_tilt(double[] value) {
    analyticsJNI.shotResult_Yaw_tilt_set(swigCPtr, this, value);
  }

  public double[] getYaw_tilt() {
    return analyticsJNI.shotResult_Yaw_tilt_get(swigCPtr, this);
  }

  /**
   * The Filter arrays are fields separate from their unfiltered counterparts. Nothing in this
   * class derives one from the other, so setting PitchUnity does not update PitchUnityFilter.
   */
  public void setTimeUnityFilter(double[] value) {
    analyticsJNI.shotResult_TimeUnityFilter_set(swigCPtr, this, value);
  }

  public double[] getTimeUnityFilter() {
    return analyticsJNI.shotResult_TimeUnityFilter_get(swigCPtr, this);
  }

  public void setPitchUnityFilter(double[] value) {
    analyticsJNI.shotResult_PitchUnityFilter_set(swigCPtr, this, value);
  }

  public double[] getPitchUnityFilter() {
    return analyticsJNI.shotResult_PitchUnityFilter_get(swigCPtr, this);
  }

  public void setYawUnityFilter(double[] value) {
    analyticsJNI.shotResult_YawUnityFilter_set(swigCPtr, this, value);
  }

  public double[] getYawUnityFilter() {
    return analyticsJNI.shotResult_YawUnityFilter_get(swigCPtr, this);
  }

  public void setRollUnityFilter(double[] value) {
    analyticsJNI.shotResult_RollUnityFilter_set(swigCPtr, this, value);
  }

  public double[] getRollUnityFilter() {
    return analyticsJNI.shotResult_RollUnityFilter_get(swigCPtr, this);
  }

  public void setPosXFilter(double[] value) {
    analyticsJNI.shotResult_posXFilter_set(swigCPtr, this, value);
  }

  public double[] getPosXFilter() {
    return analyticsJNI.shotResult_posXFilter_get(swigCPtr, this);
  }

  public void setPosYFilter(double[] value) {
    analyticsJNI.shotResult_posYFilter_set(swigCPtr, this, value);
  }

  public double[] getPosYFilter() {
    return analyticsJNI.shotResult_posYFilter_get(swigCPtr, this);
  }

  public void setPosZFilter(double[] value) {
    analyticsJNI.shotResult_posZFilter_set(swigCPtr, this, value);
  }

  public double[] getPosZFilter() {
    return analyticsJNI.shotResult_posZFilter_get(swigCPtr, this);
  }

  /**
   * The three rotation validation arrays are independent fields, each read and written as a whole
   * double[] through its own call pair.
   */
  public void setXrotation_validation(double[] value) {
    analyticsJNI.shotResult_Xrotation_validation_set(swigCPtr, this, value);
  }

  public double[] getXrotation_validation() {
    return analyticsJNI.shotResult_Xrotation_validation_get(swigCPtr, this);
  }

  public void setYrotation_validation(double[] value) {
    analyticsJNI.shotResult_Yrotation_validation_set(swigCPtr, this, value);
  }

  public double[] getYrotation_validation() {
    return analyticsJNI.shotResult_Yrotation_validation_get(swigCPtr, this);
  }

  public void setZrotation_validation(double[] value) {
    analyticsJNI.shotResult_Zrotation_validation_set(swigCPtr, this, value);
  }

  public double[] getZrotation_validation() {
    return analyticsJNI.shotResult_Zrotation_validation_get(swigCPtr, this);
  }

  /**
   * An int rather than a boolean. The wrapper forwards whatever value is given and performs no
   * mapping.
   */
  public void setUnity_data_correct_ornot(int value) {
    analyticsJNI.shotResult_unity_data_correct_ornot_set(swigCPtr, this, value);
  }

  public int getUnity_data_correct_ornot() {
    return analyticsJNI.shotResult_unity_data_correct_ornot_get(swigCPtr, this);
  }

  /**
   * Two separate scalar fields. Setting one through this class does not touch the other.
   */
  public void setYawat90PitchatDownswing(double value) {
    analyticsJNI.shotResult_Yawat90PitchatDownswing_set(swigCPtr, this, value);
  }

  public double getYawat90PitchatDownswing() {
    return analyticsJNI.shotResult_Yawat90PitchatDownswing_get(swigCPtr, this);
  }

  public void setYawatRealPitchatDownswing(double value) {
    analyticsJNI.shotResult_YawatRealPitchatDownswing_set(swigCPtr, this, value);
  }

  public double getYawatRealPitchatDownswing() {
    return analyticsJNI.shotResult_YawatRealPitchatDownswing_get(swigCPtr, this);
  }

  /**
   * Yaw_tilt_90, Yaw_tilt_R and Yaw_tilt_90_R are stored apart from Yaw_tilt. Each array is
   * replaced only by its own setter.
   */
  public void setYaw_tilt_90(double[] value) {
    analyticsJNI.shotResult_Yaw_tilt_90_set(swigCPtr, this, value);
  }

  public double[] getYaw_tilt_90() {
    return analyticsJNI.shotResult_Yaw_tilt_90_get(swigCPtr, this);
  }

  public void setYaw_tilt_R(double[] value) {
    analyticsJNI.shotResult_Yaw_tilt_R_set(swigCPtr, this, value);
  }

  public double[] getYaw_tilt_R() {
    return analyticsJNI.shotResult_Yaw_tilt_R_get(swigCPtr, this);
  }

  public void setYaw_tilt_90_R(double[] value) {
    analyticsJNI.shotResult_Yaw_tilt_90_R_set(swigCPtr, this, value);
  }

  public double[] getYaw_tilt_90_R() {
    return analyticsJNI.shotResult_Yaw_tilt_90_R_get(swigCPtr, this);
  }

  /**
   * Single double values, in contrast to the per-sample rotation arrays above. Each is stored and
   * returned through its own native call pair.
   */
  public void setYRota_at_impact(double value) {
    analyticsJNI.shotResult_YRota_at_impact_set(swigCPtr, this, value);
  }

  public double getYRota_at_impact() {
    return analyticsJNI.shotResult_YRota_at_impact_get(swigCPtr, this);
  }

  public void setRota_at_downswing(double value) {
    analyticsJNI.shotResult_Rota_at_downswing_set(swigCPtr, this, value);
  }

  public double getRota_at_downswing() {
    return analyticsJNI.shotResult_Rota_at_downswing_get(swigCPtr, this);
  }

  public void setRota_at_max_or_impact(double value) {
    analyticsJNI.shotResult_Rota_at_max_or_impact_set(swigCPtr, this, value);
  }

  public double getRota_at_max_or_impact() {
    return analyticsJNI.shotResult_Rota_at_max_or_impact_get(swigCPtr, this);
  }

  /**
   * Six scalar doubles, F_Xg through F_Za, each with its own get and set pair. This class enforces
   * no relation among them.
   */
  public void setF_Xg(double value) {
    analyticsJNI.shotResult_F_Xg_set(swigCPtr, this, value);
  }

  public double getF_Xg() {
    return analyticsJNI.shotResult_F_Xg_get(swigCPtr, this);
  }

  public void setF_Yg(double value) {
    analyticsJNI.shotResult_F_Yg_set(swigCPtr, this, value);
  }

  public double getF_Yg() {
    return analyticsJNI.shotResult_F_Yg_get(swigCPtr, this);
  }

  public void setF_Zg(double value) {
    analyticsJNI.shotResult_F_Zg_set(swigCPtr, this, value);
  }

  public double getF_Zg() {
    return analyticsJNI.shotResult_F_Zg_get(swigCPtr, this);
  }

  public void setF_Xa(double value) {
    analyticsJNI.shotResult_F_Xa_set(swigCPtr, this, value);
  }

  public double getF_Xa() {
    return analyticsJNI.shotResult_F_Xa_get(swigCPtr, this);
  }

  public void setF_Ya(double value) {
    analyticsJNI.shotResult_F_Ya_set(swigCPtr, this, value);
  }

  public double getF_Ya() {
    return analyticsJNI.shotResult_F_Ya_get(swigCPtr, this);
  }

  public void setF_Za(double value) {
    analyticsJNI.shotResult_F_Za_set(swigCPtr, this, value);
  }

  public double getF_Za() {
    return analyticsJNI.shotResult_F_Za_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record through new_shotResult and marks this wrapper as its owner, so
   * delete or finalize will free it. Call delete once the result is no longer needed rather than
   * waiting for garbage collection.
   */
  public shotResult() {
    this(analyticsJNI.new_shotResult(), true);
  }

}
