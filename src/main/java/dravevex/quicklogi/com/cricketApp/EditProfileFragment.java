/*
 * Lets the signed-in player view and edit a cricket profile: name, country, batting hand, gender,
 * grip position, height, weight and birth date. On resume it reads the player's row from the local
 * PlayerInfo SQLite table. When no row matches, it fetches the record from the Parse PlayerInfo
 * class and caches it locally. Either way the shared fields are filled first and updateFields then
 * copies them into the widgets. The widget listeners write user changes back into those same
 * fields, so they always hold the pending edit. Saving checks the country, writes to Parse first,
 * and only after the cloud save succeeds updates SQLite, the preferences and MainActivity before
 * returning to ProfileFragment.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for clicks, radio groups, seek bars and the country spinner, so each
 * callback tells its sources apart by comparing against the stored widget references. The host
 * activity must implement EditProfileInterface because onAttach casts to it.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    MainActivity mainActivity;
    LinearLayout ll_main_layout;
    TextView tv_edprof_player_dob, tv_edprof_player_height, tv_edprof_player_height_unit, tv_edprof_player_weight, tv_edprof_player_weight_unit, tv_edprof_remove_player_image, tv_edprof_change_player_image;
    AntonTextView tv_edprof_bmi;
    RobotoLightTextView tv_edprof_bmi_info;
    EditText ed_edprof_player_location;
    EditText ed_edprof_player_name;
    EditText et_edprof_player_email;
    ImageView imgb_edprof_edit_dob,ib_user_edit,imgv_edprof_player_image,imgv_edprof_player_height_hand;
    ImageButton imgb_edprof_grip_info;
    RelativeLayout rl_et_name;
    RadioGroup rg_battin_hand, rg_player_gender, rg_grip_position;
    RadioButton rb_edprof_player_hand_left, rb_edprof_player_hand_right, rb_edprof_player_male, rb_edprof_player_female, rb_edprof_player_grip_high, rb_edprof_player_grip_medium, rb_edprof_player_grip_low;
    SeekBar seek_edprof_player_height_progress, seek_edprof_player_height_thumb, seek_edprof_player_weight_progress, seek_edprof_player_weight_thumb;
    Button btn_edprof_save_profile;
    Spinner spn_player_location;

    /**
     * Formats the chosen birth date for display, with the pattern day, short month name, two-digit
     * year. dateDateForm parses the year-month-day string that the date picker callback builds.
     */
    private SimpleDateFormat dateStringForm = new SimpleDateFormat("dd MMM yy");
    private SimpleDateFormat dateDateForm = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * These fields mirror the profile being edited. The load paths fill them, and the listeners
     * and the save path read and overwrite them.
     */
    private int height, photo_id;
    private String email, fullName, city, gender, birthDate, gripPosition;
    private double weight;
    private Date dateOfBirth;

    /**
     * isGripOpen is set true when the grip style panel opens and false when the home button closes
     * it.
     */
    private boolean isRightHand, isGripOpen = false, validationPassed = false;
    /**
     * Item order matters: index 0 is the placeholder that saving rejects, and updateFields selects
     * countries by the fixed indexes 1 to 5.
     */
    private final ArrayList<String> cityList = new ArrayList<String>();

    FragmentGripStyle fragmentGripStyle;
    MenuItem item;
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Shared by the date flow. onClick resets it to five years before today to set the picker's
     * limit, onDateSet overwrites it with the picked date, and updateDOBTextField formats it.
     */
    Calendar myCalendar= Calendar.getInstance();

    int year;
    int month;
    int day;

    /**
     * Assigned in onAttach from the host context and used only to set the toolbar title.
     */
    EditProfileInterface editProfileInterface;
    SharedPref spf = new SharedPref();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Needed so onOptionsItemSelected receives the home button press.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        tv_edprof_change_player_image = (TextView) v.findViewById(R.id.tv_edprof_change_player_image);
        et_edprof_player_email = (EditText) v.findViewById(R.id.et_edprof_player_email);
        ed_edprof_player_location = (EditText) v.findViewById(R.id.ed_edprof_player_location);
        spn_player_location = (Spinner) v.findViewById(R.id.spn_player_location);
        // Email is display-only. updateFields shows it as a hint, and updateProfile never sends
        // it.
        et_edprof_player_email.setEnabled(false);
        tv_edprof_player_dob = (TextView) v.findViewById(R.id.tv_edprof_player_dob);
        tv_edprof_player_height = (TextView) v.findViewById(R.id.tv_edprof_player_height);
        tv_edprof_player_height_unit = (TextView) v.findViewById(R.id.tv_edprof_player_height_unit);
        tv_edprof_player_weight = (TextView) v.findViewById(R.id.tv_edprof_player_weight);
        tv_edprof_player_weight_unit = (TextView) v.findViewById(R.id.tv_edprof_player_weight_unit);
        rl_et_name = (RelativeLayout) v.findViewById(R.id.rl_et_name);
        ib_user_edit = (ImageView) v.findViewById(R.id.ib_user_edit);
        imgb_edprof_edit_dob = (ImageView) v.findViewById(R.id.imgb_edprof_edit_dob);
        imgb_edprof_grip_info = (ImageButton) v.findViewById(R.id.imgb_edprof_grip_info);
        ed_edprof_player_name = (EditText) v.findViewById(R.id.ed_edprof_player_name);
        rg_battin_hand = (RadioGroup) v.findViewById(R.id.rg_battin_hand);
        rg_player_gender = (RadioGroup) v.findViewById(R.id.rg_player_gender);
        rg_grip_position = (RadioGroup) v.findViewById(R.id.rg_grip_position);
        rb_edprof_player_hand_left = (RadioButton) v.findViewById(R.id.rb_edprof_player_hand_left);
        rb_edprof_player_hand_right = (RadioButton) v.findViewById(R.id.rb_edprof_player_hand_right);
        rb_edprof_player_male = (RadioButton) v.findViewById(R.id.rb_edprof_player_male);
        rb_edprof_player_female = (RadioButton) v.findViewById(R.id.rb_edprof_player_female);
        rb_edprof_player_grip_high = (RadioButton) v.findViewById(R.id.rb_edprof_player_grip_high);
        rb_edprof_player_grip_medium = (RadioButton) v.findViewById(R.id.rb_edprof_player_grip_medium);
        rb_edprof_player_grip_low = (RadioButton) v.findViewById(R.id.rb_edprof_player_grip_low);
        seek_edprof_player_height_thumb = (SeekBar) v.findViewById(R.id.seek_edprof_player_height_thumb);
        seek_edprof_player_weight_thumb = (SeekBar) v.findViewById(R.id.seek_edprof_player_weight_thumb);
        btn_edprof_save_profile = (Button) v.findViewById(R.id.btn_edprof_save_profile);

        // Assumes the fragment is hosted by MainActivity. Any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getContext();
        // Must be set before onResume, which reads the stored email and writes handedness and grip
        // through this preferences object.
        spf.userInfo_sp= PreferenceManager.getDefaultSharedPreferences(mainActivity);

        // The placeholder goes first so a fresh spinner starts on position 0, which the save
        // button refuses.
        cityList.add("Select Country");
        cityList.add("Australia");
        cityList.add("India");
        cityList.add("New Zealand");
        cityList.add("South Africa");
        cityList.add("UK");
        cityList.add("Others");


        ArrayAdapter<String> cityAdapter=new ArrayAdapter<String>(mainActivity,R.layout.spinner_layout,cityList);
        spn_player_location.setAdapter(cityAdapter);
        // The listener keeps city in step with the selected country, except for "Others", where
        // city is read from the text field at save time.
        spn_player_location.setOnItemSelectedListener(this);

            return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // editProfileInterface is set in onAttach, which always runs before the view is created.
        if(editProfileInterface != null){
            editProfileInterface.setTitleForEditProfile("Edit Profile");
        }
            ib_user_edit.setClickable(false);
        btn_edprof_save_profile.setOnClickListener(this);
        tv_edprof_player_dob.setOnClickListener(this);
        imgb_edprof_edit_dob.setOnClickListener(this);
        imgb_edprof_grip_info.setOnClickListener(this);
        rg_battin_hand.setOnCheckedChangeListener(this);
        rg_player_gender.setOnCheckedChangeListener(this);
        rg_grip_position.setOnCheckedChangeListener(this);

        seek_edprof_player_height_thumb.setOnSeekBarChangeListener(this);

        seek_edprof_player_weight_thumb.setOnSeekBarChangeListener(this);
        // Validates the picked date before showing it. The date must be in the past and at least
        // five calendar years back, otherwise a Snackbar appears and the text field keeps its old
        // value.
        dateSetListener=new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // myCalendar is updated before the age check, because updateDOBTextField formats
                // the date from this calendar.
                myCalendar.set(Calendar.YEAR,year);
                myCalendar.set(Calendar.MONTH,month);
                myCalendar.set(Calendar.DAY_OF_MONTH,day);

                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

                // The picker's month is zero-based, hence the +1. There is no zero padding, so
                // picking year 2010, month index 2, day 9 builds "2010-3-9", which the yyyy-MM-dd
                // pattern still parses.
                String dateDate = year + "-" + (month + 1) + "-" + day;
                try {
                    dateOfBirth = dateDateForm.parse(dateDate);


                    Log.i("EditProfile", "current Date:"+new Date()+" , dateOf birth: "+ dateOfBirth);

                    // A date of today or later skips straight to the rejection Snackbar below.
                    if(new Date().after(dateOfBirth))
                    {

                        Log.i("EditProfile", "diff " + new Date().after(dateOfBirth) +","+ dateOfBirth.after(new Date()) );

                        // diff appears only in the log line; the accept or reject decision rests
                        // on diffYears.
                        long diff = (new Date().getTime() - dateOfBirth.getTime()) / (1000 * 60 * 60 * 24 * 365);

                        // Age is compared by calendar year only
                        int diffYears = (Integer.parseInt(yearFormat.format(new Date().getTime())) - (Integer.parseInt(yearFormat.format(dateOfBirth.getTime()))));
                        Log.i("EditProfile", "diff is "+ diff +" , new format "+diffYears);

                        // Accepts when the current year minus the birth year is 5 or more. A
                        // difference of exactly 5 passes even if the birthday has not yet come
                        // this year, while a difference of 4 shows the Snackbar.
                        if (diffYears > 4) {
                            updateDOBTextField();
                        }
                        else
                        {
                            Snackbar.make(getView(), "Age should be at least 5 years", Snackbar.LENGTH_LONG).show();
                        }

                    }
                    else
                    {
                        Snackbar.make(getView(), "Age should be at least 5 years", Snackbar.LENGTH_LONG).show();

                    }


                } catch (ParseException e) {
                    // If the string cannot be parsed, the date is only logged and the displayed
                    // date stays as it was.
                    e.printStackTrace();
                    Log.e("EditProfile", "error in DataPickerDialog: "+e.getMessage());
                }

            }
        };



    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onResume() {
        super.onResume();
        Cursor c = null;
        try {
            Log.i("EDIT_PROFILE EMAIL ",  " "+spf.userInfo_sp.getString("emailId","") +" and manAct HAnd: " +mainActivity.battingHand);
            // Hides the host's floating button and bottom navigation while the profile is edited.
            mainActivity.fab_sensor.setVisibility(View.GONE);
            mainActivity.navigation.setVisibility(View.GONE);

            // The selected column order fixes the cursor indexes used below: 2 fullName, 3 height,
            // 4 weight, 7 isRightHand, 8 gender, 9 email, 12 dateOfBirth, 13 gripPosition, 14
            // city.
            c = MainActivity.dBase.rawQuery("SELECT playerId,userId,fullName,height,weight,timePlayed,sessionPlayed,isRightHand,gender,email,age,coachId,dateOfBirth,gripPosition,city FROM PlayerInfo WHERE playerId=? AND userId=? LIMIT 1",
                    new String[]{String.valueOf(MainActivity.cr_playerId), String.valueOf(MainActivity.cr_userId)});

            // With no local row, the profile is fetched from Parse and cached, so later resumes
            // take the SQLite branch.
            if (c.getCount() == 0) {
                Log.i("EDIT PROF SQLITE", "PlayerInfo data is not found in SQLITE database");

                Log.i("EDIT PROF PARSE", "PlayerInfo data is not found in SQLITE database");
                ParseQuery<ParseObject> playerProfileQuery = ParseQuery.getQuery("PlayerInfo");
                playerProfileQuery.whereEqualTo("userId", MainActivity.cr_userId);
                // Matching objectId against cr_playerId relies on the local playerId being the
                // Parse object id. The insert below stores it that way.
                playerProfileQuery.whereEqualTo("objectId", MainActivity.cr_playerId);

                // The callback runs after onResume has returned, so the finally block has already
                // closed the cursor. The callback never touches it.
                playerProfileQuery.findInBackground(new FindCallback<ParseObject>() {
                    @Override
                    public void done(List<ParseObject> objects, com.parse.ParseException e) {
                        if (e == null) {
                            try {
                                if (objects.size() > 0) {
                                    Log.i("EDIT PROF PARSE query", "player Info found in cloud database");

                                    fullName = objects.get(0).getString("fullName");
                                    // A missing city becomes "" because updateFields switches on
                                    // city, and a switch on a null String throws.
                                    city = objects.get(0).getString("city") == null ? "" : objects.get(0).getString("city");
                                    email = objects.get(0).getString("emailId");
                                    isRightHand = objects.get(0).getBoolean("isRightHand");
                                    gender = objects.get(0).getString("gender");
                                    height = objects.get(0).getInt("height");
                                    weight = objects.get(0).getDouble("weight");
                                    dateOfBirth = objects.get(0).getDate("dateOfBirth");
                                    // birthDate is the display text, while dateOfBirth keeps the
                                    // Date that updateProfile may send back to Parse.
                                    birthDate = dateOfBirth == null ? "" : DraveVexUtilities.ShortDateStringFormat.format(dateOfBirth);
                                    gripPosition = objects.get(0).getString("gripPosition");

                                    // The local copy stores the date in dateTimeStringFormat, the
                                    // same format updateProfile uses when it rewrites the row.
                                    String dob = objects.get(0).getDate("dateOfBirth") == null ? "" : DraveVexUtilities.dateTimeStringFormat.format(objects.get(0).getDate("dateOfBirth"));
                                    String userCity = objects.get(0).getString("city") == null ? "" : objects.get(0).getString("city");

                                    // Caches the cloud row with coachId set to empty and
                                    // isRightHand stored as 1 or 0, which the SQLite branch
                                    // decodes with getInt(7) == 1.
                                    MainActivity.dBase.execSQL("INSERT INTO PlayerInfo (playerId,userId,fullName,height,weight,timePlayed,sessionPlayed,isRightHand,gender,email,age,coachId,dateOfBirth,gripPosition,city) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                            new Object[]{String.valueOf(objects.get(0).getObjectId()), String.valueOf(objects.get(0).getString("userId")), String.valueOf(fullName), height, weight,
                                                    objects.get(0).getInt("timePlayed"), objects.get(0).getInt("sessionPlayed"), (isRightHand ? 1 : 0),
                                                    String.valueOf(gender), String.valueOf(email), objects.get(0).getInt("age"), "", dob, String.valueOf(gripPosition), String.valueOf(userCity)}
                                    );

                                    // Mirrors handedness and grip into the default preferences,
                                    // matching what a successful save writes.
                                    SharedPreferences.Editor spEditor=spf.userInfo_sp.edit();
                                    spEditor.putBoolean("isRightHand",isRightHand);
                                    spEditor.putString("gripPosition",gripPosition);
                                    spEditor.commit();
                                    updateFields();


                                } else {
                                    Log.e("EDIT PROF PARSE query", "no player found in cloud ");

                                }
                            } catch (Exception e2) {
                                Log.e("ERR EDPROF PARSE", "error in fetching data from parse in edit profile: "+e2.getMessage());
                            }
                        } else {
                            Log.e("EDIT PROF PARSE query","error fetching playerInfo: "+e.getMessage());
                        }
                    }

                });

            } else {
                Log.i("EDIT PROF SQLITE", "PlayerInfo data is found in SQLITE database");

                SharedPreferences.Editor spEditor=spf.userInfo_sp.edit();

                // The query has LIMIT 1, so this loop reads at most one row.
                c.moveToFirst();

                while (!c.isAfterLast()) {
                    fullName = c.getString(2);
                    city = c.getString(14);
                    email = c.getString(9);
                    // A stored 1 means right-handed and any other value means left-handed.
                    isRightHand = c.getInt(7) == 1 ? true : false;
                    spEditor.putBoolean("isRightHand",isRightHand);
                    gender = c.getString(8);
                    height = c.getInt(3);
                    // Weight is read as a float and widened into the double field.
                    weight = c.getFloat(4);
                    birthDate = DraveVexUtilities.ConvertFullDateToShortDate(c.getString(12));
                    gripPosition = c.getString(13);

                    c.moveToNext();

                }
                // commit writes synchronously, so the preference is stored before updateFields
                // runs.
                spEditor.commit();
                c.close();
                updateFields();
            }
        }catch(Exception e)
        {
            Log.e("ERR EDPROF PARSE", "error in fetchin playerinfo from cloud: "+e.getMessage());
        } finally {
            // Closes the cursor when an exception skipped the close above, and on the Parse
            // branch, which never closes it itself.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * Copies the fields into the widgets. An exception partway through, such as a null gender, is
     * caught and logged, leaving the later widgets unfilled.
     */
    private void updateFields() {

        try{
            ed_edprof_player_name.setText(fullName);
            Log.i("EditProfile", "updateFields " + city);
            et_edprof_player_email.setHint(email);

            // A city that matches none of these cases, such as a country typed under "Others",
            // leaves the spinner where it was.
            switch (city)
            {
                case "Australia": spn_player_location.setSelection(1); break;
                case "India": spn_player_location.setSelection(2); break;
                case "New Zealand": spn_player_location.setSelection(3); break;
                case "South Africa": spn_player_location.setSelection(4); break;
                case "UK":spn_player_location.setSelection(5); break;
            }

            // setChecked fires onCheckedChanged, which re-derives isRightHand, gender and
            // gripPosition from the checked buttons.
            if (isRightHand) {
                rb_edprof_player_hand_right.setChecked(true);
            } else {
                rb_edprof_player_hand_left.setChecked(true);
            }
            // Any gender other than exactly "female" checks the male button.
            if (gender.equals("female")) {
                rb_edprof_player_female.setChecked(true);
            } else {
                rb_edprof_player_male.setChecked(true);
            }

            // An unrecognized grip value leaves all three grip buttons as they were.
            switch (gripPosition) {
                case "low":
                    rb_edprof_player_grip_low.setChecked(true);
                    break;
                case "medium":
                    rb_edprof_player_grip_medium.setChecked(true);
                    break;
                case "high":
                    rb_edprof_player_grip_high.setChecked(true);
                    break;
            }

            tv_edprof_player_height.setText(height + "");
            // Weight is shown with one decimal, and String.format uses the default locale, so the
            // separator may be a comma. updateProfile handles this when it parses the text.
            tv_edprof_player_weight.setText(String.format("%.1f", weight));
            int heightviewWidth = height;
            int weightViewValue = (int) Math.round(weight);
            // Seek bars are offset: height from 100, weight in grams from 20 kg
            seek_edprof_player_height_thumb.setProgress(heightviewWidth - 100);
            // Weight is rounded to whole kilograms for the bar. For example, 72.4 becomes 72, and
            // 72 * 1000 - 20000 gives progress 52000, while the text still shows 72.4.
            seek_edprof_player_weight_thumb.setProgress(Math.round((weightViewValue*1000) - 20000));

            tv_edprof_player_dob.setText(birthDate);
        }
        catch(Exception e )
        {
            Log.i("EditProfileFrag","Error in updateFields"+e.getMessage());
        }
    }
    /**
     * Implemented by the host activity so this fragment can set its toolbar title.
     */
    public interface EditProfileInterface{
        public void setTitleForEditProfile(String value);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home first closes the grip style panel if it is showing. Otherwise it swaps
        // ProfileFragment into the main frame without adding a back stack entry.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (fragmentGripStyle != null && fragmentGripStyle.isVisible()) {
                    isGripOpen = false;
                    fragmentGripStyle.close();
                } else {

                    ProfileFragment profileFragment= new ProfileFragment();
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, profileFragment).commit();

                }
                return true;

        }

        return false;
    }

    /**
     * Shows the date held in myCalendar in the short day-month-year pattern.
     */
    private void updateDOBTextField(){
        tv_edprof_player_dob.setText(dateStringForm.format(myCalendar.getTime()));
    }

    /**
     * Sends the edited profile to Parse, and only after a successful cloud save updates the local
     * table, MainActivity and preferences. With no network, nothing is written and a dialog
     * explains why.
     */
    private void updateProfile() {
        if(DraveVexUtilities.isNetworkAvailable(mainActivity)) {
            try {
                mainActivity.showLoader("Updating Profile...");

                ParseQuery<ParseObject> customerQuery = ParseQuery.getQuery("PlayerInfo");

                Log.i("Editprofile", "playerId: " + MainActivity.cr_playerId);
                // Loads the Parse object by id so that its fields can be overwritten and saved
                // back.
                customerQuery.getInBackground(MainActivity.cr_playerId, new GetCallback<ParseObject>() {
                    @Override
                    public void done(ParseObject object, com.parse.ParseException e) {
                        if (e == null) {
                            try {
                                // The name has no change listener, so it is read from the EditText
                                // only at save time.
                                fullName = ed_edprof_player_name.getText().toString();
                                object.put("fullName", fullName);
                                if(city!=null) {
                                    object.put("city", city);
                                }
                                if (dateOfBirth != null) {
                                    object.put("dateOfBirth", dateOfBirth);
                                }
                                // Height and weight are parsed from their text views, which
                                // onProgressChanged and updateFields keep equal to the fields. The
                                // comma replace turns a locale-formatted "72,4" into 72.4.
                                object.put("height", Float.parseFloat(tv_edprof_player_height.getText().toString()));
                                object.put("weight", Float.parseFloat(tv_edprof_player_weight.getText().toString().replace(',', '.')));
                                object.put("isRightHand", isRightHand);
                                object.put("gender", gender);
                                object.put("gripPosition", gripPosition);
                                object.put("city", city);


                                // The local update lives inside the save callback, so SQLite is
                                // changed only once the cloud save succeeds.
                                object.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(com.parse.ParseException e) {
                                        if (e == null) {
                                            Log.i("EDPROF PARSE", "parse data base successfully updated for player profile");

                                            try {
                                                ContentValues updatedCV = new ContentValues();
                                                updatedCV.put("fullName", fullName);
                                                if(city!=null){
                                                    updatedCV.put("city", city);
                                                }
                                                // The local row takes height and weight from the
                                                // fields rather than the text views, and isRightHand
                                                // is stored as 1 or 0 like on the load path.
                                                updatedCV.put("height", height);
                                                updatedCV.put("weight", weight);
                                                updatedCV.put("isRightHand", isRightHand ? 1 : 0);
                                                updatedCV.put("gender", gender);
                                                updatedCV.put("gripPosition", gripPosition);

                                                if (dateOfBirth != null) {
                                                    updatedCV.put("dateOfBirth", DraveVexUtilities.dateTimeStringFormat.format(dateOfBirth));
                                                }

                                                // Updates by playerId only, unlike the read in
                                                // onResume, which also matches userId.
                                                MainActivity.dBase.update("PlayerInfo",
                                                        updatedCV,
                                                        "playerId = ?", new String[]{String.valueOf(MainActivity.cr_playerId)});

                                                Log.i("EDPROF SQLITE","sqlite data base successfully updated for player profile");

                                                // MainActivity encodes batting hand as 1 for right
                                                // and 0 for left.
                                                mainActivity.battingHand = isRightHand ? 1 : 0;

                                                // Grip is encoded as 0 low, 1 medium, 2 high, and
                                                // any other value, including a null grip, falls back
                                                // to 1. A null grip actually throws inside this
                                                // switch and lands in the catch below.
                                                switch (gripPosition) {
                                                    case "low":
                                                        mainActivity.gripPosition = 0;
                                                        break;
                                                    case "medium":
                                                        mainActivity.gripPosition = 1;
                                                        break;
                                                    case "high":
                                                        mainActivity.gripPosition = 2;
                                                        break;
                                                    default:
                                                        mainActivity.gripPosition = 1;
                                                }

                                                SharedPreferences.Editor spEditor=spf.userInfo_sp.edit();
                                                spEditor.putBoolean("isRightHand",isRightHand);
                                                spEditor.putString("gripPosition",gripPosition);
                                                spEditor.commit();

                                                Log.i("EDPROF PREFER","preference successfully updated for player profile");

                                            } catch (Exception e2) {
                                                Log.e("ERR EDPROF SQLITE", "error in local database or preference :"+ e2.getMessage());
                                            }
                                            // Even if the local update failed, the cloud already
                                            // holds the change, so the loader closes and the
                                            // screen returns to ProfileFragment.
                                            mainActivity.dismissLoader();
                                            ProfileFragment profileFragment= new ProfileFragment();
                                            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, profileFragment).commit();

                                        } else {
                                            // On a failed cloud save, the user stays on this
                                            // screen with the edits still in place, and only the
                                            // log records the error.
                                            mainActivity.dismissLoader();
                                            Log.e("ERR EDPROF PARSE", "error in pushing data in parse after editting: "+ e.getMessage());
                                        }

                                    }
                                });

                            } catch (Exception ex) {
                                mainActivity.dismissLoader();
                                Log.i("EditProfileFragment", "updateProfile: error putting data in parse: "+ex.getMessage());

                            }
                        } else {
                            // Failing to fetch the object leaves the local data untouched and
                            // tells the user with a short Snackbar.
                            mainActivity.dismissLoader();
                            Log.e("ERR EDPROF PARSE", "error in updating data to parse database: "+e.getMessage());
                            Snackbar.make(getView(), "unable to update data", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Exception e) {
                // Reached only if setting up the query throws synchronously. No loader has been
                // shown at that point.
                btn_edprof_save_profile.setEnabled(true);
                Log.e("ERR EDPROF", "error in putting data in parse: "+e.getMessage());
            }
        }
        else{
            // Offline, no write happens at all. Both dialog buttons simply dismiss it.
            btn_edprof_save_profile.setEnabled(true);
            android.app.AlertDialog.Builder internetDisconBuilder = new android.app.AlertDialog.Builder(mainActivity);
            internetDisconBuilder.setTitle("No Internet.");
            internetDisconBuilder.setMessage("Please Connect to Internet to update your profile");
            internetDisconBuilder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                }
            });

            internetDisconBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            android.app.AlertDialog alertDialog = internetDisconBuilder.create();
            alertDialog.show();
        }
    }
    /**
     * Selects every item whose text contains the given text, and since the loop never breaks, the
     * last match wins. For example, "ia" matches "Australia" and "India", so the spinner ends on
     * "India".
     */
    public void setSpinText(Spinner spin, String text) {
        for (int i = 0; i < spin.getAdapter().getCount(); i++) {
            if (spin.getAdapter().getItem(i).toString().contains(text)) {
                spin.setSelection(i);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // The date of birth text and its icon both open the picker.
        if (v == imgb_edprof_edit_dob || v == tv_edprof_player_dob) {
            myCalendar= Calendar.getInstance();
            // Sets myCalendar to five years before today, which becomes the picker's maximum date.
            // The picker opens 15 years before that, 20 years back from today.
            myCalendar.set(myCalendar.get(Calendar.YEAR) - 5, myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

            DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, dateSetListener, myCalendar.get(Calendar.YEAR) - 15,
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
            datePickerDialog.show();

        }
        // Opens the grip style panel in the child container, passing FROM = 2. While it is
        // visible, save clicks are ignored and the home button closes it.
        if (v == imgb_edprof_grip_info) {
            fragmentGripStyle = new FragmentGripStyle();
            Bundle bundle = new Bundle();
            bundle.putInt("FROM", 2);
            fragmentGripStyle.setArguments(bundle);
            isGripOpen = true;
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top).replace(R.id.container, fragmentGripStyle).commit();

        }
        if (v == btn_edprof_save_profile) {
            if(fragmentGripStyle!= null && fragmentGripStyle.isVisible()){
                // Saving is ignored while the grip style panel is open
            }
            else {
                // For "Others", city comes from the free-text field, and an empty field blocks the
                // save with a prompt.
                if(spn_player_location.getSelectedItem().toString().equals("Others"))
                {
                    city = ed_edprof_player_location.getText().toString().length()<= 0?"":ed_edprof_player_location.getText().toString();
                    if(city.equals("")) {
                        Snackbar.make(v, "Please provide your country?", Snackbar.LENGTH_LONG).show();
                    }
                    else
                    {
                        updateProfile();
                    }
                }
                else if(spn_player_location.getSelectedItem().toString().equals("Select Country"))
                {
                    Snackbar.make(v, "Please provide your country?", Snackbar.LENGTH_LONG).show();

                }
                else
                    updateProfile();

            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Handedness follows whichever button in the group is checked. If neither is checked, the
        // previous value stays.
        if (group == rg_battin_hand) {
            if (rb_edprof_player_hand_left.isChecked()) {
                isRightHand = false;
            }
            if (rb_edprof_player_hand_right.isChecked()) {
                isRightHand = true;
            }
        }
        // Any state other than male checked, including a cleared group, sets gender to "female".
        if (group == rg_player_gender) {
            if (rb_edprof_player_male.isChecked()) {
                gender = "male";
            } else {
                gender = "female";
            }
        }
        // The stored grip is the checked button's label in lowercase, so it matches the "low",
        // "medium" and "high" cases used elsewhere only while the labels read that way.
        if (group == rg_grip_position) {
            if (rb_edprof_player_grip_low.isChecked()) {
                gripPosition = rb_edprof_player_grip_low.getText().toString().toLowerCase();
            } else if (rb_edprof_player_grip_medium.isChecked()) {
                gripPosition = rb_edprof_player_grip_medium.getText().toString().toLowerCase();
            } else if (rb_edprof_player_grip_high.isChecked()) {
                gripPosition = rb_edprof_player_grip_high.getText().toString().toLowerCase();
            }
            Log.i("GRIPPOSITION EDPROF","grip position is: "+gripPosition);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the fields, so updateFields' rounded setProgress never overwrites
        // the precise stored weight.
        if (seekBar == seek_edprof_player_height_thumb) {
            if (fromUser) {
                // Progress is centimeters above 100, so progress 75 gives height 175.
                height = progress + 100;
                tv_edprof_player_height.setText(height + "");
            }
        } else if (seekBar == seek_edprof_player_weight_thumb) {

            if (fromUser) {
                // Progress is grams above 20 kg, so progress 52400 gives (52400 + 20000) / 1000 =
                // 72.4.
                weight = new Float((float) (progress+20000)/1000);
                Log.i("WEIGHT SEEKER","progress bar value is: "+progress+" weight in float is: "+weight);

                tv_edprof_player_weight.setText(String.format("%.1f", weight));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Only the country spinner is handled; the id check guards against other adapter views.
        if(parent.getId()==R.id.spn_player_location) {
            if (parent.getSelectedItem().toString().equals("Others")) {
                // "Others" reveals the free-text country field and does not change city. The text
                // is read when saving.
                ed_edprof_player_location.setVisibility(View.VISIBLE);
                ed_edprof_player_location.requestFocus();

            } else {
                ed_edprof_player_location.setVisibility(View.GONE);
                // Any other choice, including the "Select Country" placeholder, is copied into
                // city. The save button rejects the placeholder later.
                city = parent.getSelectedItem().toString();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement EditProfileInterface, otherwise attaching throws
        // ClassCastException.
        editProfileInterface = (EditProfileInterface)context;
    }
}
