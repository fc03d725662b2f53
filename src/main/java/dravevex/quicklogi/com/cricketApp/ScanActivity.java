/*
 * Lets the user scan for nearby Bluetooth LE devices and lists each distinct device found.
 * Scanning is handed to ScannerClass, which reports back through its callback interface:
 * getScanResult appends each new device to three parallel lists, and dvcl backs the RecyclerView
 * adapter; stopScanResult resets the button and animation when a scan ends. Each time the window
 * gains focus it first asks for Bluetooth to be enabled. It then either shows a failed-connection
 * dialog or starts scanning, depending on the BACKFROM extra. Leaving through the action bar home
 * button stops any scan and returns to MainActivity.
 */
package dravevex.quicklogi.com.cricketApp;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import dravevex.quicklogi.com.nativeBLE.ScannerClass;

/**
 * Scans for BLE devices and collects the ones found.
 * Scanning is done by {@link ScannerClass}, which reports back through {@link ScannerClass.StanceScanCallback}.
 */
public class ScanActivity extends AppCompatActivity implements ScannerClass.StanceScanCallback {
    /**
     * Request code for the enable-Bluetooth prompt; a cancelled result sends the user back to
     * MainActivity in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Request code checked in both onRequestPermissionsResult and onActivityResult; a cancelled
     * activity result with this code also returns to MainActivity.
     */
    private static final int ENABLE_LOCATION = 2;

    ActionBar actionBar;
    RobotoMediumTextView tv_title;

    TextView tv_error_head,tv_e10,tv_e11,tv_e20,tv_e21,tv_e30,tv_e31 ;
       Button btn_scan ;
    GifImageView gf;

    String rangeHint = "Make sure device is in range of your phone";
    String chargeHint= "Charge your device and try again";
    String swingHint= "Swing your smart bat while connecting";

    TextView tv_deviceList;

    BluetoothAdapter bluetoothAdapter;

    DeviceListAdapter deviceListAdapter;

    public static BluetoothDevice DraveVexDevice ;

    /**
     * Copied from the BACKFROM extra in onCreate and read in onWindowFocusChanged. A value of 0
     * starts a scan on focus. A value of 1 shows a connection failure dialog and is then set to 2,
     * after which focus changes neither scan nor show the dialog.
     */
    int from = 0 ;
    ScannerClass scanner1;

    /**
     * JELLY_BEAN_MR2 is API level 18, the first Android release with the Bluetooth LE APIs.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        //--------------for actionbar custom layout-----------

        actionBar = getSupportActionBar();
        LayoutInflater li = getLayoutInflater();
        View customView = li.inflate(R.layout.custom_actionbar_layout, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        tv_title = (RobotoMediumTextView) customView.findViewById(R.id.tv_custom_actionbar);
        actionBar.setCustomView(customView, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        tv_title.setText("Select Device");

        // Defaults to 0 when the extra is absent, so an ordinary launch scans automatically once
        // Bluetooth is on.
        from = this.getIntent().getIntExtra("BACKFROM",0);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        btn_scan = (Button) findViewById(R.id.btn_scan);
        gf = (GifImageView)findViewById(R.id.gif_anim) ;
        tv_error_head = (TextView) findViewById(R.id.tv_conn_status);
        RecyclerView rcv_deviceList = (RecyclerView) findViewById(R.id.lv_deviceList);
        rcv_deviceList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the dvcl list itself, so rows change only when dvcl is mutated and
        // notifyDataSetChanged is then called.
        deviceListAdapter = new DeviceListAdapter(dvcl, this);
        rcv_deviceList.setAdapter(deviceListAdapter);

        scanner1 = new ScannerClass(this);

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button toggles scanning, and the scanner's isScanning flag decides
                // which way.
                if(!scanner1.isScanning) {

                    // All three lists are cleared together so their indexes stay aligned and
                    // devices from the previous scan can be reported again.
                    arl_deviceList.clear();
                    arl_rssiValue.clear();
                    dvcl.clear();

                    scanner1.startScanning();
                    gf.setVisibility(View.VISIBLE);
                    btn_scan.setText(R.string.stop_scan);

                } else {
                    scanner1.stopScanning();
                    btn_scan.setText(R.string.start_scan);

                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                BackPressed();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus) {

            if(!bluetoothAdapter.isEnabled()) {

                // The system prompt takes focus; when it closes, this method runs again and, if
                // Bluetooth is now on, continues to the branches below.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);


            }else{

                if(from == 1) {

                    // Set before the dialog shows, because showing it takes window focus and
                    // dismissing it brings focus back here; without this the dialog would reopen
                    // each time.
                    from = 2;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("unable to connect !!");


                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {

                            arl_deviceList.clear();
                            dialog.dismiss();

                        }
                    });
                    final AlertDialog alert = builder.create();

                    alert.show();

                }

                else if(from == 0) {

                    // from stays 0 here, so each later regain of focus with Bluetooth on calls
                    // startScanning again.
                    scanner1.startScanning();
                    gf.setVisibility(View.VISIBLE);
                    btn_scan.setText(R.string.stop_scan);

                }
            }

        }

        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == ENABLE_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("Permission", "Permission granted");
            } else {
                Log.i("Permission", "Permission NOT granted");
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling either request ends this screen via BackPressed, which stops scanning and
        // opens MainActivity; other results fall through to the superclass.
        if(requestCode == REQUEST_ENABLE_BT) {
            if(resultCode == RESULT_CANCELED) {
                BackPressed();
                return;
            }
        } else if (requestCode == ENABLE_LOCATION){
            if(resultCode == RESULT_CANCELED) {
                BackPressed();
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * arl_deviceList, arl_rssiValue and dvcl are parallel lists: each new device adds one entry to
     * each, at the same index.
     */
    ArrayList<BluetoothDevice> arl_deviceList = new ArrayList<BluetoothDevice>();
    ArrayList<Integer> arl_rssiValue = new ArrayList<Integer>();
    ArrayList<DeviceScanListClass> dvcl = new ArrayList<DeviceScanListClass>();


    /**
     * Callback for results whose advertisement arrives as raw bytes; the bytes are not kept, so
     * the row is built with a null ScanRecord.
     */
    @Override
    public  void  getScanResult(BluetoothDevice device, int rssi, byte[] scan_record  ){

        // contains relies on BluetoothDevice.equals, which compares hardware addresses, so a
        // device that advertises repeatedly is listed once per scan and keeps its first RSSI.
        if(!arl_deviceList.contains(device)) {
            arl_deviceList.add(device);
            arl_rssiValue.add(rssi);
            dvcl.add(new DeviceScanListClass(device, "", null));
            deviceListAdapter.notifyDataSetChanged();
            removeErrorMessage();

        }

    }



    /**
     * Scan result carrying a {@link ScanRecord} (sdk 21 and above).
     * Call back from {@link ScannerClass}
     */
    @Override
    public  void  getScanResult(BluetoothDevice device, int rssi, ScanRecord scan_record  ) {

        // getName can be null for a device with no advertised name; the string concatenation then
        // logs "null" rather than failing.
        Log.i("device received",""+device.getName());
        if(!arl_deviceList.contains(device)) {
            arl_deviceList.add(device);
            arl_rssiValue.add(rssi);
            dvcl.add(new DeviceScanListClass(device, "", scan_record));
            deviceListAdapter.notifyDataSetChanged();
            removeErrorMessage();
        }

    }

    /**
     * Callback from the {@link ScannerClass} to do the changes on ui upon end of scan
     * {@link #getScanResult(BluetoothDevice, int, ScanRecord)} is used for getting the advertisement from peripherals
     */
    @Override
    public void stopScanResult(){
        // Returns the button to its start label and hides the animation that was made visible when
        // scanning started.
        btn_scan.setText(R.string.start_scan);

        arl_deviceList.isEmpty();
        gf.setVisibility(View.GONE);
    }


    private void removeErrorMessage(){
            if(tv_error_head.getVisibility() != View.GONE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
    }



    /**
     * Stops any running scan and navigates to the home page of the application.
     * Used by the home button of the action bar.
     */
    public void BackPressed(){

        if(scanner1.isScanning){ //if scanning stop it.
            scanner1.stopScanning();
        }

        // FROM 0 is passed to MainActivity, and finish removes this activity so it is not resumed
        // from the back stack.
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("FROM",0);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // hardware back button is ignored on this screen
    }

    @Override
    public void onDestroy() {
        // scanner1 is null only if onCreate never reached its creation, hence the check; stopping
        // here means no scan keeps running after the activity is gone.
        if(scanner1 != null && scanner1.isScanning){
            scanner1.stopScanning();
        }
        super.onDestroy();
    }



}
