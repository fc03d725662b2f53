/*
 * Shows the current session's swings in a list with three tabs (all, impact, no impact), reading
 * rows from the SQLite database that MainActivity holds statically. onAttach stores the host as
 * both callback interfaces. onCreateView wires the views and an adapter over five parallel string
 * lists. onViewCreated shows a loader and polls SessionInfo every 1.5 seconds until the session's
 * isSwingDownloaded flag is not 1, then fills the first tab. Tab changes and loadSwings clear and
 * refill the same lists before notifying the adapter, and tapping a row passes its swing number to
 * the host.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SwingListFragment extends Fragment {
    /**
     * Set in onAttach from the host context; toSimulation calls through it without a null check,
     * so a failed cast surfaces there as a logged exception.
     */
    ToMainAct toMainAct;
    TabLayout tab_list;
    ListView lv_shotlist;
    TabItem tab_all,tab_played,tab_missed;
    private String from;
    TextView tv_progress,tv_tab_played,tv_tab_missed,tv_tab_all_played;
    ShotListAdapter shotListAdapter;
    LinearLayout ll_no_swing,llbeforeall,llbeforeplayed,llbeforemissed;

    RelativeLayout rl_progress;
    TextView tv_swing_category;

    //Define instances
    SwingListInterface swingListInterface;

    //ArrayList
    ArrayList<String> shotNum = new ArrayList<String>();
    /**
     * Parallel to shotNum: index i of each list holds swingType, maxSpeed, efficiency and
     * powerFactor of the same SwingInfo row as decimal strings. The adapter is built over these
     * list objects, so refills clear and re-add in place instead of assigning new lists.
     */
    ArrayList<String> shotType = new ArrayList<String>();
    ArrayList<String> highlight1List = new ArrayList<String>();
    ArrayList<String> highlight2List = new ArrayList<String>();
    ArrayList<String> highlight3List = new ArrayList<String>();

    //Instance
    MainActivity mainActivity;

    /**
     * Bound to the main looper so the delayed re-check in checkAndLoadSwing can update views
     * directly.
     */
    private final Handler swingCheckHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Needed so onOptionsItemSelected receives the home (up) press.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swing_list, container, false);
        // All lookups share one try, so if any step throws, the remaining wiring is skipped and
        // the inflated view is still returned.
        try {
            mainActivity = (MainActivity) getActivity();

            tab_list = view.findViewById(R.id.tablayout);
            lv_shotlist = view.findViewById(R.id.lv_shot_filter);
            tab_all = view.findViewById(R.id.tab_all);
            tab_missed = view.findViewById(R.id.tab_missed);
            tab_played = view.findViewById(R.id.tab_played);
            tv_progress = view.findViewById(R.id.tv_loader_swing);
            rl_progress = view.findViewById(R.id.rl_progress_swing);
            tv_progress.setText("Loading swings...");
            findAllViewsId();

            tv_swing_category = view.findViewById(R.id.tv_swing_category);


            ll_no_swing = view.findViewById(R.id.ll_no_swing);

            // The lists are still empty here; rows appear only after ClearAndPopulateList fills
            // them and notifies the adapter.
            shotListAdapter = new ShotListAdapter(getActivity(), shotNum, shotType, highlight1List, highlight2List, highlight3List,this);
            lv_shotlist.setAdapter(shotListAdapter);

            lv_shotlist.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    try {
                        // The listener removes itself on its first call, so it logs only once per
                        // onCreateView.
                        lv_shotlist.removeOnLayoutChangeListener(this);
                        Log.e("swing List","updated");
                    }catch(Exception e){
                        Log.e("SwingListFragment", "onLayoutChange list "+e.getMessage());
                    }
                }
            });

            if (swingListInterface != null) {
                swingListInterface.setTitleForSwingList("Swings");
            }

            try {
                // getArguments() returns null when no bundle was supplied; the resulting exception
                // is caught and from stays null.
                from = getArguments().getString("SESSIONSHOTS");
            } catch (Exception e) {
                Log.i("ProfileFragment", "argument " + e.getMessage());
            }

            lv_shotlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    try {
                        Log.i("on list click", shotNum.get(i) + ", position" + i);
                        // The row position indexes shotNum directly because the adapter is bound
                        // to that list; flag_len is always 0 from a row tap.
                        toSimulation(i, 0);
                    } catch (Exception e) {
                        Log.e("SwingListFragment", "onItemClick list " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e("SwingListFragment", "onCreateView " + e.getMessage());
        }

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        try {
            switch (id) {
                // Home hides the FAB and bottom navigation, turns off the up arrow and replaces
                // the frame with a fresh SessionSummaryFragment sliding in from the left;
                // returning true consumes the press, while other ids return false so other
                // handlers may take them.
                case android.R.id.home:
                    mainActivity.fab_sensor.setVisibility(View.GONE);
                    mainActivity.navigation.setVisibility(View.GONE);
                    mainActivity.getSupportActionBar().setHomeButtonEnabled
                            (false);
                    mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled
                            (false);
                    mainActivity.sessionSummaryFragment = new SessionSummaryFragment();
                    getFragmentManager().beginTransaction().setCustomAnimations
                            (R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, mainActivity.sessionSummaryFragment).commit();
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Inflates the three tab layouts with no parent and pulls the counter and container views from
     * them.
     */
    private void findAllViewsId(){
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View tab0 = inflater.inflate(R.layout.swingtab0, null);
            View tab1 = inflater.inflate(R.layout.swingtab1, null);
            View tab2 = inflater.inflate(R.layout.swingtab2, null);
            llbeforeplayed = tab1.findViewById(R.id.llbeforeplayed);
            llbeforeall = tab0.findViewById(R.id.llbeforeall);
            llbeforemissed = tab2.findViewById(R.id.ll_before_missed);
            tv_tab_all_played = tab0.findViewById(R.id.tv_tab_all_played);
            tv_tab_played = tab1.findViewById(R.id.tv_tab_played);
            tv_tab_missed = tab2.findViewById(R.id.tv_tab_missed);
            // 0+"" yields the string "0", so each counter starts at zero.
            tv_tab_all_played.setText(0+"");
            tv_tab_played.setText(0+"");
            tv_tab_missed.setText(0+"");
        }catch(Exception e){
            Log.e("SwingListFragment", "findAllViewsId "+e.getMessage());
        }
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            Log.i("swingListFragment", "onViewCreated on swingListFragment called");

            // The loader stays visible until ClearAndPopulateList calls dismissLoader, which
            // happens only once polling finds the download flag cleared.
            showLoader("Loading swings...");
            checkAndLoadSwing();
            tab_list.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Tab positions map straight onto ClearAndPopulateList's cases: 0 all, 1
                    // played (isImpact = 1), 2 missed (isImpact = 0).
                    switch (tab.getPosition()) {
                        case 0:
                            ClearAndPopulateList(tab.getPosition());
                            break;

                        case 1:
                            ClearAndPopulateList(tab.getPosition());
                            break;

                        case 2:
                            ClearAndPopulateList(tab.getPosition());
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            lv_shotlist.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    // Returning false means the list declines drag events, so it gets no further
                    // events for that drag.
                    return false;
                }
            });

        } catch (Exception e) {
            Log.e("SwingListFragment", "onViewCreated "+e.getMessage());
        }
    }

    void showLoader(String msg){
        tv_progress.setText(msg);
        rl_progress.setVisibility(View.VISIBLE);
    }
    void dismissLoader(){
        // Hiding only when visible makes repeated calls harmless.
        if(rl_progress.getVisibility() == View.VISIBLE) {
            rl_progress.setVisibility(View.GONE);
        }
    }
    // Loads the list once the session flag is no longer 1; otherwise checks again after a delay
    private void checkAndLoadSwing(){
        try{
            Log.i("SwingListFragment", "checkAndLoadSwing - called");
            // Polls the current session's row. If the flag reads 1, the method reposts itself
            // after 1500 ms; any other value fills tab 0.
            Cursor c =  MainActivity.dBase.rawQuery("SELECT isSwingDownloaded FROM SessionInfo WHERE sessionId = ? ",new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            // Defaults to 1, the value that keeps polling, until a row is actually read.
            int isSwingDownloaded = 1;
            if(c.getCount() > 0){
                c.moveToFirst();
                isSwingDownloaded = c.getInt(0);
                // Only the first row is read, so the cursor is closed before branching.
                c.close();
                if(isSwingDownloaded != 1){
                    ClearAndPopulateList(0);
                }else{
                    // swingCheckHandler is bound to the main looper; its callbacks are removed
                    // in onDestroyView.
                    swingCheckHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                checkAndLoadSwing();
                            }catch(Exception e){
                                Log.e("SwingListFragment", "checkAndLoadSwing "+e.getMessage());
                            }
                        }
                    }, 1500);
                }
            }else{
                // With no SessionInfo row, polling stops and the loader is left showing.
                c.close();
            }
        }catch(Exception e){
            Log.e("SwingListFrag", "checkAndLoadSwing "+e.getMessage());
        }
    }

     /**
      * Sets the list's height to the sum of its measured rows plus dividers. For example, 3 rows
      * of 100 px with a 2 px divider give 300 + 2 × (3 − 1) = 304 px.
      */
     public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing the previous row back as convertView lets the adapter reuse one view while
            // measuring.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // Layout params are set once, on the first row, before any measuring.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Clears the five lists, queries SwingInfo for the current session filtered by tab, and
     * appends rows newest first (swingNum descending). An unknown position leaves c null; the
     * resulting exception is caught inside, so the lists stay empty while the adapter is still
     * notified and the loader dismissed.
     */
    private void ClearAndPopulateList(int position){
        try {
            shotNum.clear();
            shotType.clear();
            highlight1List.clear();
            highlight2List.clear();
            highlight3List.clear();

            Cursor c = null;
            try {
                if(position == 0) {
                    tv_swing_category.setText("");
                    c = MainActivity.dBase.rawQuery("SELECT swingNum,maxSpeed,efficiency,powerFactor,swingType FROM SwingInfo WHERE sessionId = ? ORDER BY swingNum DESC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                }else if(position == 1){
                    tv_swing_category.setText("Played");
                    c = MainActivity.dBase.rawQuery("SELECT swingNum,maxSpeed,efficiency,powerFactor,swingType FROM SwingInfo WHERE sessionId = ? AND isImpact = 1 ORDER BY swingNum DESC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                }else if(position == 2){
                    tv_swing_category.setText("Missed");
                    c = MainActivity.dBase.rawQuery("SELECT swingNum,maxSpeed,efficiency,powerFactor,swingType FROM SwingInfo WHERE sessionId = ? AND isImpact = 0 ORDER BY swingNum DESC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                }

                // An empty result swaps the list for the no-swing placeholder; otherwise the list
                // is shown again.
                if (c.getCount() > 0) {
                    ll_no_swing.setVisibility(View.GONE);
                    lv_shotlist.setVisibility(View.VISIBLE);
                    c.moveToFirst();

                    while (!c.isAfterLast()) {
                        // Columns are read by index: 0 swingNum, 4 swingType, 1 maxSpeed, 2
                        // efficiency, 3 powerFactor, each stored as a string.
                        shotNum.add(c.getInt(0) + "");
                        shotType.add(c.getInt(4)+"");
                        highlight1List.add("" + c.getInt(1));
                        highlight2List.add("" + c.getInt(2));
                        highlight3List.add("" + c.getInt(3));
                        c.moveToNext();
                    }
                    c.close();
                } else {
                    lv_shotlist.setVisibility(View.GONE);
                    ll_no_swing.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e("ERR Swing List", "error in listing swing: " + e.getMessage());
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            // Runs after the inner try even when the query failed, so the list always reflects the
            // cleared or refilled lists.
            shotListAdapter.notifyDataSetChanged();
            dismissLoader();
        }catch(Exception e){
            Log.e("SwingListFragment","ClearAndPopulateList: "+e.getMessage());
        }
    }

    public void toSimulation(int pos, int flag_len){
        try {
            // Converts the stored string back to the integer swing number the host expects; a
            // position out of range throws and is only logged.
            toMainAct.toShotDetail(Integer.parseInt(shotNum.get(pos)),flag_len);
        }catch(Exception e){
            Log.e("SwingListFragment","toSimulation: "+e.getMessage());
        }
    }

    /**
     * Runs the runnable directly on the calling thread rather than posting it, so callers should
     * be on the main thread.
     */
    public void loadSwings(){
        try {
            swingLoadRunnable.run();
        }catch(Exception e){
            Log.e("SwingListFragment","loadSwings: "+e.getMessage());
        }
    }

    /**
     * Always reloads the all-swings view (position 0), whichever tab is selected.
     */
    Runnable swingLoadRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                ClearAndPopulateList(0);
            }catch(Exception e){
                Log.e("SwingListFragment","swingLoadRunnable "+e.getMessage());
            }
        }
    };



    @Override
    public void onDestroyView() {
        // Drops any pending re-check so checkAndLoadSwing does not run against views that no
        // longer exist.
        swingCheckHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        try {
            // Both casts run before super.onAttach; if the first cast fails, both fields stay null
            // and the super call is skipped. onCreateView guards swingListInterface against null.
            toMainAct = (ToMainAct) context;
            swingListInterface = (SwingListInterface) context;
            super.onAttach(context);
        }catch(Exception e){
            Log.e("SwingListFragment","onAttach: "+e.getMessage());
        }
    }

    //Interface
    public interface ToMainAct{
        /**
         * Implemented by the host activity; receives the tapped swing number and the flag passed
         * to toSimulation.
         */
        void toShotDetail(int shotnum,int flag_len);
        void setIndex();
    }

    public interface SwingListInterface {
        /**
         * Called once from onCreateView with "Swings" to set the host's title.
         */
        void setTitleForSwingList(String title);
    }
}
