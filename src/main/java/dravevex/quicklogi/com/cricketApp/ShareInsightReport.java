/*
 * Builds a printable session report from one SessionInfo row and its SwingInfo rows, then turns
 * the whole screen into a PDF that can be saved or sent to a share chooser. onCreateView binds the
 * views, shows four chart loaders and posts a short delayed task. That task first runs
 * LoadInsightReportData, which parses the comma-separated stats columns into fields, animates the
 * DecoView rings and fills the texts and highlight sentences. It then runs checkAndLoadSwing,
 * which waits for the isSwingDownloaded flag to clear before drawing four MPAndroidChart bar
 * charts from those same fields. onClick captures the scroll content as a bitmap, and convertToPdf
 * writes it with iText into a folder on external storage for the share or download branch to use.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that must be hosted by MainActivity, because it reads that class's static database
 * handle and current session id. It implements OnClickListener itself, so the share and download
 * rows both route into onClick.
 */
public class ShareInsightReport extends Fragment implements View.OnClickListener {
    /**
     * ll_share and ll_download are the two action rows; both are disabled while a PDF is being
     * built. The vertical and horizontal cards are hidden when fewer than five shots of that kind
     * were played.
     */
    LinearLayout ll_download, ll_share, ll_horizontal_card, ll_vertical_card, ll_share_report, ll_hit_prog, ll_hit;
    /**
     * Highlight rows that the forming...Messages methods collapse with GONE when their code is 0
     * or 100.
     */
    LinearLayout ll_highlights_O2, ll_highlights_O3, ll_highlights_O4, ll_highlights_O5, ll_highlights_O6, ll_highlights_v2, ll_highlights_v3, ll_highlights_v4, ll_highlights_h2, ll_highlights_h3, ll_highlights_h4;
    LinearLayout ll_highlights_h1, ll_highlights_v1;
    /**
     * Loader overlays for the four bar charts, plus the banner shown for two seconds after a
     * download succeeds. Each loader is shown in onCreateView and is dismissed only when its
     * chart's SwingInfo query returns at least one row.
     */
    RelativeLayout rl_download_success, rl_progress_played,rl_progress_overall,rl_progress_vertical,rl_progress_horizontal;
    NestedScrollView sv_share_report;

    AntonTextView tv_wagon_straight_num, tv_wagon_onside_num, tv_wagon_offside_num;
    RobotoRegularTextView tv_onside_text, tv_offside_text, tv_deco_b_vertical, tv_highlights_O6, tv_h_swings, tv_v_swings, tv_highlights_V4, tv_highlights_V3, tv_deco_b_hori, tv_deco_bd_avg, tv_deco_bf_avg, tv_deco_ft_avg, tv_deco_ds_avg, tv_deco_bl_avg, tv_deco_tti_avg, tv_deco_im_avg, tv_deco_bs_avg, tv_overall_total_shots, tv_hit_per, tv_deco_tti_overall, tv_highlights_H1, tv_highlights_H2, tv_highlights_H3, tv_highlights_H4, tv_deco_bf_vertical, tv_deco_bd_vertical, tv_highlights_O1, tv_highlights_O2, tv_highlights_O3, tv_highlights_O4, tv_highlights_O5, tv_player_name, tv_deco_avg_eff, tv_highlights_V1, tv_highlights_V2, tv_deco_bd_hori, tv_deco_bf_hori,tv_file_save_to, tv_hori_hint, tv_vertical_hint;
    RobotoBoldTextView tv_played_date, tv_wagon_totalshot, tv_deco_speed, tv_deco_impact, tv_deco_power, tv_deco_effi;
    RobotoItalicTextView tv_session_tag, tv_played_time, tv_total_time;

    /**
     * Shot-type counts parsed from the insight stats columns. per_hit holds the first overall
     * stat, or -1 when that column is empty. defensive, attacking and powerful feed the overall
     * bar chart, and the V-suffixed counts come from the vertical stats column.
     */
    int defensive = 0, attacking = 0, powerful = 0, per_hit = 0,defensiveV=0;
    /**
     * verticalPlayed and horizontalPlayed decide whether each card is shown (hidden below 5) and
     * also choose the PDF page width. attackingH and powerfulH feed the two-bar horizontal chart.
     */
    int verticalPlayed=0, attackingV=0, powerfulV=0,attackingH=0, powerfulH=0;

    /**
     * Consistency percentages, three from the vertical consistency column and three from the
     * horizontal one. Each is shown both as a ring value and as an "n%" text.
     */
    int backliftVC = 0, backliftDVC = 0, batfaceVC = 0, horizontalPlayed=0;
    int backliftHC = 0, backliftDHC = 0, batfaceHC = 0;

    /**
     * Code/value pairs from insightOverallMessages. The plain field is a code that a switch in
     * formingOverallHighlightsMessages maps to a sentence, where 0 and 100 hide the row. The _VA_
     * partner is the number spliced into that sentence.
     */
    int O_Pow_PER = 0, O_MISS_COUNT = 0, O_HIT_PER = 0, O_VER_PER = 0, O_EF_COUNT = 0, O_EF_PER = 0;
    int O_VA_Pow_PER = 0, O_VA_MISS_COUNT = 0, O_VA_HIT_PER = 0, O_VA_VER_PER = 0, O_VA_EF_COUNT = 0, O_VA_EF_PER = 0;
    /**
     * V_ group from insightVerticalMessages, in fourteen positions. V_F_BL, V_F_BD and V_F_BF
     * select a descriptive phrase with its angle, and the matching _C codes select the sentence
     * that embeds that phrase.
     */
    int V_Pow_PER = 0, V_VA_Pow_PER = 0, V_F_BL = 0, V_VA_BL = 0, V_F_BL_C = 0, V_VA_BL_C = 0, V_F_BD = 0, V_VA_BD = 0, V_F_BD_C = 0, V_VA_BD_C = 0, V_F_BF = 0, V_VA_BF = 0, V_F_BF_C = 0, V_VA_BF_C = 0;
    /**
     * H_ group from insightHorizontalMessages, laid out in the same fourteen positions as the V_
     * group and read the same way.
     */
    int H_Pow_PER = 0, H_VA_Pow_PER = 0, H_F_BL = 0, H_VA_BL = 0, H_F_BL_C = 0, H_VA_BL_C = 0, H_F_BD = 0, H_VA_BD = 0, H_F_BD_C = 0, H_VA_BD_C = 0, H_F_BF = 0, H_VA_BF = 0, H_F_BF_C = 0, H_VA_BF_C = 0;

    /**
     * Swing numbers in ascending swingNum order, one per SwingInfo row, looked up by index in
     * formatterForPlayedSwing. Both the played and the overall chart methods fill it, and the
     * later call replaces the array.
     */
    String[] shot_num_hit;
    /**
     * Same as shot_num_hit, but limited to swings with verticalHorizontalShot = 1.
     */
    String[] shot_num_vertical;

    /**
     * Same as shot_num_hit, but limited to swings with verticalHorizontalShot = 0.
     */
    String[] shot_num_horizontal;

    /**
     * pdfFile is how convertToPdf reports its result: it is set to null after any failure caught
     * there, and onClick checks it before using the file.
     */
    File pdfDir, pdfFile;
    /**
     * Holds the report folder path inside convertToPdf and is then overwritten with the PDF file
     * path in the share branch.
     */
    String path;
    /**
     * Capture of the whole scroll content. It is set in onClick right before convertToPdf, which
     * compresses it into the PDF.
     */
    private Bitmap bitmap;
    BarChart bar_chart_played_shot, bar_chart_hori, bar_chart_overall, bar_chart_vertical;

    /**
     * Ring charts. Each receives a grey background track series and a coloured value series during
     * LoadInsightReportData.
     */
    DecoView deco_report_speed,deco_report_impact,deco_report_eff,deco_report_power,deco_report_avg_eff,deco_report_hit,deco_report_tti_overall;
    DecoView deco_report_b_vertical,deco_report_bd_vertical,deco_report_bf_vertical,deco_report_bf_hori,deco_report_bd_hori,deco_report_b_hori;
    DecoView deco_report_bs_avg,deco_report_im_avg,deco_report_tti_avg,deco_report_bl_avg,deco_report_ds_avg,deco_report_ft_avg,deco_report_bf_avg,deco_report_bd_avg;

    SeriesItem speedSeries, impactSeries, effSeries, powerSeries, avgEffSeries, hitSeries, ttiSeries;
    SeriesItem bVSeries, bdVSeries, bfVSeries, bHSeries, bdHSeries, bfHSeries;
    SeriesItem bsAvgSeries, imAvgSeries, ttiAvgSeries, blAvgSeries, dsAvgSeries, ftAvgSeries, bfAvgSeries, bdAvgSeries;

    /**
     * Series indices returned by DecoView.addSeries. Every DecoEvent targets a series through one
     * of these: base_* for the grey track and *Item for the coloured value.
     */
    int base_speed, base_impact, base_eff, base_power, speeditem, impactItem, effItem, powerItem, base_avg_eff, base_overall_hit, hitItem, avgEffItem, base_overall_tti, ttiItem;
    int base_b_vert, bVItem, base_bd_vert, bdVItem, base_bf_vert, bfVItem, base_b_hori, bHItem, base_bd_hori, bdHItem, base_bf_hori, bfHItem;
    int base_bs_avg, bsAvgItem, base_im_avg, imAvgItem, base_tti_avg, ttiAvgItem, base_bl_avg, blAvgItem, base_ds_avg, dsAvgItem, base_ft_avg, ftAvgItem, base_bf_avg, bfAvgItem, base_bd_avg, bdAvgItem;

    MainActivity mainActivity;

    /**
     * Static, so these values are shared by every instance of this fragment. totalShots and played
     * are written during the parse and read later by the played bar chart and by the
     * hit-percentage fallback.
     */
    static int played, totalShots, swingPower, batSpeed, impactSpeed;

    List<Data> batfaceDataSet = new ArrayList<>();
    /**
     * Both formats use the device's default locale: an abbreviated month with a two-digit day, and
     * a 12-hour time with an AM/PM marker. Both are applied to the parsed session date.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("MMM dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

    /**
     * Axis formatter that maps a chart x value to a swing number. The value is floored to an
     * index, so 2.6 gives index 2 and returns shot_num_hit[2]. An index at or past the end falls
     * back to the first entry; a negative index or a null array throws inside the try and yields
     * an empty label.
     */
    IAxisValueFormatter formatterForPlayedSwing = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if ((int) Math.floor(value) < shot_num_hit.length)
                    return shot_num_hit[(int) Math.floor(value)];
                else
                    return shot_num_hit[0];
            } catch (Exception e) {
                return "";
            }
        }
    };

    /**
     * Same floor-and-lookup over shot_num_vertical, with the same first-entry fallback and
     * empty-string result on an exception.
     */
    IAxisValueFormatter formatterForVerticalSwing = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if ((int) Math.floor(value) < shot_num_vertical.length)
                    return shot_num_vertical[(int) Math.floor(value)];
                else
                    return shot_num_vertical[0];
            } catch (Exception e) {
                return "";
            }
        }
    };

    /**
     * Same floor-and-lookup over shot_num_horizontal, with the same fallback rules.
     */
    IAxisValueFormatter formatterForHorizontalSwing = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if ((int) Math.floor(value) < shot_num_horizontal.length)
                    return shot_num_horizontal[(int) Math.floor(value)];
                else
                    return shot_num_horizontal[0];
            } catch (Exception e) {
                return "";
            }
        }
    };


    /**
     * Caches the hosting activity cast to MainActivity; any other host class would throw
     * ClassCastException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_share_insight_report, container, false);
        // Any failure while binding is logged and the partly bound view is still returned. A wrong
        // view type throws ClassCastException, while a missing id leaves the field null until it
        // is first used.
        try {
            ll_download = (LinearLayout) view.findViewById(R.id.ll_download);
            ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            ll_highlights_O2 = (LinearLayout) view.findViewById(R.id.ll_highlights_2);
            ll_highlights_O3 = (LinearLayout) view.findViewById(R.id.ll_highlights_3);
            ll_highlights_O4 = (LinearLayout) view.findViewById(R.id.ll_highlights_4);
            ll_highlights_O5 = (LinearLayout) view.findViewById(R.id.ll_highlights_5);
            ll_highlights_O6 = (LinearLayout) view.findViewById(R.id.ll_highlights_6);
            ll_highlights_v2 = (LinearLayout) view.findViewById(R.id.ll_highlights_v2);
            ll_highlights_v3 = (LinearLayout) view.findViewById(R.id.ll_highlights_v3);
            ll_highlights_v4 = (LinearLayout) view.findViewById(R.id.ll_highlights_v4);
            ll_highlights_h2 = (LinearLayout) view.findViewById(R.id.ll_highlights_h2);
            ll_highlights_h3 = (LinearLayout) view.findViewById(R.id.ll_highlights_h3);
            ll_highlights_h4 = (LinearLayout) view.findViewById(R.id.ll_highlights_h4);
            ll_vertical_card = (LinearLayout) view.findViewById(R.id.ll_vertical_card);
            ll_horizontal_card = (LinearLayout) view.findViewById(R.id.ll_horizontal_card);

            rl_progress_played = (RelativeLayout) view.findViewById(R.id.rl_progress_played);
            rl_progress_vertical = (RelativeLayout) view.findViewById(R.id.rl_progress_vertical);
            rl_progress_horizontal = (RelativeLayout) view.findViewById(R.id.rl_progress_horizontal);
            rl_progress_overall = (RelativeLayout) view.findViewById(R.id.rl_progress_overall);
            rl_download_success = (RelativeLayout) view.findViewById(R.id.rl_download_success);

            tv_wagon_onside_num = (AntonTextView) view.findViewById(R.id.tv_wagon_onside_num);
            tv_wagon_straight_num = (AntonTextView) view.findViewById(R.id.tv_wagon_straight_num);
            tv_wagon_offside_num = (AntonTextView) view.findViewById(R.id.tv_wagon_offside_num);
            tv_onside_text = (RobotoRegularTextView) view.findViewById(R.id.tv_onside_text);
            tv_offside_text = (RobotoRegularTextView) view.findViewById(R.id.tv_offside_text);
            tv_highlights_O1 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_O1);
            tv_highlights_O2 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_O2);
            tv_highlights_O3 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_O3);
            tv_highlights_O4 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_O4);
            tv_highlights_O5 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_O5);
            tv_highlights_O6 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_O6);
            tv_v_swings = (RobotoRegularTextView) view.findViewById(R.id.tv_v_swings);
            tv_h_swings = (RobotoRegularTextView) view.findViewById(R.id.tv_h_swings);
            tv_file_save_to = (RobotoRegularTextView) view.findViewById(R.id.tv_file_save_to);
            tv_overall_total_shots = (RobotoRegularTextView) view.findViewById(R.id.tv_overall_total_shots);
            tv_deco_b_vertical = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_b_vertical);
            tv_deco_bd_vertical = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bd_vertical);
            tv_deco_bf_vertical = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bf_vertical);
            tv_highlights_V1 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_v1);
            tv_highlights_V2 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_v2);
            tv_highlights_V3 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_v3);
            tv_highlights_V4 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_v4);
            tv_deco_b_hori = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_b_hori);
            tv_deco_bd_hori = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bd_hori);
            tv_deco_bf_hori = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bf_hori);
            tv_highlights_H1 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_h1);
            tv_highlights_H2 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_h2);
            tv_highlights_H3 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_h3);
            tv_highlights_H4 = (RobotoRegularTextView) view.findViewById(R.id.tv_highlights_h4);
            tv_deco_bs_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bs_avg);
            tv_deco_im_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_im_avg);
            tv_deco_tti_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_tti_avg);
            tv_deco_bl_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bl_avg);
            tv_deco_ds_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_ds_avg);
            tv_deco_ft_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_ft_avg);
            tv_deco_bf_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bf_avg);
            tv_deco_bd_avg = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_bd_avg);
            // The view with id player_insights carries the report title built from the player's
            // first name.
            tv_player_name = (RobotoRegularTextView) view.findViewById(R.id.player_insights);
            tv_deco_speed = (RobotoBoldTextView) view.findViewById(R.id.tv_deco_speed);
            tv_deco_impact = (RobotoBoldTextView) view.findViewById(R.id.tv_deco_impact);
            tv_wagon_totalshot = (RobotoBoldTextView) view.findViewById(R.id.tv_wagon_totalshot);
            tv_deco_effi = (RobotoBoldTextView) view.findViewById(R.id.tv_deco_effi);
            tv_deco_power = (RobotoBoldTextView) view.findViewById(R.id.tv_deco_power);
            tv_deco_avg_eff = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_avg_eff);
            tv_hit_per = (RobotoRegularTextView) view.findViewById(R.id.tv_hit_per);
            tv_deco_tti_overall = (RobotoRegularTextView) view.findViewById(R.id.tv_deco_tti_overall);
            tv_played_date = (RobotoBoldTextView) view.findViewById(R.id.played_date);
            tv_played_time = (RobotoItalicTextView) view.findViewById(R.id.played_time);
            tv_total_time = (RobotoItalicTextView) view.findViewById(R.id.total_time);
            tv_session_tag = (RobotoItalicTextView) view.findViewById(R.id.session_tag);

            // The two spinners are fields declared beside onClick, not with the other views at the
            // top of the class.
            pb_share = (ProgressBar)view.findViewById(R.id.pb_share);
            pb_download = (ProgressBar)view.findViewById(R.id.pb_download);
            bar_chart_played_shot = (BarChart) view.findViewById(R.id.bar_chart_played_shot);
            // bar_chart_overall is bound to the view whose id is bar_chart_PAD.
            bar_chart_overall = (BarChart) view.findViewById(R.id.bar_chart_PAD);
            bar_chart_vertical = (BarChart) view.findViewById(R.id.bar_chart_vertical);
            bar_chart_hori = (BarChart) view.findViewById(R.id.bar_chart_hori);

            // Twenty-one DecoViews in three groups: seven headline and overall rings, six vertical
            // and horizontal consistency rings, and eight per-metric average rings.
            deco_report_speed = (DecoView) view.findViewById(R.id.deco_report_speed);
            deco_report_impact = (DecoView) view.findViewById(R.id.deco_report_impact);
            deco_report_eff = (DecoView) view.findViewById(R.id.deco_report_eff);
            deco_report_power = (DecoView) view.findViewById(R.id.deco_report_power);
            deco_report_avg_eff = (DecoView) view.findViewById(R.id.deco_report_avg_eff);
            deco_report_hit = (DecoView) view.findViewById(R.id.deco_report_hit);
            deco_report_tti_overall = (DecoView) view.findViewById(R.id.deco_report_tti_overall);

            deco_report_b_vertical=(DecoView)view.findViewById(R.id.deco_report_b_vertical);
            deco_report_bd_vertical=(DecoView)view.findViewById(R.id.deco_report_bd_vertical);
            deco_report_bf_vertical=(DecoView)view.findViewById(R.id.deco_report_bf_vertical);

            deco_report_b_hori=(DecoView)view.findViewById(R.id.deco_report_b_hori);
            deco_report_bd_hori=(DecoView)view.findViewById(R.id.deco_report_bd_hori);
            deco_report_bf_hori=(DecoView)view.findViewById(R.id.deco_report_bf_hori);

            deco_report_bs_avg=(DecoView)view.findViewById(R.id.deco_report_bs_avg);
            deco_report_im_avg=(DecoView)view.findViewById(R.id.deco_report_im_avg);
            deco_report_tti_avg=(DecoView)view.findViewById(R.id.deco_report_tti_avg);
            deco_report_bl_avg=(DecoView)view.findViewById(R.id.deco_report_bl_avg);
            deco_report_ds_avg=(DecoView)view.findViewById(R.id.deco_report_ds_avg);
            deco_report_ft_avg=(DecoView)view.findViewById(R.id.deco_report_ft_avg);
            deco_report_bf_avg=(DecoView)view.findViewById(R.id.deco_report_bf_avg);
            deco_report_bd_avg=(DecoView)view.findViewById(R.id.deco_report_bd_avg);


            // sv_share_report is bound here, but onClick looks the same id up again through the
            // activity.
            ll_share_report=(LinearLayout)view.findViewById(R.id.ll_share_report);
            sv_share_report=(NestedScrollView)view.findViewById(R.id.sv_share_report);

            // Both rows share one listener; onClick tells them apart by comparing object identity.
            ll_share.setOnClickListener(this);
            ll_download.setOnClickListener(this);
            // The loaders go up before the delayed load, so each chart area shows progress until
            // rows for that chart are found.
            showPlayedLoader();
            showOverallLoader();
            showVerticalLoader();
            showHorizontalLoader();

            // Posted to the main thread's looper with a 10 ms delay, so loading runs on a later
            // pass after onCreateView has returned the view. The order inside matters:
            // LoadInsightReportData sets totalShots, played and the shot-type counts before
            // returning, because runOnUiThread runs at once on the UI thread, and the charts drawn
            // from checkAndLoadSwing read those fields.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadInsightReportData();
                    checkAndLoadSwing();

                }
            }, 10);
        } catch (Exception e) {
            Log.e("ShareInsightReport","onCreateView " + e.getMessage());
        }

        return view;
    }


    /**
     * Reads the current session's SessionInfo row, parses its stats columns into locals and
     * fields, animates every ring, and sets the text views and highlight sentences. An exception
     * while reading the row skips every later step in the Runnable and is only logged. The ring
     * block has its own catch, so a failure there still lets the card, hit and text steps run.
     */
    private void LoadInsightReportData() {
        try {
            // runOnUiThread runs the Runnable inline when called on the UI thread, which is the
            // case from the posted start-up task. So the whole parse finishes before
            // checkAndLoadSwing starts.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String sessionName = "";
                        int straightPlayed = 0;
                        int onSidePlayed = 0;
                        int offSidePlayed = 0;
                        // 2 is the starting handedness. Only the value 0 swaps on-side and
                        // off-side in the wagon texts, so any other value, including this default
                        // when no row is found, shows the columns as stored.
                        int isRighthand = 2;
                        // Locals rather than fields; the ring and text steps further down this
                        // Runnable read them, and they stay 0 when no row matches.
                        int batspeedavg = 0, impactspeedavg = 0, efficiencyvg = 0, powerFactor = 0;
                        int backlift_avg = 0, downswing_avg = 0, followthrough_avg = 0, batfaceangle_avg = 0, batspeedvg_avg = 0, efficiencyvg_avg = 0, impactspeedavg_avg = 0, ttivg_avg = 0, backlift_direction_avg = 0;
                        // Session duration in seconds, split later into whole minutes and
                        // remaining seconds.
                        int duration_session = 0, min, sec;
                        Date session_createAt_Date = null;
                        // The selected column order fixes every index used below: 1 sessionName, 3
                        // completionDate, 4 sessionDuration, 5 totalShots, 6 played, 7
                        // offSidePlayed, 8 onSidePlayed, 9 straightPlayed, 10 isRighthand, 11 to
                        // 14 the speed, impact, efficiency and power stats, 17 to 24 the insight
                        // columns, and 25 to 30 the time and angle stats. Adding or reordering a
                        // column shifts every index after it.
                        Cursor cursor = MainActivity.dBase.rawQuery("SELECT sessionId,sessionName,createdAt,completionDate,sessionDuration,totalShots,played,offSidePlayed,onSidePlayed,straightPlayed,isRighthand,maxBatSpeedStats,speedAtImpactStats,efficiencyStats,powerFactorStats,sessionNotes,sessionRating,insightOverallStats,insightOverallMessages,insightVerticalStats,insightVerticalMessages,insightVerticalConsistency,insightHorizontalStats,insightHorizontalConsistency, insightHorizontalMessages,timeToImpactStats,backliftAngleStats,downswingAngleStats,followthroughAngleStats,backliftDirectionStats,batFaceStats FROM SessionInfo WHERE sessionId = ?", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                        try {
                        // With no matching row nothing is parsed and the later steps run on the
                        // defaults. Formatting the null date then throws, so the texts from the
                        // date onward are not set.
                        if (cursor.getCount() > 0) {
                            String session_overall_stats = "", session_overall_message = "";
                            String session_vertical_stats = "", session_vertical_message = "", session_vertical_consistency = "";
                            String session_horizontal_stats = "", session_horizontal_stats_consistency = "", session_horizontal_message = "";

                            // sessionId is the filter, so the loop normally sees one row. If
                            // several matched, each pass would overwrite the same variables and
                            // the last row would win.
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {

                                // Side and shot counts are read by fixed column index; note that
                                // offSidePlayed (7) comes before onSidePlayed (8) in the query.
                                straightPlayed = cursor.getInt(9);
                                offSidePlayed = cursor.getInt(7);
                                onSidePlayed = cursor.getInt(8);
                                duration_session = cursor.getInt(4);
                                totalShots = cursor.getInt(5);
                                played = cursor.getInt(6);
                                // The report date comes from completionDate (column 3), parsed
                                // with the shared date-time format of the utilities class. A
                                // string that does not match throws ParseException and stops the
                                // rest of the parse.
                                session_createAt_Date = DraveVexUtilities.dateTimeStringFormat.parse(cursor.getString(3));
                                sessionName = cursor.getString(1);
                                isRighthand = cursor.getInt(10);

                                // The speed, impact, efficiency and power stats are plain comma
                                // lists. Position 0 feeds the headline ring and position 2 the
                                // average ring; for example "62,80,55" gives batspeedavg 62 and
                                // batspeedvg_avg 55, and the middle value is not read.
                                String batSpeedStats = cursor.getString(11);
                                List<String> batSpeedStatsMessages = Arrays.asList(batSpeedStats.split(","));
                                batspeedavg = Integer.parseInt(batSpeedStatsMessages.get(0));
                                batspeedvg_avg = Integer.parseInt(batSpeedStatsMessages.get(2));

                                String impactSpeedAvg = cursor.getString(12);
                                List<String> impactSpeedStatsMessages = Arrays.asList(impactSpeedAvg.split(","));
                                impactspeedavg = Integer.parseInt(impactSpeedStatsMessages.get(0));
                                impactspeedavg_avg = Integer.parseInt(impactSpeedStatsMessages.get(2));

                                String efficiencyStats = cursor.getString(13);
                                List<String> efficiencyStatsMessages = Arrays.asList(efficiencyStats.split(","));
                                efficiencyvg = Integer.parseInt(efficiencyStatsMessages.get(0));
                                efficiencyvg_avg = Integer.parseInt(efficiencyStatsMessages.get(2));

                                // Only position 0 of the power stats is used, because no average
                                // ring exists for power.
                                String powerFactorStats = cursor.getString(14);
                                List<String> powerFactorStatsMessages = Arrays.asList(powerFactorStats.split(","));
                                powerFactor = Integer.parseInt(powerFactorStatsMessages.get(0));

                                // Normalises a null overall-stats column to an empty string, so
                                // the following check only has to test for emptiness.
                                if(cursor.getString(17)!=null&&cursor.getString(17)!="")
                                    session_overall_stats=cursor.getString(17);
                                else
                                    session_overall_stats="";

                                // An empty overall-stats value sets per_hit to -1, which later
                                // makes the hit text fall back to played * 100 / totalShots.
                                if (session_overall_stats != null && !session_overall_stats.isEmpty()) {
                                    // Insight columns are stored as bracketed lists. Stripping
                                    // '[', ']' and spaces turns "[80, 3, 10, 7]" into "80,3,10,7"
                                    // before the split. replaceAll takes a regex, which is why the
                                    // brackets are escaped.
                                    session_overall_stats = session_overall_stats.replaceAll("\\[", "");
                                    session_overall_stats = session_overall_stats.replaceAll("\\]", "");
                                    session_overall_stats = session_overall_stats.replaceAll(" ", "");
                                    List<String> session_overall_stats_arr = Arrays.asList(session_overall_stats.split(","));
                                    per_hit = Integer.parseInt(session_overall_stats_arr.get(0));
                                } else {
                                    per_hit = -1;
                                }

                                // All data that depends on the insight columns (vertical and
                                // horizontal stats, consistency and messages) is parsed only when
                                // the overall stats are non-empty. Otherwise those fields keep
                                // their earlier values, 0 on a fresh fragment, so both cards end
                                // up hidden and every highlight code hides its row.
                                if (cursor.getString(17) != null && !cursor.getString(17).isEmpty()) {
                                session_overall_stats=cursor.getString(17);

                                session_overall_stats = session_overall_stats.replaceAll("\\[", "");
                                session_overall_stats = session_overall_stats.replaceAll("\\]", "");
                                session_overall_stats = session_overall_stats.replaceAll(" ", "");
                                List<String> session_overall_stats_arr = Arrays.asList(session_overall_stats.split(","));
                                // Positions 0 to 3 are hit percent, then the defensive, attacking
                                // and powerful counts. The last three become the overall chart's
                                // bars in reverse order, with powerful first.
                                per_hit = Integer.parseInt(session_overall_stats_arr.get(0));
                                defensive = Integer.parseInt(session_overall_stats_arr.get(1));
                                attacking = Integer.parseInt(session_overall_stats_arr.get(2));
                                powerful = Integer.parseInt(session_overall_stats_arr.get(3));

                                // Twelve positions, alternating code and value: 0/1 power, 2/3
                                // misses, 4/5 hit percent, 6/7 vertical share, 8/9 efficient-shot
                                // count, 10/11 efficiency percent. A shorter list throws
                                // IndexOutOfBoundsException and stops the load.
                                session_overall_message = cursor.getString(18);
                                session_overall_message = session_overall_message.replaceAll("\\[", "");
                                session_overall_message = session_overall_message.replaceAll("\\]", "");
                                session_overall_message = session_overall_message.replaceAll(" ", "");
                                List<String> session_overall_message_arr = Arrays.asList(session_overall_message.split(","));
                                O_Pow_PER = Integer.parseInt(session_overall_message_arr.get(0));
                                O_VA_Pow_PER = Integer.parseInt(session_overall_message_arr.get(1));
                                O_MISS_COUNT = Integer.parseInt(session_overall_message_arr.get(2));
                                O_VA_MISS_COUNT = Integer.parseInt(session_overall_message_arr.get(3));
                                O_HIT_PER = Integer.parseInt(session_overall_message_arr.get(4));
                                O_VA_HIT_PER = Integer.parseInt(session_overall_message_arr.get(5));
                                O_VER_PER = Integer.parseInt(session_overall_message_arr.get(6));
                                O_VA_VER_PER = Integer.parseInt(session_overall_message_arr.get(7));
                                O_EF_COUNT = Integer.parseInt(session_overall_message_arr.get(8));
                                O_VA_EF_COUNT = Integer.parseInt(session_overall_message_arr.get(9));
                                O_EF_PER = Integer.parseInt(session_overall_message_arr.get(10));
                                O_VA_EF_PER = Integer.parseInt(session_overall_message_arr.get(11));

                                // Vertical stats: position 0 is the vertical shot count, followed
                                // by the defensive, attacking and powerful counts for vertical
                                // shots.
                                session_vertical_stats = cursor.getString(19);
                                session_vertical_stats = session_vertical_stats.replaceAll("\\[", "");
                                session_vertical_stats = session_vertical_stats.replaceAll("\\]", "");
                                session_vertical_stats = session_vertical_stats.replaceAll(" ", "");
                                List<String> session_vertical_stats_arr = Arrays.asList(session_vertical_stats.split(","));
                                verticalPlayed=Integer.parseInt(session_vertical_stats_arr.get(0));
                                defensiveV=Integer.parseInt(session_vertical_stats_arr.get(1));
                                attackingV=Integer.parseInt(session_vertical_stats_arr.get(2));
                                powerfulV=Integer.parseInt(session_vertical_stats_arr.get(3));

                                // The consistency list holds three percentages, read into
                                // backliftVC, backliftDVC and batfaceVC in that order. Column 21
                                // comes after the messages column 20 in the query, so the two are
                                // read out of column order here.
                                session_vertical_consistency = cursor.getString(21);
                                session_vertical_consistency = session_vertical_consistency.replaceAll("\\[", "");
                                session_vertical_consistency = session_vertical_consistency.replaceAll("\\]", "");
                                session_vertical_consistency = session_vertical_consistency.replaceAll(" ", "");
                                List<String> session_vertical_consistency_arr = Arrays.asList(session_vertical_consistency.split(","));
                                backliftVC = Integer.parseInt(session_vertical_consistency_arr.get(0));
                                backliftDVC = Integer.parseInt(session_vertical_consistency_arr.get(1));
                                batfaceVC = Integer.parseInt(session_vertical_consistency_arr.get(2));

                                // Fourteen positions in code/value pairs: 0/1 power, 2/3 the
                                // backlift phrase code and angle, 4/5 its consistency sentence and
                                // percent. Positions 6/7 and 8/9 do the same for bat direction,
                                // and 10/11 and 12/13 for bat face.
                                session_vertical_message = cursor.getString(20);
                                session_vertical_message = session_vertical_message.replaceAll("\\[", "");
                                session_vertical_message = session_vertical_message.replaceAll("\\]", "");
                                session_vertical_message = session_vertical_message.replaceAll(" ", "");
                                List<String> session_vertical_message_arr = Arrays.asList(session_vertical_message.split(","));
                                V_Pow_PER = Integer.parseInt(session_vertical_message_arr.get(0));
                                V_VA_Pow_PER = Integer.parseInt(session_vertical_message_arr.get(1));
                                V_F_BL = Integer.parseInt(session_vertical_message_arr.get(2));
                                V_VA_BL = Integer.parseInt(session_vertical_message_arr.get(3));
                                V_F_BL_C = Integer.parseInt(session_vertical_message_arr.get(4));
                                V_VA_BL_C = Integer.parseInt(session_vertical_message_arr.get(5));
                                V_F_BD = Integer.parseInt(session_vertical_message_arr.get(6));
                                V_VA_BD = Integer.parseInt(session_vertical_message_arr.get(7));
                                V_F_BD_C = Integer.parseInt(session_vertical_message_arr.get(8));
                                V_VA_BD_C = Integer.parseInt(session_vertical_message_arr.get(9));
                                V_F_BF = Integer.parseInt(session_vertical_message_arr.get(10));
                                V_VA_BF = Integer.parseInt(session_vertical_message_arr.get(11));
                                V_F_BF_C = Integer.parseInt(session_vertical_message_arr.get(12));
                                V_VA_BF_C = Integer.parseInt(session_vertical_message_arr.get(13));

                                // Horizontal stats carry only three positions (shot count,
                                // attacking, powerful); there is no defensive count for horizontal
                                // shots.
                                session_horizontal_stats = cursor.getString(22);
                                session_horizontal_stats = session_horizontal_stats.replaceAll("\\[", "");
                                session_horizontal_stats = session_horizontal_stats.replaceAll("\\]", "");
                                session_horizontal_stats = session_horizontal_stats.replaceAll(" ", "");
                                List<String> session_horizontal_stats_arr = Arrays.asList(session_horizontal_stats.split(","));
                                horizontalPlayed=Integer.parseInt(session_horizontal_stats_arr.get(0));
                                attackingH=Integer.parseInt(session_horizontal_stats_arr.get(1));
                                powerfulH=Integer.parseInt(session_horizontal_stats_arr.get(2));

                                // Column 23 is the horizontal consistency and column 24 the
                                // horizontal messages, matching the query's column order.
                                session_horizontal_stats_consistency = cursor.getString(23);
                                session_horizontal_stats_consistency = session_horizontal_stats_consistency.replaceAll("\\[", "");
                                session_horizontal_stats_consistency = session_horizontal_stats_consistency.replaceAll("\\]", "");
                                session_horizontal_stats_consistency = session_horizontal_stats_consistency.replaceAll(" ", "");
                                List<String> session_horizontal_stats_consistency_arr = Arrays.asList(session_horizontal_stats_consistency.split(","));
                                backliftHC = Integer.parseInt(session_horizontal_stats_consistency_arr.get(0));
                                backliftDHC = Integer.parseInt(session_horizontal_stats_consistency_arr.get(1));
                                batfaceHC = Integer.parseInt(session_horizontal_stats_consistency_arr.get(2));

                                // Same fourteen-position code/value layout as the vertical
                                // messages, filling the H_ fields.
                                session_horizontal_message = cursor.getString(24);
                                session_horizontal_message = session_horizontal_message.replaceAll("\\[", "");
                                session_horizontal_message = session_horizontal_message.replaceAll("\\]", "");
                                session_horizontal_message = session_horizontal_message.replaceAll(" ", "");
                                List<String> session_horizontal_message_arr = Arrays.asList(session_horizontal_message.split(","));
                                H_Pow_PER = Integer.parseInt(session_horizontal_message_arr.get(0));
                                H_VA_Pow_PER = Integer.parseInt(session_horizontal_message_arr.get(1));
                                H_F_BL = Integer.parseInt(session_horizontal_message_arr.get(2));
                                H_VA_BL = Integer.parseInt(session_horizontal_message_arr.get(3));
                                H_F_BL_C = Integer.parseInt(session_horizontal_message_arr.get(4));
                                H_VA_BL_C = Integer.parseInt(session_horizontal_message_arr.get(5));
                                H_F_BD = Integer.parseInt(session_horizontal_message_arr.get(6));
                                H_VA_BD = Integer.parseInt(session_horizontal_message_arr.get(7));
                                H_F_BD_C = Integer.parseInt(session_horizontal_message_arr.get(8));
                                H_VA_BD_C = Integer.parseInt(session_horizontal_message_arr.get(9));
                                H_F_BF = Integer.parseInt(session_horizontal_message_arr.get(10));
                                H_VA_BF = Integer.parseInt(session_horizontal_message_arr.get(11));
                                H_F_BF_C = Integer.parseInt(session_horizontal_message_arr.get(12));
                                H_VA_BF_C = Integer.parseInt(session_horizontal_message_arr.get(13));
                                }

                                // The time-to-impact and angle stats are read even when the
                                // insight columns are empty, and only position 2 of each comma
                                // list is used. For example "180,260,215" sets ttivg_avg to 215.
                                String tti_time_Stats = cursor.getString(25);
                                List<String> tti_time_stats_arr = Arrays.asList(tti_time_Stats.split(","));
                                ttivg_avg = Integer.parseInt(tti_time_stats_arr.get(2));

                                String backlift_Angle_Stats = cursor.getString(26);
                                List<String> backlift_Angle_Stats_arr = Arrays.asList(backlift_Angle_Stats.split(","));
                                backlift_avg = Integer.parseInt(backlift_Angle_Stats_arr.get(2));

                                String downswing_Angle_Stats = cursor.getString(27);
                                List<String> downswing_Angle_Stats_arr = Arrays.asList(downswing_Angle_Stats.split(","));
                                downswing_avg = Integer.parseInt(downswing_Angle_Stats_arr.get(2));

                                String followThrough_Angle_Stats = cursor.getString(28);
                                List<String> followthrough_Angle_Stats_arr = Arrays.asList(followThrough_Angle_Stats.split(","));
                                followthrough_avg = Integer.parseInt(followthrough_Angle_Stats_arr.get(2));

                                String backlift_Dir_Stats = cursor.getString(29);
                                List<String> backlift_Dir_Stats_arr = Arrays.asList(backlift_Dir_Stats.split(","));
                                backlift_direction_avg = Integer.parseInt(backlift_Dir_Stats_arr.get(2));

                                String BatFace_Stats = cursor.getString(30);
                                List<String> bat_face_Stats_arr = Arrays.asList(BatFace_Stats.split(","));
                                batfaceangle_avg = Integer.parseInt(bat_face_Stats_arr.get(2));

                                cursor.moveToNext();
                            }
                            cursor.close();
                        }
                        } finally {
                            // The finally block closes the cursor on both the normal path and the
                            // exception path, before any exception reaches the outer catch.
                            cursor.close();
                        }
                        // Each ring follows the same steps: add a grey track series hidden at
                        // first, then animate it to full (100, or 500 for time-to-impact) over 500
                        // ms. Then add the coloured series and animate it to the session value.
                        // Events find their series only through the index that addSeries returned.
                        try {

                            // Grey track with range 0 to 100 starting at 0; the later 100f event
                            // fills the whole circle.
                            base_speed = deco_report_speed.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_impact = deco_report_impact.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setLineWidth(8f)
                                    .setCapRounded(true)
                                    .build());

                            base_eff = deco_report_eff.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setLineWidth(8f)
                                    .setCapRounded(true)
                                    .build());

                            base_power = deco_report_power.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setLineWidth(8f)
                                    .setCapRounded(true)
                                    .build());

                            // Value ranges differ by metric: 0 to 79 for the two speeds, 0 to 100
                            // for efficiency, and 0 to 2400 for power. The arc drawn is the
                            // value's fraction of that range, so a bat speed of 40 fills about
                            // half the ring (40/79 ≈ 0.51) and a power factor of 1200 fills
                            // exactly half.
                            speedSeries = new SeriesItem.Builder(Color.parseColor("#0099FF"))
                                    .setLineWidth(8)
                                    .setRange(0, 79, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            // Impact uses the same 0 to 79 range as speed, so equal numbers give
                            // equal arcs on the two rings.
                            impactSeries = new SeriesItem.Builder(Color.argb(255, 16, 236, 23))
                                    .setLineWidth(8)
                                    .setRange(0, 79, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            effSeries = new SeriesItem.Builder(Color.parseColor("#FFCC00"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            // Power uses a 0 to 2400 range, far larger than any other ring.
                            powerSeries = new SeriesItem.Builder(Color.parseColor("#5D00FF"))
                                    .setLineWidth(8)
                                    .setRange(0, 2400, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            //deco view
                            deco_report_speed.configureAngles(360, 0);
                            // Track animation first, then the value series is added and animated
                            // from its initial 0. Speed animates its value over 1000 ms and the
                            // other headline rings over 1500 ms.
                            deco_report_speed.addEvent(new DecoEvent.Builder(100f).setIndex(base_speed).setDuration(500).build());
                            speeditem = deco_report_speed.addSeries(speedSeries);
                            deco_report_speed.addEvent(new DecoEvent.Builder(batspeedavg).setIndex(speeditem).setDuration(1000).build());
                            // Headline numbers are shown as raw integers: speed, impact and power
                            // with no unit, and efficiency with a percent sign.
                            tv_deco_speed.setText("" + batspeedavg);

                            deco_report_impact.configureAngles(360, 0);
                            deco_report_impact.addEvent(new DecoEvent.Builder(100f).setIndex(base_impact).setDuration(500).build());
                            impactItem = deco_report_impact.addSeries(impactSeries);
                            deco_report_impact.addEvent(new DecoEvent.Builder(impactspeedavg).setIndex(impactItem).setDuration(1500).build());
                            tv_deco_impact.setText("" + impactspeedavg);

                            deco_report_eff.configureAngles(360, 0);
                            deco_report_eff.addEvent(new DecoEvent.Builder(100f).setIndex(base_eff).setDuration(500).build());
                            effItem = deco_report_eff.addSeries(effSeries);
                            deco_report_eff.addEvent(new DecoEvent.Builder(efficiencyvg).setIndex(effItem).setDuration(1500).build());
                            tv_deco_effi.setText(efficiencyvg + "%");

                            deco_report_power.configureAngles(360, 0);
                            deco_report_power.addEvent(new DecoEvent.Builder(100f).setIndex(base_power).setDuration(500).build());
                            powerItem = deco_report_power.addSeries(powerSeries);
                            deco_report_power.addEvent(new DecoEvent.Builder(powerFactor).setIndex(powerItem).setDuration(1500).build());
                            tv_deco_power.setText("" + powerFactor);

                            // The hit, average-efficiency and time-to-impact rings are built the
                            // same way. Their value series are created separately below and added
                            // only after each track event.
                            base_overall_hit = deco_report_hit.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            // This track and its value series use flat caps
                            // (setCapRounded(false)), unlike the other rings.
                            base_avg_eff = deco_report_avg_eff.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(false)
                                    .setLineWidth(8f)
                                    .build());

                            // The time-to-impact track runs to 500, so its fill event below
                            // targets 500f rather than 100f.
                            base_overall_tti = deco_report_tti_overall.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 500, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            hitSeries = new SeriesItem.Builder(Color.parseColor("#5F5AFF"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            avgEffSeries = new SeriesItem.Builder(Color.parseColor("#FFC744"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(false)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            ttiSeries = new SeriesItem.Builder(Color.parseColor("#5FBAE3"))
                                    .setLineWidth(8)
                                    .setRange(0, 500, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            //deco view
                            deco_report_hit.configureAngles(360, 0);
                            deco_report_hit.addEvent(new DecoEvent.Builder(100f).setIndex(base_overall_hit).setDuration(500).build());
                            hitItem = deco_report_hit.addSeries(hitSeries);
                            // per_hit is the first overall stat, or -1 when that column was empty.
                            deco_report_hit.addEvent(new DecoEvent.Builder(per_hit).setIndex(hitItem).setDuration(1500).build());

                            deco_report_avg_eff.configureAngles(360, 0);
                            deco_report_avg_eff.addEvent(new DecoEvent.Builder(100f).setIndex(base_avg_eff).setDuration(500).build());
                            avgEffItem = deco_report_avg_eff.addSeries(avgEffSeries);
                            deco_report_avg_eff.addEvent(new DecoEvent.Builder(efficiencyvg_avg).setIndex(avgEffItem).setDuration(1500).build());

                            // A time-to-impact average of 250 fills half of this ring (250/500).
                            deco_report_tti_overall.configureAngles(360, 0);
                            deco_report_tti_overall.addEvent(new DecoEvent.Builder(500f).setIndex(base_overall_tti).setDuration(500).build());
                            ttiItem = deco_report_tti_overall.addSeries(ttiSeries);
                            deco_report_tti_overall.addEvent(new DecoEvent.Builder(ttivg_avg).setIndex(ttiItem).setDuration(1500).build());

                            // Vertical consistency rings: grey 0 to 100 tracks plus value series
                            // for backliftVC, backliftDVC and batfaceVC, each value being a
                            // percentage.
                            base_b_vert = deco_report_b_vertical.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_bd_vert = deco_report_bd_vertical.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_bf_vert = deco_report_bf_vertical.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            bVSeries = new SeriesItem.Builder(Color.parseColor("#5F5AFF"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            bdVSeries = new SeriesItem.Builder(Color.parseColor("#FFC744"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            bfVSeries = new SeriesItem.Builder(Color.parseColor("#5FBAE3"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            //deco view
                            deco_report_b_vertical.configureAngles(360, 0);
                            // The backlift value animates over 1000 ms; the other two vertical
                            // rings use 1500 ms.
                            deco_report_b_vertical.addEvent(new DecoEvent.Builder(100f).setIndex(base_b_vert).setDuration(500).build());
                            bVItem = deco_report_b_vertical.addSeries(bVSeries);
                            deco_report_b_vertical.addEvent(new DecoEvent.Builder(backliftVC).setIndex(bVItem).setDuration(1000).build());

                            deco_report_bd_vertical.configureAngles(360, 0);
                            deco_report_bd_vertical.addEvent(new DecoEvent.Builder(100f).setIndex(base_bd_vert).setDuration(500).build());
                            bdVItem = deco_report_bd_vertical.addSeries(bdVSeries);
                            deco_report_bd_vertical.addEvent(new DecoEvent.Builder(backliftDVC).setIndex(bdVItem).setDuration(1500).build());

                            deco_report_bf_vertical.configureAngles(360, 0);
                            deco_report_bf_vertical.addEvent(new DecoEvent.Builder(100f).setIndex(base_bf_vert).setDuration(500).build());
                            bfVItem = deco_report_bf_vertical.addSeries(bfVSeries);
                            deco_report_bf_vertical.addEvent(new DecoEvent.Builder(batfaceVC).setIndex(bfVItem).setDuration(1500).build());

                            // Horizontal consistency rings, built exactly like the vertical ones
                            // but driven by backliftHC, backliftDHC and batfaceHC.
                            base_b_hori = deco_report_b_hori.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_bd_hori = deco_report_bd_hori.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_bf_hori = deco_report_bf_hori.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            bHSeries = new SeriesItem.Builder(Color.parseColor("#5F5AFF"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            bdHSeries = new SeriesItem.Builder(Color.parseColor("#FFC744"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            bfHSeries = new SeriesItem.Builder(Color.parseColor("#5FBAE3"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            //deco view
                            deco_report_b_hori.configureAngles(360, 0);
                            deco_report_b_hori.addEvent(new DecoEvent.Builder(100f).setIndex(base_b_hori).setDuration(500).build());
                            bHItem = deco_report_b_hori.addSeries(bHSeries);
                            deco_report_b_hori.addEvent(new DecoEvent.Builder(backliftHC).setIndex(bHItem).setDuration(1000).build());

                            deco_report_bd_hori.configureAngles(360, 0);
                            deco_report_bd_hori.addEvent(new DecoEvent.Builder(100f).setIndex(base_bd_hori).setDuration(500).build());
                            bdHItem = deco_report_bd_hori.addSeries(bdHSeries);
                            deco_report_bd_hori.addEvent(new DecoEvent.Builder(backliftDHC).setIndex(bdHItem).setDuration(1500).build());

                            deco_report_bf_hori.configureAngles(360, 0);
                            deco_report_bf_hori.addEvent(new DecoEvent.Builder(100f).setIndex(base_bf_hori).setDuration(500).build());
                            bfHItem = deco_report_bf_hori.addSeries(bfHSeries);
                            deco_report_bf_hori.addEvent(new DecoEvent.Builder(batfaceHC).setIndex(bfHItem).setDuration(1500).build());

                            // Average-metric rings: speed and impact use 0 to 79, time-to-impact
                            // uses 0 to 500, and the five angle averages share the 0 to 100 range
                            // of the percentage rings.
                            base_bs_avg = deco_report_bs_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_im_avg = deco_report_im_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_tti_avg = deco_report_tti_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 500, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_bl_avg = deco_report_bl_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_ds_avg = deco_report_ds_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_ft_avg = deco_report_ft_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            base_bf_avg = deco_report_bf_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());
                            base_bd_avg = deco_report_bd_avg.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(false)
                                    .setInset(new PointF(8f, 8f))
                                    .setCapRounded(true)
                                    .setLineWidth(8f)
                                    .build());

                            //average deco view
                            bsAvgSeries = new SeriesItem.Builder(Color.parseColor("#0099FF"))
                                    .setLineWidth(8)
                                    .setRange(0, 79, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            imAvgSeries = new SeriesItem.Builder(Color.parseColor("#00FF44"))
                                    .setLineWidth(8)
                                    .setRange(0, 79, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            ttiAvgSeries = new SeriesItem.Builder(Color.parseColor("#F7C224"))
                                    .setLineWidth(8)
                                    .setRange(0, 500, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            blAvgSeries = new SeriesItem.Builder(Color.parseColor("#5F5AFF"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            dsAvgSeries = new SeriesItem.Builder(Color.parseColor("#56D8FD"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            ftAvgSeries = new SeriesItem.Builder(Color.parseColor("#48C586"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            bfAvgSeries = new SeriesItem.Builder(Color.parseColor("#FF9544"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            bdAvgSeries = new SeriesItem.Builder(Color.parseColor("#5FBAE3"))
                                    .setLineWidth(8)
                                    .setRange(0, 100, 0)
                                    .setInitialVisibility(true)
                                    .setSpinClockwise(true)
                                    .setCapRounded(true)
                                    .setInset(new PointF(6, 6))
                                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                                    .build();

                            //average deco view
                            deco_report_bs_avg.configureAngles(360, 0);
                            // Each average ring repeats the track-then-value sequence, fed from
                            // the locals parsed at position 2 of each stats list.
                            deco_report_bs_avg.addEvent(new DecoEvent.Builder(100f).setIndex(base_bs_avg).setDuration(500).build());
                            bsAvgItem = deco_report_bs_avg.addSeries(bsAvgSeries);
                            deco_report_bs_avg.addEvent(new DecoEvent.Builder(batspeedvg_avg).setIndex(bsAvgItem).setDuration(1000).build());

                            deco_report_im_avg.configureAngles(360, 0);
                            deco_report_im_avg.addEvent(new DecoEvent.Builder(100f).setIndex(base_im_avg).setDuration(500).build());
                            imAvgItem = deco_report_im_avg.addSeries(imAvgSeries);
                            deco_report_im_avg.addEvent(new DecoEvent.Builder(impactspeedavg_avg).setIndex(imAvgItem).setDuration(1500).build());

                            // The overall and the average time-to-impact rings both show the same
                            // ttivg_avg value.
                            deco_report_tti_avg.configureAngles(360, 0);
                            deco_report_tti_avg.addEvent(new DecoEvent.Builder(500f).setIndex(base_tti_avg).setDuration(500).build());
                            ttiAvgItem = deco_report_tti_avg.addSeries(ttiAvgSeries);
                            deco_report_tti_avg.addEvent(new DecoEvent.Builder(ttivg_avg).setIndex(ttiAvgItem).setDuration(1500).build());

                            deco_report_bl_avg.configureAngles(360, 0);
                            deco_report_bl_avg.addEvent(new DecoEvent.Builder(100f).setIndex(base_bl_avg).setDuration(500).build());
                            blAvgItem = deco_report_bl_avg.addSeries(blAvgSeries);
                            deco_report_bl_avg.addEvent(new DecoEvent.Builder(backlift_avg).setIndex(blAvgItem).setDuration(1000).build());

                            deco_report_ds_avg.configureAngles(360, 0);
                            deco_report_ds_avg.addEvent(new DecoEvent.Builder(100f).setIndex(base_ds_avg).setDuration(500).build());
                            dsAvgItem = deco_report_ds_avg.addSeries(dsAvgSeries);
                            deco_report_ds_avg.addEvent(new DecoEvent.Builder(downswing_avg).setIndex(dsAvgItem).setDuration(1500).build());

                            deco_report_ft_avg.configureAngles(360, 0);
                            deco_report_ft_avg.addEvent(new DecoEvent.Builder(100f).setIndex(base_ft_avg).setDuration(500).build());
                            ftAvgItem = deco_report_ft_avg.addSeries(ftAvgSeries);
                            deco_report_ft_avg.addEvent(new DecoEvent.Builder(followthrough_avg).setIndex(ftAvgItem).setDuration(1500).build());

                            deco_report_bf_avg.configureAngles(360, 0);
                            deco_report_bf_avg.addEvent(new DecoEvent.Builder(100f).setIndex(base_bf_avg).setDuration(500).build());
                            bfAvgItem = deco_report_bf_avg.addSeries(bfAvgSeries);
                            deco_report_bf_avg.addEvent(new DecoEvent.Builder(batfaceangle_avg).setIndex(bfAvgItem).setDuration(1000).build());

                            deco_report_bd_avg.configureAngles(360, 0);
                            deco_report_bd_avg.addEvent(new DecoEvent.Builder(100f).setIndex(base_bd_avg).setDuration(500).build());
                            bdAvgItem = deco_report_bd_avg.addSeries(bdAvgSeries);
                            deco_report_bd_avg.addEvent(new DecoEvent.Builder(backlift_direction_avg).setIndex(bdAvgItem).setDuration(1500).build());
                        } catch (Exception e) {
                            Log.e("ShareInsightReport","LoadInsightStatsData:deco_view: "+e.getMessage());
                        }
                        // Handedness 0 swaps both the side counts and their captions, so the views
                        // named onside show the off-side count captioned "Off Side". Any other
                        // value shows the stored columns under their own captions.
                        if (isRighthand == 0) {
                            tv_wagon_onside_num.setText("" + offSidePlayed);
                            tv_wagon_offside_num.setText("" + onSidePlayed);
                            tv_offside_text.setText("On Side");
                            tv_onside_text.setText("Off Side");
                        } else {
                            tv_wagon_onside_num.setText("" + onSidePlayed);
                            tv_wagon_offside_num.setText("" + offSidePlayed);
                            tv_offside_text.setText("Off Side");
                            tv_onside_text.setText("On Side");
                        }
                        // A card needs at least five shots of its kind; with 4 vertical shots the
                        // vertical card is GONE. Hiding a card also shortens the captured bitmap
                        // and changes the PDF page width chosen in convertToPdf.
                        if(verticalPlayed<5)
                            ll_vertical_card.setVisibility(View.GONE);
                        else
                            ll_vertical_card.setVisibility(View.VISIBLE);

                        if(horizontalPlayed<5)
                            ll_horizontal_card.setVisibility(View.GONE);
                        else
                            ll_horizontal_card.setVisibility(View.VISIBLE);

                        // Fallback when the overall stats were empty: an integer percentage of
                        // played over total, truncated, so 7 of 9 gives 700/9 = 77. Zero total
                        // shots gives 0 instead of dividing by zero. Math.round receives an int
                        // here and returns it unchanged.
                        if(per_hit==-1){
                            int hPec=totalShots == 0 ? 0 : Math.round(played*100/totalShots);
                            tv_hit_per.setText("" + hPec);
                        }
                        else
                            tv_hit_per.setText("" + per_hit);

                        // A null date (no row found) makes format throw, which skips every step
                        // from here to the end.
                        tv_played_date.setText(month_day.format(session_createAt_Date));
                        tv_played_time.setText(timeFormat.format(session_createAt_Date));

                        // An empty session name hides the tag; a null name throws at equals and
                        // stops the remaining steps.
                        if(sessionName.equals("")){
                            tv_session_tag.setVisibility(View.GONE);
                        }
                        else{
                            tv_session_tag.setVisibility(View.VISIBLE);
                            tv_session_tag.setText("Session Tag - "+sessionName);
                        }

                        // Splits seconds into minutes and seconds, for example 437 s gives 7 min
                        // 17 sec.
                        min=duration_session/60;
                        sec=duration_session%60;
                        tv_total_time.setText("Total Time - " + min + " min " + sec + " sec");

                        // The title is the player's first name followed by "'s Session Report",
                        // converted by the utilities class's init-caps helper.
                        String firstName = mainActivity.getPlayerFirstName();
                        String s = firstName + "'s Session Report";
                        s = DraveVexUtilities.changeToInitCaps(s);
                        tv_player_name.setText(s);
                        // Writes the wagon numbers again using the same handedness rule as the
                        // branch above.
                        tv_wagon_onside_num.setText("" + (isRighthand == 0 ? offSidePlayed : onSidePlayed));
                        tv_wagon_offside_num.setText("" + (isRighthand == 0 ? onSidePlayed : offSidePlayed));
                        tv_wagon_straight_num.setText("" + straightPlayed);

                        // The highlight sentences are chosen from the message codes parsed above,
                        // so these calls must come after the parse.
                        formingOverallHighlightsMessages();
                        formingVerticalHighlightsMessages();
                        formingHorizontalHighlightsMessages();

                        //deco matrix value
                        tv_deco_avg_eff.setText(efficiencyvg_avg + "%");
                        // Ring captions show the raw values: time-to-impact followed by a newline
                        // and "ms", and the consistency values followed by "%".
                        tv_deco_tti_overall.setText(ttivg_avg + "\nms");
                        tv_deco_b_vertical.setText(backliftVC + "%");
                        tv_deco_bd_vertical.setText(backliftDVC + "%");
                        tv_deco_bf_vertical.setText(batfaceVC + "%");
                        tv_deco_b_hori.setText(backliftHC + "%");
                        tv_deco_bd_hori.setText(backliftDHC + "%");
                        tv_deco_bf_hori.setText(batfaceHC + "%");
                        // The embedded newlines make the shot-count captions wrap onto two lines.
                        tv_overall_total_shots.setText("Total" + " \nShots - " + totalShots);
                        tv_wagon_totalshot.setText("" + totalShots);
                        tv_v_swings.setText("Vertical \nShots - " + verticalPlayed);
                        tv_h_swings.setText("Horizontal \nShots - " + horizontalPlayed);
                        // The average speed and impact texts carry no units, while the angle
                        // averages below end with a degree sign.
                        tv_deco_bs_avg.setText("" + batspeedvg_avg);
                        tv_deco_im_avg.setText("" + impactspeedavg_avg);
                        tv_deco_tti_avg.setText("" + ttivg_avg);
                        tv_deco_bl_avg.setText(backlift_avg + "\u00B0");
                        tv_deco_ds_avg.setText(downswing_avg + "\u00B0");
                        tv_deco_ft_avg.setText(followthrough_avg + "\u00B0");
                        tv_deco_bf_avg.setText(batfaceangle_avg + "\u00B0");
                        tv_deco_bd_avg.setText(backlift_direction_avg + "\u00B0");
                    } catch (Exception e) {
                        Log.e("ShareInsightReport","LoadInsightStatsData: "+e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // This catch only sees failures in handing the Runnable over; errors inside it are
            // logged by the inner catches.
            Log.e("ShareInsightReport","LoadInsightStatsData "+e.getMessage());
        }
    }

   /**
    * Spinners for the two actions. pb_share stays visible while the share chooser is up and is
    * hidden in onResume; pb_download is hidden as soon as the download branch has scheduled its
    * banner.
    */
   ProgressBar pb_share,pb_download;
    /**
     * Both branches start the same way: show a spinner, disable both rows, capture the full scroll
     * content as a bitmap, and write it to a PDF. A null pdfFile means convertToPdf failed, so the
     * branch restores the rows and returns. Any other exception is logged and leaves both rows
     * disabled until onResume enables them again.
     */
    @Override
    public void onClick(View view) {

        if (view == ll_share) {


            try {
               pb_share.setVisibility(View.VISIBLE);
                ll_download.setEnabled(false);
                ll_share.setEnabled(false);
                // Tints the indeterminate spinner with MULTIPLY mode; multiplying by black gives
                // black wherever the drawable is opaque.
                pb_share.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

                // The scroll view is looked up through the activity. Its first child's laid-out
                // height and width give the full scrollable content size, not just the visible
                // part, so the bitmap covers the whole report.
                View pdfview = mainActivity.findViewById(R.id.sv_share_report);
                NestedScrollView nestedScrollView = (NestedScrollView) mainActivity.findViewById(R.id.sv_share_report);
                bitmap = getBitmapFromViewScreenshot(pdfview,nestedScrollView.getChildAt(0).getHeight(),nestedScrollView.getChildAt(0).getWidth());
                convertToPdf();
                // With no file there is nothing to share, so the spinner and rows are restored at
                // once instead of waiting for onResume.
                if (pdfFile == null) {
                    pb_share.setVisibility(View.INVISIBLE);
                    ll_download.setEnabled(true);
                    ll_share.setEnabled(true);
                    return;
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Here is my Session Report played with SwingTrack Sensor. \nhttps://www.swingtrack.example/\n\n");
                intent.putExtra(Intent.EXTRA_SUBJECT, "My SwingTrack Session Report");
                // path held the folder path inside convertToPdf and now takes the file path used
                // to build the URI.
                path = pdfFile.getPath();
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
                intent.setType("application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "share report via"));


            } catch (Exception e) {
                Log.e("ShareInsightReport","share: onClick "+e.getMessage());
            }
        }
        // Each branch compares the view against its own row, so at most one of them runs for a
        // given click.
        if (view == ll_download) {
            try {
                pb_download.setVisibility(View.VISIBLE);
                ll_share.setEnabled(false);
                ll_download.setEnabled(false);

                // The download branch repeats the capture and PDF steps; the file stays in the
                // report folder and is not sent anywhere.
                View pdfview = mainActivity.findViewById(R.id.sv_share_report);
                NestedScrollView nestedScrollView = (NestedScrollView) mainActivity.findViewById(R.id.sv_share_report);
                bitmap = getBitmapFromViewScreenshot(pdfview,nestedScrollView.getChildAt(0).getHeight(),nestedScrollView.getChildAt(0).getWidth());
                convertToPdf();
                if (pdfFile == null) {
                    pb_download.setVisibility(View.INVISIBLE);
                    ll_share.setEnabled(true);
                    ll_download.setEnabled(true);
                    return;
                }

                // The success banner slides in. A task posted for 2000 ms later hides it, plays
                // the exit animation, and only then enables both rows again.
                rl_download_success.setVisibility(View.VISIBLE);
                tv_file_save_to.setText("File Saved to SwingTrackReport Folder!");
                Animation animZoomIn = AnimationUtils.loadAnimation(mainActivity, R.anim.enter_from_right);
                rl_download_success.startAnimation(animZoomIn);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_download_success.setVisibility(View.GONE);
                        Animation animZoomIn = AnimationUtils.loadAnimation(mainActivity, R.anim.exit_to_left);
                        rl_download_success.startAnimation(animZoomIn);
                        ll_share.setEnabled(true);
                        ll_download.setEnabled(true);
                    }
                }, 2000);
                // This runs right after scheduling, not after the 2 s delay, so the spinner
                // disappears while the banner is still showing.
                pb_download.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                Log.e("ShareInsightReport","download: onClick "+e.getMessage());
            }


        }
    }

    /**
     * Runs on every resume, including the first one after view creation and the return from the
     * share chooser. It hides the share spinner and enables both action rows. If binding failed
     * earlier, the null dereference is caught and logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            if(pb_share.getVisibility()==View.VISIBLE){
                pb_share.setVisibility(View.INVISIBLE);
            }
            ll_download.setEnabled(true);
            ll_share.setEnabled(true);
        }catch (Exception e){
            Log.e("ShareInsightReport","onResume "+e.getMessage());
        }
    }

    /**
     * Reads the session's isSwingDownloaded flag. Any value other than 1 draws all four bar
     * charts, while 1 schedules this same check again after 1500 ms. With no matching row the
     * cursor is closed and nothing is drawn, so the loaders stay visible.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndLoadSwing() {
        try{
            // The session id is passed as a bound string argument instead of being built into the
            // SQL text.
            Cursor cursorLoadSwing = MainActivity.dBase.rawQuery("SELECT isSwingDownloaded FROM SessionInfo WHERE sessionId = ? ", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            if (cursorLoadSwing.getCount() > 0) {
                cursorLoadSwing.moveToFirst();
                int isSwingDownloaded = cursorLoadSwing.getInt(0);
                // The cursor is closed before branching, so each re-check opens a fresh one.
                cursorLoadSwing.close();
                // 1: swings are still being downloaded, so check again later
                if (isSwingDownloaded != 1) {
                    // These methods read fields that LoadInsightReportData set during the same
                    // start-up task, so they see the parsed counts.
                    setBarChartForPlayed();
                    setBarChartForOverall();
                    setBarChartForVertical();
                    setBarChartForHorizontal();
                } else
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each re-check runs the query again; polling goes on until the flag
                            // changes or the view is destroyed.
                            if (getView() != null)
                                checkAndLoadSwing();
                        }
                    }, 1500);
            } else
                cursorLoadSwing.close();
        }catch(Exception e){
            Log.e("ShareInsightReport","checkAndLoadSwing "+e.getMessage());
        }
    }

    /**
     * Draws three bars for total, played and missed shots, using the static totalShots and played.
     * Its SwingInfo query only builds shot_num_hit and decides whether to dismiss the loader; the
     * bars are set even when no swing rows exist.
     */
    private void setBarChartForPlayed() {
        try {

            // runOnUiThread runs inline here, because checkAndLoadSwing runs on the UI thread,
            // both from the start-up task and from its main-looper re-checks.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The chart is set to be static: no shadows, description, touch, pinch, scale
                    // or drag.
                    bar_chart_played_shot.setDrawBarShadow(false);
                    bar_chart_played_shot.setDrawValueAboveBar(true);
                    bar_chart_played_shot.getDescription().setEnabled(false);
                    bar_chart_played_shot.setPinchZoom(false);
                    bar_chart_played_shot.setDrawGridBackground(false);
                    bar_chart_played_shot.setTouchEnabled(false);
                    bar_chart_played_shot.setScaleEnabled(false);
                    bar_chart_played_shot.setDragEnabled(false);

                    bar_chart_played_shot.getAxisRight().setEnabled(false);

                    XAxis xAxis_played = bar_chart_played_shot.getXAxis();
                    XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTTOM;
                    xAxis_played.setPosition(position);
                    xAxis_played.setDrawGridLines(false);
                    xAxis_played.setDrawAxisLine(false);
                    xAxis_played.setTextColor(Color.DKGRAY);
                    // MPAndroidChart clamps text sizes to its 6 to 24 range, so a size of 3
                    // renders as 6.
                    xAxis_played.setTextSize(3);
                    // Three labels for three bars.
                    xAxis_played.setLabelCount(3);
                    xAxis_played.setCenterAxisLabels(false);

                    // Granularity 1 keeps the x-axis labels on whole numbers, so LabelFormatter is
                    // asked for 0, 1 and 2 rather than fractions.
                    xAxis_played.setGranularity(1);
                    xAxis_played.setGranularityEnabled(true);

                    YAxis yAxis_played = bar_chart_played_shot.getAxisLeft();

                    // Left-axis labels are off. The axis line and a dark-grey zero line remain,
                    // with 5% extra space above the tallest bar and 10% below the lowest.
                    yAxis_played.setDrawLabels(false);
                    yAxis_played.setTextSize(3);
                    yAxis_played.setTextColor(Color.DKGRAY);

                    yAxis_played.setSpaceTop(5);
                    yAxis_played.setSpaceBottom(10);
                    yAxis_played.setDrawAxisLine(true);
                    yAxis_played.setDrawGridLines(false);
                    yAxis_played.setDrawZeroLine(true);

                    yAxis_played.setZeroLineColor(Color.DKGRAY);
                    yAxis_played.setZeroLineWidth(0.7f);

                    // The legend is off; each bar is identified by its caption on the x axis.
                    Legend l_played = bar_chart_played_shot.getLegend();
                    l_played.setEnabled(false);

                    // Only swingNum (column 1) is read. Rows arrive in ascending swing order, so
                    // shot_num_hit[i] holds the i-th swing's number.
                    Cursor cursor = MainActivity.dBase.rawQuery("SELECT backliftDirectionAvg,swingNum FROM SwingInfo WHERE sessionId = ? ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
                    if (cursor.getCount() > 0) {
                        // The loader is dismissed only when at least one swing row exists for the
                        // session.
                        dismissPlayedLoader();
                        int num_hit = 0;
                        // The array is sized to the row count, so its indexes match the cursor
                        // positions.
                        shot_num_hit = new String[cursor.getCount()];
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            shot_num_hit[num_hit] = "" + cursor.getInt(1);
                            yAxis_played.setValueFormatter(formatterForPlayedSwing);
                            cursor.moveToNext();
                            num_hit++;
                        }
                    }
                    // Closed whether or not any rows were found.
                    cursor.close();

                    // Bars at x 0, 1 and 2 hold total, played and missed shots; 20 total and 15
                    // played give 20, 15 and 5. Missed is derived here and is not stored anywhere.
                    int val_0 = totalShots;
                    int val_1 = played;
                    int val_2 = totalShots - played;
                    ArrayList<BarEntry> yVals_group = new ArrayList<BarEntry>();
                    yVals_group.add(new BarEntry(0, val_0));
                    yVals_group.add(new BarEntry(1, val_1));
                    yVals_group.add(new BarEntry(2, val_2));
                    // IntegerFormatter prints the bar values as whole numbers with grouping.
                    IValueFormatter formatter_played = new IntegerFormatter();
                    BarDataSet set_played = new BarDataSet(yVals_group, "");
                    String[] stringLabelsPlayed = new String[]{
                            "Total",
                            "Played",
                            "Missed"
                    };
                    set_played.setValueFormatter(formatter_played);
                    BarData data_played = new BarData(set_played);
                    // A bar width of 0.8 on unit x spacing leaves a 0.2 gap between neighbouring
                    // bars.
                    data_played.setBarWidth(0.8f);
                    data_played.setValueTextSize(6f);
                    bar_chart_played_shot.setData(data_played);
                    // LabelFormatter maps x 0, 1 and 2 to the three captions, in the same order as
                    // the entries. setColors then colours the bars one per entry, in that same
                    // order.
                    xAxis_played.setValueFormatter(new LabelFormatter(stringLabelsPlayed));
                    set_played.setColors(Color.parseColor("#D9D9D9"), Color.parseColor("#53C9F2"), Color.parseColor("#FF7700"));

                    // Bars grow vertically over 2000 ms; the animation also redraws the chart with
                    // the data just set.
                    bar_chart_played_shot.animateY(2000);
                }
            });
        } catch (Exception e) {
            Log.e("ShareInsightReport","setBarChartForPlayed "+e.getMessage());
        }
    }

    /**
     * Built like the played chart, but its bars are the powerful, attacking and defensive counts
     * parsed from insightOverallStats. It runs directly on the caller's thread, which is the UI
     * thread, without runOnUiThread.
     */
    private void setBarChartForOverall() {
        try {
            bar_chart_overall.setDrawBarShadow(false);
            bar_chart_overall.setDrawValueAboveBar(true);
            bar_chart_overall.getDescription().setEnabled(false);
            bar_chart_overall.setPinchZoom(false);
            bar_chart_overall.setDrawGridBackground(false);
            bar_chart_overall.setTouchEnabled(false);
            bar_chart_overall.setScaleEnabled(false);
            bar_chart_overall.setDragEnabled(false);

            bar_chart_overall.getAxisRight().setEnabled(false);

            XAxis xAxis_overall = bar_chart_overall.getXAxis();
            XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTTOM;
            xAxis_overall.setPosition(position);
            xAxis_overall.setDrawGridLines(false);
            xAxis_overall.setDrawAxisLine(false);
            xAxis_overall.setTextColor(Color.DKGRAY);
            // A text size of 1 falls below the library's minimum of 6 and is clamped up to it.
            xAxis_overall.setTextSize(1);
            xAxis_overall.setLabelCount(3);
            xAxis_overall.setCenterAxisLabels(false);
            xAxis_overall.setGranularity(1);
            xAxis_overall.setGranularityEnabled(true);

            YAxis yAxis_overall = bar_chart_overall.getAxisLeft();
            yAxis_overall.setDrawLabels(false);
            yAxis_overall.setTextSize(1);
            yAxis_overall.setTextColor(Color.DKGRAY);

            // 4% headroom above the tallest bar here, against 5% on the other charts.
            yAxis_overall.setSpaceTop(4);
            yAxis_overall.setSpaceBottom(10);
            yAxis_overall.setDrawAxisLine(true);
            yAxis_overall.setDrawGridLines(false);
            yAxis_overall.setDrawZeroLine(true);

            yAxis_overall.setZeroLineColor(Color.DKGRAY);
            yAxis_overall.setZeroLineWidth(0.7f);

            Legend l_overall = bar_chart_overall.getLegend();
            l_overall.setEnabled(false);


            // Rebuilds shot_num_hit from the session's swing numbers, replacing the array the
            // played chart filled just before with the same content.
            Cursor cursor = MainActivity.dBase.rawQuery("SELECT swingNum FROM SwingInfo WHERE sessionId = ? ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            if (cursor.getCount() > 0) {

                dismissOverallLoader();
                int num_hit = 0;
                shot_num_hit = new String[cursor.getCount()];
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    shot_num_hit[num_hit] = "" + cursor.getInt(0);
                    yAxis_overall.setValueFormatter(formatterForPlayedSwing);
                    cursor.moveToNext();
                    num_hit++;
                }
            }
            cursor.close();

            // Bar order is powerful, attacking, defensive, which is the reverse of their positions
            // in the stats list.
            int val_0 = powerful;
            int val_1 = attacking;
            int val_2 = defensive;
            ArrayList<BarEntry> yVals_group = new ArrayList<BarEntry>();
            yVals_group.add(new BarEntry(0, val_0));
            yVals_group.add(new BarEntry(1, val_1));
            yVals_group.add(new BarEntry(2, val_2));
            IValueFormatter formatter_overall = new IntegerFormatter();
            BarDataSet set_overall = new BarDataSet(yVals_group, "");
            set_overall.setValueFormatter(formatter_overall);
            String[] stringLabelsOverall = new String[]{
                    "Powerful",
                    "Attacking",
                    "Defensive"
            };
            BarData data_overall = new BarData(set_overall);
            data_overall.setBarWidth(0.8f);
            data_overall.setValueTextSize(6f);
            bar_chart_overall.setData(data_overall);
            xAxis_overall.setValueFormatter(new LabelFormatter(stringLabelsOverall));
            // Orange-red, yellow and blue for powerful, attacking and defensive; the vertical
            // chart reuses the same three colours.
            set_overall.setColors(Color.parseColor("#FF4600"), Color.parseColor("#F7C224"), Color.parseColor("#658DEC"));

            bar_chart_overall.animateY(2000);
        } catch (Exception e) {
            Log.e("ShareInsightReport","setBarChartForOverall "+e.getMessage());
        }

    }

    /**
     * Vertical-shot chart. Its query keeps rows with verticalHorizontalShot = 1 to fill
     * shot_num_vertical, and the bars use the V-suffixed counts. With no vertical swing rows its
     * loader stays visible, though the card is already hidden below five vertical shots.
     */
    private void setBarChartForVertical() {
        try {
            bar_chart_vertical.setDrawBarShadow(false);
            bar_chart_vertical.setDrawValueAboveBar(true);
            bar_chart_vertical.getDescription().setEnabled(false);
            bar_chart_vertical.setPinchZoom(false);
            bar_chart_vertical.setDrawGridBackground(false);
            bar_chart_vertical.setTouchEnabled(false);
            bar_chart_vertical.setScaleEnabled(false);
            bar_chart_vertical.setDragEnabled(false);

            bar_chart_vertical.getAxisRight().setEnabled(false);

            XAxis xAxis_vertical = bar_chart_vertical.getXAxis();
            XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTTOM;
            xAxis_vertical.setPosition(position);
            xAxis_vertical.setDrawGridLines(false);
            xAxis_vertical.setDrawAxisLine(false);
            xAxis_vertical.setTextColor(Color.DKGRAY);
            xAxis_vertical.setTextSize(3);
            xAxis_vertical.setLabelCount(3);
            xAxis_vertical.setCenterAxisLabels(false);
            xAxis_vertical.setGranularity(1);
            xAxis_vertical.setGranularityEnabled(true);

            YAxis yAxis_vertical = bar_chart_vertical.getAxisLeft();
            yAxis_vertical.setDrawLabels(false);
            yAxis_vertical.setTextSize(3);
            yAxis_vertical.setTextColor(Color.DKGRAY);

            yAxis_vertical.setSpaceTop(5);
            yAxis_vertical.setSpaceBottom(10);
            yAxis_vertical.setDrawAxisLine(true);
            yAxis_vertical.setDrawGridLines(false);
            yAxis_vertical.setDrawZeroLine(true);

            yAxis_vertical.setZeroLineColor(Color.DKGRAY);
            yAxis_vertical.setZeroLineWidth(0.7f);

            Legend l_vertical = bar_chart_vertical.getLegend();
            l_vertical.setEnabled(false);


            Cursor cursor = MainActivity.dBase.rawQuery("SELECT backliftDirectionAvg,swingNum FROM SwingInfo WHERE sessionId = ? AND verticalHorizontalShot = 1 ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            if (cursor.getCount() > 0) {

                dismissVerticalLoader();
                int num_hit = 0;
                shot_num_vertical = new String[cursor.getCount()];
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    shot_num_vertical[num_hit] = "" + cursor.getInt(1);
                    yAxis_vertical.setValueFormatter(formatterForVerticalSwing);
                    cursor.moveToNext();
                    num_hit++;
                }
            }
            cursor.close();

            // Bars in the same powerful, attacking, defensive order as the overall chart, but
            // counted over vertical shots only.
            int val_0 = powerfulV;
            int val_1 = attackingV;
            int val_2 = defensiveV;
            ArrayList<BarEntry> yVals_group = new ArrayList<BarEntry>();
            yVals_group.add(new BarEntry(0, val_0));
            yVals_group.add(new BarEntry(1, val_1));
            yVals_group.add(new BarEntry(2, val_2));
            IValueFormatter formatter_vertical = new IntegerFormatter();
            BarDataSet set_vertical = new BarDataSet(yVals_group, "");
            set_vertical.setValueFormatter(formatter_vertical);
            String[] stringLabelsVertical = new String[]{
                    "Powerful",
                    "Attacking",
                    "Defensive"
            };
            BarData data_vertical = new BarData(set_vertical);
            data_vertical.setBarWidth(0.8f);
            data_vertical.setValueTextSize(6f);
            bar_chart_vertical.setData(data_vertical);
            xAxis_vertical.setValueFormatter(new LabelFormatter(stringLabelsVertical));
            set_vertical.setColors(Color.parseColor("#FF4600"), Color.parseColor("#F7C224"), Color.parseColor("#658DEC"));

            bar_chart_vertical.animateY(2000);
        } catch (Exception e) {
            Log.e("ShareInsightReport","setBarChartForVertical "+e.getMessage());
        }
    }

    /**
     * Horizontal-shot chart with only two bars, powerful and attacking, because the horizontal
     * stats carry no defensive count. Rows with verticalHorizontalShot = 0 fill
     * shot_num_horizontal.
     */
    private void setBarChartForHorizontal() {
        try {
            bar_chart_hori.setDrawBarShadow(false);
            bar_chart_hori.setDrawValueAboveBar(true);
            bar_chart_hori.getDescription().setEnabled(false);
            bar_chart_hori.setPinchZoom(false);
            bar_chart_hori.setDrawGridBackground(false);
            bar_chart_hori.setTouchEnabled(false);
            bar_chart_hori.setScaleEnabled(false);
            bar_chart_hori.setDragEnabled(false);

            bar_chart_hori.getAxisRight().setEnabled(false);

            XAxis xAxis_hori = bar_chart_hori.getXAxis();
            XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTTOM;
            xAxis_hori.setPosition(position);
            xAxis_hori.setDrawGridLines(false);
            xAxis_hori.setDrawAxisLine(false);
            xAxis_hori.setTextColor(Color.DKGRAY);
            xAxis_hori.setTextSize(3);
            // Label count 2 matches the two bars.
            xAxis_hori.setLabelCount(2);
            xAxis_hori.setCenterAxisLabels(false);

            xAxis_hori.setGranularity(1);
            xAxis_hori.setGranularityEnabled(true);

            YAxis yAxis_hori = bar_chart_hori.getAxisLeft();

            yAxis_hori.setDrawLabels(false);
            yAxis_hori.setTextSize(3);
            yAxis_hori.setTextColor(Color.DKGRAY);

            yAxis_hori.setSpaceTop(5);
            yAxis_hori.setSpaceBottom(10);
            yAxis_hori.setDrawAxisLine(true);
            yAxis_hori.setDrawGridLines(false);
            yAxis_hori.setDrawZeroLine(true);

            yAxis_hori.setZeroLineColor(Color.DKGRAY);
            yAxis_hori.setZeroLineWidth(0.7f);

            Legend l_hori = bar_chart_hori.getLegend();
            l_hori.setEnabled(false);

            Cursor cursor = MainActivity.dBase.rawQuery("SELECT backliftDirectionAvg,swingNum FROM SwingInfo WHERE sessionId = ? AND verticalHorizontalShot = 0 ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            if (cursor.getCount() > 0) {

                dismissHorizontalLoader();
                int num_hit = 0;
                shot_num_horizontal = new String[cursor.getCount()];
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    shot_num_horizontal[num_hit] = "" + cursor.getInt(1);
                    yAxis_hori.setValueFormatter(formatterForHorizontalSwing);
                    cursor.moveToNext();
                    num_hit++;
                }
            }
            cursor.close();

            int val_0 = powerfulH;
            int val_1 = attackingH;
            ArrayList<BarEntry> yVals_group = new ArrayList<BarEntry>();
            // Math.round on an int argument returns it unchanged, so the bar heights equal the
            // parsed counts.
            yVals_group.add(new BarEntry(0, Math.round(val_0)));
            yVals_group.add(new BarEntry(1, Math.round(val_1)));
            IValueFormatter formatter_hori = new IntegerFormatter();
            BarDataSet set_hori = new BarDataSet(yVals_group, "");
            set_hori.setValueFormatter(formatter_hori);
            String[] stringLabelsHori = new String[]{
                    "Powerful",
                    "Attacking"
            };
            BarData data_hori = new BarData(set_hori);
            data_hori.setBarWidth(0.8f);
            data_hori.setValueTextSize(6f);
            bar_chart_hori.setData(data_hori);
            xAxis_hori.setValueFormatter(new LabelFormatter(stringLabelsHori));
            // Two colours for the two bars, in powerful, attacking order.
            set_hori.setColors(new int[]{Color.parseColor("#FF4600"), Color.parseColor("#F7C224")});

            bar_chart_hori.animateY(2000);
        } catch (Exception e) {
            Log.e("ShareInsightReport","setBarChartForHorizontal "+e.getMessage());
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size: first the view's background
     * drawable if it has one, otherwise a solid colour from resources, then the view itself.
     * Memory is width × height × 4 bytes, so 1080 × 6000 takes about 26 MB. A zero width or height
     * makes createBitmap throw, and onClick's catch logs it.
     */
    private Bitmap getBitmapFromViewScreenshot(View view, int height, int width){
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable =view.getBackground();

        // JPEG has no alpha channel, so painting a background first gives transparent areas of the
        // view a defined colour once the bitmap is compressed for the PDF.
        if(bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(getResources().getColor(R.color.decoview_border));

        view.draw(canvas);
        return bitmap;
    }
    /**
     * Writes the current bitmap as a single-image PDF into a folder on external storage and leaves
     * the file in pdfFile. Any failure caught here sets pdfFile to null instead. The page width
     * depends on how many cards are visible, and addImage scales the image to the page height.
     */
    private void convertToPdf(){

        try{
            // path is overwritten later by the share branch with the PDF file path.
            path = Environment.getExternalStorageDirectory().toString()+"/SwingTrackReport";

            pdfDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/SwingTrackReport");

            // MMddHHmm gives month, day, 24-hour hour and minute. Two reports for the same player
            // in the same minute get the same name, and the later write replaces the earlier file.
            String timeStamp = new SimpleDateFormat("MMddHHmm", Locale.getDefault()).format(new Date());
            String firstName=DraveVexUtilities.changeToInitCaps(mainActivity.getPlayerFirstName());

            // mkdir creates only the last directory level and its result is not checked. A folder
            // that could not be created shows up as an exception from FileOutputStream below.
            if (!pdfDir.exists())
            {
                pdfDir.mkdir();
            }
            pdfFile = new File(pdfDir, firstName+"-Report-"+timeStamp+".pdf");

            try {

                Document document = new Document();

                // The writer is attached before open() so iText streams the document into the
                // file. Page size and margins are also set before open(), so they apply to the
                // first page.
                PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                // Page size follows the card rule (a count below 5 hides a card). Both cards
                // hidden gives 98 × 140 points, exactly one hidden gives 72 × 140, and both shown
                // gives 57 × 140. Margins are 50 left and right and 0 top and bottom. More visible
                // cards make a taller bitmap, which addImage shrinks further to fit the same
                // 140-point height.
                if(verticalPlayed<5 && horizontalPlayed<5){
                    document.setPageSize(new Rectangle(98, 140));
                    document.setMargins(50, 50, 0, 0);
                }
                else if((verticalPlayed<5 && horizontalPlayed>4) || (verticalPlayed>4 && horizontalPlayed<5)){
                    document.setPageSize(new Rectangle(72, 140));
                    document.setMargins(50, 50, 0, 0);
                }
                else {
                    document.setPageSize(new Rectangle(57, 140));
                    document.setMargins(50, 50, 0, 0);
                }
                document.open();

                // Compressed to JPEG at the highest quality setting, and the resulting bytes are
                // handed straight to iText.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);

                addImage(document, stream.toByteArray());

                // close() finishes the PDF and flushes it through the writer into the file.
                document.close();

            } catch (Exception e) {
                // Setting pdfFile to null is how onClick learns of the failure. A file that was
                // partly created before the failure is left on disk.
                pdfFile = null;
                Log.e("ShareInsightReport","ll_share:onClick: "+e.getMessage());
            }

        }
        catch (Exception e)
        {
            pdfFile = null;
            Log.e("ShareInsightReport","convertToPdf: "+e.getMessage());
        }

    }
    /**
     * Scales the image so its height fills the page height minus the top and bottom margins, then
     * adds it. The scale is a percentage: with a 140-point page, zero vertical margins and a
     * 7000-pixel-high image, scaler = 140/7000 × 100 = 2, so the image is drawn at 2% of its size.
     * Errors are logged here and not rethrown, so convertToPdf still keeps pdfFile set.
     */
    private static void addImage(Document document, byte[] byteArray){
        try
        {
            Image image=Image.getInstance(byteArray);

            float scaler=((document.getPageSize().getHeight()-document.topMargin()-document.bottomMargin()-0)/image.getHeight())*100;

            image.setScaleToFitHeight(true);
            image.scalePercent(scaler);
            image.setAlignment(5);
            document.add(image);
        }
        catch (Exception e) {
            Log.e("ShareInsightReport","addImage:getInstance: "+e.getMessage());
        }
    }


    /**
     * Maps each overall message code to a sentence and inserts its O_VA_ value where the sentence
     * needs one. Codes 0 and 100 hide the item: the first with INVISIBLE, which keeps its space,
     * the others with GONE. A code not listed leaves the view as laid out. For example, O_HIT_PER
     * 113 with O_VA_HIT_PER 82 shows "You hit 82% of balls you faced. Good work!".
     */
    public void formingOverallHighlightsMessages() {
        try {
            // Power codes 101 to 105. Only 105 prints no number; the others insert O_VA_Pow_PER as
            // a percentage.
            switch (O_Pow_PER) {
                case 0:
                case 100:
                    tv_highlights_O1.setVisibility(View.INVISIBLE);
                    break;
                case 101:
                    tv_highlights_O1.setText("You defended " + O_VA_Pow_PER + "% of balls! Seems like you were playing to hold the crease.");
                    break;
                case 102:
                    tv_highlights_O1.setText(O_VA_Pow_PER + "% of shots were power hits! Seems like you were trying to hit boundaries.");
                    break;
                case 103:
                    tv_highlights_O1.setText("That's a powerful session! " + O_VA_Pow_PER + "% of shots played to cross the boundary line.");
                    break;
                case 105:
                    tv_highlights_O1.setText("You were hitting the ball hard throughout the session.");
                    break;
                case 104:
                    tv_highlights_O1.setText("You hit " + O_VA_Pow_PER + "% of shots to score runs.");
                    break;
            }

            // Only code 111 sets a sentence. The miss count is inserted as a plain number, not a
            // percentage.
            switch (O_MISS_COUNT) {
                case 0:
                case 100:
                    // Hides the whole row layout, not just its text view.
                    ll_highlights_O2.setVisibility(View.GONE);
                    break;
                case 111:
                    tv_highlights_O2.setText("You swing and miss " + O_VA_MISS_COUNT + " times.");
                    break;
            }

            // Code 112 needs no value, 113 and 114 insert the hit percentage, and 115 states the
            // comparison without a number.
            switch (O_HIT_PER) {
                case 0:
                case 100:
                    ll_highlights_O3.setVisibility(View.GONE);
                    break;
                case 112:
                    tv_highlights_O3.setText("You hit the ball every time you swing the bat. Excellent!");
                    break;
                case 113:
                    tv_highlights_O3.setText("You hit " + O_VA_HIT_PER + "% of balls you faced. Good work!");
                    break;
                case 114:
                    tv_highlights_O3.setText("You hit " + O_VA_HIT_PER + "% of balls you faced. Nice!");
                    break;
                case 115:
                    tv_highlights_O3.setText("Your hit percentage is below hit percentage of Elite players.");
                    break;
            }

            // Codes 121 and 122 describe vertical swings and 123 horizontal ones; all three insert
            // O_VA_VER_PER as the percentage.
            switch (O_VER_PER) {
                case 0:
                case 100:
                    ll_highlights_O4.setVisibility(View.GONE);
                    break;

                case 121:
                    tv_highlights_O4.setText(O_VA_VER_PER + "%  of shots were vertical bat swings. That’s good as it reduces risk of edges.");
                    break;
                case 122:
                    tv_highlights_O4.setText("Your vertical bat swings were " + O_VA_VER_PER + "% of the total swings. That's good if you are playing as per the length of the ball.");
                    break;
                case 123:
                    tv_highlights_O4.setText("You played " + O_VA_VER_PER + "% of shots with horizontal bat.");
                    break;
            }

            // Code 131 prints how many shots were above 90% efficiency, as a count.
            switch (O_EF_COUNT) {
                case 0:
                case 100:
                    ll_highlights_O5.setVisibility(View.GONE);
                    break;
                case 131:
                    tv_highlights_O5.setText(O_VA_EF_COUNT + " of your shots were more than 90% efficient.");
                    break;
            }

            // Code 132 prints the timed-shot percentage from O_VA_EF_PER.
            switch (O_EF_PER) {
                case 0:
                case 100:
                    ll_highlights_O6.setVisibility(View.GONE);
                    break;
                case 132:
                    tv_highlights_O6.setText("You timed " + O_VA_EF_PER + "% of the shots played.");
                    break;
            }
        } catch (Exception e) {
            Log.e("ShareInsightReport o","formingHighlightsMessages "+e.getMessage());
        }
    }

    /**
     * Builds the vertical-card sentences in two stages. A phrase switch (on V_F_BL, V_F_BD or
     * V_F_BF) turns a code and its angle into text such as "Medium(42°)", then the matching
     * consistency switch embeds that phrase with a percentage. For example, V_F_BL 212, V_VA_BL
     * 42, V_F_BL_C 222 and V_VA_BL_C 76 give "Your average BackLift Angle is Medium(42°) and is
     * 76% consistent."
     */
    public void formingVerticalHighlightsMessages() {
        try {
            // Power codes 201 to 206. Codes 0 and 100 make the first line invisible while keeping
            // its space.
            switch (V_Pow_PER) {
                case 0:
                case 100:
                    tv_highlights_V1.setVisibility(View.INVISIBLE);
                    break;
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
            }

            // for_bl stays null when V_F_BL is 0 or not listed; Java string concatenation then
            // prints the word "null" wherever a 22x code embeds it. Codes 231 to 233 do not use
            // the phrase.
            String for_bl = null;
            switch (V_F_BL) {
                case 0:
                    break;
                case 211:
                    for_bl = "High(" + V_VA_BL + "\u00B0)";
                    break;
                case 212:
                    for_bl = "Medium(" + V_VA_BL + "\u00B0)";
                    break;
                case 213:
                    for_bl = "Low(" + V_VA_BL + "\u00B0)";
                    break;
            }

            // Codes 221 to 223 embed the angle phrase with a praise or elite-comparison ending;
            // 231 to 233 give only the percentage.
            switch (V_F_BL_C) {
                case 0:
                case 100:
                    ll_highlights_v2.setVisibility(View.GONE);
                    break;
                case 221:
                    tv_highlights_V2.setText("Your average BackLift Angle is " + for_bl + " and is " + V_VA_BL_C + "% consistent. Excellent!");
                    break;
                case 222:
                    tv_highlights_V2.setText("Your average BackLift Angle is " + for_bl + " and is " + V_VA_BL_C + "% consistent.");
                    break;
                case 223:
                    tv_highlights_V2.setText("Your average BackLift Angle is " + for_bl + " and is " + V_VA_BL_C + "% consistent. Elite players have consistency of more than 90%.");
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
            }

            // Bat-direction phrases. Codes 241 to 245 name a target with the angle, 246 gives the
            // angle alone, and 247 a fixed leg-side phrase with no angle.
            String for_bd = null;
            switch (V_F_BD) {
                case 0:
                    break;
                case 241:
                    for_bd = "towards Stumps(" + V_VA_BD + "\u00B0)";
                    break;
                case 242:
                    for_bd = "towards 1st Slip(" + V_VA_BD + "\u00B0)";
                    break;
                case 243:
                    for_bd = "towards 2nd Slip(" + V_VA_BD + "\u00B0)";
                    break;
                case 244:
                    for_bd = "towards 3rd Slip(" + V_VA_BD + "\u00B0)";
                    break;
                case 245:
                    for_bd = "towards Gully(" + V_VA_BD + "\u00B0)";
                    break;
                case 246:
                    for_bd = V_VA_BD+ "\u00B0";
                    break;
                case 247:
                    for_bd = "towards leg side";
                    break;
            }

            // Codes 251 to 253 and 255 embed for_bd; 254 is a fixed sentence that uses neither the
            // phrase nor the percentage.
            switch (V_F_BD_C) {
                case 0:
                case 100:
                    ll_highlights_v3.setVisibility(View.GONE);
                    break;
                case 251:
                    tv_highlights_V3.setText("Your Bat Direction at start of the BackLift is " + for_bd + " and is " + V_VA_BD_C + "% consistent for vertical bat shots. Excellent!");
                    break;
                case 252:
                    tv_highlights_V3.setText("Your Bat Direction is " + V_VA_BD_C + "% consistent and mostly point " + for_bd);
                    break;
                case 253:
                    tv_highlights_V3.setText("Your Bat Direction consistency is " + V_VA_BD_C + "%. For vertical swings your bat was pointing " + for_bd);
                    break;
                case 254:
                    tv_highlights_V3.setText("Your Bat Direction is inconsistent. Elites have bat direction consistency of more than 90%.");
                    break;
                case 255:
                    tv_highlights_V3.setText("Your Bat Direction is " + for_bd + " whereas elite players have Bat Direction towards keeper or pointing towards slips.");
                    break;
            }

            // Bat-face phrases: slightly open or open toward the off side, or open toward the leg
            // side, each followed by the angle in degrees.
            String for_bf = null;
            switch (V_F_BF) {
                case 0:
                    break;
                case 261:
                    for_bf = "slightly open towards the off side(" + V_VA_BF + "\u00B0)";
                    break;
                case 262:
                    for_bf = "open towards the off side(" + V_VA_BF + "\u00B0)";
                    break;
                case 263:
                    for_bf = "open towards the leg side(" + V_VA_BF + "\u00B0)";
                    break;
            }

            // Codes 271 and 272 embed for_bf with its percentage; 273 reports inconsistency
            // without any number.
            switch (V_F_BF_C) {
                case 0:
                case 100:
                    ll_highlights_v4.setVisibility(View.GONE);
                    break;
                case 271:
                    tv_highlights_V4.setText("Your Bat Face is " + for_bf + " and is " + V_VA_BF_C + "% consistent. Excellent!");
                    break;
                case 272:
                    tv_highlights_V4.setText("Your Bat Face is " + for_bf + " and is " + V_VA_BF_C + "% consistent for vertical shots.");
                    break;
                case 273:
                    tv_highlights_V4.setText("Your Bat Face for vertical shots is inconsistent.");
                    break;
            }
        } catch (Exception e) {
            Log.e("ShareInsightReport v","formingHighlightsMessages "+e.getMessage());
        }
    }

    /**
     * Horizontal counterpart of the vertical method, using 3xx codes, the H_ fields and the
     * h-suffixed views. Phrases left null behave the same way when concatenated.
     */
    public void formingHorizontalHighlightsMessages() {
        try {
            switch (H_Pow_PER) {
                case 0:
                case 100:
                    tv_highlights_H1.setVisibility(View.INVISIBLE);
                    break;
                case 301:
                    tv_highlights_H1.setText("You defended " + H_VA_Pow_PER + "% of your horizontal bat shots.");
                    break;
                case 302:
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of your horizontal bat shots were hit to score runs.");
                    break;
                case 303:
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of your horizontal bat shots were hit to score boundaries.");
                    break;
                case 304:
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of your horizontal bat shots were powerful hits.");
                    break;
                case 305:
                    tv_highlights_H1.setText(H_VA_Pow_PER + "% of the balls were hit to score runs.");
                    break;
                case 306:
                    tv_highlights_H1.setText("You defended " + H_VA_Pow_PER + "% of the shots.");
                    break;
            }

            String for_bl = null;
            switch (H_F_BL) {
                case 0:
                    break;
                case 311:
                    for_bl = "High(" + H_VA_BL + "\u00B0)";
                    break;
                case 312:
                    for_bl = "Medium(" + H_VA_BL + "\u00B0)";
                    break;
                case 313:
                    for_bl = "Low(" + H_VA_BL + "\u00B0)";
                    break;
            }

            switch (H_F_BL_C) {
                case 0:
                case 100:
                    ll_highlights_h2.setVisibility(View.GONE);
                    break;
                case 321:
                    tv_highlights_H2.setText("Your average BackLift Angle is " + for_bl + " and is " + H_VA_BL_C + "% consistent. Excellent!");
                    break;
                case 322:
                    tv_highlights_H2.setText("Your average BackLift Angle is " + for_bl + " and is " + H_VA_BL_C + "% consistent.");
                    break;
                case 323:
                    tv_highlights_H2.setText("Your average BackLift Angle is " + for_bl + " and is " + H_VA_BL_C + "% consistent. Elite players have consistency of more than 90%.");
                    break;
                case 331:
                    tv_highlights_H2.setText("Your BackLift Angle for horizontal shots is " + H_VA_BL_C + "% consistent. Good!");
                    break;
                case 332:
                    tv_highlights_H2.setText("Your BackLift Angle for horizontal shots is " + H_VA_BL_C + "% consistent.");
                    break;
                case 333:
                    tv_highlights_H2.setText("Your BackLift Angle for horizontal shots is " + H_VA_BL_C + "% consistent. Elite players have more than 90% consistency in their horizontal bat shots.");
                    break;
            }

            String for_bd = null;
            switch (H_F_BD) {
                case 0:
                    break;
                case 341:
                    for_bd = "towards Stumps(" + H_VA_BD + "\u00B0)";
                    break;
                case 342:
                    for_bd = "towards 1st Slip(" + H_VA_BD + "\u00B0)";
                    break;
                case 343:
                    for_bd = "towards 2nd Slip(" + H_VA_BD + "\u00B0)";
                    break;
                case 344:
                    for_bd = "towards 3rd Slip(" + H_VA_BD + "\u00B0)";
                    break;
                case 345:
                    for_bd = "towards Gully(" + H_VA_BD + "\u00B0)";
                    break;
                case 346:
                    for_bd = H_VA_BD+ "\u00B0";
                    break;
                case 347:
                    for_bd = "towards leg side";
                    break;
            }

            switch (H_F_BD_C) {
                case 0:
                case 100:
                    ll_highlights_h3.setVisibility(View.GONE);
                    break;
                case 351:
                    tv_highlights_H3.setText("Your Bat Direction at start of the BackLift is " + for_bd + " and is " + H_VA_BD_C + "% consistent for horizontal bat shots. Excellent!");
                    break;
                case 352:
                    tv_highlights_H3.setText("Your Bat Direction is " + H_VA_BD_C + "% consistent and mostly point " + for_bd);
                    break;
                case 353:
                    tv_highlights_H3.setText("Your Bat Direction consistency is " + H_VA_BD_C + "%. For horizontal swings your bat was pointing " + for_bd);
                    break;
                case 354:
                    tv_highlights_H3.setText("Your Bat Direction is inconsistent. Elites have their Bat Direction consistency for more than 90%.");
                    break;
                case 355:
                    tv_highlights_H3.setText("Your Bat Direction is " + for_bd + " whereas elite players have Bat direction towards keeper or pointing towards slips.");
                    break;
            }

            String for_bf = null;
            switch (H_F_BF) {
                case 0:
                    break;
                case 361:
                    for_bf = "slightly open towards the off side(" + H_VA_BF + "\u00B0)";
                    break;
                case 362:
                    for_bf = "open towards the off side(" + H_VA_BF + "\u00B0)";
                    break;
                case 363:
                    for_bf = "open towards the leg side(" + H_VA_BF + "\u00B0)";
                    break;
            }

            // Logs the H_F_BF code at info level before the bat-face consistency switch.
            Log.i("InsightHFragment", "local db H_F_BF " + H_F_BF);

            switch (H_F_BF_C) {
                case 0:
                case 100:
                    ll_highlights_h4.setVisibility(View.GONE);
                    break;
                case 371:
                    tv_highlights_H4.setText("Your Bat Face is " + for_bf + " and is " + H_VA_BF_C + "% consistent. Excellent");
                    break;
                case 372:
                    tv_highlights_H4.setText("Your Bat Face is " + for_bf + " and is " + H_VA_BF_C + "% consistent for horizontal shots.");
                    break;
                case 373:
                    tv_highlights_H4.setText("Your Bat Face for horizontal shots is inconsistent.");
                    break;
            }

        } catch (Exception e) {
            Log.e("ShareInsightReport h","formingHighlightsMessages "+e.getMessage());
        }
    }


    /**
     * Formats bar values as whole numbers with thousands grouping in the default locale, so in an
     * English locale 1234.0 gives "1,234" and 0 gives "0". DecimalFormat rounds half-even, so 2.5
     * shows as "2".
     */
    public class IntegerFormatter implements IValueFormatter {
        private DecimalFormat mFormat;

        public IntegerFormatter() {
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Maps a bar's x position to a caption by flooring it to an index, so 1.0 gives labels[1].
     * Indexes past the end fall back to the first label, and a negative index yields an empty
     * string through the catch.
     */
    public class LabelFormatter implements IAxisValueFormatter {

        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if ((int) Math.floor(value) < mLabels.length)
                    return mLabels[(int) Math.floor(value)];
                else
                    return mLabels[0];
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Immutable holder of an x value, a y value and an axis label.
     */
    private class Data {
        final String xAxisValue;
        final float yValue;
        final float xValue;

        Data(float xValue, float yValue, String xAxisValue) {
            this.xAxisValue = xAxisValue;
            this.yValue = yValue;
            this.xValue = xValue;
        }
    }


    /**
     * Show and dismiss pairs for the four loader overlays. Dismissing uses GONE, so a hidden
     * overlay takes no layout space.
     */
    void showOverallLoader(){
        rl_progress_overall.setVisibility(View.VISIBLE);
    }
    void showPlayedLoader(){
        rl_progress_played.setVisibility(View.VISIBLE);
    }
    void showVerticalLoader(){
        rl_progress_vertical.setVisibility(View.VISIBLE);
    }
    void showHorizontalLoader(){
        rl_progress_horizontal.setVisibility(View.VISIBLE);
    }

    void dismissOverallLoader(){
        rl_progress_overall.setVisibility(View.GONE);
    }
    void dismissPlayedLoader(){
        rl_progress_played.setVisibility(View.GONE);
    }
    void dismissVerticalLoader(){
        rl_progress_vertical.setVisibility(View.GONE);
    }
    void dismissHorizontalLoader(){
        rl_progress_horizontal.setVisibility(View.GONE);
    }
}
