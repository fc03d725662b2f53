/*
 * Plots the current session's impact swings on two line charts, one for bat speeds and one for
 * backlift, downswing and followthrough angles, each with a dashed goal line. onViewCreated shows
 * a loader and reads SessionInfo.isSwingDownloaded for MainActivity.crLocalSessionId;
 * loadSwingsForSession skips that check. Both paths run progressRunnable, which shows an
 * empty-state panel unless the session summary reports more than one played swing. Otherwise it
 * calls fetchGraphData, which rebuilds the shared entry lists from SwingInfo rows, styles the
 * datasets and attaches them to the charts. The x-axis formatter turns point indexes back into
 * swing numbers through shot_num, which is filled in the same pass.
 */
package dravevex.quicklogi.com.cricketApp;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ProgressFragment extends Fragment {

    LineChart powerEfficiencyChart;
    LineChart speedChart, angleChart;
    /**
     * Point lists, one per series. fetchGraphData clears every one of them before refilling, so
     * repeated loads replace points instead of appending duplicates.
     */
    List<Entry> powerDataSet = new ArrayList<Entry>();
    List<Entry> efficiencyDataSet = new ArrayList<Entry>();

    List<Entry> maxSpeedDataSet = new ArrayList<Entry>();
    List<Entry> impactSpeedDataSet = new ArrayList<Entry>();
    List<Entry> impactTimeDataSet = new ArrayList<Entry>();
    List<Entry> backliftDataSet = new ArrayList<Entry>();
    List<Entry> downSwingDataSet = new ArrayList<Entry>();
    List<Entry> followthroughDataSet = new ArrayList<Entry>();
    List<Entry> batSpeedGoalDataSet = new ArrayList<Entry>();
    List<Entry> backliftGoalDataSet = new ArrayList<Entry>();

    /**
     * Dataset groups passed to LineData, one group per chart. They are cleared together with the
     * point lists.
     */
    List<ILineDataSet> powerEfficiencyGraph = new ArrayList<ILineDataSet>();
    List<ILineDataSet> angleGraph = new ArrayList<ILineDataSet>();
    List<ILineDataSet> speedGraph = new ArrayList<ILineDataSet>();
    List<ILineDataSet> timeGraph = new ArrayList<ILineDataSet>();

    LineDataSet maxspeeddataSet,impactSpeeddataSet,timedataSet,backliftdataSet,downswingdataSet,fthroughdataSet;
    LineDataSet batSpeedGoaldataSet, backliftGoaldataSet;

    RelativeLayout rl_progress, rl_no_view;
    ScrollView sv_progress;
    TextView tv_progress;
    TextView tv_total_shot;
    TextView tv_off_num;
    TextView tv_on_num;
    TextView tv_shot_played;
    TextView tv_str_num;
    TextView tv_time;
    TextView tv_angle;
    TextView tv_bat_speed;

    MainActivity mainActivity;
    /**
     * Swing number for each x index, sized to the row count of the latest fetch. It is null until
     * the first fetch with two or more rows.
     */
    String[] shot_num;
    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        try {
            // Any failure while inflating or looking up views is logged, and null is returned in
            // place of a view.
            View view = inflater.inflate(R.layout.sess_progress, container, false);
            mainActivity = (MainActivity)getActivity();
            speedChart = (LineChart) view.findViewById(R.id.linechart_speeds);
            angleChart = (LineChart) view.findViewById(R.id.linechart_angles);

            rl_progress = (RelativeLayout) view.findViewById(R.id.rl_progress_prog);
            rl_no_view = (RelativeLayout) view.findViewById(R.id.rl_no_view);
            sv_progress = (ScrollView) view.findViewById(R.id.sv_progress);
            tv_progress = (TextView) view.findViewById(R.id.tv_loader_prog);

            // This text is replaced by showLoader in onViewCreated, which runs after this method
            // returns.
            tv_progress.setText("Loaading Graphs...");

            tv_bat_speed = (TextView) view.findViewById(R.id.tv_progresschart_bat_speed);
            return view;
        } catch (Exception e) {
            Log.e("ProgressFragment", "onCreateView- e: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        Log.i("progressFragment", "onViewCreated on ProgressFragment called");
        String message="Loading Graphs...";
        showLoader(message);
        new Handler();

        try {
            // Loads graphs only when a row exists and its flag is not 1. With no row, or a flag of
            // 1, the cursor is closed and the loader shown above stays up.
            Cursor swingCountQuery = MainActivity.dBase.rawQuery("SELECT isSwingDownloaded FROM SessionInfo WHERE sessionId = ? ", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            if (swingCountQuery.getCount() > 0){
                swingCountQuery.moveToFirst();
                int counts = swingCountQuery.getInt(0);
                // The cursor is closed before branching, so it is not held open while the graphs
                // load.
                swingCountQuery.close();
                if (counts != 1){
                    progressRunnable.run();
                }
            } else {
                swingCountQuery.close();
            }
        } catch (Exception e) {
            Log.e("ProgressFragment", "onViewCreated- e: " + e.getMessage());
        }
    }

    Runnable progressRunnable = new Runnable() {
        @TargetApi(23)
        @RequiresApi(api = 23)
        @Override
        public void run() {
            Log.i("ProgressFragment", "progressRunnable called");
            try {
                // Needs at least two played swings. With 0 or 1, the empty-state panel replaces
                // the scroll view and the loader is dismissed without querying SwingInfo.
                if (mainActivity.sessionSummaryFragment.totalPlayedSwingInSession > 1)
                {
                    rl_no_view.setVisibility(View.GONE);
                    sv_progress.setVisibility(View.VISIBLE);
                    fetchGraphData();
                }else
                {
                    rl_no_view.setVisibility(View.VISIBLE);
                    sv_progress.setVisibility(View.GONE);
                    dismissLoader();
                }

            }catch (Exception e)
            {
                Log.i("SummaryFrag","summaryLoaderRunnable"+e.getMessage());
            }
        }
    };


    // Labels each x index with the swing number of that point.
    IAxisValueFormatter formatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            double aValue = value;
            try {
                // The value is floored to an index. For example, 2.0 with shot_num {"3","7","9"}
                // gives "9", while 5.0 is past the end and falls back to "3". A negative index, or
                // a null shot_num, throws; the exception is caught and an empty label is returned.
                if((int)Math.floor(aValue) < shot_num.length)
                    return shot_num[(int)Math.floor(aValue)];
                else
                    return shot_num[0];
            } catch (Exception e) {
                Log.e("ProgressFragment", "formatter- getFormattedValue - e: " + e.getMessage());
                return "";
            }
        }
    };
    /**
     * Rebuilds both charts from the database on the calling thread. It clears all shared lists
     * first, adds one point per impact swing to each series, and attaches the styled datasets only
     * when there are at least two rows. The loader is dismissed on every path.
     */
    public void fetchGraphData()
    {
        Log.i("ProgressFragment", "fetchGraphData called");
        powerDataSet.clear();
        efficiencyDataSet.clear();
        maxSpeedDataSet.clear();
        impactSpeedDataSet.clear();
        impactTimeDataSet.clear();
        backliftDataSet.clear();
        downSwingDataSet.clear();
        followthroughDataSet.clear();
        powerEfficiencyGraph.clear();
        batSpeedGoalDataSet.clear();
        backliftGoalDataSet.clear();
        angleGraph.clear();
        speedGraph.clear();
        timeGraph.clear();
        // i counts rows so that shot_num is filled in step with the cursor position.
        int i = 0;
        int count = 0;
        Cursor query1 = null;
        try {
            // Only impact swings are read, ordered by swing number, so points run left to right in
            // swing order. The loop reads column indexes 2, 3, 5, 6, 7 and 8: maxSpeed,
            // impactSpeed, backliftAngle, downswingAngle, followthroughAngle and swingNum.
            query1 = MainActivity.dBase.rawQuery("SELECT powerFactor,efficiency,maxSpeed,impactSpeed,timeToImpact,backliftAngle,downswingAngle,followthroughAngle,swingNum FROM SwingInfo WHERE sessionId = ? AND isImpact = 1 ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            count = query1.getCount();
            // With 0 or 1 rows, no datasets are built and the charts are not given new data; only
            // the loader is dismissed below.
            if (count > 1) {
                shot_num = new String[count];
                query1.moveToFirst();
                while (!query1.isAfterLast()) {
                    // x is the cursor position (0 to count-1), not the swing number. For example,
                    // swings 3, 7 and 9 plot at x 0, 1 and 2, and shot_num becomes {"3","7","9"},
                    // so the axis still shows the real numbers.
                    Entry maxspeedPoint = new Entry(query1.getPosition(), query1.getInt(2));
                    maxSpeedDataSet.add(maxspeedPoint);
                    Entry impactspeedPoint = new Entry(query1.getPosition(), query1.getInt(3));
                    impactSpeedDataSet.add(impactspeedPoint);
                    // Goal series repeat a constant y (40 for bat speed, 120 for backlift) at
                    // every x, so each dashed line spans all points.
                    Entry batspeedgoalPoint = new Entry(query1.getPosition(), 40f);
                    batSpeedGoalDataSet.add(batspeedgoalPoint);
                    Entry backliftPoint = new Entry(query1.getPosition(), query1.getInt(5));
                    backliftDataSet.add(backliftPoint);
                    Entry backliftgoalPoint = new Entry(query1.getPosition(), 120f);
                    backliftGoalDataSet.add(backliftgoalPoint);
                    Entry downswingPoint = new Entry(query1.getPosition(), query1.getInt(6));
                    downSwingDataSet.add(downswingPoint);
                    Entry followthroughPoint = new Entry(query1.getPosition(), query1.getInt(7));
                    followthroughDataSet.add(followthroughPoint);
                    shot_num[i] = query1.getInt(8) + "";
                    i++;
                    query1.moveToNext();
                }
                // Closed here on success; the finally block below closes it only if an exception
                // left it open.
                query1.close();
                maxspeeddataSet = new LineDataSet(maxSpeedDataSet, "Max Bat Speed");
                setMaxspeedDataSet();
                impactSpeeddataSet = new LineDataSet(impactSpeedDataSet, "Speed at Impact");
                setImpactspeedDataSet();
                batSpeedGoaldataSet = new LineDataSet(batSpeedGoalDataSet, "Goal");
                setGoalDataSet(batSpeedGoaldataSet);
                speedGraph.add(maxspeeddataSet);
                speedGraph.add(impactSpeeddataSet);
                speedGraph.add(batSpeedGoaldataSet);
                fthroughdataSet = new LineDataSet(followthroughDataSet, "Followthrough");
                setFollowthroughDataSet();
                backliftdataSet = new LineDataSet(backliftDataSet, "Backlift");
                setBackliftDataSet();
                downswingdataSet = new LineDataSet(downSwingDataSet, "Downswing");
                setDownswingDataSet();
                backliftGoaldataSet = new LineDataSet(backliftGoalDataSet, "Goal(BL)");
                setGoalDataSet(backliftGoaldataSet);
                angleGraph.add(backliftdataSet);
                angleGraph.add(downswingdataSet);
                angleGraph.add(fthroughdataSet);
                angleGraph.add(backliftGoaldataSet);
                // Each group is wrapped in LineData and set on its chart before setLineChart
                // applies the shared axis and legend styling.
                LineData speedData = new LineData(speedGraph);
                speedChart.setData(speedData);
                setLineChart(speedChart);
                LineData angleData = new LineData(angleGraph);
                angleChart.setData(angleData);
                setLineChart(angleChart);
            }
        }catch (Exception e){
            Log.e("ERR PROGRESS DB", "error in loading data for progress chart: "+e.getMessage());
        } finally {
            if (query1 != null && !query1.isClosed()) {
                query1.close();
            }
        }

        // count is still 0 if the query threw before getCount, so a failed load takes the else
        // branch and only dismisses the loader.
        if(count > 1){
            try{
                dismissLoader();
                // The redraw is posted to the UI thread. animateX(500) reveals each line from left
                // to right over 500 ms, and invalidate requests the redraw.
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        angleChart.animateX(500);
                        angleChart.invalidate();
                        speedChart.animateX(500);
                        speedChart.invalidate();
                    }
                });
            }catch (Exception e){
                Log.i("Exception progress", "exception in progress inflating: "+e.getMessage());
            }
        } else {
            dismissLoader();
        }
    }

    /**
     * Puts the given text in the loader label and shows the loader overlay.
     */
    void showLoader(String message){
        tv_progress.setText(message);
        rl_progress.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the loader only if it is visible, so calling it twice does no harm.
     */
    void dismissLoader(){
        if(rl_progress.getVisibility() == View.VISIBLE){
            rl_progress.setVisibility(View.GONE);
        }

    }

    /**
     * Shared styling for both charts: an empty description, a wrapping legend at the top right, no
     * grid lines, one left axis, and the x-axis at the bottom labelled by formatter. Touch,
     * scaling, dragging and pinch zoom are all turned off, so the charts are display-only.
     */
    private void setLineChart(LineChart data)
    {
        Description description = new Description();
        description.setPosition(150f, 80f);
        description.setText("");
        description.setTextSize(10f);
        data.setDescription(description);
        data.getLegend().setEnabled(true);
        Legend legend = data.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setWordWrapEnabled(true);
        data.getXAxis().setDrawGridLines(false);
        data.getAxisLeft().setDrawGridLines(false);
        data.getAxisRight().setEnabled(false);
        data.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps axis labels on whole indexes, each of which maps to one entry
        // in shot_num.
        data.getXAxis().setGranularity(1f);
        data.getXAxis().setValueFormatter(formatter);
        // Only the speed chart pins its left axis at 0; the angle chart's minimum follows its
        // data.
        if (data != angleChart)
            data.getAxisLeft().setAxisMinimum(0f);
        data.setTouchEnabled(false);
        data.setScaleEnabled(false);
        data.setDragEnabled(false);
        data.setPinchZoom(false);
        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Series style shared with the other set...DataSet helpers: a smooth cubic line of width 3,
     * with no point circles, value labels or fill. Any failure, such as a missing context, is
     * logged and the series keeps its default style.
     */
    private void setFollowthroughDataSet(){
        try {
            fthroughdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            fthroughdataSet.setDrawFilled(false);
            fthroughdataSet.setDrawValues(false);
            fthroughdataSet.setFillAlpha(255);
            fthroughdataSet.setLineWidth(3f);
            fthroughdataSet.setDrawCircles(false);
            // This setColors overload takes colour resource ids and resolves them through the
            // given context.
            fthroughdataSet.setColors(new int[]{R.color.followthroughanglecolor}, getContext());
        }catch (Exception e){
            Log.e("ProgressFragment", "setFollowThroughDataSet- e: "+e.getMessage());
        }
    }

    /**
     * Same style as the followthrough series, using the max bat speed colour.
     */
    private void setMaxspeedDataSet(){
        try {
            maxspeeddataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            maxspeeddataSet.setDrawFilled(false);
            maxspeeddataSet.setDrawValues(false);
            maxspeeddataSet.setFillAlpha(255);
            maxspeeddataSet.setLineWidth(3f);
            maxspeeddataSet.setDrawCircles(false);
            maxspeeddataSet.setColors(new int[]{R.color.maxbatspeedcolor}, getContext());
        }catch (Exception e){
            Log.e("ProgressFragment", "setMaxSpeedDataSet- e: "+e.getMessage());
        }
    }

    /**
     * Same style again, using the speed-at-impact colour.
     */
    private void setImpactspeedDataSet(){
        try {
            impactSpeeddataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            impactSpeeddataSet.setDrawFilled(false);
            impactSpeeddataSet.setDrawValues(false);
            impactSpeeddataSet.setFillAlpha(255);
            impactSpeeddataSet.setLineWidth(3f);
            impactSpeeddataSet.setDrawCircles(false);
            impactSpeeddataSet.setColors(new int[]{R.color.speedatimpactcolor}, getContext());
        }catch (Exception e){
            Log.e("ProgressFragment", "setImpactSpeedDataSet- e: "+e.getMessage());
        }
    }

    private void setTimeimpactDataSet(){
        try {
            timedataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            timedataSet.setDrawFilled(false);
            timedataSet.setDrawValues(false);
            timedataSet.setFillAlpha(255);
            timedataSet.setLineWidth(3f);
            timedataSet.setDrawCircles(false);
            timedataSet.setColors(new int[]{R.color.timetoimpactcolor}, getContext());
        }catch (Exception e){
            Log.e("ProgressFragment", "setTimeImpactDataSet- e: "+e.getMessage());
        }
    }

    /**
     * Same style, using the backlift colour.
     */
    private void setBackliftDataSet(){
        try {
            backliftdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            backliftdataSet.setDrawFilled(false);
            backliftdataSet.setDrawValues(false);
            backliftdataSet.setFillAlpha(255);
            backliftdataSet.setLineWidth(3f);
            backliftdataSet.setDrawCircles(false);
            backliftdataSet.setColors(new int[]{R.color.backliftanglecolor}, getContext());
        }catch (Exception e){
            Log.e("ProgressFragment", "setBackliftDataSet- e: "+e.getMessage());
        }
    }

    /**
     * Same style, using the downswing colour.
     */
    private void setDownswingDataSet(){
        try {
            downswingdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            downswingdataSet.setDrawFilled(false);
            downswingdataSet.setDrawValues(false);
            downswingdataSet.setFillAlpha(255);
            downswingdataSet.setLineWidth(3f);
            downswingdataSet.setDrawCircles(false);
            downswingdataSet.setColors(new int[]{R.color.downswinganglecolor}, getContext());
        }catch (Exception e){
            Log.e("ProgressFragment", "setDownSwingDataSet- e: "+e.getMessage());
        }
    }

    /**
     * Goal style: a thin dashed line (12 px dash, 4 px gap, phase 0) with no circles or values, in
     * the highlight colour, for both goal series.
     */
    private void setGoalDataSet(LineDataSet goaldataset){
        try{
            goaldataset.enableDashedLine(12f, 4f, 0);
            goaldataset.setLineWidth(1f);
            goaldataset.setFillAlpha(255);
            goaldataset.setDrawFilled(false);
            goaldataset.setDrawValues(false);
            goaldataset.setDrawCircles(false);
            goaldataset.setColors(new int[]{R.color.text_highlight_indication}, getContext());
        } catch (Exception e){
            Log.e("ProgressFragment", "setGoalDataSet- e: "+e.getMessage());
        }
    }
    /**
     * Runs the same empty-state check and fetch as onViewCreated but skips the isSwingDownloaded
     * query. It changes view visibility, so it must run on the UI thread after onCreateView has
     * assigned the views.
     */
    public void loadSwingsForSession() {
        progressRunnable.run();
    }
}
