/*
 * Drives the app's start and account screens under Robolectric against a live parse-server. Each
 * test types into real views, clicks, and follows the next started activity through AppHost. It
 * then checks the screen text and the records on the server or in the local database. logIn is
 * also called from other tests, and the @After log-out keeps a cached ParseUser from carrying over
 * into the next test.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start and the account jobs, from the app's own screens against the local parse-server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void logOut() {
        ParseUser.logOut();
    }

    /**
     * setText replaces the field's whole text, so typing into a field a second time overwrites the
     * earlier input; the sign-up and login retries rely on this.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in through LoginActivity with a verified account and returns the MainActivity it opens. */
    static MainActivity logIn(String email) {
        Activity login = AppHost.start(LoginActivity.class);
        type(login, R.id.ed_email_login, email);
        type(login, R.id.ed_password_login, Backend.PASSWORD);
        click(login, R.id.btn_signin);
        // The cast fails the test with ClassCastException if sign-in starts any activity other
        // than MainActivity.
        return (MainActivity) AppHost.followNext(login, 20000);
    }

    @Test
    public void firstLaunchShowsSplashThenOnboardingThenLogin() {
        Activity splash = AppHost.start(ActivitySplash.class);
        Activity onboarding = AppHost.followNext(splash, 5000);
        assertTrue(onboarding instanceof OnBoardingActivity);
        // The first two clicks move to pages 1 and 2; the third is on the last page, so it starts
        // LoginActivity, which followNext then picks up.
        for (int page = 0; page < 3; page++) {
            click(onboarding, R.id.btn_onboard_next);
        }
        assertTrue(AppHost.followNext(onboarding, 1000) instanceof LoginActivity);
    }

    @Test
    public void signUpCreatesUserAndPlayerAndSendsVerificationMail() throws Exception {
        // A hyphen in the domain is valid, and the trailing space is trimmed away.
        String email = Backend.newEmail().replace("@", "@my-");
        Activity reg = AppHost.start(RegistrationActivity.class);
        // Proceeding with every field empty must stop at the required-fields message before any
        // other check.
        click(reg, R.id.rl_proceed);
        assertEquals("Please fill all required fields (*)", text(reg, R.id.tv_validation_text));
        type(reg, R.id.ed_email_reg, email + " ");
        type(reg, R.id.ed_first_name_reg, "Asha Rao");
        // "short1" has six characters, below the eight-character minimum, so proceed stops at the
        // password message even though the other fields are already filled.
        type(reg, R.id.ed_password_reg, "short1");
        click(reg, R.id.rl_proceed);
        assertEquals("Password should be minimum 8 Character (Alpha-Numeric)", text(reg, R.id.tv_validation_text));
        type(reg, R.id.ed_password_reg, Backend.PASSWORD);
        type(reg, R.id.ed_confirm_password_reg, Backend.PASSWORD);
        click(reg, R.id.rl_proceed);
        // The bat-style section turning visible shows that the first step passed.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_batStyle).getVisibility());
        click(reg, R.id.rb_player_Lhand);
        click(reg, R.id.rb_griplow);
        click(reg, R.id.chkbx_privacy_policy);
        click(reg, R.id.btn_signup);
        assertTrue(AppHost.waitFor(() -> reg.findViewById(R.id.rl_include_verify).getVisibility() == View.VISIBLE, 20000));
        // The address typed with a trailing space must be shown without it, matching the plain
        // email.
        assertEquals(email, text(reg, R.id.tv_email_verify).trim());

        JSONObject user = Backend.find("_User", new JSONObject().put("email", email)).getJSONObject(0);
        // The PlayerInfo record may be written after the verify screen appears, so the query is
        // polled for up to 10 seconds; a query that throws counts as not found yet.
        assertTrue(AppHost.waitFor(() -> {
            try {
                return Backend.find("PlayerInfo", new JSONObject().put("userId", user.getString("objectId"))).length() == 1;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        JSONObject player = Backend.find("PlayerInfo", new JSONObject().put("userId", user.getString("objectId"))).getJSONObject(0);
        // The left-hand and low-grip choices clicked above must be stored as isRightHand false and
        // gripPosition "low".
        assertEquals("low", player.getString("gripPosition"));
        assertEquals(false, player.getBoolean("isRightHand"));
        assertNotNull(Backend.mailLink(email, "verification"));
    }

    @Test
    public void logInCachesTheAccountAndOpensMainActivityThenRelaunchAutoLogsIn() throws Exception {
        String email = Backend.newEmail().replace("@", "@my-");
        String userId = Backend.verifiedUser(email, "Ravi Kumar");
        // Two players on the server for the user: the log-in caches both, and the relaunch goes on.
        BatPitchJobsTest.player(userId, email);
        BatPitchJobsTest.player(userId, email);
        MainActivity main = logIn(email);
        assertNotNull(main);
        // FROM 3 is expected on the MainActivity opened by log-in, and 4 on the one opened by the
        // splash relaunch below; 0 is only the default when the extra is absent.
        assertEquals(3, main.getIntent().getIntExtra("FROM", 0));
        assertEquals(userId, MainActivity.cr_userId);
        SQLiteDatabase db = MainActivity.dBase;
        assertEquals(1, count(db, "SELECT 1 FROM UserInfo WHERE userId=?", userId));
        assertEquals(1, count(db, "SELECT 1 FROM PlayerInfo WHERE userId=? AND playerId=? AND email=? AND city=''", userId, MainActivity.cr_playerId, email));
        assertEquals(1, count(db, "SELECT 1 FROM BatInfo WHERE batId='E1YwCS54dW'"));
        // The password is kept as a hash, neither as itself nor as its Base64 text.
        String base64 = java.util.Base64.getEncoder().encodeToString(Backend.PASSWORD.getBytes("UTF-8"));
        // rtrim strips trailing newline characters before comparing, so a stored Base64 text that
        // ends with a line break still counts as the plain Base64 form.
        assertEquals(1, count(db, "SELECT 1 FROM UserInfo WHERE length(passKey) > 0 AND rtrim(passKey, char(10)) NOT IN (?,?)", Backend.PASSWORD, base64));

        // Setting isFirstRun to false is expected to let the splash go past onboarding, and with
        // the session cached from the log-in, the relaunch should land on MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        Activity relaunched = AppHost.followNext(AppHost.start(ActivitySplash.class), 20000);
        assertTrue(relaunched instanceof MainActivity);
        assertEquals(4, relaunched.getIntent().getIntExtra("FROM", 0));
    }

    @Test
    public void logInRefusesAWrongPasswordAndAnUnverifiedEmail() throws Exception {
        String email = Backend.newEmail();
        Backend.verifiedUser(email, "Wrong Pass");
        Activity login = AppHost.start(LoginActivity.class);
        type(login, R.id.ed_email_login, email);
        type(login, R.id.ed_password_login, "notthepassword1");
        click(login, R.id.btn_signin);
        assertTrue(AppHost.waitFor(() -> login.findViewById(R.id.tv_validation_login).getVisibility() == View.VISIBLE, 20000));
        assertEquals("Login failed! ", text(login, R.id.tv_validation_login));

        String unverified = Backend.newEmail();
        // This user is created straight through the REST endpoint, so the same password is
        // expected to reach the verify-first dialog rather than the login-failed message.
        Backend.rest("POST", "/users", new JSONObject().put("username", unverified).put("password", Backend.PASSWORD).put("email", unverified));
        type(login, R.id.ed_email_login, unverified);
        type(login, R.id.ed_password_login, Backend.PASSWORD);
        click(login, R.id.btn_signin);
        assertTrue(AppHost.waitFor(() -> AppHost.dialogText().contains("Please Verify Your Email first!"), 20000));
        // A refused unverified log-in must leave no current ParseUser behind.
        assertTrue(ParseUser.getCurrentUser() == null);
    }

    @Test
    public void passwordResetWritesTheResetMailAndRefusesAnUnknownAddress() throws Exception {
        String email = Backend.newEmail();
        Backend.verifiedUser(email, "Reset Me");
        Activity forget = AppHost.start(ForgetPasswordActivity.class);
        // Four submissions in turn: empty, without an @, an unknown valid address, then the known
        // address with a trailing space.
        click(forget, R.id.btn_submit);
        assertEquals("Please enter email id.", text(forget, R.id.tv_validation_fp));
        type(forget, R.id.ed_email_forgetp, "tara-at-example");
        click(forget, R.id.btn_submit);
        assertTrue(AppHost.waitFor(() -> "Please enter valid email id.".equals(text(forget, R.id.tv_validation_fp)), 20000));
        type(forget, R.id.ed_email_forgetp, Backend.newEmail());
        click(forget, R.id.btn_submit);
        assertTrue(AppHost.waitFor(() -> AppHost.dialogText().contains("No such user found."), 20000));
        type(forget, R.id.ed_email_forgetp, email + " ");
        click(forget, R.id.btn_submit);
        assertTrue(AppHost.waitFor(() -> AppHost.dialogText().contains("Recovery email sent."), 20000));
        String link = Backend.mailLink(email, "passwordReset");
        assertNotNull(link);
        // Opening the mailed reset link must return HTTP 200.
        assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());
    }

    /**
     * The queries select a constant, so the row count is the number of matching rows; the cursor
     * is closed before returning.
     */
    static int count(SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        int n = c.getCount();
        c.close();
        return n;
    }
}
