/*
 * Shows a list of bats in a RecyclerView. Each row shows the name in initial caps, the willow
 * type, the height in cms and the weight in Kgs. Tapping a row clears the selected flag on every
 * bat, sets it on the tapped one and redraws the whole list. When the host fragment is a
 * SavedBatFragment, the tap also reports the position and asks that fragment to update and close.
 * The delete icon passes the row layout and position to the same fragment. The adapter keeps the
 * caller's list by reference and changes its selection flags in place, and getSelectedBat reads
 * those flags back.
 */
package dravevex.quicklogi.com.cricketApp;

import android.annotation.SuppressLint;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.List;

public class BatListAdapter extends RecyclerView.Adapter<BatListAdapter.ViewHolder> {

    /**
     * Backing list held by reference, so selection changes made here are visible to whoever
     * supplied it.
     */
    List<BatListClass> blc;
    private int comingFromValue;
    Context context;
    /**
     * Clicks only reach the host when this is a SavedBatFragment; for any other fragment a tap
     * just changes the selection.
     */
    Fragment batFragment;
    private String batNameCap;

    /**
     * Callback contract that reports a chosen row by its adapter position.
     */
    public interface batSelection {
        void batSelected(int position);
    }

    public BatListAdapter(List<BatListClass> blc, Context context, Fragment batFragment) {
        this.blc = blc;
        this.context = context;
        this.batFragment = batFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View videoListViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.bat_list, parent, false);
        return new ViewHolder(videoListViewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Any exception while binding is logged and swallowed, so a failing row can stay partly
        // filled.
        try {
            holder.imgv_bat_pic.setBackgroundResource(blc.get(position).isSelected() ?R.drawable.batm:R.drawable.batm);
            // The yellow-bordered card marks the selected bat, and every other row gets the ripple
            // card.
            holder.rl_bat_list_design.setBackgroundResource(blc.get(position).isSelected() ? R.drawable.white_card_yellow_border : R.drawable.ripple_card);
            // The delete icon is hidden only for the bat with this exact id, so that entry offers
            // no delete from its row.
            if(blc.get(position).getBatId().equals("E1YwCS54dW")){
                holder.imgv_bat_delete.setVisibility(View.GONE);
            }
            else{
                holder.imgv_bat_delete.setVisibility(View.VISIBLE);
            }

            // The field is overwritten on every bind, so afterwards it holds only the most
            // recently bound name.
            batNameCap = blc.get(position).getBatName();
            holder.tv_bat_name.setText(DraveVexUtilities.changeToInitCaps(batNameCap));
            holder.tv_willow_type.setText(blc.get(position).getWillowType());
            // Appending "" turns the number into text, so a height of 85 shows as "85" and a
            // weight of 1.2 shows as "1.2".
            holder.tv_bat_height.setText(blc.get(position).getBatHeight()+"");
            holder.tv_bat_height_unit.setText("cms");
            holder.tv_bat_weight.setText(blc.get(position).getBatWeight()+"");
            holder.tv_bat_weight_unit.setText("Kgs");

            holder.rl_bat_list_design.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Deselect every bat before marking the clicked one.
                        for (BatListClass bat : blc) {
                            bat.setSelected(false);
                        }
                        // Guards against a position that no longer exists, for example after the
                        // list has shrunk.
                        if (blc.size() > position) {
                            blc.get(position).setSelected(true);
                            holder.rl_bat_list_design.setBackgroundResource(blc.get(position).isSelected() ? R.drawable.white_card_yellow_border : R.drawable.ripple_card);
                            holder.imgv_bat_pic.setBackgroundResource(blc.get(position).isSelected() ?R.drawable.batm:R.drawable.batm);
                            // Rebinds every row so the previously selected row loses its border
                            // and only one row stays highlighted.
                            notifyDataSetChanged();
                            // The host is told the position before it is asked to update and
                            // close.
                            if(batFragment instanceof SavedBatFragment) {
                                ((SavedBatFragment) batFragment).batSelected(position);
                                ((SavedBatFragment) batFragment).updateAndCloseFrag();
                            }
                        }
                    }catch (Exception e){
                        Log.i("BatListAdapter","onBindViewHolder"+e.getMessage());
                    }
                }
            });

            holder.imgv_bat_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment gets the row view and position; any removal from the list is
                    // left to it.
                    if(batFragment instanceof SavedBatFragment) {
                        RelativeLayout rl= holder.rl_bat_list_design;
                        ((SavedBatFragment) batFragment).deleteBat(rl,position);
                    }
                }
            });
        }catch (Exception e){
            Log.i("BatListAdapter","onBindViewHolder"+e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return blc.size();
    }

    /**
     * Scans in list order and returns the first selected bat, or null when none is flagged or the
     * list is empty.
     */
    public BatListClass getSelectedBat() {
        for (int i = 0; i < getItemCount(); i++) {
            if (blc.get(i).isSelected()) {
                return blc.get(i);
            }
        }
        return null;
    }



    /**
     * Looks up each row's child views once, when the row is inflated, so binding does not repeat
     * the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgv_bat_pic, imgv_bat_delete;
        RobotoMediumTextView tv_bat_name;
        RobotoRegularTextView tv_willow_type, tv_bat_height, tv_bat_weight, tv_bat_height_unit, tv_bat_weight_unit;
        RelativeLayout rl_bat_list_design;
        RadioGroup rg_bat_selected;
        RadioButton is_bat_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            imgv_bat_pic = itemView.findViewById(R.id.imgv_bat_pic);
            imgv_bat_delete = itemView.findViewById(R.id.imgv_bat_delete);
            rl_bat_list_design = itemView.findViewById(R.id.rl_bat_list_design);
            tv_bat_name = itemView.findViewById(R.id.tv_bat_name);
            tv_willow_type = itemView.findViewById(R.id.tv_willow_type);
            tv_bat_height = itemView.findViewById(R.id.tv_bat_height);
            tv_bat_height_unit = itemView.findViewById(R.id.tv_bat_height_unit);
            tv_bat_weight = itemView.findViewById(R.id.tv_bat_weight);
            tv_bat_weight_unit = itemView.findViewById(R.id.tv_bat_weight_unit);
        }

    }
}
