/*
 * Drives a two-step camera placement guide shown before a session starts. Pressing proceed hides
 * the placement header, image and hint, and shows the button-avoidance panels, the
 * don't-show-again checkbox and the start button. Start can store a skip flag, then either raises
 * the required-update alert or starts the session through MainActivity. The host must be
 * MainActivity and should implement CameraPlacingInterface. onAttach, onCreate and onCreateView
 * run in that order, so the interface and manact are set before the view uses them.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CameraPlacingFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach; stays null when the host does not implement the interface, which is why
     * onCreateView checks it.
     */
    CameraPlacingInterface cameraPlacingInterface;
    LinearLayout ll_dont_show_me_again_check, ll_button_view3, ll_button_view2, ll_button_view1;
    CheckBox chkbx_cam_dont_show_again;
    RobotoMediumTextView tv_camera_placement_header, tv_avoid_buttons_header;
    ImageView iv_wagon_view;
    RobotoRegularTextView tv_camera_hint;
    Button btn_cam_proceed, btn_cam_start;
    MainActivity manact;
    /**
     * Screen to return to on home: 2 means the orientation screen, and any other value, including
     * the default 0, means the session start screen.
     */
    private int from = 0;

    /**
     * Preferences file that holds the skipMessage flag written when the user opts out of this
     * guide.
     */
    public static final String PREFS_NAME = "MyPrefsFile1";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is not guarded, so a host other than MainActivity throws ClassCastException
        // here.
        manact = (MainActivity) getActivity();
        // Without this the fragment never receives onOptionsItemSelected for the home button.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_camera_placing, container, false);

        // Any failure while wiring views is only logged and the inflated view is still returned;
        // fields not yet assigned stay null, and onClick's catch absorbs the resulting exceptions.
        try {
            tv_camera_placement_header = (RobotoMediumTextView) view.findViewById(R.id.robotoMediumTextView);
            iv_wagon_view = (ImageView) view.findViewById(R.id.imageView6);
            tv_camera_hint = (RobotoRegularTextView) view.findViewById(R.id.tv_camera_hint);
            tv_avoid_buttons_header = (RobotoMediumTextView) view.findViewById(R.id.tv_avoid_buttons_header);

            ll_button_view3 = (LinearLayout) view.findViewById(R.id.ll_button_view3);
            ll_button_view2 = (LinearLayout) view.findViewById(R.id.ll_button_view2);
            ll_button_view1 = (LinearLayout) view.findViewById(R.id.ll_button_view1);
            ll_dont_show_me_again_check = (LinearLayout) view.findViewById(R.id.linearLayout6);
            chkbx_cam_dont_show_again = (CheckBox) view.findViewById(R.id.chkbx_cam_dont_show_again);

            btn_cam_proceed = (Button) view.findViewById(R.id.btn_got_it_cam);
            btn_cam_start = (Button) view.findViewById(R.id.btn_cam_start);
            btn_cam_proceed.setOnClickListener(this);
            btn_cam_start.setOnClickListener(this);
            // Checkbox clicks reach onClick but match neither branch; its checked state is read
            // only when start is pressed.
            chkbx_cam_dont_show_again.setOnClickListener(this);

            manact.fab_sensor.setVisibility(View.GONE);
            manact.navigation.setVisibility(View.GONE);

            if (cameraPlacingInterface != null) {
                cameraPlacingInterface.setTitleForCameraPlacing("Camera Placement");
            }

            try {
                // A missing bundle throws NullPointerException, caught below, and a missing key
                // returns 0; either way from stays 0.
                from = getArguments().getInt("FROM");
            } catch (Exception e) {
                Log.e("CameraPlacingFragment", "onCreateView from : " + from);
            }

        } catch (Exception e) {
            Log.e("CameraPlacingFragment", "onCreateView: " + from);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == btn_cam_proceed) {
                tv_camera_placement_header.setVisibility(View.GONE);
                iv_wagon_view.setVisibility(View.GONE);
                tv_camera_hint.setVisibility(View.GONE);
                btn_cam_proceed.setVisibility(View.GONE);

                ll_dont_show_me_again_check.setVisibility(View.VISIBLE);
                ll_button_view3.setVisibility(View.VISIBLE);
                ll_button_view2.setVisibility(View.VISIBLE);
                ll_button_view1.setVisibility(View.VISIBLE);
                tv_avoid_buttons_header.setVisibility(View.VISIBLE);
                btn_cam_start.setVisibility(View.VISIBLE);
            }

            if (v == btn_cam_start) {
                if (chkbx_cam_dont_show_again.isChecked()) {
                    // commit writes the flag synchronously before the session starts.
                    SharedPreferences.Editor editor = manact.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
                    editor.putString("skipMessage", "checked");
                    editor.commit();

                    // The session is blocked only when an update is required and no uses remain:
                    // with isUpdateRequired true and usageLimit 0 the alert shows, while
                    // usageLimit 3 starts the session.
                    if (manact.appUpgradeAck.isUpdateRequired && manact.appUpgradeAck.usageLimit == 0) {
                        manact.appUpgradeAck.AlertToNecessaryUpdateApp();
                    } else {
                        manact.startSession.startOnline.startSession("");
                    }

                } else {
                    if (manact.appUpgradeAck.isUpdateRequired && manact.appUpgradeAck.usageLimit == 0) {
                        manact.appUpgradeAck.AlertToNecessaryUpdateApp();
                    } else {
                        manact.startSession.startOnline.startSession("");
                    }
                }
            }

        } catch (Exception e) {
            Log.e("CameraPlacingFragment", "onClick " + e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            try {
                if (from == 2) {
                    // Fragments are created lazily and kept on the activity, so later visits reuse
                    // the same instance.
                    if (manact.orientationFragment == null)
                        manact.orientationFragment = new OrientationFragment();

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom);
                    fragmentTransaction.replace(R.id.frame_layout, manact.orientationFragment)
                            .commit();
                } else {
                    if (manact.startSession == null) {
                        manact.startSession = new StartSession();
                    }
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom);
                    fragmentTransaction.replace(R.id.frame_layout, manact.startSession)
                            .commit();
                }

            } catch (Exception e) {
                Log.e("CameraPlacingFragment", "onOptionsItemSelected " + e.getMessage());

            }
        }
        // Returns true for every item, not only home, marking each one as handled.
        return true;
    }

    /**
     * Implemented by the host activity so the fragment can set the toolbar title.
     */
    public interface CameraPlacingInterface {
        public void setTitleForCameraPlacing(String title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            cameraPlacingInterface = (CameraPlacingInterface) context;
        } catch (Exception e) {
            Log.e("CameraPlacingFragment", "onAttach: " + e.getMessage());
        }
    }
}
