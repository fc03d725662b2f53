/*
 * Passes every call unchanged to the native method of the same name on analyticsJNI, so all
 * computation happens in native code and this class holds no state of its own. Array and scalar
 * arguments go through as given, and int or double results come back untouched. A void method can
 * report only through the arrays it was handed or through state kept on the native side. Several
 * methods take no data array at all, so their results depend on data left natively by earlier
 * calls, which makes call order matter. Methods returning struct types turn a native address into
 * a non-owning wrapper, or into null when the address is zero.
 */
package norsarel;

/**
 * Implementing analyticsConstants puts DATAROWS, DATACOLUMN, RIGHT and LEFT in scope unqualified.
 * No fields are declared here, so each method is a pure pass-through on the Java side.
 */
public class analytics implements analyticsConstants {
  /**
   * The native int comes back as is. Java makes no length or null check, so arrays of any size, or
   * null, reach native code unchanged.
   */
  public static int  setSensorDataForOrientation(double[] accData1, double[] accData2, double[] magData3) {
    return analyticsJNI.setSensorDataForOrientation(accData1, accData2, magData3);
  }

  /**
   * This method is void with five arrays, so any outcome must come back through those arrays or
   * through native-side state that later calls read.
   */
  public static void setSensorData(double[] AccX, double[] AccY, double[] AccZ, double[] gyroX, double[] px) {
    analyticsJNI.setSensorData(AccX, AccY, AccZ, gyroX, px);
  }

  /**
   * This method and isSwingDetected take the same single array and differ only in the native entry
   * they reach. The int result is not mapped to a boolean here.
   */
  public static int isTappingDetected(double[] impactArray) {
    return analyticsJNI.isTappingDetected(impactArray);
  }

  public static int isSwingDetected(double[] impactArray) {
    return analyticsJNI.isSwingDetected(impactArray);
  }

  /**
   * The int returned has the same type as the maxIndex parameter taken by shotAnalysis,
   * calculateDownSwing, calculateFollowThrough and calculateEfficiency.
   */
  public static int  calculateMaxIndex(double[] impactArray) {
    return analyticsJNI.calculateMaxIndex(impactArray);
  }

  /**
   * stopSwing is a plain int passed through unchecked. A value outside the array's range is not
   * caught on the Java side.
   */
  public static int  calculateDownSwingIndex(double[] impactArray, int stopSwing) {
    return analyticsJNI.calculateDownSwingIndex(impactArray, stopSwing);
  }

  public static int  calculateFollowThroughIndex(double[] impactArray, int stopSwing) {
    return analyticsJNI.calculateFollowThroughIndex(impactArray, stopSwing);
  }

  /**
   * The second argument is named followThroughIndex, which matches the int type returned by
   * calculateFollowThroughIndex, unlike the stopSwing taken by its neighbours.
   */
  public static int  calculateLastNegativeIndex(double[] impactArray, int followThroughIndex) {
    return analyticsJNI.calculateLastNegativeIndex(impactArray, followThroughIndex);
  }

  public static int  calculateFirstNegativeIndex(double[] impactArray, int stopSwing) {
    return analyticsJNI.calculateFirstNegativeIndex(impactArray, stopSwing);
  }

  /**
   * This method is void and shares only its input array, so whatever it finds can persist only in
   * native state or in that array.
   */
  public static void calculateIndex(double[] accData) {
    analyticsJNI.calculateIndex(accData);
  }

  /**
   * backliftYRight and BackliftYLeft are both int and go through in that order. Swapping them at a
   * call site compiles fine but changes the native input.
   */
  public static double  calculateBackLift(double[] ypr_g, int downSwingIndex, int backliftYRight, int BackliftYLeft) {
    return analyticsJNI.calculateBackLift(ypr_g, downSwingIndex, backliftYRight, BackliftYLeft);
  }

  /**
   * Any output can land only in Speed or in native state. calculatePower, by contrast, takes a
   * separate Power array alongside Speed.
   */
  public static void calculateSpeed(double[] Speed, double phoneMass) {
    analyticsJNI.calculateSpeed(Speed, phoneMass);
  }

  /**
   * Only a sample count is passed and no data array, so the double returned depends on data
   * already held natively from earlier calls.
   */
  public static double  calculateMISpeed(int sampleSize) {
    return analyticsJNI.calculateMISpeed(sampleSize);
  }

  /**
   * Speed and Power are separate arrays here, so native code may read one and fill the other.
   * phoneMass and swingRadius are passed by value.
   */
  public static void calculatePower(double[] Speed, double[] Power, double phoneMass, double swingRadius) {
    analyticsJNI.calculatePower(Speed, Power, phoneMass, swingRadius);
  }

  /**
   * Like calculateMISpeed, this method receives only a count, so it relies on data kept natively
   * by earlier calls.
   */
  public static double  calculateMIPower(int sampleSize) {
    return analyticsJNI.calculateMIPower(sampleSize);
  }

  /**
   * calculateRotationX, Y and Z share one parameter list and differ only in the native entry
   * called.
   */
  public static double  calculateRotationX(double[] ypr_g, int downSwingIndex, int followThroughIndex) {
    return analyticsJNI.calculateRotationX(ypr_g, downSwingIndex, followThroughIndex);
  }

  public static double  calculateRotationY(double[] ypr_g, int downSwingIndex, int followThroughIndex) {
    return analyticsJNI.calculateRotationY(ypr_g, downSwingIndex, followThroughIndex);
  }

  public static double  calculateRotationZ(double[] ypr_g, int downSwingIndex, int followThroughIndex) {
    return analyticsJNI.calculateRotationZ(ypr_g, downSwingIndex, followThroughIndex);
  }

  /**
   * This method is void with a single array, so any position it derives can persist only natively
   * or in AccData.
   */
  public static void calculatePosition(double[] AccData) {
    analyticsJNI.calculatePosition(AccData);
  }

  /**
   * Eight positional arguments are passed. The trailing three ints, stopSwingIndex, maxIndex and
   * impactIndex, share a type, so their order must match the native signature exactly.
   */
  public static int  shotAnalysis(double[] ypr_g, double[] px, double phoneMass, double swingRadius, int handed, int stopSwingIndex, int maxIndex, int impactIndex) {
    return analyticsJNI.shotAnalysis(ypr_g, px, phoneMass, swingRadius, handed, stopSwingIndex, maxIndex, impactIndex);
  }

  /**
   * Two arrays and a mass come before three index ints. Here downSwingIndex comes last, after
   * stopSwingIndex and maxIndex.
   */
  public static double  calculateDownSwing(double[] ypr_g, double[] Speed, double phoneMass, int stopSwingIndex, int maxIndex, int downSwingIndex) {
    return analyticsJNI.calculateDownSwing(ypr_g, Speed, phoneMass, stopSwingIndex, maxIndex, downSwingIndex);
  }

  /**
   * With nine positional arguments, four of them ints, this is the widest single-shot call.
   * Argument order must be kept exactly as listed.
   */
  public static double  calculateFollowThrough(double[] ypr_g, double[] accY, double[] Speed, double phoneMass, double swingRadius, int maxIndex, int followThroughIndex, int stopSwingIndex, int impactIndex) {
    return analyticsJNI.calculateFollowThrough(ypr_g, accY, Speed, phoneMass, swingRadius, maxIndex, followThroughIndex, stopSwingIndex, impactIndex);
  }

  /**
   * This overload differs from calculateImpactIndex2 in taking px and accY where the other takes
   * GyroX and SpeedData. Both return an int from stopSwingIndex onward inputs.
   */
  public static int  calculateImpactIndex(double[] Acc, double[] px, double[] accY, int stopSwingIndex) {
    return analyticsJNI.calculateImpactIndex(Acc, px, accY, stopSwingIndex);
  }

  /**
   * Only two indices are passed, so the double returned is derived natively from those ints plus
   * any retained state.
   */
  public static double  calculateEfficiency(int impactIndex, int maxIndex) {
    return analyticsJNI.calculateEfficiency(impactIndex, maxIndex);
  }

  /**
   * Five arrays go to native code and an int status-like value comes back untouched.
   */
  public static int  Kinamatics(double[] GyroData, double[] MagData, double[] localAccXData, double[] localAccYData, double[] localAccZData) {
    return analyticsJNI.Kinamatics(GyroData, MagData, localAccXData, localAccYData, localAccZData);
  }

  /**
   * getOrientationResult returns a struct with Orientation_App and Orientation_Ana fields, which
   * is the Java-visible way to read orientation values back from native memory.
   */
  public static int  Orientation(double[] Ans_RollLeft, double[] Ans_RollRight, double[] Ans_PitchLeft) {
    return analyticsJNI.Orientation(Ans_RollLeft, Ans_RollRight, Ans_PitchLeft);
  }

  public static double  calculateTimeToImpact(double[] px, int downSwingIndex, int impactIndex) {
    return analyticsJNI.calculateTimeToImpact(px, downSwingIndex, impactIndex);
  }

  /**
   * The int returned has the same type as the backLiftSIndex parameter of the backlift-direction
   * methods and of calculateBallImpactAtBat_Range_Gyro.
   */
  public static int  calculateBackLiftSIndex(double[] accData2, int stopSwingIndex) {
    return analyticsJNI.calculateBackLiftSIndex(accData2, stopSwingIndex);
  }

  /**
   * The _Ana and _App variants take identical parameter lists and reach different native entries.
   * Choosing the wrong suffix still compiles.
   */
  public static double  calculateBackLiftDirection_Ana(double yaw, int backLiftSIndex, int downSwingIndex) {
    return analyticsJNI.calculateBackLiftDirection_Ana(yaw, backLiftSIndex, downSwingIndex);
  }

  public static double  calculateBackLiftDirection_App(double yaw, int backLiftSIndex, int downSwingIndex) {
    return analyticsJNI.calculateBackLiftDirection_App(yaw, backLiftSIndex, downSwingIndex);
  }

  /**
   * The Average variants replace downSwingIndex with projectedDirectionYg_ar but otherwise mirror
   * the methods above.
   */
  public static double  calculateBackLiftDirectionAverage_Ana(double yaw, int backLiftSIndex, int projectedDirectionYg_ar) {
    return analyticsJNI.calculateBackLiftDirectionAverage_Ana(yaw, backLiftSIndex, projectedDirectionYg_ar);
  }

  public static double  calculateBackLiftDirectionAverage_App(double yaw, int backLiftSIndex, int projectedDirectionYg_ar) {
    return analyticsJNI.calculateBackLiftDirectionAverage_App(yaw, backLiftSIndex, projectedDirectionYg_ar);
  }

  public static double  calculateBatDirectionforShotType_App(double yaw, int projectedDirectionYg_ar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatDirectionforShotType_App(yaw, projectedDirectionYg_ar, projectedDirectionYg_dr);
  }

  public static double  calculateBatDirectionforShotType_Ana(double yaw, int projectedDirectionYg_ar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatDirectionforShotType_Ana(yaw, projectedDirectionYg_ar, projectedDirectionYg_dr);
  }

  /**
   * This is the only direction method that takes both a double projectedDirectionYg and a
   * shotNumber. calculateDiffInAEYaw takes that shotNumber alone.
   */
  public static double  calculateBatDirectionforShotType(double yaw, double projectedDirectionYg, int projectedDirectionYg_ar, int projectedDirectionYg_dr, int shotNumber) {
    return analyticsJNI.calculateBatDirectionforShotType(yaw, projectedDirectionYg, projectedDirectionYg_ar, projectedDirectionYg_dr, shotNumber);
  }

  /**
   * Given just a shot number, this method must read previously stored native data to produce its
   * int.
   */
  public static int  calculateDiffInAEYaw(int shotNumber) {
    return analyticsJNI.calculateDiffInAEYaw(shotNumber);
  }

  public static double  calculateBatDirectionforShotTypeAverage(double yaw, double projectedDirectionYg, int projectedDirectionYg_ar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatDirectionforShotTypeAverage(yaw, projectedDirectionYg, projectedDirectionYg_ar, projectedDirectionYg_dr);
  }

  public static double  calculateBatDirectionforShotTypeAverage_App(double yaw, int projectedDirectionYg_ar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatDirectionforShotTypeAverage_App(yaw, projectedDirectionYg_ar, projectedDirectionYg_dr);
  }

  public static double  calculateBatDirectionforShotTypeAverage_Ana(double yaw, int projectedDirectionYg_ar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatDirectionforShotTypeAverage_Ana(yaw, projectedDirectionYg_ar, projectedDirectionYg_dr);
  }

  /**
   * Unlike the other direction methods, this one takes a whole yaw array rather than a single yaw
   * value.
   */
  public static double  calculateBatFace(double[] yawArray, int projectedDirectionYg_ar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatFace(yawArray, projectedDirectionYg_ar, projectedDirectionYg_dr);
  }

  /**
   * All six arguments are scalars and nothing is returned, so the values can only be kept
   * natively. getPlayerInfo is the one method here that hands back a playerInfo view of native
   * data.
   */
  public static void initPlayer(double playerHeight, double playerWeight, int playerAge, double armLength, double legLength, int style) {
    analyticsJNI.initPlayer(playerHeight, playerWeight, playerAge, armLength, legLength, style);
  }

  public static int  calculateWristBreak(double[] px, int backliftZRight, int impactIndex) {
    return analyticsJNI.calculateWristBreak(px, backliftZRight, impactIndex);
  }

  /**
   * Only impactIndex is passed, so the int result depends on native state.
   */
  public static int  calculateBallImpactAtBat(int impactIndex) {
    return analyticsJNI.calculateBallImpactAtBat(impactIndex);
  }

  /**
   * Argument order is reversed compared with most methods: the index comes first and the array
   * second.
   */
  public static double  calculateBallImpactAtBat_Range_Gyro(int backLiftSIndex, double[] gyroX) {
    return analyticsJNI.calculateBallImpactAtBat_Range_Gyro(backLiftSIndex, gyroX);
  }

  public static double  calculateBallImpactAtBat_Range_Acc(int BalllmpactAtBat_range, double[] accY) {
    return analyticsJNI.calculateBallImpactAtBat_Range_Acc(BalllmpactAtBat_range, accY);
  }

  public static int  calculateImpactIndex2(double[] Acc, double[] GyroX, double[] SpeedData, int stopSwingIndex) {
    return analyticsJNI.calculateImpactIndex2(Acc, GyroX, SpeedData, stopSwingIndex);
  }

  /**
   * Every argument, including the o_-prefixed ones, is a primitive passed by value, so native code
   * cannot write results back into them. Any effect stays in native state.
   */
  public static void calculateUnityData(double i_BackliftXAngleData, double i_BackliftYAngleData, double i_BackliftZAngleData, double o_BackliftXAngleData, double o_BackliftYAngleData, int lastIndexforUnityAfterWristBreak, int startofZminus2) {
    analyticsJNI.calculateUnityData(i_BackliftXAngleData, i_BackliftYAngleData, i_BackliftZAngleData, o_BackliftXAngleData, o_BackliftYAngleData, lastIndexforUnityAfterWristBreak, startofZminus2);
  }

  /**
   * This array form is void, while calculataYawWithTiltCompensation_test takes single scalars and
   * returns a double.
   */
  public static void calculataYawWithTiltCompensation(double[] i_PhoneDataAccX, double[] i_PhoneDataAccY, double[] i_PhoneDataAccZ, double[] i_PhoneDataMagX, double[] i_PhoneDataMagY, double[] i_PhoneDataMagZ) {
    analyticsJNI.calculataYawWithTiltCompensation(i_PhoneDataAccX, i_PhoneDataAccY, i_PhoneDataAccZ, i_PhoneDataMagX, i_PhoneDataMagY, i_PhoneDataMagZ);
  }

  public static double  maxRepeating(double[] i_BackliftXAngleData) {
    return analyticsJNI.maxRepeating(i_BackliftXAngleData);
  }

  public static int  calculateIndexForYg(double[] i_BackliftXAngleData, int BackliftZRight, int o_WristBreakZLeft) {
    return analyticsJNI.calculateIndexForYg(i_BackliftXAngleData, BackliftZRight, o_WristBreakZLeft);
  }

  /**
   * Java arrays reach native code by reference, so the int[] o_IndexforZ_Yg_Array argument can be
   * written into by the callee.
   */
  public static int  calculateIndexArray(double[] last_index_elements, int[] o_IndexforZ_Yg_Array) {
    return analyticsJNI.calculateIndexArray(last_index_elements, o_IndexforZ_Yg_Array);
  }

  /**
   * The X, Y and Z Unity variants share this parameter list, return nothing, and differ only in
   * the native entry reached.
   */
  public static void calculateRotationXUnity(double[] ypr_g, int downSwingIndex, int n) {
    analyticsJNI.calculateRotationXUnity(ypr_g, downSwingIndex, n);
  }

  public static void calculateRotationYUnity(double[] ypr_g, int downSwingIndex, int n) {
    analyticsJNI.calculateRotationYUnity(ypr_g, downSwingIndex, n);
  }

  public static void calculateRotationZUnity(double[] ypr_g, int downSwingIndex, int n) {
    analyticsJNI.calculateRotationZUnity(ypr_g, downSwingIndex, n);
  }

  /**
   * The X array variant takes only ypr_g, while its Y and Z siblings also take downSwingIndex.
   */
  public static void calculateRotationXarrUnity(double[] ypr_g) {
    analyticsJNI.calculateRotationXarrUnity(ypr_g);
  }

  public static void calculateRotationYarrUnity(double[] ypr_g, int downSwingIndex) {
    analyticsJNI.calculateRotationYarrUnity(ypr_g, downSwingIndex);
  }

  public static void calculateRotationZarrUnity(double[] ypr_g, int downSwingIndex) {
    analyticsJNI.calculateRotationZarrUnity(ypr_g, downSwingIndex);
  }

  public static void calculateAverageAndInsert(double[] i_BackliftDataAverage, double[] o_BackliftDataAppend) {
    analyticsJNI.calculateAverageAndInsert(i_BackliftDataAverage, o_BackliftDataAppend);
  }

  /**
   * No arguments are passed, so this method operates purely on native-side data prepared by
   * earlier calls.
   */
  public static void calculateAverageAndInsertArray() {
    analyticsJNI.calculateAverageAndInsertArray();
  }

  /**
   * Without arguments, the int returned comes from stored native data.
   */
  public static int  calculateFirstNegativeYgInBack() {
    return analyticsJNI.calculateFirstNegativeYgInBack();
  }

  /**
   * This method takes only scalars and returns nothing, so its outcome is visible only through
   * later native reads.
   */
  public static void calculateUnityDataPosition(double BackliftPositionZLeft, int BackliftZRight, int BackliftPositionAfterRightTurn, int PositionX) {
    analyticsJNI.calculateUnityDataPosition(BackliftPositionZLeft, BackliftZRight, BackliftPositionAfterRightTurn, PositionX);
  }

  public static void calculate_five_AverageAndInsert(double[] i_BackliftDataAverage, double[] o_BackliftZDataArrayBeforeRightTurn) {
    analyticsJNI.calculate_five_AverageAndInsert(i_BackliftDataAverage, o_BackliftZDataArrayBeforeRightTurn);
  }

  /**
   * It has the same two-array shape as calculateAverageAndInsert and
   * calculate_five_AverageAndInsert, but reaches a different native entry.
   */
  public static void calculateDiffAndSmooth(double[] i_BackliftDataAverage, double[] o_BackliftPositionAfterRightTurn) {
    analyticsJNI.calculateDiffAndSmooth(i_BackliftDataAverage, o_BackliftPositionAfterRightTurn);
  }

  public static int  calculateWristBreakForUnity(double o_BackliftPositionZLeft, int BackliftZRight, int impactIndex) {
    return analyticsJNI.calculateWristBreakForUnity(o_BackliftPositionZLeft, BackliftZRight, impactIndex);
  }

  /**
   * The only input is an element count, and the int index returned is the type taken as
   * lastIndexforUnityAfterWristBreak by later methods.
   */
  public static int  calculateLastIndexforUnityAfterWristBreak(int NoOfElements) {
    return analyticsJNI.calculateLastIndexforUnityAfterWristBreak(NoOfElements);
  }

  public static void calculateUnityZpositionFilterData(int lastIndexforUnityAfterWristBreak) {
    analyticsJNI.calculateUnityZpositionFilterData(lastIndexforUnityAfterWristBreak);
  }

  /**
   * o_BackliftZDataArrayTo2 is an int passed by value, so despite its prefix nothing can be
   * written back through it.
   */
  public static void calculateUnityZpositionFilterDataTo2(int lastIndexforUnityAfterWristBreak, int o_BackliftZDataArrayTo2) {
    analyticsJNI.calculateUnityZpositionFilterDataTo2(lastIndexforUnityAfterWristBreak, o_BackliftZDataArrayTo2);
  }

  /**
   * This argument-free int has the same type as the startofZminus2 parameter of calculateUnityData
   * and calculte_Roll_Array_Unity.
   */
  public static int  calculateStartofZminus2() {
    return analyticsJNI.calculateStartofZminus2();
  }

  /**
   * i_PhoneDataAccY is a single double here, not an array.
   */
  public static double  calculateLengthofSweetSpot(double i_PhoneDataAccY, int stopSwing) {
    return analyticsJNI.calculateLengthofSweetSpot(i_PhoneDataAccY, stopSwing);
  }

  public static double  calculataYawWithTiltCompensation_test(double i_PhoneDataAccX, double i_PhoneDataAccY, double i_PhoneDataAccZ, double i_PhoneDataMagX, double i_PhoneDataMagY) {
    return analyticsJNI.calculataYawWithTiltCompensation_test(i_PhoneDataAccX, i_PhoneDataAccY, i_PhoneDataAccZ, i_PhoneDataMagX, i_PhoneDataMagY);
  }

  public static double  calculateBackLiftDirectionAverage_Ana_test(double yaw, int backLiftSIndex, int projectedDirectionYg_ar) {
    return analyticsJNI.calculateBackLiftDirectionAverage_Ana_test(yaw, backLiftSIndex, projectedDirectionYg_ar);
  }

  /**
   * This Test form swaps the projected-direction ints for a stop-swing yaw, a stopSwing index and
   * an impactIndex.
   */
  public static double  calculateBatDirectionforShotType_Ana_Test(double yaw,double stopSwingYaw, int stopSwing, int impactIndex) {
    return analyticsJNI.calculateBatDirectionforShotType_Ana_Test(yaw,stopSwingYaw,stopSwing,impactIndex);
  }

  /**
   * The _R and _90 variants have identical parameters and differ only in the native entry called.
   */
  public static double  calculateBatDirectionforShotTypeAverage_Ana_Test_R(double yaw, int i_stopSwingxar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatDirectionforShotTypeAverage_Ana_Test_R( yaw,  i_stopSwingxar, projectedDirectionYg_dr);
  }

  public static double  calculateBatDirectionforShotTypeAverage_Ana_Test_90(double yaw, int i_stopSwingxar, int projectedDirectionYg_dr) {
    return analyticsJNI.calculateBatDirectionforShotTypeAverage_Ana_Test_90( yaw,  i_stopSwingxar, projectedDirectionYg_dr);
  }

  /**
   * Six mixed arguments are passed, including two arrays. The int result is returned untouched.
   */
  public static int  calculateDataForUnityCorrectOrNotForVerticalShots(int shotInsideOrOutside, double[] i_BackliftXAngleData, double[] WristBreakZLeft, double AddWristBreakToBackLiftZ, int WristBreakZRight, int lastIndexforUnityAfterWristBreak) {
    return analyticsJNI.calculateDataForUnityCorrectOrNotForVerticalShots(shotInsideOrOutside, i_BackliftXAngleData, WristBreakZLeft, AddWristBreakToBackLiftZ, WristBreakZRight, lastIndexforUnityAfterWristBreak);
  }

  public static void calculatePitchFilterNextValueHigh(double[] i_BackliftXAngleData, double[] o_BackliftXDataArrayAfterFilter, int lastIndexforUnityAfterWristBreak) {
    analyticsJNI.calculatePitchFilterNextValueHigh(i_BackliftXAngleData, o_BackliftXDataArrayAfterFilter, lastIndexforUnityAfterWristBreak);
  }

  /**
   * This method is void, so it reports nothing to Java directly. getCodeVersion returns a struct
   * whose version string can be read.
   */
  public static void getAnalytics_Version() {
    analyticsJNI.getAnalytics_Version();
  }

  public static void calculte_Roll_Array_Unity(double[] i_BackliftXDataArrayAfterFilter, double[] o_BackliftZD2, int lastIndexforUnityAfterWristBreak, int startOfZminus2) {
    analyticsJNI.calculte_Roll_Array_Unity(i_BackliftXDataArrayAfterFilter, o_BackliftZD2, lastIndexforUnityAfterWristBreak, startOfZminus2);
  }

  /**
   * Three gyro arrays plus four scalars are passed. Both StopSwing and impactIndex are ints, so
   * their order matters.
   */
  public static int  calculate_Stop_or_Not(double[] i_PhoneDataGyroX, double[] i_PhoneDataGyroY, double[] i_PhoneDataGyroZ, double i_phonedatarotationx, double i_PhoneDataSpeed, int StopSwing, int impactIndex) {
    return analyticsJNI.calculate_Stop_or_Not(i_PhoneDataGyroX, i_PhoneDataGyroY, i_PhoneDataGyroZ, i_phonedatarotationx, i_PhoneDataSpeed, StopSwing, impactIndex);
  }

  public static int change_stright_to_on_drive(int shotType, int impactIndex, int downSwing, double wristBreakTime) {
    return analyticsJNI.change_stright_to_on_drive(shotType, impactIndex, downSwing, wristBreakTime);
  }

  /**
   * The sample rate is a double here, while horizontal_as_vertical takes it as an int.
   */
  public static int  shot_analysis_horizontal_pull_or_hook(int orientation, double[] i_PhoneDataGyroX, double[] i_PhoneDataGyroY, int StopSwing, int impactIndex, double  i_phonedatasampleRate) {
    return analyticsJNI.shot_analysis_horizontal_pull_or_hook(orientation, i_PhoneDataGyroX, i_PhoneDataGyroY, StopSwing, impactIndex, i_phonedatasampleRate);
  }

  public static int  horizontal_as_vertical(int shotType, int ver_shotType, int i_phonedatasampleRate) {
    return analyticsJNI.horizontal_as_vertical(shotType, ver_shotType, i_phonedatasampleRate);
  }

  /**
   * A zero native address becomes null, so callers must check before use. Any other address is
   * wrapped with the owning flag false, the same flag that makes codeVersion and orientationResult
   * skip the native free in delete().
   */
  public static playerInfo getPlayerInfo() {
    long cPtr = analyticsJNI.getPlayerInfo();
    return (cPtr == 0) ? null : new playerInfo(cPtr, false);
  }

  /**
   * Each call builds a fresh non-owning wrapper. Two calls give distinct Java objects even if
   * native code returns the same address.
   */
  public static shotResult getResult() {
    long cPtr = analyticsJNI.getResult();
    return (cPtr == 0) ? null : new shotResult(cPtr, false);
  }

  /**
   * Because ownership is false, delete() and finalize() on the returned object only zero its
   * pointer and never call delete_orientationResult.
   */
  public static orientationResult getOrientationResult() {
    long cPtr = analyticsJNI.getOrientationResult();
    return (cPtr == 0) ? null : new orientationResult(cPtr, false);
  }

  /**
   * The wrapper does not own the record, so reading getVersion through it stays valid only while
   * native code keeps that memory.
   */
  public static codeVersion getCodeVersion() {
    long cPtr = analyticsJNI.getCodeVersion();
    return (cPtr == 0) ? null : new codeVersion(cPtr, false);
  }

  /**
   * This method takes the shot total and one per-shot int array. The count comes back as an int.
   */
  public static int  cal_count_Hor_Ver(int totalShots, int[] InsideOroutsideShot) {
    return analyticsJNI.cal_count_Hor_Ver(totalShots, InsideOroutsideShot);
  }

  /**
   * This method and the next three share the shape of a total plus three int arrays, and differ
   * only in the native entry.
   */
  public static int  cal_count_D_V(int totalShots, int[] count_Def_Aef_Pow_Ver, int[] InsideOroutsideShot, int[] Hit_Miss) {
    return analyticsJNI.cal_count_D_V(totalShots, count_Def_Aef_Pow_Ver, InsideOroutsideShot, Hit_Miss);
  }

  public static int  cal_count_A_V(int totalShots, int[] count_Def_Aef_Pow_Ver, int[] InsideOroutsideShot, int[] Hit_Miss) {
    return analyticsJNI.cal_count_A_V(totalShots, count_Def_Aef_Pow_Ver, InsideOroutsideShot, Hit_Miss);
  }

  public static int  cal_count_A_Leg_V(int totalShots, int[] count_Def_Aef_Pow_Ver, int[] InsideOroutsideShot, int[] Hit_Miss) {
    return analyticsJNI.cal_count_A_Leg_V(totalShots, count_Def_Aef_Pow_Ver, InsideOroutsideShot, Hit_Miss);
  }

  public static int  cal_count_A_H(int totalShots, int[] count_Def_Aef_Pow_H, int[] InsideOroutsideShot, int[] Hit_Miss) {
    return analyticsJNI.cal_count_A_H(totalShots, count_Def_Aef_Pow_H, InsideOroutsideShot, Hit_Miss);
  }

  /**
   * One count is followed by twelve int arrays, all passed by reference, so native code can fill
   * any of them. Their order must match the native signature.
   */
  public static int  stastics(int totalShots, int[] resultArray, int[] devationDataForHAndV, int[] AttackVsPower, int[] HitVsMiss, int[] devationDataForHAndV_2, int[] devationDataForHAndV_0, int[] HitVsMiss_1, int[] BacklVsDirection, int[] devationDataForHAndV_3, int[] devationDataForHAndV_4, int[] EfficiencyVsShot_1, int[] EfficiencyVsShot_2) {
    return analyticsJNI.stastics(totalShots, resultArray, devationDataForHAndV, AttackVsPower, HitVsMiss, devationDataForHAndV_2, devationDataForHAndV_0, HitVsMiss_1, BacklVsDirection, devationDataForHAndV_3, devationDataForHAndV_4, EfficiencyVsShot_1, EfficiencyVsShot_2);
  }

  /**
   * The mean parameter is an int, the same type returned by mean, so fractional means are not
   * expressible here.
   */
  public static int  sample_standard_deviation(int totalShots, int[] Efficiency, int mean) {
    return analyticsJNI.sample_standard_deviation(totalShots, Efficiency, mean);
  }

  public static int  mean(int totalShots, int[] Efficiency) {
    return analyticsJNI.mean(totalShots, Efficiency);
  }

  public static int  mean_S_E(int totalShots, int[] resultArray) {
    return analyticsJNI.mean_S_E(totalShots, resultArray);
  }

  /**
   * find_max_horizontal and find_max_vertical take identical parameter lists.
   */
  public static int  find_max_horizontal(int totalShots, int[] devationDataForHAndV, int[] InsideOroutsideShot) {
    return analyticsJNI.find_max_horizontal(totalShots, devationDataForHAndV, InsideOroutsideShot);
  }

  public static int  find_max_vertical(int totalShots, int[] devationDataForHAndV, int[] InsideOroutsideShot) {
    return analyticsJNI.find_max_vertical(totalShots, devationDataForHAndV, InsideOroutsideShot);
  }

  /**
   * The three consistency methods each take a total, a count, an int array and an int average,
   * returned as an int.
   */
  public static int  consistancy(int totalShots, int Hits, int[] array_def_att_pow_S_E_V, int Average) {
    return analyticsJNI.consistancy(totalShots, Hits, array_def_att_pow_S_E_V, Average);
  }

  public static int  consistancy_BD(int totalShots, int total_vertical, int[] Backlift_Direction, int Average) {
    return analyticsJNI.consistancy_BD(totalShots, total_vertical, Backlift_Direction, Average);
  }

  public static int  consistancy_BL(int totalShots, int total_vertical, int[] Backlift_Direction, int Average) {
    return analyticsJNI.consistancy_BL(totalShots, total_vertical, Backlift_Direction, Average);
  }

  /**
   * Only two ints are passed.
   */
  public static int  cal_percentage(int HIT_shots, int total_vertical) {
    return analyticsJNI.cal_percentage(HIT_shots, total_vertical);
  }

  public static int  cal_overall_Average_Of_Features_Consistancy(int BD_Consxistancy, int BL_Consxistancy, int totalShots, int Hand_sight) {
    return analyticsJNI.cal_overall_Average_Of_Features_Consistancy(BD_Consxistancy, BL_Consxistancy, totalShots, Hand_sight);
  }

  /**
   * Eight ints are passed positionally, and seven of them are averages of the same type, so their
   * order must match exactly.
   */
  public static int  cal_overall_Average_Of_Features(int average_of_Def_POW, int average_of_att_pow, int average_of_Backlift_POW_Consistancy, int average_of_VER_hits, int average_Of_HOR_Hits, int overall_Average_of_BD_Gyro, int overall_Average_of_BL_Gyro, int totalShots) {
    return analyticsJNI.cal_overall_Average_Of_Features(average_of_Def_POW, average_of_att_pow, average_of_Backlift_POW_Consistancy, average_of_VER_hits, average_Of_HOR_Hits, overall_Average_of_BD_Gyro, overall_Average_of_BL_Gyro, totalShots);
  }

  public static int  cal_overall_Average_V(int total_vertical, int[] array_def_att_pow_S_E_V, int[] InsideOroutsideShot) {
    return analyticsJNI.cal_overall_Average_V(total_vertical, array_def_att_pow_S_E_V, InsideOroutsideShot);
  }

  public static int  cal_overall_Average_H(int total_horizontal, int[] array_def_att_pow_S_E_H, int[] InsideOroutsideShot_2) {
    return analyticsJNI.cal_overall_Average_H(total_horizontal, array_def_att_pow_S_E_H, InsideOroutsideShot_2);
  }

  public static int  cal_overall_Average(int totalShots, int[] Efficiency) {
    return analyticsJNI.cal_overall_Average(totalShots, Efficiency);
  }

  /**
   * The struct handle is reduced to its raw native address through getCPtr before the native call.
   */
  public static int  sessionResults(int array_size, SWIGTYPE_p_a_9__double sResult) {
    return analyticsJNI.sessionResults(array_size, SWIGTYPE_p_a_9__double.getCPtr(sResult));
  }

  public static int  count_Efficient_More_Than_90(int totalShots, int[] efficiency) {
    return analyticsJNI.count_Efficient_More_Than_90(totalShots, efficiency);
  }

  /**
   * This method and flag_for_def_att_pow_H_V take identical parameters.
   */
  public static int  flag_for_def_att_pow(int InsideOroutsideShot, int hand, int style) {
    return analyticsJNI.flag_for_def_att_pow(InsideOroutsideShot, hand, style);
  }

  public static int  flag_for_def_att_pow_H_V(int InsideOroutsideShot, int hand, int style) {
    return analyticsJNI.flag_for_def_att_pow_H_V(InsideOroutsideShot, hand, style);
  }

  public static int  value_for_def_att_pow(int defence, int attacking, int power, int shotType) {
    return analyticsJNI.value_for_def_att_pow(defence, attacking, power, shotType);
  }

  /**
   * This variant adds horizontal_as_vertical and InsideOroutsideShot to the four ints of
   * value_for_def_att_pow.
   */
  public static int  value_for_def_att_pow_H_V(int defence, int attacking, int power, int shotType, int horizontal_as_vertical, int InsideOroutsideShot) {
    return analyticsJNI.value_for_def_att_pow_H_V(defence, attacking, power, shotType, horizontal_as_vertical, InsideOroutsideShot);
  }

  /**
   * flag_for_hit_miss and value_for_hit_miss share hand and style. The value form also takes a
   * count.
   */
  public static int  flag_for_hit_miss(int hand, int style) {
    return analyticsJNI.flag_for_hit_miss(hand, style);
  }

  public static int  value_for_hit_miss(int hand, int style, int count_Def_Aef_Pow_Ver_Hit) {
    return analyticsJNI.value_for_hit_miss(hand, style, count_Def_Aef_Pow_Ver_Hit);
  }

  public static int  flag_hit(int hand) {
    return analyticsJNI.flag_hit(hand);
  }

  public static int  flag_vertical(int ver_shotType) {
    return analyticsJNI.flag_vertical(ver_shotType);
  }

  /**
   * Each of the backlift and batface flag methods takes one int and returns one int through its
   * own native entry.
   */
  public static int  flag_backlift(int BackliftVsPower) {
    return analyticsJNI.flag_backlift(BackliftVsPower);
  }

  public static int  flag_backlift_C(int Backlift_Power_Consistancy) {
    return analyticsJNI.flag_backlift_C(Backlift_Power_Consistancy);
  }

  public static int  flag_backlift_Direction(int BackliftVsDirection) {
    return analyticsJNI.flag_backlift_Direction(BackliftVsDirection);
  }

  public static int  flag_backlift_Direction_C(int Backlift_Direction_Consistancy) {
    return analyticsJNI.flag_backlift_Direction_C(Backlift_Direction_Consistancy);
  }

  public static int  flag_batface(int BatfaceVsShot) {
    return analyticsJNI.flag_batface(BatfaceVsShot);
  }

  public static int  val_batface(int array_accuracy_double) {
    return analyticsJNI.val_batface(array_accuracy_double);
  }

  public static int  flag_batface_C(int Batface_C) {
    return analyticsJNI.flag_batface_C(Batface_C);
  }

  /**
   * With no arguments, the int comes purely from native state.
   */
  public static int text_flags() { return analyticsJNI.text_flags(); }

  /**
   * getSumStruct selects by arraycounter, while getsumResult takes no index. Both return
   * non-owning wrappers, or null for a zero address.
   */
  public static sumResult getSumStruct(int arraycounter) {
    long cPtr = analyticsJNI.getSumStruct(arraycounter);
    return (cPtr == 0) ? null : new sumResult(cPtr, false);
  }

  public static sumResult getsumResult() {
    long cPtr = analyticsJNI.getsumResult();
    return (cPtr == 0) ? null : new sumResult(cPtr, false);
  }

  /**
   * This pair mirrors the sumResult pair for textResult.
   */
  public static textResult gettextStruct(int arraycounter) {
    long cPtr = analyticsJNI.gettextStruct(arraycounter);
    return (cPtr == 0) ? null : new textResult(cPtr, false);
  }

  public static textResult gettextResult() {
    long cPtr = analyticsJNI.gettextResult();
    return (cPtr == 0) ? null : new textResult(cPtr, false);
  }

  /**
   * The buffer is wrapped with ownership false, so it is not freed when the wrapper is collected.
   * Release it with delete_double_array.
   */
  public static SWIGTYPE_p_double new_double_array(int nelements) {
    long cPtr = analyticsJNI.new_double_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }

  /**
   * The wrapper's raw address is passed to native code for freeing. The wrapper must not be used
   * afterwards.
   */
  public static void delete_double_array(SWIGTYPE_p_double ary) {
    analyticsJNI.delete_double_array(SWIGTYPE_p_double.getCPtr(ary));
  }

  /**
   * There is no range check on the Java side, so the index must stay within the count given to
   * new_double_array.
   */
  public static double  double_array_getitem(SWIGTYPE_p_double ary, int index) {
    return analyticsJNI.double_array_getitem(SWIGTYPE_p_double.getCPtr(ary), index);
  }

  /**
   * Like getitem, this writes straight through to native memory with no Java-side bounds check.
   */
  public static void double_array_setitem(SWIGTYPE_p_double ary, int index, double value) {
    analyticsJNI.double_array_setitem(SWIGTYPE_p_double.getCPtr(ary), index, value);
  }

}
