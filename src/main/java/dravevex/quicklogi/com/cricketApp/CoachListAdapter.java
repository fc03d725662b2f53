/*
 * Binds a list of CoachListClass entries to coach_list rows, showing each coach's picture, name
 * and academy. It turns the numeric access status into a label, a text colour and the text of the
 * row's action. The list is stored as passed, so the item count and contents follow that list. The
 * Context is used only to resolve colour resources.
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

import java.util.List;

public class CoachListAdapter extends RecyclerView.Adapter<CoachListAdapter.ViewHolder>{

    List<CoachListClass> coahList;

    Context context;

    @NonNull
    @Override
    public CoachListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.coach_list,parent,false);

        return new CoachListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from RecyclerView and lies within 0 to getItemCount()-1, since the count
        // is the list size.
        CoachListClass clc= coahList.get(position);

        holder.imgv_coach_pic.setBackgroundResource(clc.getImgv_coach_pic_id());
        holder.tv_coach_name.setText(clc.getCoachName());
        holder.tv_coach_academy.setText(clc.getCoachAcademyName());

        // Every branch sets the label, the colour and the action text, so a recycled row never
        // keeps values from a previous coach. Status 2 offers Request Again instead of Cancel
        // Access, and an unrecognised code such as 5 shows Unknown.
        switch (clc.getCoachAccessStatus()){
            case 0:
                holder.tv_coach_request_status.setText("Pending");
                holder.tv_coach_request_status.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_cancel_access.setText("Cancel Access");
                break;
            case 1:
                holder.tv_coach_request_status.setText("Accepted");
                holder.tv_coach_request_status.setTextColor(context.getResources().getColor(R.color.brandColor));
                holder.tv_cancel_access.setText("Cancel Access");
                break;
            case 2:
                holder.tv_coach_request_status.setText("Denied");
                holder.tv_coach_request_status.setTextColor(context.getResources().getColor(R.color.black_fade));
                holder.tv_cancel_access.setText("Request Again");
                break;
            default:
                holder.tv_coach_request_status.setText("Unknown");
                holder.tv_coach_request_status.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_cancel_access.setText("Cancel");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return coahList.size();
    }

    /**
     * The context must be able to resolve the app's colour resources, because onBindViewHolder
     * reads colours through it.
     */
    public CoachListAdapter(List<CoachListClass> coahList, Context context) {
        this.coahList = coahList;
        this.context = context;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not repeat the
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imgv_coach_pic;
        RobotoRegularTextView tv_coach_name,tv_coach_academy,tv_cancel_access;
        RobotoLightTextView tv_coach_request_status;
        LinearLayout ll_cancel_access;

        public ViewHolder(View view){
            super(view);

            imgv_coach_pic=(ImageView)view.findViewById(R.id.imgv_coach_pic);
            tv_coach_name=(RobotoRegularTextView)view.findViewById(R.id.tv_coach_name);
            tv_coach_academy=(RobotoRegularTextView)view.findViewById(R.id.tv_coach_academy_name);
            tv_coach_request_status=(RobotoLightTextView)view.findViewById(R.id.tv_coach_request_status);
            tv_cancel_access=(RobotoRegularTextView)view.findViewById(R.id.tv_coach_access_terminate);
            ll_cancel_access=(LinearLayout)view.findViewById(R.id.ll_coach_access_terminate);
        }
    }
}
