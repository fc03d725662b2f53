/*
 * Shows one session's stats on a card and shares a JPEG picture of that card. onCreateView binds
 * the views and calls LoadInsightStatsData. That method reads the SessionInfo row for
 * MainActivity.crLocalSessionId into the fields and fills the text views. Ten milliseconds later
 * it sizes four progress strips against the widths of their parent bars. Tapping the share row
 * draws rl_share_stats_card into a bitmap, writes it to a DraveVexReport folder on external
 * storage and opens a send chooser with a file URI. onResume then hides the spinner and re-enables
 * the row.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareInsightStats extends Fragment implements View.OnClickListener {
    RobotoBoldTextView tv_stats_date;
    RobotoItalicTextView tv_stats_time,tv_player_name;
    RobotoBoldTextView tv_total_shot,tv_shot_played_num,tv_impact_num,tv_power_num,tv_speed_num;
    RelativeLayout rl_played,rl_played_prog,rl_power,rl_power_prog,rl_speed,rl_impact,rl_speed_prog,rl_impact_prog;
    LinearLayout ll_share_stats;
    RelativeLayout rl_share_stats_card;
    MainActivity mainActivity;
    ProgressBar pbshare_stats;

    /**
     * Both formatters use the default locale: an abbreviated month with a two-digit day, and a
     * 12-hour clock with an AM/PM marker.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat("MMM dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

    /**
     * Set by LoadInsightStatsData and read later by the posted runnables; they stay 0 when the
     * query returns no row.
     */
    private int played=0,totalShots=0,swingPower=0,batSpeed=0,impactSpeed=0;
    Date sessionDate=null;
    /**
     * Pixel widths for the four progress strips, computed in the delayed runnable from the stats
     * and the parent widths.
     */
    float act_width_played = 0, act_width_power = 0, act_width_speed = 0, act_width_impact = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, or this cast throws a ClassCastException; the reference
        // is used later for the database, the player name and runOnUiThread.
        mainActivity = (MainActivity) getActivity();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_insight_stats, container, false);
        // Any exception while binding, for example a missing id, is logged here and the partly
        // wired view is still returned.
        try{
            tv_stats_date = view.findViewById(R.id.tv_stats_date);
            tv_stats_time = view.findViewById(R.id.tv_stats_time);
            tv_player_name = view.findViewById(R.id.tv_player_name);
            tv_total_shot = view.findViewById(R.id.tv_total_shot);
            tv_shot_played_num = view.findViewById(R.id.tv_shot_played_num);
            tv_impact_num = view.findViewById(R.id.tv_impact_num);
            tv_power_num = view.findViewById(R.id.tv_power_num);
            tv_speed_num = view.findViewById(R.id.tv_speed_num);

            rl_played_prog = view.findViewById(R.id.rl_played_prog);
            rl_played = view.findViewById(R.id.rl_played);
            rl_power = view.findViewById(R.id.rl_power);
            rl_power_prog = view.findViewById(R.id.rl_power_prog);
            rl_speed = view.findViewById(R.id.rl_speed);
            rl_speed_prog = view.findViewById(R.id.rl_speed_prog);
            rl_impact = view.findViewById(R.id.rl_impact);
            rl_impact_prog = view.findViewById(R.id.rl_impact_prog);
            ll_share_stats = view.findViewById(R.id.ll_share_stats);
            rl_share_stats_card = view.findViewById(R.id.rl_share_stats_card);
            pbshare_stats = view.findViewById(R.id.pbshare_stats);

            // Only the share row gets a listener; onClick compares the view against
            // ll_share_stats.
            ll_share_stats.setOnClickListener(this);

            // Load Insight Stats Data
            LoadInsightStatsData();
        }catch(Exception e){
            Log.e("ShareInsightStats", "onCreateView " + e.getMessage());
        }
        return view;
    }

    /**
     * Runs on the main thread during onCreateView, so the query and parsing block inflation. An
     * exception anywhere here is logged by the outer catch, and the text views and bars then stay
     * unfilled.
     */
    private void LoadInsightStatsData() {
        try{
            String query = "SELECT powerFactorStats,maxBatSpeedStats,speedAtImpactStats," +
                            "totalShots,played,completionDate FROM " +
                            "SessionInfo WHERE sessionId = ?";
            // Uses the static database handle and the session id held by MainActivity; the id is
            // passed as a bound argument, not spliced into the SQL.
            Cursor cursor= MainActivity.dBase.rawQuery(query, new String[]{String.valueOf(MainActivity.crLocalSessionId)});
            try{

            // With no rows, every stat field keeps its current value, which is 0 on first load,
            // and sessionDate stays null.
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                // Each row overwrites the same fields, so if several rows share the sessionId, the
                // last one read wins.
                while(!cursor.isAfterLast()){
                    String powerFactorStats_arr = cursor.getString(0);
                    String maxBatSpeedStats_arr = cursor.getString(1);
                    String speedAtImpactStats_arr = cursor.getString(2);
                    // Takes the third comma-separated item of each stats string as an int, so
                    // "10,20,57" gives 57. A string with fewer than three items, or a null one,
                    // throws. The finally block still closes the cursor, and the outer catch then
                    // skips filling the UI.
                    swingPower = Integer.parseInt(powerFactorStats_arr.split(",")[2]);
                    batSpeed = Integer.parseInt(maxBatSpeedStats_arr.split(",")[2]);
                    impactSpeed = Integer.parseInt(speedAtImpactStats_arr.split(",")[2]);
                    totalShots = cursor.getInt(3);
                    played = cursor.getInt(4);
                    try{
                        // A date that fails to parse is only logged, so sessionDate stays as it
                        // was and the row's numbers are still used.
                        sessionDate = DraveVexUtilities.dateTimeStringFormat.parse(cursor.getString(5));
                    }catch(Exception e){
                        Log.e("ShareInsightStats", "sessionDate " + e.getMessage());
                    }
                    cursor.moveToNext();
                }
            }
            }finally{
                // Closed in finally so that a parse exception in the loop does not leak the
                // cursor.
                cursor.close();
            }

            // show the data on the UI thread
            try{
                // This is called from onCreateView on the main thread, so run() executes right
                // away and its exceptions reach the catch below. A null sessionDate leaves the
                // date and time fields unset, and the name and bars are still filled.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // assign the session stats and player name
                        tv_power_num.setText(swingPower+"");
                        // The numbers are shown as plain integers with no unit or formatting.
                        tv_speed_num.setText(batSpeed+"");
                        tv_impact_num.setText(impactSpeed+"");
                        tv_total_shot.setText(totalShots+"");
                        tv_shot_played_num.setText(played+"");
                        if(sessionDate != null){
                        tv_stats_date.setText(month_day.format(sessionDate));
                        tv_stats_time.setText(timeFormat.format(sessionDate));
                        }
                        // The player's first name plus "'s Session Stats" is passed through
                        // changeToInitCaps as one string.
                        String playerFirstName = mainActivity.getPlayerFirstName();
                        tv_player_name.setText(DraveVexUtilities.changeToInitCaps(playerFirstName+"'s Session Stats"));

                        // below thread will adjust progress bar and shot info after 10 milli sec.
                        new Handler().postDelayed(new Runnable() {
                            // Runs 10 ms later on the main looper, giving the parent bars a chance
                            // to be laid out. A parent whose getWidth is still 0 at that point
                            // yields a zero-width strip.
                            public void run() {
                                int played_bar_width = rl_played.getWidth();// get default parent layout width for played
                                // The float cast makes this a real ratio: 30 played of 40 total on
                                // a 400 px bar gives 300 px. Zero played of zero total gives NaN,
                                // which Math.round turns into width 0.
                                act_width_played = (float)played / totalShots * played_bar_width;
                                int power_bar_width = rl_power.getWidth();// get default parent layout width for power factor
                                // Power is scaled against a full scale of 2400, so 1200 on a 500
                                // px bar gives 250 px; values above 2400 run wider than the
                                // parent.
                                act_width_power = swingPower / 2400.0F * power_bar_width;
                                int speed_bar_width = rl_speed.getWidth();// get default parent layout width for speed
                                // Bat speed and impact speed both use 79 as full scale, so 39.5 on
                                // a 316 px bar would give 158 px.
                                act_width_speed = batSpeed / 79.0F * speed_bar_width;
                                int impact_bar_width = rl_impact.getWidth();// get default parent layout width for impact
                                act_width_impact = impactSpeed / 79.0F * impact_bar_width;

                                // Writes the rounded widths straight into the existing layout
                                // params of each strip.
                                rl_played_prog.getLayoutParams().width = Math.round(act_width_played);// apply calculated width of progress
                                rl_power_prog.getLayoutParams().width = Math.round(act_width_power);// apply width to  power factor progress
                                rl_speed_prog.getLayoutParams().width = Math.round(act_width_speed);// apply width to  speed progress
                                rl_impact_prog.getLayoutParams().width = Math.round(act_width_impact);// apply width to  impact progress

                                // Clears any child views that were added to the strips, leaving
                                // only the sized backgrounds.
                                rl_played_prog.removeAllViews(); // if there is already a view then remove
                                rl_power_prog.removeAllViews(); // if there is already a view then remove
                                rl_speed_prog.removeAllViews(); // if there is already a view then remove
                                rl_impact_prog.removeAllViews(); // if there is already a view then remove

                                rl_played_prog.refreshDrawableState();
                                rl_power_prog.refreshDrawableState();
                                rl_speed_prog.refreshDrawableState();
                                rl_impact_prog.refreshDrawableState();
                            }
                        }, 10);
                    }

                });

            }catch(Exception e){
                Log.e("ShareInsightStats", "FillingStatsBars " + e.getMessage());
            }
        }catch(Exception e){
            Log.e("ShareInsightStats", "LoadInsightStatsData " + e.getMessage());
        }
    }

    /**
     * After a successful write, the button stays disabled and the progress stays visible until onResume, which blocks repeat
     * taps while the chooser is open.
     */
    @Override
    public void onClick(View view) {
        // Only the share row is handled; clicks on any other view do nothing.
        if (view == ll_share_stats){
            try{
                // The spinner is shown and the row disabled before the slow bitmap and file work,
                // so a second tap cannot start a second write.
                pbshare_stats.setVisibility(View.VISIBLE);
                ll_share_stats.setEnabled(false);
                View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                // create bitmap capture of the stats card
                Bitmap bitmap = getScreenshot(view);
                String path = Environment.getExternalStorageDirectory().toString()+"/DraveVexReport";
                // The folder sits directly under the external storage root and shares its name
                // with the path string above.
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/DraveVexReport");
                // The timestamp has month, day, hour and minute only, so two shares in the same
                // minute by the same player write the same file name and the second overwrites the
                // first.
                String timeStamp = new SimpleDateFormat("MMddHHmm", Locale.getDefault()).format(new Date());
                String fullName = DraveVexUtilities.changeToInitCaps(mainActivity.getPlayerFirstName());
                // mkdir creates only the last folder and its result is ignored; if creation fails,
                // the FileOutputStream below throws FileNotFoundException and that branch resets
                // the UI.
                if (!folder.exists()) {
                    boolean success = folder.mkdir();
                }

                // The file name is built as <init-capped first name>-Stats-<MMddHHmm>.jpeg inside
                // the report folder.
                File imagePath = new File(folder, fullName + "-Stats-" + timeStamp + ".jpeg");
                Log.i("full path ", imagePath.getPath());
                FileOutputStream fos;
                // Write failures are logged, the button is re-enabled, and no share intent is sent.
                try {
                    fos = new FileOutputStream(imagePath);
                    // Quality 100 is the highest JPEG quality; compression drops the alpha channel
                    // of the ARGB_8888 bitmap.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.e("error", " file not found");
                    pbshare_stats.setVisibility(View.INVISIBLE);
                    ll_share_stats.setEnabled(true);
                    return;
                }
                catch (IOException e) {
                    e.printStackTrace();
                    Log.e("error", "IO exception");
                    pbshare_stats.setVisibility(View.INVISIBLE);
                    ll_share_stats.setEnabled(true);
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is my Session Stats played with DraveVex Striker. \nhttps://www.striker-app.example/\n\n");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My DraveVex Insights");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+imagePath.getPath()));
                shareIntent.setType("image/jpeg");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser opens another activity; this fragment's onResume runs on return and
                // restores the button.
                startActivity(Intent.createChooser(shareIntent, "share report via"));
            }catch(Exception e){
                Log.e("ShareInsightStats", "onClick: ll_share_stats: " + e.getMessage());
            }
        }
    }

    /**
     * Draws rl_share_stats_card, at its current size, into a new ARGB_8888 bitmap.
     */
    private Bitmap getScreenshot(View v) {
        Bitmap screenshot;
        // If the card has not been laid out, a zero width or height makes createBitmap throw.
        // onClick's outer catch then logs it, and the spinner stays visible until onResume.
        screenshot = Bitmap.createBitmap(rl_share_stats_card.getWidth(), rl_share_stats_card.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(screenshot);
        Drawable bgDrawable =rl_share_stats_card.getBackground();
        if (bgDrawable!=null)  {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(c);
        }else{
            //does not have background drawable, then draw light gray background on the canvas
            c.drawColor(Color.LTGRAY);
        }
        // Draws the card and its children over the background fill painted above.
        rl_share_stats_card.draw(c);
        return screenshot;
    }

    @Override
    public void onResume() {
        //Reset the values
        super.onResume();
        // Guarded because the views may be null if onCreateView failed before binding them.
        try{
            pbshare_stats.setVisibility(View.INVISIBLE);
            ll_share_stats.setEnabled(true);
        }catch(Exception e){
            Log.e("ShareInsightStats", "onResume: " + e.getMessage());
        }
    }
}
