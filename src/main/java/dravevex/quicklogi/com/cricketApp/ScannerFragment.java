/*
 * A fragment screen that finds nearby Bluetooth devices, lists them, and hands the one the user
 * taps to the host activity to connect. Before a scan can run, it checks in turn that Bluetooth is
 * on (using the system enable dialog), that GPS is on (using a Play services location-settings
 * dialog) and that coarse location permission is granted. The scanner itself belongs to
 * MainActivity (manact.scanner1), and the public methods updateList, onScanStop,
 * onConnectionComplete and onConnectionFailed update this screen's list and animations as scan and
 * connection events arrive. Once a device is connected, a delayed check of the GATT state decides
 * which screen comes next, based on the FROM argument stored in the from field.
 */
package dravevex.quicklogi.com.cricketApp;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the Play services callbacks so that, once googleApiClient connects, onConnected can
 * run the location-settings check. onAttach casts the host to ScanFragmentInterface, so the host
 * must implement it.
 */
public class ScannerFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    Button btn_scan;
    RobotoMediumTextView tv_title;
    RobotoMediumTextView tv_your_bat;
    RobotoMediumTextView tv_conn_status;
    String msgInRange = "Make sure device is in range of your phone";
    String msgCharge = "Charge your device and try again";
    String msgSwing = "Swing your smart bat while connecting";

    TextView tv_deviceList;
    RecyclerView rcv_deviceList;
    RecyclerView.Adapter deviceListAdapter;
    BluetoothAdapter bluetoothAdapter;
    private static final int REQUEST_ENABLE_BT = 1;
    GifImageView gf;
    GifDrawable conn_ready;
    GifDrawable bat_ready;
    Handler gifChangeHanlder;
    Runnable gifChangeRunnable;
    ImageView imgv_conn_failed;
    ImageView imgv_d_failed;
    /**
     * Row data shared with deviceListAdapter. Rows are added in updateList and cleared when a scan
     * starts, so a click position indexes straight into this list.
     */
    List<DeviceScanListClass> dvcl;

    /**
     * True while a connection attempt is running, and the home button is ignored while it is set.
     * Only onConnectionFailed and the no-host branch of onDeviceSelected set it back to false.
     */
    boolean isConnecting = false;

    MainActivity manact;
    GoogleApiClient googleApiClient;
    LocationRequest locationRequest;
    LocationSettingsRequest.Builder locationSettingsRequest;
    PendingResult<LocationSettingsResult> pendingResult;

    LocationManager locationManager;
    /**
     * Holds whether the GPS provider was on when the view was created. It becomes true when the
     * location-settings dialog returns any result other than cancel, and scanDevice will not scan
     * while it is false.
     */
    boolean gpsEnabledCheck;

    /**
     * One request code serves both the runtime location-permission request and the
     * location-settings resolution dialog.
     */
    static final int ENABLE_LOCATION = 2;

    /**
     * Picks where the home button and a finished connection lead (1, 2, 6 or 8). It stays 1 only
     * when the fragment has no arguments, because getArguments() then returns null and the read
     * fails. A bundle without the "FROM" key gives 0, which matches none of the branches.
     */
    int from = 1;
    /**
     * Passed on as the FROM argument to SavedPitchFragment when the user goes back while from is
     * 6.
     */
    int nestedFrom;
    ScanFragmentInterface scanFragmentInterface;

    /**
     * Devices already listed, kept in step with dvcl. updateList uses it for its duplicate check
     * and onScanStop for its empty check.
     */
    ArrayList<BluetoothDevice> arl_deviceList = new ArrayList<>();
    ArrayList<Integer> arl_rssiValue = new ArrayList<>();

    boolean locationPermissionCheck;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_scan, container, false);

        btn_scan = (Button) v.findViewById(R.id.btn_scan);
        gf = (GifImageView) v.findViewById(R.id.gif_anim);
        rcv_deviceList = (RecyclerView) v.findViewById(R.id.lv_deviceList);

        tv_conn_status = (RobotoMediumTextView) v.findViewById(R.id.tv_conn_status);
        tv_your_bat = (RobotoMediumTextView) v.findViewById(R.id.tv_your_bat);

        imgv_conn_failed = (ImageView) v.findViewById(R.id.imgv_conn_failed);
        imgv_d_failed = (ImageView) v.findViewById(R.id.imgv_d_failed);

        // The host is assumed to be MainActivity. Its receiver for adapter state changes is
        // registered here, and scanDevice registers it again each time a scan starts or stops.
        manact = (MainActivity) getActivity();
        manact.registerReceiver(manact.mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        rcv_deviceList.setHasFixedSize(true);
        rcv_deviceList.setLayoutManager(new LinearLayoutManager(manact));
        dvcl = new ArrayList<>();
        // The adapter wraps dvcl directly, so changing dvcl and then calling notifyDataSetChanged
        // is enough to refresh the rows.
        deviceListAdapter = new DeviceListAdapter(dvcl, manact);

        try {
            // Each argument read sits in its own try block, so a missing bundle only logs an error
            // and leaves the field at its default.
            from = getArguments().getInt("FROM");
        } catch (Exception e) {
            Log.e("ScannerFragment", "unable to get from" + e.getMessage());
        }

        try {
            nestedFrom = getArguments().getInt("nestedFROM");
        } catch (Exception e) {
            Log.e("ScannerFragment", "unable to get nested from" + e.getMessage());
        }
        rcv_deviceList.setAdapter(deviceListAdapter);

        final BluetoothManager bluetoothManager = (BluetoothManager) manact.getSystemService(Context.BLUETOOTH_SERVICE);
        // Later calls go through this adapter to check whether Bluetooth is on, in scanDevice,
        // BluetoothPermission and onConnectionComplete.
        bluetoothAdapter = bluetoothManager.getAdapter();

        if (ContextCompat.checkSelfPermission(manact, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.i("Permission ", "LOCATION PERMISSION available");
        } else {
            Log.i("Permission ", "LOCATION PERMISSION NOT available");
            // The permission is requested through the activity instead of the fragment.
            // ENABLE_LOCATION is the code that this fragment's onRequestPermissionsResult checks
            // for.
            ActivityCompat.requestPermissions(manact, new String[]{new String(Manifest.permission.ACCESS_COARSE_LOCATION)}, ENABLE_LOCATION);
        }

        // Created on the thread that builds the view. deviceSelected uses it to post the delayed
        // connecting step, and onConnectionComplete uses it to cancel that step.
        gifChangeHanlder = new Handler();
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // The connection is asynchronous. onConnected runs later and may show the
        // location-settings dialog.
        googleApiClient.connect();

        locationManager = (LocationManager) manact.getSystemService(Context.LOCATION_SERVICE);
        // This is a snapshot taken once. Turning GPS on later is only noticed through the
        // ENABLE_LOCATION result in onActivityResult.
        gpsEnabledCheck = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        if (scanFragmentInterface != null) {
            scanFragmentInterface.setTitleforScanner("Select Device");
        }

        try {
            // These two drawables are loaded only to log their durations. The delays of 2700 ms
            // and 5000 ms in onConnectionComplete are fixed numbers and do not depend on them.
            conn_ready = new GifDrawable(manact.getResources(), R.drawable.connection_ready);
            bat_ready = new GifDrawable(manact.getResources(), R.drawable.bat_ready);
            Log.i("ScannerFragment", "total time after connection: " + (conn_ready.getDuration() + bat_ready.getDuration()) + ", connn_ready:" + conn_ready.getDuration() + ", bat_ready: " + bat_ready.getDuration());
        } catch (IOException io) {
            Log.e("ScannerFragment", "error in assigning GifDrawable: " + io.getMessage());
        }
        GifDrawable gd = (GifDrawable) gf.getDrawable();

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDevice();
            }
        });

        // Clicks come from a touch listener, so a position can point past the current list, for
        // example after a rescan has emptied dvcl. The size check skips such clicks.
        rcv_deviceList.addOnItemTouchListener(new RecyclerItemClickListener(manact, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (dvcl.size() > position) {
                        Log.i("RECYCLER ITEM CLICK", "position is: " + position + " ,device Mac Id is: " + dvcl.get(position).bluetoothDevice.getAddress());
                        deviceSelected(dvcl.get(position).bluetoothDevice, dvcl.get(position).getScanRecord());
                    }
                } catch (Exception e) {
                    Log.i("ScannerFragment", "rcv_deviceList + onItemClick " + e.getMessage());
                }
            }
        }));
    }

    /**
     * Handles the result of two dialogs: the location-settings dialog (ENABLE_LOCATION) and the
     * Bluetooth enable request (REQUEST_ENABLE_BT). Cancelling either one leaves this screen for a
     * new StartSession and shows the bottom navigation again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ENABLE_LOCATION) {
            Log.i("ScanFragment", "result");

            if (resultCode == Activity.RESULT_CANCELED) {

                // The StartSession gets an empty bundle, so it reads no FROM value, unlike the one
                // the home button opens.
                StartSession startSession = new StartSession();
                Bundle b = new Bundle();
                startSession.setArguments(b);

                manact.fab_sensor.setVisibility(View.VISIBLE);
                manact.navigation.setVisibility(View.VISIBLE);
                manact.navigation.setSelectedItemId(R.id.navigation_play);

                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                        .replace(R.id.frame_layout, startSession).commit();
                // Returning here skips the Bluetooth check and the super call below, because the
                // screen has already been replaced.
                return;
            } else {
                // Any answer other than cancel counts as GPS now being on. The next call to
                // scanDevice or BluetoothPermission can then scan.
                gpsEnabledCheck = true;
            }

        }
        // The user refused to turn on Bluetooth. The screen is left, and any connection the
        // activity holds is torn down.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {

            StartSession startSession = new StartSession();
            Bundle b = new Bundle();
            startSession.setArguments(b);

            manact.fab_sensor.setVisibility(View.VISIBLE);
            manact.navigation.setVisibility(View.VISIBLE);
            manact.navigation.setSelectedItemId(R.id.navigation_play);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                    .replace(R.id.frame_layout, startSession).commit();

            try {
                // intendedConnection is cleared before the teardown. Each later step can throw,
                // for example when there is no service or GATT object, and the catch then skips
                // every step after the one that failed.
                MainActivity.intendedConnection = false;
                manact.backgroundBLEService.disconnectBluetooth();
                manact.backgroundBLEService.bluetoothGatt.close();
                manact.backgroundBLEService.bluetoothGatt = null;
                manact.reconTimer.cancel();

            } catch (Exception e) {
                Log.e("ScannerFregment", "onActivityResult - e: " + e.getMessage());
            }
        } else {
            // This also runs after an accepted location dialog, because that branch does not
            // return.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // This request is used only to ask whether the device settings meet its needs. It asks for
        // high accuracy, updates every 30 000 ms and no faster than every 5000 ms.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Shows the dialog without the option to never ask again.
        builder.setAlwaysShow(true);
        pendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        pendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    // The settings need the user to change them, so the resolution dialog is
                    // opened. Status codes that no case here matches take no action.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            // Routed through the fragment so onActivityResult here receives the answer
                            startIntentSenderForResult(status.getResolution().getIntentSender(), ENABLE_LOCATION, null, 0, 0, 0, null);

                        } catch (IntentSender.SendIntentException s) {

                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Acts as a toggle, behind a chain of checks. If Bluetooth is off, it stops scanning and asks
     * to enable it. If GPS is off, it stops scanning and reconnects googleApiClient, which leads
     * back to the settings check in onConnected. If permission is missing, it stops scanning and
     * asks the activity to request it. Otherwise it starts a scan if none is running and stops the
     * one that is. Any exception is only logged.
     */
    public void scanDevice() {
        try {
            if (!bluetoothAdapter.isEnabled()) {
                manact.scanner1.stopScanning();
                // Bluetooth is off here, so this opens the system enable dialog. Its result comes
                // back to onActivityResult as REQUEST_ENABLE_BT.
                BluetoothPermission();
            } else {
                if (gpsEnabledCheck) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (scanFragmentInterface != null) {
                            scanFragmentInterface.setTitleforScanner("Select Device");
                        }
                        // When starting, both lists are cleared together so the duplicate check in
                        // updateList starts fresh for the new scan.
                        if (!manact.scanner1.isScanning) {
                            manact.registerReceiver(manact.mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                            arl_deviceList.clear();
                            dvcl.clear();
                            deviceListAdapter.notifyDataSetChanged();
                            manact.scanner1.startScanning();
                            // The view changes are posted to the activity's main thread. They
                            // switch the animation to scanning, hide the failure images and turn
                            // the button into Stop.
                            manact.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    gf.setImageResource(R.drawable.scanning);
                                    gf.setVisibility(View.VISIBLE);
                                    imgv_conn_failed.setVisibility(View.GONE);
                                    imgv_d_failed.setVisibility(View.GONE);
                                    rcv_deviceList.setVisibility(View.VISIBLE);
                                    btn_scan.setVisibility(View.VISIBLE);
                                    btn_scan.setText(R.string.stop_scan);
                                    btn_scan.setTextColor(manact.getResources().getColor(R.color.black));
                                    btn_scan.setBackground(manact.getResources().getDrawable(R.drawable.button_below_dialog));
                                }
                            });
                        } else {
                            // A scan was already running. Stopping it here resets only the button,
                            // and onScanStop handles the animation and images.
                            manact.scanner1.stopScanning();
                            manact.registerReceiver(manact.mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                            btn_scan.setText(R.string.start_scan);
                            btn_scan.setTextColor(manact.getResources().getColor(R.color.white));
                            btn_scan.setBackground(manact.getResources().getDrawable(R.drawable.ripple_button));
                        }
                    } else {
                        manact.scanner1.stopScanning();
                        manact.askLocationPermission();
                    }
                } else {
                    manact.scanner1.stopScanning();
                    // Reconnecting googleApiClient triggers onConnected again, which re-runs the
                    // settings check and can show the GPS dialog.
                    googleApiClient.connect();
                }
            }
        } catch (Exception e) {
            Log.e("Scanner Fragment", "On Connection issue: " + e.getMessage());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the activity's settings item while this screen is showing.
        menu.findItem(R.id.action_settings).setVisible(false);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including when the system Bluetooth dialog closes. With Bluetooth
        // on and gpsEnabledCheck true, it goes on into scanDevice.
        BluetoothPermission();
        manact.navigation.setVisibility(View.GONE);
        manact.fab_sensor.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Opens the system enable dialog when Bluetooth is off. When it is on, it calls scanDevice
     * only if gpsEnabledCheck is set, and otherwise does nothing.
     */
    public void BluetoothPermission() {
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);
        } else if (gpsEnabledCheck) {
            scanDevice();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is only logged. A grant does not start a scan, so the user has to tap the
        // scan button or resume the screen.
        if (requestCode == ENABLE_LOCATION) {
            boolean Permissiontaken = false;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Permissiontaken = true;

            if (Permissiontaken) {
                Log.i("Permission", "Permission granted");
            } else {
                Log.i("Permission", "Permission NOT granted");
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home button is ignored while isConnecting is true, and any running scan is stopped
        // before navigating.
        if (id == android.R.id.home && !isConnecting) {

            if (manact.scanner1.isScanning) {
                manact.scanner1.stopScanning();
            }
            // Goes back to the activity's StartSession, creating one if it does not exist yet, and
            // tells it FROM 2. Both branches then show the floating button and the navigation bar
            // and select the play tab.
            if (from == 1) {
                if (manact.startSession != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM", 2);
                    manact.startSession.setArguments(bundle);

                    manact.getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                            .replace(R.id.frame_layout, manact.startSession)
                            .commit();

                    manact.fab_sensor.setVisibility(View.VISIBLE);
                    manact.navigation.setVisibility(View.VISIBLE);
                    manact.navigation.setSelectedItemId(R.id.navigation_play);
                } else {
                    manact.startSession = new StartSession();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM", 2);
                    manact.startSession.setArguments(bundle);
                    manact.getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                            .replace(R.id.frame_layout, manact.startSession)
                            .commit();

                    manact.fab_sensor.setVisibility(View.VISIBLE);
                    manact.navigation.setVisibility(View.VISIBLE);
                    manact.navigation.setSelectedItemId(R.id.navigation_play);
                }
            } else if (from == 2) {
                manact.navigation.setSelectedItemId(R.id.navigation_profile);

                ProfileFragment profileFragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("FROM", 4);
                profileFragment.setArguments(bundle);

                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom).replace(R.id.frame_layout, profileFragment).commit();
            } else if (from == 6) {
                SavedPitchFragment savedPitchFragment = new SavedPitchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("FROM", nestedFrom);
                savedPitchFragment.setArguments(bundle);

                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                        .replace(R.id.frame_layout, savedPitchFragment).commit();
            } else if (from == 8) {
                SettingFragment st = new SettingFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("FROM", 8);
                st.setArguments(bundle);

                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                        .replace(R.id.frame_layout, st).commit();

                manact.fab_sensor.setVisibility(View.GONE);
                manact.navigation.setVisibility(View.GONE);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds one row per new device. The name comes from the DeviceInfo table, matched by MAC
     * address, or else from the device's advertised name. If the query throws, the row is still
     * built with whatever name has been set so far.
     */
    public void updateList(BluetoothDevice currentDevice, int rssi, ScanRecord scanRecord) {
        try {
            String deviceName = "";
            DeviceScanListClass dvl;

            try {
                Cursor cursor = MainActivity.dBase.rawQuery("SELECT deviceMacId,deviceName FROM DeviceInfo WHERE deviceMacId = ?", new String[]{currentDevice.getAddress()});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // If several rows share the address, the name from the last row wins.
                    while (!cursor.isAfterLast()) {
                        deviceName = cursor.getString(1);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    cursor.close();
                    deviceName = currentDevice.getName();

                }
                dvl = new DeviceScanListClass(currentDevice, deviceName, scanRecord);
            } catch (Exception e) {
                dvl = new DeviceScanListClass(currentDevice, deviceName, scanRecord);
                e.printStackTrace();
            }

            // Duplicates are found by BluetoothDevice equality, which compares addresses. For
            // example, if the same device is seen twice during a scan, the second result adds no
            // row.
            if (!arl_deviceList.contains(currentDevice)) {
                dvcl.add(dvl);
                arl_deviceList.add(currentDevice);
                deviceListAdapter.notifyDataSetChanged();

                if (dvcl.size() >= 1) {
                    // After the first device has been listed, the scanning animation switches to
                    // its blurred version behind the list.
                    gf.setImageResource(R.drawable.scanning_blur);
                } else {
                    gf.setImageResource(R.drawable.scanning);
                }
            }

        } catch (Exception e) {
            Log.i("ScannerFragment", "updateList" + e.getMessage());
        }
    }

    /**
     * Starts a connection attempt. It locks the home button, stops the scan and hides the list and
     * the scan button. After 500 ms it shows the connecting animation and hands the device to the
     * host.
     */
    public void deviceSelected(final BluetoothDevice device, final ScanRecord deviceScanRecord) {
        isConnecting = true;

        if (manact.scanner1.isScanning) {
            manact.scanner1.stopScanning();
        }

        if (scanFragmentInterface != null) {
            scanFragmentInterface.setTitleforScanner("Connecting...");
        }

        rcv_deviceList.setVisibility(View.GONE);
        btn_scan.setVisibility(View.GONE);

        Log.i("DEVICE DETAIL", "Device name: " + device.getName() + " Device Address: " + device.getAddress());

        // The task is kept in a field so that onConnectionComplete can remove it if it has not run
        // yet.
        gifChangeRunnable = new Runnable() {
            @Override
            public void run() {

                imgv_conn_failed.setVisibility(View.GONE);
                imgv_d_failed.setVisibility(View.GONE);
                gf.setVisibility(View.VISIBLE);

                gf.setImageResource(R.drawable.connecting);
                onDeviceSelected(device, deviceScanRecord);

            }
        };

        tv_conn_status.setText("Connecting...");
        gifChangeHanlder.postDelayed(gifChangeRunnable, 500);

    }

    /**
     * Without a host interface there is nothing to connect through, so this goes straight to the
     * failure UI.
     */
    public void onDeviceSelected(final BluetoothDevice device, final ScanRecord deviceScanRecord) {
        if (scanFragmentInterface != null) {
            scanFragmentInterface.connectToDevice(device, deviceScanRecord);
        } else {
            isConnecting = false;
            onConnectionFailed();
        }
    }

    /**
     * Resets the scan button and swaps the animation for a still image. The plain device image
     * shows when nothing was found, and the blurred one shows when the list has entries.
     */
    public void onScanStop() {
        try {
            btn_scan.setText(R.string.start_scan);
            btn_scan.setTextColor(manact.getResources().getColor(R.color.white));
            btn_scan.setBackground(manact.getResources().getDrawable(R.drawable.ripple_button));
            gf.setVisibility(View.GONE);
            if (arl_deviceList.isEmpty()) {
                imgv_conn_failed.setVisibility(View.VISIBLE);
                imgv_conn_failed.setImageResource(R.drawable.device_img_conn);
            } else {
                imgv_conn_failed.setVisibility(View.VISIBLE);
                imgv_conn_failed.setImageResource(R.drawable.device_blur_conn);
            }
        } catch (Exception e) {
            Log.i("ScannerFragment", "onScanStop" + e.getMessage());
        }

    }

    /**
     * Runs the success sequence. The connection-ready animation plays at once. At 2700 ms the
     * bat-ready animation appears and the status reads "Connected". At 5000 ms the GATT state is
     * checked: if still connected, the next screen opens based on from; if not, the failure UI is
     * shown.
     */
    public void onConnectionComplete() {
        try {
            // This cancels the delayed connecting step if it is still pending, so the connecting
            // animation cannot replace the ready one.
            gifChangeHanlder.removeCallbacks(gifChangeRunnable);
            gf.setImageResource(R.drawable.connection_ready);
            // A Handler made with no arguments is bound to the looper of the calling thread, so
            // this method must be called on a thread that has one.
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        gf.setImageResource(R.drawable.bat_ready);
                        tv_your_bat.setVisibility(View.VISIBLE);
                        tv_conn_status.setText("Connected");
                        // The title changes only if Bluetooth is still on at the 2700 ms mark.
                        if (scanFragmentInterface != null && bluetoothAdapter.isEnabled()) {
                            scanFragmentInterface.setTitleforScanner("Connected!");
                        }
                    } catch (Exception e) {
                        Log.i("Scanner fragment", "onConnectionComplete : handler: " + e.getMessage());
                    }
                }
            }, 2700);

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The user has left this screen: it is no longer in the activity to move on from.
                    if (!isAdded()) return;

                    boolean isBTConnected = false;
                    try {
                        // A null device, or an exception such as a missing service, leaves
                        // isBTConnected false, and this leads to the failure branch.
                        isBTConnected = (manact.mainBluetoothDevice != null) && (manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED);
                    } catch (Exception e) {
                        Log.e("ScannerFragment", "onConnectionComplete - inside hndler- e: " + e.getMessage());
                    }

                    if (isBTConnected) {
                        // Opens StartSession with whatever arguments it already has. Unlike the
                        // home button path, no FROM is set here.
                        if (from == 1) {
                            try {
                                if (manact.startSession != null) {
                                    manact.getSupportFragmentManager()
                                            .beginTransaction()
                                            .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                                            .replace(R.id.frame_layout, manact.startSession)
                                            .commit();
                                    manact.fab_sensor.setVisibility(View.VISIBLE);
                                    manact.navigation.setVisibility(View.VISIBLE);
                                    manact.navigation.setSelectedItemId(R.id.navigation_play);
                                } else {
                                    manact.startSession = new StartSession();
                                    manact.getSupportFragmentManager()
                                            .beginTransaction()
                                            .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                                            .replace(R.id.frame_layout, manact.startSession)
                                            .commit();
                                    manact.fab_sensor.setVisibility(View.VISIBLE);
                                    manact.navigation.setVisibility(View.VISIBLE);
                                    manact.navigation.setSelectedItemId(R.id.navigation_play);
                                }
                            } catch (Exception e) {
                                Log.e("conn complete ", ": " + e.getMessage());
                            }
                        } else if (from == 2) {

                            manact.orientationFragment = new OrientationFragment();

                            Bundle bundle = new Bundle();
                            bundle.putInt("FROM", 2);
                            manact.orientationFragment.setArguments(bundle);

                            getFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                                    .replace(R.id.frame_layout, manact.orientationFragment).commit();
                        } else if (from == 6) {
                            if (manact.orientationFragment == null) {
                                manact.orientationFragment = new OrientationFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("FROM", 6);
                            manact.orientationFragment.setArguments(bundle);

                            getFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                                    .replace(R.id.frame_layout, manact.orientationFragment).commit();
                        }else if (from == 8) {
                            if (manact.calibrationFragment == null) {
                                manact.calibrationFragment = new CalibrationFragment();
                            }
                            Bundle b = new Bundle();
                            b.putInt("FROM", 8);
                            manact.calibrationFragment.setArguments(b);

                            manact.getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                                    .replace(R.id.frame_layout, manact.calibrationFragment).commit();

                            manact.fab_sensor.setVisibility(View.GONE);
                            manact.navigation.setVisibility(View.GONE);
                        }
                    } else {
                        // The link dropped, or was never made, within the 5000 ms window. The
                        // failure UI is shown even though the ready animations already played.
                        onConnectionFailed();
                    }

                }
            }, 5000);

        } catch (Exception e) {
            Log.i("Scanner fragment", "onConnectionComplete" + e.getMessage());
        }

    }

    /**
     * Shows failure at once. It clears isConnecting so the home button works again and turns the
     * button into RESCAN, which runs scanDevice when tapped. After 1500 ms it shows the failure
     * icon and hides the animation.
     */
    public void onConnectionFailed() {
        try {
            gf.setImageResource(R.drawable.failed);
            isConnecting = false;
            btn_scan.setVisibility(View.VISIBLE);
            btn_scan.setText("RESCAN");
            tv_your_bat.setVisibility(View.GONE);
            btn_scan.setTextColor(manact.getResources().getColor(R.color.white));
            btn_scan.setBackground(manact.getResources().getDrawable(R.drawable.ripple_button));

            Handler failHandler = new Handler();
            failHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        imgv_d_failed.setVisibility(View.VISIBLE);
                        imgv_d_failed.setImageResource(R.drawable.failed_icon);
                        rcv_deviceList.bringToFront();
                        gf.setVisibility(View.GONE);
                        // The title changes only while the activity's scannerFragment is visible.
                        if (scanFragmentInterface != null && manact.scannerFragment.isVisible()) {
                            scanFragmentInterface.setTitleforScanner("Connection Failed!");
                        }

                    } catch (Exception e) {
                        Log.e("ScannerFragment", "handler in " +
                                " on Connection Failed E: " + e.getMessage());
                    }

                }
            }, 1500);

        } catch (Exception e) {
            Log.e("ScannerFragment", "onConnectionFailed : " + e.getMessage());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the host does not implement
        // ScanFragmentInterface. manact is set later, in onCreateView.
        scanFragmentInterface = (ScanFragmentInterface) context;
    }

    /**
     * The callbacks the host gives this screen. connectToDevice starts the actual connection from
     * onDeviceSelected, and setTitleforScanner shows the status titles "Select Device",
     * "Connecting...", "Connected!" and "Connection Failed!".
     */
    public interface ScanFragmentInterface {
        void connectToDevice(BluetoothDevice mBluetoothDevice, ScanRecord mScanRecord);

        void setTitleforScanner(String title);
    }
}
