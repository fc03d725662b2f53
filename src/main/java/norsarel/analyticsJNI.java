/*
 * Declares the Java side of a native analytics library as public static native methods: routines
 * over int and double arrays, and get and set accessors for native records of types sumResult,
 * textResult, shotResult, playerInfo, orientationResult and codeVersion. No method has a Java body
 * and the class has no fields, so every call crosses JNI and any state between calls is held
 * natively. Records are reached through long values from the new_ or no-argument get methods.
 * Their accessors take that long together with the matching Java object, and delete_ methods take
 * the long alone. The library is loaded when the class is initialized, before the first call to
 * any method here.
 */
package norsarel;

/**
 * All members are static, so no instance is ever needed. With no overloads, JNI finds each body by
 * its short symbol name: Java_, then the package and class, then the method name, with each
 * underscore in a name written as _1. For example, the method mean binds to
 * Java_norsarel_analyticsJNI_mean. Renaming a method, this class or its package without renaming
 * the native symbol still compiles, but the call then throws UnsatisfiedLinkError at run time.
 */
public class analyticsJNI {
  /**
   * Takes no arguments, so the long it returns is decided entirely on the native side. Java treats
   * that long as a plain 64-bit number: the garbage collector neither tracks nor frees whatever it
   * refers to. Any long is accepted by every accessor below, so the compiler cannot tell a
   * sumResult value from one meant for textResult or shotResult.
   */
  public final static native long getsumResult();
  /**
   * Returns a long with no inputs. Nothing in this class ever calls delete_sumResult for it, so
   * releasing what the long refers to is left entirely to callers.
   */
  public final static native long new_sumResult();
  /**
   * Unlike getsumResult, this takes an int selector. Since the method has no Java body, the int
   * reaches the native side unchecked, including negative values and values above any limit the
   * native code keeps.
   */
  public final static native long getSumStruct(int jarg1);
  /**
   * Every sumResult accessor from here up to stastics has this shape. The long selects the native
   * record, and the sumResult argument is the matching Java object, which stays reachable while
   * the native call runs. Reads come back as a 32-bit int. For example, the symbol looked up for
   * this method is Java_norsarel_analyticsJNI_sumResult_1att_1BD_1Mean_1H_1get, because each
   * underscore becomes _1.
   */
  public final static native int sumResult_att_BD_Mean_H_get(long jarg1, sumResult jarg1_);
  /**
   * Setters take the same long and object plus the new int value, and return nothing. A stored
   * value is seen again only through the matching _get. A fractional number must be cast by the
   * caller before it gets here, and the cast truncates: 12.7 cast with (int) arrives as 12, and
   * -12.7 arrives as -12.
   */
  public final static native void sumResult_att_BD_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BD_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BD_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * Among the plain att_ fields, Std accessors exist only for BD, BF and BL, each in H and V. The
   * DS, EF, FT, IS, MS and TTI att_ fields below have only Mean accessors. Code that walks every
   * feature must not expect an att_ Std pair for those six.
   */
  public final static native int sumResult_att_BD_Std_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BD_Std_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BD_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BD_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BF_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BF_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BF_Std_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BF_Std_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BF_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BF_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BL_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BL_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BL_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BL_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BL_Std_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BL_Std_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_BL_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_BL_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_DS_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_DS_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_DS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_DS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_EF_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_EF_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_EF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_EF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_FT_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_FT_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_FT_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_FT_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_IS_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_IS_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_IS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_IS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * The att_Leg_ accessors cover V only, with no H counterpart anywhere in that subgroup. They
   * have Mean and Std for BD, BF and BL, Mean only for DS, EF, FT, IS, MS and TTI, and count and
   * per Cons fields for BD, BF and BL.
   */
  public final static native int sumResult_att_Leg_BD_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_BD_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_BD_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_BD_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_BF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_BF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_BF_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_BF_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_BL_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_BL_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_BL_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_BL_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_DS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_DS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_EF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_EF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_FT_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_FT_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_IS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_IS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_MS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_MS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_TTI_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_TTI_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * count and per Cons fields come in pairs for BD, BF and BL only, in every group that has them:
   * att_Leg_, plain att_, def_ and pow_. None of these groups has a Cons field for DS, EF, FT, IS,
   * MS or TTI. Both fields of a pair are int, so a per_ value never carries a fractional part into
   * Java.
   */
  public final static native int sumResult_att_Leg_count_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_count_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_count_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_count_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_count_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_count_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_per_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_per_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_per_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_per_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_Leg_per_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_Leg_per_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_MS_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_MS_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_MS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_MS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_TTI_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_TTI_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_TTI_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_TTI_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * Unlike the att_Leg_ subgroup, the plain att_ count and per Cons fields exist in both H and V
   * forms. Choosing between them is done only by picking the right symbol, since all eight methods
   * in each direction have identical parameter lists.
   */
  public final static native int sumResult_att_count_BD_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_count_BD_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_count_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_count_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_count_BF_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_count_BF_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_count_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_count_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_count_BL_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_count_BL_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_count_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_count_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_per_BD_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_per_BD_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_per_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_per_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_per_BF_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_per_BF_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_per_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_per_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_per_BL_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_per_BL_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_att_per_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_att_per_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * A single int field with no H or V split. The similarly named count_Efficient_More_Than_90
   * further down is a separate routine, and the two JNI symbols differ accordingly: that one
   * becomes Java_norsarel_analyticsJNI_count_1Efficient_1More_1Than_190, where _1 is followed
   * directly by the digits 90.
   */
  public final static native int sumResult_countEfficientMoreThan90_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_countEfficientMoreThan90_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * Counts are split unevenly. count_Attacking has plain, H, V and Leg_V forms, count_Powerfull
   * has plain, H and V, count_Deffensive has plain and V, and count_Hit, count_Miss,
   * count_Horizontal and count_Vertical have only a plain form. Spellings such as Deffensive and
   * Powerfull are part of the JNI symbol and must stay exactly as written.
   */
  public final static native int sumResult_count_Attacking_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Attacking_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Attacking_Leg_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Attacking_Leg_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Attacking_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Attacking_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Attacking_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Attacking_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Deffensive_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Deffensive_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Deffensive_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Deffensive_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Hit_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Hit_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Horizontal_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Horizontal_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Miss_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Miss_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Powerfull_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Powerfull_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Powerfull_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Powerfull_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Powerfull_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Powerfull_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_count_Vertical_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_count_Vertical_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * Like att_Leg_, the def_ accessors exist for V only. There is no def_ H field, and only BD, BF
   * and BL have Std forms. H/V-symmetric loops that work for pow_ and the plain att_ group have
   * nothing to read on the H side here.
   */
  public final static native int sumResult_def_BD_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_BD_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_BD_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_BD_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_BF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_BF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_BF_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_BF_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_BL_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_BL_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_BL_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_BL_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_DS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_DS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_EF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_EF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_FT_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_FT_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_IS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_IS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_MS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_MS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_TTI_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_TTI_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_count_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_count_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_count_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_count_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_count_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_count_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_per_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_per_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_per_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_per_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_def_per_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_def_per_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * Each max_ field is an int, in H and V forms. The related shotResult Speed, Power and
   * Efficiency fields, and calculateMISpeed and calculateMIPower, are doubles. Storing one of
   * those here therefore needs a narrowing cast, which drops the fraction: 98.6 becomes 98.
   */
  public final static native int sumResult_max_Backlift_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Backlift_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_max_Backlift_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Backlift_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_max_Efficiency_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Efficiency_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_max_Efficiency_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Efficiency_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_max_Power_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Power_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_max_Power_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Power_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_max_Speed_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Speed_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_max_Speed_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_max_Speed_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * Consistency totals exist only for BD, BF and BL, each with H and V forms and no plain form.
   * Compare overall_mean_ below, where BF does have a plain form.
   */
  public final static native int sumResult_overall_consistancy_BD_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_consistancy_BD_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_consistancy_BD_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_consistancy_BD_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_consistancy_BF_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_consistancy_BF_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_consistancy_BF_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_consistancy_BF_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_consistancy_BL_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_consistancy_BL_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_consistancy_BL_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_consistancy_BL_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * overall_mean_ has H and V forms for BD, BF, BL, DS, EF, FT, IS, MS and TTI. Every one of these
   * also has a plain form with no direction suffix, except BD and BL. A caller that builds
   * accessor choices per feature must treat those two separately.
   */
  public final static native int sumResult_overall_mean_BD_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_BD_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_BD_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_BD_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_BF_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_BF_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_BF_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_BF_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_BF_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_BF_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_BL_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_BL_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_BL_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_BL_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_DS_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_DS_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_DS_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_DS_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_DS_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_DS_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_EF_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_EF_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_EF_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_EF_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_EF_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_EF_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_FT_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_FT_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_FT_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_FT_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_FT_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_FT_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_IS_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_IS_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_IS_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_IS_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_IS_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_IS_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_MS_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_MS_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_MS_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_MS_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_MS_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_MS_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_TTI_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_TTI_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_TTI_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_TTI_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_overall_mean_TTI_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_overall_mean_TTI_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * The per_ fields mirror count_ with two gaps in symmetry. The hit field is spelled per_Hitt
   * while its count is count_Hit. There is also no per_ form matching count_Attacking_Leg_V. All
   * of these are int, so any ratio the native side stores arrives in Java as a whole number.
   */
  public final static native int sumResult_per_Attacking_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Attacking_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Attacking_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Attacking_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Attacking_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Attacking_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Deffensive_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Deffensive_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Deffensive_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Deffensive_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Hitt_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Hitt_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Horizontal_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Horizontal_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Miss_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Miss_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Powerfull_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Powerfull_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Powerfull_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Powerfull_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Powerfull_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Powerfull_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_per_Vertical_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_per_Vertical_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * The pow_ group has the same shape as the plain att_ group. Mean and Std exist in H and V for
   * BD, BF and BL, Mean alone in H and V for DS, EF, FT, IS, MS and TTI, and count and per Cons in
   * H and V for BD, BF and BL. Unlike att_, it has no Leg_ subgroup.
   */
  public final static native int sumResult_pow_BD_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BD_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BD_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BD_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BD_Std_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BD_Std_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BD_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BD_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BF_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BF_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BF_Std_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BF_Std_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BF_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BF_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BL_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BL_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BL_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BL_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BL_Std_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BL_Std_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_BL_Std_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_BL_Std_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_DS_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_DS_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_DS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_DS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_EF_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_EF_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_EF_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_EF_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_FT_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_FT_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_FT_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_FT_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_IS_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_IS_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_IS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_IS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_MS_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_MS_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_MS_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_MS_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_TTI_Mean_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_TTI_Mean_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_TTI_Mean_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_TTI_Mean_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_count_BD_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_count_BD_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_count_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_count_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_count_BF_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_count_BF_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_count_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_count_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_count_BL_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_count_BL_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_count_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_count_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_per_BD_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_per_BD_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_per_BD_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_per_BD_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_per_BF_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_per_BF_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_per_BF_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_per_BF_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_per_BL_Cons_H_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_per_BL_Cons_H_set(long jarg1, sumResult jarg1_, int jarg2);
  public final static native int sumResult_pow_per_BL_Cons_V_get(long jarg1, sumResult jarg1_);
  public final static native void sumResult_pow_per_BL_Cons_V_set(long jarg1, sumResult jarg1_, int jarg2);
  /**
   * Takes one int and twelve int arrays and returns an int. The arrays are positional and all of
   * one type, so swapping two of them compiles silently. Java does not check lengths or nulls
   * before the call. JNI also lets native code write into a passed array's elements, so callers
   * cannot assume the arrays are unchanged afterwards.
   */
  public final static native int stastics(int jarg1, int[] jarg2, int[] jarg3, int[] jarg4, int[] jarg5, int[] jarg6, int[] jarg7, int[] jarg8, int[] jarg9, int[] jarg10, int[] jarg11, int[] jarg12, int[] jarg13);
  /**
   * find_max_horizontal and find_max_vertical share one signature and differ only in symbol name.
   * The leading int travels separately from the arrays, each of which carries its own length, and
   * nothing in Java keeps the two in step. Passing 10 with 8-element arrays compiles and reaches
   * the native call unchanged.
   */
  public final static native int find_max_horizontal(int jarg1, int[] jarg2, int[] jarg3);
  public final static native int find_max_vertical(int jarg1, int[] jarg2, int[] jarg3);
  /**
   * Returns an int from an int count and an int array. Four more methods share exactly this
   * signature: cal_overall_Average, cal_count_Hor_Ver, count_Efficient_More_Than_90 and mean_S_E.
   * The compiler therefore cannot catch a call to the wrong one of these five.
   */
  public final static native int mean(int jarg1, int[] jarg2);
  /**
   * Takes a trailing int after the array, which mean does not. Each element of an int[] is a
   * 32-bit signed value, so inputs above 2147483647 cannot even be formed before this call.
   */
  public final static native int sample_standard_deviation(int jarg1, int[] jarg2, int jarg3);
  /**
   * consistancy, consistancy_BD and consistancy_BL share the signature (int, int, int[], int) and
   * return int, so the variant is chosen only by the symbol called. Reordering the two leading
   * ints, or a leading int and the trailing one, compiles without warning because they have the
   * same type.
   */
  public final static native int consistancy(int jarg1, int jarg2, int[] jarg3, int jarg4);
  public final static native int consistancy_BD(int jarg1, int jarg2, int[] jarg3, int jarg4);
  public final static native int consistancy_BL(int jarg1, int jarg2, int[] jarg3, int jarg4);
  public final static native int cal_overall_Average(int jarg1, int[] jarg2);
  public final static native int cal_count_Hor_Ver(int jarg1, int[] jarg2);
  /**
   * The four cal_count_ variants ending in A_H, A_V, D_V and A_Leg_V all take an int and three int
   * arrays and return an int. Nothing in this class stores their results, so any value meant for a
   * sumResult field has to be written by the caller through a setter.
   */
  public final static native int cal_count_A_H(int jarg1, int[] jarg2, int[] jarg3, int[] jarg4);
  public final static native int cal_count_A_V(int jarg1, int[] jarg2, int[] jarg3, int[] jarg4);
  public final static native int cal_count_D_V(int jarg1, int[] jarg2, int[] jarg3, int[] jarg4);
  public final static native int cal_count_A_Leg_V(int jarg1, int[] jarg2, int[] jarg3, int[] jarg4);
  /**
   * Both arguments and the result are int, so the result never has a fractional part.
   * calculateEfficiency on the next line takes the same parameter types but returns a double.
   * Assigning its result to an int variable needs an explicit cast, while the reverse widens
   * silently: 7 becomes 7.0.
   */
  public final static native int cal_percentage(int jarg1, int jarg2);
  public final static native double calculateEfficiency(int jarg1, int jarg2);
  /**
   * cal_overall_Average_H and cal_overall_Average_V take a count and two int arrays, one more
   * array than cal_overall_Average. As with every routine here, the count is independent of the
   * arrays' own lengths.
   */
  public final static native int cal_overall_Average_H(int jarg1, int[] jarg2, int[] jarg3);
  public final static native int cal_overall_Average_V(int jarg1, int[] jarg2, int[] jarg3);
  /**
   * Every input in these two methods is an int passed by value, so neither call can change
   * anything the caller holds. The second takes eight positional ints of one type, so swapped
   * arguments compile without any warning.
   */
  public final static native int cal_overall_Average_Of_Features_Consistancy(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native int cal_overall_Average_Of_Features(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8);
  /**
   * Three ints in and one int out. Since no array or handle is passed, the result can depend only
   * on these values and on state held natively.
   */
  public final static native int horizontal_as_vertical(int jarg1, int jarg2, int jarg3);
  public final static native int count_Efficient_More_Than_90(int jarg1, int[] jarg2);
  public final static native int mean_S_E(int jarg1, int[] jarg2);
  /**
   * Mixes three ints with a trailing double. An int given in the double position widens
   * automatically, so 5 arrives as 5.0. A double given in an int position fails to compile without
   * a cast, so argument mistakes are caught in only one direction.
   */
  public final static native int change_stright_to_on_drive(int jarg1, int jarg2, int jarg3, double jarg4);
  /**
   * val_batface and the flag_ methods below each map one int to one int. text_flags alone takes no
   * argument, so its int can depend only on state held natively. An order of calls matters only
   * through such state, and nothing in Java enforces it.
   */
  public final static native int val_batface(int jarg1);
  public final static native int text_flags();
  /**
   * flag_batface_C, flag_backlift_C and flag_backlift_Direction_C sit beside forms without the _C
   * suffix and share their int-to-int signature. The suffix in the name is the only thing that
   * tells them apart at a call site.
   */
  public final static native int flag_batface_C(int jarg1);
  public final static native int flag_batface(int jarg1);
  public final static native int flag_hit(int jarg1);
  public final static native int flag_backlift(int jarg1);
  public final static native int flag_backlift_C(int jarg1);
  public final static native int flag_vertical(int jarg1);
  public final static native int flag_backlift_Direction(int jarg1);
  public final static native int flag_backlift_Direction_C(int jarg1);
  /**
   * textResult accessors follow the sumResult shape: a long, the textResult object, and int
   * values. Field names join an H, V or O prefix, an F or VA part and a feature such as BF, BL or
   * BD, and the feature entries also have a _C form. All are int, the same type as the flag_ and
   * value_for_ results further down.
   */
  public final static native int textResult_H_F_BF_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_F_BF_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_F_BL_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_F_BL_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_F_BD_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_F_BD_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_F_BF_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_F_BF_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_F_BL_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_F_BL_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_F_BD_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_F_BD_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_F_BF_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_F_BF_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_F_BL_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_F_BL_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_F_BD_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_F_BD_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_F_BF_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_F_BF_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_F_BL_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_F_BL_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_F_BD_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_F_BD_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_VA_BF_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_VA_BF_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_VA_BL_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_VA_BL_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_VA_BD_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_VA_BD_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_VA_BF_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_VA_BF_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_VA_BL_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_VA_BL_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_VA_BD_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_VA_BD_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_VA_BF_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_VA_BF_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_VA_BL_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_VA_BL_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_VA_BD_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_VA_BD_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_VA_BF_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_VA_BF_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_VA_BL_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_VA_BL_C_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_VA_BD_C_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_VA_BD_C_set(long jarg1, textResult jarg1_, int jarg2);
  /**
   * From here the textResult fields hold summary entries rather than per-feature ones. H has only
   * Att_Pow, while V and O have Def_Att_Pow. The EF, MORE_90_EF_COUNT, HIT, HIT_MISS_COUNT and VER
   * entries exist for O only, each in F and VA forms.
   */
  public final static native int textResult_H_F_Att_Pow_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_F_Att_Pow_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_H_VA_Att_Pow_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_H_VA_Att_Pow_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_F_Def_Att_Pow_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_F_Def_Att_Pow_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_V_VA_Def_Att_Pow_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_V_VA_Def_Att_Pow_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_F_Def_Att_Pow_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_F_Def_Att_Pow_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_VA_Def_Att_Pow_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_VA_Def_Att_Pow_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_F_EF_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_F_EF_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_VA_EF_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_VA_EF_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_F_MORE_90_EF_COUNT_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_F_MORE_90_EF_COUNT_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_VA_MORE_90_EF_COUNT_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_VA_MORE_90_EF_COUNT_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_F_HIT_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_F_HIT_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_VA_HIT_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_VA_HIT_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_F_HIT_MISS_COUNT_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_F_HIT_MISS_COUNT_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_VA_HIT_MISS_COUNT_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_VA_HIT_MISS_COUNT_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_F_VER_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_F_VER_PER_set(long jarg1, textResult jarg1_, int jarg2);
  public final static native int textResult_O_VA_VER_PER_get(long jarg1, textResult jarg1_);
  public final static native void textResult_O_VA_VER_PER_set(long jarg1, textResult jarg1_, int jarg2);
  /**
   * flag_for_def_att_pow and flag_for_def_att_pow_H_V take three ints, while the value_for_
   * routines take four and six ints. A flag and its value are separate calls, so any input they
   * share must be passed to each call again or come from native state.
   */
  public final static native int flag_for_def_att_pow(int jarg1, int jarg2, int jarg3);
  public final static native int value_for_def_att_pow(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native int flag_for_def_att_pow_H_V(int jarg1, int jarg2, int jarg3);
  public final static native int value_for_def_att_pow_H_V(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  /**
   * flag_for_hit_miss takes two ints and value_for_hit_miss takes three. Both return int, in line
   * with the int-typed HIT_PER and HIT_MISS_COUNT textResult fields above.
   */
  public final static native int flag_for_hit_miss(int jarg1, int jarg2);
  public final static native int value_for_hit_miss(int jarg1, int jarg2, int jarg3);
  /**
   * There are three ways to obtain a textResult long: new_textResult and gettextResult take
   * nothing, and gettextStruct takes an int. They mirror new_sumResult, getsumResult and
   * getSumStruct, but the capitalisation differs (gettextStruct against getSumStruct). JNI symbol
   * lookup is case-sensitive, so each name must match its native symbol exactly.
   */
  public final static native long new_textResult();
  public final static native long gettextStruct(int jarg1);
  public final static native long gettextResult();
  /**
   * Three double arrays in and an int out. setSensorDataForOrientation further down has the
   * identical signature, so the two can be swapped at a call site without any compiler complaint.
   */
  public final static native int Orientation(double[] jarg1, double[] jarg2, double[] jarg3);
  /**
   * Five double arrays in and an int out. setSensorData further down also takes five double arrays
   * but returns nothing, so only the return type tells the two apart.
   */
  public final static native int Kinamatics(double[] jarg1, double[] jarg2, double[] jarg3, double[] jarg4, double[] jarg5);
  /**
   * Returns a long with no inputs, and neither its name nor its Java type says which record it
   * belongs to. Any accessor taking a long will compile with it, so the caller must know which
   * kind of native record it refers to.
   */
  public final static native long getResult();
  /**
   * These four helpers work on native storage named by a long, not on a Java double[].
   * new_double_array takes an int and returns the long, getitem and setitem take that long plus an
   * int index, and delete_double_array takes the long back. The garbage collector never sees that
   * storage, so releasing it takes an explicit delete_double_array call.
   */
  public final static native void delete_double_array(long jarg1);
  public final static native long new_double_array(int jarg1);
  /**
   * No Java code checks the index or the long before these calls. Negative or out-of-range ints
   * reach the native side exactly as given.
   */
  public final static native double double_array_getitem(long jarg1, int jarg2);
  public final static native void double_array_setitem(long jarg1, int jarg2, double jarg3);
  /**
   * Returns nothing and takes only primitives, which Java passes by value. Its effect therefore
   * cannot appear in any caller variable. Anything it computes can surface only through later
   * native calls that read native-side state, so those reads must follow it.
   */
  public final static native void calculateUnityData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, int jarg6, int jarg7);
  /**
   * Void with two double arrays. It can hand back a result only by writing into those arrays,
   * which JNI permits, or by changing native state. calculateAverageAndInsert,
   * calculate_five_AverageAndInsert and calculateDiffAndSmooth on the next lines share this
   * two-array void shape, minus the trailing int.
   */
  public final static native void calculatePitchFilterNextValueHigh(double[] jarg1, double[] jarg2, int jarg3);
  public final static native void calculateAverageAndInsert(double[] jarg1, double[] jarg2);
  public final static native void calculate_five_AverageAndInsert(double[] jarg1, double[] jarg2);
  public final static native void calculateDiffAndSmooth(double[] jarg1, double[] jarg2);
  /**
   * Both routines return nothing and take only ints, so any effect they have lives entirely on the
   * native side. They can be observed only through other calls made afterwards.
   */
  public final static native void calculateUnityZpositionFilterData(int jarg1);
  public final static native void calculateUnityZpositionFilterDataTo2(int jarg1, int jarg2);
  /**
   * A double and three ints, void. Positional ints of one type mean a swapped index compiles
   * unnoticed.
   */
  public final static native void calculateUnityDataPosition(double jarg1, int jarg2, int jarg3, int jarg4);
  /**
   * calculateIndex returns nothing from a single array. calculateIndexArray adds an int[] and
   * returns an int, and calculateMaxIndex returns an int from the array alone. Only the first two
   * can pass results back through an array.
   */
  public final static native void calculateIndex(double[] jarg1);
  public final static native int calculateIndexArray(double[] jarg1, int[] jarg2);
  public final static native int calculateMaxIndex(double[] jarg1);
  /**
   * calculateSpeed and calculatePower return nothing, while calculateMISpeed and calculateMIPower
   * each return a double from a single int. Nothing in Java ties these calls together or enforces
   * an order between them. Any link between them runs through native state.
   */
  public final static native void calculateSpeed(double[] jarg1, double jarg2);
  public final static native void calculatePower(double[] jarg1, double[] jarg2, double jarg3, double jarg4);
  public final static native double calculateMISpeed(int jarg1);
  public final static native double calculateMIPower(int jarg1);
  /**
   * Three double arrays, two doubles and two ints, returning an int. The doubles and ints are each
   * positional within their type, so only their order separates them.
   */
  public final static native int calculate_Stop_or_Not(double[] jarg1, double[] jarg2, double[] jarg3, double jarg4, double jarg5, int jarg6, int jarg7);
  public final static native void calculatePosition(double[] jarg1);
  /**
   * One array plus two ints returning an int. Both ints are unchecked on the Java side, like every
   * other index-like argument in this class.
   */
  public final static native int calculateIndexForYg(double[] jarg1, int jarg2, int jarg3);
  /**
   * isTappingDetected and isSwingDetected return an int, not a Java boolean. The type allows any
   * 32-bit value, so callers compare the result themselves.
   */
  public final static native int isTappingDetected(double[] jarg1);
  public final static native int isSwingDetected(double[] jarg1);
  /**
   * An int, two double arrays, two ints and a double, returning an int. The name and its
   * underscores are part of the JNI symbol, which becomes
   * Java_norsarel_analyticsJNI_shot_1analysis_1horizontal_1pull_1or_1hook.
   */
  public final static native int shot_analysis_horizontal_pull_or_hook(int jarg1, double[] jarg2, double[] jarg3, int jarg4, int jarg5, double jarg6);
  /**
   * Both return an int. calculateWristBreakForUnity takes a double and two ints, whereas
   * calculateWristBreak further down takes a double array and two ints, so the Java type alone
   * separates them.
   */
  public final static native int calculateLastIndexforUnityAfterWristBreak(int jarg1);
  public final static native int calculateWristBreakForUnity(double jarg1, int jarg2, int jarg3);
  /**
   * Returns an int, the same type as the shotResult field unity_data_correct_ornot. Nothing in
   * this class copies one into the other.
   */
  public final static native int calculateDataForUnityCorrectOrNotForVerticalShots(int jarg1, double[] jarg2, double[] jarg3, double jarg4, int jarg5, int jarg6);
  /**
   * Two double arrays, two doubles and four ints, returning an int. With four trailing ints of one
   * type, only their position distinguishes them.
   */
  public final static native int shotAnalysis(double[] jarg1, double[] jarg2, double jarg3, double jarg4, int jarg5, int jarg6, int jarg7, int jarg8);
  /**
   * Takes a single double array and returns a double. Any data other than the array can come only
   * from native state.
   */
  public final static native double maxRepeating(double[] jarg1);
  /**
   * The X, Y and Z Unity rotation routines here take an array and two ints and return nothing.
   * Among the arr forms below, the X one takes the array alone, while the Y and Z ones also take
   * an int.
   */
  public final static native void calculateRotationXUnity(double[] jarg1, int jarg2, int jarg3);
  public final static native void calculateRotationYUnity(double[] jarg1, int jarg2, int jarg3);
  public final static native void calculateRotationZUnity(double[] jarg1, int jarg2, int jarg3);
  public final static native void calculateRotationXarrUnity(double[] jarg1);
  public final static native void calculateRotationYarrUnity(double[] jarg1, int jarg2);
  public final static native void calculateRotationZarrUnity(double[] jarg1, int jarg2);
  /**
   * calculateRotationX, Y and Z have the same parameters as the void Unity forms above but return
   * a double. calculateBatFace and calculateTimeToImpact further down share this exact (double[],
   * int, int) signature as well, so five routines can be confused at a call site without any
   * compiler help.
   */
  public final static native double calculateRotationX(double[] jarg1, int jarg2, int jarg3);
  public final static native double calculateRotationY(double[] jarg1, int jarg2, int jarg3);
  public final static native double calculateRotationZ(double[] jarg1, int jarg2, int jarg3);
  /**
   * calculateImpactIndex and calculateImpactIndex2 have identical signatures, so switching between
   * them changes only the native symbol called.
   */
  public final static native int calculateImpactIndex(double[] jarg1, double[] jarg2, double[] jarg3, int jarg4);
  public final static native int calculateImpactIndex2(double[] jarg1, double[] jarg2, double[] jarg3, int jarg4);
  /**
   * calculateLastNegativeIndex, calculateFirstNegativeIndex, calculateBackLiftSIndex,
   * calculateDownSwingIndex and calculateFollowThroughIndex all take an array and an int and
   * return an int. The choice among these five rests on the name alone.
   */
  public final static native int calculateLastNegativeIndex(double[] jarg1, int jarg2);
  /**
   * calculateDownSwing and calculateBackLift return double, the same type as the shotResult
   * Downswing and Backlift fields. Storing a result there therefore needs no cast.
   */
  public final static native double calculateDownSwing(double[] jarg1, double[] jarg2, double jarg3, int jarg4, int jarg5, int jarg6);
  public final static native double calculateBackLift(double[] jarg1, int jarg2, int jarg3, int jarg4);
  public final static native int calculateFirstNegativeIndex(double[] jarg1, int jarg2);
  public final static native int calculateBackLiftSIndex(double[] jarg1, int jarg2);
  public final static native int calculateDownSwingIndex(double[] jarg1, int jarg2);
  /**
   * Takes no arguments, so its int can depend only on state held natively. The same holds for
   * calculateFirstNegativeYgInBack further down.
   */
  public final static native int calculateStartofZminus2();
  public final static native int calculateFollowThroughIndex(double[] jarg1, int jarg2);
  /**
   * Nine positional arguments: three double arrays, two doubles and four ints. Arguments of the
   * same type can be swapped without a compile error.
   */
  public final static native double calculateFollowThrough(double[] jarg1, double[] jarg2, double[] jarg3, double jarg4, double jarg5, int jarg6, int jarg7, int jarg8, int jarg9);
  public final static native int calculateWristBreak(double[] jarg1, int jarg2, int jarg3);
  public final static native double calculateBatFace(double[] jarg1, int jarg2, int jarg3);
  public final static native double calculateTimeToImpact(double[] jarg1, int jarg2, int jarg3);
  /**
   * The spelling calculte_ is part of the JNI symbol and must be kept. Two arrays and two ints,
   * void.
   */
  public final static native void calculte_Roll_Array_Unity(double[] jarg1, double[] jarg2, int jarg3, int jarg4);
  /**
   * Returns nothing and takes nothing, so no version text can reach Java through this call.
   * getCodeVersion further down returns a long whose codeVersion accessor yields a String.
   */
  public final static native void getAnalytics_Version();
  public final static native int calculateDiffInAEYaw(int jarg1);
  public final static native int calculateFirstNegativeYgInBack();
  /**
   * Returns an int from an int. The _Range_Gyro and _Range_Acc forms below add a double array and
   * return a double instead, so results of the three differ in type.
   */
  public final static native int calculateBallImpactAtBat(int jarg1);
  public final static native double calculateBallImpactAtBat_Range_Gyro(int jarg1, double[] jarg2);
  public final static native double calculateBallImpactAtBat_Range_Acc(int jarg1, double[] jarg2);
  /**
   * Eleven routines here and at the bat-direction group below share the signature (double, int,
   * int) returning double. The name is the only thing separating them. Note the lowercase test in
   * calculateBackLiftDirectionAverage_Ana_test against the uppercase Test used later, which JNI
   * treats as different symbols.
   */
  public final static native double calculateBackLiftDirection_Ana(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBackLiftDirectionAverage_Ana(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBackLiftDirectionAverage_Ana_test(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBackLiftDirection_App(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBackLiftDirectionAverage_App(double jarg1, int jarg2, int jarg3);
  /**
   * Unlike the three-argument direction routines, this takes two doubles and three ints, while the
   * Average form three lines down takes two doubles and two ints.
   */
  public final static native double calculateBatDirectionforShotType(double jarg1, double jarg2, int jarg3, int jarg4, int jarg5);
  /**
   * shotResult accessors are spread through the class rather than kept together, but all of them
   * take a long and a shotResult object. shotType2 is an int, like shotType further down.
   */
  public final static native int shotResult_shotType2_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_shotType2_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native double calculateBatDirectionforShotTypeAverage(double jarg1, double jarg2, int jarg3, int jarg4);
  /**
   * The six parameter types, in order double, double, int, double, double, int, match the types of
   * the playerInfo fields listed next in the same order. Nothing here shows initPlayer reading or
   * writing those fields.
   */
  public final static native void initPlayer(double jarg1, double jarg2, int jarg3, double jarg4, double jarg5, int jarg6);
  /**
   * playerInfo has double fields for batLength, batWeight and both orientations, and int fields
   * for gripPosition and userBattingHand. In this group each setter comes before its getter.
   */
  public final static native long new_playerInfo();
  public final static native void playerInfo_batLength_set(long jarg1, playerInfo jarg1_, double jarg2);
  public final static native double playerInfo_batLength_get(long jarg1, playerInfo jarg1_);
  public final static native void playerInfo_batWeight_set(long jarg1, playerInfo jarg1_, double jarg2);
  public final static native double playerInfo_batWeight_get(long jarg1, playerInfo jarg1_);
  public final static native void playerInfo_gripPosition_set(long jarg1, playerInfo jarg1_, int jarg2);
  public final static native int playerInfo_gripPosition_get(long jarg1, playerInfo jarg1_);
  public final static native void playerInfo_orientation_Ana_set(long jarg1, playerInfo jarg1_, double jarg2);
  public final static native double playerInfo_orientation_Ana_get(long jarg1, playerInfo jarg1_);
  public final static native void playerInfo_orientation_App_set(long jarg1, playerInfo jarg1_, double jarg2);
  public final static native double playerInfo_orientation_App_get(long jarg1, playerInfo jarg1_);
  public final static native void playerInfo_userBattingHand_set(long jarg1, playerInfo jarg1_, int jarg2);
  public final static native int playerInfo_userBattingHand_get(long jarg1, playerInfo jarg1_);
  /**
   * Returns a long with no inputs. To use it with the accessors above, a matching playerInfo
   * object must also be passed.
   */
  public final static native long getPlayerInfo();
  public final static native double calculateBatDirectionforShotType_Ana(double jarg1, int jarg2, int jarg3);
  /**
   * Takes two doubles and two ints, unlike its siblings with one double. Test is capitalised here
   * but lowercase in calculateBackLiftDirectionAverage_Ana_test, and JNI treats these as different
   * symbols.
   */
  public final static native double calculateBatDirectionforShotType_Ana_Test(double jarg1, double jarg2, int jarg3, int jarg4);
  public final static native double calculateBatDirectionforShotType_App(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBatDirectionforShotTypeAverage_Ana(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBatDirectionforShotTypeAverage_Ana_Test_90(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBatDirectionforShotTypeAverage_Ana_Test_R(double jarg1, int jarg2, int jarg3);
  public final static native double calculateBatDirectionforShotTypeAverage_App(double jarg1, int jarg2, int jarg3);
  /**
   * The spellings differ in case: batbackliftDirection_Test1 and _Test2 against
   * batBackliftDirection_Test, _Avg and _Ana. Each exact spelling is part of its JNI symbol. All
   * five fields are doubles.
   */
  public final static native double shotResult_batbackliftDirection_Test1_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batbackliftDirection_Test1_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batbackliftDirection_Test2_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batbackliftDirection_Test2_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batBackliftDirection_Test_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batBackliftDirection_Test_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batBackliftDirection_Avg_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batBackliftDirection_Avg_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batBackliftDirection_Ana_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batBackliftDirection_Ana_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * A double and an int in, a double out. No array or handle is passed, so the result depends only
   * on these values and native state.
   */
  public final static native double calculateLengthofSweetSpot(double jarg1, int jarg2);
  /**
   * Both Imapct and Impact appear in field names (batImapctDirection against
   * batImpactDirection_Ana_test_r). Both spellings are part of their symbols and must be used as
   * written.
   */
  public final static native double shotResult_batImapctDirection_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batImapctDirection_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batImapctDirection_Ana_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batImapctDirection_Ana_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batImpactDirection_Ana_test_r_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batImpactDirection_Ana_test_r_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batImpactDirection_Ana_test_90_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batImpactDirection_Ana_test_90_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batBackliftDirection_App_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batBackliftDirection_App_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_batImapctDirection_App_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batImapctDirection_App_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * batFace is a double, while val_batface and the flag_batface routines take and return ints.
   * Moving values between them needs a cast in one direction: (int) applied to 7.9 yields 7.
   */
  public final static native double shotResult_batFace_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_batFace_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * Five double arrays and no return value, so any effect is stored natively or written into the
   * arrays. Kinamatics takes the same five array parameters but returns an int.
   */
  public final static native void setSensorData(double[] jarg1, double[] jarg2, double[] jarg3, double[] jarg4, double[] jarg5);
  public final static native int setSensorDataForOrientation(double[] jarg1, double[] jarg2, double[] jarg3);
  /**
   * Takes an int and a long and returns an int. The long's kind is not fixed by its Java type, so
   * any long value compiles here.
   */
  public final static native int sessionResults(int jarg1, long jarg2);
  /**
   * These values are read through native calls each time, not held in Java constants. So they
   * cannot be used as switch case labels, which must be compile-time constants; callers compare
   * with if/else or keep each result in a local variable.
   */
  public final static native int DATACOLUMN_get();
  public final static native int DATAROWS_get();
  public final static native int RIGHT_get();
  public final static native int LEFT_get();
  /**
   * Takes and returns nothing, so its entire effect is on state held natively.
   */
  public final static native void calculateAverageAndInsertArray();
  /**
   * Array-valued shotResult fields come back as a Java double[] rather than a long, so their
   * length and elements can be read directly in Java. The setters take a double[]. RollUnity,
   * PitchUnity, YawUnity, posX, posY and posZ each have a Filter partner, while TimeUnityFilter
   * has no unfiltered partner.
   */
  public final static native double[] shotResult_RollUnity_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_RollUnity_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_RollUnityFilter_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_RollUnityFilter_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_PitchUnity_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_PitchUnity_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_PitchUnityFilter_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_PitchUnityFilter_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_TimeUnityFilter_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_TimeUnityFilter_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_YawUnity_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_YawUnity_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_YawUnityFilter_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_YawUnityFilter_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_posY_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_posY_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_posZ_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_posZ_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_posZFilter_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_posZFilter_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_posX_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_posX_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_posXFilter_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_posXFilter_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_posYFilter_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_posYFilter_set(long jarg1, shotResult jarg1_, double[] jarg2);
  /**
   * Three rotation validation arrays, one each for X, Y and Z, with the same double[] get and set
   * shape as the arrays above.
   */
  public final static native double[] shotResult_Xrotation_validation_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Xrotation_validation_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_Yrotation_validation_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Yrotation_validation_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_Zrotation_validation_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Zrotation_validation_set(long jarg1, shotResult jarg1_, double[] jarg2);
  /**
   * Two downswing yaw values and YRota_at_impact are single doubles, not arrays, unlike the
   * Yaw_tilt fields that follow.
   */
  public final static native double shotResult_YawatRealPitchatDownswing_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_YawatRealPitchatDownswing_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_Yawat90PitchatDownswing_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Yawat90PitchatDownswing_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_YRota_at_impact_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_YRota_at_impact_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * Four Yaw_tilt arrays, differing in their _R and _90 suffixes, all with the double[] get and
   * set shape.
   */
  public final static native double[] shotResult_Yaw_tilt_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Yaw_tilt_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_Yaw_tilt_R_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Yaw_tilt_R_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_Yaw_tilt_90_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Yaw_tilt_90_set(long jarg1, shotResult jarg1_, double[] jarg2);
  public final static native double[] shotResult_Yaw_tilt_90_R_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Yaw_tilt_90_R_set(long jarg1, shotResult jarg1_, double[] jarg2);
  /**
   * The _test form maps five doubles to one double. The form on the next line takes six double
   * arrays and returns nothing, so its results can leave only through those arrays or native
   * state.
   */
  public final static native double calculataYawWithTiltCompensation_test(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void calculataYawWithTiltCompensation(double[] jarg1, double[] jarg2, double[] jarg3, double[] jarg4, double[] jarg5, double[] jarg6);
  /**
   * backlift_start_index is an int and ball_impact_at_bat is a double. calculateBallImpactAtBat
   * returns an int, which widens into this double without a cast: 42 becomes 42.0.
   */
  public final static native int shotResult_backlift_start_index_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_backlift_start_index_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native double shotResult_ball_impact_at_bat_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_ball_impact_at_bat_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * The only String-typed field accessors in the class. JNI passes a Java String as a jstring, and
   * Java itself places no length or null restriction on the argument before the call.
   */
  public final static native String codeVersion_version_get(long jarg1, codeVersion jarg1_);
  public final static native void codeVersion_version_set(long jarg1, codeVersion jarg1_, String jarg2);
  /**
   * new_codeVersion and getCodeVersion each return a long, and delete_codeVersion takes one back.
   * As with every delete_ method here, nothing calls it on the caller's behalf.
   */
  public final static native long new_codeVersion();
  public final static native void delete_codeVersion(long jarg1);
  public final static native long getCodeVersion();
  /**
   * An int field, so any mapping from its values to shot kinds is decided outside Java.
   */
  public final static native int shotResult_vertical_or_horizontal_shot_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_vertical_or_horizontal_shot_set(long jarg1, shotResult jarg1_, int jarg2);
  /**
   * Same new_ pattern as the other records: a long with no inputs, released only through
   * delete_shotResult.
   */
  public final static native long new_shotResult();
  /**
   * Downswing, Backlift and the field spelled Followthroug are doubles. That spelling is part of
   * the symbol name, while calculateFollowThrough uses a different one.
   */
  public final static native double shotResult_Downswing_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Downswing_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_Backlift_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Backlift_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_Followthroug_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Followthroug_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * The index fields wrist_break_index, follow_through_index and unity_last_index are ints,
   * matching the int results of calculateWristBreak, calculateFollowThroughIndex and
   * calculateLastIndexforUnityAfterWristBreak.
   */
  public final static native int shotResult_wrist_break_index_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_wrist_break_index_set(long jarg1, shotResult jarg1_, int jarg2);
  /**
   * timeToImpact, speedAtImpact and powerAtImpact are doubles. calculateTimeToImpact also returns
   * a double, so copying its result here needs no cast.
   */
  public final static native double shotResult_timeToImpact_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_timeToImpact_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_speedAtImpact_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_speedAtImpact_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_powerAtImpact_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_powerAtImpact_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * Both Rota fields are single doubles. Their names carry no H or V split, unlike the sumResult
   * groups.
   */
  public final static native double shotResult_Rota_at_downswing_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Rota_at_downswing_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_Rota_at_max_or_impact_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Rota_at_max_or_impact_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native int shotResult_follow_through_index_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_follow_through_index_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native int shotResult_unity_last_index_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_unity_last_index_set(long jarg1, shotResult jarg1_, int jarg2);
  /**
   * Six double fields, F_Xa through F_Zg, stored one at a time through separate getter and setter
   * pairs.
   */
  public final static native double shotResult_F_Xa_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_F_Xa_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_F_Xg_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_F_Xg_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_F_Ya_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_F_Ya_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_F_Yg_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_F_Yg_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_F_Za_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_F_Za_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_F_Zg_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_F_Zg_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * Speed, Power and Efficiency are doubles here, while the sumResult max_ fields are ints.
   * Carrying one across to a max_ field truncates toward zero.
   */
  public final static native double shotResult_Speed_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Speed_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_Power_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Power_set(long jarg1, shotResult jarg1_, double jarg2);
  public final static native double shotResult_Efficiency_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_Efficiency_set(long jarg1, shotResult jarg1_, double jarg2);
  /**
   * shotType, the two g_y_negative fields, unity_data_correct_ornot, impactIndex and maxIndex are
   * ints. Their values arrive unchecked in either direction.
   */
  public final static native int shotResult_shotType_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_shotType_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native int shotResult_g_y_negative_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_g_y_negative_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native int shotResult_g_y_negative_greater_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_g_y_negative_greater_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native int shotResult_unity_data_correct_ornot_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_unity_data_correct_ornot_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native int shotResult_impactIndex_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_impactIndex_set(long jarg1, shotResult jarg1_, int jarg2);
  public final static native int shotResult_maxIndex_get(long jarg1, shotResult jarg1_);
  public final static native void shotResult_maxIndex_set(long jarg1, shotResult jarg1_, int jarg2);
  /**
   * orientationResult follows the same new_, accessor, get and delete_ pattern, with two double
   * fields whose names end in _Ana and _App.
   */
  public final static native long new_orientationResult();
  public final static native double orientationResult_Orientation_Ana_get(long jarg1, orientationResult jarg1_);
  public final static native void orientationResult_Orientation_Ana_set(long jarg1, orientationResult jarg1_, double jarg2);
  public final static native double orientationResult_Orientation_App_get(long jarg1, orientationResult jarg1_);
  public final static native void orientationResult_Orientation_App_set(long jarg1, orientationResult jarg1_, double jarg2);
  public final static native long getOrientationResult();
  /**
   * Each delete_ method takes only the long, not the Java object. Together with
   * delete_double_array and delete_codeVersion, every new_ method in this class has a delete_
   * counterpart, and none of them is called here.
   */
  public final static native void delete_shotResult(long jarg1);
  public final static native void delete_orientationResult(long jarg1);
  public final static native void delete_sumResult(long jarg1);
  public final static native void delete_textResult(long jarg1);
  public final static native void delete_playerInfo(long jarg1);

  static {
    // Runs once, during class initialization, which Java completes before the first static method
    // call on this class. A native symbol missing from a library that did load is a different
    // case: it raises UnsatisfiedLinkError at the call site, not here.
    try {
        // The library name is mapped to a platform file name, such as libanalytics-lib.so on Linux
        // or analytics-lib.dll on Windows, and searched for on java.library.path.
        System.loadLibrary("analytics-lib");
    } catch (UnsatisfiedLinkError e) {
      // Prints the failure together with the error's own text on the next line, on standard error,
      // so the cause stays visible before the process exits.
      System.err.println("native code library failed to load.\n" + e);
      // Ends the whole Java virtual machine with status 1, stopping every thread. No caller ever
      // receives an exception it could handle, and no method of this class runs without the
      // library.
      System.exit(1);
    }
  }
}
