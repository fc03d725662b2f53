/*
 * Shows a table of summary statistics for one batting session. When the view is created, a
 * runnable checks the swing count held by the activity's session summary fragment. If that count
 * is zero or less it shows a no-data panel; otherwise it reads one SessionInfo row for the current
 * local session id. The row fills four parallel lists and an icon array that were handed to the
 * list adapter in onCreateView; the lists are refilled in place and the adapter is then notified.
 * Each stats column holds comma-separated parts, and the first three are read as max, min and
 * average. showLoader and dismissLoader pair a progress panel with blocking touches on the
 * activity window.
 */
package dravevex.quicklogi.com.cricketApp;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

//    Fragment design for displaying the summary data table of a session.
public class SummaryFragment extends Fragment {

    /**
     * List view with one row per statistic, backed by the adapter built in onCreateView.
     */
    NonScrollListView lv_sumary;
    /**
     * maxParam, minParam, avgParam and paramName are parallel: index i in each describes the same
     * row, and each load clears all four before refilling them.
     */
    ArrayList<Integer> maxParam = new ArrayList<Integer>();
    ArrayList<Integer> minParam = new ArrayList<Integer>();
    ArrayList<Integer> avgParam = new ArrayList<Integer>();
    ArrayList<String> paramName = new ArrayList<String>();
    /**
     * Icon resource ids by row position; slots 0 to 9 follow the order in which loadSessionStats
     * adds rows.
     */
    int[] image_layout = new int[10];
    MainActivity mainActivity;
    SessSummaryDesignAdapter sessSummaryDesignAdapter;
    RelativeLayout rl_progress, rl_no_view;
    TextView tv_progress;
    LinearLayout ll_summary_header;
    SharedPref spr = new SharedPref();
    /**
     * Invoked directly from onViewCreated, so it runs on the calling thread; any exception is
     * logged at info level and the panels keep their inflated visibility.
     */
    Runnable summaryLoaderRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void run() {
            try {
               // A positive swing count shows the header and loads the table; zero or a negative
               // count shows only the no-data panel.
               if(mainActivity.sessionSummaryFragment.totalPlayedSwingInSession > 0){
                 rl_no_view.setVisibility(View.GONE);
                 ll_summary_header.setVisibility(View.VISIBLE);
                 loadSessionStats();
               }else {
                 rl_no_view.setVisibility(View.VISIBLE);
                 ll_summary_header.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.i("SummaryFrag", "summaryLoaderRunnable"+e.getMessage());
            }
        }
    };

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host activity to be a MainActivity, otherwise a ClassCastException
        // is thrown here.
        mainActivity = (MainActivity) getActivity();
        View rootView = inflater.inflate(R.layout.sess_summary_list, container, false);
        lv_sumary = (NonScrollListView) rootView.findViewById(R.id.lv_sess_summary_list);
        tv_progress = (TextView) rootView.findViewById(R.id.tv_loader_stats);
        rl_progress = (RelativeLayout) rootView.findViewById(R.id.rl_progress_stats);
        rl_no_view = (RelativeLayout) rootView.findViewById(R.id.rl_no_view);
        ll_summary_header = (LinearLayout) rootView.findViewById(R.id.ll_summary_header);
        spr.sessionInfo_sp = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        // The adapter receives the same list and array objects that loadSessionStats later clears
        // and refills.
        sessSummaryDesignAdapter = new SessSummaryDesignAdapter(mainActivity, maxParam, minParam, avgParam, paramName, image_layout);
        lv_sumary.setAdapter(sessSummaryDesignAdapter);
        // The listener removes itself on its first call, so it logs once after the first layout
        // change and never again.
        lv_sumary.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                lv_sumary.removeOnLayoutChangeListener(this);
                Log.e("sessionStats", "updated");
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView has returned, so every view field is already
        // assigned when the runnable reads it.
        summaryLoaderRunnable.run();
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE so the window ignores touches until dismissLoader clears it;
     * failures are logged instead of thrown.
     */
    void showLoader(String msg) {
        try {
            tv_progress.setText(msg);
            rl_progress.setVisibility(View.VISIBLE);
            mainActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // disable touch interaction until loader is rendered
        } catch (Exception e) {
            Log.e("SummaryFragment", "showLoader- e: " + e.getMessage());
        }
    }

    void dismissLoader() {
        try {
            // The flag is cleared only when the panel is visible, so calling this without an
            // earlier showLoader leaves the window flags unchanged.
            if (rl_progress.getVisibility() == View.VISIBLE) {
                rl_progress.setVisibility(View.GONE);
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // enabling touch interaction once loader is hidden.
            }
        } catch (Exception e) {
            Log.e("SummaryFragment", "dismissLoader- e: " + e.getMessage());
        }
    }

//    If a session exists in local database then this function initializes array list with session data.
    private void loadSessionStats() {
        // Declared outside the try so the finally block can close it on both the success path and
        // the failure path.
        Cursor cursor = null;
        try {
            // These three-slot arrays are placeholders that the split results replace when a row
            // is found.
            String[] powerFactor = new String[3];
            String[] shotEfficiency = new String[3];
            String[] maxBatSpeed = new String[3];
            String[] speedAtImpact = new String[3];
            String[] timeToImpact = new String[3];
            String[] backliftAngle = new String[3];
            String[] downswingAngle = new String[3];
            String[] followthroughAngle = new String[3];
            String[] backLiftDirection = new String[3];
            String[] batFaceIllusion = new String[3];

            // Clearing first keeps a reload from appending a second set of rows after the first.
            maxParam.clear();
            minParam.clear();
            avgParam.clear();
            paramName.clear();

            // The session id is bound as a query argument, and LIMIT 1 means the loop below runs
            // at most once.
            cursor = MainActivity.dBase.rawQuery("SELECT powerFactorStats,efficiencyStats,maxBatSpeedStats,speedAtImpactStats,timeToImpactStats,backliftAngleStats,downswingAngleStats,followthroughAngleStats,backliftDirectionStats,batFaceStats,sessionMode FROM SessionInfo WHERE sessionId = ? LIMIT 1", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            // With no matching row the lists stay empty, but the adapter is still notified below,
            // so the table shows no rows.
            if (cursor.getCount() > 0){
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // Each column is read as "max,min,avg". A null column throws
                    // NullPointerException here, and fewer than three parts throws when an index
                    // is read later; the catch below handles both.
                    powerFactor = cursor.getString(0).split(",");
                    shotEfficiency = cursor.getString(1).split(",");
                    maxBatSpeed = cursor.getString(2).split(",");
                    speedAtImpact = cursor.getString(3).split(",");
                    timeToImpact = cursor.getString(4).split(",");
                    backliftAngle = cursor.getString(5).split(",");
                    downswingAngle = cursor.getString(6).split(",");
                    followthroughAngle = cursor.getString(7).split(",");

                    backLiftDirection = cursor.getString(8).split(",");
                    batFaceIllusion = cursor.getString(9).split(",");
                }
                cursor.close();

                // A part without a dot goes through Integer.parseInt; a part with a dot is parsed
                // as a float and rounded. For example "80" gives 80, "72.5" gives 73, "72.4" gives
                // 72, and "-3.5" gives -3, because Math.round rounds halves up.
                maxParam.add((shotEfficiency[0].indexOf('.') < 0) ? Integer.parseInt(shotEfficiency[0]) : Math.round(Float.parseFloat(shotEfficiency[0])));
                minParam.add((shotEfficiency[1].indexOf('.') < 0) ? Integer.parseInt(shotEfficiency[1]) : Math.round(Float.parseFloat(shotEfficiency[1])));
                avgParam.add((shotEfficiency[2].indexOf('.') < 0) ? Integer.parseInt(shotEfficiency[2]) : Math.round(Float.parseFloat(shotEfficiency[2])));
                // Rows are added in a fixed display order that differs from the column order of
                // the query.
                paramName.add("Shot Efficiency");
                image_layout[0] = R.drawable.efficiency_icon;

                maxParam.add((maxBatSpeed[0].indexOf('.') < 0) ? Integer.parseInt(maxBatSpeed[0]) : Math.round(Float.parseFloat(maxBatSpeed[0])));
                minParam.add((maxBatSpeed[1].indexOf('.') < 0) ? Integer.parseInt(maxBatSpeed[1]) : Math.round(Float.parseFloat(maxBatSpeed[1])));
                avgParam.add((maxBatSpeed[2].indexOf('.') < 0) ? Integer.parseInt(maxBatSpeed[2]) : Math.round(Float.parseFloat(maxBatSpeed[2])));
                paramName.add("Max Bat Speed");
                image_layout[1] = R.drawable.maxspeed_icon;

                maxParam.add((speedAtImpact[0].indexOf('.') < 0) ? Integer.parseInt(speedAtImpact[0]) : Math.round(Float.parseFloat(speedAtImpact[0])));
                minParam.add((speedAtImpact[1].indexOf('.') < 0) ? Integer.parseInt(speedAtImpact[1]) : Math.round(Float.parseFloat(speedAtImpact[1])));
                avgParam.add((speedAtImpact[2].indexOf('.') < 0) ? Integer.parseInt(speedAtImpact[2]) : Math.round(Float.parseFloat(speedAtImpact[2])));
                paramName.add("Speed at Impact");
                image_layout[2] = R.drawable.impactspeed_icon;

                maxParam.add((timeToImpact[0].indexOf('.') < 0) ? Integer.parseInt(timeToImpact[0]) : Math.round(Float.parseFloat(timeToImpact[0])));
                minParam.add((timeToImpact[1].indexOf('.') < 0) ? Integer.parseInt(timeToImpact[1]) : Math.round(Float.parseFloat(timeToImpact[1])));
                avgParam.add((timeToImpact[2].indexOf('.') < 0) ? Integer.parseInt(timeToImpact[2]) : Math.round(Float.parseFloat(timeToImpact[2])));
                paramName.add("Time to Impact");
                image_layout[3] = R.drawable.timetoimpact_icon;

                maxParam.add((backliftAngle[0].indexOf('.') < 0) ? Integer.parseInt(backliftAngle[0]) : Math.round(Float.parseFloat(backliftAngle[0])));
                minParam.add((backliftAngle[1].indexOf('.') < 0) ? Integer.parseInt(backliftAngle[1]) : Math.round(Float.parseFloat(backliftAngle[1])));
                avgParam.add((backliftAngle[2].indexOf('.') < 0) ? Integer.parseInt(backliftAngle[2]) : Math.round(Float.parseFloat(backliftAngle[2])));
                paramName.add("Backlift Angle");
                image_layout[4] = R.drawable.backliftangle_icon;

                maxParam.add((downswingAngle[0].indexOf('.') < 0) ? Integer.parseInt(downswingAngle[0]) : Math.round(Float.parseFloat(downswingAngle[0])));
                minParam.add((downswingAngle[1].indexOf('.') < 0) ? Integer.parseInt(downswingAngle[1]) : Math.round(Float.parseFloat(downswingAngle[1])));
                avgParam.add((downswingAngle[2].indexOf('.') < 0) ? Integer.parseInt(downswingAngle[2]) : Math.round(Float.parseFloat(downswingAngle[2])));
                paramName.add("Downswing Angle");
                image_layout[5] = R.drawable.downswingangle_icon;

                maxParam.add((followthroughAngle[0].indexOf('.') < 0) ? Integer.parseInt(followthroughAngle[0]) : Math.round(Float.parseFloat(followthroughAngle[0])));
                minParam.add((followthroughAngle[1].indexOf('.') < 0) ? Integer.parseInt(followthroughAngle[1]) : Math.round(Float.parseFloat(followthroughAngle[1])));
                avgParam.add((followthroughAngle[2].indexOf('.') < 0) ? Integer.parseInt(followthroughAngle[2]) : Math.round(Float.parseFloat(followthroughAngle[2])));
                paramName.add("Followthrough Angle");
                image_layout[6] = R.drawable.followthroughangle_icon;

                maxParam.add((backLiftDirection[0].indexOf('.') < 0) ? Integer.parseInt(backLiftDirection[0]) : Math.round(Float.parseFloat(backLiftDirection[0])));
                minParam.add((backLiftDirection[1].indexOf('.') < 0) ? Integer.parseInt(backLiftDirection[1]) : Math.round(Float.parseFloat(backLiftDirection[1])));
                avgParam.add((backLiftDirection[2].indexOf('.') < 0) ? Integer.parseInt(backLiftDirection[2]) : Math.round(Float.parseFloat(backLiftDirection[2])));
                paramName.add("Backlift Direction");
                image_layout[7] = R.drawable.backlift_dir_icon;

                maxParam.add((batFaceIllusion[0].indexOf('.') < 0) ? Integer.parseInt(batFaceIllusion[0]) : Math.round(Float.parseFloat(batFaceIllusion[0])));
                minParam.add((batFaceIllusion[1].indexOf('.') < 0) ? Integer.parseInt(batFaceIllusion[1]) : Math.round(Float.parseFloat(batFaceIllusion[1])));
                avgParam.add((batFaceIllusion[2].indexOf('.') < 0) ? Integer.parseInt(batFaceIllusion[2]) : Math.round(Float.parseFloat(batFaceIllusion[2])));
                paramName.add("Bat Face");
                image_layout[8] = R.drawable.bat_face_icon;

                // Power factor is the first column of the query but is added last, so it becomes
                // the tenth row and uses icon slot 9.
                maxParam.add((powerFactor[0].indexOf('.') < 0) ? Integer.parseInt(powerFactor[0]) : Math.round(Float.parseFloat(powerFactor[0])));
                minParam.add((powerFactor[1].indexOf('.') < 0) ? Integer.parseInt(powerFactor[1]) : Math.round(Float.parseFloat(powerFactor[1])));
                avgParam.add((powerFactor[2].indexOf('.') < 0) ? Integer.parseInt(powerFactor[2]) : Math.round(Float.parseFloat(powerFactor[2])));
                paramName.add("Power Factor");
                image_layout[9] = R.drawable.power_icon;
            }
            // Notifying after the refill makes the list redraw from the updated lists.
            sessSummaryDesignAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On a failure partway through, the lists are emptied and the adapter is notified,
            // so the table shows no rows.
            Log.e("SummaryFragment", "error in loading summary from prefernce: " + e.getMessage());
            // A parse or index failure partway through can leave the lists with unequal lengths,
            // so all four are emptied together to keep them parallel.
            maxParam.clear();
            minParam.clear();
            avgParam.clear();
            paramName.clear();
            sessSummaryDesignAdapter.notifyDataSetChanged();
        } finally {
            // Null only when the query itself threw before returning a cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // sets the list view height to the total height of its items and dividers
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
            // The previous item is passed as the convert view, which lets the adapter reuse a
            // single view for every measurement.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // An UNSPECIFIED height spec lets each item report its full natural height without a
            // cap.
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three items of 100 px each with a 2 px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
