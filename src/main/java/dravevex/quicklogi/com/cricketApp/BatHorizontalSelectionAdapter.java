/*
 * Shows a horizontal list of bats in which each item with isDefault set gets a highlighted colour
 * and icon, and a tap makes the tapped bat the selection. The highlight follows isMemoryMode:
 * memory_mode with bat_se_memory in memory mode, brandColor with bat_se otherwise. Each bind
 * records default positions in selected_bat. A click clears isDefault on those positions, sets it
 * on the tapped item, reports the position through changeBatName.setBatPosition and redraws every
 * row with notifyDataSetChanged. changeBatColorByMode only stores the new mode, so colours change
 * on the next bind.
 */
package dravevex.quicklogi.com.cricketApp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class BatHorizontalSelectionAdapter extends RecyclerView.Adapter<BatHorizontalSelectionAdapter.viewHolder> {
    /**
     * The caller's list is kept as passed, and clicks change isDefault flags on its items
     * directly.
     */
    List<BatListClass> hblc;
    ObjectAnimator objectScaleXAnimator, objectScaleYAnimator;
    ObjectAnimator objectRed1ScaleXAnimator, objectRed1ScaleYAnimator, objectRed2ScaleXAnimator, objectRed2ScaleYAnimator, objectShiftAnimator, objectOpacityAnimator;
    AnimatorSet animatorSetLive, animatorSetMemory;
    boolean isMemoryMode;
    Context context;
    BatPitchNameChangeInterface changeBatName;

    /**
     * Positions of default items seen during binding. A default row adds its position again each
     * time it is rebound, so repeats can occur, but each repeat only clears the same flag again
     * when a click walks the list.
     */
    private ArrayList<Integer> selected_bat = new ArrayList<>();

    public BatHorizontalSelectionAdapter(List<BatListClass> hblc, boolean isMemoryMode, Context context, BatPitchNameChangeInterface changeBatName) {
        this.hblc = hblc;
        this.isMemoryMode = isMemoryMode;
        this.context = context;
        this.changeBatName = changeBatName;
    }

    @NonNull
    @Override
    public BatHorizontalSelectionAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bat_pitch_selection_hor_list, parent, false);
        return new BatHorizontalSelectionAdapter.viewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final BatHorizontalSelectionAdapter.viewHolder holder, final int position) {
        holder.tv_bat_name.setText(hblc.get(position).batName);
        if (isMemoryMode) {
            // Default items get the mode's highlight colour and selected icon; every other item
            // gets textcolor and bat_un.
            holder.tv_bat_name.setTextColor(hblc.get(position).isDefault() ? context.getResources().getColor(R.color.memory_mode) : context.getResources().getColor(R.color.textcolor));
            holder.imgv_bat_icon.setImageResource(hblc.get(position).isDefault() ? R.drawable.bat_se_memory : R.drawable.bat_un);
        }else {
            holder.tv_bat_name.setTextColor(hblc.get(position).isDefault() ? context.getResources().getColor(R.color.brandColor) : context.getResources().getColor(R.color.textcolor));
            holder.imgv_bat_icon.setImageResource(hblc.get(position).isDefault() ? R.drawable.bat_se : R.drawable.bat_un);
        }
        if (hblc.get(position).isDefault()) {
            // Recorded so that the next click can clear this item's flag.
            selected_bat.add(position);
        }

        holder.ll_bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Old defaults are cleared before the new one is set, so only the tapped item
                // stays default. For example, with item 2 default and a tap on item 5:
                // selected_bat [2] clears item 2, then item 5 is set, leaving selected_bat [5].
                for (int i=0;i<selected_bat.size();i++) {
                    hblc.get(selected_bat.get(i)).setDefault(false);
                }
                selected_bat.clear();
                hblc.get(position).setDefault(true);
                // Recolours the tapped row at once; the full rebind below then restyles the rest
                // of the rows.
                if (isMemoryMode) {
                    holder.tv_bat_name.setTextColor(hblc.get(position).isDefault() ? context.getResources().getColor(R.color.memory_mode) : context.getResources().getColor(R.color.textcolor));
                    holder.imgv_bat_icon.setImageResource(hblc.get(position).isDefault() ? R.drawable.bat_se_memory : R.drawable.bat_un);
                }else {
                    holder.tv_bat_name.setTextColor(hblc.get(position).isDefault() ? context.getResources().getColor(R.color.brandColor) : context.getResources().getColor(R.color.textcolor));
                    holder.imgv_bat_icon.setImageResource(hblc.get(position).isDefault() ? R.drawable.bat_se : R.drawable.bat_un);
                }
                // The listener gets the new position before the list redraws.
                changeBatName.setBatPosition(position);
                selected_bat.add(position);
                // Rebinding every row is what removes the highlight from the previously selected
                // bat, since its holder is not touched directly.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return hblc.size();
    }

    static class viewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_bat;
        ImageView imgv_bat_icon;
        RobotoRegularTextView tv_bat_name;

        public viewHolder(View itemView) {
            super(itemView);
            ll_bat = itemView.findViewById(R.id.ll_horiz_bat_pitch);
            imgv_bat_icon = itemView.findViewById(R.id.bat_pitch_icon);
            tv_bat_name = itemView.findViewById(R.id.bat_pitch_name);
        }
    }

    /**
     * For each item flagged default, applies the current mode's selected colour and icon to the
     * given holder, whichever row that holder shows.
     */
    private void changeModeColor(final viewHolder holder){
        for (int j=0;j<getItemCount();j++) {
            if (hblc.get(j).isDefault()) {
                if (isMemoryMode) {
                    holder.tv_bat_name.setTextColor(hblc.get(j).isDefault() ? context.getResources().getColor(R.color.memory_mode) : context.getResources().getColor(R.color.textcolor));
                    holder.imgv_bat_icon.setImageResource(hblc.get(j).isDefault() ? R.drawable.bat_se_memory : R.drawable.bat_un);
                }else {
                    holder.tv_bat_name.setTextColor(hblc.get(j).isDefault() ? context.getResources().getColor(R.color.brandColor) : context.getResources().getColor(R.color.textcolor));
                    holder.imgv_bat_icon.setImageResource(hblc.get(j).isDefault() ? R.drawable.bat_se : R.drawable.bat_un);
                }
            }
        }

    }

    /**
     * Only the field changes; the caller must trigger a rebind, such as notifyDataSetChanged,
     * before the rows show the new mode's colours.
     */
    public void changeBatColorByMode(boolean memoryMode){
        isMemoryMode = memoryMode;
    }
}
