/*
 * Lets a user request a password reset email through Parse. Submit checks only that the field is
 * not empty, then sends the trimmed text in the background. On success a dialog returns to the
 * login screen. On failure the address format is checked, giving either an inline message or an
 * error dialog. The login link also returns to login, touches on empty space hide the keyboard,
 * and the back button does nothing.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_submit;
    EditText ed_email_forgetp;
    TextView tv_fp_login, tv_validation_fp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        ed_email_forgetp = (EditText) findViewById(R.id.ed_email_forgetp);
        tv_fp_login = (TextView) findViewById(R.id.tv_fp_login);
        tv_validation_fp = (TextView) findViewById(R.id.tv_validation_fp);

        btn_submit.setOnClickListener(this);
        ed_email_forgetp.setOnClickListener(this);
        tv_fp_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_submit) {
            // Only an empty field is caught here; text made only of spaces passes this check and
            // is sent as an empty string after trimming.
            if (ed_email_forgetp.getText().toString().length() == 0) {
                // runOnUiThread receives the Thread as a plain Runnable and calls its run() on the
                // UI thread. No new thread is started, and since onClick already runs on the UI
                // thread, the message is set immediately.
                this.runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        tv_validation_fp.setText("Please enter email id.");
                        tv_validation_fp.setVisibility(View.VISIBLE);
                    }
                }));
            } else {
                // The trimmed text is sent, and the same copy is kept for the callback.
                final String str_sent_email = ed_email_forgetp.getText().toString().trim();
                ParseUser.requestPasswordResetInBackground(str_sent_email,
                        new RequestPasswordResetCallback() {
                            public void done(ParseException e) {
                                // Skips the dialogs when the activity is already finishing, so
                                // nothing is shown on a closing window.
                                if (ForgetPasswordActivity.this.isFinishing()) return;
                                // The text that was sent, so edits made after tapping submit do
                                // not affect the checks below.
                                String str_email_id = str_sent_email;
                                if (e == null) {
                                    new AlertDialog.Builder(ForgetPasswordActivity.this)
                                            .setTitle("Recovery email sent.")
                                            .setMessage("An email was successfully sent with reset instructions.")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Success returns to login and finishes this screen,
                                                    // which cannot be left with the back button.
                                                    Intent ii = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                                                    startActivity(ii);
                                                    finish();
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                                else {
                                    // Format is checked only after Parse rejects the request. A
                                    // failing format shows the inline message; a well-formed
                                    // address gets the no-such-user dialog, or the error detail
                                    // for other failures. The last label needs
                                    // two or more letters, so a one-letter ending fails. '+' in
                                    // the local part is also rejected.
                                    String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
                                    if (!str_email_id.matches(emailPattern)) {
                                        ForgetPasswordActivity.this.runOnUiThread(new Thread(new Runnable() {
                                            public void run() {
                                                tv_validation_fp.setText("Please enter valid email id.");
                                                tv_validation_fp.setVisibility(View.VISIBLE);
                                            }
                                        }));
                                    } else {
                                        // INVISIBLE hides a message left by an earlier attempt but
                                        // keeps its space in the layout, unlike GONE.
                                        tv_validation_fp.setVisibility(View.INVISIBLE);
                                        // parse-server answers an unknown address with OBJECT_NOT_FOUND.
                                        boolean noSuchUser = e.getCode() == ParseException.EMAIL_NOT_FOUND || e.getCode() == ParseException.OBJECT_NOT_FOUND;
                                        // OK only cancels this dialog, leaving the user on this
                                        // screen to correct the address.
                                        new AlertDialog.Builder(ForgetPasswordActivity.this)
                                                .setTitle(noSuchUser ? "No such user found." : "Request failed.")
                                                .setMessage(noSuchUser ? "Please enter registered email id." : e.getMessage())
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                } //else
                            } //public void done(ParseException e)
                        }); //ParseUser.requestPasswordResetInBackground
            }
        }
        else if (v == tv_fp_login) {
            // Starts login and finishes this screen, so it is not left on the back stack.
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity receives a touch only when no view under it consumed the touch, such as a
        // tap on empty background. getCurrentFocus can return null when nothing has focus; the
        // resulting exception is caught and logged, and the touch is still reported as consumed.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        //Hide the Keyboard
        try {
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            Log.e("ERR ON TOUCH", " Keyboard not closing" + ex.getMessage());
        }
        return true;
    }

    /**
     * Within this class, the ways off this screen are the login link and the success dialog's OK
     * button, and both start LoginActivity and finish this activity.
     */
    @Override
    public void onBackPressed() {
        // Not calling super disables the back button on this screen.
    }
}
