/*
 * Binds saved pitches into cards showing the name in initial caps, a selection border and one date
 * line. The date line shows the last-played date when present, otherwise the saved date, and swaps
 * its label to match. Tapping a card marks it as the only selected pitch, redraws all rows and,
 * when the host is a SavedPitchFragment, passes the position to it and asks it to update and
 * close. The delete icon hands the card view and position to the same fragment.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PitchListAdapter extends RecyclerView.Adapter<PitchListAdapter.ViewHolder> {

    List<PitchListClass> plc;
    Context context;
    /**
     * Scratch holder for the current row's name; it is overwritten on every bind.
     */
    private String pitchNameCap;
    /**
     * Only a SavedPitchFragment host receives the selection and delete callbacks; any other host
     * gets local selection changes only.
     */
    Fragment pitchFragment;

    /**
     * Display format only; stored strings are first parsed with
     * DraveVexUtilities.dateTimeStringFormat.
     */
    private SimpleDateFormat month_day = new SimpleDateFormat(" dd MMM yy  hh:mm a");


    public PitchListAdapter(List<PitchListClass> plc, Context context, Fragment pitchFragment) {
        this.plc = plc;
        this.context = context;
        this.pitchFragment = pitchFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pitch_list, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // A date string that fails to parse throws here and skips the rest of this bind, so that
        // row gets no click or delete listeners.
        try {

            viewHolder.imgv_pitch_icon.setBackgroundResource(plc.get(position).isPitchSelected() ? R.drawable.pitchm : R.drawable.pitchm);

            // Selected pitches get the yellow-bordered card, others the ripple card.
            viewHolder.rl_pitch_list_design.setBackgroundResource(plc.get(position).isPitchSelected() ? R.drawable.white_card_yellow_border : R.drawable.ripple_card);

            pitchNameCap = plc.get(position).getPitchName();

            viewHolder.tv_pitch_name.setText(DraveVexUtilities.changeToInitCaps(pitchNameCap));

            String pitch_last_played_date = plc.get(position).getLastPlayedDate();

            String pitch_saved_date = plc.get(position).getSavedDate();

            // A null or empty last-played string selects the saved date and the created-at label;
            // any other value is parsed as the last-played date.
            if (plc.get(position).getLastPlayedDate() == null || plc.get(position).getLastPlayedDate().equals("") || plc.get(position).getLastPlayedDate().equals(null)) {

                Date pitch_date = DraveVexUtilities.dateTimeStringFormat.parse(pitch_saved_date);

                viewHolder.tv_pitch_last_played_on.setText(month_day.format(pitch_date));
                viewHolder.tv_pitch_played_date.setText(R.string.created_at);

            } else {
                Date pitch_date = DraveVexUtilities.dateTimeStringFormat.parse(pitch_last_played_date);
                viewHolder.tv_pitch_last_played_on.setText(month_day.format(pitch_date));
                viewHolder.tv_pitch_played_date.setText(R.string.last_played);
            }

            // Selection lives in the PitchListClass items, so it survives rebinding and view
            // recycling.
            viewHolder.rl_pitch_list_design.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every item first leaves exactly one selected pitch after the next
                    // line.
                    for (PitchListClass pitch : plc) {
                        pitch.setPitchSelected(false);
                    }

                    plc.get(position).setPitchSelected(true);
                    viewHolder.imgv_pitch_icon.setBackgroundResource(plc.get(position).isPitchSelected() ? R.drawable.pitchm : R.drawable.pitchm);
                    viewHolder.rl_pitch_list_design.setBackgroundResource((plc.get(position).isPitchSelected()) ? R.drawable.white_card_yellow_border : R.drawable.ripple_card);

                    // Rebinds every row so the previously selected card drops its yellow border.
                    notifyDataSetChanged();

                    // The fragment is told the selected position before it is asked to update and
                    // close.
                    if (pitchFragment instanceof SavedPitchFragment) {
                        ((SavedPitchFragment) pitchFragment).pitchSelected(position);

                        ((SavedPitchFragment) pitchFragment).updateAndCloseFrag();
                    }
                }
            });

            viewHolder.imgv_pitch_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the card view with the position, so the fragment has the row's view
                    // as well as its index.
                    if (pitchFragment instanceof SavedPitchFragment) ((SavedPitchFragment) pitchFragment).deletePitch(viewHolder.rl_pitch_list_design, position);
            }
            });

        } catch (Exception e) {
            // Logs and continues, leaving the row partly bound rather than failing the whole list.
            Log.e("PitchListAdapter", "onBindViewHolder" + ":" + e.getMessage());
        }

    }


    @Override
    public int getItemCount() {
        return plc.size();
    }

    /**
     * Looks up the icon, delete button, card layout, name and both date text views once per
     * inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgv_pitch_icon;
        TextView tv_last_played_pitch;
        RobotoRegularTextView tv_pitch_last_played_on;
        ImageView imgv_pitch_delete;
        RadioButton rb_is_pitch_selected;
        RelativeLayout rl_pitch_list_design;
        RobotoMediumTextView tv_pitch_name;
        RobotoLightTextView tv_pitch_played_date;

        public ViewHolder(View view) {
            super(view);

            imgv_pitch_icon = view.findViewById(R.id.imgv_pitch_pic);
            imgv_pitch_delete = view.findViewById(R.id.imgv_pitch_delete);
            rl_pitch_list_design = view.findViewById(R.id.rl_pitch_list_design);
            tv_pitch_last_played_on = view.findViewById(R.id.tv_pitch_last_played_on);
            tv_pitch_played_date = view.findViewById(R.id.tv_pitch_played_date);
            tv_pitch_name = view.findViewById(R.id.tv_pitch_name);

        }
    }



}
