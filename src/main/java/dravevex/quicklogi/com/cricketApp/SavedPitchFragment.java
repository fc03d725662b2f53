/*
 * Lists the player's saved pitch orientations and lets the user choose, add or delete one. Rows
 * are read from the local SQLite PitchInfo table; when that table is empty they are fetched from
 * the Parse PitchInfo class and each one is also copied into SQLite. The chosen row position is
 * kept in selectionAtEnd until updateAndCloseFrag writes it to SQLite and leaves the screen.
 * Scrolling to the end of the list triggers a delayed request for more pitches through the host
 * activity. The host must be a MainActivity that also implements SavePitchInterface, and the
 * adapter is handed this fragment so it can reach the public methods.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.AlertDialog;
import android.bluetooth.BluetoothProfile;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A single onClick handles the three views of the add-pitch row, which all lead to the same
 * action.
 */
public class SavedPitchFragment extends Fragment implements View.OnClickListener{
    RecyclerView rcv_saved_pitch_detail;
    Button btn_saved_add_pitch, btn_saved_pitch_done;
    RelativeLayout rl_add_pitch_orientation;
    RobotoMediumTextView tv_add_pitch_orientation;
    ImageButton imgb_add_pitch_orientation;
    SpinKitView progress;

    /**
     * Backing list shared with the adapter; it is changed in place, so every change must be
     * followed by a notify call on allPitchAdapter.
     */
    List<PitchListClass> plcls;
    MainActivity mainActivity;
    RecyclerView.Adapter allPitchAdapter;

    /**
     * Read from the "FROM" argument; 4 sends the user back to the profile screen, and any other
     * value sends them to StartSession. It is also forwarded as "nestedFROM" to the orientation
     * and scanner screens.
     */
    private int comingFromValue;

    /**
     * selectionAtStart is set while loading from SQLite to the index of the last row with
     * isSelected = 1. selectionAtEnd is set by pitchSelected and read by updateSelectedPitch; it
     * starts at 0, so the first row is checked if no position was reported.
     */
    private int selectionAtStart, selectionAtEnd;
    /**
     * Taken from the "nestedFROM" argument and set to 0 when reading the arguments fails.
     */
    private int nestedFrom;
    /**
     * Stays null unless updateSelectedPitch finds the chosen row flagged as selected.
     */
    String selectedPitchId = null;
    /**
     * Holds the createdAt time of the oldest locally stored pitch, not a play date;
     * refreshPitchList passes it to Fetch10Pitches as the point to continue from.
     */
    protected Date lastPlayedDate;

    //LoadMore vars
    private boolean userScrolled = false;
    /**
     * Its visible-position counts drive the load-more check in the scroll listener.
     */
    LinearLayoutManager llLayoutManagr;

    /**
     * callback to set title to saved pitch fragment from main activity interface
     */
    SavePitchInterface savePitchInterface;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement SavePitchInterface.
        savePitchInterface = (SavePitchInterface) context;
    }

    public interface SavePitchInterface{
        void setTitleforSavedPitch(String header);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragLayout = inflater.inflate(R.layout.fragment_saved_pitch, null, false);
        rcv_saved_pitch_detail = fragLayout.findViewById(R.id.rcv_saved_pitch_detail);
        btn_saved_add_pitch = fragLayout.findViewById(R.id.btn_saved_add_pitch);
        btn_saved_pitch_done = fragLayout.findViewById(R.id.btn_saved_pitch_done);
        rl_add_pitch_orientation  = fragLayout.findViewById(R.id.rl_add_pitch_orientation);
        imgb_add_pitch_orientation = fragLayout.findViewById(R.id.imgb_add_pitch_orientation);
        tv_add_pitch_orientation = fragLayout.findViewById(R.id.tv_add_pitch_orientation);
        progress = fragLayout.findViewById(R.id.spin_kit_pitch);
        rcv_saved_pitch_detail.setHasFixedSize(true);
        // Replaced a few lines later by llLayoutManagr, which is the manager the scroll math
        // reads.
        rcv_saved_pitch_detail.setLayoutManager(new LinearLayoutManager(getContext()));

        plcls = new ArrayList<>();
        // Requires the host to be MainActivity; its fields and database are used throughout.
        mainActivity = (MainActivity) getContext();

        llLayoutManagr = new LinearLayoutManager(mainActivity);
        allPitchAdapter = new PitchListAdapter(plcls, mainActivity, this);
        rcv_saved_pitch_detail.setAdapter(allPitchAdapter);
        rcv_saved_pitch_detail.setLayoutManager(llLayoutManagr);

        //LoadMore Pitch
        rcv_saved_pitch_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                userScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 5 rows on screen, the first visible at index 15 and 20 items in
                // total, 5 + 15 >= 20, so more pitches are requested.
                int currentItemCount = llLayoutManagr.getChildCount();
                int totalItemCount = llLayoutManagr.getItemCount();
                int scrollOutItems = llLayoutManagr.findFirstVisibleItemPosition();

                // scrollOutItems is -1 when nothing is laid out, so the check stops an empty list
                // from requesting more pitches.
                if((currentItemCount + scrollOutItems >= totalItemCount) && (scrollOutItems >= 0)){
                    userScrolled = false;
                    refreshPitchList();
                }else{
                    userScrolled = false;
                    // When the end has not been reached, any spinner left showing is hidden.
                    progress.setVisibility(View.GONE);
                }
            }
        });

        // A failure to load the slide animation only logs, and the list simply appears without it.
        try {
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(mainActivity, R.anim.layout_slide);
            rcv_saved_pitch_detail.setLayoutAnimation(animationController);
        }catch (Exception e){
            Log.i("SavedBatFragment","onCreateView");
        }
            return fragLayout;
        }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the host's sensor button and bottom navigation while this screen is shown.
        mainActivity.fab_sensor.setVisibility(View.GONE);
        mainActivity.navigation.setVisibility(View.GONE);
        if(savePitchInterface != null)
            savePitchInterface.setTitleforSavedPitch("Saved Pitch Orientation");

        rl_add_pitch_orientation.setOnClickListener(this);
        imgb_add_pitch_orientation.setOnClickListener(this);
        tv_add_pitch_orientation.setOnClickListener(this);
        tv_add_pitch_orientation.setText(R.string.add_new_pitch_orientation);

        Animation pulse = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        imgb_add_pitch_orientation.startAnimation(pulse);

        // If there are no arguments, getArguments() returns null and the catch sets nestedFrom to
        // 0, while comingFromValue keeps its current value (0 on a new instance). A missing key
        // makes getInt return 0.
        try {
            comingFromValue = getArguments().getInt("FROM");
            nestedFrom = getArguments().getInt("nestedFROM");
        }catch (Exception e){
            nestedFrom = 0;
            Log.i("SavedPitchFragment","onViewCreated"+comingFromValue);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // plcls is recreated in onCreateView, so a fresh view always reloads; a resume that
            // keeps the same view only redraws the rows it already has.
            if (plcls.size() <= 0) {
                // Most recently played first, then newest created; the getters below read columns
                // by these positions (0 to 8).
                Cursor c = MainActivity.dBase.rawQuery("SELECT pitchId,pitchName,createdAt,isDefault,roll,pitch,yaw,isSelected,lastPlayedOn FROM PitchInfo ORDER BY lastPlayedOn DESC,createdAt DESC", null);
                try {
                if (c.getCount() > 0) {
                    for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                        // If several rows are flagged, the last one wins.
                        if(c.getInt(7) == 1)
                            selectionAtStart = c.getPosition();

                        PitchListClass plc;
                        String dt = c.getString(2);
                        String lastPlayed = c.getString(8);
                        double[] pos = {c.getDouble(4), c.getDouble(5), c.getDouble(6)};
                        // The isDefault flag chooses both the boolean and the icon: pitch_se for
                        // the default pitch, pitch_un otherwise.
                        plc = new PitchListClass(c.getString(0), c.getString(1), dt, lastPlayed, (c.getInt(3) == 1), (c.getInt(7) == 1), pos, (c.getInt(3) == 1) ? R.drawable.pitch_se : R.drawable.pitch_un);
                        plcls.add(plc);
                        Log.i("SavedPitchFrag", "createdAt " + c.getString(2) + ", lastPlayed " + c.getString(8) + ", pitchName " + c.getString(1));
                    }
                    allPitchAdapter.notifyDataSetChanged();
                } else {
                    // Cloud fallback when SQLite has no pitches: it fetches this player's rows
                    // whose isDeleted is not true, newest first. Results arrive later in done().
                    ParseQuery<ParseObject> pitchData = ParseQuery.getQuery("PitchInfo");
                    pitchData.whereEqualTo("playerId", MainActivity.cr_playerId);
                    pitchData.whereNotEqualTo("isDeleted", true);
                    pitchData.orderByDescending("createdAt");
                    pitchData.findInBackground(new FindCallback<ParseObject>() {
                        @Override
                        public void done(List<ParseObject> list, ParseException e) {
                            if (e == null) {
                                try {
                                    if (list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            PitchListClass plcase;
                                            // The shared formatter produces the same string format
                                            // that refreshPitchList later parses back from
                                            // createdAt.
                                            String date = DraveVexUtilities.dateTimeStringFormat.format(list.get(i).getCreatedAt());
                                            // A missing lastPlayedOn is stored as an empty string.
                                            String lastPlayed = list.get(i).getDate("lastPlayedOn") == null ? "" : DraveVexUtilities.dateTimeStringFormat.format(list.get(i).getDate("lastPlayedOn"));
                                            // isSynced is fixed at 1 because the row came from the
                                            // cloud; booleans are stored as 1 or 0, which is the
                                            // format the SQLite loading path reads.
                                            MainActivity.dBase.execSQL("INSERT INTO PitchInfo(pitchId,pitchName,roll,pitch,yaw,isSelected,isDefault,isSynced,userId,playerId,createdAt,lastPlayedOn) VALUES(?,?,?,?,?,?,?,1,?,?,?,?)",
                                                    new Object[]{list.get(i).getObjectId(), list.get(i).getString("pitchName"), list.get(i).getDouble("roll"), list.get(i).getDouble("pitch"), list.get(i).getDouble("yaw"), (list.get(i).getBoolean("isSelected") ? 1 : 0), (list.get(i).getBoolean("isDefault") ? 1 : 0), MainActivity.cr_userId, MainActivity.cr_playerId, date, lastPlayed});
                                            Log.i("","");
                                            double[] pos = {list.get(i).getDouble("roll"), list.get(i).getDouble("pitch"), list.get(i).getDouble("yaw")};
                                            plcase = new PitchListClass(list.get(i).getObjectId(), list.get(i).getString("pitchName"), date, lastPlayed, list.get(i).getBoolean("isDefault"), list.get(i).getBoolean("isSelected"), pos, (list.get(i).getBoolean("isDefault") ? R.drawable.pitch_se : R.drawable.pitch_un));
                                            plcls.add(plcase);
                                        }
                                        // One notify after the loop redraws every row added from
                                        // the cloud.
                                        allPitchAdapter.notifyDataSetChanged();
                                    } else
                                        Log.e("ERR SAVED PITCH", "SAved Pitch list is empty in cloud");
                                } catch (Exception ea) {
                                    // An exception partway through stops the loop; rows already
                                    // handled remain both in SQLite and in plcls.
                                    Log.e("ERR SAVED PITCH", "error on putting saved pitch data in sqlite or in bat class from cloud: " + ea.getMessage());
                                }
                            } else
                                Log.e("ERR SAVEDPITCH PARSE", "error onResume of SAVEDPITCH on fetching data from cloud: " + e.getMessage());
                        }
                    });
                }
                } finally {
                    // Closes the cursor even if building a row throws; the cloud callback does not
                    // use the cursor.
                    c.close();
                }
            }else{
                rcv_saved_pitch_detail.invalidate();
            }
        }catch (Exception e){
            Log.e("ERR SAVED PITCH", "error in onResume of SavedPitch frag on loading data: "+e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:

                // The up button only picks the screen to return to; unlike updateAndCloseFrag it
                // passes no arguments and saves no selection.
                if (comingFromValue == 4) {
                    ProfileFragment profileFragment = new ProfileFragment();
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, profileFragment).commit();
                }else{
                    StartSession startSession = new StartSession();
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, startSession).commit();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == rl_add_pitch_orientation || v == imgb_add_pitch_orientation || v == tv_add_pitch_orientation) {
            try {
                // Requires both a remembered device and a GATT state of STATE_CONNECTED. If any
                // object in this chain is null, the exception is caught and logged, and no screen
                // change or dialog follows.
                if((mainActivity.mainBluetoothDevice != null) && (mainActivity.backgroundBLEService.bluetoothManager.getConnectionState
                        (mainActivity.mainBluetoothDevice,BluetoothProfile.GATT)==BluetoothProfile.STATE_CONNECTED)) {
                    mainActivity.orientationFragment = new OrientationFragment();
                    Bundle args = new Bundle();
                    // 6 tells the next screen that it was opened from here, and nestedFROM carries
                    // this screen's own origin so the route back can be rebuilt.
                    args.putInt("FROM",6);
                    args.putInt("nestedFROM",comingFromValue);
                    mainActivity.orientationFragment.setArguments(args);
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left).replace(R.id.frame_layout,mainActivity.orientationFragment).commit();
                }else{
                    // With no connected sensor, the user can dismiss the dialog or go to the
                    // scanner with the same routing arguments.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle("Sensor Not Connected.");
                    builder.setMessage("Please Connect to DraveVex sensor to take Pitch Orientation.");
                    builder.setNegativeButton("Discard", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton("Connect", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mainActivity.scannerFragment = new ScannerFragment();
                            Bundle args = new Bundle();
                            args.putInt("FROM",6);
                            args.putInt("nestedFROM",comingFromValue);
                            mainActivity.scannerFragment.setArguments(args);
                            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_bottom,R.anim.exit_to_top).replace(R.id.frame_layout,mainActivity.scannerFragment).commit();
                        }
                    });
                    builder.create().show();
                }
            }catch (Exception e){Log.e("ERR SAVED PITCH","error on clicking add pitch in saved pitch screen: "+e.getMessage());}
        }
    }

    /**
    * Marks the pitch at the chosen position as the only selected pitch in SQLite,
    * provided that pitch is flagged as selected in the list
    * */
    private void updateSelectedPitch(){

        // plcls must hold an element at selectionAtEnd, otherwise get throws
        // IndexOutOfBoundsException.
        Log.i("SAVED PITCH", "pitchName: "+plcls.get(selectionAtEnd).getPitchName()+ " pitchId: "+plcls.get(selectionAtEnd).getPitchId());

        // SQLite is only written when the row at that position has its selected flag set;
        // otherwise the stored selection stays as it was.
        if (plcls.get(selectionAtEnd).isPitchSelected()) {

            selectedPitchId = plcls.get(selectionAtEnd).getPitchId();

            // Clearing every flag first and then setting the chosen id means only rows with that
            // pitchId keep isSelected = 1 afterwards.
            String updateSelected = "UPDATE PitchInfo SET isSelected = 0 WHERE isSelected = 1";
            MainActivity.dBase.execSQL(updateSelected);

            ContentValues cv = new ContentValues();
            cv.put("isSelected", 1);
            MainActivity.dBase.update("PitchInfo", cv, "pitchId = '" + plcls.get(selectionAtEnd).getPitchId() + "'", null);
            Log.i("SAVED PITCH", "selected(default) pitch updated in sqlite");
        }
    }

    public void updateAndCloseFrag() {

        // The selection is written before the transaction so the next screen reads the new value.
        // Profile gets FROM 4 and StartSession gets FROM 3.
        updateSelectedPitch();

        if (comingFromValue == 4) {
            ProfileFragment profileFragment = new ProfileFragment();
            Bundle args = new Bundle();
            args.putInt("FROM",4);
            profileFragment.setArguments(args);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, profileFragment).commit();
        }else{
            StartSession startSession = new StartSession();
            Bundle args = new Bundle();
            args.putInt("FROM", 3);
            startSession.setArguments(args);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, startSession).commit();
        }
    }

    /**
    * Show alert dialog to confirm user's selection to delete a selected pitch.
    * Shows a loader and deletes the pitch in case of user confirmation (SQLite and Parse) *
     */
    public void deletePitch(final View rowView, final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("Confirm Delete.");
        builder.setMessage("Are you sure, you want to delete '" + plcls.get(position).getPitchName() + "' ?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion is only allowed online, so the local and server copies are changed
                // together; offline the list and the database stay untouched.
                if(DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                    mainActivity.showLoader("Deleting " + plcls.get(position).getPitchName());
                    try {
                        // The exit animation runs on the row view while the item is removed from
                        // the data right away.
                        Animation removeItem = AnimationUtils.loadAnimation(requireContext(), R.anim.exit_to_left);
                        removeItem.setDuration(500);
                        rowView.startAnimation(removeItem);

                        // The id is captured before removal because, after plcls.remove, the
                        // position points at the following pitch.
                        final String pitchId = plcls.get(position).getPitchId();
                        Log.i("PITCH DELETE", plcls.get(position).getPitchName() + " is deleted, list size before item removed: " + plcls.size());
                        plcls.remove(position);
                        allPitchAdapter.notifyItemRemoved(position);
                        // Rebinds rows from the removed position to the end so that later rows
                        // report their shifted positions. For example, removing index 2 of 6 moves
                        // the old index 5 to index 4.
                        allPitchAdapter.notifyItemRangeChanged(position, plcls.size());
                        // The local row is removed outright, but the server object is only flagged
                        // isDeleted, and the cloud query in onResume filters those out.
                        MainActivity.dBase.execSQL("DELETE FROM PitchInfo WHERE pitchId = '" + pitchId + "'");
                        Log.i("PITCH DELETE", "list size after item removed: " + plcls.size());

                        // Retrieve the object by id
                        ParseQuery<ParseObject> pitchDelRef = ParseQuery.getQuery("PitchInfo");
                        pitchDelRef.getInBackground(pitchId, new GetCallback<ParseObject>() {
                            @Override
                            public void done(ParseObject object, ParseException e) {
                                if (e == null) {
                                    // Mark the pitch as deleted on the server
                                    object.put("isDeleted", true);
                                    // The save runs without a callback, so a failed server update
                                    // is not reported here.
                                    object.saveInBackground();
                                } else
                                    Log.e("ERR DEL PITCH PARSE", "error while GETTING pitch for deletion: " + e.getMessage());
                            }
                        });
                    } catch (Exception e) {
                        Log.e("ERR DEL PITCH SQLITE", "error while deleting pitch: " + e.getMessage());
                    }
                    // Runs right after the background fetch has been started, so the loader covers
                    // only the local work.
                    mainActivity.dismissLoader();
                } else {
                    Snackbar.make(getView(), "Please connect to the internet first!", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
    * Gets the position of the selected pitch in the list
    * @param position - selected item's position in the list
     */
    public void pitchSelected(int position){
        // Only records the position; nothing is written until updateAndCloseFrag.
        selectionAtEnd = position;
    }

    /**
    * Adds a new pitch to the list and notifies the adapter of the inserted item
     */
    public void insertPitchItemDataInList(String pitchId, String pitchName, String time, String lastPlayedTime, boolean isDefaultPitch,
                                          boolean isPitchSelected, double[] pitchOrientation,int imageRes) {
        try {
            // The item is appended, so its index is size - 1; for example, after the fourth pitch
            // is added, notifyItemInserted(3) is called.
            PitchListClass plc = new PitchListClass(pitchId, pitchName, time, lastPlayedTime, isDefaultPitch, isPitchSelected, pitchOrientation,imageRes);
            plcls.add(plc);
            allPitchAdapter.notifyItemInserted(plcls.size() - 1);
        }catch (Exception e){
            Log.e("SavedPitchFragment","insertPitchItemDataInList- error:"+e.getMessage());
        }
    }

    /**
     * Loads more pitches from the cloud after a delay of 1.5 sec
     */
    private void refreshPitchList() {
        // The Handler is created without a Looper argument, so it uses this thread's looper and
        // runs the block after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //Takes the creation date of the last stored pitch and keeps it in lastPlayedDate for fetching the next pitches
                Cursor pitch_cursor = MainActivity.dBase.rawQuery("SELECT createdAt,pitchId,pitchName FROM PitchInfo WHERE playerId = '" + MainActivity.cr_playerId + "' ORDER BY createdAt DESC", null);
                for (pitch_cursor.moveToFirst(); !pitch_cursor.isAfterLast(); pitch_cursor.moveToNext()) {
                    if (pitch_cursor.isLast()) {
                        try {
                            // A string that does not parse leaves lastPlayedDate as it was and
                            // only prints the stack trace.
                            lastPlayedDate = DraveVexUtilities.dateTimeStringFormat.parse(pitch_cursor.getString(0));
                            Log.e("SavedPitchFrag","pitchId is "+pitch_cursor.getString(1));

                        } catch (java.text.ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                pitch_cursor.close();

                // More pitches are requested only when a network is available; the spinner is
                // shown while MainActivity fetches them from the oldest known date onward.
                if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                    progress.setVisibility(View.VISIBLE);
                    mainActivity.Fetch10Pitches(lastPlayedDate);
                }
            }
        }, 1500);
        // Runs right after the delayed block is posted and before it runs, so the spinner stays
        // hidden until the fetch starts.
        progress.setVisibility(View.GONE);
    }

}
