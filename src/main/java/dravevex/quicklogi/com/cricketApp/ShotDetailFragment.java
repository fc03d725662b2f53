/*
 * Shows one recorded shot's swing metrics as ring gauges and number labels, along with session
 * totals read from the SessionInfo table. onCreateView binds the views. onViewCreated fills the
 * totals, builds a gray track and colored value series on each DecoView, then after one second
 * loads the current shot through sessionShotsFragment.getShotDetails and draws it with
 * displayShotDetail. The current shot position is sessionShotsFragment.shotNum, a field on that
 * fragment that this class reads and writes. The arrow buttons step it and redraw, and
 * setUserVisibleHint redraws once the first load has run. Info buttons open ShotParamInfoFragment
 * with a parameter number.
 */
package dravevex.quicklogi.com.cricketApp;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineDataSet;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

/**
 * All clicks go through the single onClick below, which tells buttons apart by comparing the
 * clicked view with the stored fields, so each field must be bound before its listener is
 * attached.
 */
public class ShotDetailFragment extends Fragment implements View.OnClickListener {
    Handler initRadioButtonHandler;
    public int index;
    /**
     * Indices returned by addSeries for the gray background track on each gauge; onViewCreated
     * passes each one to a DecoEvent so that track sweeps to its full value.
     */
    int base_dc_max_speed, base_dc_time_to_impact, base_dc_impact_speed, base_dc_backlift, base_dc_downswing,
            base_dc_followthough, base_dc_backlift_direction, base_dc_batface, base_dc_efficient, base_dc_power;
    RobotoRegularTextView tv_shot_param_info;
    /**
     * One ring gauge per swing metric; the backlift direction and bat face views each carry two
     * value series, one for positive and one for negative readings.
     */
    DecoView dc_max_speed,dc_impact_speed, dc_time_to_impact, dc_batface, dc_followthough, dc_downswing, dc_backlift,
            dc_backlift_direction, dc_power, dc_efficient;
    MainActivity mainActivity;
    SessionShotsFragment sessionShotsFragment;
    /**
     * Colored value series built in onViewCreated; their ranges (0–100, 0–360, 0–90, 0–750) match
     * the clamping in displayShotDetail, so a clamped value never runs past the end of its ring.
     */
    SeriesItem maxspeedSeries, impactspeedSeries, timetoimpactSeries, downswing_angleSeries,
            backlift_angleSeries, followthrough_angleSeries, backliftdirectionSeries, powerSeries,
            batfaceSeries, efficienctSeries,neg_backliftdirectionSeries, neg_batfaceSeries;
    /**
     * Indices returned when each value series is added to its DecoView; displayShotDetail
     * addresses a series only through these, so they must be assigned before its first call.
     */
    int maxspeeditem,impactspeeditem,timetoimpacitem,backliftitem, downswingitem, followthroughitem,
            backlift_directionitem, batfaceitem,
            efficientitem, poweritem, negbacklift_directionitem, negbatfaceitem;
    /**
     * Ten info buttons open the parameter panel, and the left and right arrow buttons step through
     * the session's shots.
     */
    ImageButton imgb_max_bat_speed_info_det, imgb_speed_at_impact_info_det, imgb_time_to_impact_info_det,
            imgb_backlift_angle_info_det, imgb_downswing_angle_info_det, imgb_followthrough_angle_info_det,
            imgb_backlift_direction_info_det, imgb_bat_face_info_det, imgb_power_factor_info_det,
            imgb_shot_efficiency_det, imgb_close_param, imgb_right_arr, imgb_left_arr, imgb_left_info,
            imgb_right_info;
    ImageView imgv_param_image;
    RelativeLayout rl_param_info;
    TextView tv_curr_shot, tv_shotnum, tv_hitnum, tv_missnum, tv_min, tv_sec, tv_totalshotnum;
    /**
     * Number labels inside each gauge; onViewCreated sets their font and displayShotDetail fills
     * them with the raw values, so a label can read higher than its clamped ring shows.
     */
    TextView tv_dc_max_bat_speed, tv_dc_impact_speed, tv_dc_time_to_impact,
            tv_dc_backlift, tv_dc_downswing, tv_dc_followthrough,
            tv_dc_backlift_direction, tv_dc_bat_face, tv_dc_power, tv_dc_efficieny;
    /**
     * Chart line data sets styled by setMainDataSet, setMaxDataSet and setImpactDataSet; each must
     * be assigned before its styling method runs, or that call throws a NullPointerException.
     */
    LineDataSet mainDataSet, impactDataSet, maxDataSet;
    /**
     * The shot currently on screen, replaced from getShotDetails before each call to
     * displayShotDetail, which reads it without a null check and relies on its try blocks.
     */
    private SwingData swingDataDetail;
    /**
     * Starts at 1 and becomes 2 when the delayed first load runs; setUserVisibleHint reloads only
     * at 2, so visibility callbacks that arrive before the gauges exist do nothing.
     */
    int firstTimeStart = 1;
    int currentParam;
    int initialParam;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * one must stay.
     */
    public ShotDetailFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       View view = inflater.inflate(R.layout.fragment_shot_detail, container, false);

        // Any lookup or cast failure is logged and the view is still returned; fields left null
        // then surface as exceptions inside onViewCreated's own try block.
        try {
            Log.i("onCreateView shotdetail", "on create view in ShotDetailFragment");
            tv_totalshotnum = (TextView)view.findViewById(R.id.tv_total_shot_shot);
            tv_hitnum = (TextView)view.findViewById(R.id.tv_shot_played_shot);
            tv_missnum = (TextView)view.findViewById(R.id.tv_shot_missed_shot);
            tv_min = (TextView)view.findViewById(R.id.tv_min_val_shot);
            tv_sec = (TextView)view.findViewById(R.id.tv_sec_val_shot);
            tv_curr_shot = (TextView)view.findViewById(R.id.tv_curr_shot_shot);
            imgv_param_image = (ImageView)view.findViewById(R.id.imgv_shot_param_icon_det);
            tv_shot_param_info = (RobotoRegularTextView)view.findViewById(R.id.tv_shot_param_info_det);
            imgb_right_info = (ImageButton)view.findViewById(R.id.imgb_right_info_det);
            imgb_left_info = (ImageButton)view.findViewById(R.id.imgb_left_info_det);
            imgb_close_param = (ImageButton)view.findViewById(R.id.imgb_close_param_det);
            rl_param_info = (RelativeLayout)view.findViewById(R.id.rl_param_info_det);
            imgb_left_arr = (ImageButton)view.findViewById(R.id.imgb_left_arrow_shot);
            imgb_right_arr = (ImageButton)view.findViewById(R.id.imgb_right_arrow_shot);
            dc_efficient = (DecoView)view.findViewById(R.id.deco_shot_efficiency_det);
            dc_power = (DecoView)view.findViewById(R.id.deco_power_factor_det);
            dc_max_speed = (DecoView) view.findViewById(R.id.deco_max_bat_speed_det);
            dc_impact_speed = (DecoView) view.findViewById(R.id.deco_speed_at_impact_det);
            dc_time_to_impact = (DecoView) view.findViewById(R.id.deco_time_to_impact_det);
            dc_backlift = (DecoView) view.findViewById(R.id.deco_backlift_angle_det);
            dc_downswing = (DecoView) view.findViewById(R.id.deco_downswing_angle_det);
            dc_followthough = (DecoView) view.findViewById(R.id.deco_followthrough_angle_det);
            dc_batface = (DecoView) view.findViewById(R.id.deco_bat_face_det);
            dc_backlift_direction = (DecoView) view.findViewById(R.id.deco_backlift_direction_det);
            tv_dc_backlift_direction = (TextView)view.findViewById(R.id.tv_deco_backlift_direction_det);
            tv_dc_bat_face = (TextView)view.findViewById(R.id.tv_deco_bat_face_det);
            tv_dc_backlift = (TextView)view.findViewById(R.id.tv_deco_backlift_angle_det);
            tv_dc_followthrough = (TextView)view.findViewById(R.id.tv_deco_followthrough_angle_det);
            tv_dc_downswing = (TextView)view.findViewById(R.id.tv_deco_downswing_angle_det);
            tv_dc_max_bat_speed = (TextView)view.findViewById(R.id.tv_deco_max_bat_speed_det);
            tv_dc_impact_speed = (TextView)view.findViewById(R.id.tv_deco_speed_at_impact_det);
            tv_dc_time_to_impact= (TextView)view.findViewById(R.id.tv_deco_time_to_impact_det);
            tv_dc_power = (TextView)view.findViewById(R.id.tv_deco_power_factor_det);
            tv_dc_efficieny = (TextView)view.findViewById(R.id.tv_deco_shot_efficiency_det);
            imgb_max_bat_speed_info_det = (ImageButton)view.findViewById(R.id.imgb_max_bat_speed_info_det);
            imgb_speed_at_impact_info_det = (ImageButton)view.findViewById(R.id.imgb_speed_at_impact_info_det);
            imgb_time_to_impact_info_det = (ImageButton)view.findViewById(R.id.imgb_time_to_impact_info_det);
            imgb_backlift_angle_info_det = (ImageButton)view.findViewById(R.id.imgb_backlift_angle_info_det);
            imgb_downswing_angle_info_det = (ImageButton)view.findViewById(R.id.imgb_downswing_angle_info_det);
            imgb_followthrough_angle_info_det = (ImageButton)view.findViewById(R.id.imgb_followthrough_angle_info_det);
            imgb_bat_face_info_det = (ImageButton)view.findViewById(R.id.imgb_bat_face_info_det);
            imgb_backlift_direction_info_det = (ImageButton)view.findViewById(R.id.imgb_backlift_direction_info_det);
            imgb_power_factor_info_det = (ImageButton)view.findViewById(R.id.imgb_power_factor_info_det);
            imgb_shot_efficiency_det = (ImageButton)view.findViewById(R.id.imgb_shot_efficiency_det);

            // The host must be MainActivity; a different host throws ClassCastException here,
            // which is logged and leaves mainActivity null for every later handler.
            mainActivity = (MainActivity)getActivity();
            // Created on the main thread, so the handler posts to the main looper.
            initRadioButtonHandler = new Handler();
        }catch (Exception e){
            Log.e("ShotDetailFragment","onViewCreated "+e.getMessage());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i("onViewCreted shotdetail", "onViewCreated in ShotDetailFragment");
        try {
            // The arrows respond at once, while the info buttons get their listeners only after
            // the delay below.
            imgb_left_arr.setOnClickListener(this);
            imgb_right_arr.setOnClickListener(this);
            // After 3000 ms the info buttons are wired to onClick; a tap before then does nothing.
            // The posted runnable holds a reference to this fragment until it runs.
            Handler clickEnableHandler = new Handler();
            clickEnableHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        imgb_max_bat_speed_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_speed_at_impact_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_time_to_impact_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_backlift_angle_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_downswing_angle_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_followthrough_angle_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_backlift_direction_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_bat_face_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_power_factor_info_det.setOnClickListener(ShotDetailFragment.this);
                        imgb_shot_efficiency_det.setOnClickListener(ShotDetailFragment.this);
                    }catch (Exception e){
                        Log.e("ShotDetailFragment","clickEnableHandler "+e.getMessage());
                    }
                }
            },3000);
            // Power and efficiency info buttons are hidden, though their gauges and labels are
            // still updated.
            imgb_power_factor_info_det.setVisibility(View.GONE);
            imgb_shot_efficiency_det.setVisibility(View.GONE);

            // The session id is bound through the ? placeholder rather than concatenated into the
            // SQL.
            String q = "SELECT totalShots,played,sessionDuration FROM SessionInfo WHERE sessionId = ?";
            Cursor cursor = MainActivity.dBase.rawQuery(q, new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            // Each row overwrites the labels, so with several matching rows the last one wins;
            // with no rows moveToFirst fails, isAfterLast is true at once, and the labels and
            // totalShot keep their previous values.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // totalShot on sessionShotsFragment is the upper bound the arrow handlers and
                // setUserVisibleHint test shotNum against.
                mainActivity.sessionShotsFragment.totalShot = cursor.getInt(0);
                tv_totalshotnum.setText(""+cursor.getInt(0));
                tv_hitnum.setText(""+cursor.getInt(1));
                // Misses are total minus played; for example 12 total and 9 played gives 3.
                tv_missnum.setText(""+(cursor.getInt(0)-cursor.getInt(1)));
                int duration = cursor.getInt(2);
                // Duration is split into whole minutes and leftover seconds; 125 gives 2 and 5.
                tv_min.setText(""+duration/60);
                tv_sec.setText(""+ duration % 60);
                tv_sec.setText(""+duration % 60);
                cursor.moveToNext();
            }
            cursor.close();
            // The font is loaded from the app's assets each time the view is created, and the same
            // instance is shared by all ten labels.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Anton-Regular.ttf");
            tv_dc_backlift_direction.setTypeface(tf);
            tv_dc_bat_face.setTypeface(tf);
            tv_dc_backlift.setTypeface(tf);
            tv_dc_followthrough.setTypeface(tf);
            tv_dc_downswing.setTypeface(tf);
            tv_dc_max_bat_speed.setTypeface(tf);
            tv_dc_impact_speed.setTypeface(tf);
            tv_dc_time_to_impact.setTypeface(tf);
            tv_dc_power.setTypeface(tf);
            tv_dc_efficieny.setTypeface(tf);

            // Gray track series with range 0–100, hidden at first, using the same inset and line
            // width as the colored series added later to the same view, so both arcs occupy the
            // same ring.
            base_dc_max_speed = dc_max_speed.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_impact_speed = dc_impact_speed.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_time_to_impact = dc_time_to_impact.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_backlift_direction = dc_backlift_direction.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_batface = dc_batface.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_backlift = dc_backlift.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_downswing = dc_downswing.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_followthough = dc_followthough.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_power = dc_power.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());
            base_dc_efficient = dc_efficient.addSeries(new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(false)
                    .setInset(new PointF(8f, 8f))
                    .setLineWidth(25f)
                    .build());

            // Each gauge is set to a 270-degree arc with no extra rotation, applied to every
            // series on that view.
            dc_max_speed.configureAngles(270, 0);
            dc_impact_speed.configureAngles(270, 0);
            dc_time_to_impact.configureAngles(270, 0);
            dc_backlift_direction.configureAngles(270, 0);
            dc_batface.configureAngles(270, 0);
            dc_backlift.configureAngles(270,0);
            dc_downswing.configureAngles(270,0);
            dc_followthough.configureAngles(270,0);
            dc_power.configureAngles(270,0);
            dc_efficient.configureAngles(270,0);

            // Each event moves its gray track to 100, the top of its range, over 2000 ms, drawing
            // the full background ring.
            dc_max_speed.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_max_speed).setDuration(2000) .build());
            dc_impact_speed.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_impact_speed).setDuration(2000) .build());
            dc_time_to_impact.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_time_to_impact).setDuration(2000) .build());
            dc_backlift.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_backlift).setDuration(2000) .build());
            dc_downswing.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_downswing).setDuration(2000) .build());
            dc_followthough.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_followthough).setDuration(2000) .build());
            dc_batface.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_batface).setDuration(2000) .build());
            dc_backlift_direction.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_backlift_direction).setDuration(2000) .build());
            dc_power.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_power).setDuration(2000) .build());
            dc_efficient.addEvent(new DecoEvent.Builder(100f).setIndex(base_dc_efficient).setDuration(2000) .build());


            // Power, efficiency, max speed and impact speed use range 0–100 and start at 0,
            // growing clockwise with rounded ends as donut arcs.
            powerSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            efficienctSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            maxspeedSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            impactspeedSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, 100f, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Angle series span 0–360, so a backlift of 90 fills a quarter of the ring's range.
            backlift_angleSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 360, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            downswing_angleSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 360, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            followthrough_angleSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 360, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Backlift direction and bat face series span 0–90, matching the ±90 clamp in
            // displayShotDetail; the sign is shown by which of the two series on the view is used.
            backliftdirectionSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 90, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            batfaceSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 90, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Time to impact spans 0–750, matching the 750 upper clamp in displayShotDetail.
            timetoimpactSeries = new SeriesItem.Builder(Color.argb(255, 246, 198,0))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 750, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(true)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            // Negative counterparts use a different color and spin counterclockwise, so a negative
            // reading grows from the same start in the opposite direction.
            neg_backliftdirectionSeries = new SeriesItem.Builder(Color.argb(255, 66, 212,255))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 90, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(false)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();

            neg_batfaceSeries = new SeriesItem.Builder(Color.argb(255, 66, 212,255))
                    .setLineWidth(25f)
                    .setRange(0f, (float) 90, 0f)
                    .setInitialVisibility(true)
                    .setSpinClockwise(false)
                    .setCapRounded(true)
                    .setInset(new PointF(8f, 8f))
                    .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                    .build();


            // Adding the colored series returns the indices that every later DecoEvent uses to
            // pick which arc to move.
            poweritem = dc_power.addSeries(powerSeries);
            efficientitem = dc_efficient.addSeries(efficienctSeries);
            maxspeeditem = dc_max_speed.addSeries(maxspeedSeries);
            impactspeeditem = dc_impact_speed.addSeries(impactspeedSeries);
            timetoimpacitem = dc_time_to_impact.addSeries(timetoimpactSeries);
            backliftitem = dc_backlift.addSeries(backlift_angleSeries);
            downswingitem = dc_downswing.addSeries(downswing_angleSeries);
            followthroughitem = dc_followthough.addSeries(followthrough_angleSeries);
            backlift_directionitem = dc_backlift_direction.addSeries(backliftdirectionSeries);
            batfaceitem = dc_batface.addSeries(batfaceSeries);
            // The backlift direction and bat face views each get a second series here, so those
            // two views hold a gray track plus a positive and a negative arc.
            negbacklift_directionitem = dc_backlift_direction.addSeries(neg_backliftdirectionSeries);
            negbatfaceitem = dc_batface.addSeries(neg_batfaceSeries);

            // The first shot load waits 1000 ms after the gauges are set up and runs on the main
            // thread.
            Handler rendershotdetailui = new Handler();
            rendershotdetailui.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // firstTimeStart is set before loading, so even if getShotDetails throws,
                        // later visibility changes will still try to reload.
                        firstTimeStart = 2;
                        // Loads whichever shot sessionShotsFragment.shotNum names for the current
                        // local session.
                        swingDataDetail = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId,
                                mainActivity.sessionShotsFragment.shotNum);
                        Log.e("ShotDetailFragment", "onViewCreated "+mainActivity.sessionShotsFragment.shotNum);
                        displayShotDetail();
                    }catch (Exception e){
                        Log.e("ShotDetailFragment", "onViewCreated Handler "+e.getMessage());
                    }
                }
            }, 1000);

        }catch (Exception e){
            Log.e("ShotDetailFragment","onViewCreated "+e.getMessage());
        }
    }

    /**
     * Called by the framework when the page's visibility changes, which can happen before this
     * view exists; only the visible case does work.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try{
                // Works only after the delayed first load has set firstTimeStart to 2, which
                // guarantees the views and series are in place.
                if (firstTimeStart == 2) {
                    // Arrow visibility follows the position; with totalShot 5 and shotNum 5 the
                    // right arrow hides, while shotNum 1 hides the left arrow.
                    if (mainActivity.sessionShotsFragment.shotNum == mainActivity.sessionShotsFragment.totalShot){
                        imgb_right_arr.setVisibility(View.GONE);
                    }else {
                        imgb_right_arr.setVisibility(View.VISIBLE);
                    }
                    if (mainActivity.sessionShotsFragment.shotNum == 1){
                        imgb_left_arr.setVisibility(View.GONE);
                    }else {
                        imgb_left_arr.setVisibility(View.VISIBLE);
                    }
                    // Reloads because shotNum may have changed while this page was hidden.
                    swingDataDetail = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId,
                            mainActivity.sessionShotsFragment.shotNum);

                    displayShotDetail();
                }

            }catch (Exception e){
                Log.e("ShotDetailFragment","setUserVisibleHint "+e.getMessage());
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        try {
            // The left arrow does not go below shot 1; at shot 1 it only shows a message.
            if (view == imgb_left_arr) {
                if (mainActivity.sessionShotsFragment.shotNum == 1) {
                    Snackbar.make(view, "Its the 1st shot, press right arrow for next shot", Snackbar.LENGTH_LONG).show();

                } else {
                    // shotNum changes first and swingDataDetail is reloaded for it, so
                    // simulationValue is set from the shot now shown.
                    mainActivity.sessionShotsFragment.shotNum = mainActivity.sessionShotsFragment.shotNum - 1;
                    swingDataDetail = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId,
                            mainActivity.sessionShotsFragment.shotNum);
                    // Shot types 1, 3, 10, 7 and 8 copy the shot's simulation data into the static
                    // MainActivity.simulationValue; every other type sets it to an empty string.
                    switch (swingDataDetail.getShotType()) {
                        case 1: case 3: case 10:
                            MainActivity.simulationValue = swingDataDetail.getSimulationData();
                                break;
                        case 7: case 8:
                            MainActivity.simulationValue = swingDataDetail.getSimulationData();
                                break;
                        default:
                            MainActivity.simulationValue = "";
                                break;

                    }
                    Log.i("Left Arr", "shotType on Left arr: " + swingDataDetail.getShotType());
                    Log.i("LEFT ARR", "on clicking on left arrow in ShotDetailFragment: " + swingDataDetail.getSimulationData() +
                            " index is:" + mainActivity.sessionShotsFragment.shotNum);

                    displayShotDetail();
                }
                // After stepping back, hide the left arrow at shot 1, and bring back the right
                // arrow once one below the last shot; with totalShot 5, moving from 5 to 4 shows
                // it.
                if (mainActivity.sessionShotsFragment.shotNum == 1) {
                    imgb_left_arr.setVisibility(View.GONE);
                }if (mainActivity.sessionShotsFragment.shotNum == mainActivity.sessionShotsFragment.totalShot - 1) {
                    imgb_right_arr.setVisibility(View.VISIBLE);
                }
            }

            if (view == imgb_right_arr) {
                // The right arrow does not advance at or past totalShot; the >= test also covers a
                // shotNum beyond the total.
                if (mainActivity.sessionShotsFragment.shotNum >= mainActivity.sessionShotsFragment.totalShot) {
                    Snackbar.make(view, "No Shot played yet", Snackbar.LENGTH_LONG).show();
                } else {
                    // shotNum is advanced before getShotDetails so the data loaded and the
                    // simulation value both belong to the new shot.
                    mainActivity.sessionShotsFragment.shotNum = mainActivity.sessionShotsFragment.shotNum + 1;
                    swingDataDetail = mainActivity.sessionShotsFragment.getShotDetails(MainActivity.crLocalSessionId,
                            mainActivity.sessionShotsFragment.shotNum);
                    Log.i("POWER", "Power of shot " + mainActivity.sessionShotsFragment.shotNum + " is " + swingDataDetail.getShotPower());
                    Log.i("POWER", "impactSpeed of shot " + mainActivity.sessionShotsFragment.shotNum + " is " + swingDataDetail.getImpactSpeed());
                    Log.i("POWER", "isHit of shot " + mainActivity.sessionShotsFragment.shotNum + " is " + swingDataDetail.isHit());
                    // Same simulation-value choice as the left arrow: types 1, 3, 10, 7 and 8 copy
                    // the data, all other types clear it.
                    switch (swingDataDetail.getShotType()) {
                        case 1: case 3: case 10:
                            MainActivity.simulationValue = swingDataDetail.getSimulationData();
                                break;
                        case 7: case 8:
                            MainActivity.simulationValue = swingDataDetail.getSimulationData();
                                break;
                        default:
                            MainActivity.simulationValue = "";
                                break;

                    }
                    Log.i("RightArr", "shotTypew on right arr " + swingDataDetail.getShotType());
                    Log.i("RIGHT ARR", "on clicking on right arr in ShotDetailFragment: " + swingDataDetail.getSimulationData() +
                            " index is:" + mainActivity.sessionShotsFragment.shotNum);

                    displayShotDetail();
                }
                // Reaching shot 2 means the left arrow may have been hidden at shot 1, so it is
                // shown again; reaching totalShot hides the right arrow.
                if (mainActivity.sessionShotsFragment.shotNum == 2) {
                    imgb_left_arr.setVisibility(View.VISIBLE);
                }if (mainActivity.sessionShotsFragment.shotNum == mainActivity.sessionShotsFragment.totalShot) {
                    imgb_right_arr.setVisibility(View.GONE);
                }
            }

            // Each info button builds a new ShotParamInfoFragment with a PARAMS number from 1 to
            // 10 and FROMFRAG "3", stores it on mainActivity, and replaces frame_layout;
            // addToBackStack lets Back return to this screen.
            if (view == imgb_max_bat_speed_info_det) {
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 1);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                // The second setCustomAnimations call replaces the first, so this panel enters
                // from the bottom with no exit animation, unlike the other info buttons.
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .setCustomAnimations(R.anim.enter_from_bottom, 0)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // Same transaction with PARAMS 2; this branch and the ones below call
            // setCustomAnimations once, keeping exit_to_top.
            if (view == imgb_speed_at_impact_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 2);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)

                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 3, the time to impact button.
            if (view == imgb_time_to_impact_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 3);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 4, the backlift angle button.
            if (view == imgb_backlift_angle_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 4);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 5, the downswing angle button.
            if (view == imgb_downswing_angle_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 5);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 6, the follow-through angle button.
            if (view == imgb_followthrough_angle_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 6);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 7, the backlift direction button.
            if (view == imgb_backlift_direction_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 7);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 8, the bat face button.
            if (view == imgb_bat_face_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 8);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 9; this button is set to GONE in onViewCreated, so it cannot be tapped while
            // hidden.
            if (view == imgb_power_factor_info_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 9);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

            // PARAMS 10; also hidden in onViewCreated.
            if (view == imgb_shot_efficiency_det){
                mainActivity.shotParamInfoFragment = new ShotParamInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("PARAMS", 10);
                bundle.putString("FROMFRAG", "3");
                mainActivity.shotParamInfoFragment.setArguments(bundle);
                mainActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top)
                        .replace(R.id.frame_layout, mainActivity.shotParamInfoFragment).
                        addToBackStack(null).commit();
            }

        }catch (Exception e){
            Log.e("ShotDetailFragment","onClick "+e.getMessage());
        }
    }

    /**
     * Styles the main curve as a thin black line with fill at alpha 110 of 255, no point circles
     * and no value labels.
     */
    private void setMainDataSet() {
        mainDataSet.setFillAlpha(110);
        mainDataSet.setColor(Color.BLACK);
        mainDataSet.setCircleColor(Color.BLACK);
        mainDataSet.setDrawCircles(false);
        mainDataSet.setLineWidth(1f);
        mainDataSet.setCubicIntensity(0.5f);
        mainDataSet.setDrawCircleHole(false);
        mainDataSet.setValueTextSize(0f);
        mainDataSet.setDrawFilled(true);
        mainDataSet.setDrawValues(false);
        // The later setCubicIntensity call overrides the earlier 0.5, so the curve ends up at 0.8.
        mainDataSet.setCubicIntensity(0.8f);
    }

    /**
     * Max-speed marker: line and fill are invisible (transparent color, alpha 0, width 0), leaving
     * only its circle.
     */
    private void setMaxDataSet() {
        maxDataSet.setFillAlpha(0);
        maxDataSet.setColor(Color.TRANSPARENT);
        maxDataSet.setCircleColor(Color.parseColor("#00a0e7"));
        maxDataSet.setDrawCircles(true);
        maxDataSet.setLineWidth(0f);
        // If the max and impact points share an index or a speed, the max circle is drawn at
        // radius 6 instead of 3; for example, both at index 40 gives 6.
        if (swingDataDetail.getMaxSpeedIndex() == swingDataDetail.getImpactSpeedIndex() ||
                swingDataDetail.getMaxSpeed() == swingDataDetail.getImpactSpeed()) {
            maxDataSet.setCircleRadius(6f);
        } else
            maxDataSet.setCircleRadius(3f);
        maxDataSet.setCubicIntensity(0.5f);
        maxDataSet.setDrawCircleHole(false);
        maxDataSet.setValueTextSize(0f);
        maxDataSet.setDrawFilled(true);
        maxDataSet.setDrawValues(false);
    }

    /**
     * Impact marker styled like the max marker but in its own color and always at radius 3.
     */
    private void setImpactDataSet() {
        impactDataSet.setFillAlpha(0);
        impactDataSet.setColor(Color.TRANSPARENT);
        impactDataSet.setCircleColor(Color.parseColor("#ebba00"));
        impactDataSet.setDrawCircles(true);
        impactDataSet.setLineWidth(0f);
        impactDataSet.setCircleRadius(3f);
        impactDataSet.setCubicIntensity(0.5f);
        impactDataSet.setDrawCircleHole(false);
        impactDataSet.setValueTextSize(0f);
        impactDataSet.setDrawFilled(true);
        impactDataSet.setDrawValues(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Text labels are set inside runOnUiThread, then the gauge events are sent directly. Callers
     * here run on the main thread, where runOnUiThread runs the task at once, so the labels update
     * before the gauges.
     */
    private void displayShotDetail() {
        try {
            Log.i("display","shotdetailFragment display function"+mainActivity.sessionShotsFragment.shotNum);
            // The Thread object serves only as a Runnable; runOnUiThread calls its run method,
            // which runs the inner runnable without starting a new thread. getActivity() returns
            // null once detached, and the outer catch then skips everything.
            getActivity().runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Errors in the label block are caught here, so the gauge updates below
                        // still run.
                        String shotnum = swingDataDetail.getShotNum() + "";
                        tv_curr_shot.setText(shotnum);
                        String shotefficiency = String.format("%02d",swingDataDetail.getShotEfficiency());
                        if(swingDataDetail.getImpactTime() > 0){
                            double db_impactTime =  swingDataDetail.getImpactTime()/1000;
                            Log.i("Time toImpact",""+swingDataDetail.getImpactTime()+" , "+db_impactTime+" , "+String.format("%.2f",(db_impactTime)));

                            String timetoImpact = String.format("%.2f",(db_impactTime));
                        }
                        String power = swingDataDetail.getShotPower()+"";
                        tv_dc_power.setText(power);
                        String shotefficieny = String.format("%02d",swingDataDetail.getShotEfficiency());
                        tv_dc_efficieny.setText(shotefficieny);
                        String maxspeed = swingDataDetail.getMaxSpeed()+"";
                        tv_dc_max_bat_speed.setText(maxspeed);
                        String impactsped = swingDataDetail.getImpactSpeed()+"";
                        tv_dc_impact_speed.setText(impactsped);
                        // Time is shown as a dot plus the value divided by 10 in at least two
                        // digits: 456 becomes ".45", 7 becomes ".00", and 1234 becomes ".123".
                        String timetimpact = "."+String.format("%02d",((int)(swingDataDetail.getImpactTime()/10)));
                        tv_dc_time_to_impact.setText(timetimpact);
                        String backlift = swingDataDetail.getBackLift()+"";
                        tv_dc_backlift.setText(backlift);
                        String downswing = swingDataDetail.getDownSwing()+"";
                        tv_dc_downswing.setText(downswing);
                        String followthrough = swingDataDetail.getFollowThrough()+"";
                        tv_dc_followthrough.setText(followthrough);
                        String backliftdirection= swingDataDetail.getBackliftDirection()+"";
                        tv_dc_backlift_direction.setText(backliftdirection);
                        String batface = swingDataDetail.getBatFace()+"";
                        tv_dc_bat_face.setText(batface);

                        String imspeed = swingDataDetail.getImpactSpeed()+"";
                        String maxspeed1 = swingDataDetail.getMaxSpeed()+"";
                        // Only hides the arrows; re-showing them is done by the arrow handlers and
                        // setUserVisibleHint.
                        if (mainActivity.sessionShotsFragment.shotNum == mainActivity.sessionShotsFragment.totalShot){
                            imgb_right_arr.setVisibility(View.GONE);
                        }

                        // A shotNum of 0 is the value the gauge catch below writes when an update
                        // fails.
                        if (mainActivity.sessionShotsFragment.shotNum == 0){
                            imgb_left_arr.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("DISPLAY PLAY RESULT", e.getMessage());
                    }
                }
            }));
            try {

                // Power is clamped to 0–100 to fit its series; 130 becomes 100 and -5 becomes 0.
                // Events without a duration use the library's default animation.
                int newpower = swingDataDetail.getShotPower()>100?100:swingDataDetail.getShotPower()<0?0:swingDataDetail.getShotPower();
                dc_power.addEvent(new DecoEvent.Builder(newpower).setIndex(poweritem).build());
                // Efficiency is clamped the same way and sent to the efficiency arc.
                int efficiency = swingDataDetail.getShotEfficiency()>100?100:swingDataDetail.getShotEfficiency()<0?0:swingDataDetail.getShotEfficiency();
                dc_efficient.addEvent(new DecoEvent.Builder(efficiency).setIndex(efficientitem).build());
                // This variable, despite its name, holds the max speed clamped to 0–100 and moves
                // the max speed arc.
                int impactspeed = swingDataDetail.getMaxSpeed()>100?100:swingDataDetail.getMaxSpeed()<0?0:swingDataDetail.getMaxSpeed();
                dc_max_speed.addEvent(new DecoEvent.Builder(impactspeed).setIndex(maxspeeditem).build());
                // Impact speed is clamped to 0–100 for the impact speed arc.
                int impact = swingDataDetail.getImpactSpeed()>100?100:swingDataDetail.getImpactSpeed()<0?0:swingDataDetail.getImpactSpeed();
                dc_impact_speed.addEvent(new DecoEvent.Builder(impact).setIndex(impactspeeditem).build());
                // Time to impact is clamped to 0–750; 900 draws as 750, a full ring.
                double timetimpact = swingDataDetail.getImpactTime()>750? 750 : swingDataDetail.getImpactTime()<0? 0 : swingDataDetail.getImpactTime();
                dc_time_to_impact.addEvent(new DecoEvent.Builder((float)timetimpact).setIndex(timetoimpacitem).build());
                // Backlift, downswing and follow-through angles are each clamped to 0–360 before
                // their arcs move.
                double backlift = swingDataDetail.getBackLift()>360? 360 : swingDataDetail.getBackLift()<0? 0 : swingDataDetail.getBackLift();
                dc_backlift.addEvent(new DecoEvent.Builder((float)backlift).setIndex(backliftitem).build());
                double downswing = swingDataDetail.getDownSwing()>360? 360 : swingDataDetail.getDownSwing()<0? 0 : swingDataDetail.getDownSwing();
                dc_downswing.addEvent(new DecoEvent.Builder((float)downswing).setIndex(downswingitem).build());
                double followthrough = swingDataDetail.getFollowThrough()>360? 360 : swingDataDetail.getFollowThrough()<0? 0 : swingDataDetail.getFollowThrough();
                dc_followthough.addEvent(new DecoEvent.Builder((float)followthrough).setIndex(followthroughitem).build());
                // Direction is clamped to ±90. The arc for the other sign is first set to 0, so a
                // sign change between shots never leaves both arcs showing. For example, -30
                // zeroes the positive arc and draws 30 on the counterclockwise one.
                double backlift_direction = swingDataDetail.getBackliftDirection()>90? 90 : swingDataDetail.getBackliftDirection()<-90? -90 : swingDataDetail.getBackliftDirection();
                if (backlift_direction >= 0) {
                    dc_backlift_direction.addEvent( new DecoEvent.Builder(0f) .setIndex(negbacklift_directionitem).build());
                    dc_backlift_direction.addEvent(new DecoEvent.Builder((float)backlift_direction).setIndex(
                            backlift_directionitem).build());
                } else {
                    dc_backlift_direction.addEvent( new DecoEvent.Builder(0f) .setIndex(backlift_directionitem).build());
                    dc_backlift_direction.addEvent(new DecoEvent.Builder(( float)Math.abs(backlift_direction)).setIndex(
                            negbacklift_directionitem ).build());
                }
                // Bat face uses the same two-arc scheme; the sign test reads the unclamped value,
                // which has the same sign as the clamped one, so -120 draws 90 on the negative
                // arc.
                double batface = swingDataDetail.getBatFace()>90? 90 : swingDataDetail.getBatFace()<-90? -90 : swingDataDetail.getBatFace();
                if (swingDataDetail.getBatFace() >= 0) {
                    dc_batface.addEvent(new DecoEvent.Builder(0f) .setIndex(negbatfaceitem).build());
                    dc_batface.addEvent(new DecoEvent.Builder((float)batface).setIndex(batfaceitem) .build());
                } else {
                    dc_batface.addEvent(new DecoEvent.Builder( 0f).setIndex(batfaceitem) .build());
                    dc_batface.addEvent(new DecoEvent.Builder((float)Math.abs(batface)).setIndex(negbatfaceitem).build());
                }

            }catch (Exception e){
                Log.e("ERR decoview SwingData", " ; " + e.getMessage());
                mainActivity.sessionShotsFragment.shotNum = 0;
            }
        }catch (Exception e){
            Log.i("ShotDetailFragment"," displayShotDetail; "+e.getMessage());
        }
    }
}
