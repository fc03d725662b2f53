/*
 * Runs a 30-second sensor calibration screen. The start button calls MainActivity.Calibration()
 * while a DecoView arc animates from 0 to 30 over 30 seconds, and the arc's listener writes the
 * remaining seconds into the centre text. When the activity calls onCalibrationComplete, the
 * min-to-max spread that MainActivity collected on each of the X, Y and Z axes must fall strictly
 * between 40 and 100. The result turns the same button into Continue or Calibrate Again.
 * calibrationRunnable checks the GATT link and the sample count, and opens a retry dialog, a
 * reconnect dialog or a disconnect dialog. Where the user goes next depends on the FROM argument:
 * 8 or 9 opens a new SettingFragment, and any other value pops the back stack.
 */
package dravevex.quicklogi.com.cricketApp;

import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import pl.droidsonroids.gif.GifImageView;

/**
 * A fragment that is also the click listener for its one button, so onClick has to tell the start,
 * continue and retry actions apart by which result image is visible.
 */
public class CalibrationFragment extends Fragment implements View.OnClickListener {

    /**
     * Ring chart with two series: a grey background track and the yellow countdown arc that the
     * calibration events move.
     */
    DecoView deco_calib_timer;

    TextView tv_calib_deco_time, tv_calib_result;
    ImageView iv_calib_thumb, iv_calib_failed;
    Button btn_start_calibration;
    LinearLayout ll_start_calib;
    RelativeLayout rl_only_deco_calib, rl_bottom, rl_top;

    /**
     * The countdown series, plus the index addSeries returned for it; every DecoEvent that drives
     * or rewinds the arc targets that index.
     */
    SeriesItem deco_view_series;
    int deco_view_item;

    MainActivity manact;

    /**
     * While true, the home arrow only shows a Snackbar instead of leaving; the completion path and
     * the dialogs set it back to false.
     */
    boolean isCalibrationActive = false;
    /**
     * Set by calibrationRunnable right after it opens the retake dialog for a short sample list.
     */
    boolean stopUIchange = false;
    GifImageView gif_calibration;

    Handler calibrationHandler;
    /**
     * Picks which dialog ReTakeCalibration shows: 1 gives the retry prompt and 2 the failure
     * prompt. Continue increments it and "Let me disconnect" decrements it, so any other value
     * shows no dialog at all.
     */
    private int popUpCount = 1;

    public CalibrationFragment() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without this the fragment gets no onPrepareOptionsMenu or onOptionsItemSelected calls,
        // so the settings item would stay visible and the home arrow would not be handled here.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Origin code from the FROM argument; 8 or 9 sends every exit path to a new SettingFragment
     * instead of popping the back stack.
     */
    int from = 0;
    /**
     * Passed on as FROM to FragmentDeviceStatus or SavedPitchFragment, so those screens learn
     * where the flow started.
     */
    int nestedFrom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_calibration, container, false);
        deco_calib_timer = rootView.findViewById(R.id.deco_calib_time);
        tv_calib_deco_time = rootView.findViewById(R.id.tv_calib_deco_time);
        tv_calib_result = rootView.findViewById(R.id.tv_calib_result);
        iv_calib_thumb = rootView.findViewById(R.id.iv_calib_thumb);
        iv_calib_failed = rootView.findViewById(R.id.iv_calib_failed);
        btn_start_calibration = rootView.findViewById(R.id.btn_start_calibration);
        ll_start_calib = rootView.findViewById(R.id.ll_start_calib);
        rl_only_deco_calib = rootView.findViewById(R.id.rl_only_deco_calib);

        rl_bottom = rootView.findViewById(R.id.rl_bottom);

        rl_top = rootView.findViewById(R.id.rl_tob);
        rl_bottom = rootView.findViewById(R.id.rl_bottom);

        try {
            // If there are no arguments this throws and is caught, leaving from and nestedFrom at
            // 0. A missing FROM yields 0 from getInt, and a missing nestedFROM takes FROM's value.
            from = getArguments().getInt("FROM");
            nestedFrom = getArguments().getInt("nestedFROM", from);
        } catch (Exception e) {
            Log.e("CalibrationFragment", "unable to get from" + e.getMessage());
        } finally {
            Log.i("CalibrationFragment", "onCreateView from: " + from + "nested: " + nestedFrom);
        }

        // The host activity has to be MainActivity; the calibration calls, the sample list, the
        // BLE service and the shared fragment references are all read through this field.
        manact = (MainActivity) getActivity();
        // Created on the thread running onCreateView, the main thread, so runnables posted to it
        // can touch views.
        calibrationHandler = new Handler();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The font asset is loaded again on each view creation and applied only to the countdown
        // number.
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Anton-Regular.ttf");
        tv_calib_deco_time.setTypeface(custom_font);

        // The series are built before the click listener is set, so deco_view_item is valid before
        // any click can post an event to it.
        FillingDecoViewForCalibration();

        isCalibrationActive = false;
        btn_start_calibration.setOnClickListener(this);

        // fromCalibration is set in onAttach, which runs before the view is created; the host gets
        // the toolbar title through it.
        if (fromCalibration != null) {
            fromCalibration.setTitleForCalibration("Calibration");
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds the grey track and the yellow countdown arc. The arc's range is 0 to 30, so an event
     * to 30 lasting 30000 ms moves it one unit per second. For example, a position of 12.4 rounds
     * to 12 and the text shows 18. Called again after deleteAll so that the series, its index and
     * its listener are rebuilt together.
     */
    private void FillingDecoViewForCalibration() {

        // A full 360-degree sweep that starts at a rotation of 0.
        deco_calib_timer.configureAngles(360, 0);

        int back = deco_calib_timer.addSeries(new SeriesItem.Builder(Color.argb(127, 218, 218, 218))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .setInset(new PointF(4f, 4f))
                .setLineWidth(15f)
                .build());
        // The track starts hidden; this event moves it to 100, the top of its 0 to 100 range,
        // which draws the full grey circle in 250 ms.
        deco_calib_timer.addEvent(new DecoEvent.Builder(100).setIndex(back).setDuration(250).build());

        deco_view_series = new SeriesItem.Builder(Color.argb(255, 246, 198, 0))
                .setLineWidth(15f)
                .setRange(0, 30, 0)
                .setInitialVisibility(true)
                .setSpinClockwise(true)
                .setCapRounded(true)
                .setInset(new PointF(4f, 4f))
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .build();

        // The returned index, not the SeriesItem, is what later addEvent calls use to find this
        // arc.
        deco_view_item = deco_calib_timer.addSeries(deco_view_series);
        deco_view_series.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                // Shows the remaining seconds of the 30 second calibration countdown
                tv_calib_deco_time.setText("" + (30 - Math.round(currentPosition)));
            }

            @Override
            public void onSeriesItemDisplayProgress(float percentComplete) {
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the activity's settings item while this screen is showing.
        menu.findItem(R.id.action_settings).setVisible(false);
    }

    /**
     * Called by calibrationRunnable when too few samples arrived. It first rewinds the arc to 0
     * over 1 second. On the first shortfall (popUpCount 1) it offers a retry, and on the second
     * (popUpCount 2) it tells the user to reconnect the device. Errors are only logged.
     */
    private void ReTakeCalibration() {

        try {

            if (fromCalibration != null) {

                resetCalibrationDecoView();

                if (popUpCount == 1) {
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(manact);
                        builder.setTitle("Something went wrong!");
                        builder.setMessage("Please take calibration again.");
                        // Not cancelable, so the user has to choose Continue or Cancel and
                        // popUpCount stays consistent.
                        builder.setCancelable(false);


                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Restarts the countdown and the sampling. Incrementing popUpCount
                                // means the next shortfall shows the failure dialog instead of
                                // this one.
                                startCalibration();
                                popUpCount++;
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                try {

                                    isCalibrationActive = false;

                                    // Cancel leaves the screen the same way the home arrow does: 8
                                    // or 9 opens settings, any other value returns to the previous
                                    // back-stack entry.
                                    if (from == 8 || from == 9) {

                                        SettingFragment settingFragment = new SettingFragment();
                                        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, settingFragment).commit();

                                    } else {

                                        getFragmentManager().popBackStack();
                                    }

                                } catch (Exception e) {

                                    Log.e("CalibrationFragment", "reTakeCalibAlert: click: " + e.getMessage());
                                }
                            }
                        });

                        builder.show();

                    } catch (Exception e) {
                        Log.e("CalibrationFragment", "AlertDialog: " + e.getMessage());
                    }

                } else {

                    if (popUpCount == 2) {

                        try {

                            AlertDialog.Builder builder = new AlertDialog.Builder(manact);
                            builder.setTitle("Calibration failed!");
                            builder.setMessage("Please try to disconnect the device, then connect it again for the same process.");
                            builder.setCancelable(false);

                            // Cleared as soon as the failure dialog is built, so the home arrow
                            // works again even before the user picks an option.
                            isCalibrationActive = false;

                            builder.setPositiveButton("Let me disconnect", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Reuses the activity-held device status fragment and creates
                                    // it only the first time.
                                    if (manact.fragment_device_status == null) {
                                        manact.fragment_device_status = new FragmentDeviceStatus();
                                    }

                                    Bundle bundle = new Bundle();
                                    // nestedFrom, not from, goes forward so the device screen can
                                    // return to where the whole flow began.
                                    bundle.putInt("FROM", nestedFrom);
                                    manact.fragment_device_status.setArguments(bundle);
                                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top).replace(R.id.frame_layout, manact.fragment_device_status).commit();
                                    // Resets the counter to 1, so after reconnecting, the next
                                    // shortfall shows the retry prompt again.
                                    popUpCount--;
                                }
                            });

                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    try {


                                        if (from == 8 || from == 9) {

                                            SettingFragment settingFragment = new SettingFragment();
                                            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, settingFragment).commit();

                                        } else {

                                            getFragmentManager().popBackStack();
                                        }

                                    } catch (Exception e) {
                                        Log.e("CalibrationFragment", "reTakeFailedAlert click: " + e.getMessage());
                                    }
                                }
                            });
                            builder.show();

                        } catch (Exception e) {
                            Log.e("CalibrationFragment", "popUpCount 2: " + e.getMessage());
                        }

                    }
                }
            }

        } catch (Exception e) {
            Log.i("CalibrationFragment", "RetakeCalibration = " + e.getMessage());
        }
    }


    /**
     * Rewinds the arc to 0 and shows a non-cancelable dialog. Its Ok button makes the activity's
     * FAB and bottom navigation visible and turns off home-as-up. It then opens settings for FROM
     * 8 or 9, or otherwise opens the saved pitch screen with nestedFrom. Nothing happens if the
     * fragment is not attached to a FromCalibration host.
     */
    public void SensorDisconnectedWhileCalibration() {

        try {

            if (fromCalibration != null) {

                deco_calib_timer.addEvent(new DecoEvent.Builder(0).setIndex(deco_view_item).setDuration(1000).build());
                AlertDialog.Builder builder = new AlertDialog.Builder(manact);
                builder.setTitle("Device disconnected!");
                builder.setMessage("Please connect the device, then calibrate again.");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        manact.fab_sensor.setVisibility(View.VISIBLE);
                        manact.navigation.setVisibility(View.VISIBLE);
                        manact.getSupportActionBar().setHomeButtonEnabled(false);
                        manact.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

                        if (from == 8 || from == 9) {

                            SettingFragment fragment = new SettingFragment();
                            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragment).commit();
                        } else {

                            // The activity keeps a single SavedPitchFragment, created lazily here;
                            // its FROM argument is replaced with nestedFrom each time.
                            if (manact.savedPitchFragment == null) {
                                manact.savedPitchFragment = new SavedPitchFragment();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putInt("FROM", nestedFrom);
                            manact.savedPitchFragment.setArguments(bundle);
                            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, manact.savedPitchFragment).commit();
                        }
                    }
                });
                builder.show();

            }

        } catch (Exception e) {

            Log.i("CalibrationFragment", "SensorDisconnectedWhileCalibration" + e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home arrow is handled. Any other item returns false, so other handlers can
        // still process it.
        boolean eventConsumed = false;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {

                if (!isCalibrationActive) {

                    Log.i("BACK ARROW", "back arrow pressed in orientation screen");

                    if (from == 9 || from == 8) {

                        SettingFragment settingFragment = new SettingFragment();
                        Bundle bundle = new Bundle();
                        // SettingFragment gets FROM 8 on this path, whether the caller sent 8 or
                        // 9.
                        bundle.putInt("FROM", 8);
                        settingFragment.setArguments(bundle);
                        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, settingFragment).commit();

                    } else {

                        getFragmentManager().popBackStack();
                    }

                } else {
                    Snackbar.make(getView(), "Please complete the calibration process!", Snackbar.LENGTH_LONG).show();
                }

                eventConsumed = true;
                break;
            }
        }
        return eventConsumed;
    }

    @Override
    public void onClick(View view) {
        try {

            // This one button is Start, Continue and Calibrate Again. The first block runs only
            // while no result is shown, and the two later checks pick the action from whichever
            // result image onCalibrationComplete made visible.
            if (view == (btn_start_calibration) && iv_calib_thumb.getVisibility() != View.VISIBLE && iv_calib_failed.getVisibility() != View.VISIBLE) {

                ll_start_calib.setVisibility(View.GONE);
                btn_start_calibration.setVisibility(View.INVISIBLE);
                rl_only_deco_calib.setVisibility(View.VISIBLE);

                manact.Calibration();

                // A target of 30 over 30000 ms matches the arc's 0 to 30 range, so the countdown
                // text drops by one each second.
                deco_calib_timer.addEvent(new DecoEvent.Builder(30).setIndex(deco_view_item).setDuration(30000).build());
            }

            // A visible thumb means the last run passed, so the button now reads Continue and only
            // leaves the screen.
            if (view == (btn_start_calibration) && iv_calib_thumb.getVisibility() == View.VISIBLE) {

                if (from == 9 || from == 8) {

                    SettingFragment settingFragment = new SettingFragment();
                    Bundle bundle = new Bundle();
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, settingFragment).commit();

                } else {

                    getFragmentManager().popBackStack();
                }
            }

            // The order of the three checks matters. This block hides iv_calib_failed, so if it
            // came before the first check, that check would also pass and start a second
            // calibration in the same click.
            if (view == (btn_start_calibration) && iv_calib_failed.getVisibility() == View.VISIBLE) {

                rl_top.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                iv_calib_failed.setVisibility(View.GONE);
                tv_calib_result.setVisibility(View.GONE);
                // The rewind event is queued on the old series just before deleteAll removes both
                // series.
                resetCalibrationDecoView();
                ll_start_calib.setVisibility(View.GONE);
                btn_start_calibration.setVisibility(View.INVISIBLE);
                rl_only_deco_calib.setVisibility(View.VISIBLE);

                manact.Calibration();
                // Clearing and rebuilding gives a new arc at 0 and a new deco_view_item, with the
                // countdown listener attached to the new series before the 30-second event is
                // added.
                deco_calib_timer.deleteAll();
                FillingDecoViewForCalibration();
                deco_calib_timer.addEvent(new DecoEvent.Builder(30).setIndex(deco_view_item).setDuration(30000).build());
            }

        } catch (Exception e) {
            Log.i("CalibrationFragment", "onClick" + e.getMessage());
        }
    }

    /**
     * Checks that the main device is still connected through BluetoothManager's GATT connection
     * state. If it is, it stores DISABLE_NOTIFICATION_VALUE in the online descriptor and goes on
     * to check the samples only if setValue returns true. If the device is not connected, it shows
     * the disconnect dialog, but only when the activity holds no settingFragment. Any exception is
     * logged and otherwise ignored.
     */
    Runnable calibrationRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                if (manact.mainBluetoothDevice != null && manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {

                    if (manact.backgroundBLEService.bleGattOnlineDescriptor != null && manact.backgroundBLEService.bleGattOnlineDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                        Log.i("CalibrationFragment", "DIS-ENABLING data check");

                        // Fewer than 130 samples counts as a failed capture. For example, 129
                        // samples leads to ReTakeCalibration, while 130 or more is only logged.
                        if (manact.calibDataList.size() < 130) {
                            Log.i("CalibrationFragment", "calibration data not found = " + manact.calibDataList.size());

                            if (fromCalibration != null) {

                                ReTakeCalibration();
                                stopUIchange = true;
                            }
                        } else {

                            Log.i("CalibrationFragment", "found calibration data = " + manact.calibDataList.size());
                        }
                    }
                } else {

                    // The disconnect dialog is skipped while the activity holds a settingFragment
                    // reference.
                    if (manact.settingFragment == null) {

                        SensorDisconnectedWhileCalibration();
                    }
                }
            } catch (Exception e) {
                Log.i("CalibrationFragment", "calibration runnable = " + e.getMessage());
            }
        }
    };

    /**
     * Restarts the countdown and the sampling from the retry dialog. It differs from the first
     * click only in that it does not change the button's visibility.
     */
    public void startCalibration() {

        ll_start_calib.setVisibility(View.GONE);
        rl_only_deco_calib.setVisibility(View.VISIBLE);

        manact.Calibration();

        deco_calib_timer.addEvent(new DecoEvent.Builder(30).setIndex(deco_view_item).setDuration(30000).build());
    }


    /**
     * Called by the activity once sampling ends. Each axis spread is a float difference truncated
     * to int; for example, a max of 120.7 and a min of 60.2 give 60.5, which becomes 60. Both
     * outcomes hide the top and bottom panels, show the button again and clear
     * isCalibrationActive. The visible result image then decides what the next onClick does.
     */
    public void onCalibrationComplete() {

        if (checkCalibrationResult((int) (manact.maxXCalibValue - manact.minXCalibValue), (int) (manact.maxYCalibValue - manact.minYCalibValue), (int) (manact.maxZCalibValue - manact.minZCalibValue))) {

            Log.i("CalibrationFragment", "onCalibrationComplete passed");

            rl_top.setVisibility(View.INVISIBLE);
            rl_bottom.setVisibility(View.INVISIBLE);

            tv_calib_result.setVisibility(View.VISIBLE);
            tv_calib_result.setText(R.string.calibration_done);
            tv_calib_result.setTextColor(getContext().getResources().getColor(R.color.text_highlight_indication));
            iv_calib_thumb.setVisibility(View.VISIBLE);
            btn_start_calibration.setVisibility(View.VISIBLE);
            btn_start_calibration.setText("Continue");
            isCalibrationActive = false;
        } else {

            Log.i("CalibrationFragment", "onCalibrationComplete failed");
            rl_top.setVisibility(View.INVISIBLE);
            rl_bottom.setVisibility(View.INVISIBLE);

            iv_calib_failed.setVisibility(View.VISIBLE);
            tv_calib_result.setVisibility(View.VISIBLE);
            tv_calib_result.setTextColor(getContext().getResources().getColor(R.color.text_red));
            tv_calib_result.setText(R.string.calibration_failed);
            btn_start_calibration.setVisibility(View.VISIBLE);
            btn_start_calibration.setText("Calibrate Again");
            isCalibrationActive = false;
        }

    }

    /**
     * Moves the arc back to 0 over 1 second, so the listener shows 30 again.
     */
    private void resetCalibrationDecoView(){
        deco_calib_timer.addEvent(new DecoEvent.Builder(0).setIndex(deco_view_item).setDuration(1000).build());
    }

    /**
     * The bounds are exclusive on both ends, so a spread passes only from 41 to 99. For example,
     * x=55, y=70, z=100 fails because z is not below 100.
     */
    protected boolean checkCalibrationResult(int x, int y, int z) {

        if ((x > 40 && x < 100) && (y > 40 && y < 100) && (z > 40 && z < 100))
            return true;
        else
            return false;
    }



    /**
     * Set in onAttach. Methods that open dialogs check it for null before doing anything.
     */
    FromCalibration fromCalibration;

    /**
     * Implemented by the host activity so this fragment can set the toolbar title.
     */
    public interface FromCalibration {

        void setTitleForCalibration(String title);
    }

    @Override
    public void onAttach(Context context) {

        // The cast throws ClassCastException if the host does not implement FromCalibration.
        // onAttach runs before onCreate and onCreateView, so the field is set before the view
        // exists.
        fromCalibration = (FromCalibration) context;
        super.onAttach(context);
    }
}
