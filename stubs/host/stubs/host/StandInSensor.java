// Stand-in for the bat sensor, the Bluetooth LE device the app scans for, connects to and streams
// motion from. It plays one sensor inside Robolectric through the host's Bluetooth shadows: it
// advertises (name DRAVEVEX, manufacturer data of company 0xDEAD carrying its firmware version),
// accepts the app's GATT connection and serves the table BackgroundBLEService looks up (the data
// service with its ten characteristics, battery, Tx power), answers reads (battery, offline info,
// calibration result), takes writes (data format and its sample rate, calibration min/max, device
// name) and, while the app has notifications of the data characteristic on, sends one motion packet
// per sample at the written rate from a swing script in stubs/sensor/. A packet is 18 bytes: nine
// signed 16-bit little-endian values ax,ay,az (milli-g), gx,gy,gz (0.1 deg/s), mx,my,mz (0.1 uT).
package stubs.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public final class StandInSensor {
    public static final String ADDRESS = "C0:FF:EE:00:00:01";
    private static final String BASE = "-0000-0000-0000-000000000010";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] FIRMWARE = {1, 2, 0};

    public final BluetoothDevice device;
    public String name = "DRAVEVEX";
    public int battery = 87;
    public int rssi = -58;
    /** Samples per second, from byte 3 of the last data-format write. */
    public int rate = 100;
    /**
     * The calibration min/max last written (minX,maxX,minY,maxY,minZ,maxZ, uT), or null. The sensor
     * takes their middles as its magnetometer's offset and sends its readings less that offset.
     */
    public int[] calibration;

    private final BluetoothManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattService data = service("0000aaaa" + BASE);
    private final BluetoothGattCharacteristic stream = characteristic(data, "0000bbbb" + BASE, true);
    private final BluetoothGattCharacteristic format = characteristic(data, "0000cccc" + BASE, false);
    private final BluetoothGattCharacteristic offlineInfo = characteristic(data, "0000eeee" + BASE, false);
    private final BluetoothGattCharacteristic calibResult = characteristic(data, "0000aacc" + BASE, false);
    private final BluetoothGattCharacteristic minMax = characteristic(data, "0000bb00" + BASE, false);
    private final BluetoothGattCharacteristic deviceName = characteristic(data, "0000aadd" + BASE, false);
    private final BluetoothGattService batteryService = service("0000180F-0000-1000-8000-00805f9b34fb");
    private final BluetoothGattCharacteristic batteryLevel = characteristic(batteryService, "00002A19-0000-1000-8000-00805f9b34fb", true);
    private final BluetoothGattService txPower = service("00001804-0000-1000-8000-00805f9b34fb");
    private double[][] script;
    private final double[] magBias = new double[3];
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private long streamStart;
    private long sent;

    /**
     * Sends sample number n of the stream at streamStart + n/rate s on the looper's clock. The
     * sensor keeps its own steady time: if the host's clock has jumped on, the samples due are
     * sent at once, each with the script's values for its own time.
     */
    private final Runnable sendSample = new Runnable() {
        @Override
        public void run() {
            long t = sent * 1000L / rate;
            if (script.length > 0) {
                stream.setValue(packet(sampleAt(t)));
                app.onCharacteristicChanged(gatt, stream);
            }
            sent++;
            handler.postAtTime(this, streamStart + sent * 1000L / rate);
        }
    };

    private StandInSensor(String script) {
        for (String uuid : new String[]{"0000dddd", "0000ffff", "0000aabb", "0000aaee"}) {
            characteristic(data, uuid + BASE, false);
        }
        characteristic(txPower, "00002A07-0000-1000-8000-00805f9b34fb", false);
        offlineInfo.setValue(new byte[6]);
        calibResult.setValue(new byte[7]);
        deviceName.setValue(name);
        play(script);
        manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        device = manager.getAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Puts a sensor in range, playing the script named by -Dsensor.script (default turn-then-hold). */
    public static StandInSensor install() {
        return install(System.getProperty("sensor.script", "turn-then-hold"));
    }

    /** Puts a sensor in range, playing stubs/sensor/&lt;script&gt;.csv. */
    public static StandInSensor install(String script) {
        StandInSensor sensor = new StandInSensor(script);
        byte[] advert = advertisement(sensor.name);
        BluetoothAdapter adapter = sensor.manager.getAdapter();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(sensor.device, ScanRecord.parseFromBytes(advert), sensor.rssi, SystemClock.elapsedRealtimeNanos()));
        return sensor;
    }

    /**
     * Chooses the swing script the sensor plays from now on. A stream starts at the script's first
     * row each time the app turns the data notifications on, and repeats it after its last row.
     */
    public void play(String scriptName) {
        List<double[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/sensor", scriptName + ".csv"))) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split(",");
                double[] row = new double[cells.length];
                for (int i = 0; i < cells.length; i++) {
                    row[i] = Double.parseDouble(cells[i].trim());
                }
                rows.add(row);
            }
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("no swing script " + scriptName, e);
        }
        script = rows.toArray(new double[0][]);
    }

    /** The app's connectGatt: the sensor takes the link and comes up connected on the next turn of the looper. */
    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(data);
        shadow.addDiscoverableService(batteryService);
        shadow.addDiscoverableService(txPower);
        shadow.allowCharacteristicNotification(stream);
        shadow.allowCharacteristicNotification(batteryLevel);
        shadow.setRssi(rssi);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new SensorSide());
        handler.post(() -> shadow.notifyConnection(ADDRESS));
    }

    /** What the sensor does with each operation the app's GATT client makes, before the app hears the answer. */
    private class SensorSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.removeCallbacks(sendSample);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
                batteryLevel.setValue(new byte[]{0, (byte) battery, 0});
            } else {
                ShadowBluetoothManager.reset();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue();
            if (c == format && v.length > 3 && v[3] > 0) {
                rate = v[3];
            } else if (c == minMax && v.length >= 12) {
                calibration = new int[6];
                byte[] result = new byte[7];
                result[0] = 1;
                for (int i = 0; i < 6; i++) {
                    calibration[i] = (short) ((v[2 * i] << 8) | (v[2 * i + 1] & 0xff));
                }
                for (int axis = 0; axis < 3; axis++) {
                    magBias[axis] += (calibration[2 * axis] + calibration[2 * axis + 1]) / 2;
                    int bias = (int) magBias[axis];
                    result[1 + 2 * axis] = (byte) (bias >> 8);
                    result[2 + 2 * axis] = (byte) bias;
                }
                calibResult.setValue(result);
            } else if (c == deviceName) {
                name = c.getStringValue(0);
                shadowOf(device).setName(name);
            }
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getCharacteristic() == stream) {
                handler.removeCallbacks(sendSample);
                if (d.getValue()[0] != 0) {
                    streamStart = SystemClock.uptimeMillis();
                    sent = 0;
                    handler.post(sendSample);
                }
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
            app.onReadRemoteRssi(g, value, status);
        }
    }

    /** The script's values at t ms into the stream, on the straight line between its rows. */
    private double[] sampleAt(long t) {
        double[] last = script[script.length - 1];
        double time = last[0] > 0 ? t % (long) last[0] : 0;
        int i = 0;
        while (i < script.length - 1 && script[i + 1][0] <= time) {
            i++;
        }
        double[] a = script[i];
        double[] b = i < script.length - 1 ? script[i + 1] : a;
        double f = b[0] > a[0] ? (time - a[0]) / (b[0] - a[0]) : 0;
        double[] sample = new double[9];
        for (int k = 0; k < 9; k++) {
            sample[k] = a[k + 1] + f * (b[k + 1] - a[k + 1]);
        }
        for (int k = 0; k < 3; k++) {
            sample[6 + k] -= magBias[k];
        }
        return sample;
    }

    private static byte[] packet(double[] sample) {
        byte[] p = new byte[18];
        double[] scale = {1000, 1000, 1000, 10, 10, 10, 10, 10, 10};
        for (int k = 0; k < 9; k++) {
            int v = (int) Math.round(sample[k] * scale[k]);
            p[2 * k] = (byte) v;
            p[2 * k + 1] = (byte) (v >> 8);
        }
        return p;
    }

    /** Advertising data: flags, the complete local name, manufacturer data of company 0xDEAD (the firmware version). */
    private static byte[] advertisement(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        out.write(FIRMWARE.length + 3);
        out.write(0xFF);
        out.write(0xAD);
        out.write(0xDE);
        out.write(FIRMWARE, 0, FIRMWARE.length);
        return out.toByteArray();
    }

    private static BluetoothGattService service(String uuid) {
        return new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    /** A readable, writable characteristic; a notifying one also gets its client configuration descriptor. */
    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid, boolean notifies) {
        int properties = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                | (notifies ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notifies) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
        return c;
    }
}
