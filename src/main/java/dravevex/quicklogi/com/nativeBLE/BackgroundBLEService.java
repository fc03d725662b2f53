/*
 * Keeps one BLE GATT connection to a sensor device for the app and reports everything it learns
 * through broadcast intents. Bound clients get the service object through the local binder, call
 * initializeBluetooth, then connectBluetooth with an address. The GATT callback then broadcasts
 * the connection, discovers services and caches the data, battery and Tx power characteristics and
 * descriptors in public fields. Clients pass those cached objects back to the read, write and
 * notify helpers, whose results arrive later through the callback as further broadcasts. The
 * single bluetoothGatt, the current address and the connectionState flag are shared by the
 * callback, the connect methods and the two countdown timers, and static flags in MainActivity
 * decide whether a dropped link is reconnected or forgotten.
 */
package dravevex.quicklogi.com.nativeBLE;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import dravevex.quicklogi.com.cricketApp.MainActivity;

public class BackgroundBLEService extends Service {

    /**
     * Set true in the connected callback and false in the disconnected one; both timers read it
     * when they finish to decide whether the attempt failed.
     */
    private boolean connectionState = false;          //connection state : false => disconnected
    /**
     * Address last passed to connectBluetooth; a repeat call with the same address takes the
     * reuse-the-existing-GATT path. It is cleared to null whenever the GATT is torn down or a
     * disconnect is not to be retried.
     */
    String ble_deviceAddress;                  //Current connected device address
    /**
     * The single live GATT client; null before the first connect and after closeBluetooth or a
     * timer teardown, so every user checks it first.
     */
    public BluetoothGatt bluetoothGatt;                  // current gatt instance
    public BluetoothGattService bluetoothGattService;          //service on the GATT
    public BluetoothGattCharacteristic bluetoothGattCharacteristic;   //characteristic on the GATT
    /**
     * Client configuration descriptor of the data characteristic, cached at discovery;
     * dataBroadcast writes it to turn shot notifications on or off.
     */
    public BluetoothGattDescriptor bleGattOnlineDescriptor;
    /**
     * These handles are filled in onServicesDiscovered and compared by identity in the read, write
     * and change callbacks, so only these exact objects are recognised there.
     */
    public BluetoothGattService bluetoothGattDataService;
    public BluetoothGattCharacteristic bluetoothGattDataCharacteristic;            //Data characteristic for shot notification
    public BluetoothGattService bluetoothGattBatteryService;
    public BluetoothGattCharacteristic bluetoothGattBatteryCharacteristic;         //Battery characteristic
    public BluetoothGattService bluetoothGattTxPowerService;
    public BluetoothGattCharacteristic bluetoothGattTxPowerCharacteristic;         // Tx power characteristic
    /**
     * Client configuration descriptor of the battery characteristic, cached at discovery and
     * written by batteryNotify.
     */
    public BluetoothGattDescriptor bleGattBatteryDescriptor;
    public BluetoothGattCharacteristic bluetoothGattDataFormatCharacteristic;
    public BluetoothGattCharacteristic bluetoothGattOfflineOpertionCharac;
    public BluetoothGattCharacteristic bluetoothGattOfflineInfoCharac;
    public BluetoothGattCharacteristic bluetoothGattMinMaxCahrac;
    public BluetoothGattCharacteristic bluetoothGattConnectionIntervalCharac;
    public BluetoothGattCharacteristic bluetoothGattAcknowledmentCharac;
    public BluetoothGattCharacteristic bluetoothGattCalibrationCharac;
    public BluetoothGattCharacteristic bluetoothGattthresholdNDelayCharac;
    public BluetoothGattCharacteristic bluetoothDeviceNameCharac;
    public BluetoothGattService bluetoothDeviceNameService;



    /**
     * Intent actions for this service's broadcasts; the extras each one carries are put on where
     * the intent is built below.
     */
    public final static String ACTION_GATT_CONNECTED = "dravevex.quicklogi.bluetooth.le.ACTION_GATT_CONNECTED";  //action name of connected device
    public final static String ACTION_GATT_DISCONNECTED = "dravevex.quicklogi.bluetooth.le.ACTION_GATT_DISCONNECTED";  //action name of disconnected device
    public final static String ACTION_CONNECTION_FAILED = "dravevex.quicklogi.bluetooth.le.ACTION_CONNECTION_FAILED";
    public final static String ACTION_RECONNECTION_FAILED = "dravevex.quicklogi.bluetooth.le.ACTION_RECONNECTION_FAILED";
    public final static String ACTION_SERVICE_DISCOVERED = "dravevex.quicklogi.bluetooth.le.ACTION_SERVICE_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "dravevex.quicklogi.bluetooth.le.ACTION_DATA_AVAILABLE";
    public final static String ACTION_BATTERY_AVAILABLE = "dravevex.quicklogi.bluetooth.le.ACTION_BATTERY_AVAILABLE";
    public final static String ACTION_RSSI_VALUE = "dravevex.quicklogi.bluetooth.le.ACTION_RSSI_VALUE";
    public final static String ACTION_NOTIFY_ON = "dravevex.quicklogi.bluetooth.le.ACTION_NOTIFY_ON";
    public final static String ACTION_NOTIFY_OFF = "dravevex.quicklogi.bluetooth.le.ACTION_NOTIFY_OFF";
    public final static String ACTION_DATA_FORMAT_WRITE = "dravevex.quicklogi.bluetooth.le.ACTION_DATA_FORMAT_WRITE";
    public  final static String ACTION_DELETE_OFFLINE_DATA = "dravevex.quicklogi.bluetooth.le.ACTION_DELETE_OFFLINE_DATA";
    public final static String ACTION_OFFLINE_DATA_AVAILABLE = "dravevex.quicklogi.bluetooth.le.ACTION_OFFLINE_DATA_AVAILABLE";
    public final static String ACTION_GET_OFFLINE_DATA =  "dravevex.quicklogi.bluetooth.le.ACTION_GET_OFFLINE_DATA";
    public final static String ACTION_GO_TO_OFFLINE = "dravevex.quicklogi.bluetooth.le.ACTION_GO_TO_OFFLINE";
    public final static String ACTION_CALIBRATION_RESULT = "dravevex.quicklogi.bluetooth.le.ACTION_CALIBRATION_RESULT";
    public final static String ACTION_DEVICENAME_CHANGED = "dravevex.quicklogi.bluetooth.le.ACTION_DEVICENAME_CHANGED";

    /**
     * Device for the current address, taken from the adapter in connectBluetooth and set to null
     * when a disconnect is not retried.
     */
    BluetoothDevice bluetoothDevice;                     //connected Bluetooth object
    /**
     * Set by initializeBluetooth; connectBluetooth returns early while it is null, and the
     * disconnect callback reads isEnabled on it before reconnecting.
     */
    BluetoothAdapter bluetoothAdapter;                  //Bluetooth adapter for application to perform change on the background
    /**
     * Replaced with the data service's characteristic list on each discovery and used only to log
     * their UUIDs.
     */
    List<BluetoothGattCharacteristic> charList = new ArrayList<BluetoothGattCharacteristic>();

    public BluetoothManager bluetoothManager;
    /**
     * One binder instance is created with the service and returned to every bind.
     */
    IBinder iBind = new MyLocalBinder();

    //define interface object class
    public class MyLocalBinder extends Binder{
        /**
         * Hands bound clients in the same process the service object itself, so they call its
         * methods and read its public fields directly.
         */
        public BackgroundBLEService getService()
        {
            return BackgroundBLEService.this;
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return iBind;
    }
    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }
    /**
     * Null until initializeBluetooth has succeeded.
     */
    public  BluetoothAdapter getBluetoothAdapter()
    {
        return bluetoothAdapter;
    }
    /**
     * Returns the same callback object that connectBluetooth passes to connectGatt.
     */
    public BluetoothGattCallback getBluetoothGattCallback()
    {
        return bluetoothGattCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled first so that neither onFinish runs later and broadcasts a
        // failure or touches the GATT after the service is gone.
        stopReconnectTimer.cancel();
        stopSimpleconnectTimer.cancel();
        // Releases the GATT client without waiting for a disconnect callback.
        closeBluetooth();

        Log.i("Background BLE service","on Destroy call");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Background BLE service","on Create call");
    }

    /**
     * Fetches the system BluetoothManager and its adapter and returns false if either is missing.
     * It must succeed before connectBluetooth does anything; calling it again simply fetches both
     * again.
     */
    @TargetApi(18)
    public boolean initializeBluetooth() {
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if(bluetoothManager == null)
        {
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null)
        {
            return false;
        }
        return true;
    }

    //write in characteristic
    @TargetApi(18)
    public boolean writeChara(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int[] dataVal){
        // Narrows each int to one byte by keeping its low 8 bits, so 5 becomes 0x05, -1 becomes
        // 0xFF and 300 becomes 0x2C, then queues the write. The return value only says whether the
        // write was queued; the outcome arrives in onCharacteristicWrite. A null characteristic
        // returns false without writing.
        byte[] val = new byte[dataVal.length];
        boolean writeStatus=false;
        if(gatt==null)
        {
            return false;
        }
        if (characteristic != null) {
            for(int i=0;i<dataVal.length;i++)
            {
                val[i] = (byte)dataVal[i];
            }

            characteristic.setValue(val);
            writeStatus = bluetoothGatt.writeCharacteristic(characteristic);
        }
        return writeStatus;
    }

    /**
     * Stores the string's bytes as the characteristic value and queues the write. It returns false
     * without writing if either argument is null, and the logged success means only that the write
     * was queued.
     */
    public boolean writeTextChara(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,String name)
    {
        boolean writeStatus=false;
        if(gatt!=null && characteristic!=null) {
            characteristic.setValue(name);
             writeStatus = gatt.writeCharacteristic(characteristic);

            if(writeStatus)
            {
                Log.i("CHARAC NAME WRITE","write name success for "+name);
            }
            else
            {
                Log.i("CHARAC NAME WRITE","write name FAILED for "+name);
            }

        }
        return writeStatus;
    }

    //calibration
    @TargetApi(18)
    public boolean writeCalibChara(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int[] dataVal){
        // Encodes each int as two bytes, high first: a non-negative value gets high byte 0x00 and
        // its low byte, and a negative one gets high byte 0xFF and the value plus 256. For example
        // {5, -10} becomes 00 05 FF F6, where FFF6 is -10 in 16-bit two's complement. This holds
        // for values from -256 to 255; larger magnitudes lose their upper bits in the byte cast.
        byte[] val = new byte[2*dataVal.length];
        StringBuffer strb = new StringBuffer();
        boolean writeStatus=false;

        if(gatt==null)
        {
            return false;
        }
        if (characteristic != null) {
            for(int i=0;i<dataVal.length;i++)
            {
                if(dataVal[i]>=0) {
                    val[2*i] = 0x00;
                    val[2*i+1] = (byte) (dataVal[i]);
                    strb.append("00");
                }
                else
                {
                    val[2*i] = (byte) 0xFF;
                    val[2*i+1] = (byte) (dataVal[i]+255+1);
                }
            }
            characteristic.setValue(val);
            // The encoded bytes are broadcast under ACTION_CALIBRATION_RESULT with extra BYTE VAL
            // before the write is queued, so receivers see them even if the write is refused. The
            // same action is also sent, with the CALIB extras, when the calibration characteristic
            // is read back.
            Intent intent = new Intent(ACTION_CALIBRATION_RESULT);
            intent.putExtra("BYTE VAL",val);
            sendBroadcast(intent);
            writeStatus = bluetoothGatt.writeCharacteristic(characteristic);

        }
        return writeStatus;
    }
    private String findTwoscomplement(StringBuffer str)
    {
        int n = str.length();
        int i;
        for(i=n-1;i>=0;i--)
        {
            if(str.charAt(i)=='1')
            {
                break;
            }
        }
        if(i==-1)
        {
            return "1"+str;
        }
        for(int k=i-1;k>=0;k--)
        {
            if (str.charAt(k) == '1')
                str.replace(k, k + 1, "0");
            else
                str.replace(k, k + 1, "1");
        }
        return str.toString();
    }

    //Broadcasting online data
    @TargetApi(18)
    public boolean dataBroadcast(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled)
    {
        // Switches notifications in two steps: setCharacteristicNotification turns on local
        // delivery to onCharacteristicChanged, and writing the online descriptor tells the device
        // to start or stop sending. It returns true only when the descriptor write was queued;
        // confirmation comes in onDescriptorWrite as ACTION_NOTIFY_ON or ACTION_NOTIFY_OFF. The
        // descriptor written is the cached bleGattOnlineDescriptor rather than one looked up from
        // the argument, so services must be discovered first.
        boolean broadState = false;
        if(gatt!=null) {
            if (characteristic != null){
                if(bleGattOnlineDescriptor!=null) {
                    if (enabled) {
                        boolean status = gatt.setCharacteristicNotification(characteristic, enabled);
                        boolean bStatus = bleGattOnlineDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        if (bStatus) {
                            broadState = gatt.writeDescriptor(bleGattOnlineDescriptor);
                        }
                        Log.i("NOTIFICATION","ENABLING STARTED");

                    }
                    else
                    {
                        boolean status = gatt.setCharacteristicNotification(characteristic, enabled);

                        boolean bStatus = bleGattOnlineDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        if (bStatus) {
                            broadState = gatt.writeDescriptor(bleGattOnlineDescriptor);
                        }
                        Log.i("NOTIFICATION","DIS-ENABLING STARTED");
                    }
                }
                else
                {
                    Log.i("Descriptor","descrip online status false");
                }
            }
            else
            {
                Log.i("charac","charac broad status false");
            }
        }
        else
        {
            Log.i("gatt","gatt broad status false");
        }

        return broadState;
    }
    /**
     * Same two-step switch as dataBroadcast, but for battery notifications through
     * bleGattBatteryDescriptor. It returns the descriptor write's queued status directly, and
     * returns false when the GATT, the characteristic or the descriptor is null or the descriptor
     * value cannot be set.
     */
    public boolean batteryNotify(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic, boolean enabled)
    {
        if(gatt!=null) {
            if (characteristic != null) {
                if(bleGattBatteryDescriptor!=null) {
                    if (enabled) {
                        boolean status = gatt.setCharacteristicNotification(characteristic, enabled);

                        boolean bStatus = bleGattBatteryDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                        if (bStatus) {
                            return  gatt.writeDescriptor(bleGattBatteryDescriptor);
                        }

                    } else {
                        boolean status = gatt.setCharacteristicNotification(characteristic, enabled);

                        boolean bStatus = bleGattBatteryDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        if (bStatus) {
                            return  gatt.writeDescriptor(bleGattBatteryDescriptor);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Chooses among three paths. With no adapter or no address it logs and returns. If the address
     * equals the current one and a GATT object still exists, it asks that object to reconnect;
     * when the request is accepted it starts the 60 s reconnect timer, which broadcasts
     * ACTION_RECONNECTION_FAILED if no connection follows. Otherwise any old GATT is closed and a
     * new direct connection (autoConnect false) is opened with the shared callback. Success
     * arrives later in onConnectionStateChange.
     */
    @TargetApi(18)
    public void connectBluetooth(String ble_deviceAddress) {
        if (bluetoothAdapter == null || ble_deviceAddress == null) {
            Log.i("BackgroundBLEService", "BluetoothAdapter not initialized or unspecified address.");
            return;
        }
        // Previously connected device.  Try to reconnect.
        if (this.ble_deviceAddress != null && ble_deviceAddress.equals(this.ble_deviceAddress)
                && bluetoothGatt != null) {


                    Log.i("BackgroundBLEService", "Trying to use an existing mBluetoothGatt for connection.");
                    if (bluetoothGatt.connect()) {
                        stopReconnectTimer.start();
                    } else {
                        Log.e("BackgroundBLEService", "Reconnection failed");
                    }

            return;
        }

        // Closing here before connecting to another address keeps exactly one GATT client alive.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
            this.ble_deviceAddress = null;
        }

        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address.
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(ble_deviceAddress);
        // Always true at this point, since any previous GATT was closed and set to null above.
        if (bluetoothGatt == null) {
            bluetoothGatt = bluetoothDevice.connectGatt(this, false, bluetoothGattCallback);
            Log.i("BackgroundBLEService","BLUETOOTH GATT Simple Connection CALLED");
            // The address is stored after connectGatt is called, so a repeat call with it takes
            // the reuse path.
            this.ble_deviceAddress = ble_deviceAddress;
        }
    }

    /**
     * Requests a disconnect but keeps the GATT object, so a later connectBluetooth with the same
     * address can reuse it; the result arrives as STATE_DISCONNECTED in the callback.
     */
    @TargetApi(18)
    public void disconnectBluetooth()
    {
        if(bluetoothGatt!=null){
            bluetoothGatt.disconnect();
            Log.i("DisConnectBlue Service","BLUETOOTH GATT DisConnection CALLED");
        }
    }

    /**
     * Releases the GATT client and sets the field to null, so the next connectBluetooth must open
     * a new one.
     */
    @TargetApi(18)
    public void closeBluetooth()
    {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    //Bluetooth gatt call back
    BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        // The branch is chosen from newState alone.
        @Override
        @TargetApi(18)
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {          //Connection state call back
            Log.i("GATT CALLBACK","GATT CALL BACK- on connection state changed");
            //newState = 0 => Device disconnected
            //newState = 2 => Device Connection succeed
            Intent intent;
            // On a disconnect, the static MainActivity flags intendedConnection and sessionActive
            // pick one of three outcomes: reconnect, tear down and forget the device, or only
            // forget the device.
            if(newState==BluetoothProfile.STATE_DISCONNECTED) {                                    //Device disconnected state
                connectionState = false;
                intent = new Intent(ACTION_GATT_DISCONNECTED);
                Log.i("GATT CALLBACK","Device is DisConnected, intendedConnection: "+MainActivity.intendedConnection+" ,sessionStatus: "+MainActivity.sessionActive);
                if(MainActivity.intendedConnection)                                                 //connection was intended
                {
                    // Intended link with an active session: the disconnect is broadcast first.
                    // connectBluetooth is then called with the unchanged address while the GATT
                    // still exists, so it takes the reuse path and starts the 60 s reconnect
                    // timer. No reconnect is tried while the adapter is off.
                    if(MainActivity.sessionActive)                                                  // session active so restart connection
                    {
                        sendBroadcast(intent);                                                      // broadcast the disconnection
                        disconnectBluetooth();
                        Log.i("Backg BLE Service","Adapter status: "+bluetoothAdapter.isEnabled());
                        if(bluetoothAdapter.isEnabled()) {
                            connectBluetooth(ble_deviceAddress);
                        }
                    }
                    else{
                        // Intended link without a session: the GATT is closed and the address and
                        // device are cleared before the broadcast, so a later connect starts
                        // fresh.
                        disconnectBluetooth();
                        closeBluetooth();
                        ble_deviceAddress = null;                                                   //No active session so reset the device param & broadcast
                        bluetoothDevice = null;
                        sendBroadcast(intent);
                    }

                }
                else
                {
                    // Unintended link: the address and device are cleared but the GATT is left
                    // open. A later connectBluetooth, even to the same address, then goes down the
                    // close-and-reopen path.
                    ble_deviceAddress = null;                                                       // connection not intended so reset param and broadcast
                    bluetoothDevice = null;
                    sendBroadcast(intent);
                }
            }
            else if(newState==BluetoothProfile.STATE_CONNECTING)                                    //Device has started connection process
            {
                Log.i("GATT CALLBACK","Device is in Connecting state");
            }
            else if(newState==BluetoothProfile.STATE_CONNECTED)                                     //Device connection succeed
            {
                connectionState = true;
                // Both timers are cancelled so neither tears down this connection when it runs
                // out; their onFinish also checks connectionState, set just above.
                stopReconnectTimer.cancel();
                stopSimpleconnectTimer.cancel();
                intent = new Intent(ACTION_GATT_CONNECTED);
                String currentDeviceAddress = gatt.getDevice().getAddress();
                // Receivers get the connected device's address under DEVICEADDRESS.
                intent.putExtra("DEVICEADDRESS",currentDeviceAddress);
                Log.i("GATT CALLBACK","Gatt Connected");
                sendBroadcast(intent);
                // Discovery starts right after the broadcast and reports to onServicesDiscovered,
                // so the cached characteristics are not ready yet when ACTION_GATT_CONNECTED
                // arrives.
                bluetoothGatt.discoverServices();                                                    // discover services
            }
            else
            if(newState==BluetoothProfile.STATE_DISCONNECTING)                                      //Device has started disconnect process
            {
                Log.i("GATT CALLBACK","Device is in Disconnecting state");
            }
        }
        // Works only on GATT_SUCCESS. It looks up the data, battery and Tx power services, caches
        // their characteristics and descriptors in the public fields, and logs each one that is
        // missing. A field whose service is absent is not reassigned, so it keeps any value from
        // an earlier discovery. ACTION_SERVICE_DISCOVERED is broadcast after all lookups and not
        // at all on failure, so receivers can use the fields once it arrives.
        @TargetApi(18)
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i("GATT CALLBACK","Service Discovered");
            Intent intent = new Intent(ACTION_SERVICE_DISCOVERED);                                  //Service discovered call back
            if (status == BluetoothGatt.GATT_SUCCESS) {
                    bluetoothGattDataService = bluetoothGatt.getService(BleUUIDClass.BleService.DATA_SERVICE_UUID);
                     if(null != bluetoothGattDataService)
                    {
                        charList = bluetoothGattDataService.getCharacteristics();
                        if(charList.size()>0)
                        {
                            for(int i=0;i< charList.size();i++)
                            {
                                Log.i("CHARAC LIST",""+i+". "+charList.get(i).getUuid().toString());
                            }
                        }
                        bluetoothGattDataCharacteristic = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.DATA_CHARACTERISTIC_UUID);
                        if(null != bluetoothGattDataCharacteristic)
                        {
                            Log.i("CHARACTERISTIC","found characteristic");
                            // The online descriptor is looked up only when the data characteristic
                            // is found; dataBroadcast needs it.
                            bleGattOnlineDescriptor = bluetoothGattDataCharacteristic.getDescriptor(BleUUIDClass.BleDescriptor.DESCRIPTOR_UUID);
                            if(null != bleGattOnlineDescriptor)
                            {
                                Log.i("DESCRIPTOR","found DESCRIPTOR");
                            }
                            else
                            {
                                Log.e("DESCRIPTOR"," NO found DESCRIPTOR");
                            }
                        }
                        else
                        {
                            Log.e("CHARACTERISTIC"," NO found characteristic");
                        }
                        bluetoothGattDataFormatCharacteristic = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.DATA_SET_CHARACTERISTIC_UUID);
                        if(bluetoothGattDataFormatCharacteristic!=null) {
                            Log.i("CHARACTERISTIC", "found Data format characteristic");
                        }
                        else
                        {
                            Log.e("CHARACTERISTIC", "NOT found Data format characteristic");
                        }
                        bluetoothGattOfflineOpertionCharac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.DATA_OFFLINE_OPERATE_CHARAC_UUID);
                        if(bluetoothGattOfflineOpertionCharac!=null) {
                            Log.i("CHARACTERISTIC", "found Offline operation charac");
                        }
                        else
                        {
                            Log.e("CHARACTERISTIC", "NOT found Offline operation charac");
                        }
                        bluetoothGattOfflineInfoCharac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.DATA_OFFLINE_INFO_CHARAC_UUID);
                        if(bluetoothGattOfflineInfoCharac!=null) {
                            Log.i("CHARACTERISTIC", "found Offline Info charac");
                        }
                        else
                        {
                            Log.e("CHARACTERISTIC", "NOT found Offline Info charac");
                        }

                        bluetoothGattMinMaxCahrac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.CALIBRATION_MIN_MAX_CHARAC_UUID);
                        if(bluetoothGattMinMaxCahrac!=null)
                        {
                            Log.i("CHARACTERISTIC", "found Min max charac");
                        }
                        else
                        {
                            Log.i("CHARACTERISTIC", "NOT found min max charac");
                        }

                        bluetoothGattConnectionIntervalCharac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.CONNECTION_INTERVAL_CHARAC_UUID);
                        if(bluetoothGattConnectionIntervalCharac!=null)
                        {
                            Log.i("CHARACTERISTIC", "found connection Interval charac");
                        }
                        else
                        {
                            Log.e("CHARACTERISTIC", "NOT found connection Interval charac");
                        }
                        bluetoothGattAcknowledmentCharac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.ACKNOWLEDGE_CHARACTERISTIC_UUID);
                        if(bluetoothGattAcknowledmentCharac!=null)
                        {
                            Log.i("CHARACTERISTIC", "found Acknowledgement charac");
                        }
                        else
                        {
                            Log.e("CHARACTERISTIC", "NOT found Acknowledgement charac");
                        }
                        bluetoothGattCalibrationCharac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.CALIBRATION_RESULT_CHARAC_UUID);
                        if(bluetoothGattCalibrationCharac!=null)
                        {
                            Log.i("CHARACTERISTIC", "found Calibration charac");
                        }
                        else
                        {
                            Log.i("CHARACTERISTIC", "NOT found Calibration charac");
                        }
                        bluetoothGattthresholdNDelayCharac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.THRESHOLD_N_DELAY_CHARAC_UUID);
                        if(bluetoothGattthresholdNDelayCharac!=null)
                        {
                            Log.i("CHARACTERISTIC", "found threshold and delay swing charac");
                        }
                        else
                        {
                            Log.i("CHARACTERISTIC", "NOT found threshold and delay swing charac");
                        }
                        bluetoothDeviceNameCharac = bluetoothGattDataService.getCharacteristic(BleUUIDClass.BleCharacteristic.DEVICE_NAME_CHARACTERISTIC_UUID);
                        if(bluetoothDeviceNameCharac!=null)
                        {
                            Log.i("DEVICE NAME","Device name charac INITIALIZED");
                        }
                        else
                        {
                            Log.i("DEVICE NAME F","Device name charac Faied to INITIALIZED");
                        }
                    }
                    else
                    {
                        Log.e("SERVICE"," NO found SERVICE");
                    }
                    //Battery
                    bluetoothGattBatteryService = bluetoothGatt.getService(BleUUIDClass.BleService.BATTERY_SERVICE_UUID);
                    // The battery and Tx power lookups run even when the data service was not
                    // found.
                    if(null != bluetoothGattBatteryService)
                    {
                        bluetoothGattBatteryCharacteristic = bluetoothGattBatteryService.getCharacteristic(BleUUIDClass.BleCharacteristic.BATTERY_CHARACTERISTIC_UUID);

                        if(null != bluetoothGattBatteryCharacteristic)
                        {
                            Log.i("CHARACTERISTIC","found Battery charac");
                            bleGattBatteryDescriptor = bluetoothGattBatteryCharacteristic.getDescriptor(BleUUIDClass.BleDescriptor.DESCRIPTOR_UUID);
                            if(null != bleGattBatteryDescriptor)
                            {
                                Log.i("DESCRIPTOR","found Battery DESCRIPTOR");
                            }
                            else
                            {
                                Log.i("DESCRIPTOR"," NO found Battery DESCRIPTOR");
                            }

                        }
                        else
                        {
                            Log.i("CHARACTERISTIC","NOT found Battery charac");
                        }
                    }

                    //Tx power
                    bluetoothGattTxPowerService = bluetoothGatt.getService(BleUUIDClass.BleService.TXPOWER_SERVICE_UUID);
                    if(null != bluetoothGattTxPowerService)
                    {
                        bluetoothGattTxPowerCharacteristic = bluetoothGattTxPowerService.getCharacteristic(BleUUIDClass.BleCharacteristic.TXPOWER_CHARACTERISTIC_UUID);

                        if(null != bluetoothGattTxPowerCharacteristic)
                        {
                            Log.i("TXPOWER","Tx power INITIALIZED");
                        }
                        else
                        {
                            Log.i("TXPOWER F","TxPower Failed to initialize");
                        }
                    }

                sendBroadcast(intent);
            }
        }

        // Matches the characteristic by identity against the cached fields and, on GATT_SUCCESS,
        // decodes it into a broadcast. Failed reads and unrecognised characteristics send nothing.
        @Override
        @TargetApi(18)
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status)                                                //On Characteristic read call back
            {
            if(status == BluetoothGatt.GATT_SUCCESS) {
                Intent intent;
                if (characteristic == bluetoothGattBatteryCharacteristic)                           //battery character read call back
                {
                    Log.i("ON CHARA BATT", "CHARACTERISTIC BATTERY READING");

                    int format = BluetoothGattCharacteristic.FORMAT_UINT16;
                    // getIntValue with FORMAT_UINT16 reads an unsigned little-endian 16-bit value
                    // starting at offset 1, skipping the first byte: bytes 00 64 00 give 0x0064 =
                    // 100, sent as the string "100".
                    int batVal = characteristic.getIntValue(format, 1);
                    intent = new Intent(ACTION_BATTERY_AVAILABLE);
                    intent.putExtra("BATT_VALUE", String.valueOf(batVal));
                        sendBroadcast(intent);
                } else if (characteristic == bluetoothGattDataCharacteristic)                       //data character read call back
                {
                    Log.i("ON CHARA READ", "CHARACTERISTIC READING");

                    int format = BluetoothGattCharacteristic.FORMAT_UINT16;
                    // Decoded the same way as the battery value, so a read sends DATA_VALUE as a
                    // decimal string, while a notification in onCharacteristicChanged sends it as
                    // spaced hex.
                    int dataVal = characteristic.getIntValue(format, 1);
                    intent = new Intent(ACTION_DATA_AVAILABLE);
                    intent.putExtra("DATA_VALUE", String.valueOf(dataVal));
                    sendBroadcast(intent);
                } else if (characteristic == bluetoothGattDataFormatCharacteristic)                 //Data format character read call back
                {
                    // The data format value is only logged, as spaced hex.
                    byte[] valueDataFormat = characteristic.getValue();

                    StringBuilder builder = new StringBuilder(valueDataFormat.length);
                    for (byte byteChar : valueDataFormat) {
                        builder.append(String.format("%02X ", byteChar));
                    }
                    Log.i("DATA FORMAT", "" + builder.toString());
                } else if (characteristic == bluetoothGattOfflineInfoCharac)                        //Offline info character read call back
                {
                    byte[] value = characteristic.getValue();

                    StringBuilder builder = new StringBuilder(value.length);
                    for (byte byteChar : value) {
                        builder.append(String.format("%02X ", byteChar));
                    }
                    // The bytes become one hex string without spaces, cut into fixed fields and
                    // parsed as big-endian hex. Bytes 1-2 go to NOOFOFFLINESHOT, byte 3 to
                    // OFFLINESHOTTERMINATEREASON, bytes 4-5 to NOOFONLINESHOT and the rest to
                    // ONLINESHOTTERMINATEREASON. For 00 05 01 00 0C 02 the extras are 5, 1, 12 and
                    // 2. A value shorter than six bytes makes substring throw.
                    String dtVal = builder.toString().replace(" ", "");
                    intent = new Intent(ACTION_OFFLINE_DATA_AVAILABLE);
                    intent.putExtra("NOOFOFFLINESHOT", Integer.parseInt(dtVal.substring(0, 4), 16));
                    intent.putExtra("OFFLINESHOTTERMINATEREASON", Integer.parseInt(dtVal.substring(4, 6), 16));
                    intent.putExtra("NOOFONLINESHOT", Integer.parseInt(dtVal.substring(6, 10), 16));
                    intent.putExtra("ONLINESHOTTERMINATEREASON", Integer.parseInt(dtVal.substring(10), 16));

                    sendBroadcast(intent);

                } else if (characteristic == bluetoothGattCalibrationCharac)                         //Calibration character read call back
                {
                    byte[] value = characteristic.getValue();
                    Log.i("GATT CALLBACK", "CAlibration result : " + value);
                    StringBuilder str = new StringBuilder(value.length);
                    for (byte byteChar : value) {
                        str.append(String.format("%02X ", byteChar));
                    }
                    // The hex digits without spaces are split into fields: byte 1 goes to
                    // CALIBRESULT, and bytes 2-3, bytes 4-5 and the rest go to CALIBXBIAS,
                    // CALIBYBIAS and CALIBZBIAS. All are sent as hex strings, not numbers. For 01
                    // FF F6 00 0A 00 03 the extras are "01", "FFF6", "000A" and "0003". The logs
                    // parse them unsigned, so FFF6 logs as 65526.
                    String calibVal = str.toString().replace(" ", "");

                    intent = new Intent(ACTION_CALIBRATION_RESULT);
                    intent.putExtra("CALIBRESULT", calibVal.substring(0, 2));
                    intent.putExtra("CALIBXBIAS", calibVal.substring(2, 6));
                    intent.putExtra("CALIBYBIAS", calibVal.substring(6, 10));
                    intent.putExtra("CALIBZBIAS", calibVal.substring(10));
                    Log.i("CALIB RESULT", "" + Integer.parseInt(calibVal.substring(0, 2), 16));
                    Log.i("CALIB RESULT XB", "" + Integer.parseInt(calibVal.substring(2, 6), 16));
                    Log.i("CALIB RESULT YB", "" + Integer.parseInt(calibVal.substring(6, 10), 16));
                    Log.i("CALIB RESULT ZB", "" + Integer.parseInt(calibVal.substring(10), 16));
                    sendBroadcast(intent);
                }else if(characteristic==bluetoothDeviceNameCharac)
                {
                    // nothing to do for the device name read
                }}
        }

        // On success, a data format write is echoed back as a broadcast, and the other cached
        // characteristics are only logged or ignored. On failure, only the min-max characteristic
        // is logged.
        @Override
        @TargetApi(18)
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if(status==BluetoothGatt.GATT_SUCCESS)
            {
                if (characteristic == bluetoothGattDataFormatCharacteristic)
                {
                    byte[] value = characteristic.getValue();

                    StringBuilder builder = new StringBuilder(value.length);
                    for (byte byteChar : value) {
                        builder.append(String.format("%02X ", byteChar));
                    }
                    Log.i("DATA CHARAC WRITE", " " + builder.toString());
                    Intent intent = new Intent(ACTION_DATA_FORMAT_WRITE);
                    // Each byte became three characters, two hex digits and a space, so
                    // substring(3, 5) is the second byte: written bytes 01 0A give "01 0A " and
                    // VAL "0A". A value shorter than two bytes makes substring throw.
                    intent.putExtra("VAL", builder.toString().substring(3, 5));
                    sendBroadcast(intent);
                } else if (characteristic == bluetoothGattTxPowerCharacteristic) {
                    // nothing to do after a tx power write
                } else if (characteristic == bluetoothGattOfflineOpertionCharac) {
                    // nothing to do after an offline operation write
                } else if(characteristic == bluetoothGattConnectionIntervalCharac)
                {
                    Log.i("BackgroundBleService","Connection Interval write status: "+status);
                    byte[] value = characteristic.getValue();

                    StringBuilder builder = new StringBuilder(value.length);
                    for (byte byteChar : value) {
                        builder.append(String.format("%02X ", byteChar));
                    }
                    Log.i("BackgroundBleService", "ConnectionInterval CHARAC WRITE: " + builder.toString());
                }else if(characteristic == bluetoothGattMinMaxCahrac)
                {
                    Log.i("MIN MAX", "min max write status: " + status);
                }
            }
            else
            {
                if(characteristic == bluetoothGattMinMaxCahrac)
                {
                    Log.e("DATA WRITE MIN MAX", "min max write status: " + status);
                }
            }
        }

        // Receives the notifications switched on through dataBroadcast and batteryNotify; other
        // characteristics are ignored.
        @Override
        @TargetApi(18)
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Intent intent;
            if(characteristic == bluetoothGattDataCharacteristic)
            {
                byte[] value = characteristic.getValue();

                    StringBuilder builder = new StringBuilder(value.length);
                    for (byte byteChar : value) {
                        builder.append(String.format("%02X ", byteChar));
                    }
                    intent = new Intent(ACTION_DATA_AVAILABLE);
                    // Data notifications are sent as uppercase hex bytes, each followed by a
                    // space, including the last: bytes 1A 05 are sent as "1A 05 ".
                    intent.putExtra("DATA_VALUE", builder.toString());
                    sendBroadcast(intent);
            }
            else if(characteristic == bluetoothGattBatteryCharacteristic)
            {
                byte[] value = characteristic.getValue();
                StringBuilder builder = new StringBuilder(value.length);

                for (byte byteChar : value) {
                    builder.append(String.format("%02X ", byteChar));
                }
                intent = new Intent(ACTION_BATTERY_AVAILABLE);
                // Same extra and decimal value as a battery read.
                intent.putExtra("BATT_VALUE", String.valueOf(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)));
                sendBroadcast(intent);
            }
        }
        // Answers readRSSI; the signal strength in dBm goes out as an int under RSSI_VALUE, and
        // failed reads send nothing.
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status)
        {
            if(status==BluetoothGatt.GATT_SUCCESS)
            {
                Intent intent  = new Intent(ACTION_RSSI_VALUE);
                intent.putExtra("RSSI_VALUE",rssi);
                sendBroadcast(intent);
            }
        }

        // Confirms a notification switch made by dataBroadcast or batteryNotify. ACTION_NOTIFY_ON
        // or ACTION_NOTIFY_OFF is chosen by comparing the descriptor's value with the platform
        // constants, and both descriptors report through the same two actions.
        @Override
        @android.annotation.TargetApi(18)
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            if(status==BluetoothGatt.GATT_SUCCESS) {
                if (descriptor.getValue() == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) {
                    Intent intent = new Intent(ACTION_NOTIFY_ON);
                    intent.putExtra("DESC_WRITE","notifyON");
                    sendBroadcast(intent);
                }
                else if(descriptor.getValue() ==BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
                {
                    Intent intent = new Intent(ACTION_NOTIFY_OFF);
                    intent.putExtra("DESC_WRITE","notifyOFF");
                    sendBroadcast(intent);
                }
            }
            else
            {
                Log.i("DescriptorWrite", "descriptor write failed");
            }
        }
    };

    /**
     * Queues a read and returns whether it was accepted; a null argument returns false. The value
     * arrives in onCharacteristicRead and is broadcast only for the cached characteristics handled
     * there.
     */
    @TargetApi(18)
    public boolean readCharacteristic(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic)
    {
        boolean readStatus = false;
        if(gatt!=null && characteristic!=null)
        readStatus= bluetoothGatt.readCharacteristic(characteristic);
        return readStatus;
    }

    /**
     * Does nothing without a GATT; otherwise the reading comes back through onReadRemoteRssi.
     */
    @TargetApi(18)
    public void readRSSI()
    {
        if(bluetoothGatt!=null)
        {
            bluetoothGatt.readRemoteRssi();
        }
    }

    /**
     * Runs for 60 s and ticks every 5 s only to log the time left. connectBluetooth starts it on
     * its reuse path, and it is cancelled on connect or destroy. If the device is still not
     * connected when time runs out, it disconnects, closes and forgets the GATT and address, then
     * broadcasts ACTION_RECONNECTION_FAILED.
     */
    CountDownTimer stopReconnectTimer = new CountDownTimer(60000,5000) {
        @Override
        public void onTick(long l) {
            Log.i("BackGroundBLEService","Auto re-connection Time remaining: "+l);
        }

        @Override
        @TargetApi(18)
        public void onFinish() {
            Log.i("TIMER","Reconnect Timer Finished");
            // Checking connectionState means a timer that was not cancelled in time does nothing
            // once the link is up.
            if(!connectionState) {
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                    // Clearing the address makes the next connectBluetooth open a new GATT instead
                    // of reusing one.
                    ble_deviceAddress = null;
                }
                Intent intent = new Intent(ACTION_RECONNECTION_FAILED);
                sendBroadcast(intent);
            }
        }
    };

    /**
     * Does the same teardown as the reconnect timer, but over 30 s, and reports
     * ACTION_CONNECTION_FAILED. It is public, and this service itself only cancels it.
     */
    public CountDownTimer stopSimpleconnectTimer = new CountDownTimer(30000,5000) {
        @Override
        public void onTick(long l) {
            Log.i("BackGroundBLEService","simple connection Time remaining: "+l);
        }

        @Override
        @android.annotation.TargetApi(18)
        public void onFinish() {
            Log.i("BackGroundBLEService","simple connection Timer Finished");
            if(!connectionState) {

                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                    ble_deviceAddress = null;
                }
                Intent intent = new Intent(ACTION_CONNECTION_FAILED);
                sendBroadcast(intent);
            }
        }
    };
}
