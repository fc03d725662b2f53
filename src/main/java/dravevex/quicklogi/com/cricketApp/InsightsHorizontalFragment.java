/*
 * Shows a per-session summary of horizontal bat shots. It reads aggregated values for the current
 * session from the SessionInfo table, fills text views, animates ring charts and builds highlight
 * sentences, then plots time-to-impact per swing from SwingInfo in a line chart. onCreateView
 * binds every view and posts one task 10 ms later that runs loadInsighsData, setDecoViews and
 * checkAndLoadSwing in that order, because the ring animations read the counts and consistency
 * values that loadInsighsData parses into fields. checkAndLoadSwing re-checks the session's
 * isSwingDownloaded flag every 1.5 s while it is 1 and draws the chart once it is anything else.
 * All database and view work runs on the main thread through MainActivity's static database handle
 * and session id, and onViewCreated adjusts text sizes and margins for the screen density.
 */
package dravevex.quicklogi.com.cricketApp;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the horizontal-shot insights tab, and also the click listener for the seven metric
 * cards, which shake when tapped. Most fields are package-private state that loadInsighsData fills
 * and the later drawing methods read.
 */
public class InsightsHorizontalFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, cast in onCreate. It is used for runOnUiThread and as the context for loading
     * the shake animation, so it must be set before onCreateView runs.
     */
    MainActivity mainActivity;

    /* View Elements*/
    LinearLayout ll_highlights_11, ll_highlights_h2, ll_highlights_h3, ll_highlights_h4, ll_deco_info;
    AntonTextView tv_defensive_no;
    RobotoRegularTextView tv_shot_type, tv_defence;
    public int totalPlayedSwingInSession, totalSwingInSession;
    private LineChart lineChart;
    /**
     * ll_impact wraps the impact-time chart and is shown only when the chart has at least two
     * points; ll_no_view is the empty-state panel shown instead of the insights.
     */
    LinearLayout ll_no_view, ll_impact;
    RobotoRegularTextView tv_no_view_text, tv_impact_time;
    RobotoBoldTextView tv_no_view_text_header;
    /**
     * Scroll view holding all insight cards; it is hidden in favour of ll_no_view when fewer than
     * five horizontal shots were played.
     */
    ScrollView sv_insights;
    AntonTextView tv_attacking_no, tv_powerful_no;
    //For Horizontal
    RobotoRegularTextView tv_highlights_H1, tv_highlights_H2, tv_highlights_H3, tv_highlights_H4, tv_highlights_H5;
    double avg_Impact;
    ImageView iv_highlights_miss;
    /* Objects*/
    // Animation
    Animation animShake;

    /*Deco View Variables*/
    DecoView decoView;
    /**
     * Text views printed inside the rings: the played-shot count and the three consistency
     * percentages.
     */
    AntonTextView tv_deco_played, tv_deco_insights_backlift, tv_deco_insights_backlift_dir, tv_deco_batface;
    /**
     * Small donut charts for the three consistency values. Each gets a grey 0..100 base ring and a
     * coloured ring animated to its percentage.
     */
    DecoView deco_insights_backlift, deco_insights_backlift_dir, deco_insights_batface;
    /**
     * Series indices returned by addSeries for the grey base rings, used to target their
     * fill-to-100 events.
     */
    int base_insights_backlift, base_insights_backlift_dir, base_insights_batface;
    /**
     * Cards and bars of the insights layout. The seven metric cards are registered with this
     * fragment as click listener; rl_swng_eff_prog, rl_effi and rl_progress_graph are the
     * efficiency bar, its track and the chart loader, and take no clicks.
     */
    RelativeLayout rl_batface_card, rl_backlift_card, rl_impact_card, rl_swings_card,
            rl_downswing_card, rl_ft_card, rl_backlift_dir_card, rl_swng_eff_prog,
            rl_effi, rl_progress_graph;
    AntonTextView tv_shot_eff, tv_bat_speed, tv_batface_insights, tv_impact_ins, tv_ft_insights, tv_backlift_direction, tv_backlift_insights, tv_downswing_insights;

    /**
     * Indices of the coloured percentage series within each small donut, used to animate them to
     * backliftC, backliftDC and batfaceC.
     */
    int max_insights_backlift_item, max_insights_backlift_dir_item, max_insights_batface_item;

    /**
     * Coloured donut series built in setDecoViews and used only there.
     */
    SeriesItem max_insights_backlift_series, max_insights_backlift_dir_series, max_insights_batface_series;
    /**
     * Foreground colours of the two rings in the large chart: index 0 is the attacking ring and
     * index 1 the powerful ring.
     */
    private final int[] mColor = new int[]{
            Color.parseColor("#FFA200"),
            Color.parseColor("#FF4600")
    };
    /**
     * The same two hues with alpha 0x25, drawn as the faint full-circle track behind each ring.
     */
    private final int[] mColorBackground = new int[]{
            Color.parseColor("#25FFA200"),
            Color.parseColor("#25FF4600")
    };
    /**
     * DecoView series indices of the two foreground rings. The array length of 2 also sets how
     * many rings setDecoViews builds and how their insets are spaced.
     */
    private int[] mSeriesIndex = new int[2];
    /**
     * Indices of the two background tracks, parallel to mSeriesIndex.
     */
    private int[] mSeriesIndexBackground = new int[2];

    //line graph
    List<Entry> impactTimeDataSet = new ArrayList<>();
    /**
     * Built from impactTimeDataSet in setGraphDataForImpactTime and styled by setImpactTimeDataSet
     * before LineData wraps it.
     */
    LineDataSet impact_time_dataSet;  // add entries to dataset
    /**
     * Holds the single impact-time dataset. It is cleared together with impactTimeDataSet on each
     * load, so repeated calls never stack lines.
     */
    List<ILineDataSet> angleGraph = new ArrayList<>();  // type of dataset cast

    //highlights horizontal
    int horizontalCheck;

    int miss = 0, played = 0, playedSession = 0, speed = 0, impactSpeed = 0, max_effi = 0, power = 0, impact_time = 0
            , backlift = 0, downswing = 0, ft = 0, back_dir = 0, batface = 0, backliftC = 0, backliftDC = 0, batfaceC = 0, max_efficiency = 0;

    /**
     * Counts from insightHorizontalStats. attacking and powerful fill the two rings,
     * horizontalPlayed sets their range and the under-5 empty state, and avgImpactH is printed in
     * milliseconds.
     */
    int defensive, attacking, powerful, horizontalPlayed, avgImpactH;

    /**
     * Parsed in order from insightHorizontalMessages. H_Pow_PER and the *_F_* values are codes
     * that formingHighlightsMessages switches on, and the *_VA_* values are the numbers written
     * into the chosen sentence.
     */
    int H_Pow_PER, H_VA_Pow_PER, H_F_BL, H_VA_BL, H_F_BL_C, H_VA_BL_C, H_F_BD, H_VA_BD, H_F_BD_C, H_VA_BD_C, H_F_BF, H_VA_BF, H_F_BF_C, H_VA_BF_C;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or a process restart.
     */
    public InsightsHorizontalFragment() {
        //Empty Constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the host as MainActivity; a host of any other type fails here with
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the fragment layout without attaching it. Every view below is looked up inside
        // the included insights layout rather than in the root.
        View horizontal_view = inflater.inflate(R.layout.fragment_insights_horizontal, container, false);
        View horizontal_view_include = horizontal_view.findViewById(R.id.include_insights_horizontal);
        // Any failure while binding views is logged, and the partly bound root is still returned,
        // so later methods may meet null fields.
        try {

            // Loaded once and shared by every card in onClick.
            animShake = AnimationUtils.loadAnimation(mainActivity, R.anim.anim_shake);

            tv_highlights_H1 = (RobotoRegularTextView) horizontal_view_include.findViewById(R.id.tv_highlights_1);
            tv_highlights_H2 = (RobotoRegularTextView) horizontal_view_include.findViewById(R.id.tv_highlights_2);
            tv_highlights_H3 = (RobotoRegularTextView) horizontal_view_include.findViewById(R.id.tv_highlights_3);
            tv_highlights_H4 = (RobotoRegularTextView) horizontal_view_include.findViewById(R.id.tv_highlights_4);
            tv_highlights_H5 = (RobotoRegularTextView) horizontal_view_include.findViewById(R.id.tv_highlights_5);

            // layout - no view
            tv_defence = horizontal_view_include.findViewById(R.id.tv_defence);
            tv_shot_type = horizontal_view_include.findViewById(R.id.tv_shot_type);
            tv_no_view_text = (RobotoRegularTextView) horizontal_view_include.findViewById(R.id.tv_no_view_text);
            tv_no_view_text_header = (RobotoBoldTextView) horizontal_view_include.findViewById(R.id.tv_no_view_text_header);

            tv_defensive_no = horizontal_view_include.findViewById(R.id.tv_defensive_no);
            tv_attacking_no = horizontal_view_include.findViewById(R.id.tv_attacking_no);
            tv_powerful_no = horizontal_view_include.findViewById(R.id.tv_powerful_no);
            view_defence = horizontal_view_include.findViewById(R.id.view_defence);

            iv_highlights_miss = horizontal_view_include.findViewById(R.id.iv_highlights_miss);
            ll_deco_info = horizontal_view_include.findViewById(R.id.ll_deco_info);

            ll_highlights_11 = (LinearLayout) horizontal_view_include.findViewById(R.id.ll_highlights_11);
            ll_highlights_h2 = (LinearLayout) horizontal_view_include.findViewById(R.id.ll_highlights_2);
            ll_highlights_h3 = (LinearLayout) horizontal_view_include.findViewById(R.id.ll_highlights_3);
            ll_highlights_h4 = (LinearLayout) horizontal_view_include.findViewById(R.id.ll_highlights_4);

            ll_no_view = (LinearLayout) horizontal_view_include.findViewById(R.id.ll_no_view);
            ll_impact = (LinearLayout) horizontal_view_include.findViewById(R.id.ll_impact);
            sv_insights = horizontal_view_include.findViewById(R.id.sv_insights);

            decoView = (DecoView) horizontal_view_include.findViewById(R.id.deco_dynamicArcView);
            deco_insights_backlift = (DecoView) horizontal_view_include.findViewById(R.id.deco_insights_backlift);
            deco_insights_backlift_dir = (DecoView) horizontal_view_include.findViewById(R.id.deco_insights_backlift_dir);
            deco_insights_batface = (DecoView) horizontal_view_include.findViewById(R.id.deco_insights_batface);

            lineChart = (LineChart) horizontal_view_include.findViewById(R.id.line_chart_impact_insights);
            tv_deco_played = horizontal_view_include.findViewById(R.id.tv_deco_played);
            tv_deco_insights_backlift = horizontal_view_include.findViewById(R.id.tv_deco_insights_backlift);
            tv_deco_insights_backlift_dir = horizontal_view_include.findViewById(R.id.tv_deco_insights_backlift_dir);
            tv_deco_batface = horizontal_view_include.findViewById(R.id.tv_deco_batface);

            tv_impact_time = (RobotoRegularTextView) horizontal_view_include.findViewById(R.id.tv_impact_time);
            tv_shot_eff = horizontal_view_include.findViewById(R.id.tv_shot_eff);
            tv_bat_speed = horizontal_view_include.findViewById(R.id.tv_bat_speed);
            tv_batface_insights = horizontal_view_include.findViewById(R.id.tv_batface_insights);
            tv_impact_ins = horizontal_view_include.findViewById(R.id.tv_impact_ins);
            tv_ft_insights = horizontal_view_include.findViewById(R.id.tv_ft_insights);
            tv_backlift_direction = horizontal_view_include.findViewById(R.id.tv_backlift_direction);
            tv_backlift_insights = horizontal_view_include.findViewById(R.id.tv_backlift_insights);
            tv_downswing_insights = horizontal_view_include.findViewById(R.id.tv_downswing_insights);

            rl_swng_eff_prog = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_swng_eff_prog);
            rl_effi = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_effi);

            rl_backlift_card = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_backlift_card);
            rl_swings_card = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_swings_card);
            rl_batface_card = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_batface_card);
            rl_impact_card = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_impact_card);
            rl_downswing_card = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_downswing_card);
            rl_ft_card = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_ft_card);
            rl_backlift_dir_card = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_backlift_dir_card);
            rl_progress_graph = (RelativeLayout) horizontal_view_include.findViewById(R.id.rl_progress_graph);

            // Only these seven cards react to taps; onClick compares the tapped view by identity
            // to pick which one shakes.
            rl_backlift_card.setOnClickListener(this);
            rl_backlift_dir_card.setOnClickListener(this);
            rl_swings_card.setOnClickListener(this);
            rl_batface_card.setOnClickListener(this);
            rl_impact_card.setOnClickListener(this);
            rl_downswing_card.setOnClickListener(this);
            rl_ft_card.setOnClickListener(this);

            // The loader stays visible until setGraphDataForImpactTime has at least two impact
            // points to draw.
            showGraphLoader();

            (new Handler()).postDelayed(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void run() {
                    // Order matters here. This callback runs on the main thread, so runOnUiThread
                    // inside loadInsighsData runs its body at once, and the parsed counts and
                    // consistency values are in the fields before setDecoViews reads them.
                    // checkAndLoadSwing then starts the chart check. The 10 ms delay lets
                    // onCreateView return and onViewCreated run first.
                    loadInsighsData();
                    setDecoViews();
                    checkAndLoadSwing();
                }
            }, 10);
        } catch (Exception e) {
            Log.i("InsightsHorizontalFrag", "onCreateView " + e.getMessage());
        }
        return horizontal_view;
    }

    /**
     * Divider next to the defence label; it is only hidden, in onViewCreated.
     */
    View view_defence;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // Runs immediately when already on the main thread. It turns the shared layout into
            // the horizontal variant by hiding the defence count, label and divider and
            // relabelling the shot type.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //Defence
                    tv_defensive_no.setVisibility(View.INVISIBLE);
                    tv_defence.setVisibility(View.GONE);
                    view_defence.setVisibility(View.GONE);

                    tv_shot_type.setText(R.string.insights_horiz_shots);
                    // LayoutParams margins are in pixels, so the -35 top margin pulls the
                    // attacking count up by 35 px, not dp. The two densest cases below replace it
                    // with -48 or -44.
                    LinearLayout.LayoutParams params_attack = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_attack.setMargins(0, -35, 0, 0);
                    tv_attacking_no.setLayoutParams(params_attack);

                    // Shifts the ring legend block 50 px to the right while keeping the full
                    // width.
                    LinearLayout.LayoutParams params_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_info.setMargins(50, 0, 0, 0);
                    ll_deco_info.setLayoutParams(params_info);
                    try {
                        Log.i("InsightsOverallFragment", "densityDPI: " + getResources().getDisplayMetrics().densityDpi);
                        int getdensityDpi = getResources().getDisplayMetrics().densityDpi;
                        // Picks a text size in sp for the attacking and powerful counts by exact
                        // density bucket, smaller on denser screens. 640 dpi (XXXHIGH) gets 10 sp,
                        // 560 gets 12, 480 (XXHIGH) gets 14, 420 gets 15, 400 gets 16, 360 gets 17
                        // and 340 gets 18. Any other density keeps the size the view already has.
                        switch (getdensityDpi) {
                            case DisplayMetrics.DENSITY_XXXHIGH: {
                                tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                // params_attack is the object already applied above, so the new
                                // margin is set on it and then applied again to take effect.
                                params_attack.setMargins(0, -48, 0, 0);
                                tv_attacking_no.setLayoutParams(params_attack);
                                Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_XXXHIGH");
                            }
                            break;
                            case DisplayMetrics.DENSITY_560: {
                                tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                params_attack.setMargins(0, -44, 0, 0);
                                tv_attacking_no.setLayoutParams(params_attack);
                                Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_560");
                            }
                            break;
                            case DisplayMetrics.DENSITY_XXHIGH: {
                                tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_XXHIGH");
                            }
                            break;
                            case DisplayMetrics.DENSITY_420: {
                                tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_420");
                            }
                            break;
                            case DisplayMetrics.DENSITY_400: {
                                tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_400");
                            }
                            break;
                            case DisplayMetrics.DENSITY_360: {
                                tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                                tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                                Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_360");
                            }
                            break;
                            case DisplayMetrics.DENSITY_340: {
                                tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_340");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("InsightsOverallFragment", "onCreateView getDisplayMetrics" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.i("InsightsHorizontalFrag", "onViewCreated " + e.getMessage());
        }
    }


    /**
     * Reads the session's isSwingDownloaded flag and draws the impact chart when it is not 1;
     * while it is 1, the method re-posts itself every 1500 ms. When the session has no SessionInfo
     * row, it closes the cursor and stops without drawing or rescheduling.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndLoadSwing() {
        Log.i("SwingListFragment", "checkAndLoadSwing - called");
        // dBase and crLocalSessionId are static members of MainActivity, so each poll queries
        // whatever session is current at the moment it runs.
        Cursor checkForSwingData = MainActivity.dBase.rawQuery("SELECT isSwingDownloaded FROM SessionInfo WHERE sessionId = ? ",
                new String[]{String.valueOf(MainActivity.crLocalSessionId)});
        if (checkForSwingData.getCount() > 0) {
            checkForSwingData.moveToFirst();
            int isSwingDownloaded = checkForSwingData.getInt(0);
            // Closed before branching, so the retry path never holds an open cursor across the 1.5
            // s wait.
            checkForSwingData.close();
            // Any value other than 1, including 0, counts as ready and draws the chart once.
            if (isSwingDownloaded != 1) {
                setGraphDataForImpactTime();
            } else {
                // retry until the swing data state changes
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops polling once the fragment's view has been destroyed; without this
                        // check the retries would keep querying after the screen is gone.
                        if (getView() != null)
                            InsightsHorizontalFragment.this.checkAndLoadSwing();
                    }
                }, 1500);
            }
        } else {
            checkForSwingData.close();
        }
    }


    /**
     * Reads the SessionInfo row for the current session and splits four bracketed, comma-separated
     * list columns into the int fields. It then writes those values into the text views, sizes the
     * efficiency bar, builds the highlight messages and switches between the insights scroll view
     * and the empty-state panel.
     */
    private void loadInsighsData() {
        try {
            mainActivity.runOnUiThread(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void run() {
                    // Columns are read by position: 2 is insightHorizontalStats, 3
                    // insightHorizontalConsistency, 4 insightHorizontalMean and 5
                    // insightHorizontalMessages. Columns 0 and 1 are selected but not read.
                    Cursor fetchScores = MainActivity.dBase.rawQuery("SELECT sessionId,insightOverallStats,insightHorizontalStats,insightHorizontalConsistency" +
                            ",insightHorizontalMean, insightHorizontalMessages " +
                            " FROM SessionInfo WHERE sessionId = ?", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    try {
                    if (fetchScores.getCount() > 0) {
                        fetchScores.moveToFirst();
                        // If more than one row matches, each row overwrites the same fields, so
                        // the last row wins.
                        while (!fetchScores.isAfterLast()) {
                            //Range of 3Motions
                            String string_range = fetchScores.getString(3).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
                            String[] three_values = string_range.split(",");

                            backliftC = Integer.parseInt(three_values[0]);
                            backliftDC = Integer.parseInt(three_values[1]);
                            batfaceC = Integer.parseInt(three_values[2]);

                            // insightHorizontalStats holds five values in order: played count,
                            // attacking count, powerful count, maximum efficiency (treated as a
                            // share of 100 by the bar below) and average impact time in
                            // milliseconds.
                            String string_score = fetchScores.getString(2).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
                            String[] score_values = string_score.split(",");

                            horizontalPlayed = Integer.parseInt(score_values[0]);
                            attacking = Integer.parseInt(score_values[1]);
                            powerful = Integer.parseInt(score_values[2]);
                            max_efficiency = Integer.parseInt(score_values[3]);
                            avgImpactH = Integer.parseInt(score_values[4]);
                            avg_Impact = ((avgImpactH / 1000.00) % 60);

                            // insightHorizontalMean holds seven whole numbers in order: speed,
                            // impactSpeed, downswing, ft, backlift, batface and back_dir.
                            String string_mean = fetchScores.getString(4).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
                            String[] mean_values = string_mean.split(",");

                            speed = Integer.parseInt(mean_values[0]);
                            impactSpeed = Integer.parseInt(mean_values[1]);
                            downswing = Integer.parseInt(mean_values[2]);
                            ft = Integer.parseInt(mean_values[3]);
                            backlift = Integer.parseInt(mean_values[4]);
                            batface = Integer.parseInt(mean_values[5]);
                            back_dir = Integer.parseInt(mean_values[6]);


                            // insightHorizontalMessages must carry at least fourteen values. They
                            // are assigned in code-and-number pairs to the H_ fields, in the order
                            // the fields are declared.
                            String string_highlights_horizontal = fetchScores.getString(5).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
                            String[] horizontal_highlights_values = string_highlights_horizontal.split(",");

                            H_Pow_PER = Integer.parseInt(horizontal_highlights_values[0]);
                            H_VA_Pow_PER = Integer.parseInt(horizontal_highlights_values[1]);
                            H_F_BL = Integer.parseInt(horizontal_highlights_values[2]);
                            H_VA_BL = Integer.parseInt(horizontal_highlights_values[3]);
                            H_F_BL_C = Integer.parseInt(horizontal_highlights_values[4]);
                            H_VA_BL_C = Integer.parseInt(horizontal_highlights_values[5]);
                            H_F_BD = Integer.parseInt(horizontal_highlights_values[6]);
                            H_VA_BD = Integer.parseInt(horizontal_highlights_values[7]);
                            H_F_BD_C = Integer.parseInt(horizontal_highlights_values[8]);
                            H_VA_BD_C = Integer.parseInt(horizontal_highlights_values[9]);
                            H_F_BF = Integer.parseInt(horizontal_highlights_values[10]);
                            H_VA_BF = Integer.parseInt(horizontal_highlights_values[11]);
                            H_F_BF_C = Integer.parseInt(horizontal_highlights_values[12]);
                            H_VA_BF_C = Integer.parseInt(horizontal_highlights_values[13]);

                            fetchScores.moveToNext();
                        }
                    }
                    } finally {
                        fetchScores.close();
                    }

                    // Counts are written even when horizontalPlayed is below 5, although the
                    // scroll view holding them is hidden further down in that case.
                    tv_deco_played.setText(horizontalPlayed + "");
                    tv_attacking_no.setText(String.format("%d", attacking));
                    tv_powerful_no.setText(String.format("%d", powerful));
                    Log.i("InsightHFragment", "local db attacking" + attacking);
                    Log.i("InsightHFragment", "local db H_F_BF" + H_F_BF);
                    tv_deco_insights_backlift.setText(backliftC + "");
                    tv_deco_insights_backlift_dir.setText(backliftDC + "");
                    tv_deco_batface.setText(batfaceC + "");

                    tv_shot_eff.setText(max_efficiency + "");
                    String s2 = String.format("%.1f", avg_Impact);
                    // Shows the raw average in milliseconds; for example, 245 gives "Avg. 245 ms".
                    tv_impact_time.setText("Avg. " + avgImpactH + " ms");
                    tv_bat_speed.setText(speed + "");
                    tv_batface_insights.setText(batface + "");
                    tv_impact_ins.setText(impactSpeed + "");
                    tv_ft_insights.setText(ft + "");
                    tv_backlift_direction.setText(back_dir + "");
                    tv_backlift_insights.setText(backlift + "");
                    tv_downswing_insights.setText(downswing + "");

                    // Scales the efficiency bar to the track's current pixel width. With rl_effi
                    // 600 px wide and max_efficiency 75, the bar becomes round(0.75 * 600) = 450
                    // px. If the track has no width yet, it reads 0, and so does the bar.
                    int total = rl_effi.getWidth();
                    float progressOverall = ((float) max_efficiency / (float) 100) * total;
                    rl_swng_eff_prog.getLayoutParams().width = Math.round(progressOverall);

                    // Runs after all H_ fields are parsed, because every message switch reads
                    // them.
                    formingHighlightsMessages();
                    // Fewer than five horizontal shots swaps the whole insights scroll view for
                    // the empty-state panel; five or more shows the insights.
                    if (horizontalPlayed < 5) {
                        ll_no_view.setVisibility(View.VISIBLE);
                        sv_insights.setVisibility(View.GONE);
                        tv_no_view_text.setText(R.string.insights_no_view_h);
                        tv_no_view_text_header.setText(R.string.insights_no_view_h_header);
                    } else {
                        ll_no_view.setVisibility(View.GONE);
                        sv_insights.setVisibility(View.VISIBLE);
                    }

                }

            });
        } catch (Exception e) {
            Log.i("InsightHFragment", "loadInsightsData " + e.getMessage());
        }
    }

    /**
     * Builds the large two-ring chart (attacking and powerful shots out of the played count) and
     * the three small consistency donuts, and queues their fill animations. It reads
     * horizontalPlayed, attacking, powerful and the three consistency fields, so loadInsighsData
     * must have run first. Calling it again would add a second set of series to each DecoView.
     */
    private void setDecoViews() {
        try {
            // Centres the ring insets around zero. With two series this is -(1 * 50) / 2 = -25, so
            // the first ring gets inset -25 and, after the += 50 below, the second gets 25.
            float inset = -((mSeriesIndex.length - 1) * 50) / 2;

            for (int i = 0; i < mSeriesIndex.length; i++) {

                // A played count of 0 is raised to 1 so the foreground range is never 0..0. This
                // changes the field itself, after loadInsighsData has already shown the 0 in
                // tv_deco_played.
                if (horizontalPlayed == 0)
                    horizontalPlayed = 1;

                // The background track spans 0..100 and is animated to 100, so it always draws a
                // full faint circle, whatever the shot counts are.
                SeriesItem seriesItemBackground = new SeriesItem.Builder(mColorBackground[i])
                        .setRange(0, 100, 0)
                        .setLineWidth(45f)
                        .setInset(new PointF(inset, inset))
                        .setInitialVisibility(false)
                        .setCapRounded(false)
                        .build();

                // The foreground range is 0..horizontalPlayed, so an event value of attacking
                // fills attacking / horizontalPlayed of the ring; for example, 6 attacking out of
                // 12 played fills half.
                SeriesItem set_each_series = new SeriesItem.Builder(mColor[i])
                        .setRange(0, horizontalPlayed, 0)
                        .setLineWidth(45f)
                        .setInset(new PointF(inset, inset))
                        .setInitialVisibility(false)
                        .setCapRounded(false)
                        .build();

                // Both rings of a pair share one inset, so each foreground arc lies on its own
                // track. The returned indices are the only handle for targeting events later.
                mSeriesIndex[i] = decoView.addSeries(set_each_series);
                mSeriesIndexBackground[i] = decoView.addSeries(seriesItemBackground);
                inset += 50;
            }

            // Tracks appear first, staggered at 500 and 750 ms, and each fills over one second.
            for (int i = 0; i < mSeriesIndex.length; i++) {
                int backIndex = mSeriesIndex[i];
                decoView.addEvent(new DecoEvent.Builder(100f)
                        .setIndex(mSeriesIndexBackground[i])
                        .setDelay(500 + (i * 250))
                        .setDuration(1000)
                        .build());
            }

            // When every played shot was attacking, the target is pulled 0.15 below the range end,
            // so 12 of 12 animates to 11.85 rather than exactly 12; otherwise the raw count is
            // used. The powerful ring below follows the same rule.
            if (attacking == horizontalPlayed) {
                decoView.addEvent(new DecoEvent.Builder(attacking - .15f)
                        .setIndex(mSeriesIndex[0])
                        .setDelay(600)
                        .setDuration(2000)
                        .build());
            } else {
                decoView.addEvent(new DecoEvent.Builder(attacking)
                        .setIndex(mSeriesIndex[0])
                        .setDelay(600)
                        .setDuration(2000)
                        .build());
            }

            // The powerful ring starts 100 ms after the attacking ring; both take two seconds.
            if (powerful == horizontalPlayed) {
                decoView.addEvent(new DecoEvent.Builder(powerful - .15f)
                        .setIndex(mSeriesIndex[1])
                        .setDelay(700)
                        .setDuration(2000)
                        .build());
            } else {
                decoView.addEvent(new DecoEvent.Builder(powerful)
                        .setIndex(mSeriesIndex[1])
                        .setDelay(700)
                        .setDuration(2000)
                        .build());
            }


            // Backlift
            base_insights_backlift = deco_insights_backlift
                    .addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f, 8f))
                            .setCapRounded(false)
                            .setLineWidth(20f)
                            .build());

            // Backlift_Dir
            base_insights_backlift_dir = deco_insights_batface
                    .addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f, 8f))
                            .setCapRounded(false)
                            .setLineWidth(20f)
                            .build());

            // Batface
            base_insights_batface = deco_insights_backlift_dir
                    .addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f, 8f))
                            .setCapRounded(false)
                            .setLineWidth(20f)
                            .build());

            //backlift
            max_insights_backlift_series = new SeriesItem.Builder(Color.parseColor("#5F5AFF"))
                    .setLineWidth(20f)
                    .setRange(0, 100, 0)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(false)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            //backlift_dir
            max_insights_backlift_dir_series = new SeriesItem.Builder(Color.parseColor("#FFC744"))
                    .setLineWidth(20f)
                    .setRange(0, 100, 0)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(false)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            //batface
            max_insights_batface_series = new SeriesItem.Builder(Color.parseColor("#5FBAE3"))
                    .setLineWidth(20f)
                    .setRange(0, 100, 0)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(false)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Starts each small donut at angle 0 and sweeps the full 360 degrees. Its grey base
            // ring is filled to 100 over half a second before the coloured series is added.
            deco_insights_backlift.configureAngles(360, 0);

            deco_insights_backlift.addEvent(new DecoEvent.Builder(100.f)
                    .setIndex(base_insights_backlift)
                    .setDuration(500)
                    .build());

            deco_insights_backlift_dir.configureAngles(360, 0);

            deco_insights_backlift_dir.addEvent(new DecoEvent.Builder(100.f)
                    .setIndex(base_insights_backlift_dir)
                    .setDuration(500)
                    .build());

            deco_insights_batface.configureAngles(360, 0);

            deco_insights_batface.addEvent(new DecoEvent.Builder(100.f)
                    .setIndex(base_insights_batface)
                    .setDuration(500)
                    .build());

            // The coloured ring shares the 0..100 range and the inset of the grey base, so
            // animating it to backliftC = 72 covers 72% of the circle. This one takes one second
            // and the other two take 1.5 s.
            max_insights_backlift_item = deco_insights_backlift.addSeries(max_insights_backlift_series);

            deco_insights_backlift.addEvent(new DecoEvent.Builder(backliftC).setIndex(max_insights_backlift_item).setDuration(1000).build());

            max_insights_backlift_dir_item = deco_insights_backlift_dir.addSeries(max_insights_backlift_dir_series);

            deco_insights_backlift_dir.addEvent(new DecoEvent.Builder(backliftDC).setIndex(max_insights_backlift_dir_item).setDuration(1500).build());

            max_insights_batface_item = deco_insights_batface.addSeries(max_insights_batface_series);

            deco_insights_batface.addEvent(new DecoEvent.Builder(batfaceC).setIndex(max_insights_batface_item).setDuration(1500).build());
        } catch (Exception e) {
            Log.i("InsightsHFragment", "setDecoViews " + e.getMessage());
        }
    }

    /**
     * Rebuilds the impact-time line chart from the current session's horizontal impact swings
     * (isImpact = 1, verticalHorizontalShot = 0), ordered by swing number. With two or more rows,
     * it plots one point per swing, hides the loader, animates the chart and shows its section;
     * with zero or one row, the chart section is hidden.
     */
    private void setGraphDataForImpactTime() {
        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both lists are fields, so they are cleared first; without this a second call
                    // would append the old points again.
                    impactTimeDataSet.clear();
                    angleGraph.clear();
                    int i = 0;
                    try {
                        Cursor fetchgraph = MainActivity.dBase.rawQuery("SELECT timeToImpact,swingNum FROM SwingInfo WHERE sessionId = ? " +
                                "AND isImpact = 1 AND verticalHorizontalShot = 0 ORDER BY swingNum ASC",
                                new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                        try {

                        // The count is kept in i, outside the cursor block, so the visibility
                        // decision below still runs if plotting throws after this point; a failed
                        // query leaves i at 0.
                        i = fetchgraph.getCount();
                        // A single point cannot form a line, so at least two impact swings are
                        // required.
                        if (fetchgraph.getCount() > 1) {

                            shot_num = new String[fetchgraph.getCount()];

                            int d = 0;
                            fetchgraph.moveToFirst();
                            while (!fetchgraph.isAfterLast()) {
                                // X is the row position (0, 1, 2...) rather than the swing number,
                                // which keeps points evenly spaced; Y is timeToImpact. The real
                                // swing numbers go into shot_num at the same index for the axis
                                // labels.
                                Entry myEntry = new Entry(fetchgraph.getPosition(), fetchgraph.getInt(0));
                                impactTimeDataSet.add(myEntry);
                                shot_num[d] = fetchgraph.getInt(1) + "";
                                d++;


                                fetchgraph.moveToNext();
                            }
                            // The set must be styled by setImpactTimeDataSet before LineData wraps
                            // it and before the chart axes are configured.
                            impact_time_dataSet = new LineDataSet(impactTimeDataSet, "Impact Time");
                            setImpactTimeDataSet();
                            angleGraph.add(impact_time_dataSet);
                            LineData lineData = new LineData(angleGraph);
                            lineChart.setData(lineData);
                            lineChart.getDescription().setEnabled(false);
                            setLineChartForImpactTime(lineChart);

                        }
                        } finally {
                            fetchgraph.close();
                        }
                    } catch (Exception e) {
                        Log.i("InsightsHFragment", "fetchGraphData : " + e.getMessage());
                    }
                    if (i > 1) {
                        try {
                            // getActivity() returns null once the fragment is detached; the
                            // resulting exception is caught and logged here.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dismissGraphLoader();
                                    lineChart.animateX(1000);
                                    lineChart.invalidate();
                                    ll_impact.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (Exception e) {
                            Log.i("InsightsHFragment", "setGraphDataForImpactTime : " + e.getMessage());
                        }
                    } else {
                        ll_impact.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            Log.i("InsightsHFragment", "fetchGraphData : " + e.getMessage());
        }
    }

    /**
     * Swing-number labels indexed by chart x position. The array is null until the first chart
     * load, and then the formatter below returns an empty label.
     */
    String[] shot_num;
    /**
     * Maps an x-axis value to a swing number. With swings 3, 7 and 9, the points sit at x = 0, 1
     * and 2 and are labelled "3", "7" and "9". Positions past the end reuse the first label, and
     * any exception, such as a null array or a negative index, yields "".
     */
    IAxisValueFormatter formatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (((int) Math.floor(value)) < shot_num.length) {
                    return shot_num[(int) Math.floor(value)];
                } else
                    return shot_num[0];

            } catch (Exception e) {
                return "";
            }
        }
    };

    // line graph for impact time
    private void setLineChartForImpactTime(LineChart lineChart) {
        // Styles the chart: legend at bottom-left without wrapping, no grid lines, no right axis,
        // and small grey labels on the left axis and the bottom x axis. Dragging is allowed, while
        // scaling and pinch zoom are off.
        Legend l = lineChart.getLegend();
        l.setEnabled(true);
        l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setWordWrapEnabled(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole positions, so each label maps to one entry of
        // shot_num through the formatter.
        lineChart.getXAxis().setGranularity(1f);
        lineChart.getXAxis().setValueFormatter(formatter);
        lineChart.getXAxis().setDrawLabels(true);
        lineChart.getXAxis().setTextSize(5f);
        lineChart.getXAxis().setTextColor(Color.GRAY);
        if (lineChart != lineChart)
            lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.getAxisLeft().setDrawLabels(true);
        lineChart.getAxisLeft().setTextSize(5f);
        lineChart.getAxisLeft().setTextColor(Color.GRAY);
        lineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Styles impact_time_dataSet as a smoothed, filled line without point circles or value labels.
     * It must run after the set is created; a failure only logs and leaves the default styling.
     */
    private void setImpactTimeDataSet() {
        try {
            impact_time_dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            impact_time_dataSet.setDrawFilled(true);
            impact_time_dataSet.setDrawValues(false);
            impact_time_dataSet.setFillAlpha(100);
            impact_time_dataSet.setLineWidth(1.8f);
            impact_time_dataSet.setDrawCircles(false);
            // This overload takes colour resource ids and resolves them with the given context,
            // which is why an R.color id is passed rather than a resolved colour.
            impact_time_dataSet.setColors(new int[]{R.color.followthroughanglecolor}, getContext());
        } catch (Exception e) {
            Log.e("InsightsHFragment", "setImpactTimeDataSet- e: " + e.getMessage());
        }
    }

    /**
     * Turns the numeric codes from insightHorizontalMessages into up to four highlight sentences.
     * Each section switches on a code: 0 or 100 hides the row, a known code sets its text, and any
     * other code leaves the view as it was. The backlift, bat direction and bat face sections
     * first map a second code to a short phrase (BL, BD or BF) that the chosen sentence embeds.
     */
    public void formingHighlightsMessages() {
        try {
            // For the first line, 0 and 100 make the text INVISIBLE, so it keeps its space,
            // whereas the other sections use GONE on their whole row. Codes 301-306 pick a
            // sentence about the share given by H_VA_Pow_PER.
            switch (H_Pow_PER) {
                case 0: {
                    tv_highlights_H1.setVisibility(View.INVISIBLE);
                }
                break;
                case 100: {
                    tv_highlights_H1.setVisibility(View.INVISIBLE);
                }
                break;
                case 301: {
                    tv_highlights_H1.setText("You defended " + H_VA_Pow_PER + "% of your horizontal bat shots.");
                }
                break;
                case 302: {
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of your horizontal bat shots were hit to score runs.");
                }
                break;
                case 303: {
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of your horizontal bat shots were hit to score boundaries.");
                }
                break;
                case 304: {
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of your horizontal bat shots were powerful hits.");
                }
                break;
                case 305: {
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of the balls were hit to score runs.");
                }
                break;
                case 306: {
                    tv_highlights_H1.setText("You defended " + H_VA_Pow_PER + "% of the shots.");
                }
                break;
            }

            // Phrase for the average backlift angle; for example, H_F_BL = 312 with H_VA_BL = 45
            // gives "Medium(45°)".
            String BL = null;
            switch (H_F_BL) {
                case 311: {
                    BL = "High(" + H_VA_BL + "\u00B0" + ")";
                }
                break;
                case 312: {
                    BL = "Medium(" + H_VA_BL + "\u00B0" + ")";
                }
                break;
                case 313: {
                    BL = "Low(" + H_VA_BL + "\u00B0" + ")";
                }
                break;
            }
            // For example, H_F_BL_C = 322 with H_VA_BL_C = 80 and the phrase above yields "Your
            // average BackLift Angle is Medium(45°) and is 80% consistent." Codes 331-333 do not
            // use the phrase at all.
            switch (H_F_BL_C) {
                case 0: {
                    ll_highlights_h2.setVisibility(View.GONE);
                }
                break;
                case 100: {
                    ll_highlights_h2.setVisibility(View.GONE);
                }
                break;
                case 321: {
                    tv_highlights_H2.setText("Your average BackLift Angle is " + BL + " and is " + H_VA_BL_C + "% consistent. Excellent!");
                }
                break;
                case 322: {
                    tv_highlights_H2.setText("Your average BackLift Angle is " + BL + " and is " + H_VA_BL_C + "% consistent.");
                }
                break;
                case 323: {
                    tv_highlights_H2.setText("Your average BackLift Angle is " + BL + " and is " + H_VA_BL_C + "% consistent. Elite players have consistency of more than 90%.");
                }
                break;
                case 331: {
                    tv_highlights_H2.setText("Your BackLift Angle for horizontal shots is " + H_VA_BL_C + "% consistent. Good!");
                }
                break;
                case 332: {
                    tv_highlights_H2.setText("Your BackLift Angle for horizontal shots is " + H_VA_BL_C + "% consistent.");
                }
                break;
                case 333: {
                    tv_highlights_H2.setText("Your BackLift Angle for horizontal shots is " + H_VA_BL_C + "% consistent. Elite players have more than 90% consistency in their horizontal bat shots.");
                }
                break;
            }

            // Bat direction phrase: codes 341-345 name a fielding position with the angle, 346
            // gives the bare angle, and 347 gives a side with no angle.
            String BD = null;
            switch (H_F_BD) {
                case 341: {
                    BD = "towards Stumps(" + H_VA_BD + "\u00B0" + ")";
                }
                break;
                case 342: {
                    BD = "towards 1st Slip(" + H_VA_BD + "\u00B0" + ")";
                }
                break;
                case 343: {
                    BD = "towards 2nd Slip(" + H_VA_BD + "\u00B0" + ")";
                }
                break;
                case 344: {
                    BD = "towards 3rd Slip(" + H_VA_BD + "\u00B0" + ")";
                }
                break;
                case 345: {
                    BD = "towards Gully(" + H_VA_BD + "\u00B0" + ")";
                }
                break;
                case 346: {
                    BD = H_VA_BD + "\u00B0";
                }
                break;
                case 347: {
                    BD = "towards leg side";
                }
                break;
            }
            // Codes 351-353 and 355 embed the BD phrase; 354 uses only a fixed sentence about
            // inconsistency.
            switch (H_F_BD_C) {
                case 0: {
                    ll_highlights_h3.setVisibility(View.GONE);
                }
                break;
                case 100: {
                    ll_highlights_h3.setVisibility(View.GONE);
                }
                break;
                case 351: {
                    tv_highlights_H3.setText("Your Bat Direction at start of the BackLift is " + BD + " and is " + H_VA_BD_C + "% consistent for horizontal bat shots. Excellent!");
                }
                break;
                case 352: {
                    tv_highlights_H3.setText("Your Bat Direction is " + H_VA_BD_C + "% consistent and mostly point " + BD);
                }
                break;
                case 353: {
                    tv_highlights_H3.setText("Your Bat Direction consistency is " + H_VA_BD_C + "%. For horizontal swings your bat was pointing " + BD);
                }
                break;
                case 354: {
                    tv_highlights_H3.setText("Your Bat Direction is inconsistent. Elites have their Bat Direction consistency for more than 90%.");
                }
                break;
                case 355: {
                    tv_highlights_H3.setText("Your Bat Direction is " + BD + " whereas elite players have Bat direction towards keeper or pointing towards slips.");
                }
                break;
            }

            // Bat face phrase: codes 361-363 say how open the face is and to which side, with the
            // angle.
            String BF = null;
            switch (H_F_BF) {
                case 361: {
                    BF = "slightly open towards the off side(" + H_VA_BF + "\u00B0" + ")";
                }
                break;
                case 362: {
                    BF = "open towards the off side(" + H_VA_BF + "\u00B0" + ")";
                }
                break;
                case 363: {
                    BF = "open towards the leg side(" + H_VA_BF + "\u00B0" + ")";
                }
                break;
            }
            Log.i("InsightHFragment", "local db H_F_BF " + H_F_BF);
            // Codes 371 and 372 embed the BF phrase with H_VA_BF_C; 373 is a fixed sentence with
            // no numbers.
            switch (H_F_BF_C) {
                case 0: {
                    ll_highlights_h4.setVisibility(View.GONE);
                }
                break;
                case 100: {
                    ll_highlights_h4.setVisibility(View.GONE);
                }
                break;
                case 371: {
                    tv_highlights_H4.setText("Your Bat Face is " + BF + " and is " + H_VA_BF_C + "% consistent. Excellent");
                }
                break;
                case 372: {
                    tv_highlights_H4.setText("Your Bat Face is " + BF + " and is " + H_VA_BF_C + "% consistent for horizontal shots.");
                }
                break;
                case 373: {
                    tv_highlights_H4.setText("Your Bat Face for horizontal shots is inconsistent.");
                }
                break;
            }
        } catch (Exception e) {
            Log.e("InsightsHorizontal", "formingHighlightsMessages " + e.getMessage());
        }

    }

    /**
     * Plays the shared shake animation on whichever registered card was tapped; clicks on other
     * views do nothing. Each check compares by reference, so only the exact card instances bound
     * in onCreateView match.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == rl_backlift_card) {
                rl_backlift_card.startAnimation(animShake);
            }
            if (v == rl_backlift_dir_card) {
                rl_backlift_dir_card.startAnimation(animShake);
            }
            if (v == rl_batface_card) {
                rl_batface_card.startAnimation(animShake);
            }
            if (v == rl_downswing_card) {
                rl_downswing_card.startAnimation(animShake);
            }
            if (v == rl_ft_card) {
                rl_ft_card.startAnimation(animShake);
            }
            if (v == rl_impact_card) {
                rl_impact_card.startAnimation(animShake);
            }
            if (v == rl_swings_card) {
                rl_swings_card.startAnimation(animShake);
            }
        } catch (Exception e) {
            Log.e("InsightsVertical", "formingHighlightsMessages " + e.getMessage());
        }

    }

    /**
     * Shows the chart loading overlay; onCreateView calls it before the delayed load.
     */
    void showGraphLoader() {
        rl_progress_graph.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay. It is reached only from setGraphDataForImpactTime, when at least two
     * impact points were plotted.
     */
    void dismissGraphLoader() {
        rl_progress_graph.setVisibility(View.GONE);
    }
}
