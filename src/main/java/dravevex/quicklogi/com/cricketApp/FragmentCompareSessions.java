/*
 * Shows a heading card for the session being compared, found by MainActivity.crLocalSessionId,
 * above a list from which the user picks another session to compare it with. onCreateView binds
 * the views and first shows compareSelectTypeAdapter. onViewCreated then posts a task that fills
 * the heading from SessionInfo, swaps in a HistoryPageAdapter over slc, and loads the user's other
 * completed sessions into it. Taps go to onItemClick, which decides what to do from whichever
 * adapter is current. Picking a session opens FragmentCompareSessionView, and the home button
 * returns to SessionSummaryFragment.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One RecyclerItemClickListener serves both adapters, so onItemClick must tell them apart by
 * comparing the current adapter with each field.
 */
public class FragmentCompareSessions extends Fragment implements RecyclerItemClickListener.OnItemClickListener {

    // UI elements
    public BottomNavigationView navigation;
    public ImageButton fab_sensor;
    RecyclerView rv_compareSessions;
    TextView tv_type_title, tv_sess_date, tv_sess_tag, tv_sess_time, tv_shot_hit, tv_shot_miss,
             tv_shot_played, tv_sync_text, tv_hit_percent;
    ImageView imgv_sync, iv_cardBg;
    LinearLayout ll_sess_mode, ll_sync, ll_hit_percent;
    TextView tv_cardTitle;

    MainActivity mainActivity;
    CompareSessionInterface compareSessionInterface;
    /**
     * Backs compareSelectTypeAdapter, the first adapter shown.
     */
    private List<CompareTypeListClass> csta = new ArrayList<>();
    /**
     * Shared by historyPageAdapter and compareMySessionDataLoad, so a list position indexes
     * straight into it when an item is tapped.
     */
    private List<HistorySectionItem> slc = new ArrayList<>();
    CompareSelectTypeAdapter compareSelectTypeAdapter;
    HistoryPageAdapter historyPageAdapter;
    SharedPref spr = new SharedPref();

    /**
     * These heading values are set only by selectedSessionDataLoad; if its query fails, they keep
     * their defaults (null, 0, false).
     */
    private String sessionId, sessionName, sessionMode;
    private Date completionDate;
    private int totalShots, played;
    /**
     * Both formats use the default locale, giving text such as "Mar 05" and "02:30 PM".
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("MMM dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    private boolean isSynced;

    public FragmentCompareSessions() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so the home (up) button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be a MainActivity, since its navigation, fab_sensor and action bar are
        // used directly later.
        mainActivity = (MainActivity) getActivity();
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_compare_sessions, container, false);
        rv_compareSessions = (RecyclerView) rootView.findViewById(R.id.rv_compareSessions);
        tv_type_title = (TextView) rootView.findViewById(R.id.tv_type_title);

        spr.sessionInfo_sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rv_compareSessions.setItemAnimator(new DefaultItemAnimator());
        rv_compareSessions.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rv_compareSessions.setLayoutManager(llm);
        rv_compareSessions.setItemAnimator(new DefaultItemAnimator());

        // Temporary adapter; the delayed task in onViewCreated replaces it with
        // historyPageAdapter.
        compareSelectTypeAdapter = new CompareSelectTypeAdapter(csta, getContext());
        rv_compareSessions.setAdapter(compareSelectTypeAdapter);

        iv_cardBg = (ImageView) rootView.findViewById(R.id.iv_cardBg);
        tv_cardTitle = (TextView) rootView.findViewById(R.id.tv_cardTitle);

        // Heading views live inside the included layout, so they are looked up under v rather than
        // rootView.
        View v = rootView.findViewById(R.id.include_compareSession_heading);
        tv_sess_date = (TextView) v.findViewById(R.id.tv_sess_date);
        tv_sess_time = (TextView) v.findViewById(R.id.tv_sess_time);
        tv_sess_tag = (TextView) v.findViewById(R.id.tv_sess_tag);
        tv_shot_hit = (TextView) v.findViewById(R.id.tv_shot_hit);
        tv_shot_miss = (TextView) v.findViewById(R.id.tv_shot_miss);
        tv_shot_played = (TextView) v.findViewById(R.id.tv_shot_played);
        tv_sync_text = (TextView) v.findViewById(R.id.tv_sync_text);
        imgv_sync = (ImageView) v.findViewById(R.id.imgv_sync);
        ll_sess_mode = (LinearLayout) v.findViewById(R.id.ll_sess_mode);
        ll_sync = (LinearLayout) v.findViewById(R.id.ll_sync);
        ll_hit_percent = (LinearLayout) v.findViewById(R.id.ll_hit_percent);
        tv_hit_percent = (TextView) v.findViewById(R.id.tv_hit_percent);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(compareSessionInterface!=null)
            compareSessionInterface.setTitleForCompareSession("Compare Session");
        // Registered once; it keeps working after the adapter is swapped, because onItemClick
        // checks the adapter on every tap.
        rv_compareSessions.addOnItemTouchListener(new RecyclerItemClickListener(mainActivity, this));
        // The posted task runs on a later pass of the main looper, after onViewCreated returns;
        // the heading loads first, then the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectedSessionDataLoad();
                prepareCompareTypeData();
            }
        }, 1);
    }

    /**
     * The adapter must exist before compareMySessionDataLoad, because that method ends by calling
     * notifyDataSetChanged on it.
     */
    public void prepareCompareTypeData() {
        historyPageAdapter = new HistoryPageAdapter(slc,mainActivity,null, FragmentCompareSessions.this);
        rv_compareSessions.setAdapter(historyPageAdapter);
        compareMySessionDataLoad();
    }

    @Override
    public void onItemClick(View view, int position) {
        if(rv_compareSessions.getAdapter() == compareSelectTypeAdapter){
            // Only position 0 switches to the session list; positions 1 to 3 just change the title
            // and leave the adapter as it is.
            if(position == 0){
                tv_type_title.setText("Select From My Sessions");
                historyPageAdapter = new HistoryPageAdapter(slc,mainActivity,null,FragmentCompareSessions.this);
                rv_compareSessions.setAdapter(historyPageAdapter);
                compareMySessionDataLoad();
            }if(position == 1){
                tv_type_title.setText("Select From My Friends");
            }if(position == 2){
                tv_type_title.setText("Select From International Players");
            }if(position == 3){
                tv_type_title.setText("Select From DraveVex Sessions");
            }
        }
        else if(rv_compareSessions.getAdapter() == historyPageAdapter){
            // Skips navigation if the fragment is no longer attached when the tap arrives.
            if(getActivity() != null) {
                FragmentCompareSessionView sessionView = new FragmentCompareSessionView();
                Bundle bundle = new Bundle();
                // The cast holds because compareMySessionDataLoad adds only SessionListClass items
                // to slc.
                bundle.putString("COMPARESESSIONID", ((SessionListClass) slc.get(position)).getSessionId());
                sessionView.setArguments(bundle);
                // Added to the back stack so Back returns to this list.
                getFragmentManager().beginTransaction().replace(R.id.frame_layout,sessionView).addToBackStack(null).commit();
            }
        }
    }

    private void selectedSessionDataLoad() {
        Cursor c = null;
        try{
            // If no row matches, moveToFirst returns false and getString throws; the catch logs it
            // and the heading shows default values.
            c = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate," +
                    "totalShots,played,isSynced,sessionMode FROM SessionInfo WHERE sessionId = ?",
                    new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            c.moveToFirst();
            sessionId = c.getString(0);
            sessionName = c.getString(1);
            // A parse failure here also skips every later assignment, so totalShots, played,
            // isSynced and sessionMode stay unchanged.
            completionDate = DraveVexUtilities.dateTimeStringFormat.parse(c.getString(2));
            totalShots = c.getInt(3);
            played = c.getInt(4);
            if (c.getInt(5) == 1) {
                isSynced = true;
            } else {
                isSynced = false;
            }
            sessionMode = c.getString(6);
        }catch (Exception e){
            Log.e("ERR COMP SESS","err while getting data from heading session: "+e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        // Without a parsed date, the date and time views keep their layout text.
        if (completionDate != null) {
            tv_sess_date.setText(month_day.format(completionDate));
            tv_sess_time.setText(timeFormat.format(completionDate));
        }
        tv_shot_hit.setText(played + "");
        tv_shot_played.setText(totalShots + "");
        // Misses are shots not played, e.g. 20 total with 15 played shows 5.
        tv_shot_miss.setText((totalShots - played) + "");
        // Integer division truncates: 15*100/20 = 75 and 2*100/3 = 66; the zero check avoids
        // dividing by zero when no shots exist.
        tv_hit_percent.setText((totalShots == 0 ? 0 : played * 100 / totalShots) + "");
        tv_sess_tag.setText(sessionName);
        // The heading never shows sync state here, though isSynced is read.
        tv_sync_text.setVisibility(View.GONE);
        ll_sync.setVisibility(View.GONE);
        ll_hit_percent.setVisibility(View.VISIBLE);
        // Any mode other than "live-video" gets the brand colour.
        if ("live-video".equals(sessionMode)) {
            ll_sess_mode.setBackgroundResource(R.color.memory_mode);
        } else {
            ll_sess_mode.setBackgroundResource(R.color.brandColor);
        }
    }

    private void compareMySessionDataLoad(){
        // Cleared first so repeated loads, such as tapping position 0 again, do not duplicate
        // rows.
        slc.clear();
        // Keeps only non-demo, completed sessions with at least one shot played, leaves out the
        // heading session itself, and lists the newest first by completionDate.
        Cursor c = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate," +
                "totalShots,played,isSynced,sessionMode FROM SessionInfo WHERE " +
                "isDemo = 0 AND played > 0 AND sessionStatus = 'completed' AND sessionId != ? ORDER BY completionDate DESC",
                new String[]{String.valueOf(MainActivity.crLocalSessionId)});
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.i("MONTH WISE SESS", c.getString(1) + " , " + c.getString(2));
            try {
                Date completionDate = DraveVexUtilities.dateTimeStringFormat.parse(c.getString(2));
                String sessionMode;
                // Sessions with no stored mode are treated as "live".
                if (c.getString(6) == null) {
                    sessionMode = "live";
                } else {
                    sessionMode = c.getString(6);
                }
                slc.add(new SessionListClass(c.getString(0), c.getString(1), sessionMode, completionDate,
                        c.getInt(3), c.getInt(4), c.getInt(5)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            c.moveToNext();
        }
        Log.i("HIST LISTCOUNT", "list item count is: ");
        c.close();
        // Notifies the adapter after slc has been refilled.
        historyPageAdapter.notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.i("navigate up","on navigate ip on compare session fragment");
                // Hides the bottom bar and sensor button and turns off the up arrow before handing
                // over to the summary fragment.
                mainActivity.fab_sensor.setVisibility(View.GONE);
                mainActivity.navigation.setVisibility(View.GONE);
                mainActivity.getSupportActionBar().setHomeButtonEnabled(false);
                mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                SessionSummaryFragment sessionSummaryFragment = new SessionSummaryFragment();
                Bundle bundle = new Bundle();
                // The summary fragment receives the value "2" under the FROMSESSION key.
                bundle.putString("FROMSESSION","2");
                sessionSummaryFragment.setArguments(bundle);
                // No addToBackStack here, so Back after this does not return to the compare
                // screen.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).
                        replace(R.id.frame_layout, sessionSummaryFragment).commit();

                return true;
        }
        // Any other menu item is left for other handlers.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // CompareSessionInterface.
        compareSessionInterface = (CompareSessionInterface) context;
    }

    /**
     * Implemented by the host activity so this fragment can set the screen title.
     */
    public interface CompareSessionInterface {
        void setTitleForCompareSession(String title);
    } @Override
    public void onResume() {
        // Runs on every resume, including a return from FragmentCompareSessionView via the back
        // stack, so the bar and button stay hidden.
        mainActivity.navigation.setVisibility(View.GONE);
        mainActivity.fab_sensor.setVisibility(View.GONE);
        super.onResume();
    }
}
