/*
 * Shows a feedback screen where the user rates four categories on five-star rows, writes a comment
 * and sends it to the Parse "Feedback" class, keeping a copy in the local SQLite table. While the
 * user rates, a Timer swaps the player image every 500 ms. Once every row is rated, or earlier
 * feedback has been loaded, showRatingStar stops that cycle and shows the average with a matching
 * image and message. onResume calls gettingUserLastFeedback, which fills the form from SQLite or
 * else from the newest Parse record and sets fetchPreFeedback so a partial change can be
 * resubmitted. Submitting goes through updateRatingDataDB or, when offline,
 * saveFeedbackEventually, and both switch the screen to a thank-you state where the same button
 * navigates back.
 */
package dravevex.quicklogi.com.cricketApp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own click listener for the submit button and all twenty star views, so
 * onClick tells them apart by comparing the clicked view against each field.
 */
public class FeedbackFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and used by the timer, the Parse callbacks and the navigation code, so
     * none of those may run before the view is created.
     */
    MainActivity mainActivity;

    RelativeLayout relativeLayout;
    ImageView iv_player, iv_stars, iv_thumb;
    LinearLayout ll_mid_section_margin;
    TextView tv_feedback_text, tv_feedback_rate, tv_finaltext,tv_Prev_feedback_text;
    /**
     * Static, so the image-cycle position is shared by every instance and carries over when the
     * fragment is recreated rather than restarting at the first image.
     */
    public static int count;
    Button btn_submit_feedback;
    EditText ed_feedback;
    private String comment;
    /**
     * Set when a submit tap is accepted and cleared when the delayed check runs, so repeated taps
     * within the 500 ms window post only one check.
     */
    private boolean submitPending = false;

    ImageView iv_monit_star1, iv_monit_star2, iv_monit_star3, iv_monit_star4, iv_monit_star5, iv_conn_star1,
            iv_conn_star2, iv_conn_star3, iv_conn_star4, iv_conn_star5, iv_conf_star1, iv_conf_star2, iv_conf_star3,
            iv_conf_star4, iv_conf_star5, iv_rate_star1, iv_rate_star2, iv_rate_star3, iv_rate_star4, iv_rate_star5;

    /**
     * Created and started in onCreateView, then cancelled by showRatingStar or onDestroyView; a
     * cancelled Timer cannot be rescheduled, so the cycle only restarts when a new view is built.
     */
    Timer transitionTimer;

    /**
     * Index order matches the images chosen in showRatingStar: index 0 for averages below 2, then
     * indexes 1 to 4 for the 2.x, 3.x and 4.x ranges and exactly 5.
     */
    int[] drawablearray = new int[]{R.drawable.group7797, R.drawable.group7798, R.drawable.group7795, R.drawable.group7794, R.drawable.group7796};
    SharedPref spf = new SharedPref();
    /**
     * These flags record a tap on the matching star row in this session; values loaded from
     * earlier feedback do not set them.
     */
    private boolean moniSelected = false;
    private boolean connSelected = false;
    private boolean confSelected = false;
    private boolean rateSelected = false;
    /**
     * Each holds the chosen star count for its row, 1 to 5, and stays 0 until a star is tapped or
     * earlier feedback is loaded.
     */
    int mountingAvg = 0;
    int connAvg = 0;
    int confAvg = 0;
    int rateAvg = 0;
    /**
     * True once earlier feedback has filled the form; after that a single changed row is enough to
     * show the score and to submit.
     */
    boolean fetchPreFeedback = false;
    /**
     * Field initializers run in declaration order during construction, so phoneModel and OSVersion
     * are already set when phoneDetail is built below.
     */
    String phoneModel = getPhoneModelName();
    String OSVersion = Build.VERSION.RELEASE;
    final String appVersion = "2.07.01";
    /**
     * For example, OS release "9", model "Maker X1" and the fixed app version give
     * "Android-9-Maker X1-2.07.01"; this string is sent with every submission.
     */
    final String phoneDetail = "Android-" + OSVersion + "-" + phoneModel + "-" + appVersion;

    /**
     * Read from the "FROM" argument; 1 sends the user back to the session navigation item on exit,
     * and any other value, including the default 0, returns to SettingFragment.
     */
    private int from = 0;

    public FeedbackFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("FeedbackFragment", "onCreate");
        // Registers for options callbacks so the home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        Log.i("FeedbackFragment", "onCreate");
        // The cast fails if the host activity is not a MainActivity, because later code reads its
        // navigation, fab_sensor and loader members.
        mainActivity = (MainActivity) getActivity();

        // Assigns the default preferences to the SharedPref holder here because the activity
        // context is only reachable once the fragment is attached.
        spf.userFeedback_pref = PreferenceManager.getDefaultSharedPreferences(mainActivity);

        iv_conf_star1 = (ImageView) view.findViewById(R.id.iv_conf_star1);
        iv_conf_star2 = (ImageView) view.findViewById(R.id.iv_conf_star2);
        iv_conf_star3 = (ImageView) view.findViewById(R.id.iv_conf_star3);
        iv_conf_star4 = (ImageView) view.findViewById(R.id.iv_conf_star4);
        iv_conf_star5 = (ImageView) view.findViewById(R.id.iv_conf_star5);

        iv_conn_star1 = (ImageView) view.findViewById(R.id.iv_conn_star1);
        iv_conn_star2 = (ImageView) view.findViewById(R.id.iv_conn_star2);
        iv_conn_star3 = (ImageView) view.findViewById(R.id.iv_conn_star3);
        iv_conn_star4 = (ImageView) view.findViewById(R.id.iv_conn_star4);
        iv_conn_star5 = (ImageView) view.findViewById(R.id.iv_conn_star5);

        iv_rate_star1 = (ImageView) view.findViewById(R.id.iv_rate_star1);
        iv_rate_star2 = (ImageView) view.findViewById(R.id.iv_rate_star2);
        iv_rate_star3 = (ImageView) view.findViewById(R.id.iv_rate_star3);
        iv_rate_star4 = (ImageView) view.findViewById(R.id.iv_rate_star4);
        iv_rate_star5 = (ImageView) view.findViewById(R.id.iv_rate_star5);

        iv_monit_star1 = (ImageView) view.findViewById(R.id.iv_monit_star1);
        iv_monit_star2 = (ImageView) view.findViewById(R.id.iv_monit_star2);
        iv_monit_star3 = (ImageView) view.findViewById(R.id.iv_monit_star3);
        iv_monit_star4 = (ImageView) view.findViewById(R.id.iv_monit_star4);
        iv_monit_star5 = (ImageView) view.findViewById(R.id.iv_monit_star5);

        ll_mid_section_margin = (LinearLayout) view.findViewById(R.id.ll_mid_section_margin);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        iv_player = (ImageView) view.findViewById(R.id.iv_player);
        iv_stars = (ImageView) view.findViewById(R.id.iv_stars);
        iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
        tv_feedback_text = (TextView) view.findViewById(R.id.tv_feedback_text);
        tv_Prev_feedback_text = (TextView) view.findViewById(R.id.tv_Prev_feedback_text);
        tv_feedback_rate = (TextView) view.findViewById(R.id.tv_feedback_rate);
        tv_finaltext = (TextView) view.findViewById(R.id.tv_finaltext);
        ed_feedback = (EditText) view.findViewById(R.id.ed_feedback);

        btn_submit_feedback = (Button) view.findViewById(R.id.btn_submit_feedback);
        // Every star and the button share this listener, so adding a new clickable view needs a
        // matching branch in onClick.
        btn_submit_feedback.setOnClickListener(this);

        iv_monit_star1.setOnClickListener(this);
        iv_monit_star2.setOnClickListener(this);
        iv_monit_star3.setOnClickListener(this);
        iv_monit_star4.setOnClickListener(this);
        iv_monit_star5.setOnClickListener(this);

        iv_conf_star1.setOnClickListener(this);
        iv_conf_star2.setOnClickListener(this);
        iv_conf_star3.setOnClickListener(this);
        iv_conf_star4.setOnClickListener(this);
        iv_conf_star5.setOnClickListener(this);

        iv_conn_star1.setOnClickListener(this);
        iv_conn_star2.setOnClickListener(this);
        iv_conn_star3.setOnClickListener(this);
        iv_conn_star4.setOnClickListener(this);
        iv_conn_star5.setOnClickListener(this);

        iv_rate_star1.setOnClickListener(this);
        iv_rate_star2.setOnClickListener(this);
        iv_rate_star3.setOnClickListener(this);
        iv_rate_star4.setOnClickListener(this);
        iv_rate_star5.setOnClickListener(this);

        transitionTimer = new Timer();
        // Starts the player-image cycle: after 500 ms and then every 500 ms the next drawable is
        // shown, wrapping from the last back to index 0.
        transitionTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the image change is posted
                // to the UI thread because views may only be touched there.
                mainActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The modulo keeps count within 0 to 4, so this check only blocks an
                        // out-of-range value left in the shared static count.
                        if (count < drawablearray.length) {
                            iv_player.setImageResource(drawablearray[count]);
                            count = (count + 1) % drawablearray.length;
                        }
                    }
                });
            }
        }, 500, 500);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach casts the context, so this is null only if onAttach did not run; the title is
        // then left unchanged.
        if (feedbackFragmentInterface != null) {
            feedbackFragmentInterface.setTitleForFeedbackFragment("Feedback");
        }
        // The previous-feedback label starts hidden and is only shown after
        // gettingUserLastFeedback loads an earlier entry.
        tv_Prev_feedback_text.setVisibility(View.GONE);

        // With no arguments getArguments() returns null and the call throws; the catch keeps from
        // at 0, so the exit path falls back to SettingFragment.
        try {
            from = getArguments().getInt("FROM");
        } catch (Exception e) {
            Log.i("Feedback fragment", "changing fragment issue");
        }


    }

    /**
     * Handles three kinds of tap in order: a star tap repaints its row and records the rating,
     * then the score display is refreshed, then a submit tap is either validated or, after a
     * successful save, used to navigate back.
     */
    @Override
    public void onClick(View v) {
        // Each star branch gives stars up to the tapped one path11745 and the rest path11746. For
        // example, tapping star 3 marks stars 1 to 3, sets the row value to 3 and clears stars 4
        // and 5, so tapping a lower star lowers the rating.
        if (v == iv_monit_star1) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11746);
            iv_monit_star3.setImageResource(R.drawable.path11746);
            iv_monit_star4.setImageResource(R.drawable.path11746);
            iv_monit_star5.setImageResource(R.drawable.path11746);
            mountingAvg = 1;
            moniSelected = true;
            // Any new tap hides the previous-feedback label because the form no longer matches the
            // loaded entry.
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_monit_star2) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
            iv_monit_star3.setImageResource(R.drawable.path11746);
            iv_monit_star4.setImageResource(R.drawable.path11746);
            iv_monit_star5.setImageResource(R.drawable.path11746);
            mountingAvg = 2;
            moniSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_monit_star3) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
            iv_monit_star3.setImageResource(R.drawable.path11745);
            iv_monit_star4.setImageResource(R.drawable.path11746);
            iv_monit_star5.setImageResource(R.drawable.path11746);
            mountingAvg = 3;
            moniSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_monit_star4) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
            iv_monit_star3.setImageResource(R.drawable.path11745);
            iv_monit_star4.setImageResource(R.drawable.path11745);
            iv_monit_star5.setImageResource(R.drawable.path11746);
            mountingAvg = 4;
            moniSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_monit_star5) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
            iv_monit_star3.setImageResource(R.drawable.path11745);
            iv_monit_star4.setImageResource(R.drawable.path11745);
            iv_monit_star5.setImageResource(R.drawable.path11745);
            mountingAvg = 5;
            moniSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conf_star1) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11746);
            iv_conf_star3.setImageResource(R.drawable.path11746);
            iv_conf_star4.setImageResource(R.drawable.path11746);
            iv_conf_star5.setImageResource(R.drawable.path11746);
            confAvg = 1;
            confSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conf_star2) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
            iv_conf_star3.setImageResource(R.drawable.path11746);
            iv_conf_star4.setImageResource(R.drawable.path11746);
            iv_conf_star5.setImageResource(R.drawable.path11746);
            confAvg = 2;
            confSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conf_star3) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
            iv_conf_star3.setImageResource(R.drawable.path11745);
            iv_conf_star4.setImageResource(R.drawable.path11746);
            iv_conf_star5.setImageResource(R.drawable.path11746);
            confAvg = 3;
            confSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conf_star4) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
            iv_conf_star3.setImageResource(R.drawable.path11745);
            iv_conf_star4.setImageResource(R.drawable.path11745);
            iv_conf_star5.setImageResource(R.drawable.path11746);
            confAvg = 4;
            confSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conf_star5) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
            iv_conf_star3.setImageResource(R.drawable.path11745);
            iv_conf_star4.setImageResource(R.drawable.path11745);
            iv_conf_star5.setImageResource(R.drawable.path11745);
            confAvg = 5;
            confSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conn_star1) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11746);
            iv_conn_star3.setImageResource(R.drawable.path11746);
            iv_conn_star4.setImageResource(R.drawable.path11746);
            iv_conn_star5.setImageResource(R.drawable.path11746);
            connAvg = 1;
            connSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conn_star2) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
            iv_conn_star3.setImageResource(R.drawable.path11746);
            iv_conn_star4.setImageResource(R.drawable.path11746);
            iv_conn_star5.setImageResource(R.drawable.path11746);
            connAvg = 2;
            connSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conn_star3) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
            iv_conn_star3.setImageResource(R.drawable.path11745);
            iv_conn_star4.setImageResource(R.drawable.path11746);
            iv_conn_star5.setImageResource(R.drawable.path11746);
            connAvg = 3;
            connSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conn_star4) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
            iv_conn_star3.setImageResource(R.drawable.path11745);
            iv_conn_star4.setImageResource(R.drawable.path11745);
            iv_conn_star5.setImageResource(R.drawable.path11746);
            connAvg = 4;
            connSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_conn_star5) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
            iv_conn_star3.setImageResource(R.drawable.path11745);
            iv_conn_star4.setImageResource(R.drawable.path11745);
            iv_conn_star5.setImageResource(R.drawable.path11745);
            connAvg = 5;
            connSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_rate_star1) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11746);
            iv_rate_star3.setImageResource(R.drawable.path11746);
            iv_rate_star4.setImageResource(R.drawable.path11746);
            iv_rate_star5.setImageResource(R.drawable.path11746);
            rateAvg = 1;
            rateSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_rate_star2) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
            iv_rate_star3.setImageResource(R.drawable.path11746);
            iv_rate_star4.setImageResource(R.drawable.path11746);
            iv_rate_star5.setImageResource(R.drawable.path11746);
            rateAvg = 2;
            rateSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_rate_star3) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
            iv_rate_star3.setImageResource(R.drawable.path11745);
            iv_rate_star4.setImageResource(R.drawable.path11746);
            iv_rate_star5.setImageResource(R.drawable.path11746);
            rateAvg = 3;
            rateSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_rate_star4) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
            iv_rate_star3.setImageResource(R.drawable.path11745);
            iv_rate_star4.setImageResource(R.drawable.path11745);
            iv_rate_star5.setImageResource(R.drawable.path11746);
            rateAvg = 4;
            rateSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        } else if (v == iv_rate_star5) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
            iv_rate_star3.setImageResource(R.drawable.path11745);
            iv_rate_star4.setImageResource(R.drawable.path11745);
            iv_rate_star5.setImageResource(R.drawable.path11745);
            rateAvg = 5;
            rateSelected = true;
            tv_Prev_feedback_text.setVisibility(View.GONE);
        }


        // Runs on every click, submit included, once all four rows are rated; showRatingStar
        // recomputes the average from the current values, so changing one row updates the score at
        // once.
        if (rateSelected && confSelected && connSelected && moniSelected) {
            showRatingStar();
        }

        // After earlier feedback is loaded, the unchanged rows still hold the loaded values, so
        // one changed row is enough to recompute a full four-value average.
        if (fetchPreFeedback) {
            if (rateSelected || confSelected || connSelected || moniSelected ) {
                showRatingStar();
                tv_Prev_feedback_text.setVisibility(View.GONE);
            }
        }


        // Accepted only before the thank-you thumb shows and when no check is queued; once the
        // save succeeds, the thumb is visible and the second block below handles the tap instead.
        if (v == btn_submit_feedback && iv_thumb.getVisibility() != View.VISIBLE && !submitPending) {
            submitPending = true;


            // Validation runs 500 ms after the tap on the main thread; submitPending is cleared
            // first so the user can retry after a snackbar.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitPending = false;
                    // A first-time submission needs all four rows. With loaded feedback, any one
                    // tap is enough, and the other rows are sent with their loaded values; for
                    // example, loaded 3,4,2,5 plus a tap on connection star 4 sends 3,4,4,5.
                    if (moniSelected && confSelected && connSelected && rateSelected) {
                        updateRatingDataDB();
                    } else if(fetchPreFeedback){
                        if(rateSelected || confSelected || connSelected || moniSelected){
                            updateRatingDataDB();
                        }else {
                            // getView() is null if the view was destroyed during the delay, and
                            // Snackbar.make would then throw.
                            Snackbar.make(getView(), "Please provide your new feedback!", Snackbar.LENGTH_LONG).show();
                        }

                    }else {
                        Snackbar.make(getView(), "Please provide your complete feedback!", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }, 500);
        }


        // Reached only after a save has shown the thank-you state; the star image is hidden and
        // navigation follows 200 ms later.
        if (iv_thumb.getVisibility() == View.VISIBLE && v == btn_submit_feedback) {
            iv_stars.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // from == 1 returns through the activity's bottom navigation by selecting the
                    // session item; otherwise SettingFragment replaces this fragment with a
                    // left-to-right animation.
                    if (from == 1) {
                        HistoryFragment historyFragment = new HistoryFragment();
                        mainActivity.navigation.setSelectedItemId(R.id.navigation_session);
                    } else {
                        SettingFragment settingFragment = new SettingFragment();
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, settingFragment).commit();
                    }

                }
            }, 200);
        }
    }

    @Override
    @RequiresApi(api = 23)
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow takes the same exit as the Done button, but immediately, and the item is
        // still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            iv_stars.setVisibility(View.GONE);
            if (from == 1) {
                HistoryFragment historyFragment = new HistoryFragment();
                mainActivity.navigation.setSelectedItemId(R.id.navigation_session);
            } else {
                SettingFragment settingFragment = new SettingFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.frame_layout, settingFragment).commit();
            }


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a readable device name from Build fields. If the model already begins with the
     * manufacturer, ignoring case, only the model is used, so "maker" with "maker X1" gives "Maker
     * X1"; otherwise "maker" with "X1" gives "Maker X1" as well.
     */
    public String getPhoneModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }

    }

    /**
     * Uppercases only the first character and leaves the rest as is; null or empty input gives ""
     * so the phone detail string never contains "null".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Ends the image cycle and shows the result: the player image slides to x = -200, the star
     * image grows to 1.1 times its size, and the average of the four ratings picks the message,
     * image and score text.
     */
    public void showRatingStar() {

        ObjectAnimator obj = ObjectAnimator.ofFloat(iv_player, "x", -200);
        obj.setDuration(500);
        obj.start();

        // Cancelling an already cancelled Timer has no effect, so repeated calls from onClick are
        // harmless to the timer.
        transitionTimer.cancel();
        iv_stars.setVisibility(View.VISIBLE);
        tv_feedback_rate.setVisibility(View.VISIBLE);

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(iv_stars, "scaleX", 1.1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(iv_stars, "scaleY", 1.1f);
        scaleDownX.setDuration(500);
        scaleDownY.setDuration(500);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);
        scaleDown.start();


        // Each rating is an integer, so the average moves in steps of 0.25; the range checks below
        // therefore leave no gaps, as 2.75, 3.75 and 4.75 fall under their 2.9, 3.9 and 4.9
        // bounds. For example, 4, 3, 5 and 4 give 16 / 4 = 4.0, which selects the 4.x message.
        double rateOfAllStars = ((double) (confAvg + connAvg + rateAvg + mountingAvg)) / 4.0d;

        if (rateOfAllStars <= 2.9 && rateOfAllStars >= 2) {
            tv_feedback_text.setText("Apologise for disappointing you! we'll be improving soon.");
            iv_player.setImageResource(R.drawable.group7798);

        } else if (rateOfAllStars <= 3.9 && rateOfAllStars >= 3) {
            tv_feedback_text.setText("We're working continuously to improve your experience.");
            iv_player.setImageResource(R.drawable.group7795);

        } else if (rateOfAllStars <= 4.9 && rateOfAllStars >= 4) {
            tv_feedback_text.setText("There is always room for improvement. We'll surely improve!");
            iv_player.setImageResource(R.drawable.group7794);

        } else if (rateOfAllStars == 5) {
            tv_feedback_text.setText("Wow! We will keep serving you our best.");
            iv_player.setImageResource(R.drawable.group7796);

        } else {
            tv_feedback_text.setText("Apologise for disappointing you! we'll be improving soon.");
            iv_player.setImageResource(R.drawable.group7797);

        }
        // One decimal using the default locale, with halves rounded up, so 3.25 shows "3.3" and
        // some locales print a comma as the separator.
        String roundOfTo2Decimal = String.format("%.1f", rateOfAllStars);
        tv_feedback_rate.setText(roundOfTo2Decimal);
    }


    /**
     * Online, it saves the feedback in the background and on success switches to the thank-you
     * state and stores a local copy keyed by the Parse object id. Offline, or if building the save
     * throws, it falls back to saveFeedbackEventually.
     */
    public void updateRatingDataDB() {

        if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {

            try {
                // The loader is dismissed on each outcome of the save callback and in the catch,
                // so an unfinished save leaves it on screen.
                mainActivity.showLoader("");
                final ParseObject feedback = new ParseObject("Feedback");

                feedback.put("mountingRating", mountingAvg);
                feedback.put("configurationRating", confAvg);
                feedback.put("connectionRating", connAvg);
                feedback.put("appRating", rateAvg);
                // The comment is read at submit time, so text typed after loaded feedback filled
                // the box is what gets sent.
                feedback.put("comment", ed_feedback.getText().toString());
                feedback.put("phoneDetail", phoneDetail);
                // The user id comes from the static MainActivity.cr_userId;
                // gettingUserLastFeedback filters by the same value locally and in Parse.
                feedback.put("userId", MainActivity.cr_userId);


                feedback.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (null == e) {

                            try {
                                mainActivity.dismissLoader();
                                iv_player.setVisibility(View.GONE);
                                iv_stars.setVisibility(View.GONE);
                                tv_feedback_rate.setVisibility(View.GONE);
                                tv_feedback_text.setVisibility(View.GONE);
                                ll_mid_section_margin.setVisibility(View.GONE);
                                relativeLayout.setVisibility(View.GONE);
                                ed_feedback.setVisibility(View.GONE);
                                // Making the thumb visible is what turns the next submit tap into
                                // the exit path in onClick and stops onResume from reloading
                                // feedback.
                                iv_thumb.setVisibility(View.VISIBLE);
                                tv_finaltext.setVisibility(View.VISIBLE);
                                btn_submit_feedback.setText("Done");
                                // The object id exists only after a successful save, which is why
                                // this row is written inside the callback; createdAt is filled by
                                // SQLite as local time.
                                MainActivity.dBase.execSQL("INSERT INTO Feedback(feedbackId,createdAt,userId,mountingRating" +
                                        " ,configurationRating ,connectionRating,appRating ,comment,phoneDetail) VALUES (" +
                                        "?,datetime('now','localtime'),?,?,?,?,?,?,?);",
                                        new Object[]{feedback.getObjectId(), String.valueOf(MainActivity.cr_userId), mountingAvg,
                                                confAvg, connAvg, rateAvg, ed_feedback.getText().toString(), phoneDetail});
                            } catch (Exception e2) {
                                Log.e("FeedbackFragment", "error in sqlite or view loading: " + e2.getMessage());
                                mainActivity.dismissLoader();
                            }

                        } else {
                            // On failure the form stays visible with its values and submitPending
                            // is already clear, so the user can tap submit again.
                            Log.e("Feedback Fragment", "Submitting feedback has failed: " + e.getMessage());
                            mainActivity.dismissLoader();
                        }
                    }
                });
            } catch (Exception e2) {
                Log.e("ERR FEEDBACK", "error in putting data in parse: " + e2.getMessage());
                mainActivity.dismissLoader();
                saveFeedbackEventually();
            }
        } else {
            saveFeedbackEventually();
        }

    }

    /**
     * Queues the record with Parse saveEventually, which sends it when the network allows, and
     * shows the thank-you state at once without waiting for the result. No local SQLite row is
     * written here, so until it reaches the server a later gettingUserLastFeedback may find no
     * earlier feedback.
     */
    private void saveFeedbackEventually(){
        mainActivity.showLoader("");
        ParseObject feedback = new ParseObject("Feedback");
        feedback.put("mountingRating", mountingAvg);
        feedback.put("configurationRating", confAvg);
        feedback.put("connectionRating", connAvg);
        feedback.put("appRating", rateAvg);
        feedback.put("comment", ed_feedback.getText().toString());
        feedback.put("phoneDetail", phoneDetail);
        feedback.put("userId", MainActivity.cr_userId);

        feedback.saveEventually();
        mainActivity.dismissLoader();

        iv_player.setVisibility(View.GONE);
        iv_stars.setVisibility(View.GONE);
        tv_feedback_rate.setVisibility(View.GONE);
        tv_feedback_text.setVisibility(View.GONE);
        ll_mid_section_margin.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        ed_feedback.setVisibility(View.GONE);
        iv_thumb.setVisibility(View.VISIBLE);
        tv_finaltext.setVisibility(View.VISIBLE);
        btn_submit_feedback.setText("Done");

    }

    /**
     * Loads the user's latest feedback into the form. It reads SQLite first and asks Parse only
     * when no local row exists, then copies the cloud result into SQLite so later loads stay
     * local. In both cases the stars and comment are filled, the score is shown and
     * fetchPreFeedback is set.
     */
    public void gettingUserLastFeedback() {
        Cursor resultSet = null;
        try {

            resultSet = MainActivity.dBase.rawQuery("SELECT mountingRating,configurationRating,connectionRating," +
                    "appRating,comment FROM Feedback WHERE  userId=? ", new String[]{String.valueOf(MainActivity.cr_userId)});
            // getCount() is never negative, so the two branches cover every result.
            if (resultSet.getCount() == 0) {
                Log.i("FeedbackFragment", "getting feedback data from database");
                ParseQuery<ParseObject> query = ParseQuery.getQuery("Feedback");
                query.whereEqualTo("userId", MainActivity.cr_userId);
                // Newest first with a limit of one, so only the most recent cloud entry is loaded.
                query.orderByDescending("createdAt");
                query.setLimit(1);

                query.findInBackground(new FindCallback<ParseObject>() {
                    public void done(List<ParseObject> objects, ParseException e) {
                        if (e == null) {
                            try {
                                if (objects.size() > 0) {
                                    Log.i("FeedbackFragment query", "feedback found in cloud database");
                                    // These assignments do not set the selected flags, so a later
                                    // submit still needs either all four taps or the
                                    // fetchPreFeedback path.
                                    mountingAvg = objects.get(0).getInt("mountingRating");
                                    confAvg = objects.get(0).getInt("configurationRating");
                                    connAvg = objects.get(0).getInt("connectionRating");
                                    rateAvg = objects.get(0).getInt("appRating");
                                    comment = objects.get(0).getString("comment");
                                    // The copy omits feedbackId, createdAt and phoneDetail, which
                                    // the insert in updateRatingDataDB fills.
                                    MainActivity.dBase.execSQL("INSERT INTO Feedback (userId,mountingRating,configurationRating,connectionRating," +
                                            "appRating,comment) VALUES (?,?,?,?,?,?)",
                                            new Object[]{String.valueOf(objects.get(0).getString("userId")), mountingAvg, confAvg,
                                                    connAvg, rateAvg, comment});
                                    SharedPreferences.Editor editor = spf.userFeedback_pref.edit();
                                    putFeedbackField();
                                    editor.commit();
                                    showRatingStar();
                                    tv_Prev_feedback_text.setVisibility(View.VISIBLE);
                                    fetchPreFeedback = true;
                                } else {
                                    Log.e("FeedbackFragment", "no feedback found in cloud ");

                                }
                            } catch (Exception e2) {
                                Log.e("FeedbackFragment", "error in fetching data from parse in FeedbackFragment: " + e2.getMessage());

                            }
                        } else {
                            Log.e("FeedbackFragment", "error fetching Feedback: " + e.getMessage());
                        }
                    }
                });

            } else if (resultSet.getCount() > 0) {
                Log.i("FeedbackFragment", "getting feedback data from SQLITE database");
                resultSet.moveToFirst();
                // The query has no ORDER BY, so when the user has several local rows the values of
                // the last row the cursor returns are the ones kept.
                while (!resultSet.isAfterLast()) {
                    Log.i("FeedbackFragment", "feedback data is found in SQLITE database");

                    mountingAvg = resultSet.getInt(0);
                    confAvg = resultSet.getInt(1);
                    connAvg = resultSet.getInt(2);
                    rateAvg = resultSet.getInt(3);
                    comment = resultSet.getString(4);
                    resultSet.moveToNext();
                }
                resultSet.close();
                putFeedbackField();
                showRatingStar();
                tv_Prev_feedback_text.setVisibility(View.VISIBLE);
                fetchPreFeedback = true;


            }


        } catch (Exception e) {
            // A failed local query is only logged; the form then stays empty and the user rates
            // from scratch.
            Log.i("FeedbackFragment", "gettingUserLastFeedback" + e.getMessage());
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Fills the star rows and comment box from the current values; it runs after those values are
     * set, and the order of the four rows does not matter because each one touches only its own
     * stars.
     */
    private void putFeedbackField() {
        try {
            fetchMountingRating();
            fetchConnectingRating();
            fetchConfigurationRating();
            fetchAppRating();
            ed_feedback.setText(comment);

        } catch (Exception e) {
            Log.i("FeedbackFragment", "putFeedbackField" + e.getMessage());
        }
    }

    /**
     * Marks stars 1 to n with path11745 for a rating of n, so 3 marks stars 1 to 3. Stars above n
     * keep the image they already have, values above 5 mark all five, and values below 1 set only
     * star 1 to path11746.
     */
    private void fetchMountingRating() {
        if (mountingAvg < 1) {
            iv_monit_star1.setImageResource(R.drawable.path11746);

        } else if (mountingAvg < 2) {
            iv_monit_star1.setImageResource(R.drawable.path11745);


        } else if (mountingAvg < 3) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
        } else if (mountingAvg < 4) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
            iv_monit_star3.setImageResource(R.drawable.path11745);
        } else if (mountingAvg < 5) {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
            iv_monit_star3.setImageResource(R.drawable.path11745);
            iv_monit_star4.setImageResource(R.drawable.path11745);
        } else {
            iv_monit_star1.setImageResource(R.drawable.path11745);
            iv_monit_star2.setImageResource(R.drawable.path11745);
            iv_monit_star3.setImageResource(R.drawable.path11745);
            iv_monit_star4.setImageResource(R.drawable.path11745);
            iv_monit_star5.setImageResource(R.drawable.path11745);
        }

    }

    /**
     * Follows the same rules as fetchMountingRating for the configuration row, with confAvg as n.
     */
    private void fetchConfigurationRating() {
        if (confAvg < 1) {
            iv_conf_star1.setImageResource(R.drawable.path11746);

        } else if (confAvg < 2) {
            iv_conf_star1.setImageResource(R.drawable.path11745);

        } else if (confAvg < 3) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
        } else if (confAvg < 4) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
            iv_conf_star3.setImageResource(R.drawable.path11745);
        } else if (confAvg < 5) {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
            iv_conf_star3.setImageResource(R.drawable.path11745);
            iv_conf_star4.setImageResource(R.drawable.path11745);
        } else {
            iv_conf_star1.setImageResource(R.drawable.path11745);
            iv_conf_star2.setImageResource(R.drawable.path11745);
            iv_conf_star3.setImageResource(R.drawable.path11745);
            iv_conf_star4.setImageResource(R.drawable.path11745);
            iv_conf_star5.setImageResource(R.drawable.path11745);
        }

    }

    /**
     * Follows the same rules as fetchMountingRating for the connection row, with connAvg as n.
     */
    private void fetchConnectingRating() {
        if (connAvg < 1) {
            iv_conn_star1.setImageResource(R.drawable.path11746);
        } else if (connAvg < 2) {
            iv_conn_star1.setImageResource(R.drawable.path11745);

        } else if (connAvg < 3) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
        } else if (connAvg < 4) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
            iv_conn_star3.setImageResource(R.drawable.path11745);
        } else if (connAvg < 5) {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
            iv_conn_star3.setImageResource(R.drawable.path11745);
            iv_conn_star4.setImageResource(R.drawable.path11745);
        } else {
            iv_conn_star1.setImageResource(R.drawable.path11745);
            iv_conn_star2.setImageResource(R.drawable.path11745);
            iv_conn_star3.setImageResource(R.drawable.path11745);
            iv_conn_star4.setImageResource(R.drawable.path11745);
            iv_conn_star5.setImageResource(R.drawable.path11745);
        }
    }

    /**
     * Follows the same rules as fetchMountingRating for the app row, with rateAvg as n.
     */
    private void fetchAppRating() {
        if (rateAvg < 1) {
            iv_rate_star1.setImageResource(R.drawable.path11746);
        } else if (rateAvg < 2) {
            iv_rate_star1.setImageResource(R.drawable.path11745);

        } else if (rateAvg < 3) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
        } else if (rateAvg < 4) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
            iv_rate_star3.setImageResource(R.drawable.path11745);
        } else if (rateAvg < 5) {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
            iv_rate_star3.setImageResource(R.drawable.path11745);
            iv_rate_star4.setImageResource(R.drawable.path11745);
        } else {
            iv_rate_star1.setImageResource(R.drawable.path11745);
            iv_rate_star2.setImageResource(R.drawable.path11745);
            iv_rate_star3.setImageResource(R.drawable.path11745);
            iv_rate_star4.setImageResource(R.drawable.path11745);
            iv_rate_star5.setImageResource(R.drawable.path11745);
        }
    }

    @Override
    public void onResume() {
        // The bottom navigation and the sensor button are hidden while this screen is showing.
        // Earlier feedback is reloaded on resume unless the thank-you state is showing.
        mainActivity.navigation.setVisibility(View.GONE);
        // fab_sensor and navigation belong to MainActivity, which is why mainActivity must already
        // be set from onCreateView.
        mainActivity.fab_sensor.setVisibility(View.GONE);


        // load the user's last feedback from SQLite, or from the cloud if none is stored locally
        if (iv_thumb.getVisibility() != View.VISIBLE) {
            // Runs on every resume, so returning to the screen repopulates the form and score from
            // stored feedback and overwrites unsubmitted taps.
            gettingUserLastFeedback();
        }

        Log.i("FeedbackFragment", "onResume");
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Stops the image cycle so its tasks do not keep posting image changes to a view that is
        // being destroyed.
        transitionTimer.cancel();
        super.onDestroyView();
    }

    /** interface defined to communicate between fragment and activity **/
    public interface FeedbackFragmentInterface {
        /**
         * Called once from onViewCreated with the title "Feedback".
         */
        void setTitleForFeedbackFragment(String title);
    }

    /** instance of interface **/
    FeedbackFragmentInterface feedbackFragmentInterface;

    /**
     * The hosting activity implements the interface.
     ***/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement FeedbackFragmentInterface, so
        // the null check in onViewCreated only matters when onAttach has not run.
        feedbackFragmentInterface = (FeedbackFragmentInterface) context;
    }


}
