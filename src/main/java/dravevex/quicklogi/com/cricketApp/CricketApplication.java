package dravevex.quicklogi.com.cricketApp;

import android.app.Application;

import com.parse.Parse;

/**
 * Initialises Parse before any screen runs, with the application id and server URL kept in the
 * app's resources (res/values/strings.xml).
 */
public class CricketApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
