/*
 * Holds one session's statistics as plain ints, grouped into overall values, a vertical group led
 * by verticalCount and a horizontal group led by horizontalCount. The constructor copies each
 * value once, and no method in the class writes a field afterward, so an instance is read-only
 * once built and each getter returns a stored value with no computation. A second set of fields
 * with O_, V_ and H_ prefixes in F and VA variants has its own getters. The class extends
 * Application but adds no lifecycle code.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

import android.app.Application;

public class InsightsSEHelperClass extends Application {
    /**
     * Overall values; the vertical and horizontal groups below repeat attacking and powerful,
     * while hit appears only here.
     */
    private int HitOverall,defensiveOverall,AttackingOverall,PowerfulOverall;
    /**
     * Vertical group: verticalCount plus 15 values, including a defensive value with no horizontal
     * counterpart.
     */
    private int verticalCount,defensiveVertical,AttackingVertical,PowerfulVertical,EfficiencyVertical,ImpactTimeVertical,BackliftConsVertical,BDConsVertical,BatfaceConsVertical,BatspeedVertical,ImpactSpeedVertical,DownswingVertical,backliftVertical,BDVertical,FTVertical,BatfaceVertical;
    /**
     * Horizontal group: horizontalCount plus 14 values, matching the vertical group without the
     * defensive one.
     */
    private int horizontalCount,AttackingHorizontal,PowerfulHorizontal,EfficiencyHorizontal,ImpactTimeHorizontal,BackliftConsHorizontal,BDConsHorizontal,BatfaceConsHorizontal,BatspeedHorizontal,ImpactSpeedHorizontal,DownswingHorizontal,backliftHorizontal,BDHorizontal,FTHorizontal,BatfaceHorizontal;

    /**
     * The F rows and the VA rows share one shape: an overall row, then vertical and horizontal
     * rows of value and _C pairs. The constructor takes none of these values.
     */
    private int O_F_Def_Att_Pow_PER, O_F_HIT_PER, O_F_VER_PER, O_F_MORE_90_EF_COUNT, O_F_EF_PER, O_F_HIT_MISS_COUNT;
    private int V_F_Def_Att_Pow_PER, V_F_BL, V_F_BL_C, V_F_BD, V_F_BD_C, V_F_BF, V_F_BF_C;
    private int H_F_Def_Att_Pow_PER, H_F_BL, H_F_BL_C, H_F_BD, H_F_BD_C, H_F_BF, H_F_BF_C;

    private int O_VA_Def_Att_Pow_PER, O_VA_HIT_PER, O_VA_VER_PER, O_VA_MORE_90_EF_COUNT, O_VA_EF_PER, O_VA_HIT_MISS_COUNT;
    private int V_VA_Def_Att_Pow_PER, V_VA_BL, V_VA_BL_C, V_VA_BD, V_VA_BD_C, V_VA_BF, V_VA_BF_C;
    private int H_VA_Att_Pow_PER, H_VA_BL, H_VA_BL_C, H_VA_BD, H_VA_BD_C, H_VA_BF, H_VA_BF_C;

    private String sessionId;

    /**
     * Takes sessionId and then 35 ints by position: the four overall values (hit, defensive,
     * attacking, powerful), verticalCount and its 15 values, then horizontalCount and its 14. All
     * are int, so a swapped pair still compiles, and callers must keep exactly this order. No
     * range checks are made, so negative or out-of-scale values are stored as given.
     */
    public InsightsSEHelperClass(String sessionId,int HitOverall,int DefensiveOverall,int AttackingOverall,int PowerfulOverall,int verticalCount,
                                 int defensiveVertical, int AttackingVertical,int PowerfulVertical,int EfficiencyVertical,int ImpactTimeVertical,int BackliftConsVertical,int BDConsVertical,int BatfaceConsVertical,int BatspeedVertical,int  ImpactSpeedVertical,
                                 int DownswingVertical,int backliftVertical,int BDVertical,int FTVertical,int BatfaceVertical,int horizontalCount,int AttackingHorizontal,int PowerfulHorizontal,int EfficiencyHorizontal,int ImpactTimeHorizontal,
                                 int BackliftConsHorizontal,int BDConsHorizontal,int BatfaceConsHorizontal,int BatspeedHorizontal,int ImpactSpeedHorizontal,int DownswingHorizontal,int backliftHorizontal,int BDHorizontal,int FTHorizontal,int BatfaceHorizontal)
    {
        this.sessionId=sessionId;
        this.HitOverall=HitOverall;
        this.defensiveOverall=DefensiveOverall;
        this.AttackingOverall=AttackingOverall;
        this.PowerfulOverall=PowerfulOverall;
        this.verticalCount=verticalCount;
        this.defensiveVertical=defensiveVertical;
        this.AttackingVertical=AttackingVertical;
        this.PowerfulVertical=PowerfulVertical;
        this.EfficiencyVertical=EfficiencyVertical;
        this.ImpactTimeVertical=ImpactTimeVertical;
        this.BackliftConsVertical=BackliftConsVertical;
        this.BDConsVertical=BDConsVertical;
        this.BatfaceConsVertical=BatfaceConsVertical;
        this.BatspeedVertical=BatspeedVertical;
        this.ImpactSpeedVertical=ImpactSpeedVertical;
        this.DownswingVertical=DownswingVertical;
        this.backliftVertical=backliftVertical;
        this.BDVertical=BDVertical;
        this.FTVertical=FTVertical;
        this.BatfaceVertical=BatfaceVertical;
        this.horizontalCount=horizontalCount;
        this.AttackingHorizontal=AttackingHorizontal;
        this.PowerfulHorizontal=PowerfulHorizontal;
        this.EfficiencyHorizontal=EfficiencyHorizontal;
        this.ImpactTimeHorizontal=ImpactTimeHorizontal;
        this.BackliftConsHorizontal=BackliftConsHorizontal;
        this.BDConsHorizontal=BDConsHorizontal;
        this.BatfaceConsHorizontal=BatfaceConsHorizontal;
        this.BatspeedHorizontal=BatspeedHorizontal;
        this.ImpactSpeedHorizontal=ImpactSpeedHorizontal ;
        this.DownswingHorizontal=DownswingHorizontal ;
        this.backliftHorizontal=backliftHorizontal ;
        this.BDHorizontal=BDHorizontal ;
        this.FTHorizontal=FTHorizontal;
        this.BatfaceHorizontal=BatfaceHorizontal ;
    }

    /**
     * The getters from here to getHorizontalCount return the constructor-set fields in a different
     * order than the constructor's parameters, so match them by name, not position.
     */
    public int getDefensiveOverall() {
        return defensiveOverall;
    }

    public int getDefensiveVertical() {
        return defensiveVertical;
    }

    public int getAttackingOverall() {
        return AttackingOverall;
    }

    public int getAttackingVertical() {
        return AttackingVertical;
    }

    public int getAttackingHorizontal() {
        return AttackingHorizontal;
    }

    public int getPowerfulOverall() {
        return PowerfulOverall;
    }

    public int getPowerfulVertical() {
        return PowerfulVertical;
    }

    public int getPowerfulHorizontal() {
        return PowerfulHorizontal;
    }

    public int getHitOverall() {
        return HitOverall;
    }

    /**
     * Vertical values; each has a horizontal getter of the same name further down, except the
     * defensive one above.
     */
    public int getBackliftConsVertical() {
        return BackliftConsVertical;
    }

    public int getBDConsVertical() {
        return BDConsVertical;
    }

    public int getBatfaceConsVertical() {
        return BatfaceConsVertical;
    }

    public int getEfficiencyVertical() {
        return EfficiencyVertical;
    }

    public int getImpactTimeVertical() {
        return ImpactTimeVertical;
    }

    public int getBatspeedVertical() {
        return BatspeedVertical;
    }

    public int getImpactSpeedVertical() {
        return ImpactSpeedVertical;
    }

    public int getDownswingVertical() {
        return DownswingVertical;
    }

    public int getBackliftVertical() {
        return backliftVertical;
    }

    public int getBDVertical() {
        return BDVertical;
    }

    public int getFTVertical() {
        return FTVertical;
    }

    public int getBatfaceVertical() {
        return BatfaceVertical;
    }

    /**
     * Horizontal counterparts of the vertical getters above.
     */
    public int getBackliftConsHorizontal() {
        return BackliftConsHorizontal;
    }

    public int getBDConsHorizontal() {
        return BDConsHorizontal;
    }

    public int getBatfaceConsHorizontal() {
        return BatfaceConsHorizontal;
    }

    public int getEfficiencyHorizontal() {
        return EfficiencyHorizontal;
    }

    public int getImpactTimeHorizontal() {
        return ImpactTimeHorizontal;
    }

    public int getBatspeedHorizontal() {
        return BatspeedHorizontal;
    }

    public int getImpactSpeedHorizontal() {
        return ImpactSpeedHorizontal;
    }

    public int getDownswingHorizontal() {
        return DownswingHorizontal;
    }

    public int getBackliftHorizontal() {
        return backliftHorizontal;
    }

    public int getBDHorizontal() {
        return BDHorizontal;
    }

    public int getFTHorizontal() {
        return FTHorizontal;
    }

    public int getBatfaceHorizontal() {
        return BatfaceHorizontal;
    }


    /**
     * The counts that lead each group, as passed to the constructor.
     */
    public int getVerticalCount() {
        return verticalCount;
    }

    public int getHorizontalCount() {
        return horizontalCount;
    }

    /**
     * The getters from here on read the O_, V_ and H_ fields.
     */
    public int getO_F_Def_Att_Pow_PER() {
        return O_F_Def_Att_Pow_PER;
    }

    public int getO_F_HIT_MISS_COUNT() {
        return O_F_HIT_MISS_COUNT;
    }

    public int getO_F_HIT_PER() {
        return O_F_HIT_PER;
    }

    public int getO_F_VER_PER() {
        return O_F_VER_PER;
    }

    public int getO_F_MORE_90_EF_COUNT() {
        return O_F_MORE_90_EF_COUNT;
    }

    public int getO_F_EF_PER() {
        return O_F_EF_PER;
    }

    /**
     * Vertical F row: value and _C getters come in pairs for BL, BD and BF.
     */
    public int getV_F_Def_Att_Pow_PER() {
        return V_F_Def_Att_Pow_PER;
    }

    public int getV_F_BL() {
        return V_F_BL;
    }

    public int getV_F_BL_C() {
        return V_F_BL_C;
    }

    public int getV_F_BD() {
        return V_F_BD;
    }

    public int getV_F_BD_C() {
        return V_F_BD_C;
    }

    public int getV_F_BF() {
        return V_F_BF;
    }

    public int getV_F_BF_C() {
        return V_F_BF_C;
    }

    /**
     * Horizontal F row, with the same pairs as the vertical row.
     */
    public int getH_F_Def_Att_Pow_PER() {
        return H_F_Def_Att_Pow_PER;
    }

    public int getH_F_BL() {
        return H_F_BL;
    }

    public int getH_F_BL_C() {
        return H_F_BL_C;
    }

    public int getH_F_BD() {
        return H_F_BD;
    }

    public int getH_F_BD_C() {
        return H_F_BD_C;
    }

    public int getH_F_BF() {
        return H_F_BF;
    }

    public int getH_F_BF_C() {
        return H_F_BF_C;
    }

    /**
     * VA overall row, the same shape as the F overall row.
     */
    public int getO_VA_Def_Att_Pow_PER() {
        return O_VA_Def_Att_Pow_PER;
    }

    public int getO_VA_HIT_MISS_COUNT() {
        return O_VA_HIT_MISS_COUNT;
    }

    public int getO_VA_HIT_PER() {
        return O_VA_HIT_PER;
    }

    public int getO_VA_VER_PER() {
        return O_VA_VER_PER;
    }

    public int getO_VA_MORE_90_EF_COUNT() {
        return O_VA_MORE_90_EF_COUNT;
    }

    public int getO_VA_EF_PER() {
        return O_VA_EF_PER;
    }

    /**
     * VA vertical row, the same pairs as the F vertical row.
     */
    public int getV_VA_Def_Att_Pow_PER() {
        return V_VA_Def_Att_Pow_PER;
    }

    public int getV_VA_BL() {
        return V_VA_BL;
    }

    public int getV_VA_BL_C() {
        return V_VA_BL_C;
    }

    public int getV_VA_BD() {
        return V_VA_BD;
    }

    public int getV_VA_BD_C() {
        return V_VA_BD_C;
    }

    public int getV_VA_BF() {
        return V_VA_BF;
    }

    public int getV_VA_BF_C() {
        return V_VA_BF_C;
    }

    /**
     * VA horizontal row; unlike the other rows, its percentage getter is getH_VA_Att_Pow_PER, with
     * no Def in the name.
     */
    public int getH_VA_Att_Pow_PER() {
        return H_VA_Att_Pow_PER;
    }

    public int getH_VA_BL() {
        return H_VA_BL;
    }

    public int getH_VA_BL_C() {
        return H_VA_BL_C;
    }

    public int getH_VA_BD() {
        return H_VA_BD;
    }

    public int getH_VA_BD_C() {
        return H_VA_BD_C;
    }

    public int getH_VA_BF() {
        return H_VA_BF;
    }

    public int getH_VA_BF_C() {
        return H_VA_BF_C;
    }
}
