/*
 * Drives the app's sensor flows end to end under Robolectric, with a StandInSensor playing a named
 * script and a freshly created, verified user logged in through AccountJobsTest.logIn. Each test
 * clicks through screens while AppHost runs or advances the clock, then checks results in three
 * places: the local tables through MainActivity.dBase, the Backend classes, and the fields
 * StandInSensor records. The helpers build on one another: connect wraps tapSensor, and
 * openCalibration and openOrientation reach their screens through connect, so each expects the
 * scanner screen to be showing at that point. The @After method ends the Parse session so no user
 * carries over between tests.
 */
package dravevex.quicklogi.com.cricketApp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.host.AppHost;
import stubs.host.StandInSensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sensor jobs, from the app's start after a log-in, with the stand-in sensor. */
@RunWith(RobolectricTestRunner.class)
public class SensorJobsTest {
    /** One calibration or orientation window of the screens, and a little more. */
    private static final long WINDOW = 31000;

    @After
    public void logOut() {
        // Clears the current ParseUser, so a following test starts logged out and its own fresh
        // user is the one that logs in.
        ParseUser.logOut();
    }

    /** A phone with Bluetooth on and location allowed, and the sensor in range playing the script. */
    static StandInSensor sensorInRange(String script) {
        // Bluetooth and the location permission are set before the sensor is installed, so a scan
        // started by the app finds both in place; a test may still turn Bluetooth off afterwards,
        // as the first test does.
        AppHost.bluetooth(true);
        AppHost.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        return StandInSensor.install(script);
    }

    static MainActivity loggedIn() throws Exception {
        // A new email on each call keeps users apart across tests; the user is verified so the
        // log-in reaches MainActivity.
        String email = Backend.newEmail();
        Backend.verifiedUser(email, "Dev Patel");
        return AccountJobsTest.logIn(email);
    }

    static Fragment screen(MainActivity main) {
        // Running the looper for 300 ms first lets pending fragment transactions commit; the
        // result is whatever fragment holds frame_layout, or null if none does.
        AppHost.run(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Taps a row of a list the way a finger does. */
    static void tap(RecyclerView list, int position) {
        // getChildAt indexes laid-out children, not adapter positions, so this finds the row only
        // while it is on screen; with one sensor listed, 0 is that row.
        View row = list.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        // The touch lands at the row's centre, e.g. a row with left 0 and width 400 gives x = 200.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // The down and up events share one point and sit 50 ms apart, so the list sees a short tap
        // at the same spot rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** On the scanner screen: waits for the sensor in the list, taps it, and waits for the connection. */
    static void tapSensor(MainActivity main) {
        // Passes only when exactly one row shows within 5000 ms; no sensor, or a second device,
        // fails the assert.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.lv_deviceList) != null
                && ((RecyclerView) main.findViewById(R.id.lv_deviceList)).getChildCount() == 1, 5000));
        tap((RecyclerView) main.findViewById(R.id.lv_deviceList), 0);
        // deviceConnected is the flag MainActivity sets once the link is up.
        assertTrue(AppHost.waitFor(() -> main.deviceConnected, 5000));
    }

    /** On the scanner screen: connects to the sensor and lets the connected screen move on. */
    static void connect(MainActivity main) {
        tapSensor(main);
        // 5500 ms lets the connected screen's delay run out, so the caller's next screen
        // (StartSession, calibration or orientation) is showing.
        AppHost.advance(5500);
    }

    /** Types into the text dialog on screen and presses its Save button. */
    static void typeInDialog(String text) {
        // The latest dialog is the one the preceding click opened; the casts assume it is an
        // AlertDialog holding ed_name_edit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name_edit)).setText(text);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the Save handler's work land before the caller checks the sensor, database or
        // screen.
        AppHost.run(300);
    }

    /** The sensor's calibration on the server for the user, as an earlier calibration left it. */
    static void calibrationOnServer(String userId) throws Exception {
        // Writes the server row directly, with the same six values a passing calibration produces,
        // so orientation can run without calibrating in the app; the server keeps them as an array
        // of strings.
        Backend.rest("POST", "/classes/CalibrationInfo", new JSONObject().put("userId", userId).put("deviceMacId", StandInSensor.ADDRESS)
                .put("calibrationData", new JSONArray("['-32','40','-42','30','-37','39']")));
    }

    /** On the orientation screen: takes the orientation over one window and saves it under the name. */
    static void takeOrientation(MainActivity main, String name) {
        main.findViewById(R.id.btn_start_orientation).performClick();
        // A full window must pass before the name row is used, or the orientation has no samples.
        AppHost.advance(WINDOW);
        main.findViewById(R.id.ll_pitch_name_orient).performClick();
        typeInDialog(name);
        main.findViewById(R.id.btn_save_oreint_name).performClick();
    }

    static boolean linked(MainActivity main) {
        // Asks the service's BluetoothManager for the GATT state of the chosen device instead of
        // trusting deviceConnected; the disconnect test checks both.
        return main.backgroundBLEService.bluetoothManager.getConnectionState(main.mainBluetoothDevice, BluetoothProfile.GATT)
                == BluetoothProfile.STATE_CONNECTED;
    }

    @Test
    public void sensorButtonAsksForBluetoothThenScansListsAndConnects() throws Exception {
        sensorInRange("turn-then-hold");
        // Bluetooth goes off after the sensor is installed, so the sensor button must ask to
        // enable it.
        AppHost.bluetooth(false);
        MainActivity main = loggedIn();
        main.fab_sensor.performClick();
        assertTrue(screen(main) instanceof ScannerFragment);
        // The app asked for Bluetooth by starting the system enable request for a result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // Turning Bluetooth on here stands for the user accepting that request before scanning.
        AppHost.bluetooth(true);
        main.findViewById(R.id.btn_scan).performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.lv_deviceList);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1, 5000));
        assertTrue(AppHost.screenText(main).contains("DRAVEVEX"));
        connect(main);

        assertTrue(linked(main));
        // After connecting, the data characteristic is found and notifications are switched on
        // through its descriptor.
        assertTrue(main.backgroundBLEService.bluetoothGattDataCharacteristic != null);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, main.backgroundBLEService.bleGattOnlineDescriptor.getValue());
        // Connecting stores exactly one DeviceInfo row for the address, under the sensor's
        // advertised name.
        assertEquals(1, AccountJobsTest.count(MainActivity.dBase, "SELECT 1 FROM DeviceInfo WHERE deviceMacId=? AND deviceName='DRAVEVEX'", StandInSensor.ADDRESS));
        assertTrue(screen(main) instanceof StartSession);
    }

    @Test
    public void deviceStatusShowsBatteryAndSignalRenamesTheSensorAndDisconnects() throws Exception {
        StandInSensor sensor = sensorInRange("turn-then-hold");
        MainActivity main = loggedIn();
        main.fab_sensor.performClick();
        connect(main);
        // Pressed again while connected, the sensor button opens the device status screen instead
        // of the scanner.
        main.fab_sensor.performClick();
        assertTrue(screen(main) instanceof FragmentDeviceStatus);
        // Gives the battery and signal readings time to reach the screen.
        AppHost.run(500);
        assertTrue(AppHost.screenText(main).containsAll(Arrays.asList(StandInSensor.ADDRESS, "1.2.0", String.valueOf(sensor.battery))));
        ImageView signal = (ImageView) main.findViewById(R.id.img_signal1);
        // The signal icon is checked by the drawable resource its background was created from.
        assertEquals(R.drawable.signal_4, shadowOf(signal.getBackground()).getCreatedFromResId());

        main.findViewById(R.id.ll_device_name).performClick();
        typeInDialog("Net Bat");
        // Renaming writes the new name both to the sensor and to the DeviceInfo row.
        assertEquals("Net Bat", sensor.name);
        assertEquals(1, AccountJobsTest.count(MainActivity.dBase, "SELECT 1 FROM DeviceInfo WHERE deviceMacId=? AND deviceName='Net Bat'", StandInSensor.ADDRESS));

        // The stand-in sensor offers no firmware update, and the row says so.
        main.findViewById(R.id.ll_fw_update).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screenText(main).contains("Unable to update firmware"), 2000));

        // Disconnecting returns to StartSession and clears both the GATT link and the
        // deviceConnected flag.
        main.findViewById(R.id.btn_disconnect).performClick();
        assertTrue(AppHost.waitFor(() -> screen(main) instanceof StartSession, 3000));
        assertFalse(linked(main));
        assertFalse(main.deviceConnected);
    }

    /** Settings, why calibrate, the scanner and the calibration screen (FROM 8). */
    static void openCalibration(MainActivity main) {
        // Settings menu, then the calibration row, then continue, each followed by a 300 ms run so
        // the next fragment is in place.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        AppHost.run(300);
        main.findViewById(R.id.ll_calib).performClick();
        AppHost.run(300);
        main.findViewById(R.id.btn_continue_calibration).performClick();
        AppHost.run(300);
        connect(main);
        assertTrue(screen(main) instanceof CalibrationFragment);
    }

    @Test
    public void calibrationPassesAndIsSavedLocallyOnTheServerAndOnTheSensor() throws Exception {
        StandInSensor sensor = sensorInRange("turn-then-hold");
        MainActivity main = loggedIn();
        openCalibration(main);
        main.findViewById(R.id.btn_start_calibration).performClick();
        AppHost.advance(WINDOW);
        assertTrue(AppHost.screenText(main).contains(main.getString(R.string.calibration_done)));
        // With the script's values, X runs from -32 to 40, so max minus min is 40 - (-32) = 72.
        assertEquals(72, (int) (main.maxXCalibValue - main.minXCalibValue));

        // Locally the six values are joined with commas, including a trailing one; on the sensor
        // they are ints and on the server strings.
        String local = "-32,40,-42,30,-37,39,";
        assertEquals(1, AccountJobsTest.count(MainActivity.dBase, "SELECT 1 FROM CalibrationInfo WHERE deviceMacId=? AND calibrationData=? AND userId=?",
                StandInSensor.ADDRESS, local, MainActivity.cr_userId));
        assertArrayEquals(new int[]{-32, 40, -42, 30, -37, 39}, sensor.calibration);
        // The server save is asynchronous, so this polls for up to 10 s; any exception from the
        // lookup counts as not yet saved.
        assertTrue(AppHost.waitFor(() -> {
            try {
                return Backend.find("CalibrationInfo", new JSONObject().put("userId", MainActivity.cr_userId)).length() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        JSONObject saved = Backend.find("CalibrationInfo", new JSONObject().put("userId", MainActivity.cr_userId)).getJSONObject(0);
        assertEquals(StandInSensor.ADDRESS, saved.getString("deviceMacId"));
        assertEquals(new JSONArray("['-32','40','-42','30','-37','39']").toString(), saved.getJSONArray("calibrationData").toString());

        // Once calibration is done, the start button leads back to SettingFragment instead of
        // calibrating again.
        main.findViewById(R.id.btn_start_calibration).performClick();
        assertTrue(screen(main) instanceof SettingFragment);
    }

    @Test
    public void calibrationFailsOnTooSmallASpreadAndAsksAgainWithoutSamples() throws Exception {
        // A sensor held still moves too little, so calibration fails and no CalibrationInfo row is
        // written.
        StandInSensor sensor = sensorInRange("held-still");
        MainActivity main = loggedIn();
        openCalibration(main);
        main.findViewById(R.id.btn_start_calibration).performClick();
        AppHost.advance(WINDOW);
        assertTrue(AppHost.screenText(main).contains(main.getString(R.string.calibration_failed)));
        assertEquals(0, AccountJobsTest.count(MainActivity.dBase, "SELECT 1 FROM CalibrationInfo"));

        // With a silent script no samples arrive, so the app asks again and leaves the sensor's
        // calibration null.
        sensor.play("silent");
        main.findViewById(R.id.btn_start_calibration).performClick();
        AppHost.advance(WINDOW);
        assertTrue(AppHost.dialogText().contains("Please take calibration again."));
        assertEquals(null, sensor.calibration);
    }

    /** The profile's pitch card with no pitch yet: the scanner (FROM 2), then the orientation screen. */
    static void openOrientation(MainActivity main) {
        // The pitch card appears only once the profile has loaded, hence the wait before clicking
        // it.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_pitchh_selection) != null, 5000));
        main.findViewById(R.id.ll_pitchh_selection).performClick();
        AppHost.run(300);
        connect(main);
        assertTrue(screen(main) instanceof OrientationFragment);
    }

    @Test
    public void upFromThePitchCardsScannerTellsTheProfileWhereItCameFromAndBackAfterConnectingClosesTheApp() throws Exception {
        sensorInRange("turn-then-hold");
        MainActivity main = loggedIn();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_pitchh_selection) != null, 5000));
        main.findViewById(R.id.ll_pitchh_selection).performClick();
        assertTrue(screen(main) instanceof ScannerFragment);
        // The toolbar's up button leaves the scanner for the profile.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(screen(main) instanceof ProfileFragment);
        // The profile shown is the one told it came from the pitch card (FROM 4), which bounces that card.
        assertEquals(4, screen(main).getArguments().getInt("FROM"));

        // Second pass: connect from the pitch card, then press back before the 5500 ms delay runs
        // out.
        main.findViewById(R.id.ll_pitchh_selection).performClick();
        tapSensor(main);
        AppHost.back(main);
        AppHost.advance(5500);
        // Back on the connected screen ends MainActivity rather than returning to an earlier
        // screen.
        assertTrue(main.isDestroyed());
    }

    @Test
    public void pitchOrientationIsComputedNamedSavedAndSelected() throws Exception {
        sensorInRange("turn-then-hold");
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Dev Patel");
        calibrationOnServer(userId);
        MainActivity main = AccountJobsTest.logIn(email);
        // Orientation needs the calibration, so this waits until fetchCalibrationData reports it
        // found for the sensor's address.
        assertTrue(AppHost.waitFor(() -> main.fetchCalibrationData(StandInSensor.ADDRESS), 10000));
        openOrientation(main);

        takeOrientation(main, "Nets");
        // The yaw taken over the window must come within 0.5 of -16.7 for this script and
        // calibration.
        assertEquals(-16.7, main.yawval, 0.5);

        // Polls up to 10 s until the pitch is stored locally, marked selected and marked synced.
        assertTrue(AppHost.waitFor(() -> AccountJobsTest.count(MainActivity.dBase,
                "SELECT 1 FROM PitchInfo WHERE pitchName='Nets' AND isSelected=1 AND isSynced=1") == 1, 10000));
        JSONObject saved = Backend.find("PitchInfo", new JSONObject().put("userId", userId)).getJSONObject(0);
        assertEquals("Nets", saved.getString("pitchName"));
        // The server's roll field holds yawval and its yaw field holds yaw2.
        assertEquals(main.yawval, saved.getDouble("roll"), 1e-9);
        assertEquals(main.yaw2, saved.getDouble("yaw"), 1e-9);
        // The selected pitch is tied to the server row by its objectId.
        assertEquals(saved.getString("objectId"), main.selectedPitchObj.getPitchId());
    }

    @Test
    public void orientationSendsAnUncalibratedSensorToCalibrationAndAsksAgainWithoutSamples() throws Exception {
        StandInSensor sensor = sensorInRange("turn-then-hold");
        MainActivity main = loggedIn();
        openOrientation(main);
        // With no calibration for this user, starting orientation sends the user to calibration
        // with a toast.
        main.findViewById(R.id.btn_start_orientation).performClick();
        assertTrue(screen(main) instanceof CalibrationFragment);
        assertEquals("Please calibrate your sensor first", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btn_start_calibration).performClick();
        AppHost.advance(WINDOW);
        // Reached from orientation, the start button after a finished calibration returns to
        // OrientationFragment, not to settings.
        main.findViewById(R.id.btn_start_calibration).performClick();
        assertTrue(screen(main) instanceof OrientationFragment);

        // A silent script gives no samples, so the orientation asks to be taken again.
        sensor.play("silent");
        main.findViewById(R.id.btn_start_orientation).performClick();
        AppHost.advance(WINDOW);
        assertTrue(AppHost.dialogText().contains("Please take pitch orientation again."));
    }

    @Test
    public void scanActivityListsTheSensorAndItsBackReturnsToMainActivity() throws Exception {
        sensorInRange("turn-then-hold");
        loggedIn();
        // ScanActivity is started on its own, apart from MainActivity's scanner fragment, and
        // lists the sensor the same way.
        ScanActivity scan = AppHost.start(ScanActivity.class);
        RecyclerView list = (RecyclerView) scan.findViewById(R.id.lv_deviceList);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1, 5000));
        assertTrue(AppHost.screenText(scan).contains("DRAVEVEX"));

        shadowOf(scan).clickMenuItem(android.R.id.home);
        // Up from ScanActivity starts MainActivity, picked up here within 2000 ms.
        Activity next = AppHost.followNext(scan, 2000);
        assertTrue(next instanceof MainActivity);
        // The -1 default makes a missing FROM extra fail; the intent must carry 0.
        assertEquals(0, next.getIntent().getIntExtra("FROM", -1));
    }
}
