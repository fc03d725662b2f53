/*
 * Robolectric tests for reviewing past sessions: the history list, the session summary, the swing
 * list and the per-shot stats pages. Sessions are put on the Parse server through Backend REST
 * calls (serverSession) or straight into the local SQLite tables (localSession), both with the six
 * swings of SWINGS, so every expected figure can be worked out from that table. The history
 * fetches server sessions when its list is pulled at the end, which fetchFromServer repeats;
 * openFetchedSession then opens one, and openSwingList waits for its swings. State is shared
 * through MainActivity's static fields and dBase, and the @After hook logs out.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubs.host.AppHost;

import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History, session summary, swing list and the shot's stats page, with sessions on the local parse-server. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {
    /**
     * Milliseconds in a day, used to place sessions whole days in the past.
     */
    static final long DAY = 24L * 3600 * 1000;
    /** Per swing: maxSpeed, impactSpeed, powerFactor, efficiency, timeToImpact, backlift, downswing, followthrough, backliftDirectionAvg, batFace, swingType. Swings 3 and 5 are missed. */
    static final int[][] SWINGS = {
            {71, 60, 540, 85, 340, 142, 121, 160, 12, 4, 1},
            {87, 74, 610, 85, 310, 150, 128, 171, -8, -3, 3},
            {52, 0, 0, 0, 0, 118, 96, 130, 20, 0, 0},
            {76, 63, 575, 83, 325, 138, 119, 158, 5, 2, 1},
            {58, 0, 0, 0, 0, 121, 99, 135, -15, 0, 0},
            {80, 68, 590, 85, 300, 146, 124, 166, 9, -6, 10}};
    /**
     * Column names in the same order as each SWINGS row, so SWINGS[n - 1][k] is stored under
     * SWING_COLUMNS[k].
     */
    static final String[] SWING_COLUMNS = {"maxSpeed", "impactSpeed", "powerFactor", "efficiency", "timeToImpact", "backliftAngle",
            "downswingAngle", "followthroughAngle", "backliftDirectionAvg", "batFace", "swingType"};
    /**
     * Each stat is a max,min,mean string that agrees with SWINGS: maxSpeed over all six swings
     * gives 87 and 52, with 424 / 6 rounding to 71, while speedAtImpact uses only the four hits,
     * 60, 74, 63 and 68, giving 74, 60 and 265 / 4 rounding to 66.
     */
    static final String[][] STATS = {{"maxBatSpeedStats", "87,52,71"}, {"speedAtImpactStats", "74,60,66"}, {"powerFactorStats", "610,540,579"},
            {"efficiencyStats", "85,83,85"}, {"timeToImpactStats", "340,300,319"}, {"backliftAngleStats", "150,118,136"},
            {"downswingAngleStats", "128,96,115"}, {"followthroughAngleStats", "171,130,153"}, {"backliftDirectionStats", "20,-15,4"},
            {"batFaceStats", "4,-6,-1"}};

    /**
     * Ends the Parse session so the next test logs in from scratch.
     */
    @After
    public void logOut() {
        ParseUser.logOut();
    }

    /**
     * Formats the Date in UTC with a literal Z and wraps it as a Parse Date object.
     */
    static JSONObject date(Date d) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new JSONObject().put("__type", "Date").put("iso", iso.format(d));
    }

    /**
     * Splits a comma-separated string into a JSON array of strings, e.g. 67,1,2,1 gives four
     * elements with 67 first.
     */
    static JSONArray texts(String csv) {
        return new JSONArray(Arrays.asList(csv.split(",")));
    }

    /**
     * Builds n two-element arrays of i mod 3 and i mod 4 as strings, e.g. n = 5 gives [0,0],
     * [1,1], [2,2], [0,3], [1,0]; this fills the insight message columns.
     */
    static JSONArray pairs(int n) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < n; i++) {
            list.put(new JSONArray(Arrays.asList(String.valueOf(i % 3), String.valueOf(i % 4))));
        }
        return list;
    }

    /** A completed session of six swings (four played, two missed) that another install of this player saved on the server; returns its objectId. */
    static String serverSession(String playerId, String name, Date completed) throws Exception {
        // startDate is 354000 ms before completion, matching sessionDuration 354 seconds, which
        // the summary shows as 5 minutes 54 seconds; the 4 played swings split 2, 1 and 1 across
        // off side, on side and straight.
        JSONObject s = new JSONObject().put("userId", MainActivity.cr_userId).put("playerId", playerId)
                .put("sessionStatus", "completed").put("sessionName", name).put("sessionMode", "live").put("isDemo", 0)
                .put("startDate", date(new Date(completed.getTime() - 354000))).put("completionDate", date(completed))
                .put("sessionDuration", "354").put("totalShots", 6).put("played", 4)
                .put("offSidePlayed", 2).put("onSidePlayed", 1).put("straightPlayed", 1)
                .put("pitchId", "p1").put("pitchName", "Home nets").put("batId", "E1YwCS54dW").put("isRightHand", 1)
                .put("insightOverallStats", texts("67,1,2,1")).put("insightVerticalStats", texts("3,1,1,1,85,320"))
                .put("insightVerticalConsistency", texts("80,75,90")).put("insightVerticalMean", texts("79,66,124,165,146,0,4"))
                .put("insightHorizontalStats", texts("1,0,1,85,300")).put("insightHorizontalConsistency", texts("100,100,100"))
                .put("insightHorizontalMean", texts("80,68,124,166,146,-6,9")).put("insightOverallMessages", pairs(6))
                .put("insightVerticalMessages", pairs(7)).put("insightHorizontalMessages", pairs(7));
        // Every stats column is stored as a plain comma-separated string, not an array.
        for (String[] stat : STATS) {
            s.put(stat[0], stat[1]);
        }
        // Swings point to the session by its server objectId, so the session must be created
        // first.
        String id = Backend.rest("POST", "/classes/SessionInfo", s).getString("objectId");
        for (int n = 1; n <= SWINGS.length; n++) {
            // swingId is objectId-n; isImpact is 1 only where impactSpeed is above 0, so swings 3
            // and 5 are missed, and only swing 6 gets 0 in verticalHorizontalShot.
            JSONObject swing = new JSONObject().put("swingId", id + "-" + n).put("sessionId", id).put("userId", MainActivity.cr_userId)
                    .put("swingNum", n).put("isImpact", SWINGS[n - 1][1] > 0 ? 1 : 0).put("verticalHorizontalShot", n == 6 ? 0 : 1)
                    .put("simulationData", "");
            for (int k = 0; k < SWING_COLUMNS.length; k++) {
                swing.put(SWING_COLUMNS[k], SWINGS[n - 1][k]);
            }
            Backend.rest("POST", "/classes/SwingInfo", swing);
        }
        return id;
    }

    /** Logs in and opens the sessions tab; returns the MainActivity. */
    static MainActivity logInToHistory(String email) {
        // After login the sessions tab is clicked, and the history fragment must be resumed within
        // 5 seconds.
        MainActivity main = AccountJobsTest.logIn(email);
        main.findViewById(R.id.navigation_session).performClick();
        assertTrue(AppHost.waitFor(() -> main.historyFragment != null && main.historyFragment.isResumed(), 5000));
        return main;
    }

    /** The player's server id, found from the user the test made. */
    static String playerOf(String userId) throws Exception {
        // getJSONObject(0) throws a JSONException if the user has no PlayerInfo row on the server.
        return Backend.find("PlayerInfo", new JSONObject().put("userId", userId)).getJSONObject(0).getString("objectId");
    }

    /** Drags the list upwards with a finger, as at its end. */
    static void pullUp(RecyclerView list) {
        // The gesture starts at 80% of the list's height and moves up 30 px every 20 ms for ten
        // steps, releasing 300 px higher at 220 ms; the list then gets 300 ms to react.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 300, 0));
        AppHost.run(300);
    }

    static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rcv_session_list);
    }

    /** The shown row of that session name. */
    static View row(MainActivity main, String name) {
        // Only attached child views are searched, so a row scrolled out of view gives null;
        // callers scroll to position 0 first when the row may be off-screen.
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tag = list.getChildAt(i).findViewById(R.id.tv_sess_tag);
            if (tag != null && name.equals(tag.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Pulls at the end of the list until the server's sessions of that name are shown. */
    static void fetchFromServer(MainActivity main, String name) {
        // Each poll pulls only while the row is still missing, since one pull may not bring in the
        // wanted session; the wait fails after 20 seconds.
        assertTrue(AppHost.waitFor(() -> {
            if (row(main, name) == null) {
                pullUp(list(main));
            }
            return row(main, name) != null;
        }, 20000));
    }

    @Test
    public void historyListsMonthsNewestFirstFetchesOlderSessionsAtTheEndAndSyncsAnUnsyncedOne() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Kiran Das");
        MainActivity main = AccountJobsTest.logIn(email);
        String playerId = playerOf(userId);
        Date now = new Date();
        // Two sessions about 40 days old and one 100 days old, all older than the local one
        // completed now.
        Date[] older = {new Date(now.getTime() - 40 * DAY), new Date(now.getTime() - 41 * DAY), new Date(now.getTime() - 100 * DAY)};
        serverSession(playerId, "Spin drills", older[0]);
        serverSession(playerId, "Pace drills", older[1]);
        serverSession(playerId, "Winter nets", older[2]);
        // A session under another player id must not appear in this player's history.
        serverSession("someoneElse", "Not mine", older[1]);
        // The newest session is local and unsynced, so it shows without any server fetch.
        localSession("20240301101500", "Evening nets", now);

        main.findViewById(R.id.navigation_session).performClick();
        assertTrue(AppHost.waitFor(() -> row(main, "Evening nets") != null, 5000));
        // Pulling until the oldest session appears loads all three of this player's server
        // sessions.
        fetchFromServer(main, "Winter nets");

        // A MMMM yyyy header goes before a session whenever its month differs from the previous
        // session's; now and 40 days back always differ, 40 and 41 days back may share a month,
        // and 41 and 100 days back always differ, so three or four headers are expected.
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy");
        List<String> expected = new ArrayList<>();
        String[] names = {"Evening nets", "Spin drills", "Pace drills", "Winter nets"};
        Date[] dates = {now, older[0], older[1], older[2]};
        for (int i = 0; i < names.length; i++) {
            if (i == 0 || !month.format(dates[i]).equals(month.format(dates[i - 1]))) {
                expected.add(month.format(dates[i]));
            }
            expected.add(names[i]);
        }
        List<String> shown = new ArrayList<>();
        // sessionList mixes section headers and SessionListClass rows; headers are compared by
        // title, sessions by name.
        for (HistorySectionItem item : main.historyFragment.sessionList) {
            shown.add(item instanceof SessionListClass ? ((SessionListClass) item).getSessionName() : item.title());
        }
        assertEquals(expected, shown);
        // The three fetched sessions are cached locally as synced (isSynced 2) with their six
        // shots.
        assertEquals(3, count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE playerId=? AND isSynced=2 AND totalShots=6", playerId));

        // Scrolls back to the top so the local row is attached and row() can find it.
        list(main).scrollToPosition(0);
        AppHost.run(100);
        // The sync control uploads the local session, and the row then reads Synced.
        row(main, "Evening nets").findViewById(R.id.ll_sync).performClick();
        assertTrue(AppHost.waitFor(() -> row(main, "Evening nets") != null
                && "Synced".equals(((TextView) row(main, "Evening nets").findViewById(R.id.tv_sync_text)).getText().toString()), 20000));
        // After sync the local row is found by the server's objectId, so the local sessionId now
        // holds that id.
        JSONObject synced = Backend.find("SessionInfo", new JSONObject().put("sessionName", "Evening nets").put("playerId", playerId)).getJSONObject(0);
        String id = synced.getString("objectId");
        assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=? AND isSynced=2", id));
        // completionDate must reach the server as a Parse Date although the local column holds
        // formatted text, and the CSV insight becomes an array starting with 67.
        assertEquals("Date", synced.getJSONObject("completionDate").getString("__type"));
        assertEquals(6, synced.getInt("totalShots"));
        assertEquals("67", synced.getJSONArray("insightOverallStats").getString(0));
        // All six swings are uploaded and kept locally under the new id.
        assertEquals(6, Backend.find("SwingInfo", new JSONObject().put("sessionId", id)).length());
        assertEquals(6, count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE sessionId=?", id));
    }

    /** Logs in, puts those server sessions of this player in the history and opens the one named first; returns the MainActivity. */
    static MainActivity openFetchedSession(String[] names) throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Meera Iyer");
        MainActivity main = AccountJobsTest.logIn(email);
        for (int i = 0; i < names.length; i++) {
            // Session i is completed i + 1 days ago, so names[0] is the newest.
            serverSession(playerOf(userId), names[i], new Date(System.currentTimeMillis() - (i + 1) * DAY));
        }
        main.findViewById(R.id.navigation_session).performClick();
        AppHost.run(300);
        // Fetching until the last, oldest name appears brings in all of them.
        fetchFromServer(main, names[names.length - 1]);
        list(main).scrollToPosition(0);
        AppHost.run(100);
        // Tapping the row's foreground opens the summary fragment.
        row(main, names[0]).findViewById(R.id.ll_hist_list_fg).performClick();
        assertTrue(AppHost.waitFor(() -> main.sessionSummaryFragment != null && main.sessionSummaryFragment.isResumed(), 5000));
        return main;
    }

    /**
     * Text of the TextView with that id in the activity.
     */
    static String shown(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsTotalsRingsDurationAndNameAndSavesNotesAndRating() throws Exception {
        MainActivity main = openFetchedSession(new String[]{"Spin drills"});
        SessionSummaryFragment summary = main.sessionSummaryFragment;
        // crLocalSessionId is the id of the session just opened, used to query its local row.
        String id = MainActivity.crLocalSessionId;
        // Once the summary has drawn, the power ring's position equals the highest power factor,
        // 610.
        assertTrue(AppHost.waitFor(() -> summary.max_summ_power_series != null && summary.max_summ_power_series.getPosition() == 610f, 5000));
        assertEquals("Spin drills", shown(main, R.id.tv_summ_sess_tag));
        // 6 shots, 4 played and 2 missed; 354 seconds shown as 5 and 54; and 67 from the first
        // insightOverallStats value.
        assertEquals(Arrays.asList("6", "4", "2", "5", "54", "67"), Arrays.asList(shown(main, R.id.tv_wagon_totalshot),
                shown(main, R.id.tv_wagon_played), shown(main, R.id.tv_wagon_missed), shown(main, R.id.tv_min_val_sess),
                shown(main, R.id.tv_sec_val_sess), shown(main, R.id.tv_hit_insight)));
        // These are the maxima from STATS: bat speed 87, impact speed 74, efficiency 85 and power
        // 610.
        assertEquals(Arrays.asList("87", "74", "85", "610"), Arrays.asList(shown(main, R.id.tv_deco_bat_speed),
                shown(main, R.id.tv_deco_impact_speed), shown(main, R.id.tv_deco_eff), shown(main, R.id.tv_deco_power)));
        assertEquals(87f, summary.max_summ_speed_series.getPosition(), 0f);
        assertEquals(85f, summary.max_summ_eff_series.getPosition(), 0f);

        main.findViewById(R.id.ll_notes).performClick();
        // The notes dialog holds an edit text; its positive button saves the note, which must
        // reach the local row and the server.
        AlertDialog notes = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) notes.findViewById(R.id.ed_name_edit)).setText("Late on the pull shot");
        notes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=? AND sessionNotes=?",
                id, "Late on the pull shot") == 1, 20000));
        // The fourth rating control stores sessionRating 4.
        main.findViewById(R.id.ll_rate_session_4).performClick();
        assertTrue(AppHost.waitFor(() -> count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=? AND sessionRating=4", id) == 1, 20000));
        // The server copy must hold both the note and the rating, and the summary must show the
        // note.
        JSONObject saved = Backend.rest("GET", "/classes/SessionInfo/" + id, null);
        assertEquals("Late on the pull shot", saved.getString("sessionNotes"));
        assertEquals(4, saved.getInt("sessionRating"));
        assertEquals("Late on the pull shot", shown(main, R.id.tv_summary_notes_text));
    }

    @Test
    public void openingASessionDownloadsItsSwingsFirstAndReplacesAPartialSet() throws Exception {
        MainActivity main = openFetchedSession(new String[]{"Pace drills"});
        String id = MainActivity.crLocalSessionId;
        // Opening a fetched session downloads its swings; isSwingDownloaded 2 marks that as done,
        // and six rows must exist, four of them with an impact.
        assertTrue(AppHost.waitFor(() -> count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=? AND isSwingDownloaded=2", id) == 1, 20000));
        assertEquals(6, count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE sessionId=?", id));
        assertEquals(4, count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE sessionId=? AND isImpact=1 AND impactSpeed>0", id));

        // Keeping only swings 1 and 2, with swing 1 given a stale id and speed, leaves a partial
        // local set.
        MainActivity.dBase.execSQL("DELETE FROM SwingInfo WHERE sessionId=? AND swingNum>2", new Object[]{id});
        MainActivity.dBase.execSQL("UPDATE SwingInfo SET swingId='stale', maxSpeed=1 WHERE sessionId=? AND swingNum=1", new Object[]{id});
        // Reopening from the history must replace the whole set rather than add to it: six rows
        // again and no stale values.
        main.findViewById(R.id.navigation_session).performClick();
        assertTrue(AppHost.waitFor(() -> row(main, "Pace drills") != null, 5000));
        row(main, "Pace drills").findViewById(R.id.ll_hist_list_fg).performClick();
        assertTrue(AppHost.waitFor(() -> count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=? AND isSwingDownloaded=2", id) == 1
                && count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE sessionId=?", id) == 6, 20000));
        assertEquals(0, count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE swingId='stale' OR maxSpeed=1"));
    }

    @Test
    public void swipingASessionAwayDeletesItHereAndOnTheServer() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Arjun Rao");
        MainActivity main = AccountJobsTest.logIn(email);
        // The newer of the two server sessions is the one deleted; the other shows that deletion
        // touches nothing else.
        String gone = serverSession(playerOf(userId), "Throwdowns", new Date(System.currentTimeMillis() - DAY));
        serverSession(playerOf(userId), "Yorker practice", new Date(System.currentTimeMillis() - 2 * DAY));
        main.findViewById(R.id.navigation_session).performClick();
        AppHost.run(300);
        fetchFromServer(main, "Yorker practice");
        // Waits until the fetched session is in the local table before deleting it.
        assertTrue(AppHost.waitFor(() -> count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=?", gone) == 1, 5000));

        SwipeLayout swipe = row(main, "Throwdowns").findViewById(R.id.swipe_hist_list);
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 250 to 50 opens the swipe layout and reveals the delete panel.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 22, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 22, 0));
        assertEquals(View.VISIBLE, swipe.findViewById(R.id.rl_del).getVisibility());
        // The delete button asks for confirmation; after the positive button the session and its
        // swings must go from the server, polled until both are gone, and from the local tables.
        swipe.findViewById(R.id.imgb_sess_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> {
            try {
                return Backend.find("SessionInfo", new JSONObject().put("objectId", gone)).length() == 0
                        && Backend.find("SwingInfo", new JSONObject().put("sessionId", gone)).length() == 0;
            } catch (Exception e) {
                return false;
            }
        }, 20000));
        assertEquals(0, count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=?", gone));
        assertEquals(0, count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE sessionId=?", gone));
        // The row leaves the list, while the other session stays both locally and on the server.
        assertEquals(null, row(main, "Throwdowns"));
        assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionName='Yorker practice'"));
        assertEquals(1, Backend.find("SessionInfo", new JSONObject().put("sessionName", "Yorker practice").put("playerId", playerOf(userId))).length());
    }

    /** Opens the swing list from the summary, with the session's swings downloaded; returns the list. */
    static ListView openSwingList(MainActivity main) {
        // The swings card is used only after all six swings are in the local table, so the wait
        // comes first.
        assertTrue(AppHost.waitFor(() -> count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE sessionId=?", MainActivity.crLocalSessionId) == 6, 20000));
        main.findViewById(R.id.rl_swings_card).performClick();
        // The list is ready when its adapter reports six rows.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.lv_shot_filter) != null
                && ((ListView) main.findViewById(R.id.lv_shot_filter)).getAdapter().getCount() == 6, 10000));
        return main.findViewById(R.id.lv_shot_filter);
    }

    /** Each row of the list as "number type speed efficiency power". */
    static List<String> swingRows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter with getView, so rows off-screen are read
            // too.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : new int[]{R.id.tv_shot_nmbr, R.id.tv_shot_side, R.id.tv_deco_bat_speed, R.id.tv_deco_eff, R.id.tv_deco_power}) {
                // Cells are joined by single spaces in the order of the id array.
                text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    @Test
    public void swingListShowsEverySwingWithItsFiguresAndATapOpensThatShot() throws Exception {
        MainActivity main = openFetchedSession(new String[]{"Cover drives"});
        openSwingList(main);
        // Up from the swing list goes back to the summary, which must still show the Up arrow.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(AppHost.waitFor(() -> main.sessionSummaryFragment.isResumed(), 5000));
        assertTrue((main.actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ListView list = openSwingList(main);
        // Newest swing first; swing 6 reads type 10, speed 80, efficiency 85 and power 590
        // straight from its SWINGS row, and missed swings show 0 for efficiency and power.
        assertEquals(Arrays.asList("6 10 80 85 590", "5 0 58 0 0", "4 1 76 83 575", "3 0 52 0 0", "2 3 87 85 610", "1 1 71 85 540"), swingRows(list));
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Tab 2 keeps only the missed swings, 5 and 3.
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("5 0 58 0 0", "3 0 52 0 0"), swingRows(list));
        // Tab 1 keeps the four played swings in the order 6, 4, 2, 1, so item 1 is swing 4.
        tabs.getTabAt(1).select();
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(AppHost.waitFor(() -> main.sessionShotsFragment != null && main.sessionShotsFragment.isResumed(), 5000));
        assertEquals(4, main.sessionShotsFragment.shotNum);
    }

    @Test
    public void shotStatsShowTheShotsFiguresStepThroughTheShotsAndExplainEachFigure() throws Exception {
        MainActivity main = openFetchedSession(new String[]{"Short balls"});
        ListView list = openSwingList(main);
        // Item 1 of the full list is swing 5, a missed one.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(AppHost.waitFor(() -> "5".equals(shown(main, R.id.tv_curr_shot_shot)), 5000));
        ShotDetailFragment stats = null;
        // Keeps the last ShotDetailFragment among the child fragments as the stats page to read.
        for (android.support.v4.app.Fragment f : main.sessionShotsFragment.getChildFragmentManager().getFragments()) {
            stats = f instanceof ShotDetailFragment ? (ShotDetailFragment) f : stats;
        }
        int[] figures = {R.id.tv_deco_max_bat_speed_det, R.id.tv_deco_speed_at_impact_det, R.id.tv_deco_time_to_impact_det,
                R.id.tv_deco_backlift_angle_det, R.id.tv_deco_downswing_angle_det, R.id.tv_deco_followthrough_angle_det,
                R.id.tv_deco_backlift_direction_det, R.id.tv_deco_bat_face_det, R.id.tv_deco_power_factor_det, R.id.tv_deco_shot_efficiency_det};
        List<String> shot5 = new ArrayList<>();
        for (int id : figures) {
            shot5.add(shown(main, id));
        }
        // Swing 5's figures: being missed, it shows 0 for impact speed, bat face and power, .00
        // for time to impact and 00 for efficiency, while speed and angles come from its SWINGS
        // row.
        assertEquals(Arrays.asList("58", "0", ".00", "121", "99", "135", "-15", "0", "0", "00"), shot5);
        // Session totals repeat on the shot page: 6, 4, 2, and 354 seconds as 5 and 54.
        assertEquals(Arrays.asList("6", "4", "2", "5", "54"), Arrays.asList(shown(main, R.id.tv_total_shot_shot),
                shown(main, R.id.tv_shot_played_shot), shown(main, R.id.tv_shot_missed_shot), shown(main, R.id.tv_min_val_shot),
                shown(main, R.id.tv_sec_val_shot)));
        assertEquals(58f, stats.maxspeedSeries.getPosition(), 0f);
        // A backlift direction of -15 sets the negative-side series to its size, 15.
        assertEquals(15f, stats.neg_backliftdirectionSeries.getPosition(), 0f);

        // Moving right reaches swing 6, the last one: time to impact 300 shows as .30, and the
        // right arrow hides.
        main.findViewById(R.id.imgb_right_arrow_shot).performClick();
        assertEquals(Arrays.asList("6", "80", "68", ".30", "590"), Arrays.asList(shown(main, R.id.tv_curr_shot_shot),
                shown(main, R.id.tv_deco_max_bat_speed_det), shown(main, R.id.tv_deco_speed_at_impact_det),
                shown(main, R.id.tv_deco_time_to_impact_det), shown(main, R.id.tv_deco_power_factor_det)));
        assertEquals(View.GONE, main.findViewById(R.id.imgb_right_arrow_shot).getVisibility());
        // A further click stays on shot 6.
        main.findViewById(R.id.imgb_right_arrow_shot).performClick();
        assertEquals("6", shown(main, R.id.tv_curr_shot_shot));
        // Six left clicks are one more than needed from shot 6; the page stops at shot 1, where
        // the left arrow hides.
        for (int i = 0; i < 6; i++) {
            main.findViewById(R.id.imgb_left_arrow_shot).performClick();
        }
        assertEquals(Arrays.asList("1", "71", "60"), Arrays.asList(shown(main, R.id.tv_curr_shot_shot),
                shown(main, R.id.tv_deco_max_bat_speed_det), shown(main, R.id.tv_deco_speed_at_impact_det)));
        assertEquals(View.GONE, main.findViewById(R.id.imgb_left_arrow_shot).getVisibility());

        AppHost.run(3000);
        // The backlift angle info button opens ShotParamInfoFragment, which names that figure.
        main.findViewById(R.id.imgb_backlift_angle_info_det).performClick();
        assertTrue(AppHost.waitFor(() -> main.shotParamInfoFragment != null && main.shotParamInfoFragment.isResumed(), 5000));
        assertTrue(AppHost.screenText(main).contains("Backlift Angle"));

        // Back, and Up from the next info page, return to the shot pages with their figures.
        main.onBackPressed();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.tv_deco_max_bat_speed_det) != null && main.findViewById(R.id.tv_deco_max_bat_speed_det).isShown(), 5000));
        AppHost.advance(3000);
        main.findViewById(R.id.imgb_speed_at_impact_info_det).performClick();
        assertTrue(AppHost.waitFor(() -> main.shotParamInfoFragment.isResumed(), 5000));
        // Up from the second info page must also return to the shot figures.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.tv_deco_max_bat_speed_det) != null && main.findViewById(R.id.tv_deco_max_bat_speed_det).isShown(), 5000));
    }

    /** A completed, unsynced session recorded on this install, with the same six swings. */
    static void localSession(String id, String name, Date completed) {
        // Unlike serverSession, dates are stored as text via
        // DraveVexUtilities.dateTimeStringFormat, and startDate is again 354 seconds before
        // completion.
        ContentValues s = new ContentValues();
        s.put("sessionId", id);
        s.put("userId", MainActivity.cr_userId);
        s.put("playerId", MainActivity.cr_playerId);
        s.put("sessionStatus", "completed");
        s.put("sessionName", name);
        s.put("sessionMode", "live");
        s.put("isDemo", 0);
        // isSynced 0 marks the session as not yet on the server, which is what the history's sync
        // control acts on.
        s.put("isSynced", 0);
        s.put("startDate", DraveVexUtilities.dateTimeStringFormat.format(new Date(completed.getTime() - 354000)));
        s.put("completionDate", DraveVexUtilities.dateTimeStringFormat.format(completed));
        s.put("sessionDuration", "354");
        s.put("totalShots", 6);
        s.put("played", 4);
        // Only the overall insight is set locally, as a CSV string; the sync test checks it
        // arrives on the server as an array starting with 67.
        s.put("insightOverallStats", "67,1,2,1");
        for (String[] stat : STATS) {
            s.put(stat[0], stat[1]);
        }
        MainActivity.dBase.insert("SessionInfo", null, s);
        // Swings get ids of the form sessionId-n, no userId, and the same impact rule as in
        // serverSession.
        for (int n = 1; n <= SWINGS.length; n++) {
            ContentValues swing = new ContentValues();
            swing.put("swingId", id + "-" + n);
            swing.put("sessionId", id);
            swing.put("swingNum", n);
            swing.put("isImpact", SWINGS[n - 1][1] > 0 ? 1 : 0);
            for (int k = 0; k < SWING_COLUMNS.length; k++) {
                swing.put(SWING_COLUMNS[k], SWINGS[n - 1][k]);
            }
            MainActivity.dBase.insert("SwingInfo", null, swing);
        }
    }
}
