/*
 * Runs a two-stage sign-up screen and creates the matching player record in a Parse backend. The
 * first stage takes email, full name, password and a password confirmation, and checks them in a
 * fixed order. The second stage takes batting hand, grip and acceptance of the terms. Sign-up runs
 * parseRegister, then createPlayerInfoInServer, and on success shows the email-verification panel
 * and logs the new session out. All handling shares the view fields and a few flags: isClicked,
 * createPlayerCount and from, the last of which can make onResume open straight into the second
 * stage.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import java.util.regex.Pattern;

/**
 * One onClick handles most taps by comparing the clicked view with the fields by identity, so each
 * listened-to view needs its own branch there.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    //Variable Declaration
    RobotoRegularTextView tv_privacy_policy_link,tv_privacy_policy_link2,tv_validation_policy;
    TextView tv_validation_text,tv_signin,tv_doitlater,tv_BattingStyle_back,tv_progress;
    RelativeLayout rl_progress,rl_proceed,rl_include_verify;
    LinearLayout ll_batStyle,ll_data_content,ll_txtback,ll_back_reg;
    ConstraintLayout cl_reg;
    Button btn_register,btn_signup,btn_login_here;
    EditText ed_email, ed_password, ed_conf_password,ed_first_name;
    PrivacyPolicyActivity privacyPolicyActivity;
    SQLiteDatabase db;
    Context context;
    CheckBox chkbx_privacy_policy;
    /**
     * Toggle state for the password eye icon: each tap flips it, and true shows the password as
     * plain text.
     */
    public boolean isClicked = false;
    ImageView iv_visibility,iv_matchPass, imgv_sb_front_reg,iv_grip_info;
    /**
     * Written only by the rg_batstyle listener; the PlayerInfo save reads the radio buttons
     * directly instead of this flag.
     */
    private boolean isRightHand;
    /**
     * Set back to 0 in parseRegister's success callback, so each successful sign-up starts a fresh
     * pair of save attempts.
     */
    private int createPlayerCount = 0;
    LinearLayout ll_policy_link,ll_policy_link2;
    TextView tv_email_verify;
    RadioButton rb_player_Rhand,rb_player_Lhand,rb_griphigh,rb_gripmed,rb_griplow;
    RadioGroup rg_batstyle,rg_griptype;

    /**
     * Copied from the "FROM" intent extra and stays 0 when the extra is absent; a value of 2 makes
     * onResume open the batting-style stage.
     */
    public int from=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        privacyPolicyActivity = new PrivacyPolicyActivity();
        // A failed read is only logged, and from keeps its default of 0, so the screen opens on
        // the first stage.
        try {
            from = getIntent().getIntExtra("FROM", 0);
        }catch (Exception e){
            Log.e("GET INTENT error","error in getting intentValue in onCreate of Registration Activity: "+e.getMessage());
        }
        //field Initialisation
        btn_register = (Button) findViewById(R.id.btn_signup_reg);
        tv_signin = (TextView) findViewById(R.id.tv_signin_reg);
        ed_email = (EditText) findViewById(R.id.ed_email_reg);
        ed_password = (EditText) findViewById(R.id.ed_password_reg);
        ed_conf_password = (EditText) findViewById(R.id.ed_confirm_password_reg);
        ed_first_name = (EditText) findViewById(R.id.ed_first_name_reg);
        tv_doitlater = (TextView) findViewById(R.id.tv_doitlater_reg);
        tv_validation_text = (TextView) findViewById(R.id.tv_validation_text);
        tv_privacy_policy_link = (RobotoRegularTextView) findViewById(R.id.tv_privacy_policy_link);
        tv_privacy_policy_link2 = (RobotoRegularTextView) findViewById(R.id.tv_privacy_policy_link2);
        tv_validation_policy = (RobotoRegularTextView) findViewById(R.id.tv_validation_policy);
        chkbx_privacy_policy = (CheckBox) findViewById(R.id.chkbx_privacy_policy);
        ll_policy_link = (LinearLayout) findViewById(R.id.ll_policy_link);
        ll_policy_link2 = (LinearLayout) findViewById(R.id.ll_policy_link2);
        // On a new activity instance db is still null, so a writable database is opened here;
        // onDestroy closes it.
        if (db == null || !db.isOpen()) {
            db = new DataBaseClass(RegistrationActivity.this).getWritableDatabase();
        }
        rl_progress=(RelativeLayout)findViewById(R.id.rl_progress_regis);
        rl_proceed=(RelativeLayout)findViewById(R.id.rl_proceed);
        tv_progress=(TextView)findViewById(R.id.tv_loader_regis);
        iv_visibility = (ImageView) findViewById(R.id.iv_visibility);
        iv_matchPass = (ImageView)findViewById(R.id.iv_matchPass);
        imgv_sb_front_reg=(ImageView)findViewById(R.id.imgv_sb_front_reg);
        ll_data_content = (LinearLayout) findViewById(R.id.ll_data_content);
        ll_batStyle = (LinearLayout) findViewById(R.id.ll_batStyle);
        ll_txtback = (LinearLayout) findViewById(R.id.ll_txtback);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        rl_include_verify = (RelativeLayout) findViewById(R.id.rl_include_verify);
        cl_reg = (ConstraintLayout)findViewById(R.id.cl_reg);

        // These three views sit inside the included verification layout, so they are looked up
        // through that view rather than the activity.
        View view = findViewById(R.id.include_verify_email);
        btn_login_here=(Button)view.findViewById(R.id.btn_login_here);
        ll_back_reg=(LinearLayout)view.findViewById(R.id.ll_back_reg);
        tv_email_verify = (TextView)view.findViewById(R.id.tv_email_verify);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Clicklisteners
        rl_proceed.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        chkbx_privacy_policy.setOnClickListener(this);
        tv_privacy_policy_link.setOnClickListener(this);
        tv_privacy_policy_link2.setOnClickListener(this);

        // A failure to set the logo is swallowed so that it cannot stop the screen from being
        // built.
        try{
            imgv_sb_front_reg.setBackgroundResource(R.drawable.logo_dark_bg);
        }catch (Exception e){

        }

        // This anonymous listener is the one attached to the eye icon. It switches the password
        // field between HideReturnsTransformationMethod (plain text) and
        // PasswordTransformationMethod (dots) and swaps the icon to match.
        iv_visibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClicked = !(isClicked);
                if (isClicked){
                    iv_visibility.setImageResource(R.drawable.eye_se);
                    ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    iv_visibility.setImageResource(R.drawable.eye_un);
                    ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Only edits to the confirm field trigger this check, and only when both fields are
        // non-empty. For example, password "abc12345" with confirm "abc1" shows the mismatch text;
        // finishing the confirm as "abc12345" shows the tick and hides the text. Clearing either
        // field leaves the last state on screen.
        ed_conf_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pass = ed_password.getText().toString();
                if(editable.length() > 0 && pass.length() > 0)
                {
                    if(!ed_password.getText().toString().equals(ed_conf_password.getText().toString()))
                    {
                        tv_validation_text.setText("password didn't match");
                        tv_validation_text.setVisibility(View.VISIBLE);
                        iv_matchPass.setVisibility(View.GONE);
                    } else {
                        iv_matchPass.setVisibility(View.VISIBLE);
                        tv_validation_text.setVisibility(View.GONE);
                    }
                }
            }
        });

        //batting style
        tv_BattingStyle_back = (TextView) findViewById(R.id.tv_BattingStyle_back);
        iv_grip_info = (ImageView) findViewById(R.id.iv_grip_info);


        rg_batstyle = (RadioGroup) findViewById(R.id.rg_batstyle);
        rg_griptype = (RadioGroup) findViewById(R.id.rg_griptype);

        rb_player_Rhand = (RadioButton) findViewById(R.id.rb_player_Rhand);
        rb_player_Lhand = (RadioButton) findViewById(R.id.rb_player_Lhand);
        rb_griphigh = (RadioButton) findViewById(R.id.rb_griphigh);
        rb_gripmed = (RadioButton) findViewById(R.id.rb_gripmed);
        rb_griplow = (RadioButton) findViewById(R.id.rb_griplow);

        ll_txtback.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        iv_grip_info.setOnClickListener(this);
        btn_login_here.setOnClickListener(this);
        ll_back_reg.setOnClickListener(this);

        // The checked hand is drawn in the accent colour and the other in white, and isRightHand
        // follows the choice.
        rg_batstyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (radioGroup == rg_batstyle){
                    if(rb_player_Lhand.isChecked()){
                        isRightHand = false;
                        rb_player_Lhand.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorAccent));
                        rb_player_Rhand.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                    }else if (rb_player_Rhand.isChecked()){
                        isRightHand = true;
                        rb_player_Rhand.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorAccent));
                        rb_player_Lhand.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                    }
                }
            }
        });

        // This does the same colour swap for the three grip buttons: the checked one gets the
        // accent colour and the other two go white.
        rg_griptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (radioGroup == rg_griptype){
                    if(rb_griphigh.isChecked()){
                        rb_griphigh.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorAccent));
                        rb_gripmed.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                        rb_griplow.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                    }else if (rb_gripmed.isChecked()){
                        rb_gripmed.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorAccent));
                        rb_griplow.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                        rb_griphigh.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                    }else if (rb_griplow.isChecked()){
                        rb_griplow.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.colorAccent));
                        rb_gripmed.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                        rb_griphigh.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.white));
                    }
                }

            }
        });
    }


    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onClick(View view) {
        // Both sign-in paths, from the form link and from the verification panel, replace this
        // screen with LoginActivity and finish it.
        if (view == tv_signin){
            Intent i = new Intent(RegistrationActivity.this, LoginActivity.class);
            startActivity(i);
            finish();
        }else if (view == btn_login_here){
            Intent i = new Intent(RegistrationActivity.this, LoginActivity.class );
            startActivity(i);
            finish();
        }
        else if (view==tv_privacy_policy_link){
            if (isNetworkAvailable()){
                PrivacyPolicyActivity newPrivacyPolicyFragment = new PrivacyPolicyActivity();
                Bundle args = new Bundle();
                args.putInt("FROM", 1);
                newPrivacyPolicyFragment.setArguments(args);
                android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frm_l_reg, newPrivacyPolicyFragment).commit();
            }else {
                Snackbar snackbar = Snackbar.make(view, "Please connect to internet first!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }else if (view==tv_privacy_policy_link2){
            if (isNetworkAvailable()){
                PrivacyPolicyActivity newPrivacyPolicyFragment = new PrivacyPolicyActivity();
                Bundle args = new Bundle();
                args.putInt("FROM", 2);
                newPrivacyPolicyFragment.setArguments(args);
                android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frm_l_reg, newPrivacyPolicyFragment).commit();
            }else {
                Snackbar snackbar = Snackbar.make(view, "Please connect to internet first!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }else if (view == chkbx_privacy_policy){
            tv_validation_policy.setVisibility(View.INVISIBLE);
        }else if (view == ll_back_reg){
            rl_include_verify.setVisibility(View.GONE);
            cl_reg.setVisibility(View.VISIBLE);
            ll_data_content.setVisibility(View.VISIBLE);
            rl_proceed.setVisibility(View.VISIBLE);
            tv_signin.setVisibility(View.VISIBLE);
            ll_batStyle.setVisibility(View.GONE);
            btn_signup.setVisibility(View.GONE);
            ll_txtback.setVisibility(View.GONE);
            ll_policy_link.setVisibility(View.GONE);
            ll_policy_link2.setVisibility(View.GONE);
        }else if (view == iv_visibility) {
            isClicked = !(isClicked);
            if (isClicked) {
                iv_visibility.setImageResource(R.drawable.eye_se);
                ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                iv_visibility.setImageResource(R.drawable.eye_un);
                ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }else if (view == ll_txtback){
            ll_data_content.setVisibility(View.VISIBLE);
            rl_proceed.setVisibility(View.VISIBLE);
            tv_signin.setVisibility(View.VISIBLE);
            ll_batStyle.setVisibility(View.GONE);
            btn_signup.setVisibility(View.GONE);
            ll_txtback.setVisibility(View.GONE);
            ll_policy_link.setVisibility(View.GONE);
            ll_policy_link2.setVisibility(View.GONE);
            tv_validation_policy.setVisibility(View.INVISIBLE);
        }else if (view == iv_grip_info){
            FragmentGripStyle newPrivacyPolicyFragment = new FragmentGripStyle();
            Bundle args = new Bundle();
            args.putInt("FROM", 1);
            newPrivacyPolicyFragment.setArguments(args);
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_bottom, 0);
            transaction.replace(R.id.frm_l_reg, newPrivacyPolicyFragment).commit();
        }else if (view == rl_proceed || view == btn_register) {
            //Getting Data
            String emailString = ed_email.getText().toString().trim();

            // The generic message appears only when all four fields are empty. A single empty
            // confirm field falls through to the match check at the end.
            if ((ed_email.getText().toString().length() == 0) && (ed_password.getText().toString().length() == 0) && (ed_conf_password.getText().toString().length() == 0) && (ed_first_name.getText().toString().length() == 0)) {
                runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        tv_validation_text.setText("Please fill all required fields (*)");
                        tv_validation_text.setVisibility(View.VISIBLE);
                    }
                }));
            } else if (ed_email.getText().toString().length() == 0) {
                runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        tv_validation_text.setText("Email is required.");
                        tv_validation_text.setVisibility(View.VISIBLE);
                    }
                }));
            } else if (ed_first_name.getText().toString().length() == 0) {
                runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        tv_validation_text.setText("Full Name is required.");
                        tv_validation_text.setVisibility(View.VISIBLE);
                    }
                }));
            } else if (!emailString.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")) {
                runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        tv_validation_text.setText("Please provide valid email id.");
                        tv_validation_text.setVisibility(View.VISIBLE);
                    }
                }));
            } else if (ed_password.getText().toString().length() < 8 || !isValidPassword(ed_password.getText().toString())) {
                runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tv_validation_text.setText("Password should be minimum 8 Character (Alpha-Numeric)");
                        tv_validation_text.setVisibility(View.VISIBLE);
                    }
                }));
            } else {
                // Matching passwords move the form to the second stage; the same view set is
                // applied in onResume when from is 2.
                if (ed_password.getText().toString().equals(ed_conf_password.getText().toString())) {
                    ll_data_content.setVisibility(View.GONE);
                    rl_proceed.setVisibility(View.GONE);
                    tv_signin.setVisibility(View.GONE);
                    ll_batStyle.setVisibility(View.VISIBLE);
                    btn_signup.setVisibility(View.VISIBLE);
                    ll_txtback.setVisibility(View.VISIBLE);
                    ll_policy_link.setVisibility(View.VISIBLE);
                    ll_policy_link2.setVisibility(View.VISIBLE);
                    tv_validation_text.setVisibility(View.GONE);
                }else{
                    tv_validation_text.setText("Password and confirm password must match!");
                    tv_validation_text.setVisibility(View.VISIBLE);
                }
            }
        }else if (view == btn_signup){
            // Sign-up needs the terms box checked, then a network. showLoader runs before
            // parseRegister so that its callback can hide the loader again.
            if (chkbx_privacy_policy.isChecked()) {
                try {
                    if (isNetworkAvailable()) {
                        showLoader("Registering...");
                        parseRegister();
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle("NO INTERNET CONNECTION")
                                .setMessage("Please Connect to internet ")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) { //This will dismiss the dialog
                                        dialog.cancel();
                                    }
                                })
                                .create()
                                .show();
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tv_validation_policy.setText("Please accept the Terms of use!");
                    tv_validation_policy.setVisibility(View.VISIBLE);
                }
            }
        }

    //Compiling Pattern for password validation, i.e. the password contains atleast one numeric digit 0 to 9, atleast one lower case alphabet and is of atleast length of 4.
    public static boolean isValidPassword(String password) {
        Pattern pattern;
        java.util.regex.Matcher matcher;
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z]).{4,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window until dismissLoader clears it, so each
     * showLoader call needs a matching dismiss.
     */
    void showLoader(String message){
        tv_progress.setText(message);
        rl_progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
    }
    /**
     * Acts only while the overlay is visible, so a second call does nothing.
     */
    void dismissLoader(){
        if (rl_progress.getVisibility() == View.VISIBLE){
            rl_progress.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }


    /**
     * The sign-up callback branches on the Parse exception: null moves on to creating the player
     * record, and anything else hides the loader and shows the server's message in an alert.
     * Exceptions thrown while building the request are only printed.
     */
    private void parseRegister(){
        try{
            // The trimmed email text is used as both the username and the email. fullName uses
            // the untrimmed field text.
            final ParseUser user = new ParseUser();
            user.setUsername(ed_email.getText().toString().trim());
            user.setPassword(ed_password.getText().toString());
            user.setEmail(ed_email.getText().toString().trim());
            user.put("fullName", ed_first_name.getText().toString());

            user.signUpInBackground(new SignUpCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null){
                        Log.i("RegistrationActivity", "registered successfully, userId: "+user.getObjectId());
                        createPlayerCount = 0;
                        createPlayerInfoInServer(user);
                        // The loader is hidden right after the PlayerInfo save starts, not when it
                        // finishes, so the screen takes touches again while that save is still
                        // pending.
                        dismissLoader();
                    }else{
                        dismissLoader();
                        Log.e("REGISTERATION ERROR",e.getMessage());
                        LoginActivity.alertDisplayer(RegistrationActivity.this,"Unable to Register..",e.getMessage());

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves the PlayerInfo record for a user who has just signed up. createPlayerCount limits this
     * to two save attempts: the first call raises it to 1, the retry after a failure raises it to
     * 2, and a third call takes the else branch. Callers must reset the count to 0 before the
     * first call. With no network, nothing is saved; the user is logged out and shown a message.
     */
    private void createPlayerInfoInServer(final ParseUser user){
        // Connectivity is checked again here because the sign-up round trip happened in between.
        if (DraveVexUtilities.isNetworkAvailable(this)){
            if (createPlayerCount < 2) {
                createPlayerCount++;
                final ParseObject PlayerInfo = new ParseObject("PlayerInfo");
                PlayerInfo.put("emailId", user.getEmail());
                // When no hand or grip button is checked, that key is simply left off the record.
                if (rb_player_Lhand.isChecked()){
                    PlayerInfo.put("isRightHand", false);
                }else if (rb_player_Rhand.isChecked()){
                    PlayerInfo.put("isRightHand", true);
                }
                if (rb_griphigh.isChecked()){
                    PlayerInfo.put("gripPosition", "high");
                }else if (rb_gripmed.isChecked()){
                    PlayerInfo.put("gripPosition", "medium");
                }else if (rb_griplow.isChecked()){
                    PlayerInfo.put("gripPosition", "low");
                }
                // The objectId assigned by the successful sign-up ties this record to the new
                // user.
                PlayerInfo.put("userId", user.getObjectId());
                // These are fixed starting values, not read from any field on this screen.
                PlayerInfo.put("height", 173);
                PlayerInfo.put("gender", "male");
                PlayerInfo.put("weight", 70);
                PlayerInfo.put("phone", "");
                PlayerInfo.put("sessionPlayed", 0);
                PlayerInfo.put("totalTimePlayed", "00:00:00");
                PlayerInfo.put("playedShot", 0);
                PlayerInfo.put("totalShots", 0);
                // The untrimmed name text is stored, the same as the user's fullName.
                PlayerInfo.put("fullName", ed_first_name.getText().toString());

                PlayerInfo.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e == null){
                            Log.i("RegistrationActivity", "added Player Info in cloud, playerId: "+PlayerInfo.getObjectId());
                            // On success the verification panel shows the entered email, and the
                            // session opened by sign-up is ended, so the next step is the panel's
                            // login button.
                            rl_include_verify.setVisibility(View.VISIBLE);
                            tv_email_verify.setText(ed_email.getText().toString());
                            ParseUser.logOut();

                        }else{
                            Log.e("RegistrationActivity", "unable to add playerInfo in server after successful registration count:"+createPlayerCount+", err:"+e.getMessage());
                            // Retries by calling itself; createPlayerCount limits how often this
                            // path can repeat.
                            createPlayerInfoInServer(user);
                        }
                    }
                });
            }
            else {
                ParseUser.logOut();
                cl_reg.setVisibility(View.VISIBLE);
                rl_include_verify.setVisibility(View.GONE);
            }
        }else{
            Log.e("RegistrationActivity", "net Not available while creating playerInfo after registration");
            ParseUser.logOut();
            LoginActivity.alertDisplayer(RegistrationActivity.this,"Unable to Register..","Please Connect to internet ");
        }

    }

    //Disabling Physical Back Button
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // The database opened in onCreate is closed before the superclass tears the activity down.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    //This function close the keyboard when user touches anywhere on view
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Reached only for touches that no child view consumed. If nothing has focus,
        // getCurrentFocus returns null and the catch logs the error. The method returns true, so
        // the touch is always consumed.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            if (inputManager.isAcceptingText()){
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }catch (Exception e){
            Log.e("ERR ON TOUCH", " Keyboard not closing"+e.getMessage() );
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so while from is 2 a pause and resume
        // brings the second stage back even after ll_txtback has shown the first.
        if (from == 2){
            ll_data_content.setVisibility(View.GONE);
            rl_proceed.setVisibility(View.GONE);
            tv_signin.setVisibility(View.GONE);
            ll_batStyle.setVisibility(View.VISIBLE);
            btn_signup.setVisibility(View.VISIBLE);
            ll_txtback.setVisibility(View.VISIBLE);
            ll_policy_link.setVisibility(View.VISIBLE);
            ll_policy_link2.setVisibility(View.VISIBLE);
            tv_validation_text.setVisibility(View.GONE);
        }
    }
}
