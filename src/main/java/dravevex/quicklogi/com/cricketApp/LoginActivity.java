/*
 * Drives the sign-in screen: it checks the email and password fields, signs in through the Parse
 * backend, and on success rebuilds the local SQLite tables from the user's cloud records before
 * opening the main screen. After a verified login the steps run as a chain of background
 * callbacks: user row, then player info (creating a default player when none exists), then
 * pitches, then bats, then calibration data. A failure partway through calls onLoginFailed with a
 * level that says how far the chain got, so only the tables filled so far are emptied. The
 * database handle opened in onCreate is shared by every step. The pending flag and the destroyed
 * flag together decide whether onDestroy or the calibration callback closes it.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText ed_email, ed_password;
    Button btn_login;
    RobotoRegularTextView tv_forgetpassword,tv_register_link;
    RobotoRegularTextView tv_validation_login;
    ImageView iv_visibility,imgv_sb_front_login;
    RelativeLayout rl_progress;
    TextView tv_dooitlater_login,tv_progress;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    public boolean isLogedIn = false;
    SQLiteDatabase db_login;
    public boolean isClicked =false;
    /**
     * Filled with doEncode's salted hash on each login tap that passes validation. It is written
     * to UserInfo and put on the user object, and the random salt makes the value differ for the
     * same password each time.
     */
    private String passKEY ="";
    /**
     * Set while the calibration query is in flight. onDestroy reads it to leave the database open
     * so the callback can still write, and the callback clears it.
     */
    private boolean isCalibrationFetchPending = false;
    /**
     * Lets the calibration callback know the activity has already ended, so that callback rather
     * than onDestroy closes db_login.
     */
    private boolean isActivityDestroyed = false;

    CountDownTimer loginCountdown = new CountDownTimer(10000,250) {  // about 10 seconds
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // prohibit from horizontal rotation
        Log.i("onCreate","onCreate of login screen called");

        ed_email = (EditText)findViewById(R.id.ed_email_login);
        ed_password= (EditText)findViewById(R.id.ed_password_login);
        btn_login = (Button)findViewById(R.id.btn_signin);
        tv_forgetpassword = (RobotoRegularTextView) findViewById(R.id.tv_forget_passwd_login);
        tv_register_link = (RobotoRegularTextView)findViewById(R.id.tv_signup_login);
        tv_dooitlater_login = (TextView) findViewById(R.id.tv_doitlater_login);
        tv_validation_login = (RobotoRegularTextView) findViewById(R.id.tv_validation_login);
        iv_visibility = (ImageView) findViewById(R.id.iv_visibility);
        imgv_sb_front_login =(ImageView) findViewById(R.id.imgv_sb_front_login);
        DataBaseClass dataBaseClass = new DataBaseClass(this);
        // This one writable handle is used by every save and delete step in the login chain. It
        // stays open until onDestroy or the calibration callback closes it.
        db_login = dataBaseClass.getWritableDatabase();
        progressBar = (ProgressBar)findViewById(R.id.pb_login_loader);
        rl_progress = (RelativeLayout)findViewById(R.id.rl_progress_login);
        tv_progress =(TextView) findViewById(R.id.tv_loader_login);

        btn_login.setOnClickListener(this);
        tv_forgetpassword.setOnClickListener(this);
        tv_register_link.setOnClickListener(this);

        try {
            imgv_sb_front_login.setBackgroundResource(R.drawable.logo_dark_bg);
        }catch (Exception e){
            Log.e("LoginActivity","image load in e: "+e.getMessage());
        }

        iv_visibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag, so odd taps show the password in plain text and even
                // taps mask it again.
                isClicked = !isClicked;
                if(isClicked){
                    iv_visibility.setImageResource(R.drawable.eye_se);
                    ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    iv_visibility.setImageResource(R.drawable.eye_un);
                    ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        return; // back pressing is disabled on the login page
    }

    @Override
    protected void onDestroy() {
        isActivityDestroyed = true;
        // While the calibration fetch is still running its callback needs the handle, so closing
        // is left to it; isActivityDestroyed tells it to do so.
        if (!isCalibrationFetchPending && db_login != null) {
            db_login.close();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Register finishes this screen, while forgot password opens on top of it so going back
        // returns here.
        if(view==tv_register_link){
            startActivity(new Intent(this,RegistrationActivity.class));
            finish();
        }

        if(view == tv_forgetpassword){
            startActivity(new Intent(this,ForgetPasswordActivity.class));
        }

        if (view == btn_login) {

            // The checks run in order and only the first match shows its message: both fields
            // empty, then email empty, then password empty, then email format. The Thread objects
            // are only used as Runnables and are never started. Since onClick already runs on the
            // UI thread, runOnUiThread runs them at once.
            if (ed_email.getText().toString().length() == 0 && ed_password.getText().toString().length() == 0) {
                runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tv_validation_login.setText("Please fill all required fields (*)");
                        tv_validation_login.setVisibility(View.VISIBLE);
                    }
                }));
            } else if (ed_email.getText().toString().length() == 0) {
                runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tv_validation_login.setText("Email is required");
                        tv_validation_login.setVisibility(View.VISIBLE);
                    }
                }));
            } else if (ed_password.getText().toString().length() == 0) {
                runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                            tv_validation_login.setText("Password is required");
                            tv_validation_login.setVisibility(View.VISIBLE);
                    }
                }));
            } else if (!ed_email.getText().toString().trim().matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")) {

                runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                            tv_validation_login.setText("Please provide valid email id");
                            tv_validation_login.setVisibility(View.VISIBLE);
                    }
                }));
            }
             else{
                // The hash is taken before the network check, so it is recomputed on every tap
                // that passes validation.
                passKEY = doEncode(ed_password.getText().toString());
                tv_validation_login.setVisibility(View.GONE);
                if (isNetworkAvailable()) {
                    // The loader also blocks touches, so a second tap cannot start another login
                    // while the chain runs. dismissLoader or the move to MainActivity ends it.
                    showLoader("Logging In...");
                    parseLogin();
                }else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("NO INTERNET CONNECTION")
                            .setMessage("Please Connect to internet ")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                    dialog.cancel();
                                }
                            });
                    // Create the AlertDialog object and show it
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        }
    }

    void showLoader(String message){
        tv_progress.setText(message);
        rl_progress.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE stops the window from receiving touches until dismissLoader clears
        // it.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    void dismissLoader(){
        // Clears the touch block only when the loader is showing, so a second call has no effect.
        if(rl_progress.getVisibility()==View.VISIBLE) {
            rl_progress.setVisibility(View.INVISIBLE);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Static so it can show a one-button dialog from any Context; msg becomes the title and
     * message the body.
     */
    public static void alertDisplayer(Context context, String msg, String message){
        new AlertDialog.Builder(context)
                .setTitle(msg)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
                })
                .create().show();
    }

    /** A salted PBKDF2 hash of the password, as "salt:hash" in Base64: the password cannot be read back from it. */
    public static String doEncode(String value) {
                    String encoded = null;
        // Each call draws a new 16-byte salt from SecureRandom. Running 10000 PBKDF2 iterations
        // for a 256-bit key yields 32 bytes, and Base64 with NO_WRAP keeps both parts on one line.
        try { byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] data = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(value.toCharArray(), salt, 10000, 256)).getEncoded();
            encoded = Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(data, Base64.NO_WRAP);

        } catch (Exception e) {
            // On any failure the method returns null, and String.valueOf then stores the text
            // "null" in UserInfo.
            Log.e("LoginActivity","doEncode : "+e.getMessage());
        }
        return encoded;
    }

    /**
     * The result arrives in done, which starts the chain only for a user whose email is verified.
     */
    private void parseLogin(){
        // Email and password are both trimmed before being sent to Parse.
        ParseUser.logInInBackground(ed_email.getText().toString().trim(), ed_password.getText().toString().trim(), new LogInCallback() {
            @Override
            public void done(ParseUser user, ParseException e) {
                if (user != null) {
                    // A user who signed in but has not verified the email gets level 0, which logs
                    // them out again. No local table is touched because nothing has been written
                    // yet.
                    boolean isEmailVerfified = user.getBoolean("emailVerified");
                    if(isEmailVerfified){
                        Log.i("LoginActivity","Login successful, email-id verified, userName:"+user.getUsername());
                        try { //save logged in user info to sqlite
                            // Wipes all eight local tables before the first insert, so the device
                            // holds only this user's data. From here on, a failure undoes the
                            // inserts through onLoginFailed.
                            clearLocalDataBase(); //clear already container to have fresh data
                            db_login.execSQL("INSERT INTO UserInfo (userId,userName,email,fullName,passKey) VALUES(?,?,?,?,?)",
                                    new Object[]{String.valueOf(user.getObjectId()), String.valueOf(user.getUsername()), String.valueOf(user.getString("email")), String.valueOf(user.getString("fullName")), String.valueOf(passKEY)});
                            Log.i("LoginActivity","logged in userInfo saved in SQLITE");
                            // put only changes the in-memory user object; no save call follows
                            // here.
                            user.put("passKey",passKEY); // putting passkey on the user object

                            // Next link of the chain; the pitch, bat and calibration steps follow
                            // from its callback.
                            fetchPlayerInfoFromCloud(user);
                        }catch (Exception ex){
                            Log.i("LoginActivity","MAN LOGIN LCL DB ERR:"+ex.getMessage());
                        }
                    }else
                    {
                        Log.i("LOGIN","Login successful, email-id NOT verified");
                        onLoginFailed(0);
                    }
                }
                else {
                    // In this branch no local data has changed, so only the loader is dismissed
                    // and the inline message shown.
                    Log.i("LOGIN","unable to login "+e.getMessage());
                    dismissLoader();
                    tv_validation_login.setVisibility(View.VISIBLE);
                    tv_validation_login.setText("Login failed! ");
                }
            }
        });
    }

    private void fetchPlayerInfoFromCloud(final ParseUser userObject){
        ParseQuery<ParseObject> fetchPlayerInfo = ParseQuery.getQuery("PlayerInfo");
        // Matches every PlayerInfo row whose userId is the logged-in user's objectId.
        fetchPlayerInfo.whereEqualTo("userId",userObject.getObjectId());
        fetchPlayerInfo.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> playerObjectList, ParseException e) {
                if(e==null){
                    Log.i("LOGIN Player Info","got player info of "+playerObjectList.size()+" no.s of player");
                    // When rows are found, all of them are saved locally. When none are found, a
                    // default player is created in the cloud, and that path continues the chain
                    // the same way.
                    if(playerObjectList.size()>0){
                        putPlayerInfoInLocalDB(playerObjectList,db_login);  // saving playerInfo in db
                        fetchPitchInfoFromCloud(userObject);    // fetching pitchInfo
                    }else
                    {
                        Log.e("LoginActivity","login success, email verified, NO Player(0 player) found in cloud");// should not be the case
                        createPlayerIfNotFound(userObject);
                    }
                }else
                {
                    Log.i("LoginActivity","unable to get playerINFO from cloud: "+e.getMessage());
                    // Level 1 deletes the UserInfo row just written and logs out.
                    onLoginFailed(1);
                }
            }
        });
    }

    private void fetchPitchInfoFromCloud(final ParseUser userObject){
        ParseQuery<ParseObject> fetchPlayerInfo = ParseQuery.getQuery("PitchInfo");
        fetchPlayerInfo.whereEqualTo("userId",userObject.getObjectId());
        // Matching false or null keeps pitches whose isDeleted is false or absent, and drops those
        // marked true.
        fetchPlayerInfo.whereContainedIn("isDeleted", Arrays.asList(false,null));
        // Most recently played first, with ties broken by newest creation, so the limit of 10
        // keeps the ten latest pitches.
        fetchPlayerInfo.orderByDescending("lastPlayedOn");  // getting recent pitch on top
        fetchPlayerInfo.addDescendingOrder("createdAt");    // getting created in decending order
        fetchPlayerInfo.setLimit(10); // only 10 pitches are added to dB

        fetchPlayerInfo.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> playerObjectList, ParseException e) {
                if(e==null){
                    Log.i("LoginActivity","Fetched PitchInfo from Cloud, no. of Pitches: "+playerObjectList.size());
                    try{
                        // putPitchInfoInLocalDB catches its own errors, so a row that fails to
                        // save does not stop the bat fetch.
                        putPitchInfoInLocalDB(playerObjectList,db_login);   // saving pitchinfo in db
                        fetchBatInfoFromCloud(userObject);   // fetching BatInfo from cloud
                                    }catch (Exception en)
                                    {
                                        Log.e("ERR PITCH","error in fetchoing pitch info"+en.getMessage());
                                    }
                }else
                {
                    Log.e("LoginActivity","error in fetching pitch info from cloud"+e.getMessage());
                    // Level 2 deletes PlayerInfo and UserInfo, then logs out.
                    onLoginFailed(2);
                }
            }
        });
    }

    private void fetchBatInfoFromCloud(final ParseUser userObject){
        ParseQuery<ParseObject> fetchBatInfo = ParseQuery.getQuery("BatInfo");
        fetchBatInfo.whereEqualTo("userId",userObject.getObjectId());
        // Uses the same filter and order as pitches: not deleted, latest played first, at most ten
        // rows.
        fetchBatInfo.whereContainedIn("isDeleted",Arrays.asList(false,null)); // should not be deleted
        fetchBatInfo.orderByDescending("lastPlayedOn");
        fetchBatInfo.addDescendingOrder("createdAt");
        fetchBatInfo.setLimit(10); // only 10 bats are added to local dB

        fetchBatInfo.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> batObjectList, ParseException e) {
                if(e==null){
                    Log.i("LOGIN BATINFO","got bat data from cloud");
                    try{ 
                        // The fixed default bat goes in before the user's own bats, so BatInfo
                        // ends up holding it plus up to ten cloud bats.
                        insertDefaultBatInLocalDB(db_login); //inserting default bat first in local dB
                        putBatInfoInLocalDB(batObjectList,db_login); // saving batInfo in dB
                                        }catch (Exception er)
                                        {
                                            Log.e("ERR LOGIN BATINFO","error on putting batinfo in local database afetr successfull login: "+er.getMessage());
                                        }
                    // Runs after the try block, so a local insert error still leads to the main
                    // screen.
                    onSuccessfulLogin(userObject);
                }else
                {
                    Log.e("LoginActivity","unable to get BatInfo from cloud: "+e.getMessage());
                    // Level 3 removes PitchInfo, PlayerInfo and UserInfo before logging out.
                    onLoginFailed(3);
                }
            }
        });
    }

    protected void putPlayerInfoInLocalDB(List<ParseObject> pObjectList, SQLiteDatabase db_ref){
        // Each row has its own try, so a row that fails to insert is logged and the loop goes on
        // with the next one.
        if(pObjectList.size()>0){
            for(int i = 0;i<pObjectList.size();i++)
            {
                try {
                    String dobString,totalTimePlayedString,gripPositionString;
                    // Missing dateOfBirth, totalTimePlayed, gripPosition and city become empty
                    // strings. Missing userId, fullName, emailId and gender pass through
                    // String.valueOf and are stored as the text "null".
                    if(pObjectList.get(i).getDate("dateOfBirth")==null)
                        dobString ="";
                    else
                        dobString = DraveVexUtilities.dateTimeStringFormat.format(pObjectList.get(i).getDate("dateOfBirth"));
                    if(pObjectList.get(i).getString("totalTimePlayed")==null)
                        totalTimePlayedString ="";
                    else
                        totalTimePlayedString = pObjectList.get(i).getString("totalTimePlayed");

                    if(pObjectList.get(i).getString("gripPosition")==null)
                        gripPositionString ="";
                    else
                        gripPositionString = pObjectList.get(i).getString("gripPosition");

                    // Numbers are written into the SQL text, and strings are bound in order to the
                    // nine placeholders. coachId is always a single space and isRightHand becomes
                    // 1 or 0. For example, a right-handed player with height 173, weight 70 and no
                    // age gives "173,70.0,0,1" in those four columns.
                    db_ref.execSQL("INSERT INTO PlayerInfo (playerId, userId, coachId, fullName, email, height, weight, age, isRightHand, gender, sessionPlayed, timePlayed, city,dateOfBirth,totalTimePlayed,playedShot,totalShots,gripPosition) VALUES ( ?,?,' ',?,?,"+pObjectList.get(i).getInt("height") + "," + (float) pObjectList.get(i).getDouble("weight") + "," +pObjectList.get(i).getInt("age")+"," +((pObjectList.get(i).getBoolean("isRightHand")) ? 1 : 0)+",?," +pObjectList.get(i).getInt("sessionPlayed")+"," + pObjectList.get(i).getInt("timePlayed") + ",?,?,?,"+pObjectList.get(i).getInt("playedShot")+"," + pObjectList.get(i).getInt("totalShots") + ",?)",
                            new Object[]{String.valueOf(pObjectList.get(i).getObjectId()), String.valueOf(pObjectList.get(i).getString("userId")), String.valueOf(pObjectList.get(i).getString("fullName")), String.valueOf(pObjectList.get(i).getString("emailId")), String.valueOf(pObjectList.get(i).getString("gender")), pObjectList.get(i).getString("city") == null ? "" : pObjectList.get(i).getString("city"), dobString, totalTimePlayedString, gripPositionString});
                    Log.i("LoginActivity","playerInfo saved in local dataBase");
                }catch (Exception er){
                    Log.e("LoginActivity","error while loading player info table from cloud to sqlite: "+er.getMessage());
                }
            }
        }
    }

    protected void putPitchInfoInLocalDB(List<ParseObject> pObjectList, SQLiteDatabase db_ref){
        if(pObjectList.size()>0)
        {
            // One try covers the whole loop, so the first row that fails ends the loop and the
            // rows after it are not saved.
            try {
                for (int i = 0; i < pObjectList.size(); i++) {
                    // The createdAt text follows the year-month-day hour:minute:second pattern on
                    // a 24-hour clock, in the device's time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String datetime = "";
                    String pitchLastplayedOn = "";
                    Date pitchCreatedOnDate = pObjectList.get(i).getCreatedAt();
                    Date pitchLastPlayedList = pObjectList.get(i).getDate("lastPlayedOn");
                    // If formatting throws, any value not yet set stays an empty string and the
                    // row is still inserted.
                    try {
                        datetime = sdf.format(pitchCreatedOnDate);
                        pitchLastplayedOn = DraveVexUtilities.dateTimeStringFormat.format(((pitchLastPlayedList == null) ? "" : pitchLastPlayedList));
                    }catch (Exception er){
                        Log.i("PITCH CREATEDON",datetime);
                        Log.e("LoginActivity "," err in fetching date in login "+er.getMessage());
                    }
                    Log.i("PITCH LASTPLAYEDON",pitchLastplayedOn);
                    // roll, pitch and yaw go into the SQL as numbers. isSynced is always 1 because
                    // every row here came from the cloud.
                    String commandInsertPitch = "INSERT INTO PitchInfo (pitchId,pitchName,createdAt,userId,playerId,roll,pitch,yaw,isSynced,lastPlayedOn)VALUES(?,?,?,?,?," + pObjectList.get(i).getDouble("roll") + "," + pObjectList.get(i).getDouble("pitch") + ","+ pObjectList.get(i).getDouble("yaw") + ","+1+",?)";
                    //isSynced = 1 , means that the pitch already exists on cloud
                    db_ref.execSQL(commandInsertPitch, new Object[]{String.valueOf(pObjectList.get(i).getObjectId()), String.valueOf(pObjectList.get(i).getString("pitchName")), datetime, String.valueOf(pObjectList.get(i).getString("userId")), String.valueOf(pObjectList.get(i).getString("playerId")), pitchLastplayedOn});
                }
                Log.i("LoginActivity", "PitchInfo saved in LDB ");
            } catch (Exception e) {
                Log.e("LoginActivity", "error putting pitchInfo in local database: " + e.getMessage());
            }
        }
    }

    protected void insertDefaultBatInLocalDB(SQLiteDatabase db_ref){
        // A fixed bat row with userId and playerId 'global', height 80 and weight 1.1; it is not
        // tied to any user.
        String dbCmd ="INSERT INTO BatInfo (batId,createdAt,userId,playerId,batName,manufacturerName,modelName,batType,willowType,batHeight,batWeight) VALUES('E1YwCS54dW','2018-10-15 00:00:00','global','global','DraveVex Bat','DraveVex','DraveVex','standard','english',80,1.1);";
        db_ref.execSQL(dbCmd);
    }

    protected void putBatInfoInLocalDB(List<ParseObject> bObjectList,SQLiteDatabase db_ref){
        // As with pitches, the first failing row ends the loop. Missing text fields become empty
        // strings, except the ids, which become "null".
        try {
            if(bObjectList.size()>0){
                for(int a=0;a<bObjectList.size();a++)
                {
                    String lastPlayedOnDate ="";
                    Date ld = bObjectList.get(a).getDate("lastPlayedOn");

                    try {
                        lastPlayedOnDate = DraveVexUtilities.dateTimeStringFormat.format(((ld == null) ? "" : ld));
                        Log.i("LoginActivity","lastPlayed Bat Date: "+lastPlayedOnDate);
                    }catch (Exception er){
                        Log.e("LoginActivity","err in fetching bat lastPlayed date"+er.getMessage());
                    }

                    // batHeight and batWeight go into the SQL text as numbers. createdAt uses the
                    // shared utility format rather than the pattern used for pitches.
                    db_ref.execSQL("INSERT INTO BatInfo (batId,createdAt,userId,playerId,batName,manufacturerName,modelName,batType,willowType,batHeight,batWeight,lastPlayedOn) VALUES(?,?,?,?,?,?,?,?,?," + bObjectList.get(a).getInt("batHeight") + "," +bObjectList.get(a).getDouble("batWeight")+",?)",
                            new Object[]{String.valueOf(bObjectList.get(a).getObjectId()), DraveVexUtilities.dateTimeStringFormat.format(bObjectList.get(a).getCreatedAt()), String.valueOf(bObjectList.get(a).getString("userId")), String.valueOf(bObjectList.get(a).getString("playerId")), ((bObjectList.get(a).getString("batName") == null)?"": bObjectList.get(a).getString("batName")), ((bObjectList.get(a).getString("manufacturerName") == null)?"": bObjectList.get(a).getString("manufacturerName")), ((bObjectList.get(a).getString("modelName") == null)?"": bObjectList.get(a).getString("modelName")), ((bObjectList.get(a).getString("batType") == null)?"": bObjectList.get(a).getString("batType")), ((bObjectList.get(a).getString("willowType") == null)?"": bObjectList.get(a).getString("willowType")), lastPlayedOnDate});
                }
                Log.i("LoginActivity", "inserted batinfo in local datbase on successfull login");
            }
        }catch (Exception e){
            Log.e("LoginActivity","error in putting batInfo in local data base: "+e.getMessage());
        }
    }

    private void createPlayerIfNotFound(final ParseUser userObject){
        // Defaults for the new player are height 173, weight 70, medium grip, right hand, zero
        // counts and total time "00:00:00". Name and email come from the user object.
        final ParseObject playerObject = new ParseObject("PlayerInfo");
        playerObject.put("userId",userObject.getObjectId());
        playerObject.put("height",173);
        playerObject.put("gender","male");
        playerObject.put("weight",70);
        playerObject.put("phone","");
        playerObject.put("gripPosition","medium");
        playerObject.put("isRightHand",true);
        playerObject.put("sessionPlayed",0);
        playerObject.put("totalTimePlayed","00:00:00");
        playerObject.put("playedShot",0);
        playerObject.put("totalShots",0);
        playerObject.put("fullName",userObject.getString("fullName"));
        playerObject.put("emailId",userObject.getString("email"));
        playerObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if(e==null){
                    Log.i("LoginActivity","created player if not found in manual login: ");
                    List<ParseObject> newCreatedPlayerObjectList =new ArrayList<>();
                    newCreatedPlayerObjectList.add(playerObject);
                    // After the save the object has its objectId, so it goes through the same
                    // local insert as fetched players. Fields not set here, such as age and city,
                    // are stored as 0 or an empty string.
                    putPlayerInfoInLocalDB(newCreatedPlayerObjectList,db_login);
                    fetchPitchInfoFromCloud(userObject);

                }else{
                    Log.e("LoginActivity"," unable to create player in not found in manual login: "+e.getMessage());
                    // Uses the same level as a failed player fetch: UserInfo is removed and the
                    // user logged out.
                    onLoginFailed(1);
                }
            }
        });
    }

    private void fetchCalibrationDataFromCloud(final ParseUser userObject)
    {
        ParseQuery<ParseObject> fetchPlayerCalibrationInfo = ParseQuery.getQuery("CalibrationInfo");
        fetchPlayerCalibrationInfo.whereEqualTo("userId",userObject.getObjectId());
        fetchPlayerCalibrationInfo.orderByDescending("updatedAt");  // for getting most recently updated calibration info
        // Fetches up to 100 rows, newest updatedAt first.
        fetchPlayerCalibrationInfo.setLimit(100);
        // Set before the query starts, so an onDestroy during the fetch leaves the database open.
        isCalibrationFetchPending = true;
        fetchPlayerCalibrationInfo.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                // Only rows whose deviceMacId equals that of the newest row are stored. With rows
                // for devices A, B, A in that order, rows 0 and 2 are inserted and row 1 is
                // skipped.
                if(e==null && list.size()>0){
                    String lastmac = list.get(0).getString("deviceMacId");
                    for(int x=0;x<list.size();x++){
                        if(x==0 || TextUtils.equals(lastmac, list.get(x).getString("deviceMacId")))
                        {
                            ArrayList calibrationDataList = (ArrayList) list.get(x).get("calibrationData");
                            String calibrationData ="";
                            // Each stored row must carry at least six string entries. They are
                            // joined with a trailing comma, so entries a to f give "a,b,c,d,e,f,".
                            for(int u=0;u<6;u++) // 6 is the number of element
                            {
                                calibrationData =calibrationData+(String) calibrationDataList.get(u)+",";
                            }
                            String insertCalibrationInfoDB = "INSERT INTO CalibrationInfo (calibrationId,createdAt,userId,playerId,calibrationData,deviceMacId) VALUES('"+list.get(x).getObjectId()+"','"+DraveVexUtilities.dateTimeStringFormat.format(list.get(x).getUpdatedAt())+"','"+list.get(x).getString("userId")+"','"+list.get(x).getString("playerId")+"','"+calibrationData+"','"+list.get(x).getString("deviceMacId")+"')";
                            db_login.execSQL(insertCalibrationInfoDB);
                        }
                    }
                }
                // Cleared whether the query failed, found nothing or stored rows. If the activity
                // is already gone by then, the handle is closed here instead of in onDestroy.
                isCalibrationFetchPending = false;
                if (isActivityDestroyed) {
                    db_login.close();
                }
            }
        });
    }

    private void onSuccessfulLogin(ParseUser userObj){
        Log.i("LoginActivity","on Successful Login");

        // The calibration fetch is started but not awaited, and this activity finishes right away.
        // onDestroy and the callback then decide between them which one closes the database.
        fetchCalibrationDataFromCloud(userObj);
        dismissLoader();
        Intent mainActivity = new Intent(this,MainActivity.class);
        // MainActivity receives the extra FROM with value 3.
        mainActivity.putExtra("FROM",3);
        finish();
        startActivity(mainActivity);
    }

    private void clearLocalDataBase()
    {
        // SessionInfo, SwingInfo and StatsInfo are not refilled by the login chain, so they stay
        // empty after a login.
        db_login.execSQL("DELETE FROM PlayerInfo");
        db_login.execSQL("DELETE FROM UserInfo");
        db_login.execSQL("DELETE FROM SessionInfo");
        db_login.execSQL("DELETE FROM SwingInfo");
        db_login.execSQL("DELETE FROM PitchInfo");
        db_login.execSQL("DELETE FROM CalibrationInfo");
        db_login.execSQL("DELETE FROM BatInfo");
        db_login.execSQL("DELETE FROM StatsInfo");
    }

    private void onLoginFailed(int failLevel){
        Log.e("LoginActivity","Login Failed at Level: "+failLevel);
        // if login is unsuccessful, remove the newly added data
        switch (failLevel){
            case 4:
            {
                db_login.execSQL("DELETE FROM BatInfo");
            }
            case 3:
            {
                db_login.execSQL("DELETE FROM PitchInfo");
            }
            case 2:
            {
                db_login.execSQL("DELETE FROM PlayerInfo");
            }
            case 1:{ //when fetcing playerinfo fails
                db_login.execSQL("DELETE FROM UserInfo");
            }
            case 0:{ //email verification failed
                ParseUser.logOut();
                break;
            }
            // Any other level only logs out.
            default:
            {

                ParseUser.logOut();
            }
        }

        // Level 0 asks the user to verify their email; every other level asks them to try again.
        if(failLevel==0){
            alertDisplayer(this, "Login Fail", "Please Verify Your Email first!");
        }else{
            alertDisplayer(this, "Login Fail", " Please try again");
        }
        // Clears the touch block set by showLoader so the form can be used again.
        dismissLoader();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity itself hides the soft keyboard when it is open. The
        // event is always reported as handled.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network reports itself connected; it says nothing about whether
        // the Parse server can be reached.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
