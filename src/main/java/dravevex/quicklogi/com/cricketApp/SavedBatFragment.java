/*
 * Shows the player's saved bats in a RecyclerView and lets the user pick one, add a new one or
 * delete one. onResume fills the shared list blcls from the local SQLite table BatInfo. If that
 * table has no rows, it queries Parse instead and copies each result into SQLite. Scrolling to the
 * end of the list calls refreshBatList, which takes the oldest local createdAt as a paging bound
 * for Fetch10Bats; that method appends up to ten older cloud bats through insertBatItemDataInList.
 * batSelected must run before updateBat or updateAndCloseFrag, because both read the index it
 * stores, and the FROM argument decides which screen the back and done actions return to.
 */
package dravevex.quicklogi.com.cricketApp;

import android.annotation.SuppressLint;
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
import android.support.v7.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SavedBatFragment extends Fragment implements View.OnClickListener{

    /**
     * Callback the host activity implements to receive this screen's header text; onAttach casts
     * the context to it, so a host that does not implement it throws ClassCastException at attach
     * time.
     */
    public interface SavedBatInerface{
        public void setTitleForSavedBat(String hdrTitle);
    }

    private int totalBatItems;
    /**
     * Parsed createdAt of the oldest local bat row for the current player, set in refreshBatList
     * and passed to Fetch10Bats as the exclusive upper bound of the next page; it keeps its
     * previous value (null at first) when parsing fails.
     */
    protected Date lastPlayedDate;
    MainActivity mainActivity;
    private boolean userScrolled = false;
    SavedBatInerface savedBatInteface;
    /**
     * Value of the "FROM" argument: 4 routes back to ProfileFragment, 1 to StartSession, and it is
     * forwarded to AddBatFragment as "nestedFROM".
     */
    private int comingFromValue;
    private int nestedFrom;
    private int toProfile;
    Button btn_saved_bat_done;
    RecyclerView rcv_saved_bat_detail;
    /**
     * Backing list shared with the adapter; every index passed to batSelected, updateBat and
     * deleteBat refers to a position here, and each change must be followed by the matching
     * adapter notify call or the view and list drift apart.
     */
    List<BatListClass> blcls;
    RecyclerView.Adapter allBatAdapter;
    ImageButton imgb_add_bat;
    RobotoMediumTextView tv_add_bat;
    RelativeLayout rl_add_bat;
    LinearLayoutManager llLayoutManagr;
    /**
     * Cursor position of the row flagged isSelected when the list was loaded from SQLite; with
     * several flagged rows the last one wins, and it stays 0 if none are flagged.
     */
    private int selectionAtStart;
    /**
     * Index chosen through batSelected and read by updateBat; it defaults to 0, which is the first
     * bat, if batSelected was never called.
     */
    private int selectionAtEnd;
    Button btn_saved_add_bat;
    /**
     * Set to true after a row is removed in deleteBat; nothing in this class resets it.
     */
    public boolean isDelete = false;
    String selectedBatId=null;
    LinearLayout ll_all_bat_btn;
    SpinKitView progress;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the toolbar home/up click.
        setHasOptionsMenu(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the XML root are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_saved_bat,null ,false);
        rcv_saved_bat_detail = (RecyclerView)view.findViewById(R.id.rcv_saved_bat_detail);
        rl_add_bat = (RelativeLayout) view.findViewById(R.id.rl_add_bat);
        imgb_add_bat= (ImageButton)view.findViewById(R.id.imgb_add_bat);
        tv_add_bat = (RobotoMediumTextView)view.findViewById(R.id.tv_add_bat);
        ll_all_bat_btn = (LinearLayout)view.findViewById(R.id.ll_all_bat_btn);
        progress =(SpinKitView)view.findViewById(R.id.spin_kit);
        rcv_saved_bat_detail.setHasFixedSize(true);
        // Replaced a few lines below by llLayoutManagr, which is the manager the scroll listener
        // queries for visible positions.
        rcv_saved_bat_detail.setLayoutManager(new LinearLayoutManager(getContext()));
        blcls = new ArrayList<>();
        // The fragment must be hosted by MainActivity; the cast fails otherwise, and the
        // activity's views and static database are used throughout.
        mainActivity =(MainActivity)getContext();
        // The adapter gets the same list instance, so adding to or removing from blcls changes
        // what it shows once notified.
        allBatAdapter = new BatListAdapter(blcls,mainActivity,this);
        llLayoutManagr = new LinearLayoutManager(mainActivity);
        rcv_saved_bat_detail.setAdapter(allBatAdapter);
        rcv_saved_bat_detail.setLayoutManager(llLayoutManagr);
        // A missing or broken layout animation is only logged; the list then appears without the
        // slide-in effect.
        try {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mainActivity, R.anim.layout_slide);
            rcv_saved_bat_detail.setLayoutAnimation(controller);
        }catch (Exception e){
            Log.i("SavedBatFragment", "onCreateView");
        }




        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the host's floating button and bottom navigation while this screen is shown;
        // nothing here shows them again.
        mainActivity.fab_sensor.setVisibility(View.GONE);
        mainActivity.navigation.setVisibility(View.GONE);
        // Requires an arguments bundle; without one, getArguments returns null and these reads
        // throw.
        nestedFrom =getArguments().getInt("nestedFROM");
        toProfile = getArguments().getInt("toProfile");
        // Guarded because the header callback is set only in onAttach.
        if (savedBatInteface !=null){
            savedBatInteface.setTitleForSavedBat("Saved Bat Details");
        }


        imgb_add_bat.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse));
        rl_add_bat.setOnClickListener(this);
        imgb_add_bat.setOnClickListener(this);
        tv_add_bat.setOnClickListener(this);
        tv_add_bat.setText(R.string.add_new_bat);
        // Read here and used later by the back action, updateAndCloseFrag and the add-bat click.
        comingFromValue = getArguments().getInt("FROM");
        rcv_saved_bat_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                userScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // End-of-list check: with 10 items, 6 attached children and first visible position
                // 4, 6 + 4 >= 10, so the next page is requested; position -1 (no visible item) is
                // excluded by the second test.
                int currentItems = llLayoutManagr.getChildCount();
                int totalItems = llLayoutManagr.getItemCount();
                int scrollOutItems = llLayoutManagr.findFirstVisibleItemPosition();

                if ((currentItems + scrollOutItems >= totalItems) && scrollOutItems >= 0){
                        userScrolled =false;
                        progress.setVisibility(View.GONE);
                        refreshBatList();
                    Log.i("visible Item","first completely visible item: "+llLayoutManagr.findFirstCompletelyVisibleItemPosition()+ " last completely visible item: "+llLayoutManagr.findLastCompletelyVisibleItemPosition());
                }else {
                    userScrolled =false;
                    progress.setVisibility(View.GONE);
                }
            }
        });








    }




    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loads only when the list is empty; since onCreateView makes a new list, a recreated
            // view reloads, while a plain resume with items already present just redraws.
            if (blcls.size() <= 0) {
                // Column order fixes the indices read below (0 batId ... 8 lastPlayedOn); rows
                // come most recently played first, ties broken by newest createdAt.
                Cursor cur = MainActivity.dBase.rawQuery("SELECT batId,batName,willowType,batHeight,batWeight,isDefault,isSelected,createdAt,lastPlayedOn FROM BatInfo ORDER BY lastPlayedOn DESC,createdAt DESC", null);
                try {
                if (cur.getCount() > 0) {
                    Log.i("SAVED BAT", "bat detail found in local database");
                    cur.moveToFirst();
                    // Walks every row once, building one BatListClass per row in query order, so
                    // list position equals cursor position.
                    while (!cur.isAfterLast()) {
                        //bat adapter is empty fill it from sqlite
                        if (cur.getInt(6) == 1) {
                            selectionAtStart = cur.getPosition();
                        }
                        String batId = cur.getString(0);
                        String batName = cur.getString(1);
                        String willowType = cur.getString(2);
                        int batHeight = cur.getInt(3);
                        double batWeight = cur.getDouble(4);
                        boolean isDefault = cur.getInt(5) == 1 ? true : false;
                        boolean isSelected = cur.getInt(6) == 1 ? true : false;
                        boolean isDelete = cur.getInt(5) == 1 ? true : false;
                        BatListClass blc = new BatListClass(batId, batName, willowType, batHeight, batWeight, isDefault, isSelected, R.drawable.batm);
                        blcls.add(blc);
                        Log.i("SavedBatFrag", "createdAt "+cur.getString(7)+", lastPlayed "+cur.getString(8)+", batName " + cur.getString(1));
                        cur.moveToNext();
                    }
                    Log.i("BAT SELECTION", "bat selection at start, selectionAtStart: "+selectionAtStart+" selectionAtEnd: "+selectionAtEnd);
                    cur.close();
                    allBatAdapter.notifyDataSetChanged();
                } else {
                    //couldn't find any record in sqlite fetch it from cloud
                    Log.i("SAVED BAT", "bat detail NOT found in local database, fetching from cloud");

                    // Cloud fallback runs only when the local table has no rows at all; it asks
                    // for this player's bats not marked deleted, newest first.
                    ParseQuery<ParseObject> getbatInfo = ParseQuery.getQuery("BatInfo");
                    getbatInfo.whereEqualTo("playerId", MainActivity.cr_playerId);
                    getbatInfo.whereNotEqualTo("isDeleted", true);
                    getbatInfo.orderByDescending("createdAt");
                    getbatInfo.findInBackground(new FindCallback<ParseObject>() {
                        @Override
                        public void done(List<ParseObject> objects, ParseException e) {
                            if (e == null) {
                                try {
                                    // Each result is written to SQLite and appended to the list,
                                    // so the next onResume finds local rows and skips the cloud.
                                    if (objects.size() > 0) {//we have record
                                        for (int i = 0; i < objects.size(); i++) {
                                            //storing data in sqlite
                                            try {
                                                // Uses the same formatter that refreshBatList parses
                                                // with, so stored createdAt strings read back as
                                                // dates and sort in the same order.
                                                String formatted_created_date = DraveVexUtilities.dateTimeStringFormat.format(objects.get(i).getCreatedAt());
                                                // The insert sits inside the per-object try, so one
                                                // failing object is logged and the loop continues
                                                // with the next.
                                                MainActivity.dBase.execSQL("INSERT INTO BatInfo(batId,batName,manufacturerName,modelName,batType,willowType,batHeight,batWeight,userId,playerId,createdAt) VALUES(?,?,?,?,?,?,?,?,?,?,?)",
                                                        new Object[]{objects.get(i).getObjectId(), objects.get(i).getString("batName"), objects.get(i).getString("manufacturerName"), objects.get(i).getString("modelName"), objects.get(i).getString("batType"),
                                                                objects.get(i).getString("willowType"), objects.get(i).getInt("batHeight"), objects.get(i).getDouble("batWeight"), MainActivity.cr_userId, MainActivity.cr_playerId, formatted_created_date});
                                                Log.i("", ""); String Id = objects.get(i).getObjectId();
                                                String batName = objects.get(i).getString("batName");
                                                String bat_willowType = objects.get(i).getString("willowType");
                                                int bat_Height = objects.get(i).getInt("batHeight");
                                                double bat_Weight = objects.get(i).getDouble("batWeight");
                                                boolean isDefaultParse = objects.get(i).getBoolean("isDefault");
                                                // The cloud isSelected value becomes the item's
                                                // selected flag, while isDefault comes from its own
                                                // field.
                                                boolean isDeleteParse = objects.get(i).getBoolean("isSelected");
                                                boolean isNotDeleteParse = objects.get(i).getBoolean("isSelected");
                                                int img_batResource = R.drawable.batm;
                                                BatListClass blc = new BatListClass(Id, batName, bat_willowType, bat_Height, bat_Weight, isDefaultParse, isDeleteParse, img_batResource);
                                                blcls.add(blc);
                                            } catch (Exception e1) {
                                                Log.e("SavedBAtFragment", "issue in batInfo LDB: " + e1.getMessage());
                                            }
                                        }
                                        // One full refresh after the loop covers every bat
                                        // appended above.
                                        allBatAdapter.notifyDataSetChanged();
                                    } else {
                                        //no data related to player
                                        Log.e("SAVED BAT", "No bat data found in cloud storage");
                                    }
                                } catch (Exception e2) {
                                    Log.e("ERR SAVED BAT", "error in putting data in sqlite after fetching bat data from cloud: " + e2.getMessage());
                                }
                            } else {
                                //some error has occurred
                                Log.e("ERR SAVED BAT PARSE", "error on pulling data from parse for bat detail: " + e.getMessage());
                            }
                        }
                    });
                }
                } finally {
                    cur.close();
                }
                // Hidden as soon as the local load or the cloud request has started, not when the
                // cloud callback returns.
                progress.setVisibility(View.GONE);
            }else {
                rcv_saved_bat_detail.invalidate();
                progress.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("ERR SAVED BAT", "error onResume of Saved Bat List: "+e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home/up item navigates; FROM values other than 4 and 1 fall through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            Log.i("BAT SELECTION", "bat selection at end, selectionAtStart: "+selectionAtStart+" selectionAtEnd: "+selectionAtEnd);
            // Back navigation opens the origin screen without arguments, unlike
            // updateAndCloseFrag, which passes a FROM value.
            if (comingFromValue==4) {
                ProfileFragment prflFrgMnt = new ProfileFragment();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                        .replace(R.id.frame_layout,prflFrgMnt).commit();
            }else if (comingFromValue==1){
                StartSession stsnFrgMnt = new StartSession();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                        .replace(R.id.frame_layout,stsnFrgMnt).commit();
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The whole add row, its icon and its label all open the same add-bat screen.
        if (v == rl_add_bat || v== imgb_add_bat || v== tv_add_bat){
            AddBatFragment addBatFrgmnt = new AddBatFragment();
            Bundle bnd = new Bundle();
            // FROM 6 identifies this screen as the caller, and nestedFROM carries this screen's
            // own origin onward.
            bnd.putInt("FROM",6);
            bnd.putInt("nestedFROM",comingFromValue);
            addBatFrgmnt.setArguments(bnd);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left)
                    .replace(R.id.frame_layout,addBatFrgmnt).commit();
        }
    }

    /**
     * Stores the bat at index selectionAtEnd as the single selected bat in SQLite; the index must
     * be valid for blcls, so an empty list throws here.
     */
    public void updateBat(){
        Log.i("SAVED BAT","batname: "+blcls.get(selectionAtEnd).getBatName()+" batId: "+blcls.get(selectionAtEnd).getBatId());
        Log.i("SavedBatFragment", "selected bat name: " + blcls.get(selectionAtEnd).getBatName() + " and Id: " + blcls.get(selectionAtEnd).getBatId());
        //first check if previous selecteddata if any available then reset it's value
        selectedBatId = blcls.get(selectionAtEnd).getBatId();
        // Clears every selected flag first, so afterwards only rows with the chosen batId carry
        // isSelected = 1.
        MainActivity.dBase.execSQL("UPDATE BatInfo SET isSelected = 0 WHERE isSelected = 1");
        //than set newly selected data
        ContentValues values = new ContentValues();
        values.put("isSelected", 1);
        MainActivity.dBase.update("BatInfo", values, "batId = '" + blcls.get(selectionAtEnd).getBatId() + "'", null);
        Log.i("SAVED BAT", "Selected(default) bat updated in sqlite");
        // Only the spinner changes here; list items keep their in-memory selected flags.
        progress.setVisibility(View.GONE);
    }

    /**
     * Appends one bat and notifies a single insertion at the last index, for example at index 5
     * when the list already had five items.
     */
    public void insertBatItemDataInList(String batId,String batName,String willowType,int batHeight,double batWeight,boolean isDefault,boolean isDelete,int img_batResource){
        BatListClass blc =new BatListClass(batId,batName,willowType,batHeight,batWeight,isDefault,isDelete,img_batResource);
        blcls.add(blc);
        allBatAdapter.notifyItemInserted(blcls.size()-1);
        progress.setVisibility(View.GONE);
    }

    /**
     * Saves the selection, then returns to the origin screen: FROM 4 opens ProfileFragment with
     * FROM 2, FROM 1 opens StartSession with FROM 1, and any other value saves without navigating.
     */
    public void updateAndCloseFrag(){
        updateBat();
        if (comingFromValue==4) {
            ProfileFragment prflFrgMnt = new ProfileFragment();
            Bundle bnd = new Bundle();
            bnd.putInt("FROM",2);
            prflFrgMnt.setArguments(bnd);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                    .replace(R.id.frame_layout,prflFrgMnt).commit();
        }else if (comingFromValue==1){
            StartSession stsnFrgMnt = new StartSession();
            Bundle bnd = new Bundle();
            bnd.putInt("FROM",1);
            stsnFrgMnt.setArguments(bnd);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                    .replace(R.id.frame_layout,stsnFrgMnt).commit();
        }
    }

    /**
     * Records the chosen list index for later use by updateBat.
     */
    public void batSelected(int selectionAtEnd){
        this.selectionAtEnd = selectionAtEnd;
    }

    /**
     * Asks for confirmation, then removes the bat at position from the list and SQLite and marks
     * it deleted in Parse; the delete action only runs while a network is available.
     */
    public void deleteBat(final View rowView, final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("Confirm Delete.");
        builder.setMessage("Are you sure, you want to delete '"+blcls.get(position).getBatName()+"' ?");

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Without a network nothing is removed; the user only sees a Snackbar.
                if (DraveVexUtilities.isNetworkAvailable(mainActivity)){
                    try {
                        Animation anim = AnimationUtils.loadAnimation(requireContext(),R.anim.exit_to_left);
                        // The row slides out over 500 ms, but the removal below is posted with
                        // zero delay, so it runs on the next message-loop pass.
                        anim.setDuration(500);
                        rowView.startAnimation(anim);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The id is read before removal because the position is reused by
                                // the next item once this one is gone.
                                final String batId = blcls.get(position).getBatId();
                                Log.i("BAT DELETE", blcls.get(position).getBatName()+" is deleted, list size before item removed: "+blcls.size());
                                blcls.remove(position);
                                allBatAdapter.notifyItemRemoved(position);
                                // Rebinds the items that shifted up, for example removing index 2
                                // from six items moves items 3..5 to 2..4.
                                allBatAdapter.notifyItemRangeChanged(position,blcls.size());
                                isDelete = true;
                                // The local row is deleted outright, while the cloud copy is only
                                // flagged isDeleted, so the cloud queries here, which leave out
                                // deleted bats, do not bring it back.
                                MainActivity.dBase.execSQL("DELETE FROM BatInfo WHERE batId = '" + batId + "'");
                            Log.i("BAT DELETE", "list size after item removed: " +blcls.size());


                                ParseQuery<ParseObject> batParse = ParseQuery.getQuery("BatInfo");
                                // batId is the Parse objectId, since every insert in this class
                                // stores getObjectId as batId, so it can fetch the cloud record
                                // directly.
                                batParse.getInBackground(batId, new GetCallback<ParseObject>() {
                                    @Override
                                    public void done(ParseObject object, ParseException e) {
                                        if (e == null) {
                                            object.put("isDeleted",true);
                                            object.saveInBackground();
                                        } else {
                                            Log.e("ERR DEL BAT PARSE","error while GETTING bat for deletion: "+e.getMessage());
                                        }

                                    }
                                });
                            }
                        }, 00);
                    }catch (Exception e1){
                        Log.e("ERR DEL BAT SQLITE","error while deleting Bat: "+e1.getMessage());
                    }
                } else {
                    Snackbar.make(getView(),"Please connect to the internet first!", Snackbar.LENGTH_LONG).show();
                }

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * After one second, finds the oldest stored createdAt for the current player and, when online,
     * asks Fetch10Bats for older bats; the spinner is hidden at scheduling time and shown again
     * only if a fetch starts.
     */
    private void refreshBatList() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                final Cursor cursBatInfo = MainActivity.dBase.rawQuery("SELECT createdAt FROM BatInfo WHERE playerId = '" + MainActivity.cr_playerId+"'"+" ORDER BY createdAt DESC", null);
                // Steps through every row but acts only on the last, which under the descending
                // order is the oldest createdAt.
                for (cursBatInfo.moveToFirst();!cursBatInfo.isAfterLast();cursBatInfo.moveToNext()){
                    if (cursBatInfo.isLast()){
                        try {
                            totalBatItems =cursBatInfo.getInt(0);
                            lastPlayedDate =DraveVexUtilities.dateTimeStringFormat.parse(cursBatInfo.getString(0));
                        }catch (Exception e){
                            Log.i("Saved Bat Fragment","refreshBatList - Date error"+e.getMessage());
                        }
                    }
                }
                cursBatInfo.close();

                // Offline, nothing is fetched and no message is shown.
                if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                    progress.setVisibility(View.VISIBLE);
                    Fetch10Bats(lastPlayedDate);
                }
            }
        }, 1000);progress.setVisibility(View.GONE);
    }



    /**
     * Fetches one page of at most ten of the user's bats created before lastPlayedDate, newest
     * first. Each one is stored locally and appended to the list, so the next refresh finds an
     * older oldest date; for example, bats before T come in and the next bound becomes the
     * earliest of them.
     */
    public void Fetch10Bats (final Date lastPlayedDate) {

        try {


            // The thread only builds the query and hands it to findInBackground, which performs
            // the request and calls done.
            Thread t = new Thread(new Runnable() {
                public void run() {

                    Log.i("Saved Bat Fragment", "10 bats - startDate: " + String.valueOf(lastPlayedDate));

                    final ParseQuery<ParseObject> batInfoQuery = ParseQuery.getQuery("BatInfo");
                    batInfoQuery.whereLessThan("createdAt", lastPlayedDate);
                    // Paging filters on userId, while the onResume fallback filters on playerId.
                    batInfoQuery.whereEqualTo("userId", MainActivity.cr_userId);
                    // Matches records whose isDeleted is false or unset, skipping those flagged by
                    // deleteBat.
                    batInfoQuery.whereContainedIn("isDeleted", Arrays.asList(false, null));
                    batInfoQuery.orderByDescending("createdAt");
                    batInfoQuery.setLimit(10);

                    batInfoQuery.findInBackground(new FindCallback<ParseObject>() {
                        @Override
                        public void done(List<ParseObject> objects, ParseException e) {
                            if (e == null) {
                                if (objects.size() > 0) {
                                    Log.i("Bat PARSE", "done fetching previous bats");
                                    for (int i = 0; i < objects.size(); i++) {
                                        try {
                                            // Missing cloud strings are stored as empty strings in
                                            // SQLite, while the list item below receives the raw
                                            // values.
                                            String batSize = objects.get(i).getString("batSize") == null ? "" : objects.get(i).getString("batSize");
                                            MainActivity.dBase.execSQL("INSERT INTO BatInfo (batId,createdAt,userId,playerId,batName,manufacturerName,modelName,batType,willowType,batHeight,batWeight,batSize) " +
                                                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)",
                                                    new Object[]{objects.get(i).getObjectId(), DraveVexUtilities.dateTimeStringFormat.format(objects.get(i).getCreatedAt()), objects.get(i).getString("userId"), objects.get(i).getString("playerId"), (objects.get(i).getString("batName") == null ? "" : objects.get(i).getString("batName")),
                                                            (objects.get(i).getString("manufacturerName") == null ? "" : objects.get(i).getString("manufacturerName")), (objects.get(i).getString("modelName") == null ? "" : objects.get(i).getString("modelName")), (objects.get(i).getString("batType") == null ? "" : objects.get(i).getString("batType")), (objects.get(i).getString("willowType") == null ? "" : objects.get(i).getString("willowType")),
                                                            objects.get(i).getInt("batHeight"), objects.get(i).getDouble("batWeight"), batSize});

                                            // Fetched bats are appended with the default and
                                            // selected flags off.
                                            insertBatItemDataInList(objects.get(i).getObjectId(), objects.get(i).getString("batName"), objects.get(i).getString("willowType"), objects.get(i).getInt("batHeight"), objects.get(i).getDouble("batWeight"), false, false, R.drawable.batm);

                                        } catch (Exception e1) {
                                            Log.i("ERR FETCH BATINFO", "error on putting batinfo in local database after refreshing swipe: " + e1.getMessage());
                                        }
                                    }
                                    progress.setVisibility(View.GONE);
                                    Log.i("FETCH BATINFO", "inserted batinfo in local datbase on refreshing slide");
                                } else {

                                    Log.i("NO BAT FOUND PARSE", "no bat found in parse for 10bat fetch ");
                                    // An empty page means no older bats remain, so the spinner is
                                    // hidden.
                                    hide_animation();
                                    progress.setVisibility(View.GONE);
                                }

                            } else {
                                Log.i("ERR PREV BAT", "error fetching data for previous bat: " + e.getMessage());
                                progress.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
            t.start();
        }catch (Exception e){
            Log.i("SavedBatFragment",  "Fetch10Bats "+e.getMessage());
        }
    }

    /**
     * Hides the loading spinner; called when a paging fetch returns nothing.
     */
    public void hide_animation() {
        progress.setVisibility(View.GONE);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host as the header callback; the cast needs the host to implement
        // SavedBatInerface.
        savedBatInteface = (SavedBatInerface)context;
    }


}
