/*
 * Holds one Bluetooth scan result for the device list: the device, a display name and its scan
 * record, set by the constructor and read through getters.
 */
package dravevex.quicklogi.com.cricketApp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

public class DeviceScanListClass {
    /**
     * An empty string makes the list show the Bluetooth name instead.
     */
    String deviceName;
    BluetoothDevice bluetoothDevice;
    ScanRecord scanRecord;

    public DeviceScanListClass(BluetoothDevice bluetoothDevice, String deviceName, ScanRecord scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        this.deviceName = deviceName;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
