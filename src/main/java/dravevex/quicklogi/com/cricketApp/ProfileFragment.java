/*
 * Shows the signed-in player's profile totals and the current bat and pitch. It also routes taps
 * to screens that edit the profile, pick or add a bat, list pitches or capture a pitch
 * orientation. onResume reads the player's PlayerInfo row from MainActivity's SQLite database.
 * Only when no local row exists does it fetch the row from Parse and copy it into SQLite. It then
 * runs BatAndPitchDataAsync, which stores the chosen bat and pitch on MainActivity and sets
 * defaultBatFound and defaultPitchFound for updateBatAndPitchUI to read. The host must be a
 * MainActivity that implements ProfileInterface.
 */
package dravevex.quicklogi.com.cricketApp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own click listener. onViewCreated registers this single instance on every
 * tappable view, and onClick tells the views apart by comparing references.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

/**
 * Assigned at the start of onCreateView. onResume, onClick, the helpers and the async task all
 * dereference it, so it is null until the view has been created.
 */
MainActivity manAct;

    /**
     * Opens the saved pitch list. It replaces the new-orientation icon once a pitch is known.
     */
    ImageView imgv_add_pitch_list;
    /**
     * Opens the saved bat list. It is visible only when a bat was found, and iv_add_bat takes its
     * place otherwise.
     */
    ImageView imgv_add_bat_list;
    /**
     * Shown when no pitch exists. Tapping it, or the pitch card while it is visible, starts
     * takePitchOrientation.
     */
    ImageView imgb_new_pitch_orientation;
    ImageView imgv_add_pitch;
    ImageView iv_add_bat;
    TextView tv_bat_name;
    TextView tv_bat_height;
    TextView tv_willow_type;
    TextView tv_take_pitch_or;
    /**
     * Holds the pitch date and time lines. It is hidden when no pitch was found and shown again
     * when one is.
     */
    LinearLayout ll_pitch_time;
    TextView tv_pitch_date_title;
    LinearLayout ll_pitchh_selection;
    LinearLayout ll_bat_selection;
    LinearLayout ll_pitch_border;
    TextView tv_pitch_last_played_date;
    TextView tv_pitch_last_played_time;
    TextView tv_bat_weight;
    TextView tv_pitch_name;

    private MenuItem item;


    /**
     * Rebuilt in onResume with a single placeholder entry, so repeated resumes do not grow it.
     */
    List<CoachListClass> cls;
    List<PitchListClass> pls;
    List<BatListClass> bls;

    /**
     * Set in onAttach only when the context implements the interface, and left null otherwise.
     * onCreateView checks for null before setting the title.
     */
    ProfileInterface profileInterface;

    /**
     * Callbacks the host activity provides. The fragment sets its title through setTitleForProfile
     * while building the view. It calls takeOrientation just before opening the orientation screen
     * from the rl_add_pitch branch.
     */
    public interface ProfileInterface {
        public void setTitleForProfile(String s);
        public void takeOrientation(String manualSessionName);
        public void newOrientationInProfile();
    }

    ImageButton imgb_edit_profile;
    Button btn_add_coach;
    Button btn_add_pitch;
    Button btn_view_pitch;
    ImageView imgv_prof_player;
    RobotoMediumTextView tv_player_name;
    RobotoRegularTextView tv_player_age,tv_player_email;
    Button btn_view_bat;
    Button btn_add_bat;
    RobotoRegularTextView tv_edit_profile;
    Button btn_logout_prof;
    EditText ed_coach_email;
    RelativeLayout rl_add_pitch;
    RelativeLayout rl_imgv_prof_image;
    LinearLayout ll_edit_profile,ll_tot_sess_progress,ll_tot_swng_progress,ll_swng_played_prog;

    AntonTextView tv_tot_avg_max_bat_speed,tv_tot_avg_impact_bat_speed,tv_tot_avg_time_to_impact,tv_tot_avg_dowswing_angle;
    AntonTextView tv_tot_avg_followthrough_angle,tv_tot_avg_backlift_angle,tv_tot_avg_backlift_direction;

    RobotoThinTextView tv_tot_avg_max_bat_speed_unit,tv_tot_avg_impact_bat_speed_unit,tv_tot_avg_time_to_impact_unit,tv_tot_avg_dowswing_angle_unit;
    RobotoThinTextView tv_tot_avg_followthrough_angle_unit,tv_tot_avg_backlift_angle_unit,tv_tot_avg_backlift_direction_unit,tv_tot_avg_bat_face_unit;



    AntonTextView tv_tot_avg_bat_face;
    AntonTextView tv_prof_total_sess,tv_prof_total_swing,tv_prof_total_swing_played,tv_prof_played_hrs,tv_prof_played_min;
    /**
     * Player values copied from the PlayerInfo row, from either SQLite or Parse, during onResume
     * and then written to the views.
     */
    private String playerName,playerDOB;
    private int totalSession;
    private int timePlayed;
    private String playerEmail;
    private boolean isRightHand;
    private int playerAge;
    private int totalNoOfShot,noOfPlayedShot;
    private SimpleDateFormat dateStringForm = new SimpleDateFormat("dd MMM yy");
    /**
     * Formats only the year. Age is computed as the difference of two such years, so a birthday
     * still to come later in the current year is already counted.
     */
    private SimpleDateFormat onlyYear = new SimpleDateFormat("yyyy");

    /**
     * Written by BatAndPitchDataAsync on its worker thread and read when updateBatAndPitchUI is
     * posted to the UI thread. Nothing in this class sets defaultBatFound back to false, while
     * defaultPitchFound is cleared when no pitch exists.
     */
    boolean defaultPitchFound = false;
    boolean defaultBatFound = false;
    public boolean modeSelected=true;
    private boolean pitchSelected = false;
    private int pitchCount=0;
    int mode=1;
    /**
     * Set to the cursor position of a row whose isDefault is 1. Every query that sets these uses
     * LIMIT 1 or a single id, so the position can only be 0.
     */
    int selected_bat_pos;
    int selected_pitch_pos;
    private String pitchNameCaps;
    private String totalTimePlayed;
    private String batNameCaps;
    /**
     * Read from the FROM argument in onViewCreated. updateBatAndPitchUI bounces the bat card for 2
     * and the pitch card for 4. It stays 0 when the fragment has no arguments.
     */
    private int from;
    /**
     * Passed to takeOrientation from the rl_add_pitch branch. Nothing in this class changes it
     * from empty.
     */
    String manualSessionName="";
    SharedPref sharedPref = new SharedPref();
    /**
     * Splits one pitch timestamp into a date line and a time line. The date line uses a two-digit
     * day, short month name and two-digit year. The time line uses a 12-hour clock with an AM/PM
     * marker.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("dd MMM yy");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    final int    TAKE_PICTURE=1;
    final int ACTIVITY_SELECT_IMAGE = 2;



    /**
     * The framework recreates fragments through a public no-argument constructor, so any inputs
     * arrive through setArguments instead.
     */
    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Opting into menu callbacks is what makes onPrepareOptionsMenu and onOptionsItemSelected run
     * for this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout, binds every view field and resets a preference flag. All lookups sit in
     * one try, so a failed lookup or cast logs the error and leaves every field after it null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This cast sits before the try, so a host that is not a MainActivity throws here instead
        // of being logged.
        manAct = (MainActivity) getActivity();

        View rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        try{
            // Writes isFeedbackFirst = false into the private PREFERENCE file each time the view
            // is built. commit writes synchronously before continuing.
            SharedPreferences pref = manAct.getSharedPreferences("PREFERENCE", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFeedbackFirst", false);
            editor.commit();

            imgv_add_pitch_list = (ImageView) rootView.findViewById(R.id.imgv_add_pitch_list);
            imgv_add_bat_list = (ImageView) rootView.findViewById(R.id.imgv_add_bat_list);

            imgb_new_pitch_orientation = (ImageView) rootView.findViewById(R.id.imgb_new_orinetation);

            imgv_add_pitch = (ImageView) rootView.findViewById(R.id.imgv_add_pitch);
            iv_add_bat = (ImageView) rootView.findViewById(R.id.iv_add_bat);

            tv_bat_name = (TextView) rootView.findViewById(R.id.tv_bat_name);
            tv_bat_height = (TextView) rootView.findViewById(R.id.tv_bat_height);
            tv_willow_type = (TextView) rootView.findViewById(R.id.tv_willow_type);
            tv_bat_weight = (TextView) rootView.findViewById(R.id.tv_bat_weight);

            tv_pitch_name = (TextView) rootView.findViewById(R.id.tv_pitch_name);
            tv_pitch_last_played_date = (TextView) rootView.findViewById(R.id.tv_pitch_last_played_date);
            tv_pitch_last_played_time = (TextView) rootView.findViewById(R.id.tv_pitch_last_played_time);
            tv_take_pitch_or = (TextView) rootView.findViewById(R.id.tv_take_pitch_or);

            ll_pitch_time = (LinearLayout) rootView.findViewById(R.id.ll_pitch_time);
            ll_pitchh_selection = (LinearLayout) rootView.findViewById(R.id.ll_pitchh_selection);

            // The layout view must be a RobotoLightTextView for this cast to pass, though the
            // field only needs TextView.
            tv_pitch_date_title = (RobotoLightTextView) rootView.findViewById(R.id.tv_pitch_date_title);

            ll_pitch_border = (LinearLayout) rootView.findViewById(R.id.ll_pitch_border);

            ll_pitchh_selection = (LinearLayout) rootView.findViewById(R.id.ll_pitchh_selection);
            ll_bat_selection = (LinearLayout) rootView.findViewById(R.id.ll_bat_selection);

            // The lists are created fresh each time the view is built, replacing any from an
            // earlier view.
            cls = new ArrayList<CoachListClass>();
            pls = new ArrayList<PitchListClass>();
            bls = new ArrayList<BatListClass>();

            rl_imgv_prof_image = (RelativeLayout) rootView.findViewById(R.id.rl_imgv_prof_image);
            imgv_prof_player = (ImageView) rootView.findViewById(R.id.imgv_prof_player);

            imgb_edit_profile = (ImageButton) rootView.findViewById(R.id.imgb_edit_profile);
            tv_player_name = (RobotoMediumTextView) rootView.findViewById(R.id.tv_player_name);
            tv_player_age = (RobotoRegularTextView) rootView.findViewById(R.id.tv_player_age);
            tv_player_email = (RobotoRegularTextView) rootView.findViewById(R.id.tv_player_email);
            tv_edit_profile = (RobotoRegularTextView) rootView.findViewById(R.id.tv_edit_profile);
            btn_logout_prof = (Button) rootView.findViewById(R.id.btn_logout_prof);
            ed_coach_email = (EditText) rootView.findViewById(R.id.ed_coach_email);


            ll_edit_profile = (LinearLayout) rootView.findViewById(R.id.ll_edit_profile);

            tv_tot_avg_max_bat_speed = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_max_bat_speed);
            tv_tot_avg_impact_bat_speed = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_impact_bat_speed);
            tv_tot_avg_time_to_impact = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_time_to_impact);
            tv_tot_avg_backlift_angle = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_backlift_angle);
            tv_tot_avg_dowswing_angle = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_dowswing_angle);
            tv_tot_avg_followthrough_angle = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_followthrough_angle);
            tv_tot_avg_backlift_direction = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_backlift_direction);
            tv_tot_avg_bat_face = (AntonTextView) rootView.findViewById(R.id.tv_tot_avg_bat_face);

            tv_prof_total_sess = (AntonTextView) rootView.findViewById(R.id.tv_prof_total_sess);
            tv_prof_total_swing = (AntonTextView) rootView.findViewById(R.id.tv_prof_total_swing);
            tv_prof_total_swing_played = (AntonTextView) rootView.findViewById(R.id.tv_prof_total_swing_played);
            tv_prof_played_hrs = (AntonTextView) rootView.findViewById(R.id.tv_prof_played_hrs);
            tv_prof_played_min = (AntonTextView) rootView.findViewById(R.id.tv_prof_played_min);

            tv_tot_avg_max_bat_speed_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_max_bat_speed_unit);
            tv_tot_avg_impact_bat_speed_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_impact_bat_speed_unit);
            tv_tot_avg_time_to_impact_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_time_to_impact_unit);
            tv_tot_avg_backlift_angle_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_backlift_angle_unit);
            tv_tot_avg_dowswing_angle_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_dowswing_angle_unit);
            tv_tot_avg_followthrough_angle_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_followthrough_angle_unit);
            tv_tot_avg_backlift_direction_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_backlift_direction_unit);
            tv_tot_avg_bat_face_unit = (RobotoThinTextView) rootView.findViewById(R.id.tv_tot_avg_bat_face_unit);

            // Starts small while the field is empty. The watcher in onViewCreated enlarges the
            // text once something is typed.
            ed_coach_email.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);


            manAct = (MainActivity) getActivity();
            // Points the holder's userInfo_sp at the app's default preferences. onResume reads
            // emailId and writes isRightHand through it, so this assignment must come before
            // onResume runs.
            sp_pref.userInfo_sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // Null when the host does not implement ProfileInterface, in which case the title is
            // left as it was.
            if(profileInterface!=null){
                profileInterface.setTitleForProfile("Profile");
            }

        }catch(Exception e){
            Log.e("ProfileFragment", "onCreateView " + e.getMessage());
        }
        return rootView;
    }

    /**
     * Runs after onCreateView has returned, so the bound fields are in place. Any field left null
     * there makes the first setOnClickListener throw, and the whole setup is then logged and
     * skipped.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            // Every listener here is this fragment, and onClick distinguishes the views by
            // reference. rl_add_pitch is not registered in this method.
            rl_imgv_prof_image.setOnClickListener(this);
            imgb_edit_profile.setOnClickListener(this);
            btn_logout_prof.setOnClickListener(this);
            ll_edit_profile.setOnClickListener(this);
            tv_edit_profile.setOnClickListener(this);
            imgv_add_bat_list.setOnClickListener(this);
            imgv_add_pitch_list.setOnClickListener(this);
            imgb_new_pitch_orientation.setOnClickListener(this);
            iv_add_bat.setOnClickListener(this);
            ll_bat_selection.setOnClickListener(this);
            ll_pitchh_selection.setOnClickListener(this);


            // Switches the coach email field between 8sp while empty and 12sp once it holds at
            // least one character, and back again when cleared.
            ed_coach_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    Log.i("COACH TEXTSIZE","text size is:"+ed_coach_email.getTextSize());

                    // A length can never be negative, so the else branch runs only for an empty
                    // field.
                    if(charSequence.length() > 0){
                        ed_coach_email.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    }
                    else if(charSequence.length() <= 0){
                        ed_coach_email.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // A separate try means that missing arguments, where getArguments() returns null, only
            // skip reading FROM. from then stays 0, and the listeners above are already set.
            try {
                from = getArguments().getInt("FROM");
            }catch(Exception e){
                Log.i("ProfileFragment","argument "+e.getMessage());
            }

        }catch(Exception e){
            Log.e("ProfileFragment", "onViewCreated " + e.getMessage());
        }
    }

    /**
     * Refreshes the profile each time the fragment becomes visible. It uses the local row first,
     * falls back to Parse only when SQLite has none, then starts the bat and pitch lookup.
     * super.onResume runs last, after the whole block, even if the block threw.
     */
    @Override
    public void onResume() {
        try {
            tv_player_name.requestFocus();



            Log.i("PROFILE EMAIL ", " " + sp_pref.userInfo_sp.getString("emailId", "")+" and manAct HAnd: "+manAct.battingHand);

            // Looks up the player by the playerId and userId held statically on MainActivity. The
            // column order in this SELECT is what the index getters below rely on, for example 7
            // is isRightHand, 12 totalTimePlayed and 15 dateOfBirth.
            Cursor cr = MainActivity.dBase.rawQuery("SELECT playerId,userId,fullName,height,weight,timePlayed,sessionPlayed,isRightHand,gender,email,age,coachId,totalTimePlayed,playedShot,totalShots,dateOfBirth FROM PlayerInfo" + " WHERE playerId='" + MainActivity.cr_playerId + "' AND userId='"+MainActivity.cr_userId+"' LIMIT 1", null);
            // An empty result closes the cursor at once and switches to Parse. A non-empty cursor
            // is read in the else branch and closed there.
            if (cr.getCount() == 0) {

                Log.i("EDIT PROF SQLITE", "PlayerInfo data is not found in SQLITE database");
                cr.close();

                // When offline, only a snackbar is shown and the profile views keep their previous
                // text. The code still goes on to the bat and pitch lookup below.
                if (DraveVexUtilities.isNetworkAvailable(manAct)) {

                    ParseQuery<ParseObject> player_data = ParseQuery.getQuery("PlayerInfo");
                    // Matches PlayerInfo rows by the signed-in user's objectId. findInBackground
                    // does the network call off the main thread, and Parse delivers done() on the
                    // main thread, which is why views are set directly inside it.
                    player_data.whereEqualTo("userId", ParseUser.getCurrentUser().getObjectId());
                    player_data.findInBackground(new FindCallback<ParseObject>() {
                        @Override
                        public void done(List<ParseObject> list, ParseException e) {
                            // When the query fails, e is non-null and nothing is shown or logged.
                            if(e ==null) {
                                try {
                                    SharedPreferences.Editor editor = sp_pref.userInfo_sp.edit();
                                    // Only the first matching row is used. An empty list leaves
                                    // every view and the local database untouched.
                                    if (list != null && list.size() > 0) {

                                        playerEmail = list.get(0).getString("emailId");
                                        totalSession = list.get(0).getInt("sessionPlayed");
                                        timePlayed = list.get(0).getInt("timePlayed");
                                        playerName = list.get(0).getString("fullName");
                                        isRightHand = list.get(0).getBoolean("isRightHand");

                                        // Caches handedness in the default preferences. The editor
                                        // is committed a few lines below, after the other values
                                        // are read.
                                        editor.putBoolean("isRightHand", list.get(0).getBoolean("isRightHand") ? true : false);
                                        playerAge = list.get(0).getInt("age");
                                        totalTimePlayed = list.get(0).getString("totalTimePlayed");
                                        // A missing total time becomes 00:00:00, so the split
                                        // further down yields three parts.
                                        totalTimePlayed = totalTimePlayed == null ? "00:00:00" : totalTimePlayed;

                                        noOfPlayedShot = list.get(0).getInt("playedShot");
                                        totalNoOfShot = list.get(0).getInt("totalShots");

                                        editor.commit();

                                        // battingHand is 1 for right-handed and 0 otherwise. It
                                        // later selects the right or left batsman image.
                                        manAct.battingHand = list.get(0).getBoolean("isRightHand") ? 1 : 0;

                                        // Formats the birth date with the shared
                                        // dateTimeStringFormat so that the SQLite column and the
                                        // age parse below use the same text. A missing date
                                        // becomes an empty string, which fails to parse and leaves
                                        // the age at 0.
                                        playerDOB = list.get(0).getDate("dateOfBirth") != null ? DraveVexUtilities.dateTimeStringFormat.format(list.get(0).getDate("dateOfBirth")) : "";

                                        // The fetched row is inserted, then filled by an UPDATE keyed
                                        // on userId. Values are bound in the listed column order, and
                                        // isRightHand is stored as 1 or 0.
                                        MainActivity.dBase.execSQL("INSERT INTO PlayerInfo (playerId,userId,email,city,gripPosition) VALUES (?,?,?,?,?)", new Object[]{list.get(0).getObjectId(), list.get(0).getString("userId"), playerEmail, list.get(0).getString("city") == null ? "" : list.get(0).getString("city"), String.valueOf(list.get(0).getString("gripPosition"))});
                                        // playerDOB, totalTimePlayed and the two shot counts come
                                        // from the fields assigned above, so those assignments
                                        // must run before this statement.
                                        MainActivity.dBase.execSQL("UPDATE PlayerInfo SET fullName = ?,height = ?,weight = ?,isRightHand = ?,playerId = ?,userId = ?,age = ?,gender = ?,sessionPlayed = ?,timePlayed = ?,dateOfBirth = ?,totalTimePlayed = ?,playedShot = ?,totalShots = ? WHERE userId = ?",
                                                new Object[]{list.get(0).getString("fullName"), list.get(0).getInt("height"), list.get(0).getDouble("weight"), list.get(0).getBoolean("isRightHand") ? 1 : 0, list.get(0).getObjectId(), list.get(0).getString("userId"),
                                                        list.get(0).getInt("age"), list.get(0).getString("gender"), list.get(0).getInt("sessionPlayed"), list.get(0).getInt("timePlayed"), playerDOB, totalTimePlayed, noOfPlayedShot, totalNoOfShot, ParseUser.getCurrentUser().getObjectId().toString()});


                                        // Converts seconds into whole hours and leftover minutes.
                                        // For example, 5025 seconds gives 1 hour and 23 minutes,
                                        // because 5025 % 3600 = 1425 and 1425 / 60 = 23.
                                        int totalSecondTimePlayed = timePlayed;
                                        int hr_time_played = totalSecondTimePlayed / 3600;
                                        int min_time_played = (totalSecondTimePlayed % 3600) / 60;

                                        Date current_date = Calendar.getInstance().getTime();
                                        int profPlayerAge = 0;
                                        // Only the year changes the result. A player born in any
                                        // month of last year gets 1.
                                        try {
                                            Date birthday_date = DraveVexUtilities.dateTimeStringFormat.parse(playerDOB);
                                            int current_year = Integer.parseInt(onlyYear.format(current_date));
                                            int playerYear = Integer.parseInt(onlyYear.format(birthday_date));

                                            profPlayerAge = current_year - playerYear;
                                            Log.i("PROF RESUME", "player in DATE process age is:" + profPlayerAge);

                                        } catch (java.text.ParseException e1) {
                                            e1.printStackTrace();
                                        }

                                        // Splits hh:mm:ss into hours, minutes and seconds. For
                                        // example, 02:15:40 puts 02 in the hours view and 15 in
                                        // the minutes view, and the seconds are not shown.
                                        String[] token = totalTimePlayed.split(":");

                                        tv_player_email.setText(playerEmail);
                                        tv_player_name.setText(playerName);
                                        // An age of 0, from a failed parse or a birth year equal
                                        // to the current year, blanks the label instead of showing
                                        // (0).
                                        if(profPlayerAge==0){tv_player_age.setText("");}
                                        else {tv_player_age.setText("(" + profPlayerAge + ")");}

                                        imgv_prof_player.setImageResource(manAct.battingHand == 1 ? R.drawable.batsman_right : R.drawable.batsman_left);

                                        // With no sessions recorded, every counter and time token
                                        // is forced to zero. Assigning token[2] needs a three-part
                                        // time string, and fewer parts throw here into the outer
                                        // catch, leaving the remaining views unset.
                                        if (totalSession <= 0) {
                                            totalSession = 0;
                                            totalNoOfShot = 0;
                                            noOfPlayedShot = 0;

                                            token[0] = "0";
                                            token[1] = "0";
                                            token[2] = "0";
                                        }

                                        // Negative shot counts from the backend are clamped so the
                                        // screen never shows a value below zero.
                                        if (totalNoOfShot < 0) {
                                            totalNoOfShot = 0;
                                        }
                                        if (noOfPlayedShot < 0) {
                                            noOfPlayedShot = 0;
                                        }


                                        tv_prof_total_sess.setText(totalSession + "");
                                        tv_prof_total_swing.setText(totalNoOfShot + "");
                                        tv_prof_total_swing_played.setText("" + noOfPlayedShot + "");

                                        tv_prof_played_hrs.setText(token[0]);
                                        tv_prof_played_min.setText(token[1]);

                                    }

                                }catch(Exception e1){
                                    Log.e("ERR PROF resu","error while loading playerInfo data from parse to sqlite and preference: " + e1.getMessage());
                                }
                            }
                        }
                    });

                }
                else{
                    Snackbar.make(getView(), "Please Connect to internet and try again", Snackbar.LENGTH_LONG).show();
                }

            } else {

                Log.i("PROF SQLITE", "player data found in sqlite database");

                // Handedness is stored into preferences as a boolean, converted from the 1 or 0
                // kept in SQLite, and committed after the loop.
                SharedPreferences.Editor editor = sp_pref.userInfo_sp.edit();
                // The query has LIMIT 1, so this loop body runs once.
                for (cr.moveToFirst(); !cr.isAfterLast(); cr.moveToNext()) {

                    playerName = cr.getString(2);
                    playerEmail = cr.getString(9);
                    manAct.battingHand = cr.getInt(7);
                    isRightHand = cr.getInt(7) == 1 ? true : false;
                    editor.putBoolean("isRightHand",cr.getInt(7) == 1 ? true : false);
                    totalSession = cr.getInt(6);

                    timePlayed = cr.getInt(5);
                    // Read without a null check. If the column is NULL, the split below throws
                    // into the outer catch, which also skips the coach list and the bat and pitch
                    // load.
                    totalTimePlayed = cr.getString(12);

                    noOfPlayedShot = cr.getInt(13);
                    totalNoOfShot = cr.getInt(14);
                    playerDOB = cr.getString(15);
                }

                editor.commit();
                cr.close();

                Date current_date = Calendar.getInstance().getTime();
                int profPlayerAge = 0;
                try {
                    Date birthday_date = DraveVexUtilities.dateTimeStringFormat.parse(playerDOB);

                    int current_year = Integer.parseInt(onlyYear.format(current_date));
                    int playerYear = Integer.parseInt(onlyYear.format(birthday_date));

                    profPlayerAge = current_year - playerYear;
                    Log.i("PROF RESUME", "player in DATE process age is:" + profPlayerAge);
                } catch (java.text.ParseException e) {e.printStackTrace();   }

                tv_player_email.setText(playerEmail);
                // This path shows the name in initial caps, while the Parse path shows it as
                // fetched.
                tv_player_name.setText(DraveVexUtilities.changeToInitCaps(playerName));
                if(profPlayerAge==0){tv_player_age.setText("");}
                else {tv_player_age.setText(
                        "(" + profPlayerAge +
                        ")");}

                String[] token = totalTimePlayed.split(":");

                imgv_prof_player.setImageResource(manAct.battingHand == 1 ? R.drawable.batsman_right : R.drawable.batsman_left);

                if (totalSession <= 0) {
                    totalSession = 0;
                    totalNoOfShot = 0;
                    noOfPlayedShot = 0;

                    token[0] = "0";
                    token[1] = "0";
                    token[2] = "0";
                }
                if (totalNoOfShot < 0) {
                    totalNoOfShot = 0;
                }
                if (noOfPlayedShot < 0) {
                    noOfPlayedShot = 0;
                }

                tv_prof_total_sess.setText(totalSession + "");
                tv_prof_total_swing.setText(totalNoOfShot + "");

                tv_prof_total_swing_played.setText(noOfPlayedShot + "");

                tv_prof_played_hrs.setText(token[0]);
                tv_prof_played_min.setText(token[1]);

            }

            // Resets the coach list to one placeholder entry on every resume.
            cls.clear();
            CoachListClass clc = new CoachListClass(R.drawable.ic_person_black_24dp, 1, "Sample Coach", "Sample Academy");
            cls.add(clc);
            mode = 1;

            // Restores the bottom navigation and sensor button that the edit-profile and scanner
            // screens hide when they open.
            if (manAct.fab_sensor.getVisibility() != View.VISIBLE) {
                manAct.fab_sensor.setVisibility(View.VISIBLE);
                manAct.navigation.setVisibility(View.VISIBLE);
            }

            // Starts the background bat and pitch lookup. Its onPostExecute posts another
            // updateBatAndPitchUI once the flags and selected objects are set.
            BatAndPitchDataAsync batAndPitchDataAsync = new BatAndPitchDataAsync();
            batAndPitchDataAsync.execute();

            // This early repaint can run before the task finishes, so it shows the flags and
            // selected objects left from an earlier load. The post from onPostExecute then
            // repaints with the new values.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    updateBatAndPitchUI(defaultBatFound, defaultPitchFound);
                }
            };
            handler.postDelayed(runnable, 10);

        }catch(Exception e){
            Log.e("profileFragment","error in getting profile info onRESUME PROF: "+e.getMessage());
        }
        super.onResume();
    }

    private int[] convertSecToHourMinSec(int totalSecondTimePlayed) {
        int[] secondTimePlayed = new int[3];
        return  secondTimePlayed;
    }

    /**
     * Hides the bottom navigation and sensor button through runOnUiThread, so callers need not be
     * on the UI thread.
     */
    private void hideBNB() {
        try {
            manAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    manAct.navigation.setVisibility(View.GONE);
                    manAct.fab_sensor.setVisibility(View.GONE);
                }
            });
        }catch(Exception e){
            Log.e("profileFragment","hideBNB : "+e.getMessage());
        }
    }

    /**
     * Makes the settings item visible on this screen. A menu without action_settings returns null,
     * and the resulting exception is only logged.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {

            item = menu.findItem(R.id.action_settings);
            item.setVisible(true);
        }catch(Exception e){
            Log.e("profileFragment","onPrepareOptionsMenu : "+e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        // Home opens settings without addToBackStack and returns true. Every other item is passed
        // on to the superclass.
        switch(menu.getItemId()){
            case android.R.id.home:
                // A new SettingFragment is built on every tap and replaces this fragment in
                // frame_layout with the slide animations.
                SettingFragment settingFragment = new SettingFragment();
                getFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left
                ).replace(R.id.frame_layout, settingFragment).commit();
                return true;
            default:
                return super.onOptionsItemSelected(menu);
        }

    }

    /**
     * Each branch either does nothing or replaces frame_layout with another screen. Any exception
     * from a branch is logged and swallowed, so a failed navigation leaves the profile showing.
     */
    @Override
    public void onClick(View view) {
        try {

            if (view == rl_imgv_prof_image) {


            } else if (view == imgb_edit_profile || view == tv_edit_profile || view == ll_edit_profile) {

                // Edit profile is the only destination in this class added to the back stack, so
                // Back returns here. Navigation and the sensor button are hidden after the commit,
                // and onResume shows them again.
                EditProfileFragment editProfileFragment = new EditProfileFragment();
                getFragmentManager().beginTransaction().setCustomAnimations(

                        R.anim.enter_from_right,
                        R.anim.exit_to_left
                ).replace(R.id.frame_layout, editProfileFragment).addToBackStack(null).commit();
                manAct.fab_sensor.setVisibility(View.GONE);
                manAct.navigation.setVisibility(View.GONE);


            } else if (view == btn_logout_prof) {

            } else if (view == imgb_new_pitch_orientation) {
                takePitchOrientation();
            }else if (view == imgv_add_pitch_list) {
                fetchPitchList();
            }
            else if (view == iv_add_bat) {
                addingBat();

            }
            else if (view == imgv_add_bat_list) {
                fetchBatList();

            }else if (view == ll_pitchh_selection ) {
                // The pitch card forwards to whichever icon is visible: orientation capture when
                // no pitch exists, the pitch list otherwise. With neither icon visible, the tap
                // does nothing.
                if(imgb_new_pitch_orientation.getVisibility()== View.VISIBLE){
                    takePitchOrientation();
                }
                else if(imgv_add_pitch_list.getVisibility() == View.VISIBLE){
                    fetchPitchList();
                }
            }else if(view == rl_add_pitch){


                // Treats the sensor as ready only when a main device is set and its GATT
                // connection state is STATE_CONNECTED. Otherwise it opens the scanner with FROM 6
                // and nestedFROM 4.
                if (manAct.mainBluetoothDevice != null && manAct.backgroundBLEService.bluetoothManager.getConnectionState(manAct.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                    profileInterface.takeOrientation(manualSessionName);

                    // Reuses the orientation fragment cached on MainActivity, unlike
                    // takePitchOrientation, which always creates a new one.
                    if(manAct.orientationFragment == null){ manAct.orientationFragment = new OrientationFragment(); }

                    Bundle arg = new Bundle();
                    arg.putInt("FROM", 4);
                    manAct.orientationFragment.setArguments(arg);

                    manAct.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left
                    ).replace(R.id.frame_layout, manAct.orientationFragment).commit();

                    hideBNB();

                } else {

                    manAct.scannerFragment = new ScannerFragment();
                    Bundle arg = new Bundle();
                    arg.putInt("FROM", 6);
                    arg.putInt("nestedFROM", 4);
                    manAct.scannerFragment.setArguments(arg);
                    manAct.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.enter_from_bottom,
                            R.anim.exit_to_top
                    ).replace(R.id.frame_layout, manAct.scannerFragment).commit();
                    manAct.navigation.setVisibility(View.GONE);
                    manAct.fab_sensor.setVisibility(View.GONE);
                }
            }
            else if (view == ll_bat_selection) {
                // The bat card forwards the same way: to add a bat when the add icon is visible,
                // or to the saved list when the list icon is visible.
                if(iv_add_bat.getVisibility()== View.VISIBLE){
                addingBat();
                }
                else if(imgv_add_bat_list.getVisibility()== View.VISIBLE){
                    fetchBatList();
                }
            }
        }catch(Exception e){
            Log.e("profileFragment","onClick : "+e.getMessage());
        }
    }

    /**
     * Called from doInBackground, so it posts the visibility swap to the UI thread instead of
     * touching the views directly.
     */
    private void showListBatIcon() {
        manAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    iv_add_bat.setVisibility(View.GONE);
                    imgv_add_bat_list.setVisibility(View.VISIBLE);
                }catch(Exception e){
                    Log.i("ProfileFragment","showListBatIcon: "+e.getMessage());
                }
            }
        });
    }

    /**
     * Same pattern as showListBatIcon for the pitch card: the list icon is shown and the
     * new-orientation icon hidden, both on the UI thread.
     */
    private void showListPitchIcon() {
        manAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    imgv_add_pitch_list.setVisibility(View.VISIBLE);
                    imgb_new_pitch_orientation.setVisibility(View.GONE);
                }catch(Exception e){
                    Log.i("ProfileFragment","showListBatIcon: "+e.getMessage());
                }
            }
        });
    }

    /**
     * Paints the bat and pitch cards on the UI thread from MainActivity's selectedBatObj and
     * selectedPitchObj and the two flags passed in. The bat text is set before any flag check, so
     * a null selectedBatObj throws and the catch skips the pitch card too.
     */
    private void updateBatAndPitchUI(final boolean defaultBatFound, final boolean defaultPitchFound) {

        manAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // A from value of 2 bounces the bat card and 4 bounces the pitch card. Any
                    // other value, including the default 0, animates neither.
                    if(from == 2){
                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                        anim.setInterpolator(new BounceInterpolator(0.3, 20));
                        ll_bat_selection.startAnimation(anim);
                    }
                    else if(from == 4){
                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
                        anim.setInterpolator(new BounceInterpolator(0.3, 20));
                        ll_pitchh_selection.startAnimation(anim);
                    }

                    batNameCaps = manAct.selectedBatObj.getBatName();
                    tv_bat_name.setText(DraveVexUtilities.changeToInitCaps(batNameCaps));
                    tv_bat_height.setText(manAct.selectedBatObj.getBatHeight()+"");
                    // Shows the weight to two decimals, for example 1.2345 becomes 1.23.
                    // String.format uses the default locale, so some locales print a comma instead
                    // of a point.
                    tv_bat_weight.setText("" + String.format("%.2f",manAct.selectedBatObj.getBatWeight()));
                    tv_willow_type.setText(manAct.selectedBatObj.getWillowType());


                    // Without a bat, the pulsing add icon replaces the list icon so the next tap
                    // on the card opens the add-bat screen.
                    if (!defaultBatFound) {
                        iv_add_bat.setVisibility(View.VISIBLE);
                        imgv_add_bat_list.setVisibility(View.GONE);
                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
                        iv_add_bat.startAnimation(anim);

                    } else if(defaultBatFound) {
                        iv_add_bat.setVisibility(View.GONE);
                        imgv_add_bat_list.setVisibility(View.VISIBLE);
                    }

                    // Without a pitch, the date, time and name are hidden. The prompt text and a
                    // pulsing new-orientation icon are shown instead.
                    if (!defaultPitchFound) {
                        ll_pitch_time.setVisibility(View.GONE);
                        tv_take_pitch_or.setVisibility(View.VISIBLE);
                        tv_pitch_name.setVisibility(View.GONE);

                        imgb_new_pitch_orientation.setVisibility(View.VISIBLE);
                        imgv_add_pitch_list.setVisibility(View.GONE);

                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
                        imgb_new_pitch_orientation.startAnimation(anim);

                    } else if(defaultPitchFound) {

                        try{
                            Date lastPlayedDate=null;
                            Log.i("pitch Time", "last played time of pitch: " + manAct.selectedPitchObj.getPitchName() + " is: " + manAct.selectedPitchObj.getLastPlayedDate());

                            // A pitch that was never played falls back to its creation date
                            if (manAct.selectedPitchObj.getLastPlayedDate()!=null && !(manAct.selectedPitchObj.getLastPlayedDate().equals(""))) {
                                lastPlayedDate = DraveVexUtilities.dateTimeStringFormat.parse(manAct.selectedPitchObj.getLastPlayedDate());
                                tv_pitch_date_title.setText(R.string.last_played);
                            } else {
                                lastPlayedDate = DraveVexUtilities.dateTimeStringFormat.parse(manAct.selectedPitchObj.getSavedDate());
                                tv_pitch_date_title.setText(R.string.created_at);
                            }
                            // The same parsed moment fills both lines: the date through month_day
                            // and the time through timeFormat. A parse failure is logged and the
                            // old text stays.
                            tv_pitch_last_played_date.setText(month_day.format(lastPlayedDate));
                            tv_pitch_last_played_time.setText(timeFormat.format(lastPlayedDate));
                        }catch (Exception e){
                            Log.e("ERR SESSSUMM time", "error while formatting time and setting in StartSession heading:" + e.getMessage());
                        }

                        ll_pitch_time.setVisibility(View.VISIBLE);
                        tv_take_pitch_or.setVisibility(View.GONE);
                        tv_pitch_name.setVisibility(View.VISIBLE);

                        imgb_new_pitch_orientation.setVisibility(View.GONE);
                        imgv_add_pitch.setVisibility(View.GONE);
                        imgv_add_pitch_list.setVisibility(View.VISIBLE);

                        pitchNameCaps = manAct.selectedPitchObj.getPitchName();
                        tv_pitch_name.setText(DraveVexUtilities.changeToInitCaps(pitchNameCaps));
                        // setMargins takes pixels, so the card margins of 15, 5, 15 and 25 are not
                        // scaled for screen density.
                        ll_pitch_border.setBackgroundColor(Color.TRANSPARENT);

                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        llp.setMargins(15, 5, 15, 25);
                        ll_pitchh_selection.setLayoutParams(llp);
                    }

                } catch (Exception e) {
                    Log.e("ProfileFragment", "error while loading UI of bat and pitch: " + e.getMessage());
                }
            }
        });
    }

    /**
     * With a connected sensor, it opens a fresh OrientationFragment with FROM 4. Otherwise it
     * opens the scanner with FROM 2 and nestedFROM 4 and hides the navigation. Neither path adds
     * to the back stack.
     */
    private void takePitchOrientation() {

        try {

            if (manAct.mainBluetoothDevice != null && manAct.backgroundBLEService.bluetoothManager.getConnectionState(manAct.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                manAct.orientationFragment = new OrientationFragment();

                Bundle arg = new Bundle();
                arg.putInt("FROM", 4);
                manAct.orientationFragment.setArguments(arg);
                getFragmentManager().beginTransaction().setCustomAnimations(

                        R.anim.enter_from_right,
                        R.anim.exit_to_left
                ).replace(R.id.frame_layout, manAct.orientationFragment).commit();

            } else {
                manAct.scannerFragment = new ScannerFragment();
                Bundle arg =new Bundle();
                arg.putInt("FROM", 2);
                arg.putInt("nestedFROM", 4);
                manAct.scannerFragment.setArguments(arg);
                manAct.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.enter_from_bottom,
                        R.anim.exit_to_top
                ).replace(R.id.frame_layout, manAct.scannerFragment).commit();
                manAct.navigation.setVisibility(View.GONE);
                manAct.fab_sensor.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("ProfileFragment","takePitchOrientation "+e.getMessage());
        }
    }

    /**
     * Reuses the SavedPitchFragment cached on MainActivity, creating it only once, and replaces
     * its arguments with FROM 4 before each show.
     */
    private void fetchPitchList() {
        try {
            if (manAct.savedPitchFragment == null) {
                manAct.savedPitchFragment = new SavedPitchFragment();
            }
            Bundle arg = new Bundle();
            arg.putInt("FROM", 4);
            manAct.savedPitchFragment.setArguments(arg);
            manAct.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
            ).replace(R.id.frame_layout, manAct.savedPitchFragment).commit();

        }catch (Exception e){
            Log.e("ProfileFragment","fetchPitchList "+e.getMessage());
        }
    }

    /**
     * Builds a new AddBatFragment on every call with FROM 4 and nestedFROM 4. The transaction is
     * not added to the back stack.
     */
    private void addingBat() {
        try {
            AddBatFragment addBatFragment = new AddBatFragment();
            Bundle arg = new Bundle();
            arg.putInt("FROM", 4);
            arg.putInt("nestedFROM", 4);
            addBatFragment.setArguments(arg);

            manAct.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
            ).replace(R.id.frame_layout, addBatFragment).commit();
        }catch (Exception e){
            Log.e("ProfileFragment","addingBat "+e.getMessage());
        }
    }
    /**
     * Same caching pattern as fetchPitchList, using MainActivity's savedBatFragment and FROM 4.
     */
    private void fetchBatList() {
        try {
            if (manAct.savedBatFragment == null) {
                manAct.savedBatFragment = new SavedBatFragment();
            }
            Bundle arg = new Bundle();
            arg.putInt("FROM", 4);
            manAct.savedBatFragment.setArguments(arg);
            manAct.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
            ).replace(R.id.frame_layout, manAct.savedBatFragment).commit();


        }catch (Exception e){
            Log.e("ProfileFragment","fetchBatList "+e.getMessage());
        }
    }

    /**
     * Declared at the end of the class but initialized at construction like the other fields, so
     * it exists before onCreateView assigns its userInfo_sp.
     */
    SharedPref sp_pref = new SharedPref();

    /**
     * Runs before onCreate. A host that does not implement ProfileInterface makes the cast throw
     * ClassCastException, which is logged and leaves profileInterface null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            profileInterface = (ProfileInterface) context;

        } catch (Exception e) {
            Log.e("Error on list 0 click", "" + e.getMessage());
        }
    }

    /**
     * Picks the bat and pitch to show from SQLite. It prefers the row flagged isSelected, then the
     * one with the latest lastPlayedOn and createdAt, then, for bats only, one fixed batId.
     * Results go to MainActivity's selected objects and to this fragment's flags, which
     * onPostExecute hands to updateBatAndPitchUI.
     */
    private class BatAndPitchDataAsync extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is skipped when MainActivity.from is 3. onPostExecute and onCancelled use
            // the same test, so showing and dismissing the loader always happen as a pair.
            if (manAct.from != 3) {
                manAct.showLoader("Loading Data");
            }
        }

        /**
         * Runs on a worker thread but writes MainActivity fields and calls the showList helpers,
         * which post their view changes to the UI thread. Returns true when both lookups and the
         * final logs complete, and false after logging any exception.
         */
        @Override
        @SuppressLint("WrongThread")
        protected Boolean doInBackground(String... strings) {

            try {

                String batQuery = "";
                String pitchQuery = "";

                batQuery = "SELECT batId,batName,willowType,batHeight,batWeight,isDefault,manufacturerName,modelName,isSelected FROM BatInfo WHERE isSelected = 1 LIMIT 1";
                Cursor batList = MainActivity.dBase.rawQuery(batQuery, null);

                // A count above zero means a bat is flagged isSelected. With LIMIT 1 the loop runs
                // once, so selected_bat_pos can only become 0.
                if (batList.getCount() > 0) {
                    Log.i("Startsession", "selected bat found with sort lastplayedOn");

                    defaultBatFound = true;
                    for (batList.moveToFirst(); !batList.isAfterLast(); batList.moveToNext()) {

                        if (batList.getInt(5) == 1) {
                            selected_bat_pos = batList.getPosition();
                        }
                        // Column indexes map as follows: 0 batId, 1 name, 2 willow, 3 height, 4
                        // weight, 5 isDefault and 8 isSelected. The trailing 1 is passed as-is to
                        // every BatListClass built here.
                        manAct.selectedBatObj = new BatListClass(batList.getString(0), batList.getString(1), batList.getString(2), batList.getInt(3), batList.getFloat(4), batList.getInt(5) == 1, batList.getInt(8) == 1, 1);
                    }

                    batList.close();

                } else {

                    Log.i("Startsession", "NO selected bat found with sort lastplayedOn");
                    batList.close();

                    // Sorts by lastPlayedOn descending and then createdAt descending, so the most
                    // recently played bat wins and the newest creation breaks ties. Unlike the
                    // pitch fallback, this choice is not written back as selected.
                    batQuery = "SELECT batId,batName,willowType,batHeight,batWeight,isDefault,manufacturerName,modelName,isSelected FROM BatInfo ORDER BY lastPlayedOn DESC,createdAt DESC LIMIT 1";
                    batList = MainActivity.dBase.rawQuery(batQuery, null);

                    if (batList.getCount() > 0) {
                        Log.i("startsession", "non selected bat from sort created at FOUND");
                        defaultBatFound = true;
                        for (batList.moveToFirst(); !batList.isAfterLast(); batList.moveToNext()) {

                            if (batList.getInt(5) == 1) {
                                selected_bat_pos = batList.getPosition();
                            }
                            manAct.selectedBatObj = new BatListClass(batList.getString(0), batList.getString(1), batList.getString(2), batList.getInt(3), batList.getFloat(4), batList.getInt(5) == 1, batList.getInt(8) == 1, 1);
                        }

                        batList.close();

                    } else {
                        batList.close();
                        Log.i("startsession", "non selected bat from sort created at NOT FOUND");
                        // The last fallback looks up one fixed batId. If that row is also missing,
                        // the loop never runs, selectedBatObj keeps its earlier value and
                        // defaultBatFound stays as it was.
                        batList = MainActivity.dBase.rawQuery("SELECT batId,batName,willowType,batHeight,batWeight,isDefault,manufacturerName,modelName,isSelected FROM BatInfo WHERE batId = 'E1YwCS54dW'", null);

                        for (batList.moveToFirst(); !batList.isAfterLast(); batList.moveToNext()) {

                            if (batList.getInt(5) == 1) {
                                selected_bat_pos = batList.getPosition();
                            }
                            manAct.selectedBatObj = new BatListClass(batList.getString(0), batList.getString(1), batList.getString(2), batList.getInt(3), batList.getFloat(4), batList.getInt(5) == 1, batList.getInt(8) == 1, 1);
                        }

                        batList.close();
                        showListBatIcon();
                    }
                }

                // Uses the same three-step preference for pitches, but with no fixed-id step. If
                // no pitch exists at all, both flags are cleared.
                pitchQuery = "SELECT pitchId,pitchName,roll,pitch,yaw,createdAt,lastPlayedOn,isDefault,isSelected FROM PitchInfo WHERE isSelected = 1 LIMIT 1";
                Cursor pitchList = MainActivity.dBase.rawQuery(pitchQuery, null);

                if (pitchList.getCount() > 0) {
                    Log.i("PITCH *&*&", "selected pitch found in async");
                    pitchCount=pitchList.getCount();

                    defaultPitchFound = true;
                    pitchSelected = true;

                    for (pitchList.moveToFirst(); !pitchList.isAfterLast(); pitchList.moveToNext()) {

                        // Packs the roll, pitch and yaw columns, in that order, into one array for
                        // PitchListClass.
                        double[] rollPitchYaw = new double[]{pitchList.getDouble(2),pitchList.getDouble(3),pitchList.getDouble(4)};

                        if (pitchList.getInt(7) == 1) {
                            selected_pitch_pos = pitchList.getPosition();
                            pitchSelected = true;
                        }
                        // The createdAt and lastPlayedOn strings at columns 5 and 6 are passed in
                        // that order. updateBatAndPitchUI shows the last-played value, or the
                        // saved date when that is empty.
                        manAct.selectedPitchObj = new PitchListClass(pitchList.getString(0), pitchList.getString(1), pitchList.getString(5), pitchList.getString(6), pitchList.getInt(7) == 1,pitchList.getInt(8) == 1,rollPitchYaw, 1);
                    }

                    pitchList.close();

                } else {

                    pitchList = MainActivity.dBase.rawQuery("SELECT pitchId,pitchName,roll,pitch,yaw,createdAt,lastPlayedOn,isDefault,isSelected FROM PitchInfo ORDER BY lastPlayedOn DESC,createdAt DESC LIMIT 1", null);
                    if (pitchList.getCount() > 0) {
                        Log.i("PITCH *&*&", "NON-selected pitch found in async");


                        for (pitchList.moveToFirst(); !pitchList.isAfterLast(); pitchList.moveToNext()) {

                            double[] rollPitchYaw = new double[]{pitchList.getDouble(2),pitchList.getDouble(3),pitchList.getDouble(4)};

                            if (pitchList.getInt(7) == 1) {
                                selected_pitch_pos = pitchList.getPosition();
                                pitchSelected = true;
                            }
                            manAct.selectedPitchObj = new PitchListClass(pitchList.getString(0), pitchList.getString(1), pitchList.getString(5), pitchList.getString(6), pitchList.getInt(7) == 1,pitchList.getInt(8) == 1,rollPitchYaw, 1);
                        }

                        pitchList.close();

                       // Persists the fallback choice by setting isSelected on that pitch, so the
                       // next load finds it in the first branch.
                       MainActivity.dBase.execSQL("UPDATE PitchInfo SET isSelected = 1 WHERE pitchId = '"+manAct.selectedPitchObj.getPitchId()+"'");

                        defaultPitchFound = true;
                        pitchSelected = true;

                        showListPitchIcon();

                    } else {
                        Log.i("PITCH *&*&", "No pitch found in async");
                        // Clearing both flags makes updateBatAndPitchUI show the take-orientation
                        // prompt. selectedPitchObj keeps whatever value it had before.
                        defaultPitchFound = false;
                        pitchSelected = false;
                        pitchList.close();
                    }
                }

                // Both log lines dereference the selected objects. If either is still null, the
                // exception is caught and false is returned even though the lookups ran.
                Log.i("BAT NAME","bat name is: "+manAct.selectedBatObj.getBatName());
                Log.i("PITCH NAME","PITCH name is: "+manAct.selectedPitchObj.getPitchName());


                return true;
            } catch (Exception e) {
                Log.e("ProfileFragment", "BatAndPitchDataSync " + e.getMessage());

            }
            return false;
        }

        /**
         * Runs on the UI thread after doInBackground. The result is only logged, and the repaint
         * is posted 10 ms later with the flags as they stand at that moment.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            Log.i("ONPOSTEXECUTE BATPITCH","message on post execute of bat pitch, result: "+aBoolean);
            if (manAct.from != 3) {
                manAct.dismissLoader();
            }
            try {

                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        updateBatAndPitchUI(defaultBatFound, defaultPitchFound);
                    }
                };
                handler.postDelayed(runnable, 10);
            }catch (Exception e){
                Log.e("ERR ASYNC onPOST","error on onPostExecute of BatPitchAsync in StartSession: "+e.getMessage());
            }
        }

        /**
         * Dismisses the loader under the same MainActivity.from test as onPreExecute, so a
         * cancelled task does not leave it on screen.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (manAct.from != 3) {
                manAct.dismissLoader();
            }
        }
    }

}
