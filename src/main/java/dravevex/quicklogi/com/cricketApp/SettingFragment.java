/*
 * Shows the in-app settings menu inside MainActivity's frame_layout. Taps open calibration,
 * feedback, or web-backed policy pages, or start a logout. Logout is blocked while a GATT device
 * is connected and needs network access. It then checks the local SessionInfo table for completed
 * sessions that have not been synced, and either warns the user or signs out of Parse. A
 * successful sign-out clears all eight local tables and returns to LoginActivity. The host
 * activity has to implement SettingInterface so that the toolbar title follows whichever page is
 * shown.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.AlertDialog;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * Lives inside MainActivity and casts its activity to it, so this fragment can't be hosted
 * anywhere else.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    LinearLayout ll_help, ll_feedback, ll_calib, ll_terms, ll_privacy, ll_FAQs, ll_AppInfo;
    Button btn_logout_setting;
    TextView tv_calib;
    ImageView iv_calib;
    int fromSettings;

    MainActivity mainActivity;
    PrivacyPolicyActivity privacyPolicyActivity;
    int nestedFrom;

    MenuItem item;

    int from=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opting in to the options menu is what routes the toolbar home arrow to
        // onOptionsItemSelected below.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        mainActivity = (MainActivity) getActivity();
        // A fresh instance that is never added, so isVisible() is false until a policy page is
        // really opened; the home arrow then takes the ProfileFragment path.
        privacyPolicyActivity = new PrivacyPolicyActivity();
        // With no arguments, getArguments() is null and the exception is logged, leaving from at
        // 0. The second read replaces the first, so from ends up holding nestedFROM, which getInt
        // reports as 0 when the key is missing.
        try {
            from = getArguments().getInt("FROM");
            from = getArguments().getInt("nestedFROM");

        } catch (Exception e) {
            Log.e("SettingFragment", "unable to get from" + e.getMessage());
        }

        ll_calib = (LinearLayout) view.findViewById(R.id.ll_calib);
        ll_feedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
        ll_terms = (LinearLayout) view.findViewById(R.id.ll_terms);
        ll_FAQs = (LinearLayout) view.findViewById(R.id.ll_FAQs);
        ll_privacy = (LinearLayout) view.findViewById(R.id.ll_privacy);
        btn_logout_setting = (Button) view.findViewById(R.id.btn_logout_setting);
        tv_calib = (TextView) view.findViewById(R.id.tv_calib);
        iv_calib = (ImageView) view.findViewById(R.id.iv_calib);

        // Null when the host doesn't implement SettingInterface (see onAttach), so the title
        // update is skipped.
        if (settingInterface != null) {
            settingInterface.setTitleForSetting("Settings");
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Every clickable view shares this fragment's onClick, which tells them apart by
        // reference.
        ll_calib.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_terms.setOnClickListener(this);
        ll_FAQs.setOnClickListener(this);
        ll_privacy.setOnClickListener(this);
        btn_logout_setting.setOnClickListener(this);
        tv_calib.setOnClickListener(this);
        iv_calib.setOnClickListener(this);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Example: after the FAQs row is tapped, the field holds an added, visible policy
        // fragment, so home removes it and uncovers this menu; with no page open, home replaces
        // the frame with ProfileFragment.
        if (id == android.R.id.home) {
            Log.i("SettingsFrag", "onOptionsItemSelected back pressed");

            settingInterface.setTitleForSetting("Settings");

            if (privacyPolicyActivity != null && privacyPolicyActivity.isVisible()) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                        .remove(privacyPolicyActivity)
                        .commit();
            }  else {
                Fragment fragment = new ProfileFragment();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                        .replace(R.id.frame_layout, fragment)
                        .commit();
            }
            return true;
        }
        // Returning false for other items leaves them to the activity or to other fragments.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first so getConnectionState is never called with a null device; a
        // connected GATT link blocks logout with a dialog.
        if (v == btn_logout_setting) {
            if (mainActivity.mainBluetoothDevice != null && mainActivity.backgroundBLEService.bluetoothManager
                    .getConnectionState(mainActivity.mainBluetoothDevice, BluetoothProfile.GATT)==BluetoothProfile.STATE_CONNECTED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle("Device Connected!");
                builder.setMessage("Please disconnect the device and then logout." );

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setCancelable(true);
                builder.create().show();

            } else {
                if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                    CheckingUnSyncedSessionAndLogout();
                } else {
                    Snackbar.make(v, "Please connect to internet to properly logout!", Snackbar.LENGTH_SHORT).show();
                }
            }
        }
        else if (v == ll_calib || v == iv_calib || v == tv_calib){
            // Only this transaction is added to the back stack, so back returns to the settings
            // menu; the feedback replace below is not.
            WhyWeNeedCalibrationFragment fragment = new WhyWeNeedCalibrationFragment();
            mainActivity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                    .replace(R.id.frame_layout, fragment)
                    .addToBackStack(null)
                    .commit();
        }

        else if (v == ll_feedback) {
            FeedbackFragment fragment = new FeedbackFragment();
            mainActivity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.frame_layout, fragment)
                    .commit();
        }

        else if (v == ll_terms) {

            if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {

                // A new instance is kept in the field each time so the home arrow can find and
                // remove it. It is added rather than replaced, so this menu stays underneath. FROM
                // 3 goes with the Terms of Use title.
                privacyPolicyActivity = new PrivacyPolicyActivity();
                Bundle bundle = new Bundle();
                bundle.putInt("FROM", 3);
                privacyPolicyActivity.setArguments(bundle);

                mainActivity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .add(R.id.frame_layout, privacyPolicyActivity)
                        .commit();

                if (settingInterface != null) {
                    settingInterface.setTitleForSetting("Terms of Use");
                }

            } else {
                Snackbar.make(v, "Please connect to internet first!", Snackbar.LENGTH_SHORT).show();
            }

        } else if (v == ll_FAQs) {

            if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                privacyPolicyActivity = new PrivacyPolicyActivity();
                Bundle bundle = new Bundle();
                // FROM 5 goes with the FAQs title; otherwise this matches the terms branch.
                bundle.putInt("FROM", 5);
                privacyPolicyActivity.setArguments(bundle);

                mainActivity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .add(R.id.frame_layout, privacyPolicyActivity)
                        .commit();

                if (settingInterface != null) {
                    settingInterface.setTitleForSetting("FAQs");
                }

            } else {
                Snackbar.make(v, "Please connect to internet first!", Snackbar.LENGTH_SHORT).show();
            }

        } else if (v == ll_privacy) {

            if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                privacyPolicyActivity = new PrivacyPolicyActivity();
                Bundle bundle = new Bundle();
                // FROM 4 goes with the Privacy Policy title.
                bundle.putInt("FROM", 4);
                privacyPolicyActivity.setArguments(bundle);

                mainActivity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .add(R.id.frame_layout, privacyPolicyActivity)
                        .commit();

                if (settingInterface != null) {
                    settingInterface.setTitleForSetting("Privacy Policy");
                }
            } else {
                Snackbar.make(v, "Please connect to internet first!", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any completed session whose isSynced is not 2 counts as unsynced. One or more such rows show
     * the warning dialog; none leads straight to logoutUser. A query failure is only logged, so in
     * that case no logout happens.
     */
    protected void CheckingUnSyncedSessionAndLogout() {

        try {
            Cursor cursorCheckUnSyncedSession = MainActivity.dBase.rawQuery("SELECT sessionId FROM SessionInfo" +
                    " WHERE isSynced != 2  AND sessionStatus = 'completed' ORDER BY completionDate DESC", null);

            cursorCheckUnSyncedSession.moveToFirst();

            // Only the row count matters here; the ordering and the moveToFirst call do not change
            // the branch taken.
            if (cursorCheckUnSyncedSession.getCount() > 0) {
                Log.i("SettingFragment", "CheckingUnSyncedSession + unSynced swing found:" + cursorCheckUnSyncedSession.getCount());
                AlertForUnSyncedSession();
                cursorCheckUnSyncedSession.close();
            } else {
                logoutUser();
                cursorCheckUnSyncedSession.close();
            }

            cursorCheckUnSyncedSession.close();
        } catch (Exception e ) {
            Log.i("SettingFragment", "CheckingUnSyncedSession " + e.getMessage());
        }
    }

    /**
     * Starts an asynchronous Parse logout behind a loader. The callback runs later, and the loader
     * is dismissed on both the success and the error path.
     */
    protected void logoutUser() {

        try {
            Log.i("SettingFragment", "Internet available and logging out");
            mainActivity.showLoader("Logging Out...");
            ParseUser.logOutInBackground(new LogOutCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        Log.i("ProfileFragment", "logged out successfully in profile fragment");

                        // Local data is wiped only after the server logout succeeds, so a failed
                        // logout leaves every table as it was.
                        MainActivity.dBase.execSQL("DELETE FROM PlayerInfo");
                        MainActivity.dBase.execSQL("DELETE FROM UserInfo");
                        MainActivity.dBase.execSQL("DELETE FROM SessionInfo");
                        MainActivity.dBase.execSQL("DELETE FROM SwingInfo");
                        MainActivity.dBase.execSQL("DELETE FROM PitchInfo");
                        MainActivity.dBase.execSQL("DELETE FROM CalibrationInfo");
                        MainActivity.dBase.execSQL("DELETE FROM BatInfo");
                        MainActivity.dBase.execSQL("DELETE FROM StatsInfo");

                        mainActivity.dismissLoader();
                        Intent goToLoginActivity = new Intent(mainActivity, LoginActivity.class);
                        mainActivity.startActivity(goToLoginActivity);
                        // Finishing MainActivity removes it from the task, so back from the login
                        // screen cannot return to the signed-out session.
                        mainActivity.finish();

                    } else {
                        mainActivity.dismissLoader();
                        Log.e("SettingsFragment", "error in loggingOut :" + e.getMessage());

                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle("Logout failed!");
                        builder.setMessage("Unable to logout, please try after sometime" );

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.setCancelable(true);

                        builder.create().show();

                    }
                }
            });
        } catch (Exception e) {
            Log.i("SettingFragment", "logoutUser" + e.getMessage());
        }

    }

    /**
     * Offers three choices: switch the bottom navigation to the session tab to sync, log out
     * anyway and lose the unsynced local rows, or cancel.
     */
    private void AlertForUnSyncedSession() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("Unsynced session found!");
        builder.setMessage("Please sync your all sessions before logout." );

        builder.setPositiveButton("Let me sync", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mainActivity.navigation.setSelectedItemId(R.id.navigation_session);
            }
        });

        builder.setNeutralButton("Logout Anyway", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutUser();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(true);

        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (settingInterface != null) {
            settingInterface.setTitleForSetting("Settings");
        }

        // Hides the bottom navigation and sensor button while settings are shown. Nothing in this
        // class shows them again.
        mainActivity.navigation.setVisibility(View.GONE);

        mainActivity.fab_sensor.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A ClassCastException is caught here when the host doesn't implement the interface,
            // which leaves settingInterface null.
            settingInterface = (SettingInterface) context;
        } catch (Exception e) {
            Log.e("Error on list 0 click", "" + e.getMessage());
        }
    }

    /**
     * Implemented by the host activity so that this fragment can set the toolbar title to
     * "Settings" or to the name of the policy page that is open.
     */
    public interface SettingInterface {
        public void setTitleForSetting(String settings);
    }

    /**
     * Set in onAttach and read by every title update in this class.
     */
    SettingInterface settingInterface;
}
