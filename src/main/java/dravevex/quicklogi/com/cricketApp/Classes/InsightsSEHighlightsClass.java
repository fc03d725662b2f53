/*
 * Holds one fixed set of integer statistics tied to a session id. A single 41-argument constructor
 * fills every field, and each int field is read back through one plain getter. The forty ints fall
 * into six groups named by prefix: O_F, V_F, H_F, O_VA, V_VA and H_VA. The two O groups hold six
 * values each and the four V and H groups hold seven. No method changes a field after
 * construction, so an instance is read-only once built, and getters return the stored values
 * without any computation.
 */
package dravevex.quicklogi.com.cricketApp.Classes;

import android.app.Application;

public class InsightsSEHighlightsClass extends Application {

    private String sessionId;

    /**
     * The six O_F values; the O_VA group below repeats these same six suffixes in the same order.
     */
    private int O_F_Def_Att_Pow_PER;
    private int O_F_HIT_MISS_COUNT;
    private int O_F_HIT_PER;
    private int O_F_VER_PER;
    private int O_F_MORE_90_EF_COUNT;
    private int O_F_EF_PER;

    /**
     * The seven V_F values: a Def_Att_Pow_PER followed by three pairs, each a BL, BD or BF value
     * next to its _C counterpart; H_F, V_VA and H_VA repeat this layout.
     */
    private int V_F_Def_Att_Pow_PER;
    private int V_F_BL;
    private int V_F_BL_C;
    private int V_F_BD;
    private int V_F_BD_C;
    private int V_F_BF;
    private int V_F_BF_C;

    /**
     * H_F uses the same seven-field layout as V_F.
     */
    private int H_F_Def_Att_Pow_PER;
    private int H_F_BL;
    private int H_F_BL_C;
    private int H_F_BD;
    private int H_F_BD_C;
    private int H_F_BF;
    private int H_F_BF_C;
    /**
     * O_VA starts here with no blank line before it; its six suffixes match O_F one for one.
     */
    private int O_VA_Def_Att_Pow_PER;
    private int O_VA_HIT_MISS_COUNT;
    private int O_VA_HIT_PER;
    private int O_VA_VER_PER;
    private int O_VA_MORE_90_EF_COUNT;
    private int O_VA_EF_PER;

    /**
     * V_VA mirrors V_F field for field.
     */
    private int V_VA_Def_Att_Pow_PER;
    private int V_VA_BL;
    private int V_VA_BL_C;
    private int V_VA_BD;
    private int V_VA_BD_C;
    private int V_VA_BF;
    private int V_VA_BF_C;

    /**
     * H_VA matches the other V and H groups except that its first field is named Att_Pow_PER
     * rather than Def_Att_Pow_PER, and its getter follows that name.
     */
    private int H_VA_Att_Pow_PER;
    private int H_VA_BL;
    private int H_VA_BL_C;
    private int H_VA_BD;
    private int H_VA_BD_C;
    private int H_VA_BF;
    private int H_VA_BF_C;

    /** Constructor **/
    public InsightsSEHighlightsClass(String sessionId, int o_F_Def_Att_Pow_PER, int o_F_HIT_MISS_COUNT,
                                     int o_F_HIT_PER, int o_F_VER_PER, int o_F_MORE_90_EF_COUNT, int o_F_EF_PER,
                                     int v_F_Def_Att_Pow_PER, int v_F_BL, int v_F_BL_C, int v_F_BD, int v_F_BD_C,
                                     int v_F_BF, int v_F_BF_C, int h_F_Def_Att_Pow_PER, int h_F_BL, int h_F_BL_C,
                                     int h_F_BD, int h_F_BD_C, int h_F_BF, int h_F_BF_C, int o_VA_Def_Att_Pow_PER,
                                     int o_VA_HIT_MISS_COUNT, int o_VA_HIT_PER, int o_VA_VER_PER, int o_VA_MORE_90_EF_COUNT,
                                     int o_VA_EF_PER, int v_VA_Def_Att_Pow_PER, int v_VA_BL, int v_VA_BL_C, int v_VA_BD,
                                     int v_VA_BD_C, int v_VA_BF, int v_VA_BF_C, int h_VA_Att_Pow_PER, int h_VA_BL,
                                     int h_VA_BL_C, int h_VA_BD, int h_VA_BD_C, int h_VA_BF, int h_VA_BF_C) {

        // Arguments bind purely by position in field order: sessionId, then O_F, V_F, H_F, O_VA,
        // V_VA and H_VA. Since forty of them are int, two swapped arguments still compile and
        // silently land in the wrong fields. Values are stored as given, with no range check on
        // the _PER ints and no null check on sessionId.
        this.sessionId = sessionId;

        // The unqualified names on the left resolve to fields because each parameter differs only
        // by a lowercase first letter, for example o_F_EF_PER as the parameter versus O_F_EF_PER
        // as the field.
        O_F_Def_Att_Pow_PER = o_F_Def_Att_Pow_PER;
        O_F_HIT_MISS_COUNT = o_F_HIT_MISS_COUNT;
        O_F_HIT_PER = o_F_HIT_PER;
        O_F_VER_PER = o_F_VER_PER;
        O_F_MORE_90_EF_COUNT = o_F_MORE_90_EF_COUNT;
        O_F_EF_PER = o_F_EF_PER;

        V_F_Def_Att_Pow_PER = v_F_Def_Att_Pow_PER;
        V_F_BL = v_F_BL;
        V_F_BL_C = v_F_BL_C;
        V_F_BD = v_F_BD;
        V_F_BD_C = v_F_BD_C;
        V_F_BF = v_F_BF;
        V_F_BF_C = v_F_BF_C;

        H_F_Def_Att_Pow_PER = h_F_Def_Att_Pow_PER;
        H_F_BL = h_F_BL;
        H_F_BL_C = h_F_BL_C;
        H_F_BD = h_F_BD;
        H_F_BD_C = h_F_BD_C;
        H_F_BF = h_F_BF;
        H_F_BF_C = h_F_BF_C;

        O_VA_Def_Att_Pow_PER = o_VA_Def_Att_Pow_PER;
        O_VA_HIT_MISS_COUNT = o_VA_HIT_MISS_COUNT;
        O_VA_HIT_PER = o_VA_HIT_PER;
        O_VA_VER_PER = o_VA_VER_PER;
        O_VA_MORE_90_EF_COUNT = o_VA_MORE_90_EF_COUNT;
        O_VA_EF_PER = o_VA_EF_PER;

        V_VA_Def_Att_Pow_PER = v_VA_Def_Att_Pow_PER;
        V_VA_BL = v_VA_BL;
        V_VA_BL_C = v_VA_BL_C;
        V_VA_BD = v_VA_BD;
        V_VA_BD_C = v_VA_BD_C;
        V_VA_BF = v_VA_BF;
        V_VA_BF_C = v_VA_BF_C;

        H_VA_Att_Pow_PER = h_VA_Att_Pow_PER;
        H_VA_BL = h_VA_BL;
        H_VA_BL_C = h_VA_BL_C;
        H_VA_BD = h_VA_BD;
        H_VA_BD_C = h_VA_BD_C;
        H_VA_BF = h_VA_BF;
        H_VA_BF_C = h_VA_BF_C;
    }

    /** Getters for variables **/

    public int getO_F_Def_Att_Pow_PER() {
        // Each getter returns its field unchanged, so a caller that passed 0 or a negative value
        // gets that same value back; nothing here derives or clamps it.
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
     * V_F and H_F getters follow the field layout: the Def_Att_Pow_PER value first, then BL, BL_C,
     * BD, BD_C, BF, BF_C.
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
     * The O_VA getters mirror the O_F ones in the same order.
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
     * Unlike getV_VA_Def_Att_Pow_PER, this getter is named getH_VA_Att_Pow_PER, so code following
     * the other groups' naming pattern will not find a Def_ variant here.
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
