/*
 * Runs the signed-in player's main screen and most of the work behind its fragments. It opens the
 * local database, loads the player, and swaps screens into frame_layout from the bottom
 * navigation, the sensor button and the fragments' callbacks. Sensor packets arrive in dataValue,
 * which decodes them and routes them by sensorTask to a 30 s calibration or orientation window, or
 * to a live session's swing window. A session runs startSession, then beginSession, then
 * measureSwing once per detected swing, and ends in endSession, which totals the swings and hands
 * over to uploadSession and uploadSwingVideos. Much state sits in public static fields that other
 * screens read, as BatSizeListFragment reads dBase, so onCreate must run before them.
 */
package dravevex.quicklogi.com.cricketApp;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import dravevex.quicklogi.com.cricketApp.Classes.AppUpgradeAck;
import dravevex.quicklogi.com.cricketApp.Classes.InsightsSEHelperClass;
import dravevex.quicklogi.com.cricketApp.Classes.InsightsSEHighlightsClass;
import dravevex.quicklogi.com.cricketApp.Classes.StatisticsHelperClass;
import dravevex.quicklogi.com.cricketApp.Services.Auth;
import dravevex.quicklogi.com.cricketApp.Services.VideoParams;
import dravevex.quicklogi.com.cricketApp.Services.VideoToServer;
import dravevex.quicklogi.com.cricketApp.camera.VideoDeletionClass;
import dravevex.quicklogi.com.cricketApp.interfaces.VideoUploadResponseListener;
import dravevex.quicklogi.com.nativeBLE.BackgroundBLEService;
import dravevex.quicklogi.com.nativeBLE.DataReceiverClass;
import dravevex.quicklogi.com.nativeBLE.ScannerClass;
import norsarel.analytics;
import norsarel.orientationResult;
import norsarel.shotResult;

/**
 * The hub the login hands over to: the content frame every screen is swapped into, the bottom
 * navigation (play, sessions, goals, profile), the sensor button, a loader overlay, the options
 * menu, and the state the fragments share (ids, selected bat and pitch, the sensor link, the
 * running session).
 */
public class MainActivity extends AppCompatActivity implements
        AddBatFragment.AddBatInterface, SavedBatFragment.SavedBatInerface, SavedPitchFragment.SavePitchInterface,
        StartSession.StartOnline, ProfileFragment.ProfileInterface, OrientationFragment.ToStartSessionFromOrient,
        ScannerFragment.ScanFragmentInterface, CalibrationFragment.FromCalibration,
        WhyWeNeedCalibrationFragment.WhyCalibrationInterface, FragmentDeviceStatus.DeviceStatusInterface,
        SelectMode.SelectModeInterface, CameraPlacingFragment.CameraPlacingInterface, HistoryFragment.LoadShotsData,
        SessionSummaryFragment.SessSummInterface, SwingListFragment.ToMainAct, SwingListFragment.SwingListInterface,
        SessionShotsFragment.FromShotDetail, InsightFragment.InsightInterface,
        FragmentShareInsight.ShareInsightInterface, FragmentShareReport.ShareReportInerface,
        FragmentCompareSessions.CompareSessionInterface, FragmentCompareSessionView.CompareSessionViewInterface,
        GoalFragment.GoalInterface, SettingFragment.SettingInterface, FeedbackFragment.FeedbackFragmentInterface,
        EditProfileFragment.EditProfileInterface, ScannerClass.StanceScanCallback, DataReceiverClass.StanceDataCallback {

    // ---- database, user and session state shared by every screen
    public static SQLiteDatabase dBase;
    /**
     * Set in onCreate from the current Parse user; the player lookup and the saved rows use it.
     */
    public static String cr_userId;
    /**
     * Stays unset until PlayerInfo has a row for this user; every player-scoped query and server
     * save uses it.
     */
    public static String cr_playerId;
    /**
     * The session whose summary and insights are shown; endSession sets it, and uploadSession
     * renames it if the server gives the session a new objectId.
     */
    public static String crLocalSessionId;
    /** 1 = stats mode, 2 = camera (video) mode. */
    public static int modeSelected = 1;
    /**
     * True from beginSession to endSession; connectionState starts the reconnect timer only while
     * it is true.
     */
    public static boolean sessionActive = false;
    /**
     * Set by connectToDevice and cleared when reconTimer gives the sensor up; a disconnect
     * reported while it is false goes straight to the status screen as a finished disconnect.
     */
    public static boolean intendedConnection = false;
    /**
     * The last replay text handed over by takeSimulationData, in the "pitch,yaw,roll;..." form
     * that measureSwing builds.
     */
    public static String simulationValue;
    /**
     * Filled asynchronously by callAsyncAuthSessionStorage; null until the video-storage endpoint
     * has answered.
     */
    public static String downloadSasUrl;
    public static String downloadBlobUrl;
    public static InsightsSEHelperClass insightsSEHelperClass;
    public static InsightsSEHighlightsClass insightsSEHighlightsClass;

    /** The "FROM" extra: 3 after a login, 4 after an auto-login, 0 back from ScanActivity. */
    public int from;
    /**
     * 1 unless PlayerInfo says otherwise; it goes to the analytics library and into each
     * SessionInfo row as isRightHand.
     */
    public int battingHand = 1;
    /**
     * An index into "low", "medium", "high"; it is 1 when the stored text is missing or unknown.
     */
    public int gripPosition = 1;
    /**
     * The month (1-12) and year of the last header that Fetch10Session inserted; they are kept
     * across pages so a month split between two pages gets one header.
     */
    public int lastmonth;
    public int lastYear;
    public StatisticsHelperClass statisticsHelperClass;
    public AppUpgradeAck appUpgradeAck;
    /**
     * The chosen bat; when null, measureSwing uses the built-in 80 cm, 1.1 kg bat and the session
     * row stores a null batId.
     */
    public BatListClass selectedBatObj;
    /**
     * The chosen pitch; when null, beginSession stores the orientation just taken (yawval, 0,
     * yaw2) instead.
     */
    public PitchListClass selectedPitchObj;
    private String sMode;
    /**
     * Set through setSessionStartEpoch by the screens that review a session.
     */
    private Date sessionStartDate;

    // ---- chrome
    public BottomNavigationView navigation;
    public FloatingActionButton fab_sensor;
    public ActionBar actionBar;
    /**
     * Raised by showLoader over the whole frame and hidden by dismissLoader.
     */
    private RelativeLayout rl_loader;
    private TextView tv_loader;

    // ---- screens kept as fields
    public StartSession startSession;
    public ScannerFragment scannerFragment;
    public OrientationFragment orientationFragment;
    public CalibrationFragment calibrationFragment;
    public FragmentDeviceStatus fragment_device_status;
    public SavedBatFragment savedBatFragment;
    public SavedPitchFragment savedPitchFragment;
    public SelectMode selectModeFragment;
    public SessionSummaryFragment sessionSummaryFragment;
    public SessionShotsFragment sessionShotsFragment;
    public ShotParamInfoFragment shotParamInfoFragment;
    public ProfileFragment profileFragment;
    public SettingFragment settingFragment;
    public HistoryFragment historyFragment;

    // ---- sensor
    public BackgroundBLEService backgroundBLEService;
    public BluetoothDevice mainBluetoothDevice;
    public String deviceAddress;
    public String deviceName;
    public String deviceFirmwareVersion;
    public boolean deviceConnected;
    /**
     * The last battery and signal values read; the status screen reads them after
     * updateDevicebattery and updateRSSIValue.
     */
    public int batteryLevel;
    public int RSSILevel;
    public CountDownTimer checkDisconnTimer;
    public CountDownTimer reconTimer;
    public CountDownTimer afterConnectionTimer;
    /**
     * True during the 5 s after a connection, before the stream is switched on.
     */
    public boolean isInitialConnectionTimer;
    public boolean updatingFirmware;
    /**
     * Reports through getScanResult and stopScanResult on this activity.
     */
    public ScannerClass scanner1;
    public BroadcastReceiver mReceiver;

    // ---- calibration and orientation
    public List<double[]> calibDataList = new ArrayList<>();
    /**
     * The running magnetometer range per axis; the first sample of a calibration sets both ends.
     */
    public double maxXCalibValue, minXCalibValue, maxYCalibValue, minYCalibValue, maxZCalibValue, minZCalibValue;
    public MyOrientationQueue myOrientQueue;
    public MyQueue myMagQueue;
    /**
     * The roll and yaw of the last calculateOrientation; beginSession uses them when no pitch is
     * selected.
     */
    public double yawval;
    public double yaw2;
    /**
     * All nine values of each sample in an orientation window; its size decides whether the window
     * had enough samples.
     */
    public List<double[]> liveDataList = new ArrayList<>();

    // ---- video and 3D
    /** Hears the shot pages' downloads of a whole session (on their worker threads); a failed SAS is fetched anew. */
    public VideoUploadResponseListener videoFromServerResponseListener = new VideoUploadResponseListener() {
        @Override
        public void onResponse(Object res) {
            Log.i("MainActivity", "video downloaded: " + res);
        }

        @Override
        public void onError(String error) {
            // Only the error text "Exception" triggers a new download SAS. videoCondition is set
            // to "download" first because uploadSwingVideos leaves it at "upload".
            if (error.equals("Exception")) {
                setVideoCondition("download");
                callAsyncAuthSessionStorage();
            }
        }
    };
    public UnityPlayer mUnityPlayer;
    /** What the next SAS from the video-storage endpoint is for: "upload" or "download". */
    private String videoCondition = "download";
    /** Camera mode: the start of the session being filmed (its epoch seconds name the folder), the recorder and its file. */
    private Date videoSessionStart;
    private MediaRecorder swingRecorder;
    private File swingVideoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        from = getIntent().getIntExtra("FROM", 0);
        // The database must be open before anything below, or any fragment, queries it.
        dBase = new DataBaseClass(this).getWritableDatabase();
        // Expects a signed-in Parse user, as the login leaves one.
        cr_userId = ParseUser.getCurrentUser().getObjectId();
        Cursor player = dBase.rawQuery("SELECT playerId, isRightHand, gripPosition FROM PlayerInfo WHERE userId=?", new String[]{cr_userId});
        if (player.moveToFirst()) {
            cr_playerId = player.getString(0);
            battingHand = player.getInt(1);
            // Maps the stored grip text to its index, e.g. "high" gives 2; an unknown or null text
            // gives -1 and falls back to 1.
            int grip = Arrays.asList("low", "medium", "high").indexOf(player.getString(2));
            gripPosition = grip < 0 ? 1 : grip;
        }
        player.close();
        // Each start stores the app version and last-used time on the user, then runs the update check.
        appUpgradeAck = new AppUpgradeAck(this);
        appUpgradeAck.new UpdatingAppVersionAndLastUsedLocalTimeToCloud().execute();
        statisticsHelperClass = new StatisticsHelperClass(this);
        mUnityPlayer = new UnityPlayer(this);
        // Starts the download SAS fetch right away; downloadSasUrl stays null until the endpoint
        // answers.
        callAsyncAuthSessionStorage();

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        rl_loader = (RelativeLayout) findViewById(R.id.rl_loader);
        tv_loader = (TextView) findViewById(R.id.tv_loader);
        fab_sensor = (FloatingActionButton) findViewById(R.id.fab_sensor);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // Every tab selection, including the programmatic one below, goes through showTab.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return showTab(item.getItemId());
            }
        });
        // Only on a fresh start: after a recreation the fragment manager restores the screen that
        // was shown, and selecting a tab again would replace it.
        if (savedInstanceState == null) {
            navigation.setSelectedItemId(R.id.navigation_profile);
        }
        // setUpSensor sets a click listener on fab_sensor, so it must come after the view lookups
        // above.
        setUpSensor();
        // Registered before any tab can show a StartSession, so startSession tracks one from the
        // first.
        followStartSession();
    }

    /** The bottom navigation's destinations. */
    private boolean showTab(int itemId) {
        Fragment fragment;
        // Each selection makes a new fragment; the tabs with a field update it so callbacks reach
        // the instance now shown.
        switch (itemId) {
            case R.id.navigation_play:
                startSession = new StartSession();
                fragment = startSession;
                break;
            case R.id.navigation_session:
                historyFragment = new HistoryFragment();
                fragment = historyFragment;
                break;
            case R.id.navigation_goal:
                fragment = new GoalFragment();
                break;
            case R.id.navigation_profile:
                profileFragment = new ProfileFragment();
                fragment = profileFragment;
                break;
            default:
                // Returning false for an unknown id leaves the navigation's selection unchanged.
                return false;
        }
        // The live session and the shot pages hide both; choosing any tab shows them again.
        navigation.setVisibility(View.VISIBLE);
        fab_sensor.setVisibility(View.VISIBLE);
        // No back stack entry is added, so Back does not return to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            settingFragment = new SettingFragment();
            // Settings slides in from the right and replaces the current screen without a back
            // stack entry.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.frame_layout, settingFragment).commit();
            return true;
        }
        // Home and share belong to the fragment on screen.
        return false;
    }

    // ---- loader overlay

    public void showLoader(String message) {
        tv_loader.setText(message);
        rl_loader.setVisibility(View.VISIBLE);
        // While the loader shows, the whole window ignores touches; each showLoader must be
        // matched by dismissLoader, or the screen stays untouchable.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void dismissLoader() {
        rl_loader.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void loadFragmentWithoutBackstack(Fragment fragment, String tag) {
        // No back stack entry is added, so Back cannot return to the screen this replaces.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, tag).commit();
    }

    // ---- ids, dates and small helpers

    /** A local id: the current time as yyyyMMddHHmmss. */
    public String GenerateLocalSessionId() {
        // The id has only second precision, so two ids made within the same second are equal;
        // saveCalibration prefixes its ids with "c".
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public String getDateTime() {
        return DraveVexUtilities.dateTimeStringFormat.format(new Date());
    }

    public String getPlayerFirstName() {
        Cursor c = dBase.rawQuery("SELECT fullName FROM PlayerInfo WHERE playerId=?", new String[]{cr_playerId});
        // Takes the first word of the trimmed full name, e.g. " A B " gives "A"; no row or a null
        // name gives "".
        String name = c.moveToFirst() && c.getString(0) != null ? c.getString(0).trim().split(" ")[0] : "";
        c.close();
        return name;
    }

    /** App and phone details stored on the user as "appVersion". */
    public static String getPhoneDetail() {
        // Built from the Android release and the device model, followed by a fixed suffix.
        return "Android-" + Build.VERSION.RELEASE + "-" + Build.MODEL + "-2.07.01";
    }

    /** The insight message tables as lists Parse can store. */
    public static List<List<String>> twoDArrayToList(String[][] table) {
        List<List<String>> rows = new ArrayList<>();
        for (String[] row : table) {
            // Each row is copied into its own ArrayList, so the result does not share the arrays.
            rows.add(new ArrayList<>(Arrays.asList(row)));
        }
        return rows;
    }

    /** The mode of the session being reviewed; a session without one counts as "live", as the history shows it. */
    public String getsMode() {
        return sMode == null ? "live" : sMode;
    }

    public void setsMode(String mode) {
        sMode = mode;
    }

    /** Epoch seconds of the session start, which names its video folder. */
    public String getSessionStartEpoch() {
        // Truncated to whole seconds, e.g. 1234567890 ms gives "1234567"; with no start set it is
        // "".
        return sessionStartDate == null ? "" : String.valueOf((int) (sessionStartDate.getTime() / 1000));
    }

    public void setSessionStartEpoch(Date start) {
        sessionStartDate = start;
    }

    // ---- titles

    private void setTitleText(String title) {
        // actionBar stays null until onCreate has fetched it.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override public void setTitleForAddBat(String title) { setTitleText(title); }
    @Override public void setTitleForSavedBat(String hdrTitle) { setTitleText(hdrTitle); }
    @Override public void setTitleforSavedPitch(String header) { setTitleText(header); }
    @Override public void setTitleforStartSession(String title) { setTitleText(title); }
    @Override public void setTitleForProfile(String s) { setTitleText(s); }
    @Override public void setTitleForOrientation(String title) { setTitleText(title); }
    @Override public void setTitleforScanner(String title) { setTitleText(title); }
    @Override public void setTitleForCalibration(String title) { setTitleText(title); }
    @Override public void setTitleForWhyCalibration(String title) { setTitleText(title); }
    @Override public void setTitleForDeviceStatus(String message) { setTitleText(message); }
    @Override public void setTitleForSelectMode(String title) { setTitleText(title); }
    @Override public void setTitleForCameraPlacing(String title) { setTitleText(title); }
    @Override public void setTitleForSessionList(String title) { setTitleText(title); }
    /** The swing list's Up turns the Up arrow off; the summary, whose only way out is Up, turns it back on. */
    @Override public void setTitleForSessionSummary(String title) { setTitleText(title); actionBar.setDisplayHomeAsUpEnabled(true); }
    @Override public void setTitleForSwingList(String title) { setTitleText(title); }
    @Override public void setTitleForShotDetail(String header1, String header2) { setTitleText(header1 + " " + header2); }
    @Override public void setTitleForInsights(String title) { setTitleText(title); }
    @Override public void setTitleForShareInsight(String title) { setTitleText(title); }
    @Override public void setTitleForShareReport(String title) { setTitleText(title); }
    @Override public void setTitleForCompareSession(String title) { setTitleText(title); }
    @Override public void setTitleForCompareSessionView(String title) { setTitleText(title); }
    @Override public void setTitleForGoalScreen(String title) { setTitleText(title); }
    @Override public void setTitleForSetting(String settings) { setTitleText(settings); }
    @Override public void setTitleForFeedbackFragment(String title) { setTitleText(title); }
    @Override public void setTitleForEditProfile(String value) { setTitleText(value); }

    // ---- bats and pitches

    /**
     * Pages the player's pitches created before the given date (ten, newest first, not deleted)
     * from the server into PitchInfo and onto the saved-pitch list on screen; pitches already
     * cached are skipped.
     */
    public void Fetch10Pitches(Date before) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Nothing is fetched unless the saved-pitch screen is the one shown.
        if (!(shown instanceof SavedPitchFragment)) {
            return;
        }
        savedPitchFragment = (SavedPitchFragment) shown;
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PitchInfo");
        // Passing the creation time of the oldest pitch already listed fetches the next ten older
        // ones.
        query.whereLessThan("createdAt", before);
        query.whereEqualTo("playerId", cr_playerId);
        query.whereNotEqualTo("isDeleted", true);
        query.orderByDescending("createdAt");
        query.setLimit(10);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> pitches, ParseException e) {
                // On an error the loop does not run, but the progress bar below is hidden all the
                // same.
                for (int i = 0; e == null && i < pitches.size(); i++) {
                    ParseObject p = pitches.get(i);
                    String created = DraveVexUtilities.dateTimeStringFormat.format(p.getCreatedAt());
                    // A pitch that was never played is stored and listed with "" as its
                    // last-played text.
                    String lastPlayed = p.getDate("lastPlayedOn") == null ? "" : DraveVexUtilities.dateTimeStringFormat.format(p.getDate("lastPlayedOn"));
                    double[] pos = {p.getDouble("roll"), p.getDouble("pitch"), p.getDouble("yaw")};
                    try {
                        dBase.execSQL("INSERT INTO PitchInfo (pitchId,pitchName,roll,pitch,yaw,isSelected,isDefault,isSynced,userId,playerId,createdAt,lastPlayedOn) VALUES(?,?,?,?,?,0,0,1,?,?,?,?)",
                                new Object[]{p.getObjectId(), p.getString("pitchName"), pos[0], pos[1], pos[2], cr_userId, cr_playerId, created, lastPlayed});
                    } catch (SQLException cached) {
                        // An insert the table rejects, as for a pitch already cached, skips the
                        // list item too, so no pitch is listed twice.
                        continue;
                    }
                    // Added as neither selected nor default, with the unselected pitch image.
                    savedPitchFragment.insertPitchItemDataInList(p.getObjectId(), p.getString("pitchName"), created, lastPlayed, false, false, pos, R.drawable.pitch_un);
                }
                savedPitchFragment.progress.setVisibility(View.GONE);
            }
        });
    }

    // ---- sensor

    /** What the sensor's stream is collected for (sensorTask, 0 when nothing): a calibration, a pitch orientation or a session. */
    private static final int CALIBRATION = 1, ORIENTATION = 2, SESSION = 3;
    /** Calibration and orientation each collect the sensor's stream for this long (the screens count down 30 s). */
    private static final long SENSOR_WINDOW_MS = 30000;
    /**
     * Made in setUpSensor with this activity as its first argument; setUpSensor registers and
     * binds it, and onDestroy releases both.
     */
    private DataReceiverClass dataReceiver;
    /**
     * Picks where dataValue sends samples: 0 drops them; otherwise CALIBRATION, ORIENTATION or
     * SESSION.
     */
    private int sensorTask;
    /**
     * Runs sensorWindowEnd on the main thread when a window's time is up.
     */
    private final Handler sensorHandler = new Handler();

    /**
     * The sensor's parts that live as long as the activity: the scanner, the BLE service bound and
     * heard through DataReceiverClass, the Bluetooth on/off receiver, the timers and the sensor
     * button (the scanner, or the device status when a sensor is connected).
     */
    private void setUpSensor() {
        scanner1 = new ScannerClass(this);
        myOrientQueue = new MyOrientationQueue();
        myMagQueue = new MyQueue();
        dataReceiver = new DataReceiverClass(this, null, null);
        dataReceiver.registerLocalReceiver(true);
        dataReceiver.bindStanceService(true);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a switch to off matters; a missing extra gives -1, which matches no state.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    deviceConnected = false;
                    // A running scan is stopped once the adapter is off.
                    if (scanner1.isScanning) {
                        scanner1.stopScanning();
                    }
                }
            }
        };
        // A requested disconnect that is never reported still leaves the device status screen.
        checkDisconnTimer = new CountDownTimer(10000, 10000) {
            @Override public void onTick(long millisUntilFinished) { }
            @Override public void onFinish() { onSensorDisconnected(); }
        };
        // During a session the service reconnects by itself; after a minute without the sensor it is given up.
        reconTimer = new CountDownTimer(60000, 60000) {
            @Override public void onTick(long millisUntilFinished) { }
            @Override
            public void onFinish() {
                // A reconnect inside the minute has already cancelled this timer in
                // connectionState; the check covers a finish that still runs.
                if (!deviceConnected) {
                    // Cleared before the close, so a disconnect that this close reports is handled
                    // in connectionState as a requested one.
                    intendedConnection = false;
                    backgroundBLEService.closeBluetooth();
                }
            }
        };
        // Once the scanner's connected animation is over: the sensor's stream on, the first battery and signal reading.
        afterConnectionTimer = new CountDownTimer(5000, 5000) {
            @Override public void onTick(long millisUntilFinished) { }
            @Override
            public void onFinish() {
                // Cleared before the stream starts, which ends the post-connection wait.
                isInitialConnectionTimer = false;
                startStream();
                // readBattery leads on to the signal strength through batteryData.
                readBattery();
            }
        };
        fab_sensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment;
                Bundle args = new Bundle();
                if (deviceConnected) {
                    fragment = fragment_device_status = new FragmentDeviceStatus();
                    // FROM: the tab to return to, 1 play, 2 sessions, 3 goals, 4 profile.
                    args.putInt("FROM", Arrays.asList(R.id.navigation_play, R.id.navigation_session, R.id.navigation_goal,
                            R.id.navigation_profile).indexOf(navigation.getSelectedItemId()) + 1);
                } else {
                    fragment = scannerFragment = new ScannerFragment();
                    args.putInt("FROM", 1);
                }
                fragment.setArguments(args);
                // Slides up from the bottom and replaces the current screen without a back stack
                // entry.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, fragment).commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The pending window end is removed first so it cannot run against a destroyed activity,
        // and the recorder is stopped and released next.
        sensorHandler.removeCallbacks(sensorWindowEnd);
        stopSwingVideo();
        // The timers are cancelled so none of them finishes after the service is unbound below.
        afterConnectionTimer.cancel();
        checkDisconnTimer.cancel();
        reconTimer.cancel();
        dataReceiver.registerLocalReceiver(false);
        dataReceiver.bindStanceService(false);
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // No scanner screen was shown.
        }
        super.onDestroy();
    }

    @Override
    public void connectToDevice(BluetoothDevice mBluetoothDevice, ScanRecord mScanRecord) {
        mainBluetoothDevice = mBluetoothDevice;
        deviceAddress = mBluetoothDevice.getAddress();
        deviceName = mBluetoothDevice.getName();
        // A name saved in DeviceInfo for this address replaces the advertised one.
        Cursor c = dBase.rawQuery("SELECT deviceName FROM DeviceInfo WHERE deviceMacId=?", new String[]{deviceAddress});
        if (c.moveToFirst()) {
            deviceName = c.getString(0);
        }
        c.close();
        // The advertised manufacturer data (company 0xDEAD) holds the firmware version, a byte per part.
        byte[] version = mScanRecord == null ? null : mScanRecord.getManufacturerSpecificData(0xDEAD);
        deviceFirmwareVersion = "";
        // Prints each byte in decimal and joins them with dots; with no scan record, or no such
        // data, the version stays "".
        for (int i = 0; version != null && i < version.length; i++) {
            deviceFirmwareVersion += (i > 0 ? "." : "") + version[i];
        }
        // Set before connecting, so connectionState treats a later drop as unplanned: the
        // reconnect timer during a session, nothing outside one.
        intendedConnection = true;
        // The service comes from the bound DataReceiverClass; this is the only place here that
        // sets backgroundBLEService.
        backgroundBLEService = dataReceiver.backgroundBLEService;
        backgroundBLEService.connectBluetooth(deviceAddress);
    }

    @Override
    public void getScanResult(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
        // This callback's raw record bytes are not used; the list gets no scan record from it.
        if (scannerFragment != null) {
            scannerFragment.updateList(bluetoothDevice, rssi, null);
        }
    }

    @Override
    public void getScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        if (scannerFragment != null) {
            scannerFragment.updateList(device, rssi, scanRecord);
        }
    }

    @Override
    public void stopScanResult() {
        if (scannerFragment != null) {
            scannerFragment.onScanStop();
        }
    }

    /**
     * A motion packet as the service hands it on ("LL HH ..." hex text): nine signed 16-bit
     * little-endian values, accelerometer x,y,z in milli-g, gyroscope x,y,z in 0.1 deg/s and
     * magnetometer x,y,z in 0.1 uT. Returns them in g, deg/s and uT, or null for anything else.
     */
    static double[] decodePacket(String value) {
        // Example: "E8 03" in an accelerometer slot is 0x03E8 = 1000, so 1.0 g; "9C FF" in a
        // gyroscope slot is 0xFF9C, which the short cast turns into -100, so -10.0 deg/s.
        String[] bytes = value.trim().split(" ");
        if (bytes.length != 18) {
            return null;
        }
        double[] sample = new double[9];
        for (int i = 0; i < 9; i++) {
            // << binds tighter than |, so this is low | (high << 8); the short cast restores the
            // sign of the 16-bit value.
            short raw = (short) (Integer.parseInt(bytes[2 * i], 16) | Integer.parseInt(bytes[2 * i + 1], 16) << 8);
            // Slots 0-2 (accelerometer) are divided by 1000, and slots 3-8 (gyroscope,
            // magnetometer) by 10.
            sample[i] = raw / (i < 3 ? 1000.0 : 10.0);
        }
        return sample;
    }

    @Override
    public void dataValue(String value) {
        double[] sample = decodePacket(value);
        if (sample == null) {
            return;
        }
        if (sensorTask == CALIBRATION) {
            double[] mag = Arrays.copyOfRange(sample, 6, 9);
            // The first sample after Calibration empties the list sets min and max directly.
            boolean first = calibDataList.isEmpty();
            calibDataList.add(mag);
            // Example: X readings of 12.3, -40.1 and 55.0 leave min -40.1 and max 55.0, a range of
            // 95.1 that becomes 95 after the cast in sensorWindowEnd.
            minXCalibValue = first ? mag[0] : Math.min(minXCalibValue, mag[0]);
            maxXCalibValue = first ? mag[0] : Math.max(maxXCalibValue, mag[0]);
            minYCalibValue = first ? mag[1] : Math.min(minYCalibValue, mag[1]);
            maxYCalibValue = first ? mag[1] : Math.max(maxYCalibValue, mag[1]);
            minZCalibValue = first ? mag[2] : Math.min(minZCalibValue, mag[2]);
            maxZCalibValue = first ? mag[2] : Math.max(maxZCalibValue, mag[2]);
        } else if (sensorTask == ORIENTATION) {
            liveDataList.add(sample);
            // Orientation keeps the whole sample, plus the accelerometer and magnetometer triples
            // in their queues.
            myOrientQueue.push(Arrays.copyOfRange(sample, 0, 3));
            myMagQueue.push(Arrays.copyOfRange(sample, 6, 9), 'm');
        } else if (sensorTask == SESSION) {
            // Samples that arrive while sensorTask is 0 are dropped.
            onSessionSample(sample);
        }
    }

    @Override
    public void batteryData(String batteryData) {
        batteryLevel = Integer.parseInt(batteryData);
        // The status screen is updated only while visible; batteryLevel keeps the value either
        // way.
        if (fragment_device_status != null && fragment_device_status.isVisible()) {
            fragment_device_status.updateDevicebattery();
        }
        // The signal strength is read only after the battery answer, one read after the other.
        dataReceiver.readRSSI();
    }

    @Override
    public void connectionState(boolean connected) {
        deviceConnected = connected;
        if (connected) {
            // A reconnect stops the one-minute give-up timer.
            reconTimer.cancel();
            Cursor c = dBase.rawQuery("SELECT 1 FROM DeviceInfo WHERE deviceMacId=?", new String[]{deviceAddress});
            // On the first connection to this address, its current name is saved so later connects
            // find it.
            if (c.getCount() == 0) {
                dBase.execSQL("INSERT INTO DeviceInfo (deviceMacId, deviceName) VALUES (?, ?)", new Object[]{deviceAddress, deviceName});
            }
            c.close();
            // The stream starts only when afterConnectionTimer finishes, 5 s later.
            isInitialConnectionTimer = true;
            afterConnectionTimer.start();
            if (scannerFragment != null && scannerFragment.isVisible()) {
                scannerFragment.onConnectionComplete();
            }
        } else if (!intendedConnection) {
            // A disconnect with no connection wanted: the pending 10 s fallback is cancelled and
            // the status screen is told at once.
            checkDisconnTimer.cancel();
            onSensorDisconnected();
        } else if (sessionActive) {
            // A drop during a session gives the service a minute to reconnect; a drop outside a
            // session does nothing here.
            reconTimer.start();
        }
    }

    private void onSensorDisconnected() {
        if (fragment_device_status != null && fragment_device_status.isVisible()) {
            fragment_device_status.onSuccessfulDisconnect();
        }
    }

    @Override public void dataState(boolean dataEnabled) { }

    @Override
    public void RSSIValue(int rssi) {
        RSSILevel = rssi;
        if (fragment_device_status != null && fragment_device_status.isVisible()) {
            fragment_device_status.updateRSSIValue();
        }
    }

    @Override public void onOfflineModeSet() { }

    /** The battery level, then the signal strength, read from the sensor. */
    public void readBattery() {
        if (deviceConnected) {
            // Without a connection nothing is read and no callback follows.
            dataReceiver.readBattery();
        }
    }

    public boolean changeDeviceName(String name) {
        // False without a connection; otherwise the result of writing the name to the sensor.
        return deviceConnected && backgroundBLEService.writeTextChara(backgroundBLEService.bluetoothGatt, backgroundBLEService.bluetoothDeviceNameCharac, name);
    }

    public void askLocationPermission() {
        // Asks for coarse location; 2 is the request code the result comes back with.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
    }

    /** The sensor offers no firmware update. */
    public void updateFirmware() {
        // Reports failure to the status screen at once; fragment_device_status must already be
        // set.
        fragment_device_status.onFirmwareUpdateComplete(false);
    }

    /** Starts a 30 s calibration: the magnetometer's range on each axis while the bat is turned over. */
    public void Calibration() {
        // Emptying the list also makes the next sample reset the ranges.
        calibDataList.clear();
        startSensorWindow(CALIBRATION);
    }

    /** The sensor's motion stream on: the data format (online, sample rates) written, then its notifications enabled. */
    private void startStream() {
        dataReceiver.dataNotify(true);
        backgroundBLEService.dataBroadcast(backgroundBLEService.bluetoothGatt, backgroundBLEService.bluetoothGattDataCharacteristic, true);
    }

    private void startSensorWindow(int task) {
        // sensorTask is set before the stream starts, so the first samples go to the right window.
        sensorTask = task;
        startStream();
        // A restarted window cancels the pending end, so only one end runs, a full 30 s after the
        // last start.
        sensorHandler.removeCallbacks(sensorWindowEnd);
        sensorHandler.postDelayed(sensorWindowEnd, SENSOR_WINDOW_MS);
    }

    /** The end of a calibration or orientation window: the screen that asked for it gets its result. */
    private final Runnable sensorWindowEnd = new Runnable() {
        @Override
        public void run() {
            // The task is read and cleared first, so samples that arrive while the results are
            // handled are dropped.
            int task = sensorTask;
            sensorTask = 0;
            // Results reach only a calibration screen that is still attached; otherwise the
            // collected data is left as it is.
            if (task == CALIBRATION && calibrationFragment != null && calibrationFragment.isAdded()) {
                // The screen's own runnable runs first, whatever the result.
                calibrationFragment.calibrationRunnable.run();
                // A live connection and at least 130 samples are needed before the calibration is
                // judged.
                if (deviceConnected && calibDataList.size() >= 130) {
                    calibrationFragment.onCalibrationComplete();
                    // The screen judges the per-axis ranges, truncated to whole numbers; only a
                    // calibration that passes is saved.
                    if (calibrationFragment.checkCalibrationResult((int) (maxXCalibValue - minXCalibValue),
                            (int) (maxYCalibValue - minYCalibValue), (int) (maxZCalibValue - minZCalibValue))) {
                        saveCalibration();
                    }
                }
            } else if (task == ORIENTATION && orientationFragment != null && orientationFragment.isAdded()) {
                orientationFragment.orientationRunnable.run();
                // An orientation also needs a saved calibration for this sensor before it counts
                // as completed.
                if (deviceConnected && liveDataList.size() >= 130 && fetchCalibrationData(deviceAddress)) {
                    orientationFragment.onOrientationCompleted(liveDataList.size());
                }
            }
        }
    };

    /** A passed calibration (min and max per axis) saved in CalibrationInfo, locally and on the server, and written to the sensor. */
    private void saveCalibration() {
        // Rounded to whole numbers, e.g. -41.6 gives -42 and 55.5 gives 56, in the order minX,
        // maxX, minY, maxY, minZ, maxZ.
        int[] values = {(int) Math.round(minXCalibValue), (int) Math.round(maxXCalibValue), (int) Math.round(minYCalibValue),
                (int) Math.round(maxYCalibValue), (int) Math.round(minZCalibValue), (int) Math.round(maxZCalibValue)};
        List<String> data = new ArrayList<>();
        for (int value : values) {
            data.add(String.valueOf(value));
        }
        // A local id until the server answers: "c" plus the 14-digit time.
        final String localId = "c" + GenerateLocalSessionId();
        dBase.execSQL("INSERT INTO CalibrationInfo (calibrationId,createdAt,userId,playerId,calibrationData,deviceMacId) VALUES (?,?,?,?,?,?)",
                new Object[]{localId, getDateTime(), cr_userId, cr_playerId, TextUtils.join(",", data) + ",", deviceAddress});
        final ParseObject calibration = new ParseObject("CalibrationInfo");
        calibration.put("userId", cr_userId);
        calibration.put("playerId", cr_playerId);
        calibration.put("deviceMacId", deviceAddress);
        calibration.put("calibrationData", data);
        calibration.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    // On success the local row takes the server's objectId; on failure it keeps
                    // its "c" id.
                    dBase.execSQL("UPDATE CalibrationInfo SET calibrationId=? WHERE calibrationId=?", new Object[]{calibration.getObjectId(), localId});
                }
            }
        });
        // The same six values are written to the sensor right away, without waiting for the save.
        backgroundBLEService.writeCalibChara(backgroundBLEService.bluetoothGatt, backgroundBLEService.bluetoothGattMinMaxCahrac, values);
    }

    public boolean fetchCalibrationData(String deviceMac) {
        Cursor c = dBase.rawQuery("SELECT 1 FROM CalibrationInfo WHERE deviceMacId=?", new String[]{deviceMac});
        // Any row for this address counts; its values are not looked at.
        boolean calibrated = c.getCount() > 0;
        c.close();
        return calibrated;
    }

    public void sensorNotCalibrated() {
        Toast.makeText(this, "Please calibrate your sensor first", Toast.LENGTH_LONG).show();
        calibrationFragment = new CalibrationFragment();
        // Added to the back stack, so Back returns to the screen that needed the calibration.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                .replace(R.id.frame_layout, calibrationFragment).addToBackStack(null).commit();
    }

    /**
     * The pitch orientation of the bat held still, through the analytics library: from the
     * accelerometer window (for the roll, and again for levelling the magnetometer) and the
     * magnetometer window (for the yaw). Leaves the roll in yawval and the yaw in yaw2.
     */
    public void calculateOrientation(double[][] accQueue, double[][] angleQueue, int buttonClickFlag) {
        double[] acc = flatten(accQueue);
        analytics.setSensorDataForOrientation(acc, acc, flatten(angleQueue));
        orientationResult result = analytics.getOrientationResult();
        yawval = result.getOrientation_App();
        yaw2 = result.getOrientation_Ana();
    }

    private static double[] flatten(double[][] rows) {
        // Takes the first three values of each row in order, e.g. {{1,2,3},{4,5,6}} gives
        // {1,2,3,4,5,6}; any further values in a row are left out.
        double[] flat = new double[rows.length * 3];
        for (int i = 0; i < rows.length; i++) {
            System.arraycopy(rows[i], 0, flat, 3 * i, 3);
        }
        return flat;
    }

    @Override
    public void takeOrientation(String nestedFrom) {
    }

    @Override
    public void newOrientationInProfile() {
    }

    /** Starts a 30 s pitch orientation: the bat held still in the stance. */
    @Override
    public void takeNewOrientation() {
        // A fresh list and fresh queues, so nothing from an earlier window mixes in;
        // orientationFragment must be set before this is called.
        liveDataList.clear();
        myOrientQueue = new MyOrientationQueue();
        myMagQueue = new MyQueue();
        orientationFragment.uiChangesOnOrientationStart();
        startSensorWindow(ORIENTATION);
    }

    // ---- live session

    /** The swing window: the last 3 s of the stream at the sensor's 100 samples a second. */
    private static final int SWING_WINDOW = 300;
    /**
     * The session's stats columns ("max,min,avg" of whole numbers), each from a SwingInfo column:
     * the figures of the impact from the played swings only, those of the swing from all of them.
     */
    private static final String[][] SESSION_STATS = {{"maxBatSpeedStats", "maxSpeed", ""},
            {"speedAtImpactStats", "impactSpeed", " AND isImpact = 1"}, {"powerFactorStats", "powerFactor", " AND isImpact = 1"},
            {"efficiencyStats", "efficiency", " AND isImpact = 1"}, {"timeToImpactStats", "timeToImpact", " AND isImpact = 1"},
            {"backliftAngleStats", "backliftAngle", ""}, {"downswingAngleStats", "downswingAngle", ""},
            {"followthroughAngleStats", "followthroughAngle", ""}, {"backliftDirectionStats", "backliftDirectionAvg", ""},
            {"batFaceStats", "batFace", " AND isImpact = 1"}};
    /** A played swing's direction (deg) beyond which it went to the off side (positive) or the on side. */
    private static final int SIDE_DEGREES = 15;
    /**
     * Made by beginSession; measureSwing adds each stored swing to it.
     */
    public LiveSessionFragment liveSessionFragment;
    /**
     * The last SWING_WINDOW samples of the session; emptied at start and end and after each
     * detected swing.
     */
    private final List<double[]> swingWindow = new ArrayList<>();
    /**
     * null means no session; "" means startSession's server save is pending; otherwise it is the
     * session's id, the server objectId or a local time id.
     */
    private String liveSessionId;
    private Date liveSessionStart;
    /**
     * Counts the stored swings; it gives each swing its swingNum, its id suffix and its video file
     * number.
     */
    private int swingCount;

    /** Keeps startSession on the StartSession on screen, whichever screen made it (CameraPlacingFragment starts through it). */
    private void followStartSession() {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof StartSession) {
                    startSession = (StartSession) f;
                }
            }
        }, false);
    }

    /**
     * Starts a session in the chosen mode (1 stats: "live", 2 camera: "live-video"): its server
     * object is made first, whose objectId becomes the sessionId; offline it keeps a local id,
     * which uploadSession replaces with the server's at its end.
     */
    @Override
    public void startSession(final String sessionname) {
        if (liveSessionId != null) {
            // A session that is already running or starting is not started again.
            return;
        }
        final Date start = new Date();
        final String mode = modeSelected == 2 ? "live-video" : "live";
        final ParseObject session = new ParseObject("SessionInfo");
        session.put("userId", cr_userId);
        session.put("playerId", cr_playerId);
        session.put("sessionStatus", "active");
        session.put("sessionMode", mode);
        session.put("startDate", start);
        // Marks the session as starting: a second start returns above, while endSession still
        // ignores it.
        liveSessionId = "";
        showLoader("Starting the session...");
        session.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                dismissLoader();
                // Offline, the session takes a local time id, which uploadSession later swaps for
                // the server's objectId.
                beginSession(e == null ? session.getObjectId() : GenerateLocalSessionId(), sessionname, start, mode);
            }
        });
    }

    /** The orientation screen's start: with the pitch chosen, or else the orientation just taken. */
    @Override
    public void startOnlineSession(String sessionName) {
        startSession(sessionName);
    }

    /** The session's SessionInfo row, the player for the analytics library, the sensor's stream and the live view. */
    private void beginSession(String id, String name, Date start, String mode) {
        liveSessionId = id;
        liveSessionStart = start;
        swingCount = 0;
        sessionActive = true;
        PitchListClass pitch = selectedPitchObj;
        // With no pitch, the orientation just taken is used, stored as "roll,0,yaw" text.
        double[] orientation = pitch != null ? pitch.getPitchOrientation() : new double[]{yawval, 0, yaw2};
        String started = DraveVexUtilities.dateTimeStringFormat.format(start);
        // An unnamed session is called "Session " plus its start time; isDemo, isSynced and
        // isSwingDownloaded all start at 0.
        dBase.execSQL("INSERT INTO SessionInfo (sessionId,userId,playerId,sessionStatus,sessionName,createdAt,startDate,sessionMode,"
                        + "batId,pitchId,pitchName,pitchOrientation,isRightHand,isDemo,isSynced,isSwingDownloaded) VALUES (?,?,?,'active',?,?,?,?,?,?,?,?,?,0,0,0)",
                new Object[]{id, cr_userId, cr_playerId, name == null || name.isEmpty() ? "Session " + started : name, started, started, mode,
                        selectedBatObj == null ? null : selectedBatObj.getBatId(), pitch == null ? null : pitch.getPitchId(),
                        pitch == null ? null : pitch.getPitchName(), orientation[0] + "," + orientation[1] + "," + orientation[2], battingHand});
        Cursor player = dBase.rawQuery("SELECT height, weight, age FROM PlayerInfo WHERE playerId=?", new String[]{cr_playerId});
        // Without a PlayerInfo row, the analytics library is given no player.
        if (player.moveToFirst()) {
            analytics.initPlayer(player.getDouble(0), player.getDouble(1), player.getInt(2), 0, 0, battingHand);
        }
        player.close();
        swingWindow.clear();
        // In camera mode only, filming starts with swing 1's file.
        if (mode.equals("live-video")) {
            startSwingVideos(start);
        }
        // Set before the stream starts, so the samples go to the swing window.
        sensorTask = SESSION;
        startStream();
        liveSessionFragment = new LiveSessionFragment();
        // The session screen shows neither the tabs nor the sensor button.
        navigation.setVisibility(View.GONE);
        fab_sensor.setVisibility(View.GONE);
        setTitleText("Session");
        loadFragmentWithoutBackstack(liveSessionFragment, "");
    }

    /** A sample of the session into the swing window, which the analytics library watches for a finished swing. */
    private void onSessionSample(double[] sample) {
        swingWindow.add(sample);
        // Keeps at most 300 samples and drops the oldest, which is 3 s at 100 samples a second.
        if (swingWindow.size() > SWING_WINDOW) {
            swingWindow.remove(0);
        }
        // Detection looks at column 3 only, the gyroscope's x value, the axis the bat swings
        // about.
        if (analytics.isSwingDetected(windowColumns(3, 1)) == 1) {
            measureSwing();
            // The window is emptied so the same swing is not detected and stored again from
            // samples still in it.
            swingWindow.clear();
        }
    }

    /** The window's values from column first on, count per sample, one sample after the other. */
    private double[] windowColumns(int first, int count) {
        // Example: first 3 with count 3 gives the gyroscope x,y,z of each sample in turn; first 0
        // with count 1 gives only the accelerometer x.
        double[] values = new double[swingWindow.size() * count];
        for (int i = 0; i < swingWindow.size(); i++) {
            System.arraycopy(swingWindow.get(i), first, values, i * count, count);
        }
        return values;
    }

    /**
     * The swing in the window measured by the analytics library (sensor x: across the bat's face,
     * the axis it swings about; y: the face's normal; z: along the bat) and stored as the next
     * SwingInfo row; a swing without an impact is a missed one.
     */
    private void measureSwing() {
        int last = swingWindow.size() - 1;
        double[] times = new double[last + 1], accY = windowColumns(1, 1);
        for (int i = 0; i <= last; i++) {
            // Times in ms from the rate in DataReceiverClass.mode_format[3]; at 100 samples a
            // second they run 0, 10, 20, ...
            times[i] = i * 1000.0 / DataReceiverClass.mode_format[3];
        }
        analytics.setSensorData(windowColumns(0, 1), accY, windowColumns(2, 1), windowColumns(3, 1), times);
        int maxIndex = analytics.calculateMaxIndex(windowColumns(3, 1));
        // A negative impactIndex means no impact was found, and the swing is stored as missed.
        int impactIndex = analytics.calculateImpactIndex(windowColumns(0, 3), times, accY, last);
        // A session begun with no bat chosen is measured with the built-in default bat (80 cm, 1.1 kg, LoginActivity).
        analytics.shotAnalysis(windowColumns(3, 3), times, selectedBatObj == null ? 1.1 : selectedBatObj.getBatWeight(),
                (selectedBatObj == null ? 80 : selectedBatObj.getBatHeight()) / 100.0, battingHand, last, maxIndex, impactIndex);
        shotResult shot = analytics.getResult();
        String[] columns = {"maxSpeed", "impactSpeed", "powerFactor", "efficiency", "timeToImpact", "backliftAngle", "downswingAngle",
                "followthroughAngle", "backliftDirectionAvg", "batFace", "batImpactDirection"};
        double[] figures = {shot.getSpeed(), shot.getSpeedAtImpact(), shot.getPower(), shot.getEfficiency(), shot.getTimeToImpact(),
                shot.getBacklift(), shot.getDownswing(), shot.getFollowthroug(), shot.getBatBackliftDirection_Avg(), shot.getBatFace(),
                shot.getBatImapctDirection()};
        ContentValues row = new ContentValues();
        for (int k = 0; k < columns.length; k++) {
            // Each figure is rounded to a whole number before it is stored, e.g. 87.6 gives 88.
            row.put(columns[k], Math.round(figures[k]));
        }
        double[] pitch = shot.getPitchUnity(), yaw = shot.getYawUnity(), roll = shot.getRollUnity();
        StringBuilder simulation = new StringBuilder();
        for (int i = 0; i < pitch.length; i++) {
            // The replay text has one "pitch,yaw,roll" triple per frame with one decimal, frames
            // joined by ";", e.g. "1.0,2.5,-3.0;1.2,2.4,-2.9".
            simulation.append(i > 0 ? ";" : "").append(String.format(Locale.US, "%.1f,%.1f,%.1f", pitch[i], yaw[i], roll[i]));
        }
        swingCount++;
        // Example: the third swing of session "abc" gets the id "abc-3".
        row.put("swingId", liveSessionId + "-" + swingCount);
        row.put("sessionId", liveSessionId);
        row.put("userId", cr_userId);
        row.put("createdAt", getDateTime());
        row.put("timeStamp", System.currentTimeMillis());
        row.put("swingNum", swingCount);
        row.put("isImpact", impactIndex >= 0 ? 1 : 0);
        row.put("swingType", shot.getShotType());
        row.put("verticalHorizontalShot", shot.getVertical_or_horizontal_shot());
        row.put("maxSpeedIndex", maxIndex);
        row.put("impactSpeedIndex", impactIndex);
        row.put("simulationData", simulation.toString());
        row.put("isDemo", 0);
        row.put("isSynced", 0);
        dBase.insert("SwingInfo", null, row);
        // In camera mode this closes the swing's video file and starts filming the next; otherwise
        // it does nothing.
        storeSwingVideo(swingCount);
        // Gives list lines such as "Swing 3: 88 km/h, hit at 74 km/h" or "Swing 4: 90 km/h,
        // missed".
        liveSessionFragment.addSwing("Swing " + swingCount + ": " + row.getAsLong("maxSpeed") + " km/h, "
                + (impactIndex >= 0 ? "hit at " + row.getAsLong("impactSpeed") + " km/h" : "missed"));
    }

    /**
     * Ends the session: its totals, stats, duration and completion in SessionInfo; the bat's,
     * the pitch's and the player's figures here and on the server; the insights; the session
     * and its swings saved to the server; then its summary.
     */
    public void endSession() {
        String id = liveSessionId;
        // With no session, or one still starting (""), nothing changes.
        if (id == null || id.isEmpty()) {
            return;
        }
        // Cleared first, so later samples and a second end are ignored.
        liveSessionId = null;
        sensorTask = 0;
        sessionActive = false;
        swingWindow.clear();
        Date end = new Date();
        String ended = DraveVexUtilities.dateTimeStringFormat.format(end);
        // Whole seconds since the start that beginSession kept.
        int duration = (int) ((end.getTime() - liveSessionStart.getTime()) / 1000);
        // In SQLite a comparison is 0 or 1, so TOTAL over one counts the matching rows; TOTAL
        // gives 0.0 for a session with no swings.
        Cursor c = dBase.rawQuery("SELECT COUNT(*), TOTAL(isImpact), TOTAL(isImpact = 1 AND batImpactDirection > ?), "
                + "TOTAL(isImpact = 1 AND batImpactDirection < ?) FROM SwingInfo WHERE sessionId = ?", new String[]{"" + SIDE_DEGREES, "" + -SIDE_DEGREES, id});
        c.moveToFirst();
        int total = c.getInt(0), played = c.getInt(1), offSide = c.getInt(2), onSide = c.getInt(3);
        c.close();
        ContentValues row = new ContentValues();
        for (String[] stat : SESSION_STATS) {
            // Each stats column is "max,min,avg" of its swing column, with the impact-only filter
            // appended where one is set; with no matching swings, IFNULL gives "0,0,0".
            Cursor s = dBase.rawQuery("SELECT IFNULL(MAX(" + stat[1] + "), 0), IFNULL(MIN(" + stat[1] + "), 0), IFNULL(ROUND(AVG(" + stat[1]
                    + ")), 0) FROM SwingInfo WHERE sessionId = ?" + stat[2], new String[]{id});
            s.moveToFirst();
            row.put(stat[0], s.getInt(0) + "," + s.getInt(1) + "," + s.getInt(2));
            s.close();
        }
        row.put("totalShots", total);
        row.put("played", played);
        row.put("offSidePlayed", offSide);
        row.put("onSidePlayed", onSide);
        // Example: 20 played, 7 to the off side and 5 to the on side leave 8 straight.
        row.put("straightPlayed", played - offSide - onSide);
        row.put("sessionDuration", String.valueOf(duration));
        row.put("completionDate", ended);
        row.put("sessionStatus", "completed");
        row.put("isDemo", 0);
        dBase.update("SessionInfo", row, "sessionId = ?", new String[]{id});

        Cursor s = dBase.rawQuery("SELECT batId, pitchId FROM SessionInfo WHERE sessionId = ?", new String[]{id});
        s.moveToFirst();
        // The bat and pitch come from the row written at the start, so a change of selection
        // during the session does not affect them.
        if (s.getString(0) != null) {
            dBase.execSQL("UPDATE BatInfo SET lastPlayedOn = ? WHERE batId = ?", new Object[]{ended, s.getString(0)});
            saveOnServer("BatInfo", s.getString(0), "lastPlayedOn", end);
        }
        if (s.getString(1) != null) {
            dBase.execSQL("UPDATE PitchInfo SET lastPlayedOn = ? WHERE pitchId = ?", new Object[]{ended, s.getString(1)});
            saveOnServer("PitchInfo", s.getString(1), "lastPlayedOn", end);
        }
        s.close();
        Cursor p = dBase.rawQuery("SELECT sessionPlayed, playedShot, totalShots, totalTimePlayed FROM PlayerInfo WHERE playerId = ?", new String[]{cr_playerId});
        if (p.moveToFirst()) {
            // Adds the duration to the stored hh:mm:ss total, taken as "00:00:00" when empty; e.g.
            // "01:59:30" plus 45 s is 7215 s, written "02:00:15".
            String[] hms = (p.isNull(3) ? "00:00:00" : p.getString(3)).split(":");
            int seconds = duration + Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
            String timePlayed = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            // Adds one session, plus this session's played and total swings.
            Object[] totals = {p.getInt(0) + 1, p.getInt(1) + played, p.getInt(2) + total, timePlayed};
            dBase.execSQL("UPDATE PlayerInfo SET sessionPlayed = ?, playedShot = ?, totalShots = ?, totalTimePlayed = ? WHERE playerId = ?",
                    new Object[]{totals[0], totals[1], totals[2], totals[3], cr_playerId});
            saveOnServer("PlayerInfo", cr_playerId, "sessionPlayed", totals[0], "playedShot", totals[1], "totalShots", totals[2],
                    "totalTimePlayed", totals[3]);
        }
        p.close();

        // Set before uploadSession, which updates it if the upload gives the session a new id.
        crLocalSessionId = id;
        // The insights run before the upload is started.
        statisticsHelperClass.passDataToSE(id);
        // Both uploads work in the background; the summary below is shown without waiting for
        // them.
        uploadSession(id);
        uploadSwingVideos();
        sessionSummaryFragment = new SessionSummaryFragment();
        loadFragmentWithoutBackstack(sessionSummaryFragment, "");
    }

    /** Puts the fields (name, value, ...) on the server's object of that class and id. */
    private static void saveOnServer(String className, String objectId, Object... fields) {
        // createWithoutData refers to the existing server object by id, so the save updates only
        // the fields given.
        ParseObject object = ParseObject.createWithoutData(className, objectId);
        // The fields come as name, value pairs, e.g. ("lastPlayedOn", end).
        for (int k = 0; k < fields.length; k += 2) {
            object.put((String) fields[k], fields[k + 1]);
        }
        // There is no callback, so a failed save is not reported here.
        object.saveInBackground();
    }

    // ---- review

    /**
     * Pages older completed sessions of this player from the server (those completed before
     * lastSessionDate, newest first, ten at a time) into SessionInfo and onto the end of the
     * history list, with a month header whenever the month differs from lastmonth/lastYear.
     * The history passes n = 3; the page size stays ten, as the name says.
     */
    public void Fetch10Session(Date lastSessionDate, int n) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("SessionInfo");
        query.whereEqualTo("playerId", cr_playerId);
        query.whereEqualTo("sessionStatus", "completed");
        query.whereNotEqualTo("isDemo", 1);
        // Demo sessions and sessions without swings are left out.
        query.whereGreaterThan("totalShots", 0);
        // A null date asks for the first page, starting from the newest.
        if (lastSessionDate != null) {
            query.whereLessThan("completionDate", lastSessionDate);
        }
        query.orderByDescending("completionDate");
        query.setLimit(10);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> sessions, ParseException e) {
                HistoryFragment list = historyFragment;
                // The history screen may have gone while the query ran; then nothing is stored
                // either.
                if (list == null || !list.isAdded()) {
                    return;
                }
                // The footer is removed in every case, before any error is handled.
                list.removeHistoryFooter();
                if (e != null) {
                    Log.e("MainActivity", "Fetch10Session: " + e.getMessage());
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                for (ParseObject session : sessions) {
                    ContentValues row = rowOf("SessionInfo", session);
                    row.put("sessionId", session.getObjectId());
                    // isSynced is 2 because the server already has the session; its swings are not
                    // downloaded yet.
                    row.put("isSynced", 2);
                    row.put("isSwingDownloaded", 0);
                    // A session already stored locally keeps its local row.
                    dBase.insertWithOnConflict("SessionInfo", null, row, SQLiteDatabase.CONFLICT_IGNORE);
                    Date completed = session.getDate("completionDate");
                    calendar.setTime(completed);
                    // Calendar months count from 0, hence the + 1.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);
                    // Example: if the last page ended in month 3 and this session is also from
                    // month 3 of that year, no header is added; a month-2 session adds one and
                    // moves lastmonth to 2.
                    if (month != lastmonth || year != lastYear) {
                        list.insertSectionHeader(month, year);
                        lastmonth = month;
                        lastYear = year;
                    }
                    String mode = session.getString("sessionMode") == null ? "live" : session.getString("sessionMode");
                    list.insertSessionItemDataInList(session.getObjectId(), session.getString("sessionName"), mode, completed,
                            session.getInt("totalShots"), session.getInt("played"), 2);
                    // Ends as the completionDate of this page's last, oldest session.
                    list.lastSessionDate = completed;
                }
            }
        });
    }

    /** Deletes the sessions and their swings here and on the server. */
    public void DeleteSessions(ArrayList<String> sessionIds) {
        // Loops over a copy, so changes to sessionIds during the loop do not affect it.
        for (final String id : new ArrayList<>(sessionIds)) {
            // Each session's swings are deleted before the session, locally first; the server
            // deletes follow in the background.
            dBase.execSQL("DELETE FROM SwingInfo WHERE sessionId = ?", new Object[]{id});
            dBase.execSQL("DELETE FROM SessionInfo WHERE sessionId = ?", new Object[]{id});
            ParseObject.createWithoutData("SessionInfo", id).deleteInBackground();
            ParseQuery<ParseObject> swings = ParseQuery.getQuery("SwingInfo");
            swings.whereEqualTo("sessionId", id);
            // Up to 1000 swings per session are found and deleted on the server.
            swings.setLimit(1000);
            swings.findInBackground(new FindCallback<ParseObject>() {
                @Override
                public void done(List<ParseObject> objects, ParseException e) {
                    if (e == null) {
                        ParseObject.deleteAllInBackground(objects);
                    } else {
                        // A failed lookup is only logged; the local rows are already gone.
                        Log.e("MainActivity", "DeleteSessions " + id + ": " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Downloads a session's swings into SwingInfo. SessionInfo.isSwingDownloaded is 1 while it
     * runs (the screens wait on it), 2 once the swings are stored, 0 when the download failed.
     */
    public void loadSwingFromCloudOfSessionId(final String sessionId) {
        dBase.execSQL("UPDATE SessionInfo SET isSwingDownloaded = 1 WHERE sessionId = ?", new Object[]{sessionId});
        ParseQuery<ParseObject> query = ParseQuery.getQuery("SwingInfo");
        query.whereEqualTo("sessionId", sessionId);
        query.orderByAscending("swingNum");
        query.setLimit(1000);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> swings, ParseException e) {
                int state = 0;
                if (e == null) {
                    for (ParseObject swing : swings) {
                        ContentValues row = rowOf("SwingInfo", swing);
                        // A server swing without its own swingId is keyed locally by its objectId.
                        if (!row.containsKey("swingId")) {
                            row.put("swingId", swing.getObjectId());
                        }
                        row.put("isSynced", 1);
                        // REPLACE means a swing already stored locally is overwritten by the
                        // server's copy.
                        dBase.insertWithOnConflict("SwingInfo", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    state = 2;
                } else {
                    Log.e("MainActivity", "loadSwingFromCloudOfSessionId: " + e.getMessage());
                }
                // 2 after success and 0 after an error, so the waiting screens stop either way.
                dBase.execSQL("UPDATE SessionInfo SET isSwingDownloaded = ? WHERE sessionId = ?", new Object[]{state, sessionId});
                // The summary is told in both cases, whether or not it is still shown.
                if (sessionSummaryFragment != null) {
                    sessionSummaryFragment.SwingLoadedForSession();
                }
            }
        });
    }

    /** The columns of a local table that a server object holds, as the readers of that table store them. */
    private ContentValues rowOf(String table, ParseObject object) {
        ContentValues row = new ContentValues();
        // LIMIT 0 returns no rows, only the table's column names.
        Cursor columns = dBase.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        for (String column : columns.getColumnNames()) {
            // createdAt comes from getCreatedAt, the object's creation time; every other column is
            // read by name.
            Object value = "createdAt".equals(column) ? object.getCreatedAt() : object.get(column);
            // Dates become the app's date-time text, lists become text through listText, whole
            // numbers become longs, other numbers doubles, and booleans 1 or 0.
            if (value instanceof Date) {
                row.put(column, DraveVexUtilities.dateTimeStringFormat.format((Date) value));
            } else if (value instanceof List) {
                row.put(column, listText((List<?>) value));
            } else if (value instanceof Integer || value instanceof Long) {
                row.put(column, ((Number) value).longValue());
            } else if (value instanceof Number) {
                row.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                row.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                row.put(column, (byte[]) value);
            } else if (value != null) {
                // Columns the object lacks stay out of the row, so an insert gives them the
                // table's default.
                row.put(column, value.toString());
            }
        }
        columns.close();
        return row;
    }

    /** A server list as local text: "a,b,c", or "[[a,b], [c,d]]" for the insight message pairs. */
    private static String listText(List<?> list) {
        // Example: [["1","2"],["3","4"]] gives "[[1,2], [3,4]]", ["a","b"] gives "a,b", and an
        // empty list gives "".
        if (!list.isEmpty() && list.get(0) instanceof List) {
            List<String> pairs = new ArrayList<>();
            for (Object pair : list) {
                pairs.add("[" + TextUtils.join(",", (List<?>) pair) + "]");
            }
            return "[" + TextUtils.join(", ", pairs) + "]";
        }
        return TextUtils.join(",", list);
    }

    /** Puts the current row's columns on a server object: dates as dates, insight text as lists. */
    private static void putColumns(ParseObject object, Cursor row, List<String> skip) throws java.text.ParseException {
        for (int i = 0; i < row.getColumnCount(); i++) {
            String column = row.getColumnName(i);
            // Null columns are not put, so the server keeps any value it already has.
            if (skip.contains(column) || row.isNull(i)) {
                continue;
            }
            // The stored type decides first: integers go as longs, floats as doubles and blobs as
            // bytes; only text columns are converted by name below.
            if (row.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                object.put(column, row.getLong(i));
            } else if (row.getType(i) == Cursor.FIELD_TYPE_FLOAT) {
                object.put(column, row.getDouble(i));
            } else if (row.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                object.put(column, row.getBlob(i));
            } else if (column.equals("startDate") || column.equals("completionDate")) {
                // Text dates are parsed back with the same format rowOf writes; a date that does
                // not parse throws and fails the whole upload.
                object.put(column, DraveVexUtilities.dateTimeStringFormat.parse(row.getString(i)));
            } else if (column.endsWith("Messages")) {
                // Reverses listText: "[[1,2], [3,4]]" loses its brackets and spaces to "1,2,3,4"
                // and becomes [[1,2],[3,4]]; a last number without a partner is dropped.
                String[] numbers = row.getString(i).replaceAll("[\\[\\] ]", "").split(",");
                List<List<String>> pairs = new ArrayList<>();
                for (int k = 0; k + 1 < numbers.length; k += 2) {
                    pairs.add(Arrays.asList(numbers[k], numbers[k + 1]));
                }
                object.put(column, pairs);
            } else if (column.startsWith("insight")) {
                // Other insight columns go as lists of their comma-separated parts.
                object.put(column, Arrays.asList(row.getString(i).split(",")));
            } else {
                object.put(column, row.getString(i));
            }
        }
    }

    @Override
    public void loadSwingData() {
    }

    /**
     * Saves the session and its swings to the server, then marks it isSynced 2 (0 again when the
     * save failed) and refreshes the history list if it is shown. A session the server does not
     * have yet takes the objectId of its new server object as its sessionId.
     */
    @Override
    public void uploadSession(final String sessionId) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                String id = sessionId;
                try {
                    ParseObject session;
                    try {
                        // The blocking get, save and find calls run on the AsyncTask's worker
                        // thread.
                        session = ParseQuery.getQuery("SessionInfo").get(id);
                    } catch (ParseException e) {
                        // Only "not found" leads to a new object; any other error ends the upload
                        // as failed.
                        if (e.getCode() != ParseException.OBJECT_NOT_FOUND) {
                            throw e;
                        }
                        session = new ParseObject("SessionInfo");
                    }
                    Cursor row = dBase.rawQuery("SELECT * FROM SessionInfo WHERE sessionId = ?", new String[]{id});
                    if (!row.moveToFirst()) {
                        row.close();
                        return false;
                    }
                    // On the server the objectId serves as sessionId, and createdAt, isSynced and
                    // isSwingDownloaded stay local.
                    putColumns(session, row, Arrays.asList("sessionId", "createdAt", "isSynced", "isSwingDownloaded"));
                    row.close();
                    session.save();
                    // A new object brings a new objectId; the local session and its swings take it
                    // as their sessionId.
                    if (!id.equals(session.getObjectId())) {
                        dBase.execSQL("UPDATE SessionInfo SET sessionId = ? WHERE sessionId = ?", new Object[]{session.getObjectId(), id});
                        dBase.execSQL("UPDATE SwingInfo SET sessionId = ? WHERE sessionId = ?", new Object[]{session.getObjectId(), id});
                        if (id.equals(crLocalSessionId)) {
                            crLocalSessionId = session.getObjectId();
                        }
                        id = session.getObjectId();
                    }
                    ParseQuery<ParseObject> saved = ParseQuery.getQuery("SwingInfo");
                    saved.whereEqualTo("sessionId", id);
                    saved.setLimit(1000);
                    // Server swings are keyed by swingNum, so a repeated upload updates them
                    // rather than adding copies.
                    Map<Integer, ParseObject> onServer = new HashMap<>();
                    for (ParseObject swing : saved.find()) {
                        onServer.put(swing.getInt("swingNum"), swing);
                    }
                    List<ParseObject> swings = new ArrayList<>();
                    Cursor swingRows = dBase.rawQuery("SELECT * FROM SwingInfo WHERE sessionId = ?", new String[]{id});
                    while (swingRows.moveToNext()) {
                        ParseObject swing = onServer.get(swingRows.getInt(swingRows.getColumnIndex("swingNum")));
                        swing = swing == null ? new ParseObject("SwingInfo") : swing;
                        // Swings keep their sessionId column, which by now is the server's id.
                        putColumns(swing, swingRows, Arrays.asList("createdAt", "isSynced"));
                        swings.add(swing);
                    }
                    swingRows.close();
                    // All swings are saved in one call; a failure lands in the catch and marks the
                    // session 0.
                    ParseObject.saveAll(swings);
                    dBase.execSQL("UPDATE SessionInfo SET isSynced = 2 WHERE sessionId = ?", new Object[]{id});
                    return true;
                } catch (Exception e) {
                    Log.e("MainActivity", "uploadSession " + id + ": " + e.getMessage());
                    // id may already be the server's id here, if the failure came after the
                    // rename.
                    dBase.execSQL("UPDATE SessionInfo SET isSynced = 0 WHERE sessionId = ?", new Object[]{id});
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean synced) {
                // Runs whether or not the upload worked.
                if (historyFragment != null && historyFragment.isAdded()) {
                    historyFragment.updateList();
                }
            }
        }.execute();
    }

    /** Shows the shot pages on that swing, kept in sessionShotsFragment. */
    @Override
    public void toShotDetail(int shotnum, int flag_len) {
        sessionShotsFragment = new SessionShotsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SHOTNUM", shotnum);
        sessionShotsFragment.setArguments(bundle);
        // The shot pages show neither the tabs nor the sensor button.
        navigation.setVisibility(View.GONE);
        fab_sensor.setVisibility(View.GONE);
        loadFragmentWithoutBackstack(sessionShotsFragment, "");
    }

    @Override
    public void setIndex() {
    }

    // ---- video and 3D

    @Override
    public void takeSimulationData(String simulationData) {
        simulationValue = simulationData;
    }

    public void setVideoCondition(String condition) {
        videoCondition = condition;
    }

    /** The video-storage endpoint's URL for the current condition. */
    private String videoEndpoint() {
        // The endpoint URL followed by "upload" or "download".
        return getString(R.string.video_endpoint_url) + videoCondition;
    }

    /** Fetches the SAS for reading the swing videos into downloadSasUrl and downloadBlobUrl (callable from any thread). */
    public void callAsyncAuthSessionStorage() {
        // Posted to the main thread so worker threads, such as the download listener's, can call
        // it; videoCondition is read when the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Auth auth = new Auth();
                auth.createUserObject();
                auth.sendJSONRequest(MainActivity.this, auth.getUserObject(), videoEndpoint(), videoCondition, new VideoUploadResponseListener() {
                    @Override
                    public void onResponse(Object res) {
                        // Until this answers, the two URLs keep their earlier values, null at
                        // first.
                        downloadSasUrl = auth.getVideoDownloadSasUrl();
                        downloadBlobUrl = auth.getVideoDownloadBlobUrl();
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("MainActivity", "callAsyncAuthSessionStorage: " + error);
                    }
                });
            }
        });
    }

    /** Camera mode: films the session that started then, a file per swing in <external storage>/DraveVex/SwingVideo/<start epoch>/. */
    public void startSwingVideos(Date sessionStart) {
        videoSessionStart = sessionStart;
        // The first file is 1.mp4; each stored swing closes its file and starts the next.
        recordSwingVideo(1);
    }

    private String videoEpoch() {
        // Needs videoSessionStart to be set; e.g. a start at 1234567890 ms names the folder
        // "1234567".
        return String.valueOf((int) (videoSessionStart.getTime() / 1000));
    }

    /** Films into <swingNum>.mp4 until that swing is stored. */
    private void recordSwingVideo(int swingNum) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/DraveVex/SwingVideo/" + videoEpoch());
        folder.mkdirs();
        swingVideoFile = new File(folder, swingNum + ".mp4");
        swingRecorder = new MediaRecorder();
        // MediaRecorder needs this order: sources, output format, encoders, output file, prepare,
        // start.
        try {
            swingRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            swingRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            swingRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            swingRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            swingRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            swingRecorder.setOutputFile(swingVideoFile.getAbsolutePath());
            swingRecorder.prepare();
            swingRecorder.start();
        } catch (Exception e) {
            Log.e("MainActivity", "recordSwingVideo " + swingNum + ": " + e.getMessage());
            // A recorder that failed is released and cleared, so stopSwingVideo reports nothing
            // filmed and this swing gets no VideoInfo row.
            swingRecorder.release();
            swingRecorder = null;
        }
    }

    /** Stops filming; returns whether the file was finished. */
    private boolean stopSwingVideo() {
        if (swingRecorder == null) {
            return false;
        }
        boolean finished = true;
        try {
            // stop throws when nothing was recorded; the file then counts as unfinished.
            swingRecorder.stop();
        } catch (RuntimeException nothingFilmed) {
            finished = false;
        }
        // Released in every case, which frees the camera for the next recorder.
        swingRecorder.release();
        swingRecorder = null;
        return finished && swingVideoFile.exists();
    }

    /** Camera mode, per stored swing: its video ends here and gets a VideoInfo row, not yet uploaded; filming goes on for the next. */
    public void storeSwingVideo(int swingNum) {
        // With no filming session set, nothing happens.
        if (videoSessionStart == null) {
            return;
        }
        // Uses swingVideoFile before recordSwingVideo replaces it with the next swing's file.
        if (stopSwingVideo()) {
            dBase.execSQL("INSERT INTO VideoInfo(userId,playerId,sessionStartEpoch,swingNum,video,isSynced) VALUES (?,?,?,?,?,0)",
                    new Object[]{cr_userId, cr_playerId, videoEpoch(), swingNum, swingVideoFile.getAbsolutePath()});
        }
        // Filming goes on even when this swing's video was lost.
        recordSwingVideo(swingNum + 1);
    }

    /**
     * Camera mode, after the session: stops filming (the part after the last swing is dropped), uploads the
     * session's videos with an upload SAS from the video-storage endpoint (each row isSynced 1 once stored),
     * then trims the old video folders.
     */
    public void uploadSwingVideos() {
        if (videoSessionStart == null) {
            return;
        }
        stopSwingVideo();
        // The file being filmed belongs to no stored swing, so it is deleted.
        swingVideoFile.delete();
        // The epoch is read before videoSessionStart is cleared, because videoEpoch depends on it.
        final String epoch = videoEpoch();
        final Auth auth = new Auth();
        auth.createUserObject();
        auth.addSessionStartTime(videoSessionStart);
        // Cleared so that storeSwingVideo, and a second call here, do nothing until the next
        // camera session.
        videoSessionStart = null;
        // videoCondition stays "upload" afterwards; the download listener sets it back before its
        // own fetch.
        setVideoCondition("upload");
        auth.sendJSONRequest(this, auth.getUserObject(), videoEndpoint(), videoCondition, new VideoUploadResponseListener() {
            @Override
            public void onResponse(Object res) {
                // Only this session's rows not yet uploaded.
                Cursor videos = dBase.rawQuery("SELECT video, swingNum FROM VideoInfo WHERE sessionStartEpoch = ? AND isSynced = 0", new String[]{epoch});
                while (videos.moveToNext()) {
                    // Starts one upload task per video, each given this listener.
                    new VideoToServer(MainActivity.this, this).execute(new VideoParams(videos.getString(0),
                            auth.getVideoUploadSasUrl(), auth.getVideoUploadBlobUrl(), epoch, videos.getInt(1)));
                }
                videos.close();
                // Folder trimming starts as soon as the uploads are queued, not after they finish.
                new VideoDeletionClass(MainActivity.this).execute();
            }

            @Override
            public void onError(String error) {
                Log.e("MainActivity", "uploadSwingVideos " + epoch + ": " + error);
            }
        });
    }
}
