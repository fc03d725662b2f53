/*
 * Runs the pitch-orientation screen. The user starts a 30-second capture on a connected,
 * calibrated sensor, then names the captured pitch, saves it and moves on to a session. The host
 * activity is used both as MainActivity and as the ToStartSessionFromOrient callback. It runs the
 * capture and calls back into uiChangesOnOrientationStart and onOrientationCompleted, while
 * orientationRunnable, when run, checks that enough sensor samples arrived. Saving first inserts a
 * selected, unsynced row into the local PitchInfo table. With a network it also uploads to Parse
 * and swaps the local id for the cloud object id; offline, at most five unsynced pitches are kept.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Needs a host that is both a MainActivity and a ToStartSessionFromOrient, because onCreateView
 * and onAttach cast it to each. Fields such as pitchName, pitchId, orientationStart and popupCount
 * are shared between click handlers, dialogs and the activity callbacks.
 */
public class OrientationFragment extends Fragment implements View.OnClickListener {
    StartSession startSession;
    TextView tv_orient_deco_time,tv_pitch_name_orient,tv_pitch_set_name,tv_pitch_name_header;
    ImageButton imgb_edit_new_pitch;
    Button btn_save_oreint_name, btn_start_session,btn_start_orientation;
    RobotoRegularTextView tv_instruction, tv_pitch_advantage,tv_orientation_info_save;
    DecoView deco_orient_timer;
    RadioButton rb_default_pitch;
    SeriesItem deco_view_series;
    /**
     * Forwarded as the FROM argument of the saved-pitch screen when back is pressed with from ==
     * 6. It is set to 1 when reading the arguments throws.
     */
    private int nestedFrom;
    LinearLayout ll_start_orient, ll_pitch_name_orient;
    RelativeLayout rl_down_screen_one, rl_down_screen_two, rl_orient_timer, rl_pitch_name_change,rl_set_pitch_name,rl_save_pitch;
    ImageView imgv_orient_complete;
    GifImageView gif_orient_upper;
    MainActivity manact;
    /**
     * from picks where the back arrow goes: 4 goes to the profile, 6 to saved pitches, and
     * anything else to StartSession. popupCount picks which retake dialog ReTakePitchOrientation
     * shows: 1 for a simple retry, 2 for a suggestion to reconnect.
     */
    private int from = 1,popupCount = 1;
    /**
     * Holds "p" plus a 14-digit timestamp after savePitchOffline, and is replaced by the Parse
     * objectId once the upload succeeds.
     */
    private String pitchId;
    /**
     * Set to the activity's liveDataList size when orientationRunnable runs. A value below 130
     * triggers a retake.
     */
    public int orientationDataCount;
    int isSynced;
    ProfileFragment profileFragment;
    /**
     * True from uiChangesOnOrientationStart until onOrientationCompleted. While true, the home
     * button only shows a snackbar instead of navigating.
     */
    boolean orientationStart = false;
    /**
     * Index that addSeries returned for the countdown arc. Every DecoEvent that starts or resets
     * the timer targets this index.
     */
    int deco_view_item = 0;
    SharedPref sharedPref= new SharedPref();
    /**
     * Passed to manact.calculateOrientation: 3 before starting a session and 1 before saving a
     * pitch. It becomes 4 once the cloud upload has been started.
     */
    int buttonClickFlag = 3;
    /**
     * Set only by the edit-name dialog, and read by the insert, the upload and the confirmation
     * labels.
     */
    String pitchName;
    int count = 0;
    String sessionName;
    private boolean pitchSelected = false;
    private int pitchCount = 0;
    /**
     * Assigned in onAttach. Most paths null-check it, but the start-session and start-orientation
     * clicks call it directly.
     */
    ToStartSessionFromOrient toStartSessionFromOrient;

    Handler orientationHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without this flag the fragment would receive neither onPrepareOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View orientationView = inflater.inflate(R.layout.fragment_orientation, container, false);
        tv_instruction = (RobotoRegularTextView) orientationView.findViewById(R.id.tv_instruction);
        tv_orient_deco_time = (TextView) orientationView.findViewById(R.id.tv_orient_deco_time);
        tv_pitch_name_orient = (TextView) orientationView.findViewById(R.id.tv_pitch_name_orient);
        tv_pitch_set_name = (TextView) orientationView.findViewById(R.id.tv_pitch_set_name);
        tv_pitch_name_header = (TextView) orientationView.findViewById(R.id.tv_pitch_name_header);
        imgb_edit_new_pitch = (ImageButton) orientationView.findViewById(R.id.imgb_pitch_name_orient);
        deco_orient_timer = (DecoView) orientationView.findViewById(R.id.deco_orient_time);
        imgv_orient_complete = (ImageView) orientationView.findViewById(R.id.imgv_orient_complete);
        btn_save_oreint_name = (Button) orientationView.findViewById(R.id.btn_save_oreint_name);
        btn_start_session = (Button) orientationView.findViewById(R.id.btn_start_session);
        btn_start_orientation = (Button) orientationView.findViewById(R.id.btn_start_orientation);
        rb_default_pitch = (RadioButton) orientationView.findViewById(R.id.rb_default_pitch);
        ll_start_orient = (LinearLayout) orientationView.findViewById(R.id.ll_start_orient);
        ll_pitch_name_orient = (LinearLayout) orientationView.findViewById(R.id.ll_pitch_name_orient);
        rl_set_pitch_name = (RelativeLayout) orientationView.findViewById(R.id.rl_set_pitch_name);
        rl_pitch_name_change = (RelativeLayout) orientationView.findViewById(R.id.rl_pitch_name_change);
        rl_down_screen_one = (RelativeLayout) orientationView.findViewById(R.id.rl_down_screen_one);
        rl_down_screen_two = (RelativeLayout) orientationView.findViewById(R.id.rl_down_screen_two);
        rl_orient_timer = (RelativeLayout) orientationView.findViewById(R.id.rl_orient_timer);
        rl_save_pitch = (RelativeLayout) orientationView.findViewById(R.id.rl_save_pitch);
        gif_orient_upper = (GifImageView) orientationView.findViewById(R.id.gif_orient_upper);
        // getArguments() can be null, in which case the exception leaves from at 1 and sessionName
        // null and sets nestedFrom to 1. If the bundle exists but lacks a key, getInt returns 0.
        // For example, a missing FROM gives from == 0, so back goes to StartSession.
        try {
            sessionName = getArguments().getString("SESSIONNAME");
            from = getArguments().getInt("FROM");
            nestedFrom = getArguments().getInt("nestedFROM");
        }catch (Exception e){
            nestedFrom = 1;
            Log.i("Orientationfragment", "onCreateView nested :" + nestedFrom + " from: " + from);
        }
        finally {
            Log.i("Orientationfragment","onCreateView nested :" + nestedFrom + " from: " + from);
        }
        // Points the shared SharedPref helper at the app's default preferences before any other
        // code in this fragment uses it.
        sharedPref.sessionInfo_sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The activity is needed for the BLE state, the database access helpers, the navigation
        // views and the orientation values.
        manact = (MainActivity) getActivity();
        orientationHandler = new Handler();
        return orientationView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Starts on the first bottom screen with the timer hidden. It also hides the sensor FAB
        // and bottom navigation, which only the back and disconnect-dialog paths to StartSession
        // show again.
        rl_down_screen_two.setVisibility(View.GONE);
        rl_down_screen_one.setVisibility(View.VISIBLE);
        rl_orient_timer.setVisibility(View.GONE);
        manact.fab_sensor.setVisibility(View.GONE);
        manact.navigation.setVisibility(View.GONE);
        imgb_edit_new_pitch.setOnClickListener(this);
        ll_pitch_name_orient.setOnClickListener(this);
        if(toStartSessionFromOrient != null){
            toStartSessionFromOrient.setTitleForOrientation("Orientation");
        }
        // Must run before any timer event, because it sets deco_view_item.
        FillingDecoViewForOrientation();
        btn_start_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try{
                    // Recomputes the orientation from the queued orientation and magnetometer
                    // samples with flag 3 before the session is started.
                    buttonClickFlag = 3;
                    manact.calculateOrientation(manact.myOrientQueue.queue, manact.myMagQueue.angleQueue, buttonClickFlag);
                    // A session starts only when a device is held and the GATT profile reports
                    // STATE_CONNECTED. Otherwise the snackbar is shown.
                    if (manact.mainBluetoothDevice != null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice,
                            BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                        // Mode 2 first routes to the camera placing screen unless the user chose
                        // to skip it. Mode 1 goes straight to the update check. Any other mode
                        // does nothing.
                        if (MainActivity.modeSelected == 2) {

                                CameraPlacingFragment cpFragment = new CameraPlacingFragment();
                                SharedPreferences sp = manact.getSharedPreferences("MyPrefsFile1", Context.MODE_PRIVATE);
                                // A missing preference reads as "NOT checked", so the camera
                                // screen is shown until "checked" is stored. That screen gets FROM
                                // = 2.
                                if (!sp.getString("skipMessage", "NOT checked").equals("checked")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("FROM", 2);
                                    cpFragment.setArguments(bundle);
                                    FragmentManager fragmentManager = manact.getSupportFragmentManager();
                                    fragmentManager.beginTransaction()
                                            .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                                            .replace(R.id.frame_layout, cpFragment)
                                            .commit();
                                }
                                else if (manact.appUpgradeAck.isUpdateRequired && manact.appUpgradeAck.usageLimit == 0){
                                    manact.appUpgradeAck.AlertToNecessaryUpdateApp();
                                }else {
                                    toStartSessionFromOrient.startOnlineSession(sessionName);
                                }

                        } else if (MainActivity.modeSelected == 1){
                            if (manact.appUpgradeAck.isUpdateRequired && manact.appUpgradeAck.usageLimit == 0){
                                manact.appUpgradeAck.AlertToNecessaryUpdateApp();
                            }else {
                                toStartSessionFromOrient.startOnlineSession(sessionName);
                            }
                        }
                    } else {
                        Snackbar.make(v, "Device not connected", Snackbar.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.e("OrientationFragment","btn_start_session: onclick: " + e.getMessage());
                }
            }
        });

        btn_start_orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSession = new StartSession();
                if(manact.mainBluetoothDevice != null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice,
                        BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED){
                    // Capture starts only if calibration data exists for the current device
                    // address. The activity then drives it through takeNewOrientation.
                    if (manact.fetchCalibrationData(manact.deviceAddress)) {
                        toStartSessionFromOrient.takeNewOrientation();
                    } else {
                        manact.sensorNotCalibrated();
                    }

                }
                else {
                    Snackbar.make(v, "Device not connected!", Snackbar.LENGTH_SHORT).show();                }

            }
        });

        btn_save_oreint_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flag 1 makes calculateOrientation run before the save. The values stored next
                // are read from manact.yawval and manact.yaw2.
                buttonClickFlag = 1;
                manact.calculateOrientation(manact.myOrientQueue.queue, manact.myMagQueue.angleQueue, buttonClickFlag);
                // Online path: the row is inserted locally with the local id, selectedPitchObj is
                // built from it, and savePitchData shows the confirmation and uploads. The upload
                // callback later rewrites the id in both places.
                if (DraveVexUtilities.isNetworkAvailable(manact))
                {
                    savePitchOffline();
                    // The array follows the insert's roll, pitch and yaw columns: yawval, a fixed
                    // 0, then yaw2.
                    manact.selectedPitchObj = new PitchListClass(pitchId, pitchName, manact.getDateTime(),
                            "", false, true,
                            new double[]{manact.yawval, 0, manact.yaw2}, 1);
                    savePitchData();
                }
                else {
                    // Counts the offline pitches not yet synced, to enforce the cap of five.
                    Cursor c1 = MainActivity.dBase.rawQuery("SELECT pitchId FROM PitchInfo " + "WHERE isSynced = 0 ", null);
                    Log.i("OrientationFrag","no. of unsynced pitch at time of saving new is: " + c1.getCount());
                    int unsyncedCount = c1.getCount();
                    c1.close();
                    // For example, 4 unsynced rows means the pitch is saved at once. With 5 or
                    // more, the user must confirm removing the oldest unsynced pitch first.
                    if (unsyncedCount < 5){
                        savePitchOffline();
                        manact.selectedPitchObj = new PitchListClass(pitchId, pitchName, manact.getDateTime(),
                                "", false, true,
                                new double[]{manact.yawval, 0, manact.yaw2}, 1);
                        // Disabling the button stops a second tap from inserting another row for
                        // the same capture.
                        btn_save_oreint_name.setEnabled(false);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_pitch_name_header.setText("Pitch Orientation has been set as");
                                tv_pitch_set_name.setText(pitchName);
                                rl_save_pitch.setVisibility(View.GONE);
                                rl_set_pitch_name.setVisibility(View.VISIBLE);
                            }
                        });
                        Snackbar.make(getView(), "Offline Pitch Saved", Snackbar.LENGTH_LONG).show();
                    }
                    else {
                        // Discard only closes the dialog, so nothing is saved. Add new deletes one
                        // unsynced row and then saves.
                        AlertDialog.Builder unsyncedPitchDelete = new AlertDialog.Builder(manact);
                        unsyncedPitchDelete.setMessage("You can add maximum 5 offline pitches, if you are adding new pitch it will delete your very first offline pitch automatically");
                        unsyncedPitchDelete.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        unsyncedPitchDelete.setPositiveButton("Add new", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Orders by createdAt with LIMIT 1, so the loop reads at most one
                                // id: the oldest unsynced pitch.
                                Cursor c2 = MainActivity.dBase.rawQuery("SELECT pitchId FROM PitchInfo WHERE isSynced = 0 ORDER BY createdAt ASC LIMIT 1",null);
                                if (c2.getCount() > 0){
                                    String pitchIdToDelete = "";
                                    c2.moveToFirst();
                                    while (!c2.isAfterLast()){
                                        pitchIdToDelete = c2.getString(0);
                                        c2.moveToNext();
                                    }
                                    c2.close();
                                    Log.i("OrientationFragment","unsynced pitch to delete pitchId:" + pitchIdToDelete);
                                    // Only that single oldest row is removed. If no unsynced row
                                    // was found, nothing is deleted and the new pitch is still
                                    // saved.
                                    MainActivity.dBase.execSQL("DELETE FROM PitchInfo WHERE pitchId = '" + pitchIdToDelete + "'");
                                }
                                else {c2.close();
                                }
                                // The new row is inserted after the deletion, so the unsynced
                                // count after saving is the same as before, for example 5 before
                                // and 5 after.
                                savePitchOffline();
                                manact.selectedPitchObj = new PitchListClass(pitchId, pitchName,
                                        manact.getDateTime(),
                                        "", false, true,
                                        new double[]{manact.yawval, 0, manact.yaw2}, 1);
                                btn_save_oreint_name.setEnabled(false);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_pitch_name_header.setText("Pitch Orientation has been set as");
                                        tv_pitch_set_name.setText(pitchName);
                                        rl_save_pitch.setVisibility(View.GONE);
                                        rl_set_pitch_name.setVisibility(View.VISIBLE);
                                    }
                                });
                                Snackbar.make(getView(), "Offline Pitch Saved", Snackbar.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        });
                        AlertDialog unsyncedPitchDeleteAlert = unsyncedPitchDelete.create();
                        unsyncedPitchDeleteAlert.show();
                    }
                }

            }
        });

    }

    // filling Deco view
    public void FillingDecoViewForOrientation() {
        // Loads the display font for the countdown digits from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Anton-Regular.ttf");
        tv_orient_deco_time.setTypeface(typeface);
        // Lets the arcs span the full 360 degrees starting from angle 0.
        deco_orient_timer.configureAngles(360, 0);
        // Grey background track with range 0–100. It starts hidden and is revealed by animating it
        // to 100 over 250 ms.
        int backIndex = deco_orient_timer.addSeries(new SeriesItem.Builder(Color.argb(127,218,218,218))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .setInset(new PointF(4.0f, 4.0f))
                .setLineWidth(15f)
                .build());
        deco_orient_timer.addEvent(new DecoEvent.Builder(100f).setIndex(backIndex).setDuration(250).build());
        // Amber countdown arc with range 0–30, to match the 30-second capture.
        // uiChangesOnOrientationStart animates it to 30 over 30000 ms, which is one unit per
        // second.
        deco_view_series = new SeriesItem.Builder(Color.argb(255,246,198,0))
                .setLineWidth(15f)
                .setRange(0,30,0)
                .setInitialVisibility(true)
                .setSpinClockwise(true)
                .setCapRounded(true)
                .setInset(new PointF(4.0f,4.0f))
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .build();
        // Each call adds two more series, so after a retake deco_view_item points at the newest
        // countdown arc.
        deco_view_item = deco_orient_timer.addSeries(deco_view_series);
        deco_view_series.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                // Converts arc position into seconds left. For example, position 12.4 rounds to 12
                // and shows 18; position 30 shows 0.
                int f = 30 - Math.round(currentPosition);
                String time = f + "";
                tv_orient_deco_time.setText(time);
            }

            @Override
            public void onSeriesItemDisplayProgress(float percentComplete) {

            }
        });
    }

    /**
     * Handles a sensor disconnect during capture. It resets the arc to 0 over one second, restores
     * the setup image and shows a dialog the user must answer. Ok returns to StartSession and
     * restores the navigation; Cancel opens the saved pitch list.
     */
    public void SensorDisconnectedWhileOrientation(){
        try {
            // Acts only when the callback is set and the activity's orientationFragment reference
            // is visible. Otherwise it does nothing.
            if (toStartSessionFromOrient != null && manact.orientationFragment.isVisible()) {
                deco_orient_timer.addEvent(new DecoEvent.Builder(0.0f)
                        .setIndex(deco_view_item)
                        .setDuration(1000).build());
                gif_orient_upper.setImageResource(R.drawable.set_bat_orientation);
                AlertDialog.Builder orientationAlertDialog = new AlertDialog.Builder(manact);
                orientationAlertDialog.setTitle("Device disconnected!");
                orientationAlertDialog.setMessage("Please connect the device, then take pitch orientation again.");
                orientationAlertDialog.setCancelable(false);
                orientationAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        manact.fab_sensor.setVisibility(View.VISIBLE);
                        manact.navigation.setVisibility(View.VISIBLE);
                        StartSession startSession = new StartSession();
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                .replace(R.id.frame_layout, startSession)
                                .commit();
                        // Selecting the play tab keeps the bottom navigation in step with the
                        // StartSession screen just shown.
                        manact.navigation.setSelectedItemId(R.id.navigation_play);
                    }
                });
                orientationAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Reuses the activity's SavedPitchFragment instance, creating it the first
                        // time.
                        if (manact.savedPitchFragment == null) {
                            manact.savedPitchFragment = new SavedPitchFragment();
                        }
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                .replace(R.id.frame_layout, manact.savedPitchFragment)
                                .commit();
                    }
                });
                AlertDialog orientationSensorDisconnected = orientationAlertDialog.create();
                orientationSensorDisconnected.show();
            }
        }catch (Exception e){
            // Exceptions from stale views or a missing fragment manager are only logged.
            Log.i("OrientationFragment","SensorDisconnectedWhileOrientation"+e.getMessage());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the settings action while this screen is shown.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            // Only the up/home item is handled here, and it is ignored with a snackbar while a
            // capture is running.
            switch (item.getItemId()) {
                case android.R.id.home: {
                    if (!orientationStart) {
                        Log.i("BACK ARROW", "back arrow pressed in orientation screen");
                        // from == 4 returns to the profile and selects the profile tab.
                        if (from == 4) {
                            ProfileFragment profileFragment = new ProfileFragment();
                            Bundle bundle = new Bundle();
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                    .replace(R.id.frame_layout, profileFragment)
                                    .commit();
                            manact.navigation.setSelectedItemId(R.id.navigation_profile);
                        } else if (from == 6) {
                            if (manact.savedPitchFragment == null) {
                                manact.savedPitchFragment = new SavedPitchFragment();
                            }
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("FROM", nestedFrom);
                            manact.savedPitchFragment.setArguments(bundle1);
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                    .replace(R.id.frame_layout, manact.savedPitchFragment)
                                    .commit();
                        }
                        else {
                            // Default route: shows the FAB and bottom navigation again, removes
                            // the up arrow and returns to StartSession.
                            manact.fab_sensor.setVisibility(View.VISIBLE);
                            manact.navigation.setVisibility(View.VISIBLE);
                            manact.getSupportActionBar().setHomeButtonEnabled(false);
                            manact.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                            StartSession startSession = new StartSession();
                            FragmentManager fragmentManager = getFragmentManager();
                            fragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                    .replace(R.id.frame_layout, startSession)
                                    .commit();
                            manact.navigation.setSelectedItemId(R.id.navigation_play);
                        }
                    }
                else {
                    Snackbar.make(getView(), "Please let the Orientation Complete", Snackbar.LENGTH_LONG).show();
                }
                break;
            }
                default:
                    // Unhandled items return false so other menu handlers can process them.
                    return false;
        }
        return true;
    }

    // Checks that enough orientation samples arrived from the sensor; otherwise asks for a retake
    Runnable orientationRunnable = new Runnable() {
        @Override
        public void run() {
            // Post-capture check. It needs a connected device, calibration data and an online
            // descriptor; without a descriptor nothing happens.
            try {
                if (manact.mainBluetoothDevice != null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice,
                        BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                    if (manact.fetchCalibrationData(manact.deviceAddress)) {
                        if (manact.backgroundBLEService.bleGattOnlineDescriptor != null) {
                            Log.i("OrientationFragment", "inside orientationRunnable");
                            orientationDataCount = manact.liveDataList.size();
                            // The activity must have received at least 130 samples. For example,
                            // 90 samples leads to a retake, while 130 is accepted and only logged.
                            if (orientationDataCount < 130) {
                                Log.i("OrientationFragment", "Orientation data not found = " + orientationDataCount);
                                // setValue only stores the disable-notification value on the local
                                // descriptor object. The retake dialog follows only when that call
                                // returns true and the callback is set.
                                if(manact.backgroundBLEService.bleGattOnlineDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)){
                                    Log.i("OrientationFragment","orientationRunnable BLE data-not-coming check");
                                    if(toStartSessionFromOrient != null) {
                                        ReTakePitchOrientation();
                                    }
                                }
                            } else {
                                Log.i("OrientationFragment", "found orientation data = " + orientationDataCount);
                            }
                        }
                    } else {
                        manact.sensorNotCalibrated();
                    }

                } else {
                    // A lost connection goes to the disconnect dialog, but only while this screen
                    // is visible.
                    if (toStartSessionFromOrient != null && manact.orientationFragment.isVisible()) {
                        SensorDisconnectedWhileOrientation();
                    }
                }
            }catch (Exception e){
                // Any failure in the check is only logged, so no retake or dialog is shown.
                Log.i("OrientationFragment","orientationRunnable"+e.getMessage());
            }
        }
    };

    /**
     * Called when capture begins. It sets orientationStart and swaps the start controls for the
     * timer. It also starts the 30-second arc and shows the in-progress animation.
     */
    public void uiChangesOnOrientationStart() {
        orientationStart = true;
        // runOnUiThread runs the view changes on the UI thread, whichever thread the caller is on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_start_orient.setVisibility(View.GONE);
                rl_orient_timer.setVisibility(View.VISIBLE);
                deco_orient_timer.addEvent(new DecoEvent.Builder(30f)
                        .setIndex(deco_view_item)
                        .setDuration(30000).build());
                gif_orient_upper.setImageResource(R.drawable.orientation_process);
            }
        });
    }

    // completing orientation
    public void onOrientationCompleted(int n) {
        // Clears orientationStart first, so the home button works again even if the UI update
        // below fails. Then it shows the naming screen with the current pitchName and the
        // completion image.
        orientationStart = false;
        try {
            manact.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    rl_down_screen_one.setVisibility(View.GONE);
                    rl_down_screen_two.setVisibility(View.VISIBLE);
                    tv_pitch_name_orient.setText(pitchName);
                    gif_orient_upper.setVisibility(View.GONE);
                    imgv_orient_complete.setVisibility(View.VISIBLE);
                }
            });
        }catch (Exception e){
            Log.e("Orientation ERR","onOrientationCompleted get acvtivity nouu: " + e.getMessage());
        }
    }

    /**
     * Returns a 14-digit yyyyMMddHHmmss timestamp from the device clock, so ids made within the
     * same second are equal.
     */
    private String GenerateLocalSessionId() {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(ca.getTime());
    }

    @Override
    public void onClick(View v) {
        // Both the name row and the edit icon open the same rename dialog.
        if (v == ll_pitch_name_orient || v == imgb_edit_new_pitch) {
            LayoutInflater li = LayoutInflater.from(getContext());
            AlertDialog.Builder edit_pitch_dialog = new AlertDialog.Builder(getContext());

            View pitchEdit = li.inflate(R.layout.text_dialog_layout, null);
            edit_pitch_dialog.setView(pitchEdit);
            final EditText ed_text = (EditText) pitchEdit.findViewById(R.id.ed_name_edit);
            final TextView tv_text_limit = (TextView) pitchEdit.findViewById(R.id.tv_text_limit);
            edit_pitch_dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Empty input keeps the previous pitchName. Any other text, including
                        // spaces, replaces it.
                        pitchName = ed_text.getText().toString().length() > 0 ? ed_text.getText().toString() : pitchName;

                    } catch (Exception e) {
                        Log.e("ERR PITCH NAME", "error in updating pitch name: " + e.getMessage());
                    }
                    // Shows the same choice made above and switches the label to black.
                    tv_pitch_name_orient.setText(ed_text.getText().toString().length() > 0 ? ed_text.getText().toString() : pitchName);
                    tv_pitch_name_orient.setTextColor(getContext().getResources().getColor(R.color.black));

                }
            });
            edit_pitch_dialog.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog cannot be cancelled by tapping outside, so the user must tap Save or
            // Discard.
            edit_pitch_dialog.setCancelable(false);
            AlertDialog alertDialogAndroid = edit_pitch_dialog.create();
            alertDialogAndroid.show();
            ed_text.setHint("Enter Pitch name");
            ed_text.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open so the focused field can be typed into at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            ed_text.addTextChangedListener(new TextWatcher() {
                int len = 0;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows how many of 12 characters are left. For example, 5 typed characters
                    // show 7. At 12 or more the label is not updated, so it keeps its last value.
                    if (s.length() < 12) {
                        int t = 12 - s.length();
                        tv_text_limit.setText(String.valueOf(t));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
    /**
     * Generates a new local id and clears isSelected on every row. It then inserts the new pitch
     * with isSelected = 1 and isSynced = 0, so the new pitch becomes the selected one.
     */
    public  void savePitchOffline(){
        pitchId = "p" + GenerateLocalSessionId();
        MainActivity.dBase.execSQL("UPDATE PitchInfo SET isSelected = 0 WHERE isSelected = 1");
        Log.i("Orientation Fragment","Seleceted piitches set as not default");
        // Stores roll = yawval, pitch = 0, yaw = yaw2 and an empty lastPlayedOn. createdAt comes
        // from SQLite's local time, which the offline cap later orders by. Only pitchName is a
        // bound parameter.
        MainActivity.dBase.execSQL("INSERT INTO PitchInfo (pitchId,createdAt,userId,playerId,pitchName,roll,pitch,yaw,isSelected,isSynced,lastPlayedOn)" +
                " VALUES('" + pitchId + "',datetime('now','localtime'),'" + MainActivity.cr_userId + "','" + MainActivity.cr_playerId + "',?," + manact.yawval + ",0," + manact.yaw2 + ",1,0,'')",
                new Object[]{String.valueOf(pitchName)});
        Log.i("OrientationFragment", "new  pitch inserted in LDB pitchID: " + pitchId + ", pitchName: " + pitchName);
    }
    // upload pitch info to parse database
    public void uploadPitchDataToCloud() {
        // Mirrors the local row's user, player, name and angle fields in a Parse object of class
        // PitchInfo.
        final ParseObject pitchInfo = new ParseObject("PitchInfo");
        pitchInfo.put("userId", MainActivity.cr_userId);
        pitchInfo.put("playerId", MainActivity.cr_playerId);
        pitchInfo.put("pitchName", pitchName);
        pitchInfo.put("roll", manact.yawval);
        pitchInfo.put("pitch", 0);
        pitchInfo.put("yaw", manact.yaw2);
        // The save runs asynchronously; done is called later with null on success.
        pitchInfo.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    Log.i("OrientationFragment", "pitch info updated in cloud objectID: " + pitchInfo.getObjectId() + ", localId: " + pitchId);
                    try {
                        // Re-keys the local row to the Parse objectId and marks it synced. It
                        // depends on pitchId still holding the local id set by savePitchOffline
                        // when the callback runs.
                        MainActivity.dBase.execSQL("UPDATE PitchInfo SET pitchId = '" + pitchInfo.getObjectId() + "', isSynced = 1 WHERE pitchId = '" + pitchId + "'");
                        // Keeps the in-memory selected pitch in step with the new id. The pitchId
                        // field is then overwritten.
                        manact.selectedPitchObj.setPitchId(pitchInfo.getObjectId());
                        pitchId = pitchInfo.getObjectId();
                        Log.i("OrientationFragment", "pitch info updated in LDB & obj after cloud update: " + pitchInfo.getObjectId() + ", localId: " + pitchId);
                    } catch (Exception ex) {
                        Log.e("OrientationFragment", "error on updating LDB and object and pitch after Cloud: " + ex.getMessage());
                    }
                } else {
                    // On failure the local row stays unsynced and counts toward the offline cap of
                    // five.
                    Log.e("OrientationFragment", "error while creating pitch in cloud: " + e.getMessage());
                }
            }
        });
    }

    // saving pitch data
    public void savePitchData() {
        // Shows the saved-name confirmation before the upload finishes, so the screen looks the
        // same whether or not the cloud save later succeeds.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_pitch_name_header.setText("Pitch Orientation has been set as");
                    tv_pitch_set_name.setText(pitchName);
                    rl_save_pitch.setVisibility(View.GONE);
                    rl_set_pitch_name.setVisibility(View.VISIBLE);
                }
            });

            uploadPitchDataToCloud();
            // Flag 4 is set only after uploadPitchDataToCloud has returned, which it does as soon
            // as the background save is queued.
            buttonClickFlag = 4;

        } catch (Exception e) {
            Log.e("ERR PITCH NAME", "error in updating pitch name: " + e.getMessage());
        }
    }


    /**
     * Resets the arc and setup image, then shows a dialog chosen by popupCount. With 1, Continue
     * rebuilds the arcs, restarts capture and raises popupCount to 2. With 2, the user is sent to
     * device status with FROM = 1 and popupCount drops back to 1. Any other value shows no dialog.
     */
    public void ReTakePitchOrientation(){
        try {
            if (toStartSessionFromOrient != null) {
                deco_orient_timer.addEvent(new DecoEvent.Builder(0.0f)
                        .setIndex(deco_view_item)
                        .setDuration(1000).build());
                gif_orient_upper.setImageResource(R.drawable.set_bat_orientation);
                if (popupCount == 1) {
                    AlertDialog.Builder orientationAlertDialog = new AlertDialog.Builder(manact);
                    orientationAlertDialog.setTitle("Something went wrong!");
                    orientationAlertDialog.setMessage("Please take pitch orientation again.");
                    orientationAlertDialog.setCancelable(false);
                    orientationAlertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The arcs are rebuilt before capture restarts, so the timer event
                            // targets the new deco_view_item.
                            FillingDecoViewForOrientation();
                            toStartSessionFromOrient.takeNewOrientation();
                            popupCount = popupCount+1;
                        }
                    });
                    orientationAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (manact.savedPitchFragment == null) {
                                manact.savedPitchFragment = new SavedPitchFragment();
                            }
                            FragmentManager fragmentManager = getFragmentManager();
                            fragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                    .replace(R.id.frame_layout, manact.savedPitchFragment)
                                    .commit();
                        }
                    });
                    AlertDialog orientationSensorDisconnected = orientationAlertDialog.create();
                    orientationSensorDisconnected.show();
                }
                else if(popupCount == 2){
                    AlertDialog.Builder orientationAlertDialog = new AlertDialog.Builder(manact);
                    orientationAlertDialog.setTitle("Pitch orientation failed!");
                    orientationAlertDialog.setMessage("Please try to disconnect the device, then connect it again for the same process.");
                    orientationAlertDialog.setCancelable(false);
                    orientationAlertDialog.setPositiveButton("Let me disconnect", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reuses the activity's FragmentDeviceStatus, creating it on first
                            // use.
                            if (manact.fragment_device_status == null) {
                                manact.fragment_device_status = new FragmentDeviceStatus();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("FROM", 1);
                            manact.fragment_device_status.setArguments(bundle);
                            FragmentManager fm = getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                                    .replace(R.id.frame_layout, manact.fragment_device_status)
                                    .commit();
                            popupCount = popupCount-1;
                        }
                    });
                    orientationAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (manact.savedPitchFragment == null) {
                                manact.savedPitchFragment = new SavedPitchFragment();
                            }
                            FragmentManager fragmentManager = getFragmentManager();
                            fragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                    .replace(R.id.frame_layout, manact.savedPitchFragment)
                                    .commit();
                        }
                    });
                    AlertDialog orientationSensorDisconnected = orientationAlertDialog.create();
                    orientationSensorDisconnected.show();
                }
            }
        }catch (Exception e){
            // Exceptions are only logged, so a failed retake leaves the screen as it is.
            Log.i("OrientationFragment","ReTakePitchOrientation "+e.getMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host does not implement the callback
        // interface. The callback is assigned before super.onAttach.
        toStartSessionFromOrient = (ToStartSessionFromOrient) context;
        super.onAttach(context);
    }

    /**
     * Implemented by the host activity: it starts the online session by name, runs a new
     * orientation capture, and sets the screen title.
     */
    public interface ToStartSessionFromOrient{
        void startOnlineSession(String sessionName);
        void takeNewOrientation();
        void setTitleForOrientation(String title);
    }

}
