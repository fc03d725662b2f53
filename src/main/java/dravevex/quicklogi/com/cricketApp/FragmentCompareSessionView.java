/*
 * Shows two cricket sessions side by side, each read as one row of the SessionInfo table through
 * MainActivity.dBase. The session whose id comes in the fragment arguments under
 * "COMPARESESSIONID" fills the compare-to views (the "f" stat views, ll_sess_to_compare_mode and
 * the to shot counts). The session at MainActivity.crLocalSessionId fills the compare-from views.
 * onCreateView binds every view and reads the argument id. onViewCreated then posts both loads to
 * the main thread, so they run after the view is built. The Up button swaps in
 * FragmentCompareSessions, and onResume hides the host's bottom navigation and sensor button.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentCompareSessionView extends Fragment {

    /**
     * The host activity must implement this, because onAttach casts the context to it.
     * onViewCreated calls it with "Compare Session" to set the screen title.
     */
    public interface CompareSessionViewInterface{
        public void setTitleForCompareSessionView(String title);
    }

    /**
     * tv_sess_tag_comp, tv_comBYdate and tv_comBYtime show the name, date and time of the
     * compare-to session, and are filled by compareWithMyFrndDataLoad.
     */
    TextView tv_sess_tag_comp, tv_compareby, tv_comBYdate,tv_comBYtime;
    public BottomNavigationView navigation;
    /**
     * Each layout's background shows a session's mode: the to layout follows the argument session
     * and the from layout follows the local session.
     */
    LinearLayout ll_sess_to_compare_mode, ll_sess_from_compare_mode;

    public ImageButton fab_sensor;
    CompareSessionViewInterface compareSessionViewInterface;
    HistoryPageAdapter historyPageAdapter;
    /**
     * These show the local session's name, date, time and stat averages, and are written only by
     * mySessionDataLoad.
     */
    TextView tv_date, tv_time, tv_SessionSide, tv_avg_power, tv_avg_eff, tv_avg_bat_speed, tv_avg_speed_impact, tv_avg_imp_time, tv_avg_backlift,
            tv_avg_downswing, tv_avg_followt, tv_avg_batface, tv_avg_backliftD ;
    /**
     * Despite the "f" prefix, these show the compare-to session's averages, and are written only
     * by compareWithMyFrndDataLoad.
     */
    TextView tv_avg_fpower, tv_avg_feff, tv_avg_fbat_speed, tv_avg_fspeed_imp, tv_avg_fimp_time, tv_avg_fbacklift,
            tv_avg_fdownswing, tv_avg_fFollowt, tv_avg_fbackliftD, tv_avg_fbatface;
    RobotoRegularTextView tv_compare_to_shot_played_num, tv_compare_from_shot_played_num, tv_compare_to_shot_total_num, tv_compare_from_shot_total_num;

    /**
     * This is set in onCreateView, so onOptionsItemSelected and onResume rely on onCreateView
     * having run first.
     */
    MainActivity mainActivity;
    /**
     * This stays null when no arguments were passed, because the read in onCreateView fails and
     * only logs.
     */
    String compareSessionId;

    SharedPref spr = new SharedPref();

    /**
     * Header formats in the default locale: month abbreviation plus two-digit day, and twelve-hour
     * time with an AM/PM marker.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("MMM dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    private List<HistorySectionItem> slc = new ArrayList<HistorySectionItem>();

    public FragmentCompareSessionView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is needed for onOptionsItemSelected to receive the action bar's home item.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare_session_view, container, false);
        // The cast throws unless the host is MainActivity.
        mainActivity = (MainActivity) getActivity();
        spr.sessionInfo_sp = PreferenceManager.getDefaultSharedPreferences(getActivity()); //Access saved session info from here

        tv_date = view.findViewById(R.id.tv_date);
        tv_time = view.findViewById(R.id.tv_time);
        tv_SessionSide = view.findViewById(R.id.tv_SessionSide);
        tv_avg_power = view.findViewById(R.id.tv_avg_power);
        tv_avg_eff = view.findViewById(R.id.tv_avg_eff);
        tv_avg_bat_speed = view.findViewById(R.id.tv_avg_bat_speed);
        tv_avg_speed_impact = view.findViewById(R.id.tv_avg_speed_impact);
        tv_avg_imp_time = view.findViewById(R.id.tv_avg_imp_time);
        tv_avg_backlift = view.findViewById(R.id.tv_avg_backlift);
        tv_avg_downswing = view.findViewById(R.id.tv_avg_downswing);
        tv_avg_followt = view.findViewById(R.id.tv_avg_followt);
        tv_avg_batface = view.findViewById(R.id.tv_avg_batface);
        tv_avg_backliftD = view.findViewById(R.id.tv_avg_backliftD);
        tv_compareby = view.findViewById(R.id.tv_compareby);
        tv_sess_tag_comp = view.findViewById(R.id.tv_sess_tag_comp);
        tv_comBYdate = view.findViewById(R.id.tv_comBYdate);
        tv_comBYtime = view.findViewById(R.id.tv_comBYtime);

        tv_avg_fpower = view.findViewById(R.id.tv_avg_fpower);
        tv_avg_feff = view.findViewById(R.id.tv_avg_feff);
        tv_avg_fbat_speed = view.findViewById(R.id.tv_avg_fbat_speed);
        tv_avg_fspeed_imp = view.findViewById(R.id.tv_avg_fspeed_imp);
        tv_avg_fimp_time = view.findViewById(R.id.tv_avg_fimp_time);
        tv_avg_fbacklift = view.findViewById(R.id.tv_avg_fbacklift);
        tv_avg_fdownswing = view.findViewById(R.id.tv_avg_fdownswing);
        tv_avg_fFollowt = view.findViewById(R.id.tv_avg_fFollowt);
        tv_avg_fbackliftD = view.findViewById(R.id.tv_avg_fbackliftD);
        tv_avg_fbatface = view.findViewById(R.id.tv_avg_fbatface);

        tv_compare_to_shot_played_num = view.findViewById(R.id.tv_compare_to_shot_played_num);
        tv_compare_from_shot_played_num = view.findViewById(R.id.tv_compare_from_shot_played_num);
        tv_compare_to_shot_total_num = view.findViewById(R.id.tv_compare_to_shot_total_num);
        tv_compare_from_shot_total_num = view.findViewById(R.id.tv_compare_from_shot_total_num);

        ll_sess_to_compare_mode = view.findViewById(R.id.ll_sess_to_compare_mode);
        ll_sess_from_compare_mode = view.findViewById(R.id.ll_sess_from_compare_mode);

        // If getArguments() returns null, the exception is caught and compareSessionId keeps its
        // previous value, null on first creation.
        try {
            compareSessionId = getArguments().getString("COMPARESESSIONID");
        } catch (Exception err) {
            Log.e("Error", "Session Fetching Error: " + err.getMessage());
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach normally sets the listener before the view exists, so this check only guards
        // against a listener that is still missing.
        if (compareSessionViewInterface != null) {
            compareSessionViewInterface.setTitleForCompareSessionView("Compare Session");
        }
        // The one-millisecond post defers both loads until after onViewCreated returns. The two
        // loads write separate sets of views, so their order does not change the result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                compareWithMyFrndDataLoad();
                mySessionDataLoad();
            }

        },1);
    }

    /**
     * Fills the compare-from side from the row for MainActivity.crLocalSessionId. Any failure (no
     * row, a null stats column, fewer than three comma parts, or non-numeric text) jumps to the
     * outer catch, and the views set up to that point keep their values.
     */
    private void mySessionDataLoad() {
        try {
            // totalShots is column 4 and played is column 15 here, while the other query selects
            // them as columns 14 and 15; each getter index must match its own select list.
            Cursor cursor = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate,sessionMode,totalShots,powerFactorStats,efficiencyStats,maxBatSpeedStats,speedAtImpactStats,timeToImpactStats,backliftAngleStats,downswingAngleStats,followthroughAngleStats,backliftDirectionStats,batFaceStats,played FROM SessionInfo WHERE sessionId = ?", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            // The result of moveToFirst is ignored, so with no matching row the next getString
            // throws. The outer catch then skips the whole side.
            cursor.moveToFirst();
            String sessionIdInfo = cursor.getString(0);
            String sessionName = cursor.getString(1);
            // Parsing happens before any view is written, so a date that doesn't match
            // DraveVexUtilities.dateTimeStringFormat leaves the whole from side unfilled.
            Date sdfDate = DraveVexUtilities.dateTimeStringFormat.parse(cursor.getString(2));
            String sessionMode = cursor.getString(3);
            int totalShots = cursor.getInt(4);
            // Stats are stored as comma separated TEXT; index 2 holds the average
            int powerFactorStats = Integer.parseInt(cursor.getString(5).split(",")[2]);
            int efficiencyStats = Integer.parseInt(cursor.getString(6).split(",")[2]);
            int maxBatSpeedStats = Integer.parseInt(cursor.getString(7).split(",")[2]);
            int speedAtImpactStats = Integer.parseInt(cursor.getString(8).split(",")[2]);
            int timeToImpactStats = Integer.parseInt(cursor.getString(9).split(",")[2]);
            int backliftAngleStats = Integer.parseInt(cursor.getString(10).split(",")[2]);
            int downswingAngleStats = Integer.parseInt(cursor.getString(11).split(",")[2]);
            int followthroughAngleStats = Integer.parseInt(cursor.getString(12).split(",")[2]);
            int backliftDirectionStats = Integer.parseInt(cursor.getString(13).split(",")[2]);
            int bathFaceStats = Integer.parseInt(cursor.getString(14).split(",")[2]);
            // played is the number of shots played, shown next to totalShots as played over total.
            int played = cursor.getInt(15);
            cursor.close();

            tv_SessionSide.setText(sessionName);
            // Only formatting errors are caught here, so the stats below are still shown if the
            // header date fails.
            try {
                tv_date.setText(month_day.format(sdfDate));
                tv_time.setText(timeFormat.format(sdfDate));
            } catch (Exception te) {
                Log.e("ERR SESSSUMM time", "error while formatting time and setting in session heading:" + te.getMessage());
            }

            // Integer division drops the last digit, and %02d pads to two places with a zero. For
            // example, 347 becomes 34 and shows ".34". 45 becomes 4 and shows ".04". 1234 becomes
            // 123 and shows ".123".
            String tempStrF = String.format("%02d", (Integer.valueOf(timeToImpactStats / 10)));
            tempStrF = "." + tempStrF;


            // Only the exact value "live-video" gets the memory_mode colour. Every other mode gets
            // brandColor.
            if (sessionMode.equals("live-video")) {
                ll_sess_from_compare_mode.setBackgroundResource(R.color.memory_mode);
            } else {
                ll_sess_from_compare_mode.setBackgroundResource(R.color.brandColor);
            }
            // Prepending "" turns the int into text. TextView.setText(int) would treat the number
            // as a string resource id.
            tv_compare_from_shot_played_num.setText("" + played);
            tv_compare_from_shot_total_num.setText("" + totalShots);

// Compare from Data
            tv_avg_power.setText("" + powerFactorStats);
            tv_avg_eff.setText("" + efficiencyStats);
            tv_avg_bat_speed.setText("" + maxBatSpeedStats);
            tv_avg_speed_impact.setText("" + speedAtImpactStats);
            tv_avg_imp_time.setText(tempStrF);
            tv_avg_backlift.setText("" + backliftAngleStats);
            tv_avg_downswing.setText("" + downswingAngleStats);
            tv_avg_followt.setText("" + followthroughAngleStats);
            tv_avg_batface.setText("" + bathFaceStats);
            tv_avg_backliftD.setText("" + backliftDirectionStats);

        } catch (Exception e) {
            // Every failure in this method is logged with an empty message, so the log does not
            // say which step failed.
            Log.e("ERR ", "");
        }
    }

    /**
     * Fills the compare-to side from the row whose sessionId equals compareSessionId. Unlike the
     * other load, stats are shown as the raw text of part 2 rather than parsed ints, so a stored
     * "050" shows as "050" here but as "50" on the from side.
     */
    private void compareWithMyFrndDataLoad() {
        try {
            // String.valueOf on a null id gives the text "null", which becomes the bound value. If
            // no row matches, the loop never runs and these views keep their current text.
            Cursor oSCursor = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,completionDate, sessionMode, powerFactorStats,efficiencyStats,maxBatSpeedStats,speedAtImpactStats,timeToImpactStats,backliftAngleStats,downswingAngleStats,followthroughAngleStats,backliftDirectionStats,batFaceStats,totalShots,played  FROM SessionInfo WHERE sessionId = ?", new String[]{String.valueOf(compareSessionId)});

            oSCursor.moveToFirst();
            // Each matching row overwrites the same views, so with more than one match the last
            // row is what stays on screen.
            while (!oSCursor.isAfterLast()) {
                Log.i("MONTH WISE SESS", oSCursor.getString(1) + " , " + oSCursor.getString(2));
                try {
                    // A ParseException here skips this row's updates entirely, and the loop moves
                    // to the next row.
                    Date sdfDate = DraveVexUtilities.dateTimeStringFormat.parse(oSCursor.getString(2));
                    String sessionMode;
                    String sessionName;
                    // A null mode defaults to "live", which later gets brandColor. A null name
                    // shows as "Session".
                    if (oSCursor.getString(3) == null) {
                        sessionMode = "live";
                    } else {
                        sessionMode = oSCursor.getString(3);
                    }
                    if (oSCursor.getString(1) == null) {
                        sessionName = "Session";
                    } else {
                        sessionName = oSCursor.getString(1);
                    }
                    tv_sess_tag_comp.setText(sessionName);
                    tv_comBYtime.setText(timeFormat.format(sdfDate));
                    tv_comBYdate.setText(month_day.format(sdfDate));

                    String tmpPeakPower = oSCursor.getString(4);
                    String batPower[] = tmpPeakPower.split(",");
                    tv_avg_fpower.setText(batPower[2]);

                    String tmpEfficiency = oSCursor.getString(5);
                    String batEfficiency[] = tmpEfficiency.split(",");
                    tv_avg_feff.setText(batEfficiency[2]);

                    String tmpPeakBatSpeed = oSCursor.getString(6);
                    String batMaxBatSpeed[] = tmpPeakBatSpeed.split(",");
                    tv_avg_fbat_speed.setText(batMaxBatSpeed[2]);

                    String tmpSpeedImpact = oSCursor.getString(7);
                    String batSpeedImpact[] = tmpSpeedImpact.split(",");
                    tv_avg_fspeed_imp.setText(batSpeedImpact[2]);

                    String tmpTimeImpact = oSCursor.getString(8);
                    String batTimeImpact[] = tmpTimeImpact.split(",");
                    // Integer.valueOf parses the text, so a non-numeric value throws
                    // NumberFormatException. The outer catch handles it, so the cursor is not
                    // closed and later views are not set.
                    int imptm = Integer.valueOf(batTimeImpact[2]);
                    // This uses the same display rule as the own session. 347 shows ".34" and 45
                    // shows ".04".
                    String tmpimptm = String.format("%02d", (Integer.valueOf(imptm / 10)));
                    tmpimptm = "." + tmpimptm;
                    tv_avg_fimp_time.setText(tmpimptm);

                    String tmpBacklift = oSCursor.getString(9);
                    String backLift[] = tmpBacklift.split(",");
                    tv_avg_fbacklift.setText(backLift[2]);

                    String tmpdownswing = oSCursor.getString(10);
                    String downswing[] = tmpdownswing.split(",");
                    tv_avg_fdownswing.setText(downswing[2]);

                    String tmpFollowt = oSCursor.getString(11);
                    String Followt[] = tmpFollowt.split(",");
                    tv_avg_fFollowt.setText(Followt[2]);

                    String tmpBackliftD = oSCursor.getString(12);
                    String BackliftD[] = tmpBackliftD.split(",");
                    tv_avg_fbackliftD.setText(BackliftD[2]);

                    String tmpBatface = oSCursor.getString(13);
                    String Batface[] = tmpBatface.split(",");
                    tv_avg_fbatface.setText(Batface[2]);

                    // These indices follow this query's select list, where totalShots and played
                    // come after the stats.
                    int sessionShots = oSCursor.getInt(14);
                    int playedShots = oSCursor.getInt(15);
                    if (sessionMode.equals("live-video")) {
                        ll_sess_to_compare_mode.setBackgroundResource(R.color.memory_mode);
                    } else {
                        ll_sess_to_compare_mode.setBackgroundResource(R.color.brandColor);
                    }
                    tv_compare_to_shot_played_num.setText("" + playedShots);
                    tv_compare_to_shot_total_num.setText("" + sessionShots);

                } catch (ParseException e) {
                    // Only date-parse failures are handled per row. Every other exception leaves
                    // the loop through the outer catch.
                    e.printStackTrace();
                }
                oSCursor.moveToNext();

            }
            Log.i("HIST LISTCOUNT", "list item count is: ");
            oSCursor.close();
        } catch (Exception err) {
            Log.i("DTABASE ERROR", "error on list item click in history page: " + err.getMessage());
        }
    }

    /**
     * The annotation marks the method as needing API level M (23) or higher, and lint enforces
     * that for its callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home item is handled here; every other item returns false without calling
        // super.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Log.i("navigate up", "on navigate ip on compare session fragment");
                // The compare list screen starts with the host's sensor button, bottom navigation
                // and Up arrow hidden, so they are reset before the swap.
                mainActivity.fab_sensor.setVisibility(View.GONE);
                mainActivity.navigation.setVisibility(View.GONE);
                mainActivity.getSupportActionBar().setHomeButtonEnabled(false);
                mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                FragmentCompareSessions newFragment = new FragmentCompareSessions();
                Bundle args = new Bundle();
                newFragment.setArguments(args);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                // replace is not added to the back stack, so Back will not return to this view.
                transaction.replace(R.id.frame_layout, newFragment);
                transaction.commit();
                return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CompareSessionViewInterface.
        compareSessionViewInterface = (FragmentCompareSessionView.CompareSessionViewInterface) context;
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the host's navigation and sensor button stay hidden even
        // if another screen showed them again.
        mainActivity.navigation.setVisibility(View.GONE);
        mainActivity.fab_sensor.setVisibility(View.GONE);
        super.onResume();
    }
}
