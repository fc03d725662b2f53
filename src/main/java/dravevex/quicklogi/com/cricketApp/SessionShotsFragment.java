/*
 * Shows one recorded swing of the session held in MainActivity.crLocalSessionId on three tabs:
 * stats, 3D swing simulation and swing video. onCreateView builds the tabs and a
 * FragmentStatePagerAdapter on the pager, and the tab listener drives the page. On the video tab
 * the listener reads SessionInfo and may offer to download every shot's video when no local folder
 * exists for the session's epoch. onViewCreated sends a date and time title to the host through
 * the FromShotDetail callback stored in onAttach. getShotDetails turns one SwingInfo row into a
 * SwingData and records the simulation string's length in simulationLength as a side effect.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import dravevex.quicklogi.com.cricketApp.Services.VideoFromServer;
import dravevex.quicklogi.com.cricketApp.Services.VideoParams;
import dravevex.quicklogi.com.cricketApp.interfaces.VideoUploadResponseListener;

public class SessionShotsFragment extends Fragment {
    TabLayout tl_session_shots;
    NonSwipableViewPager mViewPager;
    /**
     * shotNum comes from the "SHOTNUM" argument and selectedTab picks the starting page.
     * simulationLength is written by getShotDetails. The download loop reads totalShot through
     * mainActivity.sessionShotsFragment as the upper bound of shot indexes 1..totalShot, so a
     * value of 0 starts no download.
     */
    public int shotNum, selectedTab, simulationLength, totalShot;
    FromShotDetail fromShotDetail;
    MainActivity mainActivity;
    MediaController mediaController;
    /**
     * The host activity must implement this, because onAttach casts the context to it and a host
     * that does not would throw ClassCastException there.
     */
    public interface FromShotDetail{
        void takeSimulationData(String simulationData);
        void setTitleForShotDetail(String header1, String header2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Needed so that onOptionsItemSelected receives the home/up item; the cast below also
        // requires the host to be a MainActivity.
        setHasOptionsMenu(true);
        mainActivity = (MainActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_shots, container, false);
        try {
            mViewPager = (NonSwipableViewPager) view.findViewById(R.id.vp_session_shots);
            tl_session_shots = (TabLayout) view.findViewById(R.id.tl_session_shots);
            tl_session_shots.addTab(tl_session_shots.newTab().setText("Stats"));
            tl_session_shots.addTab(tl_session_shots.newTab().setText("3D Swings"));
            tl_session_shots.addTab(tl_session_shots.newTab().setText("Swing Video"));
            tl_session_shots.setTabGravity(TabLayout.GRAVITY_FILL);
            // Child 0 of the TabLayout is the strip that holds the tab views; its middle dividers
            // use a 2x1 light grey drawable inset by 10 px.
            LinearLayout linearLayout = (LinearLayout) tl_session_shots.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.LTGRAY);
            drawable.setSize(2, 1);
            linearLayout.setDividerPadding(10);
            linearLayout.setDividerDrawable(drawable);
            // Built with the activity as context; the tab listener hides it whenever the stats or
            // 3D tab is chosen.
            mediaController = new MediaController(mainActivity);
            // The adapter's page count is fixed at the tab count taken here, which is 3, so each
            // tab maps to one page.
            SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(getChildFragmentManager(), tl_session_shots.getTabCount());
            sectionPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(selectedTab);
            // With 3 pages this gives 2, so both neighbours of any page stay loaded and all three
            // pages stay alive; a count of 0 or 1 falls back to 1.
            int offSet = sectionPagerAdapter.getCount() >1 ?(sectionPagerAdapter.getCount()-1) : 1;
            mViewPager.setOffscreenPageLimit(offSet);
            mViewPager.setAdapter(sectionPagerAdapter);
            // Keeps the tab indicator following the pager whenever its page changes, for example
            // through setCurrentItem in the tab listener.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_session_shots));
            tl_session_shots.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        mViewPager.setCurrentItem(tab.getPosition());
                        if (tab.getPosition()==0){
                            mediaController.hide();
                        }else if (tab.getPosition()==1){
                            mediaController.hide();
                        }else if (tab.getPosition()==2){
                            // The totalShots >= 1 filter and LIMIT 1 mean a session with no shots,
                            // or no row, leaves the cursor empty, so the loop is skipped and no
                            // prompt appears.
                            Cursor crSession = MainActivity.dBase.rawQuery("SELECT * FROM SessionInfo WHERE sessionId = ? AND totalShots >= 1 LIMIT 1",
                                    new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                            try {
                            crSession.moveToFirst();
                            while (!crSession.isAfterLast()) {
                                // Column 0 of the row replaces the shared session id.
                                MainActivity.crLocalSessionId = crSession.getString(0);
                                // Column 29 holds the mode string given to the activity; a null
                                // value makes equals throw, which the outer catch logs after the
                                // finally closes the cursor.
                                String mode_s = crSession.getString(29);
                                mainActivity.setsMode(mode_s);
                                if(mode_s.equals("live-video")){
                                    //call alert dialog method that whether the user wants to download the videos for this session
                                    if(!CheckSessionFolder(crSession.getString(31))){
                                        Log.i("SessionShotFrag"," alert for download ");
                                        AlertForDownloadVideo();
                                    }
                                    else{
                                        Log.i("SessionShotFrag","no alert for download ");
                                    }
                                }
                                crSession.moveToNext();
                            }
                            } finally {
                                crSession.close();
                            }
                        }
                    }catch (Exception e) {
                        Log.e("SessionShotFrag"," onTabSelected "+e.getMessage());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // getInt yields 0 when the key is absent, so shotNum stays 0 both then and when there
            // are no arguments.
            try{
                if(getArguments()!=null){
                    shotNum = getArguments().getInt("SHOTNUM");
                }else{
                    Log.i("SessionShotFragment", "onCreate argument is null");
                }
            }catch (Exception e){
                Log.e("SessionShotFragment", "error getting value from argument: "+e.getMessage());
            }
        }catch (Exception e){
            Log.e("SessionShotFragment", "onCreateView "+e.getMessage());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("SESSIONSHOTS", "onViewCreated of sessionShotsFragment ");
        // Called with true here, after onCreateView has set the adapter; the tab listener moves
        // the pager with setCurrentItem.
        mViewPager.disableScroll(true);
        String []headerText = new String[2];
        // These patterns use the default locale and give titles such as "Mar 05" and "02:30 PM"
        // for the same completion time.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
        try{
            Log.i("SessionShotFragment","Setting header for sessionShotFragment");
            // With no matching row, moveToFirst fails and getString throws; the catch below logs
            // it and no title is set.
            Cursor crCompDate = MainActivity.dBase.rawQuery("SELECT completionDate FROM SessionInfo WHERE sessionId = ?",
                    new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            try {
            crCompDate.moveToFirst();
            Date sessionDate = DraveVexUtilities.dateTimeStringFormat.parse(crCompDate.getString(0));
            headerText[0] = simpleDateFormat1.format(sessionDate);
            headerText[1] = simpleDateFormat2.format(sessionDate);
            } finally {
                crCompDate.close();
            }
            Log.i("SessionShotFragment","header1: "+headerText[0]+" , header2: "+headerText[1]);
            // fromShotDetail is assigned in onAttach, so it is null only when this runs without an
            // attached host.
            if(fromShotDetail !=null) {
                fromShotDetail.setTitleForShotDetail(headerText[0], headerText[1]);
            }
        }catch (Exception e){
            Log.e("SessionShotFragment","error while setting title in onViewCreated: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The whole frame_layout content is replaced by a new SwingListFragment that enters from
        // the left; true marks the item as handled.
        if (id == android.R.id.home) {
            Log.i("navigate up", "on navigate ip on sessionShotsFragment");
            SwingListFragment swingListFragment = new SwingListFragment();
            mainActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                    .replace(R.id.frame_layout, swingListFragment)
                    .commit();
            return true;
        }
        // false lets other handlers process items other than home.
        return false;
    }

    /**
     * Builds a tag of the form "android:switcher:<viewId>:<id>"; for example viewId 2131 and id 1
     * give "android:switcher:2131:1".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Nullable
    public Fragment getFragmentForPosition(int position){
        long itemId = position;
        String tag = makeFragmentName(mViewPager.getId(), itemId);
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * sessionId is bound as a parameter and shotNumb is concatenated into the SQL; only the first
     * matching row is read. With no row, getString throws and the catch returns a zeroed SwingData
     * with empty strings. In that case simulationLength keeps its earlier value.
     */
    protected SwingData getShotDetails(String sessionID, int shotNumb) {
        try {
            SwingData swingData;
            Cursor crShot = MainActivity.dBase.rawQuery("SELECT swingId,swingNum," +
                    "maxSpeed,impactSpeed,maxSpeedIndex,impactSpeedIndex," +
                    "powerFactor,efficiency,backliftAngle,downswingAngle,followthroughAngle," +
                    "timeToImpact,swingType,backliftDirectionAvg,batFace,simulationData FROM SwingInfo WHERE sessionId = ? AND swingNum = "+shotNumb,
                    new String[]{String.valueOf(sessionID)});
            try {
            crShot.moveToFirst();
            // Arguments follow the constructor's order, not the SELECT order: columns 9, 10 and 8
            // come in that sequence, and the flag after the session values is true whenever
            // impactSpeed (column 3) is non-zero. The stored session id is
            // MainActivity.crLocalSessionId, and a null simulationData becomes "".
            swingData = new SwingData(crShot.getString(0),MainActivity.crLocalSessionId,crShot.getInt(1),
            crShot.getInt(3) == 0? false:true, crShot.getInt(2),crShot.getInt(3),crShot.getInt(6),
            crShot.getInt(7),crShot.getInt(9),crShot.getInt(10),crShot.getInt(8),11223344,
            crShot.getInt(11),crShot.getInt(4),crShot.getInt(5),"","",crShot.getInt(13),
            crShot.getInt(14),crShot.getInt(12),false,false,crShot.getString(15) == null? "":crShot.getString(15));
            } finally {
                crShot.close();
            }
            try{
                // For a simulation string of 120 characters this sets simulationLength to 120; a
                // failure here is logged and the SwingData is still returned.
                simulationLength = swingData.getSimulationData().length();
            }catch (Exception ee){
                Log.e("SessionShotFragment","error in setting simulationLength: "+ee.getMessage());
            }
            return swingData;
        }catch (Exception e){
            Log.e("sessionShotFragment","error in getShotDetail: "+e.getMessage());
            return new SwingData("",MainActivity.crLocalSessionId,0,false,0,0,0,0,0,0,0,11223344,0.0,0,0,"","",0,0,0,false,false,"");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host as the title callback; a host that does not implement FromShotDetail
        // throws ClassCastException here.
        fromShotDetail = (FromShotDetail) context;
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap. The button labelled "No" only
     * dismisses it. The button labelled "Yes" starts one VideoFromServer task per shot, so
     * totalShot 3 gives tasks for shots 1, 2 and 3. Each task carries the download SAS and blob
     * URLs, the session start epoch set earlier by CheckSessionFolder, and the shot index. Without
     * a network connection nothing starts, and only a log line is written.
     */
    private void AlertForDownloadVideo(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setCancelable(false);
            builder.setTitle("Do you want to download all swings of this session?");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                        for(int s=1;s<=(mainActivity.sessionShotsFragment.totalShot);s++) {
                            VideoParams videoParams = new VideoParams("", MainActivity.downloadSasUrl, MainActivity.downloadBlobUrl, mainActivity.getSessionStartEpoch(), s);
                            VideoUploadResponseListener listener = mainActivity.videoFromServerResponseListener;
                            new VideoFromServer(getContext(), listener).execute(videoParams);
                        }
                    } else {
                        Log.e("VideoViewFragment", "internet not available");
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }catch (Exception ea){
            Log.i("VideoViewFragment","AlertForDownloadVideo "+ea.getMessage());
        }
    }

    /**
     * Returns whether <external storage>/DraveVex/SwingVideo/<completion epoch seconds> exists.
     * For example, a completion time of 1,500,000,000,000 ms gives the folder "1500000000". As a
     * side effect it sets the session start epoch on mainActivity. A parse failure returns false,
     * so the download prompt is shown.
     */
    private Boolean CheckSessionFolder(String datetime){
        try {
            //now get the session date and change to epoch
            Date date = DraveVexUtilities.dateTimeStringFormat.parse(datetime);
            // Milliseconds are divided by 1000 and cast to int, so the folder name is whole epoch
            // seconds.
            String completionDate_epoch = String.valueOf((int) (date.getTime() / 1000));
            mainActivity.setSessionStartEpoch(date);
            File mainFolder = new File(Environment.getExternalStorageDirectory() + "/DraveVex");
            File videoFolder = new File(mainFolder, "SwingVideo/" + completionDate_epoch);
            if (!videoFolder.exists()) {
                return false;
            }
            return true;
        }catch (Exception e){
            Log.e("HistoryFragment","Date parsing error: "+e.getMessage());
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            onDestroyView();
        }catch (Exception e){
            Log.e("SessionShotFragment","onDestroy "+e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Creates a new fragment for each position on request. getCount returns the tab count given to
     * the constructor.
     */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;


        public SectionPagerAdapter(FragmentManager fm, int NumberOfTabs) {
            super(fm);
            this.mNumOfTabs = NumberOfTabs;
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    ShotDetailFragment shotDetailFragment = new ShotDetailFragment();
                    return shotDetailFragment;
                case 1:
                    SimulationFragment simulationFragment = new SimulationFragment();
                    return simulationFragment;
                case 2:
                    VideoViewFragment videoViewFragment = new VideoViewFragment();
                    return videoViewFragment;
                default:
                    // Positions past 2 have no page and yield null.
                    return null;
            }
        }


        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

 }
