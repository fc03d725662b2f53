/*
 * Holds SharedPreferences handles in public fields. Only dataConfig is static and shared by every
 * instance; the other handles belong to each instance.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.SharedPreferences;

public class SharedPref {
    // Shared Preferences
    public SharedPreferences userInfo_sp;
    public SharedPreferences sessionInfo_sp;
    public static SharedPreferences dataConfig;
    public SharedPreferences userSetting_pref;
    public SharedPreferences userFeedback_pref;
    public SharedPreferences userStats_pref;
}
