/*
 * Shows the overall insights for one session. It reads the session's summary row from SessionInfo
 * and per-swing rows from SwingInfo, both keyed by MainActivity.crLocalSessionId, and draws them
 * as text, DecoView rings and MPAndroidChart bar and line charts. onCreateView binds the views,
 * shows four progress overlays, fills the summary fields through loadInsightsData, and then draws
 * the rings from those fields in setDecoViews. checkAndLoadSwing then polls the isSwingDownloaded
 * flag every 1.5 s and draws the per-swing charts once the flag is no longer 1. All chart loaders
 * share shot_num_hit, which formatterForPlayedSwing reads to turn x positions into swing-number
 * labels.
 */
package dravevex.quicklogi.com.cricketApp;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Keeps every bound view, chart series index and parsed statistic as an instance field. The
 * loaders fill these fields in one step and read them in later steps, so the fields act as shared
 * state between onCreateView, the ring setup and the chart setup.
 */
public class InsightsOverallFragment extends Fragment implements View.OnGenericMotionListener {


    /**
     * barChart_speed holds two grouped datasets per swing (bat speed and impact speed). The two
     * angle charts each hold a single dataset with one bar per impact swing.
     */
    private BarChart barChart_speed, barChart_b_direction_angle, barChart_batface_angle;
    AntonTextView tv_deco_played, tv_deco_insights_hit, tv_deco_insights_effi, tv_deco_im_time,
            tv_powerful_no, tv_defensive_no, tv_attacking_no;
    RobotoRegularTextView tv_avg_ft_value, tv_highlights_O1, tv_highlights_O2,
    tv_highlights_O3, tv_highlights_O4, tv_highlights_O5, tv_highlights_O6,
            tv_o_batface, tv_o_bd, tv_avg_bl_value, tv_avg_ft_angle;

    DecoView deco_insights_hit, deco_insights_effi, deco_insights_impact_time, decoView;

    private LineChart lineChartB;

    LinearLayout ll_speed_chart, ll_ft, ll_highlights_11, ll_highlights_O2, ll_highlights_O3, ll_highlights_O4,
            ll_highlights_O5, ll_highlights_O6;

    MainActivity mainActivity;
    /**
     * Holds the swing numbers, as strings, in the row order of the latest SwingInfo query, so
     * index i labels x position i. Each chart loader replaces this array, and
     * formatterForPlayedSwing reads whatever array was assigned last. All three loaders use the
     * same WHERE and ORDER BY, so they assign matching labels.
     */
    String[] shot_num_hit;
    /**
     * Comes from the totalShots column. setDecoViews uses it as the top of the range for the three
     * count rings, so a defensive, attacking or powerful count equal to it fills a whole ring.
     */
    public int totalSwingInSession;

    /**
     * These hold the series indices that DecoView.addSeries returns for the hit, efficiency and
     * impact-time rings. The base_ indices address the grey full rings and the max_ indices
     * address the coloured value arcs, and each DecoEvent uses one of them to pick the arc it
     * animates.
     */
    int base_insights_eff, max_insights_eff_item,
            base_insights_hit, max_insights_hit_item,
            base_insights_impact, max_insights_impact_item;


    SeriesItem max_insights_eff_series, max_insights_hit_series, max_insights_impact_series;

    // Colors for series and their outlines
    final float mSeriesMax = 0f;

    /**
     * Colours of the three foreground rings on decoView. In setDecoViews, index 0 carries the
     * defensive count, index 1 the attacking count and index 2 the powerful count.
     */
    private final int[] mColor = new int[] {
            Color.parseColor("#658DEC"),
            Color.parseColor("#FFA200"),
            Color.parseColor("#FF4600")
            };

    /**
     * Each background colour uses the same RGB as the mColor entry at the same index, with a
     * leading alpha byte of 0x25. That makes the track behind each ring a faint version of its arc
     * colour.
     */
    private final int[] mColorBackground = new int[] {
            Color.parseColor("#25658DEC"),
            Color.parseColor("#25FFA200"),
            Color.parseColor("#25FF4600")
    };


    /**
     * Both arrays are sized from mColor.length (3), so the ring loop in setDecoViews, the two
     * colour arrays and these index arrays all stay the same length. Adding a colour to mColor
     * without adding one to mColorBackground would make that loop fail at the new index.
     */
    private int[] mSeriesIndex = new int[mColor.length];
    private int[] mSeriesIndexBackground = new int[mColor.length];

    RelativeLayout rl_angle_graph, rl_progress_graph,rl_progress_speed, rl_progress_bf, rl_progress_bd;

    //Line chart
    List<ILineDataSet> angleGraph = new ArrayList<>();
    /**
     * Both sets are built anew on each line-chart load in setGraphDataForBackliftAndDownswing,
     * then styled by setBackliftDataSet and setDownswingDataSet. They must be assigned before
     * those styling methods are called.
     */
    LineDataSet backliftdataSet, downswingdataSet;

    /**
     * These Entry lists hold one point per impact swing, with x equal to the cursor row position.
     * They are cleared at the start of each line-chart load so that repeated polls do not add the
     * same points twice.
     */
    List<Entry> downSwingDataSet = new ArrayList<>();
    List<Entry> backliftDataSet = new ArrayList<>();
    /**
     * Raw per-swing values for the bat-face and backlift-direction bar charts. Each is cleared
     * before its query and then converted to BarEntry objects in its setData method.
     */
    List<BatFaceData> batfaceDataSet = new ArrayList<>();
    List<BatFaceData> backliftDirDataSet = new ArrayList<>();

    /**
     * Each entry has x equal to the cursor position (0, 1, 2…) and y equal to a speed column. The
     * matching swing number is kept separately in shot_num_hit at the same index.
     */
    List<BarEntry> batSpeedList = new ArrayList<>(),
            impactSpeedList = new ArrayList<>();

    /**
     * avg_* values come from index 2 of each comma-separated *Stats column. per_hit, defensive,
     * attacking and powerful come from insightOverallStats. Each O_* field is a code that picks a
     * highlight message, and the O_VA_* field next to it is the number shown in that message.
     */
    int efficiency = 0, batface = 0, miss = 0, playedSession = 0, avg_speed = 0,
            avg_impact = 0, avg_effi = 0, avg_power = 0, hitRatio = 0, avg_backlift = 0, avg_downswing = 0,
            avg_ft = 0, avg_back_dir = 0, avg_batface = 0, defensive = 0, attacking = 0, powerful = 0,
            per_hit = 0, impactTime = 0
            ,O_Pow_PER = 0, O_MISS_COUNT = 0, O_HIT_PER = 0, O_VER_PER = 0, O_EF_COUNT = 0, O_EF_PER = 0,
            O_VA_Pow_PER = 0, O_VA_MISS_COUNT = 0, O_VA_HIT_PER = 0, O_VA_VER_PER = 0, O_VA_EF_COUNT = 0, O_VA_EF_PER = 0;
    /**
     * Derived from impactTime as (ms / 1000.0) % 60. For example, 1750 gives 1.75 and 61500 gives
     * 1.5, because whole minutes are removed.
     */
    double  avg_impact_time = 0;


    public InsightsOverallFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the hosting activity as MainActivity. Every later loader calls
     * mainActivity.runOnUiThread, so a failed cast is only logged here and shows up later as
     * exceptions caught in those loaders.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setHasOptionsMenu(true);
            super.onCreate(savedInstanceState);

            mainActivity = (MainActivity) getActivity();
        }
        catch (Exception e){
            Log.i("InsightsOverallFragment", "onCreateView" + e.getMessage());
        }
    }

    /**
     * The M requirement passes down from checkAndLoadSwing. The order of calls matters: the
     * loaders are shown first, the summary fields are filled next, the rings read those fields,
     * and only then does swing polling start. Any exception is logged and the inflated view is
     * still returned, possibly half populated.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_insights_overall, container, false);

        // A failed lookup or load inside this block skips every step after it, but the fragment
        // still returns its layout.
        try {

            decoView = view.findViewById(R.id.dynamicArcView);

            deco_insights_hit = view.findViewById(R.id.deco_insights_hit);
            deco_insights_impact_time = view.findViewById(R.id.deco_insights_impact_time);
            deco_insights_effi = view.findViewById(R.id.deco_insights_effi);

            tv_deco_played = view.findViewById(R.id.tv_deco_played);
            tv_deco_insights_hit = view.findViewById(R.id.tv_deco_insights_hit);
            tv_deco_insights_effi = view.findViewById(R.id.tv_deco_insights_effi);
            tv_deco_im_time = view.findViewById(R.id.tv_deco_im_time);
            tv_powerful_no = view.findViewById(R.id.tv_powerful_no);
            tv_defensive_no = view.findViewById(R.id.tv_defensive_no);
            tv_attacking_no = view.findViewById(R.id.tv_attacking_no);

            tv_avg_ft_angle = view.findViewById(R.id.tv_avg_ft_angle);
            tv_highlights_O1 = view.findViewById(R.id.tv_highlights_1);

            tv_highlights_O2 = view.findViewById(R.id.tv_highlights_2);
            tv_highlights_O3 = view.findViewById(R.id.tv_highlights_3);
            tv_highlights_O4 = view.findViewById(R.id.tv_highlights_4);
            tv_highlights_O5 = view.findViewById(R.id.tv_highlights_5);
            tv_highlights_O6 = view.findViewById(R.id.tv_highlights_6);

            tv_o_batface = view.findViewById(R.id.tv_o_batface);
            tv_o_bd = view.findViewById(R.id.tv_o_bd);

            ll_highlights_11 = view.findViewById(R.id.ll_highlights_11);
            ll_highlights_O2 = view.findViewById(R.id.ll_highlights_2);
            ll_highlights_O3 = view.findViewById(R.id.ll_highlights_3);
            ll_highlights_O4 = view.findViewById(R.id.ll_highlights_4);
            ll_highlights_O5 = view.findViewById(R.id.ll_highlights_5);
            ll_highlights_O6 = view.findViewById(R.id.ll_highlights_6);

            ll_ft = view.findViewById(R.id.ll_ft);
            ll_speed_chart = view.findViewById(R.id.ll_speed_chart);
            rl_angle_graph = view.findViewById(R.id.rl_angle_graph);
            rl_progress_graph = view.findViewById(R.id.rl_progress_graph);
            rl_progress_speed = view.findViewById(R.id.rl_progress_speed);
            rl_progress_bf = view.findViewById(R.id.rl_progress_bf);
            rl_progress_bd = view.findViewById(R.id.rl_progress_bd);

            // Charts
            barChart_speed = view.findViewById(R.id.bar_chart_speed);
            barChart_b_direction_angle = view.findViewById(R.id.bar_chart_b_direction_angle);
            barChart_batface_angle = view.findViewById(R.id.bar_chart_batface_angle);
            barChart_speed = view.findViewById(R.id.bar_chart_speed);
            lineChartB = view.findViewById(R.id.line_chart_insights);

            // Picks the text size of the three shot-type counts from the raw densityDpi, in sp.
            // For example, 420 dpi gives 15 sp and 640 dpi gives 10 sp. Any density not listed
            // keeps the size set in the layout. A failure here is caught on its own so that the
            // loads below still run.
            try {
                Log.i("InsightsOverallFragment", "densityDPI: " + getResources().getDisplayMetrics().densityDpi);
                int rawDensityDPI = getResources().getDisplayMetrics().densityDpi;
                switch (rawDensityDPI){
                    case 340:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        Log.i("InsightsOverallFragment","getDisplayMetrics DENSITY_340");
                    break;
                    case 360:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                        Log.i("InsightsOverallFragment","getDisplayMetrics DENSITY_360");
                        break;
                    case 400:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        Log.i("InsightsOverallFragment","getDisplayMetrics DENSITY_400");
                        break;
                    case 420:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        Log.i("InsightsOverallFragment","getDisplayMetrics DENSITY_420");
                        break;
                    case 480:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        Log.i("InsightsOverallFragment","getDisplayMetrics DENSITY_XXHIGH");
                        break;
                    case 560:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                        Log.i("InsightsOverallFragment","getDisplayMetrics DENSITY_560");
                        break;
                    case 640:
                        tv_defensive_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        tv_attacking_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        tv_powerful_no.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        Log.i("InsightsOverallFragment","getDisplayMetrics DENSITY_XXXHIGH");
                        break;
                }
            }catch (Exception e){
                Log.e("InsightsOverallFragment","onCreateView getDisplayMetrics"+e.getMessage());
            }


            // All four progress overlays start visible. Each chart loader hides only its own
            // overlay, and only when its query returns more than one impact swing, so a session
            // with zero or one swing keeps its overlays on screen.
            showGraphLoader();
            showSpeedLoader();
            showBDLoader();
            showBFLoader();

            // Must run before setDecoViews, because the rings read totalSwingInSession, defensive,
            // attacking, powerful, per_hit, avg_effi and impactTime. On the main thread,
            // runOnUiThread runs the runnable at once, so these fields are already filled when
            // setDecoViews starts.
            loadInsightsData();
            setDecoViews();

            checkAndLoadSwing();

        }catch (Exception e) {
            Log.e("InsightsOverallFragment", "onCreateView" + e.getMessage());
        }

        return view;
    }


    /**
     * Reads the isSwingDownloaded flag for the current session. While the flag is 1, it
     * reschedules itself every 1500 ms. Once it reads any other value, it draws the speed, angle,
     * bat-face and backlift-direction charts once. If there is no SessionInfo row, it only closes
     * the cursor, and the overlays stay visible.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndLoadSwing(){
        Log.i("SwingListFragment", "checkAndLoadSwing - called");

        Cursor cursor = MainActivity.dBase.rawQuery("SELECT isSwingDownloaded FROM SessionInfo WHERE sessionId = ? ",
                new String[]{String.valueOf(MainActivity.crLocalSessionId)});

        if(cursor.getCount() > 0) {

            cursor.moveToFirst();
            int isSDownload = cursor.getInt(0);
            cursor.close();

            // A flag of exactly 1 defers every chart. Any other value, including 0, falls through
            // to the drawing branch.
            if (isSDownload == 1) {

                // Check the swing download state again after 1.5 seconds

                final Handler handler = new Handler();
                // Each retry is a new posted runnable. The getView() check ends the polling chain
                // once the fragment's view has been destroyed, so a retry never touches views that
                // are gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getView() != null)
                            checkAndLoadSwing();

                    }
                }, 1500);

            }
            else {

                // The speed chart is always configured here. Its own row count decides whether the
                // speed loader is hidden.
                setBarChartForSpeed();

                // Whether the line chart is built, and whether the speed and angle sections are
                // shown, depends on sessionSummaryFragment.totalPlayedSwingInSession, not on this
                // fragment's own queries. A count of 0 or 1 hides both sections.
                if(mainActivity.sessionSummaryFragment.totalPlayedSwingInSession > 1){

                    setGraphDataForBackliftAndDownswing();

                    ll_speed_chart.setVisibility(View.VISIBLE);
                    rl_angle_graph.setVisibility(View.VISIBLE);

                }else {

                    ll_speed_chart.setVisibility(View.GONE);
                    rl_angle_graph.setVisibility(View.GONE);

                }


                // The bat-face and backlift-direction charts are drawn regardless of the
                // played-swing count. Each one checks its own row count.
                setBarChartForBatfaceAngle();
                setBarChartForBackliftDirectionAngle();

            }

        }
        else {

            cursor.close();
        }
    }


    /**
     * Reads one SessionInfo row and splits its text columns into the int fields, then writes the
     * text views and builds the highlight messages. A missing or short column throws out of the
     * runnable. Because the runnable runs inline on the main thread, the outer catch logs the
     * error and the view updates below it are skipped.
     */
    private void loadInsightsData(){

        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Cursor cursor = MainActivity.dBase.rawQuery("SELECT sessionId,totalShots,played,maxBatSpeedStats,speedAtImpactStats,efficiencyStats,powerFactorStats,timeToImpactStats,backliftAngleStats,downswingAngleStats,followthroughAngleStats,backliftDirectionStats,batFaceStats,insightOverallStats,insightOverallMessages FROM SessionInfo WHERE sessionId = ?",
                            new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // The query is keyed by sessionId. If more than one row matched, each row
                        // would overwrite the fields, so the last row's values would stand.
                        while (!cursor.isAfterLast()) {

                            totalSwingInSession = cursor.getInt(1);

                            // Get speed details string and convert into the array of speed details.
                            String speedDetailse = cursor.getString(3);
                            String ssFirst = speedDetailse.toString();
                            String[] ssSecond = ssFirst.split(",");
                            // Only the third comma-separated value is used. For a stored value
                            // such as "40,95,72", avg_speed becomes 72. A column with fewer than
                            // three parts throws ArrayIndexOutOfBoundsException.
                            avg_speed = Integer.parseInt(ssSecond[2]);


                            // Get speedAtImpact details string and convert into the array of speed impact details.
                            String speedAtImpactDetails = cursor.getString(4);
                            String sspFirst = speedAtImpactDetails.toString();
                            String[] sspSecond = sspFirst.split(",");
                            avg_impact = Integer.parseInt(sspSecond[2]);


                            // Get efficiencyStats details string and convert into the array of efficiency details.
                            String effiDetailse = cursor.getString(5);
                            String seFirst = effiDetailse.toString();
                            String[] seSecond = seFirst.split(",");
                            avg_effi = Integer.parseInt(seSecond[2]);


                            // Get powerFactorStats details string and convert into the array of powerDetails details.
                            String powerDetails = cursor.getString(6);
                            String spFirst = powerDetails.toString();
                            String[] spSecond = spFirst.split(",");
                            avg_power = Integer.parseInt(spSecond[2]);


                            // Get timeToImpactStats details string and convert into the array of timeToImpactStats details.
                            String timeToImpactDetails = cursor.getString(7);
                            String timpactFirst = timeToImpactDetails.toString();
                            String[] timpactSecond = timpactFirst.split(",");
                            // impactTime keeps the raw third value. The ring and tv_deco_im_time
                            // use this raw number, while avg_impact_time holds the seconds form.
                            impactTime = Integer.parseInt(timpactSecond[2]);
                            avg_impact_time = (impactTime/1000.0) % 60;


                            // Get backliftAngleStats details string and convert into the array of backlift angle details.
                            String backliftDetails = cursor.getString(8);
                            String srFirst = backliftDetails.toString();
                            String[] srSecond = srFirst.split(",");
                            avg_backlift = Integer.parseInt(srSecond[2]);


                            // Get downswingAngleStats details string and convert into the array of downswing angle details.
                            String downswingDetails = cursor.getString(9);
                            String dsFirst = downswingDetails.toString();
                            String[] dsSecond = dsFirst.split(",");
                            avg_downswing = Integer.parseInt(dsSecond[2]);


                            // Get followthroughAngleStats details string and convert into the array of follow through angle details.
                            String ftDetails = cursor.getString(10);
                            String ftFirst = ftDetails.toString();
                            String[] ftSecond = ftFirst.split(",");
                            avg_ft = Integer.parseInt(ftSecond[2]);


                            // Get backliftDirectionStats details string and convert into the array of backlift direction angle details.
                            String bldDetails = cursor.getString(11);
                            String bldFirst = bldDetails.toString();
                            String[] bldSecond = bldFirst.split(",");
                            avg_back_dir = Integer.parseInt(bldSecond[2]);


                            // Get batFaceStats details string and convert into the array of batface details.
                            String bfDetails = cursor.getString(12);
                            String bfFirst = bfDetails.toString();
                            String[] bfSecond = bfFirst.split(",");
                            avg_batface = Integer.parseInt(bfSecond[2]);


                            // Get overall hit percent and shot type counts.
                            String hpDetails = cursor.getString(13);
                            // The brackets and spaces are stripped before splitting, so a list
                            // such as "[80, 3, 5, 2]" becomes per_hit 80, defensive 3, attacking 5
                            // and powerful 2.
                            String hpFirst = hpDetails.toString().replaceAll("\\[", "").replaceAll("\\]","").replaceAll(" ","");
                            String[] hpSecond = hpFirst.split(",");
                            per_hit = Integer.parseInt(hpSecond[0]);
                            defensive = Integer.parseInt(hpSecond[1]);
                            attacking = Integer.parseInt(hpSecond[2]);
                            powerful = Integer.parseInt(hpSecond[3]);


                            // Get insightOverallMessages
                            String insightOverallDetails = cursor.getString(14);
                            String bioDetails = insightOverallDetails.toString();
                            String biFirst = bioDetails.replaceAll("\\[", "").replaceAll("\\]","").replaceAll(" ","");
                            // After the same stripping, this column must hold at least 12
                            // integers, alternating code and value. Positions 0/1 are power, 2/3
                            // miss, 4/5 hit, 6/7 vertical, 8/9 sweet-spot count and 10/11 timing
                            // percentage. formingHighlightsMessages reads each pair.
                            String[] biSecond = biFirst.split(",");

                            O_Pow_PER = Integer.parseInt(biSecond[0]);

                            O_VA_Pow_PER = Integer.parseInt(biSecond[1]);
                            O_MISS_COUNT = Integer.parseInt(biSecond[2]);
                            O_VA_MISS_COUNT = Integer.parseInt(biSecond[3]);
                            O_HIT_PER = Integer.parseInt(biSecond[4]);
                            O_VA_HIT_PER = Integer.parseInt(biSecond[5]);
                            O_VER_PER = Integer.parseInt(biSecond[6]);
                            O_VA_VER_PER = Integer.parseInt(biSecond[7]);
                            O_EF_COUNT = Integer.parseInt(biSecond[8]);
                            O_VA_EF_COUNT = Integer.parseInt(biSecond[9]);
                            O_EF_PER = Integer.parseInt(biSecond[10]);
                            O_VA_EF_PER = Integer.parseInt(biSecond[11]);

                            cursor.moveToNext();
                        }
                    }
                    } finally {
                        // The cursor is closed even when parsing throws. The exception still
                        // propagates to the outer catch.
                        cursor.close();
                    }

                    tv_deco_played.setText("" + totalSwingInSession);
                    // This shows the timing value from the messages list (O_VA_EF_PER), while the
                    // efficiency ring animates avg_effi from efficiencyStats. The two numbers come
                    // from different columns.
                    tv_deco_insights_effi.setText("" + O_VA_EF_PER);
                    tv_deco_im_time.setText(String.format("" + impactTime));

                    tv_defensive_no.setText(String.format("%d", defensive));
                    tv_attacking_no.setText(String.format("%d", attacking));
                    tv_powerful_no.setText(String.format("%d", powerful));

                    tv_deco_insights_hit.setText(String.format("%d", per_hit));

                    // Shows a value such as "Avg. 12°". Negative averages keep their sign, for
                    // example "Avg. -5°".
                    tv_o_batface.setText("Avg. " + avg_batface + "°");
                    tv_o_bd.setText("Avg. " + avg_back_dir + "°");

                    Log.i("InsightsOverallFragment", "loadInsighsData per_hit "+per_hit);

                    // Called last, so every O_* code and O_VA_* value parsed above is already set.
                    formingHighlightsMessages();

                }
            });
        }catch (Exception e){
            Log.i("InsightsOverallFragment", "loadInsighsData " + e.getMessage());
        }

    }


    /**
     * Builds three concentric rings on decoView for the defensive, attacking and powerful counts.
     * It then builds single rings for hit %, efficiency and impact time, and queues their fill
     * animations. It relies on the fields loadInsightsData set, and it adds new series each time
     * it is called.
     */
    private void setDecoViews(){

        // DecoView Code
        try {
            mainActivity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                            // The insets are centred around zero. With 3 series, (3 − 1) × 50 / 2
                            // gives 50 in integer arithmetic, so the rings start at −50 and step
                            // to 0 and then 50. Each ring is 45 wide, so neighbouring rings are 5
                            // apart.
                            float inset = -((mSeriesIndex.length - 1) * 50 / 2);

                            for (int i = 0; i < mSeriesIndex.length; ++i) {
                                // The background track uses a fixed 0–100 range and is later
                                // animated to 100, so it always draws a full circle whatever the
                                // counts are.
                                SeriesItem seriesItem2 = new SeriesItem.Builder(mColorBackground[i])
                                        .setRange(0, 100, 0)
                                        .setLineWidth(45f)
                                        // Adjust inset on each series to create the concentric ring look.
                                        .setInset(new PointF(inset, inset))
                                        .setCapRounded(false)
                                        .setInitialVisibility(false)
                                        .build();

                                // The foreground range runs from 0 to totalSwingInSession, so a
                                // count is drawn as its share of all shots. For example, 3
                                // defensive out of 12 fills a quarter of the ring.
                                SeriesItem seriesItem = new SeriesItem.Builder(mColor[i])
                                        .setRange(0, totalSwingInSession, 0)
                                        .setLineWidth(45f)
                                        // Adjust inset on each series to create the concentric ring look.
                                        .setInset(new PointF(inset, inset))
                                        .setInitialVisibility(false)
                                        .setCapRounded(false)
                                        .build();
                                // The returned indices are the only handle for animating a series
                                // later, so they are stored per ring position.
                                mSeriesIndex[i] = decoView.addSeries(seriesItem);

                                mSeriesIndexBackground[i] = decoView.addSeries(seriesItem2);

                                inset += 50;
                            }


                            Random rand = new Random();

                            // Animate the background ring of each series with a staggered delay.
                            for (int i = 0; i < mSeriesIndex.length; ++i) {
                                final int index = mSeriesIndex[i];

                                // The background tracks fade in one after another, at 500, 750 and
                                // 1000 ms.
                                decoView.addEvent(new DecoEvent.Builder(100)
                                        .setIndex(mSeriesIndexBackground[i])
                                        .setDelay(500 + 250 * i)
                                        .setDuration(1000)
                                        .build());
                            }

                            // When every shot was defensive, the target is lowered by 0.15. For
                            // example, with 10 of 10, the arc stops at 9.85, just short of a
                            // closed circle. Any smaller count animates to its exact value.
                            // Attacking and powerful follow the same rule, with delays of 600 ms
                            // and 700 ms.
                            if(defensive == totalSwingInSession){
                                decoView.addEvent(new DecoEvent.Builder(defensive - 0.15f)
                                        .setIndex(mSeriesIndex[0])
                                        .setDelay(500)
                                        .setDuration(2000)
                                        .build());
                            }else {
                                decoView.addEvent(new DecoEvent.Builder(defensive)
                                        .setIndex(mSeriesIndex[0])
                                        .setDelay(500)
                                        .setDuration(2000)
                                        .build());
                            }
                            if(attacking == totalSwingInSession){
                                decoView.addEvent(new DecoEvent.Builder(attacking - 0.15f)
                                        .setIndex(mSeriesIndex[1])
                                        .setDelay(600)
                                        .setDuration(2000)
                                        .build());
                            }else {
                                decoView.addEvent(new DecoEvent.Builder(attacking)
                                        .setIndex(mSeriesIndex[1])
                                        .setDelay(600)
                                        .setDuration(2000)
                                        .build());
                            }
                            if ( powerful == totalSwingInSession){
                                decoView.addEvent(new DecoEvent.Builder(powerful - 0.15f)
                                        .setIndex(mSeriesIndex[2])
                                        .setDelay(700)
                                        .setDuration(2000)
                                        .build());
                            }else {
                                decoView.addEvent(new DecoEvent.Builder(powerful)
                                        .setIndex(mSeriesIndex[2])
                                        .setDelay(700)
                                        .setDuration(2000)
                                        .build());

                            }

                            Log.i("InsightsOverallFragment", "powerful " +powerful);
                            Log.i("InsightsOverallFragment", "attacking " +attacking);
                            Log.i("InsightsOverallFragment", "defensive " +defensive);

                            // Base series for the hit, efficiency and impact time rings
                            base_insights_hit = deco_insights_hit.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8, 8))
                                    .setCapRounded(false)
                                    .setLineWidth(20f)
                                    .build());

                            base_insights_eff = deco_insights_effi.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8, 8))
                                    .setCapRounded(false)
                                    .setLineWidth(20f)
                                    .build());

                            base_insights_impact = deco_insights_impact_time.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 500, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8, 8))
                                    .setCapRounded(false)
                                    .setLineWidth(20f)
                                    .build());


                            // Each value series shares its ring's range, inset and line width, so
                            // the coloured arc lies exactly over the grey track.
                            max_insights_hit_series = new SeriesItem.Builder(Color.parseColor("#FFDD00"))
                                    .setLineWidth(20f)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(false)
                                    .setInset(new PointF(8, 8))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            max_insights_eff_series = new SeriesItem.Builder(Color.parseColor("#0099FF"))
                                    .setLineWidth(20f)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(false)
                                    .setInset(new PointF(8, 8))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            max_insights_impact_series = new SeriesItem.Builder(Color.parseColor("#00E5FF"))
                                    .setLineWidth(20f)
                                    .setRange(0, 500, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(false)
                                    .setInset(new PointF(8, 8))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            // configureAngles(360, 0) gives a full-circle chart starting at
                            // rotation 0. The base event comes before the value series is added,
                            // so the track appears first.
                            deco_insights_hit.configureAngles(360, 0);
                            deco_insights_hit.addEvent(new DecoEvent.Builder(100)
                                    .setIndex(base_insights_hit)
                                    .setDuration(500)
                                    .build());

                            max_insights_hit_item = deco_insights_hit.addSeries(max_insights_hit_series);
                            // per_hit is treated as a percentage against the 0–100 range. For
                            // example, 80 fills four fifths of the ring.
                            float eff_per = per_hit;
                            deco_insights_hit.addEvent(new DecoEvent.Builder(eff_per)
                                    .setIndex(max_insights_hit_item)
                                    .setDuration(1000)
                                    .build());


                            deco_insights_effi.configureAngles(360, 0);
                            deco_insights_effi.addEvent(new DecoEvent.Builder(100)
                                    .setIndex(base_insights_eff)
                                    .setDuration(500)
                                    .build());

                            max_insights_eff_item = deco_insights_effi.addSeries(max_insights_eff_series);
                            float ch_per = avg_effi;
                            deco_insights_effi.addEvent(new DecoEvent.Builder(ch_per)
                                    .setIndex(max_insights_eff_item)
                                    .setDuration(1500)
                                    .build());


                            deco_insights_impact_time.configureAngles(360, 0);
                            deco_insights_impact_time.addEvent(new DecoEvent.Builder(500)
                                    .setIndex(base_insights_impact)
                                    .setDuration(500)
                                    .build());

                            max_insights_impact_item = deco_insights_impact_time.addSeries(max_insights_impact_series);
                            // The raw impactTime is plotted against a 0–500 scale. For example,
                            // 250 fills half the ring.
                            float im_per = impactTime;
                            deco_insights_impact_time.addEvent(new DecoEvent.Builder(im_per)
                                    .setIndex(max_insights_impact_item)
                                    .setDuration(1000)
                                    .build());


                        }
                    });
        }
        catch (Exception e){
            Log.i("InsightOverallFragment", "setDecoViews " + e.getMessage());
        }
    }

    /**
     * Loads maxSpeed and impactSpeed for each impact swing and draws them as two grouped bar sets,
     * one pair per swing. The swing numbers go into shot_num_hit as x-axis labels. The chart
     * styling is applied before the data is attached.
     */
    private void setBarChartForSpeed(){

        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    barChart_speed.setDrawBarShadow(false);
                    barChart_speed.setDrawValueAboveBar(false);
                    // A maximum visible value count of 0 stops MPAndroidChart from drawing value
                    // labels on the bars.
                    barChart_speed.setMaxVisibleValueCount(0);
                    barChart_speed.setPinchZoom(false);
                    barChart_speed.setTouchEnabled(true);
                    barChart_speed.setScaleEnabled(false);
                    barChart_speed.setDragEnabled(true);
                    barChart_speed.setDrawGridBackground(false);
                    barChart_speed.getDescription().setEnabled(false);

                    // don't forget to refresh the drawing
                    barChart_speed.animateY(1000);
                    barChart_speed.invalidate();
                    barChart_speed.fitScreen();
                    barChart_speed.setSoundEffectsEnabled(true);

                    barChart_speed.getXAxis().setDrawGridLines(false);

                    barChart_speed.setTransitionGroup(true);

                    XAxis xAxis = barChart_speed.getXAxis();
                    YAxis leftAxis = barChart_speed.getAxisLeft();
                    // With granularity 1 and centred labels, the axis labels one group per whole x
                    // unit, which matches the one-unit group width set by groupBars below.
                    xAxis.setGranularity(1f);
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawLabels(true);
                    xAxis.setTextSize(5f);
                    xAxis.setTextColor(Color.GRAY);
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setSpaceMin(4f);
                    xAxis.setSpaceMax(4f);



                    leftAxis.setDrawGridLines(false);
                    leftAxis.setSpaceTop(20f);
                    leftAxis.setDrawLabels(true);
                    leftAxis.setTextSize(5f);
                    leftAxis.setTextColor(Color.GRAY);
                    barChart_speed.getLegend().setEnabled(true);

                    Legend l = barChart_speed.getLegend();
                    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                    l.setWordWrapEnabled(true);
                    // A floor of 0 keeps bars starting from the baseline even when every speed is
                    // large.
                    leftAxis.setAxisMinValue(0f);
                    barChart_speed.getAxisRight().setEnabled(false);

                    // Cleared before each load, as the backlift and downswing lists are.
                    batSpeedList.clear();
                    impactSpeedList.clear();
                    Cursor cursor = MainActivity.dBase.rawQuery("SELECT maxSpeed,impactSpeed,swingNum FROM SwingInfo WHERE sessionId = ? "+
                            "AND isImpact = 1 ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    int count = cursor.getCount();
                    int pos = cursor.getPosition();

                    // Rows are collected and the loader hidden only when there are at least two
                    // impact swings. With 0 or 1 the lists stay empty and the progress view
                    // remains visible.
                    if(count > 1) {

                        dismissSpeedLoader();
                        // Sized to the row count so that index p lines up with cursor position p,
                        // which is also the x value of that row's bars.
                        shot_num_hit = new String[count];
                        // Get table info.
                        if (cursor.getCount() > 0) {

                            cursor.moveToFirst();

                            int p = 0;

                            while
                            (!cursor.isAfterLast()) {


                                String m_shot_num2 = "" + cursor.getInt(2);
                                shot_num_hit[p] = m_shot_num2;
                                p++;

                                //maxSpeed is the first column
                                batSpeedList.add(new BarEntry(cursor.getPosition(), cursor.getInt(0)));
                                //impactSpeed is the second column
                                impactSpeedList.add(new BarEntry(cursor.getPosition(), cursor.getInt(1)));
                                barChart_speed.getXAxis().setValueFormatter(formatterForPlayedSwing);

                                ll_ft.setVisibility(View.GONE);

                                cursor.moveToNext();
                            }

                            cursor.close();
                        }
                    }
                    else {
                        cursor.close();

                        ll_ft.setVisibility(View.GONE);

                    }

                    // On the first load the chart has no data, and the else branch builds both
                    // sets. On later loads the existing data is refilled and the chart is told to
                    // redraw.
                    if(barChart_speed.getData() != null && barChart_speed.getData().getDataSetCount() > 0) {

                        BarDataSet barSpeedSet = (BarDataSet) barChart_speed.getData().getDataSetByIndex(1);
                        BarDataSet barImpactSpeedSet = (BarDataSet) barChart_speed.getData().getDataSetByIndex(1);
                        barSpeedSet.setValues(batSpeedList);
                        barImpactSpeedSet.setValues(impactSpeedList);
                        barChart_speed.getData().notifyDataChanged();
                        barChart_speed.notifyDataSetChanged();
                    }
                    else {

                        //set the bar data to the chart
                        BarDataSet barSpeedSet = new BarDataSet(batSpeedList, "Bat Speed   (Avg " + avg_speed + " Km/h)   ");
                        barSpeedSet.setColor(Color.parseColor("#7424FE"));

                        BarDataSet barImpactSpeedSet = new BarDataSet(impactSpeedList, "Impact Speed   (Avg " + avg_impact + " Km/h)   ");
                        barImpactSpeedSet.setColor(Color.parseColor("#1FFE6E"));


                        //add your data to barDataSet
                        List<IBarDataSet> barDataSet = new ArrayList<IBarDataSet>();

                        barDataSet.add(barSpeedSet);
                        barDataSet.add(barImpactSpeedSet);

                        BarData barChartData = new BarData(barDataSet);
                        barChart_speed.setData(barChartData);
                        // Only 10 x units are visible at once. The rest is reached by dragging,
                        // because scaling is turned off.
                        barChart_speed.setVisibleXRangeMaximum(10);

                    }

                    // Group the two bar datasets per swing
                    barChart_speed.getBarData().setBarWidth(0.3f);

                    barChart_speed.getXAxis().setAxisMinimum(0);
                    barChart_speed.getXAxis().setAxisMaximum(cursor.getCount());
                    barChart_speed.groupBars(0f, 0.3f, 0.05f);

                    //refresh
                    barChart_speed.invalidate();
                }
            });
        }
        catch (Exception e){
            Log.i("InsightOverallFragment", "fetchBarChartForSpeed " + e.getMessage());
        }
    }

    /**
     * Floors the axis value to an index into shot_num_hit. For example, 2.5 labels the third swing
     * number. An index at or past the end shows the first swing number. A null array or a negative
     * value throws, and the catch returns an empty label.
     */
    IAxisValueFormatter formatterForPlayedSwing = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if((int) Math.floor(value) < shot_num_hit.length){
                    return shot_num_hit[(int) Math.floor(value)];
                }
                else {
                    return shot_num_hit[0];
                }
            }
            catch (Exception e){
                return "";
            }
        }
    };

    /**
     * Loads the batFace value of each impact swing into batfaceDataSet and hands it to
     * setDataForBatfaceAngle. With more than one row, it hides the bat-face loader and replaces
     * shot_num_hit with this query's swing numbers.
     */
    private void setBarChartForBatfaceAngle(){

        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    barChart_batface_angle.setBackgroundColor(Color.WHITE);

                    barChart_batface_angle.setExtraTopOffset(0f);
                    barChart_batface_angle.setExtraBottomOffset(0f);
                    barChart_batface_angle.setExtraLeftOffset(0f);
                    barChart_batface_angle.setExtraRightOffset(0f);

                    barChart_batface_angle.setDrawBarShadow(false);
                    barChart_batface_angle.setDrawValueAboveBar(true);
                    barChart_batface_angle.getDescription().setEnabled(false);

                    // scaling can now only be done on x- and y-axis separately
                    barChart_batface_angle.setPinchZoom(false);

                    barChart_batface_angle.setDrawGridBackground(false);

                    barChart_batface_angle.setTouchEnabled(true);
                    barChart_batface_angle.setScaleEnabled(false);
                    barChart_batface_angle.setDragEnabled(true);

                    final XAxis xAxis = barChart_batface_angle.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawAxisLine(false);
                    xAxis.setTextColor(Color.GRAY);
                    xAxis.setTextSize(5f);
                    // Five labels at granularity 1 limit how many swing numbers are printed under
                    // the visible bars.
                    xAxis.setLabelCount(5);
                    xAxis.setCenterAxisLabels(false);
                    xAxis.setGranularity(1f);


                    final YAxis leftAxis = barChart_batface_angle.getAxisLeft();
                    leftAxis.setDrawLabels(true);
                    leftAxis.setTextSize(5f);
                    leftAxis.setTextColor(Color.GRAY);
                    // The extra top and bottom space is a percentage of the value range, leaving
                    // room around both positive and negative bars.
                    leftAxis.setSpaceTop(5f);
                    leftAxis.setSpaceBottom(10f);
                    leftAxis.setDrawAxisLine(true);
                    leftAxis.setDrawGridLines(false);
                    leftAxis.setDrawZeroLine(true); // draw a zero line
                    leftAxis.setZeroLineColor(Color.GRAY);
                    leftAxis.setZeroLineWidth(0.7f);

                    barChart_batface_angle.getAxisRight().setEnabled(false);
                    barChart_batface_angle.getLegend().setEnabled(true);


                    batfaceDataSet.clear();
                    Cursor cursor = MainActivity.dBase.rawQuery("SELECT batFace,swingNum FROM SwingInfo WHERE sessionId = ? "+
                            "AND isImpact = 1 ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    int count = cursor.getCount();
                    if(count >1) {
                        dismissBFLoader();
                        shot_num_hit = new String[count];
                        // Get table info.
                        if (cursor.getCount() > 0) {

                            cursor.moveToFirst();

                            int p = 0;

                            while
                            (!cursor.isAfterLast()) {


                                //batFace is the first column
                                batfaceDataSet.add(new BatFaceData(cursor.getPosition(), cursor.getInt(0), ""));
                                //swingNum is the second column
                                String m_shot_num2 = "" + cursor.getInt(1);
                                shot_num_hit[p] = m_shot_num2;
                                p++;

                                xAxis.setValueFormatter(formatterForPlayedSwing);

                                cursor.moveToNext();
                            }
                            cursor.close();
                        }
                    } else cursor.close();
                    // Runs even with zero or one row. In that case it gets an empty list, builds
                    // an empty dataset, and the loader stays visible.
                    setDataForBatfaceAngle(batfaceDataSet);

                    barChart_batface_angle.setVisibleXRangeMaximum(15);
                }
            });
        }
        catch (Exception e){
            Log.i("InsightOverallFragment", "setBarChartForBatfaceAngle " + e.getMessage());
        }
    }

    /**
     * Turns each BatFaceData into a BarEntry with the same x and y. The first call creates the
     * single dataset, and later calls replace the values of dataset 0 in place and notify the
     * chart.
     */
    private void setDataForBatfaceAngle(List<BatFaceData> batfaceList){

        ArrayList<BarEntry> values = new ArrayList<BarEntry>();

        List<Integer> colors = new ArrayList<>();

        int negitiveColor = Color.parseColor("#FFC744");
        int positiveColor = Color.parseColor("#FFC744");

        for (int i = 0; i < batfaceList.size(); i++) {

            BatFaceData data = batfaceList.get(i);
            values.add(new BarEntry(data.xValue, data.yValue));

            if (data.yValue >= 0) {
                colors.add(positiveColor);
            } else {
                colors.add(negitiveColor);
            }
        }

        if (barChart_batface_angle.getData() != null &&
                barChart_batface_angle.getData().getDataSetCount() > 0) {

            BarDataSet barSpeedSet = (BarDataSet) barChart_batface_angle.getData().getDataSetByIndex(0);
            barSpeedSet.setValues(values);
            barChart_batface_angle.getData().notifyDataChanged();
            barChart_batface_angle.notifyDataSetChanged();
        }

        else {

            //set the bar data to the chart
            BarDataSet setBar = new BarDataSet(values, " Batface angle ");
            setBar.setColor(negitiveColor);

    /*Creates a data object with the added dataset.*/
            BarData dataBar = new BarData(setBar);
            // A value text size of 0 hides the numbers on the bars. A bar width of 0.3 uses under
            // a third of each x unit.
            dataBar.setValueTextSize(0f);
            dataBar.setBarWidth(0.3f);
            barChart_batface_angle.setData(dataBar);
            barChart_batface_angle.animateY(1000);
            barChart_batface_angle.invalidate();
        }
    }


    /**
     * Same flow as the bat-face chart, but it reads backliftDirectionAvg, fills backliftDirDataSet
     * and hides the backlift-direction loader. It also replaces shot_num_hit with the same swing
     * numbers, because the WHERE and ORDER BY clauses are identical.
     */
    private void setBarChartForBackliftDirectionAngle(){

        try {

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    barChart_b_direction_angle.setBackgroundColor(Color.WHITE);

                    barChart_b_direction_angle.setExtraTopOffset(0f);
                    barChart_b_direction_angle.setExtraBottomOffset(0f);
                    barChart_b_direction_angle.setExtraLeftOffset(0f);
                    barChart_b_direction_angle.setExtraRightOffset(0f);

                    barChart_b_direction_angle.setDrawBarShadow(false);
                    barChart_b_direction_angle.setDrawValueAboveBar(true);
                    barChart_b_direction_angle.getDescription().setEnabled(false);

                    // scaling can now only be done on x- and y-axis separately
                    barChart_b_direction_angle.setPinchZoom(false);

                    barChart_b_direction_angle.setDrawGridBackground(false);

                    barChart_b_direction_angle.setTouchEnabled(true);
                    barChart_b_direction_angle.setScaleEnabled(false);
                    barChart_b_direction_angle.setDragEnabled(true);

                    final XAxis xAxis = barChart_b_direction_angle.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawAxisLine(false);
                    xAxis.setTextColor(Color.GRAY);
                    xAxis.setTextSize(5f);
                    xAxis.setLabelCount(5);
                    xAxis.setCenterAxisLabels(false);
                    xAxis.setGranularity(1f);


                    final YAxis leftAxis = barChart_b_direction_angle.getAxisLeft();
                    leftAxis.setDrawLabels(true);
                    leftAxis.setTextSize(5f);
                    leftAxis.setTextColor(Color.GRAY);
                    leftAxis.setSpaceTop(5f);
                    leftAxis.setSpaceBottom(10f);
                    leftAxis.setDrawAxisLine(true);
                    leftAxis.setDrawGridLines(false);
                    leftAxis.setDrawZeroLine(true); // draw a zero line
                    leftAxis.setZeroLineColor(Color.GRAY);
                    leftAxis.setZeroLineWidth(0.7f);

                    barChart_b_direction_angle.getAxisRight().setEnabled(false);
                    barChart_b_direction_angle.getLegend().setEnabled(true);


                    backliftDirDataSet.clear();
                    Cursor cursor = MainActivity.dBase.rawQuery("SELECT backliftDirectionAvg,swingNum FROM SwingInfo WHERE sessionId = ? "+
                            "AND isImpact = 1 ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    int count = cursor.getCount();
                    if(count >1) {
                        dismissBDLoader();
                        shot_num_hit = new String[count];
                        // Get table info.
                        if (cursor.getCount() > 0) {

                            cursor.moveToFirst();

                            int p = 0;

                            while
                            (!cursor.isAfterLast()) {


                                //backliftDirectionAvg is the first column
                                backliftDirDataSet.add(new BatFaceData(cursor.getPosition(), cursor.getInt(0), ""));
                                //swingNum is the second column
                                String m_shot_num2 = "" + cursor.getInt(1);
                                shot_num_hit[p] = m_shot_num2;
                                p++;

                                xAxis.setValueFormatter(formatterForPlayedSwing);

                                cursor.moveToNext();
                            }
                            cursor.close();
                        }
                    } else cursor.close();
                    setDataForBackliftDirection(backliftDirDataSet);

                    barChart_b_direction_angle.setVisibleXRangeMaximum(15);


                }
            });
        }

        catch (Exception e){
            Log.i("InsightOverallFragment", "setBarChartForBackliftDirectionAngle " + e.getMessage());
        }
    }


    /**
     * Converts the backlift-direction list to bar entries, either creating the chart's single
     * dataset or refilling dataset 0. Unlike the bat-face version, any exception is caught and
     * logged here.
     */
    private void setDataForBackliftDirection(List<BatFaceData> backLiftDirList){
        try {
            ArrayList<BarEntry> values = new ArrayList<BarEntry>();

            List<Integer> colors = new ArrayList<>();

            int negitiveColor = Color.parseColor("#5FBAE3");
            int positiveColor = Color.parseColor("#5FBAE3");

            for (int i = 0; i < backLiftDirList.size(); i++) {

                BatFaceData data = backLiftDirList.get(i);
                values.add(new BarEntry(data.xValue, data.yValue));

                if (data.yValue>=0) {
                    colors.add(positiveColor);
                } else {
                    colors.add(negitiveColor);
                }
            }

            if (barChart_b_direction_angle.getData() != null &&
                    barChart_b_direction_angle.getData().getDataSetCount() > 0) {

                BarDataSet barSpeedSet = (BarDataSet) barChart_b_direction_angle.getData().getDataSetByIndex(0);
                barSpeedSet.setValues(values);
                barChart_b_direction_angle.getData().notifyDataChanged();
                barChart_b_direction_angle.notifyDataSetChanged();
            }

            else {

                //set the bar data to the chart
                BarDataSet setBar = new BarDataSet(values, "Backlift Direction ");
                setBar.setColor(negitiveColor);

            /*Creates a data object with the added dataset.*/
                BarData dataBar = new BarData(setBar);
                dataBar.setValueTextSize(0f);
                dataBar.setBarWidth(0.3f);
                barChart_b_direction_angle.setData(dataBar);
                barChart_b_direction_angle.animateY(1000);
                barChart_b_direction_angle.invalidate();
            }
        }
        catch (Exception e){
            Log.i("InsightOverallFragment", "setDataForBackliftDirection " + e.getMessage());
        }
    }

    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        // ACTION_MASK removes the pointer-index bits, so ACTION_MOVE matches for any pointer.
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:{

                new InsightFragment().viewPager.beginFakeDrag();
                break;
            }
        }
        // Returns false, so the motion event is never consumed and keeps going to other handlers.
        return false;
    }

    /**
     * Builds the backlift and downswing line chart from per-swing angles. It clears the previous
     * lists, queries the impact swings, builds two filled cubic line sets, and then styles the
     * chart. The loader is hidden and the chart animated only when there are at least two rows.
     */
    private void setGraphDataForBackliftAndDownswing(){

        try {

            // A one-element array lets the inner runnable store the row count and read it back in
            // the later block. A plain local int could not be changed from inside the anonymous
            // class.
            final int[] mCount = {0};

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Clearing the point lists and angleGraph first means a repeated call starts
                    // from empty rather than adding duplicate points or a second pair of datasets.
                    backliftDataSet.clear();
                    downSwingDataSet.clear();
                    angleGraph.clear();

                    try {

                        Cursor cursor = MainActivity.dBase.rawQuery("SELECT backliftAngle,downswingAngle,swingNum FROM SwingInfo WHERE sessionId = ? AND isImpact = 1 " + "ORDER BY swingNum ASC",
                                new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                        mCount[0] = cursor.getCount();
                        if(mCount[0] > 1) {
                            // Replaces the shared label array with this query's swing numbers,
                            // indexed by row position like the x values of the entries.
                            shot_num_hit = new String[mCount[0]];
                            cursor.moveToFirst();
                            int k = 0;

                            while (!cursor.isAfterLast()) {

                                Entry backwardgraphData = new Entry(cursor.getPosition(), cursor.getInt(0));
                                backliftDataSet.add(backwardgraphData);
                                Entry forwardgraphData = new Entry(cursor.getPosition(), cursor.getInt(1));
                                downSwingDataSet.add(forwardgraphData);

                                String mcm = "" + cursor.getInt(2);
                                shot_num_hit[k] = mcm;
                                k++;

                                // move to next row
                                cursor.moveToNext();
                            }
                            cursor.close();


                            // Each set is created before its styling method runs, because the
                            // styling methods work on the field. The legend text includes the
                            // average parsed from SessionInfo.
                            backliftdataSet = new LineDataSet(backliftDataSet, "Backlift angle   (Avg " + avg_backlift + "°)   ");
                            setBackliftDataSet();

                            downswingdataSet = new LineDataSet(downSwingDataSet, "Downswing angle   (Avg. " + avg_downswing + "°)   ");
                            setDownswingDataSet();

                            angleGraph.add(backliftdataSet);
                            angleGraph.add(downswingdataSet);


                            LineData linedata = new LineData(angleGraph);
                            lineChartB.setData(linedata);
                            lineChartB.getDescription().setEnabled(false);

                            // Styling comes after setData, and it installs formatterForPlayedSwing
                            // so that the x positions show swing numbers.
                            setLineChartForBackliftAndDownswing();
                        } else
                            cursor.close();
                    } catch (Exception er) {
                        Log.i("InsightOverallFragment", "fetchGraphData : " + er.getMessage());
                    }

                    // If the query failed or returned one row or none, the count stays at 1 or
                    // below, and the graph loader stays visible.
                    if (mCount[0] > 1) {
                        try {
                            dismissGraphLoader();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lineChartB.animateX(500);
                                    lineChartB.invalidate();
                                }
                            });
                        } catch (Exception ee) {
                            Log.i("InsightOverallFragment", "fetchGraphData : " + ee.getMessage());
                        }
                    }
                }
            });
        }
        catch (Exception e) {
            Log.i("InsightOverallFragment", "fetchGraphData : " + e.getMessage());
        }

    }

    /**
     * Styles the angle line chart: legend at the bottom left, no grid lines, right axis off, grey
     * 5-size labels, and drag without scale or pinch zoom. The x labels come from the shared
     * formatterForPlayedSwing, so they depend on shot_num_hit from the latest query.
     */
    private void setLineChartForBackliftAndDownswing(){

        lineChartB.getLegend().setEnabled(true);
        Legend l = lineChartB.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setWordWrapEnabled(false);
        lineChartB.getXAxis().setDrawGridLines(false);
        lineChartB.getAxisLeft().setDrawGridLines(false);
        lineChartB.getAxisRight().setEnabled(false);
        lineChartB.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChartB.getXAxis().setGranularity(1f);
        lineChartB.getXAxis().setValueFormatter(formatterForPlayedSwing);
        lineChartB.getXAxis().setDrawLabels(true);
        lineChartB.getXAxis().setTextSize(5f);
        lineChartB.getXAxis().setTextColor(Color.GRAY);
        if(lineChartB != this.lineChartB){
            this.lineChartB.getAxisLeft().setAxisMinimum(0f);
        }
        lineChartB.setTouchEnabled(true);
        lineChartB.setScaleEnabled(false);
        lineChartB.setDragEnabled(true);
        lineChartB.setPinchZoom(false);
        lineChartB.getAxisLeft().setDrawLabels(true);
        lineChartB.getAxisLeft().setTextSize(5f);
        lineChartB.getAxisLeft().setTextColor(Color.GRAY);


    }

    /**
     * Gives the backlift line a smooth cubic curve with a fill, no point circles and no value
     * labels. The colour is a resource id, which setColors resolves through the context.
     */
    private void setBackliftDataSet(){

        try {
            backliftdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            backliftdataSet.setDrawFilled(true);
            backliftdataSet.setDrawValues(false);
            backliftdataSet.setFillAlpha(100);
            backliftdataSet.setLineWidth(1.8f);
            backliftdataSet.setDrawCircles(false);
            backliftdataSet.setColors(new int[]{R.color.backliftanglecolor}, getContext());
        }catch (Exception e){
            Log.e("InsightsOverallFragment","setBackliftDataSet- e: "+e.getMessage());
        }
    }

    /**
     * Same styling as the backlift set, with the follow-through colour resource.
     */
    private void setDownswingDataSet(){

        try {
            downswingdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            downswingdataSet.setDrawFilled(true);
            downswingdataSet.setDrawValues(false);
            downswingdataSet.setFillAlpha(100);
            downswingdataSet.setLineWidth(1.8f);
            downswingdataSet.setDrawCircles(false);
            downswingdataSet.setColors(new int[]{R.color.followthroughanglecolor}, getContext());
        }catch (Exception e){
            Log.e("InsightsOverallFragment","setDownSwingDataSet- e: "+e.getMessage());

        }
    }

    /**
     * Each show and dismiss pair toggles one progress overlay. The show calls run in onCreateView,
     * and the matching dismiss runs only from a chart loader that found more than one impact
     * swing.
     */
    void showGraphLoader() {
        rl_progress_graph.setVisibility(View.VISIBLE);
    }

    void showSpeedLoader() {
        rl_progress_speed.setVisibility(View.VISIBLE);
    }

    void showBFLoader() {
        rl_progress_bf.setVisibility(View.VISIBLE);
    }

    void showBDLoader() {
        rl_progress_bd.setVisibility(View.VISIBLE);
    }

    void dismissGraphLoader() {
        rl_progress_graph.setVisibility(View.GONE);
    }

    void dismissSpeedLoader() {
        rl_progress_speed.setVisibility(View.GONE);
    }

    void dismissBFLoader() {
        rl_progress_bf.setVisibility(View.GONE);
    }

    void dismissBDLoader() {
        rl_progress_bd.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Maps each parsed code to a highlight message built from its O_VA_* value. Codes 0 and 100
     * hide that highlight, and any code not listed leaves the layout's text unchanged. The power
     * highlight uses INVISIBLE, so its space is kept, while the others use GONE on their
     * container. For example, O_HIT_PER 113 with O_VA_HIT_PER 76 shows "You hit 76% of balls you
     * faced. Good work!".
     */
    public void formingHighlightsMessages(){

        try {

            // Overall Power
                switch (O_Pow_PER){
                    case 0:
                        tv_highlights_O1.setVisibility(View.INVISIBLE);
                        break;
                    case 100: {
                        tv_highlights_O1.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 101: {
                        tv_highlights_O1.setText("You defended " +O_VA_Pow_PER+ "% of balls! "+
                                "Seems like you were playing to hold the crease.");
                        break;
                    }
                    case 102: {
                        tv_highlights_O1.setText(O_VA_Pow_PER
                                + "% of shots were power hits! "+
                                "Seems like you were trying to hit boundaries.");
                        break;
                    }
                    case 103: {
                        tv_highlights_O1.setText("That's a powerful session! " +
                                O_VA_Pow_PER
                                + "% of shots played to cross the boundary line.");
                        break;
                    }
                    case 104: {
                        tv_highlights_O1.setText("You hit "+
                                O_VA_Pow_PER+
                                "% of shots to score runs.");
                        break;
                    }
                    case 105: {
                        tv_highlights_O1.setText("You were hitting the ball hard throughout the session.");
                        break;
                    }
                }
        
                // Swing Miss
                switch (O_MISS_COUNT){
                    // 0 and 100 remove the whole miss row. Code 111 inserts the miss count as a
                    // plain number, not a percentage.
                    case 0:
                        ll_highlights_O2.setVisibility(View.GONE);
                        break;
                    case 100: {
                        ll_highlights_O2.setVisibility(View.GONE);
                        break;
                    }
                    case 111: {
                        tv_highlights_O2.setText("You swing and miss " +O_VA_MISS_COUNT+ " times.");
                        break;
                    }
                }
        
        
                // Hit %
                switch (O_HIT_PER){
                    case 0:
                        ll_highlights_O3.setVisibility(View.GONE);
                        break;
                    case 100: {
                        ll_highlights_O3.setVisibility(View.GONE);
                        break;
                    }
                    // Code 112 shows a fixed message, and 113 and 114 insert O_VA_HIT_PER with
                    // different endings. Code 115 shows a fixed comparison message without a
                    // number.
                    case 112: {
                        tv_highlights_O3.setText("You hit the ball every time you swing the bat. Excellent!");
                        break;
                    }
                    case 113: {
                        tv_highlights_O3.setText("You hit " +O_VA_HIT_PER+"% of balls you faced. Good work!");
                        break;
                    }
                    case 114: {
                        tv_highlights_O3.setText("You hit " +O_VA_HIT_PER+"% of balls you faced. Nice!");
                        break;
                    }
                    case 115: {
                        tv_highlights_O3.setText("Your hit percentage is below hit percentage of Elite players.");
                        break;
                    }
                }
        
        
                // Vertical Swing
                switch (O_VER_PER){
                    case 0:
                        ll_highlights_O4.setVisibility(View.GONE);
                        break;
                    case 100: {
                        ll_highlights_O4.setVisibility(View.GONE);
                        break;
                    }
                    // 121 and 122 phrase O_VA_VER_PER as the share of vertical swings. 123 phrases
                    // the same field as the share played with a horizontal bat.
                    case 121: {
                        tv_highlights_O4.setText(O_VA_VER_PER+ "%  of shots were vertical bat swings. That’s good as it reduces risk of edges.");
                        break;
                    }
                    case 122: {
                        tv_highlights_O4.setText("Your vertical bat swings were " +O_VA_VER_PER+ "% of the total swings. That's good if you are playing as per the length of the ball.");
                        break;
                    }
                    case 123: {
                        tv_highlights_O4.setText("You played " +O_VA_VER_PER+"% of shots with horizontal bat.");
                        break;
                    }
                }
        
        
                // Sweet Spot
                switch (O_EF_COUNT){
                    case 0:
                        ll_highlights_O5.setVisibility(View.GONE);
                        break;
                    case 100: {
                        ll_highlights_O5.setVisibility(View.GONE);
                        break;
                    }
                    // Code 131 shows O_VA_EF_COUNT as a count of shots, not a percentage.
                    case 131: {
                        tv_highlights_O5.setText(O_VA_EF_COUNT+" of your shots were more than 90% efficient.");
                        break;
                    }
                }
        
        
                // Time-to-Impact
                switch (O_EF_PER){
                    case 0:
                        ll_highlights_O6.setVisibility(View.GONE);
                        break;
                    case 100: {
                        ll_highlights_O6.setVisibility(View.GONE);
                        break;
                    }
                    // Code 132 shows O_VA_EF_PER, the same value tv_deco_insights_effi shows at
                    // the top of the screen.
                    case 132: {
                        tv_highlights_O6.setText("You timed "+ O_VA_EF_PER+ "% of the shots played.");
                        break;
                    }
                }

        }catch (Exception e){
            Log.e("InsightsOverallfrag","formingHighlightsMessages "+e.getMessage());
        }


    }

    // One bar value: x position, y value and an axis label
    private class BatFaceData {
        /**
         * xValue is the cursor row position and yValue is the angle read from that row. Both are
         * stored as floats to match BarEntry's constructor.
         */
        final String xAxisValue;
        final float yValue;
        final float xValue;

        BatFaceData(float xValue, float yValue, String xAxisValue) {
            this.xAxisValue = xAxisValue;
            this.yValue = yValue;
            this.xValue = xValue;
        }
    }

}
