/*
 * Entry screen with no layout that sends the user on by login state. If the Parse SDK has a cached
 * current user with a username, it opens MainActivity with the extra FROM set to 4; otherwise it
 * opens LoginActivity.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.parse.ParseUser;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null && currentUser.getUsername() != null) {
            Log.i("AUTO LOGIN", "user available going or auto login");
            Intent i = new Intent(StartActivity.this, MainActivity.class);
            i.putExtra("FROM", 4);
            // finish() removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish();
            startActivity(i);
        } else {
            Log.i("N0 CURRENT USER", "no current user available, going to login screen");
            Intent i = new Intent(StartActivity.this, LoginActivity.class);
            finish();
            startActivity(i);
        }
    }

}
