/*
 * Shows four swing goals (bat speed, backlift, bat face and backlift direction) as read-only seek
 * bars, each with a number label, and sends the "Goals" title to the host through GoalInterface.
 * onCreateView binds the views and applies the Anton font. onViewCreated sets each bar's range,
 * disables the bars and gives each its own listener. onResume then pushes the stored goals into
 * the bars and labels. Each bar stores its progress unshifted and shows it with a fixed offset for
 * its metric, and the listener and onResume must use the same offset.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;

public class GoalFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    TextView tv_deco_backlift_dir_goal, tv_deco_bat_speed_goal, tv_deco_backlift_goal, tv_deco_bat_face_goal;
    DecoView deco_backlift_dir_goal, deco_batface_goal, deco_backlift_goal, deco_bat_speed_goal;
    SeriesItem si_deco_bat_speed, si_deco_backlift, si_deco_bat_face, si_deco_backlift_dir;
    GoalInterface goalInterface;
    int si_bat_speed, si_backlift, si_bat_face, si_backlift_dir;
    /**
     * Goals are stored in seek-bar progress units, not displayed units: 40 shows as 50 (plus 10),
     * 120 as 160 (plus 40), 10 as 0 (minus 10) and 20 as 0 (minus 20).
     */
    int bat_speed_goal=40;
    int backlift_goal=120;
    int batface_goal=10;
    int backlift_dir_goal=20;

    SeekBar seekbar_backlift_dir, seekbar_batface, seekbar_bat_speed,seekbar_backlift;
    /**
     * All four listeners write this shared value just before showing it, so it holds only the last
     * number displayed, from whichever bar moved last.
     */
    private int seekbar_value;
    ImageButton imgb_backlift_dir_goal_info, imgb_backlift_goal_info, imgb_bat_face_goal_info, imgb_bat_speed_goal_info;

    public GoalFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal, container, false);

        tv_deco_backlift_dir_goal = (TextView) view.findViewById(R.id.tv_deco_backlift_dir_goal);
        tv_deco_bat_face_goal = (TextView) view.findViewById(R.id.tv_deco_batface_goal);
        tv_deco_backlift_goal = (TextView) view.findViewById(R.id.tv_deco_backlift_goal);
        tv_deco_bat_speed_goal = (TextView) view.findViewById(R.id.tv_deco_bat_speed_goal);
        seekbar_backlift_dir = (SeekBar) view.findViewById(R.id.seekbar_backlift_dir);
        seekbar_batface = (SeekBar) view.findViewById(R.id.seekbar_batface);
        seekbar_backlift = (SeekBar) view.findViewById(R.id.seekbar_backlift);
        seekbar_bat_speed = (SeekBar) view.findViewById(R.id.seekbar_bat_speed);

        // The font is loaded from assets each time the view is created; if the file is missing,
        // createFromAsset throws and no view is returned.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Anton-Regular.ttf");

        tv_deco_backlift_dir_goal.setTypeface(face);
        tv_deco_bat_face_goal.setTypeface(face);
        tv_deco_backlift_goal.setTypeface(face);
        tv_deco_bat_speed_goal.setTypeface(face);

        // goalInterface is set in onAttach, which runs before onCreateView.
        if (goalInterface != null) {
            goalInterface.setTitleForGoalScreen("Goals");
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With the offsets used in the listeners, these maxima give displayed ranges of 10 to 180
        // for bat speed, 40 to 180 for backlift, minus 10 to 50 for bat face and minus 20 to 60
        // for backlift direction.
        seekbar_bat_speed.setMax(170);
        seekbar_backlift.setMax(140);
        seekbar_batface.setMax(60);
        seekbar_backlift_dir.setMax(80);

        // Disabled bars only display the goals and do not take touch input.
        seekbar_bat_speed.setEnabled(false);
        seekbar_backlift.setEnabled(false);
        seekbar_batface.setEnabled(false);
        seekbar_backlift_dir.setEnabled(false);

        seekbar_bat_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (seekBar == seekbar_bat_speed) {
                    if (fromUser)
                    {
                        // Bat speed is shown 10 above progress, so progress 0 to 170 reads 10 to
                        // 180; only user-driven changes update the label here, because onResume
                        // writes the labels itself.
                        seekbar_value = progress + 10;
                        tv_deco_bat_speed_goal.setText(seekbar_value+"");
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_backlift.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (seekBar == seekbar_backlift) {
                    if (fromUser)
                    {
                        // Backlift is shown 40 above progress, so the default progress of 120
                        // reads 160.
                        seekbar_value = progress + 40;
                        tv_deco_backlift_goal.setText(seekbar_value+"");
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_batface.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (seekBar == seekbar_batface) {
                    if (fromUser)
                    {
                        // Bat face is shown 10 below progress, so progress 0 reads minus 10 and
                        // the default of 10 reads 0.
                        seekbar_value = progress - 10;

                        tv_deco_bat_face_goal.setText(seekbar_value+"");
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_backlift_dir.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (seekBar == seekbar_backlift_dir) {
                    if (fromUser)
                    {
                        // Backlift direction is shown 20 below progress, so the default progress
                        // of 20 reads 0 and the maximum of 80 reads 60.
                        seekbar_value = progress - 20;

                        tv_deco_backlift_dir_goal.setText(seekbar_value+"");
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and resets the bars to the stored goal fields; these setProgress
        // calls are not from the user, so the listeners skip them, and the lines below write the
        // labels with the same offsets.
        seekbar_bat_speed.setProgress(bat_speed_goal);
        seekbar_backlift.setProgress(backlift_goal);
        seekbar_batface.setProgress(batface_goal);
        seekbar_backlift_dir.setProgress(backlift_dir_goal);


        tv_deco_bat_speed_goal.setText(String.valueOf(bat_speed_goal+10));
        tv_deco_backlift_goal.setText(String.valueOf(backlift_goal+40));
        tv_deco_bat_face_goal.setText(String.valueOf(batface_goal-10));
        tv_deco_backlift_dir_goal.setText(String.valueOf(backlift_dir_goal-20));
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException unless the host activity implements GoalInterface.
        goalInterface = (GoalInterface) context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }



    /**
     * The host implements this; onCreateView calls it with "Goals" each time the view is created.
     */
    public interface GoalInterface {
        public void setTitleForGoalScreen(String title);
    }
}
