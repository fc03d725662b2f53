/*
 * Shows the summary of one recorded session, the one whose id is MainActivity.crLocalSessionId,
 * and lets the user rate it and edit its notes. onCreateView binds the views and posts
 * loadDriveSession. That method reads the matching SessionInfo row from the local SQLite database
 * into the charts, counters, side split and rating row, and only then are the Stats and Progress
 * tabs added. Notes and rating are held in the notes and sessionRating fields. The notes dialog
 * and the rating taps both call uploadSessionSummaryToCloud, which saves them to the Parse
 * SessionInfo object and, once that save succeeds, to the local row. Taps on the cards replace the
 * activity's frame_layout with the swing list, insight, report or compare screens.
 */
package dravevex.quicklogi.com.cricketApp;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Needs API level M, as the annotation states. The fragment is its own click listener for every
 * card, rating option and button, so onClick tells them apart by comparing the clicked view with
 * the fields by reference.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class SessionSummaryFragment extends Fragment implements View.OnClickListener {

    /**
     * Abbreviated month name followed by a two-digit day, in the default locale. It formats the
     * session end time in the header.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("MMM dd");
    /**
     * Twelve-hour clock with an AM/PM marker, applied to the same end time that month_day formats.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

    RobotoBoldTextView tv_deco_bat_speed, tv_deco_impact_speed, tv_deco_eff, tv_deco_power, tv_shot_played_length,
            tv_wagon_missed, tv_shot_played_num, tv_wagon_missedd, tv_summ_sess_date;

    TextView tv_off_num, tv_str_num, tv_on_num, tv_progress, tv_rating_val, tv_min, tv_sec;
    RobotoRegularTextView tv_total_shot, tv_session_summary_tag, tv_summ_sess_tag, tv_summary_notes_text, tv_offside_text, tv_onside_text;
    RobotoMediumTextView tv_hit_insight, tv_swings_played, tv_sessions_compare;

    RobotoItalicTextView tv_summ_sess_time;

    LinearLayout ll_swng_played_prog, ll_played, ll_swng_missed_prog, ll_missed, ll_wrap, ll_match;
    RelativeLayout rl_progress, rl_compare_card, rl_swings_card, rl_insight_card, rl_summ_header;

    DecoView deco_summary_bat_speed, deco_summary_impact_speed, deco_summary_eff, deco_summary_power;

    /**
     * Indexes that DecoView.addSeries returns for the grey background rings. Animation events must
     * carry these indexes to drive the right series.
     */
    int base_summary_eff, base_summary_bat_speed, base_summary_impact, base_summary_power;

    BottomNavigationView bnv_bottomView;

    boolean ratedSession = false;
    public ProgressBar pb_insights;
    Button btn_gen_report, btn_compare, btn_edit_summary_rating;
    /**
     * Pixel widths worked out for the played and missed bars in loadDriveSession. They stay floats
     * and are rounded only when applied to the layout params.
     */
    float act_width_played = 0, act_width_missed = 0;
    /**
     * Played swing count from the played column, set by loadDriveSession. The compare card check,
     * the hit percentage and the bar widths read it afterwards, and being public it is readable
     * outside this class.
     */
    public int totalPlayedSwingInSession;
    /**
     * Total swings from the totalShots column. It is the denominator of the hit percentage and of
     * both bar widths.
     */
    public int totalSwingInSession;
    ListView lv_shot_filter;
    /**
     * Value of the FROM argument. It stays 0 when the fragment was created without arguments.
     */
    private int from;
    /**
     * Current notes text. It starts empty, is replaced by the sessionNotes column on load and by
     * the dialog's Save, and uploadSessionSummaryToCloud sends it whenever it is not null.
     */
    String notes = "";
    /**
     * Selected rating from 1 to 5. The setRating methods set it; 0 means no choice, and then
     * loadDriveSession's switch selects no option.
     */
    int sessionRating = 0;
    LinearLayout ll_compare_sess, ll_notes, ll_edit_summary_rating, ll_rate;
    RobotoRegularTextView tv_selected_rate;
    LinearLayout ll_rate_session_1, ll_rate_session_2, ll_rate_session_3, ll_rate_session_4, ll_rate_session_5;
    ImageView iv_session_rate_1, iv_session_rate_2, iv_session_rate_3, iv_session_rate_4, iv_session_rate_5;
    RobotoRegularTextView tv_rate1, tv_rate2, tv_rate3, tv_rate4, tv_rate5;

    private MenuItem item;
    TabLayout tabLayout;
    FragmentShareReport fragmentShareReport;
    FragmentCompareSessions fragmentCompareSessions;

    /**
     * Indexes of the coloured value series in each DecoView, used to aim their animation events.
     */
    int max_summ_speed_item, max_summ_impact_item, max_summ_eff_item, max_summ_power_item;
    SeriesItem max_summ_speed_series, max_summ_impact_series, max_summ_eff_series, max_summ_power_series;
    ImageButton imgb_share_sess;
    /**
     * Host activity cast in onAttach. It is null only before attach, hence the null check in
     * onCreateView.
     */
    SessSummInterface sessSummInterface;
    /**
     * Edit field of the most recently opened notes dialog. It is a field so the Save listener and
     * the text watcher can both reach it.
     */
    EditText ed_text;

    /**
     * Loaded in onCreateView with a bounce interpolator. The notes area and every rating option
     * share this one animation when tapped.
     */
    Animation bounceAnimation;
    private Animation slideUp;
    ObjectAnimator objectanimator;
    /**
     * Host activity, set in onCreateView. Its navigation bar, sensor button, loader and fragment
     * manager are used throughout this class.
     */
    MainActivity mainActivity;
    /**
     * Created once together with this fragment. The tab listener swaps the same summaryFragment
     * and progressFragment instances in and out of frame_summary_tabs, so switching tabs never
     * builds new ones.
     */
    ProgressFragment progressFragment = new ProgressFragment();
    /**
     * Replaced by a new instance on each swings card tap, so SwingLoadedForSession always reaches
     * the list opened last.
     */
    SwingListFragment swingListFragment = new SwingListFragment();
    SummaryFragment summaryFragment = new SummaryFragment();
    /**
     * Its preferences handle is set in onCreateView and committed after a successful local update.
     */
    SharedPref spr = new SharedPref();
    private boolean ll_SessionBottom;

    /**
     * Registering for the options menu routes the toolbar home button to onOptionsItemSelected.
     */
    public SessionSummaryFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Binds every view, wires the click and tab listeners, reads the FROM argument and defers the
     * data load to the main thread's queue. The layout, including the included heading, must
     * contain every id used here; a missing id leaves a null field that fails at the first
     * setOnClickListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_summary, container, false);
        tv_min = view.findViewById(R.id.tv_min_val_sess);
        tv_sec = view.findViewById(R.id.tv_sec_val_sess);
        bnv_bottomView = view.findViewById(R.id.bnv_bottomView);
        pb_insights = view.findViewById(R.id.pb_insights);
        tv_progress = view.findViewById(R.id.tv_loader_summ);
        tv_rating_val = view.findViewById(R.id.tv_rating);

        rl_progress = view.findViewById(R.id.rl_progress_summ);

        rl_compare_card = view.findViewById(R.id.rl_compare_card);
        rl_swings_card = view.findViewById(R.id.rl_swings_card);
        rl_insight_card = view.findViewById(R.id.rl_insight_card);

        ll_rate_session_1 = view.findViewById(R.id.ll_rate_session_1);
        ll_rate_session_2 = view.findViewById(R.id.ll_rate_session_2);
        ll_rate_session_3 = view.findViewById(R.id.ll_rate_session_3);
        ll_rate_session_4 = view.findViewById(R.id.ll_rate_session_4);
        ll_rate_session_5 = view.findViewById(R.id.ll_rate_session_5);


        iv_session_rate_1 = view.findViewById(R.id.iv_session_rate_1);
        iv_session_rate_2 = view.findViewById(R.id.iv_session_rate_2);
        iv_session_rate_3 = view.findViewById(R.id.iv_session_rate_3);
        iv_session_rate_4 = view.findViewById(R.id.iv_session_rate_4);
        iv_session_rate_5 = view.findViewById(R.id.iv_session_rate_5);

        tv_summ_sess_date = view.findViewById(R.id.tv_summ_sess_date);
        tv_summ_sess_time = view.findViewById(R.id.tv_summ_sess_time);
        tv_summ_sess_tag = view.findViewById(R.id.tv_summ_sess_tag);
        tv_offside_text = view.findViewById(R.id.tv_offside_text);
        tv_onside_text = view.findViewById(R.id.tv_onside_text);
        tv_summary_notes_text = view.findViewById(R.id.tv_summary_notes_text);
        tv_selected_rate = view.findViewById(R.id.tv_selected_rate);

        tv_rate1 = view.findViewById(R.id.tv_rate1);
        tv_rate2 = view.findViewById(R.id.tv_rate2);
        tv_rate3 = view.findViewById(R.id.tv_rate3);
        tv_rate4 = view.findViewById(R.id.tv_rate4);
        tv_rate5 = view.findViewById(R.id.tv_rate5);

        tv_swings_played = view.findViewById(R.id.tv_swings_played);
        tv_hit_insight = view.findViewById(R.id.tv_hit_insight);
        tv_sessions_compare = view.findViewById(R.id.tv_sessions_compare);

        btn_compare = view.findViewById(R.id.btn_compare);
        btn_edit_summary_rating = view.findViewById(R.id.btn_edit_summary_rating);



        slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_bottom);

        // The project's BounceInterpolator is built with arguments 0.3 and 20. Because
        // bounceAnimation is one shared object, this interpolator applies to every tap bounce on
        // the screen.
        bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        BounceInterpolator interpolator = new BounceInterpolator(0.3, 20);
        bounceAnimation.setInterpolator(interpolator);

        ll_compare_sess = view.findViewById(R.id.ll_compare_sess);
        ll_notes = view.findViewById(R.id.ll_notes);
        ll_edit_summary_rating = view.findViewById(R.id.ll_edit_summary_rating);
        ll_rate = view.findViewById(R.id.ll_rate);

        // The header counters, rings and bars sit inside the included heading layout, so they are
        // looked up on that subview and not on the root.
        View view_session_heading = view.findViewById(R.id.include_sess_session_heading);

        tv_total_shot = view_session_heading.findViewById(R.id.tv_wagon_totalshot);
        tv_session_summary_tag = view_session_heading.findViewById(R.id.tv_session_summary_tag);
        tv_shot_played_length = view_session_heading.findViewById(R.id.tv_wagon_played);
        tv_shot_played_num = view_session_heading.findViewById(R.id.tv_shot_played_num);

        tv_deco_bat_speed = view_session_heading.findViewById(R.id.tv_deco_bat_speed);
        tv_deco_impact_speed = view_session_heading.findViewById(R.id.tv_deco_impact_speed);
        tv_deco_eff = view_session_heading.findViewById(R.id.tv_deco_eff);
        tv_deco_power = view_session_heading.findViewById(R.id.tv_deco_power);
        tv_wagon_missed = view_session_heading.findViewById(R.id.tv_wagon_missed);
        tv_wagon_missedd = view_session_heading.findViewById(R.id.tv_wagon_missedd);

        tv_off_num = view_session_heading.findViewById(R.id.tv_wagon_offside_num);
        tv_str_num = view_session_heading.findViewById(R.id.tv_wagon_straight_num);
        tv_on_num = view_session_heading.findViewById(R.id.tv_wagon_onside_num);

        ll_swng_played_prog = view_session_heading.findViewById(R.id.ll_swng_played_prog);
        ll_played = view_session_heading.findViewById(R.id.ll_played);

        ll_swng_missed_prog = view_session_heading.findViewById(R.id.ll_swng_missed_prog);
        ll_missed = view_session_heading.findViewById(R.id.ll_missed);

        deco_summary_bat_speed = view_session_heading.findViewById(R.id.deco_summary_bat_speed);
        deco_summary_impact_speed = view_session_heading.findViewById(R.id.deco_summary_impact_speed);
        deco_summary_eff = view_session_heading.findViewById(R.id.deco_summary_eff);
        deco_summary_power = view_session_heading.findViewById(R.id.deco_summary_power);

        Typeface myFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Anton-Regular.ttf");

        // All cards, rating options and buttons use this fragment as their listener, which is why
        // onClick compares views by identity.
        rl_swings_card.setOnClickListener(this);
        rl_compare_card.setOnClickListener(this);
        rl_insight_card.setOnClickListener(this);
        ll_notes.setOnClickListener(this);

        ll_rate_session_1.setOnClickListener(this);
        ll_rate_session_2.setOnClickListener(this);
        ll_rate_session_3.setOnClickListener(this);
        ll_rate_session_4.setOnClickListener(this);
        ll_rate_session_5.setOnClickListener(this);
        btn_edit_summary_rating.setOnClickListener(this);

        btn_gen_report = view.findViewById(R.id.btn_gen_report);
        btn_gen_report.setOnClickListener(this);
        imgb_share_sess = view.findViewById(R.id.imgb_share_sess);
        imgb_share_sess.setOnClickListener(this);
        // Must be set before any upload completes, because the save callback commits through
        // spr.sessionInfo_sp.
        spr.sessionInfo_sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // onAttach runs before onCreateView, so the host interface is normally set by now. The
        // check only skips the title when it is not.
        if (sessSummInterface != null) {
            sessSummInterface.setTitleForSessionSummary("Session Summary");
        }
        // Unchecked cast. The rest of the class relies on MainActivity's navigation, sensor
        // button, loader and fragment manager.
        mainActivity = (MainActivity) getActivity();
        lv_shot_filter = view.findViewById(R.id.lv_shot_filter);
        tabLayout = view.findViewById(R.id.tablayout);
        // Stats shows summaryFragment and Progress progressFragment below the tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.frame_summary_tabs, tab.getPosition() == 0 ? summaryFragment : progressFragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });




        // getArguments() returns null when no Bundle was set. The resulting exception is caught
        // and logged, and from stays 0.
        try {
            from = getArguments().getInt("FROM");

        } catch (Exception e) {
            Log.e("SessionSummary", "onViewCreated err in getting from " + e.getMessage());
        }

        // Even with zero delay, the runnable waits in the main queue until onCreateView has
        // returned and onViewCreated has run. Adding the first tab to the empty TabLayout selects
        // it, which fires onTabSelected and places summaryFragment in frame_summary_tabs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDriveSession();
                // Added after the load, because both tabs read totalPlayedSwingInSession.
                tabLayout.addTab(tabLayout.newTab().setText("Stats"));
                tabLayout.addTab(tabLayout.newTab().setText("Progress"));
            }
        }, 0);
        return view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.i("Activity", "" + getActivity().getClass());

        // The posted load has not run yet, so notes still holds its earlier value, empty on a
        // fresh instance. loadDriveSession sets this label again from the database.
        tv_summary_notes_text.setText(notes);
    }

    /****************************** onResume **********************************/
    @Override
    public void onResume() {
        // Hides the activity's bottom navigation and sensor button while the summary is on screen.
        // The home action in onOptionsItemSelected shows them again.
        mainActivity.navigation.setVisibility(View.GONE);
        mainActivity.fab_sensor.setVisibility(View.GONE);
        super.onResume();
    }

    /*************************************** function to load session of which summary needs to be displayed *************************/
    private void loadDriveSession() {
        // The caller is already on the main thread, so runOnUiThread runs this body at once. All
        // database reads and view updates below happen on the UI thread.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                /******* variables *******/
                Cursor cr_drrr = null;
                int sessionDuration = 0;
                int totalShots = 0;
                int straightPlayed = 0, offSidePlayed = 0, onSidePlayed = 0;
                int maxBatSpeed = 0;
                int maxImpactSpeed = 0;
                int maxEfficiency = 0;
                int maxPowerFactor = 0;
                int hitImpact = 0;
                String sessionName = "";
                // End time parsed from completionDate. It stays null when no row matches or
                // parsing fails, and then the header date and time keep their layout text.
                Date Compare_drive_ended = null;
                // Holds the isRighthand column. The default of 2 is not 0, so without a row the
                // two sides keep their normal order.
                int isLeftHand = 2;


                /********* database query *************/
                String dbQuery = "SELECT sessionId,sessionName,createdAt,completionDate,sessionDuration,totalShots,played,offSidePlayed," +
                        "onSidePlayed,straightPlayed,isRighthand,maxBatSpeedStats,speedAtImpactStats,efficiencyStats,powerFactorStats,sessionNotes," +
                        "sessionRating,insightOverallStats,startDate FROM " +
                        "SessionInfo WHERE sessionId = ?";

                try {
                    // Columns are read below by position, so each getInt or getString index must
                    // match the order in this SELECT. For example, 5 is totalShots, 6 is played,
                    // 10 is isRighthand and 18 is startDate.
                    cr_drrr = MainActivity.dBase.rawQuery(dbQuery, new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    if (cr_drrr.getCount() > 0) {
                        cr_drrr.moveToFirst();

                        // Each row overwrites the locals and adds another pair of series to every
                        // ring. If more than one row matched, the last row's numbers are the ones
                        // shown.
                        while (!cr_drrr.isAfterLast()) {

                            String insightsStats = "";
                            // Hands the startDate column to the activity as the session start. A
                            // parse failure here goes to the outer catch and skips every view
                            // update below.
                            mainActivity.setSessionStartEpoch(DraveVexUtilities.dateTimeStringFormat.parse(cr_drrr.getString(18)));
                            straightPlayed = cr_drrr.getInt(9);
                            offSidePlayed = cr_drrr.getInt(7);
                            onSidePlayed = cr_drrr.getInt(8);
                            sessionDuration = cr_drrr.getInt(4);
                            totalSwingInSession = cr_drrr.getInt(5);
                            totalPlayedSwingInSession = cr_drrr.getInt(6);
                            // Missed swings are totalShots minus played. For example, 40 total and
                            // 30 played leave 10, which both missed labels show.
                            totalShots = cr_drrr.getInt(5) - cr_drrr.getInt(6);
                            sessionName = cr_drrr.getString(1);
                            isLeftHand = cr_drrr.getInt(10);
                            // Each stats column is a comma-separated list, and only its first
                            // entry is used: "72,65,80" gives 72. A null column or a non-numeric
                            // first entry throws into the outer catch, which leaves the rest of
                            // the screen unset.
                            String[] maxBatSpeed1 = cr_drrr.getString(11).split(",");
                            maxBatSpeed = Integer.parseInt(maxBatSpeed1[0]);

                            String[] impactSpeed1 = cr_drrr.getString(12).split(",");
                            maxImpactSpeed = Integer.parseInt(impactSpeed1[0]);

                            String[] Eff1 = cr_drrr.getString(13).split(",");
                            maxEfficiency = Integer.parseInt(Eff1[0]);

                            String[] Power1 = cr_drrr.getString(14).split(",");
                            maxPowerFactor = Integer.parseInt(Power1[0]);
                            notes = cr_drrr.getString(15);
                            sessionRating = cr_drrr.getInt(16);

                            // A null or empty insightOverallStats leaves insightsStats empty,
                            // which selects the -1 branch below.
                            if (cr_drrr.getString(17) != null && !"".equals(cr_drrr.getString(17))) {
                                insightsStats = cr_drrr.getString(17);
                            }

                            if (!"".equals(insightsStats) && insightsStats != null) {
                                // Brackets and spaces are removed before splitting. For example,
                                // "[55, 60]" becomes "55,60" and the hit value becomes 55.
                                insightsStats = insightsStats.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
                                String[] hitSpeed1 = insightsStats.split(",");
                                hitImpact = Integer.parseInt(hitSpeed1[0]);
                            } else {
                                // -1 marks that no stored insight exists. The view update below
                                // then shows a played percentage instead.
                                hitImpact = -1;
                            }

                            try {
                                // A failed date parse is caught by the inner handler. That skips
                                // the ring setup for this row, but the counters, notes and rating
                                // below are still filled.
                                Compare_drive_ended = DraveVexUtilities.dateTimeStringFormat.parse(cr_drrr.getString(3));

                                //base chart for bat speed
                                int grey = android.graphics.Color.argb(255, 218, 218, 218);
                                base_summary_bat_speed = deco_summary_bat_speed.addSeries(new SeriesItem.Builder
                                        (grey)
                                        .setRange(0, 100, 0)
                                        .setInitialVisibility(false)
                                        .setInset(new PointF(8f, 8f))
                                        .setCapRounded(false)
                                        .setLineWidth(20f)
                                        .build());


                                //base chart for impact speed
                                int grey1 = android.graphics.Color.argb(255, 218, 218, 218);
                                base_summary_impact = deco_summary_impact_speed.addSeries(new SeriesItem.Builder
                                        (grey1)
                                        .setRange(0, 100, 0)
                                        .setInitialVisibility(false)
                                        .setInset(new PointF(8f, 8f)).setLineWidth(20f)
                                        .setCapRounded(false)
                                        .build());


                                //base chart for efficiency
                                int grey2 = android.graphics.Color.argb(255, 218, 218, 218);
                                base_summary_eff = deco_summary_eff.addSeries(new SeriesItem.Builder
                                        (grey2)
                                        .setRange(0, 100, 0)
                                        .setInitialVisibility(false)
                                        .setInset(new PointF(8f, 8f))
                                        .setLineWidth(20f)
                                        .setCapRounded(false)
                                        .build());


                                //base chart for power factor
                                int grey3 = android.graphics.Color.argb(255, 218, 218, 218);
                                base_summary_power = deco_summary_power.addSeries(new SeriesItem.Builder
                                        (grey3)
                                        .setRange(0, 100, 0)
                                        .setInitialVisibility(false)
                                        .setInset(new PointF(8f, 8f))
                                        .setLineWidth(20f)
                                        .setCapRounded(false)
                                        .build());

                                //max value series
                                max_summ_speed_series = new SeriesItem.Builder(Color.parseColor("#0099FF"))
                                        .setLineWidth(20f)
                                        .setRange(0, 79, 0)
                                        .setInitialVisibility(true)
                                        .setSpinClockwise(true)
                                        .setCapRounded(false)
                                        .setInset(new PointF(8f, 8f))
                                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                        .build();

                                //max value series
                                int green = android.graphics.Color.argb(255, 16, 236, 23);
                                max_summ_impact_series = new SeriesItem.Builder(green)
                                        .setLineWidth(20f)
                                        .setRange(0, 79, 0)
                                        .setInitialVisibility(true)
                                        .setSpinClockwise(true)
                                        .setCapRounded(false)
                                        .setInset(new PointF(8f, 8f))
                                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                        .build();

                                //max value series
                                max_summ_eff_series = new SeriesItem.Builder(Color.parseColor("#FFCC00"))
                                        .setLineWidth(20f)
                                        .setRange(0, 100, 0)
                                        .setInitialVisibility(true)
                                        .setSpinClockwise(true)
                                        .setCapRounded(false)

                                        .setInset(new PointF(8f, 8f))
                                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                        .build();

                                //max value series
                                max_summ_power_series = new SeriesItem.Builder(Color.parseColor("#5D00FF"))
                                        .setLineWidth(20f)
                                        .setRange(0, 2400, 0)
                                        .setInitialVisibility(true)
                                        .setSpinClockwise(true)
                                        .setCapRounded(false)

                                        .setInset(new PointF(8f, 8f))
                                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                        .build();

                                //configuring with anims viz
                                deco_summary_bat_speed.configureAngles(360, 0);
                                deco_summary_bat_speed.addEvent(new DecoEvent.Builder(100)
                                        .setIndex(base_summary_bat_speed)
                                        .setDuration(500)
                                        .build());

                                max_summ_speed_item = deco_summary_bat_speed.addSeries(max_summ_speed_series);
                                deco_summary_bat_speed.addEvent(new DecoEvent.Builder(maxBatSpeed)
                                        .setIndex(max_summ_speed_item)
                                        .setDuration(1000)
                                        .build());
                                // The number in the centre is the same value the ring animates to.
                                tv_deco_bat_speed.setText("" + maxBatSpeed);

                                // Same steps for impact speed, with a 1500 ms value animation.
                                deco_summary_impact_speed.configureAngles(360, 0);
                                deco_summary_impact_speed.addEvent(new DecoEvent.Builder(100)
                                        .setIndex(base_summary_impact)
                                        .setDuration(500)
                                        .build());

                                max_summ_impact_item = deco_summary_impact_speed.addSeries(max_summ_impact_series);
                                deco_summary_impact_speed.addEvent(new DecoEvent.Builder(maxImpactSpeed)
                                        .setIndex(max_summ_impact_item)
                                        .setDuration(1500)
                                        .build());
                                tv_deco_impact_speed.setText("" + maxImpactSpeed);

                                // Same steps for efficiency, with a 1500 ms value animation.
                                deco_summary_eff.configureAngles(360, 0);
                                deco_summary_eff.addEvent(new DecoEvent.Builder(100)
                                        .setIndex(base_summary_eff)
                                        .setDuration(500)
                                        .build());

                                max_summ_eff_item = deco_summary_eff.addSeries(max_summ_eff_series);
                                deco_summary_eff.addEvent(new DecoEvent.Builder(maxEfficiency)
                                        .setIndex(max_summ_eff_item)
                                        .setDuration(1500)
                                        .build());
                                tv_deco_eff.setText("" + maxEfficiency);

                                // Same steps for power factor, with a 1500 ms value animation.
                                deco_summary_power.configureAngles(360, 0);
                                deco_summary_power.addEvent(new DecoEvent.Builder(100)
                                        .setIndex(base_summary_power)
                                        .setDuration(500)
                                        .build());

                                max_summ_power_item = deco_summary_power.addSeries(max_summ_power_series);
                                deco_summary_power.addEvent(new DecoEvent.Builder(maxPowerFactor)
                                        .setIndex(max_summ_power_item)
                                        .setDuration(1500)
                                        .build());
                                tv_deco_power.setText("" + maxPowerFactor);

                            } catch (Exception e) {

                                // Only logged. The loop still moves to the next row, and the
                                // counters below are still filled.
                                Log.e("ERR SESSSUMM time", "error while formatting time and setting in session heading:"
                                        + e.getMessage());
                            }

                            cr_drrr.moveToNext();
                        }
                        // Closed before the variable is reused for the player query. The finally
                        // block handles whichever cursor is still open if an exception occurs.
                        cr_drrr.close();

                        //for play count to compare in multiple session
                        int score = 0;

                        // Reads the played-session count for the current player and user. This
                        // runs only when the session row was found. If several rows match, the
                        // last one's value wins; with none, the label shows 0.
                        cr_drrr = MainActivity.dBase.rawQuery("SELECT sessionPlayed FROM PlayerInfo WHERE playerId=? AND userId=?",
                                new String[]{String.valueOf(MainActivity.cr_playerId), String.valueOf(MainActivity.cr_userId)});
                        if (cr_drrr.getCount() > 0) {
                            cr_drrr.moveToFirst();
                            while (!cr_drrr.isAfterLast()) {
                                score = cr_drrr.getInt(0);
                                cr_drrr.moveToNext();
                            }
                            cr_drrr.close();
                        }
                        tv_sessions_compare.setText(score + "");
                        Log.i("SessionSummaryFragment", "loadDriveSession " + score);
                    }


                    // Null when no row matched or the completionDate parse failed, in which case
                    // the header date and time are left as they are.
                    if (Compare_drive_ended != null) {
                        tv_summ_sess_date.setText(month_day.format(Compare_drive_ended));
                        tv_summ_sess_time.setText(timeFormat.format(Compare_drive_ended));
                    }
                    // These labels are set even when no session row matched, and then show the
                    // zero defaults.
                    tv_total_shot.setText(totalSwingInSession + "");
                    tv_shot_played_length.setText(totalPlayedSwingInSession + "");
                    tv_shot_played_num.setText(totalPlayedSwingInSession + "");
                    tv_swings_played.setText(totalPlayedSwingInSession + "");
                    tv_wagon_missed.setText(totalShots + "");
                    tv_wagon_missedd.setText(totalShots + "");
                    tv_on_num.setText("" + onSidePlayed);
                    tv_off_num.setText("" + offSidePlayed);
                    tv_str_num.setText("" + straightPlayed);
                    tv_summary_notes_text.setText(notes);
                    // Without a stored insight, the hit value is the played share in whole percent
                    // using integer arithmetic. For example, 30 played out of 40 gives 3000 / 40 =
                    // 75. With no swings at all it shows 0.
                    if (hitImpact == -1) {
                        int insight = totalSwingInSession > 0 ? Math.round(totalPlayedSwingInSession * 100 / totalSwingInSession) : 0;
                        tv_hit_insight.setText("" + insight);
                    } else {
                        tv_hit_insight.setText("" + hitImpact);
                    }


                    // When the isRighthand column is 0, the two slots swap both numbers and
                    // labels. The slot normally showing off-side then shows the on-side count
                    // labelled On Side, and the other slot the reverse, so each number stays under
                    // its matching label.
                    if (isLeftHand == 0) {
                        tv_on_num.setText("" + offSidePlayed);
                        tv_off_num.setText("" + onSidePlayed);
                        tv_offside_text.setText("On Side");
                        tv_onside_text.setText("Off Side");
                    } else {
                        tv_on_num.setText("" + onSidePlayed);
                        tv_off_num.setText("" + offSidePlayed);
                        tv_offside_text.setText("Off Side");
                        tv_onside_text.setText("On Side");
                    }

                    // Treats the stored duration as seconds and splits it into whole minutes and
                    // remaining seconds. For example, 135 gives 2 and 15.
                    int min = sessionDuration / 60;
                    int sec = sessionDuration % 60;
                    tv_min.setText(min + "");
                    tv_sec.setText(sec + "");
                    // The session name becomes the header tag; a null name leaves the label empty.
                    tv_summ_sess_tag.setText(sessionName);


                    // Posting waits until the bar containers have been laid out, since getWidth()
                    // returns 0 before that.
                    ll_played.post(new Runnable() {
                        @Override
                        public void run() {
                            int totalWidth = ll_played.getWidth();
                            // Each bar gets its share of its container's width. For example, 30
                            // played out of 40 in a 400 px container gives a 300 px played bar and
                            // a 100 px missed bar.
                            act_width_played = ((float) totalPlayedSwingInSession / totalSwingInSession) * totalWidth;

                            int totalWidth1 = ll_missed.getWidth();
                            act_width_missed = ((float) (totalSwingInSession - totalPlayedSwingInSession) / totalSwingInSession) * totalWidth1;

                            // Setting the width in the params does not resize anything alone;
                            // requestLayout makes the bars measure again.
                            ll_swng_played_prog.getLayoutParams().width = Math.round(act_width_played);
                            ll_swng_missed_prog.getLayoutParams().width = Math.round(act_width_missed);
                            ll_swng_played_prog.requestLayout();
                            ll_swng_missed_prog.requestLayout();
                        }
                    });

                    //rate
                    switch (sessionRating) {

                        case 1:
                            setRating1();
                            Log.i("SessionSummaryFragment", "loadDriveSession" + sessionRating);
                            break;

                        case 2:
                            setRating2();
                            Log.i("SessionSummaryFragment", "loadDriveSession" + sessionRating);
                            break;

                        case 3:
                            setRating3();
                            Log.i("SessionSummaryFragment", "loadDriveSession" + sessionRating);
                            break;

                        case 4:
                            setRating4();
                            Log.i("SessionSummaryFragment", "loadDriveSession" + sessionRating);
                            break;

                        case 5:
                            setRating5();
                            Log.i("SessionSummaryFragment", "loadDriveSession" + sessionRating);
                            break;
                    }
                } catch (Exception e) {
                    Log.e("SessionSummaryFragment", " error in UI thread in loadDriveSession function, error: " + e.getMessage());
                } finally {
                    // Closes the cursor still open at this point. This includes the player cursor
                    // when it had no rows and so was not closed above.
                    if (cr_drrr != null && !cr_drrr.isClosed()) {
                        cr_drrr.close();
                    }
                }

            }
        });
    }

    /************************************** to load previous fragment from session summary fragment *******/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home button is handled. It selects the session item in the activity's
        // bottom navigation and shows the navigation bar and sensor button that onResume hid, then
        // returns true to consume the event. Any other item returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.i("navigate up", "on navigate ip on session summary fragment");
                mainActivity.navigation.setSelectedItemId(R.id.navigation_session);
                mainActivity.fab_sensor.setVisibility(View.VISIBLE);
                mainActivity.navigation.setVisibility(View.VISIBLE);
                return true;
        }
        return false;
    }

    /**
     * Public entry point that forwards a swing reload to the child screens. Only those currently
     * visible are refreshed, since isVisible is false for a fragment that is not added or has no
     * shown view.
     */
    public void SwingLoadedForSession() {

        if (progressFragment != null) {
            if (progressFragment.isVisible()) {
                progressFragment.loadSwingsForSession();
            }
        }

        if (swingListFragment != null) {
            if (swingListFragment.isVisible()) {
                swingListFragment.loadSwings();
            }
        }
    }


    /******************************************************* on click listener ********/
    @Override
    public void onClick(View view) {

        // Each branch is a separate if that compares the clicked view by reference, so at most one
        // of them acts on a click. Any exception inside a branch ends up in the log through the
        // catch at the end.
        try {

            if (view == rl_swings_card) {
                // A new list replaces the held instance, so SwingLoadedForSession refreshes this
                // new screen. The transaction replaces whatever is in the activity's frame_layout
                // and adds no back stack entry.
                swingListFragment = new SwingListFragment();
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.frame_layout, swingListFragment)
                        .commit();
            }

            if (view == rl_insight_card) {
                InsightFragment insightFragment = new InsightFragment();
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.frame_layout, insightFragment)
                        .commit();
            }

            // The report button and the share icon open the same report screen.
            if (view == btn_gen_report || view == imgb_share_sess) {
                fragmentShareReport = new FragmentShareReport();
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.frame_layout, fragmentShareReport)
                        .commit();
            }

            /******************* comparing sessions ************/
            if (view == rl_compare_card) {
                // Finds other sessions that are completed, not demo and have at least one played
                // shot. The current session is excluded by id.
                Cursor cr_drrr = MainActivity.dBase.rawQuery("SELECT sessionId FROM SessionInfo WHERE isDemo = 0 AND played > 0 " +
                        "AND sessionStatus = 'completed' AND sessionId != ?", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                // Comparing needs both another eligible session and played shots in this one. When
                // either is missing, a snackbar names which, and no screen opens.
                if (cr_drrr.getCount() <= 0) {
                    Snackbar.make(view, "You don't have any other played session to compare with.", Snackbar.LENGTH_LONG).show();
                } else if (totalPlayedSwingInSession <= 0) {
                    Snackbar.make(getView(), "This session has no played shots to compare!", Snackbar.LENGTH_SHORT).show();
                } else if (totalPlayedSwingInSession > 0) {
                    fragmentCompareSessions = new FragmentCompareSessions();
                    mainActivity.getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.frame_layout, fragmentCompareSessions)
                            .commit();
                }
                cr_drrr.close();
            }

            /******************* editing notes ********************/
            if (view == ll_notes) {
                // The dialog supplies its own parent, so the layout is inflated with null. The
                // dialog is rebuilt on every tap, and ed_text then points to the new field.
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                View dialogView = layoutInflater.inflate(R.layout.notes_dialog_layout, null);
                alertDialogBuilder.setView(dialogView);
                Log.i("SessionSummaryFragment ", "onClick " + notes);
                final TextView tv_text_limit = dialogView.findViewById(R.id.tv_text_limit);
                ed_text = dialogView.findViewById(R.id.ed_name_edit);

                // Prefills the field with any text the layout already gives it, otherwise with the
                // current notes.
                ed_text.setText(ed_text.getText().toString().length() > 0 ? ed_text.getText().toString() : notes);


                alertDialogBuilder.setPositiveButton("Save",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    // An empty field keeps the previous notes, so Save cannot
                                    // clear them; the label below follows the same rule.
                                    notes = ed_text.getText().toString().length() > 0 ? ed_text.getText().toString() : notes;
                                } catch (Exception e) {
                                    Log.e("SessionSummaryFragment", "onClick : " + e.getMessage()); // exception in set notes
                                }

                                tv_summary_notes_text.setText(ed_text.getText().toString().length() > 0 ? ed_text.getText().toString() : notes);
                                // Once notes have been saved, the label switches to the dim text
                                // colour.
                                tv_summary_notes_text.setTextColor(getContext().getResources().getColor(R.color.dim_light_text));
                                // The upload sends the current rating along with the notes.
                                uploadSessionSummaryToCloud();
                                ll_notes.startAnimation(bounceAnimation);
                            }
                        });


                alertDialogBuilder.setNegativeButton("Discard",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                // With cancelling turned off, back presses and outside taps do not close the
                // dialog; only Save or Discard does.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.create().show();


                ed_text.setHint(R.string.summary_notes_hint_dialog);
                //show how many of the 200 characters are left
                ed_text.addTextChangedListener(new TextWatcher() {


                    int len = 0;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        // The remaining count updates only while the text is under 200 characters.
                        // For example, 150 characters show 50, and at 200 or more the last shown
                        // value stays.
                        if (charSequence.length() < 200) {
                            int p = 200 - charSequence.length();
                            tv_text_limit.setText(String.valueOf(p));
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }

                /*************** setting rating********/
                if (view == ll_rate_session_1) {
                    // Each option applies its rating, then disables itself, so a second tap on the
                    // same option does nothing until the edit button enables it again.
                    setRating1();//set for one rate
                    ll_rate_session_1.setEnabled(false);
                    ll_rate_session_1.startAnimation(bounceAnimation);
                } else if (view == ll_rate_session_2) {
                    setRating2();//set for two rate
                    ll_rate_session_2.setEnabled(false);
                    ll_rate_session_2.startAnimation(bounceAnimation);
                } else if (view == ll_rate_session_3) {
                    setRating3();
                    ll_rate_session_3.startAnimation(bounceAnimation);//set for three rate
                    ll_rate_session_3.setEnabled(false);
                } else if (view == ll_rate_session_4) {
                    setRating4();//set for four rate
                    ll_rate_session_4.startAnimation(bounceAnimation);
                    ll_rate_session_4.setEnabled(false);
                } else if (view == ll_rate_session_5) {
                    setRating5();//set for five rate
                    ll_rate_session_5.startAnimation(bounceAnimation);
                    ll_rate_session_5.setEnabled(false);
                }

                //update to cloud db and local db
                if (view == ll_rate_session_1 || view == ll_rate_session_2 || view == ll_rate_session_3 || view == ll_rate_session_4 ||
                        view == ll_rate_session_5) {
                    // Every rating tap saves the rating, together with the current notes, and
                    // enables the edit button so the choice can be changed.
                    uploadSessionSummaryToCloud();
                    btn_edit_summary_rating.setEnabled(true);
                }

                // The edit button brings back the choice state. It hides the chosen-rating text,
                // shows and enables all five options and labels, and hides the edit bar with a
                // slide-down animation. It also resets all five icons to 200 by 200, dims the row
                // to half opacity until a new choice restores it, and disables itself.
                if (view == btn_edit_summary_rating) {

                    tv_selected_rate.setVisibility(View.GONE);

                    tv_rate1.setVisibility(View.VISIBLE);
                    tv_rate2.setVisibility(View.VISIBLE);
                    tv_rate3.setVisibility(View.VISIBLE);
                    tv_rate4.setVisibility(View.VISIBLE);
                    tv_rate5.setVisibility(View.VISIBLE);

                    ll_rate_session_2.setVisibility(View.VISIBLE);
                    ll_rate_session_3.setVisibility(View.VISIBLE);
                    ll_rate_session_4.setVisibility(View.VISIBLE);
                    ll_rate_session_5.setVisibility(View.VISIBLE);
                    ll_rate_session_1.setVisibility(View.VISIBLE);
                    ll_rate_session_1.setEnabled(true);
                    ll_rate_session_2.setEnabled(true);
                    ll_rate_session_3.setEnabled(true);
                    ll_rate_session_4.setEnabled(true);
                    ll_rate_session_5.setEnabled(true);
                    ll_edit_summary_rating.setVisibility(View.GONE);
                    ll_edit_summary_rating.startAnimation(AnimationUtils.loadAnimation(mainActivity,
                            R.anim.slide_down_anim));
                    // One LayoutParams object, 200 by 200 pixels, is given to all five icons.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, 200);
                    iv_session_rate_1.setLayoutParams(param);
                    iv_session_rate_2.setLayoutParams(param);
                    iv_session_rate_3.setLayoutParams(param);
                    iv_session_rate_4.setLayoutParams(param);

                    ObjectAnimator.ofFloat(ll_rate, "alpha", 0.5f).start();

                    iv_session_rate_5.setLayoutParams(param);
                    btn_edit_summary_rating.setEnabled(false);


                }
            } catch(Exception e){
                Log.e("SessionSummaryFragment", "on click : " + e.getMessage());
            }
        }


    /************ functions to set rating by user *************/

    private void setRating1() {
        // Leaves only option 1 visible. It hides that option's text label, sizes its icon to 200
        // by 200, hides the other four options and restores the full opacity the edit button
        // dimmed. It then stores rating 1, shows the edit bar and displays the text for this
        // rating. Errors are only logged.
        try {
            tv_rate1.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(ll_rate, "alpha", 1.0f).start();
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, 200);
            iv_session_rate_1.setLayoutParams(param);
            ll_rate_session_2.setVisibility(View.GONE);
            ll_rate_session_3.setVisibility(View.GONE);
            ll_rate_session_4.setVisibility(View.GONE);
            ll_rate_session_5.setVisibility(View.GONE);
            sessionRating = 1;
            visibleEditRating();
            tv_selected_rate.setVisibility(View.VISIBLE);
            tv_selected_rate.setText(R.string.summary_rate_1);
        } catch (Exception e) {
            Log.i("SessionSummaryFrag", "setRating1" + e.getMessage());
        }

    }

    private void setRating2() {
        // Same steps as setRating1 for option 2, hiding options 1, 3, 4 and 5 and storing 2.
        try {
            tv_rate2.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(ll_rate, "alpha", 1.0f).start();
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(200, 200);
            iv_session_rate_2.setLayoutParams(param2);
            ll_rate_session_1.setVisibility(View.GONE);
            ll_rate_session_3.setVisibility(View.GONE);
            ll_rate_session_4.setVisibility(View.GONE);
            ll_rate_session_5.setVisibility(View.GONE);
            sessionRating = 2;
            visibleEditRating();
            tv_selected_rate.setVisibility(View.VISIBLE);
            tv_selected_rate.setText(R.string.summary_rate_2);
        } catch (Exception e) {
            Log.i("SessionSummaryFrag", "setRating2" + e.getMessage());
        }

    }

    private void setRating3() {
        // Same steps for option 3, hiding the other four options and storing 3.
        try {
            tv_rate3.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(ll_rate, "alpha", 1.0f).start();
            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(200, 200);
            iv_session_rate_3.setLayoutParams(param3);
            ll_rate_session_2.setVisibility(View.GONE);
            ll_rate_session_1.setVisibility(View.GONE);
            ll_rate_session_4.setVisibility(View.GONE);
            ll_rate_session_5.setVisibility(View.GONE);
            sessionRating = 3;
            visibleEditRating();
            tv_selected_rate.setVisibility(View.VISIBLE);
            tv_selected_rate.setText(R.string.summary_rate_3);
        } catch (Exception e) {
            Log.i("SessionSummaryFrag", "setRating3" + e.getMessage());
        }

    }

    private void setRating4() {
        // Same steps for option 4, hiding the other four options and storing 4.
        try {
            tv_rate4.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(ll_rate, "alpha", 1.0f).start();
            LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(200, 200);
            iv_session_rate_4.setLayoutParams(param4);
            ll_rate_session_2.setVisibility(View.GONE);
            ll_rate_session_3.setVisibility(View.GONE);
            ll_rate_session_1.setVisibility(View.GONE);
            ll_rate_session_5.setVisibility(View.GONE);
            sessionRating = 4;
            visibleEditRating();
            tv_selected_rate.setVisibility(View.VISIBLE);
            tv_selected_rate.setText(R.string.summary_rate_4);
        } catch (Exception e) {
            Log.i("SessionSummaryFrag", "setRating4" + e.getMessage());
        }

    }

    private void setRating5() {
        // Same steps for option 5, hiding the other four options and storing 5.
        try {
            tv_rate5.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(ll_rate, "alpha", 1.0f).start();
            LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(200, 200);
            iv_session_rate_5.setLayoutParams(param5);
            ll_rate_session_2.setVisibility(View.GONE);
            ll_rate_session_3.setVisibility(View.GONE);
            ll_rate_session_4.setVisibility(View.GONE);
            ll_rate_session_1.setVisibility(View.GONE);

            sessionRating = 5;
            visibleEditRating();
            tv_selected_rate.setVisibility(View.VISIBLE);
            tv_selected_rate.setText(R.string.summary_rate_5);
        } catch (Exception e) {
            Log.i("SessionSummaryFrag", "setRating5" + e.getMessage());
        }

    }

    /************** function to make ll_edit_summary_rating visible *************/
    private void visibleEditRating() {
        // Shows the bar holding the edit rating button and slides it up. Every setRating method
        // calls this, including the one loadDriveSession runs for a saved rating.
        ll_edit_summary_rating.setVisibility(View.VISIBLE);
        ll_edit_summary_rating.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.slide_up_anim));
    }

    /*******************************************Function to upload summary to cloud ************************************/
    public void uploadSessionSummaryToCloud() {

        //upload summary to cloud if network is available
        if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
            // Runs only when the network is available; otherwise nothing is saved to Parse or
            // locally, and no loader is dismissed. The Parse SessionInfo object is fetched using
            // the local session id as its object id.
            try {
                ParseQuery<ParseObject> query = ParseQuery.getQuery("SessionInfo");
                // Retrieve the object by id
                query.getInBackground(MainActivity.crLocalSessionId, new GetCallback<ParseObject>() {
                    public void done(ParseObject Sessions, ParseException ex) {
                        if (ex == null) {

                            // Notes are written only when not null; the rating is always written.
                            if (notes != null) {
                                Sessions.put("sessionNotes", notes);
                            }

                            Sessions.put("sessionRating", sessionRating);

                            Sessions.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(ParseException e) {

                                    if (e == null) {

                                        Log.i("SessionSummaryFragment", "parse data base successfully updated for notes");

                                        // The local row is updated only after the cloud save
                                        // succeeds, so both stores end up with the same notes and
                                        // rating. A failed save leaves the local row as it was.
                                        try {
                                            ContentValues cv_notes = new ContentValues();

                                            if (notes != null) {
                                                cv_notes.put("sessionNotes", notes);
                                            }
                                            cv_notes.put("sessionRating", sessionRating);
                                            MainActivity.dBase.update("SessionInfo", cv_notes, "sessionId = ?",
                                                    new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                                            Log.i("SessionSummaryFragment", "uploadSessionSummaryToCloud : updated notes ");
                                            spr.sessionInfo_sp.edit().commit();
                                        } catch (Exception e1) {
                                            Log.e("SessionSummaryFragment", "uploadSessionSummaryToCloud :" + e1.getMessage());
                                        }

                                        // Every completion path, whether success or failure,
                                        // dismisses the activity's loader.
                                        mainActivity.dismissLoader();
                                    } else {
                                        mainActivity.dismissLoader();
                                        Log.e("SessionSummaryFragment", "uploadSessionSummaryToCloud : " + e.getMessage());
                                    }
                                }
                            });


                        } else {
                            // The fetch failed, so the notes and rating stay only in this
                            // fragment's fields.
                            mainActivity.dismissLoader();
                            Log.i("SessionSummaryFragment", "uploadSessionSummaryToCloud: unable to update");
                        }
                    }
                });


            } catch (Exception e) {
                // An exception thrown while starting the query is logged, and the loader is
                // dismissed here as well.
                Log.e("ERR FEEDBACK", "error in putting data in parse catch: " + e.getMessage());
                mainActivity.dismissLoader();
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        // Casts the host before any view exists, so onCreateView can set the title. A host that
        // does not implement SessSummInterface throws ClassCastException here.
        sessSummInterface = (SessSummInterface) context;
        super.onAttach(context);
    }

    /**
     * Callback the host activity implements. onCreateView uses it to set the title to "Session
     * Summary".
     */
    public interface SessSummInterface {
        void setTitleForSessionSummary(String title);
    }



}
