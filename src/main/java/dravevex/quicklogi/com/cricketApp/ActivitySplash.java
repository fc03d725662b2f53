/*
 * Decides at launch whether to open onboarding, the login screen or the main screen, while an
 * animated logo shows. With no Parse user it waits two seconds and goes to login. With one it runs
 * a chain of checks (checkForUser, then checkForPlayer, checkForPitch and checkForBat), each
 * looking for the user's rows in a local SQLite table and fetching missing rows from the Parse
 * cloud where needed. A missing user row, a missing player row or a failed cloud fetch empties the
 * local tables through rollBack, logs the user out and sets toScreen to 0. Every path ends by
 * posting splashRun on splashHandler, which reads toScreen to choose the next activity.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.List;

public class ActivitySplash extends AppCompatActivity {
    private final String className = "ActivitySplash";
    /**
     * Delay in milliseconds before going to login when no user is signed in; the paths through the
     * check chain post splashRun after 1000 ms instead.
     */
    private static int SPLASH_TIME = 2000;
    private ParseUser currentUser;
    private ImageView iv_splash_logo;
    /**
     * Created with new rather than started as an activity; here it is used only to call its
     * methods that copy cloud rows into sb_db.
     */
    LoginActivity loginActivity;
    SQLiteDatabase sb_db;
    private Handler splashHandler;
    /**
     * Read by splashRun: 4 opens MainActivity and any other value opens LoginActivity. It is
     * ignored on the first run, which always goes to onboarding.
     */
    private int toScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // close activity if multiple instances of the activity are launched
            if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                Log.i(className, "inside onCreate for isTaskRoot: " + true);
                finish();
                return;
            } else {
                Log.i(className, "inside onCreate for isTaskRoot: " + false);
            }
        } catch (Exception e) {
            Log.e(className, "error in onCreate for isTaskRoot: " + e.getMessage());
        }
        setContentView(R.layout.activity_splash);
        iv_splash_logo = (ImageView) findViewById(R.id.iv_splash_logo);

        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
        iv_splash_logo.startAnimation(myanim);

        // for Lock Orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DataBaseClass dataBaseClass = new DataBaseClass(ActivitySplash.this);
        // Opened writable because rollBack and the loginActivity copy methods write to it.
        sb_db = dataBaseClass.getWritableDatabase();

        loginActivity = new LoginActivity();

        splashHandler = new Handler();
        currentUser = ParseUser.getCurrentUser();
        // A cached user without a username is treated the same as no user.
        if(currentUser==null || currentUser.getUsername()==null){
            Log.i("N0 CURRENT USER","no current user available, going to login screen");
            toScreen = 0;
            splashHandler.postDelayed(splashRun, SPLASH_TIME);
        }else {
            Log.i("AUTO LOGIN","user available going or auto login");
            // This is set before the checks run; any step that fails resets it to 0.
            toScreen = 4;
            autoLoginProcess();
        }
    }

    private void autoLoginProcess() {
        Log.i(className," Auto-login process verification started");
        checkForUser();
    }

    private void checkForUser() {
        Log.i(className," Checking for UserInfo in local database");
        // Only the row count matters; the query matches rows on the Parse objectId of the cached
        // user.
        Cursor userCursor = sb_db.rawQuery("SELECT fullName FROM UserInfo WHERE userId=?",new String[]{String.valueOf(currentUser.getObjectId())});
        if (userCursor.getCount() > 0){
            Log.i(className, "UserInfo Found in local database: "+userCursor.getCount());
            userCursor.close();
            checkForPlayer();
        }else {
            Log.i(className, "UserInfo NOT Found in local database: "+userCursor.getCount());
            userCursor.close();
            // Level 1 empties only the UserInfo table, and it removes all rows, not just those of
            // this user.
            rollBack(1);
            ParseUser.logOut();
            toScreen = 0;
            splashHandler.postDelayed(splashRun, 1000);
        }
    }

    private void checkForPlayer(){
        Log.i(className, "Checking for playerInfo in local database");
        Cursor playerCursor = sb_db.rawQuery("SELECT playerId FROM PlayerInfo WHERE userId=?",new String[]{String.valueOf(currentUser.getObjectId())});
        // Any local player row continues; zero rows falls back to the cloud.
        if (playerCursor.getCount()>=1) {
            Log.i(className, "playerInfo Found in local database: "+playerCursor.getCount());
            checkForPitch();
        }else if (playerCursor.getCount()==0) {
            Log.i(className, "playerInfo Not found in local database");
            // check network availability
            if (DraveVexUtilities.isNetworkAvailable(ActivitySplash.this)) {
                ParseQuery<ParseObject> playerQuery = ParseQuery.getQuery("PlayerInfo");
                playerQuery.whereEqualTo("userId", currentUser.getObjectId());
                playerQuery.findInBackground(new FindCallback<ParseObject>() {
                    public void done(List<ParseObject> player, ParseException e) {
                        if (e == null) {    // player fetched success
                            Log.i(className, "PlayerInfo Found in Cloud: "+player.size());
                            // Any cloud player row continues the auto-login, as at login; no rows
                            // clears the local data and goes to login.
                            if (player.size()>=1) {
                                // Cloud rows are copied into the local table so that the next
                                // launch finds them without going to the network.
                                loginActivity.putPlayerInfoInLocalDB(player,sb_db);
                                checkForPitch();
                            }else {
                                rollBack(2);
                                ParseUser.logOut();
                                toScreen =0;
                                splashHandler.postDelayed(splashRun,1000);
                            }
                        } else {
                            Log.e(className, "unable to get player from cloud: " + e.getMessage());
                            rollBack(2);
                            ParseUser.logOut();
                            toScreen = 0;
                            splashHandler.postDelayed(splashRun, 1000);
                        }
                    }
                });
            }else {
                rollBack(2);
                ParseUser.logOut();
                toScreen = 0;
                splashHandler.postDelayed(splashRun, 1000);
            }
        }
        // In the local branch the cursor closes only after checkForPitch returns, so it stays open
        // through the synchronous checks that follow; in the cloud branch it closes before the
        // callback runs.
        playerCursor.close();
    }

    private void checkForPitch(){
        Log.i(className, "Checking for pitchInfo in local database");
        Cursor pitchCursor = sb_db.rawQuery("SELECT pitchId FROM PitchInfo WHERE userId=?",new String[]{String.valueOf(currentUser.getObjectId())});
        if (pitchCursor.getCount() > 0) {
            Log.i(className, "pitchInfo Found in local database"+pitchCursor.getCount());
            checkForBat();
        } else {
            Log.i(className, "pitchInfo NOT Found in local database");
            // check network availability
            if (DraveVexUtilities.isNetworkAvailable(ActivitySplash.this)) {
                ParseQuery<ParseObject> pitchQuery = ParseQuery.getQuery("PitchInfo");
                pitchQuery.whereEqualTo("userId", currentUser.getObjectId());
                // A pitch counts as live when isDeleted is false or has no value. Results are
                // ordered by most recently played, then most recently created, and capped at 10.
                pitchQuery.whereContainedIn("isDeleted", Arrays.asList(false, null));
                pitchQuery.orderByDescending("lastPlayedOn");
                pitchQuery.addDescendingOrder("createdAt");
                pitchQuery.setLimit(10);
                pitchQuery.findInBackground(new FindCallback<ParseObject>() {
                    @Override
                    public void done(List<ParseObject> pitch, ParseException e) {
                        if (e == null) {    // pitch fetched success
                            Log.i(className, "PitchInfo Found in Cloud: "+pitch.size());
                            // Whatever list comes back is stored, an empty one included, and the
                            // chain continues to the bat check.
                            loginActivity.putPitchInfoInLocalDB(pitch,sb_db);
                            checkForBat();
                        } else {
                                rollBack(3);
                                ParseUser.logOut();
                                toScreen = 0;
                                splashHandler.postDelayed(splashRun, 1000);
                            Log.e(className, "error in getting pitch from cloud: " + e.getMessage());
                        }
                    }
                });
            }else{
                // Without a network, a missing pitch does not stop auto-login; the bat check still
                // runs.
                checkForBat();
            }
        }
        pitchCursor.close();
    }

    private void checkForBat() {
        Log.i(className, "Checking for BatInfo in local database");
        Cursor batCursor = sb_db.rawQuery("SELECT batId FROM BatInfo WHERE userId=?",new String[]{String.valueOf(currentUser.getObjectId())});

        if (batCursor.getCount() > 0) {
            Log.i(className, "BatInfo Found in local database"+batCursor.getCount());
            toScreen = 4;
            splashHandler.postDelayed(splashRun, 1000);
        } else {
            Log.i(className, "BatInfo NOT Found in local database");
            // check network availability
            if (DraveVexUtilities.isNetworkAvailable(this)) {
                ParseQuery<ParseObject> bat = ParseQuery.getQuery("BatInfo");
                bat.whereEqualTo("userId", currentUser.getObjectId());
                if (batCursor.getCount() == 0) {
                    bat.whereContainedIn("isDeleted", Arrays.asList(false, null));
                    // Uses the same filter, order and limit of 10 as the pitch query.
                    bat.orderByDescending("lastPlayedOn");
                    bat.addDescendingOrder("createdAt");
                    bat.setLimit(10);
                    bat.findInBackground(new FindCallback<ParseObject>() {
                        public void done(List<ParseObject> batList, ParseException e) {
                            if (e == null) {    // bat fetched success
                                Log.i(className, "BatInfo Found in Cloud: "+batList.size());
                                // This holds for every list, so an empty cloud result is still
                                // stored and goes to the main screen.
                                if (batList.size() >= 0) {
                                    loginActivity.putBatInfoInLocalDB(batList,sb_db);
                                    toScreen = 4;
                                    splashHandler.postDelayed(splashRun, 1000);
                                }
                            } else {
                                Log.e(className, "error in getting batInfo from cloud: " + e.getMessage());
                                rollBack(4);
                                ParseUser.logOut();
                                toScreen = 0;
                                splashHandler.postDelayed(splashRun, 1000);
                            }
                        }
                    });
                }
            }else{
                // Offline with no local bats, auto-login still proceeds to the main screen.
                toScreen = 4;
                splashHandler.postDelayed(splashRun, 1000);
            }
        }
        batCursor.close();
    }

    /**
     * The cases fall through, so a level empties its own table and every lower one: rollBack(3)
     * clears PitchInfo, PlayerInfo and UserInfo but keeps BatInfo. A level outside 1 to 4 deletes
     * nothing.
     */
    private void rollBack(int exitLevel){
        Log.e(className,"rolling back from level: "+exitLevel);
        switch(exitLevel){
            case 4: sb_db.execSQL("DELETE FROM BatInfo");
            case 3: sb_db.execSQL("DELETE FROM PitchInfo");
            case 2: sb_db.execSQL("DELETE FROM PlayerInfo");
            case 1: sb_db.execSQL("DELETE FROM UserInfo");
                break;
        }
    }

    private Runnable splashRun = new Runnable() {
        @Override
        public void run() {
            // isFirstRun defaults to true when it has never been stored, so the first launch opens
            // onboarding whatever toScreen holds, and the splash screen is not finished on that
            // path.
            if(Boolean.valueOf(getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isFirstRun", true))) {
                // commit writes the flag synchronously before onboarding starts, so later launches
                // take the else branch.
                getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
                startActivity(new Intent(ActivitySplash.this,OnBoardingActivity.class));
            }else {
                if (toScreen == 4) {
                    startActivity(new Intent(ActivitySplash.this, MainActivity.class).putExtra("FROM", 4));
                    finish();
                } else {
                    startActivity(new Intent(ActivitySplash.this, LoginActivity.class));
                    finish();
                }
            }
        }
    };
}
