/*
 * Robolectric tests that drive the logged-in app through its profile, edit-profile, settings,
 * feedback, log-out and update-check screens, checking what the screen shows and what lands in the
 * local SQLite tables and on the Parse server. Each test makes a fresh verified user through
 * Backend and logs in with AccountJobsTest.logIn. Where needed it seeds server rows with REST
 * calls, then clicks views and polls with until, because the screens fill in after server calls
 * return. The shared state is MainActivity.dBase and the current ParseUser, which the @After hook
 * logs out so the next test starts without a session.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubs.host.AppHost;

import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.click;
import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.count;
import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.logIn;
import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.text;
import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, edit profile, the settings hub, feedback, log out, the setting activities, the update check. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsJobsTest {
    /**
     * Local tables that both log-out paths must empty; the log-out tests count rows in each and
     * pass the table name as the failure message.
     */
    private static final String[] CLEARED = {"PlayerInfo", "UserInfo", "SessionInfo", "SwingInfo", "PitchInfo", "CalibrationInfo", "BatInfo"};
    /**
     * Read once when the class loads; the expected age strings are built from it as THIS_YEAR
     * minus the seeded birth year, wrapped in brackets.
     */
    private static final int THIS_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Ends the Parse session after every test so a logged-in user does not carry over into the
     * next one.
     */
    @After
    public void logOut() {
        ParseUser.logOut();
    }

    /**
     * Fails the test unless the condition turns true within 20 seconds; used for the waits on
     * screens that update after server calls.
     */
    private static void until(BooleanSupplier condition) {
        assertTrue(AppHost.waitFor(condition, 20000));
    }

    /**
     * The fragment currently in MainActivity's main container, which tells which screen the
     * navigation has reached.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Returns false instead of throwing when the view is not inflated yet, so it can sit inside an
     * until condition that is polled before the screen exists.
     */
    private static boolean showing(MainActivity main, int id, String value) {
        View v = main.findViewById(id);
        return v != null && value.equals(((TextView) v).getText().toString());
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the ImageView's drawable was created
     * from, so image choices can be compared with R.drawable constants.
     */
    private static int drawable(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * String.valueOf turns a null action bar title into the text "null" instead of throwing, so a
     * missing title fails assertEquals with a readable message.
     */
    private static String title(MainActivity main) {
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    /**
     * Opens settings from the options menu and waits until both the SettingFragment is in the
     * container and its feedback row is inflated, so callers can click hub rows straight away.
     */
    private static void openSettings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        until(() -> shown(main) instanceof SettingFragment && main.findViewById(R.id.ll_feedback) != null);
    }

    /**
     * Builds the object with __type Date and an iso string that the Parse REST API expects for
     * date columns.
     */
    private static JSONObject date(String iso) throws Exception {
        return new JSONObject().put("__type", "Date").put("iso", iso);
    }

    /**
     * A player on the server with a birth date, a city and totals, and a bat and a pitch. These carry
     * isDeleted false: parse-server on Postgres drops the null from the login's isDeleted in (false, null).
     */
    private static String seedPlayer(String userId, String email) throws Exception {
        // These values feed the profile assertions: isRightHand false selects the left-handed
        // image, totalTimePlayed 02:45:10 shows as 02 hours and 45 minutes, and totalShots 95 and
        // playedShot 80 fill the swing totals.
        String playerId = Backend.rest("POST", "/classes/PlayerInfo", new JSONObject().put("userId", userId)
                .put("emailId", email).put("fullName", "ravi kumar").put("isRightHand", false).put("gripPosition", "medium")
                .put("height", 170).put("weight", 61.5).put("gender", "male").put("city", "India")
                .put("dateOfBirth", date("2000-06-15T12:00:00.000Z")).put("sessionPlayed", 7)
                .put("totalTimePlayed", "02:45:10").put("playedShot", 80).put("totalShots", 95)).getString("objectId");
        // The bat and pitch rows link to the player through playerId; the pitch's lastPlayedOn is
        // what the profile later shows as its last played date.
        Backend.rest("POST", "/classes/BatInfo", new JSONObject().put("userId", userId).put("playerId", playerId)
                .put("batName", "gray nicolls").put("willowType", "kashmir").put("batHeight", 84).put("batWeight", 1.18)
                .put("lastPlayedOn", date("2024-03-05T10:30:00.000Z")).put("isDeleted", false));
        Backend.rest("POST", "/classes/PitchInfo", new JSONObject().put("userId", userId).put("playerId", playerId)
                .put("pitchName", "home nets").put("roll", 10).put("pitch", 0).put("yaw", 20)
                .put("lastPlayedOn", date("2024-03-05T10:30:00.000Z")).put("isDeleted", false));
        // The objectId lets the edit test read the player row back from the server after saving.
        return playerId;
    }

    @Test
    public void logOutFromSettingsAsksAboutAnUnsyncedSessionThenEndsTheSessionAndClearsTheTables() throws Exception {
        // A completed session that is not yet synced must make log-out warn first; the neutral
        // button then goes on with the log-out.
        String email = Backend.newEmail();
        Backend.verifiedUser(email, "Lena Park");
        MainActivity main = logIn(email);
        String token = ParseUser.getCurrentUser().getSessionToken();
        // A local SessionInfo row with isSynced 0 and status completed is what triggers the
        // unsynced-session warning in this test.
        MainActivity.dBase.execSQL("INSERT INTO SessionInfo (sessionId, isSynced, sessionStatus) VALUES ('s1', 0, 'completed')");
        openSettings(main);
        click(main, R.id.btn_logout_setting);
        assertTrue(AppHost.dialogText().contains("Unsynced session found!"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        // Log-out must end on LoginActivity with no current ParseUser.
        assertTrue(AppHost.followNext(main, 20000) instanceof LoginActivity);
        assertNull(ParseUser.getCurrentUser());
        // Every table in CLEARED, including the SessionInfo row inserted above, must be empty
        // afterwards.
        for (String table : CLEARED) {
            assertEquals(table, 0, count(MainActivity.dBase, "SELECT 1 FROM " + table));
        }
        // The token read before log-out must no longer match any _Session row, so the session was
        // ended on the server as well as locally.
        assertEquals(0, Backend.find("_Session", new JSONObject().put("sessionToken", token)).length());
    }

    @Test
    public void profileShowsThePlayerAndTheSelectedBatAndPitchAndReloadsAMissingPlayerFromTheServer() throws Exception {
        String email = Backend.newEmail();
        seedPlayer(Backend.verifiedUser(email, "Ravi Kumar"), email);
        MainActivity main = logIn(email);
        // Waits for two late values: the session total from the player row and the bat name from
        // the bat row, which is shown title-cased although it is stored in lowercase.
        until(() -> showing(main, R.id.tv_prof_total_sess, "7") && showing(main, R.id.tv_bat_name, "Gray Nicolls"));
        assertEquals("Profile", title(main));
        assertEquals("Ravi Kumar", text(main, R.id.tv_player_name));
        assertEquals(email, text(main, R.id.tv_player_email));
        // The age is shown in brackets and derived from the seeded birth year, THIS_YEAR minus
        // 2000.
        assertEquals("(" + (THIS_YEAR - 2000) + ")", text(main, R.id.tv_player_age));
        // isRightHand false in the seed selects the left-handed batsman image.
        assertEquals(R.drawable.batsman_left, drawable(main, R.id.imgv_prof_player));
        assertEquals("95", text(main, R.id.tv_prof_total_swing));
        assertEquals("80", text(main, R.id.tv_prof_total_swing_played));
        // Hours and minutes come from totalTimePlayed, so 02:45:10 shows 02 and 45 and the seconds
        // are not shown here.
        assertEquals("02", text(main, R.id.tv_prof_played_hrs));
        assertEquals("45", text(main, R.id.tv_prof_played_min));
        assertEquals("84", text(main, R.id.tv_bat_height));
        assertEquals("1.18", text(main, R.id.tv_bat_weight));
        assertEquals("kashmir", text(main, R.id.tv_willow_type));
        // The pitch card gets its own wait rather than relying on the bat card having loaded.
        until(() -> showing(main, R.id.tv_pitch_name, "Home Nets"));
        // lastPlayedOn is stored in UTC; formatting that instant in the default time zone as dd
        // MMM yy gives the text the card must show, so the check holds in any zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(new SimpleDateFormat("dd MMM yy").format(utc.parse("2024-03-05 10:30")), text(main, R.id.tv_pitch_last_played_date));

        // With no local player row, the profile reads the server's, shows the age and caches the row.
        MainActivity.dBase.execSQL("DELETE FROM PlayerInfo");
        // Reselecting the profile tab reloads the screen with the local PlayerInfo row gone,
        // forcing the read from the server.
        main.navigation.setSelectedItemId(R.id.navigation_profile);
        // On this path the name appears as stored, in lowercase, unlike the title-cased first
        // load.
        until(() -> showing(main, R.id.tv_player_name, "ravi kumar"));
        assertEquals("(" + (THIS_YEAR - 2000) + ")", text(main, R.id.tv_player_age));
        // The cached row must carry the logged-in player's id, the email, the fractional weight
        // 61.5 and a dateOfBirth string beginning with the seeded day.
        assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM PlayerInfo WHERE playerId=? AND email=? AND weight=61.5 AND dateOfBirth LIKE '2000-06-15%'", MainActivity.cr_playerId, email));
    }

    @Test
    public void editProfileRefusesAnAgeUnderFiveAndSavesTheChangesToTheServerAndLocally() throws Exception {
        String email = Backend.newEmail();
        String playerId = seedPlayer(Backend.verifiedUser(email, "Ravi Kumar"), email);
        MainActivity main = logIn(email);
        // Waiting for the session total makes sure the profile has finished loading before the
        // local player row is removed.
        until(() -> showing(main, R.id.tv_prof_total_sess, "7"));
        // With no local player row, the form is filled from the server's row, which is cached.
        MainActivity.dBase.execSQL("DELETE FROM PlayerInfo");
        // Where a comma is the decimal separator, the form shows the weight as 61,5.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("id-ID"));
        click(main, R.id.imgb_edit_profile);
        // Under that locale the form still opens filled from the server, with the stored lowercase
        // name.
        until(() -> showing(main, R.id.ed_edprof_player_name, "ravi kumar"));
        assertEquals("Edit Profile", title(main));
        assertEquals("India", ((Spinner) main.findViewById(R.id.spn_player_location)).getSelectedItem());
        assertEquals("15 Jun 00", text(main, R.id.tv_edprof_player_dob));
        // Opening the form caches the server's row, city and birth date included, in PlayerInfo.
        assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM PlayerInfo WHERE city='India' AND dateOfBirth LIKE '2000-06-15%'"));

        click(main, R.id.tv_edprof_player_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar fiveYearsAgo = Calendar.getInstance();
        fiveYearsAgo.add(Calendar.YEAR, -5);
        // The picker's maximum date falls in the year five years back, so later years are not
        // offered.
        assertEquals(fiveYearsAgo.get(Calendar.YEAR), yearOf(picker.getDatePicker().getMaxDate()));
        // Calling the date-set callback directly gets past that maximum; a date only three years
        // back must still be refused with the under-five message.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), THIS_YEAR - 3, 0, 20);
        until(() -> AppHost.screenText(main).contains("Age should be at least 5 years"));
        // Updating the picker and pressing its positive button is the ordinary path; the chosen
        // day then shows in the form as 20 Jan 95.
        picker.updateDate(1995, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        assertEquals("20 Jan 95", text(main, R.id.tv_edprof_player_dob));

        type(main, R.id.ed_edprof_player_name, "ravi sharma");
        ((Spinner) main.findViewById(R.id.spn_player_location)).setSelection(4);
        // Spinner position 4 is the entry the server later stores as the city South Africa.
        AppHost.run(100);
        // The high grip radio is saved as gripPosition high on the server and as 2 in
        // main.gripPosition.
        click(main, R.id.rb_edprof_player_grip_high);
        click(main, R.id.btn_edprof_save_profile);
        // Saving returns to ProfileFragment, where the new name is title-cased again and the age
        // follows the new birth year.
        until(() -> shown(main) instanceof ProfileFragment && showing(main, R.id.tv_player_name, "Ravi Sharma"));
        assertEquals("(" + (THIS_YEAR - 1995) + ")", text(main, R.id.tv_player_age));
        assertEquals(2, main.gripPosition);

        // The server row is checked field by field; isRightHand must keep its seeded false because
        // the test never changes handedness.
        JSONObject player = Backend.rest("GET", "/classes/PlayerInfo/" + playerId, null);
        assertEquals("ravi sharma", player.getString("fullName"));
        assertEquals("South Africa", player.getString("city"));
        assertEquals("high", player.getString("gripPosition"));
        assertFalse(player.getBoolean("isRightHand"));
        // On the server only the year and month of the birth date are checked, while the local row
        // must start with the exact day.
        assertTrue(player.getJSONObject("dateOfBirth").getString("iso").startsWith("1995-01-"));
        assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM PlayerInfo WHERE playerId=? AND fullName='ravi sharma' AND city='South Africa' AND gripPosition='high' AND dateOfBirth LIKE '1995-01-20%'", playerId));
        // The weight must still be 61.5 on the server although the form showed it as 61,5, so the
        // comma text is read back as the same number.
        assertEquals(61.5, player.getDouble("weight"), 0.01);
        // Puts back the locale saved before the test.
        Locale.setDefault(locale);
    }

    /**
     * Starts the app again from the splash screen and returns the MainActivity it leads to.
     */
    private static MainActivity relaunch() {
        return (MainActivity) AppHost.followNext(AppHost.start(ActivitySplash.class), 20000);
    }

    /**
     * Year of an epoch-millisecond value in the default time zone, used to check the picker's
     * maximum date.
     */
    private static int yearOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR);
    }

    @Test
    public void settingsHubOpensWhyCalibrateFeedbackAndTheThreeWebPages() throws Exception {
        String email = Backend.newEmail();
        Backend.verifiedUser(email, "Web Pages");
        MainActivity main = logIn(email);
        openSettings(main);
        assertEquals("Settings", title(main));
        // Settings hides the bottom navigation.
        assertEquals(View.GONE, main.navigation.getVisibility());

        // The calibration row pushes onto the back stack, so popping it must return to
        // SettingFragment.
        click(main, R.id.ll_calib);
        until(() -> shown(main) instanceof WhyWeNeedCalibrationFragment);
        main.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(shown(main) instanceof SettingFragment);

        // Each entry is the hub row's view id name, the expected title and the address the web
        // view must load.
        String[][] pages = {{"ll_terms", "Terms of Use", "https://www.vendor.example/terms-of-use"},
                {"ll_privacy", "Privacy Policy", "https://www.vendor.example/privacy-policy"},
                {"ll_FAQs", "FAQs", "https://www.vendor.example/product/faq/"}};
        for (String[] page : pages) {
            // getIdentifier turns the id name into the generated R.id value.
            click(main, main.getResources().getIdentifier(page[0], "id", main.getPackageName()));
            // Waits until the page fragment is resumed, so its view and web view exist before they
            // are read.
            until(() -> shown(main) instanceof PrivacyPolicyActivity && shown(main).isResumed());
            assertEquals(page[1], title(main));
            assertEquals(page[2], shadowOf((WebView) shown(main).getView().findViewById(R.id.webView_pvt_policy)).getLastLoadedUrl());
            // The page's own header row must be hidden when opened from settings.
            assertEquals(View.GONE, shown(main).getView().findViewById(R.id.rlHeader).getVisibility());
            // Up from a page must return to SettingFragment with its title restored, which the
            // next loop pass depends on.
            shadowOf(main).clickMenuItem(android.R.id.home);
            until(() -> shown(main) instanceof SettingFragment);
            assertEquals("Settings", title(main));
        }

        click(main, R.id.ll_feedback);
        until(() -> shown(main) instanceof FeedbackFragment);
        assertEquals("Feedback", title(main));
    }

    @Test
    public void feedbackNeedsFourRatingsIsSavedToTheServerAndLocallyAndIsShownOnTheNextVisit() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Feed Back");
        MainActivity main = logIn(email);
        openSettings(main);
        click(main, R.id.ll_feedback);
        // Waits for the star views to be inflated before clicking them.
        until(() -> main.findViewById(R.id.iv_monit_star4) != null);
        click(main, R.id.iv_monit_star4);
        click(main, R.id.iv_conf_star5);
        click(main, R.id.iv_conn_star3);
        click(main, R.id.btn_submit_feedback);
        // Three of the four rating groups, here 4, 5 and 3, are not enough; submit must show the
        // incomplete-feedback message.
        until(() -> AppHost.screenText(main).contains("Please provide your complete feedback!"));

        click(main, R.id.iv_rate_star4);
        // The fourth star group sets the app rating, shown as 4.0.
        assertEquals("4.0", text(main, R.id.tv_feedback_rate));
        type(main, R.id.ed_feedback, "Strap slips a little");
        // A quick second tap sends nothing more.
        click(main, R.id.btn_submit_feedback);
        click(main, R.id.btn_submit_feedback);
        // The submit button reads Done once the feedback is saved.
        until(() -> showing(main, R.id.btn_submit_feedback, "Done"));
        // The pause gives any save from the second tap time to arrive before the server rows are
        // counted; exactly one must exist.
        AppHost.run(1000);
        assertEquals(1, Backend.find("Feedback", new JSONObject().put("userId", userId)).length());
        JSONObject saved = Backend.find("Feedback", new JSONObject().put("userId", userId)).getJSONObject(0);
        // The four groups map to mountingRating, configurationRating, connectionRating and
        // appRating in the order they were tapped.
        assertEquals(4, saved.getInt("mountingRating"));
        assertEquals(5, saved.getInt("configurationRating"));
        assertEquals(3, saved.getInt("connectionRating"));
        assertEquals(4, saved.getInt("appRating"));
        assertEquals("Strap slips a little", saved.getString("comment"));
        // The local Feedback row is keyed by the server's objectId.
        assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM Feedback WHERE feedbackId=? AND userId=? AND comment='Strap slips a little'", saved.getString("objectId"), userId));

        // Tapping Done returns to the settings hub.
        click(main, R.id.btn_submit_feedback);
        until(() -> shown(main) instanceof SettingFragment && main.findViewById(R.id.ll_feedback) != null);
        click(main, R.id.ll_feedback);
        // On the next visit the previous-feedback label appears and the form is refilled from the
        // saved row.
        until(() -> main.findViewById(R.id.tv_Prev_feedback_text) != null
                && main.findViewById(R.id.tv_Prev_feedback_text).getVisibility() == View.VISIBLE);
        assertEquals("Strap slips a little", text(main, R.id.ed_feedback));
        assertEquals("4.0", text(main, R.id.tv_feedback_rate));
        // Star images reflect the saved ratings: star 5 of the configuration group lies within its
        // rating of 5, star 4 of the connection group lies above its rating of 3, and the two must
        // use different drawables.
        assertEquals(R.drawable.path11745, drawable(main, R.id.iv_conf_star5));
        assertEquals(R.drawable.path11746, drawable(main, R.id.iv_conn_star4));
    }

    @Test
    public void settingActivityStoresItsPreferencesAndSetting2KeepsItsSwitchesAndLogsOut() throws Exception {
        String email = Backend.newEmail();
        Backend.verifiedUser(email, "Pref Erences");
        logIn(email);
        SettingActivity settings = AppHost.start(SettingActivity.class);
        // SettingActivity hosts a framework PreferenceFragment in android.R.id.content.
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        EditTextPreference accOdr = (EditTextPreference) screen.findPreference("acc_odr");
        // performClick opens the preference's edit dialog; the text is set there and confirmed
        // with the dialog's positive button.
        accOdr.performClick(screen.getPreferenceScreen());
        accOdr.getEditText().setText("200");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        ListPreference accFsr = (ListPreference) screen.findPreference("acc_fsr");
        accFsr.performClick(screen.getPreferenceScreen());
        // Clicking list item 0 selects the first entry value.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 0, 0);
        list.dismiss(); // the list posts its own dismiss to the dialog's window, which the host never attaches
        AppHost.run(100);
        // Both preferences are stored in the default SharedPreferences and echoed as their
        // summaries.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("200", prefs.getString("acc_odr", null));
        assertEquals("200", accOdr.getSummary());
        assertEquals(accFsr.getEntryValues()[0], prefs.getString("acc_fsr", null));
        assertEquals(accFsr.getEntryValues()[0], accFsr.getSummary());

        // Setting2Activity's switches persist: a second instance started afterwards must read the
        // toggled states.
        Setting2Activity setting2 = AppHost.start(Setting2Activity.class);
        click(setting2, R.id.switch_audio_gamestart_set);
        click(setting2, R.id.switch_unit);
        Setting2Activity again = AppHost.start(Setting2Activity.class);
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.switch_audio_gamestart_set)).isChecked());
        assertFalse(((android.widget.Checkable) again.findViewById(R.id.switch_unit)).isChecked());
        // The theme switch was not clicked, so checked is its state without any toggle here.
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.switch_theme_set)).isChecked());

        // This log-out path must finish the activity, reach LoginActivity, clear the ParseUser and
        // empty every CLEARED table.
        click(again, R.id.btn_logout_set);
        assertTrue(AppHost.followNext(again, 20000) instanceof LoginActivity);
        assertTrue(again.isFinishing());
        assertNull(ParseUser.getCurrentUser());
        for (String table : CLEARED) {
            assertEquals(table, 0, count(MainActivity.dBase, "SELECT 1 FROM " + table));
        }
    }

    @Test
    public void updateCheckStoresVersionAndLastUseAndCountsDownToTheMandatoryUpdate() throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Old Version");
        logIn(email);
        // After login the user record must get appVersion equal to MainActivity.getPhoneDetail()
        // and a lastUsedAppLocalTime made of a date, a time and a GMT offset with hours and
        // minutes; a failed request counts as not yet.
        until(() -> {
            try {
                JSONObject user = Backend.rest("GET", "/users/" + userId, null);
                return MainActivity.getPhoneDetail().equals(user.optString("appVersion"))
                        && user.optString("lastUsedAppLocalTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d GMT[+-]\\d\\d:\\d\\d");
            } catch (Exception e) {
                return false;
            }
        });
        // Locally the user row starts with usageLimit 9 and no update required.
        until(() -> count(MainActivity.dBase, "SELECT 1 FROM UserInfo WHERE userId=? AND usageLimit=9 AND isUpdateRequired=0", userId) == 1);
        // With no update flag on the server, no dialog may appear even after a pause.
        AppHost.run(2000);
        assertTrue(AppHost.dialogText().isEmpty());

        // The server marks the user: each start counts down and prompts; at 0 the update is mandatory.
        Backend.rest("PUT", "/users/" + userId, new JSONObject().put("isUpdateRequired", true));
        // Marks the install as past its first run in the PREFERENCE file before the relaunches.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        // With the flag set, each relaunch shows the optional update prompt and leaves usageLimit
        // at 2, then 1, then 0, both locally and on the server.
        for (int limit = 2; limit >= 0; limit--) {
            relaunch();
            until(() -> AppHost.dialogText().contains("Update Required!"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // A final copy of the loop counter for the lambdas below.
            final int expected = limit;
            // After the negative button dismisses the prompt, the local count is checked at once
            // and the server's by polling.
            assertEquals(1, count(MainActivity.dBase, "SELECT 1 FROM UserInfo WHERE userId=? AND usageLimit=" + expected, userId));
            until(() -> {
                try {
                    return Backend.rest("GET", "/users/" + userId, null).optInt("usageLimit", -1) == expected;
                } catch (Exception e) {
                    return false;
                }
            });
        }
        // At usageLimit 0 the next start shows the mandatory dialog, which also refuses to start a
        // session, and appUpgradeAck holds the flag and the zero limit.
        MainActivity main = relaunch();
        until(() -> AppHost.dialogText().contains("Mandatory Update Required!"));
        assertTrue(AppHost.dialogText().contains("Unable to start Session! Please update the app."));
        assertTrue(main.appUpgradeAck.isUpdateRequired && main.appUpgradeAck.usageLimit == 0);
    }
}
