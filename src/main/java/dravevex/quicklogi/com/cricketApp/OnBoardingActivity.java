/*
 * Shows three onboarding pages in a ViewPager built from a fixed list. A single button steps
 * forward one page at a time; past the last page it opens LoginActivity and finishes this
 * activity.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/**
 * First-launch pages, shown once by the splash; the last page's button goes on to the login screen.
 */
public class OnBoardingActivity extends AppCompatActivity {
    private ViewPager pager_onboard;
    private Button btn_onboard_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        final ArrayList<OnBoardItem> items = new ArrayList<>();
        items.add(new OnBoardItem(R.drawable.device_img_conn, "Clip the sensor to your bat"));
        items.add(new OnBoardItem(R.drawable.set_bat_orientation, "Calibrate and set your pitch"));
        items.add(new OnBoardItem(R.drawable.maxspeed_icon, "Play and see every swing's figures"));
        pager_onboard = (ViewPager) findViewById(R.id.pager_onboard);
        pager_onboard.setAdapter(new OnBoard_Adapter(this, items));
        btn_onboard_next = (Button) findViewById(R.id.btn_onboard_next);
        btn_onboard_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items is final so the click listener can read it. With three items, a tap on
                // page 0 or 1 moves on, while a tap on page 2 gives next 3, which is not below 3,
                // so login opens.
                int next = pager_onboard.getCurrentItem() + 1;
                if (next < items.size()) {
                    pager_onboard.setCurrentItem(next);
                } else {
                    startActivity(new Intent(OnBoardingActivity.this, LoginActivity.class));
                    // finish drops onboarding from the back stack, so Back from the login screen
                    // cannot return to these pages.
                    finish();
                }
            }
        });
    }
}
