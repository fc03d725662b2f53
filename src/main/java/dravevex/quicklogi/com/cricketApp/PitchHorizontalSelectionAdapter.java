/*
 * Horizontal RecyclerView adapter listing pitch names. Each row's click clears the recorded
 * selection, reports the row's position through BatPitchNameChangeInterface, records it, and
 * rebinds all rows. The memory-mode flag is set at construction and can be replaced by
 * changePitchColorByMode.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PitchHorizontalSelectionAdapter extends RecyclerView.Adapter<PitchHorizontalSelectionAdapter.viewHolder> {
    List<PitchListClass> hplc;
    Context context;
    boolean isMemoryMode;
    /**
     * Holds at most one position, because each click clears it before adding.
     */
    private ArrayList<Integer> selected_pitch = new ArrayList<Integer>();
    /**
     * Receives the clicked row position so the owner can change the active pitch name.
     */
    BatPitchNameChangeInterface changePitchName;

    public PitchHorizontalSelectionAdapter(List<PitchListClass> hplc, boolean isMemoryMode, Context context, BatPitchNameChangeInterface changePitchName) {
        this.hplc = hplc;
        this.context = context;
        this.isMemoryMode = isMemoryMode;
        this.changePitchName = changePitchName;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bat_pitch_selection_hor_list, viewGroup, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder viewHolder, int i) {
        // Reads the pitchName field directly from the item at this adapter position.
        viewHolder.tv_pitch_name.setText(hplc.get(i).pitchName);

        viewHolder.ll_pitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < selected_pitch.size(); i++) {
                }
                // Clearing first keeps a single selected entry; the listener uses the position
                // this row was bound with.
                selected_pitch.clear();
                changePitchName.setPitchPosition(i);
                selected_pitch.add(i);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return hplc.size();
    }

    private void changeModeColor(viewHolder viewHolder) {

        for (int i = 0; i < getItemCount(); i++){

        }

    }

    /**
     * Only stores the flag; nothing is redrawn until the adapter is refreshed elsewhere.
     */
    public void changePitchColorByMode(boolean isThreeDMode) {
        this.isMemoryMode = isThreeDMode;
    }


    /**
     * Looks up the row's container, icon and name views once per inflated row.
     */
    static class viewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_pitch;
        ImageView imgv_pitch;
        RobotoRegularTextView tv_pitch_name;

        public viewHolder(View itemView) {
            super(itemView);
            ll_pitch = itemView.findViewById(R.id.ll_horiz_bat_pitch);
            imgv_pitch = itemView.findViewById(R.id.bat_pitch_icon);
            tv_pitch_name = itemView.findViewById(R.id.bat_pitch_name);

        }
    }
}
