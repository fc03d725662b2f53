/*
 * Holds the Bluetooth LE identifiers used to reach the sensor's services, characteristics and
 * notification descriptor, grouped in three nested constant classes. Entries built on the standard
 * Bluetooth base UUID, ending 00805f9b34fb, are assigned numbers. Those ending in 000000000010 are
 * specific to the device.
 */
package dravevex.quicklogi.com.nativeBLE;

import java.util.UUID;

public class BleUUIDClass  {

    public static class BleService {
        public static final UUID DATA_SERVICE_UUID = UUID.fromString("0000aaaa-0000-0000-0000-000000000010");//main service
        /**
         * Standard Battery Service. Its Battery Level characteristic is
         * BATTERY_CHARACTERISTIC_UUID.
         */
        public static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
        public static final UUID TXPOWER_SERVICE_UUID = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");//power service
        public static final UUID DEVICE_NAME_SERVICE_UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");//device name
    }
    public static class BleCharacteristic {
        public static final UUID DATA_CHARACTERISTIC_UUID = UUID.fromString("0000bbbb-0000-0000-0000-000000000010"); //main data
        public static final UUID DATA_SET_CHARACTERISTIC_UUID = UUID.fromString("0000cccc-0000-0000-0000-000000000010");//data setting
        public static final UUID DATA_OFFLINE_OPERATE_CHARAC_UUID = UUID.fromString("0000dddd-0000-0000-0000-000000000010");//offline operate
        public static final UUID DATA_OFFLINE_INFO_CHARAC_UUID = UUID.fromString("0000eeee-0000-0000-0000-000000000010");//offline info
        public static final UUID CONNECTION_INTERVAL_CHARAC_UUID = UUID.fromString("0000ffff-0000-0000-0000-000000000010");//connection interval
        public static final UUID ACKNOWLEDGE_CHARACTERISTIC_UUID = UUID.fromString("0000aabb-0000-0000-0000-000000000010");//acknowledge
        public static final UUID CALIBRATION_RESULT_CHARAC_UUID = UUID.fromString("0000aacc-0000-0000-0000-000000000010");//calibration result
        public static final UUID CALIBRATION_MIN_MAX_CHARAC_UUID = UUID.fromString("0000bb00-0000-0000-0000-000000000010");//calibration min and max value
        public static final UUID THRESHOLD_N_DELAY_CHARAC_UUID = UUID.fromString("0000aaee-0000-0000-0000-000000000010");//threshold and delay

        /**
         * Standard Battery Level characteristic, which holds the charge as a single percentage
         * byte.
         */
        public static final UUID BATTERY_CHARACTERISTIC_UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");
        public static final UUID TXPOWER_CHARACTERISTIC_UUID = UUID.fromString("00002A07-0000-1000-8000-00805f9b34fb");
        /**
         * Unlike DEVICE_NAME_SERVICE_UUID, this uses the device-specific base rather than a
         * standard assigned number.
         */
        public static final UUID DEVICE_NAME_CHARACTERISTIC_UUID = UUID.fromString("0000aadd-0000-0000-0000-000000000010");

    }

    public static class BleDescriptor{
        /**
         * Client Characteristic Configuration descriptor. A client writes it to turn notifications
         * or indications on for a characteristic.
         */
        public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }
}
