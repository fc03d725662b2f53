/*
 * Shows the connected sensor's status screen: its name, address, firmware version, a ring chart of
 * battery level and a signal-strength icon. From this screen the user can rename the device,
 * disconnect it or start a firmware update. It reads and writes shared state on the hosting
 * MainActivity, which it caches in onCreateView, so the handlers and public update methods depend
 * on that reference being set. The public methods updateDevicebattery, updateRSSIValue,
 * firmwareUpdateInitiated, onFirmwareUpdateComplete and onSuccessfulDisconnect are entry points
 * for outside callers; the battery and signal ones post their view changes to the UI thread.
 * Leaving by the home button or by a disconnect routes on the FROM argument back to a matching
 * screen and restores the bottom navigation and sensor button that onResume hid.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.AlertDialog;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

public class FragmentDeviceStatus extends Fragment implements View.OnClickListener{

    Button btn_disconnect, btn_fw_done;
    ImageView img_signal1, img_signal2, img_signal3, img_signal4, img_signal5, imgv_sensor_back;
    ImageButton imgb_device_name;
    LinearLayout ll_fw_update, ll_device_name,ll_detail_layout, ll_fw_update_caution_info;
    RelativeLayout rl_firmware_update_progress;
    MainActivity mainActivity;
    DecoView deco_battery_pct;
    int base_battery_pct, btry_pct_item;
    SeriesItem series_battery_pct;
    TextView tv_deco_baterry_pct, tv_device_id, tv_manufacturer, tv_fw_version,tv_device_connect_status, tv_device_name;
    /**
     * Which screen opened this one, read from the "FROM" argument; it stays 0 when no argument is
     * present, which routes back to StartSession the same way as value 1.
     */
    private int from=0;
    TextView tv_loader_dev_st;
    ProgressBar prog_fw_loader;
    RobotoRegularTextView tv_fw_update_status,tv_fw_success_message;
    /**
     * Host callback set in onAttach; used only to set the toolbar title.
     */
    DeviceStatusInterface deviceStatusInterface;

    public FragmentDeviceStatus() { // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without this the fragment's onPrepareOptionsMenu and onOptionsItemSelected are not
        // called, so the settings item would stay visible and the home arrow would not route back.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // Inflate the layout for this fragment
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_device_status, container, false);
        btn_disconnect=(Button) view.findViewById(R.id.btn_disconnect);
        btn_fw_done=(Button) view.findViewById(R.id.btn_fw_done);
        img_signal1 = (ImageView) view.findViewById(R.id.img_signal1);
        img_signal2 = (ImageView) view.findViewById(R.id.img_signal2);
        img_signal3 = (ImageView) view.findViewById(R.id.img_signal3);
        img_signal4 = (ImageView) view.findViewById(R.id.img_signal4);
        img_signal5 = (ImageView) view.findViewById(R.id.img_signal5);
        imgv_sensor_back = (ImageView) view.findViewById(R.id.imgv_sensor_back);
        imgb_device_name = (ImageButton) view.findViewById(R.id.imgb_device_name);
        ll_fw_update = (LinearLayout) view.findViewById(R.id.ll_fw_update);
        ll_device_name = (LinearLayout) view.findViewById(R.id.ll_device_name);
        ll_detail_layout = (LinearLayout) view.findViewById(R.id.ll_detail_layout);
        ll_fw_update_caution_info = (LinearLayout) view.findViewById(R.id.ll_fw_update_caution_info);
        tv_device_id = (TextView) view.findViewById(R.id.tv_device_id);
        tv_manufacturer = (TextView) view.findViewById(R.id.tv_manufacturer);
        tv_fw_version = (TextView) view.findViewById(R.id.tv_fw_version);
        tv_device_connect_status = (TextView) view.findViewById(R.id.tv_device_connect_status);
        tv_device_name = (TextView)view.findViewById(R.id.tv_device_name);
        tv_deco_baterry_pct = (TextView) view.findViewById(R.id.tv_deco_baterry_pct);
        rl_firmware_update_progress = (RelativeLayout) view.findViewById(R.id.rl_firmware_update_progress);
        deco_battery_pct = (DecoView)view.findViewById(R.id.deco_battery_pct);
        prog_fw_loader =(ProgressBar)view.findViewById(R.id.prog_fw_loader);
        tv_fw_update_status = (RobotoRegularTextView)view.findViewById(R.id.tv_fw_update_status);
        tv_fw_success_message =(RobotoRegularTextView)view.findViewById(R.id.tv_fw_success_message);
        // Cached here and used by the click handlers, menu routing and update methods below, so
        // none of them may run before the view has been created.
        mainActivity=(MainActivity)getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (deviceStatusInterface != null)
            deviceStatusInterface.setTitleForDeviceStatus("Device Status");
        btn_disconnect.setOnClickListener(this);
        btn_fw_done.setOnClickListener(this);
        ll_device_name.setOnClickListener(this);
        imgb_device_name.setOnClickListener(this);
        ll_fw_update.setOnClickListener(this);
        // Registering a listener makes the progress overlay clickable, so taps on it are consumed
        // by its empty branch in onClick instead of reaching views underneath.
        rl_firmware_update_progress.setOnClickListener(this);
        try {
            // getArguments() returns null when the fragment was created without a Bundle; the
            // resulting exception is logged and from keeps 0.
            from = getArguments().getInt("FROM");
        }catch (Exception e){Log.e("FragmentDeviceStatus", "error in getting Argument: e:"+ e.getMessage());}
        tv_device_name.setText(mainActivity.deviceName);

        //DECO CODE STARTS FOR BATTERY
        base_battery_pct = deco_battery_pct.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218)).setRange(0f, 100f, 0f).setInitialVisibility(false).setInset(new PointF(8f, 8f)).setLineWidth(18f).build());
        // The series added above is a grey 0–100 track with an 8-unit inset and an 18-wide line,
        // starting at 0 and hidden; its addSeries index is kept in base_battery_pct so later
        // events can target it. 360 makes the arc a full circle with no rotation.
        deco_battery_pct.configureAngles(360,0);
        // Sweeps the track series to its full 100 over 2000 ms.
        deco_battery_pct.addEvent(new DecoEvent.Builder(100f).setIndex(base_battery_pct).setDuration(2000).build());
        // Queues a move to the last battery level MainActivity holds, before readBattery is asked
        // for a current one at the end of this method.
        deco_battery_pct.addEvent(new DecoEvent.Builder(mainActivity.batteryLevel).setIndex(btry_pct_item).build());
        //DECO CODE ENDS FOR BATTERY

        try {
            // Address and firmware version are written only when known, so the layout's default
            // text stays otherwise.
            if(mainActivity.deviceAddress != null) {
                tv_device_id.setText(mainActivity.deviceAddress);
            }
            if(mainActivity.deviceFirmwareVersion != null) {
                tv_fw_version.setText(mainActivity.deviceFirmwareVersion);
            }
        }
        catch (Exception e){Log.e("FragmentDeviceStatus","onViewCreated- "+e.getMessage());}
        mainActivity.readBattery();
    }

    /**
     * Wraps up a disconnect: marks MainActivity disconnected, closes the loader opened by the
     * disconnect button, and restores the navigation bar, sensor button and back arrow that were
     * hidden on this screen. It then replaces the frame with the screen that matches from. onClick
     * also calls it directly when the device is already disconnected.
     */
    public void onSuccessfulDisconnect(){
        Log.i("DISCONNECT DEVCSTATUS"," on successfull disconnect in device status screen outside ");
        mainActivity.deviceConnected = false;
        Log.i("DISCONNECT DEVCSTATUS"," on successfull disconnect in device status screen inside ");
        mainActivity.dismissLoader();
        mainActivity.fab_sensor.setVisibility(View.VISIBLE);
        mainActivity.navigation.setVisibility(View.VISIBLE);
        mainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        // Routing: 1 opens StartSession on the play tab, 2 HistoryFragment on the session tab, 3
        // GoalFragment, and 4 ProfileFragment. 8 or 9 open SettingFragment, and any other value,
        // including the default 0, opens StartSession.
        if(from==1){
            StartSession fragmentStartSession=new StartSession();
            mainActivity.navigation.setSelectedItemId(R.id.navigation_play);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentStartSession).commit();
        }else if(from==2){
            HistoryFragment fragmentHistory=new HistoryFragment();
            mainActivity.navigation.setSelectedItemId(R.id.navigation_session);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentHistory).commit();
        }else if(from==3){
            GoalFragment fragmentGoal=new GoalFragment();
            mainActivity.navigation.setSelectedItemId(R.id.navigation_goal);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentGoal).commit();
        }else if(from==4){
            ProfileFragment fragmentProfile=new ProfileFragment();
            mainActivity.navigation.setSelectedItemId(R.id.navigation_profile);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentProfile).commit();
        }else if(from==9 || from==8){
            SettingFragment fragmentSettings=new SettingFragment();
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentSettings).commit();
        } else {
            StartSession fragmentStartSession=new StartSession();
            mainActivity.navigation.setSelectedItemId(R.id.navigation_play);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentStartSession).commit();
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) { //User defined code for hiding or disabling menu items
        // Hides the settings item while this screen is shown; this works only because onCreate
        // called setHasOptionsMenu.
        menu.findItem(R.id.action_settings).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled. It follows the same routing as
        // onSuccessfulDisconnect, but because the device stays connected it touches neither
        // deviceConnected nor the loader. Each branch first undoes the hiding done in onResume.
        if(item.getItemId()==android.R.id.home)
        {
            if(from==1){
                mainActivity.fab_sensor.setVisibility(View.VISIBLE);
                mainActivity.navigation.setVisibility(View.VISIBLE);
                mainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                StartSession fragmentStartSession=new StartSession();
                mainActivity.navigation.setSelectedItemId(R.id.navigation_play);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentStartSession).commit();
            }
            else if(from==2){
                mainActivity.fab_sensor.setVisibility(View.VISIBLE);
                mainActivity.navigation.setVisibility(View.VISIBLE);
                mainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                HistoryFragment fragmentHistory=new HistoryFragment();
                mainActivity.navigation.setSelectedItemId(R.id.navigation_session);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentHistory).commit();
            }else if(from==3){
                mainActivity.fab_sensor.setVisibility(View.VISIBLE);
                mainActivity.navigation.setVisibility(View.VISIBLE);
                mainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                GoalFragment fragmentGoal=new GoalFragment();
                mainActivity.navigation.setSelectedItemId(R.id.navigation_goal);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentGoal).commit();
            }else if(from==4){
                mainActivity.fab_sensor.setVisibility(View.VISIBLE);
                mainActivity.navigation.setVisibility(View.VISIBLE);
                mainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                ProfileFragment fragmentProfile=new ProfileFragment();
                mainActivity.navigation.setSelectedItemId(R.id.navigation_profile);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentProfile).commit();
            }
            else if(from==9 || from==8){
                mainActivity.fab_sensor.setVisibility(View.VISIBLE);
                mainActivity.navigation.setVisibility(View.VISIBLE);
                mainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                SettingFragment fragmentSettings=new SettingFragment();
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentSettings).commit();
            } else {
                mainActivity.fab_sensor.setVisibility(View.VISIBLE);
                mainActivity.navigation.setVisibility(View.VISIBLE);
                mainActivity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                StartSession fragmentStartSession=new StartSession();
                mainActivity.navigation.setSelectedItemId(R.id.navigation_play);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, fragmentStartSession).commit();
            }
        }
        // The super result is returned even after navigating, so the home event is not reported as
        // consumed by this fragment.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The name row and its image button both open the same rename dialog.
        if(v==ll_device_name || v==imgb_device_name) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View dialogView = inflater.inflate(R.layout.text_dialog_layout, null);
            builder.setView(dialogView);
            final EditText ed_text = (EditText) dialogView.findViewById(R.id.ed_name_edit);
            final TextView tv_text_limit = (TextView) dialogView.findViewById(R.id.tv_text_limit);
            final TextView tv_max_limit = (TextView) dialogView.findViewById(R.id.tv_max_limit);
            // The remaining-characters counter starts at the full 10, matching the LengthFilter
            // that stops input past 10 characters.
            tv_text_limit.setText("10");
            tv_max_limit.setText("/10");
            ed_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try{
                    // The length check uses the untrimmed text, so "  ab" (4 characters) passes
                    // even though the saved name "ab" has only 2. Names shorter than 3 characters
                    // just close the dialog and show a hint.
                    if(ed_text.getText().toString().length()<3){
                        dialog.dismiss();
                        Snackbar.make(v, "Device name should be 3-10 character long", Snackbar.LENGTH_SHORT).show();
                    }else {
                        // The new name is sent to the device first. Only if changeDeviceName
                        // returns true are MainActivity's copy and the DeviceInfo row keyed by the
                        // device's MAC address updated.
                        if(mainActivity.changeDeviceName(ed_text.getText().toString().trim())){
                            mainActivity.deviceName = ed_text.getText().toString().trim();
                            mainActivity.dBase.execSQL("UPDATE DeviceInfo SET deviceName = ? WHERE deviceMacId = ?", new Object[]{ed_text.getText().toString().trim(), mainActivity.mainBluetoothDevice.getAddress()});
                        }
                        // The label gets the untrimmed text whether or not the device accepted the
                        // name.
                        tv_device_name.setText(ed_text.getText().toString());
                    }
                    } catch (Exception e){e.printStackTrace();}
                }
            });
            builder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Not cancelable, so the dialog closes only through Save or Discard.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            ed_text.setHint("Enter Device Name");
            ed_text.requestFocus();
            ((InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            ed_text.addTextChangedListener(new TextWatcher() {
                int len = 0;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() <= 10) {
                        Log.i("len", "::::" + len + " , count is: " + count + " , " + s.length());
                        // Remaining count; for example, typing "Bat" shows 10 - 3 = 7.
                        int a = 10 - s.length();
                        tv_text_limit.setText(String.valueOf(a));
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

        if(v==btn_disconnect){
            try {
                // State 2 is BluetoothProfile.STATE_CONNECTED. When connected, intendedConnection
                // is cleared before disconnecting, the loader stays up and checkDisconnTimer is
                // started; this path does not call onSuccessfulDisconnect. When no device is known
                // or it is not connected, the screen is wrapped up at once.
                if (mainActivity.mainBluetoothDevice!=null && mainActivity.backgroundBLEService.bluetoothManager.getConnectionState(mainActivity.mainBluetoothDevice, BluetoothProfile.GATT) == 2) {
                    mainActivity.showLoader("Disconnecting...");
                    mainActivity.intendedConnection = false;
                    mainActivity.backgroundBLEService.disconnectBluetooth();
                    mainActivity.checkDisconnTimer.start();
                }else {
                    Snackbar.make(getView(), "Your device already Disconnected", Snackbar.LENGTH_SHORT).show();
                    onSuccessfulDisconnect();
                }

            } catch (Exception e) {Log.e("ERR DISC", " : " + e.getMessage());}
        }else if(v==ll_fw_update){
            // updatingFirmware is set only after updateFirmware has been called.
            mainActivity.updateFirmware();
            mainActivity.updatingFirmware=true;
        }else if(v==rl_firmware_update_progress){

        }else if(v==btn_fw_done){
            // The Done button on the success panel returns to the details view.
            ll_detail_layout.setVisibility(View.VISIBLE);
            rl_firmware_update_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the firmware flow begun by firmwareUpdateInitiated. On success the overlay stays and
     * switches to its finished state: spinner and caution text hidden, sensor image, success text
     * and Done button shown. Done then restores the details. On failure the overlay is dropped at
     * once and a snackbar reports it.
     */
    public void onFirmwareUpdateComplete(boolean flag){
        if(flag) {
            //update for completion of firmware
            prog_fw_loader.setVisibility(View.GONE);
            imgv_sensor_back.setVisibility(View.VISIBLE);
            ll_fw_update_caution_info.setVisibility(View.GONE);
            tv_fw_success_message.setVisibility(View.VISIBLE);
            btn_fw_done.setVisibility(View.VISIBLE);
            tv_fw_update_status.setText("Firmware Updated");
        }else{
            //go back and show snackbar
            ll_detail_layout.setVisibility(View.VISIBLE);
            rl_firmware_update_progress.setVisibility(View.GONE);
            Snackbar.make(getView(),"Unable to update firmware",Snackbar.LENGTH_SHORT).show();
        }
    }
    /**
     * Swaps the details layout for the progress overlay. onFirmwareUpdateComplete's success branch
     * assumes this overlay is already showing.
     */
    public void firmwareUpdateInitiated(){
        ll_detail_layout.setVisibility(View.GONE);
        rl_firmware_update_progress.setVisibility(View.VISIBLE);
        tv_fw_update_status.setText("Updating...");
    }

    public void disconnectedForFirmwareUpdate(){

    }
    public void connectedAfterFirmwareUpdate(){

    }

    @Override
    public void onResume() {
        super.onResume();
        // These stay hidden while this screen is shown; only the home-arrow and disconnect paths
        // make them visible again.
        mainActivity.navigation.setVisibility(View.GONE);
        mainActivity.fab_sensor.setVisibility(View.GONE);
    }


    /**
     * The level is read when called, then the label and ring are updated on the UI thread, so
     * callers need not be on it. The green event animates the track series over 2000 ms; on its
     * 0–100 range a level of 75 fills three quarters of the circle.
     */
    public void updateDevicebattery (){
        final int battery = mainActivity.batteryLevel;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_deco_baterry_pct.setText(battery + "");
                deco_battery_pct.addEvent(new DecoEvent.Builder(battery).setIndex(base_battery_pct).setColor(Color.GREEN).setDuration(2000).build());
            }
        });
    }

    /**
     * Maps the RSSI value to one of five bar images on img_signal1: below -90 gives 1, -90 to -76
     * gives 2, -75 to -61 gives 3, -60 to -41 gives 4, and -40 or above gives 5. For example, -70
     * fails the first two tests and passes rssi < -60, giving signal_3. Only the image change is
     * posted to the UI thread.
     */
    public void updateRSSIValue(){
        int rssi = mainActivity.RSSILevel;
        if(rssi < -90){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_signal1.setBackgroundResource(R.drawable.signal_1);
                }
            });
        }else if (rssi < -75){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_signal1.setBackgroundResource(R.drawable.signal_2);
                }
            });
        }else if (rssi < -60) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_signal1.setBackgroundResource(R.drawable.signal_3);
                }
            });
        }else if(rssi < -40){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_signal1.setBackgroundResource(R.drawable.signal_4);
                }
            });
        }else if(rssi >= -40){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_signal1.setBackgroundResource(R.drawable.signal_5);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DeviceStatusInterface; otherwise this cast throws
        // ClassCastException as soon as the fragment attaches.
        deviceStatusInterface = (DeviceStatusInterface) context;
    }

    /**
     * Callback the host activity provides so this screen can set its title.
     */
    public interface DeviceStatusInterface{
        void setTitleForDeviceStatus(String message);
    }
}
