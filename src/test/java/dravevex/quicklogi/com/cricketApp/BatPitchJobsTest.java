/*
 * Robolectric tests that log a verified user into MainActivity against the local parse-server,
 * then drive the bat and pitch screens by clicking views and polling AppHost until the fragment or
 * list counts settle. The static helpers fall into two groups. Server-side helpers (player,
 * serverObject, bat, pitch, deleted) go through Backend's master-key REST calls. Device-side
 * helpers (count, id, rows, row, name) read MainActivity.dBase and the on-screen RecyclerViews.
 * Each test seeds server objects, logs in, waits in cardsLoaded before touching a card, and then
 * checks that the screen, the local SQLite rows and the server objects agree.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.AppHost;

import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.click;
import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding a bat, the saved bats and the saved pitches, from the profile and play tabs. */
@RunWith(RobolectricTestRunner.class)
public class BatPitchJobsTest {

    /**
     * Runs after every test so the logged-in ParseUser does not carry over into the next test's
     * log-in.
     */
    @After
    public void logOut() {
        ParseUser.logOut();
    }

    /**
     * The fragment now held in R.id.frame_layout, the container the screens are swapped into. It
     * is null when the container is empty.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Polls for up to 10 s and returns false on timeout instead of throwing, so callers wrap it in
     * assertTrue.
     */
    static boolean showing(MainActivity main, Class<?> screen) {
        return AppHost.waitFor(() -> screen.isInstance(shown(main)), 10000);
    }

    /**
     * Reads the adapter's entries in order, so a single assertEquals checks the whole option list,
     * including the placeholder entry at position 0.
     */
    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i).toString());
        }
        return items;
    }

    /**
     * Counts the rows a query returns, with args bound to its ? marks in order, and closes the
     * cursor before returning. The tests pass "SELECT 1 ..." queries, so the result is the number
     * of matching rows.
     */
    static int count(String sql, String... args) {
        Cursor c = MainActivity.dBase.rawQuery(sql, args);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** The row view at that position of the list on screen, scrolled into view. */
    static View row(MainActivity main, int listId, int position) {
        // RecyclerView binds holders only for positions near the viewport, so the list is scrolled
        // first. Scrolling to the last row is also what makes the saved lists page in older items
        // in the tests below.
        RecyclerView list = main.findViewById(listId);
        list.scrollToPosition(position);
        // Gives layout up to 2 s to bind the holder. If it never binds, the next line's itemView
        // access throws NullPointerException.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The action bar's Up button. */
    static void up(MainActivity main) {
        // Sends a menu item with android.R.id.home through the activity's menu callback, the same
        // route a tap on the toolbar's Up arrow takes.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
    }

    /**
     * The cast fails with ClassCastException if that id is not a TextView in the row.
     */
    static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first column of the first matching row, or null when the query matches nothing.
     */
    static String id(String sql, String arg) {
        Cursor c = MainActivity.dBase.rawQuery(sql, new String[]{arg});
        String id = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return id;
    }

    /**
     * Counts adapter items rather than laid-out children, so rows scrolled off screen are
     * included.
     */
    static int rows(MainActivity main, int listId) {
        return ((RecyclerView) main.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Waits for the card's icons to be set after the profile or play tab loads the bat and pitch. */
    static void cardsLoaded(MainActivity main) {
        // Both conditions are needed: the add-bat icon visible and the pitch card shown. The 300
        // ms run afterwards lets queued main-looper work finish before a card is clicked.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.imgv_add_bat_list).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.ll_pitchh_selection).isShown(), 10000));
        AppHost.run(300);
    }

    /** A player on the server for the user, as sign-up makes it; returns its objectId. */
    static String player(String userId, String email) throws Exception {
        // Writes the fields sign-up writes so the app finds a PlayerInfo for this user. The
        // returned objectId is the playerId that the bat and pitch objects carry.
        return Backend.rest("POST", "/classes/PlayerInfo", new JSONObject().put("userId", userId).put("emailId", email)
                .put("fullName", "Test Player").put("isRightHand", true).put("gripPosition", "medium").put("height", 173).put("weight", 70)
                .put("gender", "male").put("sessionPlayed", 0).put("totalTimePlayed", "00:00:00").put("playedShot", 0).put("totalShots", 0))
                .getString("objectId");
    }

    /**
     * True only when exactly one object with that id has isDeleted set to true. Any exception
     * counts as false, so waitFor keeps polling.
     */
    static boolean deleted(String className, String objectId) {
        try {
            return Backend.find(className, new JSONObject().put("objectId", objectId).put("isDeleted", true)).length() == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates the object with a master-key POST and returns the new objectId.
     */
    static String serverObject(String className, JSONObject fields) throws Exception {
        return Backend.rest("POST", "/classes/" + className, fields).getString("objectId");
    }

    /**
     * Builds BatInfo fields with a lower-case name; screens show it title-cased, so "oldest bat"
     * appears as "Oldest Bat".
     */
    static JSONObject bat(String userId, String playerId, String name) throws Exception {
        return new JSONObject().put("userId", userId).put("playerId", playerId).put("batName", name).put("manufacturerName", "SG")
                .put("modelName", "Super Cover").put("batType", "standard").put("willowType", "english").put("batHeight", 84)
                .put("batWeight", 1.175).put("batSize", "H");
    }

    /**
     * Builds PitchInfo fields, with roll, pitch and yaw as the orientation values.
     */
    static JSONObject pitch(String userId, String playerId, String name) throws Exception {
        return new JSONObject().put("userId", userId).put("playerId", playerId).put("pitchName", name).put("roll", 12.5)
                .put("pitch", 0).put("yaw", 3.25);
    }

    @Test
    public void addBatFromTheProfileListsSavesAndSelectsIt() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Bat Owner");
        MainActivity main = AccountJobsTest.logIn(email);
        cardsLoaded(main);
        click(main, R.id.ll_bat_selection);
        assertTrue(showing(main, SavedBatFragment.class));
        click(main, R.id.tv_add_bat);
        assertTrue(showing(main, AddBatFragment.class));
        // Gives the add screen time to fill its spinners before the size chart is opened.
        AppHost.run(300);

        click(main, R.id.tv_size_chart);
        assertTrue(showing(main, BatSizeListFragment.class));
        AppHost.run(300);
        List<String> chart = AppHost.screenText(main);
        // The chart must list the LH size with 87 and 1.19. Those are the same values the bat form
        // shows once LH is picked below.
        assertTrue(chart.toString(), chart.containsAll(Arrays.asList("LH", "87", "1.19", "Listed brand models: 82-85 cms, 1.12-1.28 Kgs")));
        main.onBackPressed();
        assertTrue(showing(main, AddBatFragment.class));
        AppHost.run(300);

        Spinner brand = main.findViewById(R.id.spn_manufacturer_name);
        assertEquals(Arrays.asList("Select Brand", "Kookaburra", "SG", "SS", "Others"), items(brand));
        // Index 3 counts from the placeholder at 0. The brand chosen here is checked later through
        // manufacturerName in the local row.
        brand.setSelection(3);
        AppHost.run(300);
        Spinner model = main.findViewById(R.id.spn_model_name);
        assertEquals(Arrays.asList("Select Model", "Ton Professional", "Ton Orange", "Premium", "Yuvi 20 20", "Canon", "Slogger",
                "Supremo", "Elite Gladiator", "Ton Custom", "Super Sixes", "Others"), items(model));
        // Choosing this model sets the willow radio to kashmir, as the next assertion shows,
        // without the test touching the radio group.
        model.setSelection(4);
        AppHost.run(300);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_willow_type_kashmir)).isChecked());
        click(main, R.id.rb_bat_sizeLH);
        // Picking LH moves the seek bars to progress 23 and 440 and the labels to 87 and 1.19.
        // Both the seek positions and the label texts are pinned.
        assertEquals(23, ((SeekBar) main.findViewById(R.id.skbar_bat_height_thumb)).getProgress());
        assertEquals(440, ((SeekBar) main.findViewById(R.id.skbar_bat_weight_thumb)).getProgress());
        assertEquals("87", text(main, R.id.tv_bat_height));
        assertEquals("1.19", text(main, R.id.tv_bat_weight));

        // With the name still empty, the first click only shows the prompt and saves nothing.
        click(main, R.id.btn_add_bat);
        assertTrue(AppHost.waitFor(() -> AppHost.screenText(main).contains("Please give your Bat a name"), 2000));
        AccountJobsTest.type(main, R.id.ed_bat_name, "big hitter");
        click(main, R.id.btn_add_bat);
        // Two rows: the new bat plus the built-in default bat, which the play-tab test shows as a
        // separate list entry.
        assertTrue(AppHost.waitFor(() -> shown(main) instanceof SavedBatFragment && rows(main, R.id.rcv_saved_bat_detail) == 2, 20000));

        // This user has no other bats on the server, so result 0 is the one just saved.
        JSONObject saved = Backend.find("BatInfo", new JSONObject().put("userId", userId)).getJSONObject(0);
        assertEquals("big hitter", saved.getString("batName"));
        assertEquals("LH", saved.getString("batSize"));
        assertEquals("kashmir", saved.getString("willowType"));
        assertEquals(87, saved.getInt("batHeight"));
        String batId = saved.getString("objectId");
        // batId equals the server objectId and isSynced is 1, which shows the save reached the
        // server and was written back locally. isSelected=1 and selectedBatObj show the new bat
        // becomes the selected one.
        assertEquals(1, count("SELECT 1 FROM BatInfo WHERE batId=? AND isSelected=1 AND isSynced=1 AND manufacturerName='SS'"
                + " AND modelName='Yuvi 20 20' AND batHeight=87 AND batWeight=1.19", batId));
        assertEquals(batId, main.selectedBatObj.getBatId());
        assertTrue(AppHost.screenText(main).contains("Big Hitter"));

        // Up goes back to the profile the list was opened from, which shows the new bat.
        up(main);
        assertTrue(showing(main, ProfileFragment.class));
        assertTrue(AppHost.waitFor(() -> "Big Hitter".equals(text(main, R.id.tv_bat_name)), 10000));

        // Back at once after saving another bat closes the app; the save still lands here and on the server.
        click(main, R.id.ll_bat_selection);
        assertTrue(showing(main, SavedBatFragment.class));
        click(main, R.id.tv_add_bat);
        assertTrue(showing(main, AddBatFragment.class));
        AppHost.run(300);
        ((Spinner) main.findViewById(R.id.spn_manufacturer_name)).setSelection(3);
        AppHost.run(300);
        ((Spinner) main.findViewById(R.id.spn_model_name)).setSelection(4);
        AppHost.run(300);
        click(main, R.id.rb_bat_sizeLH);
        AccountJobsTest.type(main, R.id.ed_bat_name, "spare");
        click(main, R.id.btn_add_bat);
        // Back is pressed straight after the add click, before the save can finish on screen.
        AppHost.back(main);
        // Up to 20 s for the second bat's local row to be marked synced. The 500 ms run after it
        // lets the server write settle before counting.
        assertTrue(AppHost.waitFor(() -> count("SELECT 1 FROM BatInfo WHERE batName='spare' AND isSynced=1") == 1, 20000));
        AppHost.run(500);
        assertEquals(2, Backend.find("BatInfo", new JSONObject().put("userId", userId)).length());
    }

    @Test
    public void savedBatsFromThePlayTabPageInOlderBatsSelectAndDelete() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Many Bats");
        String playerId = player(userId, email);
        serverObject("BatInfo", bat(userId, playerId, "oldest bat"));
        serverObject("BatInfo", bat(userId, playerId, "older bat"));
        // The sleep puts the ten newer bats at least a second after the two older ones. The first
        // load of ten then holds only the newer bats, which the 11-row check shows.
        Thread.sleep(1100);
        List<String> newer = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            newer.add(serverObject("BatInfo", bat(userId, playerId, "bat " + i)));
        }
        MainActivity main = AccountJobsTest.logIn(email);
        main.navigation.setSelectedItemId(R.id.navigation_play);
        assertTrue(showing(main, StartSession.class));
        cardsLoaded(main);
        click(main, R.id.ll_bat_selection);
        assertTrue(showing(main, SavedBatFragment.class));
        // Eleven rows: the ten newest server bats plus the default bat.
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_bat_detail) == 11, 5000));

        // The default bat, last in the list, has no delete button.
        View defaultBat = row(main, R.id.rcv_saved_bat_detail, 10);
        assertEquals("DraveVex Bat", name(defaultBat, R.id.tv_bat_name));
        assertEquals(View.GONE, defaultBat.findViewById(R.id.imgv_bat_delete).getVisibility());

        // Scrolled to its end, the list pages in the two older bats from the server.
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_bat_detail) == 13, 10000));
        // Thirteen local rows: the twelve server bats and the default bat, so paging stores what
        // it fetches as well as listing it.
        assertEquals(13, count("SELECT 1 FROM BatInfo"));
        View oldest = row(main, R.id.rcv_saved_bat_detail, 12);
        assertEquals("Oldest Bat", name(oldest, R.id.tv_bat_name));

        // Selecting it returns to the play tab, whose card shows it; the choice is kept in BatInfo.
        oldest.findViewById(R.id.rl_bat_list_design).performClick();
        assertTrue(showing(main, StartSession.class));
        assertTrue(AppHost.waitFor(() -> "Oldest Bat".equals(text(main, R.id.tv_bat_name)), 10000));
        assertEquals(1, count("SELECT 1 FROM BatInfo WHERE isSelected=1 AND batName='oldest bat'"));

        // Deleting a bat removes it here and marks it deleted on the server.
        cardsLoaded(main);
        click(main, R.id.ll_bat_selection);
        assertTrue(showing(main, SavedBatFragment.class));
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_bat_detail) >= 13, 5000));
        View first = row(main, R.id.rcv_saved_bat_detail, 0);
        // Row 0 reads like "Bat 7". substring(4) drops "Bat " to leave "7", and newer.get(7) is
        // that bat's objectId.
        String gone = newer.get(Integer.parseInt(name(first, R.id.tv_bat_name).substring(4)));
        first.findViewById(R.id.imgv_bat_delete).performClick();
        // Entry 1 of the dialog's texts is its message; the whole list is printed if the check
        // fails.
        assertTrue(AppHost.dialogText().toString(), AppHost.dialogText().get(1).startsWith("Are you sure, you want to delete 'bat "));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row leaves both the adapter (13 to 12) and BatInfo before the server is checked.
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_bat_detail) == 12 && count("SELECT 1 FROM BatInfo WHERE batId=?", gone) == 0, 5000));
        // The server keeps the object and sets isDeleted on it, so it is looked up rather than
        // expected to be absent.
        assertTrue(AppHost.waitFor(() -> deleted("BatInfo", gone), 10000));
    }

    @Test
    public void addBatFromTheProfileCardReturnsThroughTheListWhichLeavesDeletedBatsOnTheServer() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Bat Cleaner");
        MainActivity main = AccountJobsTest.logIn(email);
        cardsLoaded(main);
        // Uses the player id the log-in left in MainActivity.cr_playerId, so these bats belong to
        // the logged-in player.
        serverObject("BatInfo", bat(userId, MainActivity.cr_playerId, "kept bat"));
        serverObject("BatInfo", bat(userId, MainActivity.cr_playerId, "gone bat").put("isDeleted", true));
        // With no bat in BatInfo (as after an upgrade, whose onUpgrade drops the tables) the card offers to add one,
        // and the saved list pulls the bats from the server.
        MainActivity.dBase.execSQL("DELETE FROM BatInfo");
        main.navigation.setSelectedItemId(R.id.navigation_profile);
        // With BatInfo empty, the profile card shows its add icon instead of a bat.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.iv_add_bat).isShown(), 10000));
        click(main, R.id.ll_bat_selection);
        // With no bat stored, the card opens the add form directly rather than the saved list.
        assertTrue(showing(main, AddBatFragment.class));
        // Up from the add form lands on the saved list, which is what pulls the bats from the
        // server.
        up(main);
        assertTrue(showing(main, SavedBatFragment.class));
        assertTrue(AppHost.waitFor(() -> count("SELECT 1 FROM BatInfo WHERE batName='kept bat'") == 1, 10000));
        AppHost.run(300);
        // One row, the kept bat. The isDeleted bat is neither listed nor stored, as the next line
        // checks.
        assertEquals(1, rows(main, R.id.rcv_saved_bat_detail));
        assertEquals(0, count("SELECT 1 FROM BatInfo WHERE batName='gone bat'"));
        up(main);
        assertTrue(showing(main, ProfileFragment.class));
    }

    @Test
    public void savedPitchesFromTheProfilePageInOlderPitchesSelectAndDelete() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Many Pitches");
        String playerId = player(userId, email);
        serverObject("PitchInfo", pitch(userId, playerId, "oldest pitch"));
        serverObject("PitchInfo", pitch(userId, playerId, "older pitch"));
        Thread.sleep(1100);
        for (int i = 0; i < 10; i++) {
            serverObject("PitchInfo", pitch(userId, playerId, "pitch " + i));
        }
        MainActivity main = AccountJobsTest.logIn(email);
        cardsLoaded(main);
        click(main, R.id.ll_pitchh_selection);
        assertTrue(showing(main, SavedPitchFragment.class));
        // Ten rows with no extra default entry, unlike the bat list.
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_pitch_detail) == 10, 5000));

        // New orientation needs the sensor: without one the screen offers to connect.
        click(main, R.id.tv_add_pitch_orientation);
        // The whole dialog text is printed if the check fails.
        assertTrue(AppHost.dialogText().toString(), AppHost.dialogText().contains("Sensor Not Connected."));
        ShadowDialog.getLatestDialog().dismiss();

        // Scrolled to its end, the list pages in the two older pitches through MainActivity.Fetch10Pitches.
        row(main, R.id.rcv_saved_pitch_detail, 9);
        // Twelve rows once the two older pitches are paged in.
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_pitch_detail) == 12, 10000));
        assertEquals(12, count("SELECT 1 FROM PitchInfo"));
        // The shown fragment must be the instance MainActivity keeps in savedPitchFragment, and
        // the loading spinner must be hidden again.
        assertTrue(main.savedPitchFragment == shown(main));
        assertEquals(View.GONE, main.findViewById(R.id.spin_kit_pitch).getVisibility());
        View oldest = row(main, R.id.rcv_saved_pitch_detail, 11);
        assertEquals("Oldest Pitch", name(oldest, R.id.tv_pitch_name));

        // Selecting it returns to the profile, whose card shows it; the choice is kept in PitchInfo.
        oldest.findViewById(R.id.rl_pitch_list_design).performClick();
        assertTrue(showing(main, ProfileFragment.class));
        assertTrue(AppHost.waitFor(() -> "Oldest Pitch".equals(text(main, R.id.tv_pitch_name)), 10000));
        assertEquals(1, count("SELECT 1 FROM PitchInfo WHERE isSelected=1 AND pitchName='oldest pitch'"));

        // Deleting a pitch removes it here and marks it deleted on the server.
        cardsLoaded(main);
        click(main, R.id.ll_pitchh_selection);
        assertTrue(showing(main, SavedPitchFragment.class));
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_pitch_detail) >= 12, 5000));
        View first = row(main, R.id.rcv_saved_pitch_detail, 0);
        // The row shows the name title-cased; lowercasing it ("Pitch 9" to "pitch 9") matches the
        // stored pitchName, which gives the pitchId.
        String goneId = id("SELECT pitchId FROM PitchInfo WHERE pitchName=?", name(first, R.id.tv_pitch_name).toLowerCase());
        first.findViewById(R.id.imgv_pitch_delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> rows(main, R.id.rcv_saved_pitch_detail) == 11 && count("SELECT 1 FROM PitchInfo WHERE pitchId=?", goneId) == 0, 5000));
        assertTrue(AppHost.waitFor(() -> deleted("PitchInfo", goneId), 10000));
    }

    @Test
    public void aPitchWithoutLastPlayedOnDoesNotStopTheCloudLoadAndDeletedPitchesStayOut() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Pitch Keeper");
        // The playerId is not the user's player, yet the log-in still caches this pitch, as the
        // next wait shows.
        serverObject("PitchInfo", pitch(userId, "elsewhere", "first pitch"));
        MainActivity main = AccountJobsTest.logIn(email);
        cardsLoaded(main);
        // The log-in cached the user's pitch, which has no isDeleted, and the profile chose it, so its card opens the list.
        assertTrue(AppHost.waitFor(() -> count("SELECT 1 FROM PitchInfo WHERE pitchName='first pitch' AND isSelected=1") == 1, 10000));
        // Read after log-in so the next three pitches belong to the logged-in player.
        String playerId = MainActivity.cr_playerId;
        serverObject("PitchInfo", pitch(userId, playerId, "played pitch")
                .put("lastPlayedOn", new JSONObject().put("__type", "Date").put("iso", "2024-05-01T10:00:00.000Z")));
        serverObject("PitchInfo", pitch(userId, playerId, "deleted pitch").put("isDeleted", true));
        // Has no lastPlayedOn, unlike the pitch above, which carries one as a Parse Date.
        serverObject("PitchInfo", pitch(userId, playerId, "new pitch"));
        // The list pulls from the server when PitchInfo is empty, as after an upgrade (onUpgrade drops the tables).
        MainActivity.dBase.execSQL("DELETE FROM PitchInfo");
        click(main, R.id.ll_pitchh_selection);
        assertTrue(showing(main, SavedPitchFragment.class));
        // Exactly two rows end up stored. Of the three pitches added for this player, the deleted
        // one is excluded.
        assertTrue(AppHost.waitFor(() -> count("SELECT 1 FROM PitchInfo") == 2, 10000));
        AppHost.run(300);
        assertEquals(2, rows(main, R.id.rcv_saved_pitch_detail));
        // A pitch without lastPlayedOn is stored with an empty string, and the load goes on past
        // it.
        assertEquals(1, count("SELECT 1 FROM PitchInfo WHERE pitchName='new pitch' AND lastPlayedOn=''"));
        assertEquals(0, count("SELECT 1 FROM PitchInfo WHERE pitchName='deleted pitch'"));
    }
}
