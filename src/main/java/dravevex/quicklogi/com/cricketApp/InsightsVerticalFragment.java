/*
 * Shows the insights screen for vertical bat shots in one cricket session. It reads that session's
 * stored stats from SessionInfo and its impact swings from SwingInfo, using the database and
 * session id held as statics on MainActivity. onCreateView binds the views and shows a loader. It
 * then posts a runnable that calls loadInsighsData, setDecoViews and checkAndLoadSwing in that
 * order. loadInsighsData parses bracketed number lists into int fields and fills the text views;
 * setDecoViews animates rings from those same fields. checkAndLoadSwing polls a download flag
 * until it can build the time-to-impact LineChart, whose x labels come from shot_num through the
 * formatter.
 */
package dravevex.quicklogi.com.cricketApp;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * Fragment for the vertical-shot insights page. It keeps every parsed stat in package-private int
 * fields so the UI runnables and highlight builders can share them, and it acts as the click
 * listener for its stat cards.
 */
public class InsightsVerticalFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity cached in onCreate. It is used to load the shake animation and to run the
     * database work through runOnUiThread.
     */
    MainActivity mainActivity;
    /**
     * Values parsed from the SessionInfo stat lists in loadInsighsData. Only the fields assigned
     * there are filled; the others keep their default of 0.
     */
    int miss = 0, played = 0, verticalCheck = 0, playedSession = 0, speed = 0, impactSpeed = 0, max_effi = 0,
            power = 0, backlift = 0, downswing = 0, ft = 0, back_dir = 0, batface = 0, backliftC = 0,
            backliftDC = 0, batfaceC = 0, max_efficiency = 0;
    /**
     * Average impact time in seconds modulo 60, derived from avgImpactv. For example, 65000 ms
     * gives 65.0 % 60 = 5.0.
     */
    double avg_Impact = 0;
    /**
     * Average time to impact in milliseconds, taken from the sixth entry of the vertical stats
     * list and shown directly in tv_impact_time.
     */
    int avgImpactv = 0;
    /**
     * Shot counts from the vertical stats list, plus message codes and values from the messages
     * list. Each V_F_* or *_PER code chooses a highlight sentence, and the matching V_VA_* value
     * is inserted into that sentence.
     */
    int defensive = 0, attacking = 0, powerful = 0, verticalPlayed = 0, V_Pow_PER = 0, V_VA_Pow_PER = 0, V_F_BL = 0, V_VA_BL = 0, V_F_BL_C = 0, V_VA_BL_C = 0,
            V_F_BD = 0, V_VA_BD = 0, V_F_BD_C = 0, V_VA_BD_C = 0, V_F_BF = 0, V_VA_BF = 0, V_F_BF_C = 0, V_VA_BF_C = 0;

    /**
     * Single line data set for the impact-time chart. It is rebuilt on every call to
     * setGraphDataForImpactTime and then styled by setImpactTimeDataSet.
     */
    LineDataSet impact_time_dataSet;

    private LineChart lineChart;
    /**
     * Shake animation shared by all cards. It is loaded once in onCreateView and started by
     * onClick.
     */
    Animation animShake;
    LinearLayout ll_highlights_11, ll_highlights_v2, ll_highlights_v3, ll_highlights_v4, ll_no_view, ll_impact;
    RobotoRegularTextView tv_impact_time, tv_highlights_V1, tv_highlights_V2, tv_highlights_V3, tv_highlights_V4, tv_highlights_V5, tv_shot_type;
    ScrollView sv_insights;
    /**
     * rl_swng_eff_prog is the filled part of the efficiency bar, and its width is set from
     * rl_effi's width. rl_progress_graph is the loader overlay for the chart.
     */
    RelativeLayout rl_effi, rl_backlift_card, rl_swings_card, rl_batface_card, rl_impact_card, rl_downswing_card, rl_ft_card, rl_backlift_dir_card, rl_swng_eff_prog, rl_progress_graph;
    AntonTextView tv_powerful_no, tv_defensive_no, tv_attacking_no;
    AntonTextView tv_backlift_direction, tv_batface_insights, tv_ft_insights, tv_shot_eff, tv_bat_speed, tv_impact_ins, tv_backlift_insights, tv_downswing_insights;
    /**
     * X-axis label formatter, assigned in the instance initializer below, so it already exists
     * when the chart is styled.
     */
    IAxisValueFormatter formatter;
    /**
     * Chart entries with x = row position and y = time to impact. The list is cleared before each
     * rebuild so that repeated loads do not add duplicate points.
     */
    List<Entry> impactTimeDataSet = new ArrayList<Entry>();
    /**
     * Data sets handed to LineData. It only ever holds impact_time_dataSet after a rebuild.
     */
    List<ILineDataSet> angleGraph = new ArrayList<ILineDataSet>();
    /**
     * Swing numbers indexed by chart x position, so the formatter can label point i with the real
     * swing number instead of i.
     */
    String[] shot_num;

    AntonTextView tv_deco_played, tv_deco_insights_backlift, tv_deco_insights_backlift_dir, tv_deco_batface;

    DecoView deco_insights_backlift, deco_insights_backlift_dir, deco_insights_batface;
    /**
     * Series indexes returned by addSeries for the grey full-circle tracks of the three small
     * gauges.
     */
    int base_insights_backlift, base_insights_backlift_dir, base_insights_batface;

    /**
     * Coloured donut series for the three consistency gauges; each uses a 0 to 100 range, so its
     * value reads as a percentage.
     */
    SeriesItem max_insights_backlift_series, max_insights_backlift_dir_series, max_insights_batface_series;
    int max_insights_backlift_item, max_insights_backlift_dir_item, max_insights_batface_item;

    /**
     * Large ring chart with three concentric rings, for defensive, attacking and powerful shot
     * counts, in mColor index order.
     */
    DecoView decoView;
    /**
     * Passed as the third argument of setRange, the starting value of each ring series, so the
     * rings grow from 0.
     */
    final float mSeriesMax = 0f;
    /**
     * Ring colours by index: 0 for defensive, 1 for attacking, 2 for powerful. The array length
     * also sets how many rings are drawn.
     */
    private final int[] mColor = new int[]{
            Color.parseColor("#658DEC"),
            Color.parseColor("#FFA200"),
            Color.parseColor("#FF4600")
    };
    /**
     * Background ring colours, paired by index with mColor.
     */
    private final int[] mColorBackground = new int[]{
            Color.parseColor("#25658DEC"),
            Color.parseColor("#25FFA200"),
            Color.parseColor("#25FF4600")
    };
    /**
     * Series indexes that addSeries returns for the foreground and background rings. Events must
     * target these indexes, not the loop counter.
     */
    private int[] mSeriesIndex = new int[mColor.length];
    private int[] mSeriesIndexBackground = new int[mColor.length];
    public int totalSwingInSession;

    public InsightsVerticalFragment() {
        // Required empty public constructor
    }


    /**
     * Casts the host to MainActivity. Hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    /**
     * Builds the view tree, binds all views, sizes the shot counters by screen density, then
     * defers the data loading. If anything in the try block throws, it is logged and the inflated
     * view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View procardInsightView = inflater.inflate(R.layout.fragment_insights_vertical, container, false);
        // Every lookup below goes through the included layout, not through the outer inflated
        // view.
        View rootView = procardInsightView.findViewById(R.id.include_insights_vertical);

        try {
            animShake = AnimationUtils.loadAnimation(mainActivity, R.anim.anim_shake);

            decoView = (DecoView) rootView.findViewById(R.id.deco_dynamicArcView);

            // circle-anim........
            deco_insights_backlift = (DecoView) rootView.findViewById(R.id.deco_insights_backlift);
            deco_insights_backlift_dir = (DecoView) rootView.findViewById(R.id.deco_insights_backlift_dir);
            deco_insights_batface = (DecoView) rootView.findViewById(R.id.deco_insights_batface);

            // line chart.......
            lineChart = (LineChart) rootView.findViewById(R.id.line_chart_impact_insights);
            tv_impact_time = (RobotoRegularTextView) rootView.findViewById(R.id.tv_impact_time);
            tv_highlights_V1 = (RobotoRegularTextView) rootView.findViewById(R.id.tv_highlights_1);
            tv_highlights_V2 = (RobotoRegularTextView) rootView.findViewById(R.id.tv_highlights_2);
            tv_highlights_V3 = (RobotoRegularTextView) rootView.findViewById(R.id.tv_highlights_3);
            tv_highlights_V4 = (RobotoRegularTextView) rootView.findViewById(R.id.tv_highlights_4);
            tv_highlights_V5 = (RobotoRegularTextView) rootView.findViewById(R.id.tv_highlights_5);

            ll_highlights_11 = (LinearLayout) rootView.findViewById(R.id.ll_highlights_11);
            ll_highlights_v2 = (LinearLayout) rootView.findViewById(R.id.ll_highlights_2);
            ll_highlights_v3 = (LinearLayout) rootView.findViewById(R.id.ll_highlights_3);
            ll_highlights_v4 = (LinearLayout) rootView.findViewById(R.id.ll_highlights_4);

            ll_no_view = (LinearLayout) rootView.findViewById(R.id.ll_no_view);
            ll_impact = (LinearLayout) rootView.findViewById(R.id.ll_impact);
            sv_insights = (ScrollView) rootView.findViewById(R.id.sv_insights);

            tv_shot_type = (RobotoRegularTextView) rootView.findViewById(R.id.tv_shot_type);
            tv_deco_played = (AntonTextView) rootView.findViewById(R.id.tv_deco_played);
            tv_deco_insights_backlift = (AntonTextView) rootView.findViewById(R.id.tv_deco_insights_backlift);
            tv_deco_insights_backlift_dir = (AntonTextView) rootView.findViewById(R.id.tv_deco_insights_backlift_dir);
            tv_deco_batface = (AntonTextView) rootView.findViewById(R.id.tv_deco_batface);

            tv_shot_eff = (AntonTextView) rootView.findViewById(R.id.tv_shot_eff);
            tv_bat_speed = (AntonTextView) rootView.findViewById(R.id.tv_bat_speed);
            tv_batface_insights = (AntonTextView) rootView.findViewById(R.id.tv_batface_insights);

            tv_impact_ins = (AntonTextView) rootView.findViewById(R.id.tv_impact_ins);
            tv_ft_insights = (AntonTextView) rootView.findViewById(R.id.tv_ft_insights);
            tv_backlift_direction = (AntonTextView) rootView.findViewById(R.id.tv_backlift_direction);

            tv_backlift_insights = (AntonTextView) rootView.findViewById(R.id.tv_backlift_insights);
            tv_downswing_insights = (AntonTextView) rootView.findViewById(R.id.tv_downswing_insights);

            tv_attacking_no = (AntonTextView) rootView.findViewById(R.id.tv_attacking_no);
            tv_powerful_no = (AntonTextView) rootView.findViewById(R.id.tv_powerful_no);
            tv_defensive_no = (AntonTextView) rootView.findViewById(R.id.tv_defensive_no);

            rl_swng_eff_prog = (RelativeLayout) rootView.findViewById(R.id.rl_swng_eff_prog);
            rl_effi = (RelativeLayout) rootView.findViewById(R.id.rl_effi);
            rl_backlift_card = (RelativeLayout) rootView.findViewById(R.id.rl_backlift_card);
            rl_swings_card = (RelativeLayout) rootView.findViewById(R.id.rl_swings_card);
            rl_batface_card = (RelativeLayout) rootView.findViewById(R.id.rl_batface_card);
            rl_impact_card = (RelativeLayout) rootView.findViewById(R.id.rl_impact_card);
            rl_downswing_card = (RelativeLayout) rootView.findViewById(R.id.rl_downswing_card);
            rl_ft_card = (RelativeLayout) rootView.findViewById(R.id.rl_ft_card);
            rl_backlift_dir_card = (RelativeLayout) rootView.findViewById(R.id.rl_backlift_dir_card);
            rl_progress_graph = (RelativeLayout) rootView.findViewById(R.id.rl_progress_graph);

            // Only these seven cards are registered. onClick tells them apart by reference
            // equality with these fields.
            rl_backlift_card.setOnClickListener(this);
            rl_backlift_dir_card.setOnClickListener(this);
            rl_swings_card.setOnClickListener(this);
            rl_batface_card.setOnClickListener(this);
            rl_impact_card.setOnClickListener(this);
            rl_downswing_card.setOnClickListener(this);
            rl_ft_card.setOnClickListener(this);

            // The switch matches exact densityDpi values only. For example, 480 gives 14sp and 640
            // gives 10sp; any other density keeps the size set in the layout.
            try {
                Log.i("InsightsOverallFragment", "densityDPI: " + getResources().getDisplayMetrics().densityDpi);
                // shot-type counter text size depends on the screen density
                switch (getResources().getDisplayMetrics().densityDpi) {
                    case 340:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_340");
                        break;
                    case 360:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_360");
                        break;
                    case 400:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_400");
                        break;
                    case 420:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_420");
                        break;
                    case 480:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_XXHIGH");
                        break;
                    case 560:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_560");
                        break;
                    case 640:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        Log.i("InsightsOverallFragment", "getDisplayMetrics DENSITY_XXXHIGH");
                        break;
                }
            } catch (Exception e) {
                Log.e("InsightsOverallFragment", "onCreateView getDisplayMetrics" + e.getMessage());
            }

            // The loader stays visible until setGraphDataForImpactTime finds more than one swing.
            // If it never does, the loader is not dismissed.
            showGraphLoader();
            // The 10 ms post runs the loading after onCreateView returns. loadInsighsData reads
            // rl_effi.getWidth(), which is zero before the view has been laid out.
            new Handler().postDelayed(new Runnable() {
                // Needed because checkAndLoadSwing carries the same API level annotation.
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void run() {
                    // loadInsighsData must run first, because setDecoViews and the highlight
                    // messages read the fields it parses.
                    loadInsighsData();
                    setDecoViews();

                    tv_shot_type.setText(R.string.insights_vert_shots);
                    checkAndLoadSwing();
                }
            }, 10);

        } catch (Exception e) {
            Log.i("InsightsVerticalFrag", "onCreateView" + e.getMessage());
        }

        return procardInsightView;
    }

    /**
     * Reads the isSwingDownloaded flag for the current session. If the flag equals 1, it polls
     * again every 1.5 s; any other value builds the chart. A session with no SessionInfo row does
     * nothing, so the chart is never built.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndLoadSwing() {
        Log.i("SwingListFragment", "checkAndLoadSwing - called");
        Cursor cursor = MainActivity.dBase.rawQuery("SELECT isSwingDownloaded FROM SessionInfo WHERE sessionId = ? ",
                new String[]{String.valueOf(MainActivity.crLocalSessionId)});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int isDownloaded = cursor.getInt(0);
            // The cursor is closed before either branch, so a rescheduled call opens a fresh
            // cursor each time.
            cursor.close();
            if (isDownloaded != 1) {
                setGraphDataForImpactTime();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Polling stops once the fragment's view is gone, so the retries do not
                        // outlive the screen.
                        if (getView() != null)
                            checkAndLoadSwing();
                    }
                }, 1500);
            }
        } else {
            cursor.close();
        }
    }

    /**
     * Parses this session's four vertical stat lists into the shared fields and fills the text
     * views. runOnUiThread runs the action at once when called on the main thread, as it is here
     * from the posted runnable, so the fields are set before setDecoViews is called.
     */
    private void loadInsighsData() {
        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Column indexes used below: 2 is the vertical stats list, 3 the consistency
                    // list, 4 the mean list and 5 the messages list. Columns 0 and 1 are selected
                    // but not read.
                    String sessionQuery = "SELECT sessionId,insightOverallStats,insightVerticalStats,insightVerticalConsistency," +
                            "insightVerticalMean,insightVerticalMessages FROM SessionInfo WHERE sessionId = ?";
                    Cursor cursor = MainActivity.dBase.rawQuery(sessionQuery,
                            new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    try {

                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Each row overwrites the same fields, so if several rows match, the last
                        // row's values stay.
                        while (!cursor.isAfterLast()) {

                            // Consistency list, in order: backlift, backlift direction, batface.
                            String curr = cursor.getString(3);
                            // Strips brackets and spaces, then splits on commas. For example,
                            // "[82, 75, 90]" becomes "82,75,90" and then three tokens. A null
                            // column, a short list or a non-numeric token throws. On the main
                            // thread that exception reaches the outer catch, which logs it, and
                            // the later text and visibility updates are skipped.
                            String[] outStr = curr.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "").split(",");
                            backliftC = Integer.parseInt(outStr[0]);
                            backliftDC = Integer.parseInt(outStr[1]);
                            batfaceC = Integer.parseInt(outStr[2]);

                            // Vertical stats list, in order: shots played, defensive, attacking,
                            // powerful, max efficiency, average impact in ms.
                            curr = cursor.getString(2);
                            outStr = curr.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "").split(",");
                            verticalPlayed = Integer.parseInt(outStr[0]);
                            defensive = Integer.parseInt(outStr[1]);
                            attacking = Integer.parseInt(outStr[2]);
                            powerful = Integer.parseInt(outStr[3]);
                            max_efficiency = Integer.parseInt(outStr[4]);
                            avgImpactv = Integer.parseInt(outStr[5]);
                            avg_Impact = (avgImpactv / 1000.0) % 60.0;

                            // Mean list, in order: bat speed, impact speed, downswing, follow
                            // through, backlift, batface, backlift direction.
                            curr = cursor.getString(4);
                            outStr = curr.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "").split(",");
                            speed = Integer.parseInt(outStr[0]);
                            impactSpeed = Integer.parseInt(outStr[1]);
                            downswing = Integer.parseInt(outStr[2]);
                            ft = Integer.parseInt(outStr[3]);
                            backlift = Integer.parseInt(outStr[4]);
                            batface = Integer.parseInt(outStr[5]);
                            back_dir = Integer.parseInt(outStr[6]);

                            // Messages list of 14 entries: a power code and percentage, then three
                            // groups of four for backlift, bat direction and bat face. Each group
                            // holds a band code, an angle, a consistency code and a consistency
                            // percentage.
                            curr = cursor.getString(5);
                            outStr = curr.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "").split(",");
                            V_Pow_PER = Integer.parseInt(outStr[0]);
                            V_VA_Pow_PER = Integer.parseInt(outStr[1]);

                            V_F_BL = Integer.parseInt(outStr[2]);
                            V_VA_BL = Integer.parseInt(outStr[3]);
                            V_F_BL_C = Integer.parseInt(outStr[4]);
                            V_VA_BL_C = Integer.parseInt(outStr[5]);

                            V_F_BD = Integer.parseInt(outStr[6]);
                            V_VA_BD = Integer.parseInt(outStr[7]);
                            V_F_BD_C = Integer.parseInt(outStr[8]);
                            V_VA_BD_C = Integer.parseInt(outStr[9]);

                            V_F_BF = Integer.parseInt(outStr[10]);
                            V_VA_BF = Integer.parseInt(outStr[11]);
                            V_F_BF_C = Integer.parseInt(outStr[12]);
                            V_VA_BF_C = Integer.parseInt(outStr[13]);

                            cursor.moveToNext();
                        }
                    }
                    } finally {
                        // The cursor is closed even when parsing throws partway through a row.
                        cursor.close();
                    }
                    Log.i("InsightsVFragment", "vertical played " + verticalPlayed);
                    Log.i("InsightsVFragment", "vertical V_Pow_PER " + InsightsVerticalFragment.this.V_Pow_PER);
                    Log.i("InsightsVFragment", "vertical V_F_BL_C " + V_F_BL_C);
                    Log.i("InsightsVFragment", "vertical V_F_BD_C " + V_F_BD_C);
                    Log.i("InsightsVFragment", "vertical V_Pow_PER " + V_F_BF_C);

                    // Counts are concatenated with an empty string to turn them into text, since
                    // setText with a bare int would be read as a resource id.
                    tv_deco_played.setText(verticalPlayed + "");
                    tv_defensive_no.setText(String.format("%d", defensive));
                    tv_attacking_no.setText(String.format("%d", attacking));
                    tv_powerful_no.setText(String.format("%d", powerful));
                    Log.i("InsightsVFragment", "local db attacking" + attacking);

                    tv_deco_insights_backlift.setText(backliftC + "");
                    tv_deco_insights_backlift_dir.setText(backliftDC + "");
                    tv_deco_batface.setText(batfaceC + "");

                    tv_shot_eff.setText(max_efficiency + "");
                    String.format("%.1f", avg_Impact);
                    // The average is shown as whole milliseconds from avgImpactv.
                    tv_impact_time.setText("Avg. " + avgImpactv + " ms");
                    tv_bat_speed.setText(speed + "");
                    tv_batface_insights.setText(batface + "");
                    tv_impact_ins.setText(impactSpeed + "");
                    tv_ft_insights.setText(ft + "");
                    tv_backlift_direction.setText(back_dir + "");
                    tv_backlift_insights.setText(backlift + "");
                    tv_downswing_insights.setText(downswing + "");

                    // efficiency bar width is a percentage of its container
                    int e = rl_effi.getWidth();
                    // For example, efficiency 75 and a container 400 px wide give 0.75 × 400 = 300
                    // px. A container width of 0 gives an empty bar.
                    float q = (max_efficiency / 100.0f) * e;
                    rl_swng_eff_prog.getLayoutParams().width = Math.round(q);
                    Log.i("InsightsVerticalFrag", "efficiency " + max_efficiency);

                    // Runs after the parse so that the message codes and values are current.
                    formingHighlightsMessages();

                    // With fewer than five vertical shots, for example 4, the placeholder replaces
                    // the whole insights scroll view.
                    if (verticalPlayed < 5) {
                        ll_no_view.setVisibility(View.VISIBLE);
                        sv_insights.setVisibility(View.GONE);
                    } else {
                        ll_no_view.setVisibility(View.GONE);
                        sv_insights.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            Log.i("InsightsVerticalFrag", "loadInsightsData " + e.getMessage());
        }
    }

    /**
     * Builds and animates the three shot-type rings and the three consistency gauges after a
     * further 5 ms delay. Any exception thrown while posting is logged.
     */
    private void setDecoViews() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float mSeriesData = 100;
                    // Integer arithmetic with three rings gives -(2 × 50 / 2) = -50. The rings
                    // therefore get insets of -50, 0 and 50, stepping 50 px apart.
                    float mSeriesInset = -((mSeriesIndex.length - 1) * 50 / 2);

                    float xOffset = mSeriesInset;
                    int delay = 500;
                    // A played count of 0 would give each foreground ring a 0 to 0 range, so it is
                    // raised to 1. This writes the shared field, so later readers see 1.
                    if (verticalPlayed == 0) {
                        verticalPlayed = 1;
                    }
                    for (int i = 0; i < mSeriesIndex.length; i++) {
                        SeriesItem seriesItemBackground = new SeriesItem.Builder(mColorBackground[i])
                                .setRange(0, mSeriesData, mSeriesMax)
                                .setLineWidth(45f)
                                .setInset(new PointF(xOffset, xOffset))
                                .setInitialVisibility(false)
                                .setCapRounded(false)
                                .build();

                        // The foreground range ends at the played count, so each ring fills in
                        // proportion to count ÷ played. For example, 5 defensive out of 20 played
                        // fills a quarter.
                        SeriesItem seriesItem = new SeriesItem.Builder(mColor[i])
                                .setRange(0, verticalPlayed, mSeriesMax)
                                .setLineWidth(45f)
                                .setInset(new PointF(xOffset, xOffset))
                                .setInitialVisibility(false)
                                .setCapRounded(false)
                                .build();
                        // Each ring's foreground series is added before its background series, and
                        // both indexes are kept for the events below.
                        mSeriesIndex[i] = decoView.addSeries(seriesItem);
                        mSeriesIndexBackground[i] = decoView.addSeries(seriesItemBackground);
                        xOffset += 50f;
                    }
                    // Background rings animate to their full value of 100, staggered at 500, 750
                    // and 1000 ms.
                    for (int i = 0; i < mSeriesIndex.length; i++) {
                        int seriesIndex = mSeriesIndex[i];

                        decoView.addEvent(new DecoEvent.Builder(mSeriesData)
                                .setIndex(mSeriesIndexBackground[i])
                                .setDelay(delay)
                                .setDuration(1000)
                                .build());
                        delay += 250;
                    }
                    // When one shot type makes up every shot played, its target is lowered by
                    // 0.15. For example, 20 of 20 animates to 19.85, so the ring stops just short
                    // of full. Otherwise it animates to the exact count.
                    if (defensive == verticalPlayed) {
                        decoView.addEvent(new DecoEvent.Builder(defensive - 0.15f)
                                .setIndex(mSeriesIndex[0])
                                .setDelay(500)
                                .setDuration(2000)
                                .build());
                    } else {
                        decoView.addEvent(new DecoEvent.Builder(defensive)
                                .setIndex(mSeriesIndex[0])
                                .setDelay(500)
                                .setDuration(2000)
                                .build());
                    }

                    if (attacking == verticalPlayed) {
                        decoView.addEvent(new DecoEvent.Builder(attacking - 0.15f)
                                .setIndex(mSeriesIndex[1])
                                .setDelay(600)
                                .setDuration(2000)
                                .build());
                    } else {
                        decoView.addEvent(new DecoEvent.Builder(attacking)
                                .setIndex(mSeriesIndex[1])
                                .setDelay(600)
                                .setDuration(2000)
                                .build());
                    }

                    if (powerful == verticalPlayed) {
                        decoView.addEvent(new DecoEvent.Builder(powerful - 0.15f)
                                .setIndex(mSeriesIndex[2])
                                .setDelay(700)
                                .setDuration(2000)
                                .build());
                    } else {
                        decoView.addEvent(new DecoEvent.Builder(powerful)
                                .setIndex(mSeriesIndex[2])
                                .setDelay(700)
                                .setDuration(2000)
                                .build());
                    }

                    // Each small gauge first gets a grey 0 to 100 track. The index that addSeries
                    // returns is the series' position within the DecoView it was added to.
                    base_insights_backlift = deco_insights_backlift.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f, 8f))
                            .setCapRounded(false)
                            .setLineWidth(20f)
                            .build());

                    base_insights_backlift_dir = deco_insights_batface.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f, 8f))
                            .setCapRounded(false)
                            .setLineWidth(20f)
                            .build());

                    base_insights_batface = deco_insights_backlift_dir.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                            .setRange(0, 100, 0)
                            .setInitialVisibility(false)
                            .setInset(new PointF(8f, 8f))
                            .setCapRounded(false)
                            .setLineWidth(20f)
                            .build());

                    // Donut series for the gauge values. They are visible from the start and spin
                    // clockwise over the grey tracks.
                    max_insights_backlift_series = new SeriesItem.Builder(Color.parseColor("#5F5AFF"))
                            .setLineWidth(20f)
                            .setRange(0, 100, 0)
                            .setInitialVisibility(true)
                            .setSpinClockwise(true)
                            .setCapRounded(false)
                            .setInset(new PointF(8f, 8f))
                            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                            .build();

                    max_insights_backlift_dir_series = new SeriesItem.Builder(Color.parseColor("#FFC744"))
                            .setLineWidth(20f)
                            .setRange(0, 100, 0)
                            .setInitialVisibility(true)
                            .setSpinClockwise(true)
                            .setCapRounded(false)
                            .setInset(new PointF(8f, 8f))
                            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                            .build();

                    max_insights_batface_series = new SeriesItem.Builder(Color.parseColor("#5FBAE3"))
                            .setLineWidth(20f)
                            .setRange(0, 100, 0)
                            .setInitialVisibility(true)
                            .setSpinClockwise(true)
                            .setCapRounded(false)
                            .setInset(new PointF(8f, 8f))
                            .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                            .build();

                    // configureAngles(360, 0) draws a full circle starting at the default
                    // rotation. The grey track is animated to 100 in 500 ms before the value
                    // series is added.
                    deco_insights_backlift.configureAngles(360, 0);
                    deco_insights_backlift.addEvent(new DecoEvent.Builder(100f)
                            .setIndex(base_insights_backlift)
                            .setDuration(500)
                            .build());

                    // The value series is added after the track, so it is drawn on top. A backlift
                    // consistency of 80 fills 80% of the circle.
                    max_insights_backlift_item = deco_insights_backlift.addSeries(max_insights_backlift_series);
                    float averageInnings = backliftC;
                    deco_insights_backlift.addEvent(new DecoEvent.Builder(averageInnings)
                            .setIndex(max_insights_backlift_item)
                            .setDuration(1000)
                            .build());

                    deco_insights_backlift_dir.configureAngles(360, 0);
                    deco_insights_backlift_dir.addEvent(new DecoEvent.Builder(100f)
                            .setIndex(base_insights_backlift_dir)
                            .setDuration(500)
                            .build());
                    max_insights_backlift_dir_item = deco_insights_backlift_dir.addSeries(max_insights_backlift_dir_series);
                    float averageTeams = backliftDC;
                    deco_insights_backlift_dir.addEvent(new DecoEvent.Builder(averageTeams)
                            .setIndex(max_insights_backlift_dir_item)
                            .setDuration(1500)
                            .build());

                    deco_insights_batface.configureAngles(360, 0);
                    deco_insights_batface.addEvent(new DecoEvent.Builder(100f)
                            .setIndex(base_insights_batface)
                            .setDuration(500)
                            .build());
                    max_insights_batface_item = deco_insights_batface.addSeries(max_insights_batface_series);
                    float averageMatches = batfaceC;
                    deco_insights_batface.addEvent(new DecoEvent.Builder(averageMatches)
                            .setIndex(max_insights_batface_item)
                            .setDuration(1500)
                            .build());
                }
            }, 5);
        } catch (Exception e) {
            Log.i("InsightOverallFragment", "setDecoViews " + e.getMessage());
        }
    }

    /**
     * Reads the time to impact of every impact swing that is a vertical shot
     * (verticalHorizontalShot = 1) in the current session, ordered by swing number. It plots them
     * when there are at least two points and hides the impact section otherwise.
     */
    private void setGraphDataForImpactTime() {
        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both lists are cleared first, so a second call replaces the points instead
                    // of appending to them.
                    impactTimeDataSet.clear();
                    angleGraph.clear();
                    int impact_time = 0;
                    int swing_count = 0;
                    try {
                        String read = "SELECT timeToImpact,swingNum FROM SwingInfo WHERE sessionId = ?"
                                + " AND isImpact = 1 AND verticalHorizontalShot = 1 ORDER BY swingNum ASC";
                        Cursor cur = MainActivity.dBase.rawQuery(read,
                                new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                        swing_count = cur.getCount();
                        // A single point is not plotted. With 0 or 1 rows the section is hidden
                        // and the loader is left showing.
                        if (swing_count > 1) {
                            shot_num = new String[swing_count];
                            cur.moveToFirst();
                            int c = 0;
                            while (!cur.isAfterLast()) {
                                impact_time = cur.getInt(0);
                                // The x value is the 0-based row position, and shot_num keeps the
                                // real swing number at the same index. For example, swings 3, 7
                                // and 9 become x = 0, 1, 2 with labels "3", "7", "9".
                                Entry timeToImpact = new Entry(cur.getPosition(), impact_time);

                                impactTimeDataSet.add(timeToImpact);
                                shot_num[c] = cur.getInt(1) + "";
                                c++;
                                cur.moveToNext();
                            }
                            cur.close();

                            impact_time_dataSet = new LineDataSet(impactTimeDataSet, "Impact Time");
                            // The data set is styled before it is wrapped in LineData and handed
                            // to the chart.
                            setImpactTimeDataSet();
                            angleGraph.add(impact_time_dataSet);
                            LineData lineData = new LineData(angleGraph);
                            lineChart.setData(lineData);
                            lineChart.getDescription().setEnabled(false);
                            // Axis and legend styling is applied after setData on the chart that
                            // already holds the data.
                            setLineChartForImpactTime(lineChart);
                        } else {
                            cur.close();
                        }
                    } catch (Exception e) {
                        Log.i("InsightOverallFragment", "fetchGraphData : " + e.getMessage());
                    }
                    // getActivity() returns null once the fragment is detached. The resulting
                    // exception is caught and logged, and the loader stays visible.
                    if (swing_count > 1) {
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissGraphLoader();
                                    // Animates the line drawing across the x axis, then forces a
                                    // redraw with the new data.
                                    lineChart.animateX(1000);
                                    lineChart.invalidate();
                                    ll_impact.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (Exception e) {
                            Log.i("InsightOverallFragment", "setGraphDataForImpactTime : " + e.getMessage());
                        }
                    } else {
                        ll_impact.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            Log.i("InsightOverallFragment", "fetchGraphData : " + e.getMessage());
        }
    }

    /**
     * Styles the impact chart: legend at the bottom left, no grid lines, left axis only, and small
     * grey labels. Dragging is on and scaling is off.
     */
    private void setLineChartForImpactTime(LineChart lineChart) {

        lineChart.getLegend().setEnabled(true);
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setWordWrapEnabled(false);

        lineChart.getXAxis().setDrawGridLines(false);

        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole positions, so the formatter receives integer
        // indexes into shot_num.
        lineChart.getXAxis().setGranularity(1f);
        // formatter is set in the instance initializer, so it is not null here.
        lineChart.getXAxis().setValueFormatter(formatter);
        lineChart.getXAxis().setDrawLabels(true);
        lineChart.getXAxis().setTextSize(5F);
        lineChart.getXAxis().setTextColor(Color.GRAY);

        if (lineChart != lineChart) {
            lineChart.getAxisLeft().setAxisMinimum(0);
        }
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.getAxisLeft().setDrawLabels(true);
        lineChart.getAxisLeft().setTextSize(5F);
        lineChart.getAxisLeft().setTextColor(Color.GRAY);
        lineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Curved, filled line without circles or value labels. setColors with a Context resolves the
     * array entries as colour resource ids. If the fragment is detached and the context is null,
     * the error is caught and logged.
     */
    private void setImpactTimeDataSet() {
        try {
            impact_time_dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            impact_time_dataSet.setDrawFilled(true);
            impact_time_dataSet.setDrawValues(false);
            impact_time_dataSet.setFillAlpha(100);
            impact_time_dataSet.setLineWidth(1.8f);
            impact_time_dataSet.setDrawCircles(false);
            impact_time_dataSet.setColors(new int[]{R.color.followthroughanglecolor}, getContext());
        } catch (Exception e) {
            Log.e("ProgressFragment", "setImpactTimeDataSet- e: " + e.getMessage());
        }
    }

    {
        // x-axis labels show the swing number of each plotted shot
        formatter = new IAxisValueFormatter() {

            // Floors the axis value to an index into shot_num. An index past the end falls back to
            // the first label. If shot_num is null or the index is negative, the exception is
            // caught and the label is "". For example, 1.0 with labels {"3","7","9"} returns "7".
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                double index = value;
                try {
                    if ((int) Math.floor(index) < shot_num.length)
                        return shot_num[(int) Math.floor(index)];
                    else
                        return shot_num[0];
                } catch (Exception e) {
                    return "";
                }
            }

        };
    }

    /**
     * Shows the chart loader overlay. It is called once, in onCreateView, before the delayed
     * loading.
     */
    void showGraphLoader() {
        rl_progress_graph.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loader. It is only called after the chart has data with more than one point.
     */
    void dismissGraphLoader() {
        rl_progress_graph.setVisibility(View.GONE);
    }

    /**
     * Turns the message codes parsed from the messages list into highlight sentences. Each *_F_*
     * or *_PER field picks a sentence and the matching V_VA_* field supplies the number. A code
     * that matches no case leaves that text and its visibility as they were.
     */
    public void formingHighlightsMessages() {
        try {
            // Codes 201 to 206 choose the power sentence. Codes 0 and 100 make only the text view
            // INVISIBLE, so its space stays, unlike the other rows, which are set to GONE.
            switch (V_Pow_PER) {
                case 201:
                    tv_highlights_V1.setText("You defended " + V_VA_Pow_PER + "% of your vertical bat shots.");
                    break;
                case 202:
                    tv_highlights_V1.setText(V_VA_Pow_PER + "% of your vertical bat shots were hit to score runs.");
                    break;
                case 203:
                    tv_highlights_V1.setText(V_VA_Pow_PER + "% of your vertical bat shots were hit to score boundaries.");
                    break;
                case 204:
                    tv_highlights_V1.setText(V_VA_Pow_PER + "% of your vertical bat shots were powerful hits.");
                    break;
                case 205:
                    tv_highlights_V1.setText(V_VA_Pow_PER + "% of balls were hit hard to score runs.");
                    break;
                case 206:
                    tv_highlights_V1.setText("You defended " + V_VA_Pow_PER + "% of the shots.");
                    break;
                case 100:
                    tv_highlights_V1.setVisibility(View.INVISIBLE);
                    break;
                case 0:
                    tv_highlights_V1.setVisibility(View.INVISIBLE);
                    break;
            }

            // backlift angle band
            String bl_bat_dir = null;
            // bl_bat_dir is filled only for band codes 211 to 213. Only the 221 to 223 sentences
            // include it; the 231 to 233 sentences use the consistency value alone.
            switch (V_F_BL) {
                case 211:
                    bl_bat_dir = "High(" + V_VA_BL + "\u00b0)";
                    break;
                case 212:
                    bl_bat_dir = "Medium(" + V_VA_BL + "\u00b0)";
                    break;
                case 213:
                    bl_bat_dir = "Low(" + V_VA_BL + "\u00b0)";
                    break;
            }
            // Codes 0 and 100 hide the whole backlift row, not just its text.
            switch (V_F_BL_C) {
                case 221:
                    tv_highlights_V2.setText("Your average BackLift Angle is " + bl_bat_dir + " and is " + V_VA_BL_C + "% consistent. Excellent!");
                    break;
                case 222:
                    tv_highlights_V2.setText("Your average BackLift Angle is " + bl_bat_dir + " and is " + V_VA_BL_C + "% consistent.");
                    break;
                case 223:
                    tv_highlights_V2.setText("Your average BackLift Angle is " + bl_bat_dir + " and is " + V_VA_BL_C + "% consistent. Elite players have consistency of more than 90%.");
                    break;
                case 231:
                    tv_highlights_V2.setText("Your BackLift Angle for vertical shots is " + V_VA_BL_C + "% consistent. Good!");
                    break;
                case 232:
                    tv_highlights_V2.setText("Your BackLift Angle for vertical shots is " + V_VA_BL_C + "% consistent.");
                    break;
                case 233:
                    tv_highlights_V2.setText("Your BackLift Angle for vertical shots is " + V_VA_BL_C + "% consistent. Elite players have more than 90% consistency in their vertical bat shots.");
                    break;
                case 0:
                    ll_highlights_v2.setVisibility(View.GONE);
                    break;
                case 100:
                    ll_highlights_v2.setVisibility(View.GONE);
                    break;
            }

            // bat direction at the start of the backlift
            String bat_dir = null;
            // Codes 241 to 245 name a direction with its angle, 246 gives only the angle, and 247
            // gives a direction without an angle.
            switch (V_F_BD) {
                case 241:
                    bat_dir = "towards Stumps(" + V_VA_BD + "\u00b0)";
                    break;
                case 242:
                    bat_dir = "towards 1st Slip(" + V_VA_BD + "\u00b0)";
                    break;
                case 243:
                    bat_dir = "towards 2nd Slip(" + V_VA_BD + "\u00b0)";
                    break;
                case 244:
                    bat_dir = "towards 3rd Slip(" + V_VA_BD + "\u00b0)";
                    break;
                case 245:
                    bat_dir = "towards Gully(" + V_VA_BD + "\u00b0)";
                    break;
                case 246:
                    bat_dir = V_VA_BD + "\u00b0";
                    break;
                case 247:
                    bat_dir = "towards leg side";
                    break;
            }
            // Sentence 254 is the only bat-direction sentence that uses neither bat_dir nor the
            // consistency value.
            switch (V_F_BD_C) {
                case 251:
                    tv_highlights_V3.setText("Your Bat Direction at start of the BackLift is " + bat_dir + " and is " + V_VA_BD_C + "% consistent for vertical bat shots. Excellent!");
                    break;
                case 252:
                    tv_highlights_V3.setText("Your Bat Direction is " + V_VA_BD_C + "% consistent and mostly point " + bat_dir);
                    break;
                case 253:
                    tv_highlights_V3.setText("Your Bat Direction consistency is " + V_VA_BD_C + "%. For vertical swings your bat was pointing " + bat_dir);
                    break;
                case 254:
                    tv_highlights_V3.setText("Your Bat Direction is inconsistent. Elites have bat direction consistency of more than 90%.");
                    break;
                case 255:
                    tv_highlights_V3.setText("Your Bat Direction is " + bat_dir + " whereas elite players have Bat Direction towards keeper or pointing towards slips.");
                    break;
                case 0:
                    ll_highlights_v3.setVisibility(View.GONE);
                    break;
                case 100:
                    ll_highlights_v3.setVisibility(View.GONE);
                    break;
            }

            // bat face opening
            String bat_face = null;
            // bat_face is filled only for codes 261 to 263, and only sentences 271 and 272 use it.
            switch (V_F_BF) {
                case 261:
                    bat_face = "slightly open towards the off side(" + V_VA_BF + "\u00b0)";
                    break;
                case 262:
                    bat_face = "open towards the off side(" + V_VA_BF + "\u00b0)";
                    break;
                case 263:
                    bat_face = "open towards the leg side(" + V_VA_BF + "\u00b0)";
                    break;
            }
            // Code 273 gives a fixed sentence, and codes 0 and 100 hide the bat-face row.
            switch (V_F_BF_C) {
                case 271:
                    tv_highlights_V4.setText("Your Bat Face is " + bat_face + " and is " + V_VA_BF_C + "% consistent. Excellent!");
                    break;
                case 272:
                    tv_highlights_V4.setText("Your Bat Face is " + bat_face + " and is " + V_VA_BF_C + "% consistent for vertical shots.");
                    break;
                case 273:
                    tv_highlights_V4.setText("Your Bat Face for vertical shots is inconsistent.");
                    break;
                case 0:
                    ll_highlights_v4.setVisibility(View.GONE);
                    break;
                case 100:
                    ll_highlights_v4.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            Log.e("InsightsVertical", "formingHighlightsMessages " + e.getMessage());
        }
    }

    /**
     * Shakes whichever registered card was tapped. Views are matched by reference, so each tap
     * matches at most one branch, and views not listed here are ignored.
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
}
