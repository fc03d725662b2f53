/*
 * Links an activity to the bound BackgroundBLEService for one sensor, identified by the name and
 * address given at construction. Commands go out through the service: connect, battery or RSSI
 * reads, and writes of the shared mode_format array. Results come back as broadcasts that the
 * receiver turns into StanceDataCallback calls on the activity. The activity must implement
 * StanceDataCallback. bindStanceService(true) must have connected before the command methods run,
 * since they dereference backgroundBLEService.
 */
package dravevex.quicklogi.com.nativeBLE;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class DataReceiverClass {
    Activity context;
    LocalBroadcastManager localBroadcastManager;
    public BackgroundBLEService backgroundBLEService;
    public String  deviceName;
    public String deviceAddress;
    /**
     * Mirrors the last GATT connect or disconnect broadcast. connect() itself never sets it.
     */
    public boolean connectionState=false;
    public boolean dataOn = false;
    /**
     * Static, so every instance reads and writes the same array. In the receiver, element 1 also
     * decides whether a completed data-format write is reported as offline mode.
     */
    public static int[] mode_format = {0xbb,0,0,100,100,100,0,0,0,0};

    public interface StanceDataCallback
    {
        void dataValue(String value);
        void batteryData(String batteryData);
        void connectionState(boolean connected);
        void dataState(boolean dataEnabled);
        void RSSIValue(int rssi);
        void onOfflineModeSet();
    }

    StanceDataCallback stanceDataCallback;

    public DataReceiverClass(Activity context,String name, String address)
    {
        this.context = context;
        deviceName = name;
        deviceAddress = address;
    }

    /**
     * Registers the receiver through the activity's own registerReceiver, not
     * LocalBroadcastManager. The manager field only records that registration happened, so
     * unregistering is skipped if it never did.
     */
    public void registerLocalReceiver(boolean registerOn)
    {
        if(registerOn) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
            context.registerReceiver(broadcastReceiver,stanceGattIntentFilter());
        }
        else if(localBroadcastManager!=null)
            context.unregisterReceiver(broadcastReceiver);
        // Runs for both true and false. The cast throws ClassCastException if the activity does
        // not implement StanceDataCallback.
        stanceDataCallback=(StanceDataCallback)context;
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. backgroundBLEService stays null until
     * onServiceConnected fires later on the main thread, so commands issued right after this call
     * would find it null.
     */
    public void bindStanceService(boolean bindOn)
    {
        if(bindOn) {
            Intent gattServiceIntent = new Intent(context, BackgroundBLEService.class);
            context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        else {
            context.unbindService(serviceConnection);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            // The cast works only for the in-process binder that BackgroundBLEService returns. If
            // Bluetooth cannot be initialized, the whole activity is finished.
            backgroundBLEService = ((BackgroundBLEService.MyLocalBinder) iBinder).getService();
            if (!backgroundBLEService.initializeBluetooth())
                context.finish();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            // Called when the connection to the service is lost. Later commands see null until the
            // service connects again.
            backgroundBLEService = null;
        }
    };

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is tested in its own if. Filtered actions with no branch here, such as
            // service discovered and the offline ones, are received but ignored.
            final String action = intent.getAction();
            if (action.equals("dravevex.quicklogi.bluetooth.le.ACTION_GATT_CONNECTED")) {
                connectionState = true;
                Log.i("RECEIVER", "received broadcast on Connection");
                stanceDataCallback.connectionState(true);
            }
            if (action.equals("dravevex.quicklogi.bluetooth.le.ACTION_GATT_DISCONNECTED")) {
                connectionState = false;
                Log.i("RECEIVER", "received broadcast on DisConnection");
                stanceDataCallback.connectionState(false);
            }
            if (action.equals("dravevex.quicklogi.bluetooth.le.ACTION_DATA_AVAILABLE")) {
                String data = intent.getStringExtra("DATA_VALUE");
                stanceDataCallback.dataValue(data);
            }
            if(action.equals("dravevex.quicklogi.bluetooth.le.ACTION_BATTERY_AVAILABLE"))
            {
                Log.i("RECEIVER", "received broadcast for Battery Data Available");
                String battery = intent.getStringExtra("BATT_VALUE");
                stanceDataCallback.batteryData(battery);
            }
            if(action.equals("dravevex.quicklogi.bluetooth.le.ACTION_RSSI_VALUE"))
            {
                Log.i("RECEIVER", "received broadcast for RSSI");
                // Defaults to 0 when the broadcast carries no RSSI extra.
                int RSSI = intent.getIntExtra("RSSI_VALUE",0);
                stanceDataCallback.RSSIValue(RSSI);
            }
            if (action.equals("dravevex.quicklogi.bluetooth.le.ACTION_NOTIFY_ON")) {
                Log.i("RECEIVER", "received broadcast on Descriptor On");
                stanceDataCallback.dataState(true);
            }
            if (action.equals("dravevex.quicklogi.bluetooth.le.ACTION_NOTIFY_OFF")) {
                Log.i("RECEIVER", "received broadcast on Descriptor Off");
                stanceDataCallback.dataState(false);
            }
            if(action.equals("dravevex.quicklogi.bluetooth.le.ACTION_DATA_FORMAT_WRITE"))
            {
                Log.i("RECEIVER","received broadcast data format write");
                // A write is reported only when element 1 of mode_format is exactly 1. Any other
                // value, including 0, produces no callback.
                if(mode_format[1] !=0)
                {
                    if(mode_format[1] == 1)
                    {
                        stanceDataCallback.onOfflineModeSet();
                    }
                }
            }



        }
    };

    public void closeBleConnection()
    {
        backgroundBLEService.closeBluetooth();
    }

    public void setCharacteristicNotification(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, boolean isON)
    {

    }

    /**
     * Passing false only records the flag and sends nothing to the sensor. Passing true writes the
     * current mode_format array to the service's data-format characteristic.
     */
    public void dataNotify(boolean dataSet)
    {
        dataOn = dataSet;
        if(dataOn) {
            backgroundBLEService.writeChara(backgroundBLEService.bluetoothGatt, backgroundBLEService.bluetoothGattDataFormatCharacteristic, mode_format);
        }
    }

    public void readBattery()
    {
        readCharacteristicValue(4);
    }

    public void readRSSI()
    {
        readCharacteristicValue(5);
    }

    /**
     * Uses the address given at construction. connectionState changes only when the matching
     * broadcast comes back to the receiver.
     */
    public void connect(boolean connect)
    {
        if(connect)
            backgroundBLEService.connectBluetooth(deviceAddress);
        else
            backgroundBLEService.disconnectBluetooth();
    }

    public void updateInformation()
    {}

    //device options
    public void changeDataRate(float rate)
    {}

    public void changeFSRValue(char sensorIndex, float FSRValue)
    {}

    public void changeDataConfig(Void ...context)
    {}

    public void changeDeviceName(String name)
    {}

    public boolean checkForOfflineShotDataInSensor()
    {
        return true;
    }

    /**
     * Writes the same mode_format array as dataNotify, but to the main data characteristic, and
     * returns the result of writeChara.
     */
    public boolean goToOfflineMode() {
        return backgroundBLEService.writeChara(backgroundBLEService.bluetoothGatt, backgroundBLEService.bluetoothGattDataCharacteristic, mode_format);
    }

    public boolean writeCharacteristicValue(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic GATTCharacteristic, int[] data)
    {
        return backgroundBLEService.writeChara(bluetoothGatt, GATTCharacteristic, data);
    }

    /**
     * Code 4 reads the battery and code 5 reads RSSI; any other code does nothing. Nothing is
     * returned, because batteryData and RSSIValue reach the activity only from the receiver.
     */
    public void readCharacteristicValue(int charecteristic)
    {
        switch(charecteristic)
        {
            case 4:
                backgroundBLEService.readCharacteristic(backgroundBLEService.bluetoothGatt, backgroundBLEService.bluetoothGattBatteryCharacteristic);
                break;
            case 5:
                backgroundBLEService.readRSSI();
                break;
            default:
                break;
        }
    }

    /**
     * Lists every action the receiver accepts. An action missing here never reaches onReceive,
     * even if onReceive has a branch for it.
     */
    public IntentFilter stanceGattIntentFilter(){
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_NOTIFY_ON");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_NOTIFY_OFF");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_SERVICE_DISCOVERED");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_BATTERY_AVAILABLE");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_RSSI_VALUE");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_GO_TO_OFFLINE");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_OFFLINE_DATA_AVAILABLE");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_DELETE_OFFLINE_DATA");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_GET_OFFLINE_DATA");
        intentFilter.addAction("dravevex.quicklogi.bluetooth.le.ACTION_DATA_FORMAT_WRITE");
        return intentFilter;
    }
}
