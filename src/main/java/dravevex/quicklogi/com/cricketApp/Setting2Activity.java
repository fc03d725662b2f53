/*
 * Settings screen with a centred custom action bar title, eight switches and a logout button.
 * onCreate loads each switch from its key in the default SharedPreferences, using a per-key
 * default. onCheckedChanged writes a switch's new state back under the same key with a synchronous
 * commit. Logout goes through Parse in the background and, only on success, empties seven local
 * SQLite tables through MainActivity.dBase before opening LoginActivity.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public class Setting2Activity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{
    ActionBar actionBar;
    RobotoMediumTextView tv_title;
    ProgressBar pb_logout;
    RelativeLayout rl_progress;
    TextView tv_progress;
    Button btn_sett_logout;
    SwitchCompat sw_addMP,sw_theme,sw_startGame,sw_shotPlayed, sw_performance, sw_dataSync, sw_autoDataRefresh, sw_unit;
    /**
     * userSetting_pref is assigned in onCreate; every onCheckedChanged call dereferences it, so it
     * must be set before any switch changes state.
     */
    SharedPref userSett = new SharedPref();
    MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        actionBar = getSupportActionBar();
        // The layout is inflated without a parent and attached through params of wrap-content
        // width, full height and centre gravity, so the "Settings" title sits centred in the bar.
        View actionBarLayout = getLayoutInflater().inflate(R.layout.custom_actionbar_layout, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        tv_title = (RobotoMediumTextView) actionBarLayout.findViewById(R.id.tv_custom_actionbar);
        actionBar.setCustomView(actionBarLayout, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        tv_title.setText("Settings");
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes this
        // activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        mainActivity = new MainActivity();
        rl_progress = (RelativeLayout)findViewById(R.id.rl_progress_logout);
        tv_progress = (TextView)findViewById(R.id.tv_loader_logout);
        pb_logout = (ProgressBar)findViewById(R.id.pb_logout_loader);
        btn_sett_logout = (Button)findViewById(R.id.btn_logout_set);
        sw_addMP = (SwitchCompat)findViewById(R.id.switch_permission_mp_set);
        sw_theme = (SwitchCompat)findViewById(R.id.switch_theme_set);
        sw_startGame = (SwitchCompat)findViewById(R.id.switch_audio_gamestart_set);
        sw_shotPlayed = (SwitchCompat)findViewById(R.id.switch_audio_shotPlayed_set);
        sw_performance = (SwitchCompat)findViewById(R.id.switch_audio_performance_set);
        sw_dataSync = (SwitchCompat)findViewById(R.id.switch_permission_datasync_set);
        sw_autoDataRefresh = (SwitchCompat)findViewById(R.id.switch_permission_datarefrsh_set);
        sw_unit = (SwitchCompat)findViewById(R.id.switch_unit);
        // Listeners are attached before the saved values load, so each setChecked below that
        // differs from the layout's initial state fires onCheckedChanged. That call writes the
        // same value straight back.
        btn_sett_logout.setOnClickListener(this);
        sw_addMP.setOnCheckedChangeListener(this);
        sw_theme.setOnCheckedChangeListener(this);
        sw_startGame.setOnCheckedChangeListener(this);
        sw_shotPlayed.setOnCheckedChangeListener(this);
        sw_performance.setOnCheckedChangeListener(this);
        sw_dataSync.setOnCheckedChangeListener(this);
        sw_autoDataRefresh.setOnCheckedChangeListener(this);
        sw_unit.setOnCheckedChangeListener(this);
        //load saved settings values
        userSett.userSetting_pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults when a key was never saved: true for isLightTheme, isDataSync, doAutoRefresh
        // and isMetricUnit, and false for isAudioOnStart, isAudioOnPlay, isAudioOnPerformance and
        // isMultiPlayer.
        sw_theme.setChecked(userSett.userSetting_pref.getBoolean("isLightTheme",true));
        sw_startGame.setChecked(userSett.userSetting_pref.getBoolean("isAudioOnStart",false));
        sw_shotPlayed.setChecked(userSett.userSetting_pref.getBoolean("isAudioOnPlay",false));
        sw_performance.setChecked(userSett.userSetting_pref.getBoolean("isAudioOnPerformance",false));
        sw_dataSync.setChecked(userSett.userSetting_pref.getBoolean("isDataSync",true));
        sw_autoDataRefresh.setChecked(userSett.userSetting_pref.getBoolean("doAutoRefresh",true));
        sw_addMP.setChecked(userSett.userSetting_pref.getBoolean("isMultiPlayer",false));
        sw_unit.setChecked(userSett.userSetting_pref.getBoolean("isMetricUnit",true));
    }

    @Override
    public void onClick(View view) {
        if(view == btn_sett_logout){
            // Logout needs a network connection. Local tables are cleared only after the Parse
            // logout reports no error. When e is non-null, the overlay is hidden and a message shown.
            if (DraveVexUtilities.isNetworkAvailable(this)){
                tv_progress.setText("Logging out...");
                // The overlay stays visible until the Parse callback runs, and both of its
                // branches hide it again.
                rl_progress.setVisibility(View.VISIBLE);
                //Logging out parseUser
                ParseUser.logOutInBackground(new LogOutCallback() {
                    @Override
                    public void done(ParseException e) {
                        if(e==null){
                            Log.i("Setting2Activity","successfully logout ini setting page");
                            //clear all the tables once user is logged out
                            MainActivity.dBase.execSQL("DELETE FROM PlayerInfo");
                            MainActivity.dBase.execSQL("DELETE FROM UserInfo");
                            MainActivity.dBase.execSQL("DELETE FROM SessionInfo");
                            MainActivity.dBase.execSQL("DELETE FROM SwingInfo");
                            MainActivity.dBase.execSQL("DELETE FROM PitchInfo");
                            MainActivity.dBase.execSQL("DELETE FROM CalibrationInfo");
                            MainActivity.dBase.execSQL("DELETE FROM BatInfo");
                            Log.i("Setting2Activity","Sqlite DB cleared");
                            Intent loginintent = new Intent(Setting2Activity.this, LoginActivity.class);
                            rl_progress.setVisibility(View.GONE);
                            // This screen is finished and the login screen started; the Intent was
                            // built beforehand, and the overlay is hidden first.
                            finish();
                            startActivity(loginintent);
                        } else {
                            // On failure the local tables are left untouched, and the message is
                            // anchored to the logout button.
                            Log.e("Setting2Activity","logout failed in setting page", e);
                            rl_progress.setVisibility(View.GONE);
                            Snackbar.make(btn_sett_logout, "Logout failed, please try again", Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
            }
            else {
                // Without a network connection Parse is never called and no data changes.
                Snackbar.make(view, "please connect to internet to properly log out", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home only finishes the activity; the superclass result is still returned for every item.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // One editor serves each call. Only the branch whose switch matches writes, storing
        // isChecked under that switch's key and committing synchronously. For example, turning
        // sw_unit off stores isMetricUnit = false, and onCreate later reads it back with
        // setChecked(false).
        SharedPreferences.Editor editor = userSett.userSetting_pref.edit();
        // sw_addMP maps to "isMultiPlayer", the key that onCreate reads with a default of false.
        if(compoundButton == sw_addMP){
            if (isChecked){
                editor.putBoolean("isMultiPlayer",true);
                editor.commit();
            }else{
                editor.putBoolean("isMultiPlayer",false);
                editor.commit();
            }
        }
        // sw_autoDataRefresh maps to "doAutoRefresh", and sw_dataSync below to "isDataSync"; both
        // default to true on load.
        if(compoundButton == sw_autoDataRefresh){
            if (isChecked){
                editor.putBoolean("doAutoRefresh",true);
                editor.commit();
            }else{
                editor.putBoolean("doAutoRefresh",false);
                editor.commit();
            }
        }
        if(compoundButton == sw_dataSync){
            if (isChecked){
                editor.putBoolean("isDataSync",true);
                editor.commit();
            }else{
                editor.putBoolean("isDataSync",false);
                editor.commit();
            }
        }
        // The three audio switches map to "isAudioOnPerformance", "isAudioOnPlay" and
        // "isAudioOnStart", each defaulting to false on load.
        if(compoundButton == sw_performance){
            if (isChecked){
                editor.putBoolean("isAudioOnPerformance",true);
                editor.commit();
            }else{
                editor.putBoolean("isAudioOnPerformance",false);
                editor.commit();
            }
        }
        if(compoundButton == sw_shotPlayed){
            if (isChecked){
                editor.putBoolean("isAudioOnPlay",true);
                editor.commit();
            }else{
                editor.putBoolean("isAudioOnPlay",false);
                editor.commit();
            }
        }
        if(compoundButton == sw_startGame){
            if (isChecked){
                editor.putBoolean("isAudioOnStart",true);
                editor.commit();
            }else{
                editor.putBoolean("isAudioOnStart",false);
                editor.commit();
            }
        }
        // sw_theme maps to "isLightTheme"; only the stored flag changes here, and the theme is not
        // reapplied in this method.
        if(compoundButton == sw_theme){
            if (isChecked){
                editor.putBoolean("isLightTheme",true);
                editor.commit();
            }else{
                editor.putBoolean("isLightTheme",false);
                editor.commit();
            }
        }
        // sw_unit maps to "isMetricUnit", which defaults to true when no value has been saved.
        if (compoundButton == sw_unit){
            if (isChecked){
                editor.putBoolean("isMetricUnit",true);
                editor.commit();
            }else{
                editor.putBoolean("isMetricUnit",false);
                editor.commit();
            }
        }
    }
 }
