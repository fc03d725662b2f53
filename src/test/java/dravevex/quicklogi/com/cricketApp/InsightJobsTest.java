/*
 * Robolectric tests for the screens reached from a session summary: insight tabs, sharing,
 * compare, the summary table, progress charts and goals. Sessions come from ReviewJobsTest helpers
 * that log in, create a server session, fetch it and open it. openSession first overwrites insight
 * fields with a master-key PUT, so the figures on screen come from those values. The helpers find
 * resumed fragments through nested fragment managers, read chart y values and take the shared file
 * from the chooser intent Robolectric recorded. Assertions pin exact strings and numbers, so any
 * change to formatting or rounding breaks them.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.host.AppHost;

import static dravevex.quicklogi.com.cricketApp.AccountJobsTest.count;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.DAY;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.fetchFromServer;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.logInToHistory;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.playerOf;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.row;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.serverSession;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.shown;
import static dravevex.quicklogi.com.cricketApp.ReviewJobsTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Insights, sharing, comparing sessions, goals, progress and the summary table, on sessions from the local parse-server. */
@RunWith(RobolectricTestRunner.class)
public class InsightJobsTest {

    /**
     * Logs out after every test so one test's ParseUser session does not reach the next.
     */
    @After
    public void logOut() {
        ParseUser.logOut();
    }

    /**
     * Reads the ints in pairs as code and value, each pair becoming a two-string JSON array. For
     * example, messages(101, 25, 111, 2) gives [["101","25"],["111","2"]]. An odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static JSONArray messages(int... codeValue) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < codeValue.length; i += 2) {
            list.put(new JSONArray(Arrays.asList(String.valueOf(codeValue[i]), String.valueOf(codeValue[i + 1]))));
        }
        return list;
    }

    /** Logs in, saves a server session of this player with those insight fields changed, fetches and opens it; returns the MainActivity. */
    static MainActivity openSession(JSONObject insights) throws Exception {
        String email = Backend.newEmail();
        String userId = Backend.verifiedUser(email, "Meera Iyer");
        MainActivity main = logInToHistory(email);
        // The session is dated one day back, using DAY from ReviewJobsTest.
        String id = serverSession(playerOf(userId), "Spin drills", new Date(System.currentTimeMillis() - DAY));
        // The PUT must come before the fetch so the app downloads the changed fields.
        Backend.rest("PUT", "/classes/SessionInfo/" + id, insights);
        fetchFromServer(main, "Spin drills");
        row(main, "Spin drills").findViewById(R.id.ll_hist_list_fg).performClick();
        // Waits up to 20 s until the summary is resumed and all six swings of this session are
        // stored locally.
        assertTrue(AppHost.waitFor(() -> main.sessionSummaryFragment != null && main.sessionSummaryFragment.isResumed()
                && count(MainActivity.dBase, "SELECT 1 FROM SwingInfo WHERE sessionId=?", id) == 6, 20000));
        return main;
    }

    static <T extends Fragment> T shownFragment(MainActivity main, Class<T> type) {
        return shownFragment(main.getSupportFragmentManager(), type);
    }

    /** Also looks in each fragment's child fragment manager, where pager pages live. */
    static <T extends Fragment> T shownFragment(FragmentManager manager, Class<T> type) {
        // Depth-first search that checks each fragment before its children and returns the first
        // resumed match, or null if there is none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            T child = shownFragment(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The y values of a chart's data set. */
    static List<Float> ys(Chart<?> chart, int set) {
        // Collects the y of every entry in the data set at that index, in entry order.
        List<Float> ys = new ArrayList<>();
        for (Object e : ((DataSet<?>) chart.getData().getDataSets().get(set)).getValues()) {
            ys.add(((Entry) e).getY());
        }
        return ys;
    }

    @Test
    public void insightTabsShowTheSessionsFiguresChartsAndMessages() throws Exception {
        // The engine's figures, counting swings 1-5 as vertical, with message codes the tabs have sentences for.
        MainActivity main = openSession(new JSONObject().put("insightVerticalStats", texts("5,1,2,2,85,320"))
                .put("insightOverallMessages", messages(101, 25, 111, 2, 113, 67, 121, 83, 131, 3, 132, 75))
                .put("insightVerticalMessages", messages(201, 20, 211, 136, 221, 80, 241, 4, 251, 75, 261, 0, 271, 90)));
        // Waits for the pager's horizontal page to be resumed before reading the overall page's
        // views.
        main.findViewById(R.id.rl_insight_card).performClick();
        assertTrue(AppHost.waitFor(() -> shownFragment(main, InsightsHorizontalFragment.class) != null, 5000));
        AppHost.run(500);
        assertEquals("Insights", main.actionBar.getTitle());
        View overall = shownFragment(main, InsightsOverallFragment.class).getView();
        assertEquals(Arrays.asList("6", "67", "1", "2", "1", "319", "Avg. -1°", "Avg. 4°"), Arrays.asList(text(overall, R.id.tv_deco_played),
                text(overall, R.id.tv_deco_insights_hit), text(overall, R.id.tv_defensive_no), text(overall, R.id.tv_attacking_no),
                text(overall, R.id.tv_powerful_no), text(overall, R.id.tv_deco_im_time), text(overall, R.id.tv_o_batface), text(overall, R.id.tv_o_bd)));
        assertEquals("You swing and miss 2 times.", text(overall, R.id.tv_highlights_2));
        assertEquals("3 of your shots were more than 90% efficient.", text(overall, R.id.tv_highlights_5));
        Chart<?> speeds = overall.findViewById(R.id.bar_chart_speed);
        // These bar values equal the progress line chart's two sets checked in the goals test.
        assertEquals(Arrays.asList(71f, 87f, 76f, 80f), ys(speeds, 0));
        assertEquals(Arrays.asList(60f, 74f, 63f, 68f), ys(speeds, 1));

        ((TabLayout) main.findViewById(R.id.tab_insights)).getTabAt(1).select();
        View vertical = shownFragment(main, InsightsVerticalFragment.class).getView();
        assertEquals(View.VISIBLE, vertical.findViewById(R.id.sv_insights).getVisibility());
        // The first four figures (5, 1, 2, 2) and the 85 and 320 ms match the values given in
        // insightVerticalStats above.
        assertEquals(Arrays.asList("5", "1", "2", "2", "80", "85", "Avg. 320 ms", "79", "146"), Arrays.asList(text(vertical, R.id.tv_deco_played),
                text(vertical, R.id.tv_defensive_no), text(vertical, R.id.tv_attacking_no), text(vertical, R.id.tv_powerful_no),
                text(vertical, R.id.tv_deco_insights_backlift), text(vertical, R.id.tv_shot_eff), text(vertical, R.id.tv_impact_time),
                text(vertical, R.id.tv_bat_speed), text(vertical, R.id.tv_backlift_insights)));
        assertEquals("You defended 20% of your vertical bat shots.", text(vertical, R.id.tv_highlights_1));
        assertEquals(Arrays.asList(340f, 310f, 325f), ys(vertical.findViewById(R.id.line_chart_impact_insights), 0));

        ((TabLayout) main.findViewById(R.id.tab_insights)).getTabAt(2).select();
        View horizontal = shownFragment(main, InsightsHorizontalFragment.class).getView();
        // With no horizontal figures given, this tab hides its scroll view and shows the header
        // text instead.
        assertEquals(View.GONE, horizontal.findViewById(R.id.sv_insights).getVisibility());
        assertEquals("Not enough horizontal shots", text(horizontal, R.id.tv_no_view_text_header));
    }

    /** The file a share chooser started by the app carries, after checking the shared type. */
    static File shared(MainActivity main, String type) {
        // Takes the next activity intent Robolectric recorded. If none was started, it is null and
        // getAction throws.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        // The shared file's path comes from the EXTRA_STREAM Uri of the inner send intent.
        return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    /**
     * The file's first n bytes, padded with zeros if it is shorter than n.
     */
    static byte[] head(File file, int n) throws Exception {
        return Arrays.copyOf(Files.readAllBytes(file.toPath()), n);
    }

    @Test
    public void shareFromInsightsMakesTheStatsImageAndTheReportPdf() throws Exception {
        MainActivity main = ReviewJobsTest.openFetchedSession(new String[]{"Spin drills"});
        main.findViewById(R.id.rl_insight_card).performClick();
        assertTrue(AppHost.waitFor(() -> shownFragment(main, InsightsOverallFragment.class) != null, 5000));
        main.findViewById(R.id.action_share).performClick();
        assertTrue(AppHost.waitFor(() -> shownFragment(main, ShareInsightReport.class) != null, 5000));
        AppHost.run(500);
        assertEquals("Share", main.actionBar.getTitle());
        // The player's first name, then the power, speed and impact figures, then the shot counts
        // on the stats page.
        assertEquals(Arrays.asList("Meera's Session Stats", "579", "71", "66", "6", "4"), Arrays.asList(shown(main, R.id.tv_player_name),
                shown(main, R.id.tv_power_num), shown(main, R.id.tv_speed_num), shown(main, R.id.tv_impact_num),
                shown(main, R.id.tv_total_shot), shown(main, R.id.tv_shot_played_num)));
        main.findViewById(R.id.ll_share_stats).performClick();
        File image = shared(main, "image/jpeg");
        // The stats image is written to one external-storage folder; the PDF below uses another.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DraveVexReport"), image.getParentFile());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(image, 2));

        ((TabLayout) main.findViewById(R.id.tab_insights)).getTabAt(1).select();
        assertEquals("Meera's Session Report", shown(main, R.id.player_insights));
        main.findViewById(R.id.ll_share).performClick();
        File pdf = shared(main, "application/pdf");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "SwingTrackReport"), pdf.getParentFile());
        assertEquals("%PDF", new String(head(pdf, 4), "US-ASCII"));
    }

    @Test
    public void summarysReportSharesItsPageAndMailsTheSwingsAsCsvWithItsText() throws Exception {
        MainActivity main = ReviewJobsTest.openFetchedSession(new String[]{"Spin drills"});
        main.findViewById(R.id.btn_gen_report).performClick();
        assertTrue(AppHost.waitFor(() -> shownFragment(main, FragmentShareReport.class) != null, 5000));
        AppHost.run(500);
        assertEquals("Session Report", main.actionBar.getTitle());
        assertEquals(Arrays.asList("Spin drills", "579", "85", ".31", "71", "136"), Arrays.asList(shown(main, R.id.sess_name),
                shown(main, R.id.tv_swing_power), shown(main, R.id.tv_shot_eff), shown(main, R.id.tv_deco_max_bat_speed),
                shown(main, R.id.tv_speed_bat_no), shown(main, R.id.tv_deco_avg_backlift_angle)));
        main.findViewById(R.id.btn_share).performClick();
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(shared(main, "image/jpeg"), 2));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, which the CSV waits for
        main.findViewById(R.id.btn_share_csv).performClick();
        // Gives the CSV time to be written before the chooser intent is read.
        AppHost.run(1200);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Session report", mail.getStringExtra(Intent.EXTRA_TEXT));
        List<String> csv = Files.readAllLines(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        assertEquals(9, csv.size());
        assertTrue(csv.get(0).startsWith("Session ,Spin drills,Date,"));
        assertEquals("2,150,128,171,87,74,0.31,610,85,-8,-3", csv.get(4));
    }

    /** Taps the list row at that position, as a finger does. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // A down and an up 50 ms apart at the row's centre reach the list's touch handling as a
        // real tap would, unlike performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void compareListsTheOtherPlayedSessionsAndShowsThePickedOneBesideThisOne() throws Exception {
        MainActivity main = ReviewJobsTest.openFetchedSession(new String[]{"Spin drills"});
        ReviewJobsTest.localSession("20240301101500", "Video nets", new Date(System.currentTimeMillis() - 2 * DAY));
        // Gives the second session a mode and its own stats so the compare view has figures for
        // it.
        MainActivity.dBase.execSQL("UPDATE SessionInfo SET sessionMode='live-video', timeToImpactStats='60,40,45', maxBatSpeedStats='90,60,75' WHERE sessionId='20240301101500'");
        main.findViewById(R.id.rl_compare_card).performClick();
        assertTrue(AppHost.waitFor(() -> shownFragment(main, FragmentCompareSessions.class) != null, 5000));
        AppHost.run(300);
        assertEquals("Compare Session", main.actionBar.getTitle());
        RecyclerView list = main.findViewById(R.id.rv_compareSessions);
        // One row: the open session is not offered as something to compare with itself.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList("Video nets", "66"), Arrays.asList(text(row, R.id.tv_sess_tag), text(row, R.id.tv_hit_percent)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_hit_percent).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_sync).getVisibility());

        tap(list, 0);
        assertTrue(AppHost.waitFor(() -> shownFragment(main, FragmentCompareSessionView.class) != null, 5000));
        AppHost.run(300);
        assertEquals(Arrays.asList("Spin drills", "71", ".31", "4", "Video nets", "75", ".04", "4"), Arrays.asList(shown(main, R.id.tv_SessionSide),
                shown(main, R.id.tv_avg_bat_speed), shown(main, R.id.tv_avg_imp_time), shown(main, R.id.tv_compare_from_shot_played_num),
                shown(main, R.id.tv_sess_tag_comp), shown(main, R.id.tv_avg_fbat_speed), shown(main, R.id.tv_avg_fimp_time),
                shown(main, R.id.tv_compare_to_shot_played_num)));
        // The picked session's mode strip takes memory_mode while the open session's strip takes
        // brandColor.
        assertEquals(main.getResources().getColor(R.color.memory_mode),
                ((ColorDrawable) main.findViewById(R.id.ll_sess_to_compare_mode).getBackground()).getColor());
        assertEquals(main.getResources().getColor(R.color.brandColor),
                ((ColorDrawable) main.findViewById(R.id.ll_sess_from_compare_mode).getBackground()).getColor());

        // Back lists the other session once again, not twice.
        main.onBackPressed();
        assertTrue(AppHost.waitFor(() -> shownFragment(main, FragmentCompareSessions.class) != null, 5000));
        AppHost.run(300);
        // The adapter still holds one item after returning, so the list is not filled a second
        // time.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_compareSessions)).getAdapter().getItemCount());
    }

    @Test
    public void compareWithNoOtherPlayedSessionSaysSo() throws Exception {
        MainActivity main = ReviewJobsTest.openFetchedSession(new String[]{"Spin drills"});
        main.findViewById(R.id.rl_compare_card).performClick();
        AppHost.run(300);
        // Without another played session the card only shows the message, and the summary stays
        // resumed.
        assertTrue(AppHost.screenText(main).contains("You don't have any other played session to compare with."));
        assertTrue(main.sessionSummaryFragment.isResumed());
    }

    @Test
    public void goalsProgressAndTheSummaryTableShowTheirFigures() throws Exception {
        MainActivity main = ReviewJobsTest.openFetchedSession(new String[]{"Spin drills"});
        String id = MainActivity.crLocalSessionId;
        // isSwingDownloaded=2 marks the session's swings as stored; this waits up to 20 s for it.
        assertTrue(AppHost.waitFor(() -> count(MainActivity.dBase, "SELECT 1 FROM SessionInfo WHERE sessionId=? AND isSwingDownloaded=2", id) == 1, 20000));
        AppHost.run(300);
        ListView table = main.findViewById(R.id.lv_sess_summary_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row straight from the adapter, including
            // rows not on screen.
            View row = table.getAdapter().getView(i, null, table);
            rows.add(text(row, R.id.tv_shot_params) + " " + text(row, R.id.tv_max_param) + " " + text(row, R.id.tv_min_param) + " " + text(row, R.id.tv_avg_param));
        }
        // Each row reads name, max, min and average. For example, Power Factor is 610, 540 and
        // 579, and 579 also appears on the share screens.
        assertEquals(Arrays.asList("Shot Efficiency 85 83 85", "Max Bat Speed 87 52 71", "Speed at Impact 74 60 66", "Time to Impact .34 .30 .31",
                "Backlift Angle 150 118 136", "Downswing Angle 128 96 115", "Followthrough Angle 171 130 153", "Backlift Direction 20 -15 4",
                "Bat Face 4 -6 -1", "Power Factor 610 540 579"), rows);

        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.linechart_speeds) != null, 5000));
        AppHost.run(300);
        assertEquals(Arrays.asList(71f, 87f, 76f, 80f), ys(main.findViewById(R.id.linechart_speeds), 0));
        assertEquals(Arrays.asList(60f, 74f, 63f, 68f), ys(main.findViewById(R.id.linechart_speeds), 1));
        assertEquals(Arrays.asList(142f, 150f, 138f, 146f), ys(main.findViewById(R.id.linechart_angles), 0));

        // Home leaves the summary so the bottom navigation can open the goals screen.
        shadowOf(main).clickMenuItem(android.R.id.home);
        AppHost.run(300);
        main.findViewById(R.id.navigation_goal).performClick();
        assertTrue(AppHost.waitFor(() -> shownFragment(main, GoalFragment.class) != null, 5000));
        assertEquals("Goals", main.actionBar.getTitle());
        // The goal values for bat speed, backlift, bat face and backlift direction, in that order.
        assertEquals(Arrays.asList("50", "160", "0", "0"), Arrays.asList(shown(main, R.id.tv_deco_bat_speed_goal),
                shown(main, R.id.tv_deco_backlift_goal), shown(main, R.id.tv_deco_batface_goal), shown(main, R.id.tv_deco_backlift_dir_goal)));
    }
}
