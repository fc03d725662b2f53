/*
 * Explains calibration and, when the user continues, opens calibration if the sensor is connected
 * and the scanner if not. The host is cast to MainActivity in onCreate, and if it implements
 * WhyCalibrationInterface it is asked to show the title "Calibration" when the view is built.
 * Every navigation replaces frame_layout; continuing also hides the sensor button and the bottom
 * navigation, and the home item returns to SettingFragment.
 */
package dravevex.quicklogi.com.cricketApp;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class WhyWeNeedCalibrationFragment extends Fragment implements View.OnClickListener{
    Button btn_continue_calibration;
    MainActivity manact;
    WhyCalibrationInterface whyCalibrationInterface;
    /**
     * Set from the "FROM" argument in onCreateView; 8 when arguments are missing.
     */
    private int from =1 ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ReCalibration uses this reference for the Bluetooth state, the shared fragments and the
        // activity's views.
        manact = (MainActivity) getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_why_we_need_calibration,container,false);
        btn_continue_calibration = (Button) view.findViewById(R.id.btn_continue_calibration);
        btn_continue_calibration.setOnClickListener(this);
        // Null when the host does not implement the interface, since onAttach only logs the failed
        // cast.
        if(whyCalibrationInterface!=(null))
            whyCalibrationInterface.setTitleForWhyCalibration("Calibration");
        try {
            // getArguments returns null when none were set, and the resulting exception selects 8.
            from = getArguments().getInt("FROM");
        } catch (Exception e) {
            from = 8;
            Log.e("WhyCalibrationFragment", "onCreateView from : " + from);
        }
        return view;
    }
    @Override
    public void onClick(View view) {
        if(view == btn_continue_calibration){
            ReCalibration();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar home item navigates; true is returned for every item, so none is passed
        // on.
        switch (id){
            case android.R.id.home: {
                SettingFragment settingFragment = new SettingFragment();
                 getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom)
                        .replace(R.id.frame_layout, settingFragment)
                        .commit();
            }
        }
        return true;
    }
    private void ReCalibration() {
        try {
            Log.i("WhyCalibrationFragment", "ReCalibration called");
            boolean isBLEConnected = false;
            // Connected means a device is known and the BLE service's BluetoothManager reports
            // GATT STATE_CONNECTED for it.
            if (manact.mainBluetoothDevice != null) {
                if (manact.backgroundBLEService.bluetoothManager.getConnectionState(manact.mainBluetoothDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
                    isBLEConnected = true;
                }
            } else {
                isBLEConnected = false;
            }
            if (isBLEConnected) {
                // An existing calibrationFragment is reused and gets FROM 9 as its argument.
                if (manact.calibrationFragment == null) {
                    manact.calibrationFragment = new CalibrationFragment();

                }
                Bundle bundle = new Bundle();
                bundle.putInt("FROM", 9);
                manact.calibrationFragment.setArguments(bundle);
                manact.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, manact.calibrationFragment).commit();
                manact.fab_sensor.setVisibility(View.GONE);

                manact.navigation.setVisibility(View.GONE);
            } else {
                // Without a connection a new ScannerFragment is created each time, with FROM 8.
                manact.scannerFragment = new ScannerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("FROM", 8);
                manact.scannerFragment.setArguments(bundle);
                manact.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, manact.scannerFragment).commit();
                manact.fab_sensor.setVisibility(View.GONE);
                manact.navigation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("WhyCalibrationFragment", "ReCalibration" + e.getMessage());
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // A host without the interface leaves the field null, so the title is not set.
            whyCalibrationInterface =(WhyCalibrationInterface) context;
        }
        catch(Exception e){
            Log.e("WhyCalibrationFragment","onAttach: "+e.getMessage());
        }
    }
    public interface WhyCalibrationInterface{
        void setTitleForWhyCalibration(String title);
    }
}
