/*
 * Builds the pre-play screen: it greets the player by name read from SQLite, shows the bat and
 * pitch that a session will use, lets the user pick stats mode (1) or camera mode (2), and turns
 * taps into fragment swaps inside the host MainActivity's frame_layout. Each onResume starts a
 * BatAndPitchDataAsync task that chooses a bat and a pitch on a worker thread and stores them in
 * MainActivity's selectedBatObj and selectedPitchObj and in this fragment's found flags.
 * updateBatAndPitchUI then fills the cards on the UI thread and picks a status message and a
 * repeating nudge animation from the Bluetooth GATT connection state and whether a pitch exists.
 * onAttach supplies the StartOnline callback that starting a session needs, onPause stops the
 * nudge loop and cancels the task, and the chosen mode lives in the static
 * MainActivity.modeSelected so other screens and later resumes see it.
 */
package dravevex.quicklogi.com.cricketApp;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment hosted by MainActivity that listens for clicks on its own cards and icons, and drives
 * session start through the StartOnline callback that the host activity implements.
 */
public class StartSession extends Fragment implements View.OnClickListener {

    ImageView iv_add_bat, imgv_add_pitch_list, imgv_add_bat_list,imgv_mode,imgv_add_pitch;
    TextView tv_bat_name, tv_bat_height, tv_bat_weight, tv_pitch_name, tv_take_pitch_or;
    TextView tv_pitch_last_played_time, tv_willow_type, tv_pitch_last_played_date;
    RobotoMediumTextView txt_heroName, txt_not_connected,tv_mode_name;
    RobotoLightTextView tv_mode_text,tv_pitch_date_title;
    RecyclerView.Adapter bat_adapter;
    private static final int REQUEST_CAMERA_PERMISSION_RESULT = 0;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_RESULT = 1;
    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult; it has
     * the same value as the storage request code above.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 1;
    /**
     * Host activity, cast in onCreateView; almost every method reads its Bluetooth device,
     * fragment slots, navigation views and selected bat and pitch objects.
     */
    MainActivity manact;
    Button btn_orient;
    /**
     * Copy of the FROM argument; in updateBatAndPitchUI the value 1 bounces the bat card and 3
     * bounces the pitch card, and any other value bounces neither.
     */
    private int from;
    LinearLayout ll_bat_selection, ll_pitchh_selection, ll_pitch_time,ll_camera_mode_selection,ll_stats_mode_selection;
    RecyclerView.Adapter pitch_adapter;
    /**
     * Set in onAttach; while it is null, AnimateStrikerIcon and AnimatePitchCard schedule nothing,
     * AnimateStartButton's loop stops at its next run, and starting a session cannot reach the
     * activity.
     */
    public StartOnline startOnline;
    /**
     * Written by the background task from the cursor position; since each query has LIMIT 1 or
     * targets one id, the position recorded is 0.
     */
    int selected_bat_pos, selected_pitch_pos;
    List<BatListClass> batLC;
    List<PitchListClass> pitchLC;
    /**
     * Set back to 1 on every resume.
     */
    int mode=1;
    boolean animateStartButton =false , animatePitchCard = false,animateStriker=false;
    /**
     * Both preference handles inside it are pointed at the same default SharedPreferences file in
     * onCreateView.
     */
    SharedPref sharedPref = new SharedPref();
    ImageView imgb_new_pitch_orientation;
    public String manualSessionName = "",playerName="";
    /**
     * Holds the most recently created nudge loop; each loop reposts itself by reading this field,
     * so the one created last keeps repeating every 10 seconds until removeCallbacksAndMessages
     * clears the handler.
     */
    static Runnable animRunnable;
    /**
     * Single handler that runs every nudge loop, so one removeCallbacksAndMessages(null) call
     * stops all of them.
     */
    Handler animHandler;
    /**
     * Written by the worker thread in BatAndPitchDataAsync and read on the UI thread by
     * updateBatAndPitchUI; the bat flag is only ever set to true in the shown code.
     */
    boolean defaultPitchFound = false, defaultBatFound =false;
    /**
     * Formats the pitch card's date as day, short month name and two-digit year.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("dd MMM yy");
    /**
     * Formats the pitch card's time on a 12-hour clock with an AM/PM marker.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * First gate in onStartSession; when false the user gets a "select which mode" snackbar
     * instead of a session.
     */
    public boolean modeSelected=true;
    private String pitchNameCaps, batNameCaps;
    /**
     * Set true by the task whenever a pitch row is found and false when PitchInfo has no rows;
     * onStartSession refuses to start while it is false.
     */
    private boolean pitchSelected = false;
    /**
     * Set only from the LIMIT 1 query, so when a selected pitch exists it holds 1.
     */
    private int pitchCount=0;
    /**
     * Kept so onPause can cancel the load that the last onResume started.
     */
    private BatAndPitchDataAsync batAndPitchTask;

    /**
     * Callbacks into the host activity: startSession receives the typed session name or an empty
     * string, and setTitleforStartSession gets "Play" when the view is built.
     */
    public interface StartOnline{
        void startSession(String sessionname);
        void takeOrientation(String nestedFrom);
        void setTitleforStartSession(String titleforStartSession);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, which is
     * where the nudge loops will run.
     */
    public StartSession(){
        animHandler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Asks the framework to deliver options-menu callbacks, including onPrepareOptionsMenu
        // below, to this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_start_session2, container, false);
        Log.i("STARTSESSION","onCreateView of StartSession called");
        // This cast sits outside the try block, so a host that is not a MainActivity throws here
        // and the view is never returned.
        manact = (MainActivity) getActivity();

        try {
            iv_add_bat = vi.findViewById(R.id.iv_add_bat);
            imgv_add_pitch_list = vi.findViewById(R.id.imgv_add_pitch_list);
            imgv_add_bat_list = vi.findViewById(R.id.imgv_add_bat_list);
            imgv_mode = vi.findViewById(R.id.imgv_mode);
            tv_bat_name = vi.findViewById(R.id.tv_bat_name);
            tv_bat_height = vi.findViewById(R.id.tv_bat_height);
            tv_willow_type = vi.findViewById(R.id.tv_willow_type);
            tv_bat_weight = vi.findViewById(R.id.tv_bat_weight);
            tv_pitch_name = vi.findViewById(R.id.tv_pitch_name);
            tv_pitch_last_played_date = vi.findViewById(R.id.tv_pitch_last_played_date);
            tv_pitch_last_played_time = vi.findViewById(R.id.tv_pitch_last_played_time);
            tv_take_pitch_or = vi.findViewById(R.id.tv_take_pitch_or);
            ll_pitch_time = vi.findViewById(R.id.ll_pitch_time);
            ll_pitchh_selection = vi.findViewById(R.id.ll_pitchh_selection);
            ll_bat_selection = vi.findViewById(R.id.ll_bat_selection);
            ll_camera_mode_selection = vi.findViewById(R.id.ll_camera_mode_selection);
            ll_stats_mode_selection = vi.findViewById(R.id.ll_stats_mode_selection);
            txt_heroName = vi.findViewById(R.id.txt_heroName);
            txt_not_connected = vi.findViewById(R.id.txt_not_connected);
            tv_mode_name = vi.findViewById(R.id.tv_mode_name);
            tv_mode_text = vi.findViewById(R.id.tv_mode_text);
            tv_pitch_date_title = vi.findViewById(R.id.tv_pitch_date_title);
            imgb_new_pitch_orientation=vi.findViewById(R.id.imgb_new_orinetation);
            imgv_add_pitch=vi.findViewById(R.id.imgv_add_pitch);
            // The lists must exist before the background task runs, because its onPreExecute
            // clears them.
            batLC = new ArrayList<BatListClass>();
            pitchLC = new ArrayList<PitchListClass>();

            // Both handles refer to the same default preferences file of the app.
            sharedPref.sessionInfo_sp = PreferenceManager.getDefaultSharedPreferences(manact);
            sharedPref.userInfo_sp = PreferenceManager.getDefaultSharedPreferences(manact);

            btn_orient = vi.findViewById(R.id.button_start_sess);

            // onAttach has already run by this point, so the callback is normally set and the
            // activity title becomes "Play".
            if (startOnline !=null){
                startOnline.setTitleforStartSession("Play");
            }
        }catch (Exception e){
            Log.e("StartSession","onCreateView"+e.getMessage());
        }

        return vi;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i("STARTSESSION","onViewCreated of StartSession called");
        try {
            if(getArguments() != null) {
                int comingFromFRAG = getArguments().getInt("FROM");
                Log.i("StartSesssion","coming From FROM: "+getArguments().getInt("FROM")+" afterConnectionTIMER status: "+manact.isInitialConnectionTimer);
                // FROM 2 marks arrival from the scanning fragment; the timer is ended early only
                // while the initial-connection timer is still marked as running and the device
                // reports GATT connected.
                if(comingFromFRAG==2){

                    if(manact.isInitialConnectionTimer){
                        Log.i("StartSession","coming from scanning fragment");
                        if (manact.mainBluetoothDevice!=null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED){
                            // The running flag is cleared first, and then the timer's finish
                            // handler is run at once before the timer is cancelled, so the finish
                            // work happens now instead of when the countdown would have ended.
                            manact.isInitialConnectionTimer=false;
                            manact.afterConnectionTimer.onFinish();
                            manact.afterConnectionTimer.cancel();
                        }
                        else
                            Log.i("StartSession","device is NOT connected");
                    }
                }
            }

            // Every listener is this fragment; if one view is null the outer catch stops the
            // remaining registrations, so the views after it would not respond to taps.
            imgv_add_bat_list.setOnClickListener(this);
            imgv_add_pitch_list.setOnClickListener(this);
            imgb_new_pitch_orientation.setOnClickListener(this);
            btn_orient.setOnClickListener(this);
            ll_bat_selection.setOnClickListener(this);
            ll_pitchh_selection.setOnClickListener(this);
            iv_add_bat.setOnClickListener(this);
            ll_camera_mode_selection.setOnClickListener(this);
            ll_stats_mode_selection.setOnClickListener(this);

            try {
                // Read apart from the block above so that missing arguments only throw here; the
                // catch then leaves from at its old value, 0 at first, and no card bounces.
                from = getArguments().getInt("FROM");
            }catch (Exception e){
                Log.i("StartSession","onViewCreated");
            }

        }catch (Exception e){
            Log.e("StartSession","onViewCreated"+e.getMessage());
        }
    }


    @Override
    public void onResume() {
        try {
            Log.i("STARTSESSION","onResume of START SESSION SCREEN");

            // Hidden until a UI pass decides, from the pitch result, whether the new-orientation
            // icon should be shown.
            imgb_new_pitch_orientation.setVisibility(View.GONE);

            // Looks up the name for MainActivity.cr_playerId; the loop keeps the last row's name,
            // and with no row playerName keeps its previous value, an empty string the first time.
            Cursor curpln = MainActivity.dBase.rawQuery("SELECT fullName FROM PlayerInfo WHERE playerId = ?", new String[]{String.valueOf(MainActivity.cr_playerId)});

            if (curpln.getCount()>0){
                Log.i("startsession","onResume - Got player name from sqlite");
                curpln.moveToFirst();
                while (!curpln.isAfterLast()){
                    playerName = curpln.getString(0);
                    curpln.moveToNext();
                }
                curpln.close();
            }else {
                Log.e("startsession","onResume - unable to get player name from sqlite");
                curpln.close();
            }

            txt_heroName.setText(DraveVexUtilities.changeToInitCaps("Hello, "+playerName+"!"));

            // Restarts the local mode at 1 on each resume; the value that matters for starting is
            // the static MainActivity.modeSelected.
            mode=1;

            // Brings back the bottom navigation and sensor button, which takePitchOrientation,
            // hideBNB and the scanner route hide when they leave this screen.
            if (manact.fab_sensor.getVisibility() != View.VISIBLE){
                manact.fab_sensor.setVisibility(View.VISIBLE);
                manact.navigation.setVisibility(View.VISIBLE);
            }
            // 1 = stats mode, 2 = camera mode
            if(MainActivity.modeSelected==1){
                ll_camera_mode_selection.setAlpha(0.5f);
                ll_stats_mode_selection.setAlpha(1.0f);
            }
            else if(MainActivity.modeSelected==2){
                ll_stats_mode_selection.setAlpha(0.5f);
                ll_camera_mode_selection.setAlpha(1.0f);
            }

            // A new task is built each time because an AsyncTask instance can be executed only
            // once.
            batAndPitchTask = new BatAndPitchDataAsync();
            batAndPitchTask.execute();
            // This first pass runs after 10 ms with whatever flags and selected objects exist at
            // that moment, which may be left from an earlier load; onPostExecute runs a second
            // pass with the fresh results, and a null selected bat here is caught inside
            // updateBatAndPitchUI.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateBatAndPitchUI(defaultBatFound,defaultPitchFound);

                }
            }, 10);

        }catch (Exception e){
            Log.e("StartSession","onResume "+e.getMessage());
        }
        // Called last, so the parent's resume runs even when the setup above threw and was logged.
        super.onResume();
    }

    /**
     * Bounces whichever mode card matches the static MainActivity.modeSelected, using the same
     * bounce setup that onClick uses; any other mode value does nothing.
     */
    private void BounceModeCardAfterSelection() {
        try {
            if (MainActivity.modeSelected == 1) {
                final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 20
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
                myAnim.setInterpolator(interpolator);
                ll_stats_mode_selection.startAnimation(myAnim);
            } else if (MainActivity.modeSelected == 2) {
                final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 20
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
                myAnim.setInterpolator(interpolator);
                ll_camera_mode_selection.startAnimation(myAnim);
            }
        }catch (Exception e){
            Log.e("StartSession","BounceModeCardAfterSelection "+e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {

        try {
            if (view == btn_orient) {
                onStartSession();
            } else if (view == imgb_new_pitch_orientation) {
                takePitchOrientation();
            } else if (view == imgv_add_pitch_list) {
                fetchPitchList();
            } else if (view == iv_add_bat) {
                addingBat();
            } else if (view == imgv_add_bat_list) {
                fetchBatList();
            } else if (view == ll_pitchh_selection) {
                // A tap on the pitch card behaves like a tap on whichever icon the last UI pass
                // made visible, a new orientation when no pitch was found or the saved pitch list
                // otherwise; with neither icon visible the tap does nothing.
                if (imgb_new_pitch_orientation.getVisibility()==View.VISIBLE){
                    takePitchOrientation();
                }
                else if(imgv_add_pitch_list.getVisibility() ==View.VISIBLE){
                    fetchPitchList();
                }

            } else if (view == ll_bat_selection) {
                // Same rule for the bat card: the add icon shows when no bat was found, and the
                // list icon when one was.
                if (iv_add_bat.getVisibility() == View.VISIBLE) {
                    addingBat();
                } else if (imgv_add_bat_list.getVisibility() ==View.VISIBLE) {
                    fetchBatList();
                }
            }
            // The mode is written to the static MainActivity.modeSelected, which onResume uses to
            // restore the card dimming and onStartSession uses to choose the stats or camera path.
            if (view == ll_camera_mode_selection) {
                ll_stats_mode_selection.setAlpha(0.4f);
                ll_camera_mode_selection.setAlpha(1.0f);

                final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 20
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
                myAnim.setInterpolator(interpolator);
                ll_camera_mode_selection.startAnimation(myAnim);
                MainActivity.modeSelected=2;
            } else if (view == ll_stats_mode_selection) {
                ll_camera_mode_selection.setAlpha(0.4f);
                ll_stats_mode_selection.setAlpha(1.0f);

                final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                // Use bounce interpolator with amplitude 0.2 and frequency 20
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
                myAnim.setInterpolator(interpolator);
                ll_stats_mode_selection.startAnimation(myAnim);
                MainActivity.modeSelected=1;
            }

        }catch (Exception e){
            Log.e("startSession ","onClick "+e.getMessage());
        }

    }

    /**
     * Gathers only the permissions among storage, camera and audio that are not yet granted and
     * asks for them in one dialog, so nothing is shown when all three are granted.
     */
    private void requestForPermission() {
        try {
            int permissionCheckExternalStorage = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheckCamera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            int permissionCheckAudio = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);

            final List<String> permissionsList = new ArrayList<String>();
            if (permissionCheckExternalStorage != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


            if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.CAMERA);

            if (permissionCheckAudio != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.RECORD_AUDIO);


            // The request is made through the activity, so the answer arrives at the activity's
            // callback; this fragment's onRequestPermissionsResult sees it only if the activity
            // passes it on.
            if (!permissionsList.isEmpty())
                ActivityCompat.requestPermissions(manact,
                        permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_MULTIPLE_PERMISSIONS);
        }catch (Exception e){
            Log.e("startSession ","requestForPermission "+e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
         try {
             Log.i("StartSession", "onRequestPermissionsResult called- request");
             if (requestCode == REQUEST_MULTIPLE_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                 Log.i("StartSession", "onRequestPermissionsResult: requestCode: " + requestCode + ", grantResults[0]: " + grantResults[0]);
             }
             if (requestCode == REQUEST_MULTIPLE_PERMISSIONS && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                 Log.i("StartSession", "onRequestPermissionsResult: requestCode: " + requestCode + ", grantResults[0]: " + grantResults[0]);
             }
         }catch (Exception e){
             Log.e("startSession ","onRequestPermissionsResult "+e.getMessage());
         }
    }

    /**
     * Checks conditions in a fixed order, location permission, then GATT connection, then mode
     * chosen, then pitch selected, then the mode itself, and stops at the first one that fails
     * with a prompt, a screen change or a permission request.
     */
    public void onStartSession() {

        try {
            int permissionCheckFineLocation1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionCheckAudio = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
            int permissionCheckCamera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);

            // The location check uses ACCESS_COARSE_LOCATION; when it is not granted the activity
            // asks for location permission and nothing else happens.
            if (permissionCheckFineLocation1 == PackageManager.PERMISSION_GRANTED) {
                // Without a connected device the user is sent to the scanner, with bottom
                // navigation and the sensor button hidden, instead of starting.
                if (manact.mainBluetoothDevice != null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                    try {
                        if(modeSelected){
                            if(pitchSelected){
                                if(MainActivity.modeSelected==1){
                                    // Stats mode passes the typed session name when there is one
                                    // and an empty string otherwise; both paths share the same
                                    // update gate.
                                    if (manualSessionName.length() > 0) {
                                        // When an update is required and usageLimit has reached 0,
                                        // the forced-update alert is shown in place of starting
                                        // the session.
                                        if(manact.appUpgradeAck.isUpdateRequired && manact.appUpgradeAck.usageLimit == 0){
                                            manact.appUpgradeAck.AlertToNecessaryUpdateApp();
                                        }else {
                                            startOnline.startSession(manualSessionName);
                                        }
                                    } else {
                                        if(manact.appUpgradeAck.isUpdateRequired && manact.appUpgradeAck.usageLimit == 0){
                                            manact.appUpgradeAck.AlertToNecessaryUpdateApp();
                                        }else {
                                            startOnline.startSession("");
                                        }
                                    }
                                }else if(MainActivity.modeSelected==2){

                                    // Camera mode needs both camera and audio; if either is
                                    // missing, requestForPermission asks only for the ones not yet
                                    // granted.
                                    if(permissionCheckCamera==PackageManager.PERMISSION_GRANTED && permissionCheckAudio==PackageManager.PERMISSION_GRANTED) {
                                        CameraPlacingFragment camera_place = new CameraPlacingFragment();

                                        SharedPreferences preferences = manact.getSharedPreferences("MyPrefsFile1", Context.MODE_PRIVATE);
                                        // A missing key reads as "NOT checked", so until the
                                        // preference holds exactly "checked" the camera placement
                                        // screen is shown first with FROM 1.
                                        String skipMessageStatus = preferences.getString("skipMessage", "NOT checked");  //retriving data of key"skipMessage"
                                        if (!skipMessageStatus.equals("checked")) {
                                            Bundle bd = new Bundle();
                                            bd.putInt("FROM", 1);
                                            camera_place.setArguments(bd);
                                            manact.getSupportFragmentManager().beginTransaction()
                                                    .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                                                    .replace(R.id.frame_layout, camera_place).commit();
                                        } else {
                                            if(manact.appUpgradeAck.isUpdateRequired && manact.appUpgradeAck.usageLimit == 0){
                                                manact.appUpgradeAck.AlertToNecessaryUpdateApp();
                                            }else {
                                                startOnline.startSession("");
                                            }
                                        }
                                    }
                                    else{
                                        requestForPermission();
                                    }
                                }

                            }
                            else {
                                // getView is not null here because the tap came from this
                                // fragment's visible layout.
                                Snackbar.make(getView(),"Please select or take pitch orientation", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Snackbar.make(getView(),"Please select which mode to play", Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("ERR START SESS BUTT", " : " + e.getMessage());
                    }
                } else {
                    manact.scannerFragment = new ScannerFragment();
                    manact.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                            .replace(R.id.frame_layout, manact.scannerFragment)
                            .commit();
                    manact.navigation.setVisibility(View.GONE);
                    manact.fab_sensor.setVisibility(View.GONE);
                }
            }
            else {
                manact.askLocationPermission();
            }
        }catch (Exception e){
            Log.e("startSession ","onStartSession "+e.getMessage());
        }

    }

    /**
     * With a connected device it opens the orientation screen, reusing the activity's instance
     * with FROM 1 and tag ORIENTFRAG, and hides the bottom navigation; without one it opens a new
     * scanner that carries FROM 6 and nestedFROM 1.
     */
    private void takePitchOrientation() {

        try {
            if (manact.mainBluetoothDevice != null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                if (manact.orientationFragment == null) {
                    manact.orientationFragment = new OrientationFragment();
                }
                Bundle bd = new Bundle();
                bd.putInt("FROM", 1);

                // Arguments are set again on each visit because the orientation fragment instance
                // is reused across visits.
                manact.orientationFragment.setArguments(bd);
                manact.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.frame_layout, manact.orientationFragment, "ORIENTFRAG").commit();
                hideBNB();
            } else {
                manact.scannerFragment =  new ScannerFragment();

                Bundle bd = new Bundle();
                bd.putInt("FROM", 6);
                bd.putInt("nestedFROM", 1);
                manact.scannerFragment.setArguments(bd);

                manact.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, manact.scannerFragment)
                        .commit();
                manact.navigation.setVisibility(View.GONE);
                manact.fab_sensor.setVisibility(View.GONE);
            }

        }catch (Exception e){
            Log.e("startSession ","fetchBatList "+e.getMessage());
        }

    }

    /**
     * Opens the saved bat list, reusing the activity's instance, with FROM 1; whatever bat ends up
     * marked isSelected in BatInfo is shown here on the next onResume.
     */
    private void fetchBatList() {
        try {
            if (manact.savedBatFragment == null) {
                manact.savedBatFragment = new SavedBatFragment();
            }
            Bundle bd = new Bundle();
            bd.putInt("FROM", 1);
            manact.savedBatFragment.setArguments(bd);
            manact.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.frame_layout, manact.savedBatFragment).commit();
        }catch (Exception e){
            Log.e("startSession ","fetchBatList "+e.getMessage());
        }
    }

    /**
     * Opens the mode selection screen, creating it only the first time and keeping it on the
     * activity for reuse.
     */
    private void showModeList() {
        try {
            if (manact.selectModeFragment == null) {
                manact.selectModeFragment = new SelectMode();

            }

            manact.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.frame_layout, manact.selectModeFragment).commit();
        }catch (Exception e){
            Log.e("startSession ","showModeList "+e.getMessage());
        }
    }


    /**
     * Opens a new add-bat screen every time, with FROM 8 and nestedFROM 1 in its arguments.
     */
    private void addingBat(){
        try {
            AddBatFragment addBat = new AddBatFragment();
            Bundle bd = new Bundle();
            bd.putInt("FROM", 8);
            bd.putInt("nestedFROM", 1);
            addBat.setArguments(bd);
            manact.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.frame_layout, addBat).commit();
        }catch (Exception e){
            Log.e("startSession ","addingBat "+e.getMessage());
        }
    }

    /**
     * Opens the saved pitch list, reusing the activity's instance, with FROM 1; the pitch shown
     * here is reloaded from PitchInfo on the next onResume.
     */
    private void fetchPitchList() {

        try {
            if (manact.savedPitchFragment == null) {
                manact.savedPitchFragment = new SavedPitchFragment();
            }
            Bundle bd = new Bundle();
            bd.putInt("FROM", 1);
            manact.savedPitchFragment.setArguments(bd);
            manact.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.frame_layout, manact.savedPitchFragment).commit();
        }catch (Exception e){
            Log.e("startSession ","fetchPitchList "+e.getMessage());
        }
    }

    /**
     * Hides the bottom navigation and sensor button through runOnUiThread, which runs at once when
     * already on the UI thread and posts otherwise.
     */
    private void hideBNB() {
        try {
            manact.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    manact.navigation.setVisibility(View.GONE);
                    manact.fab_sensor.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            Log.e("startSession ","hideBNB "+e.getMessage());
        }
    }

    /**
     * Shows the bat list icon and hides the add icon; the background task posts it when it falls
     * back to the fixed bat id.
     */
    private void SetBat(){
        iv_add_bat.setVisibility(View.GONE);
        imgv_add_bat_list.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the pitch list icon and hides the new-orientation icon; the background task posts it
     * after promoting the most recent pitch.
     */
    private void SetPitch(){
        imgv_add_pitch_list.setVisibility(View.VISIBLE);
        imgb_new_pitch_orientation.setVisibility(View.GONE);
    }

    /**
     * Fills the bat and pitch cards from the activity's selected objects and then chooses the
     * status text and nudge loop; all work is posted to the UI thread because callers include a
     * Handler callback that follows a worker task.
     */
    private void updateBatAndPitchUI(boolean defaultBatfound, boolean defaultPitchfound) {
        manact.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (from == 1) {
                        // Bounces the card the user came back from, using amplitude 0.3 rather
                        // than the 0.2 used for the mode cards.
                        final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                        // Use bounce interpolator with amplitude 0.3 and frequency 20
                        BounceInterpolator interpolator = new BounceInterpolator(0.3, 20);
                        myAnim.setInterpolator(interpolator);
                        ll_bat_selection.startAnimation(myAnim);
                    } else if (from == 3) {
                        final Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

                        // Use bounce interpolator with amplitude 0.3 and frequency 20
                        BounceInterpolator interpolator = new BounceInterpolator(0.3, 20);
                        myAnim.setInterpolator(interpolator);
                        ll_pitchh_selection.startAnimation(myAnim);
                    }

                    // A null selected bat throws here, and the outer catch then skips the pitch
                    // card and status message for this pass.
                    batNameCaps = manact.selectedBatObj.getBatName();
                    tv_bat_name.setText(DraveVexUtilities.changeToInitCaps(batNameCaps));
                    tv_bat_height.setText(manact.selectedBatObj.getBatHeight() + "");
                    // Shows the weight with two decimals, so 1.2 becomes "1.20"; String.format
                    // uses the default locale, so the decimal separator follows the device
                    // setting.
                    tv_bat_weight.setText(String.format("%.2f", Double.valueOf(manact.selectedBatObj.getBatWeight())));
                    tv_willow_type.setText(DraveVexUtilities.changeToInitCaps(manact.selectedBatObj.getWillowType()));
                    // When no bat was found the add icon pulses to invite adding one; otherwise
                    // only the list icon is shown.
                    if (!defaultBatfound) {
                        iv_add_bat.setVisibility(View.VISIBLE);
                        imgv_add_bat_list.setVisibility(View.GONE);

                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
                        iv_add_bat.startAnimation(animation);
                    } else if (defaultBatfound) {
                        iv_add_bat.setVisibility(View.GONE);
                        imgv_add_bat_list.setVisibility(View.VISIBLE);
                    }

                    // textCode summarises the state: 0 means not connected, and a connection gives
                    // 1, which the pitch branch below turns into 3 with a pitch or 2 without one;
                    // while disconnected it stays 0 whatever the pitch state.
                    try {
                        int textCode=0;
                        boolean isMainBTDevice;

                        if (manact.mainBluetoothDevice != null) {
                            isMainBTDevice = manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
                            if(isMainBTDevice) {
                                textCode = 1; // connected to Cricket Device
                            }
                        }

                        if (defaultPitchfound) {
                            if (textCode == 1)
                                textCode = 3; //  Present Cricket device and a Pitch is present - play

                            try {
                                Log.i("pitch Time", "last played time of pitch: " + manact.selectedPitchObj.getPitchName() + " is: " + manact.selectedPitchObj.getLastPlayedDate());
                                Date pitchLastActiveToDate;
                                // Uses the last-played date with the "last played" title when it
                                // is non-empty, and otherwise the saved date with the "created at"
                                // title; a parse failure is logged and leaves the previous date
                                // and time text in place.
                                if (manact.selectedPitchObj.getLastPlayedDate() != null && !manact.selectedPitchObj.getLastPlayedDate().equals("") && !manact.selectedPitchObj.getLastPlayedDate().equals(null)) {
                                    pitchLastActiveToDate = DraveVexUtilities.dateTimeStringFormat.parse(manact.selectedPitchObj.getLastPlayedDate());
                                    tv_pitch_date_title.setText(R.string.last_played);
                                } else {
                                    pitchLastActiveToDate = DraveVexUtilities.dateTimeStringFormat.parse(manact.selectedPitchObj.getSavedDate());
                                    tv_pitch_date_title.setText(R.string.created_at);
                                }
                                tv_pitch_last_played_date.setText(month_day.format(pitchLastActiveToDate));
                                tv_pitch_last_played_time.setText(timeFormat.format(pitchLastActiveToDate));
                            } catch (Exception e) {
                                Log.e("ERR SESSSUMM time", "error while formatting time and setting in StartSession heading:" + e.getMessage());
                            }


                            ll_pitch_time.setVisibility(View.VISIBLE);
                            tv_take_pitch_or.setVisibility(View.GONE);
                            tv_pitch_name.setVisibility(View.VISIBLE);
                            imgb_new_pitch_orientation.setVisibility(View.GONE);
                            imgv_add_pitch.setVisibility(View.GONE);
                            imgv_add_pitch_list.setVisibility(View.VISIBLE);


                            pitchNameCaps = manact.selectedPitchObj.getPitchName();
                            tv_pitch_name.setText(DraveVexUtilities.changeToInitCaps(pitchNameCaps));
                            // Enables the start button only on this path; the no-pitch path below
                            // leaves its enabled state as it was.
                            btn_orient.setEnabled(true);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Margins given to LinearLayout.LayoutParams are in pixels: 15 left
                            // and right, 5 above and 25 below.
                            params.setMargins(15, 5, 15, 25);
                            ll_pitchh_selection.setLayoutParams(params);

                        } else if (!defaultPitchfound) {
                            if (textCode == 1)
                                textCode = 2; //  Present Cricket Device and a Pitch is NOT present - Take Orientation

                            // With no pitch, the time row and name are hidden, the "take pitch
                            // orientation" hint is shown and the new-orientation icon pulses.
                            ll_pitch_time.setVisibility(View.GONE);
                            tv_take_pitch_or.setVisibility(View.VISIBLE);
                            tv_pitch_name.setVisibility(View.GONE);
                            imgb_new_pitch_orientation.setVisibility(View.VISIBLE);
                            imgv_add_pitch_list.setVisibility(View.GONE);

                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
                            imgb_new_pitch_orientation.startAnimation(animation);

                        }
                        Log.i("StartSession", "text Code for connection and pitch UI: " + textCode);
                        // Removes any pending nudge before one of the cases below schedules a new
                        // one, so repeated passes do not stack loops.
                        animHandler.removeCallbacksAndMessages(null);

                        // Every connected value was turned into 2 or 3 above, so the values that
                        // arrive here are 0, 2 or 3; for example, connected with a pitch gives 3,
                        // which shows the start message and nudges the start button.
                        switch (textCode) {

                            case 0:
                                txt_not_connected.setText(R.string.frontScreen_hero_txt_NotConnected);
                                txt_not_connected.setTextColor(Color.parseColor("#ff8800"));
                                AnimateStrikerIcon();
                                break;
                            case 1:
                                Log.e("Startsession","textcode in switchCase:"+textCode);
                                break;
                            case 2:
                                txt_not_connected.setText(R.string.frontScreen_hero_txt_takePitchOri);
                                txt_not_connected.setTextColor(Color.parseColor("#ff8800"));
                                AnimatePitchCard();
                                break;
                            case 3:
                                txt_not_connected.setTextColor(Color.parseColor("#00a0e7"));
                                txt_not_connected.setText(R.string.frontScreen_hero_txt_startSession);
                                AnimateStartButton();
                                break;

                            default:
                                Log.e("StartSession","textCode in switchCase comes to default");
                                break;
                        }
                    }catch(Exception e){
                        Log.e("Startsession","error in setting pitch card after ASYNC task: "+e.getMessage());
                    }

                }catch (Exception e){
                    Log.e("StartSession","updateBatAndPitchUI "+e.getMessage());
                }

            }
        });
    }

    /**
     * Every 10 seconds it wobbles the sensor button by up to 7 degrees each way while the device
     * is not GATT connected; each wobble lasts 150 ms and is played 6 times, about 900 ms, and the
     * loop keeps rescheduling even while connected.
     */
    private void AnimateStrikerIcon() {

        try {
            if(startOnline!=null) {

                animRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(manact.fab_sensor, "rotation", 0, 7, 0, -7, 0);
                        anim.setRepeatCount(5);
                        anim.setDuration(150);
                        // The connection is checked again on every tick, so once the device
                        // connects the wobble stops showing without the loop being removed.
                        if (manact.mainBluetoothDevice != null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                            anim.cancel();
                        } else
                            anim.start();
                        animHandler.postDelayed(animRunnable, 10000);
                    }
                };
                animHandler.postDelayed(animRunnable, 10000);
            }

        }catch (Exception e){
            Log.i("mainActivity","AnimateStrickerIcon"+e.getMessage());
        }


    }

    /**
     * Every 10 seconds it rocks the start button by 2 degrees each way, six 150 ms cycles per
     * tick; the StartOnline check is made inside each run, so the loop ends at the first tick
     * after it becomes null.
     */
    private void AnimateStartButton(){
        try{
            animRunnable = new Runnable() {
                @Override
                public void run() {
                    if(startOnline!=null){
                        ObjectAnimator anim = ObjectAnimator.ofFloat(btn_orient, "rotation", 0,2,0,-2,0);
                        anim.setRepeatCount(5);
                        anim.setDuration(150);
                        anim.start();
                        animHandler.postDelayed(animRunnable, 10000);

                    }
                }
            };
            animHandler.postDelayed(animRunnable, 10000);
        }catch(Exception e){
            Log.i("StartSession","AnimateStartButton"+e.getMessage());
        }
    }

    /**
     * Every 10 seconds it rocks the pitch card by 2 degrees each way to point at taking a pitch
     * orientation; the StartOnline check is made once, before the loop is scheduled.
     */
    private void AnimatePitchCard() {

        try {
            if(startOnline!=null) {

                animRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(ll_pitchh_selection, "rotation", 0,2,0,-2,0);
                        anim.setRepeatCount(5);
                        anim.setDuration(150);
                        anim.start();
                        animHandler.postDelayed(animRunnable, 10000);
                    }
                };
                animHandler.postDelayed(animRunnable, 10000);
            }

        }catch (Exception e){
            Log.i("mainActivity","AnimateStrickerIcon"+e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        animHandler.removeCallbacksAndMessages(null);
        if (batAndPitchTask != null) {
            batAndPitchTask.cancel(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            startOnline = (StartOnline) activity;
        } catch (Exception e) {
            Log.e("Error on list 0 click", "" + e.getMessage());
        }
    }

    /**
     * Chooses the bat and pitch for the screen on a worker thread, marks a promoted choice as
     * selected in SQLite, and then has the UI refreshed; the String parameters and Integer
     * progress type are not used.
     */
    private class BatAndPitchDataAsync extends AsyncTask<String, Integer, Boolean>{

        @Override
        protected void onPreExecute() {
            Log.i("startSession","BatAndPitchDataAsync  - onPreExecute");

            super.onPreExecute();
            // Runs on the UI thread before the worker starts, emptying the lists that onCreateView
            // created.
            batLC.clear();
            pitchLC.clear();
        }

        /**
         * SetBat() and SetPitch() change view visibility, so they are posted to the UI thread from
         * this worker thread. manact.selectedBatObj and manact.selectedPitchObj are also
         * written from here and read later on the UI thread.
         */
        @SuppressLint("WrongThread")
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Bat choice order: the row already marked isSelected, then the most recently
                // played or created row (which is then marked selected), then the fixed bat id
                // below.
                String selectBatInfo = "SELECT batId,batName,willowType,batHeight,batWeight,isDefault,manufacturerName,modelName,isSelected FROM BatInfo WHERE isSelected = 1 LIMIT 1";
                Cursor cursor = MainActivity.dBase.rawQuery(selectBatInfo, null);

                if (cursor.getCount() > 0) {
                    Log.i("Startsession","Selected Bat Found");
                    defaultBatFound = true;

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // In this path the position is taken from isDefault (column 5), while the
                        // two fallback paths test isSelected (column 8).
                        if (cursor.getInt(5) == 1) {
                            selected_bat_pos = cursor.getPosition();
                        }

                        // Maps id, name, willow type, height and weight from columns 0 to 4 and
                        // the isDefault and isSelected flags from columns 5 and 8; the
                        // manufacturer and model columns are selected but not passed.
                        manact.selectedBatObj = new BatListClass(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getFloat(4), cursor.getInt(5) == 1, cursor.getInt(8) == 1,1);

                        cursor.moveToNext();
                    }

                    cursor.close();
                } else {
                    Log.i("Startsession","NO selected bat found");
                    cursor.close();

                    String selectBatInfo2 = "SELECT batId,batName,willowType,batHeight,batWeight,isDefault,manufacturerName,modelName,isSelected FROM BatInfo ORDER BY lastPlayedOn DESC,createdAt DESC LIMIT 1";
                    Cursor cur = MainActivity.dBase.rawQuery(selectBatInfo2, null);

                    if (cur.getCount() > 0) {
                        Log.i("startsession","LastPlayedOn,createdAt Bat found");
                        defaultBatFound = true;

                        cur.moveToFirst();
                        while (!cur.isAfterLast()) {
                            if (cur.getInt(8) == 1) {
                                selected_bat_pos = cur.getPosition();
                            }
                            manact.selectedBatObj = new BatListClass(cur.getString(0), cur.getString(1), cur.getString(2), cur.getInt(3), cur.getFloat(4), cur.getInt(5) == 1, cur.getInt(8) == 1,1);

                            cur.moveToNext();
                        }
                        cur.close();

                        String runQuery = "UPDATE BatInfo SET isSelected = 1 WHERE batId = ?";
                        // Marking the promoted bat selected makes the next load find it with the
                        // first query.
                        MainActivity.dBase.execSQL(runQuery, new Object[]{manact.selectedBatObj.getBatId()});
                    } else {
                        cur.close();
                        Log.i("startsession","LastPlayedOn,createdAt Bat NOT found");

                        // fall back to the built-in default bat
                        String selectBatInfo3 = "SELECT batId,batName,willowType,batHeight,batWeight,isDefault,manufacturerName,modelName,isSelected FROM BatInfo WHERE batId = 'E1YwCS54dW'";
                        // This path leaves defaultBatFound as it was; if no row has that id the
                        // loop is skipped and selectedBatObj keeps its previous value.
                        Cursor cursr = MainActivity.dBase.rawQuery(selectBatInfo3, null);

                        cursr.moveToFirst();
                        while (!cursr.isAfterLast()) {
                            if (cursr.getInt(8) == 1) {
                                selected_bat_pos = cursr.getPosition();
                            }
                            manact.selectedBatObj = new BatListClass(cursr.getString(0), cursr.getString(1), cursr.getString(2), cursr.getInt(3), cursr.getFloat(4), cursr.getInt(5) == 1, cursr.getInt(8) == 1,1);

                            cursr.moveToNext();
                        }
                        cursr.close();

                        manact.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SetBat();
                            }
                        });

                    }
                }

                // Pitch choice order: the row marked isSelected, then the most recently played or
                // created row (which is then marked selected); with no rows at all both pitch
                // flags become false.
                String selectPitchInfo = "SELECT pitchId,pitchName,roll,pitch,yaw,createdAt,lastPlayedOn,isDefault,isSelected FROM PitchInfo WHERE isSelected = 1 LIMIT 1";
                cursor = MainActivity.dBase.rawQuery(selectPitchInfo, null);

                if (cursor.getCount() > 0) {
                    Log.i("PITCH *&*&","Selected Pitch Found");
                    // With LIMIT 1 and a non-empty result this count is 1.
                    pitchCount = cursor.getCount();
                    defaultPitchFound = true; pitchSelected=true;

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        // Builds the angles in roll, pitch, yaw order from columns 2 to 4.
                        double[] pitchAngles = {cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4)};

                        if (cursor.getInt(8) == 1) {
                            selected_pitch_pos = cursor.getPosition();
                            pitchSelected=true;
                        }

                        manact.selectedPitchObj = new PitchListClass(cursor.getString(0), cursor.getString(1), cursor.getString(5), cursor.getString(6), cursor.getInt(7) == 1, cursor.getInt(8) == 1, pitchAngles,1);

                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    String selectPitchInfo2 = "SELECT pitchId,pitchName,roll,pitch,yaw,createdAt,lastPlayedOn,isDefault,isSelected FROM PitchInfo ORDER BY lastPlayedOn DESC,createdAt DESC LIMIT 1";
                    Cursor cur = MainActivity.dBase.rawQuery(selectPitchInfo2, null);

                    if (cur.getCount() > 0) {
                        Log.i("PITCH *&*&","LastPlayedOn,createdAt Pitch Found");

                        cur.moveToFirst();
                        while (!cur.isAfterLast()) {


                            double[] pitchAngles = {cur.getDouble(2), cur.getDouble(3), cur.getDouble(4)};
                            if (cur.getInt(8) == 1) {
                                selected_pitch_pos = cur.getPosition();
                                pitchSelected=true;
                            }
                            manact.selectedPitchObj = new PitchListClass(cur.getString(0), cur.getString(1), cur.getString(5), cur.getString(6), cur.getInt(7) == 1, cur.getInt(8) == 1, pitchAngles,1);

                            cur.moveToNext();
                        }
                        cur.close();

                        String runQuery = "UPDATE PitchInfo SET isSelected = 1 WHERE pitchId = ?";
                        // Marking the promoted pitch selected makes the next load take the first
                        // branch.
                        MainActivity.dBase.execSQL(runQuery, new Object[]{manact.selectedPitchObj.getPitchId()});
                        defaultPitchFound = true;    pitchSelected = true;
                        manact.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SetPitch();
                            }
                        });
                    } else {
                        Log.i("PITCH *&*&","LastPlayedOn,createdAt Pitch NOT Found");

                        // selectedPitchObj is not reset here, so it keeps any pitch loaded
                        // earlier; if it is still null, the log below throws and the catch makes
                        // the task return false.
                        defaultPitchFound = false;   pitchSelected = false;
                        cur.close();

                    }
                }

                // Checked only after all reads and writes have finished, so cancelling does not
                // undo an isSelected update already written.
                if (isCancelled()) {
                    new BatAndPitchDataAsync().cancel(true);
                }

                Log.i("StarSession", "bat name is: " + manact.selectedBatObj.getBatName());
                Log.i("StarSession", "PITCH name is: " + manact.selectedPitchObj.getPitchName());
            }catch (Exception e){
                Log.e("startSession ASyn","error while geting bat and pitch: "+e.getMessage());
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            Log.i("startSession","BatAndPitchDataAsync  - onPostExecute result: "+aBoolean);

            try{
                // The 10 ms delay defers the refresh to a later message on the UI thread's queue.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        updateBatAndPitchUI(defaultBatFound,defaultPitchFound);

                    }
                }, 10);
            }catch (Exception e){
                Log.e("ERR ASYNC onPOST","error on onPostExecute of BatPitchAsync in StartSession: "+e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

}
