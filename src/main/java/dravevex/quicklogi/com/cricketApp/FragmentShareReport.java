package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.anastr.speedviewlib.PointerSpeedometer;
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
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that also serves as the click listener for the CSV button. The host activity must be a
 * MainActivity and must implement ShareReportInerface, because onCreateView and onAttach cast to
 * those types.
 */
public class FragmentShareReport extends Fragment implements View.OnClickListener {
    TextView tv_total_shot, tv_wagon_missed, tv_on_num, tv_off_num, tv_str_num, tv_min, tv_sec, sess_name, sess_date;
    TextView tv_backlift_dir_angle, tv_batface_angle, tv_deco_avg_backlift_angle, tv_deco_avg_downswing_angle, tv_deco_avg_follow_angle, tv_hrz_deco_avg_backlift_angle, tv_hrz_backlift_dir_angle,
                tv_hrz_deco_avg_downswing_angle, tv_hrz_batface_angle, tv_deco_hrz_avg_follow_angle, tv_hrz_impact_bat_no, tv_air_shot_no, tv_gd_shot_no, tv_hor_bat_info,
                        tv_speed_bat_no, tv_hrz_speed_bat_no, tv_impact_bat_no, tv_deco_max_bat_speed, tv_vert_bat, tv_shot_eff, tv_swing_power, tv_shot_played;
    MainActivity mainActivity;
    SessionSummaryFragment sessionSummaryFragment;
    LinearLayout ll_missed, ll_played;
    RelativeLayout ll_swng_eff_prog, ll_effi;
    Button btn_share, btn_share_csv;
    LinearLayout ll_page, ll_swng_played_prog, ll_swng_missed_prog;
    public BottomNavigationView navigation;
    public ImageButton fab_sensor;
    PointerSpeedometer speedometer;
    ProgressBar pbshare, pbsharecsv;
    /**
     * Series indices returned by DecoView.addSeries for the grey background arcs. Each DecoEvent
     * uses such an index to pick which series it animates.
     */
    int base_avg_backlift_angle, base_avg_follow_angle, base_avg_downswing_angle, base_avg_impactTime;
    /**
     * Indices of the coloured value arcs, each added after the background arc in its DecoView, so
     * each is a later index than that arc.
     */
    int maxfollow, maxbacklift, maxdownswing;
    SeriesItem maximpactSeries, maxbackliftangle, maxfollowangle, maxdownswingangle;
    LineChart linechart_batSpeed;
    DecoView deco_avg_impact_time, deco_avg_follow_angle, deco_avg_downswing_angle, deco_avg_backlift_angle;
    /**
     * Assigned in onAttach from the host context and used once, in onViewCreated, to set the
     * screen title.
     */
    ShareReportInerface shareReportInterface;
    ScrollView sv_page;
    int maxspd_sess = 0;
    int index = -1;
    /**
     * Swing numbers as text, one per graph point, in the same order as the points' x positions.
     * The x-axis formatter reads it by index, so it must be filled before the chart draws.
     */
    String[] shot_num_batspeed_graph;
    SharedPref spr = new SharedPref();

    int maxspeeditem;

    LineDataSet maxspeeddataSet;
    LineDataSet impactSpeeddataSet;
    LineDataSet timedataSet;
    LineDataSet backliftdataSet;
    LineDataSet downswingdataSet;
    LineDataSet fthroughdataSet;
    LineDataSet batSpeedGoaldataSet;

    /**
     * These entry lists are refilled from SwingInfo on each fetchBatSpeedGraphData call. That
     * method clears them first, so repeated loads do not stack duplicate points.
     */
    List<Entry> powerDataSet = new ArrayList<Entry>();//set power data of each swing DB
    List<Entry> efficiencyDataSet = new ArrayList<Entry>();//set efficiency data of each swing DB
    List<Entry> maxSpeedDataSet = new ArrayList<Entry>();		//set max speed of each swing DB
    List<Entry> impactSpeedDataSet = new ArrayList<Entry>();		//set impact speed of each swing DB
    List<Entry> impactTimeDataSet = new ArrayList<Entry>();		//set impact time of each swing DB
    List<Entry> backliftDataSet = new ArrayList<Entry>();		//set backlift of each swing DB
    List<Entry> downSwingDataSet = new ArrayList<Entry>();		//set downswing of each swing DB
    List<Entry> followthroughDataSet = new ArrayList<Entry>();		//set followthrough of each swing DB
    List<Entry> batSpeedGoalDataSet = new ArrayList<Entry>();//set batSpeedGoal of each swing DB

    /**
     * Groups of styled lines handed to LineData. speedGraph becomes the bat-speed chart's data,
     * and angleGraph collects the backlift, downswing and followthrough lines.
     */
    List<ILineDataSet> batspeedGraph = new ArrayList<>();
    List<ILineDataSet> powerEfficiencyGraph = new ArrayList<>();
    List<ILineDataSet> angleGraph = new ArrayList<>();
    List<ILineDataSet> speedGraph = new ArrayList<>();
    List<ILineDataSet> timeGraph = new ArrayList<>();

    LineDataSet backliftGoaldataSet;

    List<Entry> backliftGoalDataSet = new ArrayList<Entry>(); //set backliftGoal of each swing DB

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so that the fragment receives onPrepareOptionsMenu and onOptionsItemSelected
        // calls.
        setHasOptionsMenu(true);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored for later use: onResume and the up-navigation handler reach the activity's
        // navigation, sensor button and action bar through this reference.
        mainActivity = (MainActivity) getActivity();
        // Both preference handles point at the same default shared preferences file of the
        // activity.
        spr.sessionInfo_sp = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        spr.userInfo_sp = PreferenceManager.getDefaultSharedPreferences(mainActivity);

        View rootView        = inflater.inflate(R.layout.fragment_share_report, container, false);
        this.tv_air_shot_no         = (TextView)rootView.findViewById(R.id.tv_air_shot);

        this.tv_backlift_dir_angle   = (TextView)       rootView.findViewById(R.id.tv_backlift_dir_angle);
        this.tv_batface_angle        = (TextView)       rootView.findViewById(R.id.tv_batface_angle);
        this.tv_deco_avg_backlift_angle        = (TextView)       rootView.findViewById(R.id.tv_deco_avg_backlift_angle);
        this.tv_deco_avg_downswing_angle        = (TextView)       rootView.findViewById(R.id.tv_deco_avg_downswing_angle);
        this.tv_deco_avg_follow_angle        = (TextView)       rootView.findViewById(R.id.tv_deco_avg_follow_angle);
        this.tv_deco_hrz_avg_follow_angle         = (TextView)       rootView.findViewById(R.id.tv_deco_hrz_avg_follow_angle);
        this.tv_deco_max_bat_speed                   = (TextView)       rootView.findViewById(R.id.tv_deco_max_bat_speed);
        this.tv_gd_shot_no                    = (TextView)       rootView.findViewById(R.id.tv_gd_shot_no);
        this.tv_hor_bat_info             = (TextView)       rootView.findViewById(R.id.tv_hor_bat_info);
        this.tv_hrz_deco_avg_backlift_angle         = (TextView)       rootView.findViewById(R.id.tv_hrz_deco_avg_backlift_angle);
        this.tv_hrz_backlift_dir_angle        = (TextView)       rootView.findViewById(R.id.tv_hrz_backlift_dir_angle);
        this.tv_hrz_deco_avg_downswing_angle        = (TextView)       rootView.findViewById(R.id.tv_hrz_deco_avg_downswing_angle);
        this.tv_hrz_batface_angle     = (TextView)       rootView.findViewById(R.id.tv_hrz_batface_angle);
        this.tv_hrz_impact_bat_no               = (TextView)       rootView.findViewById(R.id.tv_hrz_impact_bat_no);
        this.tv_vert_bat             = (TextView)       rootView.findViewById(R.id.tv_vert_bat);
        this.tv_speed_bat_no             = (TextView)       rootView.findViewById(R.id.tv_speed_bat_no);
        this.tv_hrz_speed_bat_no           = (TextView)       rootView.findViewById(R.id.tv_hrz_speed_bat_no);
        this.tv_impact_bat_no                  = (TextView)       rootView.findViewById(R.id.tv_impact_bat_no);
        this.tv_shot_eff             = (TextView)       rootView.findViewById(R.id.tv_shot_eff);
        this.tv_swing_power                  = (TextView)       rootView.findViewById(R.id.tv_swing_power);
        sess_name                              = (TextView)       rootView.findViewById(R.id.sess_name);
        btn_share                                 = (Button)         rootView.findViewById(R.id.btn_share);
        btn_share_csv                                 = (Button)         rootView.findViewById(R.id.btn_share_csv);
        ll_swng_eff_prog                                 = (RelativeLayout)         rootView.findViewById(R.id.ll_swng_eff_prog);
        ll_effi                                 = (RelativeLayout)         rootView.findViewById(R.id.ll_effi);
        ll_page                                 = (LinearLayout)         rootView.findViewById(R.id.ll_page);
        pbshare     							  =(ProgressBar)rootView.findViewById(R.id.pbshare);
        pbsharecsv     							  =(ProgressBar)rootView.findViewById(R.id.pbsharecsv);


        speedometer                             = (PointerSpeedometer)rootView.findViewById(R.id.speedView);
        linechart_batSpeed 						= (LineChart)         rootView.findViewById(R.id.linechart_speeds);
        deco_avg_impact_time                    = (DecoView)         rootView.findViewById(R.id.deco_avg_impact_time);
        deco_avg_backlift_angle                    = (DecoView)         rootView.findViewById(R.id.deco_avg_backlift_angle);
        deco_avg_downswing_angle                    = (DecoView)         rootView.findViewById(R.id.deco_avg_downswing_angle);
        deco_avg_follow_angle                   = (DecoView)         rootView.findViewById(R.id.deco_avg_follow_angle);
        tv_min  =(TextView)rootView.findViewById(R.id.tv_min_val_sess);
        tv_sec= (TextView)rootView.findViewById(R.id.tv_sec_val_sess);

        // The shot counters and the played/missed bars sit inside the included session heading
        // layout. They are therefore looked up on that included view rather than on the root.
        View include                             = rootView.findViewById(R.id.include_session_heading);
        this.tv_total_shot = (TextView)include.findViewById(R.id.tv_wagon_totalshot);
        this.tv_wagon_missed = (TextView)include.findViewById(R.id.tv_wagon_missed);
        this.tv_off_num = (TextView)include.findViewById(R.id.tv_wagon_offside_num);
        this.tv_str_num = (TextView)include.findViewById(R.id.tv_wagon_straight_num);
        this.tv_on_num = (TextView)include.findViewById(R.id.tv_wagon_onside_num);
        ll_swng_played_prog=(LinearLayout)include.findViewById(R.id.ll_swng_played_prog);
        ll_played=(LinearLayout)include.findViewById(R.id.ll_played);
        ll_swng_missed_prog=(LinearLayout)include.findViewById(R.id.ll_swng_missed_prog);
        ll_missed=(LinearLayout)include.findViewById(R.id.ll_missed);
        sess_date=(TextView)rootView.findViewById(R.id.tv_sess_date);

        // createFromAsset throws if the font file is missing from assets, which would abort view
        // creation before any listener is attached.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Anton-Regular.ttf");
        tv_total_shot.setTypeface(font);
        tv_total_shot.setTypeface(font);
        tv_wagon_missed.setTypeface(font);



        // The CSV button is routed to this fragment's onClick, while the image button gets its own
        // anonymous listener below.
        btn_share_csv.setOnClickListener(this);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The progress bar is shown and both buttons are disabled. Nothing in this
                    // handler re-enables them, so they stay off until onResume runs, typically
                    // when the user returns from the chooser.
                    pbshare.setVisibility(View.VISIBLE);
                    btn_share.setEnabled(false);
                    btn_share_csv.setEnabled(false);
                    View v1 = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                    // Renders ll_page rather than the clicked button into a bitmap. If ll_page has
                    // not been laid out yet, its size is zero, bitmap creation throws, and the
                    // outer catch only logs the error.
                    Bitmap bm = getScreenshot(v);
                    String extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/DraveVexReport";
                    File shareFolder = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/DraveVexReport");
                    // The name is made of month, day, hour and minute digits followed by "img".
                    // Two shares within the same minute therefore write to the same .jpeg file,
                    // and the later one replaces the earlier.
                    SimpleDateFormat formatter = new SimpleDateFormat("MMddHHmm", Locale.getDefault());
                    Date now = new Date();
                    String fileName = formatter.format(now) + "img";
                    // mkdir creates only the last folder level, directly under the external
                    // storage root; the root itself must already exist.
                    if (!shareFolder.exists()) {
                        shareFolder.mkdir();
                    }
                    File sample = new File(shareFolder, fileName + ".jpeg");
                    Log.i("full path ",sample.getPath());
                    FileOutputStream stream = null;

                    try {
                        stream = new FileOutputStream(sample);
                        // Quality 100 is the highest JPEG setting. A missing folder or failed
                        // write is reported by the catches below, and execution then continues on
                        // to the share intent.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.close();
                    } catch (FileNotFoundException exception) {
                        exception.printStackTrace();
                        Log.e("error"," file not found");
                    } catch (IOException exception2){
                        exception2.printStackTrace();
                        Log.e("error","IO exception");
                    }
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT,"SB Session");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + sample.getPath()));
                    share.setType("image/jpeg");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Wrapping the intent in a chooser makes the system list the apps that accept
                    // image/jpeg sends, under the given title.
                    startActivity(Intent.createChooser(share,"share report via"));

                } catch (Exception e) {
                    Log.e("FragmentShareReport", "Error in btn_share" + e.getMessage());

                }
            }



        });
        return rootView;
    }

    /**
     * Sizes the bitmap to ll_page's current width and height and draws the page's background
     * first, or light grey if it has none. Transparent areas therefore get a solid fill before
     * JPEG compression, which has no alpha channel, flattens the image.
     */
    private Bitmap getScreenshot(View v) {
                        Bitmap b = Bitmap.createBitmap( ll_page.getWidth(), ll_page.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(b);
                        Drawable bg = ll_page.getBackground();
                        if (bg!=null)
                        {bg.draw(c);}
                        else
                        {c.drawColor(Color.LTGRAY);}
                       ll_page.draw(c);
                        return b;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the host to show the report title. The reference comes from onAttach, so it is
        // already set by the time the view exists.
        if(shareReportInterface!=null) {
            shareReportInterface.setTitleForShareReport("Session Report");
        }
        // The Handler is bound to the main thread here. Posting with a 1 ms delay moves graph
        // loading and session totals to a later main-looper message, after the rest of this method
        // has added its ring series and events.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchBatSpeedGraphData();
                loadDriveSession();
            }
        }, 1);


        try {
            // Each *Stats column holds a comma-separated string, and only its third field is used
            // below. Columns are read by position, so the select order must match the getString
            // indices.
            Cursor c1 = MainActivity.dBase.rawQuery("SELECT powerFactorStats,efficiencyStats," +
                    "maxBatSpeedStats,speedAtImpactStats,timeToImpactStats,backliftAngleStats,downswingAngleStats,followthroughAngleStats,backliftDirectionStats," +
                    "batFaceStats  FROM SessionInfo WHERE sessionId = ?", new String[]{String.valueOf(MainActivity.crLocalSessionId)});

            // If no row exists for the session, getCount is 0 and every view keeps its layout
            // defaults; the stats are read only inside this branch.
            c1.moveToFirst();
            if (c1.getCount() > 0) {

                int power_avg = 0;
                int efficiency_avg = 0;
                int maxbatspeed_avg = 0;
                int impactspeed_avg = 0;
                int timetoimpact = 0;
                int backliftangle_avg = 0;
                int downswingangle_avg = 0;
                int followthroughangle_avg = 0;
                int backliftdirection_avg = 0;
                int batface_avg = 0;


                // Index 2 of each stats string is taken as the average; a string like "40,95,72"
                // would give 72. A null column, fewer than three fields or a non-integer field
                // throws. That skips everything after it, and the catch at the end logs it.
                String[] num_array = c1.getString(0).split(",");
                power_avg = Integer.parseInt(num_array[2]);

                String[] num_array1 = c1.getString(1).split(",");
                efficiency_avg = Integer.parseInt(num_array1[2]);

                String[] num_array2 = c1.getString(2).split(",");
                maxbatspeed_avg = Integer.parseInt(num_array2[2]);

                String[] num_array3 = c1.getString(3).split(",");
                impactspeed_avg = Integer.parseInt(num_array3[2]);

                String[] num_array4 = c1.getString(4).split(",");
                timetoimpact = Integer.parseInt(num_array4[2]);

                String[] num_array5 = c1.getString(5).split(",");
                backliftangle_avg = Integer.parseInt(num_array5[2]);

                String[] num_array6 = c1.getString(6).split(",");
                downswingangle_avg = Integer.parseInt(num_array6[2]);

                String[] num_array7 = c1.getString(7).split(",");
                followthroughangle_avg = Integer.parseInt(num_array7[2]);

                String[] num_array8 = c1.getString(8).split(",");
                backliftdirection_avg = Integer.parseInt(num_array8[2]);

                String[] num_array9 = c1.getString(9).split(",");
                batface_avg = Integer.parseInt(num_array9[2]);

                c1.close();

                String batSpeedText = "";


                // Time to impact is divided by 10 and padded to two places behind a leading dot.
                // For example, 245 gives ".24", 45 gives ".04", and 1000 gives ".100".
                batSpeedText = "." + String.format("%02d", timetoimpact / 10);

                // Values are shown as plain integers through string concatenation. Only the
                // time-to-impact view gets the dotted text built above.
                tv_swing_power.setText(""+power_avg);
                tv_shot_eff.setText(""+efficiency_avg);
                tv_deco_max_bat_speed.setText(batSpeedText);
                tv_speed_bat_no.setText(""+maxbatspeed_avg);
                tv_impact_bat_no.setText(""+impactspeed_avg);
                tv_deco_avg_backlift_angle.setText(""+backliftangle_avg);
                tv_deco_avg_downswing_angle.setText(""+downswingangle_avg);
                tv_deco_avg_follow_angle.setText(""+followthroughangle_avg);
                tv_batface_angle.setText(""+ batface_avg);
                tv_backlift_dir_angle.setText(""+backliftdirection_avg);


                // The needle range is set to 10 to 600, and speedPercentTo takes a percentage of
                // that range. power_avg is divided by 6 using integer division, so a power of 300
                // gives 50 percent and 599 gives 99. Math.round on an int returns it unchanged.
                speedometer.speedTo(600,4000);
                speedometer.setMinSpeed(10);
                speedometer.setMaxSpeed(600);
                int speedPercent=0;
                speedPercent=(Math.round(power_avg)/6);
                speedometer.speedPercentTo(speedPercent);
/**
 * Grey background arcs, hidden until their first event.
 */
                base_avg_impactTime = deco_avg_impact_time.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                        .setRange(0, 100, 0)
                        .setInitialVisibility(false)
                        .setInset(new PointF(8f, 8f))
                        .setLineWidth(25f)
                        .build());
                // Each background arc spans 0 to 100 and starts hidden. The first event sent to
                // its index is what makes it appear.
                base_avg_backlift_angle = deco_avg_backlift_angle.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                        .setRange(0, 100, 0)
                        .setInitialVisibility(false)
                        .setInset(new PointF(8f, 8f))
                        .setLineWidth(25f)
                        .build());
                base_avg_downswing_angle = deco_avg_downswing_angle.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                        .setRange(0, 100, 0)
                        .setInitialVisibility(false)
                        .setInset(new PointF(8f, 8f))
                        .setLineWidth(25f)
                        .build());
                base_avg_follow_angle = deco_avg_follow_angle.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                        .setRange(0, 100, 0)
                        .setInitialVisibility(false)
                        .setInset(new PointF(8f, 8f))
                        .setLineWidth(25f)
                        .build());

/**
 * Indicator series: custom color, line width, clockwise spin, rounded caps.
 */
                maximpactSeries = new SeriesItem.Builder(Color.argb(255, 16, 236, 23))
                        .setLineWidth(25f)
                        .setRange(0, 600, 0)
                        .setInitialVisibility(true)
                        .setSpinClockwise(true)
                        .setCapRounded(true)
                        .setInset(new PointF(8f, 8f))
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();
                // The angle rings use a 0 to 360 range, so a value maps directly to degrees of
                // arc; an average backlift of 90 fills a quarter of the ring.
                maxbackliftangle = new SeriesItem.Builder(Color.argb(255, 21, 104, 197))
                        .setLineWidth(25f)
                        .setRange(0, 360, 0)
                        .setInitialVisibility(true)
                        .setSpinClockwise(true)
                        .setCapRounded(true)
                        .setInset(new PointF(8f, 8f))
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

                // The downswing ring reuses the green of the time-to-impact ring, while backlift
                // and followthrough get their own blue and cyan.
                maxdownswingangle = new SeriesItem.Builder(Color.argb(255, 16, 236, 23))
                        .setLineWidth(25f)
                        .setRange(0, 360, 0)
                        .setInitialVisibility(true)
                        .setSpinClockwise(true)
                        .setCapRounded(true)
                        .setInset(new PointF(8f, 8f))
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();
                maxfollowangle = new SeriesItem.Builder(Color.argb(255, 0, 246, 246))
                        .setLineWidth(25f)
                        .setRange(0, 360, 0)
                        .setInitialVisibility(true)
                        .setSpinClockwise(true)
                        .setCapRounded(true)
                        .setInset(new PointF(8f, 8f))
                        .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                        .build();

/**
 * Show the background arc over the full circle, then add the value arc.
 */

                deco_avg_impact_time.configureAngles(360, 0);

                // The background event drives its arc to 100, the top of its 0–100 range, over
                // 2000 ms, so the grey track is drawn as a full circle.
                deco_avg_impact_time.addEvent(new DecoEvent.Builder(100F).setIndex(base_avg_impactTime).setDuration(2000).build());
                // The time ring's series spans 0 to 600, so a time-to-impact of 300 fills half of
                // the ring. The event that follows sets no duration, so the library's default
                // timing applies.
                maxspeeditem = deco_avg_impact_time.addSeries(maximpactSeries);
                deco_avg_impact_time.addEvent(new DecoEvent.Builder(timetoimpact).setIndex(maxspeeditem).build());

                deco_avg_follow_angle.configureAngles(360, 0);

                deco_avg_follow_angle.addEvent(new DecoEvent.Builder(100F).setIndex(base_avg_impactTime).setDuration(2000).build());
                maxfollow = deco_avg_follow_angle.addSeries(maxfollowangle);
                // The raw average followthrough angle is the target value, so the arc length in
                // degrees equals that average.
                deco_avg_follow_angle.addEvent(new DecoEvent.Builder(followthroughangle_avg).setIndex(maxfollow).build());

                deco_avg_downswing_angle.configureAngles(360, 0);

                deco_avg_downswing_angle.addEvent(new DecoEvent.Builder(100F).setIndex(base_avg_impactTime).setDuration(2000).build());
                maxdownswing = deco_avg_downswing_angle.addSeries(maxdownswingangle);
                deco_avg_downswing_angle.addEvent(new DecoEvent.Builder(downswingangle_avg).setIndex(maxdownswing).build());

                // The backlift ring passes 180 instead of 0 as the rotation argument, so its arcs
                // start half a turn away from the other three rings.
                deco_avg_backlift_angle.configureAngles(360, 180);

                deco_avg_backlift_angle.addEvent(new DecoEvent.Builder(100F).setIndex(base_avg_impactTime).setDuration(2000).build());
                maxbacklift = deco_avg_backlift_angle.addSeries(maxbackliftangle);
                deco_avg_backlift_angle.addEvent(new DecoEvent.Builder(backliftangle_avg).setIndex(maxbacklift).build());


            }
        } catch (Exception e) {
            // Any failure in the query, the parsing or the ring setup lands here with only a log
            // line. Views not yet filled keep their defaults.
            Log.i("FragmentShareReport", "onViewCreated"+ e.getMessage());
        }



    }


    /**
     * Reads the current session's impact swings (isImpact = 1) in swing-number order and turns
     * each row into chart points whose x value is the row position. For example, impact swings
     * numbered 3, 5 and 8 become x values 0, 1 and 2, and the label array holds "3", "5" and "8".
     */
    public void  fetchBatSpeedGraphData(){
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
        angleGraph.clear();
        speedGraph.clear();
        timeGraph.clear();
        // counter advances together with the cursor, so it equals cursor.getPosition(). This keeps
        // the label array in step with the entries' x values.
        int counter = 0;
        int count=0;


        try
        {
            Cursor cursor = MainActivity.dBase.rawQuery("SELECT powerFactor,efficiency,maxSpeed,impactSpeed,timeToImpact,backliftAngle,downswingAngle,followthroughAngle,swingNum FROM SwingInfo WHERE sessionId = ? AND isImpact = 1 ORDER BY swingNum ASC", new String[]{String.valueOf(MainActivity.crLocalSessionId)});

            count = cursor.getCount();
            // The chart is filled only when there are two or more impact swings. With zero or one,
            // no data is set and the chart keeps whatever it showed before.
            if(count > 1)
            {
                                    shot_num_batspeed_graph = new String[count];
                                    for(cursor.moveToFirst(); !(cursor.isAfterLast());cursor.moveToNext(), counter++)
                                        {
                                            // Columns are read by select position: 2 is max speed,
                                            // 3 impact speed, 5 backlift, 6 downswing, 7
                                            // followthrough and 8 the swing number used as the
                                            // label.
                                            Entry xentry = new Entry(cursor.getPosition(), cursor.getInt(2)); //saving max SpeedDB data to graph
                                            maxSpeedDataSet.add(xentry);

                                            Entry yentry = new Entry(cursor.getPosition(), cursor.getInt(3));   //saving impact speedDB data to graph
                                            impactSpeedDataSet.add(yentry);

                                             Entry entry6 = new Entry(cursor.getPosition(), cursor.getInt(5)); //saving backlift data to graph
                                            backliftDataSet.add(entry6);

                                            Entry entry7 = new Entry(cursor.getPosition(), cursor.getInt(6)); //saving downswing data to graph
                                            downSwingDataSet.add(entry7);

                                            Entry entry8 = new Entry(cursor.getPosition(), cursor.getInt(7)); //saving followthrough data to graph
                                            followthroughDataSet.add(entry8);

                                            shot_num_batspeed_graph[counter] = ""+cursor.getInt(8);

                                        }

                                    cursor.close();

                                        // Each LineDataSet is styled by its matching setter right
                                        // after it is created. The setters read the field, so the
                                        // assignment has to come first.
                                        maxspeeddataSet = new LineDataSet(maxSpeedDataSet, "Max Bat Speed");
                                        setMaxspeedDataSet();
                                        impactSpeeddataSet = new LineDataSet(impactSpeedDataSet, "Speed at Impact");
                                        setImpactspeedDataSet();


                                        speedGraph.add(maxspeeddataSet);
                                        speedGraph.add(impactSpeeddataSet);


                                        fthroughdataSet = new LineDataSet(followthroughDataSet, "Followthrough");
                                        setFollowthroughDataSet();

                                        backliftdataSet = new LineDataSet(backliftDataSet,"Backlift");
                                        setBackliftDataSet();

                                        downswingdataSet = new LineDataSet(downSwingDataSet, "Downswing");
                                        setDownswingDataSet();

                                        angleGraph.add(backliftdataSet);
                                        angleGraph.add(downswingdataSet);
                                        angleGraph.add(fthroughdataSet);



                                        // The speed group becomes the chart data, giving two
                                        // lines: max bat speed and speed at impact.
                                        // setbatSpeedLineChart then installs the axis settings and
                                        // the swing-number label formatter.
                                        LineData lineData = new LineData(speedGraph);
                                        linechart_batSpeed.setData(lineData);
                                        setbatSpeedLineChart(linechart_batSpeed);
                // When this runs on the main thread, as it does from the runnable posted in
                // onViewCreated, runOnUiThread executes at once. animateX replays the lines from
                // left to right over 500 ms, and invalidate forces a redraw.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linechart_batSpeed.animateX(500);
                        linechart_batSpeed.invalidate();
                    }
                });

            }
        }catch(Exception e){
            // A query or dataset error is logged, and the chart keeps its previous state.
            Log.i("ERR PROGRESS DB","error in loading data for progress chart: "+e.getMessage());
        }

        // The animation is requested again here, outside the loading try, and only when at least
        // two impact swings were found.
        if(count > 1){
            try{
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        linechart_batSpeed.animateX(500);
                        linechart_batSpeed.invalidate();
                    }
                });}catch(Exception e){
                Log.i("Exception progress","exception in progress inflating: "+e.getMessage());
            }



        }
    }

    /**
     * Reads session totals from SessionInfo and fills the heading counters, session name, duration
     * and three proportional bars. The work goes through runOnUiThread because it touches views;
     * called from the main thread, it executes immediately.
     */
    private void loadDriveSession() {
        try{
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Cursor c1 = MainActivity.dBase.rawQuery("SELECT totalShots," +
                            "played,offSidePlayed,onSidePlayed,straightPlayed," +
                            "sessionDuration," +
                            "sessionName" +
                            ", efficiencyStats FROM SessionInfo WHERE sessionId = ?", new String[]{String.valueOf(MainActivity.crLocalSessionId)});

                    // There is no row-count check before the reads, so a SessionInfo row must
                    // exist for the current session id; reading from an empty cursor throws.
                    c1.moveToFirst();

                    int total_shot = c1.getInt(0);
                    int shots_played = c1.getInt(1);
                    // Missed shots are total minus played, so 20 total and 12 played gives 8
                    // missed.
                    int shots_missed = total_shot- shots_played;
                    int offside = c1.getInt(2);
                    int onsize = c1.getInt(3);
                    int straight = c1.getInt(4);
                    int duration = c1.getInt(5);
                    String sess_name_share = c1.getString(6);

                    //manipulating efficiencyStats data to get avg efficiency here
                    String eff_points = c1.getString(7);
                    String[] eff_points_array = eff_points.split(",");
                    // As in onViewCreated, the third comma-separated field is the average
                    // efficiency. The division by 100 below expects it to be on a 0–100 scale.
                    int shot_eff_avg = Integer.parseInt(eff_points_array[2]);
                    c1.close();


                    tv_total_shot.setText(""+total_shot);
                    // onCreateView never looks up this field, and the null check keeps the text
                    // update from throwing while it stays unassigned.
                    if (tv_shot_played != null) {
                        tv_shot_played.setText(""+shots_played);
                    }
                    tv_wagon_missed.setText(""+shots_missed);

                    tv_on_num.setText(""+onsize);
                    tv_off_num.setText(""+offside);
                    tv_str_num.setText(""+straight);
                    sess_name.setText(sess_name_share);

                    int min,sec;
                    // The duration is in seconds and is split into whole minutes and the
                    // remainder, so 125 gives 2 min and 5 sec.
                    min=duration/60;
                    sec=duration-min*60;
                    tv_min.setText(""+min);
                    tv_sec.setText(""+sec);



                    // The efficiency bar's width is that fraction of its container's width: 75 in
                    // a 400 px container gives 300 px. Before layout the container reports width
                    // 0, which yields a zero-width bar.
                    float w1=(float)shot_eff_avg/(float)100;
                    float w2=ll_effi.getWidth();
                    float width1=w1*w2;
                    ll_swng_eff_prog.getLayoutParams().width=Math.round(width1);

                    // The played and missed bars scale by their share of total shots: 12 of 20 in
                    // a 300 px container gives 180 px. With zero total shots the float division
                    // yields NaN, and Math.round turns that into 0.
                    float p1=(float)shots_played/(float)total_shot;
                    float p2=ll_played.getWidth();
                    float width2=p1*p2;
                    ll_swng_played_prog.getLayoutParams().width=Math.round(width2);

                    float m1=(float)shots_missed/(float)total_shot;
                    float m2=ll_missed.getWidth();
                    float width3=m1*m2;
                    ll_swng_missed_prog.getLayoutParams().width=Math.round(width3);

                }
            });
        }catch(Exception e){
            Log.i("FragmentShareReport", "loadDriveSession"+ e.getMessage());
        }
    }

    /**
     * Sets up the speed chart after its data is set. The description is empty, the legend wraps at
     * the top right, grid lines and the right axis are off, and x labels sit at the bottom. Touch,
     * scaling, drag and pinch zoom are all disabled, so the chart cannot be moved or zoomed.
     */
    private void setbatSpeedLineChart(LineChart chart) {
        try {

            Description description_speed = new Description();
            description_speed.setPosition(150f,80f);
            description_speed.setText("");
            description_speed.setTextSize(10);
            chart.setDescription(description_speed);

            chart.getLegend().setEnabled(true);

            Legend speedLegend = chart.getLegend();
            speedLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            speedLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            speedLegend.setWordWrapEnabled(true);

            chart.getXAxis().setDrawGridLines(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisRight().setEnabled(false);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            // Granularity 1 keeps x ticks on whole numbers, so each tick is a row index that the
            // formatter can map to a swing number.
            chart.getXAxis().setGranularity(1f);
            chart.getXAxis().setValueFormatter(formatter);
            chart.setTouchEnabled(false);
            chart.setScaleEnabled(false);
            chart.setDragEnabled(false);
            chart.setPinchZoom(false);

            chart.setOnClickListener(new View.OnClickListener() {//clicks on the chart are ignored
                @Override
                public void onClick(View v) {
                }
            });
            
        } catch (Exception e) {
            Log.i("FragmentShareReport", "setBatSpeedLineChart"+ e.getMessage());
        }
    }


    /**
     * This styling is shared by the line setters: smooth cubic curves, 3 px lines, and no point
     * circles or value labels. setColors with a Context resolves the color resource ids into
     * actual colors. Fill alpha is set, but filling stays off.
     */
    private void setFollowthroughDataSet(){

            fthroughdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            fthroughdataSet.setDrawFilled(false);
            fthroughdataSet.setDrawValues(false);
            fthroughdataSet.setFillAlpha(255);
            fthroughdataSet.setLineWidth(3f);
            fthroughdataSet.setDrawCircles(false);
            fthroughdataSet.setColors(new int[]{R.color.followthroughanglecolor},getContext());
     }

    /**
     * Same styling as the other lines, in the max-bat-speed colour. It reads the maxspeeddataSet
     * field, which must be assigned before the call.
     */
    private void setMaxspeedDataSet(){

            maxspeeddataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            maxspeeddataSet.setDrawFilled(false);
            maxspeeddataSet.setDrawValues(false);
            maxspeeddataSet.setFillAlpha(255);
            maxspeeddataSet.setLineWidth(3f);
            maxspeeddataSet.setDrawCircles(false);
            maxspeeddataSet.setColors(new int[]{R.color.maxbatspeedcolor},getContext());
        }
    private void setImpactspeedDataSet(){

            impactSpeeddataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            impactSpeeddataSet.setDrawFilled(false);
            impactSpeeddataSet.setDrawValues(false);
            impactSpeeddataSet.setFillAlpha(255);
            impactSpeeddataSet.setLineWidth(3f);
            impactSpeeddataSet.setDrawCircles(false);
            impactSpeeddataSet.setColors(new int[]{R.color.speedatimpactcolor},getContext());
        }


       /**
        * Same styling for a time-to-impact line. It reads timedataSet, which must be non-null when
        * this runs.
        */
       private void setTimeimpactDataSet(){

            timedataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            timedataSet.setDrawFilled(false);
            timedataSet.setDrawValues(false);
            timedataSet.setFillAlpha(255);
            timedataSet.setLineWidth(3f);
            timedataSet.setDrawCircles(false);
            timedataSet.setColors(new int[]{R.color.timetoimpactcolor},getContext());
    }
    private void setBackliftDataSet(){

            backliftdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            backliftdataSet.setDrawFilled(false);
            backliftdataSet.setDrawValues(false);
            backliftdataSet.setFillAlpha(255);
            backliftdataSet.setLineWidth(3f);
            backliftdataSet.setDrawCircles(false);
            backliftdataSet.setColors(new int[]{R.color.backliftanglecolor},getContext());
    }
    private void setDownswingDataSet(){

            downswingdataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            downswingdataSet.setDrawFilled(false);
            downswingdataSet.setDrawValues(false);
            downswingdataSet.setFillAlpha(255);
            downswingdataSet.setLineWidth(3f);
            downswingdataSet.setDrawCircles(false);
            downswingdataSet.setColors(new int[]{R.color.downswinganglecolor},getContext());
    }
    /**
     * Goal lines are thinner than data lines and dashed, 12 units on and 4 off with no phase
     * offset, in the highlight colour.
     */
    private void setGoalDataSet(LineDataSet goalDataSet){

            goalDataSet.enableDashedLine(12f, 4f, 0f);
            goalDataSet.setLineWidth(1f);
            goalDataSet.setFillAlpha(255);
            goalDataSet.setDrawFilled(false);
            goalDataSet.setDrawValues(false);
            goalDataSet.setDrawCircles(false);
            goalDataSet.setColors(new int[]{R.color.text_highlight_indication},getContext());

        }
        /**
         * Maps an x value to its swing number by casting it to int and indexing the label array.
         * It relies on fetchBatSpeedGraphData having filled that array for the data currently on
         * the chart.
         */
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return shot_num_batspeed_graph[(int) value];
            }
        };

    /**
     * When posted, this reruns the graph load. The loader clears its lists first, so each run
     * rebuilds the chart from the database.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            fetchBatSpeedGraphData();
        }
    };

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the settings action while the report is on screen.
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        action_settings.setVisible(false);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Only the up/home button is handled. It hides the sensor button and bottom navigation,
        // turns off the up arrow, and swaps in SessionSummaryFragment with FROMSESSION set to "1",
        // sliding in from the left. Returning false for other items lets other handlers process
        // them.
        switch (id) {
            case android.R.id.home:
                Log.i("navigate up","on navigate ip on share report fragment");
                mainActivity.fab_sensor.setVisibility(View.GONE);
                mainActivity.navigation.setVisibility(View.GONE);
                mainActivity.getSupportActionBar().setHomeButtonEnabled(false);
                mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                SessionSummaryFragment healthFragment = new SessionSummaryFragment();
                Bundle arguments = new Bundle();
                arguments.putString("FROMSESSION", "1");
                healthFragment.setArguments(arguments);
                  getFragmentManager().
                        beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                        .replace(R.id.frame_layout, healthFragment)
                        .commit();

                return true;
        }
        return false;
    }

    /**
     * Writes the session's CSV to external storage and, one second later, opens an email chooser
     * with the file attached. Unlike the graph, the swing rows include every swing of the session,
     * not only those with impact.
     */
    public void LoadCsvShare() {
        String speed_csv_swing_data = "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMM-dd   hh:mm a");
        String oldOrNew="";
        String session_csv_col_names = "";
        try {

            // The column order in this select list defines the CSV column order written below,
            // matching the fixed header line.
            Cursor c1 = MainActivity.dBase.rawQuery("SELECT swingNum, backliftAngle, downswingAngle, followthroughAngle, maxSpeed, impactSpeed, " +
                    "timeToImpact, powerFactor, efficiency, backliftDirectionAvg, batFace  FROM SwingInfo WHERE sessionId = ? ORDER BY swingNum ASC ", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
           Log.i("FragmentShareReport", "No. of swing row fetched "+ c1.getCount());

            c1.moveToFirst();
            while (c1.isAfterLast() == false) {
                // Time to impact is divided by 1000 and printed with two decimals, so 1250 becomes
                // "1.25". String.format uses the default locale here.
                String timeToImpact = String.format("%.2f", (c1.getDouble(6)) / 1000);
                // Each swing is appended as one comma-separated line ending in a newline, in
                // ascending swing-number order.
                speed_csv_swing_data = speed_csv_swing_data + c1.getInt(0) + "," + Math.round(c1.getInt(1)) + "," + Math.round(c1.getInt(2)) + "," + Math.round(c1.getInt(3)) + "," +
                        c1.getInt(4) + "," + c1.getInt(5) + "," + timeToImpact + "," + Math.round(c1.getInt(7)) + "," + Math.round(c1.getInt(8)) + "," +Math.round(c1.getInt(9)) + "," + Math.round(c1.getInt(10)) + "\n";
                c1.moveToNext();
            }
            c1.close();
        }catch(Exception e){
            Log.e("FragmentShareReport","error in fetching data for sharing report in csv format: "+e.getMessage());
        }

        try {
            Cursor c1 = MainActivity.dBase.rawQuery("SELECT sessionName,completionDate,pitchName,totalShots,played,batId FROM SessionInfo WHERE sessionId = ?", new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            Log.i("FragmentShareReport", "No. of session row fetched "+ c1.getCount());
            c1.moveToFirst();
            // The bat name is looked up from the session's batId. With no matching BatInfo row,
            // the Bat field is left empty.
            Cursor c2 = MainActivity.dBase.rawQuery("SELECT batName FROM BatInfo WHERE batId = ?", new String[]{String.valueOf(c1.getString(5))});
            c2.moveToFirst();
            String batname="";
            if(c2.getCount() > 0){
                batname=c2.getString(0);
            }
            c2.close();
            Log.e("FragmentShareReport","completion time: "+ c1.getString(1));
            try{
                // completionDate is parsed with the shared DraveVexUtilities format and rewritten
                // as month abbreviation, day, 12-hour time and AM/PM. If parsing fails, the raw
                // stored string is used instead. The same text goes into both the header and the
                // file name.
                oldOrNew = sdf1.format(DraveVexUtilities.dateTimeStringFormat.parse(c1.getString(1)));
                Log.i("Fragment Share", "time for inside CSV: "+ oldOrNew);
            }catch (Exception e){
                Log.e("FragmentShareReport","error on formatting session completion time: "+e.getMessage());
                oldOrNew=c1.getString(1);
            }
             // The Session field is left out when the name is empty. Missed is total minus played,
             // so 20 and 12 give 8.
             if (c1.getString(0).equals("") || c1.getString(0).length()<=0)
            session_csv_col_names = "Date," + oldOrNew + "," + "Bat," + batname +
                    "," + "Pitch, " + c1.getString(2) + "\n" + "Total Swing, " + c1.getInt(3) + "," + "Played, " + c1.getInt(4) + "," + "Missed," + (c1.getInt(3) - c1.getInt(4))+"\n";
             else
                 session_csv_col_names = "Session ," + c1.getString(0) + "," + "Date," + oldOrNew + "," + "Bat," + batname + "," + "Pitch, "
                    + c1.getString(2) + "\n" + "Total Swing, " + c1.getInt(3) + "," + "Played, " + c1.getInt(4) +"," + "Missed," + (c1.getInt(3) - c1.getInt(4))+"\n";

            try {
                c1.close();
            } catch (Exception e) {
                Log.e("FragmentShareReport","error in fetching data for sharing report in csv format: "+e.getMessage());
            }
        }catch (Exception e){
            oldOrNew = "";
            Log.e("FragmentShareReport","error in fetching data for sharing report in csv format: "+e.getMessage());
        }

        File sdCard;
        String state = Environment.getExternalStorageState();

        try {
        // Nothing is written unless external storage is mounted. In that case the progress bar
        // stays visible and the buttons stay disabled until onResume.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Log.i("Frag Share Report","Share report file save");

            // We can read and write the media
            sdCard=Environment.getExternalStorageDirectory();
            File shareFolder = new File(sdCard.getAbsolutePath() + "/sb csv report share");
            if (!shareFolder.exists()) {
                shareFolder.mkdir();
            }

            // The same session date text always gives the same file name, so sharing the session
            // again overwrites the previous CSV.
            final File shareFile = new File(shareFolder, "SB Session "+oldOrNew+".csv");
            FileOutputStream fos;

            fos = new FileOutputStream(shareFile);

            // The file is written in this order: session header lines, the fixed column header,
            // then one line per swing. getBytes uses the platform default charset, which decides
            // how the degree signs are encoded.
            fos.write(session_csv_col_names.getBytes());
            fos.write("Shot no.,BackLift (°),DownSwing (°),Follow Through (°), Max Speed (km/h), Speed at Impact (km/h), Time to Impact (sec), Power, Efficiency, BackLift Direction (°), Bat Face (°)\n".getBytes());
            fos.write(speed_csv_swing_data.getBytes());
            fos.close();
                Log.i("share summery file save","file  created in "+shareFolder);

            // The email chooser opens 1000 ms later through a main-thread Handler. ACTION_SENDTO
            // with an empty mailto address leaves the recipient for the user to fill in.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto","", null));
                    mailto.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + shareFile.getPath()));
                    mailto.putExtra(Intent.EXTRA_SUBJECT, "DraveVex Session Report");
                    mailto.putExtra(Intent.EXTRA_TEXT, getString(R.string.session_report_subject));
                    mailto.putExtra(Intent.EXTRA_EMAIL, "" );
                       startActivity(Intent.createChooser(mailto, "Send email..."));
                }
            }, 1 * 1000);
                }
        } catch (Exception e) {
            Log.e("FragmentShareReport", " LoadCsvShare " + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        // Runs on first display and again on return from a share chooser. It hides the activity's
        // bottom navigation and sensor button, hides both progress bars, and re-enables the share
        // buttons that the click handlers disabled.
        mainActivity.navigation.setVisibility(View.GONE);
        mainActivity.fab_sensor.setVisibility(View.GONE);
        pbshare.setVisibility(View.GONE);
        pbsharecsv.setVisibility(View.GONE);
        btn_share_csv.setEnabled(true);
        btn_share.setEnabled(true);

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the CSV button reaches this listener. The share runs on the main thread, including
        // both queries and the file write, before the delayed chooser is posted.
        if(v==btn_share_csv){
            pbsharecsv.setVisibility(View.VISIBLE);
            btn_share_csv.setEnabled(false);
            btn_share.setEnabled(false);
                    LoadCsvShare();

        }
    }
    /**
     * Implemented by the host activity to receive the report's title.
     */
    public interface ShareReportInerface{
        void setTitleForShareReport(String title);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException, so
        // the reference is non-null whenever attach succeeds.
        shareReportInterface =  (ShareReportInerface)context;
    }
}
