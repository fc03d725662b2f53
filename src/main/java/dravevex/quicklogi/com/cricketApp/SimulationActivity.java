/*
 * Declares an activity whose onCreate only calls the superclass, so it sets no layout and shows no
 * content.
 */
package dravevex.quicklogi.com.cricketApp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SimulationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
