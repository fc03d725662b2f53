/*
 * Runs a Bluetooth LE scan for the sensor for at most ten seconds and reports matches to the
 * activity, which must implement StanceScanCallback. On Lollipop and later it uses
 * BluetoothLeScanner and keeps results with manufacturer-specific data under ID 57005. On older
 * versions it uses the adapter's legacy scan and keeps devices named DRAVEVEX in any case. A
 * Handler timer calls stopScanning, and every stop path, failure included, ends with
 * stopScanResult.
 */
package dravevex.quicklogi.com.nativeBLE;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

public class ScannerClass {
    Activity activty;
    public Runnable scantimer;
    public Handler scanTimeOutHandler;
    /**
     * True from scan start until stopScanning or onScanFailed. It keeps stopScanning from stopping
     * the platform scan twice.
     */
    public boolean isScanning =false ;
    StanceScanCallback scanCallbackInteface;
    BluetoothAdapter bluetoothAdapter;
    BluetoothLeScanner bleScanner;
    public ScannerClass(Activity context)
    {
        activty = context;
        // The activity is cast here, so an activity that does not implement StanceScanCallback
        // throws ClassCastException.
        scanCallbackInteface = (StanceScanCallback)activty;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startScanning() {

        // The adapter and scanner fields are overwritten only when their lookups succeed, so
        // values from an earlier call can remain.
        BluetoothManager bluetoothManager = (BluetoothManager) activty.getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter != null) {
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        // With Bluetooth off, the scanner lookup returns null. The caller is then told the scan
        // stopped, and isScanning is never set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bleScanner == null) {
            Log.i("BLE SCAN", "SMW scan unavailable");
            // Posted, so that it runs after the caller has shown its scanning state.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scanCallbackInteface.stopScanResult();
                }
            });
            return;
        }
        scantimer = new Runnable() {
            @Override
            public void run() {
                stopScanning();
                Log.i("BLE SCAN", " SMW scan Stopped");

            }
        };
        // The Handler binds to the calling thread's Looper, so startScanning must be called from a
        // thread that has one, such as the main thread.
        scanTimeOutHandler = new Handler();

        // After 10000 ms, ten seconds, the timer stops the scan. It is removed if the scan stops
        // earlier.
        scanTimeOutHandler.postDelayed(scantimer,10000);

        Log.i("BLE SCAN", "SMW scan Started");
        isScanning = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            bleScanner.startScan(scanNewCallBack);
        } else {
            bluetoothAdapter.startLeScan(scanCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopScanning() {
        // With no scan active, the platform stop and timer removal are skipped, but the activity
        // still gets stopScanResult.
        if(isScanning) {
            isScanning = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bleScanner.stopScan(scanNewCallBack);
            } else {
                bluetoothAdapter.stopLeScan(scanCallback);

            }
            scanTimeOutHandler.removeCallbacks(scantimer);
        }
        scanCallbackInteface.stopScanResult();

    }

    public interface StanceScanCallback
    {
        /**
         * Legacy path: the raw advertisement bytes.
         */
        void getScanResult(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes);
        /**
         * Lollipop path: the parsed ScanRecord.
         */
        void getScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord);
        void stopScanResult();
    }

    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {

            // Formats each byte as two hex digits and a space, for the log only.
            final StringBuilder stringBuilder = new StringBuilder(bytes.length);
            for (byte b : bytes){
                stringBuilder.append(String.format("%02X ", b));
            }
            Log.i("SCAN CALLBACK", " SMW device name: "+ bluetoothDevice.getName()+" RSSI: "+rssi + " Address:" + bluetoothDevice.getAddress() + ", scan record" + stringBuilder.toString() );

            // Devices without a name are dropped. The match ignores case, so DraveVex also passes.
            if (bluetoothDevice != null && bluetoothDevice.getName()!=null) {
                if (bluetoothDevice.getName().equalsIgnoreCase("DRAVEVEX")) {
                    scanCallbackInteface.getScanResult(bluetoothDevice,rssi,bytes);
                }
            }
        }
    };

    ScanCallback scanNewCallBack = new ScanCallback() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onScanResult(int callbackType, final ScanResult result) {

            SparseArray MANUFdata = result.getScanRecord().getManufacturerSpecificData();
            Log.i("Scan NEW RESULT", "Manufacture data" + MANUFdata.toString() + ", size is:" + MANUFdata.size());
            // Null when the advertisement has no data under this manufacturer ID, which drops the
            // result.
            byte[] data = result.getScanRecord().getManufacturerSpecificData(57005);
            if (data != null) { //manufacturer id 0xDEAD
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte b : data){
                    stringBuilder.append(String.format("%02X ", b));
                }
                Log.i("raw data", stringBuilder.toString());


                Log.i("DRAVEVEX", "dravevex found : " + result.getDevice().getName() + " RSSI: " + result.getRssi() +" Address: " + result.getDevice().getAddress());


                // startScan without settings reports every matching advertisement, so the same
                // device can arrive many times.
                scanCallbackInteface.getScanResult(result.getDevice(), result.getRssi(), result.getScanRecord());
            }
            super.onScanResult(callbackType, result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e("BLE SCAN", "SMW scan failed, error code: " + errorCode);
            // Clears the flag and the pending timeout without calling stopScan, then tells the
            // activity the scan has ended.
            isScanning = false;
            scanTimeOutHandler.removeCallbacks(scantimer);
            scanCallbackInteface.stopScanResult();
            super.onScanFailed(errorCode);
        }
    };

}
