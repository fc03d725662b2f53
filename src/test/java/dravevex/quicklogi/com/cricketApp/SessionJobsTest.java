/*
 * Drives a full stats-mode session through MainActivity after a log-in, with a scripted
 * StandInSensor, and checks its outcome in the app's SQLite tables and on the server through
 * Backend. Each test first builds its server state (user, player, bat, pitch, calibration), then
 * logs in, connects the sensor and starts a session. The sensor script is played on the main
 * looper's clock, then the session is ended. Local rows are read with column(). Server copies are
 * checked after the local sync flag changes. Helpers from SensorJobsTest, AccountJobsTest and
 * BatPitchJobsTest are shared with other test classes, and column() and connectAndShow() are in
 * turn used by VideoJobsTest.
 */
package dravevex.quicklogi.com.cricketApp;

import android.database.Cursor;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.AppHost;
import stubs.host.StandInSensor;

import static dravevex.quicklogi.com.cricketApp.SensorJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live session in stats mode, from the app's start after a log-in, with the stand-in sensor. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    @After
    public void logOut() {
        // The Parse current user outlives a test within the process, so each test's
        // AccountJobsTest.logIn would otherwise start from the previous account.
        ParseUser.logOut();
    }

    /** The values of one column of the query's rows, as text. */
    static List<String> column(String sql, String... args) {
        // Reads only column 0 of each row, bound to the ? placeholders in order; no rows gives an
        // empty list, so callers that use get(0) throw when nothing matches.
        List<String> values = new ArrayList<>();
        Cursor c = MainActivity.dBase.rawQuery(sql, args);
        while (c.moveToNext()) {
            values.add(c.getString(0));
        }
        c.close();
        return values;
    }

    /** With the calibration the log-in fetches stored, the sensor connected from the sensor button, back on the play tab, which shows the given status. */
    static void connectAndShow(MainActivity main, int status) {
        // Waits until the calibration for the sensor's address is found locally, which the log-in
        // fetches from the server in the background.
        assertTrue(AppHost.waitFor(() -> main.fetchCalibrationData(StandInSensor.ADDRESS), 10000));
        main.fab_sensor.performClick();
        SensorJobsTest.connect(main);
        assertTrue(AppHost.waitFor(() -> screen(main) instanceof StartSession
                && AppHost.screenText(main).contains(main.getString(status)), 10000));
    }

    @Test
    public void sessionStoresEachSwingAndEndsWithTotalsStatsInsightsTheServerCopyAndItsSummary() throws Exception {
        StandInSensor sensor = SensorJobsTest.sensorInRange("held-still");
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Dev Patel");
        String playerId = BatPitchJobsTest.player(userId, email);
        String batId = BatPitchJobsTest.serverObject("BatInfo", BatPitchJobsTest.bat(userId, playerId, "match bat"));
        String pitchId = BatPitchJobsTest.serverObject("PitchInfo", BatPitchJobsTest.pitch(userId, playerId, "nets"));
        // Put on the server before logging in, so the log-in's fetch finds it.
        SensorJobsTest.calibrationOnServer(userId);
        MainActivity main = AccountJobsTest.logIn(email);
        connectAndShow(main, R.string.frontScreen_hero_txt_startSession);
        // Identity check: the screen is the activity's own startSession instance, not a new
        // fragment.
        assertTrue(main.startSession == screen(main));

        main.findViewById(R.id.button_start_sess).performClick();
        assertTrue(AppHost.waitFor(() -> screen(main) instanceof LiveSessionFragment, 10000));
        String id = column("SELECT sessionId FROM SessionInfo WHERE sessionStatus='active'").get(0);
        // The session row already exists on the server at start, under the same id as the local
        // row.
        assertEquals(1, Backend.find("SessionInfo", new JSONObject().put("objectId", id)).length());
        sensor.play("session-6-swings");
        // The script's 23 s of looper time run at once, since only the sensor stream and the app's
        // timers take part.
        AppHost.advance(23000);
        assertTrue(AppHost.screenText(main).containsAll(Arrays.asList("6 swings", "Swing 3: 67 km/h, missed")));

        // The script's swings, by their top rates 800, 600, 700 (missed), 900 (horizontal bat), 300, 1000 deg/s.
        String swings = "SELECT swingNum FROM SwingInfo WHERE sessionId=? ";
        // Descending top rate puts swing 6 (1000 deg/s) first and swing 5 (300) last.
        assertEquals(Arrays.asList("6", "4", "1", "3", "2", "5"), column(swings + "ORDER BY maxSpeed DESC", id));
        // Only the missed swing is stored with no impact and an impact speed of zero.
        assertEquals(Arrays.asList("3"), column(swings + "AND isImpact=0 AND impactSpeed=0", id));
        assertEquals(Arrays.asList("4"), column(swings + "AND verticalHorizontalShot=0", id));
        assertEquals(Arrays.asList("6"), column(swings + "AND isImpact=1 AND efficiency < 100", id));
        assertEquals(6, column(swings + "AND length(simulationData) > 30 AND backliftAngle > 0 AND downswingAngle > 0", id).size());

        main.findViewById(R.id.btn_end_session).performClick();
        // No wait is needed: ending switches to the summary within the click.
        assertTrue(screen(main) instanceof SessionSummaryFragment && screen(main) == main.sessionSummaryFragment);
        assertEquals(id, MainActivity.crLocalSessionId);
        assertFalse(MainActivity.sessionActive);
        // Of 6 shots, the missed one leaves 5 played, and the off-side, on-side and straight
        // counts of 1, 1 and 3 add up to those 5.
        assertEquals(Arrays.asList("completed|6|5|1|1|3|96,29,69|0|83,1,2,2"), column("SELECT sessionStatus||'|'||totalShots||'|'||played"
                + "||'|'||offSidePlayed||'|'||onSidePlayed||'|'||straightPlayed||'|'||maxBatSpeedStats||'|'||isDemo||'|'||insightOverallStats"
                + " FROM SessionInfo WHERE sessionId=?", id));
        // Assumes one PlayerInfo row: one session, 5 played shots and 6 total.
        assertEquals(Arrays.asList("1|5|6"), column("SELECT sessionPlayed||'|'||playedShot||'|'||totalShots FROM PlayerInfo"));

        // Waits for the row's isSynced to become 2. The server copy is read only after that.
        assertTrue(AppHost.waitFor(() -> column("SELECT 1 FROM SessionInfo WHERE isSynced=2").size() == 1, 20000));
        JSONObject saved = Backend.find("SessionInfo", new JSONObject().put("objectId", id)).getJSONObject(0);
        assertEquals("completed", saved.getString("sessionStatus"));
        assertEquals(6, saved.getInt("totalShots"));
        // Parse stores the completion date as a typed object marked "__type":"Date", not as text.
        assertEquals("Date", saved.getJSONObject("completionDate").getString("__type"));
        assertEquals(6, Backend.find("SwingInfo", new JSONObject().put("sessionId", id)).length());
        // Matches only if the player's sessionPlayed count of 1 reached the server.
        assertEquals(1, Backend.find("PlayerInfo", new JSONObject().put("objectId", playerId).put("sessionPlayed", 1)).length());
        assertTrue(Backend.find("BatInfo", new JSONObject().put("objectId", batId)).getJSONObject(0).has("lastPlayedOn"));
        assertTrue(Backend.find("PitchInfo", new JSONObject().put("objectId", pitchId)).getJSONObject(0).has("lastPlayedOn"));
    }

    @Test
    public void startSendsToTheScannerWithoutASensorAsksForAPitchAndStartsFromTheOrientationTakenThen() throws Exception {
        StandInSensor sensor = SensorJobsTest.sensorInRange("turn-then-hold");
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Dev Patel");
        SensorJobsTest.calibrationOnServer(userId);
        MainActivity main = AccountJobsTest.logIn(email);
        // No sensor is connected here, so the play tab must show the not-connected status.
        assertTrue(AppHost.waitFor(() -> main.fetchCalibrationData(StandInSensor.ADDRESS), 10000));
        main.findViewById(R.id.navigation_play).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screenText(main).contains(main.getString(R.string.frontScreen_hero_txt_NotConnected)), 10000));
        main.findViewById(R.id.button_start_sess).performClick();
        // Start without a sensor opens the scanner instead of a session.
        assertTrue(screen(main) instanceof ScannerFragment);

        SensorJobsTest.connect(main);
        assertTrue(AppHost.waitFor(() -> AppHost.screenText(main).contains(main.getString(R.string.frontScreen_hero_txt_takePitchOri)), 10000));
        main.findViewById(R.id.button_start_sess).performClick();
        // Gives the refusal message time to appear.
        AppHost.run(300);
        assertTrue(AppHost.screenText(main).contains("Please select or take pitch orientation"));
        assertTrue(screen(main) instanceof StartSession);
        assertNull(main.liveSessionFragment);
        // A refused start leaves no session row at all.
        assertEquals(0, column("SELECT 1 FROM SessionInfo").size());

        // The pitch card's orientation screen, saved under a name, starts a session named by its start.
        main.findViewById(R.id.ll_pitchh_selection).performClick();
        assertTrue(screen(main) instanceof OrientationFragment);
        SensorJobsTest.takeOrientation(main, "garage mat");
        // Waits until the named pitch is both selected and synced before starting.
        assertTrue(AppHost.waitFor(() -> column("SELECT 1 FROM PitchInfo WHERE isSelected=1 AND isSynced=1").size() == 1, 10000));
        main.findViewById(R.id.btn_start_session).performClick();
        assertTrue(AppHost.waitFor(() -> screen(main) instanceof LiveSessionFragment, 10000));
        String id = column("SELECT sessionId FROM SessionInfo WHERE sessionStatus='active' AND sessionName LIKE 'Session 20%'").get(0);
        sensor.play("session-6-swings");
        AppHost.advance(23000);
        main.findViewById(R.id.btn_end_session).performClick();
        // The synced session takes its pitch name from the orientation saved before the start.
        assertTrue(AppHost.waitFor(() -> column("SELECT pitchName FROM SessionInfo WHERE isSynced=2 AND totalShots=6 AND sessionId=?", id)
                .equals(Arrays.asList("garage mat")), 20000));
    }
}
